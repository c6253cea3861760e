/*
 * Hosts the VIP purchase page in an embedded AgentWeb view and carries a purchase through to
 * activation. initView reads the cached VIP flag, sets up the WeChat API and starts getH5WebUrl,
 * which loads the member page for VIP users and the pay page otherwise into the first container.
 * The page reaches Java through the object registered as "android", whose payVip opens a
 * NewPayDialog. Alipay app results arrive on mHandler and WeChat results arrive on the listener
 * installed in onResume, and both success paths call vipMemberStore. After activation, or after an
 * in-page Alipay success, message 9918 rebuilds the web view on memberUrl in the second container.
 */
package com.lorriza.maskparty.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.pay.PayUtils;
import com.lorriza.maskparty.view.dialog.NewPayDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip中心
 */
public class VipCenterActivity extends BaseActivity {

    /**
     * WeChat API handle created and registered in initView; showPay checks it for an installed
     * WeChat app before asking payutils for a WeChat bill.
     */
    private IWXAPI api;//微信支付
    private WechatUtils wechat;
    /**
     * Listener set on the shared WechatUtils instance in each onResume; it is kept so onDestroy
     * clears the shared listener only while it is still this one.
     */
    private WechatResponseListener wechatListener;

    /**
     * Container for the first web view, built by setWebViewImfos.
     */
    @BindView(R.id.pay_center_vip_layout)
    LinearLayout centerVipLayout;
    /**
     * Container for the rebuilt web view, built by setWebViewImfos22 after a successful payment.
     */
    @BindView(R.id.pay_center_vip_layout22)
    LinearLayout centerVipLayout22;


    /**
     * Read once in initView and used only to choose memberUrl or payUrl for the first page load.
     */
    private boolean misVip;
    private PayUtils payutils;

    @Override
    public int getLayoutId() {
        return R.layout.vip_center_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        // Defaults to false, so with no stored flag the pay page is loaded.
        misVip = SharedPrefsUtils.getValue("UserIsVip30", false);
        LogUtils.logd("是否vip:"+misVip);
        payutils = new PayUtils(this, VipCenterActivity.this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        wechat = WechatUtils.getInstance();
        // The request is asynchronous, so no web view exists until the URLs arrive in its
        // callback.
        getH5WebUrl();
    }

    @Override
    public void initData() {

    }

    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Main-thread handler that payutils.getZfbBill receives as its result target; SDK_PAY_FLAG
     * carries the Alipay result map in obj, 9918 asks for a member-page reload, and every other
     * what value falls through the switch and is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status "9000" counts as success; any other status, including a user
                    // cancel, shows the failure toast and skips activation.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        //支付成功 调用支付中心状态
                        LogUtils.logd( "");
                        // Activation sends the packid stored by the most recent payVip call.
                        vipMemberStore();
                    } else {
                        EToastUtils.show("支付失败");
                    }
                    break;
                }
                // Posted by vipMemberStore and by the in-page Alipay success path; it swaps the
                // view to a fresh web view showing memberUrl.
                case  9918:
                    LogUtils.logd("开通2222："+memberUrl);
                    setWebViewImfos22(memberUrl);
                    break;
            }
        }
    };

    /**
     * Written on the UI thread by payVip's runnable just before showPay, and read later by showPay
     * and vipMemberStore; if payVip has not run yet, the + "" concatenations send the text "null".
     */
    private String packid, price;

    /**
     * Passes price and packid to NewPayDialog as string arguments; the dialog's yes callback
     * supplies the pay type and an order id. Type 1 requests an Alipay bill with mHandler as the
     * result target, type 2 requests a WeChat bill, and any other type does nothing.
     */
    private void showPay() {
        Bundle bundle = new Bundle();
        bundle.putString("mMoney", price + "");
        bundle.putString("packId", packid + "");
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        NewPayDialog newPayDialog = (NewPayDialog) NewPayDialog.newInstance(NewPayDialog.class, bundle);
        newPayDialog.show(getSupportFragmentManager(), NewPayDialog.class.getName());
        newPayDialog.setYesOnclickListener(new NewPayDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int mPayType, String mOrderId) {
                switch (mPayType) {
                    case 1:
                        payutils.getZfbBill(mOrderId + "", mHandler);
                        break;
                    case 2:
                        // Without WeChat installed, only a toast is shown and no bill is
                        // requested.
                        if (!api.isWXAppInstalled()) {
                            EToastUtils.show("您手机尚未安装微信，请安装后重试");
                        } else {
                            payutils.getWxBill(api, mOrderId + "");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Bridge object exposed to page scripts under the name "android"; each web view build
     * registers a fresh instance. Android calls these methods on a WebView background thread, so
     * payVip posts its work to the UI thread before touching activity state.
     */
    public class AndroidInterface {

        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @SuppressLint("JavascriptInterface")
        @android.webkit.JavascriptInterface
        public void payVip(String mess) {
            LogUtils.logd("支付："+mess);
            if (!TextUtils.isEmpty(mess)) {
                try {
                    JSONObject mJSONObject = new JSONObject(mess);
                    final String mPackid = "" + mJSONObject.getString("packid");
                    final String mPrice = "" + mJSONObject.getString("price");
                    // Hands the values to the UI thread so that the field writes and the dialog
                    // both happen there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            packid = mPackid;
                            price = mPrice;
                            showPay();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //退出界面
        @JavascriptInterface
        public void closeAct() {
            closeActivity(VipCenterActivity.this);
        }

        @JavascriptInterface
        public String getAppInfo() {
            // Returns a fixed value to the page.
            return "1001"+"";
        }

        @JavascriptInterface
        public void outPutLog(String mess) {
           LogUtils.logd("logs："+mess);
        }

        @JavascriptInterface
        public String getUserToken() {
            // The token is returned only while the last started page (currentPageUrl) shares a
            // host with payUrl or memberUrl; on any other host the page gets an empty string.
            if (!isAppPage(currentPageUrl)) {
                return "";
            }
            return SharedPrefsUtils.getValue("User_Token30")+"";
        }

    }

    /**
     * Current web view wrapper. It is replaced by setWebViewImfos22, and both page clients read it
     * to call getVipInfo, so they always call into the newest instance.
     */
    private AgentWeb mAgentWeb;

    /**
     * Shows the first container, hides the second, and builds an AgentWeb there with
     * mWebViewClientst222, which offers each navigation to the Alipay H5 interceptor; it is called
     * only from getH5WebUrl.
     */
    private void setWebViewImfos(String urls) {
        LogUtils.logd("urlsKy:"+urls);
        AppUtils.setMyViewIsVisibity(centerVipLayout);
        AppUtils.setMyViewIsGone(centerVipLayout22);
        // The -1, -1 layout params are MATCH_PARENT, so the web view fills the container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(centerVipLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebViewClient(mWebViewClientst222)
                .setWebChromeClient(mWebChromeClients)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go("" + urls);
                // Registers the bridge under "android", the name page scripts use to call payVip,
                // closeAct, getAppInfo, outPutLog and getUserToken.
                mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new VipCenterActivity.AndroidInterface(mAgentWeb,  this));
    }

    /**
     * Destroys the current web view's lifecycle and empties the second container, then builds a
     * new AgentWeb there with mWebViewClientst, which loads links itself without Alipay
     * interception; each success message therefore yields a freshly loaded member page.
     */
    private void setWebViewImfos22(String urls) {
        LogUtils.logd("urlsKy:"+urls);
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            centerVipLayout22.removeAllViews();
        }
        AppUtils.setMyViewIsGone(centerVipLayout);
        AppUtils.setMyViewIsVisibity(centerVipLayout22);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(centerVipLayout22, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebViewClient(mWebViewClientst)
                .setWebChromeClient(mWebChromeClients)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go("" + urls);
                mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new VipCenterActivity.AndroidInterface(mAgentWeb,  this));
    }

    /**
     * Volatile because page clients write it on the UI thread while getUserToken reads it on the
     * JavaScript bridge thread.
     */
    private volatile String currentPageUrl;

    /**
     * Compares hosts case-insensitively, and an empty url gives false. If payUrl or memberUrl is
     * still null, "" + turns it into "null", which parses to a URI with no host, so
     * equalsIgnoreCase(null) returns false and that side never matches.
     */
    private boolean isAppPage(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse("" + payUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse("" + memberUrl).getHost()));
    }


    public WebChromeClient mWebChromeClients = new WebChromeClient() {

    };

    /**
     * Client for the rebuilt web view: every navigation is loaded into the same view and reported
     * as handled. On both page start and page finish, an app-host page is passed the stored token
     * through its getVipInfo function, so each load can deliver the token twice.
     */
    public WebViewClient mWebViewClientst = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isAppPage(url)) {
                return;
            }
            String token =""+SharedPrefsUtils.getValue("User_Token30");
            mAgentWeb.getJsAccessEntrace().quickCallJs("getVipInfo",""+token);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The URL is recorded before the host check, so getUserToken goes by the latest page
            // even when that page is on a foreign host.
            currentPageUrl = url;
            if (!isAppPage(url)) {
                return;
            }
            String token =""+SharedPrefsUtils.getValue("User_Token30");
            mAgentWeb.getJsAccessEntrace().quickCallJs("getVipInfo",""+token);
        }


    };


    /**
     * Client for the first web view; each navigation is first offered to the Alipay SDK's
     * payInterceptorWithUrl, which returns true when it takes the URL over as an H5 payment and
     * reports the outcome later through the callback.
     */
    public WebViewClient mWebViewClientst222 = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            currentPageUrl = url;
            if (!isAppPage(url)) {
                return;
            }
            String token =""+SharedPrefsUtils.getValue("User_Token30");
            mAgentWeb.getJsAccessEntrace().quickCallJs("getVipInfo",""+token);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            final String[] url = {null};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url[0] = request.getUrl().toString();
            } else {
                url[0] = request.toString();
            }
            LogUtils.logd("dakai:"+url[0]);
            // A new PayTask is created for every navigation, not only for payment URLs.
            PayTask alipay = new PayTask(VipCenterActivity.this);
            boolean mm = alipay.payInterceptorWithUrl(url[0], true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    LogUtils.logd("22:" + result.getResultCode());
                    // A non-empty return URL from the SDK is loaded back into the same view on the
                    // UI thread, whatever the result code.
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    // Success here shows a toast and posts 9918 to reload the member page; unlike
                    // the app-pay paths, it does not call vipMemberStore.
                    if (TextUtils.equals(result.getResultCode(), "9000")) {
                        LogUtils.logd("支付成功返回：" + url + "    5:" + result.getReturnUrl());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logd("H5支付成功");
                                showShortToast("支付成功");
                                //status_pay 支付状态
                                Message message22 = new Message();
                                message22.what = 9918;
                                mHandler.sendMessage(message22);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logd("H5支付 失败了");
                                showShortToast("支付失败");
                            }
                        });
                    }
                }
            });
            // 非http(s)链接直接拦截
            if (url[0].startsWith("http") || url[0].startsWith("https")) {
                //若不需要拦截,URL会返回false,按逻辑走即可
                LogUtils.logd("mm:"+url[0]);
                // When the SDK did not take the URL, http and https links are loaded into this
                // view. Other schemes are neither loaded nor passed on, because true is returned
                // in both branches.
                if (!mm) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.loadUrl(request.getUrl().toString());
                    } else {
                        view.loadUrl(request.toString());
                    }
                }
                return true;
            }
            return true; //返回true则不再进行其它处理
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isAppPage(url)) {
                return;
            }
            String token =""+SharedPrefsUtils.getValue("User_Token30");
            mAgentWeb.getJsAccessEntrace().quickCallJs("getVipInfo",""+token);
        }

    };




    /**
     * Destroys the web view, then clears the WeChat listener only if it is still the one set here,
     * so a newer screen's listener survives. Finally it drops pending messages such as 9918 so
     * none reach the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (wechat != null && wechat.getListener() == wechatListener) {
            wechat.setListener(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installed again on every resume so WeChat pay responses reach whichever screen is in
        // front: ERR_OK activates through vipMemberStore, a user cancel and a general error show
        // toasts, and other codes are ignored.
        wechat.setListener(wechatListener = new WechatResponseListener() {
            @Override
            public void response(BaseResp mResp) {
                switch (mResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        vipMemberStore();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        EToastUtils.show("支付取消");
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        EToastUtils.show("支付错误");
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Both stay null until getH5WebUrl succeeds; isAppPage and the 9918 reload depend on them.
     */
    private String payUrl,memberUrl;
    /**
     * Requests the page URLs with the stored token and an empty parameter map; the request runs on
     * the io scheduler, delivers on the main thread and is bound to the activity lifecycle. Only
     * code 200 loads a page, while other codes and errors load nothing.
     */
    private void getH5WebUrl() {
        TreeMap<String, String> map = new TreeMap<>();
        Api.getDefault(1)
                .requestH5Url(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<H5UrlEntity>io_main())
                .compose(this.<H5UrlEntity>bindToLife())
                .subscribe(new MyRxSubscriber<H5UrlEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(H5UrlEntity mH5UrlEntity) {
                        if (mH5UrlEntity != null && mH5UrlEntity.getCode()==200) {
                            // The "" + prefix turns a null getPay() or getMember() into the text
                            // "null" instead of leaving null.
                            payUrl = "" + mH5UrlEntity.getData().getPay();
                            memberUrl = "" + mH5UrlEntity.getData().getMember();
                            if (misVip){
                                setWebViewImfos(memberUrl);
                            }else {
                                setWebViewImfos(payUrl);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    //支付状态
    private void vipMemberStore() {
        // Reports the paid package to the server using packid. On code 200 it stores the VIP flag
        // and posts 9918 to show the member page; any other code shows the server message.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("package_id", packid + "");
        LogUtils.logd("永久开通会员："+ map);
        RxManager mRxManager = new RxManager();
        mRxManager.add(Api.getDefault(1)
                .requestOpenVip(Api.getCacheControl(
                ), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "开通中", true) {
                    @Override
                    protected void _onNext(BaseRespose mMyMemberEntity) {
                        if (mMyMemberEntity != null && mMyMemberEntity.getCode()==200) {
                            showLongToast("开通成功");
                            // The stored flag makes the next initView load memberUrl first.
                            SharedPrefsUtils.putValue("UserIsVip30", true);
                            LogUtils.logd("开通："+memberUrl);
                            //status_pay 支付状态
                            Message message22 = new Message();
                            message22.what = 9918;
                            mHandler.sendMessage(message22);
                        } else {
                            showShortToast(mMyMemberEntity.getMessage() + "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));

    }
}
