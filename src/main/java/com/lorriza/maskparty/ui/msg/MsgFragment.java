/*
 * Shows the message screen: five notification rows with unread badges, a pair of tabs that switch
 * between those rows (mysgf == 0) and a chat conversation list (mysgf == 1), a
 * notification-permission banner and a banner ad. initView starts four things: the ad load, the ad
 * on/off check, the unread-count request and the contact sync started with isdh true. The sync's
 * reply adds the conversation list fragment and then picks the starting tab through showMsgsg.
 * After that, tab clicks, onHiddenChanged, the uppMsgInfo event and the public getMyResult refresh
 * the counts, the conversation view or both, depending on mysgf. Tapping a conversation opens
 * ChatActivity, first fetching the peer's profile when no cached nickname exists, while ifClisk
 * blocks further taps until that finishes.
 */
package com.lorriza.maskparty.ui.msg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseFragment;
import com.lorriza.maskparty.entity.AdKgEntity;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.HxUserListEntity;
import com.lorriza.maskparty.entity.MsgMainNumEntity;
import com.lorriza.maskparty.entity.UserInfoByPhoneEntity;
import com.lorriza.maskparty.hx.DemoHelper;
import com.lorriza.maskparty.hx.db.UserDao;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.ad.AdUtils;
import com.lorriza.maskparty.ui.ad.DislikeDialog;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The host activity must implement MyListener, because onAttach casts it. The requests here are
 * bound with bindToLife, so their callbacks are tied to this fragment's lifecycle.
 */
public class MsgFragment extends BaseFragment {

    @BindView(R.id.unified_head_title_tx)
    TextView titleView;//标题
    /**
     * Child manager that places the conversation list into the msg_fragment container. initView
     * assigns it before the contact request starts, so getHxInItVal, which runs from that
     * request's callback, finds it set.
     */
    private FragmentManager fragmentManager;
    /**
     * Stays null until getHxInItVal runs after the first contact request replies. That is why
     * isNoMsgInfo, getMyResult and the contact callback each check for null before calling
     * refresh.
     */
    private EaseConversationListFragment easeConversationListFragment;//会话列表fragment
    /**
     * Tap guard for the conversation list. A tap sets it false, and it goes back to true either
     * directly when a cached nickname exists or in either callback of getInfoByPhones, so a second
     * tap during the profile request is ignored.
     */
    private boolean ifClisk = true;
    /**
     * Host activity, cast in onAttach. onHiddenChanged calls sendContent("1") on it each time the
     * fragment becomes visible.
     */
    private MyListener listener;
    /**
     * isNoMsgInfo and the uppMsgInfo handler read this to decide whether the chat view may be
     * shown. It is written by the two radio buttons, showMsgsg and onHiddenChanged.
     */
    public int mysgf = 1;//=0为系统消息，=1为环信会话页面
   /////////////////////////////广告开始//////////////////////////////
    private boolean mHasShowDownloadActive = false;
    @BindView(R.id.express_banner_container)
    FrameLayout mExpressContainer;  //广告布局
    private TTAdNative mTTAdNative;  //创建AdNative对象
    /**
     * Set just before render() in onNativeExpressAdLoad, and the two render callbacks log the
     * elapsed milliseconds. For example, a start at 1000 and a success at 1350 logs "render
     * suc:350".
     */
    private long startTime = 0;  //开始渲染广告的时间（用于统计时长）
    /**
     * Holds only the first ad of a load. onDestroy uses this reference to release it.
     */
    private TTNativeExpressAd mTTAd;   //对获取到的广告对象的引用
 /////////////////////////////广告结束//////////////////////////////
    @BindView(R.id.msg_fg_radio1)
    RadioButton msgRadio1;//聊天
    @BindView(R.id.msg_fg_radio2)
    RadioButton msgRadio2;//通知
    @BindView(R.id.msg_fg_liaotian_layout)
    LinearLayout liaotianMsglayout;//聊天的布局
    @BindView(R.id.msg_fg_layout_xt_msg)
    LinearLayout xitongMsglayout;//系统消息的布局
@BindView(R.id.msg_fragment)
FrameLayout msgFg;
@BindView(R.id.msg_fg_qu_relayout)
RelativeLayout msgFgQuRelayout;//权限开启布局
@BindView(R.id.msg_fg_qu_close_tv)
ImageView msgFgQuCloseTv;//权限关闭按钮
@BindView(R.id.msg_fg_qu_kaiqi_tv)
TextView msgFgQuKaiqiTv;//权限打开按钮

@BindView(R.id.msg_no_info_relayout)
RelativeLayout msgNoInfoRelayout;//没有信息的布局

//系统消息信息
@BindView(R.id.msg_top_relayout1)
RelativeLayout msgTopRelayout1;
@BindView(R.id.msg_top_relayout1_tv1)
TextView msgTopRelayout1Tv1;
    @BindView(R.id.msg_top_relayout1_tv2)
    TextView msgTopRelayout1Tv2;
    @BindView(R.id.msg_top_relayout2)
    RelativeLayout msgTopRelayout2;
    @BindView(R.id.msg_top_relayout2_tv1)
    TextView msgTopRelayout2Tv1;
    @BindView(R.id.msg_top_relayout2_tv2)
    TextView msgTopRelayout2Tv2;
    @BindView(R.id.msg_top_relayout3)
    RelativeLayout msgTopRelayout3;
    @BindView(R.id.msg_top_relayout3_tv1)
    TextView msgTopRelayout3Tv1;
    @BindView(R.id.msg_top_relayout3_tv2)
    TextView msgTopRelayout3Tv2;
    @BindView(R.id.msg_top_relayout4)
    RelativeLayout msgTopRelayout4;
    @BindView(R.id.msg_top_relayout4_tv1)
    TextView msgTopRelayout4Tv1;
    @BindView(R.id.msg_top_relayout4_tv2)
    TextView msgTopRelayout4Tv2;
    @BindView(R.id.msg_top_relayout5)
    RelativeLayout msgTopRelayout5;
    @BindView(R.id.msg_top_relayout5_tv1)
    TextView msgTopRelayout5Tv1;
    @BindView(R.id.msg_top_relayout5_tv2)
    TextView msgTopRelayout5Tv2;

/**
 * Red-dot badges for the five rows, in the same order as msgTopRelayout1 to 5. getMsgHdInfo shows
 * a badge when its row's status is 1 and caps the text at "99+".
 */
@BindView(R.id.msg_fg_hongdian_img1)
TextView hImg1;
    @BindView(R.id.msg_fg_hongdian_img2)
    TextView hImg2;
    @BindView(R.id.msg_fg_hongdian_img3)
    TextView hImg3;
    @BindView(R.id.msg_fg_hongdian_img4)
    TextView hImg4;
    @BindView(R.id.msg_fg_hongdian_img5)
    TextView hImg5;

/**
 * Total unread badge, filled from unread_total_count. When the count is zero or below, it is
 * hidden through setMyViewIsInVisibity rather than the gone helper used for the row badges.
 */
@BindView(R.id.my_msg_weidu_count_tv)
TextView msgWeiDuCountTv;





    /**
     * Sets a white status bar with dark icons and text, so the status bar content stays readable
     * against the white color.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)//修改颜色
                .statusBarDarkFont(true)//修改字体颜色
                .init();
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.msg_fg_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        titleView.setText("消息");
        // The ad loader must exist before loadExpressAd below, which calls loadBannerExpressAd on
        // it.
        mTTAdNative = AdUtils.initAdInfo(getActivity());
        // The permission banner appears only when notifications are off and IS_NOTICE_MSG has no
        // stored value. Both banner buttons store "1", so once either is tapped the banner stays
        // hidden on later openings.
        if(!AppUtils.isMyNotificationEnabled(mContext)){

            if(TextUtils.isEmpty(""+SharedPrefsUtils.getValue("IS_NOTICE_MSG"))){
                AppUtils.setMyViewIsVisibity(msgFgQuRelayout);
            }else{
                AppUtils.setMyViewIsGone(msgFgQuRelayout);
            }
        }else{
            AppUtils.setMyViewIsGone(msgFgQuRelayout);
        }
        // Requests a 600x120 express banner. Whether the container is visible is decided
        // separately by getAdCheck, whose reply may arrive before or after the ad.
        loadExpressAd(AdUtils.BannerVideoId, 600, 120); //加载广告
        // Must be assigned before getMyHxUserList below, whose callback calls getHxInItVal and
        // uses this manager.
        fragmentManager = getChildFragmentManager();
        getAdCheck();
        getMsgHdInfo();
        // true is passed as isdh. Only this call adds the conversation list fragment, once its
        // request succeeds or fails. Later calls pass false and just refresh the list.
        getMyHxUserList(true);
    }
    /**
     * Called only from getMyHxUserList when isdh is true, so the list fragment is added once per
     * initView. A second call would add another fragment into the same container.
     */
    private void getHxInItVal(){
        easeConversationListFragment = new EaseConversationListFragment();
        fragmentManager.beginTransaction().add(R.id.msg_fragment, easeConversationListFragment).commit();
        // The listener treats the conversation id as the peer's user name. For the profile lookup,
        // it is also the mobile number sent to the server.
        easeConversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                String username = conversation.conversationId();
                if (ifClisk==true){
                    ifClisk =false;
                    EaseUser user = DemoHelper.getInstance().getUserInfo(username);
                    // A user with no cached entry or an empty nickname triggers the server lookup,
                    // which opens the chat itself and resets ifClisk. Otherwise the chat opens
                    // right away.
                    if(user==null||TextUtils.isEmpty(user.getNickname())) {
                        //与后台服务器交互，获取对方的用户信息昵称，头像等
                        getInfoByPhones(username);
                    }else {
                        ifClisk = true;
                        String name = user.getNickname();
                        // Uses the same five extras that getInfoByPhones builds; userId and myName
                        // both carry the conversation id.
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", ""+username);//对方id
                        bundle.putString("chatType", ""+EMMessage.ChatType.Chat);//聊天类型
                        bundle.putBoolean("isShowTitle",true);//是否显示标题栏
                        bundle.putString("userTitle", ""+name);//如果chatType=chat，这个用户 的名字
                        bundle.putString("myName", ""+username);
                        startActivity(ChatActivity.class,bundle);

                    }
                }
            }
        });
        // Runs after the fragment is added, so isNoMsgInfo inside showMsgsg refreshes the new list
        // instead of skipping a null reference.
        showMsgsg();//显示消息内容的fragment，1=环信会话页面，0=系统消息页面
    }

    /**
     * When the fragment becomes visible, it notifies the host through listener, reapplies the
     * current tab, and refetches the unread counts and the ad switch. Nothing runs when it is
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.logd("wwwwww   :"+hidden);
        if(!hidden){
            listener.sendContent("1");
            // System tab: hide the chat and empty views and show the five notification rows.
            if(mysgf==0){
                mysgf = 0;
                msgRadio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                msgRadio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                msgRadio2.setChecked(true);
                AppUtils.setMyViewIsGone(liaotianMsglayout);
                AppUtils.setMyViewIsGone(msgNoInfoRelayout);
                AppUtils.setMyViewIsVisibity(xitongMsglayout);
                getMsgHdInfo();
            }else{
                // Chat tab: isNoMsgInfo then picks between the conversation list and the empty
                // view.
                msgRadio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                msgRadio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                msgRadio1.setChecked(true);
                mysgf = 1;
                getMsgHdInfo();
                isNoMsgInfo();
            }
            getAdCheck();
        }

    }
    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);

        // Handles only the uppMsgInfo code; other codes fall through without effect. The code is
        // turned into a string first, so the switch compares text whatever type getCode returns.
        switch (""+event.getCode()){
            case "uppMsgInfo":
                // The data must be a non-null String. "1" refreshes the counts and, in chat mode,
                // the conversation view; "99" refreshes only the counts; any other value does
                // nothing.
                String msg = (String) event.getData();
                if(msg.equals("1")){
                    LogUtils.logd("消息更新返回1");
                    getMsgHdInfo();
                    if(mysgf==1){
                        isNoMsgInfo();
                    }
                }else if("99".equals(msg)){
                    LogUtils.logd("消息更新返回99");
                    getMsgHdInfo();
                }

                break;


        }

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Picks the starting tab. A stored MY_PUSH_STATUS of "isShowMsgNotic" opens the system tab and
     * is cleared at once, so only the first call after it was stored lands there; every other
     * value opens the chat tab.
     */
    private void showMsgsg() {
        LogUtils.logd("qqqqqq12    :"+SharedPrefsUtils.getValue("MY_PUSH_STATUS"));
        if("isShowMsgNotic".equals(""+SharedPrefsUtils.getValue("MY_PUSH_STATUS"))){
            SharedPrefsUtils.putValue("MY_PUSH_STATUS","");
            mysgf = 0;
            msgRadio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            msgRadio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            msgRadio2.setChecked(true);
            AppUtils.setMyViewIsGone(liaotianMsglayout);
            AppUtils.setMyViewIsGone(msgNoInfoRelayout);
            AppUtils.setMyViewIsVisibity(xitongMsglayout);
            getMsgHdInfo();
        }else {
            msgRadio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            msgRadio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            msgRadio1.setChecked(true);
            mysgf = 1;
            isNoMsgInfo();
        }
    }

    //根据电话号码，获取新朋友的信息。
    private void getInfoByPhones(String username) {
        // Looks up the peer by sending the conversation id as mobile. Both success and error open
        // the chat; after a failed lookup the chat still opens, but under the generic title "聊天".
        TreeMap<String, String> paramsMaps = new TreeMap<>();
        paramsMaps.put("mobile", ""+username);
        Api.getDefault(1)
                .requestUserInfoByPhone(
                        Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30"), paramsMaps)
                .compose(RxSchedulers.<UserInfoByPhoneEntity>io_main())
                .subscribe(new MyRxSubscriber<UserInfoByPhoneEntity>(mContext,"",true) {
                    @Override
                    protected void _onNext(UserInfoByPhoneEntity t) {
                        // Reset first, so the list accepts taps again even when the response
                        // carries no data and no chat opens.
                        ifClisk = true;
                        if(t!=null){
                            UserInfoByPhoneEntity.DataBean userInfo = t.getData();
                            if(userInfo!=null){
                                // The user is built with the server id, but it is stored in the
                                // in-memory contact map under the conversation id. It is also
                                // saved to the local database through UserDao as a one-item list.
                                EaseUser user = new EaseUser(""+t.getData().getId());
                                user.setAvatar(""+userInfo.getAvatar());
                                user.setSex(""+userInfo.getGender());
                                user.setUserId(""+userInfo.getId());
                                if(!TextUtils.isEmpty(userInfo.getUsername())){
                                    user.setNickname(""+userInfo.getUsername());
                                }else {
                                    // A single space is not empty to TextUtils.isEmpty, so if
                                    // getUserInfo later returns this user, the click listener's
                                    // nickname check passes and no new lookup is made.
                                    user.setNickname(" ");
                                }
                                Map<String, EaseUser> localUsers = DemoHelper.getInstance().getContactList();
                                localUsers.put(username, user);

                                UserDao dao = new UserDao(MyAppliaction.getAppContext());
                                List<EaseUser> easeUsers  = new ArrayList<EaseUser>();
                                easeUsers.add(user);
                                dao.saveContactList(easeUsers);

                                // The chat title falls back to "聊天" when the server name is empty,
                                // while the stored nickname falls back to a space.
                                String name = "聊天";
                                if(!TextUtils.isEmpty(userInfo.getUsername())){
                                    name = ""+userInfo.getUsername();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("userId", ""+username);//对方id
                                bundle.putString("chatType", ""+EMMessage.ChatType.Chat);//聊天类型
                                bundle.putBoolean("isShowTitle",true);//是否显示标题栏
                                bundle.putString("userTitle", ""+name);//如果chatType=chat，这个用户 的名字
                                bundle.putString("myName", ""+username);

                                startActivity(ChatActivity.class,bundle);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.logd("huanxin:"+message);
                        ifClisk = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", ""+username);//对方id
                        bundle.putString("chatType", ""+EMMessage.ChatType.Chat);//聊天类型
                        bundle.putBoolean("isShowTitle",true);//是否显示标题栏
                        bundle.putString("userTitle", "聊天");//如果chatType=chat，这个用户 的名字
                        bundle.putString("myName", ""+username);

                        startActivity(ChatActivity.class,bundle);
                    }
                });


    }


    private void isNoMsgInfo() {
        // The chat list is shown only when at least one conversation exists and mysgf is 1. Each
        // caller in this class sets or checks mysgf == 1 first, so in practice the else branch
        // means there are no conversations and shows the empty view.
        Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
        LogUtils.logd("会话大小："+map.size()+"     状态："+mysgf);
        if(map!=null&&map.size()>0&&mysgf==1){//有消息
            AppUtils.setMyViewIsGone(xitongMsglayout);
            AppUtils.setMyViewIsGone(msgNoInfoRelayout);
            AppUtils.setMyViewIsVisibity(liaotianMsglayout);
            if(easeConversationListFragment!=null){
                // The list is refreshed now from local data, and again when the contact sync below
                // returns, so names and avatars updated by the sync appear.
                easeConversationListFragment.refresh();
            }
            getMyHxUserList(false);
        }else {//没有消息
            AppUtils.setMyViewIsGone(xitongMsglayout);
            AppUtils.setMyViewIsVisibity(msgNoInfoRelayout);
            AppUtils.setMyViewIsGone(liaotianMsglayout);
        }
    }

    /**
     * Public refresh that always refreshes an existing list, and in chat mode also re-syncs
     * contacts and re-evaluates the empty view. Unread counts are not refetched here.
     */
    public void getMyResult() {
        if(easeConversationListFragment!=null){
            easeConversationListFragment.refresh();
        }
        if(mysgf==1){
            getMyHxUserList(false);
            isNoMsgInfo();
        }

    }

    @OnClick({R.id.msg_top_relayout1, R.id.msg_top_relayout2, R.id.msg_top_relayout3, R.id.msg_top_relayout4,
            R.id.msg_top_relayout5, R.id.msg_fg_qu_close_tv, R.id.msg_fg_qu_kaiqi_tv, R.id.msg_fg_radio1,
            R.id.msg_fg_radio2})
    public void onViewClicked(View view) {
        // Rows 1 to 5 each open their own activity. The banner buttons and radio buttons are
        // handled in the same switch.
        switch (view.getId()) {
            case R.id.msg_top_relayout1:
                startActivity(SystemMsgActivity.class);
                break;
            case R.id.msg_top_relayout2:
                startActivity(SquareDynamicActivity.class);
                break;
            case R.id.msg_top_relayout3:
                startActivity(DzOrPlActivity.class);
                break;
            case R.id.msg_top_relayout4:
                startActivity(XdNoticActivity.class);
                break;
            case R.id.msg_top_relayout5:
                startActivity(WalletMsgActivity.class);
                break;
            // Closing and opening both store IS_NOTICE_MSG, so initView keeps the banner hidden
            // later. Only the open button also calls gotoMySet.
            case R.id.msg_fg_qu_close_tv:
                SharedPrefsUtils.putValue("IS_NOTICE_MSG","1");
                AppUtils.setMyViewIsGone(msgFgQuRelayout);
                break;
            case R.id.msg_fg_qu_kaiqi_tv:
                SharedPrefsUtils.putValue("IS_NOTICE_MSG","1");
                AppUtils.setMyViewIsGone(msgFgQuRelayout);
                AppUtils.gotoMySet(mContext);
                break;
            // The selected tab gets 20sp text and the other gets 16sp. The same sizing is repeated
            // in showMsgsg and onHiddenChanged, so a change here needs matching changes there.
            case R.id.msg_fg_radio1:
                mysgf = 1;
                msgRadio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                msgRadio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                msgRadio1.setChecked(true);
                isNoMsgInfo();

                break;
            // Unlike the chat tab, the system tab refetches the unread counts on every click.
            case R.id.msg_fg_radio2:
                mysgf = 0;
                msgRadio1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                msgRadio2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                msgRadio2.setChecked(true);
                AppUtils.setMyViewIsGone(liaotianMsglayout);
                AppUtils.setMyViewIsGone(msgNoInfoRelayout);
                AppUtils.setMyViewIsVisibity(xitongMsglayout);
                getMsgHdInfo();

                break;
        }
    }
    //获取环信好友列表
    private void getMyHxUserList(boolean isdh) {
        // Resumes any Glide requests paused on this context before the contact data is reloaded.
        Glide.with(mContext).resumeRequests();
        // Sends the stored hx_user_name30 as username. isdh is also passed as the subscriber's
        // third argument, the slot that getInfoByPhones fills with true.
        String name = SharedPrefsUtils.getValue("hx_user_name30");
        TreeMap<String, String> paramsMaps = new TreeMap<>();
        paramsMaps.put("username",""+name);
        LogUtils.logd("环信好友："+paramsMaps);
        Api.getDefault(1)
                .requestHxUserList(
                        Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"), paramsMaps)
                .compose(RxSchedulers.<HxUserListEntity>io_main())
                .compose(this.<HxUserListEntity>bindToLife())
                .subscribe(new MyRxSubscriber<HxUserListEntity>(mContext,"",isdh) {
                    @Override
                    protected void _onNext(HxUserListEntity t) {
                        if(t!=null){
                            List<HxUserListEntity.DataBean> dataBeans = t.getData();
                            if(dataBeans!=null&&dataBeans.size()>0){
                                List<EaseUser> easeUsers  = new ArrayList<EaseUser>();
                                // Each entry becomes an EaseUser keyed by its id in the in-memory
                                // contact map. All of them are collected and written to UserDao in
                                // a single saveContactList call after the loop.
                                for (int i = 0; i <dataBeans.size() ; i++) {
                                    HxUserListEntity.DataBean hxUserBean = dataBeans.get(i);
                                    EaseUser user = new EaseUser(""+hxUserBean.getId());
                                    user.setAvatar(""+hxUserBean.getAvatar());
                                    user.setSex(""+hxUserBean.getGender());
                                    user.setUserId(""+hxUserBean.getId());
                                    // A null or empty username takes the " " fallback.
                                    if(hxUserBean.getUsername()!=null&&!TextUtils.isEmpty(""+hxUserBean.getUsername())){
                                        user.setNickname(""+hxUserBean.getUsername());
                                    }else {
                                        user.setNickname(" ");
                                    }

                                    Map<String, EaseUser> localUsers = DemoHelper.getInstance().getContactList();
                                    localUsers.put(""+hxUserBean.getId(), user);

                                    easeUsers.add(user);
                                }
                                UserDao dao = new UserDao(MyAppliaction.mContext);
                                dao.saveContactList(easeUsers);
                                // Marks the contacts as synced and notifies the sync listeners
                                // only when the list had entries; a null or empty list skips both.
                                DemoHelper.getInstance().getModel().setContactSynced(true);
                                DemoHelper.getInstance().notifyContactsSyncListener(true);
                            }

                            // Reached for any non-null response, even an empty list. The first
                            // load adds the fragment, and later loads refresh it.
                            if(isdh){
                                getHxInItVal();
                            }else{
                                if(easeConversationListFragment!=null){
                                    easeConversationListFragment.refresh();
                                }
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // On the first load, an error still adds the list fragment, so the screen
                        // is not left without it. Later errors change nothing.
                        if(isdh){
                            getHxInItVal();
                        }
                    }
                });

    }
     //获取消息通知
    private void getMsgHdInfo() {
        // Sends no parameters besides the token argument. Code 200 updates the rows, 408 handles a
        // banned account, and any other code leaves the rows as they were.
        TreeMap<String, String> paramsMaps = new TreeMap<>();
        Api.getDefault(1)
                .requestMsgMainShow(
                        Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"), paramsMaps)
                .compose(RxSchedulers.<MsgMainNumEntity>io_main())
                .compose(this.<MsgMainNumEntity>bindToLife())
                .subscribe(new MyRxSubscriber<MsgMainNumEntity>(mContext,"",false) {
                    @Override
                    protected void _onNext(MsgMainNumEntity t) {

                        if(t!=null){
                            if(t.getCode()==200){
                                MsgMainNumEntity.DataBean dataBean = t.getData();
                                //系统、动态、评论、关注、钱包
                                MsgMainNumEntity.DataBean.SystemBean systemBean = dataBean.getSystem();
                                if(systemBean!=null){
                                    // Each of the five rows follows this pattern. Empty content
                                    // keeps the previous text; the time is converted to a string
                                    // and cleared only when that string is empty.
                                    String s1  = systemBean.getContent();
                                    if(!TextUtils.isEmpty(s1)){
                                        msgTopRelayout1Tv1.setText(""+s1);
                                    }
                                    String s2 = systemBean.getCreated_at()+"";
                                    if(!TextUtils.isEmpty(s2)){
                                        msgTopRelayout1Tv2.setText(""+s2);
                                    }else {
                                        msgTopRelayout1Tv2.setText("");
                                    }

                                    // Status 1 shows the badge with the unread count, so 7 shows
                                    // "7" and 150 shows "99+". Any other status hides the badge.
                                    if(systemBean.getStatus()==1){//显示未读信息
                                        AppUtils.setMyViewIsVisibity(hImg1);
                                        if(systemBean.getUnread_count()>99){
                                            hImg1.setText("99+");
                                        }else {
                                            hImg1.setText(""+systemBean.getUnread_count());
                                        }
                                    }else {
                                        AppUtils.setMyViewIsGone(hImg1);
                                    }
                                }



                                // Second row, same pattern as the first, writing into
                                // msgTopRelayout2 and hImg2. The comment, follow and wallet blocks
                                // below repeat it for rows 3, 4 and 5.
                                MsgMainNumEntity.DataBean.ActivityBean activityBean = dataBean.getActivity();
                                if(activityBean!=null){
                                    String s1  = activityBean.getContent();
                                    if(!TextUtils.isEmpty(s1)){
                                        msgTopRelayout2Tv1.setText(""+s1);
                                    }
                                    String s2 = activityBean.getCreated_at()+"";
                                    if(!TextUtils.isEmpty(s2)){
                                        msgTopRelayout2Tv2.setText(""+s2);
                                    }else {
                                        msgTopRelayout2Tv2.setText("");
                                    }
                                    if(activityBean.getStatus()==1){//显示未读信息
                                        AppUtils.setMyViewIsVisibity(hImg2);
                                        if(activityBean.getUnread_count()>99){
                                            hImg2.setText("99+");
                                        }else {
                                            hImg2.setText(""+activityBean.getUnread_count());
                                        }
                                    }else {
                                        AppUtils.setMyViewIsGone(hImg2);
                                    }
                                }
                                MsgMainNumEntity.DataBean.CommentBean commentBean = dataBean.getComment();
                                if(commentBean!=null){
                                    String s1  = commentBean.getContent();
                                    if(!TextUtils.isEmpty(s1)){
                                        msgTopRelayout3Tv1.setText(""+s1);
                                    }
                                    String s2 = commentBean.getCreated_at()+"";
                                    if(!TextUtils.isEmpty(s2)){
                                        msgTopRelayout3Tv2.setText(""+s2);
                                    }else {
                                        msgTopRelayout3Tv2.setText("");
                                    }
                                    if(commentBean.getStatus()==1){//显示未读信息
                                        AppUtils.setMyViewIsVisibity(hImg3);
                                        if(commentBean.getUnread_count()>99){
                                            hImg3.setText("99+");
                                        }else {
                                            hImg3.setText(""+commentBean.getUnread_count());
                                        }
                                    }else {
                                        AppUtils.setMyViewIsGone(hImg3);
                                    }
                                }

                                MsgMainNumEntity.DataBean.FollowBean  followBean = dataBean.getFollow();
                                if(followBean!=null){
                                    String s1  = followBean.getContent();
                                    if(!TextUtils.isEmpty(s1)){
                                        msgTopRelayout4Tv1.setText(""+s1);
                                    }
                                    String s2 = followBean.getCreated_at()+"";
                                    if(!TextUtils.isEmpty(s2)){
                                        msgTopRelayout4Tv2.setText(""+s2);
                                    }else {
                                        msgTopRelayout4Tv2.setText("");
                                    }
                                    if(followBean.getStatus()==1){//显示未读信息
                                        AppUtils.setMyViewIsVisibity(hImg4);
                                        if(followBean.getUnread_count()>99){
                                            hImg4.setText("99+");
                                        }else {
                                            hImg4.setText(""+followBean.getUnread_count());
                                        }
                                    }else {
                                        AppUtils.setMyViewIsGone(hImg4);
                                    }
                                }

                                MsgMainNumEntity.DataBean.WalletBean walletBean = dataBean.getWallet();
                                if(walletBean!=null){
                                    String s1  = walletBean.getContent();
                                    if(!TextUtils.isEmpty(s1)){
                                        msgTopRelayout5Tv1.setText(""+s1);
                                    }
                                    String s2 = walletBean.getCreated_at()+"";
                                    if(!TextUtils.isEmpty(s2)){
                                        msgTopRelayout5Tv2.setText(""+s2);
                                    }else {
                                        msgTopRelayout5Tv2.setText("");
                                    }

                                    if(walletBean.getStatus()==1){//显示未读信息
                                        AppUtils.setMyViewIsVisibity(hImg5);
                                        if(walletBean.getUnread_count()>99){
                                            hImg5.setText("99+");
                                        }else {
                                            hImg5.setText(""+walletBean.getUnread_count());
                                        }
                                    }else {
                                        AppUtils.setMyViewIsGone(hImg5);
                                    }
                                }

                                // The total badge uses the same cap: 0 hides it, 42 shows "42" and
                                // 100 shows "99+".
                                int allcount = dataBean.getUnread_total_count();
                                if(allcount>0){
                                    AppUtils.setMyViewIsVisibity(msgWeiDuCountTv);
                                    if(allcount>99){
                                        msgWeiDuCountTv.setText("99+");
                                    }else{
                                        msgWeiDuCountTv.setText(""+allcount);
                                    }
                                }else {
                                    AppUtils.setMyViewIsInVisibity(msgWeiDuCountTv);
                                }
                            }else if(t!=null&&t.getCode()==408) {
                                showShortToast("您的账号异常，已封禁。");
                                setUserStatusByt("0");
                            }
                        }

                    }

                    // Errors are ignored, so rows and badges keep their last values.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MyListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = (MyListener) getActivity();
    }

    /**
     * Callback to the host. The only call in this class sends "1" when the fragment becomes
     * visible.
     */
    public interface MyListener{
        void sendContent(String msg);
    }

/////////////////////////////////////////////广告//////////////////////////////////////////////////

    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        //移除所有布局
        mExpressContainer.removeAllViews();
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot mAdSlot = null;
        // Requests up to three banner ads, but onNativeExpressAdLoad keeps only the first.
        mAdSlot = new AdSlot.Builder()
                .setCodeId(codeId)  //广告代码位 id
                .setSupportDeepLink(true)  //是否直接打开广告物料应用
                .setAdCount(3)  //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)  //期望模板广告view的size
                .build();
        //调用模板广告加载监听
        mTTAdNative.loadBannerExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logd("load error : " + code + ", " + message);
                // A load error leaves the container empty.
                mExpressContainer.removeAllViews();
            }

            @Override //广告获取成功
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns with the container still empty from the clearing at the
                // start of loadExpressAd.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Stored in mTTAd so onDestroy can destroy it. Listeners are bound before render()
                // so the render callbacks are received.
                mTTAd = ads.get(0);
                //设置广告轮播时间为30S
                mTTAd.setSlideIntervalTime(30*1000);
                //调用工具类进行广告绑定监听的绑定
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                //广告渲染
                mTTAd.render();
            }
        });

    }
    //工具方法,进行广告生命周期的监听
    private void bindAdListener(TTNativeExpressAd ad) {
        // Render success is the only place the ad view enters the container. A render failure only
        // logs, which leaves the container empty.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {//广告交互监听
            @Override
            public void onAdClicked(View view, int type) {//广告被点击
                LogUtils.logd("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {//广告展示
                LogUtils.logd("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {//错误处理
                LogUtils.logd("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.logd(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {//渲染成功，填充到布局中
                LogUtils.logd("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                LogUtils.logd("渲染成功");
                // Clearing first keeps at most one ad view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //调用工具方法,进行dislike事件的回调绑定
        bindDislike(ad, false);
        // Only download-type ads get a download listener; all others return here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }//只有下载类型才监听下载状态
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {//点击开始下载
                LogUtils.logd("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {//广告下载中
                // Logs the downloading state once per fragment instance, because nothing resets
                // the flag.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.logd("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {//下载暂停
                LogUtils.logd("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {//下载失败
                LogUtils.logd("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {//安装成功
                LogUtils.logd("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {//下载完成
                LogUtils.logd("点击安装");
            }
        });
    }
    // 工具方法,设置自定义的dislike弹窗
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom style shows the ad's filter words in a DislikeDialog, and returns with no
        // dislike handling at all when there are none. bindAdListener passes false, so the default
        // callback below is the one that runs.
        if (customStyle) {//使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words==null || words.isEmpty()){
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {//选择某个，让该广告消失
                    //点击弹窗中的一个选项后，移除当前广告
                    LogUtils.logd("点击 " + filterWord.getName());
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {//设置监听
            @Override
            public void onSelected(int position, String value) {
                // Choosing any reason removes the ad from the container; cancelling leaves it in
                // place.
                LogUtils.logd("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {//点击取消
                LogUtils.logd("点击取消 ");
            }
        });
    }

    // 释放广告资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad kept by the last load. mTTAd is null when no ad arrived.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * 判断广告是否开关。
     */
    private void getAdCheck() {

        // Ad switch request. With code 200, the banner flag shows or hides the ad container; the
        // ad load in initView does not wait for this switch.
        TreeMap<String, String> paramsMaps = new TreeMap<>();

        LogUtils.logd("广告开关");
        Api.getDefault(1)
                .requestAdCheck(
                        Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"), paramsMaps)
                .compose(RxSchedulers.<AdKgEntity>io_main())
                .compose(this.<AdKgEntity>bindToLife())
                .subscribe(new MyRxSubscriber<AdKgEntity>(mContext,"加载中",false) {
                    @Override
                    protected void _onNext(AdKgEntity t) {
                        if(t!=null&&t.getCode()==200){

                            if(t.getData().isBanner()){
                                AppUtils.setMyViewIsVisibity(mExpressContainer);
                            }else {
                                AppUtils.setMyViewIsGone(mExpressContainer);
                            }
                               boolean isExcitation = t.getData().isExcitation();//激励
                               boolean isInfo = t.getData().isInfo();//插屏

                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}
