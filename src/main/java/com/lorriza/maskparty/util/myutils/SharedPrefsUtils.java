/*
 * Stores and reads app settings in one private SharedPreferences file through static helpers,
 * using a Context that the constructor keeps in a static field. Every put opens an editor and
 * commits at once. Every get falls back to a default when the key is absent. The clear helpers
 * wipe the file and then write back a couple of notification markers.
 */
package com.lorriza.maskparty.util.myutils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SharedPrefsUtils {
    /**
     * Shared by all static methods and null until the constructor has run once. Construct this
     * class before any put, get or clear, otherwise getSharedPreferences throws a
     * NullPointerException.
     */
    private static Context context;

    /**
     * Only sets the static context, and a later construction replaces it for every caller.
     */
    public SharedPrefsUtils(Context context) {
        this.context = context;
    }
    public static void putValue(String key, int value) {
        SharedPreferences.Editor spe = getEditor();
        spe.putInt(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        spe.commit();
    }

    public static void putValue(String key, boolean value) {
        SharedPreferences.Editor spe = getEditor();
        spe.putBoolean(key, value);
        spe.commit();
    }

    public static void putValue(String key, String value) {
        SharedPreferences.Editor spe = getEditor();
        spe.putString(key, value);
        spe.commit();
    }

    public static void putValue(String key, float value) {
        SharedPreferences.Editor spe = getEditor();
        spe.putFloat(key, value);
        spe.commit();
    }

    public static void putValue(String key, long value) {
        SharedPreferences.Editor spe = getEditor();
        spe.putLong(key, value);
        spe.commit();
    }

    /**
     * Reading a key that was stored under another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static int getValue(String key, int defValue) {
        SharedPreferences sp = getSharedPreferences();
        int value = sp.getInt(key, defValue);
        return value;
    }

    public static boolean getValue(String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences();
        boolean value = sp.getBoolean(key, defValue);
        return value;
    }

    /**
     * A missing key returns the empty string.
     */
    public static String getValue(String key) {
        SharedPreferences sp = getSharedPreferences();
        String value = sp.getString(key, "");
        return value;
    }

    public static float getValue(String key, float defValue) {
        SharedPreferences sp = getSharedPreferences();
        float value = sp.getFloat(key, defValue);
        return value;
    }

    // 以第二个参数作为读取的 key
    public static long getValue(String key, String str, long defValue) {
        SharedPreferences sp = getSharedPreferences();
        long value = sp.getLong(str, defValue);
        return value;
    }

    private static SharedPreferences.Editor getEditor() {
        SharedPreferences.Editor spe = getSharedPreferences().edit();
        return spe;
    }

    private static SharedPreferences getSharedPreferences() {
        // Every helper reads and writes this single file name, so renaming it leaves data stored
        // under the old name unreachable.
        String name = "sj_app_30cache_info";// 缓存信息
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * 清空全部缓存数据
     */
    public static void clearShardInfo() {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor e = sp.edit();
        e.clear();
        e.commit();
    }

    /**
     * 清空App里面的share缓存
     */
    public static void clearAPPShareInfo() {
        // Blanks each login-related key, then clearShardInfo wipes the whole file. Afterwards only
        // the two keys written below remain.
        putValue("UserId30", "");
        putValue("UserPhone30", "");
        putValue("DeviceToken30", "");
        putValue("hx_user_name30", "");
        putValue("hx_user_pwd30", "");
        putValue("hx_user_Img30", "");
        putValue("registration_Id30", "");
        putValue("User_Sex30", "");
        putValue("User_Cit30y", "");
        putValue("User_Token30", "");
        putValue("onclick_city30", "");
        putValue("UserIsVip30", "");
        putValue("UserIsRenZheng30", "");
        putValue("longitude", "");
        putValue("latitude", "");
        putValue("IS_NOTICE_MSG", "");
        putValue("IS_NOTICE_OPEN_PUSH", "");
        putValue("IS_NOTICE_TE_QUAN", "");
        clearShardInfo();
        // These two keys are written after the clear so that they survive it. push_no_login gets
        // the current date formatted as yyyy年MM月dd日 in the default time zone.
        putValue("is_notic", "通知走过了");
        //没有登录的通知时间
        putValue("push_no_login", "" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis())));

    }

    //有登录的通知时间
    public static void pushLoingIn() {
        // Uses the same date pattern as push_no_login but stores it under push_no_login_in, and
        // leaves other keys untouched.
        putValue("push_no_login_in", "" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis())));
    }
}
