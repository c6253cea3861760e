/*
 * Binds groups of user records into the rows of a RecyclerView: each adapter item is a list of
 * MainListEntity.DataBean, and one main_rv_item row shows up to five of them in fixed slots fy1
 * through fy5. convert reads the group size, reveals that many slots and fills each one with a
 * Glide-loaded avatar, a name, a distance, a badge driven by the status text and an online or
 * offline label. Each slot also gets a click listener that reads the matching entry's user id at
 * click time. That id and the slot number go to the single IconMyViewClickListener stored by
 * setMyIconItemClickListener, which may be registered before or after rows are bound.
 */
package com.lorriza.maskparty.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.MainListEntity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;

import java.util.List;

/**
 * The item type is a whole group rather than a single user, so the caller must split its data into
 * chunks; each chunk becomes one row, and only chunk sizes 1 through 5 get their slots filled.
 */
public class MainOneRvAdapter extends BaseQuickAdapter<List<MainListEntity.DataBean>, BaseViewHolder> {
    /**
     * Every group, whatever its size, inflates the same main_rv_item layout; the differences
     * between sizes come only from which slots convert shows or hides.
     */
    public MainOneRvAdapter() {
        super(R.layout.main_rv_item);
    }

    /**
     * Called by BaseQuickAdapter for each bound row, including recycled rows that still hold views
     * from an earlier group. Each size branch rewrites every field of the slots it shows, while
     * slots past the group size are only handed to the hiding helper and are not cleared. For a
     * group of 3, slots 1–3 get fresh avatars, names, distances, badges and status, and slots 4
     * and 5 keep whatever an earlier group wrote into them.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final List<MainListEntity.DataBean> data) {
        helper.getLayoutPosition();
        LinearLayout layout1 = helper.getView(R.id.main_rv_layout1);
        LinearLayout layout2 = helper.getView(R.id.main_rv_layout2);
        // Slot containers in display order: fyN shows the entry at index N−1 of the group and is
        // the view that receives that slot's click listener.
        FrameLayout fy1 = helper.getView(R.id.main_rv_item_fy1);
        FrameLayout fy2 = helper.getView(R.id.main_rv_item_fy2);
        FrameLayout fy3 = helper.getView(R.id.main_rv_item_fy3);
        FrameLayout fy4 = helper.getView(R.id.main_rv_item_fy4);
        FrameLayout fy5 = helper.getView(R.id.main_rv_item_fy5);
        // Avatar targets for slots 1 to 5; their resource ids follow no single pattern
        // (layout1_img1, layout_img2, layout_img3, layout1_img4, layout1_img5), so match them by
        // slot number when editing.
        ImageView img1 = helper.getView(R.id.main_rv_layout1_img1);
        ImageView img2 = helper.getView(R.id.main_rv_layout_img2);
        ImageView img3 = helper.getView(R.id.main_rv_layout_img3);
        ImageView img4 = helper.getView(R.id.main_rv_layout1_img4);
        ImageView img5 = helper.getView(R.id.main_rv_layout1_img5);
        // The group size selects exactly one branch below. A size of 0 or above 5 matches none, so
        // no slot is shown, hidden or filled, and the row keeps the state it had before being
        // recycled.
        int sv = data.size();
        // Logs the size of every bound group, which helps trace why a row shows fewer slots than
        // expected.
        LogUtils.logd("sv大小:"+sv);
        // Full group: all five slots are filled, slots 1–3 from indices 0–2 and slots 4–5 from
        // indices 3–4 through the layout2 ids.
        if(sv == 5){
            // The first sv slots are passed to AppUtils.setMyViewIsVisibity and any remaining ones
            // to setMyViewIsGone; in this branch all five go to the former.
            AppUtils.setMyViewIsVisibity(fy1);
            AppUtils.setMyViewIsVisibity(fy2);
            AppUtils.setMyViewIsVisibity(fy3);
            AppUtils.setMyViewIsVisibity(fy4);
            AppUtils.setMyViewIsVisibity(fy5);
            // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE. The
            // separator is therefore shown only for groups of 4 or 5, the sizes that reach slots 4
            // and 5.
            helper.setGone(R.id.main_rv_fenge_view,true);
            // The avatar string is built as "" + getAvatar(), so a null avatar becomes the text
            // "null". Glide shows the slot's placeholder drawable while the load runs.
            // Placeholders differ by slot and by branch: slot 1 starts as moren_nv2 here but as
            // zhanwei3 in every smaller group.
            Glide.with(mContext)
                    .load(""+data.get(0).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.moren_nv2))
                    .into(img1);
            Glide.with(mContext)
                    .load(""+data.get(1).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img2);
            Glide.with(mContext)
                    .load(""+data.get(2).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei1))
                    .into(img3);
            Glide.with(mContext)
                    .load(""+data.get(3).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img4);
            Glide.with(mContext)
                    .load(""+data.get(4).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei4))
                    .into(img5);
            // Names and distances are also prefixed with an empty string, so a null value is shown
            // as the literal text "null" and a non-string value as its String.valueOf text.
            helper.setText(R.id.main_rv_layout_name_tv1,""+data.get(0).getUsername());
            helper.setText(R.id.main_rv_layout_name_tv2,""+data.get(1).getUsername());
            helper.setText(R.id.main_rv_layout_name_tv3,""+data.get(2).getUsername());
            // Slots 4 and 5 write to the layout2 text ids, tv2 and tv22 for names and tv3 and tv33
            // for distances, rather than to name_tv or juli_tv ids.
            helper.setText(R.id.main_rv_layout2_tv2,""+data.get(3).getUsername());
            helper.setText(R.id.main_rv_layout2_tv22,""+data.get(4).getUsername());
            helper.setText(R.id.main_rv_layout_juli_tv1,""+data.get(0).getDistance());
            helper.setText(R.id.main_rv_layout_juli_tv2,""+data.get(1).getDistance());
            helper.setText(R.id.main_rv_layout_juli_tv3,""+data.get(2).getDistance());
            helper.setText(R.id.main_rv_layout2_tv3,""+data.get(3).getDistance());
            helper.setText(R.id.main_rv_layout2_tv33,""+data.get(4).getDistance());
            // The badge is shown only when the status text equals the literal 已认证 exactly; any
            // other value hides it, including null, which becomes "null". Because both outcomes
            // set visibility, a shown slot never keeps a badge left over from a recycled group.
            if("已认证".equals(""+data.get(0).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img1,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img1,false);
            }
            if("已认证".equals(""+data.get(1).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img2,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img2,false);
            }
            if("已认证".equals(""+data.get(2).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img3,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img3,false);
            }
            // The badges of slots 4 and 5 use the layout2_img12 and layout2_img22 ids.
            if("已认证".equals(""+data.get(3).getStatus())){
                helper.setGone(R.id.main_rv_layout2_img12,true);
            }else{
                helper.setGone(R.id.main_rv_layout2_img12,false);
            }
            if("已认证".equals(""+data.get(4).getStatus())){
                helper.setGone(R.id.main_rv_layout2_img22,true);
            }else{
                helper.setGone(R.id.main_rv_layout2_img22,false);
            }
            // Only the text "0" counts as offline and gets the grey color_9e9e9e label with
            // main_zaixian_bg2. Every other value, null included, is treated as online and gets
            // the green color_59cd50 label with main_zaixian_bg.
            if("0".equals(""+data.get(0).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"离线");
                // The color is looked up from the context's resources on every bind rather than
                // cached.
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg);
            }
            if("0".equals(""+data.get(1).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv2,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv2,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img2,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv2,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv2,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img2,R.drawable.main_zaixian_bg);
            }
            if("0".equals(""+data.get(2).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv3,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv3,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img3,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv3,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv3,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img3,R.drawable.main_zaixian_bg);
            }

            // Slot 4's status label uses layout2_tv1 while its indicator image uses zaixian_img4;
            // slot 5 pairs layout2_tv11 with zaixian_img5.
            if("0".equals(""+data.get(3).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout2_tv1,"离线");
                helper.setTextColor(R.id.main_rv_layout2_tv1,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img4,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout2_tv1,"在线");
                helper.setTextColor(R.id.main_rv_layout2_tv1,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img4,R.drawable.main_zaixian_bg);
            }

            if("0".equals(""+data.get(4).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout2_tv11,"离线");
                helper.setTextColor(R.id.main_rv_layout2_tv11,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img5,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout2_tv11,"在线");
                helper.setTextColor(R.id.main_rv_layout2_tv11,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img5,R.drawable.main_zaixian_bg);
            }
        }else if(sv ==1){
            // Single entry: only slot 1 is filled, and it uses the zhanwei3 placeholder where the
            // full group uses moren_nv2.
            AppUtils.setMyViewIsVisibity(fy1);
            // Slots 2–5 go to setMyViewIsGone; text and images left in them by a larger recycled
            // group remain set on those views.
            AppUtils.setMyViewIsGone(fy2);
            AppUtils.setMyViewIsGone(fy3);
            AppUtils.setMyViewIsGone(fy4);
            AppUtils.setMyViewIsGone(fy5);
            helper.setGone(R.id.main_rv_fenge_view,false);
            Glide.with(mContext)
                    .load(""+data.get(0).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img1);
            helper.setText(R.id.main_rv_layout_name_tv1,""+data.get(0).getUsername());
            if("已认证".equals(""+data.get(0).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img1,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img1,false);
            }
            if("0".equals(""+data.get(0).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg);
            }
            // Distance is written last here. Order within a branch does not matter, because each
            // call targets a different view.
            helper.setText(R.id.main_rv_layout_juli_tv1,""+data.get(0).getDistance());
        }else if(sv ==2){
            // Two entries: slots 1 and 2 are filled. The separator call comes after the text calls
            // here, which makes no difference because it touches a separate view.
            AppUtils.setMyViewIsVisibity(fy1);
            AppUtils.setMyViewIsVisibity(fy2);
            AppUtils.setMyViewIsGone(fy3);
            AppUtils.setMyViewIsGone(fy4);
            AppUtils.setMyViewIsGone(fy5);
            Glide.with(mContext)
                    .load(""+data.get(0).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img1);
            Glide.with(mContext)
                    .load(""+data.get(1).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img2);
            helper.setText(R.id.main_rv_layout_name_tv1,""+data.get(0).getUsername());
            helper.setText(R.id.main_rv_layout_name_tv2,""+data.get(1).getUsername());

            helper.setText(R.id.main_rv_layout_juli_tv1,""+data.get(0).getDistance());
            helper.setText(R.id.main_rv_layout_juli_tv2,""+data.get(1).getDistance());
            helper.setGone(R.id.main_rv_fenge_view,false);
            if("已认证".equals(""+data.get(0).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img1,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img1,false);
            }
            if("已认证".equals(""+data.get(1).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img2,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img2,false);
            }
            if("0".equals(""+data.get(0).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg);
            }
            if("0".equals(""+data.get(1).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv2,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv2,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img2,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv2,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv2,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img2,R.drawable.main_zaixian_bg);
            }
        }else if(sv ==3){
            // Three entries fill slots 1–3 and leave the separator hidden, as with one or two
            // entries.
            AppUtils.setMyViewIsVisibity(fy1);
            AppUtils.setMyViewIsVisibity(fy2);
            AppUtils.setMyViewIsVisibity(fy3);
            AppUtils.setMyViewIsGone(fy4);
            AppUtils.setMyViewIsGone(fy5);
            helper.setGone(R.id.main_rv_fenge_view,false);
            Glide.with(mContext)
                    .load(""+data.get(0).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img1);
            Glide.with(mContext)
                    .load(""+data.get(1).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img2);
            // Slot 3 starts from the zhanwei1 placeholder in the three-, four- and five-entry
            // branches alike.
            Glide.with(mContext)
                    .load(""+data.get(2).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei1))
                    .into(img3);
            helper.setText(R.id.main_rv_layout_juli_tv1,""+data.get(0).getDistance());
            helper.setText(R.id.main_rv_layout_juli_tv2,""+data.get(1).getDistance());
            helper.setText(R.id.main_rv_layout_juli_tv3,""+data.get(2).getDistance());
            helper.setText(R.id.main_rv_layout_name_tv1,""+data.get(0).getUsername());
            helper.setText(R.id.main_rv_layout_name_tv2,""+data.get(1).getUsername());
            helper.setText(R.id.main_rv_layout_name_tv3,""+data.get(2).getUsername());
            if("已认证".equals(""+data.get(0).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img1,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img1,false);
            }
            if("已认证".equals(""+data.get(1).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img2,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img2,false);
            }
            if("已认证".equals(""+data.get(2).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img3,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img3,false);
            }
            if("0".equals(""+data.get(0).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg);
            }
            if("0".equals(""+data.get(1).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv2,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv2,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img2,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv2,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv2,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img2,R.drawable.main_zaixian_bg);
            }
            if("0".equals(""+data.get(2).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv3,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv3,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img3,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv3,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv3,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img3,R.drawable.main_zaixian_bg);
            }
        }else if(sv==4){
            // Four entries: slots 1–4 are filled and the separator is shown, as in the full group.
            // Slot 4 is filled through the same layout2 ids the five-entry branch uses.
            AppUtils.setMyViewIsVisibity(fy1);
            AppUtils.setMyViewIsVisibity(fy2);
            AppUtils.setMyViewIsVisibity(fy3);
            AppUtils.setMyViewIsVisibity(fy4);
            // Slot 5 goes to setMyViewIsGone, and its fields keep whatever an earlier five-entry
            // group wrote.
            AppUtils.setMyViewIsGone(fy5);
            helper.setGone(R.id.main_rv_fenge_view,true);
            // Every placeholder in this branch is zhanwei3 except slot 3's zhanwei1. The full
            // group instead starts slots 1 and 5 with moren_nv2 and zhanwei4.
            Glide.with(mContext)
                    .load(""+data.get(0).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img1);
            Glide.with(mContext)
                    .load(""+data.get(1).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img2);
            Glide.with(mContext)
                    .load(""+data.get(2).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei1))
                    .into(img3);
            Glide.with(mContext)
                    .load(""+data.get(3).getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanwei3))
                    .into(img4);
            helper.setText(R.id.main_rv_layout_name_tv1,""+data.get(0).getUsername());
            helper.setText(R.id.main_rv_layout_name_tv2,""+data.get(1).getUsername());
            helper.setText(R.id.main_rv_layout_name_tv3,""+data.get(2).getUsername());
            helper.setText(R.id.main_rv_layout2_tv2,""+data.get(3).getUsername());
            if("已认证".equals(""+data.get(0).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img1,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img1,false);
            }
            if("已认证".equals(""+data.get(1).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img2,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img2,false);
            }
            if("已认证".equals(""+data.get(2).getStatus())){
                helper.setGone(R.id.main_rv_layout_vip_img3,true);
            }else{
                helper.setGone(R.id.main_rv_layout_vip_img3,false);
            }

            if("已认证".equals(""+data.get(3).getStatus())){
                helper.setGone(R.id.main_rv_layout2_img12,true);
            }else{
                helper.setGone(R.id.main_rv_layout2_img12,false);
            }
            if("0".equals(""+data.get(0).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv1,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv1,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img1,R.drawable.main_zaixian_bg);
            }
            if("0".equals(""+data.get(1).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv2,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv2,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img2,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv2,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv2,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img2,R.drawable.main_zaixian_bg);
            }
            if("0".equals(""+data.get(2).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout_zaixian_tv3,"离线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv3,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img3,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout_zaixian_tv3,"在线");
                helper.setTextColor(R.id.main_rv_layout_zaixian_tv3,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img3,R.drawable.main_zaixian_bg);
            }
            // Slot 4's online state follows the same "0" rule; this branch does not touch slot 5's
            // layout2_tv11 or zaixian_img5.
            if("0".equals(""+data.get(3).getIs_online())){//离线
                helper.setText(R.id.main_rv_layout2_tv1,"离线");
                helper.setTextColor(R.id.main_rv_layout2_tv1,mContext.getResources().getColor(R.color.color_9e9e9e));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img4,R.drawable.main_zaixian_bg2);
            }else{
                helper.setText(R.id.main_rv_layout2_tv1,"在线");
                helper.setTextColor(R.id.main_rv_layout2_tv1,mContext.getResources().getColor(R.color.color_59cd50));
                helper.setImageResource(R.id.main_rv_layout_zaixian_img4,R.drawable.main_zaixian_bg);
            }
            // Distances for this branch are set at the end; slot 5's distance id layout2_tv33 is
            // left as it was.
            helper.setText(R.id.main_rv_layout_juli_tv1,""+data.get(0).getDistance());
            helper.setText(R.id.main_rv_layout_juli_tv2,""+data.get(1).getDistance());
            helper.setText(R.id.main_rv_layout_juli_tv3,""+data.get(2).getDistance());
            helper.setText(R.id.main_rv_layout2_tv3,""+data.get(3).getDistance());

        }
        // Listeners are attached on every bind, whatever the group size, and replace those set by
        // an earlier bind of this recycled row. Each one captures this group's list and reads the
        // user id only when clicked, so it uses the entry's value at that moment. The id is
        // stringified, so a null id reaches the callback as "null".
        fy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 1 maps to index 0 and reports slot number 1; every slot follows this
                // pattern, index N−1 paired with number N.
                String userId = ""+data.get(0).getUser_id();
                // The field is checked when the click happens, so clicks made before
                // setMyIconItemClickListener is called are ignored without error.
                if(mItemClickListener !=null){
                    mItemClickListener.onItemClick(v,userId,1);
                }
            }
        });
        fy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = ""+data.get(1).getUser_id();
                if(mItemClickListener !=null){
                    mItemClickListener.onItemClick(v,userId,2);
                }
            }
        });
        fy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = ""+data.get(2).getUser_id();
                if(mItemClickListener !=null){
                    mItemClickListener.onItemClick(v,userId,3);
                }
            }
        });
        // Slot 4 reads index 3, and this slot is shown only for groups of 4 or 5; slot 5 reads
        // index 4 and is shown only for groups of 5.
        fy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = ""+data.get(3).getUser_id();
                if(mItemClickListener !=null){
                    mItemClickListener.onItemClick(v,userId,4);
                }
            }
        });
        fy5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = ""+data.get(4).getUser_id();
                if(mItemClickListener !=null){
                    mItemClickListener.onItemClick(v,userId,5);
                }
            }
        });
    }

    /**
     * 自定义点击事件
     */
    public interface  IconMyViewClickListener{
        /**
         * Receives the tapped slot view, that entry's user id as text, and in xz the 1-based slot
         * number (1–5) within its row.
         */
        void onItemClick(View view,String userId,int xz);
    }

    /**
     * The one callback shared by all rows. It is null until setMyIconItemClickListener runs, and
     * every click reads it afresh.
     */
    private IconMyViewClickListener mItemClickListener;

    /**
     * 自定义点击事件
     */
    public void setMyIconItemClickListener(IconMyViewClickListener itemClickListener){
        // Replaces any earlier listener; passing null makes slot clicks do nothing, because
        // onClick checks for null. Rows already bound use the new listener without being rebound.
        this.mItemClickListener = itemClickListener;
    }
}
