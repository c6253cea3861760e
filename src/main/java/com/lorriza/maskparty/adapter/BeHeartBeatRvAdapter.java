/*
 * Shows each entry of a list of users as a row with their name, a time, an avatar and an unfollow
 * button. The button always uses the same grey "取消关注" style, whatever the data. Taps are sent to
 * yesOnclickListener with a flag: 1 for the button and 2 for the whole row.
 */
package com.lorriza.maskparty.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.BeHeartBeatEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class BeHeartBeatRvAdapter extends BaseQuickAdapter<BeHeartBeatEntity.DataBean, BaseViewHolder> {
    public BeHeartBeatRvAdapter() {
        super(R.layout.item_be_heart_beat);
    }

    /**
     * This field is public, so it can be set directly as well as through the setter. Both click
     * handlers check it for null.
     */
    public onYesOnclickListener yesOnclickListener;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * The button's background, text and colour are set on every bind. The listener is replaced on
     * every bind as well, so each one captures the item now shown in the recycled view.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BeHeartBeatEntity.DataBean item) {
        helper.setText(R.id.item_heart_beat_name_tv, item.getUsername());
        helper.setText(R.id.item_heart_beat_time_tv, item.getCreated_at());
        helper.setBackgroundRes(R.id.item_heart_beat_follow_tv, R.drawable.yuanjiao_img_remove_concerns);
        helper.setText(R.id.item_heart_beat_follow_tv, "取消关注");
        helper.setTextColor(R.id.item_heart_beat_follow_tv, Color.parseColor("#b4b4b4"));

        ImageView head_img = helper.getView(R.id.item_heart_beat_head_img);
        GlideUtils.loadCricleByUrl2(mContext, head_img, item.getAvatar(), 6, R.drawable.station_pic2);
        // Flag 1 means the unfollow button was tapped.
        helper.getView(R.id.item_heart_beat_follow_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(item, 1);
                }
            }
        });
        // Flag 2 means the tap landed on the row layout outside the button.
        helper.getView(R.id.guanzhu_item_relayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(item, 2);
                }
            }
        });
    }

    /**
     * The flag is 1 for a tap on the follow button and 2 for a tap on the row.
     */
    public interface onYesOnclickListener {
        void onYesClick(BeHeartBeatEntity.DataBean item, int flag);
    }
}
