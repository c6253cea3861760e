/*
 * Shows each charge option's amount and payment in one row, both turned into text.
 */
package com.lorriza.maskparty.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.ChargeListEntity;

public class ChargeRvAdapter extends BaseQuickAdapter<ChargeListEntity.DataBean, BaseViewHolder> {

    public ChargeRvAdapter() {
        super(R.layout.charge_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeListEntity.DataBean item) {
        // Adding "" turns any value into a string, so a null becomes the text "null".
        helper.setText(R.id.charge_list_num_tv, item.getAmount() + "");
        helper.setText(R.id.charge_list_money_tv, item.getPayment() + "");
    }
}
