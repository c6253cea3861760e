package com.lorriza.maskparty.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.lorriza.maskparty.AppDriver;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowToast;

/** Small steps the onboarding tests take on the app's screens. */
final class Screens {
    private Screens() {
    }

    /** The user allows what the onboarding screens ask for (phone state, location, storage, camera). */
    static void allowPermissions() {
        shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    /** A tap, then a few frames pass, as between two taps of a user (ButterKnife lets one tap through per frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        frames();
    }

    static void frames() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            AppDriver.idle(20);
        }
    }

    /** Waits for the activity to start another one and starts it (as Android would). */
    static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        await("a screen after " + from.getClass().getSimpleName(), () -> {
            do {
                started[0] = shadowOf(from).getNextStartedActivity();
            } while (started[0] != null && started[0].getComponent() == null); // not a screen of the app
            return started[0] != null;
        });
        Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return AppDriver.start(type, started[0]);
    }

    /** The dialog of this class the screen shows, once it is shown. */
    static <T extends DialogFragment> T dialog(Activity a, Class<T> type) throws InterruptedException {
        FragmentActivity f = (FragmentActivity) a;
        await(type.getSimpleName(), () -> f.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        AppDriver.idle(20);
        return type.cast(f.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    static void clickIn(DialogFragment d, int id) {
        d.getDialog().findViewById(id).performClick();
        frames();
    }

    /** Clicks the first shown view under root whose text is the given text. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Confirms the picker dialog shown last. */
    static void confirmLatestDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (!clickText(d.getWindow().getDecorView(), "确定")) {
            throw new AssertionError("no 确定 in the dialog");
        }
    }

    /** A private field of a screen (what it keeps but doesn't show, e.g. an upload's key). */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
