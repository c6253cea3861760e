package com.lorriza.maskparty.util.tool;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat share messages.
 */
public class Util {

    /**
     * PNG bytes of the bitmap (e.g. a share thumbnail); needRecycle frees the bitmap afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
