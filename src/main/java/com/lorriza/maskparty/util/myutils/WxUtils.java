/*
 * Creates the WeChat API object, registers the app id with it, and registers it again each time
 * the refresh broadcast arrives.
 */
package com.lorriza.maskparty.util.myutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtils {
    public static IWXAPI initWx(Context context){
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",true);
        wxapi.registerApp("YOUR_WX_APP_ID");
        // The receiver is registered on the passed context and repeats registerApp on the same
        // wxapi each time the refresh action is broadcast.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxapi.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        return wxapi;
    }
}
