/*
 * Binds album entries from a user's detail data into user_pic_item rows. Each row is styled from
 * two values the host stores with setGenders and from the entry's is_pay, is_unlock, status and ss
 * fields. Gender "0" selects one pair of backgrounds and any other value selects the other, and
 * the user_pic_agg badge shows only when isVip is "yes". A paid entry with is_unlock 0, or an
 * unpaid entry with status "1", shows the overlay with a label and loads through loadCricleByUrl3.
 * All other entries call AppUtils.setMyViewIsGone on the overlay and load through loadCircle991
 * with the moren_nv drawable. Image taps report type 1 and the bind-time position.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.UserDetailsEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class UserPicRvAdapter extends BaseQuickAdapter<UserDetailsEntity.DataBean.AlbumBean, BaseViewHolder> {

    private IconMyViewClickListener mItemClickListener;
    /**
     * Both values start empty, so until setGenders is called every row takes the non-"0" gender
     * styling and hides the badge.
     */
    private String gender = "";
    private String isVip = "";

    public UserPicRvAdapter() {
        super(R.layout.user_pic_item);
    }

    /**
     * This method does not notify the adapter, so rows already on screen keep their old styling
     * until the caller triggers a rebind.
     */
    public void setGenders(String gender, String isvip) {
        this.gender = gender;
        this.isVip = isvip;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserDetailsEntity.DataBean.AlbumBean item) {
        // The position is captured at bind time, so if items move without a rebind, a tap reports
        // the position the row had when it was bound.
        final int position = helper.getLayoutPosition();
        ImageView img = helper.getView(R.id.user_pic_item_img);
        RelativeLayout layout = helper.getView(R.id.user_pic_layout);
        if ("0".equals(gender)) {
            helper.setBackgroundRes(R.id.user_pic_item_img_relayout, R.drawable.yuanjiao_img89);
            helper.setBackgroundRes(R.id.user_pic_agg, R.drawable.des_nv_pic);
        } else {
            helper.setBackgroundRes(R.id.user_pic_item_img_relayout, R.drawable.yuanjiao_img88);
            helper.setBackgroundRes(R.id.user_pic_agg, R.drawable.des_nan_pic);
        }

        // With BaseQuickAdapter's setGone, true makes the view visible and false sets it to GONE.
        if ("yes".equals(isVip)) {
            helper.setGone(R.id.user_pic_agg, true);
        } else {
            helper.setGone(R.id.user_pic_agg, false);
        }

        String statu = "" + item.getStatus();
        // is_pay is checked first. When it is 1, status and ss are ignored; for example, is_pay 1
        // with is_unlock 1 hides the overlay even if status is "1".
        if (item.getIs_pay() == 1) {
            if (item.getIs_unlock() == 0) {
                GlideUtils.loadCricleByUrl3(mContext, img, "" + item.getUser_img(), 6);
                AppUtils.setMyViewIsVisibity(layout);
                helper.setImageResource(R.id.user_pic_is_fenhui_img, R.drawable.user_des_hongbao);
                helper.setText(R.id.user_pic_is_fenhui_tv, "红包照片");
                helper.setTextColor(R.id.user_pic_is_fenhui_tv, mContext.getResources().getColor(R.color.white));
            } else {
                AppUtils.setMyViewIsGone(layout);
                GlideUtils.loadCircle991(mContext, img, "" + item.getUser_img(), 6, R.drawable.moren_nv);
            }
        } else {
            if ("1".equals(statu)) {
                AppUtils.setMyViewIsVisibity(layout);
                GlideUtils.loadCricleByUrl3(mContext, img, "" + item.getUser_img(), 6);
                // Text colour is set in every overlay branch (white here, color_222222 for the
                // burned label) so a recycled row never keeps the previous row's colour.
                if ("0".equals("" + item.getSs())) {
                    helper.setText(R.id.user_pic_is_fenhui_tv, "阅后即焚");
                    helper.setTextColor(R.id.user_pic_is_fenhui_tv, mContext.getResources().getColor(R.color.white));
                    helper.setImageResource(R.id.user_pic_is_fenhui_img, R.drawable.baise_h);
                } else {
                    helper.setText(R.id.user_pic_is_fenhui_tv, "已焚毁");
                    helper.setTextColor(R.id.user_pic_is_fenhui_tv, mContext.getResources().getColor(R.color.color_222222));
                    helper.setImageResource(R.id.user_pic_is_fenhui_img, R.drawable.huo_pic3);
                }
            } else {
                AppUtils.setMyViewIsGone(layout);
                GlideUtils.loadCircle991(mContext, img, "" + item.getUser_img(), 6, R.drawable.moren_nv);
            }
        }

        // The same type-1 listener is attached in every branch, so the receiver must tell paid,
        // burn-after-reading and plain photos apart from the item itself.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item, 1, position);
                }
            }
        });
    }

    public void setMyIconItemClickListener(IconMyViewClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View v, UserDetailsEntity.DataBean.AlbumBean b, int type, int pos);
    }
}
