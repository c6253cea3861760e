package com.lorriza.maskparty.util;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hands WeChat's payment answer from WXPayEntryActivity to the screen that asked for the payment;
 * each paying screen sets itself as the listener before paying.
 */
public class WechatUtils {
    private static final WechatUtils INSTANCE = new WechatUtils();
    private WechatResponseListener listener;

    public static WechatUtils getInstance() {
        return INSTANCE;
    }

    public WechatResponseListener getListener() {
        return listener;
    }

    public void setListener(WechatResponseListener listener) {
        this.listener = listener;
    }

    public void setResponse(BaseResp baseResp) {
        if (listener != null) {
            listener.response(baseResp);
        }
    }
}
