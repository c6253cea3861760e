/*
 * Shows another user's profile, identified by the "myids" extra, and controls access to its paid
 * parts. The code carries each paid part as a flag code: album 1, WeChat 2, chat 3, QQ 4, voice
 * call 5. onResume reloads the profile, the viewer's member status and remaining counts, the ad
 * switches, a server check flag and the call status, and these fields decide what each tap does.
 * An unlock is paid from the balance (action pay), spent from a count (action vip), or earned by
 * closing a reward or full-screen video ad, after which the ad-unlock request and toNextIns reveal
 * the content. A low balance leads through wallet, package and payment dialogs to WeChat pay or an
 * H5 checkout in AgentWeb, whose JavaScript bridge exposes the package id and, only on the pay
 * page's host and scheme, the login token.
 */
package com.lorriza.maskparty.ui.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hyphenate.chat.EMMessage;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.UserPicRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.AdKgEntity;
import com.lorriza.maskparty.entity.ChargeListEntity;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.entity.LianMaiStatusEntity;
import com.lorriza.maskparty.entity.LookUserNumEntitiy;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.entity.PayUserDetailsEntity;
import com.lorriza.maskparty.entity.PjListEntity;
import com.lorriza.maskparty.entity.UserDetailsEntity;
import com.lorriza.maskparty.entity.UserNumLookEntity;
import com.lorriza.maskparty.entity.WalletAccountEntity;
import com.lorriza.maskparty.hx.call.VoiceCallActivity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.ad.AdUtils;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.pay.PayUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.FuFeiDialog;
import com.lorriza.maskparty.view.dialog.FuFeiNumDialog;
import com.lorriza.maskparty.view.dialog.LookUserNumDialog;
import com.lorriza.maskparty.view.dialog.MyInfoDialog;
import com.lorriza.maskparty.view.dialog.NewMsg2Dialog;
import com.lorriza.maskparty.view.dialog.NewMsgDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import com.lorriza.maskparty.view.dialog.TermDialog;
import com.lorriza.maskparty.view.dialog.UserPingJiaDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 对方详情页面
 */

public class UserNewDetailsActivity extends BaseActivity {
    /**
     * Message codes for mHandler. SDK_PAY_FLAG carries a payment result map. SDK_Ap_FLAG calls
     * payLook again with the flag code saved in ktPrice. SDK_AUTH_FLAG has no case in
     * handleMessage, so a message with that code is ignored.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_Ap_FLAG = 3;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Server user id copied from the loaded profile. Only the report actions send it; every other
     * request uses target_id from the intent. It is null until the first successful profile
     * response, and concatenating it then gives the text "null".
     */
    private String toUserId;//对方用户id
    private ArrayList<ChargeListEntity.DataBean> dataList;
    /**
     * Unlock state per feature. Each profile load overwrites these flags, and a successful unlock
     * sets them to true locally so the next tap skips the paywall. onViewClicked tests
     * is_unlock_lianmai before starting a call.
     */
    private boolean is_unlock_album;
    private boolean is_unlock_sns;
    private boolean is_unlock_chat;
    private boolean is_unlock_lianmai;
    private boolean is_followed;//是否关注
    private String MyUsername = "";
    /**
     * Balance as text. It comes first from the profile and later from the wallet request after a
     * 402 reply, and it is handed to ChargeDialog as userBalance.
     */
    private String balance = "";
    private String target_id = "";//用户id
    /**
     * Contact ids after the two Base64 decodes in getUserDetails. An empty value hides the
     * matching row, and tapping it then shows the "none" toast instead of the paywall.
     */
    private String mQQ = "";
    private String mWx = "";
    /**
     * Chat and call account name: the profile's hx field decoded twice. gotoChat and gotoLianMai
     * send it as the peer id. While it is empty, the private chat button refuses before any
     * paywall appears.
     */
    private String myName = "";
    /**
     * Entries for the top-right menu. showLzd compares the picked text literally, so these strings
     * must match the ones it checks.
     */
    private ArrayList<String> userDList = new ArrayList<>();
    /**
     * Balance prices from the profile, shown in FuFeiDialog and FuFeiNumDialog. snsPay and chatPay
     * further down hold the WeChat/QQ and chat prices as strings.
     */
    private int album_pay = 0;
    private int linamai_pay = 0;
    /**
     * A value of 1 locks the album until it is unlocked; any other value lets the album open
     * freely whatever is_unlock_album says.
     */
    private int is_show_album = 0;//是不是开启相册查看
    private String isimgDel = "";
    /**
     * Viewer's member status from requestUserNumLook. "0" and "1" select the two dialog styles in
     * showVipDialog. Any other value, including the initial empty string before the reply arrives,
     * makes a locked tap do nothing.
     */
    private String VipStatus = "";//是不是vip 1/0
    /**
     * Derived in getHomeTimes from VipStatus and the viewer's stored sex, then passed as text to
     * FuFeiDialog and LookUserNumDialog.
     */
    private String isRzStatus = "";
    private boolean myStatus = true;
    private String ktPackid = "";
    /**
     * Cash prices from the profile. zhifuDialog picks one of them by flag code and shows it in
     * PayDialog.
     */
    private int chatRmb = 0;
    private int snsRmb = 0;
    private int albumtRmb = 0;
    private int lianmaiRmb = 0;
    /**
     * Despite its name, this holds the flag code of the last choice made in zhifuDialog. An
     * SDK_Ap_FLAG message passes it back to payLook to charge the same feature.
     */
    private int ktPrice = 0;
    private String userTopImgUrl = "";//用户头像
    /**
     * Post count from the profile's update_count. Zero turns the posts tap into the "none" toast.
     */
    private int UserDtNum = 0;//动态数量
    /**
     * H5 checkout address from requestH5Url. isPayPage also uses it as the reference host and
     * scheme for releasing the token.
     */
    private String payUrl;//h5支付链接
    /**
     * Package id of the pay page currently open. The page reads it back through getPackid.
     */
    private String mypackids;//h5支付id
    /**
     * URL that the token check trusts. It is written by the WebView client on the UI thread and
     * read by bridge methods on WebView's background thread, so it is volatile.
     */
    private volatile String currentPageUrl;//当前加载的页面
    /**
     * Server check flag from requestCheck. When it is true, showVipDialog opens every paid part
     * directly, with no dialog and no request.
     */
    private boolean IsShenHe;//审核状态
    private String gender;
    /**
     * Remaining free counts per feature from getHomeTimes. FuFeiNumDialog shows them, and the chat
     * and WeChat count buttons refuse when theirs is zero.
     */
    private int album_times;
    private int chat_times;
    private int sns_times;
    private int line_times;
    private String callImgs;
    private String callName;
    private ExitDialog exitdialog;
    private MyDialogLoading mydialog;
    private List<UserDetailsEntity.DataBean.AlbumBean> myAlbumImg;
    private List<PjListEntity.DataBean> userPjBean;
    /**
     * Call availability from requstLianMaiStatus. 0 lets gotoLianMai start the call and any other
     * value shows the resting notice. It starts at 0, so a call tapped before the reply goes
     * through.
     */
    private int lianMaiStatus = 0;

    /**
     * Flag code of the feature being unlocked by an ad. showVideo saves it here so that the close
     * callbacks can unlock the right feature.
     */
    private int mygsf;//广告解锁的类型
    private EasyPopup mCirclePop2;

    /**
     * Container that AgentWeb fills with the H5 pay page. setUserNewZhiFu empties it before
     * loading a new page.
     */
    @BindView(R.id.user_new_details_zhifu_webview)
    LinearLayout userNewDesZhiFuWebview;

    @BindView(R.id.user_details_relayout_qq)
    RelativeLayout userDetailsRelayoutQq;//QQ
    @BindView(R.id.user_details_relayout_wx)
    RelativeLayout userDetailsRelayoutWx;//微信
    @BindView(R.id.user_des_bot_views)
    View mUserbotDesViews;
    @BindView(R.id.user_details_jinbi_zf)
    TextView globeMoneyTv;//查看相册花费的金币
    @BindView(R.id.user_details_huodong_relayout2)
    RelativeLayout userDetailsHuodongRelayout2;
    @BindView(R.id.user_deialg_info_relayout)
    RelativeLayout userDeialgInfoRelayout;//显示资料界面

    @BindView(R.id.user_details_img)
    ImageView userDetailsImg;
    @BindView(R.id.user_datails_mengceng_img)
    ImageView mengChengImg;//蒙层
    @BindView(R.id.user_details_ren_zheng_img)
    ImageView rzImg;//认证
    @BindView(R.id.user_details_name)
    TextView userDetailsName;
    @BindView(R.id.user_details_address)
    TextView userDetailsAddress;
    @BindView(R.id.user_details_xingzuo)
    TextView userDetailsXingzuo;
    @BindView(R.id.user_details_zhiye)
    TextView userDetailsZhiye;
    @BindView(R.id.user_details_juli)
    TextView userDetailsJuli;
    @BindView(R.id.user_details_time)
    TextView userDetailsTime;
    @BindView(R.id.user_details_jieshao_tv)
    TextView userDetailsJieshaoTv;
    @BindView(R.id.user_details_qq_tv)
    TextView userDetailsQqTv;
    @BindView(R.id.user_details_wx_tv)
    TextView userDetailsWxTv;
    @BindView(R.id.user_details_bottom_layout)
    LinearLayout userDetailsBottomLayout;
    @BindView(R.id.user_details_huodong_relayout)
    RelativeLayout userDetailsHuodongRelayout;
    @BindView(R.id.user_new_details_bottom_xindong_tv)
    TextView userDetailsBottomTv2;
    /**
     * Pay overlay on the blurred album cover. It is visible only while the album is locked and has
     * photos, and every album unlock path hides it.
     */
    @BindView(R.id.user_details_zhifu_layout)
    FrameLayout userDetailsZhifuLayout;
    @BindView(R.id.user_details_zhifu_tv)
    TextView userDetailsZhifu;
    /**
     * Cover frames shown whenever the album has photos, locked or not. They are hidden only for an
     * empty album.
     */
    @BindView(R.id.user_details_fufei_relayout)
    RelativeLayout noLookImg;
    @BindView(R.id.user_details_fufei_relayout1)
    RelativeLayout noLookImg1;
    @BindView(R.id.user_details_pic_rv)
    RecyclerView userDetailsPicRv;

    @BindView(R.id.user_details_yhfw_tv)
    TextView userDetailsYhfwTv;
    @BindView(R.id.user_details_zhuti_tv)
    TextView userDetailsZhutiTv;
    @BindView(R.id.user_details_duixiang_tv)
    TextView userDetailsDuixiangTv;

    @BindView(R.id.user_details_shengao_tv)
    TextView userDetailsShengaoTv;
    @BindView(R.id.user_details_tizhong_tv)
    TextView userDetailsTizhongTv;
    @BindView(R.id.user_details_lable_layout)
    RelativeLayout userDetailsLableLayout;
    @BindView(R.id.user_details_lable_flowlayout)
    TagFlowLayout userDetailsLableFlowlayout;


    @BindView(R.id.user_datails_fanhui)
    ImageView userDatailsFanhui;
    @BindView(R.id.user_datails_fanhui2)
    ImageView userDatailsFanhui2;
    @BindView(R.id.user_new_details_bottom_layout1)
    LinearLayout userNewDetailsBottomLayout1;
    @BindView(R.id.user_new_details_yuehuizhuti_layout)
    LinearLayout userNewDetailsYuehuizhutiLayout;
    @BindView(R.id.user_new_details_is_f_huodong_layout)
    LinearLayout userNewDetailsIsFHuodongLayout;
    @BindView(R.id.user_new_details_qiwangduixiang_layout)
    LinearLayout userNewDetailsQiwangduixiangLayout;
    @BindView(R.id.user_new_details_shengao_layout)
    LinearLayout userNewDetailsShengaoLayout;
    @BindView(R.id.user_new_details_tizhong_layout)
    LinearLayout userNewDetailsTizhongLayout;
    @BindView(R.id.user_new_details_name_cc1)
    TextView userNewDetailsNameCc1;
    @BindView(R.id.user_new_details_name_cc2)
    TextView userNewDetailsNameCc2;
    @BindView(R.id.user_new_details_name_cc3)
    TextView userNewDetailsNameCc3;
    @BindView(R.id.user_new_details_name_cc_num)
    TextView userNewDetailsNameCcNum;//动态条数
    @BindView(R.id.user_new_details_jieshao_layout)
    LinearLayout userNewDetailsJieshaoLayout;//自我介绍
    @BindView(R.id.user_new_details_ziliao_layout)
    LinearLayout userNewDetailsZiliaoLayout;//资料栏
    @BindView(R.id.user_new_details_bottom_img1)
    ImageView userNewDetailsBottomImg1;
    @BindView(R.id.user_new_details_bottom_img2)
    ImageView userNewDetailsBottomImg2;
    @BindView(R.id.user_new_details_bottom_img3)
    ImageView userNewDetailsBottomImg3;
    @BindView(R.id.user_new_details_bottom_img4)
    ImageView userNewDetailsBottomImg4;
    @BindView(R.id.user_new_details_bottom_layout2)
    LinearLayout userNewDetailsBottomLayout2;
    @BindView(R.id.user_new_details_bottom_layout3)
    LinearLayout userNewDetailsBottomLayout3;
    @BindView(R.id.user_new_details_bottom_layout4)
    LinearLayout userNewDetailsBottomLayout4;

    @BindView(R.id.user_des_dt_right_img)
    ImageView userDesDtRightImg;
    @BindView(R.id.user_des_dt_right_img2)
    ImageView userDesDtRightImg2;//动态右箭头
    /**
     * Normal profile body. getUserDetails swaps it with the frozen panel below according to
     * user_status.
     */
    @BindView(R.id.user_des_ok_layout)
    RelativeLayout userDesOkLayout;//可以显示界面

    @BindView(R.id.user_des_dongjie_layout)
    LinearLayout userDesDongjieLayout;//冻结界面
    @BindView(R.id.user_des_head_back_layout)
    LinearLayout userDesHeadBackLayout;
    @BindView(R.id.user_des_head_title_tx)
    TextView userDesHeadTitleTx;
    @BindView(R.id.user_des_dongjie_tv)
    TextView userDesDongjieTv;
    @BindView(R.id.user_des_dongjie_tv2)
    TextView userDesDongjieTv2;
    @BindView(R.id.user_des_dongjie_img)
    ImageView userDesDongjieImg;


    private UserPicRvAdapter userPicRvAdapter;
    private String snsPay;
    private String chatPay;
    private WechatUtils wechat;

    private AgentWeb myAgentWeb;



    private IWXAPI api;
    private PayUtils payutils;

    /**
     * Created by a field initializer, so it runs on the main thread. A result status of "9000"
     * counts as a successful payment; any other status counts as a failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        showShortToast("充值成功");
                    } else {
                        showLongToast("支付失败");
                    }
                    break;
                }
                case SDK_Ap_FLAG:
                    payLook(ktPrice);
                    break;
            }
        }
    };

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        // Layout whose views ButterKnife binds to the fields above; every bound id must exist in
        // it.
        return R.layout.user_new_details_activity2;
    }

    @Override
    public void initView() {
        payutils = new PayUtils(this, mContext);
        wechat = WechatUtils.getInstance();
        // WeChat API object registered once here. Both pay dialogs reuse it for the installed
        // check and for payutils.getWxBill.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The profile id comes from the "myids" extra. Without extras target_id stays empty, and
        // every request sends an empty target.
        Bundle bundleGet = getIntent().getExtras();
        if (bundleGet != null) {
            target_id = bundleGet.getString("myids");
        }
        initAdVideo();
        userDatailsFanhui.bringToFront();
        userDatailsFanhui2.bringToFront();
        // The count check keeps the spacing decoration from stacking if initView runs again on the
        // same list. The spacing is 20 over 3 columns, with no outer edge spacing.
        if (userDetailsPicRv.getItemDecorationCount() == 0) {
            userDetailsPicRv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        // The adapter is created once and refilled by each profile load. Its click listener is
        // attached later, in initData.
        userPicRvAdapter = new UserPicRvAdapter();
        MyRecyclerViewGlideLayoutManager layoutManager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        userDetailsPicRv.setLayoutManager(layoutManager);
        userDetailsPicRv.setAdapter(userPicRvAdapter);
        mCirclePop2 = ViewUtils.getCirclePop3(mContext);
        // The menu text order decides the order shown in TermDialog: block first, report second.
        userDList.add("拉黑");
        userDList.add("举报");
        // The check flag and the H5 pay URL are fetched here at start. onResume fetches the check
        // flag again; the pay URL is not reloaded.
        getAPPCheck();
        getH5WebUrl(); //h5支付
    }

    public void uppInfo() {
        LogUtils.logd("刷新数据：");
        // Public hook that reruns the profile request and rebuilds the page from the new data.
        getUserDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logd("返回了");
        // Every return to the page refetches all the state the paywall reads, so an unlock, top-up
        // or membership change made elsewhere takes effect. getHomeTimes(false) updates the counts
        // without the daily-limit dialog.
        getAdCheck();//广告开关获取
        getAPPCheck();//审核开启
        getHomeTimes(false);
        getUserDetails();
        requstLianMaiStatus();
        // The listener is set on the shared WechatUtils instance on every resume, so WeChat
        // payment results reach whichever page resumed last. Codes other than the three listed
        // produce no toast.
        wechat.setListener(new WechatResponseListener() {
            @Override
            public void response(BaseResp response) {
                switch (response.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        //支付成功
                        showLongToast("充值成功");
                        break;

                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        //支付取消
                        showLongToast("支付取消");
                        break;

                    case BaseResp.ErrCode.ERR_COMM:
                        showLongToast("支付错误");
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        // Only this call passes true, so the daily view-limit check in UserLookTime runs once per
        // creation of the page, not on every resume.
        getHomeTimes(true);//获取查看次数
        userPicRvAdapter.setMyIconItemClickListener(new UserPicRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, UserDetailsEntity.DataBean.AlbumBean dataBean, int pos, int flag) {
                // pos 1 and pos 2 both open the viewer at the tapped index held in flag; any other
                // pos does nothing.
                switch (pos) {
                    case 1:
                        setViewPagerAndZoom22(flag);
                        break;
                    case 2:
                        setViewPagerAndZoom22(flag);
                        break;

                }
            }
        });
    }

    public void setViewPagerAndZoom(String imgurl) {
        // An empty avatar URL is ignored, so tapping the avatar before the profile loads opens
        // nothing.
        if (!TextUtils.isEmpty(imgurl)) {
            LookPicUtils.showPicByUrl(getSupportFragmentManager(), imgurl);
        }
    }

    public void setViewPagerAndZoom22(int position) {
        // Opens the viewer over the whole album from the last profile load, starting at position,
        // and passes the target id and the image-delay value along.
        UmUtils.onEventClick("Details_Album_Click");
        LookPicUtils.showPicByUrl66(getSupportFragmentManager(), this.myAlbumImg, position, target_id,isimgDel);
    }

    private void getPingJia() {
        // Runs only after getPingjiaList has stored the list; a null list shows no dialog.
        if (userPjBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putSerializable("userPjBean", (Serializable) userPjBean);
        UserPingJiaDialog ChargeDialog = (UserPingJiaDialog) UserPingJiaDialog.newInstance(UserPingJiaDialog.class, bundle);
        ChargeDialog.show(getSupportFragmentManager(), UserPingJiaDialog.class.getName());
        // Submitting sends the chosen evaluation for target_id. The other button opens the report
        // page with reportFlag "2" and the profile's toUserId.
        ChargeDialog.setYesOnclickListener(new UserPingJiaDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String obj_pingjia) {
                requstPingJia(target_id, obj_pingjia);
            }
        });
        ChargeDialog.setNoOnclickListener(new UserPingJiaDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                Bundle bundle = new Bundle();
                bundle.putString("reportFlag", "2");
                bundle.putString("hdOrDtId", "" + toUserId);
                startActivity(JuBaoActivity.class, bundle);
            }
        });
    }


    /**
     * One handler for the bottom bar, the header and the contact rows. Each paid entry follows the
     * same rule: if its is_unlock flag is set, go straight in; otherwise hand its flag code to
     * showVipDialog.
     */
    @OnClick({R.id.user_new_details_bottom_layout2, R.id.user_new_details_bottom_layout3, R.id.user_datails_fanhui, R.id.user_datails_fanhui2,
            R.id.user_details_zhifu_tv, R.id.user_details_wx_tv, R.id.user_details_qq_tv, R.id.user_details_huodong_relayout,
            R.id.user_details_huodong_relayout2, R.id.user_details_img, R.id.user_new_details_bottom_layout4,
            R.id.user_new_details_bottom_layout1, R.id.user_new_details_is_f_huodong_layout, R.id.user_des_head_back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_new_details_bottom_layout1://评价
                UmUtils.onEventClick("Details_Evaluate_Click");
                getPingjiaList();
                break;
            case R.id.user_datails_fanhui:
            case R.id.user_des_head_back_layout://回退
                closeActivity(this);
                break;
            case R.id.user_datails_fanhui2:
                // Opens the block/report menu built from userDList.
                showLzd(userDList);
                break;
            case R.id.user_details_img:
                setViewPagerAndZoom(userTopImgUrl);
                break;
            case R.id.user_new_details_bottom_layout4://连麦
                UmUtils.onEventClick("Details_Voice_Click");
                if (is_unlock_lianmai) {
                    gotoLianMai();
                } else {
                    showVipDialog(5);
                }
                break;
            case R.id.user_new_details_is_f_huodong_layout:
                UmUtils.onEventClick("Details_Activity_Click");
                Bundle bundlea = new Bundle();
                bundlea.putString("target_id", target_id);
                startActivity(UserHdMoveAboutActivity.class, bundlea);
                break;

            case R.id.user_new_details_bottom_layout2:
                LogUtils.logd("参数：" + is_unlock_chat);
                // An empty chat name means the profile had no hx value, so chat is refused before
                // the paywall is shown.
                if (!TextUtils.isEmpty(myName)) {
                    UmUtils.onEventClick("Details_PrivateLetter_Click");
                    if (is_unlock_chat) {
                        gotoChat();
                    } else {
                        showVipDialog(3);
                    }
                } else {
                    showShortToast("此用户未开通聊天");
                }
                break;
            case R.id.user_details_qq_tv:
                // QQ and WeChat share is_unlock_sns, so paying for either one opens both. Each row
                // still needs its own non-empty id.
                if (!TextUtils.isEmpty(mQQ)) {
                    UmUtils.onEventClick("Details_QQ_Click");
                    if (is_unlock_sns) {
                        ShowSnsInfo(4);
                    } else {
                        showVipDialog(4);
                    }
                } else {
                    showShortToast("暂无QQ");
                }

                break;
            case R.id.user_details_wx_tv:
                if (!TextUtils.isEmpty(mWx)) {
                    UmUtils.onEventClick("Details_WeChat_Click");
                    if (is_unlock_sns) {
                        ShowSnsInfo(2);
                    } else {
                        showVipDialog(2);
                    }
                } else {
                    showShortToast("暂无微信");
                }
                break;
            case R.id.user_details_zhifu_tv:
                LogUtils.logd("点击了支付");
                // The lock applies only when is_show_album is 1. With any other value the album
                // opens even if it was never unlocked.
                if (!is_unlock_album && is_show_album == 1) {
                    showVipDialog(1);
                } else {
                    ShowAlbumLook();
                }

                break;
            case R.id.user_details_huodong_relayout:
                // With zero posts a toast replaces the list page, so the list never opens empty.
                if (UserDtNum > 0) {
                    UmUtils.onEventClick("Details_Dynamic_Click");
                    Bundle bundle = new Bundle();
                    bundle.putString("target_id", target_id);
                    startActivity(UserDtDetialsListActivity.class, bundle);
                } else {
                    EToastUtils.show("暂无动态");
                }
                break;

            case R.id.user_new_details_bottom_layout3://心动
                // is_followed flips only after the server confirms, so each tap before that sends
                // the same follow or unfollow request.
                if (is_followed) {
                    UmUtils.onEventClick("Details_CancelHeartbeat_Click");
                    setUnFollow();
                } else {
                    UmUtils.onEventClick("Details_Heartbeat_Click");
                    followUser();
                }

                break;
        }
    }


    private void showVipDialog(int flagF) {
        // With the check flag set, the feature opens directly for flag codes 1 to 5. Any other
        // code does nothing.
        if (IsShenHe) {
            switch (flagF) {
                case 1:
                    ShowAlbumLook();
                    break;
                case 2:
                    ShowSnsInfo(2);
                    break;
                case 3:
                    gotoChat();
                    break;
                case 5:
                    gotoLianMai();
                    break;
                case 4:
                    ShowSnsInfo(4);
                    break;

            }
        } else {
            LogUtils.logd("是否vip:" + VipStatus);
            // Only "0" and "1" have branches. For any other status the tap does nothing.
            switch (VipStatus) {
                case "0":
                    Bundle bundle = new Bundle();
                    // The dialog shows the balance price of the tapped feature. WeChat and QQ both
                    // show snsPay, because one unlock covers both.
                    if (flagF == 1) {
                        bundle.putSerializable("globe", album_pay + "");
                    } else if (flagF == 2) {
                        bundle.putSerializable("globe", snsPay + "");
                    } else if (flagF == 3) {
                        bundle.putSerializable("globe", chatPay + "");
                    } else if (flagF == 4) {
                        bundle.putSerializable("globe", snsPay + "");
                    } else if (flagF == 5) {
                        bundle.putSerializable("globe", linamai_pay + "");
                    }
                    bundle.putString("isRzStatus", isRzStatus + "");
                    bundle.putString("VipStatus", VipStatus + "");
                    bundle.putString("flagFs", flagF + "");
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);

                    FuFeiDialog ChargeDialog = (FuFeiDialog) FuFeiDialog.newInstance(FuFeiDialog.class, bundle);
                    ChargeDialog.show(getSupportFragmentManager(), FuFeiDialog.class.getName());
                    // Declining to upgrade: with the reward-ad switch on, a reward video starts
                    // (isfgorec 1) and the unlock runs when it closes. With the switch off, the
                    // price is charged through payLook.
                    ChargeDialog.setNoOnclickListener(new FuFeiDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            if (isExcitation) {
                                isfgorec = 1;
                                showVideo(flagF);
                            } else {
                                payLook(flagF);
                            }
                        }
                    });
                    // The upgrade button sends a viewer whose stored sex is "0" to certification
                    // and anyone else to the VIP center. This page finishes either way, so the
                    // profile reloads when it is opened again.
                    ChargeDialog.setYesOnclickListener(new FuFeiDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                                //女士认证
                                startActivity(ContificationActivity.class);
                                finish();
                            } else {
                                startActivity(VipCenterActivity.class);
                                //男士开通vip
                                finish();
                            }
                        }
                    });
                    break;
                case "1":
                    // Members get FuFeiNumDialog, which adds the remaining count for the tapped
                    // feature. WeChat and QQ share sns_times.
                    Bundle bundle1 = new Bundle();
                    if (flagF == 1) {
                        bundle1.putSerializable("globe", album_pay + "");
                        bundle1.putSerializable("num", album_times + "");
                    } else if (flagF == 2) {
                        bundle1.putSerializable("globe", snsPay + "");
                        bundle1.putSerializable("num", sns_times + "");
                    } else if (flagF == 3) {
                        bundle1.putSerializable("globe", chatPay + "");
                        bundle1.putSerializable("num", chat_times + "");
                    } else if (flagF == 4) {
                        bundle1.putSerializable("globe", snsPay + "");
                        bundle1.putSerializable("num", sns_times + "");
                    } else if (flagF == 5) {
                        bundle1.putSerializable("globe", linamai_pay + "");
                        bundle1.putSerializable("num", line_times + "");
                    }
                    bundle1.putBoolean("dialog_back", true);
                    bundle1.putBoolean("dialog_cancelable_touch_out_side", true);
                    bundle1.putString("flagFs", flagF + "");
                    FuFeiNumDialog ChargeDialog1 = (FuFeiNumDialog) FuFeiNumDialog.newInstance(FuFeiNumDialog.class, bundle1);
                    ChargeDialog1.show(getSupportFragmentManager(), FuFeiNumDialog.class.getName());
                    // isFlag decides which ad switch applies. If it is set, isExcitation chooses a
                    // reward video; if not, isFullAd chooses a full-screen video (isfgorec 2).
                    // When the applicable switch is off, the price is charged instead.
                    ChargeDialog1.setNoOnclickListener(new FuFeiNumDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            if (isFlag) {
                                if (isExcitation) {
                                    //激励视频
                                    isfgorec = 1;
                                    showVideo(flagF);
                                } else {
                                    payLook(flagF);
                                }
                            } else {
                                if (isFullAd) {
                                    //全屏视频
                                    isfgorec = 2;
                                    showVideo(flagF);
                                } else {
                                    payLook(flagF);
                                }
                            }
                        }
                    });
                    // Spending a count sends action vip. WeChat and chat check their local count
                    // and toast at zero; album, QQ and call send the request without that local
                    // check.
                    ChargeDialog1.setYesOnclickListener(new FuFeiNumDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            //使用次数查看
                            if (flagF == 1) {
                                unLuckPay(target_id, "album", flagF, "2");
                            } else if (flagF == 2) {
                                if (sns_times > 0) {
                                    unLuckPay(target_id, "sns", flagF, "2");
                                } else {
                                    showShortToast("暂无查看次数");
                                }
                            } else if (flagF == 3) {
                                if (chat_times > 0) {
                                    unLuckPay(target_id, "chat", flagF, "2");
                                } else {
                                    showShortToast("暂无查看次数");
                                }
                            } else if (flagF == 4) {
                                unLuckPay(target_id, "sns", flagF, "2");
                            } else if (flagF == 5) {
                                unLuckPay(target_id, "new", flagF, "2");
                            }
                        }
                    });
                    break;
            }

        }

    }

    private void payLook(int flagF) {
        LogUtils.logd("解锁什么的：" + flagF);
        // Charges the balance for one feature (param "1", action pay). WeChat and QQ both map to
        // type sns and the call maps to type new, so unknown flag codes send nothing.
        if (flagF == 1) {
            //相册付费
            unLuckPay(target_id, "album", flagF, "1");
        } else if (flagF == 2) {
            //查看微信
            unLuckPay(target_id, "sns", flagF, "1");
        } else if (flagF == 4) {
            //查看QQ
            unLuckPay(target_id, "sns", flagF, "1");
        } else if (flagF == 3) {
            //私聊
            unLuckPay(target_id, "chat", flagF, "1");
        } else if (flagF == 5) {
            //连麦
            unLuckPay(target_id, "new", flagF, "1");
        }
    }

    private void getAPPCheck() {
        // Stores the server check flag in IsShenHe. A non-200 reply or an error leaves the
        // previous value, which is false at start.
        Map<String, String> maphands = new TreeMap<>();
        Api.getDefault(1)
                .requestCheck(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(CheckAppEntity checkAppEntity) {
                        if (checkAppEntity != null) {
                            if (checkAppEntity.getCode() == 200) {
                                IsShenHe = checkAppEntity.getData().isFlag();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void showLzd(ArrayList<String> userList) {
        Bundle bundle1 = new Bundle();
        // The menu shows the strings from userList; the listener gets back the picked text and
        // compares it against the same literals.
        bundle1.putStringArrayList("termList", userList);
        bundle1.putBoolean("dialog_back", true);
        bundle1.putBoolean("dialog_cancelable_touch_out_side", true);
        TermDialog ChargeDialog1 = (TermDialog) TermDialog.newInstance(TermDialog.class, bundle1);
        ChargeDialog1.show(getSupportFragmentManager(), TermDialog.class.getName());
        ChargeDialog1.setYesOnclickListener(new TermDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String fsId, int position) {
                // The report uses toUserId from the profile, while the block confirms first
                // through CloseDialog and then sends target_id.
                if ("举报".equals(fsId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("reportFlag", "2");
                    bundle.putString("hdOrDtId", "" + toUserId);
                    startActivity(JuBaoActivity.class, bundle);
                } else if ("拉黑".equals(fsId)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    bundle.putString("Close_info", "是否确定拉黑此用户!");
                    CloseDialog ChargeDialog = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
                    ChargeDialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
                    ChargeDialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            BlackUser("" + target_id);
                        }
                    });


                }
            }
        });
    }

    private void getUserDetails() {
        // Resumes any paused Glide requests for this context so the avatar and album images load
        // on refresh.
        Glide.with(mContext).resumeRequests();
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + target_id);

        // The stored coordinates are concatenated with "" and sent only when the result is
        // non-empty. The reply's distance field is shown as text without further formatting.
        String latitude = SharedPrefsUtils.getValue("latitude") + "";
        String longitude = SharedPrefsUtils.getValue("longitude") + "";

        if (!TextUtils.isEmpty(latitude)) {
            maphands.put("lat", "" + latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            maphands.put("lng", "" + longitude);
        }
        LogUtils.logd("资料详情：" + maphands);

        Api.getDefault(1)
                .requestUserDetails(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), "android", maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserDetailsEntity>(mContext, "获取中", true) {
                    @Override
                    protected void _onNext(UserDetailsEntity mHomeDetailsEntity) {
                        // Only codes 200 and 400 are handled. Other codes and errors leave the
                        // page as it was, with the previous field values.
                        if (mHomeDetailsEntity != null) {
                            if (mHomeDetailsEntity.getCode() == 200) {
                                AppUtils.setMyViewIsVisibity(userDeialgInfoRelayout);
                                UserDetailsEntity.DataBean dataBean = mHomeDetailsEntity.getData();

                                // user_status 1 shows the frozen panel and title, 2 shows the same
                                // panel with the closed-account text, and any other value shows
                                // the normal profile.
                                String mFlag = dataBean.getUser_status() + "";
                                if ("1".equals(mFlag)) {
                                    AppUtils.setMyViewIsVisibity(userDesDongjieLayout);
                                    AppUtils.setMyViewIsGone(userDesOkLayout);
                                    userDesHeadTitleTx.setText("【已冻结】");
                                    userDesDongjieTv2.setText("该用户已被冻结");
                                } else if ("2".equals(mFlag)) {
                                    AppUtils.setMyViewIsVisibity(userDesDongjieLayout);
                                    AppUtils.setMyViewIsGone(userDesOkLayout);
                                    userDesHeadTitleTx.setText("【已注销】");
                                    userDesDongjieTv2.setText("该用户账号已注销");
                                } else {
                                    AppUtils.setMyViewIsGone(userDesDongjieLayout);
                                    AppUtils.setMyViewIsVisibity(userDesOkLayout);
                                }
                                //更新个人资料
                                toUserId = dataBean.getUser_id() + "";
                                UserDtNum = dataBean.getUpdate_count();
                                if (UserDtNum>0){
                                    // With a count above zero the row reads, for example,
                                    // "3条动态，点击查看"; zero shows the none text.
                                    userNewDetailsNameCcNum.setText(dataBean.getUpdate_count() + "条动态，点击查看");
                                }else{
                                    userNewDetailsNameCcNum.setText("暂无动态");
                                }


                                // Activity theme and expectation rows each hide when their text is
                                // empty. Both values are reused at the end to decide whether the
                                // whole info block hides.
                                String myActiv = dataBean.getActivity_text();
                                if (!TextUtils.isEmpty(myActiv)) {
                                    AppUtils.setMyViewIsVisibity(userNewDetailsYuehuizhutiLayout);
                                    userDetailsZhutiTv.setText("" + myActiv);
                                } else {
                                    AppUtils.setMyViewIsGone(userNewDetailsYuehuizhutiLayout);
                                }//对方期望
                                String myExpta = dataBean.getExpectation_text();
                                if (!TextUtils.isEmpty(myExpta)) {
                                    AppUtils.setMyViewIsVisibity(userNewDetailsQiwangduixiangLayout);
                                    userDetailsDuixiangTv.setText("" + myExpta);
                                } else {
                                    AppUtils.setMyViewIsGone(userNewDetailsQiwangduixiangLayout);
                                }//活动
                                // The activity row appears only for a positive activity_count; its
                                // tap opens UserHdMoveAboutActivity for target_id.
                                int activeStatus = dataBean.getActivity_count();
                                if (activeStatus > 0) {
                                    //有活动
                                    AppUtils.setMyViewIsVisibity(userNewDetailsIsFHuodongLayout);
                                } else {
                                    AppUtils.setMyViewIsGone(userNewDetailsIsFHuodongLayout);
                                }
                                String is_lianmai = dataBean.getIs_lm() + "";
                                gender = "" + dataBean.getGender();
                                // Gender "0" selects the pink drawables, pink colour and 她
                                // wording. Every other value, including an empty one, selects the
                                // blue set and 他.
                                if ("0".equals("" + gender)) {
                                    //女神
                                    userNewDetailsIsFHuodongLayout.setBackgroundResource(R.drawable.yuanjiao5);
                                    userDetailsAddress.setBackgroundResource(R.drawable.yuanjiao_img29);
                                    userDetailsXingzuo.setBackgroundResource(R.drawable.yuanjiao_img29);
                                    userDetailsZhiye.setBackgroundResource(R.drawable.yuanjiao_img29);
                                    userDetailsAddress.setTextColor(mContext.getResources().getColor(R.color.color_FFFF607E));
                                    userDetailsXingzuo.setTextColor(mContext.getResources().getColor(R.color.color_FFFF607E));
                                    userDetailsZhiye.setTextColor(mContext.getResources().getColor(R.color.color_FFFF607E));
                                    // is_lm "0" shows the call-available icon. The icon is visual
                                    // only: whether a call starts is decided in gotoLianMai from
                                    // lianMaiStatus, which comes from a separate request.
                                    if ("0".equals(is_lianmai)) {
                                        //可以连麦
                                        userNewDetailsBottomImg4.setImageResource(R.drawable.new_user_des_pic71);
                                    } else {
                                        userNewDetailsBottomImg4.setImageResource(R.drawable.user_des_lianmai_nopic);
                                    }
                                    userNewDetailsNameCc3.setText("她正在发起活动哦");
                                    userNewDetailsNameCc1.setText("她的相册");
                                    userNewDetailsNameCc2.setText("她的动态");
                                } else {
                                    //男神
                                    userNewDetailsIsFHuodongLayout.setBackgroundResource(R.drawable.yuanjiao4);
                                    userDetailsAddress.setBackgroundResource(R.drawable.yuanjiao_img30);
                                    userDetailsXingzuo.setBackgroundResource(R.drawable.yuanjiao_img30);
                                    userDetailsZhiye.setBackgroundResource(R.drawable.yuanjiao_img30);
                                    userDetailsAddress.setTextColor(mContext.getResources().getColor(R.color.color_FF6D87F6));
                                    userDetailsXingzuo.setTextColor(mContext.getResources().getColor(R.color.color_FF6D87F6));
                                    userDetailsZhiye.setTextColor(mContext.getResources().getColor(R.color.color_FF6D87F6));
                                    if ("0".equals(is_lianmai)) {
                                        //可以连麦
                                        userNewDetailsBottomImg4.setImageResource(R.drawable.new_user_des_pic71);
                                    } else {
                                        userNewDetailsBottomImg4.setImageResource(R.drawable.user_des_lianmai_nopic);
                                    }
                                    userNewDetailsNameCc3.setText("他正在发起活动哦");
                                    userNewDetailsNameCc1.setText("他的相册");
                                    userNewDetailsNameCc2.setText("他的动态");
                                }
                                //身高
                                String height = dataBean.getHeight();
                                // Height and weight rows hide for an empty value or the literal
                                // "0". Height gets a cm suffix; weight is shown exactly as sent.
                                if (!TextUtils.isEmpty(height) && !"0".equals(height)) {
                                    AppUtils.setMyViewIsVisibity(userNewDetailsShengaoLayout);
                                    userDetailsShengaoTv.setText(height + "cm");
                                } else {
                                    AppUtils.setMyViewIsGone(userNewDetailsShengaoLayout);
                                }
                                //体重
                                String mtizhong = dataBean.getWeight();
                                if (!TextUtils.isEmpty(mtizhong) && !"0".equals(mtizhong)) {
                                    AppUtils.setMyViewIsVisibity(userNewDetailsTizhongLayout);
                                    userDetailsTizhongTv.setText(mtizhong + "");
                                } else {
                                    AppUtils.setMyViewIsGone(userNewDetailsTizhongLayout);
                                }
                                //金币余额
                                balance = "" + dataBean.getBalance();
                                isimgDel = "" + dataBean.getIs_img_delay();
                                //名字
                                MyUsername = "" + dataBean.getUsername();

                                //距离
                                userDetailsJuli.setText(dataBean.getDistance() + "");
                                userDetailsName.setText(dataBean.getUsername() + "");
                                //在线状态
                                if (!TextUtils.isEmpty(dataBean.getIs_online() + "") && !"离线".equals(dataBean.getIs_online() + "")) {
                                    AppUtils.setMyViewIsVisibity(userDetailsTime);
                                    userDetailsTime.setText(dataBean.getIs_online() + "");
                                } else {
                                    AppUtils.setMyViewIsInVisibity(userDetailsTime);
                                }

                                // These cash prices are stored for zhifuDialog; the balance prices
                                // are read further down.
                                chatRmb = dataBean.getChat_rmb();
                                snsRmb = dataBean.getSns_rmb();
                                albumtRmb = dataBean.getAlbum_rmb();
                                lianmaiRmb = dataBean.getLianmai_rmb();

                                String mStatus = dataBean.getStatus() + "";
                                // The badge comes from the status text: "已认证" and "vip" each get
                                // an icon and anything else hides it. The same test later tells
                                // the album adapter "yes" or "no".
                                if ("已认证".equals(mStatus)) {
                                    //认证
                                    rzImg.setImageResource(R.drawable.new_user_des_pic14);
                                    AppUtils.setMyViewIsVisibity(rzImg);
                                } else if ("vip".equals(mStatus)) {
                                    //vip
                                    rzImg.setImageResource(R.drawable.new_user_des_pic3);
                                    AppUtils.setMyViewIsVisibity(rzImg);
                                } else {
                                    AppUtils.setMyViewIsGone(rzImg);
                                }

                                // City, career and constellation each hide when null or empty. The
                                // constellation tag also carries the age, for example "24岁·天秤座".
                                if (dataBean.getCity() != null && !TextUtils.isEmpty(dataBean.getCity() + "")) {
                                    AppUtils.setMyViewIsVisibity(userDetailsAddress);
                                    userDetailsAddress.setText(dataBean.getCity() + "");
                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsAddress);
                                }
                                if (dataBean.getCareer() != null && !TextUtils.isEmpty(dataBean.getCareer() + "")) {
                                    AppUtils.setMyViewIsVisibity(userDetailsZhiye);
                                    userDetailsZhiye.setText(dataBean.getCareer() + "");
                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsZhiye);
                                }
                                if (dataBean.getConstellation() != null && !TextUtils.isEmpty(dataBean.getConstellation() + "")) {
                                    AppUtils.setMyViewIsVisibity(userDetailsXingzuo);
                                    userDetailsXingzuo.setText(dataBean.getAge() + "岁·" + dataBean.getConstellation() + "座");
                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsXingzuo);
                                }
                                String base64mQQ = dataBean.getQq() + "";
                                String base64mmWx = dataBean.getWx() + "";
                                userTopImgUrl = "" + dataBean.getAvatar();

                                RequestOptions requestOptions = new RequestOptions()
                                        .error(R.drawable.xiangce_moren_pics)
                                        .placeholder(R.drawable.xiangce_moren_pics);
                                // Skipping the memory cache makes the avatar load again on each
                                // resume instead of appearing from memory; errors show the default
                                // album picture.
                                Glide.with(mContext)
                                        .asDrawable()
                                        .skipMemoryCache(true)
                                        .load("" + dataBean.getAvatar())
                                        .apply(requestOptions)
                                        .into(userDetailsImg);
                                // These server flags replace any local true set by an unlock
                                // earlier on this page.
                                is_unlock_album = dataBean.isIs_unlock_album();
                                is_unlock_sns = dataBean.isIs_unlock_sns();
                                is_unlock_chat = dataBean.isIs_unlock_chat();
                                is_unlock_lianmai = dataBean.isIs_unlock_new();
                                //判断是否关注用户
                                is_followed = dataBean.isIs_followed();
                                if (is_followed) {
                                    //已关注
                                    userDetailsBottomTv2.setText("取消心动");
                                } else {
                                    userDetailsBottomTv2.setText("心动");
                                }
                                String selfIntro = dataBean.getDescription();

                                if ("已认证".equals(mStatus) || "vip".equals(mStatus)) {
                                    //认证
                                    userPicRvAdapter.setGenders("" + dataBean.getGender(), "yes");
                                } else {
                                    userPicRvAdapter.setGenders("" + dataBean.getGender(), "no");
                                }


                                if (!TextUtils.isEmpty(selfIntro)) {
                                    userDetailsJieshaoTv.setText("" + dataBean.getDescription());
                                } else {
                                    userDetailsJieshaoTv.setText("暂无");
                                }


                                // WeChat/QQ and chat prices are kept as strings, album and call
                                // prices as ints. Both kinds go into the dialogs as text.
                                snsPay = "" + dataBean.getSns_pay();
                                chatPay = "" + dataBean.getChat_pay();
                                album_pay = dataBean.getAlbum_pay();
                                linamai_pay = dataBean.getLianmai_pay();
                                if (!TextUtils.isEmpty(album_pay + "")) {
                                    globeMoneyTv.setText("TA设置了相册锁 支付(" + album_pay + "金币)查看");
                                }
                                is_show_album = dataBean.getIs_show_album();
                                List<UserDetailsEntity.DataBean.AlbumBean> mAblum = dataBean.getAlbum();
                                myAlbumImg = dataBean.getAlbum();
                                LogUtils.logd("相册是否解锁过：" + is_unlock_album + " 相册大小：" + (mAblum == null ? 0 : mAblum.size()));
                                // The album has three states. Locked with photos: a blurred cover
                                // from the first photo, the pay overlay shown and the grid hidden.
                                // Open with photos: the cover loads with a different fourth
                                // argument, the overlay is hidden and the grid shown. No photos:
                                // every album view is hidden, whatever the lock state.
                                if (!is_unlock_album && is_show_album == 1) {
                                    if (mAblum != null && mAblum.size() > 0) {
                                        GlideUtils.loadGsByUrl(mContext, mengChengImg, "" + mAblum.get(0).getUser_img(), 4, 15);
                                        AppUtils.setMyViewIsVisibity(noLookImg);
                                        AppUtils.setMyViewIsVisibity(noLookImg1);
                                        AppUtils.setMyViewIsVisibity(userDetailsZhifuLayout);
                                        AppUtils.setMyViewIsGone(userDetailsPicRv);
                                        AppUtils.setMyViewIsVisibity(mUserbotDesViews);
                                        // The adapter is filled even while the album is locked, so
                                        // ShowAlbumLook and the unlock paths only need to reveal
                                        // the grid without reloading.
                                        userPicRvAdapter.setNewData(mAblum);
                                    } else {
                                        AppUtils.setMyViewIsGone(mUserbotDesViews);
                                        AppUtils.setMyViewIsGone(noLookImg);
                                        AppUtils.setMyViewIsGone(noLookImg1);
                                        AppUtils.setMyViewIsGone(userDetailsPicRv);
                                        AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
                                    }
                                } else {
                                    if (mAblum != null && mAblum.size() > 0) {
                                        GlideUtils.loadGsByUrl(mContext, mengChengImg, "" + mAblum.get(0).getUser_img(), 1, 15);
                                        AppUtils.setMyViewIsVisibity(noLookImg);
                                        AppUtils.setMyViewIsGone(userDetailsZhifuLayout);

                                        AppUtils.setMyViewIsVisibity(noLookImg1);
                                        AppUtils.setMyViewIsVisibity(userDetailsPicRv);
                                        AppUtils.setMyViewIsVisibity(mUserbotDesViews);

                                        userPicRvAdapter.setNewData(mAblum);
                                    } else {
                                        AppUtils.setMyViewIsGone(mUserbotDesViews);
                                        AppUtils.setMyViewIsGone(noLookImg);
                                        AppUtils.setMyViewIsGone(noLookImg1);
                                        AppUtils.setMyViewIsGone(userDetailsPicRv);
                                        AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
                                    }
                                }

                                // The "null" check catches a missing value, because concatenating
                                // null with "" yields the text "null". The id is then
                                // Base64-decoded twice with the platform charset, and
                                // Base64.decode throws IllegalArgumentException on input that is
                                // not valid Base64.
                                if (!TextUtils.isEmpty(base64mQQ) && !"null".equals(base64mQQ)) {
                                    //QQ号，经过两次Base64编码
                                    AppUtils.setMyViewIsVisibity(userDetailsRelayoutQq);
                                    String base64mQQs = new String(Base64.decode(base64mQQ, Base64.DEFAULT));
                                    String base64mQQss = new String(Base64.decode(base64mQQs, Base64.DEFAULT));

                                    mQQ = base64mQQss;
                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsRelayoutQq);
                                    mQQ = "";
                                }

                                // WeChat follows the same rule as QQ. Clearing mWx on the else
                                // path makes a later tap show the none toast instead of an old id.
                                if (!TextUtils.isEmpty(base64mmWx) && !"null".equals(base64mmWx)) {
                                    //微信号，经过两次Base64编码
                                    AppUtils.setMyViewIsVisibity(userDetailsRelayoutWx);

                                    String base64mQQs = new String(Base64.decode(base64mmWx, Base64.DEFAULT));
                                    base64mmWx = new String(Base64.decode(base64mQQs, Base64.DEFAULT));
                                    mWx = base64mmWx;


                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsRelayoutWx);
                                    mWx = "";
                                }
                                // The chat name is decoded twice in the same way. When hx is
                                // empty, myName keeps its previous value rather than being
                                // cleared.
                                String mhx = dataBean.getHx();
                                if (!TextUtils.isEmpty(mhx)) {
                                    String base64mmHx = new String(Base64.decode(mhx, Base64.DEFAULT));
                                    myName = new String(Base64.decode(base64mmHx, Base64.DEFAULT));
                                }

                                String idWeight = dataBean.getWeight();
                                String idHeight = dataBean.getHeight();
                                // The whole info block hides only when weight and height are empty
                                // or "0" and WeChat, QQ, activity theme and expectation are all
                                // empty.
                                if ((TextUtils.isEmpty(idWeight) || ("0").equals(idWeight)) && (TextUtils.isEmpty(idHeight) || ("0").equals(idHeight)) && TextUtils.isEmpty(mWx)
                                        && TextUtils.isEmpty(mQQ) && TextUtils.isEmpty(myActiv) && TextUtils.isEmpty(myExpta)) {
                                    AppUtils.setMyViewIsGone(userNewDetailsZiliaoLayout);
                                }
                                LogUtils.logd("Base64mQQ:" + mQQ + " Base64mmWx:" + mWx + " Base64mmHx:" + myName + mhx);


                            } else if (mHomeDetailsEntity.getCode() == 400) {
                                // For code 400 the dialog text says same-sex profiles cannot be
                                // viewed, worded by the viewer's stored sex. Back and outside taps
                                // cannot dismiss it, and both buttons close this page.
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("titleInfo", "温馨提示");
                                bundle1.putString("btnInfo", "关闭");
                                if ("0".equals("" + SharedPrefsUtils.getValue("User_Sex30"))) {
                                    bundle1.putString("centerInfo", "女士无法查看其她女士详情~");
                                } else {
                                    bundle1.putString("centerInfo", "男士无法查看其他男士详情~");
                                }

                                bundle1.putBoolean("dialog_back", false);
                                bundle1.putBoolean("dialog_cancelable_touch_out_side", false);
                                NewMsg2Dialog ChargeDialog = (NewMsg2Dialog) NewMsg2Dialog.newInstance(NewMsg2Dialog.class, bundle1);
                                ChargeDialog.show(getSupportFragmentManager(), NewMsg2Dialog.class.getName());
                                ChargeDialog.setYesOnclickListener(new NewMsg2Dialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        //退出当前界面
                                        closeActivity(UserNewDetailsActivity.this);
                                    }
                                });
                                ChargeDialog.setNoOnclickListener(new NewMsg2Dialog.onNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        closeActivity(UserNewDetailsActivity.this);
                                    }
                                });
                            }
                        }


                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /*心动*/
    private void followUser() {
        // Follows the target. On 200 it sets is_followed and switches the label to the cancel
        // text, so the next tap unfollows; other codes toast the server message.
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + target_id);
        LogUtils.logd("关注：" + maphands);
        Api.getDefault(1)
                .requestFollow(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (null != baseRespose && baseRespose.getCode() == 200) {
                            showShortToast("心动成功");
                            is_followed = true;
                            userDetailsBottomTv2.setText("取消心动");
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /*取消关注*/
    private void setUnFollow() {
        // Mirror of followUser: on 200 it clears is_followed and restores the follow label.
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + target_id);
        LogUtils.logd("取消关注：" + maphands);
        Api.getDefault(1)
                .requestUnFollow(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "取消中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (null != baseRespose && baseRespose.getCode() == 200) {
                            showShortToast("取消成功");
                            is_followed = false;
                            userDetailsBottomTv2.setText("心动");
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void JuBaoUser(String tagetId, String msg, String reason) {
        // Sends msg as the reason field for the given target and toasts either the success text or
        // the server message.
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + tagetId);
        maphands.put("reason", "" + msg);
        LogUtils.logd("举报用户：" + maphands);
        Api.getDefault(1)
                .requestJuBaoReport(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (null != baseRespose && baseRespose.getCode() == 200) {
                            showShortToast("举报成功，请等待审核");
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /*拉黑用户*/
    private void BlackUser(String tagetId) {
        // On 200 it posts an UppMainInfo event on the EventBus with value "1" and then closes this
        // page.
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + tagetId);
        LogUtils.logd("拉黑用户：" + maphands);
        Api.getDefault(1)
                .requestBlackUser(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (null != baseRespose && baseRespose.getCode() == 200) {
                            showShortToast("拉黑成功");
                            EventBusUtils.post(new EventMessage<>("UppMainInfo", "1"));
                            closeActivity(UserNewDetailsActivity.this);
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    //获取今日查看次数
    private void UserLookTime() {
        // Asks how many profiles the viewer may still open today. When is_alert is "1" it shows a
        // dialog that back and outside taps cannot close, with the count passed both as text and
        // as an int. Choice 1 leaves the page; choice 2 goes to certification or VIP according to
        // the stored sex.
        myStatus = false;
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + target_id);
        LogUtils.logd("今日查看次数：" + maphands);
        Api.getDefault(1)
                .requestLookUserNum(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LookUserNumEntitiy>(mContext, "", false) {
                    @Override
                    protected void _onNext(LookUserNumEntitiy baseRespose) {
                        if (null != baseRespose) {
                            if (baseRespose.getCode() == 200) {
                                String mAlert = baseRespose.getData().getIs_alert() + "";
                                if ("1".equals("" + mAlert)) {
                                    String mgNema = baseRespose.getData().getTimes() + "";
                                    int mgg = baseRespose.getData().getTimes();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("dialog_back", false);
                                    bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                                    bundle.putString("gNnm", mgNema + "");
                                    bundle.putString("isRzStatus", isRzStatus + "");
                                    bundle.putInt("num", mgg);
                                    LookUserNumDialog lkdialog = (LookUserNumDialog) LookUserNumDialog.newInstance(LookUserNumDialog.class, bundle);
                                    lkdialog.show(getSupportFragmentManager(), LookUserNumDialog.class.getName());
                                    lkdialog.setYesOnclickListener(new LookUserNumDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick(int ff) {
                                            //退回到首页
                                            if (ff == 1) {
                                                lkdialog.dismiss();
                                                closeActivity(UserNewDetailsActivity.this);
                                            } else if (ff == 2) {
                                                if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                                                    //女士认证
                                                    finish();
                                                    startActivity(ContificationActivity.class);
                                                } else {
                                                    //男士开通vip
                                                    finish();
                                                    startActivity(VipCenterActivity.class);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                    }
                });
    }


    /**
     * Logs analytics events by payment kind, feature and target gender, then asks the server to
     * unlock type for the target. param "1" becomes action pay and anything else becomes action
     * vip. Example: QQ by count arrives as flag 4, type sns, param "2", and sends action vip.
     */
    private void unLuckPay(String target_id, String type, int flagF, String param) {
        LogUtils.logd("解锁的是什么：" + flagF);
        if ("1".equals(param)) {
            if (flagF == 1) {
                if ("0".equals("" + gender)) {
                    UmUtils.onEventClick("Details_Album_Female_Pay");
                } else {
                    UmUtils.onEventClick("Details_Album_Male_Pay");
                }
            }
            // Every feature other than the album shares a single pay event.
            if (flagF == 2 || flagF == 3 || flagF == 4 || flagF == 5) {
                UmUtils.onEventClick("Details_Chat_Pay_Unlock");
            }

        } else {
            if (flagF == 1) {
                if ("0".equals("" + gender)) {
                    UmUtils.onEventClick("Details_Album_Attestation_Unlock");
                } else {
                    UmUtils.onEventClick("Details_Album_Vip_Unlock");
                }
            }
            if (flagF == 2 || flagF == 3 || flagF == 4 || flagF == 5) {
                if ("0".equals("" + gender)) {
                    UmUtils.onEventClick("Details_Chat_Attestation_Unlock");
                } else {
                    UmUtils.onEventClick("Details_Chat_Vip_Unlock");
                }
            }

        }
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + target_id);
        maphands.put("type", "" + type);
        if ("1".equals(param)) {
            maphands.put("action", "pay");
        } else {
            //用次数解锁
            maphands.put("action", "vip");
        }
        LogUtils.logd("解锁支付：" + maphands);
        Api.getDefault(1)
                .requestUnlock(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<PayUserDetailsEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(PayUserDetailsEntity baseRespose) {
                        // On 200 the feature opens at once. Album, contact and chat also set their
                        // local flag and refresh counts with getHomeTimes(false); the call only
                        // starts and leaves is_unlock_lianmai as it was.
                        if (null != baseRespose && baseRespose.getCode() == 200) {
                            showShortToast("成功");
                            if (flagF == 1) {
                                AppUtils.setMyViewIsVisibity(noLookImg);
                                AppUtils.setMyViewIsVisibity(noLookImg1);
                                AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
                                AppUtils.setMyViewIsVisibity(userDetailsPicRv);
                                is_unlock_album = true;
                                getHomeTimes(false);

                            } else if (flagF == 2 || flagF == 4) {
                                ShowSnsInfo(flagF);
                                is_unlock_sns = true;
                                getHomeTimes(false);
                            } else if (flagF == 3) {
                                gotoChat();
                                is_unlock_chat = true;
                                getHomeTimes(false);
                            } else if (flagF == 5) {
                                gotoLianMai();
                            }


                        } else if (null != baseRespose && baseRespose.getCode() == 400) {
                            // Code 400 only toasts. Code 402 toasts and then starts the top-up
                            // chain getWallInfo, getChargeList, addMoney.
                            showShortToast("" + baseRespose.getMessage());
                        } else if (null != baseRespose && baseRespose.getCode() == 402) {
                            //余额不足，去充值
                            showShortToast("" + baseRespose.getMessage());
                            getWallInfo();
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                        LogUtils.logd("返回错误：" + message);
                    }
                });
    }


    private void zhifuDialog(String mKtPackid, int flagF) {
        // Shows the cash payment dialog for one feature. The amount comes from the Rmb field of
        // the flag code and the package from mKtPackid; any other code sends no amount.
        LogUtils.logd("packid:" + mKtPackid + "  album_pay:" + album_pay + "  snsPay:" + snsPay + "  chatPay:" + chatPay + "  linamai_pay:" + linamai_pay);
        Bundle bundle = new Bundle();
        if (flagF == 1) {
            bundle.putString("mMoney", "" + albumtRmb);
        } else if (flagF == 2) {
            bundle.putString("mMoney", "" + snsRmb);
        } else if (flagF == 4) {
            bundle.putString("mMoney", "" + snsRmb);
        } else if (flagF == 3) {
            bundle.putString("mMoney", "" + chatRmb);
        } else if (flagF == 5) {
            bundle.putString("mMoney", "" + lianmaiRmb);
        }
        bundle.putString("mTitle", "支付");
        bundle.putString("packId", mKtPackid + "");
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);

        PayDialog ChargeDialog = (PayDialog) PayDialog.newInstance(PayDialog.class, bundle);
        ChargeDialog.show(getSupportFragmentManager(), PayDialog.class.getName());
        ChargeDialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int pos, String packId) {
                // The flag code and package id are saved before paying, so an SDK_Ap_FLAG message
                // can later run payLook for the same feature.
                ktPrice = flagF;
                ktPackid = mKtPackid;
                switch (pos) {
                    case 1:
                        //H5支付
                        setUserNewZhiFu(packId);
                        break;
                    case 2:
                        //微信支付
                        if (!api.isWXAppInstalled()) {
                            showShortToast("您手机尚未安装微信，请安装后再登录");
                        } else {
                            payutils.getWxBill(api, packId + "");
                        }
                        break;
                }
            }
        });
    }

    private void getH5WebUrl() {
        // Fetches the H5 checkout address into payUrl. The address is read only when a pay page
        // opens, so a reply that fails leaves payUrl null.
        Map<String, String> maphands = new TreeMap<>();
        Api.getDefault(1)
                .requestH5Url(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<H5UrlEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(H5UrlEntity h5UrlEntity) {
                        if (h5UrlEntity != null) {
                            if (h5UrlEntity.getCode() == 200) {
                                payUrl = h5UrlEntity.getData().getPay2() + "";
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void setUserNewZhiFu(String mPackid) {
        // mypackids is set before the page loads, because the page reads it through getPackid. An
        // existing AgentWeb is destroyed and its views removed, so the container holds only one
        // pay page.
        mypackids = mPackid;
        if (myAgentWeb != null) {
            myAgentWeb.getWebLifeCycle().onDestroy();
            userNewDesZhiFuWebview.removeAllViews();
        }
        myAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(userNewDesZhiFuWebview, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebViewClient(mWebViewClientst)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go("" + payUrl);
        // Exposes AndroidInterface to page script under the name android, bound to the AgentWeb
        // just created.
        myAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(myAgentWeb, this));

    }

    /**
     * Methods that page script calls through the bridge. WebView runs them on its own background
     * thread, so shared state they read, such as currentPageUrl, has to be safe to read from
     * there.
     */
    public class AndroidInterface {

        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void showPayDialog(String packid) {
        }

        @JavascriptInterface
        public void payVip(String mMonny) {
            LogUtils.logd("支付：" + mMonny);
        }

        /**
         * Returns the package id saved by setUserNewZhiFu. Before any pay page has opened,
         * concatenation turns the null field into the text "null".
         */
        @JavascriptInterface
        public String getPackid() {
            return "" + mypackids;
        }

        /**
         * Gives the login token to the page only while currentPageUrl matches payUrl's host and
         * scheme. While a navigation that started from a non-pay page is still loading,
         * currentPageUrl is empty and the method returns an empty string.
         */
        @JavascriptInterface
        public String getUsToken() {
            if (!isPayPage(currentPageUrl)) {
                return "";
            }
            return SharedPrefsUtils.getValue("User_Token30") + "";
        }

        @JavascriptInterface
        public void closeAct() {
            // Lets the pay page close this whole profile page, not just the web view.
            closeActivity(UserNewDetailsActivity.this);
        }
    }


    private boolean isPayPage(String url) {
        // Compares only the host, case-insensitively, and the scheme with payUrl; path, port and
        // query are ignored. Example: the same host with another path passes, the same host over
        // http when payUrl uses https fails, and an empty url or empty payUrl fails at once.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(payUrl)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri pay = Uri.parse(payUrl);
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(pay.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(pay.getScheme());
    }

    /**
     * Loads the viewer's member status and the four remaining counts. isClose is true only from
     * initData, which allows the daily-limit check.
     */
    private void getHomeTimes(boolean isClose) {
        Map<String, String> maphands = new TreeMap<>();
        Api.getDefault(1)
                .requestUserNumLook(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserNumLookEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(UserNumLookEntity mclData) {
                        if (null != mclData) {
                            if (mclData.getCode() == 200) {
                                VipStatus = mclData.getData().getStatus() + "";
                                album_times = mclData.getData().getAlbum_times();
                                chat_times = mclData.getData().getChat_times();
                                sns_times = mclData.getData().getSns_times();
                                line_times = mclData.getData().getLine_times();
                                String mSexF = SharedPrefsUtils.getValue("User_Sex30");
                                // isRzStatus becomes "已认证" for a member whose stored sex is "0",
                                // "vip" for any other member, and empty for everyone else.
                                if ("1".equals("" + VipStatus)) {
                                    //vip会员
                                    if ("0".equals(mSexF)) {
                                        //女
                                        isRzStatus = "已认证";
                                    } else {
                                        isRzStatus = "vip";
                                    }
                                } else {
                                    isRzStatus = "";
                                }
                                // Only non-members reach UserLookTime, and only when isClose is
                                // true.
                                if ("0".equals(VipStatus)) {
                                    //0显示今日次数查看
                                    if (isClose) {
                                        UserLookTime();
                                    }
                                }
                            }
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void ShowSnsInfo(int flagF) {
        // Shows the WeChat id (flag 2) or the QQ id (flag 4) in a dialog; any other flag shows the
        // dialog with no id. It also marks contact, chat and call as unlocked until the next
        // profile load overwrites them.
        is_unlock_sns = true;
        is_unlock_chat = true;
        is_unlock_lianmai = true;
        Bundle bundle = new Bundle();
        if (flagF == 2) {
            bundle.putString("zhangHao", "微信账号：" + mWx);
        } else if (flagF == 4) {
            bundle.putString("zhangHao", "QQ账号：" + mQQ);
        }
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        MyInfoDialog moneyDialog1 = (MyInfoDialog) MyInfoDialog.newInstance(MyInfoDialog.class, bundle);
        moneyDialog1.show(getSupportFragmentManager(), MyInfoDialog.class.getName());
    }

    private void gotoLianMai() {
        // A call starts only when lianMaiStatus is 0. It opens VoiceCallActivity as an outgoing
        // call to myName, with the display name and avatar passed for the call screen.
        if (lianMaiStatus == 0) {
            startActivity(new Intent(UserNewDetailsActivity.this, VoiceCallActivity.class)
                    .putExtra("username", myName)
                    .putExtra("isComingCall", false)
                    .putExtra("callName", MyUsername + "")
                    .putExtra("callImg", userTopImgUrl + ""));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("titleInfo", "温馨提示");
            bundle.putString("centerInfo", "对方正在休息，已关闭连麦");
            bundle.putString("btnInfo", "确定");
            bundle.putBoolean("dialog_back", true);
            bundle.putBoolean("dialog_cancelable_touch_out_side", true);
            NewMsgDialog moneyDialog = (NewMsgDialog) NewMsgDialog.newInstance(NewMsgDialog.class, bundle);
            moneyDialog.show(getSupportFragmentManager(), NewMsgDialog.class.getName());
        }
    }

    private void gotoChat() {
        // Opens a one-to-one chat. myName goes in as both userId and myName, and the profile name
        // becomes the title.
        Bundle bundle1 = new Bundle();
        bundle1.putString("userId", "" + myName);
        bundle1.putString("chatType", EMMessage.ChatType.Chat + "");
        bundle1.putBoolean("isShowTitle", true);
        bundle1.putString("userTitle", "" + MyUsername);
        bundle1.putString("myName", "" + myName);
        startActivity(ChatActivity.class, bundle1);
    }

    private void ShowAlbumLook() {
        // Changes visibility only. It relies on getUserDetails having already filled the adapter,
        // even for a locked album.
        AppUtils.setMyViewIsVisibity(noLookImg);
        AppUtils.setMyViewIsVisibity(noLookImg1);
        AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
        AppUtils.setMyViewIsVisibity(userDetailsPicRv);
    }


    @Override
    protected void onDestroy() {
        // Removes pending handler messages so none run against a finished page, and destroys the
        // pay WebView if one was created.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (myAgentWeb != null) {
            myAgentWeb.getWebLifeCycle().onDestroy();
        }

    }

    private void getPingjiaList() {
        // Loads the evaluation list for the target and, on 200, stores it and opens the evaluation
        // dialog.
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + target_id);
        LogUtils.logd("获取评价列表：" + maphands);
        Api.getDefault(1)
                .requestPjList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<PjListEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(PjListEntity baseRespose) {
                        if (null != baseRespose && baseRespose.getCode() == 200) {
                            userPjBean = baseRespose.getData();
                            getPingJia();
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void requstPingJia(String msid, String content) {
        // Sends the chosen evaluation as evals for msid and reports the result in a toast.
        UmUtils.onEventClick("Details_Evaluate_Submission");
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + msid);

        maphands.put("evals", "" + content);
        Api.getDefault(1)
                .requestSubPingJia(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (null != baseRespose && baseRespose.getCode() == 200) {
                            //评价成功
                            showShortToast("评价成功");
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void requstLianMaiStatus() {
        // Fills lianMaiStatus from the server. A reply that is not 200 or an error leaves the
        // previous value, which starts at 0.
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + target_id);
        Api.getDefault(1)
                .requestLianMaiStatus(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LianMaiStatusEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(LianMaiStatusEntity baseRespose) {
                        if (null != baseRespose) {
                            if (baseRespose.getCode() == 200) {
                                lianMaiStatus = baseRespose.getData().getIs_lm();
                                LogUtils.logd("lianMaiStatus:" + lianMaiStatus);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    //充值金币弹窗
    private void addMoney() {
        // Two-step top-up: choose a package in ChargeDialog, then choose H5 or WeChat in
        // PayDialog. Unlike zhifuDialog, it saves no flag code or package for a later SDK_Ap_FLAG
        // message.
        Bundle bundle = new Bundle();
        bundle.putString("userBalance", "" + balance);
        bundle.putSerializable("dataList", dataList);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        ChargeDialog chargeDialog = (ChargeDialog) ChargeDialog.newInstance(ChargeDialog.class, bundle);
        chargeDialog.show(getSupportFragmentManager(), ChargeDialog.class.getName());
        chargeDialog.setYesOnclickListener(new ChargeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int selectPos, ChargeListEntity.DataBean dataBean) {
                // The package dialog is closed before the payment dialog opens, so only one of
                // them shows at a time.
                chargeDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("mMoney", "" + dataBean.getPayment());
                bundle.putString("mTitle", "充值金币");
                bundle.putString("packId", "" + dataBean.getPackage_id());
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", false);

                PayDialog payDialog = (PayDialog) PayDialog.newInstance(PayDialog.class, bundle);
                payDialog.show(getSupportFragmentManager(), PayDialog.class.getName());
                payDialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(int pos, String packId) {
                        switch (pos) {
                            case 1:
                                //H5支付
                                setUserNewZhiFu(packId);
                                break;
                            case 2:
                                //微信支付
                                if (!api.isWXAppInstalled()) {
                                    showShortToast("您手机尚未安装微信，请安装后重试");
                                } else {
                                    payutils.getWxBill(api, packId + "");
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    //获取金币列表
    private void getChargeList() {
        // Loads the coin packages. On 200 with data it copies them into a new ArrayList, which the
        // dialog bundle stores as a Serializable, and opens addMoney.
        Map<String, String> maphands = new TreeMap<>();
        Api.getDefault(1)
                .requestChargeList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<ChargeListEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(ChargeListEntity checkAppEntity) {
                        if (null != checkAppEntity) {
                            if (checkAppEntity.getCode() == 200) {
                                List<ChargeListEntity.DataBean> myData = checkAppEntity.getData();
                                if (myData != null) {
                                    dataList = new ArrayList<>();
                                    for (int i = 0; i < myData.size(); i++) {
                                        dataList.add(myData.get(i));
                                    }
                                    if (dataList != null) {
                                        addMoney();
                                    }
                                }
                            }
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Refreshes balance from the wallet and only then loads packages, so the top-up dialog shows
     * the current balance. It runs after a 402 reply from unLuckPay.
     */
    private void getWallInfo() {
        Map<String, String> maphands = new TreeMap<>();
        Api.getDefault(1)
                .requestGetWallAccount(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<WalletAccountEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(WalletAccountEntity accountEntity) {
                        if (null != accountEntity) {
                            if (accountEntity.getCode() == 200) {
                                balance = "" + accountEntity.getData().getBalance();
                                getChargeList();
                            }
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                    }
                });
    }


    /**
     * Client for the H5 pay page. It keeps currentPageUrl for the token check, shows one loading
     * dialog per navigation, and routes every link through the payment interceptor.
     */
    public WebViewClient mWebViewClientst = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Recorded at the start only if the page being left is a pay page (or none was loaded
            // yet), since its script can still run. Otherwise it stays empty until onPageFinished.
            currentPageUrl = (currentPageUrl == null || isPayPage(currentPageUrl)) ? url : "";
            // Any dialog left from a previous start is dismissed first, so redirects do not stack
            // dialogs; onPageFinished closes the last one.
            if (mydialog != null) {
                mydialog.dismiss();
            }
            mydialog = new MyDialogLoading(UserNewDetailsActivity.this);
            mydialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            LogUtils.logd("dakai:" + url);
            // The SDK checks whether url is a payment link it can take over. If so, it runs the
            // payment and reports through the callback, which posts its UI work with
            // runOnUiThread.
            PayTask task = new PayTask(UserNewDetailsActivity.this);
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    LogUtils.logd("22:" + result.getResultCode());
                    final String url = result.getReturnUrl();
                    // A non-empty return URL is loaded back into the same WebView after the
                    // payment, whatever the result code.
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    if (TextUtils.equals(result.getResultCode(), "9000")) {
                        LogUtils.logd("支付成功返回：" + url + "    5:" + result.getReturnUrl());
                        runOnUiThread(new Runnable() {
                            public void run() {
                                LogUtils.logd("H5支付成功");
                                showLongToast("充值成功");
                            }
                        });
                    } else {
                        //resultCode非“9000”视为支付失败
                        runOnUiThread(new Runnable() {
                            public void run() {
                                LogUtils.logd("H5支付 失败了");
                                showLongToast("支付失败");
                            }
                        });
                    }
                }
            });
            // Non-http schemes are swallowed and not loaded. Both returns give true, so the
            // WebView never navigates by itself; plain links are loaded explicitly only when the
            // SDK did not take them.
            boolean isHttp_Https = url.startsWith("http") || url.startsWith("https");
            if (!isHttp_Https) {
                return true;
            }
            LogUtils.logd("mm:" + url);
            if (!isIntercepted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Every finished load records its URL, making that page the one getUsToken checks from
            // now on.
            currentPageUrl = url;
            if (mydialog != null) {
                mydialog.dismiss();
            }
        }


    };

    private void initAdVideo() {
        // Gets the ad loader used by both the reward and the full-screen requests; it must exist
        // before showVideo runs.
        mTTAdNative = AdUtils.initAdInfo(this);
    }

    private void showVideo(int flagF) {
        // Saves the flag code in mygsf for the unlock after the ad, then loads a reward video when
        // isfgorec is 1 and a full-screen video otherwise. The caller sets isfgorec first.
        this.mygsf = flagF;
        mIsExpress = true;
        if (isfgorec == 1) {
            loadAd(mVerticalCodeId, TTAdConstant.VERTICAL);
        } else {
            loadAdFull(AdUtils.FullVideoId, TTAdConstant.VERTICAL);
        }
    }

    /**
     * 1 selects a reward video and 2 a full-screen one. The initial -1 falls into showVideo's
     * full-screen branch.
     */
    private int isfgorec = -1;

    private void showguangao() {
        // Shows a loaded reward ad once and drops the reference so it cannot play twice. With none
        // loaded, it requests a new ad, whose cached callback comes back here.
        if (mttRewardVideoAd != null) {
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        } else {

            LogUtils.logd("请先加载广告");
            mIsExpress = true;
            loadAd(mVerticalCodeId, TTAdConstant.VERTICAL);
        }
    }

    /**
     * 加载激励视频广告
     */
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        LogUtils.logd("点击：" + mygsf + "-" + target_id + "       用户id:" + SharedPrefsUtils.getValue("UserId30"));
        // Both slot shapes carry the viewer id and a media extra of flag-target; for example flag
        // 3 and target 88 give "3-88". showVideo always sets mIsExpress, so calls from there build
        // the express shape.
        AdSlot adSlot = null;
        if (mIsExpress) {
            //模板广告
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setRewardName("奖励") //奖励的名称
                    .setRewardAmount(100)  //奖励的数量
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(640, 320)
                    .setUserID("" + SharedPrefsUtils.getValue("UserId30"))//用户id
                    .setMediaExtra(mygsf + "-" + target_id)//附加参数
                    .setOrientation(orientation)//视频的播放方向
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setSupportDeepLink(true)
                    .setRewardName("奖励") //奖励的名称
                    .setRewardAmount(100)  //奖励的数量
                    .setUserID("" + SharedPrefsUtils.getValue("UserId30"))//用户id
                    .setMediaExtra(mygsf + "-" + target_id)//附加参数
                    .setOrientation(orientation)
                    .build();
        }
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(final int code, final String message) {
                LogUtils.logd("Callback --> onError: " + code + ", " + message);
                LogUtils.logd(message);
                showShortToast("" + message);
                // A failed load shows the SDK message and writes IS_Type "false" to preferences.
                SharedPrefsUtils.putValue("IS_Type", "false");
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.logd("Callback --> onRewardVideoCached");
                LogUtils.logd("Callback --> rewardVideoAd video cached");
                // The ad is shown only once its video is cached, through showguangao.
                showguangao();
            }


            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                LogUtils.logd("Callback --> onRewardVideoAdLoad");
                LogUtils.logd("rewardVideoAd loaded 广告类型：" + getAdType(ad.getRewardVideoAdType()));
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logd("Callback --> rewardVideoAd show");
                        LogUtils.logd("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logd("Callback --> rewardVideoAd bar click");
                        LogUtils.logd("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logd("Callback --> rewardVideoAd close");
                        LogUtils.logd("rewardVideoAd close");
                        // Closing the ad triggers the unlock for the saved flag; the verify
                        // callback further down only logs.
                        gotoInfoNext(mygsf);
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logd("Callback --> rewardVideoAd complete");
                        LogUtils.logd("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logd("Callback --> rewardVideoAd error");
                        LogUtils.logd("rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        LogUtils.logd("Callback --> " + logString);
                        LogUtils.logd(logString);


                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logd("Callback --> rewardVideoAd has onSkippedVideo");
                        LogUtils.logd("rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // onIdle resets the gate that limits the active-download log to once per
                        // download.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            LogUtils.logd("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.logd("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.logd("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.logd("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.logd("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.logd("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        LogUtils.logd("安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }


    private void gotoInfoNext(int mygsf) {

        // Translates the local flag code into the ad-unlock type: album 1 to 3, WeChat 2 to 2,
        // chat 3 to 1, QQ 4 to 2, call 5 to 4. Any other code does nothing.
        switch (mygsf) {
            case 1:
                lockUserInfo(3);
                break;
            case 2:
                lockUserInfo(2);
                break;
            case 3:
                lockUserInfo(1);
                break;
            case 4:
                lockUserInfo(2);
                break;
            case 5:
                lockUserInfo(4);
                break;
        }
    }

    /**
     * Chooses the express slot shape in loadAd and loadAdFull; showVideo, showguangao and
     * showFullVideo all set it to true.
     */
    private boolean mIsExpress = false; //是否请求模板广告


    /**
     * 获取广告类型
     *
     * @return 广告类型
     */
    private String getAdType(int type) {
        // Log label for the reward ad type; unknown types fall through to the final return.
        switch (type) {
            case TTAdConstant.AD_TYPE_COMMON_VIDEO:
                return "普通激励视频，type=" + type;
            case TTAdConstant.AD_TYPE_PLAYABLE_VIDEO:
                return "Playable激励视频，type=" + type;
            case TTAdConstant.AD_TYPE_PLAYABLE:
                return "纯Playable，type=" + type;
        }
        return "未知类型+type=" + type;
    }

    /**
     * Shared by both download listeners, so an active-download log is written once until onIdle
     * clears it.
     */
    private boolean mHasShowDownloadActive = false;

    private TTRewardVideoAd mttRewardVideoAd;

    //广告接入
    private TTAdNative mTTAdNative;
    /**
     * Reward ad unit id, read from AdUtils when the activity object is created.
     */
    private String mVerticalCodeId = "" + AdUtils.RewardVideoId;


    private String getAdType2(int type) {
        // Same labels as getAdType, but with full-screen wording for the full-screen ad log.
        switch (type) {
            case TTAdConstant.AD_TYPE_COMMON_VIDEO:
                return "普通全屏视频，type=" + type;
            case TTAdConstant.AD_TYPE_PLAYABLE_VIDEO:
                return "Playable全屏视频，type=" + type;
            case TTAdConstant.AD_TYPE_PLAYABLE:
                return "纯Playable，type=" + type;
        }
        return "未知类型+type=" + type;
    }

    //获取广告开关
    private void getAdCheck() {
        // Loads the ad switches. isFlag decides whether isExcitation or isFullAd governs the
        // member dialog, and that choice is mirrored into IS_Type; the non-member dialog looks
        // only at isExcitation. On error the switches keep their previous values, false at start.
        Map<String, String> maphands = new TreeMap<>();
        LogUtils.logd("广告开关");
        Api.getDefault(1)
                .requestAdCheck(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), maphands)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<AdKgEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(AdKgEntity checkAppEntity) {
                        if (checkAppEntity != null) {
                            if (checkAppEntity.getCode() == 200) {
                                checkAppEntity.getData().isBanner();
                                isExcitation = checkAppEntity.getData().isExcitation();
                                isFullAd = checkAppEntity.getData().isFullad();
                                isFlag = checkAppEntity.getData().isFlag();


                                if (isFlag) {
                                    SharedPrefsUtils.putValue("IS_Type", "" + isExcitation);
                                } else {
                                    SharedPrefsUtils.putValue("IS_Type", "" + isFullAd);
                                }
                                checkAppEntity.getData().isInfo();

                            }
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                        LogUtils.logd("广告开关error");
                    }
                });
    }

    /**
     * Ad switches from getAdCheck: the reward video switch, the full-screen switch, and the flag
     * choosing between them.
     */
    private boolean isExcitation;
    private boolean isFullAd;
    private boolean isFlag;
    private TTFullScreenVideoAd mttFullVideoAd;


    /**
     * 展示广告
     */
    private void showFullVideo() {
        // Shows a loaded full-screen ad once and drops the reference. With none loaded, it
        // requests another, whose cached callback comes back here.
        if (mttFullVideoAd != null) {
            //在获取到广告后展示
            mttFullVideoAd.showFullScreenVideoAd(UserNewDetailsActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            mttFullVideoAd = null;
        } else {
            LogUtils.logd("请先加载广告");
            mIsExpress = true;
            loadAdFull(AdUtils.FullVideoId, TTAdConstant.VERTICAL);
        }
    }

    /**
     * 加载全屏广告
     */
    private void loadAdFull(String codeId, int orientation) {
        // This load opens its own loading dialog and closes it on error or once the video is
        // cached, at which point the ad is shown.
        final MyDialogLoading myDialogLoading = new MyDialogLoading(mContext);
        myDialogLoading.setDialogLabel("加载中");
        myDialogLoading.show();
        //创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = null;
        if (mIsExpress) {
            //模板广告
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();
        }
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(final int code, final String message) {
                LogUtils.logd("Callback --> onError: " + code + ", " + message);
                LogUtils.logd(message);
                if (myDialogLoading != null) {
                    myDialogLoading.dismiss();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logd("Callback --> onFullScreenVideoCached");
                LogUtils.logd("FullVideoAd video cached");
                if (myDialogLoading != null) {
                    myDialogLoading.dismiss();
                }
                showFullVideo();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logd("Callback --> onFullScreenVideoAdLoad");
                LogUtils.logd("FullVideoAd loaded  广告类型：" + getAdType2(ad.getFullVideoAdType()));
                // The listeners are attached as soon as the ad loads, before it is cached and
                // shown, so the close callback is in place when playback ends.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logd("Callback --> FullVideoAd show");
                        LogUtils.logd("FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logd("Callback --> FullVideoAd bar click");
                        LogUtils.logd("FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logd("Callback --> FullVideoAd close");
                        LogUtils.logd("FullVideoAd close");
                        // Closing the full-screen ad unlocks the saved flag, just as closing the
                        // reward ad does.
                        gotoInfoNext(mygsf);
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logd("Callback --> FullVideoAd complete");
                        LogUtils.logd("FullVideoAd complete");

                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logd("Callback --> FullVideoAd skipped");
                        LogUtils.logd("FullVideoAd skipped");
                    }

                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.logd("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            LogUtils.logd("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.logd("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.logd("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.logd("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.logd("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.logd("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        LogUtils.logd("安装完成，点击下载区域打开");
                    }
                });

            }
        });
    }

    private void lockUserInfo(int type) {
        // Reports the ad unlock with the server type. The map is converted to request bodies for
        // this endpoint; only 200 proceeds to toNextIns, and other codes toast the server message.
        Map<String, String> maphands = new TreeMap<>();
        maphands.put("target_id", "" + target_id);
        maphands.put("type", "" + type);
        LogUtils.logd("广告解锁支付：" + maphands);
        Map mMap = AppUtils.mapToRequestBody(maphands);
        Api.getDefault(1)
                .requestLockAd(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), mMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(BaseRespose mPayUserDetailsEntity) {
                        LogUtils.logd("广告解锁支付：" + mPayUserDetailsEntity.getCode());
                        if (mPayUserDetailsEntity != null) {
                            if (mPayUserDetailsEntity.getCode() == 200) {
                                toNextIns(type);
                            } else {
                                showShortToast("" + mPayUserDetailsEntity.getMessage());
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }


    private void toNextIns(int type) {
        // Reverse of gotoInfoNext. Type 2 passes mygsf to ShowSnsInfo, so WeChat and QQ each still
        // show their own id. Album, contact and chat set their flag and refresh counts; the call
        // only starts.
        if (type == 3) {
            //相册
            AppUtils.setMyViewIsVisibity(noLookImg);
            AppUtils.setMyViewIsVisibity(noLookImg1);
            AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
            AppUtils.setMyViewIsVisibity(userDetailsPicRv);
            is_unlock_album = true;
            getHomeTimes(false);
        }
        if (type == 2) {
            ShowSnsInfo(mygsf);
            is_unlock_sns = true;
            getHomeTimes(false);
        }
        if (type == 1) {
            gotoChat();
            is_unlock_chat = true;
            getHomeTimes(false);
        }
        if (type == 4) {
            //连麦
            gotoLianMai();
        }
    }
}
