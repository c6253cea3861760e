/*
 * Schedules local reminders and shows them. notifyByAlarm sets one exact wake-up alarm per
 * NotifyObject, and the object's fields travel as extras in the broadcast intent. When the alarm
 * fires, AlarmReceiver builds a notification from those extras whose tap opens the chosen
 * activity, or SplashActivity if none was given. An object's type is used as the alarm's request
 * code, the notification id and the tap intent's request code, so it must be unique per reminder.
 */
package com.lorriza.maskparty.push.lock;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorriza.maskparty.SplashActivity;
import com.lorriza.maskparty.util.myutils.LogUtils;

import java.util.Map;

/**
 * Local reminders: each NotifyObject is scheduled with AlarmManager and shown as a notification by
 * AlarmReceiver when its time comes.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "local_notice";

    public static void notifyByAlarm(Context context, Map<Integer, NotifyObject> map) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (NotifyObject object : map.values()) {
            // The intent targets AlarmReceiver explicitly, and the extras carry everything the
            // receiver needs.
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra("type", object.type);
            intent.putExtra("title", object.title);
            intent.putExtra("content", object.content);
            intent.putExtra("icon", object.icon);
            if (object.activityClass != null) {
                // Only the class name is sent; the receiver rebuilds the tap intent from it.
                intent.putExtra("activityClass", object.activityClass.getName());
            }
            // Intents that differ only in extras match, so two objects with the same type give the
            // same PendingIntent; FLAG_UPDATE_CURRENT puts in the later extras.
            PendingIntent pending = PendingIntent.getBroadcast(context, object.type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            LogUtils.logd("本地提醒：" + object.type + " " + object.firstTime);
            // With RTC_WAKEUP, firstTime is wall-clock epoch milliseconds and wakes the device.
            // Setting an alarm with an equal PendingIntent replaces the earlier one, so the later
            // object of the same type wins.
            alarmManager.set(AlarmManager.RTC_WAKEUP, object.firstTime, pending);
        }
    }

    /**
     * Shows the notification of an alarm set by notifyByAlarm.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            String className = intent.getStringExtra("activityClass");
            Intent open = new Intent();
            // Example: an object with no activityClass opens SplashActivity when its notification
            // is tapped.
            open.setClassName(context, className != null ? className : SplashActivity.class.getName());
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TOP
            // brings back an open instance of the screen.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, type, open, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android 8.0. Creating an existing channel again changes
            // nothing, so calling this on each alarm is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_HIGH));
            }
            Notification n = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(intent.getIntExtra("icon", 0))
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("content"))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(contentIntent)
                    .build();
            // The type is the notification id, so a later reminder of the same type replaces the
            // shown one.
            nm.notify(type, n);
        }
    }
}
