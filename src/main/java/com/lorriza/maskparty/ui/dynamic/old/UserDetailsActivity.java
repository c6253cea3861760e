/*
 * Displays another member's profile for the id passed in the "myids" extra and controls access to
 * that member's album, chat and WeChat/QQ accounts. On each resume it re-queries the review flag
 * (getAPPCheck), the profile (getUserDetails) and the viewer's membership and remaining counts
 * (getHomeTimes), storing the results in fields that the click handlers read later. Locked content
 * goes through showVipDialog, then unLuckPay. A 402 reply opens zhifuDialog, and a payment success
 * arriving through mHandler replays the unlock via payLook, using the kind saved in ktPrice.
 * Unlock kinds are coded 1 album, 2 WeChat, 3 chat and 4 QQ throughout.
 */
package com.lorriza.maskparty.ui.dynamic.old;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.UserPicRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.LookUserNumEntitiy;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.entity.PayUserDetailsEntity;
import com.lorriza.maskparty.entity.UserDetailsEntity;
import com.lorriza.maskparty.entity.UserNumLookEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.ImgLookActivity;
import com.lorriza.maskparty.ui.dynamic.UserDtDetialsListActivity;
import com.lorriza.maskparty.ui.dynamic.UserHdMoveAboutActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.pay.PayUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.MyRecyclerViewGlideLayoutManager;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.ExitDialog;
import com.lorriza.maskparty.view.dialog.FuFeiDialog;
import com.lorriza.maskparty.view.dialog.FuFeiNumDialog;
import com.lorriza.maskparty.view.dialog.LookUserNumDialog;
import com.lorriza.maskparty.view.dialog.MyInfoDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import com.lorriza.maskparty.view.dialog.TermDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every request below sends the session token stored under the SharedPrefsUtils key
 * "User_Token30". Each request is tied to the activity lifecycle through bindToLife() and delivers
 * its reply on the main thread through RxSchedulers.io_main(), which is why the reply handlers can
 * touch views directly.
 */
public class UserDetailsActivity extends BaseActivity {

    @BindView(R.id.user_datails_fanhui)
    ImageView userDatailsFanhui;
    @BindView(R.id.user_datails_fanhui2)
    ImageView userDatailsFanhui2;
    @BindView(R.id.user_details_img)
    ImageView userDetailsImg;
    @BindView(R.id.user_details_ren_zheng_img)
    ImageView rzImg;
    @BindView(R.id.user_details_juli)
    TextView userDetailsJuli;
    @BindView(R.id.user_details_time)
    TextView userDetailsTime;
    @BindView(R.id.user_details_name)
    TextView userDetailsName;
    @BindView(R.id.user_details_address)
    TextView userDetailsAddress;
    @BindView(R.id.user_details_zhiye)
    TextView userDetailsZhiye;
    @BindView(R.id.user_details_xingzuo)
    TextView userDetailsXingzuo;
    @BindView(R.id.user_details_yhfw_tv)
    TextView userDetailsYhfwTv;
    @BindView(R.id.user_details_wx_tv)
    TextView userDetailsWxTv;
    @BindView(R.id.user_details_qq_tv)
    TextView userDetailsQqTv;
    @BindView(R.id.user_details_jieshao_tv)
    TextView userDetailsJieshaoTv;
    @BindView(R.id.user_details_lable_layout)
    RelativeLayout userDetailsLableLayout;
    @BindView(R.id.user_details_lable_flowlayout)
    TagFlowLayout userDetailsLableFlowlayout;
    @BindView(R.id.user_details_duixiang_tv)
    TextView userDetailsDuixiangTv;
    @BindView(R.id.user_details_zhuti_tv)
    TextView userDetailsZhutiTv;
    @BindView(R.id.user_details_pic_no_img)
    ImageView userDetailsPicNoImg;
    @BindView(R.id.user_details_pic_rv)
    RecyclerView userDetailsPicRv;
    @BindView(R.id.user_details_bottom_tv1)
    TextView userDetailsBottomTv1;
    @BindView(R.id.user_details_bottom_tv2)
    TextView userDetailsBottomTv2;
    @BindView(R.id.user_details_bottom_layout)
    LinearLayout userDetailsBottomLayout;
    @BindView(R.id.user_details_fufei_relayout)
    RelativeLayout noLookImg;
    @BindView(R.id.user_details_fufei_relayout1)
    RelativeLayout noLookImg1;
    @BindView(R.id.user_details_jinbi_zf)
    TextView globeMoneyTv;
    @BindView(R.id.user_datails_mengceng_img)
    ImageView mengChengImg;
    @BindView(R.id.user_details_zhifu_tv)
    TextView userDetailsZhifu;
    @BindView(R.id.user_details_zhifu_layout)
    FrameLayout userDetailsZhifuLayout;

    /**
     * Display name from the last profile reply. gotoChat passes it to ChatActivity as the chat
     * title.
     */
    private String MyUsername = "";
    private String userBalance = "";
    private EasyPopup mCirclePop2;
    private UserPicRvAdapter userPicRvAdapter;
    /**
     * Id of the profile being viewed. It is sent as target_id in every request here and forwarded
     * to the activity-list screens and to ImgLookActivity. It stays "" only when the intent
     * carries no extras at all.
     */
    private String target_id = "";
    private PayUtils payutils;
    //支付宝返回码
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Message code that the WeChat listener in onResume posts on a successful payment.
     * SDK_PAY_FLAG instead carries a result map in msg.obj that mHandler unpacks with PayResult.
     */
    private static final int SDK_Ap_FLAG = 3;
    private ExitDialog exitdialog;
    /**
     * Menu entries for showLzd. TermDialog hands back the chosen text, and showLzd compares it
     * against these exact strings, so a label changed here must also be changed in those checks.
     */
    private ArrayList<String> userDList = new ArrayList<>();
    /**
     * Unlock flags copied from the profile reply. After a 200 reply, unLuckPay sets the matching
     * flag to true, so a second tap skips the dialog until the next getUserDetails overwrites the
     * flags from the server.
     */
    private boolean is_unlock_album;
    private boolean is_unlock_chat;
    private boolean is_unlock_sns;
    /**
     * QQ and WeChat ids after the two Base64 decodes in getUserDetails. When a value is empty, the
     * matching tap shows a "none" toast and never reaches the unlock logic.
     */
    private String mQQ = "";
    private String mWx = "";
    /**
     * Decides whether the follow button calls setUnFollow or followUser. followUser and
     * setUnFollow update it only on a 200 reply, so the button text and this flag change together.
     */
    private boolean is_followed;
    /**
     * Chat account id decoded from the profile's hx field. When it is empty, the chat button shows
     * a toast instead of unlocking. gotoChat passes it as both "userId" and "myName".
     */
    private String myName = "";
    private int album_pay = 0;
    /**
     * A value of 1 means the owner has locked the album. onViewClicked and getUserDetails compare
     * only against 1, so any other value lets the viewer open the album without paying.
     */
    private int is_show_album = 0;
    private IWXAPI api;//微信支付
    private WechatUtils wechat;
    /**
     * The profile's is_img_delay value as text, passed unchanged to ImgLookActivity under
     * "isImgDel".
     */
    private String isimgDel = "";
    /**
     * Starts empty. Until getHomeTimes gets a 200 reply, showVipDialog matches neither "0" nor
     * "1", so a locked tap does nothing unless review mode is on.
     */
    private String VipStatus = "";//是不是会员0 不是 1是会员
    /**
     * Profile status text such as "已认证" or "vip". Besides choosing the badge, it is forwarded to
     * FuFeiDialog and LookUserNumDialog as "isRzStatus".
     */
    private String isRzStatus = "";//认证状态
    /**
     * Remaining member counts from getHomeTimes, shown as "num" in FuFeiNumDialog. Its Yes button
     * checks that sns_times or chat_times is above zero for kinds 2 and 3 before calling
     * unLuckPay.
     */
    private int album_times;
    private int chat_times;
    private int sns_times;
    private String chatPay;
    private String snsPay;
    private boolean myStatus = true;
    /**
     * Package id from the last 402 unlock reply. It is stored only once the user picks a payment
     * method in PayDialog.
     */
    private String ktPackid = "";
    /**
     * Per-kind prices from the profile reply. They appear in FuFeiDialog, FuFeiNumDialog, the
     * album lock text and as "mMoney" in PayDialog, and kinds 2 and 4 share snsRmb.
     */
    private int chatRmb = 0;
    private int snsRmb = 0;
    private int albumtRmb = 0;
    /**
     * Holds the unlock kind (1–4) chosen in zhifuDialog, not an amount. Both payment-success
     * branches of mHandler pass it to payLook so that the same unlock is repeated with action
     * "pay".
     */
    private int ktPrice = 0;
    /**
     * Avatar URL. Tapping the header image opens it zoomed. Before the profile loads it is "", and
     * setViewPagerAndZoom then ignores the tap.
     */
    private String userTopImgUrl = "";
    /**
     * Review flag from getAPPCheck, false until a 200 reply arrives. When it is true,
     * showVipDialog opens the requested content directly, with no payment, dialog or count check.
     */
    private boolean IsShenHe;

    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_details_activity;
    }

    @Override
    public void initView() {
        // Payment helper built around this activity. zhifuDialog uses its getZfbBill and getWxBill
        // to start the two payment methods.
        payutils = new PayUtils(UserDetailsActivity.this, mContext);
        wechat = WechatUtils.getInstance();
        // The WeChat API object is created and registered here. zhifuDialog later uses it to check
        // that WeChat is installed and to start a WeChat payment.
        api = WXAPIFactory.createWXAPI(UserDetailsActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        Bundle extras = this.getIntent().getExtras();
        // Without extras, target_id keeps its "" default, and every request sends an empty
        // target_id.
        if (extras != null) {
            target_id = extras.getString("myids");
        }

        // Both header buttons are raised above their sibling views so that the avatar image does
        // not cover them or take their taps.
        userDatailsFanhui.bringToFront();
        userDatailsFanhui2.bringToFront();

        // The guard keeps a second GridSpacingItemDecoration from being stacked on the same
        // RecyclerView, which would double the gaps between photos.
        if (userDetailsPicRv.getItemDecorationCount() == 0) {
            userDetailsPicRv.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        }
        userPicRvAdapter = new UserPicRvAdapter();
        // A three-column grid, matching the span count of 3 given to the decoration. Scrolling is
        // turned off on the manager, and the vertical orientation is set explicitly.
        MyRecyclerViewGlideLayoutManager manager = new MyRecyclerViewGlideLayoutManager(mContext, 3);
        manager.setScrollEnabled(false);
        manager.setOrientation(OrientationHelper.VERTICAL);
        userDetailsPicRv.setLayoutManager(manager);
        userDetailsPicRv.setAdapter(userPicRvAdapter);

        mCirclePop2 = ViewUtils.getCirclePop3(mContext);//举报拉黑
        // The entry order here sets the order shown in TermDialog. The chosen item is matched by
        // its text, not by its position.
        userDList.add("拉黑");
        userDList.add("举报");
        // Starts the review-flag request at setup. onResume repeats it, so the flag is fetched
        // again whenever the screen returns.
        getAPPCheck();//获取审核状态
    }

    @Override
    protected void onResume() {
        // All three requests run on every resume. Returning from ChatActivity, ImgLookActivity or
        // a payment screen therefore reloads the profile, the unlock flags and the member counts.
        super.onResume();
        getAPPCheck();//获取审核状态
        getUserDetails();
        // Passing false skips the daily-limit dialog here. Only initData passes true, so
        // UserLookTime cannot pop up on every resume.
        getHomeTimes(false);//获取vip状态和查看次数
        // The listener is replaced on the WechatUtils instance on each resume, so this screen
        // receives WeChat payment results while it is in front. On ERR_OK it does not unlock
        // directly; it posts SDK_Ap_FLAG to mHandler.
        wechat.setListener(new WechatResponseListener() {
            @Override
            public void response(BaseResp resp) {
                // Only ERR_OK leads on to an unlock. Cancel and error codes just show a toast, and
                // any other code is ignored.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        showLongToast("支付成功");
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = SDK_Ap_FLAG;
                            mHandler.sendMessage(msg);
                        }
                        //支付成功
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        showLongToast("支付取消");
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        showLongToast("支付错误");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_Ap_FLAG:
                    // WeChat success repeats the pending unlock. For example, ktPrice 4 leads to
                    // payLook(4), then unLuckPay(target_id, "sns", 4, "1") with action "pay".
                    payLook(ktPrice);
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only a resultStatus of "9000" counts as success. For example, with ktPrice 1
                    // this calls unLuckPay(target_id, "album", 1, "1"). Every other status,
                    // including null, shows the failure toast and changes no state.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付成功");
                        payLook(ktPrice);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void initData() {
        // Passing true means that for a non-member (VipStatus "0") the UserLookTime check runs
        // once when the screen is set up.
        getHomeTimes(true);
        userPicRvAdapter.setMyIconItemClickListener(new UserPicRvAdapter.IconMyViewClickListener() {
            @Override
            public void onItemClick(View view, UserDetailsEntity.DataBean.AlbumBean entitya, int pos, int position) {
                // pos comes from UserPicRvAdapter. A value of 1 opens the photo zoomed in place, 2
                // opens ImgLookActivity with that photo's details, and any other value is ignored.
                switch (pos) {
                    case 1:
                        setViewPagerAndZoom("" + entitya.getUser_img());
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        String entitya1 = "" + entitya.getSs();
                        if ("0".equals(entitya1)) {
                            bundle.putString("ImgStatus", "" + entitya1);
                        } else {
                            bundle.putString("ImgStatus", "" + entitya1);
                        }
                        // ImgLookActivity receives the URL, photo id, owner id and isimgDel as
                        // strings. The "" + prefix turns null values into the text "null" rather
                        // than leaving them absent.
                        bundle.putString("ImgUrl", "" + entitya.getUser_img());
                        bundle.putString("ImgId", "" + entitya.getId());
                        bundle.putString("target_id", "" + target_id);
                        bundle.putString("isImgDel", "" + isimgDel);
                        startActivity(ImgLookActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /*
     * 处理缩放查看图片
     * */
    public void setViewPagerAndZoom(String url) {
        // Null and empty URLs are ignored, so LookPicUtils is only called with a non-empty
        // address.
        if (!TextUtils.isEmpty(url)) {
            LookPicUtils.showPicByUrl(getSupportFragmentManager(), url);
        }
    }

    @OnClick({R.id.user_datails_fanhui, R.id.user_datails_fanhui2, R.id.user_details_img,
            R.id.user_details_zhifu_tv,
            R.id.user_details_bottom_tv1, R.id.user_details_bottom_tv2,
            R.id.user_details_qq_tv, R.id.user_details_wx_tv,
            R.id.user_details_huodong_relayout, R.id.user_details_huodong_relayout2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_datails_fanhui:
                // The back button closes through the base class's closeActivity rather than
                // calling finish() directly.
                closeActivity(UserDetailsActivity.this);
                break;
            case R.id.user_datails_fanhui2:
                // Opens the TermDialog menu with the two entries from userDList, which leads to
                // reporting or blocking this user.
                showLzd(userDList);
                break;
            case R.id.user_details_img:
                setViewPagerAndZoom(userTopImgUrl);
                break;
            case R.id.user_details_huodong_relayout:
                // The two activity sections open separate list screens. Each receives only
                // target_id.
                Bundle bundle = new Bundle();
                bundle.putString("target_id", target_id);
                startActivity(UserDtDetialsListActivity.class,bundle);
                break;
            case R.id.user_details_huodong_relayout2:
                Bundle bundle1 = new Bundle();
                bundle1.putString("target_id", target_id);
                startActivity(UserHdMoveAboutActivity.class,bundle1);
                break;
            case R.id.user_details_zhifu_tv:
                LogUtils.logd("点击了支付");
                // The album opens directly when it is already unlocked or not locked by the owner.
                // For example, is_unlock_album false with is_show_album 1 goes to
                // showVipDialog(1), while is_show_album 0 reveals the photos at once.
                if (is_unlock_album || is_show_album != 1) {
                    ShowAlbumLook();
                } else {
                    showVipDialog(1);
                }
                break;
            case R.id.user_details_bottom_tv1:
                // Chat needs a decoded chat id first. Only when myName is non-empty does
                // is_unlock_chat decide between opening the chat and showing the unlock dialog for
                // kind 3.
                if (!TextUtils.isEmpty(myName)) {
                    if (is_unlock_chat) {
                        gotoChat();
                    } else {
                        showVipDialog(3);
                    }
                } else {
                    showShortToast("此用户未开通聊天");
                }
                break;
            case R.id.user_details_bottom_tv2:
                // The flag set by getUserDetails or by the last follow reply decides which request
                // runs. No request is sent while another is pending; nothing here blocks a double
                // tap.
                if (is_followed) {
                    setUnFollow();
                } else {
                    followUser();
                }
                break;
            case R.id.user_details_qq_tv:
                // QQ (kind 4) and WeChat (kind 2) share the same is_unlock_sns flag, so unlocking
                // one also unlocks the other for this session.
                if (!TextUtils.isEmpty(mQQ)) {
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
                    if (is_unlock_sns) {
                        ShowSnsInfo(2);
                    } else {
                        showVipDialog(2);
                    }
                } else {
                    showShortToast("暂无微信");
                }
                break;
        }
    }

    /*查看相册 私信 微信 qq *3 */
    private void showVipDialog(int i) {
        // Routes a locked-content request by kind i (1 album, 2 WeChat, 3 chat, 4 QQ). In review
        // mode, each kind opens just as it would after a successful unlock, with no server call.
        if (IsShenHe) {//true是审核 可以看
            switch (i) {
                case 1:
                    ShowAlbumLook();
                    break;
                case 2:
                    ShowSnsInfo(2);
                    break;
                case 3:
                    gotoChat();
                    break;
                case 4:
                    ShowSnsInfo(4);
                    break;
            }
        } else {
            LogUtils.logd("是否vip:" + VipStatus);
            // Outside review mode, membership decides which dialog is shown. A VipStatus other
            // than "0" or "1", such as the initial "", matches no case, and nothing is shown.
            switch (VipStatus) {
                case "0":
                    // Non-member path: FuFeiDialog shows the price for this kind as the text value
                    // "globe". For example, i = 4 uses snsRmb, and i = 3 uses chatRmb.
                    Bundle bundle = new Bundle();
                    if (i == 1) {
                        bundle.putSerializable("globe", "" + albumtRmb);
                    } else if (i == 2 || i == 4) {
                        bundle.putSerializable("globe", "" + snsRmb);
                    } else if (i == 3) {
                        bundle.putSerializable("globe", "" + chatRmb);
                    }
                    bundle.putString("isRzStatus", "" + isRzStatus);
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    FuFeiDialog dialog = (FuFeiDialog) FuFeiDialog.newInstance(FuFeiDialog.class, bundle);
                    dialog.show(getSupportFragmentManager(), FuFeiDialog.class.getName());
                    // The No button pays per item. payLook sends action "pay", and a 402 reply
                    // then opens zhifuDialog to collect payment.
                    dialog.setNoOnclickListener(new FuFeiDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            payLook(i);
                        }
                    });

                    dialog.setYesOnclickListener(new FuFeiDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // The Yes button sends the viewer to ContificationActivity when the
                            // stored "User_Sex30" is "0", and to VipCenterActivity otherwise. This
                            // screen finishes in both cases, so it is not on the back stack when
                            // the user returns.
                            if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                                startActivity(ContificationActivity.class);
                                finish();
                            } else {
                                startActivity(VipCenterActivity.class);
                                finish();
                            }
                        }
                    });
                    break;
                case "1":
                    // Member path: FuFeiNumDialog also shows the remaining count for this kind,
                    // taken from getHomeTimes.
                    Bundle bundle2 = new Bundle();
                    if (i == 1) {
                        bundle2.putSerializable("globe", "" + albumtRmb);
                        bundle2.putSerializable("num", "" + album_times);
                    } else if ((i == 2 || i == 4)) {
                        bundle2.putSerializable("globe", "" + snsRmb);
                        bundle2.putSerializable("num", "" + sns_times);
                    } else if (i == 3) {
                        bundle2.putSerializable("globe", "" + chatRmb);
                        bundle2.putSerializable("num", "" + chat_times);
                    }
                    bundle2.putBoolean("dialog_back", true);
                    bundle2.putBoolean("dialog_cancelable_touch_out_side", true);
                    FuFeiNumDialog dialog2 = (FuFeiNumDialog) FuFeiNumDialog.newInstance(FuFeiNumDialog.class, bundle2);
                    dialog2.show(getSupportFragmentManager(), FuFeiNumDialog.class.getName());
                    // As in the non-member dialog, No pays per item through payLook with action
                    // "pay".
                    dialog2.setNoOnclickListener(new FuFeiNumDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            payLook(i);
                        }
                    });

                    dialog2.setYesOnclickListener(new FuFeiNumDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Yes spends a member count through unLuckPay with per "2", which
                            // sends action "vip". For example, with i = 3 and chat_times 0, the
                            // toast appears and no request is sent.
                            if (i == 1) {
                                unLuckPay(target_id, "album", 1, "2");
                            } else if (i == 2) {
                                if (sns_times > 0) {
                                    unLuckPay(target_id, "sns", 2, "2");
                                } else {
                                    showShortToast("暂无查看次数");
                                }
                            } else if (i == 3) {
                                if (chat_times > 0) {
                                    unLuckPay(target_id, "chat", 3, "2");
                                } else {
                                    showShortToast("暂无查看次数");
                                }
                            } else if (i == 4) {
                                unLuckPay(target_id, "sns", 4, "2");
                            }
                        }
                    });
                    break;
            }
        }
    }

    private void payLook(int i) {
        // Maps the kind to a server type: 1 is "album", 2 and 4 are "sns", and 3 is "chat". per is
        // always "1", so action "pay" is sent. Any other value of i sends nothing.
        LogUtils.logd("解锁什么的：" + i);
        if (i == 1) {
            unLuckPay(target_id, "album", i, "1");
        } else if (i == 2) {
            unLuckPay(target_id, "sns", i, "1");
        } else if (i == 4) {
            unLuckPay(target_id, "sns", i, "1");
        } else if (i == 3) {
            unLuckPay(target_id, "chat", i, "1");
        }
    }

    private void getAPPCheck() {
        // The check takes no parameters; the token alone is sent. Only a 200 reply updates
        // IsShenHe. Errors and other codes leave the previous value, which is false unless an
        // earlier call set it.
        TreeMap<String, String> map = new TreeMap<>();
        Api.getDefault(1).requestCheck(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(CheckAppEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                IsShenHe = entity.getData().isFlag();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void showLzd(ArrayList<String> mList) {
        // TermDialog shows mList and reports back the chosen text and position. Both dialogs
        // opened from here close on back press or an outside touch.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("termList", mList);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);

        TermDialog dialog = (TermDialog) TermDialog.newInstance(TermDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), TermDialog.class.getName());
        dialog.setYesOnclickListener(new TermDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String text, int position) {
                // For "举报", ExitDialog collects a text, and that same text is passed to JuBaoUser
                // as both reason and content.
                if ("举报".equals(text)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    exitdialog = (ExitDialog) ExitDialog.newInstance(ExitDialog.class, bundle);
                    exitdialog.show(getSupportFragmentManager(), ExitDialog.class.getName());
                    exitdialog.setYesOnclickListener(new ExitDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String info) {
                            JuBaoUser(target_id, info, info);
                        }
                    });
                } else if ("拉黑".equals(text)) {
                    // For "拉黑", a CloseDialog asks for confirmation first. BlackUser runs only on
                    // its Yes button.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    bundle.putString("Close_info", "是否确定拉黑此用户");
                    CloseDialog dialog1 = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
                    dialog1.show(getSupportFragmentManager(), CloseDialog.class.getName());
                    dialog1.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            BlackUser(target_id + "");
                        }
                    });
                }
            }
        });
    }

    /*
     * 获取用户资料详情
     * */
    private void getUserDetails() {
        // Restarts any Glide requests paused for this context, so the avatar and album loads below
        // are not held back.
        Glide.with(mContext).resumeRequests();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", target_id + "");
        LogUtils.logd("资料详情：" + map);
        // The profile request also sends the literal "android" along with target_id. Its
        // subscriber is built with a loading message, unlike the silent status checks.
        Api.getDefault(1).requestUserDetails(
                Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), "android", map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserDetailsEntity>(mContext, "获取中", true) {
                    @Override
                    protected void _onNext(UserDetailsEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                UserDetailsEntity.DataBean data = entity.getData();
                                // Values are stored before any view work, so the click handlers
                                // and dialogs use the latest reply even if a later step in this
                                // method fails.
                                userBalance = data.getBalance() + "";
                                isimgDel = data.getIs_img_delay() + "";
                                MyUsername = data.getUsername() + "";
                                userDetailsJuli.setText(data.getDistance() + "");
                                userDetailsTime.setText(data.getIs_online() + "");
                                userDetailsName.setText(data.getUsername() + "");
                                chatRmb = data.getChat_rmb();
                                snsRmb = data.getSns_rmb();
                                albumtRmb = data.getAlbum_rmb();
                                String status = data.getStatus() + "";
                                isRzStatus = data.getStatus() + "";
                                // The status text chooses the badge: "已认证" shows vip_m_pic11 and
                                // "vip" shows vip_m_pic12, both with the name in color_f2cb51. Any
                                // other status hides the badge and uses color_232323.
                                if ("已认证".equals(status)) {
                                    rzImg.setImageResource(R.drawable.vip_m_pic11);
                                    AppUtils.setMyViewIsVisibity(rzImg);
                                    userDetailsName.setTextColor(getResources().getColor(R.color.color_f2cb51));
                                } else if ("vip".equals(status)) {
                                    rzImg.setImageResource(R.drawable.vip_m_pic12);

                                    AppUtils.setMyViewIsVisibity(rzImg);
                                    userDetailsName.setTextColor(getResources().getColor(R.color.color_f2cb51));
                                } else {
                                    AppUtils.setMyViewIsGone(rzImg);
                                    userDetailsName.setTextColor(getResources().getColor(R.color.color_232323));
                                }
                                // City, career and constellation each appear only when their value
                                // is non-null and non-empty; otherwise the view is gone, so the
                                // row closes up.
                                if (data.getCity() != null && !TextUtils.isEmpty(data.getCity() + "")) {
                                    AppUtils.setMyViewIsVisibity(userDetailsAddress);
                                    userDetailsAddress.setText(data.getCity() + "");
                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsAddress);
                                }
                                if (data.getCareer() != null && !TextUtils.isEmpty(data.getCareer() + "")) {
                                    AppUtils.setMyViewIsVisibity(userDetailsZhiye);
                                    userDetailsZhiye.setText(data.getCareer() + "");
                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsZhiye);
                                }
                                if (data.getConstellation() != null && !TextUtils.isEmpty(data.getConstellation() + "")) {
                                    AppUtils.setMyViewIsVisibity(userDetailsXingzuo);
                                    userDetailsXingzuo.setText(data.getConstellation() + "");
                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsXingzuo);
                                }
                                String qq = data.getQq() + "";
                                String wx = data.getWx() + "";
                                userTopImgUrl = data.getAvatar() + "";
                                // The avatar falls back to xiangce_moren_pics when loading fails.
                                // The same URL is kept in userTopImgUrl for the zoom tap.
                                Glide.with(mContext)
                                        .load(data.getAvatar() + "")
                                        .apply(new RequestOptions().error(R.drawable.xiangce_moren_pics))
                                        .into(userDetailsImg);
                                // These server flags overwrite any flag that unLuckPay set to true
                                // locally earlier in this session.
                                is_unlock_album = data.isIs_unlock_album();
                                is_unlock_sns = data.isIs_unlock_sns();
                                is_unlock_chat = data.isIs_unlock_chat();
                                is_followed = data.isIs_followed();
                                // Uses the same text and background pair that followUser and
                                // setUnFollow apply, so the button looks the same whichever path
                                // set it.
                                if (is_followed) {
                                    userDetailsBottomTv2.setText("取消心动");
                                    userDetailsBottomTv2.setBackgroundResource(R.drawable.custom_divider11);
                                } else {
                                    userDetailsBottomTv2.setText("心动");
                                    userDetailsBottomTv2.setBackgroundResource(R.drawable.custom_divider1);
                                }
                                /*个人简介*/
                                if (data.getDescription() != null && !TextUtils.isEmpty(data.getDescription() + "")) {
                                    userDetailsJieshaoTv.setText(data.getDescription() + "");
                                } else {
                                    userDetailsJieshaoTv.setText("暂无");
                                }
                                snsPay = data.getSns_pay() + "";
                                chatPay = data.getChat_pay() + "";

                                /*标签*/
                                List<String> label = data.getLabel();
                                // A null or empty tag list hides both the tag header layout and
                                // the flow layout.
                                if (label != null && label.size() > 0) {
                                    AppUtils.setMyViewIsVisibity(userDetailsLableLayout);
                                    AppUtils.setMyViewIsVisibity(userDetailsLableFlowlayout);
                                    userDetailsLableFlowlayout.setAdapter(new TagAdapter<String>(label) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, String o) {
                                            // Inflated with attachToRoot false, so the view gets
                                            // layout params from the flow layout while
                                            // TagFlowLayout adds it itself.
                                            View view = LayoutInflater.from(mContext).inflate(R.layout.lable_items, userDetailsLableFlowlayout, false);
                                            TextView tv = (TextView) view.findViewById(R.id.lable_item_tv);
                                            tv.setText(o);
                                            return view;
                                        }
                                    });
                                } else {
                                    AppUtils.setMyViewIsGone(userDetailsLableLayout);
                                    AppUtils.setMyViewIsGone(userDetailsLableFlowlayout);
                                }
                                /*价格*/
                                album_pay = data.getAlbum_pay();
                                if (!TextUtils.isEmpty(album_pay + "")) {
                                    // The lock text shows albumtRmb, not album_pay. For example,
                                    // albumtRmb 10 gives "TA设置了相册锁 向他支付(10元)查看".
                                    globeMoneyTv.setText("TA设置了相册锁 向他支付(" + albumtRmb + "元)查看");
                                }
                                /*相册*/
                                is_show_album = data.getIs_show_album();
                                List<UserDetailsEntity.DataBean.AlbumBean> album = data.getAlbum();
                                LogUtils.logd("相册是否解锁过：" + is_unlock_album + " 相册大小：" + (album == null ? 0 : album.size()));
                                // Locked album with photos: the first photo is loaded into the
                                // overlay image through GlideUtils.loadGsByUrl, the pay layout is
                                // shown and the grid is hidden.
                                if (!is_unlock_album && is_show_album == 1) {
                                    if (album != null && album.size() > 0) {
                                        GlideUtils.loadGsByUrl(mContext, mengChengImg, album.get(0).getUser_img() + "", 1, 15);
                                        AppUtils.setMyViewIsVisibity(noLookImg);
                                        AppUtils.setMyViewIsVisibity(noLookImg1);
                                        AppUtils.setMyViewIsVisibity(userDetailsZhifuLayout);
                                        AppUtils.setMyViewIsGone(userDetailsPicRv);
                                        // The grid data is filled even while the grid is hidden.
                                        // ShowAlbumLook and a successful unLuckPay then only need
                                        // to change visibility.
                                        userPicRvAdapter.setNewData(album);
                                    } else {
                                        AppUtils.setMyViewIsGone(noLookImg);
                                        AppUtils.setMyViewIsGone(noLookImg1);
                                        AppUtils.setMyViewIsGone(userDetailsPicRv);
                                        AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
                                    }
                                } else {
                                    // Unlocked or unrestricted album: the grid is shown and the
                                    // pay layout is hidden. An empty album hides every album view
                                    // in both branches.
                                    if (album != null && album.size() > 0) {
                                        GlideUtils.loadGsByUrl(mContext, mengChengImg, album.get(0).getUser_img() + "", 1, 15);
                                        AppUtils.setMyViewIsVisibity(noLookImg);
                                        AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
                                        AppUtils.setMyViewIsVisibity(noLookImg1);
                                        AppUtils.setMyViewIsVisibity(userDetailsPicRv);
                                        userPicRvAdapter.setNewData(album);
                                    } else {
                                        AppUtils.setMyViewIsGone(noLookImg);
                                        AppUtils.setMyViewIsGone(noLookImg1);
                                        AppUtils.setMyViewIsGone(userDetailsPicRv);
                                        AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
                                    }
                                }
                                /*方式*/
                                if (!TextUtils.isEmpty(qq)) {
                                    String Base64mQQ = new String(Base64.decode(qq, Base64.DEFAULT));
                                    String Base64mmQQ = new String(Base64.decode(Base64mQQ, Base64.DEFAULT));
                                    mQQ = Base64mmQQ;
                                } else {
                                    mQQ = "";
                                }
                                if (!TextUtils.isEmpty(wx)) {
                                    String Base64mWx = new String(Base64.decode(wx, Base64.DEFAULT));
                                    String Base64mmWx = new String(Base64.decode(Base64mWx, Base64.DEFAULT));
                                    mWx = Base64mmWx;
                                } else {
                                    mWx = "";
                                }
                                // The hx field is decoded the same way into myName. When hx is
                                // empty, myName keeps its previous value.
                                String hx = data.getHx() + "";
                                if (!TextUtils.isEmpty(hx)) {
                                    String Base64mHx = new String(Base64.decode(hx, Base64.DEFAULT));
                                    String Base64mmHx = new String(Base64.decode(Base64mHx, Base64.DEFAULT));
                                    myName = Base64mmHx;
                                }
                                LogUtils.logd("Base64mQQ:" + mQQ + " Base64mmWx:" + mWx + " Base64mmHx:" + myName);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /*
     * 用户关注 心动
     * */
    private void followUser() {
        // Sends only target_id. A 200 reply sets is_followed and applies the same button text and
        // background that getUserDetails uses for a followed user. Other codes show the server's
        // message.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", target_id + "");
        LogUtils.logd("关注：" + map);
        Api.getDefault(1).requestFollow(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose res) {
                        if (res != null && res.getCode() == 200) {
                            showShortToast("心动成功");
                            is_followed = true;
                            userDetailsBottomTv2.setText("取消心动");
                            userDetailsBottomTv2.setBackgroundResource(R.drawable.custom_divider11);
                        } else {
                            showShortToast(res.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /*
     * 用户取消关注 取消心动
     * */
    private void setUnFollow() {
        // Mirrors followUser. A 200 reply clears is_followed and restores the "心动" text and the
        // custom_divider1 background.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", target_id + "");
        LogUtils.logd("取消关注：" + map);
        Api.getDefault(1).requestUnFollow(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "取消中", true) {
                    @Override
                    protected void _onNext(BaseRespose res) {
                        if (res != null && res.getCode() == 200) {
                            showShortToast("取消成功");
                            is_followed = false;
                            userDetailsBottomTv2.setText("心动");
                            userDetailsBottomTv2.setBackgroundResource(R.drawable.custom_divider1);
                        } else {
                            showShortToast(res.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /*
     * 用户举报
     * */
    private void JuBaoUser(String target_id, String reason, String content) {
        // The request map carries target_id and the reason text from ExitDialog. A 200 reply shows
        // a toast saying the report awaits review.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", target_id + "");
        map.put("reason", reason + "");
        LogUtils.logd("举报用户：" + map);
        Api.getDefault(1).requestJuBaoReport(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose res) {
                        if (res != null && res.getCode() == 200) {
                            showShortToast("举报成功，请等待审核");
                        } else {
                            showShortToast(res.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /*
     * 用户拉黑
     * */
    private void BlackUser(String target_id) {
        // On a 200 reply this posts "UppMainInfo" with "1" through mRxManager, so that subscribers
        // elsewhere can refresh, then closes this profile.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", target_id + "");
        LogUtils.logd("拉黑用户：" + map);
        Api.getDefault(1).requestBlackUser(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose res) {
                        if (res != null && res.getCode() == 200) {
                            showShortToast("拉黑成功");
                            mRxManager.post("UppMainInfo", "1");
                            closeActivity(UserDetailsActivity.this);
                        } else {
                            showShortToast(res.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    private void UserLookTime() {
        // The flag is cleared before the request is sent.
        myStatus = false;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", target_id + "");
        LogUtils.logd("今日查看次数：" + map);
        Api.getDefault(1).requestLookUserNum(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LookUserNumEntitiy>(mContext, "", false) {
                    @Override
                    protected void _onNext(LookUserNumEntitiy res) {
                        if (res != null) {
                            if (res.getCode() == 200) {
                                String is_alert = res.getData().getIs_alert() + "";
                                // Only an is_alert of "1" shows the dialog, which carries the
                                // count both as text ("gNnm") and as an int ("num"). Any other
                                // value lets the viewer continue.
                                if ("1".equals(is_alert)) {
                                    String times = res.getData().getTimes() + "";
                                    int num = res.getData().getTimes();
                                    Bundle bundle = new Bundle();
                                    // Back and outside touches are disabled, so the viewer must
                                    // pick one of the dialog's options.
                                    bundle.putBoolean("dialog_back", false);
                                    bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                                    bundle.putString("gNnm", "" + times);   //带来的参数
                                    bundle.putString("isRzStatus", "" + isRzStatus);
                                    bundle.putInt("num", num);   //带来的参数
                                    LookUserNumDialog lkdialog = (LookUserNumDialog) LookUserNumDialog.newInstance(LookUserNumDialog.class, bundle);
                                    lkdialog.show(getSupportFragmentManager(), LookUserNumDialog.class.getName());
                                    lkdialog.setYesOnclickListener(new LookUserNumDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick(int fl) {
                                            // An fl of 1 leaves the profile. An fl of 2 finishes
                                            // it and sends the viewer to ContificationActivity or
                                            // VipCenterActivity, using the same "User_Sex30" test
                                            // as showVipDialog.
                                            if (fl == 1) {
                                                lkdialog.dismiss();
                                                closeActivity(UserDetailsActivity.this);
                                            } else if (fl == 2) {
                                                if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                                                    finish();
                                                    startActivity(ContificationActivity.class);
                                                } else {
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

    /*
     *智能解锁支持
     * */
    private void unLuckPay(String target_id, String type, int i, String per) {
        // Asks the server to unlock type for this profile. The int i picks the follow-up on
        // success, and per picks how the unlock is paid.
        LogUtils.logd("解锁的是什么：" + i);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("target_id", target_id + "");
        map.put("type", type + "");
        // A per of "1" sends action "pay"; any other value sends "vip". For example, payLook(2)
        // sends type "sns" with action "pay", while the member Yes button for kind 1 sends type
        // "album" with action "vip".
        if ("1".equals(per)) {
            map.put("action", "pay");
        } else {
            map.put("action", "vip");
        }

        LogUtils.logd("解锁支付：" + map);
        Api.getDefault(1).requestUnlock(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<PayUserDetailsEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(PayUserDetailsEntity res) {
                        // On a 200 reply, kind 1 reveals the grid just as ShowAlbumLook does,
                        // kinds 2 and 4 show the account dialog, and kind 3 opens the chat. Each
                        // also sets the matching unlock flag.
                        if (res != null && res.getCode() == 200) {
                            showShortToast("成功");
                            if (i == 1) {
                                AppUtils.setMyViewIsVisibity(noLookImg);
                                AppUtils.setMyViewIsVisibity(noLookImg1);
                                AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
                                AppUtils.setMyViewIsVisibity(userDetailsPicRv);
                                is_unlock_album = true;
                            } else if (i == 2 || i == 4) {
                                ShowSnsInfo(i);
                                is_unlock_sns = true;
                            } else if (i == 3) {
                                gotoChat();
                                is_unlock_chat = true;
                            }
                        } else if (res != null && res.getCode() == 400) {
                            showShortToast(res.getMessage() + "");
                        } else if (res != null && res.getCode() == 402) {
                            String packid = res.getData().getPackage_id() + "";
                            zhifuDialog(packid, i);
                        } else {
                            showShortToast(res.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Network errors are only logged, so the user sees no feedback beyond what
                        // MyRxSubscriber itself shows.
                        LogUtils.logd("返回错误：" + message);
                    }
                });
    }

    private void zhifuDialog(String packid, int i) {
        Bundle bundle = new Bundle();
        // The amount shown matches the price used in the earlier dialogs: albumtRmb for kind 1,
        // snsRmb for kinds 2 and 4, and chatRmb for kind 3.
        if (i == 1) {
            bundle.putString("mMoney", "" + albumtRmb);   //带来的参数
        } else if (i == 2) {
            bundle.putString("mMoney", "" + snsRmb);   //带来的参数
        } else if (i == 4) {
            bundle.putString("mMoney", "" + snsRmb);   //带来的参数
        } else if (i == 3) {
            bundle.putString("mMoney", "" + chatRmb);   //带来的参数
        }
        bundle.putString("mTitle", "充值");   //带来的参数
        bundle.putString("packId", "" + packid);   //带来的参数
        bundle.putBoolean("dialog_back", true);
        // Back press can close the dialog, but an outside touch cannot.
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        PayDialog dialog = (PayDialog) PayDialog.newInstance(PayDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), PayDialog.class.getName());
        dialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int type, String money) {
                // The kind and package are saved only when the user picks a method. Closing the
                // dialog leaves the earlier ktPrice, so a later payment result would replay the
                // previous kind.
                ktPrice = i;
                ktPackid = packid;
                // Method type 1 hands mHandler to getZfbBill so the result can come back through
                // handleMessage. The money value is the one PayDialog returns.
                if (type == 1) {
                    payutils.getZfbBill("" + money, mHandler);
                } else if (type == 2) {
                    // Method type 2 needs WeChat installed. Its result arrives through the
                    // WechatResponseListener set in onResume, which posts SDK_Ap_FLAG.
                    if (!api.isWXAppInstalled()) {
                        showShortToast("您手机尚未安装微信，请安装后再登录");
                    } else {
                        payutils.getWxBill(api, "" + money);
                    }
                }

            }
        });
    }

    /*获取vip 和查看次数*/
    private void getHomeTimes(boolean isShow) {
        // Sends no parameters. A 200 reply stores VipStatus and the three counts that
        // showVipDialog reads. Errors leave the previous values.
        TreeMap<String, String> map = new TreeMap<>();
        Api.getDefault(1).requestUserNumLook(Api.getCacheControl(),
                "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserNumLookEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(UserNumLookEntity res) {
                        if (res != null) {
                            if (res.getCode() == 200) {
                                VipStatus = res.getData().getStatus() + "";//是不是会员0 不是 1是会员
                                album_times = res.getData().getAlbum_times();
                                chat_times = res.getData().getChat_times();
                                sns_times = res.getData().getSns_times();
                                // For a non-member with isShow true, this starts the daily-limit
                                // check. Members never see it, and neither does the onResume call.
                                if ("0".equals(VipStatus)) {//0 不是会员，1是会员
                                    if (isShow) {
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

    private void ShowSnsInfo(int i) {
        Bundle bundle = new Bundle();
        // Kind 2 shows the WeChat id and kind 4 the QQ id. Any other value opens MyInfoDialog
        // without a "zhangHao" entry.
        if (i == 2) {
            bundle.putString("zhangHao", "微信账号：" + mWx);   //带来的参数
        } else if (i == 4) {
            bundle.putString("zhangHao", "QQ账号：" + mQQ);   //带来的参数
        }
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        MyInfoDialog dialog4 = (MyInfoDialog) MyInfoDialog.newInstance(MyInfoDialog.class, bundle);
        dialog4.show(getSupportFragmentManager(), MyInfoDialog.class.getName());
    }

    private void gotoChat() {
        // Opens a one-to-one chat. The chat type is passed as the text of EMMessage.ChatType.Chat,
        // and the display name goes in as the title.
        Bundle bundle = new Bundle();
        bundle.putString("userId", "" + myName);
        bundle.putString("chatType", "" + EMMessage.ChatType.Chat);   //带来的参数
        bundle.putBoolean("isShowTitle", true);   //带来的参数
        bundle.putString("userTitle", "" + MyUsername);   //带来的参数
        bundle.putString("myName", "" + myName);   //带来的参数
        startActivity(ChatActivity.class, bundle);
    }

    private void ShowAlbumLook() {
        // Only changes visibility. The grid data was already set in getUserDetails, and no server
        // call is made.
        AppUtils.setMyViewIsVisibity(noLookImg);
        AppUtils.setMyViewIsVisibity(noLookImg1);
        AppUtils.setMyViewIsGone(userDetailsZhifuLayout);
        AppUtils.setMyViewIsVisibity(userDetailsPicRv);
    }

    @Override
    protected void onDestroy() {
        // Glide's memory cache is cleared when the screen is destroyed.
        super.onDestroy();
        Glide.get(mContext).clearMemory();
        if (mHandler != null) {
            // Drops any queued payment messages so that payLook cannot run and open dialogs after
            // the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
