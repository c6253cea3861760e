/*
 * Binds likes from activity detail data into zan_rv_item rows: name, time, round avatar, a
 * verification badge and a gender icon. Each of these views is set in every branch, so a recycled
 * row never keeps another entry's badge or icon.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.LookHdEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class ZanItemRv2Adapter extends BaseQuickAdapter<LookHdEntity.DataBean.ThumbBean, BaseViewHolder> {
    public ZanItemRv2Adapter() {
        super(R.layout.zan_rv_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LookHdEntity.DataBean.ThumbBean item) {
        helper.setText(R.id.zan_rv_item_name_tv, "" + item.getUsername());
        helper.setText(R.id.zan_rv_item_time_tv, "" + item.getCreated_at());
        ImageView img = helper.getView(R.id.zan_rv_item_phones_tv);
        ImageView vip = helper.getView(R.id.zan_rv_item_vip_img);
        ImageView sex_img = helper.getView(R.id.zan_rv_item_sex_img);
        // Only a status exactly equal to the verified text shows the badge; null or any other
        // string hides it.
        if("已认证".equals(item.getStatus())){
            AppUtils.setMyViewIsVisibity(vip);
        }else{
            AppUtils.setMyViewIsGone(vip);
        }
        // station_pic2 is passed alongside the avatar text, and a null avatar arrives as the text
        // "null" because of the concatenation.
        GlideUtils.loadCircle(mContext, img, "" + item.getAvatar(), R.drawable.station_pic2);
        String sex = ""+item.getGender();
        // Genders other than "0" and "1", including null, clear sex_img so no gender icon is
        // shown.
        if("0".equals(sex)){
            sex_img.setImageResource(R.drawable.dy_pic2);
        }else if("1".equals(sex)){
            sex_img.setImageResource(R.drawable.dy_pic3);
        }else{
            sex_img.setImageDrawable(null);
        }
    }
}
