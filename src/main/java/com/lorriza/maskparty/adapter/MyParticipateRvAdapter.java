/*
 * Binds each participation record from ParticipateEntity into the same dynamic_rv_item2 row
 * layout. The row shows the author, time, description, category, city, schedule, goals, sign-up
 * count, badge, avatar, comment and like state, and up to three thumbnails. Taps reach the caller
 * by two routes. The sign-up area, count text, avatar and thumbnails go to the
 * IconMyViewClickListener with an int code. The like area, comment area and more button are
 * registered with addOnClickListener, so they go to the adapter's child-click listener instead.
 * convert runs on every bind of a recycled row, so a view that a branch leaves untouched keeps the
 * previous item's state.
 */
package com.lorriza.maskparty.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.ParticipateEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyParticipateRvAdapter extends BaseQuickAdapter <ParticipateEntity.DataBean, BaseViewHolder> {
    /**
     * Receives the coded taps. It stays null until setMyItemClickListener is called, and each
     * handler checks for null, so taps before then are dropped.
     */
    private IconMyViewClickListener mItemClickListener;

    public MyParticipateRvAdapter() {
        super(R.layout.dynamic_rv_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ParticipateEntity.DataBean item) {
        // Row position at bind time, passed by the code 1, 2 and 396 handlers.
        final int layoutPosition = helper.getLayoutPosition();
        // The more button is shown in this list, and its taps arrive as child clicks.
        helper.setVisible(R.id.dy_rv_item2_more_img, true);
        // Appending "" turns a null value into the text "null" instead of throwing.
        helper.setText(R.id.dy_rv_item2_tv1, item.getUsername()+"");
        helper.setText(R.id.dy_rv_item2_tv2, item.getCreated_at()+"发布");
        helper.setText(R.id.dy_namic_rv_item2_content_tv, item.getDes()+"");


        helper.setText(R.id.dy_item2_center_tv1,item.getCategory_id()+"");
        helper.setText(R.id.dy_item2_center_tv2,item.getCity()+"");
        helper.setText(R.id.dy_item2_center_tv3,item.getActivity_at()+" "+item.getPeriod());


        // A null or empty description hides the view.
        String dy_text = item.getDes() == null ? "" : item.getDes() + "";
        // setGone(id, false) hides the view and true shows it, so a blank description removes its
        // space from the row.
        if (TextUtils.isEmpty(dy_text)) {
            helper.setGone(R.id.dy_namic_rv_item2_content_tv, false);
        } else {
            helper.setGone(R.id.dy_namic_rv_item2_content_tv, true);
        }

        // "0" and "2" show 进行中, and "1" shows 已结束. Other values write nothing, so a recycled row
        // keeps its old text.
        String is_stop = item.getIs_stop()+"";
        if ("0".equals(is_stop)){
            helper.setText(R.id.dy_item2_bm_layout123,"进行中");
        }else if ("1".equals(is_stop)){
            helper.setText(R.id.dy_item2_bm_layout123,"已结束");
        }else if ("2".equals(is_stop)){
            helper.setText(R.id.dy_item2_bm_layout123,"进行中");
        }

        // Joins the goals with "/" and drops the trailing slash, so ["A","B"] becomes "A/B". An
        // empty or missing list clears the text.
        List<String> date_goal = item.getDate_goal();
        // Cleared first so a recycled row shows no stale goals when this item has none.
        helper.setText(R.id.dy_item2_center_tv4, "");
        if (date_goal!=null){
            String htmlText="";
            for (int k = 0; k < date_goal.size(); k++) {
                htmlText=htmlText+date_goal.get(k)+"/";
            }
            if (htmlText.length()>0){
                htmlText = htmlText.substring(0, htmlText.length()-1);
                helper.setText(R.id.dy_item2_center_tv4, "约会期望："+htmlText);
            }
        }


        // A count of zero or below hides the count text entirely, which also leaves nothing to tap
        // for code 2. A count of 5 shows 报名人数(5).
        if (item.getDue_num()<=0){
            helper.setGone(R.id.dy_item2_bm_num_tv,false);
        }else {
            helper.setGone(R.id.dy_item2_bm_num_tv,true);
            helper.setText(R.id.dy_item2_bm_num_tv,"报名人数("+item.getDue_num()+")");
        }

        // Only 已认证 and vip show the badge. Anything else, null included, hides it, because equals
        // is called on the literal.
        String status = item.getStatus();
        if ("已认证".equals(status)){
            helper.setGone(R.id.dy_is_vip_img,true);
        }else if ("vip".equals(status)){
            helper.setGone(R.id.dy_is_vip_img,true);
        }else {
            helper.setGone(R.id.dy_is_vip_img,false);
        }

        // "0" picks main_new_pic9 as the badge background. Every other value, including "null",
        // picks main_new_pic8.
        if ("0".equals(item.getGender()+"")){
            helper.setBackgroundRes(R.id.dy_is_vip_img, R.drawable.main_new_pic9);
        }else {
            helper.setBackgroundRes(R.id.dy_is_vip_img, R.drawable.main_new_pic8);
        }

        ImageView img = helper.getView(R.id.dy_rv_item2_img);
        // The female placeholder is the default. Only "0" and "1" set the top image; other values
        // clear it.
        int sexhead = R.drawable.moren_nv;
        String gender = item.getGender()+"";
        if ("0".equals(gender)){
            sexhead = R.drawable.moren_nv;
            helper.setImageResource(R.id.dy_item2_top_img, R.drawable.gc_pic1);
        }else if ("1".equals(gender)){
            sexhead = R.drawable.moren_nan;
            helper.setImageResource(R.id.dy_item2_top_img, R.drawable.gc_pic2);
        }else {
            helper.setImageDrawable(R.id.dy_item2_top_img, null);
        }
        GlideUtils.loadCircle(mContext, img, item.getAvatar()+"", sexhead);

        // Click codes: 1 for the sign-up area, 2 for the count text, 396 for the avatar and 965
        // for a thumbnail.
        helper.getView(R.id.dy_item2_bm_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,item,1,layoutPosition);
                }
            }
        });

        helper.getView(R.id.dy_item2_bm_num_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,item,2,layoutPosition);
                }
            }
        });


        // These three ids report through the listener the caller registers on the adapter for
        // child clicks, not through mItemClickListener.
        helper.addOnClickListener(R.id.dynamic_rv_zan_layout, R.id.huodong_pinglun_layout, R.id.dy_rv_item2_more_img);

        helper.getView(R.id.dy_rv_item2_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,item,396,layoutPosition);
                }
            }
        });

        int thumb_num = item.getThumb_num();
        // Counts of zero or below show as 0.
        if (thumb_num>0){
            helper.setText(R.id.dy_rv_item2_dianzan_tv,""+thumb_num);
        }else {
            helper.setText(R.id.dy_rv_item2_dianzan_tv,"0");
        }

        int comment_num = item.getComment_num();
        // A positive comment count uses the highlighted colour and the square_class_pic7 icon.
        // Otherwise 0 shows in grey with square_class_pic8.
        if (comment_num>0){
            helper.setText(R.id.dy_rv_item2_pinglun_tv,""+comment_num);
            helper.setTextColor(R.id.dy_rv_item2_pinglun_tv,mContext.getResources().getColor(R.color.color_90_FFFF9A00));//黄色
            helper.setImageResource(R.id.dy_rv_item2_pinglun_img,R.drawable.square_class_pic7);
        }else {
            helper.setText(R.id.dy_rv_item2_pinglun_tv,"0");
            helper.setTextColor(R.id.dy_rv_item2_pinglun_tv,mContext.getResources().getColor(R.color.color_90_FF000000));//灰色
            helper.setImageResource(R.id.dy_rv_item2_pinglun_img,R.drawable.square_class_pic8);
        }

        // A new inner adapter and layout manager are made per bind and replace the previous ones
        // on the recycled grid.
        DyOneImgRvAdapter dyOneImgRvAdapter = new DyOneImgRvAdapter();
        RecyclerView img_rv = helper.getView(R.id.dy_namic_item2_img_rv);
        // Added only when none exists, since the decoration stays on the RecyclerView across binds
        // and would otherwise stack.
        if (img_rv.getItemDecorationCount()==0){
            img_rv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        MyRecyclerViewGlideLayoutManager layoutManager = new MyRecyclerViewGlideLayoutManager(mContext,3);
        layoutManager.setScrollEnabled(false);
        img_rv.setLayoutManager(layoutManager);
        img_rv.setAdapter(dyOneImgRvAdapter);
        LinearLayout myview = helper.getView(R.id.dy_namic_item2_img_linlayout);
        List<ParticipateEntity.DataBean.ImgBean> img2 = item.getImg();
        // At most the first three image URLs go in: four images give the URLs at indexes 0 to 2.
        // An empty or null list hides the container.
        if (img2!=null && img2.size()>0){
            AppUtils.setMyViewIsVisibity(myview);
            if (img2!=null && img2.size()>3){
                img2 = img2.subList(0, 3);
            }
            List<String> mydata = new ArrayList<>();
            for (int k = 0; k < img2.size(); k++) {
                String attach = img2.get(k).getUrl()+"";
                mydata.add(attach);
            }
            dyOneImgRvAdapter.setNewData(mydata);
        }else {
            AppUtils.setMyViewIsGone(myview);
        }

        // Code 965 passes the thumbnail's index in the grid, not the row position.
        dyOneImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view,item,965,position);
                }
            }
        });

        List<String> thumb_list1 = item.getThumb_list();
        // The stored user ID, read under UserId30, is compared as text with each liker ID.
        String haha = SharedPrefsUtils.getValue("UserId30") + "";
        if (thumb_list1!=null && thumb_list1.size()>0){
            // Non-matching entries set the unliked look, and the first match sets the liked look
            // and stops. So [3, 9] with ID 9 ends liked, and [3] ends unliked.
            for (int i = 0; i < thumb_list1.size(); i++) {
                String thu =thumb_list1.get(i)+"";
                if (haha.equals(thu)){
                    helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic2);
                    helper.setTextColor(R.id.dy_rv_item2_dianzan_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));//黄色
                    break;
                }else{
                    helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic1);
                    helper.setTextColor(R.id.dy_rv_item2_dianzan_tv,mContext.getResources().getColor(R.color.color_90_FF000000));
                }
            }
        }else {
            // With an empty or null list, the unliked look is set so a recycled liked row does not
            // keep its colour.
            helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic1);
            helper.setTextColor(R.id.dy_rv_item2_dianzan_tv,mContext.getResources().getColor(R.color.color_90_FF000000));
        }

    }


    public void setMyItemClickListener (IconMyViewClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View view, ParticipateEntity.DataBean dataBean, int isclick, int position);
    }


}
