/*
 * Requests location permission, then checks notification access, then decides which screen
 * follows. initView() reads the login state from intent extras; the OK view starts the permission
 * chain, and the other view skips it. When notifications are off, a dialog offers either to
 * continue at once or to open settings; in the settings case myst lets onResume() resume the flow
 * on return. goToNextAct() routes to SetSexActivity, MainActivity, RegistActivity or, through the
 * server check in shenhe(), to PayVipActivity or MainActivity.
 */
package com.lorriza.maskparty.ui.login;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.MyDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.TreeMap;

import rx.functions.Action1;

public class NotifyActivity extends BaseActivity {
    @BindView(R.id.notify_over_tv)
    TextView notifyOverTv;
    @BindView(R.id.notify_ok_tv)
    TextView notifyOkTv;
    private String is_fill_detail;
    private String mysex, openId, unionid;
    @BindView(R.id.notify_activity_title)
    TextView notify_activity_title;
    private boolean is_new, is_vip;

    @Override
    public void initView() {
        // Missing string extras stay null; is_new defaults to true and is_vip to false, so an
        // intent with no extras ends in SetSexActivity.
        is_fill_detail = getIntent().getStringExtra("is_fill_detail");
        mysex = getIntent().getStringExtra("mysex");
        openId = getIntent().getStringExtra("openId");
        unionid = getIntent().getStringExtra("unionid");
        mysex = getIntent().getStringExtra("mysex");
        is_new = getIntent().getBooleanExtra("is_new", true);
        is_vip = getIntent().getBooleanExtra("is_vip", false);
        if (null != notify_activity_title) {
            notify_activity_title.setText(getString(R.string.m_app_name) + "需要您的几个权限");
        }
    }

    @Override
    public void initData() {
    }

    /**
     * 1 until the user confirms the notification dialog, 2 afterwards; onResume() reads it to know
     * the settings detour happened.
     */
    int myst = 1;

    private void showOpenPush() {
        Bundle bd = new Bundle();
        bd.putBoolean("dialog_back", false);
        bd.putBoolean("dialog_cancelable_touch_out_side", false);
        bd.putString("contentTv", "是否打开通知权限");
        bd.putString("btn1Tv", "取消");
        bd.putString("btn2Tv", "去打开");
        bd.putString("titleTv", "温馨提示");
        MyDialog cdialog = (MyDialog) MyDialog.newInstance(MyDialog.class, bd);
        cdialog.show(getSupportFragmentManager(), MyDialog.class.getName());
        // Declining still moves on, so notification access is optional.
        cdialog.setNoOnclickListener(new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                goToNextAct();
            }
        });
        cdialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // onResume() does not check whether notifications were actually enabled; returning
                // is enough to continue.
                myst = 2;
                if (null != cdialog) cdialog.dismiss();
                //设置跳转
                AppUtils.gotoMySetReq(NotifyActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume() also runs on first display while myst is still 1, so nothing advances here
        // then.
        if (myst == 2) {
            goToNextAct();
        }
    }

    @OnClick({R.id.notify_over_tv, R.id.notify_ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notify_over_tv:
                //跳过
                goToNextAct();
                break;
            case R.id.notify_ok_tv:
                // The callback ignores aBoolean, so showNotify() runs whether the location
                // permissions are granted or denied.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        showNotify();
                    }
                });

                break;
        }
    }

    private void showNotify() {
        if (!AppUtils.isMyNotificationEnabled(mContext)) {
            showOpenPush();
        } else {
            goToNextAct();
        }
    }

    private void goToNextAct() {
        LogUtils.logd("is_new:" + is_new);
        // is_new overrides every other extra; for example is_new false, is_fill_detail "1", stored
        // is_bind_mobile "true", mysex "1" and is_vip false lead to shenhe().
        if (is_new) {
            startActivity(SetSexActivity.class);
            finish();
        } else {
            if ("1".equals(is_fill_detail)) {
                // Appending "" turns a missing preference into "null", which fails the "true" test
                // and sends the user to RegistActivity.
                String isBindMobile = SharedPrefsUtils.getValue("is_bind_mobile") + "";
                LogUtils.logd("isBindMobile:" + isBindMobile);
                if ("true".equals(isBindMobile)) {
                    if ("0".equals(mysex)) {
                        startActivity(MainActivity.class);
                        AppManager.getAppManager().finishAllActivity();
                    } else {
                        if (is_vip) {
                            //VIP直接进入MainActivity
                            startActivity(MainActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        } else {
                            shenhe();
                        }
                    }
                } else {
                    //跳转到绑定手机
                    Bundle bd = new Bundle();
                    // A null openId or unionid is passed on as the string "null".
                    bd.putString("openId", openId + "");
                    bd.putString("unionid", unionid + "");
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(RegistActivity.class, bd);
                }
            } else {
                //进入设置性别
                startActivity(SetSexActivity.class);
                finish();
            }
        }
    }

    private void shenhe() {
        TreeMap<String, String> map = new TreeMap<>();
        // Sends an empty parameter map with the stored User_Token30 value, which also becomes
        // "null" when absent.
        Api.getDefault(1).requestCheck(Api.getCacheControl(),
                SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(CheckAppEntity entity) {
                        //判断审核结果
                        if (null != entity && entity.getCode() == 200) {
                            // true finishes only this activity before PayVipActivity; false clears
                            // the stack through AppManager and opens MainActivity.
                            if (entity.getData().isIs_front()) {
                                //审核模式
                                NotifyActivity.this.startActivity(PayVipActivity.class);
                                NotifyActivity.this.finish();
                            } else {
                                AppManager.getAppManager().finishAllActivity();
                                NotifyActivity.this.startActivity(MainActivity.class);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.notify_activity;
    }

    @Override
    protected void initInjector() {
    }

}
