/*
 * Binds a list of feed entries into a RecyclerView using two row layouts: type 0 rows show a post
 * with up to three pictures, and type 1 rows show an event with sign-up details. For each row,
 * convert fills in text, avatar, like state, comment count and pictures, then attaches click
 * listeners. Each listener calls the single registered IconMyViewClickListener with an integer
 * code for the tapped control and the row's layout position. Like state comes from the row's thumb
 * list, matched against the user ID stored under "UserId30". The exception is the row at the
 * adapter's selected position, which is drawn as liked with its count raised by one. setSelectOK
 * stores that position and redraws the row, while setSelectPosVal only stores it.
 */
package com.lorriza.maskparty.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.FollowListEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.List;

/**
 * Holders are recycled, so both branches of convert set visibility, images and listeners in every
 * case, not only when a value is present. Otherwise a row could keep a status, picture or listener
 * left over from the row the holder showed before.
 */
public class FollowRvAdapter extends BaseMultiItemQuickAdapter<FollowListEntity.DataBean, BaseViewHolder> {
    /**
     * Only one listener is held. Each click handler checks it for null, so taps made before
     * setMyIconItemClickListener is called, or after null is passed to it, do nothing.
     */
    private FollowRvAdapter.IconMyViewClickListener mItemClickListener;
    /**
     * Layout position of the row drawn as just liked. The value -1 matches no row, because layout
     * positions start at 0. Only one row can hold it at a time, and nothing in this class resets
     * it, so it stays until one of the setters replaces it.
     */
    private int position=-1;

    /**
     * Item type 0 inflates dynamic_rv_item1 and type 1 inflates dynamic_rv_item2. Each DataBean
     * supplies its own type, and convert binds nothing for any other type.
     */
    public FollowRvAdapter(List<FollowListEntity.DataBean> data) {
        super(data);
        addItemType(0, R.layout.dynamic_rv_item1);
        addItemType(1, R.layout.dynamic_rv_item2);
    }
    /**
     * Stores the selected row and asks the RecyclerView to rebind only that row, so it redraws
     * with the liked icon and thumb_num + 1. The previously selected row is not notified, so it
     * keeps its liked drawing until it is rebound for some other reason.
     */
    public void setSelectOK(int pos){
        this.position=pos;
        notifyItemChanged(pos);
    }
    /**
     * Stores the selected row without notifying anything. The change shows only when that row is
     * next bound, for example after a full data refresh or when it scrolls back into view.
     */
    public void setSelectPosVal(int pos){
        this.position=pos;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowListEntity.DataBean item) {
        // The item type decides which set of view IDs is bound and which listener codes are sent.
        // The two cases share only the code 66.
        int itemType = helper.getItemViewType();
        // Read once, so every listener below reports the position the row had when it was bound.
        // The same value is compared with the selected position to choose the like drawing.
        int layoutPos=helper.getLayoutPosition();
        switch (itemType) {
            case 0:
                // String concatenation turns a null username into the text "null" instead of
                // throwing. The same holds for the other ""+ conversions in this method.
                helper.setText(R.id.dy_rv_item1_tv1,""+item.getUsername());
                helper.setText(R.id.dy_rv_item1_tv2,item.getCreated_at()+"发布");
                helper.setText(R.id.dy_rv_item1_content_tv,""+item.getDes());

                // A null or empty status hides the status view; any other status shows it with
                // that text.
                String state0=item.getStatus();
                if(!TextUtils.isEmpty(state0)){
                    helper.setGone(R.id.dy_rv_item1_status_tv,true);
                    helper.setText(R.id.dy_rv_item1_status_tv,state0);
                }else {
                    helper.setGone(R.id.dy_rv_item1_status_tv,false);
                }

                ImageView imgIcon=helper.getView(R.id.dy_rv_item1_img);
                // Male placeholder is the default, so a gender other than "0" or "1" keeps it and
                // clears the sex icon.
                int placeIcon=R.drawable.moren_nan;
                // Gender is compared as a string, so a numeric 0 or 1 and the strings "0" or "1"
                // match alike. A null gender becomes "null" and takes the else branch.
                String head1=""+item.getGender();
                if("0".equals(head1)){
                    placeIcon=R.drawable.moren_nv;//占位图设置为女
                    helper.setImageResource(R.id.dy_rv_item1_sex_img,R.drawable.dy_pic2);
                }else if("1".equals(head1)){
                    placeIcon=R.drawable.moren_nan;//占位图设置为男
                    helper.setImageResource(R.id.dy_rv_item1_sex_img,R.drawable.dy_pic3);
                }else{
                    helper.setImageDrawable(R.id.dy_rv_item1_sex_img,null);
                }
                // The placeholder chosen above is passed to the loader, and a null avatar is
                // passed as the string "null".
                GlideUtils.loadCircle998(mContext,imgIcon,""+item.getAvatar(),3,placeIcon);


                // Selected row: drawn as liked, and the count shown is thumb_num plus one
                // (thumb_num 4 shows 5). The bean itself is not changed, so the +1 is reapplied on
                // every rebind while position still equals this row. Taps here report 1111, the
                // liked code.
                if(position==layoutPos){
                    helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic2);
                    int zan777=item.getThumb_num()+1;
                    //根据点赞成功之后的数量来设置点赞数
                    helper.setText(R.id.dy_rv_item1_dianzan_tv,""+zan777);
                    helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mItemClickListener!=null){
                                mItemClickListener.onItemClick(v,item,1111,layoutPos);
                            }
                        }
                    });
                }else {
                    // For an unselected row, the like drawing depends on whether the current
                    // user's ID appears in the thumb list. The count is then shown from thumb_num
                    // unchanged.
                    String zan666;
                    List<Integer> zanList=item.getThumb_list();
                    // The user ID is read on every bind and compared as a string with the string
                    // form of each thumb-list entry.
                    String userId="" + SharedPrefsUtils.getValue("UserId30");
                    // Each pass either sets the unliked drawing and continues, or sets the liked
                    // drawing and stops. For example, with list [7, 12] and user "12", pass 0
                    // draws unliked, then pass 1 draws liked and breaks, so the row ends liked.
                    if(zanList!=null && zanList.size()>0){
                        for(int i=0;i<zanList.size();i++){
                            zan666=""+zanList.get(i);
                            if(userId.equals(zan666)){//当前用户已点赞
                                helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic2);
                                helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener!=null){
                                            mItemClickListener.onItemClick(v,item,1111,layoutPos);
                                        }
                                    }
                                });
                                // The break keeps the liked icon and code 1111. Without it, a
                                // later non-matching entry would overwrite them with the unliked
                                // icon and code 11.
                                break;
                            }else {
                                // Non-matching entries set the unliked icon and code 11 on every
                                // pass. These are final only if no later entry matches.
                                helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic1);
                                helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener!=null){
                                            mItemClickListener.onItemClick(v,item,11,layoutPos);
                                        }
                                    }
                                });
                            }
                        }
                    }else {
                        // A null or empty thumb list means no one has liked the row yet, so it is
                        // drawn unliked and tapping reports code 11.
                        helper.setImageResource(R.id.dy_rv_item1_dianzan_img,R.drawable.dy_dz_pic1);
                        helper.getView(R.id.dy_item1_zan_bm_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,11,layoutPos);
                                }
                            }
                        });
                    }
                    // The number is shown only when positive; zero or a negative count shows the
                    // 点赞 label instead. In the selected branch above, the raised count is shown
                    // even when thumb_num is 0, giving "1".
                    if(item.getThumb_num()>0){
                        helper.setText(R.id.dy_rv_item1_dianzan_tv,""+item.getThumb_num());
                    }else {
                        helper.setText(R.id.dy_rv_item1_dianzan_tv,"点赞");
                    }
                }

                // The count is compared as text, so only a value that prints as exactly "0" shows
                // the 评论 label; any other value, negative included, is printed as is.
                String com0=""+item.getComment_num();
                if("0".equals(com0)){
                    helper.setText(R.id.dy_rv_item1_pinglun_tv,"评论");
                }else {
                    helper.setText(R.id.dy_rv_item1_pinglun_tv,""+com0);
                }

                LinearLayout imgGroup=helper.getView(R.id.dy_namic_item_img_linlayout);
                ImageView imgItem1=helper.getView(R.id.dy_rv_item1_pic_img1);
                ImageView imgItem2=helper.getView(R.id.dy_rv_item1_pic_img2);
                ImageView imgItem3=helper.getView(R.id.dy_rv_item1_pic_img3);
                // Up to three pictures fill three fixed slots. A null or empty list hides the
                // whole picture row instead.
                List<String> imgList=item.getImg();
                if(imgList !=null && imgList.size()>0){
                    AppUtils.setMyViewIsVisibity(imgGroup);
                    String imgItem;

                    // Each pass fills only the slot whose index equals i, and re-hides slots the
                    // list is too short for. With two URLs, slot 3 is hidden on every pass, pass 0
                    // fills slot 1 and pass 1 fills slot 2. Entries from index 3 onward reach no
                    // branch and are not shown.
                    for (int i=0;i<imgList.size();i++){

                        // This is always true inside the loop, because the loop runs only for a
                        // non-empty list, so the else branch below never runs for slot 1.
                        if(imgList.size()>0){

                            if(i==0){
                                imgItem=""+imgList.get(i);
                                AppUtils.setMyViewIsVisibity(imgItem1);
                                // The slot is made visible before loading because a recycled
                                // holder may have hidden it for a shorter list. Taps on slots 1, 2
                                // and 3 report 33, 44 and 55.
                                GlideUtils.loadCricleByUrl4(mContext,imgItem1,""+imgItem,3,R.drawable.zhanwei3);
                                helper.getView(R.id.dy_rv_item1_pic_img1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener !=null){
                                            mItemClickListener.onItemClick(v,item,33,layoutPos);
                                        }
                                    }
                                });
                            }
                        }else {
                            AppUtils.setMyViewIsInVisibity(imgItem1);
                        }

                        // Lists shorter than two hide slot 2, and lists shorter than three hide
                        // slot 3 below. The hiding is repeated on each pass, which has no further
                        // effect.
                        if(imgList.size()>1){
                            if(i==1){
                                imgItem=""+imgList.get(i);
                                AppUtils.setMyViewIsVisibity(imgItem2);
                                GlideUtils.loadCricleByUrl4(mContext,imgItem2,""+imgItem,3,R.drawable.zhanwei3);
                                helper.getView(R.id.dy_rv_item1_pic_img2).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener !=null){
                                            mItemClickListener.onItemClick(v,item,44,layoutPos);
                                        }
                                    }
                                });
                            }
                        }else{
                            AppUtils.setMyViewIsInVisibity(imgItem2);
                        }

                        if(imgList.size()>2){
                            if(i==2){
                                imgItem=""+imgList.get(i);
                                AppUtils.setMyViewIsVisibity(imgItem3);
                                GlideUtils.loadCricleByUrl4(mContext,imgItem3,""+imgItem,3,R.drawable.zhanwei3);
                                helper.getView(R.id.dy_rv_item1_pic_img3).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener !=null){
                                            mItemClickListener.onItemClick(v,item,55,layoutPos);
                                        }
                                    }
                                });
                            }
                        }else{
                            AppUtils.setMyViewIsInVisibity(imgItem3);
                        }
                    }
                }else {
                    // When the whole picture row is hidden, the slots inside keep whatever
                    // visibility they were last given.
                    AppUtils.setMyViewIsGone(imgGroup);
                }

                // The more button reports code 22 with the bound item and position.
                helper.getView(R.id.dy_rv_item1_more_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,22,layoutPos);
                        }
                    }
                });

                // Code 66 is shared by the top layout, the detail link and the avatar, so the
                // listener can tell these three apart only by the view passed to it.
                helper.getView(R.id.dongtai_top_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,66,layoutPos);
                        }
                    }
                });

                helper.getView(R.id.dy_rv_item1_goto_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,66,layoutPos);
                        }
                    }
                });
                helper.getView(R.id.dy_rv_item1_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,66,layoutPos);
                        }
                    }
                });

                //点击整体
                helper.getView(R.id.dy_namic_rv_item_layout99).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            // Code 919 reaches the listener only for taps on the row that no child
                            // view with its own click listener handles first.
                            mItemClickListener.onItemClick(v,item,919,layoutPos);
                        }
                    }
                });

                break;

            case 1:
                // Same header fields as type 0, but with the item2 view IDs.
                helper.setText(R.id.dy_rv_item2_tv1,""+item.getUsername());
                helper.setText(R.id.dy_rv_item2_tv2,item.getCreated_at()+"发布");
                helper.setText(R.id.dy_namic_rv_item2_content_tv,""+item.getDes());

                // The category ID is shown as its raw value, with no lookup.
                helper.setText(R.id.dy_item2_center_tv1,""+item.getCategory_id());
                helper.setText(R.id.dy_item2_center_tv2,""+item.getCity());
                // Activity time and period are joined with two spaces, and a null on either side
                // shows as "null".
                helper.setText(R.id.dy_item2_center_tv3,item.getActivity_at()+"  "+item.getPeriod());

                // Joins the wishes with "/" and drops the trailing one, e.g. ["a","b"] gives
                // "a/b/" and shows "a/b". A null or empty list clears the text view.
                List<String> peiduiList=item.getDate_goal();
                // Cleared first so that a null or empty list leaves no text behind from a row this
                // holder showed earlier.
                helper.setText(R.id.dy_item2_center_tv4,"");
                if(peiduiList !=null){
                    String goalText="";
                    for(int i=0;i<peiduiList.size();i++){
                        goalText+=""+peiduiList.get(i)+"/";
                    }
                    // A non-empty join always ends with "/", so this substring removes only that
                    // last separator. An empty list leaves goalText empty and the view stays
                    // cleared.
                    if(goalText.length()>0){
                        helper.setText(R.id.dy_item2_center_tv4,"约会期望："+goalText.substring(0,goalText.length()-1));
                    }
                }

                // Only is_stop equal to 1 shows the ended image and text; any other value shows
                // the sign-up state. Both branches set both image and text, so a recycled holder
                // cannot mix the two states.
                if(item.getIs_stop()==1){
                    helper.setImageResource(R.id.dynamic_rv_item2_baoming_img,R.drawable.dy_bm_pic222);
                    helper.setText(R.id.dy_item2_bm_layout123,"已结束");
                }else {
                    helper.setImageResource(R.id.dynamic_rv_item2_baoming_img,R.drawable.dy_bm_pic);
                    helper.setText(R.id.dy_item2_bm_layout123,"我要报名");
                }
                // A count of zero or less hides the sign-up count view. Its listener is still
                // attached below, but the view cannot be tapped while it is gone.
                if(item.getDue_num()<=0){
                    helper.setGone(R.id.dy_item2_bm_num_tv,false);
                }else {
                    helper.setGone(R.id.dy_item2_bm_num_tv,true);
                    helper.setText(R.id.dy_item2_bm_num_tv,"报名人数("+item.getDue_num()+")");
                }

                String state2=item.getStatus();
                if(!TextUtils.isEmpty(state2)){
                    helper.setGone(R.id.dy_namic_item1_status_tv,true);
                    helper.setText(R.id.dy_namic_item1_status_tv,state2);
                }else {
                    helper.setGone(R.id.dy_namic_item1_status_tv,false);
                }

                ImageView imgIcon2=helper.getView(R.id.dy_rv_item2_img);
                // Here gender sets only the small icon; unlike type 0, the avatar placeholder
                // below is always the male one.
                String head2=""+item.getGender();
                if("0".equals(head2)){
                    helper.setImageResource(R.id.dy_item2_top_img,R.drawable.dy_pic2);
                }else if("1".equals(head2)){
                    helper.setImageResource(R.id.dy_item2_top_img,R.drawable.dy_pic3);
                }else{
                    helper.setImageDrawable(R.id.dy_item2_top_img,null);
                }
                GlideUtils.loadCircle998(mContext,imgIcon2,""+item.getAvatar(),3,R.drawable.moren_nan);

                // Type 1 uses its own codes: 999 for the comment area, 1 for sign-up, 2 for the
                // sign-up count, 4 for more, 66 for the avatar and detail views, and 929 for the
                // whole row.
                helper.getView(R.id.huodong_pinglun_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,999,layoutPos);
                        }
                    }
                });
                helper.getView(R.id.dy_item2_bm_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,1,layoutPos);
                        }
                    }
                });
                //点报名人数
                helper.getView(R.id.dy_item2_bm_num_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,2,layoutPos);
                        }
                    }
                });
                helper.getView(R.id.dy_rv_item2_more_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,4,layoutPos);
                        }
                    }
                });
                helper.getView(R.id.dy_rv_item2_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,66,layoutPos);
                        }
                    }
                });
                helper.getView(R.id.huodong_goto_des).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,66,layoutPos);
                        }
                    }
                });

                helper.getView(R.id.dynamic_topxiang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,66,layoutPos);
                        }
                    }
                });

                //点击整体
                helper.getView(R.id.dy_namic_rv_item2_layout91).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null){
                            mItemClickListener.onItemClick(v,item,929,layoutPos);
                        }
                    }
                });


                // Same selected-row rule as type 0 (liked icon, thumb_num + 1), but the tap
                // reports 333.
                if(position==layoutPos){
                    helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic2);
                    int zan666=item.getThumb_num()+1;
                    helper.setText(R.id.dy_rv_item2_dianzan_tv,""+zan666);
                    helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mItemClickListener!=null){
                                mItemClickListener.onItemClick(v,item,333,layoutPos);
                            }
                        }
                    });
                }else {
                    // Same search as type 0, with codes 333 for liked and 3 for not liked. Lists
                    // [7, 12] and [12, 7] with user "12" both end liked: the match either comes
                    // last or breaks the loop at index 0.
                    String str666;
                    List<Integer> zanList=item.getThumb_list();
                    String userId=""+SharedPrefsUtils.getValue("UserId30");
                    if(zanList!=null && zanList.size()>0){
                        for(int i=0;i<zanList.size();i++){
                            str666=""+zanList.get(i);
                            if(userId.equals(str666)){//当前用户已点赞
                                helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic2);
                                helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener!=null){
                                            mItemClickListener.onItemClick(v,item,333,layoutPos);
                                        }
                                    }
                                });
                                break;
                            }else {
                                helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic1);
                                helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener!=null){
                                            mItemClickListener.onItemClick(v,item,3,layoutPos);
                                        }
                                    }
                                });
                            }
                        }
                    }else {
                        helper.setImageResource(R.id.dy_rv_item2_dianzan_img,R.drawable.dy_dz_pic1);
                        helper.getView(R.id.dynamic_rv_zan_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mItemClickListener!=null){
                                    mItemClickListener.onItemClick(v,item,3,layoutPos);
                                }
                            }
                        });
                    }
                    if(item.getThumb_num()>0){
                        helper.setText(R.id.dy_rv_item2_dianzan_tv,""+item.getThumb_num());
                    }else {
                        helper.setText(R.id.dy_rv_item2_dianzan_tv,"点赞");
                    }
                }

                // The same "0" text rule as type 0 applies to the comment count.
                String com=""+item.getComment_num();
                if("0".equals(com)){
                    helper.setText(R.id.dy_rv_item2_pinglun_tv,"评论");
                }else {
                    helper.setText(R.id.dy_rv_item2_pinglun_tv,""+com);
                }

                LinearLayout imgGroup1=helper.getView(R.id.dy_namic_item2_img_linlayout);
                ImageView imgItem11=helper.getView(R.id.dy_rv_item2_pic_img1);
                ImageView imgItem22=helper.getView(R.id.dy_rv_item2_pic_img2);
                ImageView imgItem33=helper.getView(R.id.dy_rv_item2_pic_img3);
                List<String> imgList1=item.getImg();

                // Same three-slot fill as type 0, but taps on the first, second and third picture
                // report 5, 6 and 7.
                if(imgList1 !=null && imgList1.size()>0){
                    AppUtils.setMyViewIsVisibity(imgGroup1);
                    String imgItem;
                    for (int i=0;i<imgList1.size();i++){
                        if(imgList1.size()>0){
                            if(i==0){
                                imgItem=""+imgList1.get(i);
                                AppUtils.setMyViewIsVisibity(imgItem11);
                                GlideUtils.loadCricleByUrl4(mContext,imgItem11,""+imgItem,3,R.drawable.zhanwei3);
                                helper.getView(R.id.dy_rv_item2_pic_img1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener !=null){
                                            mItemClickListener.onItemClick(v,item,5,layoutPos);
                                        }
                                    }
                                });
                            }
                        }else {
                            AppUtils.setMyViewIsInVisibity(imgItem11);
                        }

                        if(imgList1.size()>1){
                            if(i==1){
                                imgItem=""+imgList1.get(i);
                                AppUtils.setMyViewIsVisibity(imgItem22);
                                GlideUtils.loadCricleByUrl4(mContext,imgItem22,""+imgItem,3,R.drawable.zhanwei3);
                                helper.getView(R.id.dy_rv_item2_pic_img2).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener !=null){
                                            mItemClickListener.onItemClick(v,item,6,layoutPos);
                                        }
                                    }
                                });
                            }
                        }else{
                            AppUtils.setMyViewIsInVisibity(imgItem22);
                        }

                        if(imgList1.size()>2){
                            if(i==2){
                                imgItem=""+imgList1.get(i);
                                AppUtils.setMyViewIsVisibity(imgItem33);
                                GlideUtils.loadCricleByUrl4(mContext,imgItem33,""+imgItem,3,R.drawable.zhanwei3);
                                helper.getView(R.id.dy_rv_item2_pic_img3).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(mItemClickListener !=null){
                                            mItemClickListener.onItemClick(v,item,7,layoutPos);
                                        }
                                    }
                                });
                            }
                        }else{
                            AppUtils.setMyViewIsInVisibity(imgItem33);
                        }

                    }
                }else {
                    // A null or empty picture list hides the whole picture row.
                    AppUtils.setMyViewIsGone(imgGroup1);
                }
                break;
            default:
                break;
        }
    }
    //条目内各控件的点击回调，state区分被点击的控件
    public interface IconMyViewClickListener {
        /**
         * state carries the code of the tapped control, and pos is the layout position read when
         * the row was bound. pos can differ from the current position if rows moved without being
         * rebound.
         */
        void onItemClick(View v, FollowListEntity.DataBean item, int state, int pos);
    }
    /**
     * Replaces any earlier listener; passing null makes every tap do nothing.
     */
    public void setMyIconItemClickListener(FollowRvAdapter.IconMyViewClickListener listener) {
        this.mItemClickListener = listener;
    }
}
