/*
 * Registers a custom JPush notification layout under a builder id the caller picks, and binds the
 * layout's icon, title and text views to fixed resource ids. A private helper creates a
 * high-importance Android 8+ notification channel with red light and vibration.
 */
package com.lorriza.maskparty.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.lorriza.maskparty.R;

public class JpushNotifictionUtil {

    /**
     * layoutId must contain views with the ids custom_push_notification_icon,
     * custom_push_notification_title and custom_push_notification_text, because the builder fills
     * exactly those three.
     */
    public static void customPushNotification(Context context,int builderId,int layoutId,
                                              int statusIconDrawableId,int layoutIconDrawableId){
        //行实际布局layout的样式
        //进入第一个可以为图标Icon赋值控件id值
        //进入第二个控件可以为标题Title赋值的控件id值
        //进入第三个控件可以为内容显示Text赋值的控件id值
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context,
                layoutId,  R.id.custom_push_notification_icon,
                R.id.custom_push_notification_title, R.id.custom_push_notification_text);

        //状态栏上面的小图标
        builder.statusBarDrawable = statusIconDrawableId;
        //通知前面的小图标
        builder.layoutIconDrawable = layoutIconDrawableId;

        // Nothing is shown here; JPush only holds the builder under builderId for later
        // notifications.
        JPushInterface.setPushNotificationBuilder(builderId, builder);
    }

    private void initChannel(Context context) {
        // NotificationChannel exists only from API 26 (O), so on older devices the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //如果用中文的话，IMPORTANCE_HIGH会报错，不能创建渠道
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Notifications get this channel's light and vibration settings only when they name
            // this exact channel id.
            NotificationChannel mChannel = new NotificationChannel("111111", "notification channel", importance);
            mChannel.setDescription("notification description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // wait before the first buzz.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mNm.createNotificationChannel(mChannel);
        }
    }

}
