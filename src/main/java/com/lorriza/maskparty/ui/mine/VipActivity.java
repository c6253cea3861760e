/*
 * Runs the membership screen: it fetches the user's membership status and the list of membership
 * packages, lets the user pick a package, and submits it with vipMemberStore. When the store
 * request answers with code 301, zhifuDialog opens PayDialog, records the package in ktPackid and
 * ktPrice, and starts payment either through payutils with mHandler (option 1) or through the
 * WeChat SDK (option 2). Both result paths, mHandler's SDK_PAY_FLAG case and the listener set on
 * WechatUtils in onResume, call vipMemberStore again with the recorded package once payment
 * succeeds. Each of the four API requests sends the token stored under "User_Token30" and is tied
 * to the activity lifetime through bindToLife.
 */
package com.lorriza.maskparty.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.VipMoneyRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.ChargeListEntity;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.entity.VipInfoEntity;
import com.lorriza.maskparty.entity.VipMoneyListEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.pay.PayUtils;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.ConfrimPayDialog;
import com.lorriza.maskparty.view.dialog.NoMoneyDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import com.lorriza.maskparty.view.dialog.VipPayDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VipActivity extends BaseActivity {

    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.vip_name)
    TextView vipName;
    @BindView(R.id.vip_kaitong)
    TextView vipKaitong;
    @BindView(R.id.vip_kaitong_num_tv)
    TextView vipKtNumTv;
    @BindView(R.id.vip_top_tv)
    TextView vipTopTv;
    @BindView(R.id.vip_top_layout)
    LinearLayout vipTopLayout;
    @BindView(R.id.vip_rv)
    RecyclerView vipRv;
    @BindView(R.id.vip_ch_money_tv)
    TextView vipChMoneyTv;
    @BindView(R.id.vip_submit_tv)
    TextView vipSubmitTv;
    @BindView(R.id.vip_tc_layout)
    LinearLayout tcLayout;
    /**
     * Created in initView with this activity; both payment dialogs use it to start option 1 and
     * option 2 payments.
     */
    private PayUtils payutils;
    /**
     * WeChat API handle registered in initView; before each option 2 payment it is asked whether
     * the WeChat app is installed.
     */
    private IWXAPI api;
    /**
     * Balance as text, taken from the latest getHuiYuanInfo response; it stays empty until that
     * response arrives and is handed to ConfrimPayDialog and ChargeDialog.
     */
    private String userBalance = "";
    private WechatUtils wechat;
    /**
     * Recharge options, rebuilt as a new list on every successful getChargeList response just
     * before addMoney passes it to ChargeDialog.
     */
    private ArrayList<ChargeListEntity.DataBean> dataList;
    private VipMoneyRvAdapter vipMoneyRvAdapter;
    /**
     * Replaced by each getMemberList response and passed whole to VipPayDialog by KaiTongVip.
     */
    private List<VipMoneyListEntity.DataBean> vipList;//拿到会员套餐列表
    VipPayDialog kDialog;
    /**
     * Package price and id recorded when the user picks a payment option in zhifuDialog; the two
     * payment-success handlers resubmit them to vipMemberStore, while addMoney's payment path
     * leaves them unchanged.
     */
    private String ktPrice = "";
    private String ktPackid = "";
    /**
     * Index of the selected package, or -1 while none is chosen, and submit refuses to proceed at
     * -1; getMemberList sets it to the first package with ishot == 1, and a row tap sets it to
     * that row.
     */
    private int clickPostion = -1;
    /**
     * Selected package id and price as text, written together with clickPostion and sent by the
     * submit button.
     */
    private String pid;
    private String pmoney;
    /**
     * Message what value that mHandler treats as a payment result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_layout;
    }

    /**
     * Creates payutils and registers api here, so both exist before any payment dialog can use
     * them.
     */
    @Override
    public void initView() {
        unifiedHeadTitleTx.setText("会员中心");
        payutils = new PayUtils(this, mContext);
        wechat = WechatUtils.getInstance();
        //注册到微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {
        // The adapter is attached before getMemberList starts, so the response's preselection and
        // rows go straight into the list on screen.
        vipMoneyRvAdapter = new VipMoneyRvAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vipRv.setLayoutManager(manager);
        vipRv.setAdapter(vipMoneyRvAdapter);
        getMemberList();

        // A row tap marks row i in the adapter, reads the package from the adapter's own data at i
        // and shows its price with 元; for a price of 30 the label reads "30元" and pmoney becomes
        // "30". A null entry still moves clickPostion but leaves pid and pmoney as they were.
        vipMoneyRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                vipMoneyRvAdapter.setSelectOK(i);
                clickPostion = i;
                VipMoneyListEntity.DataBean dataBean = (VipMoneyListEntity.DataBean) adapter.getData().get(i);
                if (dataBean != null) {
                    vipChMoneyTv.setText(dataBean.getPrice() + "元");
                    pid = dataBean.getId()+"";
                    pmoney = dataBean.getPrice()+"";
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            // Dropping queued messages stops a late payment result from reaching handleMessage,
            // which would toast and call vipMemberStore, after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the membership status is reloaded after coming back from an
        // outside payment app, and the WeChat result listener is set again for this activity.
        super.onResume();
        getHuiYuanInfo();
        wechat.setListener(new WechatResponseListener() {
            @Override
            public void response(BaseResp resp) {

                // Any other errCode produces no message; on ERR_OK the package recorded by
                // zhifuDialog is submitted again through vipMemberStore.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        showLongToast("支付成功");
                        vipMemberStore(ktPackid, ktPrice);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        //取消支付
                        showLongToast("支付取消");
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        showLongToast("支付错误");
                        break;
                }
            }
        });
    }

    @OnClick({R.id.unified_head_back_layout, R.id.vip_kaitong, R.id.vip_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unified_head_back_layout:
                closeActivity(this);
                break;
            case R.id.vip_kaitong:
                break;
            // The click event is logged before the selection check, so it is counted even when no
            // package is selected.
            case R.id.vip_submit_tv:
                UmUtils.onEventClick("Open_Vip_click");
                if (clickPostion==-1){
                    showShortToast("请选择会员套餐");
                }else {
                    vipMemberStore(pid,pmoney);
                }
                break;
        }
    }


    /**
     * Loads the recharge options and, on code 200 with a non-null list, copies them into a new
     * dataList and opens ChargeDialog through addMoney; any other code, a null list or an error
     * opens nothing.
     */
    private void getChargeList() {

        TreeMap<String, String> params = new TreeMap<>();
        LogUtils.logd("token：" + SharedPrefsUtils.getValue("User_Token30"));
        Api.getDefault(1)
                .requestChargeList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<ChargeListEntity>io_main())
                .compose(this.<ChargeListEntity>bindToLife())
                .subscribe(new MyRxSubscriber<ChargeListEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(ChargeListEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                List<ChargeListEntity.DataBean> dataBeanList = entity.getData();
                                if (dataBeanList != null) {
                                    dataList = new ArrayList<>();
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        dataList.add(dataBeanList.get(i));
                                    }
                                    addMoney();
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
     * Loads membership info on every resume and after a successful store. is_vip is turned into
     * text and compared with "1": a match shows both the top and tc layouts, and vip_status then
     * picks between a renew label with the deadline and an expired label; any other value hides
     * both layouts. Example: is_vip 1 with vip_status false shows "会员已过期" and the button reads
     * "开通会员".
     */
    private void getHuiYuanInfo() {
        TreeMap<String, String> params = new TreeMap<>();
        Api.getDefault(1)
                .requestVipInfo(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<VipInfoEntity>io_main())
                .compose(this.<VipInfoEntity>bindToLife())
                .subscribe(new MyRxSubscriber<VipInfoEntity>(mContext, "获取中", true) {
                    @Override
                    protected void _onNext(VipInfoEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                String vipType = "" + entity.getData().getIs_vip();
                                // Cached for the balance shown in later recharge and confirm
                                // dialogs.
                                userBalance = "" + entity.getData().getBalance();
                                GlideUtils.loadCircle(mContext, vipImg, entity.getData().getAvatar() + "", R.drawable.station_pic3);
                                vipName.setText("" + entity.getData().getUsername());
                                if ("1".equals(vipType)) {
                                    AppUtils.setMyViewIsVisibity(vipTopLayout);
                                    AppUtils.setMyViewIsVisibity(tcLayout);
                                    if (entity.getData().isVip_status()) {
                                        vipSubmitTv.setText("续费会员");
                                        vipTopTv.setText("您已开通会员，有效期至" + entity.getData().getVip_deadline_format());
                                    } else {
                                        vipTopTv.setText("会员已过期");
                                        vipSubmitTv.setText("开通会员");
                                    }
                                } else {
                                    AppUtils.setMyViewIsGone(tcLayout);
                                    AppUtils.setMyViewIsGone(vipTopLayout);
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
     * Loads the package list and preselects the first package whose ishot is 1, stopping there;
     * with packages [ishot 0, ishot 1, ishot 1] the selection is index 1. If none is hot,
     * clickPostion, pid and pmoney keep their earlier values, which is -1 for clickPostion on
     * first load. An empty or null list leaves the adapter untouched.
     */
    private void getMemberList() {
        TreeMap<String, String> papers = new TreeMap<>();
        Api.getDefault(1)
                .requestVipMoneyList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), papers)
                .compose(RxSchedulers.<VipMoneyListEntity>io_main())
                .compose(this.<VipMoneyListEntity>bindToLife())
                .subscribe(new MyRxSubscriber<VipMoneyListEntity>(mContext, "", true) {
                    @Override
                    protected void _onNext(VipMoneyListEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                vipList = entity.getData();
                                if (vipList != null && vipList.size() > 0) {
                                    for (int i = 0; i < vipList.size(); i++) {
                                        VipMoneyListEntity.DataBean dataBean = vipList.get(i);
                                        if (dataBean != null && dataBean.getIshot() == 1) {
                                            // The selected index is given to the adapter before
                                            // setNewData supplies the rows.
                                            vipMoneyRvAdapter.setSelectPos(i);
                                            clickPostion = i;
                                            if (dataBean != null) {
                                                vipChMoneyTv.setText(dataBean.getPrice() + "元");
                                                pid = dataBean.getId()+"";
                                                pmoney = dataBean.getPrice()+"";
                                            }
                                            break;
                                        }
                                    }
                                    vipMoneyRvAdapter.setNewData(vipList);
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
     * Only packid is sent; mPrice serves only to label the payment dialog when the server answers
     * 301. Code 200 refreshes both the member info and the package list, and any other code shows
     * the server's message.
     */
    private void vipMemberStore(String packid, String mPrice) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("package_id", "" + packid);
        LogUtils.logd("开通会员："+params);
        Api.getDefault(1)
                .requestMemberStore(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .compose(this.<BaseRespose>bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "支付中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        if (respose != null) {
                            if (respose.getCode() == 200) {
                                showLongToast("开通成功");
                                getHuiYuanInfo();
                                getMemberList();
                            } else if (respose.getCode() == 301) {
                                zhifuDialog("" + mPrice, "" + packid);
                            } else {
                                showShortToast("" + respose.getMessage());
                            }
                        } else {
                            showShortToast("" + respose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Offers all packages in VipPayDialog; vipList is cast to Serializable for the bundle, so the
     * list object the API returns must implement it or the cast throws. Confirming submits the
     * chosen package through vipMemberStore.
     */
    private void KaiTongVip() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vipList", (Serializable) vipList);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        kDialog = VipPayDialog.newInstance(VipPayDialog.class, bundle);
        kDialog.show(getSupportFragmentManager(), VipPayDialog.class.getName());
        kDialog.setYesOnclickListener(new VipPayDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(VipMoneyListEntity.DataBean dataBean) {
                LogUtils.logd("金币：" + dataBean.getGold());
                vipMemberStore("" + dataBean.getId(), "" + dataBean.getPrice());
            }
        });
    }

    /**
     * Receives results of option 1 payments; a message with what SDK_PAY_FLAG must carry a
     * Map<String, String> in obj, which PayResult reads.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付成功");
                        // Same follow-up as the WeChat ERR_OK case: submit the package recorded by
                        // zhifuDialog.
                        vipMemberStore(ktPackid, ktPrice);
                    } else {
                        // 支付失败
                        showShortToast("支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };


    /**
     * Shows ConfrimPayDialog with the amount, note and current balance; confirming does nothing
     * here, while declining opens the recharge flow through getChargeList.
     */
    private void goldBillDialog(String mTitle, String mMoney, final String mDemo) {
        Bundle bundle = new Bundle();
        bundle.putString("mMoney", mMoney + "");
        bundle.putString("mDemo", "" + mDemo);
        bundle.putString("mNum", "" + userBalance);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        ConfrimPayDialog dialog = ConfrimPayDialog.newInstance(ConfrimPayDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), ConfrimPayDialog.class.getName());
        dialog.setYesOnclickListener(new ConfrimPayDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String mMoney, String mDemo, String mNum) {
            }
        });
        dialog.setNoOnclickListener(new ConfrimPayDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                getChargeList();
            }
        });
    }

    /**
     * Opens PayDialog for one package. ktPrice and ktPackid are set only when the user picks a
     * payment option, so closing the dialog without choosing keeps the previous values. Option 1
     * passes the order string and mHandler to payutils; option 2 first checks that WeChat is
     * installed, and its result returns through the listener set in onResume. Any other option
     * value does nothing.
     */
    private void zhifuDialog(final String money, final String packid) {
        Bundle bundle = new Bundle();
        bundle.putString("mMoney", money + "");
        bundle.putString("mTitle", "充值");
        bundle.putString("packId", "" + packid);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        PayDialog payDialog = PayDialog.newInstance(PayDialog.class, bundle);
        payDialog.show(getSupportFragmentManager(), PayDialog.class.getName());
        payDialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int zfbOrWx, String orderStr) {
                ktPrice = money;
                ktPackid = packid;
                switch (zfbOrWx) {
                    case 1:
                        //支付宝
                        payutils.getZfbBill("" + orderStr, mHandler);
                        break;
                    case 2:
                        //微信
                        if (!api.isWXAppInstalled()) {//判断是否有微信
                            showShortToast("您手机尚未安装微信，请安装后再登录");
                        } else {
                            payutils.getWxBill(api, "" + orderStr);
                        }
                        break;

                }
            }
        });
    }


    /**
     * Confirming this dialog starts getChargeList, which ends in the recharge dialog.
     */
    private void noGolde() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);

        NoMoneyDialog dialog = NoMoneyDialog.newInstance(NoMoneyDialog.class, bundle);
        dialog.show(getSupportFragmentManager(), NoMoneyDialog.class.getName());
        dialog.setYesOnclickListener(new NoMoneyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getChargeList();
            }
        });
    }

    /**
     * Shows the recharge options with the cached balance; picking one opens PayDialog for that
     * option's payment and package_id, using the same two payment routes as zhifuDialog. This path
     * does not write ktPackid or ktPrice, so a success reported through mHandler or the WeChat
     * listener resubmits whatever zhifuDialog last recorded, or empty strings if nothing was
     * recorded.
     */
    private void addMoney() {

        Bundle bundle = new Bundle();
        bundle.putString("userBalance", "" + userBalance);
        bundle.putSerializable("dataList", dataList);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);

        ChargeDialog badgeDialog = ChargeDialog.newInstance(ChargeDialog.class, bundle);
        badgeDialog.show(getSupportFragmentManager(), ChargeDialog.class.getName());
        badgeDialog.setYesOnclickListener(new ChargeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int poistion, ChargeListEntity.DataBean dataBean) {
                Bundle bundle = new Bundle();
                bundle.putString("mMoney", dataBean.getPayment() + "");
                bundle.putString("mTitle", "充值金币");
                bundle.putString("packId", "" + dataBean.getPackage_id());
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                PayDialog payDialog = PayDialog.newInstance(PayDialog.class, bundle);
                payDialog.show(getSupportFragmentManager(), PayDialog.class.getName());
                payDialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(int zfbOrWx, String orderStr) {
                        switch (zfbOrWx) {
                            case 1:
                                //支付宝
                                payutils.getZfbBill("" + orderStr, mHandler);
                                break;
                            case 2:
                                //微信
                                if (!api.isWXAppInstalled()) {//判断是否有微信
                                    showShortToast("您手机尚未安装微信，请安装后再登录");
                                } else {
                                    payutils.getWxBill(api, "" + orderStr);
                                }
                                break;

                        }

                    }
                });
            }
        });

    }

}
