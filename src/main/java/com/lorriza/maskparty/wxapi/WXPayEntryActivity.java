/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls onResp. onResp broadcasts the response through RxManager under
 * "wxPayOnResut", hands it to WechatUtils when a listener is set, and finishes.
 */
package com.lorriza.maskparty.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorriza.maskparty.R;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * ************************************************************
 * * 功   能:微信支付回调
 * ************************************************************
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

	private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent current before the SDK parses the new delivery.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.logd("onPayFinish, errCode = " + resp.errCode);
		LogUtils.logd("aaa:"+WechatUtils.getInstance()+"     22:"+WechatUtils.getInstance().getListener());
		LogUtils.logd("微信返回123：" );
		new RxManager().post("wxPayOnResut",resp);
		// setResponse is called only while a listener is registered, but the RxManager post above
		// happens either way.
		if (WechatUtils.getInstance().getListener() != null) {
			WechatUtils.getInstance().setResponse(resp);
		}
		finish();
	}
}
