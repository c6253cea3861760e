/*
 * Shows each user in a follow list as a row with a name, a time, an avatar and a follow control.
 * The control's label, colours, icon and background depend on whether the follow is mutual and, if
 * it is not, on the user's gender. Taps are sent to yesOnclickListener with a flag: 1 for the
 * follow text and 2 for the avatar.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.BeXinDongEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class BeHeartRvAdapter extends BaseQuickAdapter<BeXinDongEntity.DataBean.FollowUserListBean, BaseViewHolder> {
    public BeHeartRvAdapter() {
        super(R.layout.item_be_heart_beat2);
    }

    /**
     * This field is public and may be null, so both handlers check it before calling it.
     */
    public onYesOnclickListener yesOnclickListener;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BeXinDongEntity.DataBean.FollowUserListBean item) {
        helper.setText(R.id.item_heart_beat_name_tv, item.getUsername());
        helper.setText(R.id.item_heart_beat_time_tv, item.getCreated_at());
        // A mutual follow (value 1) shows the grey "相互关注" style. Any other value shows "关注",
        // styled by gender.
        if (item.getIsMutualFollow() == 1) {//相互关注
            helper.setBackgroundRes(R.id.item_heart_beat_follow_layout, R.drawable.yuanjiao_img_be_heart4);
            helper.setImageResource(R.id.item_heart_beat_follow_imgs, R.drawable.xianghu_pic1);
            helper.setText(R.id.item_heart_beat_follow_tv, "相互关注");
            helper.setTextColor(R.id.item_heart_beat_follow_tv, mContext.getResources().getColor(R.color.color_FF7A7A7A));
        } else {
            helper.setText(R.id.item_heart_beat_follow_tv, "关注");
            // Gender 0 gets one colour, icon and background set, and every other value gets the
            // second set. The background goes on the layout while the text and icon go on its
            // children.
            if (item.getGender() == 0) {
                helper.setTextColor(R.id.item_heart_beat_follow_tv, mContext.getResources().getColor(R.color.color_FFFF607E));
                helper.setImageResource(R.id.item_heart_beat_follow_imgs, R.drawable.jiahao3);
                helper.setBackgroundRes(R.id.item_heart_beat_follow_layout, R.drawable.yuanjiao_img_be_heart3);
            } else {
                helper.setTextColor(R.id.item_heart_beat_follow_tv, mContext.getResources().getColor(R.color.color_FF698BF8));
                helper.setImageResource(R.id.item_heart_beat_follow_imgs, R.drawable.jiahao33);
                helper.setBackgroundRes(R.id.item_heart_beat_follow_layout, R.drawable.yuanjiao_img_be_heart);
            }
        }
        ImageView head_img = helper.getView(R.id.item_heart_beat_head_img);
        GlideUtils.loadCricleByUrl(mContext, head_img, item.getAvatar(), 6, R.drawable.station_pic3);
        // The tap is bound to the text view only, not to the whole follow layout that carries the
        // background. Flag 1 means follow.
        helper.getView(R.id.item_heart_beat_follow_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(item, 1);
                }
            }
        });
        // Flag 2 is sent only for taps on the avatar image.
        helper.getView(R.id.item_heart_beat_head_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(item, 2);
                }
            }
        });
    }

    /**
     * The flag is 1 for a tap on the follow text and 2 for a tap on the avatar.
     */
    public interface onYesOnclickListener {
        void onYesClick(BeXinDongEntity.DataBean.FollowUserListBean item, int flag);
    }
}
