package com.lorriza.maskparty.rx;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities. BaseActivity adds itself on create and removes itself on destroy;
 * finishAllActivity closes them all (used before going to login or to the main screen).
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes every activity in the stack and empties it. */
    public void finishAllActivity() {
        List<Activity> all;
        synchronized (this) {
            all = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Whether an activity of the given class is open (created and not yet finished). */
    public synchronized boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
