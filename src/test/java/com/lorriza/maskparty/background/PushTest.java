/*
 * Tests the app's JPush handling under Robolectric by broadcasting the intents the push service
 * would send, then reading the NotificationManager shadow and the next started activity. The first
 * test signs up an author and a reader on the server. It checks that MainActivity uploads the
 * JPush registration id to the reader's user record. It then delivers a received and an opened
 * broadcast for the author's new dynamic and follows the opened intent to its details screen. The
 * second test varies the payload type and the stored phone and sex prefs to check which screen a
 * tapped notification starts, if any.
 */
package com.lorriza.maskparty.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import cn.jpush.android.api.JPushInterface;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.ui.dynamic.details.NewDtDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.ui.login.LoginActivity;
import com.lorriza.maskparty.ui.mine.BeHeartBeatActivty;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JPush broadcasts reach push.MyPushReceiver, which shows them and routes a tap; MainActivity hands the id on. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared server from AppDriver; tests read its store directly to see what the app sent.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        app = ApplicationProvider.getApplicationContext();
    }

    /** Broadcasts what the push service sends for one notification and returns the screen it started, if any. */
    private Intent deliver(String action, String title, String alert, String extra) throws Exception {
        // Each call pops one started activity, so this empty loop drains the queue and the value
        // returned below can only come from this broadcast.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before this broadcast
        }
        // Category and package are both the app's own, so only the app's receiver gets it. The
        // notification id is always 7, which the first test looks up with getNotification(7).
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Gives the receiver a chance to run before the started activity is read.
        AppDriver.idle(20);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds the payload as a JSON object whose "extra" field holds a second JSON object as an
     * escaped string, so the receiver must parse twice. Example: extra(2, 5, 9) gives
     * {"extra":"{\"type\":2,\"type_id\":\"5\",\"target_id\":\"9\"}"}. type is a number, while
     * type_id and target_id are always strings.
     */
    private static String extra(int type, Object typeId, Object targetId) {
        String inner = "{\"type\":" + type + ",\"type_id\":\"" + typeId + "\",\"target_id\":\"" + targetId + "\"}";
        return "{\"extra\":\"" + inner.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void pushIsRegisteredShownAndOpensTheDynamic() throws Exception {
        Accounts author = Accounts.signUp(server, "0");
        server.store.setCertified(author.id, true);
        Map<?, ?> published = (Map<?, ?>) Accounts.call(server, "api/updates/publish", author.token,
                "des", "周末一起爬山").get("data");
        // The new dynamic's id becomes the type_id, so the opened notification can load this exact
        // dynamic.
        int dynamicId = ((Number) published.get("updates_id")).intValue();
        Accounts me = Accounts.signUp(server, "1").logIn();

        // the registration id reaches the server when the main screen opens
        AppDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
        String regId = JPushInterface.getRegistrationID(app);
        // Polls for up to 5 s because the id is uploaded asynchronously after the main screen
        // starts. If it never arrives, the assert below reports the mismatch.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && !regId.equals(server.store.users.get(me.id).get("reg_id")); ) {
            AppDriver.idle(50);
        }
        assertEquals(regId, server.store.users.get(me.id).get("reg_id"));

        // the server's push about a new dynamic is shown, in a channel that exists
        String extra = extra(1, dynamicId, author.id);
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "新动态", "你关注的人发布了动态", extra);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // deliver always sends id 7, so this checks that the receiver posts under the id it was
        // given.
        Notification n = shadowOf(nm).getNotification(7);
        assertNotNull(n);
        assertEquals("新动态", shadowOf(n).getContentTitle().toString());
        assertEquals("你关注的人发布了动态", shadowOf(n).getContentText().toString());
        // On Android 8 and later, a notification posted to a channel that was never created is not
        // shown, so its channel id must resolve.
        assertNotNull("channel " + n.getChannelId(), nm.getNotificationChannel(n.getChannelId()));

        // opening it shows the dynamic
        Intent opened = deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, "新动态", "你关注的人发布了动态", extra);
        // Robolectric only records startActivity, so the details screen is started by hand with
        // the routed intent.
        assertEquals(NewDtDetailsActivity.class.getName(), opened.getComponent().getClassName());
        Activity details = AppDriver.start(NewDtDetailsActivity.class, opened);
        // Waits up to 5 s for the details to be fetched and drawn before asserting the published
        // text.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && !AppDriver.visibleText(details).contains("周末一起爬山"); ) {
            AppDriver.idle(50);
        }
        assertTrue(AppDriver.visibleText(details).toString(), AppDriver.visibleText(details).contains("周末一起爬山"));
    }

    @Test
    public void openingRoutesByType() throws Exception {
        String open = JPushInterface.ACTION_NOTIFICATION_OPENED;
        // no phone stored: log in first
        assertEquals(LoginActivity.class.getName(), deliver(open, "t", "a", extra(1, 5, 9)).getComponent().getClassName());

        // Once a phone is stored, routing follows the type. Sex "1" is kept for the first type 4
        // check.
        SharedPrefsUtils.putValue("UserPhone30", "13900000000");
        SharedPrefsUtils.putValue("User_Sex30", "1");
        Intent event = deliver(open, "t", "a", extra(2, 5, 9));
        assertEquals(NewHdDetailsActivity.class.getName(), event.getComponent().getClassName());
        // type_id and target_id reach the event screen as strings under activity_id and u_id.
        assertEquals("5", event.getStringExtra("activity_id"));
        assertEquals("9", event.getStringExtra("u_id"));
        assertEquals(BeHeartBeatActivty.class.getName(), deliver(open, "t", "a", extra(3, 0, 0)).getComponent().getClassName());
        // certification news opens the certification screen for women only
        assertNull(deliver(open, "t", "a", extra(4, 0, 0)));
        SharedPrefsUtils.putValue("User_Sex30", "0");
        assertEquals(ContificationActivity.class.getName(), deliver(open, "t", "a", extra(4, 0, 0)).getComponent().getClassName());
        // an unknown type or a payload without "extra" opens nothing
        assertNull(deliver(open, "t", "a", extra(9, 0, 0)));
        // "{}" has no "extra" key at all, so the receiver must cope with the missing field instead
        // of throwing.
        assertNull(deliver(open, "t", "a", "{}"));
        // opening a notification posts none again
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
