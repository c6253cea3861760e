/*
 * Runs a settings screen with a push switch, a cache-size label, a clear-cache prompt, two rows
 * that open other screens, and a sign-out flow. initData first sets the switch from the launching
 * intent's "is_push" extra and only then attaches its listener. After that, each toggle goes to
 * setPushStatus, with "0" for on and "1" for off. A failed push request puts the switch back while
 * revertingPushSwitch is raised, which keeps the listener from sending a second request. Sign-out
 * goes through CloseLgDialog to setUserStatus("0"), whose success and error callbacks both end the
 * chat session, clear preferences and open NewLoginActivity.
 */
package com.lorriza.maskparty.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.hx.DemoHelper;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import com.lorriza.maskparty.util.myutils.CacheUtil;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.SwitchButton;
import com.lorriza.maskparty.view.dialog.CloseLgDialog;

import java.util.TreeMap;

public class SetUpActivity extends BaseActivity {


    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.set_up_layout1_swh)
    SwitchButton setUpLayout1Swh;
    @BindView(R.id.set_up_layout1)
    RelativeLayout setUpLayout1;
    @BindView(R.id.set_up_layout2_tv)
    TextView setUpLayout2Tv;
    @BindView(R.id.set_up_r1)
    ImageView setUpR1;
    @BindView(R.id.set_up_layout2)
    RelativeLayout setUpLayout2;
    @BindView(R.id.set_up_layout3_tv)
    TextView setUpLayout3Tv;
    @BindView(R.id.set_up_r2)
    ImageView setUpR2;
    @BindView(R.id.set_up_layout3)
    RelativeLayout setUpLayout3;
    @BindView(R.id.set_up_clost_login_tv)
    TextView setUpClostLoginTv;
    @BindView(R.id.set_up_yonghuxieyi_relayout)
    RelativeLayout setUpYonghuxieyiRelayout;
    @BindView(R.id.set_up_yinsixieyi_relayout)
    RelativeLayout setUpYinsixieyiRelayout;

    @BindView(R.id.setup_activivy_abouttv)
    TextView aboutTv;

    /**
     * True only while _onError in setPushStatus resets the switch. onCheckedChanged returns early
     * while it is set, so the reset is not sent to the server as a new choice.
     */
    private boolean revertingPushSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.set_up_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("设置");

        aboutTv.setText("关于"+getString(R.string.m_app_name));
    }

    @Override
    public void initData() {
        // Without extras the switch keeps whatever state the layout gives it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only the exact string "0" checks the switch. A missing "is_push" key or any other
            // value leaves it unchecked, which matches the "0" = on value that setPushStatus
            // sends.
            if ("0".equals(bundle.getString("is_push"))) {
                setUpLayout1Swh.setChecked(true);
            } else {
                setUpLayout1Swh.setChecked(false);
            }
        }

        // If measuring the cache throws, the error is only printed and the label keeps its
        // previous text.
        try {
            String str = CacheUtil.getTotalCacheSize(this);
            setUpLayout3Tv.setText("" + str);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Attached after the initial setChecked calls above, so setting the switch from the extras
        // cannot reach setPushStatus even if SwitchButton notifies listeners from setChecked.
        setUpLayout1Swh.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (revertingPushSwitch) {
                    return;
                }
                // Checked sends "0" and unchecked sends "1". For example, switching on posts
                // push_status=0.
                if (isChecked) {
                    setPushStatus("0");
                } else {
                    setPushStatus("1");
                }
            }
        });
    }

    /**
     * Every listed view routes here, and the switch below tells them apart by id.
     */
    @OnClick({R.id.set_up_layout1, R.id.set_up_layout2, R.id.set_up_layout3, R.id.unified_head_back_layout,
            R.id.set_up_clost_login_tv, R.id.set_up_yonghuxieyi_relayout, R.id.set_up_yinsixieyi_relayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_up_layout1:
                break;
            case R.id.set_up_layout2:
                break;
            case R.id.set_up_layout3:
                // The positive button, labelled "取消", only dismisses the dialog; the clear runs
                // from the negative button, labelled "确定".
                new AlertDialog.Builder(mContext, 3).setTitle("提示").setMessage("确定清除缓存吗？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                showShortToast("清除成功");
                                try {
                                    CacheUtil.clearAllCache(mContext);
                                    // The label is set to a fixed "0KB" rather than measured
                                    // again, and only when clearAllCache returns without throwing.
                                    setUpLayout3Tv.setText("0KB");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialogInterface.dismiss();
                            }
                        }).show();
                break;
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.set_up_clost_login_tv:
                // Both flags reach CloseLgDialog as its arguments through newInstance.
                Bundle bd = new Bundle();
                bd.putBoolean("dialog_back", true);
                bd.putBoolean("dialog_cancelable_touch_out_side", true);
                CloseLgDialog tipSubmitLgDialog = (CloseLgDialog) CloseLgDialog.newInstance(CloseLgDialog.class,bd);
                tipSubmitLgDialog.show(getSupportFragmentManager(), CloseLgDialog.class.getName());
                // Only a yes click leads to setUserStatus("0"), so closing the dialog any other
                // way leaves the user signed in.
                tipSubmitLgDialog.setYesOnclickListener(new CloseLgDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        setUserStatus("0");
                    }
                });
                break;
            case R.id.set_up_yonghuxieyi_relayout:
                startActivity(AboutActivity.class);
                break;
            case R.id.set_up_yinsixieyi_relayout:
                startActivity(AccountSecurityActivity.class);
                break;
        }
    }


    /**
     * 推送设置
     */
    private void setPushStatus(String is_push_status) {
        // TreeMap keeps the form keys sorted; here it carries the single key "push_status".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("push_status", "" + is_push_status);
        LogUtils.logd("推送设置：" + map);
        // The token is read from preferences under "User_Token30" on every call, and both
        // transformers are applied before subscribe.
        Api.getDefault(1).requestPushStatus(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and leaves the switch where the user put it.
                        if (null != respose && respose.getCode() == 200) {
                            showShortToast("设置成功");
                            SharedPrefsUtils.putValue("isPush", "1");
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Restores the previous position: a failed "0" (turning on) sets the
                        // switch off, and a failed "1" sets it on. The flag is raised around
                        // setChecked so that, if the switch reports the change during the call,
                        // onCheckedChanged returns without sending the opposite status.
                        revertingPushSwitch = true;
                        setUpLayout1Swh.setChecked(!"0".equals(is_push_status));
                        revertingPushSwitch = false;
                    }
                });
    }


    /**
     * 用户在线状态设置
     */
    private void setUserStatus(String status) {
        // "status" is always sent, while "lng" and "lat" are added only when their stored values
        // are non-empty. With no stored location the body is just status=0.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("status", "" + status);
        String longitude = SharedPrefsUtils.getValue("longitude");
        String latitude = SharedPrefsUtils.getValue("latitude");
        if(!TextUtils.isEmpty(longitude)){
            map.put("lng",""+longitude);
        }
        if(!TextUtils.isEmpty(latitude)){
            map.put("lat",""+latitude);
        }
        LogUtils.logd("用户在线状态设置：" + map);
        Api.getDefault(1).requestUppUserStatus(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "退出中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        // A code other than 200 does nothing here, so the user stays on this
                        // screen, still signed in.
                        if (null != respose && respose.getCode() == 200) {
                            EMClient.getInstance().logout(true);
                            LogUtils.logd("退出成功");
                            // The chat manager is asked to remove the listener only when
                            // DemoHelper holds one.
                            if (DemoHelper.getInstance().messageListener != null) {
                                EMClient.getInstance().chatManager().removeMessageListener(DemoHelper.getInstance().messageListener);
                            }
                            // The clear must come before the "IS_XIEYI" write below; in the
                            // reverse order the clear would wipe that value.
                            SharedPrefsUtils.clearAPPShareInfo();
                            SharedPrefsUtils.pushLoingIn();
                            AppManager.getAppManager().finishAllActivity();
                            //清除数据后重新标记用户已同意协议
                            SharedPrefsUtils.putValue("IS_XIEYI", "同意协议了");
                            startActivity(NewLoginActivity.class);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request still runs the full local sign-out, so the user always
                        // reaches login. This path also rewrites "IS_XIEYI" after the clear.
                        EMClient.getInstance().logout(true);
                        LogUtils.logd("退出成功");
                        if (DemoHelper.getInstance().messageListener != null) {
                            EMClient.getInstance().chatManager().removeMessageListener(DemoHelper.getInstance().messageListener);
                        }
                        SharedPrefsUtils.clearAPPShareInfo();
                        SharedPrefsUtils.pushLoingIn();
                        AppManager.getAppManager().finishAllActivity();
                        SharedPrefsUtils.putValue("IS_XIEYI", "同意协议了");
                        startActivity(NewLoginActivity.class);
                    }
                });
    }

}
