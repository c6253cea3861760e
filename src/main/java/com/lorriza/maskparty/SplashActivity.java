/*
 * Runs start-up work and then hands over to SpAdActivity. initView stores channel info, logs the
 * saved user id, loads chat conversations and groups from EMClient and calls
 * AppUtils.isChargingDisable. It then starts a 400 ms timer whose callback opens SpAdActivity and
 * finishes this screen. getShenHe does the same server check and routing as
 * SpAdActivity.getShenHe, but without the isFinishing check or the container clearing.
 */
package com.lorriza.maskparty;

import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.ChannelUtil;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.login.FillInfoActivity;
import com.lorriza.maskparty.ui.login.PayVipActivity;
import com.lorriza.maskparty.ui.login.RegistActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class SplashActivity extends BaseActivity {

    @Override
    public void initView() {
        ChannelUtil.setChannidInfo(mContext);
        LogUtils.logd("userid:"+ SharedPrefsUtils.getValue("UserId30"));
        // Conversations and groups are loaded here, before the delayed hand-over to the ad screen.
        EMClient.getInstance().chatManager().loadAllConversations();    //加载所有会话
        EMClient.getInstance().groupManager().loadAllGroups();  //加载群组
        //是否充电时禁止广告
        AppUtils.isChargingDisable(mContext);
        // The 400 ms timer passes through RxSchedulers.io_main and bindToLife before its callback
        // runs.
        Observable.timer(400,TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<Long>io_main())
                .compose(this.<Long>bindToLife())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        startActivity(SpAdActivity.class);
                        // Finishing removes this screen from the back stack, so Back from the ad
                        // screen does not return here.
                        finish();
                    }
                });
    }

    /**
     * Captures is_fill_detail and is_bind_mobile at call time. On a code-200 reply with is_front
     * true it opens PayVipActivity with userSex. Otherwise, filled details with a bound mobile
     * open MainActivity, filled details alone open RegistActivity with wx_openId, and missing
     * details open FillInfoActivity with userSex "1".
     */
    public void getShenHe(String sex){
        String is_fill_detail = SharedPrefsUtils.getValue("is_fill_detail");
        String is_bind_mobile = SharedPrefsUtils.getValue("is_bind_mobile");
        Bundle bundle = new Bundle();
        bundle.putString("userSex",""+sex);
        TreeMap treeMap = new TreeMap<>();
        Api.getDefault(1)
                .requestCheck(Api.getCacheControl(),""+SharedPrefsUtils.getValue("User_Token30"),treeMap)
                .compose(RxSchedulers.io_main())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(MyAppliaction.getAppContext(),"加载中",true) {
                    @Override
                    protected void _onNext(CheckAppEntity checkAppEntity) {
                        // A null reply or a code other than 200 starts nothing.
                        if (checkAppEntity!=null&&checkAppEntity.getCode()==200){
                            if (checkAppEntity.getData().isIs_front()){
                                startActivity(PayVipActivity.class,bundle);
                                finish();
                            }else {
                                if ("1".equals(is_fill_detail)) {
                                    if ("true".equals(is_bind_mobile)){
                                        startActivity(MainActivity.class);
                                        finish();
                                    }else {
                                        // Hides the outer bundle and carries only the openId.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("openId",""+ SharedPrefsUtils.getValue("wx_openId"));
                                        startActivity(RegistActivity.class,bundle);
                                        finish();
                                    }

                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userSex","1");
                                    startActivity(FillInfoActivity.class,bundle);
                                    finish();
                                }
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
        return R.layout.splash_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initInjector() {

    }

}
