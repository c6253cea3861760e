/*
 * Shows the details of one activity and lets its owner manage it. initView reads the activity id,
 * the target user id and an own-activity flag from the intent extras and sets up the image grid
 * and the shared like/comment list. initData then starts the details request and the comment-list
 * request. The details callback fills the header, counts, images and like list, and keeps the
 * loaded activity bean; the owner menu, the comment toggle and onDestroy read that bean later. One
 * RecyclerView shows either likers or comments, and the tab clicks swap its adapter. Ending or
 * deleting an activity posts a "Status_HD_Upp" event before closing, and onDestroy posts the same
 * event if the comment setting changed.
 */
package com.lorriza.maskparty.ui.dynamic.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.DyOneImgRvAdapter;
import com.lorriza.maskparty.adapter.PingLunRv2Adapter;
import com.lorriza.maskparty.adapter.ZanItemRv2Adapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.HdPlListEntity;
import com.lorriza.maskparty.entity.LookHdEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.LookBaoMingActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyHdDetailsActivity extends BaseActivity {
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.baoming_rigth_layou)
    LinearLayout baomingRigthLayou;
    @BindView(R.id.dh_details_item1_img)
    ImageView dhDetailsItem1Img;
    @BindView(R.id.dh_details_item1_tv1)
    TextView dhDetailsItem1Tv1;
    @BindView(R.id.dh_details_item1_more_img)
    ImageView dhDetailsItem1MoreImg;
    @BindView(R.id.dh_details_item1_tv2)
    TextView dhDetailsItem1Tv2;
    @BindView(R.id.dh_details_item1_sex)
    ImageView dhDetailsItem1Sex;
    @BindView(R.id.dt_details_item_img_rv)
    RecyclerView dtDetailsItemImgRv;
    @BindView(R.id.dh_details_center_tv1)
    TextView dhDetailsCenterTv1;
    @BindView(R.id.dh_details_center_tv2)
    TextView dhDetailsCenterTv2;
    @BindView(R.id.dh_details_center_tv3)
    TextView dhDetailsCenterTv3;
    @BindView(R.id.dh_details_center_tv4)
    TextView dhDetailsCenterTv4;
    @BindView(R.id.dh_details_bm_num_tv)
    TextView dhDetailsBmNumTv;
    @BindView(R.id.dh_details_bm_l123)
    TextView baoMinTv;
    @BindView(R.id.dh_details_bm_l1234)
    ImageView baoMinImg;
    @BindView(R.id.dh_details_bm_layout)
    LinearLayout dhDetailsBmLayout;
    @BindView(R.id.dh_details_content_tv)
    TextView dhDetailsContentTv;
    @BindView(R.id.dh_details_item2_dianzan_img)
    ImageView dhDetailsItem2DianzanImg;
    @BindView(R.id.dh_details_item2_dianzan_tv)
    TextView dhDetailsItem2DianzanTv;
    @BindView(R.id.dynamic_rv_zan_layout)
    LinearLayout dynamicRvZanLayout;
    @BindView(R.id.dh_details_item2_pinglun_layout)
    LinearLayout dhDetailsItem2PinglunLayout;
    @BindView(R.id.dh_details_item2_pinglun_tv)
    TextView dhDetailsItem2PinglunTv;
    @BindView(R.id.dh_details_zan_rv)
    RecyclerView dhDetailsZanRv;
    @BindView(R.id.no_dt_hd_tv)
    TextView noDtHdTv;
    @BindView(R.id.hd_des_no_info_relayout)
    RelativeLayout hdDesNoInfoRelayout;
    @BindView(R.id.hd_des_yes_info_relayout)
    RelativeLayout hdDesYesInfoRelayout;
    @BindView(R.id.dh_details_item2_pinglun_m_img)
    ImageView pinglunMImg;
    @BindView(R.id.hd_details_bot_view1)
    View botView1;
    @BindView(R.id.hd_details_bot_view2)
    View botView2;
    @BindView(R.id.dt_details_item_img_layout)
    LinearLayout dtDetailsItemImgLayout;
    @BindView(R.id.dh_details_item1_status_tv)
    TextView renzStatusTv;
    @BindView(R.id.dh_details_item1_img_sex_m_mg)
    ImageView hdSexImg;
    @BindView(R.id.huodong_des_top_img)
    ImageView huoDongImgs;
    @BindView(R.id.hd_details_layout)
    LinearLayout hd_details_layout;
    @BindView(R.id.hd_details_no_msg_info)
    RelativeLayout noMsgRealyout;

    /**
     * Popup used by showMyPop3; its first item opens the report dialog.
     */
    private EasyPopup mCirclePop2;
    /**
     * Owner popup with two items: delete the activity and toggle comments. It is built once in
     * initView and reused each time showMyPop5 anchors it.
     */
    private EasyPopup mCirclePop5;
    /**
     * Kept as a field so that hdJuBao's success callback can dismiss the report dialog after the
     * request returns.
     */
    private ExitDialog exitdialog;
    /**
     * Comment-input dialog; hdPingLun's success and error callbacks both dismiss it when it is
     * set.
     */
    private PingLunDialog pldialog;
    /**
     * Taken from the "isMyHd" extra and false when there are no extras. It gates the end-activity
     * dialog, the registration list and the owner menu.
     */
    private boolean isStatus;
    /**
     * Stays -1 until the details load. In that state, an owner's tap on the end button matches
     * neither 0/2 nor 1, so nothing happens.
     */
    private int isStop = -1;//isStop为1表示活动已结束
    /*活动id和用户id*/
    private String activity_id = "", u_id = "";
    private DyOneImgRvAdapter dyOneImgRvAdapter;
    /**
     * Image list from the latest details response, cut to at most three entries there.
     * setViewPagerAndZoom reads it to build the viewer's URL list.
     */
    private List<LookHdEntity.DataBean.ActivityBean.ImgBean> updates_img;
    /**
     * Liker list from the latest details response. It is kept so the like tab can refill the
     * shared list without a new request.
     */
    private List<LookHdEntity.DataBean.ThumbBean> hdThumb;
    /**
     * Comment adapter; it shares dhDetailsZanRv with the like adapter and is only attached when
     * the comment tab is tapped.
     */
    private PingLunRv2Adapter pingLunRv2Adapter;
    private ZanItemRv2Adapter zanItemRvAdapter;
    /**
     * Comment list from getPingLunList. It stays null until that request succeeds, and until then
     * the comment tab shows the empty panel.
     */
    private List<HdPlListEntity.DataBean> hdData;
    /*删除 禁止评论 字段*/
    private int dlFlage;//dlFlage=1代表删除，dlFlage==2代表切换评论开关
    /**
     * Activity bean from the last successful details load, null before that. JinZhiPingLunHd flips
     * its comment flag in place after a toggle succeeds.
     */
    private LookHdEntity.DataBean.ActivityBean activity;
    /**
     * Comment-prohibition flag as the latest details response reported it. onDestroy compares the
     * bean's current flag against this baseline.
     */
    private int ispinlun;
    private String genner;
    /**
     * The activity's gender as text, empty until the details load. It is sent as "SexVal" to the
     * registration list and as "target_gender" with a comment.
     */
    private String tager_genner = "";

    /**
     * Reads the extras and builds the views that the later requests fill. Prefixing the extras
     * with "" turns a missing string into the text "null" instead of a null reference, so the
     * request maps never hold null; without any extras both ids stay "".
     */
    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("活动详情");
        Bundle bundle = getIntent().getExtras();//得到从Activity传来的数据
        if (bundle != null) {
            u_id = "" + bundle.getString("u_id");
            activity_id = "" + bundle.getString("activity_id");
            isStatus = bundle.getBoolean("isMyHd");
        }
        mCirclePop5 = ViewUtils.getCirclePop5(mContext);
        // Both branches make the more icon visible, so any viewer sees it. onViewClicked only
        // opens the owner menu when isStatus is true.
        if (isStatus) {
            AppUtils.setMyViewIsVisibity(dhDetailsItem1MoreImg);
        } else {
            AppUtils.setMyViewIsVisibity(dhDetailsItem1MoreImg);
        }
        /*活动图片*/
        if (dtDetailsItemImgRv.getItemDecorationCount() == 0) {
            dtDetailsItemImgRv.addItemDecoration(
                    new GridSpacingItemDecoration(3, 20, false)
            );
        }
        // The image adapter receives a list of URL strings, not image beans; getDtDetails converts
        // the beans before calling setNewData.
        dyOneImgRvAdapter = new DyOneImgRvAdapter();
        dtDetailsItemImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        dtDetailsItemImgRv.setAdapter(dyOneImgRvAdapter);

        // Both list adapters are created up front. The like adapter is attached first, so likers
        // are the default content of the shared list.
        pingLunRv2Adapter = new PingLunRv2Adapter();
        zanItemRvAdapter = new ZanItemRv2Adapter();
        dhDetailsZanRv.setLayoutManager(new LinearLayoutManager(mContext));
        dhDetailsZanRv.setAdapter(zanItemRvAdapter);

        mCirclePop2 = ViewUtils.getCirclePop2(mContext);
    }


    /**
     * Starts the details and comment requests one after the other. Their callbacks run when the
     * responses arrive, in no fixed order. The image click listener forwards the tapped grid
     * position to the zoom viewer.
     */
    @Override
    public void initData() {
        getDtDetails();
        getPingLunList();
        dyOneImgRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setViewPagerAndZoom(position);
            }
        });
    }

    /**
     * Builds the URL list for the full-screen viewer and opens it at index i. Both branches pass
     * at most three URLs, matching the grid, so a tapped position 0 to 2 points to the same image.
     * Example: three images, tap on the second one gives i = 1 and the viewer opens on URL index
     * 1.
     */
    public void setViewPagerAndZoom(int i) {
        // Does nothing when the details have not loaded yet or the activity has no images.
        if (updates_img != null && updates_img.size() > 0) {
            LogUtils.logd("相册大小：" + updates_img.size());
            if (updates_img != null && updates_img.size()>0) {
                LogUtils.logd("相册大小：" + updates_img.size());
                if (updates_img.size()>3) {
                    List<String> dpLists = new ArrayList<>();
                    for (int a = 0; a < updates_img.size() && a < 3; a++) {
                        dpLists.add(updates_img.get(a).getUrl());
                    }
                    LookPicUtils.showPicByUrl(getSupportFragmentManager(),dpLists,i);
                }else {
                    // Here the "" prefix turns a null URL into the text "null" rather than adding
                    // a null entry.
                    List<String> dpLists = new ArrayList<>(); //注意此处的转换
                    for (int a = 0; a < updates_img.size(); a++) {
                        dpLists.add("" +updates_img.get(a).getUrl() );
                    }
                    LookPicUtils.showPicByUrl(getSupportFragmentManager(),dpLists,i);
                }
            }
        }
    }

    /**
     * Loads the activity and its likers, keyed by "activity_id" and "target_id" (u_id), with the
     * stored token. A 200 reply fills every field of the screen, any other code hides the content
     * layout, and errors leave the screen unchanged. hdClickZan calls it again after a successful
     * like so the counts and like icon refresh.
     */
    private void getDtDetails() {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("activity_id", "" + activity_id);
        maps.put("target_id", "" + u_id);
        LogUtils.logd("活动详情：" + maps);
        Api.getDefault(1)
                .requestLookHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maps)
                .compose(RxSchedulers.<LookHdEntity>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LookHdEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(LookHdEntity entity) {
                        if (entity != null && entity.getCode() == 200) {
                           //status_activity为3表示活动已删除
                            if (entity.getData().getActivity().getStatus_activity() == 3){
                                AppUtils.setMyViewIsGone(hdDesYesInfoRelayout);
                                AppUtils.setMyViewIsVisibity(hdDesNoInfoRelayout);
                                noDtHdTv.setText("该活动已被删除");
                                unifiedHeadTitleTx.setText("该活动已被删除");
                            }else {
                                AppUtils.setMyViewIsVisibity(hdDesYesInfoRelayout);
                                AppUtils.setMyViewIsGone(hdDesNoInfoRelayout);
                            }
                            // The content layout is shown for any 200 reply, deleted or not. Only
                            // a non-200 code hides it.
                            AppUtils.setMyViewIsVisibity(hd_details_layout);
                            activity = entity.getData().getActivity();
                            dhDetailsItem1Tv1.setText("" + activity.getUsername());
                            dhDetailsCenterTv3.setText("" + activity.getTime());
                            dhDetailsCenterTv1.setText("" + activity.getCategory_id());
                            dhDetailsCenterTv2.setText("" + activity.getCity());
                            // Stored for later requests, because the registration list and
                            // hdPingLun read it after this callback has returned.
                            tager_genner = "" + activity.getGender();
                            // Baseline for onDestroy. A later reload overwrites it with whatever
                            // the server then reports.
                            ispinlun = activity.getIs_prohibit_comment();
                            if (!TextUtils.isEmpty(activity.getDes())) {
                                AppUtils.setMyViewIsVisibity(dhDetailsContentTv);
                                dhDetailsContentTv.setText("" + activity.getDes());
                            } else {
                                AppUtils.setMyViewIsGone(dhDetailsContentTv);
                            }
                            // Both branches show the count view; a zero or negative count is shown
                            // as 0. For example, -1 becomes "报名人数(0)".
                            if (activity.getDue_num() <= 0) {
                                AppUtils.setMyViewIsVisibity(dhDetailsBmNumTv);
                                dhDetailsBmNumTv.setText("报名人数(0)");
                            } else {
                                AppUtils.setMyViewIsVisibity(dhDetailsBmNumTv);
                                dhDetailsBmNumTv.setText("报名人数(" + activity.getDue_num() + ")");
                            }
                            // isStop 0 and 2 both show the active icon with the end-activity
                            // label, and 1 shows the ended state. Any other value leaves the icon
                            // and label as they were. Comparing the number as a string gives the
                            // same result as an int comparison.
                            isStop = activity.getIs_stop();
                            if ("0".equals("" + isStop)) {
                                baoMinImg.setImageResource(R.drawable.dy_bm_pic);
                                baoMinTv.setText("结束活动");
                            } else if ("1".equals("" + isStop)) {
                                baoMinImg.setImageResource(R.drawable.dy_bm_pic222);
                                baoMinTv.setText("已结束");
                            } else if ("2".equals("" + isStop)) {
                                baoMinImg.setImageResource(R.drawable.dy_bm_pic);
                                baoMinTv.setText("结束活动");
                            }
                            // The top badge is visible only when the status text equals one of the
                            // two values checked. Its drawable is then chosen by gender below.
                            String renzVal = "" + activity.getStatus();
                            if ("已认证".equals(renzVal) || "vip".equals(renzVal)) {
                                AppUtils.setMyViewIsVisibity(huoDongImgs);
                            } else {
                                AppUtils.setMyViewIsGone(huoDongImgs);
                            }
                            // A gender of "0" picks one drawable pair, and any other value,
                            // including "null", picks the other. The small sex icon is set only
                            // for "0" or "1" and keeps its previous image otherwise.
                            String sex_val = "" + activity.getGender();
                            if ("0".equals(sex_val)) {
                                huoDongImgs.setImageResource(R.drawable.main_new_pic9);
                                hdSexImg.setImageResource(R.drawable.gc_pic1);
                            } else {
                                huoDongImgs.setImageResource(R.drawable.main_new_pic8);
                                hdSexImg.setImageResource(R.drawable.gc_pic2);
                            }
                            if ("0".equals(sex_val)) {
                                dhDetailsItem1Sex.setImageResource(R.drawable.dy_pic2);
                            } else if ("1".equals(sex_val)) {
                                dhDetailsItem1Sex.setImageResource(R.drawable.dy_pic3);
                            }
                            // Loads the avatar as a circle, with a placeholder drawable used while
                            // it loads or when it fails.
                            GlideUtils.loadCricle(mContext, dhDetailsItem1Img, "" + activity.getAvatar(), R.drawable.moren_nv2);
                            dhDetailsItem1Tv2.setText("" + activity.getCreated_at() + "发布");
                            int dianzan_num = activity.getThumb_num();
                            if (dianzan_num <= 0) {
                                dhDetailsItem2DianzanTv.setText("0");
                            } else {
                                dhDetailsItem2DianzanTv.setText("" + dianzan_num);
                            }
                            // The comment count switches both the text color and the icon. Zero or
                            // below shows "0" with the first color and icon, and any positive
                            // count uses the other pair.
                            int comment_num = activity.getComment_num();
                            if (comment_num <= 0) {
                                dhDetailsItem2PinglunTv.setText("0");
                                dhDetailsItem2PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FF000000));
                                pinglunMImg.setImageResource(R.drawable.square_class_pic8);
                            } else {
                                dhDetailsItem2PinglunTv.setText("" + comment_num);
                                dhDetailsItem2PinglunTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                pinglunMImg.setImageResource(R.drawable.square_class_pic7);
                            }
                            // The list is cut to its first three images so the grid never shows
                            // more than three. subList returns a view of the response list, and
                            // that view is stored in updates_img for setViewPagerAndZoom. Example:
                            // five images give a list of three.
                            updates_img = activity.getActivity_img();
                            if (updates_img != null && updates_img.size() > 0) {
                                AppUtils.setMyViewIsVisibity(dtDetailsItemImgLayout);
                                if (updates_img.size() > 3) {
                                    updates_img = updates_img.subList(0, 3);
                                }
                                List<String> list_temp = new ArrayList<>();
                                for (int a = 0; a < updates_img.size(); a++) {
                                    list_temp.add("" + updates_img.get(a).getUrl());
                                }
                                dyOneImgRvAdapter.setNewData(list_temp);
                            } else {
                                AppUtils.setMyViewIsGone(dtDetailsItemImgLayout);
                            }

                            // Joins the goals with "/" and then drops the trailing slash, so
                            // ["a","b"] becomes "a/b/" and then "a/b". An empty list yields an
                            // empty string, and the label then keeps its earlier text.
                            List<String> date_goal = activity.getDate_goal();
                            if (date_goal != null) {
                                String goal = "";
                                for (int a = 0; a < date_goal.size(); a++) {
                                    goal +=date_goal.get(a)+"/";
                                }
                                if (goal.length() > 0) {
                                    goal = goal.substring(0, goal.length() - 1);
                                    dhDetailsCenterTv4.setText("约会期望：" + goal);
                                }
                            }
                            // An is_thumb of 0 gives the plain like icon and the dark count color.
                            // Any other value gives the second icon and the alternate color.
                            if (entity.getData().getActivity().getIs_thumb() == 0) {
                                dhDetailsItem2DianzanImg.setImageResource(R.drawable.dy_dz_pic1);
                                dhDetailsItem2DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FF000000));
                            } else {
                                dhDetailsItem2DianzanImg.setImageResource(R.drawable.dy_dz_pic2);
                                dhDetailsItem2DianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                            }
                            String cur_id = "" + SharedPrefsUtils.getValue("UserId30");

                            // Each reload puts likers back into the shared list and reattaches the
                            // like adapter, because a comment-tab tap may have swapped it out.
                            hdThumb = entity.getData().getThumb();
                            if (hdThumb != null && hdThumb.size() > 0) {
                                AppUtils.setMyViewIsGone(noMsgRealyout);
                                AppUtils.setMyViewIsVisibity(dhDetailsZanRv);
                                dhDetailsZanRv.setAdapter(zanItemRvAdapter);
                                zanItemRvAdapter.setNewData(hdThumb);
                            } else {
                                AppUtils.setMyViewIsVisibity(noMsgRealyout);
                                AppUtils.setMyViewIsGone(dhDetailsZanRv);
                            }

                        } else {
                            // On a non-200 code the whole content layout is hidden and the other
                            // views keep their state.
                            AppUtils.setMyViewIsGone(hd_details_layout);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * Handles the back button, the end/contact button, the registration count, the owner menu icon
     * and the two list tabs.
     */
    @OnClick({R.id.unified_head_back_layout, R.id.dh_details_bm_layout, R.id.dh_details_bm_num_tv,
            R.id.dh_details_item1_more_img, R.id.dynamic_rv_zan_layout, R.id.dh_details_item2_pinglun_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            // An owner whose activity is open (isStop 0 or 2) gets a confirmation, and confirming
            // calls DelHdInfo to end it. An ended activity only shows a toast. A non-owner gets
            // the phone dialog, whose confirm button calls PhoneUitls.ShowUpload3 with the
            // arguments shown.
            case R.id.dh_details_bm_layout:
                if (isStatus) {
                    if (isStop == 0 || isStop == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("dialog_back", true);
                        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                        bundle.putString("Close_info", "是否确定结束此活动");
                        CloseDialog dialog = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
                        dialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
                        dialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                DelHdInfo();
                            }
                        });
                    } else if (isStop == 1) {
                        showShortToast("活动已结束");
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    PhoneDialog dialog = (PhoneDialog) PhoneDialog.newInstance(PhoneDialog.class, bundle);
                    dialog.show(getSupportFragmentManager(), PhoneDialog.class.getName());
                    dialog.setYesOnclickListener(new PhoneDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            PhoneUitls.ShowUpload3(MyHdDetailsActivity.this, 1, 2);

                        }
                    });
                }
                break;
            // Only the owner can open the registration list. tager_genner is still empty if the
            // details have not loaded yet.
            case R.id.dh_details_bm_num_tv:
                if (isStatus) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_id", "" + activity_id);
                    bundle.putString("SexVal", "" + tager_genner);
                    startActivity(LookBaoMingActivity.class, bundle);
                } else {
                    showShortToast("无法查看别人活动的报名人数");
                }
                break;
            case R.id.dh_details_item1_more_img:
                if (isStatus) {
                    showMyPop5(dhDetailsItem1MoreImg);
                }
                break;

            // Swaps the tab indicator views and shows the cached comments. If getPingLunList has
            // not returned yet, or returned no comments, the empty panel is shown; a later tap
            // uses whatever has arrived by then.
            case R.id.dh_details_item2_pinglun_layout:
                AppUtils.setMyViewIsVisibity(botView2);
                AppUtils.setMyViewIsInVisibity(botView1);
                if (hdData != null && hdData.size() > 0) {
                    LogUtils.logd("评论大小：" + hdData.size());
                    AppUtils.setMyViewIsGone(noMsgRealyout);
                    AppUtils.setMyViewIsVisibity(dhDetailsZanRv);
                    dhDetailsZanRv.setAdapter(pingLunRv2Adapter);
                    pingLunRv2Adapter.setNewData(hdData);
                } else {
                    AppUtils.setMyViewIsVisibity(noMsgRealyout);
                    AppUtils.setMyViewIsGone(dhDetailsZanRv);
                }
                break;
            // Mirrors the comment tab for likers, using the list cached by the last details load.
            case R.id.dynamic_rv_zan_layout:
                AppUtils.setMyViewIsVisibity(botView1);
                AppUtils.setMyViewIsInVisibity(botView2);
                if (hdThumb != null && hdThumb.size() > 0) {
                    LogUtils.logd("点赞大小：" + hdThumb.size());
                    AppUtils.setMyViewIsGone(noMsgRealyout);
                    AppUtils.setMyViewIsVisibity(dhDetailsZanRv);
                    dhDetailsZanRv.setAdapter(zanItemRvAdapter);
                    zanItemRvAdapter.setNewData(hdThumb);
                } else {
                    AppUtils.setMyViewIsVisibity(noMsgRealyout);
                    AppUtils.setMyViewIsGone(dhDetailsZanRv);
                }
                break;
        }
    }

    /**
     * Posts a comment with the target user, the text, the activity id and the activity's gender.
     * The dialog is dismissed before the result is checked, so it closes on success, on a server
     * error code and on a failed request.
     */
    private void hdPingLun(String t_u_id, String ping, String dy_id) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("target_id", "" + t_u_id);
        maps.put("contents", "" + ping);
        maps.put("activity_id", "" + dy_id);
        maps.put("target_gender", "" + tager_genner);
        LogUtils.logd("动态评论：" + maps);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1)
                .requestHdPingLun(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maps)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (pldialog != null) {
                            pldialog.dismiss();
                        }
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("评论成功");
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (pldialog != null) {
                            pldialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Anchors the report popup next to v1. The x offset is dip2px(20) minus half the anchor width
     * minus 10. Example: a 60 px wide anchor and dip2px(20) = 60 give 60 - 30 - 10 = 20. Its first
     * item dismisses the popup and opens ExitDialog, whose confirm text becomes the report reason.
     */
    private void showMyPop3(View v1) {
        int x_off = SizeUtils.dip2px(20) - v1.getWidth() / 2 - 10;
        mCirclePop2.showAtAnchorView(v1, 2, 4, x_off, -58);

        LinearLayout layout1 = (LinearLayout) mCirclePop2.findViewById(R.id.menu_pop2_layout1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop2.dismiss();
                Bundle bundle = new Bundle();
                exitdialog = (ExitDialog) ExitDialog.newInstance(ExitDialog.class, bundle);
                exitdialog.show(getSupportFragmentManager(), ExitDialog.class.getName());
                exitdialog.setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String ok) {
                        hdJuBao(activity_id + "", ok, "");
                    }
                });
            }
        });
    }


    /**
     * Sends a report with "activity_id" and "reason". Only a 200 reply shows the success toast and
     * closes the report dialog; on a non-200 reply the dialog stays open, and errors are ignored.
     */
    private void hdJuBao(String dy_id, String jubaoy, String genner) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("activity_id", "" + dy_id);
        maps.put("reason", "" + jubaoy);
        LogUtils.logd("活动举报：" + maps);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1)
                .requestHdJuBao(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maps)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("举报成功");
                            exitdialog.dismiss();
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Sends a like with the current user's stored id as "target_id". A 200 reply reloads the
     * details, because the like count, icon and liker list all come from that response.
     */
    private void hdClickZan(String dy_id) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        maps.put("activity_id", "" + dy_id);
        LogUtils.logd("活动点赞：" + maps);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1)
                .requestHdZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maps)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("点赞成功");
                            getDtDetails();
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Ends the activity via requestStopHd. On success it posts "Status_HD_Upp" with "2" so
     * listeners can refresh, then closes the screen.
     */
    private void DelHdInfo() {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("activity_id", "" + activity_id);
        LogUtils.logd("删除活动：" + maps);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1)
                .requestStopHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maps)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("成功");
                            EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "2"));
                            closeActivity(MyHdDetailsActivity.this);
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Fetches the comments quietly, with an empty message and false passed to the subscriber. It
     * only stores them in hdData; they appear when the comment tab is tapped. A non-200 reply or
     * an error leaves hdData unchanged.
     */
    private void getPingLunList() {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("activity_id", "" + activity_id);
        LogUtils.logd("活动评论：" + maps);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1)
                .requestHdPingLunList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maps)
                .compose(RxSchedulers.<HdPlListEntity>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<HdPlListEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(HdPlListEntity entity) {
                        if (entity != null && entity.getCode() == 200) {
                            hdData = entity.getData();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * @des 弹出自己活动的操作菜单
     */
    private void showMyPop5(View v1) {
        // Does nothing until the details have loaded, because activity is read right away to
        // choose the comment toggle label.
        if (activity == null) {
            return;
        }
        // The popup is shifted up by 45 and placed horizontally with the same formula as
        // showMyPop3.
        int y_off = -45;
        int x_off = SizeUtils.dip2px(20) - v1.getWidth() / 2 - 10;
        mCirclePop5.showAtAnchorView(v1, 2, 4, x_off, y_off);
        LinearLayout layout1 = (LinearLayout) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout1);
        LinearLayout layout2 = (LinearLayout) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2);
        TextView pinglunTv = (TextView) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2_pinglun_tv);
        // The label follows the bean's current flag. JinZhiPingLunHd flips that flag on success,
        // so the next opening shows the opposite action.
        if (activity.getIs_prohibit_comment() == 0) {
            pinglunTv.setText("禁止评论");
        } else {
            pinglunTv.setText("开启评论");
        }
        // The delete item uses the id from the loaded bean rather than the activity_id extra.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop5.dismiss();
                dlFlage = 1;
                if (dlFlage == 1) {
                    DelHuoDong("" + activity.getActivity_id());
                }
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop5.dismiss();
                dlFlage = 2;
                if (dlFlage == 2) {
                    JinZhiPingLunHd("" + activity.getActivity_id());
                }
            }
        });
    }

    /**
     * Deletes the activity through requestDelHuoDong. Success posts the same "Status_HD_Upp" event
     * as ending and closes the screen; a non-200 reply only shows the server message.
     */
    private void DelHuoDong(String acti_id) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("activity_id", "" + acti_id);
        LogUtils.logd("删除活动：" + maps);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1)
                .requestDelHuoDong(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maps)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("成功");
                            EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "2"));
                            closeActivity(MyHdDetailsActivity.this);
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Calls the toggle endpoint with only the activity id and no target state, so on success the
     * local flag is flipped between 0 and 1 to match. Example: loaded as 0, one successful toggle
     * sets it to 1, and onDestroy then sees 0 != 1 and posts the event; a second toggle restores 0
     * and no event is posted.
     */
    private void JinZhiPingLunHd(String act_id) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("activity_id", "" + act_id);
        LogUtils.logd("禁止评论活动：" + maps);
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1)
                .requestJZPlHuoDong(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maps)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("成功");
                            if (activity != null) {
                                if (activity.getIs_prohibit_comment() == 0) {//可以评论时
                                    activity.setIs_prohibit_comment(1);
                                } else {
                                    activity.setIs_prohibit_comment(0);
                                }
                            }
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }


    /**
     * Posts "Status_HD_Upp" only when the comment setting differs from the value loaded last, so
     * other screens refresh just when it changed. Then it clears Glide's in-memory image cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity != null && ispinlun != activity.getIs_prohibit_comment()) {
            EventBusUtils.post(new EventMessage<String>("Status_HD_Upp", "2"));
        }
        Glide.get(mContext).clearMemory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_hd_details_activity;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void initInjector() {

    }
}
