/*
 * Shows evaluation rows, each with a count badge and a text; setOkInfo can mark one position so
 * that its badge reads "2" while the flag is true.
 */
package com.lorriza.maskparty.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MyPingJiaEntity;

public class PingJiaItemAdapter extends BaseQuickAdapter<MyPingJiaEntity.DataBean, BaseViewHolder> {
    private int myPos;
    private boolean fg;
    /**
     * Stores the position and the flag, then rebinds only that row; the mark persists until
     * another call changes it, so later rebinds of that position still show it.
     */
    public void setOkInfo(int pos,boolean fg){
        this.myPos = pos;
        this.fg = fg;
        notifyItemChanged(pos);
    }

    public PingJiaItemAdapter() {
        super(R.layout.pingjia_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyPingJiaEntity.DataBean item) {
        int pos = helper.getLayoutPosition();
        helper.setText(R.id.my_pj_tv1,item.getNum()+"");
        // The override changes only the text, while the background and color still follow getNum:
        // num 0 with the flag set shows "2" in the zero-count style.
        if (myPos == pos && fg){
            helper.setText(R.id.my_pj_tv1,"2");
        }
        helper.setText(R.id.my_pj_tv11,item.getEval()+"");
        if (item.getNum() > 0 ){
            helper.setBackgroundRes(R.id.my_pj_tv1,R.drawable.yuanjiao_img47);
            helper.setTextColor(R.id.my_pj_tv1,mContext.getResources().getColor(R.color.color_222222));
        }else{
            helper.setBackgroundRes(R.id.my_pj_tv1,R.drawable.yuanjiao_img48);
            helper.setTextColor(R.id.my_pj_tv1,mContext.getResources().getColor(R.color.white));
        }
    }


}
