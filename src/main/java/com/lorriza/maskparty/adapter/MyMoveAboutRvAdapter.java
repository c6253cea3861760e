/*
 * Binds each activity post from MyMoveAboutEntity into a dynamic_rv_item2 row. The row shows the
 * author, post time, description, category, city, schedule, goals, sign-up count, badge, avatar,
 * like and comment state, and up to three thumbnails in a nested three-column grid. Every tap goes
 * to the one IconMyViewClickListener set by setMyItemClickListener, with an int code that says
 * which part was hit. convert runs on every bind of a recycled row, so a view that a branch leaves
 * untouched keeps the previous item's state.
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
import com.lorriza.maskparty.entity.MyMoveAboutEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyMoveAboutRvAdapter extends BaseQuickAdapter <MyMoveAboutEntity.DataBean, BaseViewHolder> {
    /**
     * Receives every tap reported from convert. It stays null until setMyItemClickListener is
     * called, and each handler checks for null, so taps before then do nothing.
     */
    private IconMyViewClickListener mItemClickListener;

    public MyMoveAboutRvAdapter() {

        super(R.layout.dynamic_rv_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MyMoveAboutEntity.DataBean item) {
        // Read once per bind and passed by the code 1, 2, 3 and 605 handlers. It is the row
        // position at bind time and is not read again at click time.
        final int layoutPosition = helper.getLayoutPosition();
        helper.setVisible(R.id.dy_rv_item2_more_img, false);
        // Appending "" turns a null getter result into the text "null" rather than throwing.
        helper.setText(R.id.dy_rv_item2_tv1, item.getUsername()+"");
        helper.setText(R.id.dy_rv_item2_tv2, item.getCreated_at()+"发布");
        helper.setText(R.id.dy_namic_rv_item2_content_tv, item.getDes()+"");

        helper.setText(R.id.dy_item2_center_tv1,item.getCategory_id()+"");
        helper.setText(R.id.dy_item2_center_tv2,item.getCity()+"");
        helper.setText(R.id.dy_item2_center_tv3,item.getActivity_at()+" "+item.getPeriod());


        helper.setGone(R.id.dy_rv_item2_more_img,true);
        // Appending "" lets the status compare as text. "0" and "2" both show 进行中, and "1" shows
        // 已结束. Any other value writes nothing, so a recycled row keeps its earlier text.
        String is_stop = item.getIs_stop()+"";
        if ("0".equals(is_stop)){
            helper.setText(R.id.dy_item2_bm_layout123,"进行中");
        }else if ("1".equals(is_stop)){
            helper.setText(R.id.dy_item2_bm_layout123,"已结束");
        }else if ("2".equals(is_stop)){
            helper.setText(R.id.dy_item2_bm_layout123,"进行中");
        }

        // Joins the goals with "/". For example, ["A","B"] builds "A/B/" and the trailing slash is
        // cut to give "A/B". An empty list leaves htmlText empty, and the view stays blank.
        List<String> date_goal = item.getDate_goal();
        // Cleared first so a recycled row never keeps the previous item's goals when this item has
        // none.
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


        // In this library, setGone(id, true) shows the view, so both branches keep the count
        // visible. A count of zero or below, say -2, shows 报名人数(0), while 5 shows 报名人数(5).
        if (item.getDue_num()<=0){
            helper.setGone(R.id.dy_item2_bm_num_tv,true);
            helper.setText(R.id.dy_item2_bm_num_tv,"报名人数(0)");
        }else {
            helper.setGone(R.id.dy_item2_bm_num_tv,true);
            helper.setText(R.id.dy_item2_bm_num_tv,"报名人数("+item.getDue_num()+")");
        }

        // Only the exact strings 已认证 and vip show the badge. Any other value, including null,
        // hides it, since equals is called on the literal.
        String status = item.getStatus();
        if ("已认证".equals(status)){
            helper.setGone(R.id.dy_is_vip_img,true);
        }else if ("vip".equals(status)){
            helper.setGone(R.id.dy_is_vip_img,true);
        }else {
            helper.setGone(R.id.dy_is_vip_img,false);
        }

        // A gender of "0" picks main_new_pic9 as the badge background. Any other value, including
        // a null that becomes "null", picks main_new_pic8.
        if ("0".equals(item.getGender()+"")){
            helper.setBackgroundRes(R.id.dy_is_vip_img, R.drawable.main_new_pic9);
        }else {
            helper.setBackgroundRes(R.id.dy_is_vip_img, R.drawable.main_new_pic8);
        }

        ImageView img = helper.getView(R.id.dy_rv_item2_img);
        // Defaults to the female placeholder. The top image is set only for "0" and "1", so other
        // values clear it.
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

        // Click codes: 1 for the sign-up area, 2 for the count text, 3 for the like area, 520 for
        // a thumbnail and 605 for the more button.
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

        helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,item,3,layoutPosition);
                }
            }
        });


        List<String> thumb_list1 = item.getThumb_list();
        // The current user's ID is read from shared preferences under UserId30 and compared as
        // text with each liker ID.
        String haha = SharedPrefsUtils.getValue("UserId30") + "";
        if (thumb_list1!=null && thumb_list1.size()>0){
            // Each non-matching entry sets the unliked look, and the first match sets the liked
            // look and stops. So the row ends liked only if the ID appears anywhere: with [7, 12]
            // and ID 12, the first pass sets unliked and the second sets liked.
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
            // With an empty or null list, the unliked look is set explicitly so a recycled liked
            // row does not keep its colour.
            helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic1);
            helper.setTextColor(R.id.dy_rv_item2_dianzan_tv,mContext.getResources().getColor(R.color.color_90_FF000000));
        }

        int thumb_num = item.getThumb_num();
        // Counts of zero or below show as 0.
        if (thumb_num>0){
            helper.setText(R.id.dy_rv_item2_dianzan_tv,""+thumb_num);
        }else {
            helper.setText(R.id.dy_rv_item2_dianzan_tv,"0");
        }

        int comment_num = item.getComment_num();
        // A positive comment count switches to the highlighted colour and the square_class_pic7
        // icon. Zero or below shows 0 with the grey style and square_class_pic8.
        if (comment_num>0){
            helper.setText(R.id.dy_rv_item2_pinglun_tv,""+comment_num);
            helper.setTextColor(R.id.dy_rv_item2_pinglun_tv,mContext.getResources().getColor(R.color.color_90_FFFF9A00));//黄色
            helper.setImageResource(R.id.dy_rv_item2_pinglun_img,R.drawable.square_class_pic7);
        }else {
            helper.setText(R.id.dy_rv_item2_pinglun_tv,"0");
            helper.setTextColor(R.id.dy_rv_item2_pinglun_tv,mContext.getResources().getColor(R.color.color_90_FF000000));//灰色
            helper.setImageResource(R.id.dy_rv_item2_pinglun_img,R.drawable.square_class_pic8);
        }

        // A new inner adapter and layout manager are made on every bind and replace the previous
        // ones on the recycled grid.
        DyOneImgRvAdapter dyOneImgRvAdapter = new DyOneImgRvAdapter();
        RecyclerView img_rv = helper.getView(R.id.dy_namic_item2_img_rv);
        // The decoration stays on the RecyclerView across binds, so it is added only when none
        // exists. Adding it on each bind would stack the spacing.
        if (img_rv.getItemDecorationCount()==0){
            img_rv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        MyRecyclerViewGlideLayoutManager layoutManager = new MyRecyclerViewGlideLayoutManager(mContext,3);
        layoutManager.setScrollEnabled(false);
        img_rv.setLayoutManager(layoutManager);
        img_rv.setAdapter(dyOneImgRvAdapter);
        LinearLayout myview = helper.getView(R.id.dy_namic_item2_img_linlayout);
        List<MyMoveAboutEntity.DataBean.ImgBean> img2 = item.getImg();
        // With images, the container is shown and only the first three URLs go in: five images
        // give the URLs at indexes 0 to 2. With none, the container is hidden and the inner
        // adapter stays empty.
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

        // Code 520 passes the thumbnail's index within the grid (0 to 2), not the row position, so
        // the listener must use item to know which row.
        dyOneImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view,item,520,position);
                }
            }
        });

        // Code 605: the more button, which gets its listener even when hidden.
        helper.getView(R.id.dy_rv_item2_more_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,item,605,layoutPosition);
                }
            }
        });

    }


    public void setMyItemClickListener (IconMyViewClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface IconMyViewClickListener {
        void onItemClick(View view, MyMoveAboutEntity.DataBean item, int isclick, int position);
    }



}
