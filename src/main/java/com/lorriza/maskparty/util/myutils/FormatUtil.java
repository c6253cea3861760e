package com.lorriza.maskparty.util.myutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity for the login and activation reports.
 */
public class FormatUtil {

    /**
     * With the phone-state permission (hasPermission true) the telephony device id is tried first.
     * Otherwise, or when it is empty or refused, the ANDROID_ID is used; as a last resort a random
     * id, which is then stored under "DEVICE_ID30" by the callers.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUUID(Context context, boolean hasPermission) {
        String id = null;
        if (hasPermission) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                id = tm == null ? null : tm.getDeviceId();
            } catch (Exception e) {
                id = null;
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }
}
