/*
 * Builds a square feed screen: a banner, a category grid (rv1) and a paged list (rv2) of posts,
 * where item type 0 is a dynamic and type 1 is an activity, narrowed by three drop-down filters
 * for time, gender and city. initView creates both adapters first and then requests the banner,
 * the categories and page 1 of the list. Filter picks, pull-to-refresh, event-bus messages and
 * several server actions all reload the list through getSquareListInfo, which uses mPage2 and
 * requestPage to drop stale pages. When an item is tapped, its position, its data and some of its
 * row views are stored in fields, so later callbacks can patch those views in place. Registering
 * for an activity is a fixed chain: hdBaoMing, PhoneDialog, the picker in ShowUpload3 with request
 * code 8864, getMyResult, uploadImgInService and then hDBaoMingImg.
 */
package com.lorriza.maskparty.ui.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.MySquareAdapter;
import com.lorriza.maskparty.adapter.SquareRv1Adapter;
import com.lorriza.maskparty.adapter.sx.ListDropDownAdapter3;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseFragment;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.base.CategoryBean;
import com.lorriza.maskparty.base.SquareInfoBean;
import com.lorriza.maskparty.entity.BannerListBean;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.MySquareBean;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.JuBaoActivity;
import com.lorriza.maskparty.ui.dynamic.ReleaseDynamicActivity;
import com.lorriza.maskparty.ui.dynamic.ReleaseEventActivity;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyHdDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewDtDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.dropdown.PopWindowsUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.CityUtils;
import com.lorriza.maskparty.util.myutils.GlideEngine;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.ConstraintHeightListView;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;
import com.lorriza.maskparty.view.MyRecyclerViewLayoutManager;
import com.lorriza.maskparty.view.VpSwipeRefreshLayout;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.OpenPushDialog;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class SquareFragment extends BaseFragment {

    /**
     * Only its vertical offset is used, through the listener added in initView, to switch
     * pull-to-refresh on and off.
     */
    @BindView(R.id.square_appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.square_swf)
    VpSwipeRefreshLayout squareSwf;
    /**
     * Filled by setBannerInfo once getBannerInfo gets a non-empty list, and auto-play follows
     * onStart and onStop.
     */
    @BindView(R.id.square_banner)
    Banner squareBanner;
    /**
     * Category grid whose items open SquareClassActivity for the tapped category.
     */
    @BindView(R.id.square_rv1)
    RecyclerView rv1;
    /**
     * Main feed list, driven by mySquareAdapter, with load-more and child-click handling wired in
     * initAd.
     */
    @BindView(R.id.square_rv2)
    RecyclerView rv2;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.square_sx_tv1)
    TextView squareSxTv1;
    @BindView(R.id.square_sx_tv2)
    TextView squareSxTv2;
    @BindView(R.id.square_sx_tv3)
    TextView squareSxTv3;
    /**
     * Anchor for the publish menu mCirclePopTop, which is opened from onViewClicked.
     */
    @BindView(R.id.square_top_right_img)
    TextView squareTopRightImg;
    /**
     * Every filter popup is dropped down below this view, so all three open at the same spot.
     */
    @BindView(R.id.square_class_count_layout)
    LinearLayout popCuontDraw;
    /**
     * Visibility of this layout and okInfoLayout is switched only when a page-1 response arrives:
     * one is shown and the other hidden, depending on whether that page has items.
     */
    @BindView(R.id.square_no_info_layout)
    RelativeLayout noInfoLayout;
    @BindView(R.id.square_ok_info_layout)
    RelativeLayout okInfoLayout;

    @BindView(R.id.square_fg_class_layout1)
    LinearLayout squareFgClassLayout1;
    @BindView(R.id.square_fg_class_layout2)
    LinearLayout squareFgClassLayout2;
    @BindView(R.id.square_fg_class_layout3)
    LinearLayout squareFgClassLayout3;
    /**
     * Set only on the non-owner registration path in the child-click handler, and read by
     * hDBaoMingImg after a successful registration.
     */
    private TextView tvMyNum;       //我报名的人数
    /**
     * Both comment dialogs are kept in fields so that the request callbacks in hdPingLun and
     * dtPingLun can dismiss them after success or error.
     */
    private PingLunDialog pldialog;  //活动评论
    private PingLunDialog dtpinlundialog;  //动态评论

    /**
     * Kept so the banner click handler can turn a page position back into its item; the image list
     * passed to the banner is built from this list in the same order.
     */
    private List<BannerListBean.DataBean> dataBanner;

    /**
     * initJsonData runs in initView, and initSquarePop reads options1Items222 from this object, so
     * the city list depends on that call having run first.
     */
    private CityUtils cityUtils;

    //我的选项
    private String dataTimeVal;             //时间筛选
    /**
     * getSquareListInfo sends a filter only when its value is non-empty, so null or "" means no
     * filter for that field.
     */
    private String citys;                   //城市
    private String categoryVal;             //类型
    private String myGender;                //性别
    /**
     * Row views captured when a row is tapped, so a later comment result can update the count and
     * icon of that same row without reloading the list.
     */
    private TextView dtPlTv, hdtvPinglun;
    private ImageView dtPlImg, hdimgPinglun;
    private int dlFlage;          //1表示删除 2表示禁止评论

    /**
     * The category adapter gets its data only from getCategoryList, via setNewData.
     */
    private SquareRv1Adapter squareRv1Adapter;
    /**
     * Reassigned to the items of the latest page on each successful list response; it does not
     * accumulate earlier pages.
     */
    private List<SquareInfoBean.DataBean> squareDataList;
    /**
     * Page number of the newest list request. It is reset to 1 for a first load, raised by one for
     * each load-more, and lowered again when that later page fails, so a retry asks for the same
     * page.
     */
    private int mPage2 = 1;
    /**
     * True after a drag or settle on page 2 or later, so the idle state can tell whether the list
     * had been moving.
     */
    private boolean sIsScrolling;

    /**
     * The time, gender and city popups built in initSquarePop; onViewClicked and onHiddenChanged
     * dismiss them through PopWindowsUtils.
     */
    private PopupWindow pop1;
    private PopupWindow pop2;
    private PopupWindow pop3;

    private List<MySquareBean> dataGz = new ArrayList<MySquareBean>();

    private MySquareAdapter mySquareAdapter;
    /**
     * Filled with the picker result in getMyResult, whose loop takes the upload path from it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local file path that uploadImgInService sends; if several items came back, the last one with
     * a non-empty path is used.
     */
    private String myPhoneUrl;
    private String myactId;    //活动id

    /**
     * Item of the most recent child click, whose counts are read by hDBaoMingImg and dtPingLun to
     * build the new numbers shown after success.
     */
    private SquareInfoBean.DataBean myDataItem;
    /**
     * mCirclePopTop is the publish menu, mCirclePop the report/blacklist menu shown for other
     * users' items, and mCirclePop5 the delete/comment-switch menu shown for the user's own items.
     */
    private EasyPopup mCirclePopTop, mCirclePop, mCirclePop5;       //popup

    private int bmPos = -1, laheiPostion;  //报名

    /**
     * A value of -1 means no row has been opened yet, and onReceiveEvent then ignores the matching
     * count message; each field is set when a detail screen is opened from that row.
     */
    private int clickDtZanPostion = -1;  //点赞动态
    private int clickDtPlPostion = -1;  //评论动态
    private int clickHdZanPostion = -1;
    private int clickHdPlPostion = -1;
    private int stFlage;    //1表示动态，2表示活动。

    @Override
    protected int getLayoutResource() {
        return R.layout.square_fg;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        cityUtils = new CityUtils(mContext);
        cityUtils.initJsonData();

        initAd();

        getBannerInfo();

        getCategoryList(true);

        getSquareListInfo(true, true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0),
                // so a downward drag inside a collapsed header scrolls instead of refreshing.
                // Example: an offset of -120 while collapsing disables it.
                if (verticalOffset >= 0) {
                    squareSwf.setEnabled(true);
                } else {
                    squareSwf.setEnabled(false);
                }
            }
        });

        rv2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // On page 1 Glide always runs. On later pages it runs while the list is dragged or
                // settling, and it is resumed once when scrolling stops after having moved.
                if (mPage2 == 1) {
                    Glide.with(mContext.getApplicationContext()).resumeRequests();
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        sIsScrolling = true;
                        Glide.with(mContext.getApplicationContext()).resumeRequests();
                    } else {
                        if (sIsScrolling) {
                            Glide.with(mContext.getApplicationContext()).resumeRequests();
                        }
                        sIsScrolling = false;
                    }
                }


            }
        });
        squareSwf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh loads page 1 and passes false for the loading dialog.
                getSquareListInfo(true, false);
            }
        });
    }

    @Override
    protected void initData() {

        initSquarePop();
        initCirclePop();
    }


    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        LogUtils.logd("更新广场数据了啊");
        String code = eventMessage.getCode();
        int intValue;
        String hdtype;
        if (code.equals("Status_HD_Upp")) {
            //更新广场数据
            hdtype = (String) eventMessage.getData();
            // Prefixing with "" turns null data into the text "null", which matches neither "1"
            // nor "2", so a message without data does not reload the list.
            if ("1".equals("" + hdtype) || "2".equals("" + hdtype)) {
                LogUtils.logd("更新广场数据1 -2");
                // The stored flag is written before the dialog opens, so the prompt appears once.
                // If notifications are already enabled the flag stays empty, and the check runs
                // again on the next matching message.
                if (TextUtils.isEmpty(SharedPrefsUtils.getValue("IS_NOTICE_OPEN_PUSH"))) {
                    //还没有提醒过开启通知
                    if (!AppUtils.isMyNotificationEnabled(mContext)) {
                        SharedPrefsUtils.putValue("IS_NOTICE_OPEN_PUSH", "push_open");
                        //弹出
                        showOpenPush();
                    }
                }

                // After a matching status message, page 1 is reloaded without a loading dialog,
                // whether or not the prompt was shown.
                getSquareListInfo(true, false);
            }
        }
        if (code.equals("is_zan_or_info")) {
            //动态点赞数
            intValue = (int) eventMessage.getData();
            // The row comes from the position stored when its detail screen was opened.
            // getViewByPosition returns null for a row that is no longer bound, which is why each
            // view is checked before it is updated.
            if (clickDtZanPostion != -1) {
                if (mySquareAdapter != null) {
                    TextView viewByPosition = (TextView) mySquareAdapter.getViewByPosition(rv2, clickDtZanPostion, R.id.square_top_rv_item_dianzan_tv);
                    ImageView hdimg = (ImageView) mySquareAdapter.getViewByPosition(rv2, clickDtZanPostion, R.id.square_top_rv_item_dianzan_img);
                    if (viewByPosition != null) {
                        // Shows the count carried by the message, not a count computed here, and
                        // switches the text to the highlight colour.
                        viewByPosition.setText(intValue + "");
                        viewByPosition.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    }
                    if (hdimg != null) {
                        hdimg.setImageResource(R.drawable.square_class_pic5);
                    }
                }
            }
        }
        if (code.equals("is_pl_or_info")) {
            //动态评论数
            intValue = (int) eventMessage.getData();
            // Same pattern for the dynamic's comment count, using the comment text and icon of the
            // stored row.
            if (clickDtPlPostion != -1) {
                if (mySquareAdapter != null) {
                    TextView viewByPosition = (TextView) mySquareAdapter.getViewByPosition(rv2, clickDtPlPostion, R.id.square_top_rv_item_pinglun_tv);
                    ImageView hdimg = (ImageView) mySquareAdapter.getViewByPosition(rv2, clickDtPlPostion, R.id.square_top_rv_item_pinglun_img);
                    if (viewByPosition != null) {
                        viewByPosition.setText(intValue + "");
                        viewByPosition.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    }
                    if (hdimg != null) {
                        hdimg.setImageResource(R.drawable.square_class_pic7);

                    }
                }
            }
        }
        if (code.equals("hd_zan_or_info")) {
            //活动点赞数
            intValue = (int) eventMessage.getData();
            // Activity rows use their own view ids, so a dynamic's ids and an activity's ids
            // cannot be mixed up across these branches.
            if (clickHdZanPostion != -1) {
                if (mySquareAdapter != null) {
                    TextView viewByPosition = (TextView) mySquareAdapter.getViewByPosition(rv2, clickHdZanPostion, R.id.square_rv_item2_dianzan_tv);
                    ImageView hdimg = (ImageView) mySquareAdapter.getViewByPosition(rv2, clickHdZanPostion, R.id.square_rv_item2_dianzan_img);
                    if (viewByPosition != null) {
                        viewByPosition.setText(intValue + "");
                        viewByPosition.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    }
                    if (hdimg != null) {
                        hdimg.setImageResource(R.drawable.square_class_pic5);
                    }
                }
            }
        }
        if (code.equals("hd_pl_or_info")) {
            //活动评论数
            intValue = (int) eventMessage.getData();
            // Updates the comment count of the activity row recorded when its detail screen was
            // opened.
            if (clickHdPlPostion != -1) {
                if (mySquareAdapter != null) {
                    TextView viewByPosition = (TextView) mySquareAdapter.getViewByPosition(rv2, clickHdPlPostion, R.id.square_rv_item2_pinglun_tv);
                    ImageView hdimg = (ImageView) mySquareAdapter.getViewByPosition(rv2, clickHdPlPostion, R.id.square_top_rv_item2_pinglun_img);
                    if (viewByPosition != null) {
                        viewByPosition.setText(intValue + "");
                        viewByPosition.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                    }
                    if (hdimg != null) {
                        hdimg.setImageResource(R.drawable.square_class_pic7);

                    }
                }
            }
        }
    }

    private void showOpenPush() {
        // Builds the bundle with the back and touch-outside flags that the other dialogs here also
        // pass, then shows the dialog on the parent fragment manager.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        OpenPushDialog dialog = (OpenPushDialog) OpenPushDialog.newInstance(OpenPushDialog.class, bundle);
        dialog.show(getFragmentManager(), OpenPushDialog.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.square_fg_class_layout1, R.id.square_fg_class_layout2, R.id.square_fg_class_layout3, R.id.square_top_right_img})
    public void onViewClicked(View view) {
        // Each filter header first dismisses the other two popups and then toggles its own, so at
        // most one filter list is open at a time.
        switch (view.getId()) {
            case R.id.square_top_right_img:
                // The publish menu is anchored to the top-right view.
                showMyPop(squareTopRightImg);
                break;
            case R.id.square_fg_class_layout1:
                PopWindowsUtils.getInstance().dismissAllPopWindow(pop2);
                PopWindowsUtils.getInstance().dismissAllPopWindow(pop3);
                isShoworDown(pop1);
                break;
            case R.id.square_fg_class_layout2:
                PopWindowsUtils.getInstance().dismissAllPopWindow(pop1);
                PopWindowsUtils.getInstance().dismissAllPopWindow(pop3);

                isShoworDown(pop2);
                break;
            case R.id.square_fg_class_layout3:
                PopWindowsUtils.getInstance().dismissAllPopWindow(pop2);
                PopWindowsUtils.getInstance().dismissAllPopWindow(pop1);
                isShoworDown(pop3);
                break;
        }
    }

    private void isShoworDown(PopupWindow pop) {
        // A popup that is already showing is closed; otherwise it drops down below popCuontDraw,
        // so a second tap on the same header closes it.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(popCuontDraw);
        }
    }

    private void initCirclePop() {
        // All three menus are built once here. Only mCirclePopTop gets fixed listeners, because
        // its actions do not depend on a list item; the other two are wired again each time they
        // are shown.
        mCirclePop = ViewUtils.getCirclePop4(mContext);      //popup

        mCirclePopTop = ViewUtils.getCirclePop(mContext);      //popup
        mCirclePop5 = ViewUtils.getCirclePop5(mContext);      //popup


        LinearLayout menu_pop_layout1 = (LinearLayout) mCirclePopTop.findViewById(R.id.menu_pop_layout1);
        LinearLayout menu_pop_layout2 = (LinearLayout) mCirclePopTop.findViewById(R.id.menu_pop_layout2);


        menu_pop_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePopTop.dismiss();
                // Any stored sex value other than "0", including a missing one, records the second
                // event name, because "0".equals(...) is false for null.
                if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                    UmUtils.onEventClick("Dynamic_Activity_Female_Click");
                } else {
                    UmUtils.onEventClick("Dynamic_Activity_Male_Click");
                }
                // stFlage records which kind of content was chosen before the publish screen is
                // started.
                stFlage = 2;
                startActivity(ReleaseEventActivity.class);

            }
        });

        menu_pop_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePopTop.dismiss();
                stFlage = 1;
                if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                    UmUtils.onEventClick("Dynamic_Dynamic_Female_Click");
                } else {
                    UmUtils.onEventClick("Dynamic_Dynamic_Male_Click");
                }
                startActivity(ReleaseDynamicActivity.class);
            }
        });

    }

    private void showMyPop5(View view, SquareInfoBean.DataBean myData, int postion) {
        // Horizontal offset centres the menu on the anchor. Example: if dip2px(20) gives 60 px and
        // the view is 80 px wide, off = 60 - 40 - 10 = 10.
        int off = SizeUtils.dip2px(20) - view.getWidth() / 2 - 10;
        mCirclePop5.showAtAnchorView(view, 2, 4, off, -45);
        // type and myData are captured by the listeners below. Setting new listeners on every show
        // replaces the previous ones, so a tap always acts on the item the menu was last opened
        // for.
        int type = myData.getType();
        LinearLayout jb_menu_pop5_layout1 = (LinearLayout) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout1);       //删除
        LinearLayout jb_menu_pop5_layout2 = (LinearLayout) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2);       //禁止/开启评论
        TextView jb_menu_pop5_layout2_pinglun_tv = (TextView) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2_pinglun_tv);       //禁止/开启评论文字

        // The label follows the item's current flag, and JinZhiPingLunDt/Hd flip that flag on
        // success, so the next opening shows the opposite action.
        if (myData.getIs_prohibit_comment() == 0) {
            //没有被禁止评论
            jb_menu_pop5_layout2_pinglun_tv.setText("禁止评论");
        } else {
            //被禁止评论
            jb_menu_pop5_layout2_pinglun_tv.setText("开启评论");
        }

        if (jb_menu_pop5_layout1 != null) {
            jb_menu_pop5_layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCirclePop5 != null) {
                        mCirclePop5.dismiss();
                    }
                    dlFlage = 1;
                    // Type 0 deletes a dynamic and type 1 deletes an activity; any other type does
                    // nothing after closing the menu.
                    switch (type) {
                        case 0:
                            //动态
                            DelDongTai("" + myData.getId(), postion);
                            break;
                        case 1:
                            //活动
                            DelHuoDong("" + myData.getId(), postion);
                            break;
                    }
                }
            });
        }

        if (jb_menu_pop5_layout2 != null) {
            jb_menu_pop5_layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCirclePop5 != null) {
                        mCirclePop5.dismiss();
                    }
                    //禁止评论
                    dlFlage = 2;
                    // The same request per type toggles comment permission; which way it goes is
                    // decided by the server, and the local flag is flipped only after a 200 reply.
                    switch (type) {
                        case 0:
                            //动态
                            JinZhiPingLunDt("" + myData.getId(), myData);
                            break;
                        case 1:
                            //活动
                            JinZhiPingLunHd("" + myData.getId(), myData);
                            break;
                    }
                }
            });
        }
    }

    private void showMyPop(View view) {
        // Same offset formula as the item menus, but with a vertical offset of -1.
        int off = SizeUtils.dip2px(20) - view.getWidth() / 2 - 10;
        mCirclePopTop.showAtAnchorView(view, 2, 4, off, -1);
    }

    private void showMyPop2(View view, SquareInfoBean.DataBean myData) {
        // Menu for someone else's item; as in showMyPop5, both listeners are replaced on every
        // show so they act on the current myData.
        int off = SizeUtils.dip2px(20) - view.getWidth() / 2 - 10;
        mCirclePop.showAtAnchorView(view, 2, 4, off, -45);
        View jb_menu_pop_layout1 = mCirclePop.findViewById(R.id.jb_menu_pop_layout1);       //举报
        View jb_menu_pop_layout2 = mCirclePop.findViewById(R.id.jb_menu_pop_layout2);       //拉黑

        jb_menu_pop_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCirclePop != null) {
                    mCirclePop.dismiss();
                }
                Bundle bundle = new Bundle();
                // The report screen receives the item type and id as strings; concatenating with
                // "" turns a null value into the text "null".
                bundle.putString("reportFlag", "" + myData.getType());
                bundle.putString("hdOrDtId", "" + myData.getId());
                startActivity(JuBaoActivity.class, bundle);
            }
        });
        jb_menu_pop_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCirclePop != null) {
                    mCirclePop.dismiss();
                }
                //拉黑
                lBlack("" + myData.getUser_id());
            }
        });
    }

    private void setClassOnClick(int posi) {
        // Records an event based on the grid position, not the category id, so positions 0 to 7
        // map to fixed names and any later position records nothing.
        switch (posi) {
            case 0:
                UmUtils.onEventClick("Dynamic_Sport_Click");
                break;
            case 1:
                UmUtils.onEventClick("Dynamic_Party_Click");
                break;
            case 2:
                UmUtils.onEventClick("Dynamic_Eat_Click");
                break;
            case 3:
                UmUtils.onEventClick("Dynamic_Film_Click");
                break;
            case 4:
                UmUtils.onEventClick("Dynamic_Travel_Click");
                break;
            case 5:

                UmUtils.onEventClick("Dynamic_Game_Click");

                break;
            case 6:

                UmUtils.onEventClick("Dynamic_Shop_Click");
                break;
            case 7:

                UmUtils.onEventClick("Dynamic_Voice_Click");

                break;
        }
    }

    private void initAd() {
        // The category grid's layout manager has scrolling turned off, while the feed's manager
        // below keeps it on.
        squareRv1Adapter = new SquareRv1Adapter();
        MyRecyclerViewGlideLayoutManager glideLayoutManager = new MyRecyclerViewGlideLayoutManager(mContext, 4);
        glideLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        glideLayoutManager.setScrollEnabled(false);
        rv1.setLayoutManager(glideLayoutManager);
        rv1.setAdapter(squareRv1Adapter);
        squareRv1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked category comes from the adapter's data by position. Its id and name
                // are passed as strings to SquareClassActivity, which is started only for a
                // non-null entry.
                CategoryBean.DataBean dataBean = (CategoryBean.DataBean) adapter.getData().get(position);
                LogUtils.logd("点击ID：" + dataBean.getCategory_id());

                setClassOnClick(position);
                if (dataBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("category_id", "" + dataBean.getCategory_id());
                    bundle.putString("category_name", "" + dataBean.getCategory_name());
                    startActivity(SquareClassActivity.class, bundle);
                }

            }
        });


        // squareDataList is still null when this runs, and BaseQuickAdapter treats a null list as
        // empty; the first page reaches the adapter through setData.
        mySquareAdapter = new MySquareAdapter(squareDataList);
        MyRecyclerViewLayoutManager myRecyclerViewLayoutManager = new MyRecyclerViewLayoutManager(mContext);
        myRecyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerViewLayoutManager.setScrollEnabled(true);
        rv2.setLayoutManager(myRecyclerViewLayoutManager);
        rv2.setAdapter(mySquareAdapter);
        // Binding the listener to rv2 lets the adapter ask for the next page when the end is
        // reached; false means not a first load, so mPage2 goes up by one.
        mySquareAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSquareListInfo(false, false);
            }
        }, rv2);

        mySquareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The current user's id and sex are read fresh on every tap. value must be
                // non-null, because equals is called on it below to test ownership.
                String value = SharedPrefsUtils.getValue("UserId30");
                String User_Sex302 = SharedPrefsUtils.getValue("User_Sex30");

                SquareInfoBean.DataBean myData = (SquareInfoBean.DataBean) adapter.getData().get(position);
                // Stored so that the comment and registration callbacks can read this item's
                // counts after the request returns.
                myDataItem = (SquareInfoBean.DataBean) adapter.getData().get(position);


                switch (view.getId()) {
                    case R.id.square_rv_item2_more_img:
                        isMyPopShow(view, value, "" + myData.getUser_id(), myData, position);
                        break;
                    case R.id.dy_namic_rv_item_layout99:
                        //动态详情
                        UmUtils.onEventClick("Dynamic_list_click");
                        // Both positions point at this row, so count messages sent back from the
                        // detail screen update the right row.
                        clickDtZanPostion = position;      //点赞参数
                        clickDtPlPostion = position;       //点击评论参数
                        dtPlTv = (TextView) adapter.getViewByPosition(rv2, position, R.id.square_top_rv_item_pinglun_tv);
                        dtPlImg = (ImageView) adapter.getViewByPosition(rv2, position, R.id.square_top_rv_item_pinglun_img);
                        Bundle bundle = new Bundle();
                        bundle.putString("updates_id", "" + myData.getId());
                        bundle.putString("u_id", "" + myData.getUser_id());
                        // Ownership is decided by comparing the stored user id with the item's
                        // user_id as a string.
                        if (value.equals("" + myData.getUser_id())) {
                            bundle.putString("isMyDt", "yes");
                        } else {
                            bundle.putString("isMyDt", "no");
                        }

                        startActivity(NewDtDetailsActivity.class, bundle);
                        break;
                    case R.id.dy_namic_rv_item2_layout91:
                        //活动详情
                        clickHdPlPostion = position;     //点击评论的参数
                        clickHdZanPostion = position;    //点赞参数
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("activity_id", "" + myData.getId());
                        bundle2.putString("u_id", "" + myData.getUser_id());
                        // Owners open MyHdDetailsActivity and everyone else NewHdDetailsActivity;
                        // isMyHd tells the screen which case it is.
                        if (value.equals("" + myData.getUser_id())) {
                            bundle2.putBoolean("isMyHd", true);
                            startActivity(MyHdDetailsActivity.class, bundle2);
                        } else {
                            bundle2.putBoolean("isMyHd", false);
                            startActivity(NewHdDetailsActivity.class, bundle2);
                        }
                        break;
                    case R.id.square_rv_dt_pinglun_layout:


                        // Kept in a field because dtPingLun sends it as target_gender after the
                        // dialog is confirmed.
                        tager_genner = "" + myData.getGender();
                        //动态评论了
                        int is_pro = myData.getIs_prohibit_comment();   // 0表示没有禁止评论
                        if (is_pro == 0) {
                            // These views are captured before the dialog opens, because the submit
                            // callback writes the new count into them.
                            dtPlTv = (TextView) adapter.getViewByPosition(rv2, position, R.id.square_top_rv_item_pinglun_tv);
                            dtPlImg = (ImageView) adapter.getViewByPosition(rv2, position, R.id.square_top_rv_item_pinglun_img);

                            dtPingLun(position, "" + myData.getUser_id(), "" + myData.getId());

                        } else {
                            //被禁止了，不能评论
                            showShortToast("此动态禁止评论");
                        }
                        break;
                    case R.id.square_huodong_pinglun_layout:
                        //活动评论了
                        //判断是否被活动创建者禁止评论了
                        tager_genner = "" + myData.getGender();
                        int is_pro2 = myData.getIs_prohibit_comment();   // 0表示没有禁止评论
                        if (is_pro2 == 0) {
                            //可以评论
                            hdtvPinglun = (TextView) adapter.getViewByPosition(rv2, position, R.id.square_rv_item2_pinglun_tv);
                            hdimgPinglun = (ImageView) adapter.getViewByPosition(rv2, position, R.id.square_top_rv_item2_pinglun_img);

                            // An activity comment is allowed only when is_prohibit_comment is 0;
                            // any other value shows a toast instead.
                            pingLun(position, "" + myData.getUser_id(), "" + myData.getId());
                        } else {
                            //不可以评论了
                            showShortToast("此活动禁止评论");
                        }
                        break;
                    case R.id.square_item1_zan_bm_layout:
                        UmUtils.onEventClick("Dynamic_Praise_Click");
                        //点赞
                        TextView dtdianZanTv = (TextView) adapter.getViewByPosition(rv2, position, R.id.square_top_rv_item_dianzan_tv);
                        ImageView imgView = (ImageView) adapter.getViewByPosition(rv2, position, R.id.square_top_rv_item_dianzan_img);
                        // On success the like is shown from this item's thumb_num plus one,
                        // through setZanInfo.
                        dtClickZan("" + myData.getId(), position, 1, dtdianZanTv, imgView, myData);
                        break;
                    case R.id.square_top_rv_item_img:
                        //个人详情
                        gotoUserDetails("" + myData.getUser_id(), "" + myData.getGender());
                        break;
                    case R.id.square_rv_item2_img:
                        //个人详情
                        gotoUserDetails("" + myData.getUser_id(), "" + myData.getGender());
                        break;

                    case R.id.square_top_rv_item_more_img:
                        //动态更多
                        isMyPopShow(view, value, "" + myData.getUser_id(), myData, position);
                        break;
                    case R.id.square_rv_zan_layout:
                        //点赞
                        UmUtils.onEventClick("Dynamic_Praise_Click");
                        TextView hdActZanTv = (TextView) adapter.getViewByPosition(rv2, position, R.id.square_rv_item2_dianzan_tv);
                        ImageView hdActimgView = (ImageView) adapter.getViewByPosition(rv2, position, R.id.square_rv_item2_dianzan_img);
                        hdClickZan("" + myData.getId(), position, 1, hdActZanTv, hdActimgView, myData);

                        break;
                    case R.id.square_top_rv2_item_bm_layout:
                        //表示点击立即报名activity_id user_id
                        tager_genner = "" + myData.getGender();

                        // An owner tapping an item with is_stop 0 or 2 is asked to confirm before
                        // DelHdInfo ends the activity; for any other value the owner tap does
                        // nothing.
                        int is_stop = myData.getIs_stop();      //0、2表示可报名，其他表示已结束
                        if (value.equals("" + myData.getUser_id())) {
                            //我的活动，结束报名
                            if (is_stop == 0 || is_stop == 2) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("dialog_back", true);
                                bundle1.putBoolean("dialog_cancelable_touch_out_side", true);
                                bundle1.putString("Close_info", "是否确定结束此活动");

                                CloseDialog dialog2 = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle1);
                                dialog2.show(getFragmentManager(), CloseDialog.class.getName());
                                //提交数据
                                dialog2.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        //提交
                                        DelHdInfo("" + myData.getId());
                                    }
                                });
                            }
                        } else {
                            //不是我的活动
                            bmPos = position;
                            // tvMyNum is captured even when the activity has ended, but it is
                            // changed only after a successful registration.
                            tvMyNum = (TextView) adapter.getViewByPosition(rv2, position, R.id.square_top_rv2_item_bm_num_tv);
                            if (is_stop == 0 || is_stop == 2) {
                                //报名
                                hdBaoMing("" + myData.getId());
                            } else {
                                showShortToast("活动已结束");
                            }
                        }

                        break;
                }
            }
        });

        mySquareAdapter.setMyImgItemClickListener(new MySquareAdapter.ImgMyViewClickListener() {
            @Override
            public void onItemClick(View view, SquareInfoBean.DataBean myData, int postion, int type) {
                // Builds a list of image URLs for the tapped item. Tap types 1 and 2 both open the
                // same viewer, other types are ignored, and an item without images does nothing.
                List<SquareInfoBean.DataBean.ImgBean> img = myData.getImg();
                if (img != null && img.size() > 0) {
                    List<String> listImg = new ArrayList<>();
                    for (int i = 0; i < img.size(); i++) {
                        listImg.add("" + img.get(i).getUrl());
                    }
                    //放大展示
                    switch (type) {
                        case 1:
                            //矩阵相册
                            setViewPagerAndZoom(listImg, postion, view);
                            break;
                        case 2:
                            //动态轮播图片
                            setViewPagerAndZoom(listImg, postion, view);
                            break;
                    }

                }
            }
        });

    }

    private void isMyPopShow(View view, String value, String User_ID, SquareInfoBean.DataBean myData, int postion) {
        // Own items get the delete/comment-switch menu; other users' items get the
        // report/blacklist menu.
        if (value.equals("" + User_ID)) {
            //自己发布的，显示删除/禁止评论菜单
            showMyPop5(view, myData, postion);
        } else {
            laheiPostion = postion;
            showMyPop2(view, myData);
        }
    }

    private void gotoUserDetails(String User_ID, String tagertSex) {
        //个人详情
        String User_Sex30 = SharedPrefsUtils.getValue("User_Sex30");
        // When the stored sex equals the target's sex, only a toast is shown; the detail screen
        // opens only for a different value. The stored value must be non-null, since equals is
        // called on it.
        if (User_Sex30.equals("" + tagertSex)) {

            if ("0".equals(User_Sex30)) {
                //女士无法查看其他女士详情
                showShortToast("女士无法查看其她女士详情~");
            } else {
                //男士无法查看其他男士详情
                showShortToast("男士无法查看其他男士详情~");
            }
        } else {
            Bundle bundle3 = new Bundle();
            bundle3.putString("myids", "" + User_ID);
            startActivity(UserNewDetailsActivity.class, bundle3);
        }
    }


    public void setViewPagerAndZoom(List<String> imgs, int position, View view) {
        // No more than three images reach the viewer. Example: 5 URLs give a list of indices 0 to
        // 2, while position is passed through unchanged.
        if (imgs != null && imgs.size() > 0) {
            LogUtils.logd("相册大小：" + imgs.size());
            if (imgs.size() > 3) {
                List<String> realImgList = new ArrayList<>();
                for (int i = 0; i < imgs.size(); i++) {
                    if (i < 3) {
                        realImgList.add(imgs.get(i));
                    }
                }
                LookPicUtils.showPicByUrl(getChildFragmentManager(), realImgList, position);
            } else {
                LookPicUtils.showPicByUrl(getChildFragmentManager(), imgs, position);
            }
        }
    }


    private void pingLun(int postion, String usid, String Activity_id) {
        // Opens the activity comment dialog. Confirming calls hdPingLun, and that request's
        // callback dismisses the dialog, so it stays open while the request runs.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        pldialog = (PingLunDialog) PingLunDialog.newInstance(PingLunDialog.class, bundle);
        pldialog.show(getChildFragmentManager(), PingLunDialog.class.getName());
        //提交数据
        pldialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String content) {
                hdPingLun(postion, "" + usid, content, "" + Activity_id);
            }
        });
    }

    private void initSquarePop() {

        List<String> option1Items = new ArrayList<>();

        List<String> option1Items2 = new ArrayList<>();

        option1Items.add("不限");
        option1Items.add("发布时间");
        option1Items.add("活动时间");


        option1Items2.add("不限");
        option1Items2.add("只看女士");
        option1Items2.add("只看男士");

        // The city list comes from cityUtils, and its "unlimited" entry is compared by text in the
        // city listener.
        ArrayList<String> options1Items222 = cityUtils.options1Items222;

        pop1 = PopWindowsUtils.getInstance().initmPopupWindowView2(getActivity(), option1Items, 1);
        pop2 = PopWindowsUtils.getInstance().initmPopupWindowView2(getActivity(), option1Items2, 1);
        pop3 = PopWindowsUtils.getInstance().initmPopupWindowView2(getActivity(), options1Items222, 1);


        // Each popup's list is looked up by R.id.pop_list, and a listener is attached only when
        // the list is found.
        ConstraintHeightListView my1 = (ConstraintHeightListView) pop1.getContentView().findViewById(R.id.pop_list);

        ConstraintHeightListView my2 = (ConstraintHeightListView) pop2.getContentView().findViewById(R.id.pop_list);

        ConstraintHeightListView my3 = (ConstraintHeightListView) pop3.getContentView().findViewById(R.id.pop_list);


        if (my1 != null) {
            my1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                    if (pop1 != null) {
                        pop1.dismiss();
                    }
                    ListDropDownAdapter3 adapter = (ListDropDownAdapter3) my1.getAdapter();
                    // Marks the chosen row in the list before the text is read from it.
                    adapter.setCheckItem(position);

                    String text = "" + ((TextView) v.findViewById(R.id.text)).getText().toString().trim();

                    // The chosen text is turned into the date parameter: one option gives
                    // activity_at, another gives created_at, and the first one clears the filter.
                    if ("活动时间".equals(text)) {
                        dataTimeVal = "activity_at";
                    } else if ("发布时间".equals(text)) {
                        dataTimeVal = "created_at";
                    } else if ("不限".equals(text)) {
                        dataTimeVal = "";
                    }

                    if (squareSxTv1 != null) {
                        squareSxTv1.setText("" + text);
                    }
                    // Every filter choice reloads page 1 with the loading dialog, keeping the
                    // other filters as they are.
                    getSquareListInfo(true, true);
                }
            });
        }
        if (my2 != null) {
            my2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                    if (pop2 != null) {
                        pop2.dismiss();
                    }
                    ListDropDownAdapter3 adapter = (ListDropDownAdapter3) my2.getAdapter();
                    adapter.setCheckItem(position);
                    String text = "" + ((TextView) v.findViewById(R.id.text)).getText().toString().trim();
                    // Gender is sent as "1" or "0" for the two specific options, and any other
                    // text clears it.
                    if (text.equals("只看男士")) {
                        myGender = "1";
                    } else if (text.equals("只看女士")) {
                        myGender = "0";
                    } else {
                        myGender = "";
                    }

                    if (squareSxTv2 != null) {
                        squareSxTv2.setText("" + text);
                    }
                    getSquareListInfo(true, true);
                }
            });
        }
        if (my3 != null) {
            my3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                    if (pop3 != null) {
                        pop3.dismiss();
                    }
                    ListDropDownAdapter3 adapter = (ListDropDownAdapter3) my3.getAdapter();
                    adapter.setCheckItem(position);
                    String text = "" + ((TextView) v.findViewById(R.id.text)).getText().toString().trim();
                    // The "unlimited" entry clears the city filter; any other row text is sent as
                    // the city name.
                    if ("不限地区".equals(text)) {
                        citys = "";
                    } else {
                        citys = text;
                    }
                    if (squareSxTv3 != null) {
                        squareSxTv3.setText("" + text);
                    }
                    getSquareListInfo(true, true);
                }
            });
        }

    }

    private void getBannerInfo() {
        // Sends an empty parameter map with the stored token. Errors are ignored, so the banner
        // stays empty when the request fails.
        TreeMap<String, String> myUrl = new TreeMap<>();

        Api.getDefault(1)
                .requestBannerList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BannerListBean>(mContext, "", false) {
                    @Override
                    protected void _onNext(BannerListBean bannerListBean) {
                        // The banner is set up only for a 200 reply with at least one item;
                        // otherwise it keeps its previous state.
                        if (bannerListBean != null && bannerListBean.getCode() == 200) {
                            dataBanner = bannerListBean.getData();
                            if (dataBanner != null && dataBanner.size() > 0) {
                                // Images are collected in the same order as dataBanner, so banner
                                // position i matches dataBanner.get(i) in the click handler.
                                ArrayList<String> images = new ArrayList<>();
                                for (int i = 0; i < dataBanner.size(); i++) {
                                    images.add("" + dataBanner.get(i).getImg());
                                }
                                setBannerInfo(images);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getCategoryList(boolean isShow) {
        // isShow is passed to the subscriber together with the loading text. An empty or failed
        // reply leaves the grid's current data as it is.
        TreeMap<String, String> myUrl = new TreeMap<>();

        Api.getDefault(1)
                .requestCategoryList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<CategoryBean>(mContext, "加载中", isShow) {
                    @Override
                    protected void _onNext(CategoryBean resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            List<CategoryBean.DataBean> data = resultBean.getData();
                            if (data != null && data.size() > 0) {
                                squareRv1Adapter.setNewData(data);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getSquareListInfo(boolean isFirst, boolean isShowLoading) {

        // Resumes image loading before the request, because the scroll handling in initView also
        // resumes requests in some states.
        Glide.with(mContext).resumeRequests();
        TreeMap<String, String> myUrl = new TreeMap<>();
        // Page size is 10, the same value passed to setData below.
        myUrl.put("per_page", "10");
        if (isFirst) {
            mPage2 = 1;
        } else {
            mPage2++;
        }
        // mPage2 is set before the request is sent and copied into requestPage, which the
        // response handler reads to decide between page 1 and a later page. Example: two
        // load-mores after a refresh send current_page 2, then 3.
        myUrl.put("current_page", mPage2 + "");
        final int requestPage = mPage2;

        // Only non-empty filters are added. Example: with gender "0" and no other filter, the map
        // holds current_page, gender and per_page.
        if (!TextUtils.isEmpty(dataTimeVal)) {
            myUrl.put("date", dataTimeVal + "");       //时间筛选
        }
        if (!TextUtils.isEmpty(categoryVal)) {
            myUrl.put("category", categoryVal + "");   //分类对应ID
        }
        if (!TextUtils.isEmpty(citys)) {
            myUrl.put("city", citys + "");        //城市
        }
        if (!TextUtils.isEmpty(myGender)) {
            myUrl.put("gender", myGender + "");        //性别
        }

        LogUtils.logd("广场参数：" + myUrl);
        Api.getDefault(1)
                .requestSquareInfo(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<SquareInfoBean>(mContext, "加载中", isShowLoading) {
                    @Override
                    protected void _onNext(SquareInfoBean resultBean) {
                        // A later page that answers after a refresh belongs to the list it replaced.
                        if (requestPage != mPage2) {
                            return;
                        }
                        // Any accepted response ends the pull-to-refresh indicator, whatever its
                        // code.
                        if (squareSwf != null) {
                            squareSwf.setRefreshing(false);
                        }
                        if (resultBean != null && resultBean.getCode() == 200) {
                            squareDataList = resultBean.getData();
                            // Only page 1 switches between the empty layout and the list and
                            // scrolls back to the top; later pages leave these views alone.
                            if (requestPage == 1) {
                                if (squareDataList != null && squareDataList.size() > 0) {
                                    AppUtils.setMyViewIsGone(noInfoLayout);
                                    AppUtils.setMyViewIsVisibity(okInfoLayout);
                                    if (rv2 != null) {
                                        rv2.scrollToPosition(0);
                                    }
                                } else {
                                    //没数据
                                    AppUtils.setMyViewIsVisibity(noInfoLayout);
                                    AppUtils.setMyViewIsGone(okInfoLayout);
                                }
                            }
                            // The page is handed to the base class's setData with a first-page
                            // flag and the page size 10; a null data list skips this.
                            if (squareDataList != null) {
                                if (requestPage == 1) {
                                    setData(true, squareDataList, mySquareAdapter, 10);
                                } else {
                                    setData(false, squareDataList, mySquareAdapter, 10);
                                }
                            }
                        }
                        // Glide's memory cache is cleared after each handled response, including
                        // non-200 ones.
                        Glide.get(mContext.getApplicationContext()).clearMemory();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On error, only a page-1 load stops the refresh indicator.
                        // Pull-to-refresh and filter changes always load page 1. A failed later
                        // page is marked failed and its page number is given back for the retry.
                        if (requestPage == 1) {
                            if (squareSwf != null) {
                                squareSwf.setRefreshing(false);
                            }
                        } else {
                            if (mPage2 == requestPage) {
                                mPage2--;
                            }
                            if (mySquareAdapter != null) {
                                mySquareAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }


    private void setBannerInfo(ArrayList<String> images) {
        // The click handler reads dataBanner at the current position, which lines up with the
        // images passed in, and opens SquareBannerActivity only for a non-empty URL.
        squareBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                UmUtils.onEventClick("Dynamic_Banner_Click");

                if (dataBanner != null) {
                    BannerListBean.DataBean dataBean = dataBanner.get(position);
                    if (dataBean != null) {
                        String url = dataBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BannerUrl", "" + url);
                            startActivity(SquareBannerActivity.class, bundle);
                        }
                    }
                }

            }
        });


        squareBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Three-second auto-play with centred circle indicators. Images are loaded with a radius
        // of 4 and a placeholder, and start() runs last, after setImages.
        squareBanner.setDelayTime(3 * 1000);
        squareBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        squareBanner.setIndicatorGravity(BannerConfig.CENTER);
        squareBanner.setBannerAnimation(Transformer.Default);
        squareBanner.isAutoPlay(true);
        //设置图片加载器
        squareBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                GlideUtils.loadRadiusImg(context, imageView, path, 4, R.drawable.zhanwei4);
            }
        });
        squareBanner.setImages(images);
        squareBanner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (squareBanner != null) {
            squareBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (squareBanner != null) {
            squareBanner.stopAutoPlay();
        }
    }


    //拉黑
    private void lBlack(String user_id) {
        // Shows a confirmation dialog on the parent fragment manager; the blacklist request is
        // sent only from its confirm button.
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("dialog_back", true);
        bundle1.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle1.putString("Close_info", "是否确定拉黑此用户!");

        CloseDialog dialog2 = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle1);
        dialog2.show(getFragmentManager(), CloseDialog.class.getName());
        //提交数据
        dialog2.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //提交
                BlackUser("" + user_id);
            }
        });
    }

    private void BlackUser(String target_id) {
        // Sends the target user's id with a loading dialog. A 200 reply shows a toast and reloads
        // page 1 without a dialog, so the list is fetched again.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("target_id", "" + target_id);
        LogUtils.logd("拉黑用户：" + myUrl);

        Api.getDefault(1)
                .requestBlackUser(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功

                            showShortToast("拉黑成功");

                            getSquareListInfo(true, false);

                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void hdClickZan(String activity_id, int posi, int type, TextView tv, ImageView imgview, SquareInfoBean.DataBean data) {
        // target_id is filled with the current user's own stored id, next to the activity id. On
        // 200 the row is updated through setZanInfo, and errors are ignored.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        myUrl.put("activity_id", "" + activity_id);
        LogUtils.logd("活动点赞：" + myUrl);
        LogUtils.logd("UserId：" + SharedPrefsUtils.getValue("UserId30"));

        Api.getDefault(1)
                .requestHdZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", false) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("点赞成功");
                            setZanInfo(tv, imgview, data);
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void dtClickZan(String updates_id, int posi, int type, TextView tv, ImageView imgview, SquareInfoBean.DataBean data) {
        // Same as hdClickZan, but sends updates_id to the dynamic like request.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        myUrl.put("updates_id", "" + updates_id);
        LogUtils.logd("动态点赞：" + myUrl);

        Api.getDefault(1)
                .requestDtZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", false) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("点赞成功");
                            setZanInfo(tv, imgview, data);
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void setZanInfo(TextView dianzanTv, ImageView imgView, SquareInfoBean.DataBean da) {
        // The number shown comes from the item's thumb_num, not from the view. Example: 4 is shown
        // as "5", and 0 or less is shown as "1". Both branches apply the same highlight colour and
        // icon.
        int thumb_num = da.getThumb_num();
        if (thumb_num > 0) {
            //之前有人点过赞
            thumb_num++;
            dianzanTv.setText("" + thumb_num);
            dianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
            imgView.setImageResource(R.drawable.square_class_pic5);

        } else {
            //之前没有人点过赞
            dianzanTv.setText("1");
            dianzanTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
            imgView.setImageResource(R.drawable.square_class_pic5);
        }

    }

    private void hdBaoMing(String activity_id) {
        // First step of registration. A 200 reply opens PhoneDialog, whose confirm stores the
        // activity id and opens the picker for one image. A 207 reply shows the verification or
        // membership prompt instead, and any other reply shows the server message.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        myUrl.put("activity_id", "" + activity_id);
        LogUtils.logd("活动报名：" + myUrl);

        Api.getDefault(1)
                .requestHdBaoMing(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "获取中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("dialog_back", true);
                            bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                            PhoneDialog dialog = (PhoneDialog) PhoneDialog.newInstance(PhoneDialog.class, bundle);
                            dialog.show(getChildFragmentManager(), PhoneDialog.class.getName());
                            //提交数据
                            dialog.setYesOnclickListener(new PhoneDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {

                                    //调用相册
                                    myactId = activity_id;
                                    ShowUpload3(1);
                                }
                            });
                        } else if (resultBean != null && resultBean.getCode() == 207) {
                            pinglunErrDialog("认证后可报名活动噢", "成为会员后可报名活动噢");
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {


                    }
                });
    }

    /**
     * Gender of the tapped item, set on comment and registration taps and sent later as
     * target_gender.
     */
    private String tager_genner;

    private void ShowUpload3(int maxVal) {
        // Opens an image-only picker with camera, compression and no cropping, limited to maxVal
        // items. The result comes back under request code 8864, which getMyResult matches.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(maxVal)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(180, 180)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(8864);
    }


    public void getMyResult(int requestCode, Intent data) {
        // Only code 8864 is handled. For each picked item the compressed path is used if the item
        // was compressed, otherwise the original path, and the upload starts after the loop once
        // at least one item was returned.
        switch (requestCode) {
            case 8864:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LogUtils.logd("返回来" + selectList.size());

                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        String url = "";
                        //如果压缩了
                        if (media.isCompressed()) {
                            url = "" + media.getCompressPath();
                        } else {
                            url = "" + media.getPath();
                        }
                        if (!TextUtils.isEmpty(url)) {
                            myPhoneUrl = "" + url;
                        }

                        LogUtils.logd("压缩::" + media.getCompressPath());
                        LogUtils.logd("原图::" + media.getPath());
                        LogUtils.logd("裁剪::" + media.getCutPath());
                        LogUtils.logd("是否开启原图::" + media.isOriginal());
                        LogUtils.logd("原图路径::" + media.getOriginalPath());
                        LogUtils.logd("Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    //选择了相册以后，就开始上传给七牛
                    uploadImgInService();
                }
                break;
        }
    }

    private void uploadImgInService() {
        // Shows a loading dialog, then uploads myPhoneUrl under a key made by QiNiuPicUtils. The
        // completion callback closes the dialog and, only when the upload succeeded, submits the
        // returned key as the registration image; a failed upload is only logged.
        LogUtils.logd("上传七牛的图片11：" + myPhoneUrl);
        //自己的本地路径
        String uploadfilePath = myPhoneUrl;
        MyDialogLoading dialogLoading = new MyDialogLoading(mContext);
        dialogLoading.setDialogLabel("上传中");
        dialogLoading.show();
        UploadManager uploadManager = QiNiuPicUtils.initManager();
        String qiNiuToken = QiNiuPicUtils.getQiNiuToken();
        final String keyFileName = QiNiuPicUtils.getImgUrlVal(1);

        uploadManager.put("" + uploadfilePath, keyFileName, qiNiuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
                if (info.isOK()) {
                    hDBaoMingImg(key);
                    LogUtils.logd("Upload Success:" + info.path);
                } else {
                    LogUtils.logd("Upload Fail");
                }
                LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    private void hDBaoMingImg(String img) {
        //活动报名，提交数据
        if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
            UmUtils.onEventClick("Dynamic_Enroll_Female");
        } else {
            UmUtils.onEventClick("Dynamic_Enroll_Male");
        }

        String registrationID = JPushInterface.getRegistrationID(mContext);

        TreeMap<String, String> myUrl = new TreeMap<>();

        myUrl.put("due_img", "" + img);
        myUrl.put("activity_id", "" + myactId);
        myUrl.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        myUrl.put("reg_id", "" + registrationID);
        myUrl.put("target_gender", "" + tager_genner);
        LogUtils.logd("报名：" + myUrl);


        Api.getDefault(1)
                .requestHdBaoMingImg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("报名成功");


                            if (myDataItem != null) {
                                // The new count is built from the tapped item's due_num. Example:
                                // 3 becomes "报名人数(4)", and 0 or less becomes "报名人数(1)". The item's
                                // own data is not changed.
                                int due_num = myDataItem.getDue_num();
                                if (tvMyNum != null) {
                                    if (due_num > 0) {
                                        tvMyNum.setText("报名人数(" + (due_num + 1) + ")");
                                    } else {
                                        tvMyNum.setText("报名人数(1)");
                                    }
                                }
                            }

                        } else if (resultBean != null && resultBean.getCode() == 207) {
                            pinglunErrDialog("认证后可报名活动噢", "成为会员后可报名活动噢");
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    private void pinglunErrDialog(String cont, String info) {
        // A stored sex of "0" shows the first text and leads to ContificationActivity; any other
        // value shows the second text and leads to VipCenterActivity.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        final String User_Sex302 = "" + SharedPrefsUtils.getValue("User_Sex30");
        if ("0".equals(User_Sex302)) {

            //未认证
            bundle.putString("contentVal", "" + cont);
            bundle.putString("bottomVal", "去认证");
        } else {
            bundle.putString("contentVal", "" + info);
            bundle.putString("bottomVal", "成为会员");
        }

        PromptDialog dialog3 = (PromptDialog) PromptDialog.newInstance(PromptDialog.class, bundle);
        dialog3.show(getChildFragmentManager(), PromptDialog.class.getName());
        //提交数据
        dialog3.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if ("0".equals(User_Sex302)) {
                    //去认证
                    startActivity(ContificationActivity.class);
                } else {
                    //成为vip
                    startActivity(VipCenterActivity.class);
                }
            }
        });

    }

    private void hdPingLun(int postion, String target_id, String contents, String activity_id) {
        // Records the event first, then sends the comment with the captured target gender. The
        // dialog is closed on both success and error.
        if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
            UmUtils.onEventClick("Dynamic_Comment_Femalet");
        } else {
            UmUtils.onEventClick("Dynamic_Comment_Male");
        }

        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("target_id", "" + target_id);
        myUrl.put("contents", "" + contents);
        myUrl.put("activity_id", "" + activity_id);
        myUrl.put("target_gender", "" + tager_genner);
        LogUtils.logd("活动评论：" + myUrl);

        Api.getDefault(1)
                .requestHdPingLun(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (pldialog != null) {
                            pldialog.dismiss();
                        }
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("评论成功");


                            if (myDataItem != null) {
                                int plNum = myDataItem.getComment_num();

                                if (hdtvPinglun != null) {
                                    // The new activity comment count is read from the row's
                                    // current text, not from plNum. Example: "7" becomes "8" and
                                    // "0" becomes "1", while empty text leaves the view unchanged.
                                    String charSequence = hdtvPinglun.getText().toString();
                                    if (!TextUtils.isEmpty(charSequence)) {
                                        int integer = Integer.parseInt(charSequence);
                                        if (integer > 0) {
                                            integer++;
                                            hdtvPinglun.setText("" + integer);
                                            hdtvPinglun.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                        } else {
                                            hdtvPinglun.setText("1");
                                            hdtvPinglun.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                        }
                                    }
                                }
                                if (hdimgPinglun != null) {
                                    hdimgPinglun.setImageResource(R.drawable.square_class_pic7);
                                }
                            }

                        } else if (resultBean != null && resultBean.getCode() == 207) {
                            pinglunErrDialog("认证后可评论噢", "成为会员后可评论噢");
                        } else {
                            showShortToast("" + resultBean.getMessage());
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


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //隐藏了
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop1);
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop2);
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop3);

        }
    }

    private void dtPingLun(int postion, String target_id, String updates_id) {
        // Opens the dynamic comment dialog; confirming calls the four-argument overload below with
        // the typed content.
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        dtpinlundialog = (PingLunDialog) PingLunDialog.newInstance(PingLunDialog.class, bundle);
        dtpinlundialog.show(getChildFragmentManager(), PingLunDialog.class.getName());
        //提交数据
        dtpinlundialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String content) {
                dtPingLun(postion, "" + target_id, content, "" + updates_id);
            }
        });
    }

    private void dtPingLun(int postion, String target_id, String contents, String updates_id) {

        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("target_id", "" + target_id);
        myUrl.put("contents", "" + contents);
        myUrl.put("updates_id", "" + updates_id);
        myUrl.put("target_gender", "" + tager_genner);
        LogUtils.logd("动态评论：" + myUrl);

        Api.getDefault(1)
                .requestDtPingLun(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (dtpinlundialog != null) {
                            dtpinlundialog.dismiss();
                        }
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("评论成功");

                            if (myDataItem != null) {
                                int comment_num = myDataItem.getComment_num();
                                if (dtPlTv != null) {
                                    if (comment_num > 0) {
                                        dtPlTv.setText("" + (comment_num + 1));

                                    } else {
                                        dtPlTv.setText("" + 1);
                                    }
                                    dtPlTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                }
                                if (dtPlImg != null) {
                                    dtPlImg.setImageResource(R.drawable.square_class_pic7);
                                }
                            }

                        } else if (resultBean != null && resultBean.getCode() == 207) {
                            pinglunErrDialog("认证后可评论噢", "成为会员后可评论噢");
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (dtpinlundialog != null) {
                            dtpinlundialog.dismiss();
                        }
                    }
                });
    }

    private void DelHdInfo(String activity_id) {
        // Ends the activity on the server and, on a 200 reply, reloads page 1 so its new status is
        // shown.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("activity_id", "" + activity_id);

        LogUtils.logd("结束报名：" + myUrl);
        Api.getDefault(1)
                .requestStopHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("成功");
                            getSquareListInfo(true, false);

                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void DelHuoDong(String activity_id, int postion) {
        // On success removes the row at the position captured when the menu was opened, without
        // reloading the list.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("activity_id", "" + activity_id);

        LogUtils.logd("删除活动：" + myUrl);
        Api.getDefault(1)
                .requestDelHuoDong(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("成功");

                            if (mySquareAdapter != null) {
                                mySquareAdapter.remove(postion);
                            }
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void DelDongTai(String updates_id, int postion) {
        // On success this both asks for page 1 and removes the row right away, so the row
        // disappears before the reloaded page arrives.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("updates_id", "" + updates_id);

        LogUtils.logd("删除动态：" + myUrl);
        Api.getDefault(1)
                .requestDelDongTai(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("成功");
                            getSquareListInfo(true, false);

                            if (mySquareAdapter != null) {
                                mySquareAdapter.remove(postion);
                            }
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void JinZhiPingLunDt(String updates_id, SquareInfoBean.DataBean myData) {
        // On success flips the local is_prohibit_comment between 0 and 1, so the menu label and
        // the comment tap check match the new state without a reload.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("updates_id", "" + updates_id);

        LogUtils.logd("禁止评论动态：" + myUrl);
        Api.getDefault(1)
                .requestJZPlDongTai(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("成功");
                            if (myData.getIs_prohibit_comment() == 0) {
                                myData.setIs_prohibit_comment(1);
                            } else {
                                myData.setIs_prohibit_comment(0);
                            }
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void JinZhiPingLunHd(String activity_id, SquareInfoBean.DataBean myData) {
        // Activity version of the same toggle, sending activity_id and flipping the same local
        // flag on a 200 reply.
        TreeMap<String, String> myUrl = new TreeMap<>();
        myUrl.put("activity_id", "" + activity_id);

        LogUtils.logd("禁止评论活动：" + myUrl);
        Api.getDefault(1)
                .requestJZPlHuoDong(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), myUrl)
                .compose(RxSchedulers.io_main())
                .compose(this.bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose resultBean) {
                        if (resultBean != null && resultBean.getCode() == 200) {
                            //成功
                            showShortToast("成功");
                            if (myData.getIs_prohibit_comment() == 0) {
                                myData.setIs_prohibit_comment(1);
                            } else {
                                myData.setIs_prohibit_comment(0);
                            }
                        } else {
                            showShortToast("" + resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    @Override
    public void onDestroy() {
        // Pauses Glide requests and clears its memory cache on the application context when the
        // fragment is destroyed.
        super.onDestroy();
        Glide.with(mContext.getApplicationContext()).pauseRequests();
        Glide.get(mContext.getApplicationContext()).clearMemory();

    }
}
