/*
 * Binds VIP price options into vip_rv_item rows and highlights at most one row: the one whose
 * layout position equals the stored position. setSelectOK stores a position and rebinds every row
 * so the highlight moves. setSelectPos only stores the position, so it takes effect on the next
 * bind.
 */
package com.lorriza.maskparty.adapter;

import android.graphics.Paint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.VipMoneyListEntity;

public class VipMoneyRvAdapter extends BaseQuickAdapter<VipMoneyListEntity.DataBean, BaseViewHolder> {

    public VipMoneyRvAdapter() {
        super(R.layout.vip_rv_item);
    }

    /**
     * -1 matches no layout position, so no row is highlighted until a position is set.
     */
    private int position = -1;

    public void setSelectOK(int pos) {
        position = pos;
        notifyDataSetChanged();
    }

    public void setSelectPos(int pos) {
        position = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipMoneyListEntity.DataBean item) {
        RelativeLayout layout1 = helper.getView(R.id.vip_rv_item_relayout1);
        helper.setText(R.id.vip_rv_item_money_tv1, item.getGold_offer() + "元/月");
        helper.setText(R.id.vip_rv_item_cz_tv1, "" + item.getDesc());

        helper.setText(R.id.vip_rv_item_money_tv2, item.getOrigin_price() + "元/月");

        // setGone(id, true) shows the view, so the original price appears only when it is above 0.
        if (item.getOrigin_price() > 0) {
            helper.setGone(R.id.vip_rv_item_money_tv2, true);
        } else {
            helper.setGone(R.id.vip_rv_item_money_tv2, false);
        }

        TextView textView = helper.getView(R.id.vip_rv_item_money_tv2);
        // setFlags replaces every paint flag with strike-through, which clears anti-aliasing; the
        // next line turns anti-aliasing back on.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);

        // An ishot of "1" shows the tiyan image; null or any other value hides it.
        if ("1".equals("" + item.getIshot())) {
            helper.setGone(R.id.vip_rv_item_tiyan_img, true);
        } else {
            helper.setGone(R.id.vip_rv_item_tiyan_img, false);
        }

        int itemPos = helper.getLayoutPosition();
        // For example, after setSelectOK(2) the third row gets huiyuan_x2 and every other row gets
        // huiyuan_x1.
        if (position == itemPos) {
            layout1.setBackgroundResource(R.drawable.huiyuan_x2);
        } else {
            layout1.setBackgroundResource(R.drawable.huiyuan_x1);
        }
    }
}
