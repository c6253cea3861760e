/*
 * Renders the main user list. A row normally shows a user card with name, age, career, city,
 * constellation, album count, gender-themed colors, avatar, VIP and online badges, and distance.
 * An item whose album count is 999999 instead hosts an external View supplied through addmsDate.
 * addmsDate has to run before that item is bound; while no View is stored, the item is drawn as an
 * ordinary card. Taps on a card go to a MainOneRvAdapter listener with the user id and type 1.
 */
package com.lorriza.maskparty.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MainListEntity;
import com.lorriza.maskparty.util.myutils.GlideUtils;

public class MainNewRvAdapter extends BaseQuickAdapter<MainListEntity.DataBean, BaseViewHolder> {

    //点击建
    private MainOneRvAdapter.IconMyViewClickListener mItemClickListener;
    private boolean isScrolling;

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    private int postion = -1;
    /**
     * This is the externally supplied view that the special row re-parents into its own container.
     * Android lets a View have only one parent at a time.
     */
    private View myviews;
    public MainNewRvAdapter() {
        super(R.layout.main_rv_item_new,null);
    }

    /**
     * This only stores the values. Nothing here rebinds the list, so the host must notify the
     * adapter before the special row shows the new view.
     */
    public void  addmsDate(int position,View my){
        postion = position;
        this.myviews = my;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MainListEntity.DataBean item) {

        // The placeholder card and the hosted-view container are toggled in both branches because
        // rows are recycled. In BaseViewHolder, setGone(id, true) makes a view visible.
        if("999999".equals(""+item.getAlbum_num()) && myviews!=null){
            helper.setGone(R.id.main_new_rv_layout22,true);
            helper.setGone(R.id.main_new_rv_layout,false);
            LinearLayout test01 = helper.getView(R.id.main_new_rv_layout22);
            // The cast assumes the view's current parent is a LinearLayout. The view is detached
            // first because addView throws IllegalStateException on a child that still has a
            // parent.
            final LinearLayout test02 = (LinearLayout) myviews.getParent();
            if(test02!=null){
                test02.removeView(myviews);
                // removeAllViews also clears any other children of that former parent, not only
                // the hosted view.
                test02.removeAllViews();
            }
            if(test01!=null){
                // Clearing the container before adding keeps a recycled row from showing a stale
                // child next to the hosted view.
                test01.removeAllViews();
            }
            test01.addView(myviews);
        }else{
            helper.setGone(R.id.main_new_rv_layout22,false);
            helper.setGone(R.id.main_new_rv_layout,true);
            ImageView imageView = helper.getView(R.id.main_rv_layout_new_img);
            TextView textView1 = helper.getView(R.id.main_rv_layout_name_tv);
            helper.setText(R.id.main_rv_layout_name_tv,""+item.getUsername());

            // An age of 0 or less displays "保密". For example, 25 displays "25岁".
            if(item.getAge()<=0){
                helper.setText(R.id.main_rv_layout_year_tv,"保密");
            }else{
                helper.setText(R.id.main_rv_layout_year_tv,""+item.getAge()+"岁");
            }

            String xz = item.getCareer();
            if(!TextUtils.isEmpty(xz)){
                helper.setGone(R.id.main_rv_item_xz_tv,true);
                helper.setText(R.id.main_rv_item_xz_tv,""+xz);
            }else{
                helper.setGone(R.id.main_rv_item_xz_tv,false);
            }

            // A null city is treated as empty, so this label is hidden when the city is null or
            // an empty string.
            String cl = item.getCity() == null ? "" : ""+item.getCity();
            if(!TextUtils.isEmpty(cl)){
                helper.setGone(R.id.main_rv_item_cl_tv,true);
                helper.setText(R.id.main_rv_item_cl_tv,""+cl);
            }else{
                helper.setGone(R.id.main_rv_item_cl_tv,false);
            }

            String xzStr = item.getConstellation();
            if(!TextUtils.isEmpty(xzStr)){
                helper.setGone(R.id.main_rv_layout_year_tv88,true);
                helper.setText(R.id.main_rv_layout_year_tv88,""+xzStr+"座");
            }else{
                helper.setGone(R.id.main_rv_layout_year_tv88,false);
            }

            String album_num = ""+item.getAlbum_num();
            if(!TextUtils.isEmpty(album_num)){
                //相册数量
                if(Integer.parseInt(album_num) > 0){
                    helper.setGone(R.id.main_rv_item_pic_layout,true);
                    helper.setText(R.id.main_rv_item_album_num_tv,""+album_num);
                }else{
                    helper.setGone(R.id.main_rv_item_pic_layout,false);
                }
            }else{
                helper.setGone(R.id.main_rv_item_pic_layout,false);
            }

            // Only "0" gets the female styling. Any other gender uses the moren_nan placeholder
            // and the male icons, backgrounds and colors.
            int sex1 = R.drawable.moren_nan;
            String sex = "" + item.getGender();
            if ("0".equals(sex)) {
                sex1 = R.drawable.moren_nv;
                helper.setImageResource(R.id.main_rv_layout_vip_img1, R.drawable.main_new_pic9);
                helper.setImageResource(R.id.main_rv_layout_sex_img, R.drawable.new_main_pic3);

                helper.setBackgroundRes(R.id.main_rv_item_year_layout,R.drawable.yuanjiao_img29);
                helper.setBackgroundRes(R.id.main_rv_item_cl_tv,R.drawable.yuanjiao_img29);
                helper.setBackgroundRes(R.id.main_rv_item_xz_tv,R.drawable.yuanjiao_img29);

                helper.setTextColor(R.id.main_rv_layout_year_tv,mContext.getResources().getColor(R.color.color_FFFF607E));
                helper.setTextColor(R.id.main_rv_item_cl_tv,mContext.getResources().getColor(R.color.color_FFFF607E));
                helper.setTextColor(R.id.main_rv_item_xz_tv,mContext.getResources().getColor(R.color.color_FFFF607E));
                helper.setTextColor(R.id.main_rv_layout_year_tv88,mContext.getResources().getColor(R.color.color_FFFF607E));
                helper.setTextColor(R.id.main_rv_layout_year_tv99,mContext.getResources().getColor(R.color.color_FFFF607E));

            } else {
                sex1 = R.drawable.moren_nan;

                helper.setImageResource(R.id.main_rv_layout_vip_img1, R.drawable.main_new_pic8);
                helper.setImageResource(R.id.main_rv_layout_sex_img, R.drawable.new_main_pic2);

                helper.setBackgroundRes(R.id.main_rv_item_year_layout,R.drawable.yuanjiao_img30);
                helper.setBackgroundRes(R.id.main_rv_item_cl_tv,R.drawable.yuanjiao_img30);
                helper.setBackgroundRes(R.id.main_rv_item_xz_tv,R.drawable.yuanjiao_img30);
                helper.setTextColor(R.id.main_rv_layout_year_tv,mContext.getResources().getColor(R.color.color_FF6D87F6));
                helper.setTextColor(R.id.main_rv_item_cl_tv,mContext.getResources().getColor(R.color.color_FF6D87F6));
                helper.setTextColor(R.id.main_rv_item_xz_tv,mContext.getResources().getColor(R.color.color_FF6D87F6));
                helper.setTextColor(R.id.main_rv_layout_year_tv88,mContext.getResources().getColor(R.color.color_FF6D87F6));
                helper.setTextColor(R.id.main_rv_layout_year_tv99,mContext.getResources().getColor(R.color.color_FF6D87F6));
            }
            // The gender-based placeholder chosen above stays visible until the avatar URL loads.
            GlideUtils.loadCricleByUrl88(mContext, imageView, "" + item.getAvatar(), 6, sex1);

            String status = item.getStatus();
            // The VIP icon is shown for any non-empty status, whatever the value. Its image was
            // already set by the gender branch.
            if(!TextUtils.isEmpty(status)){
                helper.setGone(R.id.main_rv_layout_vip_img1,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img1,false);
            }

            String online_status = ""+item.getIs_online();
            // Only "0" hides the online badge. Any other value, including null (which becomes
            // "null"), shows "在线".
            if("0".equals(online_status)){
                helper.setGone(R.id.main_rv_layout_zaixian_img01,false);
            }else{
                helper.setGone(R.id.main_rv_layout_zaixian_img01,true);
                helper.setText(R.id.main_rv_layout_zaixian_img01,"在线");
            }

            //距离
            String juli = item.getDistance();
            // A null or empty distance displays "保密" instead of a blank.
            if(TextUtils.isEmpty(juli)){
                helper.setText(R.id.main_rv_layout_distance_tv,"保密");
            }else{
                helper.setText(R.id.main_rv_layout_distance_tv,""+juli);
            }


            // The listener is replaced on every bind and captures the current item, so a recycled
            // row reports the user it now shows.
            helper.getView(R.id.main_new_rv_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = ""+item.getUser_id();
                    if(mItemClickListener!=null){
                        mItemClickListener.onItemClick(v, userId, 1);
                    }
                }
            });
        }
    }

    //添加点击方法回调
    public void setMyIconItemClickListener(MainOneRvAdapter.IconMyViewClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The field and setter use MainOneRvAdapter.IconMyViewClickListener, not this nested
     * interface, so callers must implement that one.
     */
    public interface IconMyViewClickListener {
        void onItemClick(View v,String userId,int type);
    }
}
