/*
 * Binds the current user's own posts. Each row shows the author, time, text, VIP badge, avatar
 * with a gender-based placeholder, like and comment counts, and up to three thumbnails in a nested
 * three-column grid. The like icon is highlighted when the stored user id appears in the post's
 * like list. Taps on the like area, a thumbnail and the more button go to a single listener with
 * activeType 1, 990 and 301.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MyDtListEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicRvAdapter extends BaseQuickAdapter<MyDtListEntity.DataBean, BaseViewHolder> {


    //点击建
    private IconMyViewClickListener mItemClickListener;
    public MyDynamicRvAdapter() {
        super(R.layout.dynamic_rv_item1);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MyDtListEntity.DataBean item) {

        final int position =   helper.getLayoutPosition();

        // The setGone(..., true) call below runs later and wins, so the more button ends up
        // visible.
        helper.setVisible(R.id.dy_rv_item1_more_img, false);
        helper.setText(R.id.dy_rv_item1_tv1, ""+item.getUsername());//名称
        helper.setText(R.id.dy_rv_item1_tv2, item.getCreated_at() + "发布");//时间
        helper.setText(R.id.dy_rv_item1_content_tv, "" + item.getDes());//内容
        helper.setGone(R.id.dy_rv_item1_more_img,true);

        String status = ""+item.getStatus();
        // The badge is shown only for the exact statuses "已认证" or "vip". The gender check below
        // only picks its background.
        if ("已认证".equals(status) || "vip".equals(status)) {
            helper.setGone(R.id.d_is_vip_pic, true);
        } else {
            helper.setGone(R.id.d_is_vip_pic, false);
        }

        String gender = ""+item .getGender();
        if ("0".equals(gender)) {
            helper.setBackgroundRes(R.id.d_is_vip_pic, R.drawable.main_new_pic9);
        } else {
            helper.setBackgroundRes(R.id.d_is_vip_pic, R.drawable.main_new_pic8);
        }

        ImageView headImg = helper.getView(R.id.dy_rv_item1_img);
        // Unknown genders keep the female placeholder and clear the sex icon.
        int sex1 = R.drawable.moren_nv;
        String sex = "" + item.getGender();
        if("0".equals(sex)){
            sex1 = R.drawable.moren_nv; //女的
            helper.setImageResource(R.id.dy_rv_item1_sex_img,R.drawable.gc_pic1);
        }else if("1".equals(sex)){
            sex1 = R.drawable.moren_nan; //男的
            helper.setImageResource(R.id.dy_rv_item1_sex_img,R.drawable.gc_pic2);
        }else{
            helper.setImageDrawable(R.id.dy_rv_item1_sex_img,null);
        }
        GlideUtils.loadCricle(this.mContext, headImg, "" + item.getAvatar(), sex1);
        //点赞数量
        int thumb_num = item.getThumb_num();
        // Counts of zero or below display "0". For example, -1 shows "0" and 5 shows "5".
        if(thumb_num <=0){
            helper.setText(R.id.dy_rv_item1_dianzan_tv,"0");
        }else{
            helper.setText(R.id.dy_rv_item1_dianzan_tv,""+thumb_num);
        }

        //评论数量
        int comment_num = item.getComment_num();
        if(comment_num <=0){
            helper.setText(R.id.dy_rv_item1_pinglun_tv,"0");
        }else{
            helper.setText(R.id.dy_rv_item1_pinglun_tv,""+comment_num);
        }

        // A new thumbnail adapter and layout manager are created on every bind. The spacing
        // decoration is added only when the recycled RecyclerView has none, because adding it on
        // each bind would stack the spacing.
        DyOneImgRvAdapter imgRvAdapter = new DyOneImgRvAdapter();
        RecyclerView recyclerView = helper.getView(R.id.dy_namic_item_img_rv);
        if(recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        LinearLayout linearLayout = helper.getView(R.id.dy_namic_item_img_linlayout);
        MyRecyclerViewGlideLayoutManager blankLayoutManager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        blankLayoutManager.setScrollEnabled(false);//不能滑动
        recyclerView.setLayoutManager(blankLayoutManager);
        recyclerView.setAdapter(imgRvAdapter);

        List<MyDtListEntity.DataBean.ImgBean> imgBeans = item.getImg();
        // With no images the container is hidden and the new nested adapter stays empty, so a
        // recycled row never shows old thumbnails.
        if(imgBeans!=null && imgBeans.size()>0){

            AppUtils.setMyViewIsVisibity(linearLayout);

            // Only the first three images are shown. For example, a post with 5 images keeps
            // indices 0–2.
            if(imgBeans.size()>3){
                List<MyDtListEntity.DataBean.ImgBean> imgBeans2 = imgBeans.subList(0, 3);
                imgBeans = imgBeans2;
            }
            List<String> strings = new ArrayList<>();
            for(int i =0;i<imgBeans.size();i++){
                strings.add(""+imgBeans.get(i).getUrl());
            }
            imgRvAdapter.setNewData(strings);
        }else{
            AppUtils.setMyViewIsGone(linearLayout);
        }


        //点赞
        helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // This reads the row position at click time, while the more button below
                    // passes the position captured at bind.
                    mItemClickListener.onItemClick(v, item,1,helper.getLayoutPosition());
                }
            }
        });
        imgRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    // Here position is the index within the nested thumbnail grid (0–2), not the
                    // row position.
                    mItemClickListener.onItemClick(view, item,990,position);
                }
            }
        });

        helper.getView(R.id.dy_rv_item1_more_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, item,301,position);
                }
            }
        });

        List<?> thumb_list = item.getThumb_list();
        // The stored id under "UserId30" is compared as text. A missing value becomes "null".
        String userId = ""+ SharedPrefsUtils.getValue("UserId30");
        if(thumb_list!=null && thumb_list.size()>0){
            // The first matching id sets the liked style and stops the loop. Each earlier
            // non-match writes the unliked style, so the result is liked exactly when some entry
            // matches. The unliked style is set in every other case because rows are recycled.
            for(int i =0;i<thumb_list.size();i++){
                String tu_id = ""+thumb_list.get(i);
                if(userId.equals(tu_id)){
                    helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic2);
                    helper.setTextColor(R.id.dy_rv_item1_dianzan_tv,mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    break;
                }else{
                    helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic1);
                    helper.setTextColor(R.id.dy_rv_item1_dianzan_tv,mContext.getResources().getColor(R.color.color_90_FF000000));
                }
            }
        }else{
            helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic1);
            helper.setTextColor(R.id.dy_rv_item1_dianzan_tv,mContext.getResources().getColor(R.color.color_90_FF000000));
        }
    }


    //添加点击方法回调
    public void setMyIconItemClickListener(IconMyViewClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View v,final MyDtListEntity.DataBean item,int activeType,int position);
    }


}
