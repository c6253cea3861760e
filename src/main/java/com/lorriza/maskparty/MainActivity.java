/*
 * Runs the app's main screen: a four-tab bottom bar swaps MainFragment, MsgFragment,
 * SquareFragment and MineFragment inside one container, creating each fragment on first use and
 * then hiding and showing it. At startup it logs into the Hyphenate chat client with stored
 * credentials, reports the push registration id and the online status to the server, syncs the
 * friend list into the chat contact cache and database, checks for an app update through XUpdate,
 * and asks the server for up to three local alarm notifications. Chat SDK callbacks arrive off the
 * UI path, so they post Message objects to mHandler, keyed by arg1, and the handler updates the
 * unread badge, refreshes the message tab, looks up unknown senders or shows a forced-offline
 * dialog. The message listener is attached in onResume and removed in onPause, and the connection
 * listener lives from initData to onDestroy.
 */
package com.lorriza.maskparty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.ChannelUtil;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.HxUserListEntity;
import com.lorriza.maskparty.entity.LoginInEntity;
import com.lorriza.maskparty.entity.MineEntity;
import com.lorriza.maskparty.entity.UppApkEntity;
import com.lorriza.maskparty.entity.UserInfoByPhoneEntity;
import com.lorriza.maskparty.hx.CallReceiver;
import com.lorriza.maskparty.hx.DemoHelper;
import com.lorriza.maskparty.hx.db.UserDao;
import com.lorriza.maskparty.push.lock.NotificationUtil;
import com.lorriza.maskparty.push.lock.NotifyObject;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.ReleaseEventActivity;
import com.lorriza.maskparty.ui.main.MainFragment;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.MineFragment;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.ui.msg.MsgFragment;
import com.lorriza.maskparty.ui.square.SquareFragment;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.tool.GsonUtil;
import com.lorriza.maskparty.view.dialog.MyDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements MsgFragment.MyListener {

    /**
     * Unread-message red dot. getMsgNumber never changes it directly; it posts code 3473 to show
     * it or 3474 to hide it, and mHandler applies the change.
     */
    @BindView(R.id.main_rv_layout1_hongdian)
    TextView hdText;
    @BindView(R.id.main_two_fl_body)
    FrameLayout mainTwoFlBody;
    @BindView(R.id.main_tabbar_radio1)
    RadioButton mainTabbarRadio1;
    @BindView(R.id.main_tabbar_radio2)
    RadioButton mainTabbarRadio2;
    @BindView(R.id.main_tabbar_radio3)
    RadioButton mainTabbarRadio3;
    @BindView(R.id.main_tabbar_radio4)
    RadioButton mainTabbarRadio4;
    @BindView(R.id.act_main_two_layout)
    LinearLayout actMainTwoLayout;
    private String msgGoto = "";
    private boolean myflag = true;
    /**
     * Taken from the support fragment manager in initView before the first fragment is added;
     * mainhomeOnClick and switchContent both depend on it being set.
     */
    private FragmentManager fragmentManager;
    //首页
    private MainFragment mainFragment;
    //社区
    private SquareFragment squareFragment;
    //消息
    private MsgFragment msgFragment;
    //我的
    private MineFragment mineFragment;
    //上一个碎片界面
    private Fragment currentFragment;
    /**
     * Created lazily in registCall and reused on later calls, so the same receiver instance is
     * registered for the incoming-call broadcast action.
     */
    private CallReceiver callReceiver;
    /**
     * Registered with EMClient in initData and removed in onDestroy, so it must stay a field for
     * the removal to match the registration.
     */
    private MyConnectionListener connectionListener;
    /**
     * Sender id handed over by handler code 19632 and read at once by getFiedUnInfo; it is
     * overwritten by each new message.
     */
    private String filUsId = "";
    /**
     * Created during activity construction, so it is bound to that thread's looper, the main
     * thread here. Every sender sets arg1, not what, and the branches below match on arg1 alone.
     * Codes 3473 and 3474 come from getMsgNumber, 10028 from MyConnectionListener and 19632 from
     * the message listener.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Unread count above zero: show the badge and make the message tab reload, if it has
            // been created.
            if (message.arg1 == 3473) {
                AppUtils.setMyViewIsVisibity(hdText);
                //刷新消息界面
                if (null != msgFragment) {
                    msgFragment.getMyResult();
                }
            } else if (message.arg1 == 3474) {
                AppUtils.setMyViewIsGone(hdText);
            } else if (message.arg1 == 10028) {
                //账号监听到在另一台登陆
                showXiaXian();
            } else if (message.arg1 == 19632) {
                //查询消息发送者信息
                filUsId = (String) message.obj;
                // filUsId is set on the line above, so the lookup always uses this message's
                // sender.
                getFiedUnInfo();
            }
        }
    };
    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always counts as more than 2000 ms ago and only shows the toast.
     */
    private long mExitTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.main_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Runs the startup UI steps in order: copy the stored sex into is_select_sex, read the launch
     * intent, request permissions, put MainFragment in the container, and log into the chat client
     * if the stored flag says it is not logged in yet.
     */
    @Override
    public void initView() {
        //刷新一次
        SharedPrefsUtils.putValue("is_select_sex", "" + SharedPrefsUtils.getValue("User_Sex30"));
        Intent intent = getIntent();
        if (intent != null) {
            // Stored in the field and logged; the tab jump on resume is driven by the PUSH_STATUS2
            // preference, not by this value.
            msgGoto = intent.getStringExtra("msgGoto");
            LogUtils.logd("首页msgGoto43645：" + msgGoto);
        }
        //需要申请的权限(危险权限)
        RxPermissions rxPermissions = new RxPermissions(this);
        // The grant result is ignored because the callback body is empty, so startup goes on
        // whether or not the user allows these permissions.
        rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        });
        // Must come before mainhomeOnClick, which starts a transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        mainFragment = new MainFragment();//首页
        // The home tab is added directly rather than through switchContent. currentFragment is
        // still null here, and switchContent does nothing while it is null.
        mainhomeOnClick(mainFragment);
        //登录环信
        String hxUserName = SharedPrefsUtils.getValue("hx_user_name30");
        String hxUserPwd = SharedPrefsUtils.getValue("hx_user_pwd30");
        LogUtils.logd("环信账号：" + hxUserName);
        // The chat helper gets the stored account name before login. getMyUserInfos later replaces
        // it with the mobile number from the profile.
        DemoHelper.getInstance().setCurrentUserName(hxUserName);
        // IS_LOGIN_HX is set to true only after a successful login. While it stays true this block
        // is skipped entirely, including registCall.
        if (!SharedPrefsUtils.getValue("IS_LOGIN_HX", false)) {
            // Both values must be non-empty, so the "" + prefixes below never turn a missing value
            // into text.
            if (!TextUtils.isEmpty(hxUserName) && !TextUtils.isEmpty(hxUserPwd)) {
                EMClient.getInstance().login("" + hxUserName, "" + hxUserPwd, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        // The SDK's callback is not relied on to run on the UI thread, so groups,
                        // conversations, the login flag, profile fetch and call registration are
                        // all posted to it.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Groups and conversations are loaded into the SDK's memory right
                                // after login so that later unread counts and conversation lists
                                // see them.
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                SharedPrefsUtils.putValue("IS_LOGIN_HX", true);
                                LogUtils.logd("登录聊天服务器成功！");
                                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                                //注册通话
                                registCall();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // The failure is only logged; the flag stays false, so the next initView
                        // tries to log in again.
                        LogUtils.logd("登录聊天服务器失败！" + message);
                    }
                });
            }
        }
    }

    /**
     * Fires the server calls that follow startup: push id, online status, activation, update
     * check, own profile, friend list, connection listener and scheduled notices. Each call is
     * independent, and the requests are not chained on each other's results.
     */
    @Override
    public void initData() {
        String regId = "" + JPushInterface.getRegistrationID(mContext);
        LogUtils.logd("推送RegId：" + regId);
        LogUtils.logd("推送isPushStopped：" + JPushInterface.isPushStopped(mContext));
        // An empty registration id is neither stored nor sent to the server.
        if (!TextUtils.isEmpty(regId)) {
            SharedPrefsUtils.putValue("registration_Id30", "" + regId);
            setRegId(regId);//设置极光
        }
        //用户在线
        setUserStatus("1");
        //激活
        setOpenUser();
        //获取版本更新
        uppApkInfo();
        //更新用户资料
        getMyUserInfos();
        //获取好友信息
        getMyHxUserList();
        //环信登陆监听
        connectionListener = new MyConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);
        //本地推送提醒-1、2、3
        getNoticPush();
        // The urge notice is requested only when the stored sex is "1". The first and third
        // notices are requested for every user.
        if ("1".equals("" + SharedPrefsUtils.getValue("User_Sex30"))) {
            getNoticPush2();
        }
        getNoticPush3();
    }

    /**
     * Jumps to the message tab once after a tap on a system push. PUSH_STATUS2 is cleared before
     * switching, so later resumes do not jump again.
     */
    private void msgGoto() {
        //原生消息推送跳转
        String push_bt2 = SharedPrefsUtils.getValue("PUSH_STATUS2");
        if ("mGoto".equals(push_bt2)) {
            SharedPrefsUtils.putValue("PUSH_STATUS2", "");
            // The radio buttons are set by hand because switchContent only swaps fragments and
            // leaves the bar alone.
            mainTabbarRadio2.setChecked(true);
            mainTabbarRadio1.setChecked(false);
            mainTabbarRadio3.setChecked(false);
            mainTabbarRadio4.setChecked(false);
            // MY_PUSH_STATUS is written here for code elsewhere to read.
            SharedPrefsUtils.putValue("MY_PUSH_STATUS", "isShowMsgNotic");
            if (null == msgFragment) {
                msgFragment = new MsgFragment();
            }
            // mysgf is reset on the message fragment before it is shown; the field belongs to
            // MsgFragment.
            msgFragment.mysgf = 0;
            switchContent(msgFragment);
        }
    }

    /**
     * Runs on every return to the screen: refresh the channel info, recount unread messages,
     * attach a fresh message listener, then apply any pending push jump.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //查询渠道
        ChannelUtil.setChannidInfo(mContext);
        //获取首页未读消息
        getMsgNumber();
        //注册消息监听
        ShowMsg();
        //跳转消息界面
        msgGoto();
    }

    @Override
    protected void onPause() {
        // Pairs with ShowMsg in onResume, so the listener that this screen set in DemoHelper is
        // only active while the screen is resumed.
        super.onPause();
        //移除消息监听
        EMClient.getInstance().chatManager().removeMessageListener(DemoHelper.getInstance().messageListener);
    }

    //获取好友信息
    private void getMyHxUserList() {
        // Fetches the friend list for the stored chat account and turns each entry into an
        // EaseUser kept in memory and in the local database.
        String username = SharedPrefsUtils.getValue("hx_user_name30");
        TreeMap treeMap = new TreeMap();
        treeMap.put("username", "" + username);
        LogUtils.logd("环信好友：" + treeMap);
        Api.getDefault(1).requestHxUserList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<HxUserListEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(HxUserListEntity obj) {
                        if (null != obj) {
                            List<HxUserListEntity.DataBean> listInfo = obj.getData();
                            if (null != listInfo) {
                                //联系人对象集合
                                List<EaseUser> easeUserlist = new ArrayList<>();
                                EaseUser easeUser;
                                String hxUserName;
                                // The server id is both the contact-map key and the userId, and
                                // every field is prefixed with "" so that null values become text.
                                // Example: id 42 with an empty username gives key "42" and
                                // nickname " ".
                                for (int i = 0; i < listInfo.size(); i++) {
                                    HxUserListEntity.DataBean info = listInfo.get(i);
                                    hxUserName = "" + info.getId();
                                    String username = "" + info.getUsername();
                                    String avatar = "" + info.getAvatar();
                                    String sex = "" + info.getGender();
                                    String hxId = "" + info.getId();
                                    easeUser = new EaseUser(hxUserName);
                                    easeUser.setAvatar(avatar);
                                    easeUser.setSex(sex);
                                    easeUser.setUserId(hxId);
                                    // A single space is used as the nickname when the username is
                                    // empty, so the nickname is never empty.
                                    if (!TextUtils.isEmpty(info.getUsername())) {
                                        easeUser.setNickname(username);//名字最好放上
                                    } else {
                                        easeUser.setNickname(" ");
                                    }
                                    // The in-memory contact map is updated per entry; the database
                                    // write below is a single batch after the loop.
                                    DemoHelper.getInstance().getContactList().put(hxUserName, easeUser);
                                    easeUserlist.add(easeUser);
                                }
                                // After saving, the contacts are marked as synced and the sync
                                // listeners are notified, so chat screens can reload names and
                                // avatars.
                                UserDao userDao = new UserDao(MyAppliaction.mContext);
                                userDao.saveContactList(easeUserlist);
                                DemoHelper.getInstance().getModel().setContactSynced(true);
                                DemoHelper.getInstance().notifyContactsSyncListener(true);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //用户在线状态设置
    private void setUserStatus(String status) {
        // Sends the online status together with the last stored longitude and latitude. Each
        // coordinate is added only if it is non-empty, so the server may get the status alone.
        TreeMap treeMap = new TreeMap();
        treeMap.put("status", "" + status);
        String lng = SharedPrefsUtils.getValue("longitude");
        String lat = SharedPrefsUtils.getValue("latitude");
        if (!TextUtils.isEmpty(lng)) {
            treeMap.put("lng", "" + lng);
        }
        if (!TextUtils.isEmpty(lat)) {
            treeMap.put("lat", "" + lat);
        }
        LogUtils.logd("用户在线状态设置：" + treeMap);
        Api.getDefault(1).requestUppUserStatus(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", false) {
                    @Override
                    protected void _onNext(BaseRespose obj) {
                        if (null != obj && obj.getCode() == 200) {
                            LogUtils.logd("用户在线状态设置成功");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 跳转首页界面
     */
    public void mainhomeOnClick(Fragment fTo) {
        // Only used for the first tab at startup; it adds the fragment instead of hiding and
        // showing, and sets the four radio buttons by hand.
        mainTabbarRadio1.setChecked(true);
        mainTabbarRadio2.setChecked(false);
        mainTabbarRadio3.setChecked(false);
        mainTabbarRadio4.setChecked(false);
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Allowing state loss lets the commit go through even if the activity state has already
        // been saved.
        transaction.add(R.id.main_two_fl_body, fTo).commitAllowingStateLoss();
        // Recorded so that the first switchContent call knows which fragment to hide.
        currentFragment = fTo;
    }

    /**
     * 按钮点击事件
     *
     * @param view
     */
    @OnClick({R.id.main_tabbar_radio1, R.id.main_tabbar_radio2, R.id.main_tabbar_radio3, R.id.main_tabbar_radio4})
    public void onViewClicked(View view) {
        // Each tab creates its fragment on first tap and reuses it afterward. Tabs 2 to 4 also
        // record a click event through UmUtils before switching.
        switch (view.getId()) {
            case R.id.main_tabbar_radio1:
                if (null == mainFragment) {
                    mainFragment = new MainFragment();
                }
                switchContent(mainFragment);//跳转
                break;
            case R.id.main_tabbar_radio2:
                UmUtils.onEventClick(this, "News_switch_click");
                if (null == msgFragment) {
                    msgFragment = new MsgFragment();
                }
                switchContent(msgFragment);//跳转
                break;
            case R.id.main_tabbar_radio3:
                UmUtils.onEventClick(this, "Dynamic_list_click");
                if (null == squareFragment) {
                    squareFragment = new SquareFragment();
                }
                switchContent(squareFragment);//跳转
                break;
            case R.id.main_tabbar_radio4:
                UmUtils.onEventClick(this, "My_switch_click");
                if (null == mineFragment) {
                    mineFragment = new MineFragment();
                }
                switchContent(mineFragment);//跳转
                break;
        }
    }

    /**
     * tab界面切换
     *
     * @param fTo
     */
    public void switchContent(Fragment fTo) {
        // Does nothing when no fragment is current or the target is already shown. Example: with
        // main showing and msg never added, it hides main and adds msg; switching back then finds
        // main already added, so it hides msg and shows main.
        if (currentFragment != null && currentFragment != fTo) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fTo.isAdded()) {
                transaction.hide(currentFragment).add(R.id.main_two_fl_body, fTo).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(fTo).commitAllowingStateLoss();
            }
            // Updated only after the commit, so the next switch hides the right fragment.
            currentFragment = fTo;
        }
    }

    //极光推送
    private void setRegId(String regId) {
        // Reports the JPush registration id to the server; the reply is only logged.
        TreeMap treeMap = new TreeMap();
        treeMap.put("reg_id", "" + regId);
        LogUtils.logd("极光替换：" + treeMap);
        Api.getDefault(1).requestJgRegId(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "", false) {
                    @Override
                    protected void _onNext(BaseRespose obj) {
                        LogUtils.logd("推送接口返回：" + obj.getCode());
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are handled only when they are OK and carry data. Code 6913 goes to the mine tab
        // and 8864 to the square tab, each only if that fragment exists. Every other code is
        // ignored.
        if (null != data && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6913:
                    if (null != mineFragment) {
                        mineFragment.getMyResult(requestCode, data);
                    }
                    break;
                case 8864://评论
                    if (null != squareFragment) {
                        squareFragment.getMyResult(requestCode, data);
                    }
                    break;
            }
        }
    }

    /**
     * outState is left empty and the superclass is not called, so no fragment or view state is
     * saved. If the activity is recreated, initView builds a new MainFragment instead of restoring
     * the old fragments.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Clears pending handler messages, detaches both chat listeners and reports the user offline
     * with "0".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            //removeCallbacksAndMessages()，可以移除所有的消息(包括延迟消息)保证即使msg.what的状态值一样，也可以移除对应的消息
            mHandler.removeCallbacksAndMessages(null);
        }
        //移除页面监听
        if (null != DemoHelper.getInstance().messageListener) {
            EMClient.getInstance().chatManager().removeMessageListener(DemoHelper.getInstance().messageListener);
        }
        if (null != connectionListener) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
        LogUtils.logd("关闭app");
        setUserStatus("0");
    }

    /**
     * 我的个人信息
     */
    private void getMyUserInfos() {
        // Loads the user's own profile. The mobile number becomes both the chat nickname and the
        // current user name, and the avatar goes to the profile manager and to hx_user_Img30.
        TreeMap treeMap = new TreeMap();
        Api.getDefault(1).requestMineInfo(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<MineEntity>(mContext, "获取中", false) {
                    @Override
                    protected void _onNext(MineEntity obj) {
                        if (null != obj) {
                            if (200 == obj.getCode()) {
                                MineEntity.DataBean mineList = obj.getData();
                                String avatar = "" + mineList.getAvatar();//头像
                                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(mineList.getMobile());
                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar("" + mineList.getAvatar());
                                DemoHelper.getInstance().setCurrentUserName(mineList.getMobile());
                                // A non-empty avatar is cached under hx_user_Img30. In the other
                                // branch the sex checks change nothing, and the cache is always
                                // set to an empty string.
                                if (!TextUtils.isEmpty(avatar)) {
                                    SharedPrefsUtils.putValue("hx_user_Img30", "" + avatar);
                                } else {
                                    String sex = "" + mineList.getSex();
                                    if (!"0".equals(sex)) {
                                        if ("1".equals(sex)) {

                                        } else {

                                        }
                                    } else {

                                    }
                                    SharedPrefsUtils.putValue("hx_user_Img30", "");
                                }

                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    //获取版本更新
    private void uppApkInfo() {
        //更新APK
        String channName = ChannelUtil.getChannelName(mContext);
        String appVersionCode = AppUtils.getVersionNameInfo(mContext);
        XUpdate.newBuild(this)
                .updateUrl(Api.getHost(1) + "api/app/update?market=" + channName + "&version=" + appVersionCode + "&appid=1001")
                .updateParser(new CustomUpdateParser())
                .update();
    }

    /**
     * 解析版本更新信息
     */
    public class CustomUpdateParser implements IUpdateParser {

        /**
         * Returns null, meaning no update, unless the code is 200 and is_update is "1". Otherwise
         * it builds an update entry that cannot be ignored and installs automatically; it is
         * forced only when is_force is "1".
         */
        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            LogUtils.logd("更新返回：" + json);
            UppApkEntity uppApkEntity = GsonUtil.buildGson().fromJson(json, UppApkEntity.class);
            if (null != uppApkEntity && uppApkEntity.getCode() == 200) {
                if ("1".equals("" + uppApkEntity.getData().getIs_update())) {
                    String appForce = "" + uppApkEntity.getData().getIs_force();//是否强制更新
                    String appVersion = "" + uppApkEntity.getData().getVersion();//版本号
                    String appUrl = "" + uppApkEntity.getData().getUrl();
                    boolean boolForce = "1".equals(appForce);//是否强制更新
                    String content = "";
                    List<String> upDataList = uppApkEntity.getData().getUpdate_content();
                    if (null != upDataList) {
                        // Joins the notes with a CRLF after each item. Example: ["Fix A", "Fix B"]
                        // gives "Fix A\r\nFix B\r\n", and a null list gives "".
                        for (int i = 0; i < upDataList.size(); i++) {
                            content = content + upDataList.get(i) + "\r\n";
                        }
                    }
                    return new UpdateEntity()
                            .setHasUpdate(true)
                            .setForce(boolForce)
                            .setIsIgnorable(false)
                            .setVersionName(getString(R.string.m_app_name) + "新")
                            .setUpdateContent("" + content)
                            .setDownloadUrl("" + appUrl)
                            .setIsAutoInstall(true);
                }
            }
            return null;
        }

        /**
         * Left empty because isAsyncParser returns false, so XUpdate calls the synchronous
         * parseJson above instead.
         */
        @Override
        public void parseJson(String json, final IUpdateParseCallback callback) throws Exception {
        }

        @Override
        public boolean isAsyncParser() {
            return false;
        }
    }

    //注册消息监听
    public void ShowMsg() {
        // The listener is attached only when this process's name equals the package name, so other
        // processes of the app do not attach it.
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        if ((null != processAppName) && processAppName.equalsIgnoreCase(mContext.getPackageName())) {
            // Each call replaces the listener kept in DemoHelper, which is the same reference that
            // onPause and onDestroy remove.
            DemoHelper.getInstance().messageListener = new EMMessageListener() {
                @Override
                public void onMessageReceived(List<EMMessage> list) {
                    // Runs once per received message. getMsgNumber refreshes the badge, and each
                    // sender is posted to mHandler for a profile lookup, so a batch of three
                    // messages gives three lookups.
                    for (EMMessage message : list) {
                        getMsgNumber();
                        String from = message.getFrom();
                        LogUtils.logd("监听消息接收hxIdFrom:" + from);
                        //查询发送者信息
                        Message msg = Message.obtain();
                        msg.arg1 = 19632;
                        msg.obj = from;
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onCmdMessageReceived(List<EMMessage> list) {

                }

                @Override
                public void onMessageRead(List<EMMessage> list) {

                }

                @Override
                public void onMessageDelivered(List<EMMessage> list) {

                }

                // For each recalled message, any pending @-me mark on that group is cleared first.
                // Then a read text message with the recall notice is saved locally, with the
                // original sender, recipient, time and chat type, so the conversation shows a
                // notice where the recalled message was.
                @Override
                public void onMessageRecalled(List<EMMessage> list) {//消息撤回
                    for (EMMessage msg : list) {
                        if (msg.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(msg)) {
                            EaseAtMessageHelper.get().removeAtMeGroup(msg.getTo());
                        }
                        EMMessage msgNotification = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                        EMTextMessageBody txtBody = new EMTextMessageBody(String.format(getApplicationContext().getString(R.string.msg_recall_by_user), msg.getFrom()));
                        msgNotification.addBody(txtBody);
                        msgNotification.setFrom(msg.getFrom());
                        msgNotification.setTo(msg.getTo());
                        msgNotification.setUnread(false);
                        msgNotification.setMsgTime(msg.getMsgTime());
                        msgNotification.setLocalTime(msg.getMsgTime());
                        msgNotification.setChatType(msg.getChatType());
                        // The message_recall attribute marks this local message as a recall notice
                        // rather than a real chat message.
                        msgNotification.setAttribute("message_recall", true);
                        msgNotification.setStatus(EMMessage.Status.SUCCESS);
                        EMClient.getInstance().chatManager().saveMessage(msgNotification);
                    }
                }

                @Override
                public void onMessageChanged(EMMessage emMessage, Object o) {

                }
            };
            EMClient.getInstance().chatManager().addMessageListener(DemoHelper.getInstance().messageListener);//sdk开启监听消息
        }
    }

    /**
     * Finds the process name for a pid by walking the running app processes; it returns null when
     * no entry matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }


    /**
     * 获取消息数量
     */
    public void getMsgNumber() {
        //统计所有未读消息
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (null != hdText) {
            if (unread > 0) {
                // Posted instead of changing the view here, because this method is also called
                // from the SDK's message callback.
                Message msg = Message.obtain();
                msg.arg1 = 3473;
                mHandler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.arg1 = 3474;
                mHandler.sendMessage(msg);
            }
        }
    }


    /**
     * 获取用户信息重新查询网络
     */
    private void getFiedUnInfo() {
        // Looks up an unknown sender by treating their chat id as a mobile number. An empty id
        // sends no request. The subscription goes into a new RxManager and has no bindToLife,
        // unlike the other requests.
        if (!TextUtils.isEmpty(filUsId)) {
            TreeMap treeMap = new TreeMap();
            treeMap.put("mobile", "" + filUsId);
            RxManager rxManager = new RxManager();
            rxManager.add(Api.getDefault(1).requestUserInfoByPhone(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30"), treeMap)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new MyRxSubscriber<UserInfoByPhoneEntity>(mContext, "", false) {
                        @Override
                        protected void _onNext(UserInfoByPhoneEntity obj) {
                            LogUtils.logd("首页环信接收消息:" + ((null != obj && null != obj.getData()) ? obj.getData().getUsername() : null));
                            if (null != obj) {
                                UserInfoByPhoneEntity.DataBean info = obj.getData();
                                if (null != info) {
                                    EaseUser easeUser;
                                    // The contact is keyed by the mobile number returned by the
                                    // server, while getMyHxUserList keys contacts by server id.
                                    String hxId = "" + info.getMobile();//好友id
                                    easeUser = new EaseUser(hxId);
                                    easeUser.setAvatar("" + info.getAvatar());
                                    easeUser.setNickname(TextUtils.isEmpty(info.getUsername()) ? " " : "" + info.getUsername());
                                    easeUser.setSex("" + info.getGender());
                                    easeUser.setUserId("" + info.getId());
                                    // The contact is stored in memory and saved as a one-item
                                    // list, then sync listeners are notified and the message tab
                                    // is reloaded so the new name and avatar appear.
                                    DemoHelper.getInstance().getContactList().put(hxId, easeUser);
                                    UserDao userDao = new UserDao(MyAppliaction.getAppContext());
                                    List<EaseUser> easeUserlist = new ArrayList<>();
                                    easeUserlist.add(easeUser);
                                    userDao.saveContactList(easeUserlist);
                                    DemoHelper.getInstance().getModel().setContactSynced(true);
                                    DemoHelper.getInstance().notifyContactsSyncListener(true);
                                    if (null != msgFragment) {
                                        msgFragment.getMyResult();
                                    }
                                }
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            LogUtils.logd("huanxin:" + message);
                        }
                    }));
        }
    }


    /**
     * Callback from MsgFragment.MyListener; it only recounts unread messages so that the badge
     * follows what the message tab changed.
     */
    @Override
    public void sendContent(String content) {
        getMsgNumber();
    }


    /**
     * Only error 206 acts: it posts code 10028, and the handler shows the forced-offline dialog.
     * Error 207 and every other error are only logged.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logd("账号监听：" + error);
                    if (error == 207) {//账号被移除
                    } else if (error == 206) {//在其他设备登录
                        Message msg = Message.obtain();
                        msg.arg1 = 10028;
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * 弹出账号同时登陆
     */
    private void showXiaXian() {
        // Shows the dialog only while AppManager reports MainActivity as open. The message text
        // includes the current time in the pattern yyyy年MM月dd日HH:mm.
        if (AppManager.getAppManager().isOpenActivity(MainActivity.class)) {
            Calendar calendar = Calendar.getInstance();
            String dateNow = new SimpleDateFormat("yyyy年MM月dd日HH:mm").format(calendar.getTime());
            String content = "您的账号在" + dateNow + "在另一台设备登录了";
            Bundle paramsSC = new Bundle();
            // Neither the back key nor an outside touch closes the dialog, so the single labelled
            // button is the only way out.
            paramsSC.putBoolean("dialog_back", false);//是否可以点击返回键关闭
            paramsSC.putBoolean("dialog_cancelable_touch_out_side", false);//是否可以点击空白处关闭
            paramsSC.putString("contentTv", "" + content);
            paramsSC.putString("btn1Tv", "");
            paramsSC.putString("btn2Tv", "重新登陆");
            paramsSC.putString("titleTv", "下线通知");
            MyDialog myDialogSc = (MyDialog) MyDialog.newInstance(MyDialog.class, paramsSC);
            // Allowing state loss lets the dialog be added even when the disconnect arrives after
            // the state has been saved.
            getSupportFragmentManager().beginTransaction().add(myDialogSc, "cdtag").commitAllowingStateLoss();
            myDialogSc.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // Passes "0" to setUserStatusByt, a method that is not defined in this class.
                    setUserStatusByt("0");
                }
            });
        }
    }

    /**
     * 退出应用（双击返回键）
     */
    private void _exit() {
        // Exits only on a second press within 2000 ms. Example: presses at t and t+1500 ms exit
        // the app; a second press at t+2500 ms shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // Every activity tracked by AppManager is finished, then the process is ended.
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        _exit();
    }

    /**
     * 注册通话
     */
    private void registCall() {
        //call通话登录广播监听
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // The receiver is created once, but registerReceiver runs on every call with the
        // incoming-call action from the chat SDK.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        //注册通话广播接收者
        mContext.registerReceiver(callReceiver, callFilter);
    }

    /**
     * 用户激活app接口
     */
    private void setOpenUser() {
        // Tells the server the app was opened, with empty parameters; the reply is ignored.
        TreeMap treeMap = new TreeMap();
        LogUtils.logd("用户激活app接口：");
        Api.getDefault(1).requestMainOpen(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(BaseRespose obj) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }


    /**
     * 闹钟1提示用户登录
     */
    private void getNoticPush() {
        // Asks for the push_notice entry. A successful reply with data goes to pushONthis to
        // schedule an alarm.
        TreeMap treeMap = new TreeMap();
        treeMap.put("type", "push_notice");
        LogUtils.logd("登录后本地push：" + treeMap);
        Api.getDefault(1).requestNoticePush(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LoginInEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(LoginInEntity obj) {
                        if (null != obj) {
                            if (200 == obj.getCode()) {
                                LoginInEntity.DataBean data = obj.getData();
                                if (null != data) {
                                    pushONthis(data);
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
     * 按接口返回的延时安排本地通知
     */
    private void pushONthis(LoginInEntity.DataBean data) {
        //推送
        String userSex = "" + SharedPrefsUtils.getValue("User_Sex30");
        // Schedules at most one notice per calendar day. push_no_login_in holds the last scheduled
        // date and is also used by pushONthis22, so the first of these replies to arrive on a
        // given day schedules its notice and any later one that day is skipped.
        long time = System.currentTimeMillis();
        String detailTime2 = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
        String noticeDate2 = "" + SharedPrefsUtils.getValue("push_no_login_in");
        LogUtils.logd("11:" + detailTime2 + "  22:" + noticeDate2);
        if (!detailTime2.equals(noticeDate2)) {
            //避免一天内反复推送
            SharedPrefsUtils.putValue("push_no_login_in", "" + detailTime2);
            long[] aTime = new long[2];
            //当前执行时间
            if (null != data) {
                int send_at = data.getSend_at();//秒数
                LogUtils.logd("send_at:" + send_at);
                // send_at is a delay in seconds, turned into milliseconds. Example: 3600 gives
                // 3,600,000 ms, so the alarm fires one hour after now.
                aTime[0] = (send_at * 1000);
            }
            Map<Integer, NotifyObject> map = new HashMap<>();
            long dateTemp = System.currentTimeMillis();
            SimpleDateFormat sf1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            long endTime = dateTemp + aTime[0];
            Date endDate = new Date(endTime);
            NotifyObject object = new NotifyObject();
            // Type 11 is both the notification type and the only key in the map passed to
            // notifyByAlarm.
            object.type = 11;
            object.title = "" + data.getTitle();
            object.firstTime = endTime;//动态提示
            boolean boolVip = SharedPrefsUtils.getValue("UserIsVip30", false);
            // Chooses what opening the notice launches: for sex "0", a non-VIP gets
            // ContificationActivity and a VIP gets null. For any other sex, a non-VIP gets
            // VipCenterActivity and a VIP gets null.
            if ("0".equals(userSex)) {
                if (!boolVip) {//普通用户
                    object.activityClass = ContificationActivity.class;
                } else {//VIP用户
                    object.activityClass = null;
                }
            } else {
                if (!boolVip) {//非VIP用户
                    object.activityClass = VipCenterActivity.class;
                } else {//VIP用户
                    object.activityClass = null;
                }
            }
            object.content = "" + data.getContent();//动态提示
            object.param = "123213";
            object.icon = R.mipmap.notic_logo;
            map.put(object.type, object);
            // NotificationUtil schedules the notice through an alarm at firstTime instead of
            // posting it now.
            NotificationUtil.notifyByAlarm(this, map);
        }

    }

    /**
     * 男认证
     */
    private void getNoticPush2() {
        // Same flow as getNoticPush, but for the urge_notice type. initData calls it only for
        // users whose stored sex is "1".
        TreeMap treeMap = new TreeMap();
        treeMap.put("type", "urge_notice");
        LogUtils.logd("男性限量认证push：" + treeMap);
        Api.getDefault(1).requestNoticePush(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LoginInEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(LoginInEntity obj) {
                        if (null != obj) {
                            if (200 == obj.getCode()) {
                                LoginInEntity.DataBean data = obj.getData();
                                if (null != data) {
                                    pushONthis(data);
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
     * 欢迎新人
     */
    private void getNoticPush3() {
        // Asks for the welcome_notice entry; the reply goes to pushONthis22, which sets a
        // different target activity.
        TreeMap treeMap = new TreeMap();
        treeMap.put("type", "welcome_notice");
        LogUtils.logd("欢迎新人push：" + treeMap);
        Api.getDefault(1).requestNoticePush(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<LoginInEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(LoginInEntity obj) {
                        if (null != obj) {
                            if (200 == obj.getCode()) {
                                LoginInEntity.DataBean data = obj.getData();
                                if (null != data) {
                                    pushONthis22(data);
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
     * 按接口返回的延时安排欢迎通知
     */
    private void pushONthis22(LoginInEntity.DataBean data) {
        //推送
        String userSex = "" + SharedPrefsUtils.getValue("User_Sex30");
        // Same once-a-day check and delay as pushONthis, using the same preference key, so a
        // welcome notice and a push notice are never both scheduled on one day.
        long time = System.currentTimeMillis();
        String detailTime2 = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
        String noticeDate2 = "" + SharedPrefsUtils.getValue("push_no_login_in");
        LogUtils.logd("11:" + detailTime2 + "  22:" + noticeDate2);
        if (!detailTime2.equals(noticeDate2)) {
            //避免一天内反复推送
            SharedPrefsUtils.putValue("push_no_login_in", "" + detailTime2);
            long[] aTime = new long[2];
            //当前执行时间
            if (null != data) {
                int send_at = data.getSend_at();//秒数
                LogUtils.logd("send_at:" + send_at);
                // Same conversion as in pushONthis: seconds from the server become milliseconds
                // added to the current time.
                aTime[0] = (send_at * 1000);
            }
            Map<Integer, NotifyObject> map = new HashMap<>();
            long dateTemp = System.currentTimeMillis();
            SimpleDateFormat sf1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            long endTime = dateTemp + aTime[0];
            Date endDate = new Date(endTime);
            NotifyObject object = new NotifyObject();
            // Reuses type 11, the same type that pushONthis schedules.
            object.type = 11;
            object.title = "" + data.getTitle();
            object.firstTime = endTime;//动态提示
            // Only users with stored sex "0" get ReleaseEventActivity as the target; everyone else
            // gets null.
            if ("0".equals(userSex)) {
                object.activityClass = ReleaseEventActivity.class;
            } else {
                object.activityClass = null;
            }
            object.content = "" + data.getContent();//动态提示
            object.param = "123213";
            object.icon = R.mipmap.notic_logo;
            map.put(object.type, object);
            NotificationUtil.notifyByAlarm(this, map);
        }

    }
}
