package com.lorriza.maskparty.util.tool;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels, and dp to pixel conversion.
 */
public class ScreenUtil {

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    /** Height of the screen as the activity currently sees it. */
    public static int getCurrentScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
