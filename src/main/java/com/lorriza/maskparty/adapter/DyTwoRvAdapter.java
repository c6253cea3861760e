/*
 * Binds each activity from an HdListEntity list into a feed row: organizer, post time, category,
 * city, date and period, description, joined date goals, ended or open signup state, signup count,
 * review status, avatar, like and comment counts, and up to three pictures. Taps on every
 * interactive view go to one IconMyViewClickListener with the item, a type code and the layout
 * position at bind time. The like state comes from matching the stored UserId30 value against the
 * activity's thumb list. A row marked through setSelectOK instead shows as liked with its count
 * raised by one. There is no mode value here, so marking a row only affects the like display.
 */
package com.lorriza.maskparty.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.HdListEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;

public class DyTwoRvAdapter extends BaseQuickAdapter<HdListEntity.DataBean, BaseViewHolder> {
    private IconMyViewClickListener mItemClickListener;
    /**
     * -1 means no row is marked. When this equals a row's layout position, convert draws that row
     * as liked with thumb_num plus one instead of checking the thumb list.
     */
    private int position=-1;

    public DyTwoRvAdapter() {
        super(R.layout.dynamic_rv_item2);
    }
    /**
     * Marks the row and rebinds only that row. The mark stays afterwards, so any later rebind of
     * the same index keeps the raised count until another call moves it.
     */
    public void setSelectOK(int pos){
        this.position=pos;
        notifyItemChanged(pos);
    }
    /**
     * Sets the mark without rebinding, so it only shows on rows bound later. Passing -1 clears it
     * for later binds.
     */
    public void setSelectPosVal(int pos){
        this.position=pos;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HdListEntity.DataBean item) {
        // The listeners capture this bind-time index, which is what they report back even if the
        // list shifts before a rebind.
        int pos = helper.getLayoutPosition();
        DyOneImgRvAdapter mDyOneImgRvAdapter=new DyOneImgRvAdapter();
        helper.setText(R.id.dy_rv_item2_tv1,""+item.getUsername());
        helper.setText(R.id.dy_rv_item2_tv2,item.getCreated_at()+"发布");

        // The category id is shown as its raw value, with no lookup to a name.
        helper.setText(R.id.dy_item2_center_tv1,""+item.getCategory_id());//活动类别

        helper.setText(R.id.dy_item2_center_tv2,""+item.getCity());

        //时间
        helper.setText(R.id.dy_item2_center_tv3,""+item.getActivity_at()+" "+item.getPeriod());

        // A null description becomes the empty string and removes the text view. Any other text,
        // even only spaces, is shown.
        String content2=item.getDes()==null?"":""+item.getDes();
        if (!TextUtils.isEmpty(content2)){
            helper.setGone(R.id.dy_namic_rv_item2_content_tv,true);
            helper.setText(R.id.dy_namic_rv_item2_content_tv,""+item.getDes());
        }else{
            helper.setGone(R.id.dy_namic_rv_item2_content_tv,false);
        }

        List<String> heyii=item.getDate_goal();//  ["旅游", "逛街", "一起玩游戏"]
        // Cleared first so a recycled row never keeps the goals of an earlier item when this item
        // has a null or empty list.
        helper.setText(R.id.dy_item2_center_tv4,"");
        if (heyii!=null){
            // Joins the goals with a slash after each one, then drops the last slash: [a, b]
            // builds a/b/ and the view shows the label followed by a/b.
            String js="";
            for (int i = 0; i <heyii.size() ; i++) {
                String k=heyii.get(i);
                js=js+k+"/";
            }
            // An empty list leaves js empty. The text view then stays cleared, and substring never
            // sees an end index of -1.
            if (js.length()>0){
                helper.setText(R.id.dy_item2_center_tv4,"约会期望："+js.substring(0,js.length()-1));
            }
        }

        //是否结束
        String version=item.getIs_stop()+"";
        String user_id=""+item.getUser_id();
        String uuid=SharedPrefsUtils.getValue("UserId30");
        // version comes from concatenation, so it is never null. Only the exact text 1 shows the
        // ended label and grey icon. Any other value shows the signup icon and label. The signup
        // tap sends type 1 in both cases, so the listener receives ended activities too.
        if (!TextUtils.isEmpty(version)){
            if ("1".equals(version)){
                helper.setText(R.id.dy_item2_bm_layout123,"已结束");
                helper.setImageResource(R.id.dynamic_rv_item2_baoming_img,R.drawable.dy_bm_pic222);
            }else{
                helper.setImageResource(R.id.dynamic_rv_item2_baoming_img,R.drawable.dy_bm_pic);
                if (uuid.equals(user_id)){
                    helper.setText(R.id.dy_item2_bm_layout123,"我要报名");
                }else{
                    helper.setText(R.id.dy_item2_bm_layout123,"我要报名");
                }
            }
        }
        //报名人数
       int ttt= item.getDue_num();  //报名人数
        // Zero or negative removes the signup count link. Otherwise due_num 3 shows the label with
        // (3) after it. Tapping the link sends type 2.
        if (ttt<=0){
            helper.setGone(R.id.dy_item2_bm_num_tv,false);
        }else{
            helper.setGone(R.id.dy_item2_bm_num_tv,true);
            helper.setText(R.id.dy_item2_bm_num_tv,"报名人数("+item.getDue_num()+")");
        }

        //认证动态状态
        String status=item.getStatus();
        // A non-empty status is shown in its label. Null or empty removes it from the layout.
        if (!TextUtils.isEmpty(status)){
            helper.setGone(R.id.dy_namic_item1_status_tv,true);
            helper.setText(R.id.dy_namic_item1_status_tv,status);
        }else{
            helper.setGone(R.id.dy_namic_item1_status_tv,false);
        }

        ImageView img=helper.getView(R.id.dy_rv_item2_img);
        String sex=""+item.getGender();//0表示女 1表示男
        int or=R.drawable.moren_nv;
        // Gender "0" or "1" picks placeholder and icon. Any other value keeps the female
        // placeholder and clears the gender icon.
        if ("0".equals(sex)){
            or=R.drawable.moren_nv;
            helper.setImageResource(R.id.dy_item2_top_img, R.drawable.dy_pic2);
        }else if ("1".equals(sex)){
            or=R.drawable.moren_nan;
            helper.setImageResource(R.id.dy_item2_top_img,R.drawable.dy_pic3);
        }else{
            helper.setImageDrawable(R.id.dy_item2_top_img,null);
        }
        // The avatar load gets the placeholder chosen by gender: male for gender 1, female
        // otherwise.
        GlideUtils.loadCircle998(mContext, img,""+item.getAvatar(), 3, or);

        //报名
        helper.getView(R.id.dy_item2_bm_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,1,pos);
                }
            }
        });

        //报名人数
        helper.getView(R.id.dy_item2_bm_num_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,2,pos);
                }
            }
        });
        //更多
        helper.getView(R.id.dy_rv_item2_more_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,4,pos);
                }
            }
        });

        //评论
        helper.getView(R.id.huodong_pinglun_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,999,pos);
                }
            }
        });

        //点赞
        if (position==pos){//刷新选中
            // Marked row: liked icon, thumb_num plus one (4 shows 5), and a tap sends 198, the
            // cancel-like code. The thumb list isn't read here.
            helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic2);
            helper.setText(R.id.dy_rv_item2_dianzan_tv,""+(item.getThumb_num()+1));
            helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消点赞
                    if (mItemClickListener!=null){
                        mItemClickListener.onItemClick(v,item,198,pos);
                    }
                }
            });
        }else{
            List thumbList=item.getThumb_list();//点赞用户的id集合
            // Both sides are turned into strings, so ids stored as numbers in the untyped thumb
            // list still compare equal to the stored id text.
            String myUserId=""+ SharedPrefsUtils.getValue("UserId30");
            if (thumbList!=null&&thumbList.size()>0){
                // Each id that doesn't match resets the row to the unliked icon with type 3. A
                // match sets the liked icon with type 198 and stops. Because the last write wins,
                // thumb list [5, 9] with user 9 first writes unliked and then liked.
                for (int i = 0; i <thumbList.size() ; i++) {
                    String thumbUserId=""+thumbList.get(i);
                    if (myUserId.equals(thumbUserId)){
                        helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic2);
                        helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消点赞
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,198,pos);
                                }
                            }
                        });
                        break;
                    }else{
                        helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic1);
                        helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,3,pos);
                                }
                            }
                        });
                    }
                }
            }else{
                // A null or empty thumb list means nobody has liked the activity, so the unliked
                // icon and a type 3 tap are set directly.
                helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic1);
                helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击
                        if (mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,3,pos);
                        }
                    }
                });
            }
            // Zero or a negative count shows the placeholder label instead of a number.
            if (item.getThumb_num()>0){
                helper.setText(R.id.dy_rv_item2_dianzan_tv,""+item.getThumb_num());
            }else{
                helper.setText(R.id.dy_rv_item2_dianzan_tv,"点赞");
            }
        }
        //评论
        String pnnn= ""+item.getComment_num();
        // Compares the text form with 0, so only exactly zero shows the placeholder label. Any
        // other value, negative included, is shown as the number.
        if ("0".equals(pnnn)){
            helper.setText(R.id.dy_rv_item2_pinglun_tv,"评论");
        }else{
            helper.setText(R.id.dy_rv_item2_pinglun_tv,""+pnnn);
        }

        LinearLayout myLinearLayout=helper.getView(R.id.dy_namic_item2_img_linlayout);
        ImageView pic1img=helper.getView(R.id.dy_rv_item2_pic_img1);
        ImageView pic2img=helper.getView(R.id.dy_rv_item2_pic_img2);
        ImageView pic3img=helper.getView(R.id.dy_rv_item2_pic_img3);
        List<String> xsi=item.getActivity_img();//图片
        // Only indexes 0 to 2 are drawn, each into its own view with type codes 5, 6 and 7, and
        // further URLs are ignored. A view with no URL at its index is hidden on every pass, so
        // one URL shows the first view and hides the other two. A null or empty list removes the
        // whole strip.
        if (null!=xsi&&xsi.size()>0){
            AppUtils.setMyViewIsVisibity(myLinearLayout);
            for (int i = 0; i <xsi.size() ; i++) {
                if (xsi.size()>0){//1张
                    if (i==0){
                        String url=""+xsi.get(i);
                        AppUtils.setMyViewIsVisibity(pic1img);
                        GlideUtils.loadCricleByUrl4(mContext, pic1img, ""+url, 3, R.drawable.zhanwei3);
                        helper.getView(R.id.dy_rv_item2_pic_img1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,5,pos);
                                }
                            }
                        });
                    }
                }else{
                    AppUtils.setMyViewIsInVisibity(pic1img);
                }

                if (xsi.size()>1){//2张
                    if (i==1){
                        String url=""+xsi.get(i);
                        AppUtils.setMyViewIsVisibity(pic2img);
                        GlideUtils.loadCricleByUrl4(mContext, pic2img, ""+url, 3, R.drawable.zhanwei3);
                        helper.getView(R.id.dy_rv_item2_pic_img2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,6,pos);
                                }
                            }
                        });
                    }
                }else{
                    AppUtils.setMyViewIsInVisibity(pic2img);
                }

                if (xsi.size()>2){//3张
                    if (i==2){
                        String url=""+xsi.get(i);
                        AppUtils.setMyViewIsVisibity(pic3img);
                        GlideUtils.loadCricleByUrl4(mContext, pic3img, ""+url, 3, R.drawable.zhanwei3);
                        helper.getView(R.id.dy_rv_item2_pic_img3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,7,pos);
                                }
                            }
                        });
                    }
                }else{
                    AppUtils.setMyViewIsInVisibity(pic3img);
                }
            }
        }else{
            AppUtils.setMyViewIsGone(myLinearLayout);
        }

        //查看活动详情
        helper.getView(R.id.dynamic_topxiang).setOnClickListener(new View.OnClickListener() {
            // The top area sends type 8, separate from the picture codes, so the listener can tell
            // a detail tap from a picture tap.
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,8,pos);
                }
            }
        });
    }
    /**
     * Replaces any earlier listener. Handlers read the field at tap time, so rows bound before
     * this call use the new listener too.
     */
    public void setMyItemClickListener(IconMyViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Type codes sent by this adapter: 1 signup, 2 signup count, 3 like, 198 tap on a liked or
     * marked row, 4 more button, 5 to 7 first to third picture, 8 top area, and 999 comment area.
     * pos is the layout position at bind time.
     */
    public interface IconMyViewClickListener {
        /**
         * @param pos 下标
         */
        public void onItemClick(View view, HdListEntity.DataBean bean, int type, int pos);
    }

}
