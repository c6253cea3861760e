package com.lorriza.maskparty.ui.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in dp, for the express ad view size.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    public static float getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
