/*
 * Covers single onboarding steps, each started on its own with the extras or prefs the app would
 * have set. The steps are the notifications prompt on NotifyActivity, the CenterAdverActivity page
 * for a VIP man, the PayVipActivity wall driven through its JavaScript interface, and the first
 * start's device activation and welcome reminder. Each test gets the shared server from AppDriver,
 * grants permissions and closes its screens afterwards. bills reads the server's bill store to see
 * what a payment attempt recorded.
 */
package com.lorriza.maskparty.login;

import static com.lorriza.maskparty.login.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.appconfig.AppConfig;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.ui.login.*;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.MyDialog;
import com.lorriza.maskparty.view.dialog.NewPayDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class OnboardingStepsTest {
    private StandInServer server;
    /**
     * Application context taken when the test instance is built; system service shadows are
     * reached through it.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        allowPermissions();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void notificationsPromptSendsToSettingsThenOnToChooseSex() throws Exception {
        // With notifications off, NotifyActivity asks before it sends the user to settings.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Activity notify = start(NotifyActivity.class, new Intent(app, NotifyActivity.class)
                .putExtra("is_fill_detail", "0").putExtra("is_new", true).putExtra("is_vip", false));
        click(notify, R.id.notify_ok_tv);
        MyDialog ask = dialog(notify, MyDialog.class);
        assertEquals("是否打开通知权限", ((TextView) ask.getDialog().findViewById(R.id.c_info_gx_text)).getText().toString());
        clickIn(ask, R.id.exit_info_ljgx);
        // The dialog's yes button starts the app notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(notify).getNextStartedActivity().getAction());
        // After returning from settings, the prompt moves on to the sex choice.
        leaveAndComeBack(notify);
        assertEquals(SetSexActivity.class, next(notify).getClass());
    }

    @Test
    public void centrePageShowsItsH5PageThenAVipManGoesToMain() throws Exception {
        Map<String, Object> me = signIn(server, "1");
        // VIP is set both on the server and in the UserIsVip30 pref, so both sources agree.
        server.store.setVip((Integer) me.get("user_id"), true);
        SharedPrefsUtils.putValue("UserIsVip30", true);
        Activity centre = start(CenterAdverActivity.class, new Intent(app, CenterAdverActivity.class).putExtra("userSex", "1"));
        assertEquals(server.getBaseUrl() + "h5/gc", loadedUrl(centre));
        assertEquals(MainActivity.class, next(centre).getClass()); // after the page's 4 s
    }

    @Test
    public void payWallBillsThePackButWechatAndAlipayLeaveItUnpaid() throws Exception {
        Map<String, Object> me = signIn(server, "1");
        // Each next returns the screen the previous one started, so this takes two hops from
        // SplashActivity.
        Activity wall = next(next(start(com.lorriza.maskparty.SplashActivity.class, null))); // a man without VIP, from the start
        assertEquals(PayVipActivity.class, wall.getClass());
        assertEquals(server.getBaseUrl() + "h5/pay_new", loadedUrl(wall));
        // The object the page registered as "android", called here the way the H5 page would call
        // it.
        PayVipActivity.AndroidInterface page = (PayVipActivity.AndroidInterface) shadowOf(
                find(wall.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android");

        // Example: packid 11 at price 68 yields a pay button reading 立即支付68元.
        page.payVip("{\"packid\":\"11\",\"price\":\"68\"}"); // the page's 开通 button
        NewPayDialog pay = dialog(wall, NewPayDialog.class);
        assertEquals("立即支付68元", ((TextView) pay.getDialog().findViewById(R.id.pay_money_bottom_tv2)).getText().toString());
        clickIn(pay, R.id.pay_money_bottom_tv2); // WeChat is chosen first
        assertEquals("您手机尚未安装微信，请安装后重试", toast());
        // The failed WeChat attempt leaves no bill on the server.
        assertTrue(bills(me).isEmpty());

        page.payVip("{\"packid\":\"11\",\"price\":\"68\"}");
        pay = dialog(wall, NewPayDialog.class);
        // Switches the payment method to Alipay before paying.
        clickIn(pay, R.id.pay_money_zhifub_relayout);
        clickIn(pay, R.id.pay_money_bottom_tv2);
        await("Alipay's answer", () -> "支付失败".equals(toast()));
        // Alipay creates one bill on the server with pay type ali_pay. The failed payment still
        // leaves the user without VIP on the server and in prefs, and starts no screen.
        assertEquals(1, bills(me).size());
        assertEquals("ali_pay", bills(me).get(0).payType);
        assertEquals(false, me.get("vip"));
        assertFalse(SharedPrefsUtils.getValue("UserIsVip30", false));
        assertNull(shadowOf(wall).getNextStartedActivity());
    }

    /**
     * Copies the user's bills while holding the store's monitor, so the copy is consistent with
     * any code that also locks the store.
     */
    private List<Store.Bill> bills(Map<String, Object> user) {
        synchronized (server.store) {
            List<Store.Bill> out = new ArrayList<>();
            for (Store.Bill b : server.store.bills.values()) {
                if (b.userId == (Integer) user.get("user_id")) {
                    out.add(b);
                }
            }
            return out;
        }
    }

    @Test
    public void firstStartReportsTheDeviceAndSetsTheWelcomeReminderOncePerDay() throws Exception {
        AppConfig.is_activation = false; // a new process
        SharedPrefsUtils.putValue("IS_XIEYI", "同意协议了");
        // Device count before the start, so the activation shows up as exactly one added record.
        int before = server.store.devices.size();
        Activity login = start(NewLoginActivity.class, null);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        await("the reminder", () -> alarms.peekNextScheduledAlarm() != null);
        await("the activation", () -> server.store.devices.size() > before);
        // The newest device record carries the DEVICE_ID30 pref under imei_idfa.
        assertEquals(SharedPrefsUtils.getValue("DEVICE_ID30"), server.store.devices.get(server.store.devices.size() - 1).get("imei_idfa"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The reminder is due about an hour ahead; 60 s of tolerance covers the test's own time.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 3600_000L) < 60_000);

        // Sends the alarm's PendingIntent directly, as the alarm going off would.
        alarm.operation.send();
        AppDriver.idle(20);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("有新朋友在等你", shadowOf(shown).getContentTitle().toString());

        // Removing it from the shadow means the check below would see any alarm the second start
        // sets.
        app.getSystemService(AlarmManager.class).cancel(alarm.operation); // it has gone off
        start(NewLoginActivity.class, null);
        // A longer idle gives any reminder or activation from this start time to happen.
        AppDriver.idle(300);
        assertTrue(alarms.getScheduledAlarms().isEmpty()); // not again today
        // The second start reports no further device.
        assertEquals(before + 1, server.store.devices.size());
    }
}
