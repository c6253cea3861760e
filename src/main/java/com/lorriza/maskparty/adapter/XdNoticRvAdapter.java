/*
 * Binds follow-notice entries into xd_notic_rv_item rows showing name, time and a round avatar.
 * Avatar taps go to the listener set through setMyIconItemClickListener, together with the entry
 * and its bind-time position. Taps on xd_notic_rv_item_layout_go go through BaseQuickAdapter's own
 * child-click mechanism instead, so handling both kinds of tap needs both listeners.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MsgXdListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class XdNoticRvAdapter extends BaseQuickAdapter<MsgXdListEntity.DataBean.FollowUserListBean, BaseViewHolder> {

    private IconMyViewClickListener mItemClickListener;

    public XdNoticRvAdapter() {
        super(R.layout.xd_notic_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgXdListEntity.DataBean.FollowUserListBean item) {
        helper.setText(R.id.xd_notic_rv_item_tv1, item.getUsername() + "" );
        helper.setText(R.id.xd_notic_rv_item_tv2, item.getCreated_at() + "" );
        ImageView img = helper.getView(R.id.xd_notic_rv_item_img);
        GlideUtils.loadCircle(mContext,img,"" + item.getAvatar(),R.drawable.station_pic3);
        // The position is taken at bind time and reported as it was then, even if the list later
        // shifts without a rebind.
        final int position = helper.getLayoutPosition();
        helper.getView(R.id.xd_notic_rv_item_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, position);
                }
            }
        });
        // addOnClickListener registers this view id with the holder so the adapter's
        // OnItemChildClickListener receives its taps; mItemClickListener is not involved.
        helper.addOnClickListener(R.id.xd_notic_rv_item_layout_go);
    }

    public void setMyIconItemClickListener(IconMyViewClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View v, MsgXdListEntity.DataBean.FollowUserListBean b, int c);
    }
}
