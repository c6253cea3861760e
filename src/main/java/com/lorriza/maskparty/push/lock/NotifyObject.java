package com.lorriza.maskparty.push.lock;

/**
 * One local reminder for NotificationUtil.notifyByAlarm: shown at firstTime (ms since the epoch);
 * a tap opens activityClass, or the app's start screen when that is null. type is the id of the
 * alarm and of the notification, so a new object of the same type replaces the old one.
 */
public class NotifyObject {
    public int type;
    public String title;
    public String content;
    public String param;
    public long firstTime;
    public Class<?> activityClass;
    public int icon;
}
