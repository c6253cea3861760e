/*
 * Runs an Alipay payment from one button in three steps. First, the click requests a store bill
 * with fixed package_id and pay_type values. On code 200 with a non-empty order id, it asks the
 * server for the Alipay order string for that id. That string goes to the SDK's PayTask on a new
 * worker thread, and the result map is posted back through mHandler so a success or failure toast
 * is shown. Both requests send the value stored under User_Token30.
 */
package com.lorriza.maskparty.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.entity.AlipayEntity;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.entity.StoreBillEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 描述----支付宝支付
 *
 */
public class AliPayActivity extends BaseActivity {

    /**
     * The what code marking a message that carries a PayTask result map; handleMessage acts only
     * on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void initInjector() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.aliplay_activity;
    }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }


    @OnClick(R.id.appay_btn)
    public void appayBtn() {
        getWxBill();
    }

    /**
     * 获取微信操作订单
     */
    private void getWxBill() {
        // TreeMap keeps the parameters sorted by key, so package_id comes before pay_type when the
        // map is logged or iterated.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("package_id", "1");
        params.put("pay_type", "a_wx_pay");
        LogUtils.logd("支付宝支付订单：" + params);
        // The token is concatenated onto an empty string, so if getValue returns null the text
        // null is sent.
        Api.getDefault(1).
                requestStoreBill(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<StoreBillEntity>io_main())
                .compose(this.<StoreBillEntity>bindToLife())
                .subscribe(new MyRxSubscriber<StoreBillEntity>(mContext, "", true) {
                    @Override
                    protected void _onNext(StoreBillEntity entity) {
                        if (entity != null) {
                            // Continues only on code 200 with a non-empty order id; any other
                            // response ends the flow here without starting payment.
                            if (entity.getCode() == 200) {
                                String order = entity.getData().getOrder_id();
                                if (!TextUtils.isEmpty(order)) {
                                    getMyWxPlay(order);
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
     * 阿里唤起操作
     */
    private void getMyWxPlay(String oid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("order_id", "" + oid);
        LogUtils.logd("支付宝支付：" + params);
        Api.getDefault(1).
                requestAliPaly(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                .compose(RxSchedulers.<AlipayEntity>io_main())
                .compose(this.<AlipayEntity>bindToLife())
                .subscribe(new MyRxSubscriber<AlipayEntity>(mContext, "获取订单信息", true) {
                    @Override
                    protected void _onNext(AlipayEntity entity) {
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                String orderInfo = entity.getData();
                                sendWxPlay(orderInfo);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });

    }

    /**
     * 把订单信息交给支付宝，在后台线程中打开支付
     *
     * @param orderInfo 服务端返回的订单信息
     */
    private void sendWxPlay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a freshly started thread
        // rather than the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AliPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels in msg.obj with what set to SDK_PAY_FLAG. Sending it
                // through mHandler moves the toast work back to the handler's thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created by the no-argument Handler constructor during field initialisation, so it binds to
     * the looper of the thread that constructs the activity, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast holds because sendWxPlay is the only sender of
                    // SDK_PAY_FLAG, always with the Map returned by payV2.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Any other status, including null, counts as failure, since TextUtils.equals
                    // returns true only when both strings are equal.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtils.logd("");
                        showShortToast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

}
