/*
 * Binds square post rows with content, time and a round avatar loaded through
 * GlideUtils.loadCircle, and registers two child views with the base adapter's child click
 * callback.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.SquareDyEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class SquareRvAdapter extends BaseQuickAdapter<SquareDyEntity.DataBean, BaseViewHolder> {
    public SquareRvAdapter() {
        super(R.layout.square_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareDyEntity.DataBean item) {
        helper.setText(R.id.square_rv_item_tv11,item.getContent()+"");
        helper.setText(R.id.square_rv_time,item.getCreated_at()+"");
        ImageView imageView = helper.getView(R.id.square_rv_item_img);
        GlideUtils.loadCircle(mContext,imageView,item.getAvatar()+"",R.drawable.station_pic3);
        // Registration runs on every bind, so both ids stay clickable on recycled holders; the
        // click listener receives the clicked view, so it can tell the two ids apart.
        helper.addOnClickListener(R.id.square_rv_qukk,R.id.square_rv_item_img);
    }
}
