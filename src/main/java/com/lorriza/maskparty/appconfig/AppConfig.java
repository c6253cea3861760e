package com.lorriza.maskparty.appconfig;

/**
 * App-wide settings held in memory.
 */
public class AppConfig {

    /** The channel the app was published on; ChannelUtil.setChannidInfo fills it from the manifest. */
    public static String CHANNEL_ID = ChannelUtil.DEFAULT_CHANNEL;

    /** Whether the activation report was already sent in this process (NewLoginActivity). */
    public static boolean is_activation = false;
}
