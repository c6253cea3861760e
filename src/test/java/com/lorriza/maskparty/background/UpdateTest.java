/*
 * Checks MainActivity's update check against the version set on the server's store. When the
 * server reports the installed version name with ".1" appended, a dialog on the main screen offers
 * it with the server's notes. Accepting that offer starts an ACTION_VIEW for the package URL. When
 * the server reports the installed version itself, no dialog appears. The store's update fields
 * are shared with other tests, so the finally block restores them.
 */
package com.lorriza.maskparty.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** MainActivity asks the server for an update; a newer version is offered, the installed one is not. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Opens the main screen and waits until its update check has been answered and parsed. */
    private static MainActivity openMainAndAwaitCheck(Application app) throws Exception {
        // Cleared so that the log match below comes from this start's check, not an earlier one.
        ShadowLog.clear();
        MainActivity main = AppDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && ShadowLog.getLogsForTag("maskparty").stream().noneMatch(l -> l.msg.startsWith("更新返回：")); ) {
            AppDriver.idle(20);
        }
        assertTrue(ShadowLog.getLogsForTag("maskparty").stream().anyMatch(l -> l.msg.startsWith("更新返回：")));
        AppDriver.idle(50);
        return main;
    }

    @Test
    public void newerVersionIsOfferedTheInstalledOneIsNot() throws Exception {
        StandInServer server = AppDriver.server();
        Application app = ApplicationProvider.getApplicationContext();
        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        Accounts.signUp(server, "1").logIn();
        try {
            server.store.updateNotes.add("修复了已知问题");
            // Example: an installed 1.2 becomes 1.2.1, which the test expects to be offered.
            server.store.updateVersion = installed + ".1";
            MainActivity main = openMainAndAwaitCheck(app);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(offer);
            // The dialog's context wraps the activity; unwrapping it shows that the offer belongs
            // to this MainActivity instance.
            assertEquals(main, ((ContextWrapper) offer.getContext()).getBaseContext()); // offered on this screen
            assertTrue(offer.isShowing());
            assertTrue(shadowOf(offer).getTitle().toString().startsWith("发现新版本"));
            assertTrue(shadowOf(offer).getMessage().toString().contains("修复了已知问题"));
            // accepting opens the package on the server
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent view = null;
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && view == null; ) {
                AppDriver.idle(20);
                // Each round pops every started activity and keeps the last ACTION_VIEW. Other
                // intents, such as a permission request, are skipped.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    view = Intent.ACTION_VIEW.equals(next.getAction()) ? next : view; // past the permission request
                }
            }
            assertNotNull(view);
            // The expected URL is the server base, then files/app-, the offered version and .apk.
            assertEquals(server.getBaseUrl() + "files/app-" + installed + ".1.apk", view.getDataString());

            // Reset so the null check below sees only dialogs from the second start.
            ShadowAlertDialog.reset();
            server.store.updateVersion = installed;
            openMainAndAwaitCheck(app);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Restores the shared store so later tests on the same server do not see these values.
            server.store.updateVersion = null;
            server.store.updateNotes.clear();
        }
    }
}
