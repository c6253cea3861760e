package com.lorriza.maskparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.server.StandInServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/** Test helper: the stand-in server for this JVM, and an activity chain followed the way Android would start it. */
public final class AppDriver {
    private static StandInServer server;

    private AppDriver() {
    }

    /**
     * Starts the stand-in server once on 127.0.0.1 and points the app's host setting at it. Also lets screen frames
     * come only as the clock moves (as on a device), so an endless animation can't hold up the looper.
     */
    public static synchronized StandInServer server() throws Exception {
        ShadowChoreographer.setPaused(true);
        if (server == null) {
            server = StandInServer.start(0);
        }
        // set on every call: another sandbox of the same run may have pointed it at its own server
        System.setProperty(StandInServer.HOST_PROPERTY, server.getBaseUrl());
        return server;
    }

    /** Runs the main looper for a while, its clock keeping pace with real time, so background work can post. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity and sets it up. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts {@code first}, then each activity it starts in turn, until none is started for {@code settleMillis}
     * or {@code timeoutMillis} has passed. Returns the last activity reached.
     */
    public static Activity follow(Class<? extends Activity> first, Intent intent, long settleMillis, long timeoutMillis)
            throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity current = start(first, intent == null ? new Intent(app, first) : intent);
        long deadline = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < settleMillis) {
            idle(20);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = start(type, next);
                quietSince = System.currentTimeMillis();
            }
        }
        return current;
    }

    /** The text of every visible TextView under the window, in order. */
    public static List<String> visibleText(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
