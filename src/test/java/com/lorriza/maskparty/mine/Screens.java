package com.lorriza.maskparty.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.mine.MineFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Driving the Mine tab's screens in tests: signing in, opening screens as the app opens them, waiting for replies. */
final class Screens {
    private Screens() {
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Signs the account in and opens Main's Mine tab, once the profile card shows the account's name. */
    static MainActivity openMine(Map<String, Object> login) throws Exception {
        Accounts.signIn(login);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        MainActivity main = mainController.get();
        click(main, R.id.main_tabbar_radio4);
        waitFor(() -> mine(main) != null && mine(main).getView() != null
                && AppDriver.visibleText(main).contains("" + Accounts.stored(login).get("username")));
        return main;
    }

    private static ActivityController<MainActivity> mainController;

    /** Comes back to Main from a screen opened over it (Main pauses and resumes, as under a finished screen). */
    static void backToMain() {
        mainController.pause().resume();
    }

    static MineFragment mine(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    /** Taps a view of the screen, a moment after the last tap (the bound click handlers ignore taps in one frame). */
    static void click(Activity a, int id) throws Exception {
        AppDriver.idle(20);
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        AppDriver.idle(20);
    }

    /** Polls (running the main looper) until the condition holds; fails after 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(condition.call())) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            AppDriver.idle(20);
        }
    }

    /** The dialog of this type now shown by the fragment manager (or one of its fragments'). */
    static <T extends Fragment> T dialog(FragmentManager fm, Class<T> type) throws Exception {
        waitFor(() -> find(fm, type) != null && find(fm, type).getView() != null);
        return find(fm, type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static View in(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    /** Starts the activity the given one has started (as Android would), or fails. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = waitForStart(from, type);
        return AppDriver.start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Waits until an activity of this type is started from this one (or the application), and returns its intent. */
    static Intent waitForStart(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i == null) {
                i = shadowOf(app()).getNextStartedActivity();
            }
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Local media files the picker offers (the app's external files folder). */
    static File media(String name, byte[] bytes) throws Exception {
        File f = new File(app().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /**
     * Plays the picker the host started for a result: taps the given cells, taps "完成", and hands the result
     * back to the host. Returns the request code.
     */
    static int pick(Activity host, int... cells) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        ActivityController<PictureSelectorActivity> c = Robolectric.buildActivity(PictureSelectorActivity.class, started[0].intent).setup();
        PictureSelectorActivity picker = c.get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (int cell : cells) {
            grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        }
        View done = findText(picker.getWindow().getDecorView(), "完成(");
        done.performClick();
        ShadowActivity sp = shadowOf(picker);
        shadowOf(host).receiveResult(started[0].intent, sp.getResultCode(), sp.getResultIntent());
        return started[0].requestCode;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String prefix) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(prefix)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View t = findText(g.getChildAt(i), prefix);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A real PNG image of this size. */
    static byte[] png(int width, int height) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
