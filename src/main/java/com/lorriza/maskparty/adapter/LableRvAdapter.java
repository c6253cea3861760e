/*
 * Shows each string of the list as one lable_rv_item row.
 */
package com.lorriza.maskparty.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;

/**
 * Grid of label names.
 */
public class LableRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LableRvAdapter() {
        super(R.layout.lable_rv_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // A null label shows as the text "null".
        helper.setText(R.id.lable_rv_item_tv, "" + item);
    }
}
