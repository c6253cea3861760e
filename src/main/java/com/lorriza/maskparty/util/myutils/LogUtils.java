package com.lorriza.maskparty.util.myutils;

import android.util.Log;

/**
 * Debug log of the app, under the tag {@link #TAG} unless a tag is given.
 */
public class LogUtils {

    public static final String TAG = "maskparty";

    public static void logd(String message) {
        Log.d(TAG, "" + message);
    }

    public static void logd(String tag, String message) {
        Log.d("" + tag, "" + message);
    }
}
