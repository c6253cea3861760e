/*
 * Binds HdPlListEntity comment rows into my_pl_rv_item: name, content, time, a badge shown only
 * for status "vip" or "已认证", and a round avatar loaded with a fallback image chosen by gender.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.HdPlListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class PingLunRv2Adapter extends BaseQuickAdapter<HdPlListEntity.DataBean, BaseViewHolder> {
    public PingLunRv2Adapter() {
        super(R.layout.my_pl_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HdPlListEntity.DataBean item) {
        helper.setText(R.id.pl_title, item.getUsername() + "");
        helper.setText(R.id.pl_content, item.getContent() + "");
        helper.setText(R.id.pl_time, item.getCreated_at() + "");
        String status = item.getStatus() + "";
        // Any other status, including null, which becomes "null", hides the badge.
        if ("vip".equals(status) || "已认证".equals(status)) {

            helper.setGone(R.id.pl_img_vip, true);
        } else {
            helper.setGone(R.id.pl_img_vip, false);

        }
        ImageView imageView = helper.getView(R.id.pl_img);
        String sex = item.getGender() + "";
        int id;
        // Gender "1" picks moren_nan, while "0", null or any other value picks moren_nv; the
        // chosen id is the last argument to GlideUtils.loadCircle.
        if ("0".equals(sex)) {
            id = R.drawable.moren_nv;
        } else if ("1".equals(sex)) {
            id = R.drawable.moren_nan;
        } else {
            id = R.drawable.moren_nv;
        }
        GlideUtils.loadCircle(mContext, imageView, item.getAvatar() + "", id);
    }
}
