/*
 * Runs Robolectric smoke tests of app start-up against the server from AppDriver. One test follows
 * the chain of started activities from SplashActivity and expects the login screen on a fresh
 * install. The other opens every activity the manifest declares and gathers the failures, so one
 * broken screen does not hide the others. The @Before step points the app's host setting at the
 * server before each test.
 */
package com.lorriza.maskparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() throws Exception {
        AppDriver.server();
    }

    @Test
    public void freshInstallGoesFromSplashToLogin() throws Exception {
        // A null intent lets follow build one for SplashActivity. The chain counts as settled
        // after 2000 ms with no new start, with a limit of 20000 ms overall.
        Activity reached = AppDriver.follow(SplashActivity.class, null, 2000, 20000);
        assertEquals(NewLoginActivity.class, reached.getClass());
    }

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // asSubclass throws for a declared class that is not an Activity, which is
                // recorded as a failure like any other.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                // the extras their callers always put
                Intent intent = new Intent(context, type).putExtra("userSex", "1")
                        .putExtra("reportFlag", "0").putExtra("hdOrDtId", "1");
                AppDriver.start(type, intent);
                // Idling lets work posted during start-up run inside the try, so errors from it
                // are caught for this activity.
                AppDriver.idle(50);
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        // When the test fails, the message lists each failing activity with its error, one per
        // line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
