/*
 * Login screen offering phone, QQ and WeChat sign-in, where the two social options need the
 * agreement checkbox ticked. On start it asks for the phone-state permission to fill the device
 * id, operator and network fields. It sends them through deviceStore only while
 * AppConfig.is_activation is false. Separately, it fetches a not-logged-in notice that pushONthis
 * schedules at most once per calendar day. QQ login runs from QQLogin through the SDK,
 * onActivityResult and loginListener into QQlogin. QQlogin posts the tokens, stores the session in
 * shared preferences and picks the next screen from the returned flags, sometimes via
 * goToNextMyInfo and getShenHe.
 */
package com.lorriza.maskparty.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.SplashAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.AppConfig;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.NoLoginPushEntity;
import com.lorriza.maskparty.entity.QQLoginEntity;
import com.lorriza.maskparty.push.DBDao;
import com.lorriza.maskparty.push.MyUserInfoBean;
import com.lorriza.maskparty.push.lock.NotificationUtil;
import com.lorriza.maskparty.push.lock.NotifyObject;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.FormatUtil;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.WxUtils;
import com.lorriza.maskparty.view.ScollLinearLayoutManager;
import com.lorriza.maskparty.view.dialog.NnDialog;
import com.lorriza.maskparty.view.dialog.XieYiDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 登录
 */

public class NewLoginActivity extends BaseActivity {

    /**
     * Butterknife binds these views from new_login_activity; initView and onViewClicked still
     * null-check several of them before use.
     */
    @BindView(R.id.new_login_title_tv)
    TextView new_login_title_tv;
    @BindView(R.id.new_login_phone_tv)
    TextView newLoginPhoneTv;
    @BindView(R.id.new_login_qq_layout)
    LinearLayout newLoginQqLayout;
    @BindView(R.id.new_login_wx_layout)
    LinearLayout newLoginWxLayout;
    @BindView(R.id.new_login_xieyi_tv)
    TextView newLoginXieyiTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Agreement checkbox; the QQ and WeChat entries only show a toast unless it is checked.
     */
    @BindView(R.id.new_login_check_box)
    CheckBox newLoginCheckBox;
    /**
     * WeChat API handle created in initView; wxLogin uses it to check that the app is installed
     * and to send the auth request.
     */
    private IWXAPI api;

    /**
     * QQ SDK instance created in initView; QQLogin starts a login with it only when it has no
     * valid session.
     */
    private Tencent mTencent;
    /**
     * Device id sent with activation and QQ login; it stays empty until the permission callback in
     * initData fills it, so a QQ login finished before then sends an empty imei_idfa.
     */
    private String mImei="";
    /**
     * Carrier name from AppUtils.getOperator, or a fixed fallback label when the permission is
     * denied; read by deviceStore.
     */
    private String operator;
    /**
     * Network code from AppUtils.getAPNType, or 6 when the permission is denied; deviceStore maps
     * codes 1 to 6 to labels.
     */
    private int network_type;


    @Override
    public int getLayoutId() {
        // Layout whose view ids the @BindView fields above refer to.
        return R.layout.new_login_activity;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Creates both SDK handles, fills the title and the scrolling list, then shows the agreement
     * dialog when it is needed.
     */
    @Override
    public void initView() {
        api = WxUtils.initWx(mContext);
        //qq sdk
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // Title text is the app name followed by a fixed suffix.
        if (null != new_login_title_tv) {
            new_login_title_tv.setText(getString(R.string.m_app_name) + "已经促成了");
        }
        if (null != mRecyclerView) {
            // The adapter and layout manager are set before the scroll call, because a
            // RecyclerView cannot scroll without a layout manager.
            mRecyclerView.setAdapter(new SplashAdapter(this));
            mRecyclerView.setLayoutManager(new ScollLinearLayoutManager(this));
            mRecyclerView.smoothScrollToPosition(1073741823);
        }
        // The agreement dialog appears only while no IS_XIEYI value is stored; once one is stored,
        // later launches skip it.
        if (TextUtils.isEmpty(SharedPrefsUtils.getValue("IS_XIEYI")))
            showXieYiDialog();
    }

    /**
     * Builds the agreement dialog with back-press and outside-touch dismissal both turned off, so
     * the user has to answer it through its buttons.
     */
    private void showXieYiDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        final XieYiDialog xieYiDialog = (XieYiDialog) XieYiDialog.newInstance(XieYiDialog.class, bundle);
        xieYiDialog.show(getSupportFragmentManager(), XieYiDialog.class.getName());
        xieYiDialog.setNoOnclickListener(new XieYiDialog.onNoOnclickListener() {
            @Override
            public void onNoClick(int num) {
                // The no-listener opens XieYiActivity with ist "1" when num is 1 and with ist "2"
                // for any other number.
                if (1 == num) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ist", "1");
                    startActivity(XieYiActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ist", "2");
                    startActivity(XieYiActivity.class, bundle);
                }
            }
        });
        xieYiDialog.setYesOnclickListener(new XieYiDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Agreed: the dialog has closed and stored the agreement; login goes on here.
            }
        });
    }

    @Override
    public void initData() {
        // The permission result arrives asynchronously, so the device fields and the activation
        // report are set only inside the callback. getNoticPush below starts at once without
        // waiting for it.
        RxPermissions rxPermissions = new RxPermissions(NewLoginActivity.this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // With the permission, FormatUtil.getUUID gets true; without it, getUUID gets
                // false and the operator and network fields take fixed fallback values.
                if (aBoolean) {
                    mImei = FormatUtil.getUUID(mContext, true);
                    operator = AppUtils.getOperator(mContext);
                    network_type = AppUtils.getAPNType(mContext);

                    // Both branches store the resulting id under DEVICE_ID30.
                    SharedPrefsUtils.putValue("DEVICE_ID30", mImei + "");
                    LogUtils.logd("设备id:" + mImei);
                } else {
                    mImei = "" + FormatUtil.getUUID(mContext, false);
                    SharedPrefsUtils.putValue("DEVICE_ID30", mImei + "");
                    operator = "未知";
                    network_type = 6;
                    LogUtils.logd("设备Android_id:" + mImei);
                }

                // The static flag is set before the report is sent, so deviceStore runs only while
                // AppConfig.is_activation is false, even if this activity is created again. A
                // failed report is not sent again here, because its error handler is empty.
                if (!AppConfig.is_activation) {
                    AppConfig.is_activation = true;
                    deviceStore();//激活统计
                }
            }
        });
        getNoticPush();
    }

    /**
     * Phone login and the agreement link work without the checkbox. QQ and WeChat need it checked;
     * otherwise a toast asks the user to agree to the user agreement.
     */
    @OnClick({R.id.new_login_phone_tv, R.id.new_login_xieyi_tv, R.id.new_login_qq_layout, R.id.new_login_wx_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_login_phone_tv:
                startActivity(LoginActivity.class);
                break;
            case R.id.new_login_xieyi_tv:
                Bundle bundle = new Bundle();
                bundle.putString("ist", "1");
                startActivity(XieYiActivity.class, bundle);
                break;
            case R.id.new_login_qq_layout:
                if (null != newLoginCheckBox && newLoginCheckBox.isChecked()) {
                    QQLogin();
                } else {
                    showShortToast("请同意并勾选" + getString(R.string.m_app_name) + "用户协议");
                }
                break;
            case R.id.new_login_wx_layout:
                if (null != newLoginCheckBox && newLoginCheckBox.isChecked()) {
                    wxLogin();
                } else {
                    showShortToast("请同意并勾选" + getString(R.string.m_app_name) + "用户协议");
                }
                break;
        }
    }

    /**
     * Checks that WeChat is installed before anything else, then asks for confirmation in an
     * NnDialog. Only the dialog's yes button sends the auth request.
     */
    private void wxLogin() {
        String name = "“" + getString(R.string.m_app_name) + "”";
        if (!api.isWXAppInstalled()) {
            showShortToast("您手机尚未安装微信，请安装后再登录");
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialog_back", true);
            bundle.putBoolean("dialog_cancelable_touch_out_side", true);
            bundle.putString("nnTitle", name + "想要打开“微信”");
            final NnDialog nnDialog = (NnDialog) NnDialog.newInstance(NnDialog.class, bundle);
            nnDialog.show(getSupportFragmentManager(), NnDialog.class.getName());
            nnDialog.setYesOnclickListener(new NnDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // Builds a SendAuth request for the snsapi_userinfo scope with a fixed state
                    // string and hands it to the WeChat app through api.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_shejiao_app";
                    api.sendReq(req);
                }
            });
        }
    }

    /**
     * 结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // QQ SDK 登录回调的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the QQ login result to the SDK, which reports it to loginListener. Other
            // request codes go only to super.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        // super runs for every request code, including the two QQ ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for confirmation first. The QQ client check happens only after yes, and login starts
     * only when mTencent has no valid session; with a valid session, yes has no effect here.
     */
    public void QQLogin() {
        String name = "“" + getString(R.string.m_app_name) + "”";
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putString("nnTitle", name + "想要打开“QQ”");
        final NnDialog nnDialog = (NnDialog) NnDialog.newInstance(NnDialog.class, bundle);
        nnDialog.show(getSupportFragmentManager(), NnDialog.class.getName());
        nnDialog.setYesOnclickListener(new NnDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //检测客户端是否安装
                boolean isClientInstalled = AppUtils.isQQClientAvailable(mContext);
                if (isClientInstalled) {
                    if (!mTencent.isSessionValid()) {
                        mTencent.login(NewLoginActivity.this, "all", loginListener);
                    }
                } else {
                    // Without the QQ client, only this toast is shown and no login starts.
                    EToastUtils.show("请先安装QQ客户端");
                }
            }
        });
    }

    /**
     * 激活统计
     */
    private void deviceStore() {
        //获取充电状态
        int charge_status = AppUtils.isChargingDisable(mContext) ? 1 : 0;
        // Screen metrics string from AppUtils, sent as device_resolution.
        String device_resolution = AppUtils.getWindowDisplayMetrics(mContext);
        String network_status = "";
        // Maps network_type to the label sent as network_type. For example, code 4 sends "4G",
        // code 6 (permission denied) sends the unknown-network label, and any code outside 1 to 6
        // leaves the empty string.
        switch (network_type) {
            case 1:
                network_status = "wifi";
                break;
            case 2:
                network_status = "2G";
                break;
            case 3:
                network_status = "3G";
                break;
            case 4:
                network_status = "4G";
                break;
            case 5:
                network_status = "5G";
                break;
            case 6:
                network_status = "未知网络方式";
                break;
        }
        // TreeMap keeps the parameters sorted by key. Each value has "" appended, so a null field
        // would be sent as the text "null".
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("activate_channel", AppConfig.CHANNEL_ID + "");
        treeMap.put("network_operator", operator + "");
        treeMap.put("network_type", network_status + "");
        treeMap.put("charge_status", charge_status + "");
        treeMap.put("device_resolution", device_resolution + "");
        treeMap.put("imei_idfa", mImei + "");
        LogUtils.logd("激活统计：" + treeMap.toString());
        // Both the response and any error are ignored; the report's outcome changes nothing on
        // this screen.
        Api.getDefault(1)
                .requestDeviceStore(Api.getCacheControl(), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //未登录通知
    private void getNoticPush() {
        // The request carries no parameters; the empty map is only logged.
        TreeMap<String, String> treeMap = new TreeMap<>();
        LogUtils.logd("本地push：" + treeMap.toString());
        Api.getDefault(1)
                .requestNoLoginNoticePush(Api.getCacheControl(), treeMap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<NoLoginPushEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(NoLoginPushEntity noLoginPushEntity) {
                        // Only a non-null response with code 200 schedules the notice. Other codes
                        // and errors leave nothing scheduled.
                        if (null != noLoginPushEntity && noLoginPushEntity.getCode() == 200) {
                            NoLoginPushEntity.DataBean dataBean = noLoginPushEntity.getData();
                            pushONthis(dataBean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Schedules the notice at most once per calendar day. Today's yyyy年MM月dd日 string is compared
     * with the one stored under push_no_login. When they match, the method returns. Otherwise the
     * new date is stored first and the notice is then scheduled.
     */
    private void pushONthis(NoLoginPushEntity.DataBean dataBean) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String push_time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String push_time_value = SharedPrefsUtils.getValue("push_no_login");
        LogUtils.logd("11:" + push_time + "  22:" + push_time_value);
        if (!push_time.equals(push_time_value + "")) {
            SharedPrefsUtils.putValue("push_no_login", push_time + "");
            long[] time = new long[2];
            if (null!=dataBean) {
                int send_at = dataBean.getSend_at();
                LogUtils.logd("send_at:" + send_at);
                // send_at is used as a delay in seconds. For example, send_at 60 gives time[0] =
                // 60000 ms, so the notice is set for one minute from now. With a null dataBean,
                // time[0] stays 0 and the notice is set for now.
                time[0] =  send_at * 1000;
            }
            // The map is keyed by type, which is always 1 here, so it holds exactly one notice.
            Map<Integer, NotifyObject> maps = new HashMap<>();
            long now = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            long time1 = now + time[0];
            Date date = new Date(time1);
            NotifyObject data = new NotifyObject();
            data.type = 1;
            // A null dataBean gives an empty title and content. A null title or content from a
            // non-null dataBean becomes the text "null" through the appended "".
            data.title = (null != dataBean ? dataBean.getTitle() : "") + "";
            data.firstTime = time1;
            data.activityClass = null;
            data.content = (null != dataBean ? dataBean.getContent() : "") + "";
            data.param = "123213";
            data.icon = R.mipmap.notic_logo;
            maps.put(data.type, data);
            // NotificationUtil.notifyByAlarm receives this activity as the context together with
            // the one-entry map.
            NotificationUtil.notifyByAlarm(this, maps);
        }
    }

    /**
     * Receives the QQ login result. It is passed both to mTencent.login and to
     * Tencent.onActivityResultData, so the SDK reports to it either way.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            LogUtils.logd("QQ登录返回：" + values.optString("openid"));
            try {
                // getString throws JSONException when a key is missing. If any of openid,
                // access_token, pay_token, pf or pfkey is absent, the login stops here with only a
                // stack trace and QQlogin is never called.
                String openid = values.getString("openid");
                String access_token = values.getString("access_token");
                String pay_token = values.getString("pay_token");
                String pf = values.getString("pf");
                String imei = mImei + "";
                String pfkey = values.getString("pfkey");
                QQlogin(openid, access_token, pay_token, pf, pfkey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Base listener: onComplete filters out unusable responses and hands good ones to doComplete,
     * which subclasses override. onError and onCancel do nothing, so a failed or cancelled QQ
     * login shows no message.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null response or an empty JSON object shows the failure toast and stops before
            // doComplete.
            if (null == response) {
                showShortToast("登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                showShortToast("登录失败");
                return;
            }
            // The success toast appears as soon as the SDK returns data, before QQlogin has asked
            // the server.
            showShortToast("登录成功");
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Sends the QQ tokens and the device id as multipart parts built by AppUtils.mapToRequestBody.
     * On success it stores the session and chooses the next screen.
     */
    private void QQlogin(String openid, String access_token, String pay_token, String pf, String pfkey) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("openid", openid + "");
        treeMap.put("access_token", access_token + "");
        treeMap.put("pay_token", pay_token + "");
        treeMap.put("pf", pf + "");
        treeMap.put("imei_idfa", mImei + "");
        treeMap.put("pfkey", pfkey + "");
        // Only the key names are logged, not the token values.
        LogUtils.logd("QQ登录：" + treeMap.keySet());

        Map<String, RequestBody> maps = AppUtils.mapToRequestBody(treeMap);
        Api.getDefault(1)
                .requestUserIsLoginOnQQ(Api.getCacheControl(), maps)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<QQLoginEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(QQLoginEntity qqLoginEntity) {
                        // Any code other than 200, and any error, leaves the user on this screen
                        // with nothing stored.
                        if (null != qqLoginEntity && qqLoginEntity.getCode() == 200) {
                            // Session fields go to shared preferences before any navigation. The
                            // token is stored with a "Bearer " prefix, which is the form getShenHe
                            // later sends. The QQ openid goes under the wx_openId key.
                            SharedPrefsUtils.putValue("is_wx_or_qq", "qq");
                            boolean mIsBindMobile = qqLoginEntity.getData().isIs_mobile();
                            SharedPrefsUtils.putValue("is_bind_mobile", mIsBindMobile + "");
                            SharedPrefsUtils.putValue("wx_openId", openid + "");
                            String myuserid = qqLoginEntity.getData().getUser_id() + "";
                            String token = qqLoginEntity.getData().getToken() + "";
                            String mycity = qqLoginEntity.getData().getCity() + "";
                            boolean isNew = qqLoginEntity.getData().isIs_new();
                            boolean myisvip = qqLoginEntity.getData().isIs_vip();
                            SharedPrefsUtils.putValue("UserId30", myuserid + "");
                            SharedPrefsUtils.putValue("User_Token30", "Bearer " + token);
                            SharedPrefsUtils.putValue("User_Cit30y", mycity + "");
                            SharedPrefsUtils.putValue("UserIsVip30", myisvip);
                            SharedPrefsUtils.putValue("user_is_new", isNew);

                            // is_fill_detail is compared with "1" below to tell whether the
                            // profile is complete.
                            String is_fill_detail = qqLoginEntity.getData().getIs_fill_detail() + "";

                            SharedPrefsUtils.putValue("is_fill_detail", is_fill_detail + "");
                            // is_notic works as a one-time marker. While it is empty, the next
                            // screen is NotifyActivity and the marker is written; after that, the
                            // normal route applies.
                            String is_notic = SharedPrefsUtils.getValue("is_notic") + "";

                            // New users: the first time, they go to NotifyActivity and this screen
                            // finishes. Later, SetSexActivity opens and this screen stays below
                            // it.
                            if (isNew) {
                                if (TextUtils.isEmpty(is_notic)) {
                                    SharedPrefsUtils.putValue("is_notic", "通知走过了");
                                    android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, NotifyActivity.class);
                                    intent.putExtra("is_fill_detail", is_fill_detail + "");
                                    intent.putExtra("is_new", isNew);
                                    intent.putExtra("is_vip", myisvip);
                                    intent.putExtra("openId", openid + "");
                                    if (!isNew && "1".equals(is_fill_detail)) {
                                        String sex = qqLoginEntity.getData().getSex() + "";
                                        intent.putExtra("mysex", sex + "");
                                    }
                                    startActivity(intent);
                                    finish();
                                } else {
                                    android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, SetSexActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                // Returning users with a complete profile have their mobile,
                                // hx_user_name, hx_user_pwd and sex stored. is_select_sex becomes
                                // "0" when sex is "0" and "1" for any other value, including an
                                // empty one.
                                if ("1".equals(is_fill_detail)) {
                                    String sex = qqLoginEntity.getData().getSex() + "";
                                    String mobile = qqLoginEntity.getData().getMobile() + "";
                                    SharedPrefsUtils.putValue("UserPhone30", mobile + "");
                                    String hx_user_name = qqLoginEntity.getData().getUser_name() + "";
                                    String hx_user_pwd = qqLoginEntity.getData().getUser_password() + "";
                                    SharedPrefsUtils.putValue("hx_user_name30", hx_user_name + "");
                                    SharedPrefsUtils.putValue("hx_user_pwd30", hx_user_pwd + "");
                                    SharedPrefsUtils.putValue("User_Sex30", sex + "");
                                    if ("0".equals(sex))
                                        SharedPrefsUtils.putValue("is_select_sex", "0");
                                    else
                                        SharedPrefsUtils.putValue("is_select_sex", "1");
                                }

                                // Unlike the new-user branch, this one clears all activities
                                // through AppManager before opening NotifyActivity. It does not
                                // call finish on this screen itself.
                                if (TextUtils.isEmpty(is_notic)) {
                                    SharedPrefsUtils.putValue("is_notic", "通知走过了");
                                    AppManager.getAppManager().finishAllActivity();
                                    android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, NotifyActivity.class);
                                    intent.putExtra("is_fill_detail", is_fill_detail + "");
                                    intent.putExtra("is_new", isNew);
                                    intent.putExtra("is_vip", myisvip);
                                    intent.putExtra("openId", openid + "");
                                    if (!isNew && "1".equals(is_fill_detail)) {
                                        String sex = qqLoginEntity.getData().getSex() + "";
                                        intent.putExtra("mysex", sex + "");
                                    }
                                    startActivity(intent);
                                } else {
                                    // Route after the notice step. A complete profile with a bound
                                    // mobile goes to MainActivity when sex is "0" and through
                                    // goToNextMyInfo otherwise. A complete profile without a
                                    // mobile goes to RegistActivity to bind one. An incomplete
                                    // profile goes to SetSexActivity.
                                    if ("1".equals(is_fill_detail)) {
                                        String sex = qqLoginEntity.getData().getSex() + "";
                                        if (mIsBindMobile) {
                                            if ("0".equals(sex)) {
                                                AppManager.getAppManager().finishAllActivity();
                                                android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, MainActivity.class);
                                                startActivity(intent);
                                            } else {
                                                goToNextMyInfo(myuserid + "", sex + "", myisvip);
                                            }
                                        } else {
                                            // RegistActivity gets the openid, an empty unionid and
                                            // type "qq", and this screen finishes behind it.
                                            Bundle bundle = new Bundle();
                                            android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, RegistActivity.class);
                                            bundle.putString("openId", openid + "");
                                            bundle.putString("unionid", "");
                                            bundle.putString("type", "qq");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            finish();//进入绑定手机号界面
                                        }
                                    } else {
                                        android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, SetSexActivity.class);
                                        startActivity(intent);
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
     * Looks for userId in the local DBDao rows with a linear scan. A known user goes to
     * MainActivity when VIP and through getShenHe otherwise. An unknown user is inserted and sent
     * to CenterAdverActivity with userSex and isvip, so later passes for that user find the row
     * and skip that screen.
     */
    private void goToNextMyInfo(String userId, String mysex, boolean myisvip) {
        Bundle bundle = new Bundle();
        bundle.putString("userSex", mysex + "");
        // isvip travels as text, "true" or "false", and reaches only CenterAdverActivity.
        bundle.putString("isvip", myisvip + "");
        List<MyUserInfoBean> infoList = DBDao.getInstance().query();
        boolean is_this_user = false;
        // A null list counts as no match, so the user is inserted and treated as new.
        if (null != infoList) {
            for (int i = 0; i < infoList.size(); i++) {
                MyUserInfoBean myUserInfoBean = infoList.get(i);
                String my_user_id = myUserInfoBean.getMy_user_id();
                if ((userId + "").equals(my_user_id)) {
                    is_this_user = true;
                    break;
                }
            }
        }

        if (is_this_user) {
            if (myisvip) {
                android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                getShenHe(mysex);
            }
        } else {
            //插入数据
            MyUserInfoBean mUserInfoBean = new MyUserInfoBean();
            mUserInfoBean.setMy_user_id(userId + "");
            DBDao.getInstance().insert(mUserInfoBean);
            android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, CenterAdverActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Asks the server, using the stored Bearer token, whether is_front is set. True opens
     * PayVipActivity with userSex; false opens MainActivity; both finish this screen. A non-200
     * code or an error leaves the user here.
     */
    public void getShenHe(String userSex) {
        Bundle bundle = new Bundle();
        bundle.putString("userSex", userSex + "");
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Unlike the other requests, this chain is not composed with bindToLife, and its
        // subscriber gets the application context with an empty message.
        Api.getDefault(1)
                .requestCheck(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", treeMap)
                .compose(RxSchedulers.io_main())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(MyAppliaction.getAppContext(), "", false) {
                    @Override
                    protected void _onNext(CheckAppEntity checkAppEntity) {
                        if (null != checkAppEntity && checkAppEntity.getCode() == 200) {
                            if (checkAppEntity.getData().isIs_front()) {
                                android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, PayVipActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            } else {
                                android.content.Intent intent = new android.content.Intent(NewLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String s) {

                    }
                });
    }
}
