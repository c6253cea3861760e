package com.lorriza.maskparty.util.tool;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the device's display density.
 */
public class SizeUtils {

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
