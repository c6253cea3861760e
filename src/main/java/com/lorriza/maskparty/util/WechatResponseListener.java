package com.lorriza.maskparty.util;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives WeChat's answer to a payment request.
 */
public interface WechatResponseListener {
    void response(BaseResp baseResp);
}
