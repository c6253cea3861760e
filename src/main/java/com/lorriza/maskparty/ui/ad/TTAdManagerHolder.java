/*
 * Initialises the ad SDK once, named by the app's label, and hands out its manager.
 */
package com.lorriza.maskparty.ui.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once (init, from the Application) and hands out its manager.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * synchronized plus sInit let repeated or concurrent calls run TTAdSdk.init at most once;
     * sInit is set only after init returns without throwing.
     */
    public static synchronized void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(AdUtils.AppId)
                    .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                    .build());
            sInit = true;
        }
    }
}
