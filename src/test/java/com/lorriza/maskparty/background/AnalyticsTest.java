package com.lorriza.maskparty.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.StandInServer;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * UmUtils hands click events to the served Umeng SDK. The app never initialises it (no app key), so it keeps
 * the events in its own database on the device and builds nothing to send. The SDK binds, in statics, to the first
 * application it sees and writes through that one's activity callbacks, so this test runs in a sandbox (and with a
 * stand-in server) of its own; the server setting the other tests use is put back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // only to get a sandbox of its own (see above)
public class AnalyticsTest {

    private static long recorded(Application app, String event) {
        File db = app.getDatabasePath("ua.db");
        if (!db.exists()) {
            return 0;
        }
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(d, "__et", "__e = ?", new String[] {event});
        } catch (RuntimeException e) {
            return 0; // the SDK is still creating its tables
        }
    }

    @Test
    public void tabClickIsRecordedAndNothingLeavesTheMachine() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        List<URI> contacted = Collections.synchronizedList(new ArrayList<>());
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                contacted.add(uri);
                return system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        String otherServer = System.getProperty(StandInServer.HOST_PROPERTY);
        try {
            Accounts.signUp(AppDriver.server(), "1").logIn();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class)).setup();
            main.get().findViewById(R.id.main_tabbar_radio4).performClick();
            AppDriver.idle(50);
            // the SDK holds events in memory and writes them to its database when the app goes to the background
            main.pause().stop();
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                    && recorded(app, "My_switch_click") == 0; ) {
                AppDriver.idle(50);
            }
            assertEquals(1, recorded(app, "My_switch_click"));
            AppDriver.idle(500);

            // every connection went to the stand-in server, and the SDK built no envelope (what it would send)
            for (URI uri : contacted) {
                assertEquals(uri.toString(), "127.0.0.1", uri.getHost());
            }
            String[] envelopes = new File(app.getFilesDir(), ".envelope").list();
            assertTrue(envelopes == null || envelopes.length == 0);
        } finally {
            ProxySelector.setDefault(system);
            if (otherServer == null) {
                System.clearProperty(StandInServer.HOST_PROPERTY);
            } else {
                System.setProperty(StandInServer.HOST_PROPERTY, otherServer);
            }
        }
    }
}
