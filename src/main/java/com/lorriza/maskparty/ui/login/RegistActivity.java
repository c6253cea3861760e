/*
 * Binds a mobile number to the account whose openId arrived in the launching intent, after an SMS
 * code check and, when the server asks for it, an agreement step. The user types a phone and asks
 * for a code (sendMsg), then submits phone and code. showIsXieYi asks the server whether this
 * mobile has status 1. If it does, Login runs at once; otherwise XieYiDialog is shown first and
 * its yes button calls Login. Login posts the data to requestLoginBindWx and, on success, writes
 * the session into SharedPrefsUtils, closes the activities AppManager tracks and opens
 * MainActivity.
 */
package com.lorriza.maskparty.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.RegistEntity;
import com.lorriza.maskparty.entity.UserXieYiEntity;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.view.CountDownButton;
import com.lorriza.maskparty.view.dialog.XieYiDialog;

import java.util.TreeMap;

public class RegistActivity extends BaseActivity {


    @BindView(R.id.register_edit1)
    EditText registerEdit1;
    @BindView(R.id.register_edit2)
    EditText registerEdit2;
    @BindView(R.id.reg_btncode)
    TextView regBtncode;
    @BindView(R.id.regist_submit_tv)
    TextView registSubmitTv;
    @BindView(R.id.reg_login_layout_check)
    CheckBox regLoginLayoutCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.reg_tv_agreement2)
    TextView regTvAgreement2;
    @BindView(R.id.login_layout_bottom)
    LinearLayout loginLayoutBottom;

    /**
     * Both ids stay empty when the activity is started without extras; Login sends openId as the
     * openid parameter, and unionid is not read again in this class.
     */
    private String openId = "";
    private String unionid = "";

    /**
     * Runs before any click is possible, so openId is already set when Login reads it; a missing
     * extras bundle leaves both defaults in place.
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            unionid = bundle.getString("unionid");
            openId = bundle.getString("openId");
            LogUtils.logd("注册openID：" + openId);
        }
    }

    /**
     * One handler serves five views; the click wiring is in RegistActivity_ViewBinding. Inputs are
     * trimmed, so a field holding only spaces counts as empty and stops with a toast before any
     * request is made.
     */
    @OnClick({R.id.reg_close_img, R.id.reg_btncode, R.id.regist_submit_tv, R.id.reg_tv_agreement2, R.id.reg_tv_agreement4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reg_close_img:
                closeActivity(this);
                break;
            case R.id.reg_btncode:
                String mPhone = registerEdit1.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                // The countdown is not started here: sendMsg starts it only after the server
                // answers with code 200.
                sendMsg(mPhone);
                break;
            case R.id.reg_tv_agreement2:
                Bundle bundle2s = new Bundle();
                // The "ist" extra picks which text XieYiActivity shows: "1" here, "2" for
                // reg_tv_agreement4; showXieYiDialog reuses the same two values.
                bundle2s.putString("ist", "1");
                startActivity(XieYiActivity.class, bundle2s);
                break;
            case R.id.reg_tv_agreement4:
                Bundle bundle4s = new Bundle();
                bundle4s.putString("ist", "2");
                startActivity(XieYiActivity.class, bundle4s);
                break;
            case R.id.regist_submit_tv:
                String phone = registerEdit1.getText().toString().trim();
                String password = registerEdit2.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入验证码");
                    return;
                }
                // The analytics event fires once both fields pass the empty checks, whether or not
                // the bind later succeeds.
                UmUtils.onEventClick("Register_phone_click");
                // Login is not called directly; showIsXieYi first decides whether the user has to
                // accept XieYiDialog.
                showIsXieYi(phone, password);

                break;
        }
    }

    private void sendMsg(String mPhone) {

        // TreeMap keeps the parameters sorted by key; the only key sent here is mobile.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "" + mPhone);

        LogUtils.logd("短信：" + params);
        Api.getDefault(1)
                .requestSendMsg(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "发送中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // Code 200 toasts the server message and starts the countdown on
                        // regBtncode. Any other code only toasts the message, so the user may ask
                        // again at once. Errors reach the empty _onError and show nothing extra.
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("" + baseRespose.getMessage());
                            getVerificationCode();
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getVerificationCode() {
        // A fresh CountDownButton is built for each successful send and drives regBtncode with the
        // four color resources passed to init.
        CountDownButton countDownAnim = new CountDownButton();
        countDownAnim.init(mContext, regBtncode, R.color.white, R.color.white, R.color.color_FFA8A8A8, R.color.color_FFFF9A00);
        countDownAnim.start();
    }

    private void Login(String mPhone, String mCode) {
        // The request carries the JPush registration id for this device and the stored is_wx_or_qq
        // value as type, alongside mobile, code and openId.
        String regId = JPushInterface.getRegistrationID(mContext);
        String is_wx_or_qq = SharedPrefsUtils.getValue("is_wx_or_qq");

        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "" + mPhone);
        params.put("code", "" + mCode);
        params.put("reg_id", "" + regId);
        params.put("openid", "" + openId);
        params.put("type", "" + is_wx_or_qq);

        LogUtils.logd("绑定手机号：" + params);
        Api.getDefault(1)
                .requestLoginBindWx(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<RegistEntity>(mContext, "登录中", true) {
                    @Override
                    protected void _onNext(RegistEntity loginBean) {
                        // Only code 200 with a non-null body takes the success path; code 306 and
                        // every other code are handled in the branches below.
                        if (loginBean != null && loginBean.getCode() == 200) {
                            showShortToast("成功");
                            String userId = loginBean.getData().getUser_id() + "";
                            // Because of the + "" concatenation, a null mobile becomes the text
                            // "null", which is not empty. That is why the check below also tests
                            // getMobile() == null directly: for a null mobile the typed number is
                            // stored, not "null".
                            String MobileS = loginBean.getData().getMobile() + "";
                            String userToken = loginBean.getData().getToken() + "";
                            String hxUserName = loginBean.getData().getUser_name() + "";
                            String hxUserPwd = loginBean.getData().getUser_password() + "";
                            String User_Cit30y = loginBean.getData().getCity() + "";

                            SharedPrefsUtils.putValue("is_bind_mobile", "true");
                            SharedPrefsUtils.putValue("UserId30", "" + userId);
                            SharedPrefsUtils.putValue("hx_user_name30", "" + hxUserName);
                            SharedPrefsUtils.putValue("hx_user_pwd30", "" + hxUserPwd);
                            // The token is stored with the "Bearer " prefix already attached, so
                            // readers such as SetSexActivity.shenhe send it without adding
                            // anything.
                            SharedPrefsUtils.putValue("User_Token30", "Bearer " + userToken);
                            SharedPrefsUtils.putValue("User_Cit30y", "" + User_Cit30y);
                            // The typed number is stored only when the server returns an empty
                            // or missing mobile.
                            if (TextUtils.isEmpty(MobileS) || loginBean.getData().getMobile() == null) {
                                SharedPrefsUtils.putValue("UserPhone30", "" + mPhone);
                            } else {
                                SharedPrefsUtils.putValue("UserPhone30", "" + MobileS);
                            }

                            String is_fill_detail = loginBean.getData().getIs_fill_detail() + "";
                            // The keyboard is closed before the activities are finished and
                            // MainActivity is started.
                            AppUtils.closeKeyboard(RegistActivity.this);

                            SharedPrefsUtils.putValue("User_Sex30", "" + loginBean.getData().getSex());
                            // The tracked activities are closed first and MainActivity is started
                            // afterwards, so this screen and the ones under it are gone once the
                            // bind succeeds.
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(MainActivity.class);
                        } else if (loginBean != null && loginBean.getCode() == 306) {
                            showLongToast("此手机号已经注册过了，请直接用手机号登录。");
                            SharedPrefsUtils.clearAPPShareInfo();
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(NewLoginActivity.class);
                        } else {
                            showShortToast("" + loginBean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    //显示协议
    private void showIsXieYi(String mobiles, String mCode) {

        // Only the mobile is sent here. A code 200 with status 1 goes straight to Login; any other
        // status shows XieYiDialog. A non-200 code or an error does nothing, so the submit seems
        // to have no effect.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", "" + mobiles);

        Api.getDefault(1)
                .requestLoginXieYiIsShow(Api.getCacheControl(), params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserXieYiEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(UserXieYiEntity userXieYiEntity) {
                        if (userXieYiEntity != null && userXieYiEntity.getCode() == 200) {
                            if (userXieYiEntity.getData().getStatus() == 1) {//已经同意协议了
                                Login(mobiles, mCode);
                            } else {//未同意

                                showXieYiDialog(mobiles, mCode);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * The dialog can be closed with back or by touching outside it; in that case neither listener
     * runs and Login is not called.
     */
    private void showXieYiDialog(String mPhone, String mCode) {
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("dialog_back", true);
        bundle1.putBoolean("dialog_cancelable_touch_out_side", true);
        XieYiDialog commonHintDialog = (XieYiDialog) XieYiDialog.newInstance(XieYiDialog.class, bundle1);
        commonHintDialog.show(getSupportFragmentManager(), XieYiDialog.class.getName());
        // The listeners are attached after show(); they only matter once the user taps. The "no"
        // callback opens XieYiActivity with "ist" "1" when is equals 1, and "2" for any other
        // value.
        commonHintDialog.setNoOnclickListener(new XieYiDialog.onNoOnclickListener() {
            @Override
            public void onNoClick(int is) {
                if (is == 1) {
                    Bundle bundle2s = new Bundle();
                    bundle2s.putString("ist", "1");
                    startActivity(XieYiActivity.class, bundle2s);
                } else {
                    Bundle bundle4s = new Bundle();
                    bundle4s.putString("ist", "2");
                    startActivity(XieYiActivity.class, bundle4s);
                }
            }
        });
        // The yes button passes on the phone and code captured when the user pressed submit, not
        // the current field text.
        commonHintDialog.setYesOnclickListener(new XieYiDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Login(mPhone, mCode);
            }
        });
    }

    /**
     * This layout must contain every id that RegistActivity_ViewBinding looks up, or binding
     * fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }

    /**
     * Nothing is loaded up front; every request here starts from a click.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void initInjector() {

    }


}
