/*
 * Runs the login screen, where a user signs in with a phone number and SMS code or asks WeChat for
 * authorization, then sends the user on to the right next screen. Permission handling in initView
 * sets a device id that Login later sends. The WeChat API handle that initData creates is used by
 * the WeChat button and by a broadcast receiver that onDestroy unregisters. A successful login
 * writes the user's session values to SharedPrefsUtils and then picks the next activity from the
 * server flags, the stored is_notic value, the local user table and, for some users, a second
 * server check.
 */
package com.lorriza.maskparty.ui.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.LoginEntity;
import com.lorriza.maskparty.push.DBDao;
import com.lorriza.maskparty.push.MyUserInfoBean;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.FormatUtil;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.CountDownButton;
import com.lorriza.maskparty.view.dialog.LoginResultDialog;
import com.lorriza.maskparty.view.dialog.XieYiDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import rx.functions.Action1;

/**
 * Its helpers mContext, showShortToast, startActivity(Class, Bundle), closeActivity and bindToLife
 * are not declared here, so they come from BaseActivity.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Set in initWx, which initData calls; the WeChat button and the refresh receiver both use it
     * after that.
     */
    private IWXAPI api;
    /**
     * Registered in initWx and unregistered in onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver wxReceiver;

    @BindView(R.id.phone_login_clear_img)
    ImageView clearPhoneImg;
    @BindView(R.id.login_close_img)
    ImageView clostLoginImg;
    @BindView(R.id.new_login_check_box)
    CheckBox mBox;
    @BindView(R.id.login_sumbit_tv)
    TextView loginSumbitTv;
    @BindView(R.id.login_title_tv)
    TextView loginTitleTv;
    @BindView(R.id.login_xieyi1)
    TextView loginXieyi1;
    @BindView(R.id.login_x1)
    TextView loginX1;
    @BindView(R.id.login_xieyi2)
    TextView loginXieyi2;
    @BindView(R.id.login_weixin)
    LinearLayout loginWeixin;
    @BindView(R.id.login_edit1)
    EditText loginEdit1;
    @BindView(R.id.login_btncode)
    TextView loginBtncode;
    @BindView(R.id.login_edit2)
    EditText loginEdit2;
    /**
     * Filled only when the permission callback in initView runs; until then it is null, and Login
     * would send the text "null" as imei_idfa, because "" + null gives "null".
     */
    private String mImei;


    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        // This title is replaced at the end of initView with the m_app_name string.
        loginTitleTv.setText("欢迎来到" + getString(R.string.app_name)+"～");

        // Either outcome stores an id under DEVICE_ID30; the boolean passed to getUUID is true
        // when READ_PHONE_STATE is granted and false when it is refused.
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            mImei = FormatUtil.getUUID(mContext, true);
                            SharedPrefsUtils.putValue("DEVICE_ID30",""+mImei);
                            LogUtils.logd("设备id:" + mImei);
                        } else {
                            //获取权限失败
                            mImei = "" + FormatUtil.getUUID(mContext, false);
                            SharedPrefsUtils.putValue("DEVICE_ID30",""+mImei);
                            LogUtils.logd("设备Android_id:" + mImei);
                        }
                    }
                });

        // Draws the close icon above sibling views that would otherwise cover it.
        if (clostLoginImg != null) {
            clostLoginImg.bringToFront();
        }

        if (loginTitleTv!=null){
            loginTitleTv.setText("欢迎来到" + getString(R.string.m_app_name)+"～");
        }
    }

    @Override
    public void initData() {
        // Runs first so that api is set before any click can reach the WeChat case of
        // onViewClicked.
        initWx();

        if (loginEdit1 != null) {
            loginEdit1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Shows the clear icon while the phone field holds text and hides it when the
                    // field is empty, including after the clear icon itself sets the text to "".
                    if (editable != null) {
                        String s = editable.toString();
                        if (!TextUtils.isEmpty(s) && s.length() > 0) {
                            AppUtils.setMyViewIsVisibity(clearPhoneImg);
                        } else {
                            AppUtils.setMyViewIsGone(clearPhoneImg);
                        }
                    }
                }
            });
        }
    }

    private void initWx() {
        // The third argument asks the WeChat SDK to check the app signature; the same id is
        // registered here and again in the receiver.
        api= WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        //建议动态监听微信启动广播进行注册到微信

        registerReceiver(wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");

            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * ButterKnife routes clicks on all seven bound ids into this one switch.
     */
    @OnClick({R.id.login_close_img, R.id.login_sumbit_tv, R.id.login_weixin, R.id.login_xieyi1, R.id.login_xieyi2, R.id.login_btncode,R.id.phone_login_clear_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_close_img:
                closeActivity(this);
                break;
            case R.id.login_sumbit_tv:
                // The agreement box is checked before the fields, so an unchecked box wins over
                // empty inputs.
                if (!mBox.isChecked()) {
                    showShortToast("请阅读并勾选用户协议");
                    return;
                }
                // Login only checks that the fields are non-empty; the 11-character rule is
                // enforced only when the code is requested.
                final String mPhone = this.loginEdit1.getText().toString().trim();
                final String mCode = this.loginEdit2.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(mCode)) {
                    showShortToast("请输入验证码");
                    return;
                }
                // showIsXieYi passes straight on to Login with the trimmed values.
                showIsXieYi(mPhone, mCode);
                break;
            case R.id.login_weixin:
                // Without the WeChat app installed, the user only gets a toast and no request is
                // sent.
                if (!api.isWXAppInstalled()){
                    showShortToast("您手机尚未安装微信，请安装后再登录");
                    return;
                }
                // sendReq hands this request to the WeChat app; nothing in this class receives the
                // authorization reply.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_shejiao_app";
                api.sendReq(req);

                break;
            case R.id.login_xieyi1:
                Bundle bu1 = new Bundle();
                // The "ist" value of "1" or "2" tells XieYiActivity which of the two links was
                // tapped; showXieYiDialog passes the same values.
                bu1.putString("ist","1");
                startActivity(XieYiActivity.class, bu1);
                break;
            case R.id.login_xieyi2:
                Bundle bu2 = new Bundle();
                bu2.putString("ist","2");
                startActivity(XieYiActivity.class, bu2);
                break;
            case R.id.login_btncode:
                final String mPhoneStr = this.loginEdit1.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneStr)) {
                    showShortToast("请输入手机号");
                    return;
                }
                // Only the ends are trimmed, so "138 0000 0000" has 13 characters and is rejected;
                // an 11-character string is accepted without checking whether it is all digits.
                if (mPhoneStr.length() != 11) {
                    showShortToast("您输入的手机号格式不正确");
                    return;
                }
                sendMsg(mPhoneStr);
                break;
            case R.id.phone_login_clear_img:
                if (loginEdit1!=null){
                    // Setting "" fires afterTextChanged, which hides the clear icon again.
                    loginEdit1.setText("");
                    loginEdit1.setHint("请输入手机号");
                }
                break;
        }
    }


    private void sendMsg(String phone) {
        // A TreeMap keeps the request keys in sorted order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "" + phone);
        LogUtils.logd("短信：" + params);
        // io_main moves the call off the main thread, and bindToLife ties the subscription to this
        // activity's lifecycle.
        Api.getDefault(1).requestSendMsg(Api.getCacheControl(), params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "发送中", true) {
                    @Override
                    protected void _onNext(BaseRespose bean) {
                        // Only code 200 starts the countdown; any other code just shows the server
                        // message.
                        if (bean != null && bean.getCode() == 200) {
                            showShortToast("" + bean.getMessage());
                            getVerificationCode();
                        } else {
                            showShortToast("" + bean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getVerificationCode() {
        // Each successful send builds a new CountDownButton on loginBtncode, passing the gray and
        // bright drawables and colors for its two states.
        CountDownButton countDownButton = new CountDownButton();
        countDownButton.init(mContext, loginBtncode,R.drawable.send_msg_hui,R.drawable.send_msg_liang,R.color.color_FFA8A8A8,R.color.color_FFFF9A00);
        countDownButton.start();
    }


    private void Login(final String phones, final String code) {
        // The JPush registration id is sent as reg_id so the server can link this device to the
        // user.
        String rid = JPushInterface.getRegistrationID(mContext);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "" + phones);
        params.put("code", "" + code);
        params.put("reg_id", "" + rid);
        // is_agree is always "1" here, since the submit case returns early unless the agreement
        // box is checked.
        params.put("is_agree","1");
        params.put("imei_idfa",""+mImei);
        LogUtils.logd("登录：" + params);
        Api.getDefault(1).requestLogin(Api.getCacheControl(), params)
                .compose(RxSchedulers.<LoginEntity>io_main())
                .compose(this.<LoginEntity>bindToLife())
                .subscribe(new MyRxSubscriber<LoginEntity>(mContext, "登录中", true) {
                    @Override
                    protected void _onNext(LoginEntity bean) {
                        // Code 200 stores the session and navigates; code 408 shows a timed
                        // dialog; any other code shows a toast.
                        if (bean != null && bean.getCode() == 200) {
                            showShortToast("登录成功");
                            String userid = "" + bean.getData().getUser_id();
                            String mobile = "" + bean.getData().getMobile();
                            String user_token = "" + bean.getData().getToken();
                            //hx
                            String user_hx_name = "" + bean.getData().getUser_name();
                            String user_hx_pwd = "" + bean.getData().getUser_password();
                            String city = "" + bean.getData().getCity();
                            boolean is_vip = bean.getData().isIs_vip();
                            boolean is_new = bean.getData().isIs_new();

                            // These keys end in "30" and are read elsewhere through
                            // SharedPrefsUtils; the token is saved with a "Bearer " prefix, and
                            // getShenHe sends it in that form.
                            SharedPrefsUtils.putValue("UserId30", "" + userid);
                            SharedPrefsUtils.putValue("is_bind_mobile","true");
                            SharedPrefsUtils.putValue("hx_user_name30", "" + user_hx_name);
                            SharedPrefsUtils.putValue("hx_user_pwd30", "" + user_hx_pwd);
                            SharedPrefsUtils.putValue("User_Token30", "Bearer " + user_token);
                            SharedPrefsUtils.putValue("User_Cit30y", "" + city);
                            SharedPrefsUtils.putValue("UserIsVip30",is_vip);
                            SharedPrefsUtils.putValue("user_is_new",is_new);

                            // An empty or missing mobile from the server falls back to the number
                            // typed in.
                            if (TextUtils.isEmpty(mobile) || bean.getData().getMobile() == null) {
                                SharedPrefsUtils.putValue("UserPhone30", "" + phones);
                            } else {
                                SharedPrefsUtils.putValue("UserPhone30", "" + mobile);
                            }

                            String is_fill_detail = "" + bean.getData().getIs_fill_detail();
                            SharedPrefsUtils.putValue("is_fill_detail",""+is_fill_detail);

                            // The keyboard is closed before any branch below starts a new
                            // activity.
                            AppUtils.closeKeyboard(LoginActivity.this);

                            // An empty is_notic means NotifyActivity has not been shown yet; each
                            // branch that shows it first stores a non-empty value, so it is shown
                            // only once.
                            String is_notic= ""+SharedPrefsUtils.getValue("is_notic");
                            // New users go to NotifyActivity the first time and to SetSexActivity
                            // after that. Each branch calls finishAllActivity before
                            // startActivity.
                            if (is_new){
                                if (TextUtils.isEmpty(is_notic)){
                                    SharedPrefsUtils.putValue("is_notic","通知走过了");
                                    AppManager.getAppManager().finishAllActivity();

                                    Intent intent=new Intent(LoginActivity.this,NotifyActivity.class);
                                    intent.putExtra("is_fill_detail",""+is_fill_detail);
                                    intent.putExtra("is_new",is_new);
                                    intent.putExtra("is_vip",is_vip);
                                    startActivity(intent);

                                }else {
                                    AppManager.getAppManager().finishAllActivity();
                                    startActivity(SetSexActivity.class);

                                }
                            }else {
                                // For an existing user with a filled profile, sex is stored;
                                // is_select_sex becomes "0" when sex is "0" and "1" for any other
                                // value.
                                if ("1".equals(is_fill_detail)){
                                    String sex1 = "" + bean.getData().getSex();
                                    SharedPrefsUtils.putValue("User_Sex30", "" + sex1);
                                    if ("0".equals(sex1)){
                                        SharedPrefsUtils.putValue("is_select_sex","0");
                                    }else {
                                        SharedPrefsUtils.putValue("is_select_sex","1");
                                    }
                                }
                                if (TextUtils.isEmpty(is_notic)){
                                    SharedPrefsUtils.putValue("is_notic","通知走过了");
                                    AppManager.getAppManager().finishAllActivity();

                                    Intent intent=new Intent(LoginActivity.this,NotifyActivity.class);
                                    intent.putExtra("is_fill_detail",""+is_fill_detail);
                                    intent.putExtra("is_new",is_new);
                                    intent.putExtra("is_vip",is_vip);
                                    // Only this path passes the sex as "mysex"; the new-user path
                                    // sends NotifyActivity the same three extras but not this one.
                                    intent.putExtra("mysex",""+bean.getData().getSex());
                                    startActivity(intent);
                                }else {
                                    // Once NotifyActivity has been shown: an unfilled profile goes
                                    // to SetSexActivity, sex "0" goes to MainActivity, and any
                                    // other sex goes to goToNextMyInfo.
                                    if ("0".equals(is_fill_detail)){
                                        AppManager.getAppManager().finishAllActivity();
                                        startActivity(SetSexActivity.class);
                                    }else {
                                        String sex = "" + bean.getData().getSex();
                                        if ("0".equals(sex)){
                                            AppManager.getAppManager().finishAllActivity();
                                            startActivity(MainActivity.class);
                                        }else {
                                            goToNextMyInfo("" + userid, "" + sex, is_vip);
                                        }
                                    }
                                }
                            }

                       }else if (bean != null && bean.getCode() == 408) {
                           //这里提示是否过期
                            resultDialog(""+bean.getMessage());
                       }
                        else {
                           showShortToast("" + bean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Looks for userid in the local DBDao table. A known user goes to MainActivity when VIP,
     * otherwise to getShenHe. An unknown user is inserted and sent to CenterAdverActivity with
     * bundle3.
     */
    private void goToNextMyInfo(String userid,String userSex,boolean is_vip) {
        Bundle bundle3=new Bundle();
        bundle3.putString("userSex",""+userSex);
        // is_vip is stored as the string "true" or "false", not as a boolean extra.
        bundle3.putString("isvip",""+is_vip);



        //用户信息数据库
        boolean isRepeat3=false;
        List<MyUserInfoBean> arrWorkBeans5 = DBDao.getInstance().query();
        if(arrWorkBeans5 != null){
            for ( int j = 0 ; j < arrWorkBeans5.size() ; j ++){
                MyUserInfoBean beanHistory = arrWorkBeans5.get(j) ;
                String my_id = beanHistory.getMy_user_id();
                // Stops at the first row whose my_user_id matches; a null or empty query result
                // counts as not found.
                if (("" + userid).equals(my_id)){
                    isRepeat3=true;
                    break;
                }
            }
        }

        if (isRepeat3){
            if (is_vip){
                AppManager.getAppManager().finishAllActivity();
                startActivity(MainActivity.class);
            }else {
                getShenHe(userSex);
            }
        }else {
            //插入用户信息到数据库
            MyUserInfoBean bean = new MyUserInfoBean();
            bean.setMy_user_id("" + userid);
            // Inserting before navigating means the next login of this user takes the known-user
            // branch.
            DBDao.getInstance().insert(bean);
            AppManager.getAppManager().finishAllActivity();
            startActivity(CenterAdverActivity.class, bundle3);
        }

    }

    /**
     * Sends the stored "Bearer " token to requestCheck. On code 200, is_front true opens
     * PayVipActivity with the sex bundle, and false opens MainActivity; any other code or an error
     * leaves the user on the current screen.
     */
    public void getShenHe(String sex) {
        Bundle bundle = new Bundle();
        bundle.putString("userSex", "" + sex);
        String user_token = "" + SharedPrefsUtils.getValue("User_Token30");
        TreeMap<String, String> params = new TreeMap<>();
        // The subscription goes into a new RxManager instead of bindToLife, and uses the
        // application context with no loading dialog.
        new RxManager().add(
                Api.getDefault(1).requestCheck(Api.getCacheControl(), "" + user_token, params)
                        .compose(RxSchedulers.<CheckAppEntity>io_main())
                        .subscribe(new MyRxSubscriber<CheckAppEntity>(MyAppliaction.getAppContext(), "", false) {
                            @Override
                            protected void _onNext(CheckAppEntity data2) {
                                if (data2 != null && data2.getCode() == 200) {
                                    //是否过审核
                                    if (data2.getData().isIs_front()) {
                                        //ture 过了
                                        AppManager.getAppManager().finishAllActivity();
                                        startActivity(PayVipActivity.class, bundle);
                                    } else {
                                        //进入首页
                                        AppManager.getAppManager().finishAllActivity();
                                        startActivity(MainActivity.class);
                                    }
                                }

                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        }));

    }

    /**
     * Shows LoginResultDialog with the server message, and a one-shot Timer closes it after 1500
     * ms.
     */
    private void resultDialog(String msg) {
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("dialog_back", true);
        bundle1.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle1.putString("loginReConn", "" + msg);
        final LoginResultDialog tDialog = (LoginResultDialog) LoginResultDialog.newInstance(LoginResultDialog.class, bundle1);
        tDialog.show(getSupportFragmentManager(), LoginResultDialog.class.getName());
        final java.util.Timer t = new Timer();// 创建一个定时器
        t.schedule(new TimerTask() {// 设置该定时器执行一个定时任务
            @Override
            public void run() {
                if (tDialog != null) {
                    // dismissAllowingStateLoss is used because the dismiss may happen after the
                    // activity's state has already been saved.
                    tDialog.dismissAllowingStateLoss();
                }
                // Cancelling after the single run ends the Timer's background thread.
                t.cancel();// 关闭定时器
            }
        }, 1500);// 1500毫秒后执行该定时任务
    }

    private void showIsXieYi(final String mPhone, final String mCode) {
        Login(mPhone, mCode);
    }

    /**
     * Shows XieYiDialog; its "no" callback opens XieYiActivity with "ist" set to "1" when isKey is
     * 1 and "2" otherwise, and "yes" runs Login with the captured phone and code.
     */
    private void showXieYiDialog(final String mPhone, final String mCode) {

        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("dialog_back", true);
        bundle1.putBoolean("dialog_cancelable_touch_out_side", true);
        XieYiDialog dialog = (XieYiDialog) XieYiDialog.newInstance(XieYiDialog.class, bundle1);
        dialog.show(getSupportFragmentManager(), XieYiDialog.class.getName());
        dialog.setNoOnclickListener(new XieYiDialog.onNoOnclickListener() {
            @Override
            public void onNoClick(int isKey) {
                if (isKey == 1) {
                    Bundle bu1 = new Bundle();
                    bu1.putString("ist","1");
                    startActivity(XieYiActivity.class, bu1);
                } else {
                    Bundle bu2 = new Bundle();
                    bu2.putString("ist","2");
                    startActivity(XieYiActivity.class, bu2);
                }
            }
        });

        dialog.setYesOnclickListener(new XieYiDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Login(mPhone, mCode);
            }
        });

    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose views the @BindView fields are bound to.
        return R.layout.login_activity;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initWx before the base class tears down.
        unregisterReceiver(wxReceiver);
        super.onDestroy();
    }
}
