/*
 * Checks the local reminders the app schedules through AlarmManager. A test starts a screen and
 * waits for the alarm with awaitAlarm. It then uses fire to check the alarm's time and type, fire
 * it through the Robolectric shadow and read the notification it posts. Finally tap sends that
 * notification's content intent. One test covers NewLoginActivity's welcome reminder before login,
 * including that a second visit on the same day keeps the single alarm. The other covers
 * MainActivity's reminder for a newly signed-up, certified user with sex "0".
 */
package com.lorriza.maskparty.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.SplashActivity;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.ui.dynamic.ReleaseEventActivity;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

/** The local reminders of NewLoginActivity and MainActivity fire at their time and open their screen. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private StandInServer server;
    private Application app;
    /**
     * Each helper reads these services through shadowOf(alarms) and shadowOf(nm).
     */
    private AlarmManager alarms;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        app = ApplicationProvider.getApplicationContext();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Polls up to 5 s for the next scheduled alarm and returns it, or null if none was set;
     * callers assert non-null.
     */
    private ScheduledAlarm awaitAlarm() throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && shadowOf(alarms).peekNextScheduledAlarm() == null; ) {
            AppDriver.idle(20);
        }
        return shadowOf(alarms).peekNextScheduledAlarm();
    }

    /** Checks the alarm is set for its time, then fires it as the system would then: the reminder shows. */
    private Notification fire(ScheduledAlarm alarm, int secondsFromNow, String title) throws Exception {
        // Turns the absolute trigger time into a delay from now. Example: a reminder set an hour
        // ahead and checked 200 ms later gives about 3,599,800 ms, well within 5 s of 3,600,000.
        long wait = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue("due in " + wait + " ms", Math.abs(wait - secondsFromNow * 1000L) < 5000);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // No notification may exist before firing, so the single one counted afterwards is the
        // reminder itself.
        assertEquals(0, shadowOf(nm).size());
        shadowOf(alarms).fireAlarm(alarm);
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && shadowOf(nm).size() == 0; ) {
            AppDriver.idle(20);
        }
        // The message names the context the PendingIntent was created from, to show which context
        // set the alarm when no notification appears.
        assertEquals("set from " + shadowOf(alarm.operation).getSavedContext().getApplicationContext() + ", app " + app,
                1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(title, shadowOf(n).getContentTitle().toString());
        return n;
    }

    /** Taps the notification and returns the screen it starts. */
    private Intent tap(Notification n) throws Exception {
        // Drains activities started earlier, so the one returned below comes from this tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        // Sends the notification's PendingIntent as a tap would.
        n.contentIntent.send();
        AppDriver.idle(20);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void welcomeReminderBeforeLoginComesOnceADayAndOpensTheApp() throws Exception {
        AppDriver.start(NewLoginActivity.class, new Intent(app, NewLoginActivity.class));
        ScheduledAlarm alarm = awaitAlarm();
        assertNotNull(alarm);

        // a second visit the same day schedules nothing new (pushONthis logs today and the day stored)
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        String seenToday = "11:" + today + "  22:" + today;
        // Clearing first means a matching log line can only come from the second visit.
        ShadowLog.clear();
        AppDriver.start(NewLoginActivity.class, new Intent(app, NewLoginActivity.class));
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && ShadowLog.getLogsForTag("maskparty").stream().noneMatch(l -> l.msg.equals(seenToday)); ) {
            AppDriver.idle(20);
        }
        assertTrue(ShadowLog.getLogsForTag("maskparty").stream().anyMatch(l -> l.msg.equals(seenToday)));
        // One alarm, still with the original trigger time: the second visit neither adds one nor
        // reschedules it.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(alarm.triggerAtTime, shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);

        // The pre-login reminder is due 3600 s after it was set.
        Notification n = fire(alarm, 3600, "有新朋友在等你");
        assertEquals("登录看看附近的新朋友吧", shadowOf(n).getContentText().toString());
        // The tap opens SplashActivity rather than NewLoginActivity.
        assertEquals(SplashActivity.class.getName(), tap(n).getComponent().getClassName());
    }

    @Test
    public void welcomeReminderOfANewWomanOpensEventPublishing() throws Exception {
        // Signs up with sex "0" and marks the account certified, the kind of user this test
        // expects to get the reminder.
        Accounts me = Accounts.signUp(server, "0").logIn();
        server.store.setCertified(me.id, true);
        AppDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
        ScheduledAlarm alarm = awaitAlarm();
        assertNotNull(alarm);

        // This reminder is due 600 s after MainActivity starts.
        Notification n = fire(alarm, 600, "欢迎新人");
        Intent open = tap(n);
        assertEquals(ReleaseEventActivity.class.getName(), open.getComponent().getClassName());
        // The publishing screen must stay open when started with the reminder's intent as it
        // stands.
        assertFalse(AppDriver.start(ReleaseEventActivity.class, open).isFinishing());
    }
}
