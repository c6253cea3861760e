/*
 * Sends click events to Umeng analytics with a map holding the channel, the stored user id and a
 * sex label, all read through SharedPrefsUtils. SharedPrefsUtils must therefore be constructed
 * before any call. The overloads without a channel argument take it from AppConfig.CHANNEL_ID and
 * also report VIP status.
 */
package com.lorriza.maskparty.util.myutils;

import com.lorriza.maskparty.appconfig.AppConfig;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmUtils {

    /**
     * 按钮点击统计  男女都可以统计  渠道由参数传入
     *
     * @param name
     * @param channel
     */
    public static void onEventClick(String name, String channel) {
        Map map = new HashMap();
        map.put("Channel", "" + channel);
        String userId = SharedPrefsUtils.getValue("UserId30") + "";// 用户Id
        // Only the stored value "0" maps to 女. Any other value, including "" for a missing key, is
        // reported as 男.
        if ("0".equals("" + SharedPrefsUtils.getValue("User_Sex30"))) {// 0:女
            map.put("sex", "女");
        } else {
            map.put("sex", "男");
        }
        map.put("userId", userId + "");
        LogUtils.logd("统计点击：" + name);
        MobclickAgent.onEventObject(MyAppliaction.mContext, name, map);
    }


    /**
     * 按钮点击统计  (是否是会员),(渠道) 不用传参数 男女都统计
     *
     * @param name
     */
    public static void onEventClick(String name) {
        Map map = new HashMap();
        map.put("Channel",
                AppConfig.CHANNEL_ID + "");

        // A missing UserId30 yields "", so events from users without a stored id carry an empty
        // userId.
        String userId = SharedPrefsUtils.getValue("UserId30") + "";// 用户Id
        String userSex = SharedPrefsUtils.getValue("User_Sex30") + "";// 0:女
        // is_vip is sent as the text "true" or "false", and a missing key counts as false.
        boolean isVip = SharedPrefsUtils.getValue("UserIsVip30", false);
        if ("0".equals(userSex)) {//女
            map.put("sex", "女");
        } else {
            map.put("sex", "男");
        }
        map.put("userId", userId + "");
        map.put("is_vip", "" + isVip);
        LogUtils.logd("统计点击：" + name);
        MobclickAgent.onEventObject(MyAppliaction.mContext, name, map);
    }

    /**
     * 按钮点击统计  男女都可以统计  不用传参数
     */
    public static void onEventClick(BaseActivity activity, String name) {
        // Builds the same map and sends the same event as the single-argument overload.
        Map map = new HashMap();
        map.put("Channel",
                AppConfig.CHANNEL_ID + "");

        String userId = SharedPrefsUtils.getValue("UserId30") + "";// 用户Id
        String userSex = SharedPrefsUtils.getValue("User_Sex30") + "";// 0:女
        boolean isVip = SharedPrefsUtils.getValue("UserIsVip30", false);
        if ("0".equals(userSex)) {//女
            map.put("sex", "女");
        } else {
            map.put("sex", "男");
        }
        map.put("userId", userId + "");
        map.put("is_vip", "" + isVip);
        LogUtils.logd("统计点击：" + name);
        MobclickAgent.onEventObject(MyAppliaction.mContext, name, map);
    }

}
