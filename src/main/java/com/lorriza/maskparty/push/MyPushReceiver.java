/*
 * Receives JPush broadcasts and reacts by intent action. On API 26+, each notification-received
 * broadcast first recreates a high-importance channel named by the package and posts its own
 * notification that opens MainActivity. It then dispatches: a registration broadcast stores the
 * JPush registration id in shared preferences, a received notification is logged, and an opened
 * notification is parsed by turnDetails. turnDetails reads a nested JSON type and starts a detail,
 * likes or certification screen, or the login screen when no phone is stored. The only instance
 * state is the lazily cached NotificationManager.
 */
package com.lorriza.maskparty.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.appconfig.AppConfig;
import com.lorriza.maskparty.ui.dynamic.details.NewDtDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.ui.login.LoginActivity;
import com.lorriza.maskparty.ui.mine.BeHeartBeatActivty;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import org.json.JSONObject;

/**
 * On API 26 and above, this posts its own notification for each received notification before
 * dispatching on the intent action.
 */
public class MyPushReceiver extends BroadcastReceiver {
    /**
     * Only the two two-argument logd calls use this tag; the other logs use the one-argument form.
     */
    private static final String TAG = "DebugLog";
    /**
     * Cached on the first broadcast this instance sees; the posting code fetches its own manager
     * instead of using this field.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Both checks are needed: NotificationChannel needs API 26, and only notification-received
        // broadcasts get a locally posted copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 通知栏消息的创建
            NotificationManager mNm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under JPush's own notification id makes notify replace any notification this
            // app already shows with that id instead of adding a second one.
            int notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            // The channel id is the package name and its display name comes from
            // AppConfig.CHANNEL_ID; creating a channel whose id already exists does not fail, so
            // this can run on every notification.
            String channelID = context.getPackageName();
            String channelName = AppConfig.CHANNEL_ID + "";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelID, channelName, importance);
            mChannel.setLightColor(Color.RED); // 加入LED呼吸灯提醒
            mChannel.enableVibration(true); // 加入震动
            mChannel.setShowBadge(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNm.createNotificationChannel(mChannel);
            // The builder gets its channel through setChannelId below, which must match the
            // channel id created above.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context);

            Intent notificationIntent = new Intent(context, MainActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Alert text and title are read by their raw JPush extra keys; a missing one is null
            // and leaves that line of the notification blank.
            String message = bundle.getString("cn.jpush.android.ALERT");
            // 标题
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
            // PendingIntent, and its intent has no extras, so tapping any of them just opens
            // MainActivity.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setContentTitle(title)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.fx_logs) // 小图标
                    .setChannelId(channelID)
                    .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE | Notification.DEFAULT_ALL)
                    .setContentIntent(contentIntent);
            Notification n = notification.build();
            // Auto-cancel removes the notification from the shade once the user taps it.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            if (null != mNm) {
                mNm.notify(notifyId, n);
            }
        }
        // This dispatch runs after the posting above, so on API 26+ a notification-received
        // broadcast is both posted and logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            LogUtils.logd(TAG, "JPush用户注册成功");
            // Concatenating with "" turns a null id into the text "null", so the empty check below
            // skips only an id that is literally empty.
            String jpushRegidStr = "" + JPushInterface.getRegistrationID(context);
            if (!TextUtils.isEmpty(jpushRegidStr)) {
                SharedPrefsUtils.putValue("registration_Id30", jpushRegidStr + "");
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
            LogUtils.logd(TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.logd("接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 用户点击打开了通知
            LogUtils.logd("用户点击打开了通知111");
            // Tapping a notification routes to a screen chosen from its extras.
            turnDetails(context, bundle);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.logd("用户点击打开了通知222");
        }
    }

    //转到详情页面
    private void turnDetails(Context context, Bundle bundle) {
        // Extras must be JSON whose "extra" field holds JSON text, e.g.
        // {"extra":"{\"type\":1,\"type_id\":\"9\",\"target_id\":\"5\"}"} opens the post detail
        // screen for post 9 of user 5.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.logd("推送：" + extras);
        // A parse error or a missing "extra" field falls into the catch, which only logs, so no
        // screen opens.
        try {
            if (!TextUtils.isEmpty(extras)) {
                JSONObject nObject = new JSONObject(extras);
                String
                        extra = nObject.getString("extra");
                JSONObject jsonObject = new JSONObject(extra);
                // optInt gives 0 when type is absent or not numeric, and "0" matches no case, so
                // nothing opens; a string such as "2" still parses to 2.
                String type = jsonObject.optInt("type") + "";
                // A stored phone counts as logged in; a null result becomes the text "null" and so
                // counts as non-empty, which means only an empty stored value sends the user to
                // login.
                String userType = SharedPrefsUtils.getValue("UserPhone30") + "";
                if (!TextUtils.isEmpty(userType)) {
                    LogUtils.logd("Unexpected1111");


                    String u_id = SharedPrefsUtils.getValue("UserId30") + "";
                    switch (type) {
                        case "1"://  1动态
                            // optString yields "" for missing keys, so the screen still opens,
                            // with empty ids.
                            String updates_id = jsonObject.optString("type_id");
                            String target_id = jsonObject.optString("target_id");
                            Bundle extras1 = new Bundle();
                            extras1.putString("updates_id", "" + updates_id);//动态id
                            extras1.putString("u_id", "" + target_id);
                            extras1.putString("isMyDt", "no");  //不是我自己的动态
                            Intent intent = new Intent(context, NewDtDetailsActivity.class);
                            intent.putExtras(extras1);
                            // NEW_TASK is required because the context is the receiver's, not an
                            // Activity's.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case "2"://  有活动 2活动
                            String activity_id = jsonObject.optString("type_id");
                            String target_id1 = jsonObject.optString("target_id");
                            Bundle extras2 = new Bundle();
                            extras2.putString("activity_id", "" + activity_id);//活动id
                            extras2.putString("u_id", "" + target_id1);
                            // The activity screen takes a boolean false here, while case 1 passes
                            // isMyDt as the string "no".
                            extras2.putBoolean("isMyHd", false);
                            Intent intent2 = new Intent(context, NewHdDetailsActivity.class);
                            intent2.putExtras(extras2);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                            break;
                        case "3"://  3喜欢几个帅比
                            Bundle extras3 = new Bundle();
                            // The gender passed is fixed at "0" whatever the stored User_Sex30 is.
                            extras3.putString("my_gender", "0");
                            Intent intent3 = new Intent(context, BeHeartBeatActivty.class);
                            intent3.putExtras(extras3);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent3);
                            break;
                        case "4"://  4审核成功、失败
                            // Case 4 opens the certification screen only when the stored
                            // User_Sex30 equals "0"; otherwise tapping does nothing.
                            if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
                                Intent intent5 = new Intent(context, ContificationActivity.class);
                                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent5);
                            }
                            break;
                    }
                } else {
                    LogUtils.logd("Unexpected2222");
                    Intent intent4 = new Intent(context, LoginActivity.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent4);
                }
            }
        } catch (Exception e) {
            LogUtils.logd("Unexpected: extras is not a valid json" + e);
        }

    }

    private void receivingNotification(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

}
