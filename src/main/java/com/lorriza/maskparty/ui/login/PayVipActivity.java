/*
 * Shows a VIP payment web page and turns its payment results into VIP status and the next screen.
 * initView registers the WeChat API and requests the page URL. setWwInfo then builds the AgentWeb
 * view and exposes AndroidInterface to the page as "android". A page call to payVip opens
 * NewPayDialog, which pays through Alipay (results posted to mHandler) or WeChat (results sent to
 * the WechatUtils listener). Alipay H5 URLs are also caught in mWebViewClientst. Every success
 * path stores "UserIsVip30" and calls gotoNextAct, which picks the next activity from stored
 * flags.
 */
package com.lorriza.maskparty.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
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

public class PayVipActivity extends BaseActivity {
    @BindView(R.id.pay_vip_layout)
    LinearLayout payVipLayout;
    /**
     * Stays null until the URL request returns code 200, so each lifecycle method checks it before
     * use.
     */
    private AgentWeb mAgentWeb;
    /**
     * May stay null when no extras are passed; userSex+"" then forwards the text "null".
     */
    private String userSex;
    private IWXAPI api;
    private WechatUtils wechat;
    private PayUtils payutils;
    /**
     * Both packid and price are written on the UI thread by payVip just before showPay reads them.
     */
    private String packid;
    private String price;
    @Override
    public int getLayoutId() {
        return R.layout.pay_vip_activity;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            userSex = bundle.getString("userSex");
        }
        payutils = new PayUtils(this, this);
        // Registering here means the later isWXAppInstalled and getWxBill calls use an API object
        // that is already registered.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // A shared singleton; its listener is replaced in every onResume.
        wechat = WechatUtils.getInstance();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        getH5WebUrl();
    }

    /**
     * Sends an empty parameter map plus the stored token. On code 200 it builds the web view from
     * the pay_new URL; errors are ignored, so the layout stays empty.
     */
    private void getH5WebUrl() {
        TreeMap<String,String> map =new TreeMap<>();

        Api.getDefault(1)
                .requestH5Url(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30")+"", map)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<H5UrlEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(H5UrlEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                // A null pay_new becomes the text "null" through the
                                // concatenation.
                                String h5Url = entity.getData().getPay_new()+"";
                                setWwInfo(h5Url);

                            }
                        }
                    }

                    @Override
                    protected void _onError(String messgae) {

                    }
                });

    }

    @Override
    public void initData() {

    }

    /**
     * Each navigation is first offered to Alipay's PayTask; the pay result callback posts its UI
     * work through runOnUiThread because loadUrl and toasts must run on the UI thread.
     */
    public WebViewClient mWebViewClientst = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String murl;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                murl = request.getUrl().toString();
            } else {
                murl = request.toString();
            }
            LogUtils.logd("dakai:" + murl);
            PayTask task = new PayTask(PayVipActivity.this);
            boolean isIntercepted = task.payInterceptorWithUrl(murl, true, new H5PayCallback() {

                @Override
                public void onPayResult(final H5PayResultModel result) {
                    LogUtils.logd("22:" + result.getResultCode());
                    // 支付结果返回
                    final String url = result.getReturnUrl();
                    // Loads the return URL back into the same view so the page can show the
                    // result.
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 在webview中打开网页
                                view.loadUrl(url);
                            }
                        });
                    }
                    // Only "9000" counts as success; any other code, including a cancel, shows the
                    // failure toast.
                    if (TextUtils.equals(result.getResultCode(), "9000")) {
                        LogUtils.logd("支付成功返回：" + url + "    5:" + result.getReturnUrl());
                        // 支付成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logd("H5支付成功");
                                showShortToast("支付成功");
                                showOpenVIp();

                            }
                        });
                    } else {
                        // 支付失败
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

            // Returning true in every branch stops the WebView from loading the URL itself.
            // Non-http schemes and URLs Alipay intercepted are dropped; other http URLs are loaded
            // manually in this view.
            if (murl.startsWith("http") || murl.startsWith("https")) {
                LogUtils.logd("mm:" + murl);
                if (isIntercepted)
                    return true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            } else {
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page finishes, the token is pushed into the page's getVipInfo function;
            // the log shows only whether a token exists.
            String userToken =  SharedPrefsUtils.getValue("User_Token30")+"";

            LogUtils.logd("用户token:"+ (userToken.isEmpty() ? "" : "***"));
            mAgentWeb.getJsAccessEntrace().quickCallJs("getVipInfo", userToken+"");
        }


    };



    /**
     * The field initializer runs while the activity is built, so this Handler is bound to the main
     * looper and the Alipay results that PayUtils posts here are handled on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only resultStatus decides the outcome; resultInfo is read but not used.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.logd("");
                        vipMemberStore();
                    } else {
                        EToastUtils.show("支付失败");
                    }
                    break;
                }

                // Messages whose what is not SDK_PAY_FLAG are ignored.
                default:
                    break;
            }
        }
    };
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Pauses the web view before the activity itself pauses.
     */
    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        // Drops pending Alipay result messages so none is handled after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

        // Set on each resume so the shared WechatUtils sends responses to the screen now in front.
        // Code 0 opens VIP, -1 and -2 show toasts, and other codes do nothing.
        wechat.setListener(new WechatResponseListener() {
            @Override
            public void response(BaseResp resp) {
                switch (resp.errCode) {
                    case 0:
                        vipMemberStore();
                        break;
                    case -1:
                        EToastUtils.show("支付错误");
                        break;
                    case -2:
                        EToastUtils.show("支付取消");
                        break;
                }
            }

        });

    }

    private void setWwInfo(String h5Url) {


        // Fills payVipLayout with the web view (-1 is MATCH_PARENT), uses the custom error page,
        // and refuses to open other apps for links.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(payVipLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebViewClient(mWebViewClientst)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(h5Url+"");

        // Registered right after the page starts loading; page scripts reach these methods as
        // window.android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));

    }


    public class AndroidInterface {

        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void closeAct() {
            closeActivity(PayVipActivity.this);
        }
        @JavascriptInterface
        public void startMain() {
            // Finishes every tracked activity, this one included, before opening MainActivity.
            AppManager.getAppManager().finishAllActivity();
            startActivity(MainActivity.class);
        }
        @JavascriptInterface
        public void startNextAct() {
            // Flag 2 makes gotoNextAct also finish this activity on the branches that do not clear
            // the whole stack.
            SharedPrefsUtils.putValue("UserIsVip30",true);
            gotoNextAct(2);
        }

        @JavascriptInterface
        public String getUserToken() {

            return SharedPrefsUtils.getValue("User_Token30")+"";
        }
        @JavascriptInterface
        public String getAppInfo() {

            return "1001";
        }
        @JavascriptInterface
        public void showPayDialog(String msg) {

        }
        @JavascriptInterface
        public void goToFillinfoAct() {
            Bundle bundle = new Bundle();
            bundle.putString("userSex",userSex+"");
            startActivity(FillInfoActivity.class, bundle);

        }
        /**
         * Expects JSON with string-readable "packid" and "price" keys, e.g.
         * {"packid":"3","price":"30"}, which stores "3" and "30" and opens the dialog. Empty data
         * does nothing; a missing key throws JSONException, which is only printed.
         */
        @JavascriptInterface
        public void payVip(String data) {
            LogUtils.logd("支付："+data);
            if (!TextUtils.isEmpty(data)){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    final String mPackid = jsonObject.getString("packid");
                    final String mPrice = jsonObject.getString("price");
                    // Switches to the UI thread because the dialog and the shared fields must be
                    // touched there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            packid = mPackid;
                            price = mPrice;
                            showPay();
                        }
                    });

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

        }
    }

    private void showOpenVIp(){
        showLongToast("开通成功");
        SharedPrefsUtils.putValue("UserIsVip30",true);

        gotoNextAct(1);
    }

    /**
     * The back key closes the dialog but a touch outside does not. On confirm, type 1 sends the
     * Alipay bill with mHandler for the result, and type 2 needs WeChat installed and reports back
     * through the onResume listener. Other types do nothing.
     */
    private void showPay(){
        Bundle bundle = new Bundle();
        bundle.putString("mMoney",price+"");
        bundle.putString("packId",packid+"");
        bundle.putBoolean("dialog_back", true);//是否按返回键消失
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);//是否touch其他位置消失
        NewPayDialog mNewPayDialog = (NewPayDialog) NewPayDialog.newInstance(NewPayDialog.class, bundle);
        mNewPayDialog.show(getSupportFragmentManager(), NewPayDialog.class.getName());
        mNewPayDialog.setYesOnclickListener(new NewPayDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int type, String resultBill) {
                switch (type) {
                    case 1://支付宝
                        payutils.getZfbBill(resultBill + "", mHandler);
                        break;
                    case 2://微信
                        if (!api.isWXAppInstalled()) {
                            EToastUtils.show("您手机尚未安装微信，请安装后重试");
                            return;
                        }
                        payutils.getWxBill(api, resultBill + "");
                        break;
                }
            }
        });
    }

    /**
     * Same steps as showOpenVIp; this is the entry for results from the Alipay SDK and WeChat.
     */
    private void vipMemberStore(){
        showLongToast("开通成功");
        SharedPrefsUtils.putValue("UserIsVip30",true);
        gotoNextAct(1);
    }

    /**
     * Routes by stored flags. A new user goes to FillInfoActivity. With "is_fill_detail" equal to
     * "1", a bound mobile clears the stack and opens MainActivity, and otherwise the stack is
     * cleared and RegistActivity opens with the WeChat openId. Any other state goes to
     * FillInfoActivity. For example, flag 1 with a new user leaves this activity under
     * FillInfoActivity, while flag 2 finishes it.
     */
    private void gotoNextAct(int flag) {

        if (SharedPrefsUtils.getValue("user_is_new", false)) {
            Bundle bundle = new Bundle();
            bundle.putString("userSex",userSex+"");
            startActivity(FillInfoActivity.class, bundle);
            if (flag == 2) finish();
            return;
        }
        if ("1".equals(SharedPrefsUtils.getValue("is_fill_detail"))) {
            if ("true".equals(SharedPrefsUtils.getValue("is_bind_mobile"))) {
                AppManager.getAppManager().finishAllActivity();
                startActivity(MainActivity.class);
            } else {
                String openId = SharedPrefsUtils.getValue("wx_openId");
                Bundle bundle = new Bundle();
                bundle.putString("openId", openId + "");
                AppManager.getAppManager().finishAllActivity();
                startActivity(RegistActivity.class, bundle);
                if (flag == 2) finish();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userSex",userSex+"");
            startActivity(FillInfoActivity.class, bundle);
            if (flag == 2) finish();
        }
    }

}
