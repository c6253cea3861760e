/*
 * Binds each activity record into a list row: like, sign-up and comment counts, the author's name,
 * avatar and badges, the description, up to three images in a nested grid, the activity details
 * and a sign-up button whose label depends on the stop state and on whether the signed-in user
 * wrote the activity. convert runs for every bind of a recycled row, so every view is set on both
 * branches to overwrite the previous record's state. Clicks on six child views go through
 * BaseQuickAdapter's child-click mechanism. Clicks on an image in the nested grid go to the
 * listener registered through setMyImgItemClickListener, with type 2.
 */
package com.lorriza.maskparty.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.base.SquareInfoBean;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;

import java.util.ArrayList;
import java.util.List;

/* 活动列表的适配器 */
public class ActivityAdapter extends BaseQuickAdapter<SquareInfoBean.DataBean, BaseViewHolder> {
    /**
     * Receives image-grid taps; it may be null, and convert checks for that before calling it.
     */
    private ImgMyViewClickListener mItemClickListener;
    private int mpostion = -1;
    private int flag = -1;

    /**
     * Stores the position and flag, then calls notifyItemChanged so that only that row is rebound
     * through convert.
     */
    public void setSelectOK(int postion, int mflag) {
        LogUtils.logd("下标：" + postion);
        this.mpostion = postion;
        this.flag = mflag;
        notifyItemChanged(postion);
    }

    /**
     * Every row inflates the same layout, so the adapter has a single view type.
     */
    public ActivityAdapter() {
        super(R.layout.square_top_rv_item2);
    }

    /**
     * All state is set on both branches of each check, because the holder may still show another
     * record's values.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final SquareInfoBean.DataBean item) {
        helper.getLayoutPosition();
        // Any count of zero or below is shown as "0". For example, -1 is rendered as "0", not
        // "-1".
        int good_sum = item.getThumb_num();
        if (good_sum > 0) {
            helper.setText(R.id.square_rv_item2_dianzan_tv, "" + good_sum);
        } else {
            helper.setText(R.id.square_rv_item2_dianzan_tv, "0");
        }
        // Only the value 1 counts as liked and gets the highlighted colour and icon. Any other
        // value gets the plain style.
        int is_good = item.getIs_thumb();
        if (is_good == 1) {
            helper.setTextColor(R.id.square_rv_item2_dianzan_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));
            helper.setImageResource(R.id.square_rv_item2_dianzan_img, R.drawable.square_class_pic5);
        } else {
            helper.setTextColor(R.id.square_rv_item2_dianzan_tv, mContext.getResources().getColor(R.color.color_90_FF000000));
            helper.setImageResource(R.id.square_rv_item2_dianzan_img, R.drawable.square_class_pic6);
        }
        // As with likes, a non-positive sign-up count is shown as "(0)" after the label.
        int mdue_number = item.getDue_num();
        if (mdue_number > 0) {
            helper.setText(R.id.square_top_rv2_item_bm_num_tv, "报名人数" + "(" + mdue_number + ")");
        } else {
            helper.setText(R.id.square_top_rv2_item_bm_num_tv, "报名人数" + "(" + 0 + ")");
        }

        // A positive comment count switches the text colour and icon to the highlighted pair as
        // well as showing the number.
        int comment_num = item.getComment_num();
        if (comment_num > 0) {
            helper.setText(R.id.square_rv_item2_pinglun_tv, "" + comment_num);
            helper.setTextColor(R.id.square_rv_item2_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));
            helper.setImageResource(R.id.square_top_rv_item2_pinglun_img, R.drawable.square_class_pic7);
        } else {
            helper.setText(R.id.square_rv_item2_pinglun_tv, "" + 0);
            helper.setTextColor(R.id.square_rv_item2_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FF000000));
            helper.setImageResource(R.id.square_top_rv_item2_pinglun_img, R.drawable.square_class_pic8);
        }
        helper.setText(R.id.square_rv_item2_tv1, item.getUsername() + "");
        helper.setText(R.id.square_rv_item2_tv2, item.getCreated_at() + "");
        // A null description becomes an empty string, so the content view is hidden instead of
        // showing "null".
        String content = item.getDes() == null ? "" : item.getDes() + "";
        if (!TextUtils.isEmpty(content)) {
            helper.setGone(R.id.dy_namic_rv_item2_content_tv, true);
            helper.setText(R.id.dy_namic_rv_item2_content_tv, content + "");
        } else {
            helper.setGone(R.id.dy_namic_rv_item2_content_tv, false);
        }
        // The image area is shown only when the list is non-null and non-empty.
        List<SquareInfoBean.DataBean.ImgBean> img = item.getImg();
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.dy_namic_item2_img_rv);
        if (img != null && img.size() > 0) {
            helper.setGone(R.id.dy_namic_item2_img_linlayout, true);
        } else {
            helper.setGone(R.id.dy_namic_item2_img_linlayout, false);
        }
        // at most three images are shown
        List<SquareInfoBean.DataBean.ImgBean> onlySixList;
        // subList returns a view of the first three entries. A list of 5 images therefore shows
        // indices 0, 1 and 2. A list of 3 or fewer is used whole, and null stays null.
        if (img != null && img.size() > 3) {
            onlySixList = img.subList(0, 3);
        } else {
            onlySixList = img;
        }
        // Each URL is prefixed with "", so a null URL becomes the string "null" instead of a null
        // entry.
        List<String> imgList_url = new ArrayList<>();
        if (onlySixList != null) {
            for (int j = 0; j < onlySixList.size(); j++) {
                imgList_url.add("" + onlySixList.get(j).getUrl());
            }
        }
        // The nested RecyclerView is reused across binds, so the spacing decoration is added only
        // the first time. Adding it on every bind would stack the spacing again each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        // A 3-column grid matches the three-image cap. Orientation 1 is RecyclerView's vertical
        // constant.
        MyRecyclerViewGlideLayoutManager gridlayoutManager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        gridlayoutManager.setScrollEnabled(false);
        gridlayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(gridlayoutManager);
        // A fresh image adapter is created on every bind, so the click listener below always
        // captures the current item.
        GlideImgRvAdapter glideImgRvAdapter = new GlideImgRvAdapter(imgList_url);
        recyclerView.setAdapter(glideImgRvAdapter);

        ImageView header_img = helper.getView(R.id.square_rv_item2_img);
        GlideUtils.loadCricle(mContext, header_img, "" + item.getAvatar(), R.drawable.moren_nv2);

        //是否vip
        String isvip = "" + item.getStatus();
        // The badge is visible only for the status strings "已认证" or "vip". Any other value,
        // including null (which becomes "null"), hides it.
        if ("已认证".equals(isvip) || "vip".equals(isvip)) {
            helper.setGone(R.id.square_top_rv_item2_isvip_img, true);
        } else {
            helper.setGone(R.id.square_top_rv_item2_isvip_img, false);
        }
        // Gender "0" picks one pair of badge and sex icons, and every other value picks the other
        // pair. The badge image is set even when the badge is hidden.
        if ("0".equals("" + item.getGender())) {
            helper.setImageResource(R.id.square_top_rv_item2_isvip_img, R.drawable.main_new_pic9);
            helper.setImageResource(R.id.square_rv_item2_img_sex_m_mg, R.drawable.gc_pic1);
        } else {
            helper.setImageResource(R.id.square_top_rv_item2_isvip_img, R.drawable.main_new_pic8);
            helper.setImageResource(R.id.square_rv_item2_img_sex_m_mg, R.drawable.gc_pic2);
        }
        helper.setText(R.id.square_top_rv2_item_center_tv1, item.getCategory_id() + "");
        helper.setText(R.id.square_top_rv2_item_center_tv2, item.getCity() + "");
        // The activity time and period are joined with no separator.
        helper.setText(R.id.square_top_rv2_item_center_tv3, item.getActivity_at() + item.getPeriod());

        // The goals are joined with "/" and the trailing slash is cut off. For example, ["a","b"]
        // builds "a/b/" and then "a/b". A null or empty list clears the text.
        List<String> targettag = item.getDate_goal();
        if (targettag != null && targettag.size() > 0) {
            String tv4 = "";
            for (int i = 0; i < targettag.size(); i++) {
                tv4 = tv4 + targettag.get(i) + "/";
            }
            if (!TextUtils.isEmpty(tv4)) {
                tv4 = tv4.substring(0, tv4.length() - 1);
            }
            helper.setText(R.id.square_top_rv2_item_center_tv4, tv4 + "");
        } else {
            helper.setText(R.id.square_top_rv2_item_center_tv4, "");
        }
        int is_stop = -1;//状态
        // The stop value is matched as a string, so it works whatever type the getter returns. A
        // value other than "0", "1" or "2" leaves is_stop at -1, and the next switch then sets no
        // button text.
        switch ("" + item.getIs_stop()) {
            case "0":
                is_stop = 0;
                break;
            case "1":
                is_stop = 1;
                break;
            case "2":
                is_stop = 2;
                break;
        }
        // States 0 and 2 both show the sign-up label, and only state 1 shows the ended label.
        switch (is_stop) {
            case 0:
                helper.setText(R.id.square_top_rv2_item_bm_layout123, "我要报名");
                break;
            case 1:
                helper.setText(R.id.square_top_rv2_item_bm_layout123, "已结束");
                break;
            case 2:
                helper.setText(R.id.square_top_rv2_item_bm_layout123, "我要报名");
                break;
        }
        //作者id
        String authorId = "" + item.getUser_id();
        //登录后的用户id
        String myId = "" + SharedPrefsUtils.getValue("UserId30");
        // This check runs after the switch, so for the author's own activity it replaces the label
        // with "结束报名" unless the activity has already ended (state 1).
        if (myId.equals(authorId) && item.getIs_stop() != 1) {
            helper.setText(R.id.square_top_rv2_item_bm_layout123, "结束报名");
        }

        // These child views report taps through the adapter's child-click listener, not through
        // mItemClickListener.
        helper.addOnClickListener(R.id.square_rv_item2_more_img,
                R.id.square_rv_zan_layout, R.id.square_huodong_pinglun_layout, R.id.square_top_rv2_item_bm_layout,
                R.id.square_rv_item2_img, R.id.dy_namic_rv_item2_layout91);

        // The position passed on is the index within the nested image grid, not the row's
        // position. The value 2 marks the tap as coming from an image.
        glideImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, item, position, 2);
                }
            }
        });
    }

    /**
     * The listener can be replaced at any time, and rows bound later call whichever listener is
     * set when the tap happens.
     */
    public void setMyImgItemClickListener(ImgMyViewClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * type tells the receiver which control raised the tap. In this adapter only 2, an image tap,
     * is sent.
     */
    public interface ImgMyViewClickListener {
        void onItemClick(View view, SquareInfoBean.DataBean item, int position, int type);
    }
}
