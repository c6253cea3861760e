/*
 * Holds the ad app id and the ad slot ids as shared static strings. It also builds the ad-request
 * object: it takes the shared ad manager from TTAdManagerHolder, asks it to request permissions if
 * needed, then creates the native ad loader.
 */
package com.lorriza.maskparty.ui.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 包含appId和上述入参生成广告请求类
 */
public class AdUtils {

    public static String AppId = "YOUR_PANGLE_APP_ID";
    //开屏
    public static String KaiPingVideoId = "887335916";
    //信息流
    public static String XinXiLiuVideoId = "945235226";
    //Banner
    public static String BannerVideoId = "945235228";
    //激励视频
    public static String RewardVideoId = "945235682";
    //全屏视频
    public static String FullVideoId = "945235689";


    /**
     * Each call repeats the permission request on the given context before returning a new
     * TTAdNative bound to that context.
     */
    public static TTAdNative initAdInfo(Context context) {
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        return mTTAdManager.createAdNative(context);
    }
}
