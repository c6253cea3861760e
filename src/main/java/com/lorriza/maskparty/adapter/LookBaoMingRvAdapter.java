/*
 * Binds each sign-up entry (HdBmListEntity.DataBean) into one row of look_baoming_rv_item. Each
 * row shows the name, the creation time, a rounded activity image, a gender icon and an avatar
 * with a gender-based placeholder, and a button whose text and style follow the chat status. The
 * button's taps are only registered here, through addOnClickListener, so the hosting screen
 * handles them in the BaseQuickAdapter child-click callback.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.HdBmListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

//查看报名
public class LookBaoMingRvAdapter extends BaseQuickAdapter<HdBmListEntity.DataBean, BaseViewHolder> {

    /**
     * BaseQuickAdapter inflates this layout for every row and then calls convert to fill it.
     */
    public LookBaoMingRvAdapter() {
        super(R.layout.look_baoming_rv_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final HdBmListEntity.DataBean item) {

        // The "" + prefix turns a null value into the text "null" instead of passing null to the
        // TextView.
        helper.setText(R.id.look_baoming_name_tv,""+item.getUsername());
        helper.setText(R.id.look_baoming_time_tv,""+item.getCreated_at());

        ImageView imageView = helper.getView(R.id.look_baoming_img);  //用户头像

        ImageView duanImg = helper.getView(R.id.look_baoming_tou_img);  //活动图片
        GlideUtils.loadCricleByUrl88(mContext,duanImg,""+item .getDue_img(),4,R.drawable.station_pic2);

        // A null gender becomes "null", which matches neither branch, so the sex icon is cleared
        // and the avatar placeholder stays moren_nv.
        String sex = ""+item.getGender();
        int defaultImg = R.drawable.moren_nv;
        if("0".equals(sex)){
            helper.setImageResource(R.id.look_baoming_sex_img,R.drawable.gc_pic1);
            defaultImg = R.drawable.moren_nv;
        }else if("1".equals(sex)){
            helper.setImageResource(R.id.look_baoming_sex_img,R.drawable.gc_pic2);
            defaultImg = R.drawable.moren_nan;
        }else{
            helper.setImageDrawable(R.id.look_baoming_sex_img,null);
        }
        // The defaultImg picked by the gender branch above serves as the avatar placeholder.
        GlideUtils.loadCircle(mContext,imageView,""+item.getAvatar(),defaultImg);

        TextView textView = helper.getView(R.id.look_baoming_yue_tv);
        helper.addOnClickListener(R.id.look_baoming_yue_tv);
        // Only a chat status of exactly "0" shows "约她". Any other value, including null (which
        // becomes "null"), shows "已约" in the dimmer style.
        String status = ""+item.getChat_status();
        if("0".equals(status)){
            helper.setText(R.id.look_baoming_yue_tv,"约她");
            helper.setTextColor(R.id.look_baoming_yue_tv, mContext.getResources().getColor(R.color.color_10_FF000000));
            textView.setBackgroundResource(R.drawable.custom_divider2222);
        }else{
            helper.setText(R.id.look_baoming_yue_tv,"已约");
            helper.setTextColor(R.id.look_baoming_yue_tv, mContext.getResources().getColor(R.color.color_60_000000));
            textView.setBackgroundResource(R.drawable.custom_divider22);
        }
    }
}
