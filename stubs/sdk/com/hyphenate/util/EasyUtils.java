/* Stand-in for the Hyphenate chat SDK's EasyUtils (stubs/sdk): the one helper the app calls. */
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;
import java.util.List;

public class EasyUtils {
    /** Whether the app's current task holds just one activity (so leaving it would leave the app). */
    @SuppressWarnings("deprecation")
    public static boolean isSingleActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).numActivities == 1;
    }
}
