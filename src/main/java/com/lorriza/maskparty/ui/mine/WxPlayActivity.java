/*
 * Runs a WeChat app payment in three chained steps. The pay button creates a store order for
 * package "1" with pay type "a_wx_pay", exchanges the returned order id for signed pay parameters,
 * and hands those parameters to the WeChat SDK through sendReq. The other button toasts whether
 * the installed WeChat supports at least a fixed API level. Each server step is bound to the
 * activity lifecycle, and a failure at any step stops the chain without a message.
 */
package com.lorriza.maskparty.ui.mine;

import android.text.TextUtils;

import butterknife.OnClick;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.StoreBillEntity;
import com.lorriza.maskparty.entity.WxPlayEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

public class WxPlayActivity extends BaseActivity {

    /**
     * Created and registered in initView; used for the support check and for sendReq.
     */
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.wx_play_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public void initView() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.appay_btn)
    public void appayBtn() {
        getWxBill();
    }

    @OnClick(R.id.check_pay_btn)
    public void appayBtn2() {
        // Toasts "true" or "false" from comparing the installed WeChat's supported API level
        // against a fixed threshold.
        showLongToast("" + String.valueOf(api.getWXAppSupportAPI() >= 570425345));
    }

    //获取微信订单号
    private void getWxBill() {
        TreeMap<String, String> map = new TreeMap<>();
        // The package id and pay type are fixed, so every order is for the same package.
        map.put("package_id", "1");
        map.put("pay_type", "a_wx_pay");
        LogUtils.logd("微信支付订单："+ map);
        Api.getDefault(1)
                .requestStoreBill(Api.getCacheControl(
                ), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<StoreBillEntity>io_main())
                .compose(this.<StoreBillEntity>bindToLife())
                .subscribe(new MyRxSubscriber<StoreBillEntity>(mContext, "", true) {
                    @Override
                    protected void _onNext(StoreBillEntity mStoreBillEntity) {
                        // Only code 200 with a non-empty order id continues to the parameter
                        // request; other results and errors end silently.
                        if (mStoreBillEntity != null && mStoreBillEntity.getCode()==200) {
                            String myOederStr = mStoreBillEntity.getData().getOrder_id();
                            if (!TextUtils.isEmpty(myOederStr)) {
                                getMyWxPlay(myOederStr);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * 获取微信支付参数
     */
    private void getMyWxPlay(String orderId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("order_id", "" + orderId);
        LogUtils.logd("微信支付："+ map);
        Api.getDefault(1)
                .requestWxPaly(Api.getCacheControl(
                ), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<WxPlayEntity>io_main())
                .compose(this.<WxPlayEntity>bindToLife())
                .subscribe(new MyRxSubscriber<WxPlayEntity>(mContext, "", true) {
                    @Override
                    protected void _onNext(WxPlayEntity mWxPlayEntity) {
                        // Only code 200 reaches sendWxPlay; the seven fields go out in
                        // sendWxPlay's parameter order, where sign comes before stamp.
                        if (mWxPlayEntity != null && mWxPlayEntity.getCode()==200) {
                            String appId = mWxPlayEntity.getData().getAppid();
                            String partnerId = mWxPlayEntity.getData().getPartnerid();
                            String prepayId = mWxPlayEntity.getData().getPrepayid();
                            String packageValue = mWxPlayEntity.getData().getPackageX();
                            String nonceStr = mWxPlayEntity.getData().getNoncestr();
                            String sign = mWxPlayEntity.getData().getSign();
                            String stamp = mWxPlayEntity.getData().getTimestamp();
                            sendWxPlay(appId, partnerId, prepayId, packageValue, nonceStr, sign, stamp);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }


    /**
     * Copies the server fields into a PayReq; each "" + prefix turns a null field into the text
     * "null". The boolean result of sendReq is ignored, and this class registers no listener for
     * the payment response.
     */
    private void sendWxPlay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String sign, String stamp) {
        PayReq req = new PayReq();
        req.appId = "" + appId;
        req.partnerId = "" + partnerId;
        req.prepayId = "" + prepayId;
        req.packageValue = "" + packageValue;
        req.nonceStr = "" + nonceStr;
        req.timeStamp = "" + stamp;
        req.sign = "" + sign;
        api.sendReq(req);
    }
}
