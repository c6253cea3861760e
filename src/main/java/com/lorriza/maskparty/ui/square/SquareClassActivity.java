/*
 * Shows a paged list of activity entries for one category, filtered by three drop-downs, and lets
 * the user act on each entry. The category comes in through the intent. getSquareClass builds the
 * query from that category plus the date-sort, gender and city filters. It then either replaces
 * the adapter data (page one) or appends to it, and onResume reloads page one each time the screen
 * comes back. A tap on a row child stores the entry in myData and the row's count views in fields,
 * so the later like, comment and sign-up callbacks patch that row in place instead of reloading.
 * Sign-up runs as a chain: a check request, a phone dialog, an image picked in onActivityResult, a
 * Qiniu upload, and then the sign-up request that carries the image key.
 */
package com.lorriza.maskparty.ui.square;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.ActivityAdapter;
import com.lorriza.maskparty.adapter.sx.ListDropDownAdapter3;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.base.SquareInfoBean;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.JuBaoActivity;
import com.lorriza.maskparty.ui.dynamic.ReleaseDynamicActivity;
import com.lorriza.maskparty.ui.dynamic.ReleaseEventActivity;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyHdDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.dropdown.PopWindowsUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.CityUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.PhoneUitls;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.ConstraintHeightListView;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 广场分类列表
 */
public class SquareClassActivity extends BaseActivity {
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.unified_head_title_right_tx)
    TextView unifiedHeadTitleRightTx;
    @BindView(R.id.unified_head_title_right_img)
    ImageView unifiedHeadTitleRightImg;
    @BindView(R.id.square_fg_class_tv1)
    TextView squareFgClassTv1;
    @BindView(R.id.square_fg_class_layout1)
    LinearLayout squareFgClassLayout1;
    @BindView(R.id.square_fg_class_tv2)
    TextView squareFgClassTv2;
    @BindView(R.id.square_fg_class_layout2)
    LinearLayout squareFgClassLayout2;
    @BindView(R.id.square_fg_class_tv3)
    TextView squareFgClassTv3;
    @BindView(R.id.square_fg_class_layout3)
    LinearLayout squareFgClassLayout3;
    @BindView(R.id.square_class_srf)
    SwipeRefreshLayout squareClassSrf;
    @BindView(R.id.square_class_rv)
    RecyclerView squareClassRv;

    @BindView(R.id.square_class_no_layout)
    RelativeLayout squareClassNoLayout;
    /**
     * The filter bar. It anchors the three drop-downs, and getSquareClass hides it when page one
     * comes back empty and no filter has been picked yet.
     */
    @BindView(R.id.square_class_top_layout)
    LinearLayout popCuontDrawLayout;
    @BindView(R.id.no_msg_layout_submit_tv1)
    TextView noMsgLayoutSubmitTv1;
    @BindView(R.id.no_msg_layout_submit_tv2)
    TextView noMsgLayoutSubmitTv2;
    /**
     * Holds the picker result from the last onActivityResult. Each result replaces the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.square_class_ok_layout)
    LinearLayout squareClassOkLayout;
    /**
     * Current 1-based page number. getSquareClass changes it before sending a request, and the
     * callbacks compare it with their own page to drop stale answers.
     */
    private int mPage = 1;
    private EasyPopup mCirclePop5;
    private ActivityAdapter activityAdapter;
    /**
     * The entry behind the last row-child tap. It is overwritten on every tap, so the like,
     * comment, sign-up and end-activity callbacks act on whichever entry was tapped most recently.
     */
    private SquareInfoBean.DataBean myData;
    /**
     * Sign-up count label of the row whose sign-up button was tapped. hDBaoMingImg rewrites it on
     * success.
     */
    private TextView tvMyNum;
    /**
     * category_id is sent as the category parameter. A non-empty categoryVal replaces it in the
     * same map key.
     */
    private String category_id,category_name;

    private int dlFlage, stFlage;
    private EasyPopup mCirclePop,mCirclePopTop;
    private int bmPostion = -1;
    /**
     * myactId is set only when the phone dialog is confirmed and is read by hDBaoMingImg.
     * tager_genner holds the tapped entry author's gender, which is sent with comments and
     * sign-ups.
     */
    private String myactId,tager_genner;
    /**
     * Row views captured at tap time so the comment and like callbacks can update the row without
     * rebinding it.
     */
    private TextView hdtvZan,hdtvPinglun;
    private ImageView hdimgZan,hdimgPinglun;
    /**
     * Row positions remembered when a details screen is opened. onReceiveEvent updates these rows,
     * and -1 means no details screen has been opened yet.
     */
    private int clickHdZanPostion = -1;
    private int clickHdPlPostion = -1;
    /**
     * Drop-downs for date sort, gender and city, built in initSquarePop and toggled by
     * isShoworDown.
     */
    private PopupWindow pop1, pop2, pop3;
    /**
     * Filter values sent by getSquareClass. An empty or null value leaves its parameter out of the
     * request.
     */
    private String myGender, dataTimeVal, categoryVal,citys;
    private CityUtils cityUtils;
    /**
     * True after the list was dragged or settling on a later page, so the next idle state resumes
     * image loading once.
     */
    private boolean sIsScrolling;
    /**
     * 0 until a filter item is picked, then 1, 2 or 3 for the last drop-down used. Any non-zero
     * value keeps the filter bar visible even when the result is empty.
     */
    private int mClickPst = 0;
    /**
     * Kept in a field so both hdPingLun callbacks can dismiss the comment input dialog.
     */
    PingLunDialog pldialog;
    /**
     * Local path of the image last picked for a sign-up. uploadImgInService sends this file.
     */
    private String myPhoneUrl;

    @Override
    public int getLayoutId() {
        return R.layout.square_class_activity;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Returning true makes the base class deliver event-bus messages to onReceiveEvent.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * Reads the category from the intent extras, sets the empty-state texts and prepares the list.
     * cityUtils is created and loaded here because initSquarePop builds the city drop-down from
     * its list.
     */
    @Override
    public void initView() {
        AppUtils.setMyViewIsVisibity(unifiedHeadTitleRightImg);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            category_id = extras.getString("category_id");
            category_name = extras.getString("category_name");
            // String concatenation turns a missing category_name into the text "null" instead of
            // throwing.
            unifiedHeadTitleTx.setText(""+category_name);
        }
        noMsgLayoutSubmitTv1.setText("暂无活动");
        noMsgLayoutSubmitTv2.setText("发布活动");
        cityUtils = new CityUtils(mContext);
        cityUtils.initJsonData();
        initThisAdapter();
    }

    @Override
    public void onReceiveEvent(EventMessage msg) {
        super.onReceiveEvent(msg);
        LogUtils.logd("活动点赞评论返回。");
        String code = msg.getCode();
        // code must be non-null, and the message data must be an Integer for the cast below. The
        // null checks on the row views cover a row that is not currently bound on screen.
        if (code.equals("hd_zan_or_info")) {
            int mCount = (int) msg.getData();
            if (clickHdZanPostion != -1 && activityAdapter != null) {
                TextView hdTv = (TextView) activityAdapter.getViewByPosition(squareClassRv, clickHdZanPostion, R.id.square_rv_item2_dianzan_tv);
                ImageView hdImg = (ImageView) activityAdapter.getViewByPosition(squareClassRv, clickHdZanPostion, R.id.square_rv_item2_dianzan_img);
                if (hdTv != null) {
                    hdTv.setText("" + mCount);
                    hdTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                }
                if (hdImg != null) {
                    hdImg.setImageResource(R.drawable.square_class_pic5);
                }
            }
        }
        // Same pattern for the comment count, written to the row saved as clickHdPlPostion when
        // details were opened.
        if (code.equals("hd_pl_or_info")) {
            int mCount = (int) msg.getData();
            if (clickHdPlPostion != -1 && activityAdapter != null) {
                TextView hdTv = (TextView) activityAdapter.getViewByPosition(squareClassRv, clickHdPlPostion, R.id.square_rv_item2_pinglun_tv);
                ImageView hdImg = (ImageView) activityAdapter.getViewByPosition(squareClassRv, clickHdPlPostion, R.id.square_top_rv_item2_pinglun_img);
                if (hdTv != null) {
                    hdTv.setText("" + mCount);
                    hdTv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                }
                if (hdImg != null) {
                    hdImg.setImageResource(R.drawable.square_class_pic7);
                }
            }
        }
    }

    @Override
    public void initData() {
        initSquarePop();
    }

    /**
     * Reloads page one with the loading dialog on every resume, including the first start. This
     * brings changes made on release or details screens into the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSquareClass(true, true);
    }

    @OnClick({ R.id.unified_head_back_layout, R.id.unified_head_title_right_img, R.id.square_fg_class_layout1,
            R.id.square_fg_class_layout2, R.id.square_fg_class_layout3, R.id.no_msg_layout_submit_tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.unified_head_back_layout:
            closeActivity(SquareClassActivity.this);
            break;
        case R.id.unified_head_title_right_img:
            showMyPop(view);
            break;
        case R.id.square_fg_class_layout1:
            isShoworDown(pop1);
            break;
        case R.id.square_fg_class_layout2:
            isShoworDown(pop2);
            break;
        case R.id.square_fg_class_layout3:
            isShoworDown(pop3);
            break;
        case R.id.no_msg_layout_submit_tv2:
            startActivity(ReleaseEventActivity.class);
            break;
        }
    }

    /**
     * Closes the two other drop-downs, then toggles the given one below the filter bar. Example:
     * with pop2 open, tapping layout1 dismisses pop2 and shows pop1, and a second tap on layout1
     * dismisses pop1.
     */
    private void isShoworDown(PopupWindow mPopupWindow) {
        if (mPopupWindow == pop1) {
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop2);
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop3);
        } else if (mPopupWindow == pop2) {
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop1);
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop3);
        } else if (mPopupWindow == pop3) {
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop2);
            PopWindowsUtils.getInstance().dismissAllPopWindow(pop1);
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(popCuontDrawLayout);
        }
    }

    /**
     * Wires the adapter to the list and sets up four kinds of input: scrolling (image loading),
     * load-more, pull-to-refresh and taps on rows and their children.
     */
    private void initThisAdapter() {
        activityAdapter = new ActivityAdapter();
        squareClassRv.setLayoutManager(new LinearLayoutManager(mContext));
        squareClassRv.setAdapter(activityAdapter);
        squareClassRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On the first page Glide is always resumed. On later pages requests run while the
                // list is dragged or settling, and are resumed once scrolling stops after a
                // movement.
                if (mPage == 1) {
                    Glide.with(getApplicationContext()).resumeRequests();
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        sIsScrolling = true;
                        Glide.with(getApplicationContext()).resumeRequests();
                    } else {
                        if (sIsScrolling) {
                            Glide.with(getApplicationContext()).resumeRequests();
                        }
                        sIsScrolling = false;
                    }
                }
            }
        });
        // Load-more asks for the next page without a loading dialog. getSquareClass advances mPage
        // itself.
        activityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSquareClass(false, false);
            }
        }, squareClassRv);
        // Pull-to-refresh reloads page one without the dialog, because the refresh spinner already
        // shows progress.
        squareClassSrf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSquareClass(true, false);
            }
        });
        // Collects the URLs of the tapped entry's images and opens the viewer at the tapped index.
        // Entries with no images do nothing.
        activityAdapter.setMyImgItemClickListener(new ActivityAdapter.ImgMyViewClickListener() {

            @Override
            public void onItemClick(View v, SquareInfoBean.DataBean item, int position, int type) {
                List<SquareInfoBean.DataBean.ImgBean> hImg = item.getImg();
                if (hImg != null && hImg.size() > 0) {
                    List<String> mList = new ArrayList<>();
                    for (int i = 0; i < hImg.size(); i++) {
                        mList.add("" + hImg.get(i).getUrl());
                    }
                    setViewPagerAndZoom(mList, position);
                }
            }
        });
        activityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The stored user id is compared with the entry's user_id as strings to tell the
                // user's own entries from others'.
                final String myUserId = SharedPrefsUtils.getValue("UserId30");
                myData = (SquareInfoBean.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                // Own entries get the delete / comment-toggle menu, and other entries get the
                // report / block menu.
                case R.id.square_rv_item2_more_img:
                    if (myUserId.equals(""+myData.getUser_id())) {
                        showMyPop5(view, myData, position);
                    } else {
                        showMyPop2(view, myData);
                    }
                    break;
                // Comments open only when is_prohibit_comment is 0. The row's count views are
                // captured first so hdPingLun can update them.
                case R.id.square_huodong_pinglun_layout://评论
                    tager_genner = ""+myData.getGender();
                    if (myData.getIs_prohibit_comment() == 0) {
                        hdtvPinglun = (TextView) adapter.getViewByPosition(position, R.id.square_rv_item2_pinglun_tv);
                        hdimgPinglun = (ImageView) adapter.getViewByPosition(position, R.id.square_top_rv_item2_pinglun_img);
                        pingLun(position, "" + myData.getUser_id(), "" + myData.getId());
                    } else {
                        showShortToast("此活动禁止评论");
                    }
                    break;
                case R.id.square_rv_item2_img://头像
                    String mUserSex = ""+myData.getGender();
                    gotoUserDetails(""+myData.getUser_id(),mUserSex);
                    break;
                // Stores the position for both event-bus updates, then opens the owner or visitor
                // details screen with the activity id and author id.
                case R.id.dy_namic_rv_item2_layout91://详情
                    clickHdPlPostion = position;
                    clickHdZanPostion = position;
                    Bundle mBundle = new Bundle();
                    mBundle.putString("activity_id", "" + myData.getId());
                    mBundle.putString("u_id", "" + myData.getUser_id());
                    if (myUserId.equals("" + myData.getUser_id())) {
                        mBundle.putBoolean("isMyHd", true);
                        startActivity(MyHdDetailsActivity.class, mBundle);
                    } else {
                        mBundle.putBoolean("isMyHd", false);
                        startActivity(NewHdDetailsActivity.class, mBundle);
                    }
                    break;
                // Captures the like views of this row before the request so setZanInfo can mark it
                // when the server answers.
                case R.id.square_rv_zan_layout://点赞
                    hdtvZan = (TextView) adapter.getViewByPosition(position, R.id.square_rv_item2_dianzan_tv);
                    hdimgZan = (ImageView) adapter.getViewByPosition(position, R.id.square_rv_item2_dianzan_img);
                    hdClickZan("" + myData.getId(), position);
                    break;
                // For the owner, is_stop 0 or 2 offers to end the activity and other values do
                // nothing. For anyone else, 0 or 2 starts sign-up and other values show the ended
                // toast.
                case R.id.square_top_rv2_item_bm_layout://报名
                    tager_genner = ""+myData.getGender();
                    int mStatus = myData.getIs_stop();
                    if (myUserId.equals("" + myData.getUser_id())) {
                        if (mStatus == 0 || mStatus == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("dialog_back", true);
                            bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                            bundle.putString("Close_info", "是否确定结束此活动");
                            CloseDialog tipsDialog = CloseDialog.newInstance(CloseDialog.class, bundle);
                            tipsDialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
                            tipsDialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    DelHdInfo("" + myData.getId());
                                }
                            });
                        }
                    } else {
                        bmPostion = position;
                        tvMyNum = (TextView) adapter.getViewByPosition(position, R.id.square_top_rv2_item_bm_num_tv);
                        if (mStatus == 0 || mStatus == 2) {
                            hdBaoMing("" + myData.getId());
                        } else {
                            showShortToast("活动已结束");
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Blocks opening a profile of the viewer's own gender, with the message picked by whether the
     * stored sex is "0". Example: stored "1" and gender 1 shows the men message, and gender 0
     * opens the profile with myids set to uId.
     */
    private void gotoUserDetails(String uId,String gender) {
        String mSex = (String) SharedPrefsUtils.getValue( "User_Sex30");
        if (mSex.equals(""+gender)) {
            if ("0".equals(mSex)) {
                showShortToast("女士无法查看其她女士详情~");
            } else {
                showShortToast("男士无法查看其他男士详情~");
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("myids",""+uId);
            startActivity(UserNewDetailsActivity.class,bundle);
        }
    }

    /**
     * Owner menu for one entry. The x offset is dip2px(20) minus half the anchor width minus 10.
     * If dip2px(20) returns 60 and the view is 40 px wide, that is 60 - 20 - 10 = 30. The label
     * and both listeners are reset on every show, so they capture this entry and position. Only
     * type 1 entries are acted on.
     */
    private void showMyPop5(View view, SquareInfoBean.DataBean myData, int position) {
        int xoffsetOne = SizeUtils.dip2px(20) - view.getWidth() / 2 - 10;
        mCirclePop5.showAtAnchorView(view, 2, 4, xoffsetOne, -45);
        int type = myData.getType();
        LinearLayout menuPopLayout1 = (LinearLayout) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout1);
        LinearLayout menuPopLayout2 = (LinearLayout) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2);
        //禁止评论
        TextView tvHd4Layout6Pl = (TextView) mCirclePop5.findViewById(R.id.jb_menu_pop5_layout2_pinglun_tv);
        if (myData.getIs_prohibit_comment() == 0) {
            tvHd4Layout6Pl.setText("禁止评论");
        } else {
            tvHd4Layout6Pl.setText("开启评论");
        }
        menuPopLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop5.dismiss();
                dlFlage = 1;
                if (type == 1) {//活动
                    DelHuoDong("" + myData.getId(), position);
                }
            }
        });
        menuPopLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop5.dismiss();
                dlFlage = 2;
                if (type == 1) {//活动禁止评论
                    JinZhiPingLunHd("" + myData.getId(), myData);
                }
            }
        });
    }

    /**
     * Shows at most the first three URLs. Example: five URLs pass indexes 0 to 2 to the viewer,
     * and therImgPosition is passed unchanged. Null or empty lists do nothing.
     */
    public void setViewPagerAndZoom(List<String> mGalleryUrls, int therImgPosition) {
        if (mGalleryUrls != null && mGalleryUrls.size() > 0) {
            int size = mGalleryUrls.size();
            LogUtils.logd("相册大小：" + size);
            if (size > 3) {
                List<String> mImgList = new ArrayList<>();
                for (int i = 0; i < mGalleryUrls.size(); i++) {
                    if (i < 3) {
                        mImgList.add(mGalleryUrls.get(i));
                    }
                }
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), mImgList, therImgPosition);
            } else {
                LookPicUtils.showPicByUrl(getSupportFragmentManager(), mGalleryUrls, therImgPosition);
            }
        }
    }

    /**
     * Visitor menu. Report sends the entry type and id to the report screen, and block goes
     * through a confirmation dialog first.
     */
    private void showMyPop2(View view, SquareInfoBean.DataBean myData) {
        int xoffsetOne = SizeUtils.dip2px(20) - view.getWidth() / 2 - 10;
        mCirclePop.showAtAnchorView(view, 2, 4, xoffsetOne, -58);
        mCirclePop.findViewById(R.id.jb_menu_pop_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCirclePop != null) {
                    mCirclePop.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putString("reportFlag", "" + myData.getType());//1是活动  0是动态
                bundle.putString("hdOrDtId", "" + myData.getId());
                startActivity(JuBaoActivity.class, bundle);
            }
        });

        mCirclePop.findViewById(R.id.jb_menu_pop_layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCirclePop != null) {
                    mCirclePop.dismiss();
                }
                lBlack("" + myData.getUser_id());
            }
        });

    }

    /**
     * Header menu that leads to the two release screens, shifted 20 px further left than the row
     * menus.
     */
    private void showMyPop(View view) {
        int xoffsetOne = SizeUtils.dip2px(20) - view.getWidth() / 2 - 20;
        mCirclePopTop.showAtAnchorView(view, 2, 4, xoffsetOne, -40);
    }

    /**
     * Loads one page of 10 entries. isRefresh chooses page one or the next page, and
     * isDialogLoading chooses whether the subscriber shows a loading dialog.
     */
    private void getSquareClass(boolean isRefresh, boolean isDialogLoading) {
        // Resumes image requests that the scroll listener or an earlier state may have paused.
        Glide.with(this).resumeRequests();
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("per_page", "" + 10);
        // The page counter changes before the request is sent. A refresh resets it to 1 and a
        // load-more moves it on by one. The callbacks below drop an answer to a request that a newer
        // one has replaced, and read mPage to tell a first page from an appended one.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        mPtreeMap.put("current_page", "" + mPage);//当前页码
        // Snapshot of the page this request asks for, compared with mPage in both callbacks.
        final int reqPage = mPage;
        mPtreeMap.put("category", "" + category_id);
        // The TreeMap sorts the keys. Example: dataTimeVal "created_at", myGender "0" and no city
        // give category, current_page, date, gender, per_page in that order.
        if (!TextUtils.isEmpty(dataTimeVal)) {
            mPtreeMap.put("date", "" + dataTimeVal);//activity_at=活动时间 created_at=发布时间
        }
        if (!TextUtils.isEmpty(categoryVal)) {
            mPtreeMap.put("category", "" + categoryVal);
        }

        if (!TextUtils.isEmpty(citys)) {
            mPtreeMap.put("city", "" + citys);
        }
        if (!TextUtils.isEmpty(myGender)) {
            mPtreeMap.put("gender", "" + myGender);//空=不限 0=女 1=男
        }
        LogUtils.logd("广场列表参数：" + mPtreeMap);
        Api.getDefault(1)
                .requestClassSquareInfo(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<SquareInfoBean>(mContext, "加载中", isDialogLoading) {
                    @Override
                    protected void _onNext(SquareInfoBean squareInfoBean) {
                        // A later page that answers after a refresh belongs to the list it replaced.
                        if (reqPage != mPage) {
                            return;
                        }
                        // Stops the pull-to-refresh spinner for any non-stale answer, whatever its
                        // code.
                        if (squareClassSrf != null) {
                            squareClassSrf.setRefreshing(false);
                        }
                        if (squareInfoBean != null && squareInfoBean.getCode() == 200) {
                            List<SquareInfoBean.DataBean> mList = squareInfoBean.getData();
                            // On page one, data shows the list and hides the empty view. No data
                            // swaps them, and the filter bar is also hidden only while no filter
                            // has been picked. The 10 passed to setRvData matches per_page.
                            if (mPage == 1) {
                                if (mList != null && mList.size() > 0) {
                                    if (mClickPst == 0) {
                                        AppUtils.setMyViewIsVisibity(popCuontDrawLayout);
                                    }
                                    AppUtils.setMyViewIsGone(squareClassNoLayout);
                                    AppUtils.setMyViewIsVisibity(squareClassSrf);
                                    setRvData(true, mList, activityAdapter, 10);
                                } else {
                                    AppUtils.setMyViewIsVisibity(squareClassNoLayout);
                                    AppUtils.setMyViewIsGone(squareClassSrf);
                                    if (mClickPst == 0) {
                                        AppUtils.setMyViewIsGone(popCuontDrawLayout);
                                    }
                                }
                            } else {
                                // Later pages go to setRvData with false, including an empty or
                                // null list.
                                setRvData(false, mList, activityAdapter, 10);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (reqPage != mPage) {
                            return;
                        }
                        // A failed first-page load stops the spinner. A failed load-more steps the
                        // page back and marks the load-more as failed, leaving the list as it was.
                        if (mPage == 1) {
                            if (squareClassSrf != null) {
                                squareClassSrf.setRefreshing(false);
                            }
                        } else {
                            mPage--;
                            if (activityAdapter != null) {
                                activityAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the three popup menus and the three filter drop-downs, and wires each drop-down item
     * to set its filter and reload page one with the dialog.
     */
    private void initSquarePop() {
        mCirclePop = ViewUtils.getCirclePop4(mContext);
        mCirclePopTop = ViewUtils.getCirclePop(mContext);
        mCirclePop5 = ViewUtils.getCirclePop5(mContext);
        LinearLayout layout1 = (LinearLayout) mCirclePopTop.findViewById(R.id.menu_pop_layout1);
        LinearLayout layout2 = (LinearLayout) mCirclePopTop.findViewById(R.id.menu_pop_layout2);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePopTop.dismiss();
                stFlage = 2;
                startActivity(ReleaseEventActivity.class);
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePopTop.dismiss();
                stFlage = 1;
                startActivity(ReleaseDynamicActivity.class);
            }
        });

        //popWindow
        List<String> popList = new ArrayList<>();
        List<String> popList2 = new ArrayList<>();

        // The listeners below map the shown label text to request values, so a renamed label needs
        // the matching change there.
        popList.add("不限");
        popList.add("发布时间");
        popList.add("活动时间");

        popList2.add("不限");
        popList2.add("只看女士");
        popList2.add("只看男士");

        // The city drop-down lists whatever cityUtils loaded in initView.
        ArrayList<String> myCity222 = cityUtils.options1Items222;

        pop1 = PopWindowsUtils.getInstance().initmPopupWindowView3(this, popList, 1);
        pop2 = PopWindowsUtils.getInstance().initmPopupWindowView3(this, popList2, 1);
        pop3 = PopWindowsUtils.getInstance().initmPopupWindowView3(this, myCity222, 1);

        ConstraintHeightListView my1 = (ConstraintHeightListView) pop1.getContentView().findViewById(R.id.pop_list);
        ConstraintHeightListView my2 = (ConstraintHeightListView) pop2.getContentView().findViewById(R.id.pop_list);
        ConstraintHeightListView my3 = (ConstraintHeightListView) pop3.getContentView().findViewById(R.id.pop_list);

        if (my1 != null) {
            my1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the date filter as last used, closes the drop-down and moves the check
                    // mark before reading the tapped label.
                    mClickPst = 1;
                    if (pop1 != null) {
                        pop1.dismiss();
                    }
                    ((ListDropDownAdapter3) my1.getAdapter()).setCheckItem(position);
                    String mString = "" + ((TextView) view.findViewById(R.id.text)).getText().toString().trim();
                    // Example: the release-time label sets dataTimeVal to created_at, and the
                    // unrestricted label clears it so the date parameter is left out.
                    if ("活动时间".equals(mString)) {
                        dataTimeVal = "activity_at";
                    } else if ("发布时间".equals(mString)) {
                        dataTimeVal = "created_at";
                    } else if ("不限".equals(mString)) {
                        dataTimeVal = "";
                    }
                    squareFgClassTv1.setText("" + mString);
                    getSquareClass(true, true);
                }
            });
        }

        if (my2 != null) {
            my2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mClickPst = 2;
                    if (pop2 != null) {
                        pop2.dismiss();
                    }
                    ((ListDropDownAdapter3) my2.getAdapter()).setCheckItem(position);
                    String mString = "" + ((TextView) view.findViewById(R.id.text)).getText().toString().trim();
                    LogUtils.logd("pop3点击：" + mString);
                    // The women-only label sends gender 0, the men-only label sends 1, and any
                    // other label clears the filter.
                    if (mString.equals("只看男士")) {
                        myGender = "1";
                    } else if (mString.equals("只看女士")) {
                        myGender = "0";
                    } else {
                        myGender = "";
                    }
                    squareFgClassTv2.setText("" + mString);
                    getSquareClass(true, true);
                }
            });
        }

        if (my3 != null) {
            my3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mClickPst = 3;
                    if (pop3 != null) {
                        pop3.dismiss();
                    }
                    ((ListDropDownAdapter3) my3.getAdapter()).setCheckItem(position);
                    String mString = "" + ((TextView) view.findViewById(R.id.text)).getText().toString().trim();
                    LogUtils.logd("pop3点击："+mString);
                    // The unrestricted-region label clears the city filter. Any other label is
                    // sent verbatim as the city value.
                    if ("不限地区".equals(mString)) {
                        citys = "";
                    } else {
                        citys = mString;
                    }
                    squareFgClassTv3.setText(""+mString);
                    getSquareClass(true, true);
                }
            });
        }
    }

    /**
     * Asks for confirmation and blocks the user only when the yes button is pressed.
     */
    private void lBlack(String target_id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putString("Close_info", "是否确定拉黑此用户!");
        CloseDialog tipsDialog = CloseDialog.newInstance(CloseDialog.class, bundle);
        tipsDialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
        tipsDialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                BlackUser("" + target_id);
            }
        });
    }

    /**
     * Sends the block request with a dialog. On code 200 it reloads page one without a dialog, and
     * other codes show the server message.
     */
    private void BlackUser(String target_id) {
        //拉黑
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("target_id", "" + target_id);
        LogUtils.logd("拉黑用户：" + mPtreeMap);
        Api.getDefault(1).requestBlackUser(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("拉黑成功");
                            getSquareClass(true, false);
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
     * Likes an activity, sending the current user's id as target_id, with no dialog. On code 200
     * setZanInfo marks the row captured at tap time.
     */
    private void hdClickZan(String Activity_id, int position) {
        //点赞
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        mPtreeMap.put("activity_id", "" + Activity_id);
        LogUtils.logd("活动点赞：" + mPtreeMap);
        LogUtils.logd("UserId：" + SharedPrefsUtils.getValue("UserId30"));
        Api.getDefault(1).requestHdZan(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", false) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("点赞成功");
                            setZanInfo();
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
     * The shown count is myData's thumb_num plus one, and zero or less shows 1. Example: 4 becomes
     * "5" and 0 becomes "1". Nothing changes if the count view was not captured.
     */
    private void setZanInfo() {
        if (myData != null) {
            int mThumbNum = myData.getThumb_num();
            if (hdtvZan != null) {
                if (mThumbNum > 0) {
                    mThumbNum += 1;
                    hdtvZan.setText("" + mThumbNum);
                    hdtvZan.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                } else {
                    hdtvZan.setText("" + 1);
                    hdtvZan.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                }
                if (hdimgZan != null) {
                    hdimgZan.setImageResource(R.drawable.square_class_pic5);
                }
            }
        }
    }

    /**
     * First step of sign-up. Code 200 opens the phone dialog, whose confirm stores the activity id
     * and opens the image picker. Code 207 opens the certification or membership prompt.
     */
    private void hdBaoMing(String activity_id) {
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        mPtreeMap.put("activity_id", "" + activity_id);
        LogUtils.logd("活动报名：" + mPtreeMap);
        Api.getDefault(1).requestHdBaoMing(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "获取中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("dialog_back", true);
                            bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                            PhoneDialog tipsDialog = PhoneDialog.newInstance(PhoneDialog.class, bundle);
                            tipsDialog.show(getSupportFragmentManager(), PhoneDialog.class.getName());
                            tipsDialog.setYesOnclickListener(new PhoneDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    myactId = activity_id;
                                    ShowUpload3(1);
                                }
                            });
                        } else if (respose != null && respose.getCode() == 207) {
                            pinglunErrDialog("认证后可报名活动喔", "成为会员后可报名活动喔");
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
     * Opens the image picker through PhoneUitls. Its result is expected back in onActivityResult.
     */
    private void ShowUpload3(int load_flage) {
        PhoneUitls.ShowUploadImg3(SquareClassActivity.this,1);
    }

    /**
     * Handles only request 8864 with data and RESULT_OK. Each picked item overwrites myPhoneUrl
     * with its compressed or original path, so only the last one is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8864:
                    // 结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        if (selectList.size() > 0) {
                            LogUtils.logd("返回来" + selectList.size());
                            for (int i = 0; i < selectList.size(); i++) {
                                LocalMedia media = selectList.get(i);
                                String path;
                                if (selectList.get(i).isCompressed()) {
                                    path = "" + media.getCompressPath();
                                } else {
                                    // 原图
                                    path = "" + media.getPath();
                                }
                                if (!TextUtils.isEmpty(path)) {
                                    myPhoneUrl = "" + path;
                                }
                                LogUtils.logd("压缩::" + media.getCompressPath());
                                LogUtils.logd("原图::" + media.getPath());
                                LogUtils.logd("裁剪::" + media.getCutPath());
                                LogUtils.logd("是否开启原图::" + media.isOriginal());
                                LogUtils.logd("原图路径::" + media.getOriginalPath());
                                LogUtils.logd("Android Q 特有Path::" + media.getAndroidQToPath());
                            }
                            // Starts the upload once after the loop, whenever at least one item
                            // came back.
                            uploadImgInService();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows a loading dialog and uploads the picked file with a token and key from QiNiuPicUtils.
     * On success the stored key is passed to hDBaoMingImg, and a failure is only logged.
     */
    private void uploadImgInService() {
        LogUtils.logd("上传七牛的图片11：" + myPhoneUrl);
        MyDialogLoading dialogLoading = new MyDialogLoading(mContext);
        dialogLoading.setDialogLabel("上传中");
        dialogLoading.show();

        UploadManager uploadManager = QiNiuPicUtils.initManager();
        String mqiniuToken = QiNiuPicUtils.getQiNiuToken();
        String uploadImgUrl = QiNiuPicUtils.getImgUrlVal(1);
        uploadManager.put("" + myPhoneUrl, uploadImgUrl, mqiniuToken, new UpCompletionHandler() {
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

    /**
     * Final sign-up step. It sends the uploaded image key, the activity id from myactId, the user
     * id, the push registration id and the author's gender.
     */
    private void hDBaoMingImg(String imgStr) {
        String registrationID = JPushInterface.getRegistrationID(mContext);
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("due_img", "" + imgStr);
        mPtreeMap.put("activity_id", "" + myactId);
        mPtreeMap.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        mPtreeMap.put("reg_id", "" + registrationID);
        mPtreeMap.put("target_gender", "" + tager_genner);
        LogUtils.logd("报名：" + mPtreeMap);
        Api.getDefault(1).requestHdBaoMingImg(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // The new count is myData's due_num plus one, and zero or less shows 1.
                        // Example: 3 sign-ups gives "报名人数(4)".
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("报名成功");
                            if (myData != null) {
                                int mDueNum = myData.getDue_num();
                                if (tvMyNum != null) {
                                    if (mDueNum > 0) {
                                        mDueNum += 1;
                                        tvMyNum.setText("报名人数(" + mDueNum + ")");
                                    } else {
                                        tvMyNum.setText("报名人数(" + 1 + ")");
                                    }
                                }
                            }
                        } else if (respose != null && respose.getCode() == 207) {
                            pinglunErrDialog("认证后可报名活动喔", "成为会员后可报名活动喔");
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
     * A stored sex of "0" gets newRz and the certification screen, and any other value gets vipRz
     * and the membership screen. The same value picks both the text and the target.
     */
    private void pinglunErrDialog(String newRz, String vipRz) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        final String mSex = "" + SharedPrefsUtils.getValue( "User_Sex30");
        if ("0".equals(mSex)) {
            bundle.putString("contentVal", "" + newRz);
            bundle.putString("bottomVal", "去认证");
        } else {
            bundle.putString("contentVal", "" + vipRz);
            bundle.putString("bottomVal", "成为会员");
        }
        PromptDialog tipsDialog = PromptDialog.newInstance(PromptDialog.class, bundle);
        tipsDialog.show(getSupportFragmentManager(), PromptDialog.class.getName());
        tipsDialog.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if ("0".equals(mSex)) {
                    startActivity(ContificationActivity.class);
                } else {
                    startActivity(VipCenterActivity.class);
                }
            }
        });
    }

    /**
     * Opens the comment input dialog and sends the typed text for this activity when its yes
     * button is pressed.
     */
    private void pingLun(int position, String target_id, String Activity_id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        pldialog = PingLunDialog.newInstance(PingLunDialog.class, bundle);
        pldialog.show(getSupportFragmentManager(), PingLunDialog.class.getName());
        pldialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String inputStr) {
                hdPingLun(position, "" + target_id, inputStr, "" + Activity_id);
            }
        });
    }

    /**
     * Posts a comment and dismisses the input dialog on both success and error.
     */
    private void hdPingLun(int position, String target_id, String contents, String Activity_id) {
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("target_id", "" + target_id);
        mPtreeMap.put("contents", "" + contents);
        mPtreeMap.put("activity_id", "" + Activity_id);
        mPtreeMap.put("target_gender", "" + tager_genner);
        LogUtils.logd("动态评论：" + mPtreeMap);
        Api.getDefault(1).requestHdPingLun(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (pldialog != null) {
                            pldialog.dismiss();
                        }
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("评论成功");
                            if (myData != null) {
                                myData.getComment_num();
                                if (hdtvPinglun != null) {
                                    // Counts from the number shown on the row, not from myData.
                                    // Example: "7" becomes "8", "0" becomes "1", and empty text is
                                    // left alone. Non-numeric text makes parseInt throw.
                                    String mString = hdtvPinglun.getText().toString();
                                    if (!TextUtils.isEmpty(mString)) {
                                        int showPingLcount = Integer.parseInt(mString);
                                        if (showPingLcount > 0) {
                                            showPingLcount += 1;
                                            hdtvPinglun.setText("" + showPingLcount);
                                            hdtvPinglun.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                        } else {
                                            hdtvPinglun.setText("" + 1);
                                            hdtvPinglun.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
                                        }
                                    }
                                }
                                if (hdimgPinglun != null) {
                                    hdimgPinglun.setImageResource(R.drawable.square_class_pic7);
                                }
                            }
                        } else if (respose != null && respose.getCode() == 207) {
                            pinglunErrDialog("认证后可评论喔", "成为会员后可评论喔");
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
     * Sends the end-activity request for the owner's entry. On code 200 it reloads page one so the
     * row shows its new state.
     */
    private void DelHdInfo(String Activity_id) {
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("activity_id", "" + Activity_id);
        LogUtils.logd("删除活动：" + mPtreeMap);
        Api.getDefault(1).requestStopHd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "删除中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("成功");
                            getSquareClass(true, false);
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
     * On success, flips is_prohibit_comment on the local entry. The next owner menu label and
     * comment tap then follow the new state without a reload.
     */
    private void JinZhiPingLunHd(String Activity_id, SquareInfoBean.DataBean myData) {
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("activity_id", "" + Activity_id);
        LogUtils.logd("禁止评论活动：" + mPtreeMap);
        Api.getDefault(1).requestJZPlHuoDong(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "设置中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("成功");
                            if (myData.getIs_prohibit_comment() == 0) {
                                myData.setIs_prohibit_comment(1);
                            } else {
                                myData.setIs_prohibit_comment(0);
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
     * On success, removes the row at the position captured when the owner menu was opened, without
     * reloading.
     */
    private void DelHuoDong(String Activity_id, int bPostion) {
        TreeMap<String, String> mPtreeMap = new TreeMap<>();
        mPtreeMap.put("activity_id", "" + Activity_id);
        LogUtils.logd("删除活动：" + mPtreeMap);
        Api.getDefault(1).requestDelHuoDong(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mPtreeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null && respose.getCode() == 200) {
                            showShortToast("成功");
                            if (activityAdapter != null) {
                                activityAdapter.remove(bPostion);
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
     * Pauses image requests and clears the image memory cache when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseRequests();
        Glide.get(getApplicationContext()).clearMemory();
    }
}
