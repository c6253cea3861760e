package com.lorriza.maskparty.appconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Reads the publishing channel from the manifest meta-data {@link #CHANNEL_KEY}.
 */
public class ChannelUtil {

    public static final String CHANNEL_KEY = "UMENG_CHANNEL";
    public static final String DEFAULT_CHANNEL = "official";

    /** Stores the channel in AppConfig.CHANNEL_ID. */
    public static void setChannidInfo(Context context) {
        AppConfig.CHANNEL_ID = getChannelName(context);
    }

    /** The channel named in the manifest, or the default one when none is given. */
    public static String getChannelName(Context context) {
        String channel = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(CHANNEL_KEY);
                channel = value == null ? null : value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            channel = null;
        }
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }
}
