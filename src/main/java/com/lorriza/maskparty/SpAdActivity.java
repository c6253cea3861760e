/*
 * Shows a splash ad from the com.bytedance openadsdk library, then sends the user on to login, sex
 * selection, profile filling, phone registration, VIP payment or the main screen. initView creates
 * the ad loader and requests the ad. Ad errors, timeouts, skips and countdown ends each call
 * goToMainActivity, which reads saved user flags from SharedPrefsUtils to pick the next activity.
 * For non-VIP users whose sex flag is set to something other than "0", that choice waits on a
 * server check in getShenHe. mForceGoMain is set in onStop and read in onResume, so a return to
 * this screen moves on instead of waiting for the ad again.
 */
package com.lorriza.maskparty;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.ad.AdUtils;
import com.lorriza.maskparty.ui.ad.TTAdManagerHolder;
import com.lorriza.maskparty.ui.ad.UIUtils;
import com.lorriza.maskparty.ui.login.FillInfoActivity;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import com.lorriza.maskparty.ui.login.PayVipActivity;
import com.lorriza.maskparty.ui.login.RegistActivity;
import com.lorriza.maskparty.ui.login.SetSexActivity;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.TreeMap;

public class SpAdActivity extends BaseActivity {

    private static final String TAG = "DebugLog";
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Filled in by SpAdActivity_ViewBinding and set to null again on unbind, which is why the ad
     * callback and revinfo check it for null.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    //是否强制跳转到主页面
    private boolean mForceGoMain;
    /**
     * String form of the slot id from AdUtils, used as the code id in both AdSlot variants.
     */
    private String mCodeId = ""+AdUtils.KaiPingVideoId;
    //广告加载类
    private TTAdNative mTTAdNative;
    /**
     * Chooses the AdSlot branch in loadSplashAd; while false, no express view size is sent.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    @Override
    public void initView() {
        // Must run before loadSplashAd, which uses mTTAdNative without a null check.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //请求开屏广告
        loadSplashAd();
    }


    /**
     * mForceGoMain is set only by onStop, so routing here happens only when the screen comes back
     * after being hidden, and it runs before super.onResume.
     */
    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on every stop, so the next onResume routes onward rather than waiting for more ad
        // callbacks.
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot;
        // Express ads need the expected view size in dp, taken here from the screen width and
        // UIUtils.getHeight(this).
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，
            //请传入实际需要的大小，
            //比如：广告下方拼接logo、适配刘海屏等，需要考虑实际广告大小
            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            // Plain splash slot with only the code id, deep-link support and an accepted image
            // size of 1080 by 1920.
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //loadSplashAd,请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Any load error goes straight to routing, so a failed ad does not hold the user here;
            // only the message is logged, not the code.
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                LogUtils.logd(message);
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                LogUtils.logd("开屏广告加载超时");
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // With a null ad, no view is added and no listener is set.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only if it exists, the container is bound and the activity
                // is not finishing; otherwise routing starts at once, while the interaction
                // listener below is still attached.
                if (view != null && mSplashContainer != null && !SpAdActivity.this.isFinishing()) {
                    // Clears earlier content so the container holds a single splash view.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Click and show only log; after a click, leaving this screen depends on
                    // onStop and onResume.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        LogUtils.logd("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        LogUtils.logd("开屏广告展示");
                    }

                    // Skip and countdown end both route onward.
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        LogUtils.logd("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        LogUtils.logd("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                // Download-type ads get a listener that only logs download and install states.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so "downloading" is logged once rather than on every
                        // progress callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes,  String fileName, String appName) {

                            if (!hasShow) {
                                LogUtils.logd("下载中...");
                                hasShow = true;
                            }
                        }
                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes,  String fileName, String appName) {
                            LogUtils.logd("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes,  String fileName, String appName) {
                            LogUtils.logd("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes,  String fileName, String appName) {
                            LogUtils.logd("下载完成...");
                        }

                        @Override
                        public void onInstalled( String fileName, String appName) {
                            LogUtils.logd("安装完成...");
                        }
                    });

                }
            }

        }, AD_TIME_OUT);
    }

    /**
     * Picks the next screen from saved flags. Each branch starts one activity, clears the
     * container through revinfo and finishes this screen. The non-VIP branch is the exception: it
     * hands off to getShenHe, and finishing waits for its response. Example: a stored user id,
     * is_select_sex "0", is_fill_detail "1" and is_bind_mobile "false" lead to RegistActivity with
     * the saved wx_openId.
     */
    private void goToMainActivity() {
        // With no stored user id, the login screen comes first.
        if (TextUtils.isEmpty(""+ SharedPrefsUtils.getValue("UserId30"))){
            startActivity(NewLoginActivity.class);
            revinfo();
            finish();
        }else {
            String user_sex = SharedPrefsUtils.getValue("User_Sex30");
            String is_select_sex = SharedPrefsUtils.getValue("is_select_sex");
            boolean is_vip = SharedPrefsUtils.getValue("UserIsVip30", false);
            String is_fill_detail = SharedPrefsUtils.getValue("is_fill_detail");
            String is_bind_mobile = SharedPrefsUtils.getValue("is_bind_mobile");
            boolean user_is_new = SharedPrefsUtils.getValue("user_is_new", false);
            LogUtils.logd("is_select_sex:"+is_select_sex+"  is_vip:"+is_vip+"  is_fill_detail:"+is_fill_detail+"   is_bind_mobile:"+is_bind_mobile);
            // An empty sex flag sends the user to SetSexActivity.
            if (TextUtils.isEmpty(is_select_sex)){
                startActivity(SetSexActivity.class);
                revinfo();
                finish();
            }else if ("0".equals(is_select_sex)){
                if ("1".equals(is_fill_detail)){
                    if ("true".equals(is_bind_mobile)){
                        startActivity(MainActivity.class);
                        revinfo();
                        finish();
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("openId",""+ SharedPrefsUtils.getValue("wx_openId"));
                        startActivity(RegistActivity.class,bundle);
                        revinfo();
                        finish();
                    }


                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userSex","0");
                    startActivity(FillInfoActivity.class,bundle);
                    revinfo();
                    finish();
                }
            }else{
                // For any other sex value, VIP users follow the same detail and mobile chain with
                // userSex "1", and non-VIP users go through the server check.
                if (is_vip){
                    if ("1".equals(is_fill_detail)) {
                        if ("true".equals(is_bind_mobile)){
                            startActivity(MainActivity.class);
                            revinfo();
                            finish();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("openId",""+ SharedPrefsUtils.getValue("wx_openId"));
                            startActivity(RegistActivity.class,bundle);
                            revinfo();
                            finish();
                        }

                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("userSex","1");
                        startActivity(FillInfoActivity.class,bundle);
                        revinfo();
                        finish();
                    }
                }else {
                    // Nothing starts here; navigation waits on the network response.
                    getShenHe("1");
                }

            }
        }
    }

    /**
     * Only logs the message; nothing is shown on screen.
     */
    private void showToast(String msg) {
        LogUtils.logd(msg);
    }


    /**
     * Reads the detail and mobile flags once, before the request, so the later branch uses their
     * values from call time. requestCheck is sent with User_Token30 and an empty TreeMap. A
     * code-200 reply whose data has is_front true opens PayVipActivity with the given sex; any
     * other 200 reply follows the same chain as goToMainActivity.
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
                        // The reply can arrive after this activity has finished; in that case no
                        // screen is started.
                        if (SpAdActivity.this.isFinishing()){
                            return;
                        }
                        // A null reply or any code other than 200 starts nothing.
                        if (checkAppEntity!=null&&checkAppEntity.getCode()==200){
                            if (checkAppEntity.getData().isIs_front()){
                                startActivity(PayVipActivity.class,bundle);
                                revinfo();
                                finish();
                            }else {
                                if ("1".equals(is_fill_detail)) {
                                    if ("true".equals(is_bind_mobile)){
                                        startActivity(MainActivity.class);
                                        revinfo();
                                        finish();
                                    }else {
                                        // This local bundle hides the outer one that carries
                                        // userSex and holds only the openId.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("openId",""+ SharedPrefsUtils.getValue("wx_openId"));
                                        startActivity(RegistActivity.class,bundle);
                                        revinfo();
                                        finish();
                                    }

                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userSex","1");
                                    startActivity(FillInfoActivity.class,bundle);
                                    revinfo();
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

    /**
     * Removes the splash ad view before each finish; the null check covers an unbound container.
     */
    private void revinfo(){
        if (mSplashContainer!=null){
            mSplashContainer.removeAllViews();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout holding splash_container, which the view binding looks up.
        return R.layout.sp_ad_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initInjector() {

    }

}
