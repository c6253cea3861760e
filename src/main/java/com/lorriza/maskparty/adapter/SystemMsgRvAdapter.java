/*
 * Binds system message entries into rows of the system_rv_item layout, writing each entry's title,
 * creation time and content into three text views.
 */
package com.lorriza.maskparty.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.systemMsgEntity;

/**
 * 系统消息
 *
 */

public class SystemMsgRvAdapter extends BaseQuickAdapter<systemMsgEntity.DataBean, BaseViewHolder> {

    public SystemMsgRvAdapter() {
        super(R.layout.system_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, systemMsgEntity.DataBean item) {

        // Prefixing with "" turns a null field into the visible text "null" instead of failing.
        helper.setText(R.id.system_rv_item_tv1,"" + item.getTitle());//标题
        helper.setText(R.id.system_rv_item_tv2,"" + item.getCreated_at());//时间
        helper.setText(R.id.system_rv_item_tv3,"" + item.getContent());//内容
    }
}
