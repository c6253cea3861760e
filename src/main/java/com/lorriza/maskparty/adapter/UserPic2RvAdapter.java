/*
 * Binds unlock-list entries into user_pic_item rows and picks one of two looks from each entry's
 * status. For status "0", the row passes the overlay layout to AppUtils.setMyViewIsGone, loads the
 * picture with loadCricleByUrl and reports image taps with type 1. For any other status, the row
 * passes the overlay to setMyViewIsVisibity, sets its label and icon from getSs, loads with
 * loadCricleByUrl3 and reports overlay taps with type 2. One listener, registered through
 * setMyIconItemClickListener, receives both kinds of tap; while none is set, taps do nothing.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.UnlockMoneyEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class UserPic2RvAdapter extends BaseQuickAdapter<UnlockMoneyEntity.DataBeanX.DataBean, BaseViewHolder> {

    private IconMyViewClickListener mItemClickListener;

    public UserPic2RvAdapter() {
        super(R.layout.user_pic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnlockMoneyEntity.DataBeanX.DataBean item) {
        ImageView img = helper.getView(R.id.user_pic_item_img);
        RelativeLayout layout = helper.getView(R.id.user_pic_layout);
        // Status is turned into text by concatenation, so a null status becomes "null" and takes
        // the else branch instead of throwing.
        if ("0".equals("" + item.getStatus())) {
            AppUtils.setMyViewIsGone(layout);
            GlideUtils.loadCricleByUrl(mContext, img, "" + item.getUser_img(),8);
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still gets the click.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, item, 1);
                    }
                }
            });
        } else {
            AppUtils.setMyViewIsVisibity(layout);
            // An ss of "0" shows the burn-after-reading label with the baise_h icon; any other
            // value, null included, shows the burned label with huo_pic3.
            if ("0".equals("" + item.getSs())) {
                helper.setText(R.id.user_pic_is_fenhui_tv, "阅后即焚");
                helper.setImageResource(R.id.user_pic_is_fenhui_img, R.drawable.baise_h);
            } else {
                helper.setText(R.id.user_pic_is_fenhui_tv, "已焚毁");
                helper.setImageResource(R.id.user_pic_is_fenhui_img, R.drawable.huo_pic3);
            }
            helper.getView(R.id.user_pic_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, item, 2);
                    }
                }
            });
            GlideUtils.loadCricleByUrl3(mContext, img, "" + item.getUser_img(),8);
        }
    }

    public void setMyIconItemClickListener(IconMyViewClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View v, UnlockMoneyEntity.DataBeanX.DataBean b, int a);
    }
}
