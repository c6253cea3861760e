/*
 * Binds DtPlListEntity comment rows into the same my_pl_rv_item layout and with the same rules as
 * the HdPlListEntity comment rows: name, content, time, a status badge, and a round avatar with a
 * fallback chosen by gender.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.DtPlListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class PingLunRvAdapter extends BaseQuickAdapter<DtPlListEntity.DataBean, BaseViewHolder> {
    public PingLunRvAdapter() {
        super(R.layout.my_pl_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DtPlListEntity.DataBean item) {
        helper.setText(R.id.pl_title, item.getUsername() + "");
        helper.setText(R.id.pl_content, item.getContent() + "");
        helper.setText(R.id.pl_time, item.getCreated_at() + "");
        String status = item.getStatus() + "";
        // Only "vip" or "已认证" shows the badge; a null status turns into "null" and falls to the
        // hidden branch.
        if ("vip".equals(status) || "已认证".equals(status)) {

            helper.setGone(R.id.pl_img_vip, true);
        } else {
            helper.setGone(R.id.pl_img_vip, false);

        }
        ImageView imageView = helper.getView(R.id.pl_img);
        String sex = item.getGender() + "";
        int id;
        // Only "1" selects moren_nan; every other gender value, null included, selects moren_nv as
        // the fallback argument for the avatar load.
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
