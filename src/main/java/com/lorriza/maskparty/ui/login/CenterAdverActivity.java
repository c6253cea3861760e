/*
 * Shows a screen that loads a web page into a layout and, after a fixed delay, asks the server for
 * a check result and sends the user to the next screen. initView reads the "userSex" extra and
 * starts the page-URL request; a code-200 reply passes its data's getGc value to setWwInfo, which
 * builds an AgentWeb inside centerAdverLayout. initData starts a 4000 ms timer whose tick calls
 * shenhe, which picks the next screen from the reply's is_front flag and two stored
 * SharedPrefsUtils flags. mAgentWeb stays null until the page request succeeds, so the lifecycle
 * overrides forward to it only when it exists.
 */
package com.lorriza.maskparty.ui.login;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class CenterAdverActivity extends BaseActivity {
    @BindView(R.id.center_adver_tv)
    TextView centerAdverTv;
    @BindView(R.id.center_adver_layout)
    LinearLayout centerAdverLayout;
    /**
     * Assigned only in setWwInfo, so it stays null if the URL request fails or returns a code
     * other than 200.
     */
    private AgentWeb mAgentWeb;
    /**
     * Forwarded as the "userSex" extra to PayVipActivity or FillInfoActivity; a null value travels
     * as the text "null" because of the +"" concatenation there.
     */
    private String userSex;

    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.center_adver_activity;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the launching Intent has no extras, so this screen must be
        // started with a Bundle.
        userSex = extras.getString("userSex");
        // The page request and the timer started in initData run independently, so the redirect
        // can happen before the page has loaded.
        getH5WebUrl();

    }

    @Override
    public void initData() {
           countDown();
    }
    private void countDown() {
        // Fires once, 4000 ms after initData. Like the two requests, this chain is passed
        // through bindToLife().
        Observable.timer(4000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<Long>io_main())
                .compose(this.<Long>bindToLife())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        shenhe();
                    }
                });
    }
    private void shenhe() {
        TreeMap<String, String> map = new TreeMap<>();
        // Sends an empty parameter map; the stored token is joined to "" so a missing token is
        // sent as the text "null".
        Api.getDefault(1).requestCheck(Api.getCacheControl(),"" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<CheckAppEntity>io_main())
                .compose(this.<CheckAppEntity>bindToLife())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(final CheckAppEntity entity) {
                        // A null reply or any code other than 200 leaves the user on this screen.
                        // Example: is_front true and UserIsVip30 true leads to MainActivity;
                        // is_front true and not VIP leads to PayVipActivity; is_front false with
                        // user_is_new true leads to FillInfoActivity; is_front false otherwise
                        // leads to MainActivity.
                        if (entity!= null && entity.getCode() == 200) {
                            if (entity.getData().isIs_front()) {
                                if (SharedPrefsUtils.getValue("UserIsVip30", false)){
                                    // The two MainActivity branches call finishAllActivity before
                                    // starting it rather than calling finish() afterwards.
                                    AppManager.getAppManager().finishAllActivity();
                                    startActivity(MainActivity.class);
                                }else {
                                    Bundle bundle=new Bundle();
                                    bundle.putString("userSex",userSex+"");
                                    startActivity(PayVipActivity.class,bundle);
                                    finish();
                                }
                            } else if (SharedPrefsUtils.getValue("user_is_new",false)){
                                Bundle bundle=new Bundle();
                                bundle.putString("userSex",userSex+"");
                                startActivity(FillInfoActivity.class,bundle);
                                finish();
                            }else {
                                AppManager.getAppManager().finishAllActivity();
                                startActivity(MainActivity.class);
                            }
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                    }
                });
    }
    /**
     * 获取H5网页的url
     */
    private void getH5WebUrl() {
        TreeMap<String, String> map = new TreeMap<>();
        // Same token and empty-map pattern as the check request; the boolean passed to the
        // subscriber differs from the one in shenhe.
        Api.getDefault(1).requestH5Url(Api.getCacheControl(),"" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<H5UrlEntity>io_main())
                .compose(this.<H5UrlEntity>bindToLife())
                .subscribe(new MyRxSubscriber<H5UrlEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(final H5UrlEntity entity) {
                        if (entity != null && entity.getCode() == 200) {
                            // A null getGc value becomes the text "null" here and is still loaded
                            // as the URL.
                            final String s = "" + entity.getData().getGc();
                            setWwInfo(s);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }
    /**
     * 设置webview
     */
    private void setWwInfo(String h5Url) {
        // Both -1 values are MATCH_PARENT, so the web view fills centerAdverLayout.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(centerAdverLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应
                .useDefaultIndicator(0, 0)// 使用默认进度条
                .setWebViewClient(mWebViewClient) // 传入WebViewClient
                .setWebChromeClient(mWebChromeClient) //传入WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK) //传入模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(h5Url + "");
    }

    @Override
    protected void onPause() {
        // The guard covers pauses that happen before the URL request has created the web view; the
        // web view pauses before the activity does.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view resumes only after the activity itself has resumed, which mirrors the order
        // in onPause.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
