/*
 * Binds evaluation entries into pingjia_item rows, showing each entry's count and eval text and
 * switching the count's background and text colour on whether the count is positive.
 */
package com.lorriza.maskparty.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.PjListEntity;
import com.lorriza.maskparty.util.myutils.LogUtils;

public class UserPingJiaItemAdapter extends BaseQuickAdapter<PjListEntity.DataBean, BaseViewHolder> {

    private int myPos;

    /**
     * Records the given position and rebinds only that row through notifyItemChanged, so a change
     * to that item's data appears without redrawing the whole list.
     */
    public void setOkInfo(int pos) {
        LogUtils.logd("点击的是：" + pos);
        myPos = pos;
        notifyItemChanged(myPos);
    }

    public UserPingJiaItemAdapter() {
        super(R.layout.pingjia_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PjListEntity.DataBean item) {
        helper.getLayoutPosition();

        helper.setText(R.id.my_pj_tv1, "" + item.getNum());
        helper.setText(R.id.my_pj_tv11, "" + item.getEval());

        // For example, num 3 gives yuanjiao_img47 with color_222222, while 0 or a negative count
        // gives yuanjiao_img48 with white text; both branches set both properties, so recycled
        // rows keep no stale style.
        if(item.getNum()>0){
            helper.setBackgroundRes(R.id.my_pj_tv1, R.drawable.yuanjiao_img47);
            helper.setTextColor(R.id.my_pj_tv1,mContext.getResources().getColor(R.color.color_222222));
        }else{
            helper.setBackgroundRes(R.id.my_pj_tv1, R.drawable.yuanjiao_img48);
            helper.setTextColor(R.id.my_pj_tv1,mContext.getResources().getColor(R.color.white));
        }
    }
}
