/*
 * Binds each message entry to a row of the dz_or_pl_rv_item layout, showing name, time, content
 * and a round avatar. Avatar taps go to an optional listener set through
 * setMyIconItemClickListener, with the entry and its row position.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MsgCommListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class DzOrPlRvAdapter extends BaseQuickAdapter<MsgCommListEntity.DataBean, BaseViewHolder> {

    private IconMyViewClickListener mItemClickListener;

    public DzOrPlRvAdapter() {
        super(R.layout.dz_or_pl_rv_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MsgCommListEntity.DataBean item) {
        // Appending an empty string makes each value a String, so a null field shows as the text
        // "null".
        helper.setText(R.id.dz_pl_title, item.getUsername() + "");
        helper.setText(R.id.dz_pl_time, item.getCreated_at() + "");
        helper.setText(R.id.dz_or_rv_item_content, item.getContent() + "");
        //头像
        ImageView dz_pl_img = helper.getView(R.id.dz_pl_img);
        GlideUtils.loadCircle(mContext, dz_pl_img,
                item.getAvatar() + "", R.drawable.station_pic3);
        // The position is captured when the row is bound, so a tap reports the position from that
        // bind.
        final int pos = helper.getLayoutPosition();
        //头像点击
        helper.getView(R.id.dz_pl_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, avatar taps do nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, pos);
                }
            }
        });
        // This view's taps go to the base adapter's child click listener, not to
        // IconMyViewClickListener.
        helper.addOnClickListener(R.id.dz_pl_img_right_layout);
    }


    public void setMyIconItemClickListener(IconMyViewClickListener listenter) {
        this.mItemClickListener = listenter;
    }

    public interface IconMyViewClickListener {
        public void onItemClick(View view, MsgCommListEntity.DataBean data, int pos);
    }

}
