/*
 * Fills each invitation_list_item row from a DataBean: the name and registration time go in as
 * text, and the avatar is loaded as a circle through GlideUtils with moren_nv as the default
 * picture.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.InvitationListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

/**
 * Friends who registered through the user's invitation: avatar, name and registration time.
 */
public class InvitationListAdapter extends BaseQuickAdapter<InvitationListEntity.DataBeanX.ListBean.DataBean, BaseViewHolder> {

    public InvitationListAdapter() {
        super(R.layout.invitation_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvitationListEntity.DataBeanX.ListBean.DataBean item) {
        // Prefixing "" turns a null name into the text "null" instead of passing null.
        helper.setText(R.id.invitation_list_item_name_tv, "" + item.getUsername());
        helper.setText(R.id.invitation_list_item_time_tv, "" + item.getCreated_at());
        ImageView head = helper.getView(R.id.invitation_list_item_head_img);
        GlideUtils.loadCircle(mContext, head, item.getAvatar(), R.drawable.moren_nv);
    }
}
