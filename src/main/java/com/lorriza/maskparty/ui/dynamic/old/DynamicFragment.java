/*
 * Shows one of three paged server lists in a single RecyclerView, swapping between three adapters
 * and keeping a separate page counter for each. The field myflag records which list is current;
 * radio clicks, swipe-refresh, the "Status_HD_Upp" event and the load-more callbacks all use it to
 * reach getDtList, getHdList or attentionInfo, and each of these fills its adapter through
 * setData. Only the list loaded by getHdList takes filters, picked from three drop-down popups
 * whose values are sent as optional query parameters. Row actions open detail screens, image
 * viewers, likes and reports, plus a sign-up flow that runs from hdBaoMing through an image picker
 * and a Qiniu upload to hDBaoMingImg. The upload starts only when getMyResult receives the picker
 * result for request code 8864.
 */
package com.lorriza.maskparty.ui.dynamic.old;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.DyOneRvAdapter;
import com.lorriza.maskparty.adapter.DyTwoRvAdapter;
import com.lorriza.maskparty.adapter.FollowRvAdapter;
import com.lorriza.maskparty.adapter.sx.ListDropDownAdapter;
import com.lorriza.maskparty.adapter.sx.ListDropDownAdapter2;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseFragment;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.DtListEntity;
import com.lorriza.maskparty.entity.FollowListEntity;
import com.lorriza.maskparty.entity.HdListEntity;
import com.lorriza.maskparty.entity.UserGoalEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.LookBaoMingActivity;
import com.lorriza.maskparty.ui.dynamic.ReleaseDynamicActivity;
import com.lorriza.maskparty.ui.dynamic.ReleaseEventActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyHdDetailsActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.dropdown.PopWindowsUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.CityUtils;
import com.lorriza.maskparty.util.myutils.GlideEngine;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.ConstraintHeightListView;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Extends BaseFragment, whose lifecycle hooks (initInjector, initView, initData,
 * getLayoutResource, updateViews, setData) are overridden here. mContext, mRxManager, bindToLife,
 * the startActivity helpers and showShortToast are inherited rather than declared in this class.
 */
public class DynamicFragment extends BaseFragment {
    /**
     * Holds the list; the loaders stop its spinner on both success and error, and hide it in
     * favour of noMsgLayout when a first page comes back empty.
     */
    @BindView(R.id.dy_namic_fg_swf)
    SwipeRefreshLayout dyNamicFgSwf;
    @BindView(R.id.dy_listviwe)
    ConstraintHeightListView myList;
    private PingLunDialog pldialog;
    /**
     * Page counter for getDtList, which asks for 6 items per page. Every reload resets it to 1,
     * and the load-more listener increments it. The value 1 also tells the response handler to
     * replace the adapter's data instead of appending.
     */
    private int mPage = 1;
    /**
     * Page counter for getHdList, which asks for 4 items per page. Each filter change and each
     * switch to this list resets it to 1 before reloading.
     */
    private int mPage2 = 1;
    /**
     * Page counter for attentionInfo, which asks for 5 items per page. It is reset to 1 when a
     * sign-up made from this list succeeds.
     */
    private int mPage3 = 1;
    /**
     * Popup built once in initPop whose two entries open the two publishing screens; showMyPop
     * places it next to the add button.
     */
    private EasyPopup mCirclePop;
    /**
     * Report popup shared by showMyPop2 and showMyPop3. Each call replaces the click listener on
     * its single entry, so the most recent caller decides whether the report goes to dtJuBao or
     * hdJuBao and which id it carries.
     */
    private EasyPopup mCirclePop2;
    /**
     * Latest report dialog; dtJuBao and hdJuBao dismiss it when their request returns 200, so one
     * of the report popups must have created it first.
     */
    private ExitDialog exitdialog;
    /**
     * Current list: 1 is the getDtList list, 2 is the getHdList list (the default, and set again
     * in initData), 3 is the attentionInfo list. Swipe-refresh and the resume event read it, and
     * the load-more listeners also overwrite it.
     */
    private int myflag = 2;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local path of the chosen image. If several items came back, the loop in getMyResult would
     * leave the last non-empty path here; the picker is opened with a maximum of 1.
     */
    private String myPhoneUrl = "";
    /**
     * Dismissed by dtPingLun when its request returns or fails, if it has been set.
     */
    private PingLunDialog pinlundialog;
    /**
     * Carries the activity id from hdBaoMing's confirmation dialog, across the picker and the
     * upload, to hDBaoMingImg.
     */
    private String myactId = "";
    private FollowRvAdapter followRvAdapter;
    /**
     * Handed to followRvAdapter when the adapter is built. attentionInfo later reassigns this
     * field to each page it receives, so it holds the latest page only, not everything the adapter
     * shows.
     */
    private List<FollowListEntity.DataBean> dataGz = new ArrayList<>();
    /**
     * Written by hdBaoMing from its caller's flag and read only after the image sign-up succeeds,
     * to pick which list hDBaoMingImg reloads.
     */
    private int myDyname = -1;//1活动列表报名 2关注报名
    private DyOneRvAdapter dyOneRvAdapter;//动态
    private DyTwoRvAdapter dyTwoRvAdapter;//活动
    private int stFlage = -1;
    /**
     * Tracks whether the list was dragging or settling, so the idle branch of the scroll listener
     * can tell a finished scroll from a plain state change.
     */
    private boolean sIsScrolling;
    @BindView(R.id.dynamic_fg_relayout)
    RelativeLayout dyRelayout;
    @BindView(R.id.dynamic_fg_rv)
    RecyclerView dynamicFgRv;

    @BindView(R.id.dynamic_fg_radio1)
    RadioButton dynamicFgRadio1;
    @BindView(R.id.dynamic_fg_radio2)
    RadioButton dynamicFgRadio2;
    @BindView(R.id.dynamic_fg_radio3)
    RadioButton dynamicFgRadio3;

    @BindView(R.id.dynamic_fg_sx_layout1)
    LinearLayout linearLayout1;
    @BindView(R.id.dynamic_fg_sx_layout2)
    LinearLayout linearLayout2;
    @BindView(R.id.dynamic_fg_sx_layout3)
    LinearLayout linearLayout3;


    @BindView(R.id.dynamic_fg_layou_shaixuan)
    RelativeLayout dyFgSxRelayout;
    @BindView(R.id.dynamic_pop_top_layout)
    LinearLayout topPopLayout;
    @BindView(R.id.dynamic_no_info_layout)
    LinearLayout noMsgLayout;

    @BindView(R.id.main_fg_shaixuan_img)
    ImageView mainFgShaixuanImg;
    @BindView(R.id.dynamic_fg_add_layout)
    LinearLayout dynamicFgAddLayout;

    private PopWindowsUtils popWindowsUtils;
    private PopupWindow pop1;
    private PopupWindow pop2;
    private PopupWindow pop3;
    /**
     * Fixed choices for pop1. Its item handler matches the clicked text against these same
     * strings, so renaming one here needs the same change there.
     */
    private List<String> dataTime = new ArrayList<>();
    /**
     * Category names from getUserZhuTi, kept in server order; pop2's position − 1 mapping indexes
     * into this order.
     */
    private List<String> zhutiListData;
    /**
     * Copy of zhutiListData with '不限' added at index 0; it is the item list for pop2.
     */
    private List<String> leixingListData;
    private String[] headers = {"发布时间", "活动类型", "不限地区"};
    private ListDropDownAdapter dataAdapter;
    private ListDropDownAdapter categoryAdapter;
    private ListDropDownAdapter cityAdapter;
    private ListDropDownAdapter2 listDropDownAdapter2;

    @BindView(R.id.dynamic_uoat)
    RelativeLayout dynamicOutat;

    private int clickFlage = -1;

    /**
     * Loaded in initView; its options1Items222 list supplies the rows of pop3.
     */
    private CityUtils cityUtils;
    private String[] myCity;//省市 地区
    /**
     * Region filter sent as 'city'. An empty value sends no city parameter. initData and every
     * switch to the getHdList list seed it from the stored 'MY_CITY30' value.
     */
    private String citys = "";//地区
    /**
     * Category filter sent as 'category': the chosen row's position minus one, as text, or empty
     * for no filter.
     */
    private String categoryVal = "";//类型
    /**
     * Sent as the 'date' parameter: 'activity_at', 'created_at', or empty to leave it out.
     */
    private String dataTimeVal = "";

    /**
     * Builds pop1's three choices in the order its popup shows them.
     */
    @Override
    protected void initInjector() {

        dataTime.add("不限");
        dataTime.add("发布时间");
        dataTime.add("活动时间");

    }

    /**
     * Gives the status bar a white background with dark icons while this fragment is shown.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_fg_layout;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * On every resume this refetches the categories, which rebuilds all three filter popups. It
     * also subscribes to 'Status_HD_Upp', where a matching value reloads the list that is
     * currently shown from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserZhuTi();
        mRxManager.on("Status_HD_Upp", new Action1<String>() {
            @Override
            public void call(String s) {
                // myflag and the argument of requestHdOrDtOrGzInfo use different numbers. myflag 1
                // pairs with argument 2 (getDtList), and myflag 2 pairs with argument 1
                // (getHdList). Any other event value, or a value that does not match the shown
                // list, is ignored.
                if (myflag == 1) {
                    if (("1").equals(s)) {

                        requestHdOrDtOrGzInfo(2);
                    }
                } else if (myflag == 2) {
                    if (("2").equals(s)) {

                        requestHdOrDtOrGzInfo(1);
                    }
                }
            }
        });
    }

    /**
     * cityUtils and popWindowsUtils are set up before getUserZhuTi because its reply calls
     * initDropDownInfo, which reads both. initMyAdaper creates the three adapters that initData
     * later configures.
     */
    @Override
    protected void initView() {
        cityUtils = new CityUtils(mContext);
        cityUtils.initJsonData();
        popWindowsUtils = PopWindowsUtils.getInstance();
        initPop();

        getUserZhuTi();
        initMyAdaper();
    }

    /**
     * Starts on the second radio button with the getHdList adapter attached, matching myflag's
     * default of 2.
     */
    private void initMyAdaper() {
        dynamicFgRadio2.setChecked(true);

        dyOneRvAdapter = new DyOneRvAdapter();
        dyTwoRvAdapter = new DyTwoRvAdapter();
        followRvAdapter = new FollowRvAdapter(dataGz);

        // One vertical RecyclerView serves all three lists; switching lists only swaps the adapter
        // set on it.
        dynamicFgRv.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicFgRv.setAdapter(dyTwoRvAdapter);
        dynamicFgRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Image loading is resumed on every scroll state change, so rows shown when a
                // scroll stops load their images.
                if (mPage == 1 || mPage2 == 1  || mPage3 == 1){
                    Glide.with(mContext).resumeRequests();
                }else{
                    // The if just above sends every state change straight to resumeRequests while
                    // any of the three counters is still 1. Each counter starts at 1 and only its
                    // own load-more listener advances it, so this branch is reached only after all
                    // three lists have been paged past page one. The dragging and settling states
                    // set the flag, and the idle state resumes only if the flag was set.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING){
                        sIsScrolling = true;
                        Glide.with(mContext).resumeRequests();
                    }else{
                        if (sIsScrolling) {
                            Glide.with(mContext).resumeRequests();
                        }
                        sIsScrolling = false;
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Pull-to-refresh reloads page 1 of the list named by myflag. It passes false as the
        // subscriber flag, whereas a tab switch passes true.
        dyNamicFgSwf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (myflag == 1) {
                    mPage = 1;
                    getDtList(false);
                } else if (myflag == 2) {
                    mPage2 = 1;
                    getHdList(false);

                } else if (myflag == 3) {

                    mPage3 = 1;
                    attentionInfo(false);
                }
            }
        });

    }

    /**
     * Builds all three filter popups: pop1 from dataTime, pop2 from leixingListData, pop3 from
     * cityUtils' region list. Each item handler stores the chosen filter, closes its popup and the
     * overlay, relabels the header and reloads getHdList from page 1. It runs only after a
     * non-empty category reply, so until then pop1 to pop3 are null; the header clicks check for
     * null before showing them. Each later call replaces the popups with new ones.
     */
    private void initDropDownInfo() {
        pop1 = popWindowsUtils.initmPopupWindowView(mContext, dataTime, 1);
        pop2 = popWindowsUtils.initmPopupWindowView(mContext, leixingListData, 1);
        pop3 = popWindowsUtils.initmPopupWindowView(mContext, cityUtils.options1Items222, 1);

        // Each popup's content view must contain a ConstraintHeightListView with id pop_list. The
        // handlers read the clicked row's label from its R.id.text child.
        ConstraintHeightListView cypop1= pop1.getContentView().findViewById(R.id.pop_list);
        ConstraintHeightListView cypop2 = pop2.getContentView().findViewById(R.id.pop_list);
        ConstraintHeightListView cypop3 = pop3.getContentView().findViewById(R.id.pop_list);



        cypop1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is taken from the displayed text rather than from the position, so it
                // depends on the labels in dataTime.
                String title = "" + ((TextView) view.findViewById(R.id.text)).getText().toString().trim();
                LogUtils.logd("pop1点击：" + title);
                popWindowsUtils.dismissAllPopWindow(pop1);

                AppUtils.setMyViewIsGone(dyFgSxRelayout);

                // Maps the three fixed labels to the 'date' value; any other text would leave
                // dataTimeVal unchanged.
                if (("活动时间").equals(title)) {
                    dataTimeVal = "activity_at";
                } else if (("发布时间").equals(title)) {
                    dataTimeVal = "created_at";
                } else if (("不限").equals(title)) {
                    dataTimeVal = "";
                }

                sxTv1.setText("" + title);
                // mPage2 is set to 1 first so that the reply replaces the list instead of
                // appending to it.
                mPage2 = 1;
                getHdList(true);

            }
        });


        cypop2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = "" + ((TextView) view.findViewById(R.id.text)).getText().toString().trim();
                LogUtils.logd("pop2点击：" + title +"  下标："+(position-1));
                popWindowsUtils.dismissAllPopWindow(pop2);

                AppUtils.setMyViewIsGone(dyFgSxRelayout);

                // Row 0 is the '不限' entry that getUserZhuTi adds in front, so every other row
                // sends its position minus one. For example, the third row (position 2) sends '1',
                // the index of the second server category in zhutiListData.
                if (("不限").equals(title)) {
                    categoryVal = "";
                } else {
                    categoryVal = "" + (position - 1);
                }

                sxTv2.setText("" + title);
                mPage2 = 1;
                getHdList(true);
            }
        });


        cypop3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = "" + ((TextView) view.findViewById(R.id.text)).getText().toString().trim();
                LogUtils.logd("pop3点击：" + title);
                popWindowsUtils.dismissAllPopWindow(pop3);
                AppUtils.setMyViewIsGone(dyFgSxRelayout);

                // The no-region row clears the filter; any other row sends its displayed text as
                // the city.
                if (("不限地区").equals(title)) {
                    citys = "";
                } else {
                    citys = title;
                }

                sxTv3.setText("" + title);
                mPage2 = 1;
                getHdList(true);
            }
        });

    }


    /**
     * Loads the getHdList list first, filtered by the stored city, and puts that city on the
     * region header. Then it registers every adapter's click and load-more listener.
     */
    @Override
    protected void initData() {
        myflag = 2;

        // When the stored city is empty, citys is empty too and getHdList sends no 'city' key.
        String mycity = SharedPrefsUtils.getValue("MY_CITY30");
        citys = mycity;
        sxTv3.setText("" + mycity);
        mPage2 = 1;
        getHdList(true);


        // A posted-item row opens DtDetailsActivity with the item's updates_id and its author's
        // id.
        dyOneRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmUtils.onEventClick("Dynamic_list_click");
                if (adapter != null) {
                    DtListEntity.DataBean dataBean = (DtListEntity.DataBean) adapter.getData().get(position);
                    if (dataBean != null) {
                        Bundle b = new Bundle();
                        b.putString("updates_id", "" + dataBean.getUpdates_id());
                        b.putString("u_id", "" + dataBean.getUser_id());
                        startActivity(DtDetailsActivity.class, b);
                    }

                }
            }
        });

        // Compares the stored UserId30 with the row's user_id as strings. A match opens
        // MyHdDetailsActivity with isStatus '0'; any other row opens HdDetailsActivity with
        // isStatus '1'.
        dyTwoRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HdListEntity.DataBean dataBean = (HdListEntity.DataBean) adapter.getData().get(position);
                if (dataBean != null) {
                    String valueId = "" + SharedPrefsUtils.getValue("UserId30");
                    String user_id = "" + dataBean.getUser_id();
                    LogUtils.logd("valueId:" + valueId + "  user_id:" + user_id);
                    Bundle b = new Bundle();
                    b.putString("activity_id", "" + dataBean.getActivity_id());
                    b.putString("u_id", "" + dataBean.getUser_id());
                    if (valueId.equals(user_id)) {
                        b.putString("isStatus", "0");
                        startActivity(MyHdDetailsActivity.class, b);
                    } else {
                        b.putString("isStatus", "1");
                        startActivity(HdDetailsActivity.class, b);
                    }
                }

            }
        });

        // flage is an action code chosen by DyTwoRvAdapter; codes outside the switch do nothing.
        // Passing 1 to hdBaoMing and hdClickZan makes their replies update dyTwoRvAdapter, or
        // reload this list after a sign-up.
        dyTwoRvAdapter.setMyItemClickListener(new DyTwoRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, HdListEntity.DataBean data, int flage, int postion) {

                String uId = SharedPrefsUtils.getValue("UserId30");
                String masgId = "" + data.getUser_id();

                switch (flage) {
                    case 1://活动报名
                        if (uId.equals(masgId)) {
                            showShortToast("无法参与自己的活动喔");
                        } else {
                            // A stopped activity (is_stop 1) is refused before any request is
                            // sent. Your own activity is refused before that.
                            if (data.getIs_stop() == 1) {
                                showShortToast("活动已经结束");
                            } else {
                                hdBaoMing("" + data.getActivity_id(), 1);
                            }
                        }
                        break;
                    case 2://查看报名列表
                        if (uId.equals(masgId)) {
                            Bundle b = new Bundle();
                            b.putString("activity_id", "" + data.getActivity_id());
                            startActivity(LookBaoMingActivity.class, b);
                        } else {
                            showShortToast("无法查看Ta的活动报名");
                        }
                        break;
                    case 3://活动点赞
                        hdClickZan("" + data.getActivity_id(), postion, 1);
                        break;
                    case 4:
                        // Code 4 opens the report popup, whose entry sends the report through
                        // hdJuBao.
                        showMyPop3(view, "" + data.getActivity_id(), "" + data.getDes());
                        break;
                    case 5://查看大图
                        // Codes 5 to 7 open the viewer on image 0, 1 or 2; setViewPagerAndZoom
                        // shows at most three images.
                        setViewPagerAndZoom(data.getActivity_img(), 0);
                        break;
                    case 6:
                        setViewPagerAndZoom(data.getActivity_img(), 1);
                        break;
                    case 7:
                        setViewPagerAndZoom(data.getActivity_img(), 2);
                        break;
                    case 8://个人主页
                        Bundle b = new Bundle();
                        b.putString("myids", "" + data.getUser_id());
                        startActivity(UserDetailsActivity.class, b);
                        break;
                    case 198:
                        showShortToast("您已赞过了~");
                        break;
                }

            }
        });

        // Action codes from DyOneRvAdapter: 1 likes with flag 1 so that dyOneRvAdapter marks the
        // row, 2 opens the report popup for dtJuBao, 3 to 5 open images 0 to 2, 6 opens the
        // profile, and 199 only shows a toast.
        dyOneRvAdapter.setMyIconItemClickListener(new DyOneRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, DtListEntity.DataBean data, int flage, int postion) {
                if (flage == 1) {//点赞
                    clickZan("" + data.getUpdates_id(), postion, 1);
                } else if (flage == 2) {//举报弹窗
                    showMyPop2(view, "" + data.getUpdates_id(), "" + data.getDes());
                } else if (flage == 3) {//查看大图
                    setViewPagerAndZoom(data.getUpdates_img(), 0);
                } else if (flage == 4) {//查看大图
                    setViewPagerAndZoom(data.getUpdates_img(), 1);
                } else if (flage == 5) {//查看大图
                    setViewPagerAndZoom(data.getUpdates_img(), 2);
                } else if (flage == 6) {//查看个人主页
                    Bundle b = new Bundle();
                    b.putString("myids", "" + data.getUser_id());
                    startActivity(UserDetailsActivity.class, b);
                } else if (flage == 199) {//已点赞
                    showShortToast("您已赞过了~");
                }
            }
        });

        // Each load-more listener advances only its own counter and also sets myflag. A later
        // swipe-refresh therefore reloads whichever list paged last.
        dyOneRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                myflag = 1;
                getDtList(false);
            }
        }, dynamicFgRv);

        dyTwoRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage2++;
                myflag = 2;
                getHdList(false);

            }
        }, dynamicFgRv);

        followRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage3++;
                myflag = 3;//关注
                attentionInfo(false);
            }
        }, dynamicFgRv);

        // Follow rows mix both item kinds, so FollowRvAdapter uses its own codes. Codes 1 to 7 and
        // 929 treat the row like a getHdList item. Codes 11, 22, 33 to 55 and 919 treat it like a
        // getDtList item. 66 opens the profile, and 1111 and 333 only show a toast. The flag 2
        // passed to hdBaoMing, hdClickZan and clickZan routes their replies to followRvAdapter, or
        // to a reload of this list.
        followRvAdapter.setMyIconItemClickListener(new FollowRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, FollowListEntity.DataBean data, int flage, int postion) {

                String uId = SharedPrefsUtils.getValue("UserId30");
                String masgId = "" + data.getUser_id();

                LogUtils.logd("点击的："+flage);
                switch (flage) {
                    case 1://活动报名
                        if (uId.equals(masgId)) {
                            showShortToast("无法参与自己的活动");
                        } else {
                            if (data.getIs_stop() == 1) {
                                showShortToast("活动已经结束");
                            } else {
                                // Follow items carry their id in getId, which is sent here as the
                                // activity_id.
                                hdBaoMing("" + data.getId(), 2);
                            }
                        }
                        break;
                    case 2://查看报名列表
                        if (uId.equals(masgId)) {
                            Bundle b = new Bundle();
                            b.putString("activity_id", "" + data.getId());
                            startActivity(LookBaoMingActivity.class, b);
                        } else {
                            showShortToast("无法查看Ta的活动报名");
                        }
                        break;
                    case 3://活动点赞
                        hdClickZan("" + data.getId(), postion, 2);
                        break;
                    case 4:
                        showMyPop3(view, "" + data.getId(), "" + data.getDes());
                        break;
                    case 5://查看活动大图
                        setViewPagerAndZoom(data.getImg(), 0);
                        break;
                    case 6:
                        setViewPagerAndZoom(data.getImg(), 1);
                        break;
                    case 7:
                        setViewPagerAndZoom(data.getImg(), 2);
                        break;
                    // Uses the posted-item report popup, so the report goes through dtJuBao with
                    // this item's id.
                    case 22://动态举报弹窗
                        showMyPop2(view, "" + data.getId(), "" + data.getDes());
                        break;
                    case 919:
                        if (data != null) {
                            Bundle b = new Bundle();
                            b.putString("updates_id", "" + data.getId());
                            b.putString("u_id", "" + data.getUser_id());
                            startActivity(DtDetailsActivity.class, b);
                        }
                        break;
                    case 929:
                        if (data != null) {
                            String valueId = uId;
                            String user_id = masgId;
                            LogUtils.logd("valueId:" + valueId + "  user_id:" + user_id);
                            Bundle b = new Bundle();
                            b.putString("activity_id", "" + data.getId());
                            b.putString("u_id", "" + data.getUser_id());
                            if (valueId.equals(user_id)) {
                                b.putString("isStatus", "0");
                                startActivity(MyHdDetailsActivity.class, b);
                            } else {
                                b.putString("isStatus", "1");
                                startActivity(HdDetailsActivity.class, b);
                            }
                        }
                        break;
                    case 11://动态点赞
                        clickZan("" + data.getId(), postion, 2);
                        break;
                    case 33://查看大图
                        setViewPagerAndZoom(data.getImg(), 0);
                        break;
                    case 44:
                        setViewPagerAndZoom(data.getImg(), 1);
                        break;
                    case 55:
                        setViewPagerAndZoom(data.getImg(), 2);
                        break;
                    case 1111:
                        showShortToast("您已经点过赞了");
                        break;
                    case 66:
                        Bundle b = new Bundle();
                        b.putString("myids", "" + data.getUser_id());
                        startActivity(UserDetailsActivity.class, b);
                        break;
                    case 333:
                        showShortToast("您已点过赞了~");
                        break;
                }
            }
        });
    }

    /**
     * Opens the image viewer on at most the first three images, to match the three image slots
     * that rows report (codes for index 0 to 2). postion selects the starting image. A null or
     * empty list does nothing. For example, five URLs with postion 1 show URLs 0 to 2, starting on
     * the second.
     */
    public void setViewPagerAndZoom(List<String> imgList, int postion) {
        if (imgList != null && imgList.size() > 0) {
            LogUtils.logd("相册大小：" + imgList.size());
            if (imgList.size() > 3) {
                List<String> mImgL = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    if (i < 3) {
                        mImgL.add(imgList.get(i));
                    }
                }
                LookPicUtils.showPicByUrl(getChildFragmentManager(), mImgL, postion);
            } else {
                LookPicUtils.showPicByUrl(getChildFragmentManager(), imgList, postion);
            }
        }
    }

    /**
     * Radio 1 selects the getDtList list through argument 2, radio 2 selects the getHdList list
     * through argument 1, and radio 3 uses argument 3. Each filter header closes the other two
     * popups and then toggles its own, showing or hiding the overlay dyFgSxRelayout with it.
     * Clicking the overlay closes all three.
     */
    @OnClick({R.id.dynamic_fg_radio1, R.id.dynamic_fg_radio2, R.id.dynamic_fg_radio3,
            R.id.dynamic_fg_sx_layout1, R.id.dynamic_fg_sx_layout2, R.id.dynamic_fg_sx_layout3,
            R.id.dynamic_fg_layou_shaixuan, R.id.dynamic_fg_add_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_fg_radio1:
                UmUtils.onEventClick("Dynamic_switch_click");
                myflag = 1;
                requestHdOrDtOrGzInfo(2);
                break;
            case R.id.dynamic_fg_radio2:
                myflag = 2;
                requestHdOrDtOrGzInfo(1);
                break;
            case R.id.dynamic_fg_radio3:
                myflag = 3;
                requestHdOrDtOrGzInfo(3);
                break;
            // Filter popups are closed first so that they do not stay open behind the publish
            // popup.
            case R.id.dynamic_fg_add_layout:
                hindPopWindod();
                showMyPop(dynamicFgAddLayout);
                break;
            // clickFlage records which header was pressed last; the show/hide logic below does not
            // read it.
            case R.id.dynamic_fg_sx_layout1:
                clickFlage = 1;

                popWindowsUtils.dismissAllPopWindow(pop2);
                popWindowsUtils.dismissAllPopWindow(pop3);
                if (null != pop1 && pop1.isShowing()) {
                    popWindowsUtils.dismissAllPopWindow(pop1);
                    AppUtils.setMyViewIsGone(dyFgSxRelayout);
                } else if (null != pop1) {
                    pop1.showAsDropDown(topPopLayout);
                    AppUtils.setMyViewIsVisibity(dyFgSxRelayout);
                    // Raised to the front so that the overlay sits above the list while the popup
                    // is open.
                    dyFgSxRelayout.bringToFront();
                }
                break;

            case R.id.dynamic_fg_sx_layout2:
                clickFlage = 2;

                popWindowsUtils.dismissAllPopWindow(pop1);
                popWindowsUtils.dismissAllPopWindow(pop3);
                if (null != pop2 && pop2.isShowing()) {
                    popWindowsUtils.dismissAllPopWindow(pop2);
                    AppUtils.setMyViewIsGone(dyFgSxRelayout);
                } else if (null != pop2) {
                    pop2.showAsDropDown(topPopLayout);
                    AppUtils.setMyViewIsVisibity(dyFgSxRelayout);
                    dyFgSxRelayout.bringToFront();
                }
                break;

            case R.id.dynamic_fg_sx_layout3:
                clickFlage = 3;

                popWindowsUtils.dismissAllPopWindow(pop1);
                popWindowsUtils.dismissAllPopWindow(pop2);
                if (null != pop3 && pop3.isShowing()) {
                    popWindowsUtils.dismissAllPopWindow(pop3);
                    AppUtils.setMyViewIsGone(dyFgSxRelayout);
                } else if (null != pop3) {
                    pop3.showAsDropDown(topPopLayout);
                    AppUtils.setMyViewIsVisibity(dyFgSxRelayout);
                    dyFgSxRelayout.bringToFront();
                }
                break;

            case R.id.dynamic_fg_layou_shaixuan:
                if (dyFgSxRelayout.getVisibility() == View.VISIBLE) {
                    AppUtils.setMyViewIsGone(dyFgSxRelayout);
                }

                if (popWindowsUtils != null) {
                    popWindowsUtils.dismissAllPopWindow(pop1);
                    popWindowsUtils.dismissAllPopWindow(pop2);
                    popWindowsUtils.dismissAllPopWindow(pop3);
                }

                break;
        }
    }

    /**
     * Switches the RecyclerView to one list's adapter, empties it with setNewData(null) and loads
     * page 1 with the subscriber flag true. Hidden popups and resumed image loading come first,
     * whichever list is chosen.
     */
    private void requestHdOrDtOrGzInfo(int flaga) {
        Glide.with(mContext).resumeRequests();
        hindPopWindod();

        switch (flaga) {
            case 1:
                // Case 1 is the only filtered list. It shows the filter bar and resets every
                // filter to its default, with the region seeded again from the stored city, so
                // earlier choices do not carry over.
                AppUtils.setMyViewIsVisibity(topPopLayout);

                citys = "";
                categoryVal = "";
                dataTimeVal = "";

                sxTv1.setText("发布时间");
                sxTv2.setText("活动类型");

                String mycity = SharedPrefsUtils.getValue("MY_CITY30");
                citys = mycity;
                sxTv3.setText("" + mycity);

                mPage2 = 1;
                dynamicFgRv.setAdapter(dyTwoRvAdapter);
                dyTwoRvAdapter.setNewData(null);
                getHdList(true);
                break;
            // Cases 2 and 3 hide the filter bar and the overlay, since those lists send no
            // filters.
            case 2:
                AppUtils.setMyViewIsGone(topPopLayout);
                AppUtils.setMyViewIsGone(dyFgSxRelayout);
                mPage = 1;
                dynamicFgRv.setAdapter(dyOneRvAdapter);
                dyOneRvAdapter.setSelectPosVal(-1);
                dyOneRvAdapter.setNewData(null);
                getDtList(true);
                break;
            case 3:
                AppUtils.setMyViewIsGone(topPopLayout);
                AppUtils.setMyViewIsGone(dyFgSxRelayout);
                mPage3 = 1;
                dynamicFgRv.setAdapter(followRvAdapter);
                followRvAdapter.setNewData(null);
                attentionInfo(true);
                break;
        }
    }

    /**
     * PopupWindows live in their own windows rather than in this fragment's views, so they are
     * closed explicitly on stop and when the fragment is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.logd("onstop");
        hindPopWindod();
    }

    /**
     * popWindowsUtils is set in initView; the check skips everything if it has not been set yet.
     */
    private void hindPopWindod() {
        if (popWindowsUtils != null) {
            AppUtils.setMyViewIsGone(dyFgSxRelayout);
            popWindowsUtils.dismissAllPopWindow(pop1);
            popWindowsUtils.dismissAllPopWindow(pop2);
            popWindowsUtils.dismissAllPopWindow(pop3);
        }
    }

    /**
     * Horizontal offset: 20dp converted by SizeUtils, minus half the anchor's width, minus 30px.
     * For example, if dip2px(20) returns 60 and the anchor is 120px wide, the offset is 60 − 60 −
     * 30 = −30.
     */
    private void showMyPop(View v) {
        int mx = SizeUtils.dip2px(20);
        mx = mx - v.getWidth() / 2 - 30;
        mCirclePop.showAtAnchorView(v, 2, 4, mx, -40);
    }

    /**
     * Shows the shared report popup beside the tapped view, with the same offset formula but minus
     * 10 instead of 30. The entry's listener is replaced on every call so that it uses this row's
     * upid and dest.
     */
    private void showMyPop2(View v, String upid, String dest) {
        int mx2 = SizeUtils.dip2px(20);
        mx2 = mx2 - v.getWidth() / 2 - 10;
        mCirclePop2.showAtAnchorView(v, 2, 4, mx2, -58);
        // Confirming the dialog passes the typed reason, together with the captured ids, to
        // dtJuBao.
        mCirclePop2.findViewById(R.id.menu_pop2_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop2.dismiss();

                Bundle b = new Bundle();
                b.putBoolean("dialog_back", true);
                b.putBoolean("dialog_cancelable_touch_out_side", true);
                exitdialog = ExitDialog.newInstance(ExitDialog.class, b);
                exitdialog.show(getChildFragmentManager(), ExitDialog.class.getName());

                exitdialog.setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String infoMsg) {
                        dtJuBao("" + upid, infoMsg, "" + dest);
                    }
                });

            }
        });

    }

    /**
     * Same popup and layout as showMyPop2, but a confirmed report goes to hdJuBao with this row's
     * id.
     */
    private void showMyPop3(View v, String utemid, String myst) {
        int mx3 = SizeUtils.dip2px(20);
        mx3 = mx3 - v.getWidth() / 2 - 10;
        mCirclePop2.showAtAnchorView(v, 2, 4, mx3, -58);
        mCirclePop2.findViewById(R.id.menu_pop2_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop2.dismiss();
                Bundle b = new Bundle();
                b.putBoolean("dialog_back", true);
                b.putBoolean("dialog_cancelable_touch_out_side", true);
                exitdialog = ExitDialog.newInstance(ExitDialog.class, b);
                exitdialog.show(getChildFragmentManager(), ExitDialog.class.getName());

                exitdialog.setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String infoMsg) {
                        hdJuBao("" + utemid, infoMsg, "" + myst);
                    }
                });

            }
        });
    }

    /**
     * Builds both popups once, from initView. The first entry opens ReleaseEventActivity for a
     * result with request code 10982. The second opens ReleaseDynamicActivity without asking for a
     * result.
     */
    private void initPop() {
        mCirclePop = ViewUtils.getCirclePop(mContext);
        LinearLayout layout1 = mCirclePop.findViewById(R.id.menu_pop_layout1);
        LinearLayout layout2 = mCirclePop.findViewById(R.id.menu_pop_layout2);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
                stFlage = 2;
                startActivityForResult(ReleaseEventActivity.class, 10982);
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
                stFlage = 1;
                startActivity(ReleaseDynamicActivity.class);
            }
        });


        mCirclePop2 = ViewUtils.getCirclePop2(mContext);

    }

    /**
     * Requests one page of 4 items at mPage2. Only non-empty filters are added, so a 'no limit'
     * choice simply leaves out its key. Code 200 fills dyTwoRvAdapter, replacing on page 1 and
     * appending after that. Code 408 shows the banned-account toast and calls
     * setUserStatusByt("0"). Any other reply changes the screen only on page 1, where the
     * empty-state layout replaces the list. Errors only stop the spinner.
     */
    private void getHdList(boolean isRefresh) {
        Glide.with(mContext).resumeRequests();
        // TreeMap keeps the keys sorted, so the parameters come out in alphabetical order
        // whichever are present.
        TreeMap<String, String> map = new TreeMap<>();

        map.put("per_page", "4");
        map.put("current_page", "" + mPage2);

        if (!TextUtils.isEmpty(dataTimeVal)) {
            map.put("date", "" + dataTimeVal);
        }

        if (!TextUtils.isEmpty(categoryVal)) {
            map.put("category", "" + categoryVal);
        }

        if (!TextUtils.isEmpty(citys)) {
            map.put("city", "" + citys);
        }

        LogUtils.logd("活动列表：" + map);
        Api.getDefault(1).requestHdList(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<HdListEntity>(mContext, "加载中", isRefresh) {
                    @Override
                    protected void _onNext(HdListEntity mResult) {
                        if (dyNamicFgSwf != null) {
                            dyNamicFgSwf.setRefreshing(false);
                        }

                        if (mResult != null && mResult.getCode() == 200) {
                            List<HdListEntity.DataBean> dataBeans = mResult.getData();

                            // On page 1 an empty result swaps the list for noMsgLayout; later
                            // pages leave the visible layout alone.
                            if (mPage2 == 1) {
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    AppUtils.setMyViewIsGone(noMsgLayout);
                                    AppUtils.setMyViewIsVisibity(dyNamicFgSwf);
                                } else {
                                    AppUtils.setMyViewIsVisibity(noMsgLayout);
                                    AppUtils.setMyViewIsGone(dyNamicFgSwf);
                                }
                            }

                            // The page size given to setData matches per_page, so a short page
                            // ends load-more.
                            if (mPage2 == 1) {
                                dyTwoRvAdapter.setSelectPosVal(-1);
                                setData(true, dataBeans, dyTwoRvAdapter, 4);
                            } else {
                                setData(false, dataBeans, dyTwoRvAdapter, 4);
                            }

                        } else if (mResult != null && mResult.getCode() == 408) {
                            showShortToast("您的账号异常，已封禁。");
                            setUserStatusByt("0");
                        } else {
                            if (mPage2 == 1) {
                                AppUtils.setMyViewIsVisibity(noMsgLayout);
                                AppUtils.setMyViewIsGone(dyNamicFgSwf);
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        if (dyNamicFgSwf != null) {
                            dyNamicFgSwf.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Same flow as getHdList but without filters, 6 items per page, mPage as its counter and
     * dyOneRvAdapter as its target, including the same 408 handling.
     */
    private void getDtList(boolean isRefresh) {
        Glide.with(mContext).resumeRequests();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("per_page", "6");
        map.put("current_page", "" + mPage);
        LogUtils.logd("动态列表：" + map);
        Api.getDefault(1).requestDtList(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<DtListEntity>(mContext, "加载中", isRefresh) {
                    @Override
                    protected void _onNext(DtListEntity mResult) {
                        if (dyNamicFgSwf != null) {
                            dyNamicFgSwf.setRefreshing(false);
                        }

                        if (mResult != null && mResult.getCode() == 200) {
                            List<DtListEntity.DataBean> dataBeans = mResult.getData();

                            if (mPage == 1) {
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    AppUtils.setMyViewIsGone(noMsgLayout);
                                    AppUtils.setMyViewIsVisibity(dyNamicFgSwf);
                                } else {
                                    AppUtils.setMyViewIsVisibity(noMsgLayout);
                                    AppUtils.setMyViewIsGone(dyNamicFgSwf);
                                }
                            }

                            LogUtils.logd("动态大小：" + (dataBeans == null ? 0 : dataBeans.size()));
                            if (mPage == 1) {
                                dyOneRvAdapter.setSelectPosVal(-1);
                                setData(true, dataBeans, dyOneRvAdapter, 6);
                            } else {
                                setData(false, dataBeans, dyOneRvAdapter, 6);
                            }

                        } else if (mResult != null && mResult.getCode() == 408) {
                            showShortToast("您的账号异常，已封禁。");
                            setUserStatusByt("0");
                        } else {
                            if (mPage == 1) {
                                AppUtils.setMyViewIsVisibity(noMsgLayout);
                                AppUtils.setMyViewIsGone(dyNamicFgSwf);
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.logd("动态大小2：" + message);
                        if (dyNamicFgSwf != null) {
                            dyNamicFgSwf.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Likes a posted item. target_id is the current user's stored id, not the author's. The myflag
     * parameter hides the field of the same name here. On 200, a value of 1 marks the row in
     * dyOneRvAdapter and 2 marks it in followRvAdapter, using the position captured when the row
     * was clicked.
     */
    private void clickZan(String updatesId, int postion, int myflag) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        map.put("updates_id", "" + updatesId);
        LogUtils.logd("动态点赞：" + map);
        Api.getDefault(1).requestDtZan(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mResult) {
                        if (mResult != null && mResult.getCode() == 200) {
                            showShortToast("点赞成功");

                            if (myflag == 1) {
                                dyOneRvAdapter.setSelectOK(postion, 1);
                            } else if (myflag == 2) {
                                followRvAdapter.setSelectOK(postion);
                            }
                        } else {
                            showShortToast("" + mResult.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Sends the item id and the typed reason; dest is only carried along. A 200 reply closes the
     * report dialog without a toast, and any other reply or error leaves it open.
     */
    private void dtJuBao(String updatesId, String infoMsg, String dest) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("updates_id", "" + updatesId);
        map.put("reason", "" + infoMsg);
        LogUtils.logd("动态举报：" + map);
        Api.getDefault(1).requestDtJuBao(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mResult) {
                        if (mResult != null && mResult.getCode() == 200) {
                            exitdialog.dismiss();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Activity counterpart of dtJuBao. It shows a success toast before closing the dialog and
     * shows the server message on other replies.
     */
    private void hdJuBao(String activityId, String infoMsg, String dest) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("activity_id", "" + activityId);
        map.put("reason", "" + infoMsg);
        LogUtils.logd("活动举报：" + map);
        Api.getDefault(1).requestHdJuBao(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mResult) {
                        if (mResult != null && mResult.getCode() == 200) {
                            showShortToast("举报成功");
                            exitdialog.dismiss();
                        } else {
                            showShortToast("" + mResult.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }


    /**
     * Posts a comment on an activity. pldialog is closed whether the request returns or fails.
     * Code 207 opens the verify or membership prompt instead of a toast.
     */
    private void hdPingLun(String targetId, String contents, String activityId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", "" + targetId);
        map.put("contents", "" + contents);
        map.put("activity_id", "" + activityId);
        LogUtils.logd("动态评论：" + map);
        Api.getDefault(1).requestHdPingLun(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mResult) {
                        if (pldialog != null) {
                            pldialog.dismiss();
                        }

                        if (mResult != null && mResult.getCode() == 200) {
                            showShortToast("评论成功");
                        } else if (mResult != null && mResult.getCode() == 207) {
                            pinglunErrDialog("认证后可评论喔", "成为会员后可评论喔");
                        } else {
                            showShortToast("" + mResult.getMessage());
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
     * First step of the sign-up. It records the calling list in myDyname, then sends the user and
     * activity ids. On 200 it opens PhoneDialog, whose confirm button stores the activity id and
     * opens the picker for one image. Code 207 opens the verify or membership prompt.
     */
    private void hdBaoMing(String activity_id, int myflag) {
        myDyname = myflag;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        map.put("activity_id", "" + activity_id);
        LogUtils.logd("活动报名：" + map);
        Api.getDefault(1).requestHdBaoMing(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "获取中", true) {
                    @Override
                    protected void _onNext(BaseRespose mResult) {
                        if (mResult != null && mResult.getCode() == 200) {
                            final Bundle b = new Bundle();
                            b.putBoolean("dialog_back", true);
                            b.putBoolean("dialog_cancelable_touch_out_side", true);
                            PhoneDialog fragment = PhoneDialog.newInstance(PhoneDialog.class, b);
                            fragment.show(getChildFragmentManager(), PhoneDialog.class.getName());
                            fragment.setYesOnclickListener(new PhoneDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    // Stored in a field because the id must still be known when
                                    // the upload finishes, which happens only after the picker
                                    // result arrives in getMyResult.
                                    myactId = activity_id;
                                    ShowUpload3(1);
                                }
                            });
                        } else if (mResult != null && mResult.getCode() == 207) {
                            pinglunErrDialog("认证后可报名活动喔", "成为会员后可报名活动喔");
                        } else {
                            showShortToast("" + mResult.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Replaces the adapter's data on a refresh. Otherwise it appends, but only when the page has
     * items. A page shorter than pageSize ends load-more. For example, with pageSize 4, a page of
     * 4 keeps load-more on, a page of 3 ends it, and after a full last page the next request comes
     * back empty and ends it then.
     */
    @Override
    public void setData(boolean isRefresh, List data, BaseQuickAdapter adapter, int pageSize) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < pageSize) {
            adapter.loadMoreEnd(isRefresh);//第一页如果不够一页就不显示没有更多数据布局
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Opens the gallery for up to maxnums images, with the camera option and compression on.
     * Because the selector is created from getActivity(), the result goes to the activity's
     * onActivityResult with request code 8864, and getMyResult is where this class takes it.
     */
    private void ShowUpload3(int maxnums) {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxnums)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(180, 180)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoQuality(0)// 视频录制质量 0 or 1
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(8864); //结果回调onActivityResult code
    }

    /**
     * Ignores any request code other than 8864. A null or empty selection uploads nothing.
     * Otherwise the upload starts once, after the loop.
     */
    public void getMyResult(int reqest, Intent data) {
        if (reqest == 8864) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            if (selectList != null && selectList.size() > 0) {
                LogUtils.logd("返回来" + selectList.size());
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    String path = "";
                    // Prefers the compressed file when compression ran, and falls back to the
                    // original path otherwise.
                    if (media.isCompressed()) {
                        path = "" + media.getCompressPath();
                    } else {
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
                uploadImgInService();
            }
        }
    }

    /**
     * Shows a loading dialog and uploads the file at myPhoneUrl to Qiniu, using the key from
     * getImgUrlVal(1) and a token from QiNiuPicUtils. The dialog closes when the upload completes,
     * whether it succeeded or not. A failure is only logged, so the sign-up stops there.
     */
    private void uploadImgInService() {
        LogUtils.logd("上传七牛的图片11：" + myPhoneUrl);
        MyDialogLoading loadingDialog = new MyDialogLoading(mContext);
        loadingDialog.setDialogLabel("上传中");
        loadingDialog.show();

        UploadManager uploadManager1 = QiNiuPicUtils.initManager();
        String mToken = QiNiuPicUtils.getQiNiuToken();
        String mqiniuVal = QiNiuPicUtils.getImgUrlVal(1);
        uploadManager1.put("" + myPhoneUrl, mqiniuVal, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // On success, the key that Qiniu reports back, not the local path, is what the
                // sign-up request sends as due_img.
                if (info.isOK()) {
                    hDBaoMingImg(key);
                    LogUtils.logd("Upload Success:" + info.path);
                } else {
                    LogUtils.logd("Upload Fail");
                }
                LogUtils.logd(key + ",\r\n "
                        + info + ",\r\n "
                        + response);
            }
        }, null);
    }


    /**
     * Final sign-up request: the uploaded image key, myactId, the stored user id and the JPush
     * registration id. On 200, myDyname chooses which list reloads from page 1: 1 reloads
     * getHdList and 2 reloads attentionInfo, both with the subscriber flag false. Code 207 opens
     * the verify or membership prompt.
     */
    private void hDBaoMingImg(String resultVal) {
        String mRegistId = JPushInterface.getRegistrationID(mContext);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("due_img", "" + resultVal);
        map.put("activity_id", "" + myactId);
        map.put("user_id", "" + SharedPrefsUtils.getValue("UserId30"));
        map.put("reg_id", "" + mRegistId);
        LogUtils.logd("报名：" + map);
        Api.getDefault(1).requestHdBaoMingImg(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "上传中", true) {
                    @Override
                    protected void _onNext(BaseRespose mResult) {

                        if (mResult != null && mResult.getCode() == 200) {
                            showShortToast("报名成功");
                            // The reload starts from page 1, so whatever pages were loaded before
                            // are replaced by the first page only.
                            if (myDyname == 1) {
                                mPage2 = 1;
                                getHdList(false);

                            } else if (myDyname == 2) {
                                mPage3 = 1;
                                attentionInfo(false);
                            }
                        } else if (mResult != null && mResult.getCode() == 207) {
                            pinglunErrDialog("认证后可报名活动喔", "成为会员后可报名活动喔");
                        } else {
                            showShortToast("" + mResult.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * Likes an activity in the same way clickZan likes a posted item. On 200, a flag of 1 marks
     * the row in dyTwoRvAdapter, through the one-argument setSelectOK, and a flag of 2 marks it in
     * followRvAdapter.
     */
    private void hdClickZan(String activityId, int postion, int myflag) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
        map.put("activity_id", "" + activityId);
        LogUtils.logd("活动点赞：" + map);
        LogUtils.logd("UserId：" + SharedPrefsUtils.getValue("UserId30"));
        Api.getDefault(1).requestHdZan(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mResult) {
                        if (mResult != null && mResult.getCode() == 200) {
                            showShortToast("点赞成功");

                            if (myflag == 1) {
                                dyTwoRvAdapter.setSelectOK(postion);
                            } else if (myflag == 2) {
                                followRvAdapter.setSelectOK(postion);
                            }
                        } else {
                            showShortToast("" + mResult.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Loads the follow list 5 items per page at mPage3. Unlike the other two loaders it has no 408
     * branch; any reply other than 200 only shows the empty state on page 1.
     */
    private void attentionInfo(boolean isRefresh) {
        Glide.with(mContext).resumeRequests();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("per_page", "5");
        map.put("current_page", "" + mPage3);
        LogUtils.logd("关注列表：" + map);
        Api.getDefault(1).requestFollowList(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<FollowListEntity>(mContext, "加载中", isRefresh) {
                    @Override
                    protected void _onNext(FollowListEntity mResult) {
                        if (dyNamicFgSwf != null) {
                            dyNamicFgSwf.setRefreshing(false);
                        }
                        if (mResult != null && mResult.getCode() == 200) {
                            List<FollowListEntity.DataBean> data = mResult.getData();
                            // This replaces the field each time, so dataGz ends up holding only
                            // the page just received.
                            dataGz = data;

                            if (mPage3 == 1) {
                                if (dataGz != null && dataGz.size() > 0) {
                                    AppUtils.setMyViewIsGone(noMsgLayout);
                                    AppUtils.setMyViewIsVisibity(dyNamicFgSwf);
                                } else {
                                    AppUtils.setMyViewIsVisibity(noMsgLayout);
                                    AppUtils.setMyViewIsGone(dyNamicFgSwf);
                                }
                            }

                            if (mPage3 == 1) {
                                followRvAdapter.setSelectPosVal(-1);
                                setData(true, dataGz, followRvAdapter, 5);
                            } else {
                                setData(false, dataGz, followRvAdapter, 5);
                            }


                        } else {
                            if (mPage3 == 1) {
                                AppUtils.setMyViewIsVisibity(noMsgLayout);
                                AppUtils.setMyViewIsGone(dyNamicFgSwf);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (dyNamicFgSwf != null) {
                            dyNamicFgSwf.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Posts a comment on a posted item. On 200 it marks the row through dyOneRvAdapter.setSelectOK
     * with 2, where clickZan uses 1. pinlundialog is closed whether the request returns or fails.
     */
    private void dtPingLun(int postion, String targetId, String contents, String uId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", "" + targetId);
        map.put("contents", "" + contents);
        map.put("updates_id", "" + uId);
        LogUtils.logd("动态评论：" + map);
        Api.getDefault(1).requestDtPingLun(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose mResult) {
                        if (pinlundialog != null) {
                            pinlundialog.dismiss();
                        }

                        if (mResult != null && mResult.getCode() == 200) {
                            showShortToast("评论成功");

                            dyOneRvAdapter.setSelectOK(postion, 2);
                        } else if (mResult != null && mResult.getCode() == 207) {
                            pinglunErrDialog("认证后可评论喔", "成为会员后可评论喔");
                        } else {
                            showShortToast("" + mResult.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (pinlundialog != null) {
                            pinlundialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Chooses the prompt from the stored 'User_Sex30' value. '0' shows contentMsg with a button
     * that opens ContificationActivity; any other value shows bottomMsg with a button that opens
     * VipCenterActivity. Both the text and the button action use the same value, read once, so
     * they always agree.
     */
    private void pinglunErrDialog(String contentMsg, String bottomMsg) {
        final Bundle b = new Bundle();
        b.putBoolean("dialog_back", true);
        b.putBoolean("dialog_cancelable_touch_out_side", true);
        final String mysexval = "" + SharedPrefsUtils.getValue("User_Sex30");
        if (("0").equals(mysexval)) {
            b.putString("contentVal", "" + contentMsg);
            b.putString("bottomVal", "去认证");
        } else {
            b.putString("contentVal", "" + bottomMsg);
            b.putString("bottomVal", "成为会员");
        }
        PromptDialog pingdialog = PromptDialog.newInstance(PromptDialog.class, b);
        pingdialog.show(getChildFragmentManager(), PromptDialog.class.getName());
        pingdialog.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (("0").equals(mysexval)) {
                    startActivity(ContificationActivity.class);
                } else {
                    startActivity(VipCenterActivity.class);
                }
            }
        });
    }

    @BindView(R.id.dynamic_fg_sx_layout1_tv)
    TextView sxTv1;
    @BindView(R.id.dynamic_fg_sx_layout2_tv)
    TextView sxTv2;
    @BindView(R.id.dynamic_fg_sx_layout3_tv)
    TextView sxTv3;

    /**
     * Fetches the category names; this request sends no user token. On 200 with a non-empty list
     * it builds leixingListData with '不限' first and rebuilds all three popups. An empty or failed
     * reply leaves the existing popups as they were.
     */
    private void getUserZhuTi() {
        TreeMap<String, String> map = new TreeMap<>();
        LogUtils.logd("标签1：" + map);
        Api.getDefault(1).requestUserGoal(Api.getCacheControl(), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserGoalEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(UserGoalEntity mResult) {
                        if (mResult != null && mResult.getCode() == 200) {
                            zhutiListData = mResult.getData();
                            if (zhutiListData != null && zhutiListData.size() > 0) {
                                // A new list on every reply, so categories are never added twice
                                // when onResume calls this again.
                                leixingListData = new ArrayList<>();
                                leixingListData.add("不限");
                                for (int i = 0; i < zhutiListData.size(); i++) {
                                    leixingListData.add("" + zhutiListData.get(i));
                                }
                                initDropDownInfo();
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * When the fragment is hidden, the overlay and all three filter popups are closed. Showing it
     * again does not reload anything.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.logd("dynamic:"+hidden);
        if (hidden){
            if (dyFgSxRelayout!=null){
                AppUtils.setMyViewIsGone(dyFgSxRelayout);
            }
            if (popWindowsUtils != null) {
                popWindowsUtils.dismissAllPopWindow(pop1);
                popWindowsUtils.dismissAllPopWindow(pop2);
                popWindowsUtils.dismissAllPopWindow(pop3);
            }
        }
    }
}
