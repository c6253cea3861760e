/*
 * Shows one wallet transaction per row: the action text, time and amount. The amount is coloured
 * by the item's action flag, and the image shows the other party's avatar when there is one. Taps
 * on that image are registered as child clicks for the caller to handle.
 */
package com.lorriza.maskparty.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.AccountListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class MyPurseRvAdapter extends BaseQuickAdapter <AccountListEntity.DataBean, BaseViewHolder> {

    public MyPurseRvAdapter() {
        super(R.layout.my_purse_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountListEntity.DataBean item) {
        helper.setText(R.id.my_purse_rv_item_tv1, item.getAction_text()+"");
        helper.setText(R.id.my_purse_rv_item_tv2, item.getCreated_at()+"");
        helper.setText(R.id.my_purse_rv_item_tv3, item.getAmount_text()+"");
        // When the flag is true the amount is coloured red8, and when false color_3333.
        boolean action_info = item.isAction_info();
        if (action_info){
            helper.setTextColor(R.id.my_purse_rv_item_tv3, mContext.getResources().getColor(R.color.red8));
        }else {
            helper.setTextColor(R.id.my_purse_rv_item_tv3, mContext.getResources().getColor(R.color.color_3333));
        }


        ImageView img = helper.getView(R.id.my_purse_rv_item_img);
        // A null target shows the layout's arrow again.
        if (item.getTarget_info() != null){
            // The avatar is loaded round, with qiandai_bg passed as the fallback image.
            GlideUtils.loadCricle(mContext, img, ""+item.getTarget_info().getAvatar(), R.drawable.qiandai_bg);
        }else {
            img.setImageResource(R.drawable.layout_ic_arrow);
        }

        // Registered on every bind. The caller gets the position from the adapter's child-click
        // callback.
        helper.addOnClickListener(R.id.my_purse_rv_item_img);

    }




}
