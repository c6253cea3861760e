/*
 * Binds square feed entries into one of two row layouts, chosen by item type: type 0 rows show a
 * post with its like count, comment count, text and up to three images. Type 1 rows add event
 * details: sign-up count, category, city, time, target dates, and a sign-up button whose label
 * depends on the stop state and on whether the stored user id matches the poster. Each bind builds
 * a fresh nested image grid, and taps on its images go to the listener set through
 * setMyImgItemClickListener, tagged 1 for type 0 and 2 for type 1. Taps on other child views go
 * through the base adapter's child click mechanism, registered with addOnClickListener.
 * setSelectOK stores a position and a flag, then rebinds just that row.
 */
package com.lorriza.maskparty.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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

/**
 * Each DataBean supplies its item type to the multi-item base; only types 0 and 1 are registered
 * in the constructor, and only those are bound in convert.
 */
public class MySquareAdapter extends BaseMultiItemQuickAdapter<SquareInfoBean.DataBean, BaseViewHolder> {

    /**
     * Receives taps on the nested image grids; it stays null until setMyImgItemClickListener is
     * called, and while it is null the taps are dropped.
     */
    private ImgMyViewClickListener mItemClickListener;

    /**
     * These start at -1 until setSelectOK stores a position and a flag.
     */
    private int dtpostion = -1;
    private int hdpostion = -1;

    private int flag = -1;

    public MySquareAdapter(List<SquareInfoBean.DataBean> data) {
        super(data);
        // 0: 动态, 1: 活动
        addItemType(0, R.layout.square_top_rv_item1);
        addItemType(1, R.layout.square_top_rv_item2);
    }

    /**
     * Writes the given position into both position fields along with the flag, then calls
     * notifyItemChanged so only that row is rebound through convert.
     */
    public void setSelectOK(int hdpostion, int flag) {
        LogUtils.logd("下标：" + hdpostion + "   " + flag);
        this.dtpostion = hdpostion;
        this.hdpostion = hdpostion;
        this.flag = flag;
        notifyItemChanged(hdpostion);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, SquareInfoBean.DataBean item) {
        // The view type is the one registered for this item in the constructor; any other value
        // falls to default and leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 0:
                final int thumb_num = item.getThumb_num();
                final int pos = holder.getLayoutPosition();
                // A count of zero or below shows as "0", so a negative count never reaches the
                // screen.
                if (thumb_num > 0) {
                    holder.setText(R.id.square_top_rv_item_dianzan_tv, "" + thumb_num);
                } else {
                    holder.setText(R.id.square_top_rv_item_dianzan_tv, "0");
                }

                // Only is_thumb == 1 gets the highlighted color and the liked icon. Both branches
                // set the color and the icon, so a recycled holder never keeps the previous row's
                // look.
                if (item.getIs_thumb() == 1) {
                    holder.setTextColor(R.id.square_top_rv_item_dianzan_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    holder.setImageResource(R.id.square_top_rv_item_dianzan_img, R.drawable.square_class_pic5);
                } else {
                    holder.setTextColor(R.id.square_top_rv_item_dianzan_tv, mContext.getResources().getColor(R.color.color_90_FF000000));
                    holder.setImageResource(R.id.square_top_rv_item_dianzan_img, R.drawable.square_class_pic6);
                }


                // One check drives the text, the color and the icon: 5 shows "5" in the highlight
                // color with the filled icon, while 0 or less shows "0" in the plain color.
                final int pinglun_num = item.getComment_num();
                if (pinglun_num > 0) {
                    holder.setText(R.id.square_top_rv_item_pinglun_tv, pinglun_num + "");
                    holder.setTextColor(R.id.square_top_rv_item_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    holder.setImageResource(R.id.square_top_rv_item_pinglun_img, R.drawable.square_class_pic7);
                } else {
                    holder.setText(R.id.square_top_rv_item_pinglun_tv, "0");
                    holder.setTextColor(R.id.square_top_rv_item_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FF000000));
                    holder.setImageResource(R.id.square_top_rv_item_pinglun_img, R.drawable.square_class_pic8);
                }



                // Appending "" turns a null name or time into the text "null" instead of passing
                // null to setText.
                holder.setText(R.id.square_top_rv_item_tv1, item.getUsername() + "");
                holder.setText(R.id.square_top_rv_item_tv2, item.getCreated_at() + "");

                // A null des counts as empty, so the view hides when des is null or "".
                String content = item.getDes() == null ? "" : item.getDes() + "";
                // setGone(id, true) makes the view visible and false makes it gone, so the content
                // view shows only when there is non-empty text.
                if (!TextUtils.isEmpty(content)) {
                    holder.setGone(R.id.square_top_rv_item_content_tv, true);
                    holder.setText(R.id.square_top_rv_item_content_tv, content + "");
                } else {
                    holder.setGone(R.id.square_top_rv_item_content_tv, false);
                }

                List<SquareInfoBean.DataBean.ImgBean> imgs = item.getImg();
                // The image strip is shown only when at least one image exists; a null list and an
                // empty list both hide it.
                if (imgs != null && imgs.size() > 0){
                    holder.setGone(R.id.dy_namic_item_img_linlayout,true);
                }else{
                    holder.setGone(R.id.dy_namic_item_img_linlayout,false);
                }
                // subList is a view over the item's own list, not a copy; with five images, only
                // indexes 0 to 2 are read below.
                if (imgs != null && imgs.size() > 3) {
                    imgs = imgs.subList(0, 3);
                }  //只取最多的3个图片显示

                List<String> imgList = new ArrayList<>();
                // The null check in the loop condition turns a null image list into an empty URL
                // list; a null url becomes the text "null".
                for (int i = 0; imgs != null && i < imgs.size(); i++) {
                    imgList.add(imgs.get(i).getUrl() + "");
                }
                RecyclerView recyclerView = holder.getView(R.id.dy_namic_item_img_rv);

                int spanCount = 3; // 3 columns
                // Decorations stay on the nested RecyclerView when its holder is recycled, so one
                // is added only on the first bind; without this check, each rebind would stack
                // another spacing decoration.
                if (recyclerView.getItemDecorationCount() == 0) {
                    int spacing = 20; // 20px
                    boolean includeEdge = false;
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
                }

                // A new adapter and layout manager replace those left on a recycled holder, so the
                // grid always shows this item's URLs.
                GlideImgRvAdapter glideAdapter = new GlideImgRvAdapter(imgList);
                // The span of 3 matches the spanCount given to the decoration above.
                MyRecyclerViewGlideLayoutManager manager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
                manager.setScrollEnabled(false);
                manager.setOrientation(OrientationHelper.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(glideAdapter);
                ImageView imageView = holder.getView(R.id.square_top_rv_item_img);
                GlideUtils.loadCricle(mContext, imageView, item.getAvatar() + "", R.drawable.moren_nv2);

                String status = item.getStatus() + "";
                // The badge shows only for a status of exactly "已认证" or lowercase "vip"; a null
                // status becomes "null" and hides it.
                if ("已认证".equals(status) || "vip".equals(status)) {
                    holder.setGone(R.id.square_top_rv_item_isvip_img, true);
                } else {
                    holder.setGone(R.id.square_top_rv_item_isvip_img, false);
                }
                // Gender "0" picks one icon pair, and any other value, including null, picks the
                // other; the badge image is set even when the badge is hidden.
                if ("0".equals(item.getGender() + "")) {
                    holder.setImageResource(R.id.square_top_rv_item_isvip_img, R.drawable.main_new_pic9);
                    holder.setImageResource(R.id.square_top_rv_item_sex_m_mg, R.drawable.gc_pic1);

                } else {
                    holder.setImageResource(R.id.square_top_rv_item_isvip_img, R.drawable.main_new_pic8);
                    holder.setImageResource(R.id.square_top_rv_item_sex_m_mg, R.drawable.gc_pic2);

                }
                // These child ids are reported through the base adapter's child click listener;
                // registration repeats on each bind, so recycled holders stay clickable.
                holder.addOnClickListener(R.id.square_item1_zan_bm_layout,R.id.square_rv_dt_pinglun_layout, R.id.square_top_rv_item_more_img,R.id.dy_namic_rv_item_layout99,R.id.square_top_rv_item_img);
                final SquareInfoBean.DataBean finalItem5 = item;
                // Reports the tapped index within the grid (0 to 2) with layout type 1; finalItem5
                // holds this bind's item, so the callback reports the entry this grid was built
                // for.
                glideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(view, finalItem5, i, 1);
                        }
                    }
                });
                break;
            case 1:
                int aa = holder.getLayoutPosition();
                // Uses the same count and like rules as type 0, applied to the type 1 view ids.
                int hd_thumb_num = item.getThumb_num();
                if (hd_thumb_num > 0) {
                    holder.setText(R.id.square_rv_item2_dianzan_tv, hd_thumb_num + "");
                } else {
                    holder.setText(R.id.square_rv_item2_dianzan_tv, "0");
                }

                if (item.getIs_thumb() == 1) {
                    holder.setTextColor(R.id.square_rv_item2_dianzan_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    holder.setImageResource(R.id.square_rv_item2_dianzan_img, R.drawable.square_class_pic5);          } else {
                    holder.setTextColor(R.id.square_rv_item2_dianzan_tv, mContext.getResources().getColor(R.color.color_90_FF000000));
                    holder.setImageResource(R.id.square_rv_item2_dianzan_img, R.drawable.square_class_pic6);

                }


                // The count sits inside a fixed label: 4 gives "报名人数(4)", and zero or below gives
                // "报名人数(0)".
                int bm_num = item.getDue_num();
                if (bm_num > 0) {
                    holder.setText(R.id.square_top_rv2_item_bm_num_tv, "报名人数(" + bm_num + ")");
                } else {
                    holder.setText(R.id.square_top_rv2_item_bm_num_tv, "报名人数(0)");
                }

                int hd_pinglun_num = item.getComment_num();
                if (hd_pinglun_num > 0) {
                    holder.setText(R.id.square_rv_item2_pinglun_tv, hd_pinglun_num + "");
                    holder.setTextColor(R.id.square_rv_item2_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    holder.setImageResource(R.id.square_top_rv_item2_pinglun_img, R.drawable.square_class_pic7);           } else {
                    holder.setText(R.id.square_rv_item2_pinglun_tv, "0");
                    holder.setTextColor(R.id.square_rv_item2_pinglun_tv, mContext.getResources().getColor(R.color.color_90_FF000000));
                    holder.setImageResource(R.id.square_top_rv_item2_pinglun_img, R.drawable.square_class_pic8);
                }


                holder.setText(R.id.square_rv_item2_tv1, item.getUsername() + "");
                holder.setText(R.id.square_rv_item2_tv2, item.getCreated_at() + "");

                String hd_content = item.getDes() == null ? "" : item.getDes() + "";
                if (!TextUtils.isEmpty(hd_content)) {
                    holder.setGone(R.id.dy_namic_rv_item2_content_tv, true);
                    holder.setText(R.id.dy_namic_rv_item2_content_tv, hd_content + "");
                } else {
                    holder.setGone(R.id.dy_namic_rv_item2_content_tv, false);
                }

                // Image handling mirrors type 0: the strip is hidden when there are no images, at
                // most three URLs are used, one decoration is added once, and a fresh nested
                // adapter is built on each bind.
                List<SquareInfoBean.DataBean.ImgBean> hd_imgs = item.getImg();

                if (hd_imgs != null && hd_imgs.size() > 0){
                    holder.setGone(R.id.dy_namic_item2_img_linlayout,true);
                }else{
                    holder.setGone(R.id.dy_namic_item2_img_linlayout,false);

                }
                if (hd_imgs != null && hd_imgs.size() > 3) {
                    hd_imgs = hd_imgs.subList(0, 3);
                }  //只取最多的3个图片显示

                List<String> hdimgList = new ArrayList<>();
                for (int i = 0; hd_imgs != null && i < hd_imgs.size(); i++) {
                    hdimgList.add(hd_imgs.get(i).getUrl() + "");
                }
                RecyclerView hdrecyclerView = holder.getView(R.id.dy_namic_item2_img_rv);

                int hdspanCount = 3; // 3 columns
                if (hdrecyclerView.getItemDecorationCount() == 0) {
                    int hdspacing = 20; // 20px
                    boolean hdincludeEdge = false;
                    hdrecyclerView.addItemDecoration(new GridSpacingItemDecoration(hdspanCount, hdspacing, hdincludeEdge));
                }
                GlideImgRvAdapter hdglideAdapter = new GlideImgRvAdapter(hdimgList);
                MyRecyclerViewGlideLayoutManager hdmanager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
                hdmanager.setScrollEnabled(false);
                hdmanager.setOrientation(OrientationHelper.VERTICAL);
                hdrecyclerView.setLayoutManager(hdmanager);
                hdrecyclerView.setAdapter(hdglideAdapter);
                ImageView hdimageView = holder.getView(R.id.square_rv_item2_img);
                GlideUtils.loadCricle(mContext, hdimageView, item.getAvatar() + "", R.drawable.moren_nv2);
                String hdstatus = item.getStatus() + "";
                if ("已认证".equals(hdstatus) || "vip".equals(hdstatus)) {
                    holder.setGone(R.id.square_top_rv_item2_isvip_img, true);
                } else {
                    holder.setGone(R.id.square_top_rv_item2_isvip_img, false);
                }
                if ("0".equals(item.getGender() + "")) {
                    holder.setImageResource(R.id.square_top_rv_item2_isvip_img, R.drawable.main_new_pic9);
                    holder.setImageResource(R.id.square_rv_item2_img_sex_m_mg, R.drawable.gc_pic1);

                } else {
                    holder.setImageResource(R.id.square_top_rv_item2_isvip_img, R.drawable.main_new_pic8);
                    holder.setImageResource(R.id.square_rv_item2_img_sex_m_mg, R.drawable.gc_pic2);

                }
                holder.setText(R.id.square_top_rv2_item_center_tv1, item.getCategory_id() + "");
                holder.setText(R.id.square_top_rv2_item_center_tv2, item.getCity() + "");
                holder.setText(R.id.square_top_rv2_item_center_tv3, item.getActivity_at() + item.getPeriod());
                // Joins the dates with "/" and then cuts off the trailing slash: ["a","b"] builds
                // "a/b/" and then "a/b". The list has at least one entry here and each entry adds
                // a slash, so the string is never empty when it is trimmed.
                List<String> dates = item.getDate_goal();
                if (dates != null && dates.size() > 0) {
                    String goal = "";
                    for (int i = 0; i < dates.size(); i++) {
                        goal = goal + dates.get(i) + "/";
                    }
                    if (!TextUtils.isEmpty(goal)) {
                        goal = goal.substring(0, goal.length() - 1);
                    }
                    holder.setText(R.id.square_top_rv2_item_center_tv4, goal + "");
                } else {
                    holder.setText(R.id.square_top_rv2_item_center_tv4, "");
                }
                // "0" and "2" both show "我要报名", and "1" shows "已结束"; any other value leaves
                // whatever text the holder had before.
                switch (item.getIs_stop() + "") {
                    case "0":
                        holder.setText(R.id.square_top_rv2_item_bm_layout123, "我要报名");
                        break;
                    case "1":
                        holder.setText(R.id.square_top_rv2_item_bm_layout123, "已结束");
                        break;
                    case "2":
                        holder.setText(R.id.square_top_rv2_item_bm_layout123, "我要报名");
                        break;
                }
                // This runs after the switch so it can override its label: when the id stored
                // under "UserId30" equals this item's user id, the button reads "结束报名" unless
                // is_stop is 1.
                String individual_id = item.getUser_id() + "";//个人的id
                if (SharedPrefsUtils.getValue("UserId30").equals(individual_id)) {
                    if (item.getIs_stop() != 1)
                        holder.setText(R.id.square_top_rv2_item_bm_layout123, "结束报名");
                }
                holder.addOnClickListener(R.id.square_rv_item2_more_img, R.id.square_rv_zan_layout, R.id.square_huodong_pinglun_layout,R.id.square_top_rv2_item_bm_layout, R.id.dy_namic_rv_item2_layout91,R.id.square_rv_item2_img);
                final SquareInfoBean.DataBean finalItem = item;
                // Taps here report layout type 2, which lets a single listener tell the two row
                // kinds apart.
                hdglideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(view, finalItem, i, 2);
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * pos is the index within the nested grid, at most 2; layoutType is 1 for type 0 rows and 2
     * for type 1 rows.
     */
    public interface ImgMyViewClickListener {
        void onItemClick(View v, SquareInfoBean.DataBean entity, int pos,int layoutType);
    }


    /**
     * The field is read when a tap happens, not at bind time, so the listener can be set or
     * replaced after rows are on screen; each call replaces the previous listener.
     */
    public void setMyImgItemClickListener(ImgMyViewClickListener listener) {
        this.mItemClickListener = listener;
    }


}
