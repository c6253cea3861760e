package com.lorriza.maskparty.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.social.Accounts.Account;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import com.lorriza.maskparty.ui.mine.MineFragment;
import com.lorriza.maskparty.ui.msg.MsgFragment;
import com.lorriza.maskparty.ui.square.SquareFragment;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import cn.jpush.android.api.JPushInterface;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * The running server's data, read and changed directly by the tests.
     */
    private Store store;

    @Before
    public void server() throws Exception {
        store = Accounts.store();
        Accounts.fresh();
    }

    @Test
    public void startSyncsWithServerSchedulesReminderOffersUpdateAndTabsSwitch() throws Exception {
        Account me = Accounts.create("1", "阿强", "北京", "avatar", "me.jpg");
        Accounts.signIn(me);
        Context app = ApplicationProvider.getApplicationContext();
        // A newer version on the server makes start-up show the update dialog; finally resets it
        // so later tests see none.
        store.updateVersion = "9.0";
        ActivityController<MainActivity> controller;
        try {
            // setup() runs create, start and resume; the controller is kept to drive pause, stop
            // and destroy later.
            controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            Map<String, Object> rec = Accounts.record(me);
            // All start-up effects are awaited in one condition, so the test does not depend on
            // which finishes first; opens equal to 1 means the start was reported once.
            Accounts.until(() -> Boolean.TRUE.equals(rec.get("online")) && ((Number) rec.get("opens")).intValue() == 1
                    && SharedPrefsUtils.getValue("IS_LOGIN_HX", false)
                    && SharedPrefsUtils.getValue("hx_user_Img30").endsWith("files/me.jpg")
                    && ShadowAlertDialog.getLatestAlertDialog() != null
                    && !shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
            // The registration id on the server must equal what the push SDK reports on this
            // device.
            assertEquals(JPushInterface.getRegistrationID(app), rec.get("reg_id"));
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(update.isShowing());
        } finally {
            store.updateVersion = null;
        }
        MainActivity main = controller.get();
        // Each tab click is followed by idling so the fragment transaction runs before visibility
        // is checked.
        main.findViewById(R.id.main_tabbar_radio2).performClick();
        AppDriver.idle(100);
        assertTrue(shown(main) instanceof MsgFragment);
        main.findViewById(R.id.main_tabbar_radio3).performClick();
        AppDriver.idle(100);
        assertTrue(shown(main) instanceof SquareFragment);
        main.findViewById(R.id.main_tabbar_radio4).performClick();
        AppDriver.idle(100);
        assertTrue(shown(main) instanceof MineFragment);

        // leaving the app reports it offline
        controller.pause().stop().destroy();
        // recordQuiet is used because the condition lambda cannot throw a checked exception.
        Accounts.until(() -> Boolean.FALSE.equals(Accounts.recordQuiet(me).get("online")));
    }

    @Test
    public void bannedAccountIsSignedOutFromTheMessageTab() throws Exception {
        Account me = Accounts.create("0", "小雨", "上海市");
        Accounts.signIn(me);
        // The ban is set before the activity starts, so every request made by the screen sees it.
        store.setBanned(me.id, true);
        MainActivity main = AppDriver.start(MainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        main.findViewById(R.id.main_tabbar_radio2).performClick();
        // The cleared token is the sign that sign-out happened; the toast and started screen are
        // checked after it.
        Accounts.until(() -> SharedPrefsUtils.getValue("User_Token30").isEmpty());
        assertEquals("您的账号异常，已封禁。", ShadowToast.getTextOfLatestToast());
        assertEquals(NewLoginActivity.class, Accounts.started(main));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the single visible fragment, or null; a second visible one fails the test.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertTrue("one tab at a time", visible == null);
                visible = f;
            }
        }
        return visible;
    }
}
