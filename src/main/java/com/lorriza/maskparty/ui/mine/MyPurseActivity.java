/*
 * Runs the wallet screen: it shows the balance and the withdrawable amount in a header above a
 * list of account records, binds an Alipay account, submits withdrawals and drives recharges. A
 * recharge passes through two dialogs, a package picker and then a payment-method picker. The
 * order then goes either to PayUtils for WeChat or to a web pay page in an embedded AgentWeb,
 * whose navigations pass through the Alipay SDK's H5 interceptor. Network results land in shared
 * fields: the balance text and package list feed the recharge dialog, the binding state gates
 * withdrawal, and the pay page URL must arrive before a web payment starts. Page script calls back
 * through a JavaScript bridge for the order id and the user token, and the token is returned only
 * while the loaded page shares the pay page's origin.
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
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.MyPurseRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.AccountListEntity;
import com.lorriza.maskparty.entity.ChargeListEntity;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.entity.WalletAccountEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.pay.PayUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.ApliayPayDialog;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import com.lorriza.maskparty.view.dialog.TiXianDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：我的钱包
 */
public class MyPurseActivity extends BaseActivity {
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.no_info_layout)
    LinearLayout no_info_layout;
    @BindView(R.id.my_purse_bottom_tixian_tv)
    TextView myPurseBottomTixianTv;
    @BindView(R.id.my_purse_bottom_chongzhi_tv)
    TextView myPurseBottomChongzhiTv;

    /**
     * Header view inflated in initTopView; it and the text views beside it stay null until then,
     * and getWallInfo's success path writes straight into them.
     */
    private View mView;
    private TextView mMoneyTv, txMoneyTv;
    private TextView my_purse_tx_zfb_account_tv;
    private RelativeLayout payRelayout;
    private MyPurseRvAdapter myPurseRvAdapter;
    @BindView(R.id.my_purse_rv)
    RecyclerView myPurseRv;
    @BindView(R.id.my_purse_bottom_layout)
    LinearLayout myPurseBottomLayout;

    private PayUtils payutils;
    private IWXAPI api;
    private WechatUtils wechat;
    private WechatResponseListener wechatListener;
    /**
     * Recharge packages copied from the charge list response; null until that request succeeds
     * with a list, and while null the recharge button does nothing.
     */
    private ArrayList<ChargeListEntity.DataBean> dataList;
    /**
     * Whether an Alipay account is bound, as reported by the last wallet response; false until one
     * arrives, so withdrawal shows the bind prompt until then.
     */
    private boolean isZhiFuBao;
    /**
     * Bound Alipay account as text; built with string concatenation, so a null account from the
     * server becomes the text "null".
     */
    private String zfbAccount = "";
    private int flag = -1;//1已绑定支付宝，0未绑定

    @Override
    public int getLayoutId() {
        return R.layout.my_purse_activity;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * The order matters: initRvInfo creates the adapter that initTopView then adds its header to,
     * so swapping the two calls would dereference a null adapter. getH5WebUrl here gives payUrl an
     * early value, and onResume fetches it again.
     */
    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("我的钱包");
        payutils = new PayUtils(this, mContext);

        // The WeChat API is created and registered under the same id; the recharge flow later asks
        // this instance whether WeChat is installed and passes it to PayUtils.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Shared WeChat helper; the listener that turns payment responses into toasts is installed
        // on it in onResume.
        wechat = WechatUtils.getInstance();

        initRvInfo();
        initTopView();
        getH5WebUrl();
    }

    /**
     * Sets up the records list and its item-child clicks; only the record image reacts, and only
     * when the adapter holds data.
     */
    private void initRvInfo() {
        myPurseRvAdapter = new MyPurseRvAdapter();
        myPurseRv.setLayoutManager(new LinearLayoutManager(mContext));
        myPurseRv.setAdapter(myPurseRvAdapter);

        myPurseRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AccountListEntity.DataBean> list = myPurseRvAdapter.getData();
                if (list != null) {
                    String myGender = SharedPrefsUtils.getValue("User_Sex30");
                    // Tapping a record's image opens the other user's details with their id. If
                    // the stored "UserId30" value equals the target's id, nothing happens. If the
                    // stored "User_Sex30" value equals the target's gender, a toast is shown
                    // instead of opening details.
                    if (view.getId() == R.id.my_purse_rv_item_img) {
                        if (!SharedPrefsUtils.getValue("UserId30").equals("" + list.get(position).getTarget_info().getId())) {
                            // Both genders are compared as text: a target gender of 0 becomes "0"
                            // through the "" prefix, so it matches a stored "0", and a stored "0"
                            // picks the message for women while any other value picks the one for
                            // men.
                            if (myGender.equals("" + list.get(position).getTarget_info().getGender())) {
                                if ("0".equals(myGender)) {
                                    showShortToast("女士无法查看其她女士详情~");
                                } else {
                                    showShortToast("男士无法查看其他男士详情~");
                                }
                            } else {
                                // The target id travels to the details screen as text under the
                                // key "myids".
                                Bundle bundle = new Bundle();
                                bundle.putString("myids", "" + list.get(position).getTarget_info().getId());
                                startActivity(UserNewDetailsActivity.class, bundle);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Every return to this screen reloads the wallet, the records and the pay URL, so changes made
     * elsewhere show up. A fresh WeChat listener is then installed and kept in wechatListener, so
     * onDestroy can tell whether the shared helper still holds this screen's listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWallInfo();
        getAccountList();
        getH5WebUrl();
        wechat.setListener(wechatListener = new WechatResponseListener() {
            @Override
            public void response(BaseResp baseResp) {
                // Only success, user cancel and a general error produce a toast; any other error
                // code is ignored.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        showLongToast("支付成功");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        showLongToast("支付取消");
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        showLongToast("支付错误");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        getChargeList();
    }


    @OnClick({R.id.unified_head_back_layout, R.id.my_purse_bottom_tixian_tv, R.id.my_purse_bottom_chongzhi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            // Withdrawal requires a bound account, taken from the last wallet response.
            case R.id.my_purse_bottom_tixian_tv:
                if (isZhiFuBao) {
                    Bundle bundle = new Bundle();
                    bundle.putString("zfbAccount", "" + zfbAccount);
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    TiXianDialog txDialog = (TiXianDialog) TiXianDialog.newInstance(TiXianDialog.class, bundle);
                    txDialog.show(getSupportFragmentManager(), TiXianDialog.class.getName());
                    // The dialog returns both the account and the amount, but only the amount is
                    // sent; the request is made with the stored token.
                    txDialog.setOnConfirmClickListener(new TiXianDialog.onConfirmClickListener() {
                        @Override
                        public void onConfirmClick(String zfbAccount, String money) {
                            txDialog.dismiss();
                            chargeWith(money);
                        }
                    });
                } else {
                    showShortToast("请先绑定支付宝账号");
                }
                break;
            case R.id.my_purse_bottom_chongzhi_tv:
                // The analytics event is logged before the check, so a tap counts even when no
                // packages have loaded yet.
                UmUtils.onEventClick("Wallet_Recharge_click");
                if (dataList != null) {
                    addMoney();
                }
                break;
        }
    }


    /**
     * Balance text from the last wallet response, passed to the recharge dialog for display; ""
     * before the first response.
     */
    private String userBalance = "";

    /**
     * 显示充值弹窗
     */
    private void addMoney() {
        Bundle bundle = new Bundle();
        bundle.putString("userBalance", "" + userBalance);
        // The list can go into the bundle as Serializable because the field is declared as an
        // ArrayList, which is why getChargeList copies into one.
        bundle.putSerializable("dataList", dataList);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        ChargeDialog chargeDialog = (ChargeDialog) ChargeDialog.newInstance(ChargeDialog.class, bundle);
        chargeDialog.show(getSupportFragmentManager(), ChargeDialog.class.getName());
        chargeDialog.setYesOnclickListener(new ChargeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int flag, ChargeListEntity.DataBean bean) {
                chargeDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("mMoney", "" + bean.getPayment());
                bundle.putString("mTitle", "充值金币");
                bundle.putString("packId", "" + bean.getPackage_id());
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                PayDialog dialog = (PayDialog) PayDialog.newInstance(PayDialog.class, bundle);
                dialog.show(getSupportFragmentManager(), PayDialog.class.getName());
                dialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(int flag, String orderId) {
                        // Method 1 goes to the web Alipay page and method 2 to WeChat; any other
                        // value does nothing.
                        switch (flag) {
                            case 1:
                                getZfbBill("" + orderId, mHandler);
                                break;
                            case 2:
                                // WeChat payment is attempted only when the app is installed;
                                // otherwise the user gets a toast and no bill is requested.
                                if (!api.isWXAppInstalled()) {
                                    showShortToast("您手机尚未安装微信，请安装后重试");
                                } else {
                                    payutils.getWxBill(api, "" + orderId);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Forwards the order id to setUserNewZhiFu, which stores it for page script and loads the web
     * pay page.
     */
    public void getZfbBill(String id, Handler mHandler) {
        setUserNewZhiFu(id);
    }


    @Override
    protected void onDestroy() {
        // Pending handler messages are removed so none is handled after the screen is gone. The
        // shared WeChat helper is cleared only if it still holds this screen's listener, so a
        // listener set by another screen stays in place.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (wechat != null && wechat.getListener() == wechatListener) {
            wechat.setListener(null);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.logd("");
                        showLongToast("支付成功");
                    } else {
                        showLongToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**** 以上支付宝支付 ****/

    private void initTopView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.my_purse_top_layout, null);
        mMoneyTv = mView.findViewById(R.id.my_purse_my_money_tv);
        txMoneyTv = mView.findViewById(R.id.my_purse_tx_money_tv);
        payRelayout = mView.findViewById(R.id.my_purse_tx_zfb_relayout);
        my_purse_tx_zfb_account_tv = mView.findViewById(R.id.my_purse_tx_zfb_account_tv);
        myPurseRvAdapter.addHeaderView(mView);

        payRelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                ApliayPayDialog apyDialog = (ApliayPayDialog) ApliayPayDialog.newInstance(ApliayPayDialog.class, bundle);
                apyDialog.show(getSupportFragmentManager(), ApliayPayDialog.class.getName());
                apyDialog.setOnConfirmClickListener(new ApliayPayDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirmClick(String zfbAccount, String realname) {
                        apyDialog.dismiss();
                        // Binding refreshes the wallet on success, which updates the header label
                        // and the flag that gates withdrawal.
                        bindPayInfo(zfbAccount, realname);
                    }
                });
            }
        });

    }

    /**
     * 获取钱包信息
     */
    private void getWallInfo() {
        Map<String, String> map = new TreeMap<>();
        Api.getDefault(1).requestGetWallAccount(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<WalletAccountEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(WalletAccountEntity walletAccountEntity) {
                        if (walletAccountEntity != null && walletAccountEntity.getCode() == 200) {
                            String my_money = "" + walletAccountEntity.getData().getBalance();
                            String tx_money = "" + walletAccountEntity.getData().getBalance_withdraw();
                            userBalance = my_money + "";
                            mMoneyTv.setText("" + my_money);
                            txMoneyTv.setText("" + tx_money);
                            isZhiFuBao = walletAccountEntity.getData().isIs_zhifubao();
                            zfbAccount = walletAccountEntity.getData().getZhifubao() + "";
                            // The header row shows the bound account or, when none is bound, the
                            // bind prompt; flag mirrors this as 1 or 0.
                            if (isZhiFuBao) {
                                flag = 1;
                                my_purse_tx_zfb_account_tv.setText("" + zfbAccount);
                            } else {
                                flag = 0;
                                my_purse_tx_zfb_account_tv.setText("绑定支付宝账号");
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 获取账户流水
     */
    private void getAccountList() {
        Map<String, String> map = new TreeMap<>();
        Api.getDefault(1).requestAccountList(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<AccountListEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(AccountListEntity accountListEntity) {
                        if (accountListEntity != null && accountListEntity.getCode() == 200) {
                            List<AccountListEntity.DataBean> list = accountListEntity.getData();
                            if (list != null && list.size() > 0) {
                                AppUtils.setMyViewIsGone(no_info_layout);
                                AppUtils.setMyViewIsVisibity(myPurseRv);

                                myPurseRvAdapter.setNewData(list);
                            } else {
                                myPurseRvAdapter.setNewData(null);

                                AppUtils.setMyViewIsVisibity(myPurseRv);
                                AppUtils.setMyViewIsVisibity(no_info_layout);

                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 绑定支付宝
     *
     * @param account
     * @param realname
     */
    private void bindPayInfo(String account, String realname) {
        Map<String, String> map = new TreeMap<>();
        map.put("account", "" + account);
        map.put("name", "" + realname);
        Api.getDefault(1).requestBindPay(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "绑定中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("绑定成功");
                            //刷新数据
                            getWallInfo();
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 提现
     */
    private void chargeWith(String gold) {
        Map<String, String> map = new TreeMap<>();
        map.put("gold", "" + gold);
        Api.getDefault(1).requestChargeWith(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提现中", true) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            showShortToast("提现成功");
                            //刷新数据
                            getWallInfo();
                            getAccountList();
                        } else {
                            showShortToast("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * 获取充值列表
     */
    private void getChargeList() {
        Map<String, String> map = new TreeMap<>();
        Api.getDefault(1).requestChargeList(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<ChargeListEntity>(mContext, "", false) {
                    @Override
                    protected void _onNext(ChargeListEntity entity) {
                        if (entity != null && entity.getCode() == 200) {
                            List<ChargeListEntity.DataBean> list = entity.getData();
                            if (list != null) {
                                dataList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    dataList.add(list.get(i));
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
     * Web pay page address from getH5WebUrl; null before the first successful response, and the
     * text "null" if the server sends none.
     */
    private String payUrl;

    /**
     * Called from both initView and onResume, so a later response overwrites the earlier one.
     */
    private void getH5WebUrl() {
        Map<String, String> map = new TreeMap<>();
        Api.getDefault(1).requestH5Url(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
                .compose(RxSchedulers.io_main()).compose(bindToLife())
                .subscribe(new MyRxSubscriber<H5UrlEntity>(mContext, "加载中", false) {
                    @Override
                    protected void _onNext(H5UrlEntity entity) {
                        if (entity != null && entity.getCode() == 200) {
                            payUrl = entity.getData().getPay2() + "";
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Only one AgentWeb exists at a time; each web payment destroys the previous one before
     * building a new one.
     */
    private AgentWeb myAgentWeb;
    @BindView(R.id.my_purse_activity_payweb)
    LinearLayout payWebLayout;

    /**
     * Snapshot of the pay page URL taken when a payment starts; together with currentPageUrl it
     * decides what getUsToken returns. Both are volatile because bridge methods run on a WebView
     * thread other than the UI thread that writes them.
     */
    private volatile String payPageUrl;
    private volatile String currentPageUrl;

    /**
     * Compares scheme and host without regard to case, and port exactly; path and query are
     * ignored. Uri reports -1 when no port is written, so a page with explicit port 443 fails
     * against a pay URL with no port (443 against -1), even over https. An empty URL or an unset
     * pay URL returns false.
     */
    private boolean isPayPageOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(payPageUrl)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(payPageUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * Stores the order id that getPackid hands to the page and snapshots the pay URL for the
     * origin check. It then tears down the previous AgentWeb and clears its container, so two
     * pages and bridges never coexist.
     */
    private void setUserNewZhiFu(String myOrderids) {
        this.myOrderids = myOrderids;
        this.payPageUrl = "" + payUrl;
        if (myAgentWeb != null) {
            myAgentWeb.getWebLifeCycle().onDestroy();
            payWebLayout.removeAllViews();
        }
        // The WebView may not open other apps, and unknown schemes are intercepted; the error
        // layout replaces a failed main-frame load.
        myAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(payWebLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebViewClient(mWebViewClientst)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)// 不允许打开其他应用
                .interceptUnkownUrl() // 拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go("" + payUrl);

        // Page script reaches the bridge under the name "android".
        myAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(myAgentWeb, this));

    }

    /**
     * The single loading dialog; onPageStarted replaces it and onPageFinished dismisses it.
     */
    private MyDialogLoading mydialog;

    public WebViewClient mWebViewClientst = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            // This records the URL that getUsToken checks against: at the start only if the page
            // being left has the pay origin (or none was loaded yet), since its script can still
            // run, and otherwise in onPageFinished. The loading dialog shown here is dismissed in
            // onPageFinished.
            currentPageUrl = (currentPageUrl == null || isPayPageOrigin(currentPageUrl)) ? url : "";
            // Dismissing the old dialog first keeps redirects from stacking dialogs.
            if (mydialog != null) {
                mydialog.dismiss();
            }
            mydialog = new MyDialogLoading(MyPurseActivity.this);
            mydialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            final String myurl;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                myurl = request.getUrl().toString();
            } else {
                myurl = request.toString();
            }
            LogUtils.logd("dakai:" + myurl);
            PayTask task = new PayTask(MyPurseActivity.this);
            boolean isIntercepted = task.payInterceptorWithUrl(myurl, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // 支付结果返回
                    LogUtils.logd("22:" + result.getResultCode());
                    // A return URL from the SDK is loaded in the same WebView so the page can show
                    // its own result.
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }

                    // Only result code "9000" counts as success; it shows a toast and reloads the
                    // wallet and records through showOpenVIp.
                    if (TextUtils.equals(result.getResultCode(), "9000")) {
                        LogUtils.logd("支付成功返回：" + url + "    5:" + result.getReturnUrl());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logd("H5支付成功");
                                showShortToast("支付成功");
                                showOpenVIp();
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

            // An http or https URL the SDK did not take is loaded in this WebView. Returning true
            // in every case means the WebView never navigates on its own, so URLs of other schemes
            // are not followed here.
            if (myurl.startsWith("http") || myurl.startsWith("https")) {
                LogUtils.logd("mm:" + myurl);
                if (!isIntercepted) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.loadUrl(request.getUrl().toString());
                    } else {
                        view.loadUrl(request.toString());
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            currentPageUrl = url;
            if (mydialog != null) {
                mydialog.dismiss();
            }
        }
    };


    /**
     * Order id of the latest web payment, read by page script through getPackid; "" before any
     * payment.
     */
    private String myOrderids = "";

    /**
     * Methods marked as JavaScript interfaces are callable by page script through the "android"
     * name and run on the WebView's bridge thread.
     */
    public class AndroidInterface {

        private Context context;
        private AgentWeb agent;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void showPayDialog(String str) {

        }

        @JavascriptInterface
        public void closeAct() {
            closeActivity(MyPurseActivity.this);
        }

        @JavascriptInterface
        public void payVip(String str) {
            LogUtils.logd("支付：" + str);
        }

        @JavascriptInterface
        public String getPackid() {
            return "" + myOrderids;
        }

        @JavascriptInterface
        public String getUsToken() {
            // The token is handed to page script only while the page recorded in currentPageUrl
            // has the pay page's origin. Pages from any other origin get an empty string.
            if (!isPayPageOrigin(currentPageUrl)) {
                return "";
            }
            return "" + SharedPrefsUtils.getValue("User_Token30");
        }

    }

    /**
     * Called after a successful web payment to reload the balance and the records.
     */
    private void showOpenVIp() {
        getWallInfo();
        getAccountList();
    }
}
