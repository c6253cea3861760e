/*
 * Shows the user's own photos in a drag-reorderable grid. Each cell carries a badge for
 * burn-after-reading or paid photos. It shows either the loaded photo or, when the item is marked
 * "noimg", a second image view instead. A tap on the photo reports activeType 0, and a tap on the
 * second view reports 1, each with the item and its bound position. Drag moves reach the base
 * adapter only when both holders have valid positions.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MineImgEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class MineImgRvAdapter extends BaseItemDraggableAdapter<MineImgEntity.DataBean, BaseViewHolder> {


    private IconMyViewClickListener mItemClickListener;
    public MineImgRvAdapter() {
        super(R.layout.mine_one_rv_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MineImgEntity.DataBean item) {

        // The position is captured at bind time. Clicks report this value until the row is bound
        // again, even if a drag has moved the row since.
        final int position =   helper.getLayoutPosition();
        ImageView imageView = helper.getView(R.id.mine_rv_one_item1_pic_img1);
        ImageView imageView2 = helper.getView(R.id.mine_rv_one_item1_pic_img2);

        int status = item.getStatus();//阅后即焚
        int is_pay = item.getIs_pay();//是否是可以付费

        // Status 1 takes precedence: a photo with both status 1 and is_pay 1 shows only "阅后即焚".
        if(status==1){//阅后即焚
            helper.setGone(R.id.mine_one_rv_jf_text,true);
            helper.setText(R.id.mine_one_rv_jf_text,"阅后即焚");
        }else if(is_pay==1){//红包
            helper.setGone(R.id.mine_one_rv_jf_text,true);
            helper.setText(R.id.mine_one_rv_jf_text,"红包照片");
        }else{
            helper.setGone(R.id.mine_one_rv_jf_text,false);
        }

        // Exactly "noimg" in updated_at switches the cell to the second image view, and no photo
        // is loaded. Both views are set in each branch because cells are recycled.
        if("noimg".equals(item.getUpdated_at())){
            AppUtils.setMyViewIsGone(imageView);
            AppUtils.setMyViewIsVisibity(imageView2);
        }else{
            AppUtils.setMyViewIsGone(imageView2);
            AppUtils.setMyViewIsVisibity(imageView);
            GlideUtils.loadCircle99(this.mContext, imageView, "" + item.getUser_img(),3, R.drawable.moren_nv2);
        }

        helper.getView(R.id.mine_rv_one_item1_pic_img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,0, item,position);
                }
            }
        });
        helper.getView(R.id.mine_rv_one_item1_pic_img2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,1, item,position);
                }
            }
        });

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int src = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        // getViewHolderPosition returns -1 for a holder with no valid adapter position. Such a
        // move is dropped, so the base adapter never swaps using an invalid index.
        if (src == -1 || to == -1) {
            return;
        }
        super.onItemDragMoving(source, target);
    }


    //添加点击方法回调
    public void setMyIconItemClickListener(IconMyViewClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View v, int activeType, final MineImgEntity.DataBean item, int dragFrom);
    }
}
