/*
 * Starts payments through WeChat or Alipay in two server round trips. The first request creates a
 * store bill for a package id and a pay type and returns an order id. The second request fetches
 * the payment data for that order and hands it to the matching SDK. WeChat fields go into a PayReq
 * sent through the caller's IWXAPI. Alipay order info is paid on a background thread, and the
 * result reaches the caller's Handler. All requests send the same stored token, switch threads
 * through io_main and are bound to the activity's lifecycle.
 */
package com.lorriza.maskparty.util.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.AlipayEntity;
import com.lorriza.maskparty.entity.StoreBillEntity;
import com.lorriza.maskparty.entity.WxPlayEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;
import java.util.TreeMap;

public class PayUtils {
    /**
     * myat supplies bindToLife for every request and is the activity given to PayTask, while conn
     * goes to each MyRxSubscriber together with its loading text.
     */
    private BaseActivity myat;
    private Context conn;
    /**
     * Set as msg.what on the Alipay result so the receiving Handler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public PayUtils(BaseActivity myat, Context conn) {
        this.myat = myat;
        this.conn = conn;
    }

    /**
     * First WeChat step: creates the order with pay_type a_wx_pay. The flow continues to
     * getMyWxPlay with the same wxapi only when the server answers code 200 and a non-empty order
     * id. Otherwise it stops here without a message.
     */
    public void getWxBill(final IWXAPI wxapi, String packageid) {
        TreeMap map = new TreeMap<>();
        // The ""+ concatenation always produces a String, so a null packageid is sent as the text
        // "null".
        map.put("package_id", ""+packageid);
        map.put("pay_type","a_wx_pay");
        LogUtils.logd("微信支付订单："+map);
        Api.getDefault(1)
                .requestStoreBill(Api.getCacheControl(),
                        ""+SharedPrefsUtils.getValue("User_Token30"),
                        map)
                .compose(RxSchedulers.io_main())
                .compose(myat.bindToLife())
                .subscribe(new MyRxSubscriber<StoreBillEntity>(conn,"请求中",true) {
                    @Override
                    protected void _onNext(StoreBillEntity entity) {
                        if (entity != null&&entity.getCode()== 200){
                            String order_id  = entity.getData().getOrder_id();
                            if (!TextUtils.isEmpty(order_id)){
                                getMyWxPlay(order_id,wxapi);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
    /**
     * Second WeChat step: asks the server for the signed payment fields of order_id and, on code
     * 200, passes all seven to sendWxPlay.
     */
    private void getMyWxPlay(String order_id, final IWXAPI mapi) {
        TreeMap map = new TreeMap<>();
        map.put("order_id", ""+order_id);
        LogUtils.logd("微信支付："+map);
        Api.getDefault(1)
                .requestWxPaly(Api.getCacheControl(),
                        ""+SharedPrefsUtils.getValue("User_Token30"),
                        map)
                .compose(RxSchedulers.io_main())
                .compose(myat.bindToLife())
                .subscribe(new MyRxSubscriber<WxPlayEntity>(conn,"请求中",true) {

                    @Override
                    protected void _onNext(WxPlayEntity wxPlayEntity) {
                        if (wxPlayEntity != null&&wxPlayEntity.getCode() == 200){
                            String appid = wxPlayEntity.getData().getAppid();
                            String partnerid =wxPlayEntity.getData().getPartnerid();
                            String prepayid = wxPlayEntity.getData().getPrepayid();
                            String packageX = wxPlayEntity.getData().getPackageX();
                            String noncestr = wxPlayEntity.getData().getNoncestr();
                            String sign =wxPlayEntity.getData().getSign();
                            String timestamp = wxPlayEntity.getData().getTimestamp();
                                //调起支付
                            sendWxPlay(appid,partnerid,prepayid,packageX,noncestr,sign,timestamp,mapi);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
    /**
     * Copies the server fields into PayReq unchanged before sending it to WeChat. The ""+ prefix
     * keeps every field non-null, so a missing timestamp would be sent as "null".
     */
    private void sendWxPlay(String appid, String partnerid, String prepayid, String packageX, String noncestr, String sign, String timestamp, IWXAPI mapi) {
        PayReq request = new PayReq();
        request.appId = ""+appid;
        request.partnerId = ""+partnerid;
        request.prepayId = ""+prepayid;
        request.packageValue = ""+packageX;
        request.nonceStr = ""+noncestr;
        request.timeStamp = ""+timestamp;
        request.sign = ""+sign;
        mapi.sendReq(request);
    }

    //支付宝支付
    public void getZfbBill(String packageid, Handler mHande) {
        TreeMap map = new TreeMap<>();
        map.put("package_id", ""+packageid);
        map.put("pay_type","ali_pay");
        LogUtils.logd("支付宝支付订单："+map);
        Api.getDefault(1)
                .requestStoreBill(Api.getCacheControl(),
                        ""+SharedPrefsUtils.getValue("User_Token30"),
                        map)
                .compose(RxSchedulers.io_main())
                .compose(myat.bindToLife())
                .subscribe(new MyRxSubscriber<StoreBillEntity>(conn,"",true) {
                    @Override
                    protected void _onNext(StoreBillEntity entity) {
                        if (entity != null&&entity.getCode()== 200){
                            String order_id  = entity.getData().getOrder_id();
                            // An empty order id ends the flow without a toast, because that branch
                            // has no else.
                            if (!TextUtils.isEmpty(order_id)){
                                getMyZfbPlay(order_id,mHande);
                            }
                        }else {
                            EToastUtils.show(""+entity.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }
    /**
     * Public, so a caller can also pay an existing order directly. It fetches the Alipay order
     * info string for order_id; code 200 starts sendZfbPlay, and any other code shows the server
     * message.
     */
    public void getMyZfbPlay(String order_id, Handler hd) {
        TreeMap map = new TreeMap<>();
        map.put("order_id", ""+order_id);
        LogUtils.logd("支付宝支付："+map);
        Api.getDefault(1)
                .requestAliPaly(Api.getCacheControl(),
                        ""+SharedPrefsUtils.getValue("User_Token30"),
                        map)
                .compose(RxSchedulers.io_main())
                .compose(myat.bindToLife())
                .subscribe(new MyRxSubscriber<AlipayEntity>(conn,"加载中",true) {

                    @Override
                    protected void _onNext(AlipayEntity alipayEntity) {
                        if (alipayEntity != null&&alipayEntity.getCode()== 200){
                            String orderinfo = alipayEntity.getData();
                            sendZfbPlay(orderinfo,hd);
                        }else {
                            EToastUtils.show(""+alipayEntity.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * payV2 blocks until the payment ends, so it runs on a new thread. The result map is then
     * posted to hd, which handles it on its own thread.
     */
    private void sendZfbPlay(final String orderInfo,Handler hd) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(myat);
                // Passing true asks the SDK to show its own loading indicator while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // The Handler must check what == SDK_PAY_FLAG, which is 1, and cast obj to the
                // Map<String, String> returned by payV2.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                hd.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same dialog as the three-argument overload, but with a null listener, so nothing runs when
     * it closes.
     */
    public static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Shows info with a single confirm button that only dismisses the dialog. onDismiss lets the
     * caller act after the dialog is closed by any means.
     */
    public static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
