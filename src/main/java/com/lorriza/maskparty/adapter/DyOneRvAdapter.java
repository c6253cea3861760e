/*
 * Binds each post from a DtListEntity list into one feed row: author, time, text, review status, a
 * gender-based avatar placeholder and icon, like and comment counts, and up to three pictures.
 * Every tappable view reports to one IconMyViewClickListener with the bound item, a type code and
 * the layout position captured when the row was bound. The like state comes from matching the
 * stored UserId30 value against the post's thumb list. When setSelectOK has marked a row, that row
 * instead shows its like count or its comment count one above the server value, without changing
 * the list data.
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
import com.lorriza.maskparty.entity.DtListEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;

public class DyOneRvAdapter extends BaseQuickAdapter<DtListEntity.DataBean, BaseViewHolder> {
    /**
     * Null until setMyIconItemClickListener is called. Every click handler checks it, so taps
     * before then do nothing.
     */
    private IconMyViewClickListener mItemClickListener;
    /**
     * -1 means no row is overridden. While this matches a row's position, convert draws that row's
     * like (flage 1) or comment count (flage 2) from flage instead of from the server data.
     */
    private int position=-1;
    private int flage=-1;

    public DyOneRvAdapter() {
        super(R.layout.dynamic_rv_item1);
    }

    //设置选中下标
   public void setSelectOK(int pos,int f){
       // Records the row and the count to override, then rebinds only that row so convert draws
       // the raised value. The mark stays afterwards, so any later rebind of the same index, such
       // as scrolling back to it, still adds one until another call moves or clears it.
       LogUtils.logd("下标："+pos+"   修改："+f);
       this.flage=f;
    this.position=pos;
      notifyItemChanged(pos);
   }
    /**
     * Stores pos as both the row mark and the mode and does not rebind, so it only affects rows
     * bound later. For pos 1 or 2 the row at that index gets the like or comment override. Any
     * other pos, -1 included, leaves every count drawn from server data.
     */
    public void setSelectPosVal(int pos){
        this.position=pos;
        this.flage=pos;
    }
    /**
     * Recycled rows reach this method with earlier state, so each view's text, visibility, image
     * and listener is set on every branch rather than only when data is present.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, DtListEntity.DataBean item) {
        // The listeners below capture this value, so the listener gets the index the row had when
        // drawn. It can differ from the current index if items were inserted or removed without a
        // rebind.
        int pos = helper.getLayoutPosition();
        helper.setText(R.id.dy_rv_item1_tv1,""+item.getUsername());
        helper.setText(R.id.dy_rv_item1_tv2,item.getCreated_at()+"发布");

        helper.setText(R.id.dy_rv_item1_content_tv,""+item.getDes());
        // A null description or one of only whitespace hides the text view.
        if (item.getDes()==null||TextUtils.isEmpty(""+item.getDes().trim())){
            helper.setGone(R.id.dy_rv_item1_content_tv,false);
        }else{
            helper.setGone(R.id.dy_rv_item1_content_tv,true);
        }

        //认证动态状态
        String status=item.getStatus();
        // A non-empty status is shown in its label. Null or empty passes false to setGone, which
        // removes the label from the layout.
        if (!TextUtils.isEmpty(status)){
            helper.setGone(R.id.dy_rv_item1_status_tv,true);
            helper.setText(R.id.dy_rv_item1_status_tv,status);
        }else{
            helper.setGone(R.id.dy_rv_item1_status_tv,false);
        }

        ImageView img=helper.getView(R.id.dy_rv_item1_img);
        int or=R.drawable.moren_nv;
        String sex=""+item.getGender();//0表示女 1表示男
        // Gender "0" or "1" picks placeholder and icon. Any other value keeps the female
        // placeholder and clears the gender icon.
        if ("0".equals(sex)){
            or=R.drawable.moren_nv;
            helper.setImageResource(R.id.dy_rv_item1_sex_img,R.drawable.dy_pic2);
        }else if ("1".equals(sex)){
            or=R.drawable.moren_nan;
            helper.setImageResource(R.id.dy_rv_item1_sex_img,R.drawable.dy_pic3);
        }else{
            helper.setImageDrawable(R.id.dy_rv_item1_sex_img,null);
        }
        GlideUtils.loadCircle998(mContext, img,""+item.getAvatar(), 3, or);

        //动态点赞判断
        if (position==pos){//刷新
            // Mode 1 shows the liked icon and the server count plus one, so thumb_num 7 shows 8. A
            // tap then sends 199, the cancel-like code, without consulting the thumb list.
            if (flage==1){
                helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic2);
                helper.setText(R.id.dy_rv_item1_dianzan_tv,""+(item.getThumb_num()+1));
                helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消点赞
                        if (mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,199,pos);
                        }
                    }
                });
            }

            if (flage==2){
                int pn=item.getComment_num();
                // Mode 2 raises the comment count: comment_num 3 shows 4, and zero or negative
                // shows 1 instead of the placeholder label.
                if (pn<=0){
                    helper.setText(R.id.dy_rv_item1_pinglun_tv,"1");
                }else{
                    helper.setText(R.id.dy_rv_item1_pinglun_tv,""+(pn+1));
                }
                LogUtils.logd("执行了");
            }

        }
        // Runs whenever mode 1 isn't active for this row. The like icon, listener and count are
        // therefore drawn once per bind, either here from server data or in the override above.
        if (position!=pos||flage!=1){
            List thumbList=item.getThumb_list();//点赞用户的id集合
           // Both sides are turned into strings, so ids stored as numbers in the untyped thumb
           // list still compare equal to the stored id text.
           String myUserId=""+SharedPrefsUtils.getValue("UserId30");
            if (thumbList!=null&&thumbList.size()>0){
                // Each id that doesn't match resets the row to the unliked icon with type 1. A
                // match sets the liked icon with type 199 and stops. Because the last write wins,
                // the row ends liked if any id matches: for thumb list [5, 9] and user 9, the
                // first pass writes unliked and the second writes liked.
                for (int i = 0; i <thumbList.size() ; i++) {
                    String thumbUserId=""+thumbList.get(i);
                    if (myUserId.equals(thumbUserId)){
                        helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic2);
                        helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消点赞
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,199,pos);
                                }
                            }
                        });
                        break;
                    }else{
                        helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic1);
                        helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //没点击
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,1,pos);
                                }
                            }
                        });
                    }
                }
            }else{
                helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic1);
                helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //没点击
                        if (mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,1,pos);
                        }
                    }
                });
            }
            // Zero or a negative count shows the placeholder label instead of a number.
            if (item.getThumb_num()>0){
                helper.setText(R.id.dy_rv_item1_dianzan_tv,""+item.getThumb_num());
            }else{
                helper.setText(R.id.dy_rv_item1_dianzan_tv,"点赞");
            }
        }

        //评论
        if (position!=pos||flage!=2){
       // Skipped only when mode 2 targets this row. Otherwise zero or negative shows the
       // placeholder label and a positive count is shown as is.
       int xx=item.getComment_num();
        if (xx<=0){
            helper.setText(R.id.dy_rv_item1_pinglun_tv,"评论");
        }else{
            helper.setText(R.id.dy_rv_item1_pinglun_tv,""+xx);
        }
        }

        //对图片处理
        LinearLayout myLinearLayout=helper.getView(R.id.dy_namic_item_img_linlayout);
        ImageView pic1img=helper.getView(R.id.dy_rv_item1_pic_img1);
        ImageView pic2img=helper.getView(R.id.dy_rv_item1_pic_img2);
        ImageView pic3img=helper.getView(R.id.dy_rv_item1_pic_img3);

        List<String> xsi=item.getUpdates_img();//图片
        // Only indexes 0 to 2 are drawn, each into its own view with its own type code (3, 4, 5),
        // and further URLs are ignored. A view with no URL at its index is hidden on every pass,
        // so two URLs fill the first two views and hide the third. A null or empty list removes
        // the whole picture strip.
        if (null!=xsi&&xsi.size()>0){
            AppUtils.setMyViewIsVisibity(myLinearLayout);
            for (int i = 0; i <xsi.size() ; i++) {
                if (xsi.size()>0){//1张
                    if (i==0){
                        String url=""+xsi.get(i);
                        AppUtils.setMyViewIsVisibity(pic1img);
                        GlideUtils.loadCricleByUrl4(mContext, pic1img, ""+url, 3, R.drawable.zhanwei3);
                        helper.getView(R.id.dy_rv_item1_pic_img1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,3,pos);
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
                        helper.getView(R.id.dy_rv_item1_pic_img2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,4,pos);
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
                        helper.getView(R.id.dy_rv_item1_pic_img3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,5,pos);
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


        //显示更多
        helper.getView(R.id.dy_rv_item1_more_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,2,pos);
                }
            }
        });


        //详情
        helper.getView(R.id.dongtai_top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,6,pos);
                }
            }
        });
        // Like the header above it, the detail link and the avatar both send type 6, so the
        // listener treats all three as the same action.
        helper.getView(R.id.dy_rv_item1_goto_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,6,pos);
                }
            }
        });
        helper.getView(R.id.dy_rv_item1_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,6,pos);
                }
            }
        });

        //评论
        helper.getView(R.id.dynamic_rv_dt_pinglun_layout).setOnClickListener(new View.OnClickListener() {
            // The comment area always sends 996, whether or not the comment count is currently
            // overridden.
            @Override
            public void onClick(View v) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v,item,996,pos);
                }
            }
        });


    }
    /**
     * Replaces any earlier listener. The handlers read the field at tap time, so rows bound before
     * this call use the new listener too.
     */
    public void setMyIconItemClickListener(IconMyViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    /**
     * Type codes sent by this adapter: 1 like, 199 tap on a liked or marked row, 2 more button, 3
     * to 5 first to third picture, 6 header, detail link or avatar, and 996 comment area. pos is
     * the layout position at bind time.
     */
    public interface IconMyViewClickListener {
        /**
         * @param pos 下标
         */
        public void onItemClick(View view, DtListEntity.DataBean bean, int type, int pos);
    }
}
