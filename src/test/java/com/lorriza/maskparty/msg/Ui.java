package com.lorriza.maskparty.msg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.lorriza.maskparty.AppDriver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import java.util.List;
import java.util.concurrent.Callable;

/** Test helper: finding and tapping what the user sees, and waiting for it. */
final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds (at most timeoutMs), then checks it once more. */
    static boolean until(long timeoutMs, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            AppDriver.idle(50);
        }
        return Boolean.TRUE.equals(condition.call());
    }

    /** The first shown TextView under root with exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the shown text (or the nearest clickable view holding it), waiting for it a while; fails if it isn't shown. */
    static void tap(View root, String text) throws Exception {
        until(3000, () -> text(root, text) != null);
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Long-presses the shown text, waiting for it a while; fails if it isn't shown. */
    static void press(View root, String text) throws Exception {
        until(3000, () -> text(root, text) != null);
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        v.performLongClick();
        AppDriver.idle(100);
    }

    /** Taps the view and lets the main thread handle it (as a user's next tap would). */
    static void click(View v) throws Exception {
        if (!v.performClick()) {
            throw new AssertionError("nothing handles a tap on " + v);
        }
        AppDriver.idle(50);
    }

    /** The first view of this type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The shown dialog fragment of this type under the activity (its fragments included), or null. */
    static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        return dialog(a.getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T t = dialog(f.getChildFragmentManager(), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static View root(DialogFragment d) {
        return d.getDialog().getWindow().getDecorView();
    }

    /** The activity this one started last (waiting for it), started and set up; fails if none is started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type, long timeoutMs) throws Exception {
        final Intent[] next = new Intent[1];
        until(timeoutMs, () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i == null) {
                i = shadowOf(from.getApplication()).getNextStartedActivity();
            }
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        if (next[0] == null) {
            throw new AssertionError("no " + type.getSimpleName() + " started");
        }
        ActivityController<?> opener = CONTROLLERS.get(from);
        if (opener != null && RESUMED.remove(from)) {
            opener.pause();
        }
        T opened = open(type, next[0]);
        OPENED_FROM.put(opened, from);
        return opened;
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    private static final Set<Activity> RESUMED = new HashSet<>();
    private static final Map<Activity, Activity> OPENED_FROM = new HashMap<>();

    /** Starts and sets up an activity, keeping its controller so its lifecycle can follow the screens above it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(c.get(), c);
        RESUMED.add(c.get());
        return c.get();
    }

    /** Takes the screen away as the back button would (paused, stopped, destroyed); the one below it resumes. */
    static void close(Activity a) throws Exception {
        a.finish();
        ActivityController<?> c = CONTROLLERS.remove(a);
        if (c != null) {
            if (RESUMED.remove(a)) {
                c.pause();
            }
            c.stop().destroy();
        }
        Activity below = OPENED_FROM.remove(a);
        if (below != null && CONTROLLERS.containsKey(below) && RESUMED.add(below)) {
            CONTROLLERS.get(below).resume();
        }
        AppDriver.idle(50);
    }

    /** Waits for a screen to finish itself, then lets the system take it away. */
    static void finished(Activity a) throws Exception {
        if (!until(5000, a::isFinishing)) {
            throw new AssertionError(a.getClass().getSimpleName() + " stays: " + texts(root(a)));
        }
        close(a);
    }
}
