// Stand-in for the JPush client's custom notification style (a layout with icon, title and text
// views, and two drawables). Nothing is delivered by the stand-in, so the style is only held.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public int statusBarDrawable;
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId,
                                        int textViewId) {
    }
}
