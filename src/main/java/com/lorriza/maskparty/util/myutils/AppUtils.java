/*
 * Static helpers shared by the screens: visibility setters that accept null, hiding the keyboard,
 * turning a string map into multipart text parts for OkHttp, and reading device facts such as app
 * version, charging state, operator, network generation, screen size, installed packages and
 * notification permission. gotoMySet and gotoMySetReq open the system notification page or the
 * app-details page, chosen by API level.
 */
package com.lorriza.maskparty.util.myutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * View visibility helpers, device facts (version, charging, operator, network, screen, QQ
 * installed, notifications allowed) and the app's notification settings page.
 */
public class AppUtils {

    /**
     * A null view is ignored, so callers may pass views that were never found or inflated.
     */
    public static void setMyViewIsVisibity(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setMyViewIsGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setMyViewIsInVisibity(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view supplies a window token from this activity's
            // window, so the keyboard can still be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If there is no input method manager, nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Text parts for a multipart request, one per entry. */
    public static Map<String, RequestBody> mapToRequestBody(Map<String, String> map) {
        Map<String, RequestBody> parts = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value becomes an empty part instead of reaching RequestBody.create. For
            // example, {"nick": null} gives a part "nick" with an empty text body.
            parts.put(entry.getKey(), RequestBody.create(text, entry.getValue() == null ? "" : entry.getValue()));
        }
        return parts;
    }

    public static String getVersionNameInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is an empty string.
            return "";
        }
    }

    /** Whether the device is charging (or full on the charger). */
    public static boolean isChargingDisable(Context context) {
        // Registering a null receiver returns the last sticky battery broadcast and leaves no
        // receiver registered.
        Intent battery = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        // A missing status reads as -1, which matches neither constant, so the result is false.
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Name of the mobile network operator, "" when unknown. */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // On a device without telephony the manager is null and the result is "".
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** Network kind: 0 none, 1 wifi, 2 2G, 3 3G, 4 4G, 5 5G. */
    public static int getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // A connection that is neither wifi nor mobile, such as ethernet, reports 0, the same as
        // having no network.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        // Only the listed subtypes map to 2, 4 or 5. Every other mobile subtype, including unknown
        // ones, falls through to 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case 20: // TelephonyManager.NETWORK_TYPE_NR
                return 5;
            default:
                return 3;
        }
    }

    /** Whether QQ (or TIM) is installed. */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        // The loop returns true at the first package that resolves. Each missing package throws
        // NameNotFoundException, which is swallowed before the next one is tried.
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** Screen resolution as "width*height" in pixels. */
    public static String getWindowDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // For example, widthPixels 1080 and heightPixels 2160 give "1080*2160".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static boolean isMyNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page where the app's notifications are switched on. */
    public static void gotoMySet(Context context) {
        Intent intent = new Intent();
        // From API 26 the per-app notification page is addressed by EXTRA_APP_PACKAGE. Older
        // versions open the app-details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The same settings page, opened from an activity that checks again when it resumes. */
    public static void gotoMySetReq(Activity activity) {
        // Because an Activity is passed, gotoMySet adds no NEW_TASK flag and the settings page
        // opens in the caller's task.
        gotoMySet(activity);
    }
}
