/*
 * Lists plain strings in a drop-down row layout, writing each string into its text view; a null
 * entry shows as "null".
 */
package com.lorriza.maskparty.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MsgWalletListEntity;

import java.util.List;

public class PopItemRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private IconMyViewClickListener mItemClickListener;


    public PopItemRvAdapter(List<String> data) {
        super(R.layout.item_default_drop_down,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item + "");
    }

    public interface IconMyViewClickListener {
        void onItemClick(View v, MsgWalletListEntity.DataBean entity, int pos);
    }

    /**
     * Keeps a single listener, and each call replaces the previous one.
     */
    public void setMyIconItemClickListener(IconMyViewClickListener listener) {
            this.mItemClickListener = listener;
    }

}
