/*
 * Measures and empties the app's internal cache folder, plus its external cache folder when
 * external storage is mounted. getTotalCacheSize adds up file lengths recursively and formats the
 * byte total. clearAllCache deletes the contents depth-first and leaves both root folders in
 * place.
 */
package com.lorriza.maskparty.util.myutils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir may return null; getFolderSize counts that as 0 bytes.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder's children are removed before the folder itself, because File.delete
                // fails on a folder that is not empty.
                deleteDir(child);
            }
            // The result of delete is ignored; anything that cannot be deleted stays and is
            // counted again by the next size check.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then contributes 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** For example 0 gives "0KB", 1536 gives "1.5KB" and 3 * 1024 * 1024 gives "3MB". */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Division stops at TB: 5 × 1024⁵ bytes comes out as "5120TB".
        while (kb >= 1024 && unit < units.length - 1) {
            kb = kb / 1024;
            unit++;
        }
        // The value is rounded half-up to two decimals, then trailing zeros are stripped. For
        // example, 1.256 gives "1.26", and 10.00 gives "10", since toPlainString avoids the "1E+1"
        // form.
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
