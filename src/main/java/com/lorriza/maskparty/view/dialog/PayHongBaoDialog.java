/*
 * A bottom sheet that shows a gold amount passed in by the caller and the user's wallet balance,
 * and runs a top-up flow. On open it requests the balance and the H5 pay page URL; neither blocks
 * the other. The first button loads the charge packages into ChargeDialog, and its choice opens
 * PayDialog, which either opens the web pay page in an embedded AgentWeb view or starts WeChat
 * pay. The web page reaches back through a JavaScript object named "android" for the chosen
 * package id and, only while the current page is on the pay URL's host, the user token. Alipay H5
 * results come through the WebViewClient's interceptor and WeChat results through the listener set
 * in onResume; a success shows a toast and reloads the balance.
 */
package com.lorriza.maskparty.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lorriza.maskparty.entity.ChargeListEntity;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.entity.WalletAccountEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.pay.PayUtils;
import com.lorriza.maskparty.util.tool.ScreenUtil;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝 H5 web h5方式
 */
public class PayHongBaoDialog extends BaseDialogFragment {


    /**
     * tv1 starts the top-up flow, tv2 forwards to yesOnclickListener, money_tv shows the Golde
     * argument and money_tv1 shows the loaded balance.
     */
    private TextView pay_hongbao_tv1,pay_hongbao_tv2,pay_hongbao_money_tv,pay_hongbao_money_tv1;
    private RxManager rxManager;
    private String infos = "";
    private String Goldes = "";
    private PayUtils payutils;
    private WechatUtils wechat;
    private WechatResponseListener wechatListener;
    private IWXAPI api;
    private int userBalance = 0;//用户余额
    /**
     * Set only when a wallet response with code 200 arrives and never reset, so a later failed
     * refresh keeps the last good balance.
     */
    private boolean balanceLoaded = false;
    private AgentWeb myAgentWeb;
    /**
     * Package id chosen in PayDialog for the web payment, handed to the page through getPackid.
     */
    private String myOrderids = "";
    private LinearLayout chongzhi_web;
    /**
     * Filled asynchronously by getH5WebUrl. While it is empty, setUserNewZhiFu does not open the
     * page and requests it again.
     */
    private String payUrl;
    /**
     * Volatile because the WebViewClient writes it on the UI thread while JavaScript interface
     * methods read it on the WebView's background thread.
     */
    private volatile String currentPageUrl;
    private MyDialogLoading mydialog;


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity), getDialog().getWindow().getAttributes().height);
        // These attributes replace the layout set just above: the width fills the parent and the
        // height wraps the content, anchored at the bottom with the dialog animation style.
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.windowAnimations = R.style.FragmentDialogAnimation; // 添加动画
        getDialog().getWindow().setAttributes(windowParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Goldes = bundle.getString("Golde");
    }


    @Override
    protected void initView(View view) {
        rxManager = new RxManager();
        payutils = new PayUtils((BaseActivity) activity, activity);
        wechat = WechatUtils.getInstance();
        // The same IWXAPI instance is later asked whether WeChat is installed and is passed to
        // getWxBill to start a WeChat payment.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        pay_hongbao_tv1 = view.findViewById(R.id.pay_hongbao_tv1);
        pay_hongbao_tv2 = view.findViewById(R.id.pay_hongbao_tv2);
        pay_hongbao_money_tv = view.findViewById(R.id.pay_hongbao_money_tv);
        pay_hongbao_money_tv1 = view.findViewById(R.id.pay_hongbao_money_tv1);
        chongzhi_web=view.findViewById(R.id.chongzhi_web);
        pay_hongbao_money_tv.setText("" + Goldes);
        // The two requests finish in any order. A tap before they answer sees a blank balance in
        // ChargeDialog or an empty payUrl.
        getChatFgBlannce();
        //加载H5链接
        getH5WebUrl();
    }


    @Override
    protected void setSubView() {
    }

    @Override
    protected void initEvent() {
        pay_hongbao_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new charge-list request and, on success, opens a new
                // ChargeDialog.
                getChargeList();
            }
        });
        pay_hongbao_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }


    public void setNoOnclickListener(onNoOnclickListener noLinstener) {
        noOnclickListener = noLinstener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public onNoOnclickListener noOnclickListener;


    public void setYesOnclickListener(PayHongBaoDialog.onYesOnclickListener yesLinstener) {
        yesOnclickListener = yesLinstener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public onYesOnclickListener yesOnclickListener;


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * 获取用户钱包账户h5链接
     */
    private void getH5WebUrl() {

        TreeMap<String, String> map = new TreeMap<>();
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestH5Url(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .subscribe(new MyRxSubscriber<H5UrlEntity>(getActivity(), "", false) {
                    @Override
                    protected void _onNext(H5UrlEntity infoEntity) {
                        // Only a code 200 response sets payUrl. Errors and other codes are
                        // ignored, leaving the previous value.
                        if (infoEntity != null && infoEntity.getCode() == 200) {
                            payUrl = "" + infoEntity.getData().getPay2();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));

    }


    /**
     * 获取当前用户余额
     */
    private void getChatFgBlannce() {
        // Called on open and again after each successful payment, whether through the H5
        // interceptor, mHandler or the WeChat listener.
        TreeMap<String, String> map = new TreeMap<>();
        new RxManager().add(Api.getDefault(1)
                .requestGetWallAccount(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .subscribe(new MyRxSubscriber<WalletAccountEntity>(getActivity(), "", false) {
                    @Override
                    protected void _onNext(WalletAccountEntity infoEntity) {
                        if (infoEntity != null && infoEntity.getCode() == 200) {
                            int Money = infoEntity.getData().getBalance();
                            LogUtils.logd("余额：" + Money);
                            userBalance = Money;
                            balanceLoaded = true;
                            pay_hongbao_money_tv1.setText("" + userBalance);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    /**
     * 获取充值金额列表
     */
    private void getChargeList() {
        TreeMap<String, String> map = new TreeMap<>();
        new RxManager().add(Api.getDefault(1)
                .requestChargeList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.io_main())
                .subscribe(new MyRxSubscriber<ChargeListEntity>(getActivity(), "加载中", true) {
                    @Override
                    protected void _onNext(ChargeListEntity infoEntity) {
                        if (infoEntity != null && infoEntity.getCode() == 200) {
                            List<ChargeListEntity.DataBean> dataBeans = infoEntity.getData();
                            if (dataBeans != null) {
                                // Copied into an ArrayList because the Bundle needs a Serializable
                                // list. An empty package list still opens the dialog.
                                ArrayList<ChargeListEntity.DataBean> listentity = new ArrayList<>();
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    listentity.add(dataBeans.get(i));
                                }
                                addMoney(listentity);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }


    /**
     * 充值余额dialog
     */
    private void addMoney(ArrayList<ChargeListEntity.DataBean> list) {
        Bundle bundle = new Bundle();
        // Blank until getChatFgBlannce has answered with code 200, rather than a wrong 0.
        bundle.putString("userBalance", balanceLoaded ? "" + userBalance : "");
        bundle.putSerializable("dataList", list);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        // Shown with the child fragment manager, so ChargeDialog and PayDialog are children of
        // this dialog.
        final ChargeDialog chargeDialog = (ChargeDialog) ChargeDialog.newInstance(ChargeDialog.class, bundle);
        chargeDialog.show(getChildFragmentManager(), ChargeDialog.class.getName());
        chargeDialog.setYesOnclickListener(new ChargeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int position, ChargeListEntity.DataBean dataBean) {
                chargeDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("mMoney", "" + dataBean.getPayment());
                bundle.putString("mTitle", "充值金币");
                bundle.putString("packId", "" + dataBean.getPackage_id());
                bundle.putBoolean("dialog_back", true);
                // Unlike the charge list, the pay dialog cannot be dismissed by touching outside
                // it.
                bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                final PayDialog payDialog = (PayDialog) PayDialog.newInstance(PayDialog.class, bundle);
                payDialog.show(getChildFragmentManager(), PayDialog.class.getName());
                payDialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(int position, String id) {
                        // Position 1 takes the web (Alipay H5) path and position 2 the WeChat
                        // path. Any other position does nothing.
                        switch (position) {
                            case 1:
                                setUserNewZhiFu(id);
                                break;
                            case 2:
                                if (!api.isWXAppInstalled()) {
                                    EToastUtils.show("您手机尚未安装微信，请安装后重试");
                                } else {
                                    //微信支付
                                    payutils.getWxBill(api, "" + id);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }


    /**
     * 支付宝支付
     */
    private void setUserNewZhiFu(String packageId) {
        // Stored before the payUrl check, so getPackid returns this package once the page asks for
        // it.
        myOrderids = packageId;
        if (TextUtils.isEmpty(payUrl)) {
            EToastUtils.show("支付链接获取失败，请稍后重试");
            getH5WebUrl();
            return;
        }
        // Builds an AgentWeb inside chongzhi_web on the first call and reloads the pay page in it
        // on later calls.
        if (myAgentWeb != null) {
            myAgentWeb.getUrlLoader().loadUrl(payUrl);
            return;
        }
        // -1, -1 are MATCH_PARENT for both sides. External apps cannot be opened from the page,
        // and unknown URL schemes are intercepted.
        myAgentWeb = AgentWeb.with(this).setAgentWebParent(chongzhi_web, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebViewClient(mWebViewClientst)
                .setWebChromeClient(new WebChromeClient())
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go("" + payUrl);
        // Registered only when the AgentWeb is first built, so later calls that reload payUrl
        // reuse this same "android" object.
        myAgentWeb.getJsInterfaceHolder().addJavaObject("android", new PayHongBaoDialog.AndroidInterface(myAgentWeb, getActivity()));

    }


    /**
     * android与js交互自定义接口 js通过此接口与android交互，要先注入进去
     */
    public class AndroidInterface {
        private Context context;
        private AgentWeb agent;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void showPayDialog(String message) {
        }

        @JavascriptInterface
        public void payVip(String order) {
            LogUtils.logd("支付：" + order);
        }


        @JavascriptInterface
        public void closeAct() {
        }

        @JavascriptInterface
        public String getPackid() {
            return "" + myOrderids;
        }

        @JavascriptInterface
        public String getUsToken() {
            if (!isPayPageLoaded()) {
                return "";
            }
            return "" + SharedPrefsUtils.getValue("User_Token30");
        }


    }

    /**
     * True only when both a current page and payUrl are known, the page uses http or https, and
     * its host equals the pay URL's host, ignoring case. Path, port and scheme case are not
     * compared, so any page on that host passes.
     */
    private boolean isPayPageLoaded() {
        String page = currentPageUrl;
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(payUrl)) {
            return false;
        }
        Uri pageUri = Uri.parse(page);
        String scheme = pageUri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String payHost = Uri.parse(payUrl).getHost();
        return payHost != null && payHost.equalsIgnoreCase(pageUri.getHost());
    }


    public WebViewClient mWebViewClientst = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set when loading starts only if the page being left is on the pay host (or none was
            // loaded yet), since its script can still run. Otherwise it stays empty until
            // onPageFinished.
            currentPageUrl = (currentPageUrl == null || isPayPageLoaded()) ? url : "";
            // A new loading dialog is shown on each page start, after the previous one is
            // dismissed. onPageFinished dismisses the one last stored in mydialog.
            if (mydialog != null) {
                mydialog.dismiss();
            }
            mydialog = new MyDialogLoading(getActivity());
            mydialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Despite its name, this holds the whole requested URL, not just its scheme.
            String scheme = "";
            // 如果是跳转h5支付
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scheme = request.getUrl() + "";
            } else {
                scheme = request.toString();
            }
            LogUtils.logd("dakai:" + scheme);
            // A new PayTask is created for each navigation.
            PayTask task = new PayTask(getActivity());

            // The Alipay SDK decides whether this URL is an H5 payment it takes over. Its result
            // callback may run later, so each UI step inside it is posted with runOnUiThread.
            boolean isIntercepted = task.payInterceptorWithUrl(scheme, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果returnUrl支付成功之后会有returnUrl返回。
                    LogUtils.logd("22:" + result.getResultCode());
                    final String url = result.getReturnUrl();
                    // A non-empty return URL is loaded in the same WebView, whatever the result
                    // code.
                    if (!TextUtils.isEmpty(url)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    // Only result code "9000" counts as success. Every other code, including
                    // cancellation, shows the failure toast.
                    if (TextUtils.equals(result.getResultCode(), "9000")) { // 支付成功
                        LogUtils.logd("支付成功返回：" + url + "    5:" + result.getReturnUrl());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logd("H5支付成功");
                                EToastUtils.show("支付成功");
                                getChatFgBlannce();
                            }
                        });
                    } else { //支付失败
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logd("H5支付 失败了");
                                EToastUtils.show("支付失败");
                            }
                        });

                    }
                }
            });

            // 非 http(s) 链接不在此加载
            if (!scheme.startsWith("http") && !scheme.startsWith("https")) {
                return true;
            }
            LogUtils.logd("mm:" + scheme);

            //判断是否成功拦截
            if (!isIntercepted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl() + "");
                } else {
                    view.loadUrl(request.toString());
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // Set on every finish, so token access from then on depends on the host of the page
            // that actually finished loading.
            currentPageUrl = url;
            if (mydialog != null) {
                mydialog.dismiss();
            }
        }
    };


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

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtils.logd("");
                        EToastUtils.show("支付成功");
                        getChatFgBlannce();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 监听微信支付回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // Installed again on every resume, replacing whatever listener the WeChat singleton held.
        // It is kept in wechatListener so onDestroy can tell whether it is still this dialog's.
        wechat.setListener(wechatListener = new WechatResponseListener() {
            @Override
            public void response(BaseResp baseResp) {
                // 0 shows success and reloads the balance, -1 shows an error and -2 a
                // cancellation. Other codes show nothing.
                switch (baseResp.errCode) {
                    case 0:
                        EToastUtils.show("支付成功");
                        getChatFgBlannce();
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


    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops pending payment messages so no toast or balance request runs after the dialog
            // is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (myAgentWeb != null) {
            // Lets AgentWeb tear down its WebView along with this dialog.
            myAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Cleared only while it is still this dialog's, so the WeChat singleton no longer holds it.
        if (wechat != null && wechat.getListener() == wechatListener) {
            wechat.setListener(null);
        }
        super.onDestroy();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.pay_hongbao_layout;
    }

    @Override
    protected void onCancel() {

    }
}
