package com.lorriza.maskparty.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.view.dialog.WhellListDialog;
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

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Starts a screen (kept, so that closeAll can close it at the end of the test). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c =
                org.robolectric.Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes every screen the test opened, as leaving the app does, so no request or timer of theirs goes on. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
        opened.clear();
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
        return start(type, started[0]);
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

    /** Fills every field of the profile screen the way a user does (a woman also gives a WeChat id). */
    static void fillProfile(Activity fill, String name) throws Exception {
        type(fill, R.id.fill_info_edit1, name);
        click(fill, R.id.fill_info_tv2);
        confirmLatestDialog();
        click(fill, R.id.fill_info_tv3);
        confirmLatestDialog();
        click(fill, R.id.fill_info_tv4);
        clickIn(dialog(fill, WhellListDialog.class), R.id.whell_list_dialog_ok);
        pickTags(fill, R.id.fill_info_tv7, 0, 2);
        pickTags(fill, R.id.fill_info_tv77, 1);
        pickAvatar(fill);
        type(fill, R.id.edit_data_wei_chat_et, name + "_wx");
        await("the avatar upload", () -> !String.valueOf(field(fill, "shangChuanImg")).isEmpty());
    }

    /** Opens the tag screen from the field, taps the tags at these places and confirms. */
    static void pickTags(Activity fill, int field, int... places) throws Exception {
        click(fill, field);
        Activity tags = next(fill);
        android.view.ViewGroup flow = tags.findViewById(R.id.id_flowlayout);
        await("tags", () -> flow.getChildCount() > 0);
        for (int p : places) {
            flow.getChildAt(p).performClick();
        }
        click(tags, R.id.select_lable_sumbit_tv);
        AppDriver.idle(20);
    }

    /** Picks a picture on the device through the picture screen the avatar row opens. */
    static void pickAvatar(Activity fill) throws Exception {
        java.io.File pic = new java.io.File(fill.getExternalFilesDir(null), "me.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", pic);
        click(fill, R.id.fill_info_top_layout);
        android.content.Intent ask = shadowOf(fill).getNextStartedActivity();
        Activity picker = start(com.luck.picture.lib.PictureSelectorActivity.class, ask);
        android.widget.GridView grid = find(picker.getWindow().getDecorView(), android.widget.GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        clickText(picker.getWindow().getDecorView(), "完成(1/1)");
        org.robolectric.shadows.ShadowActivity sp = shadowOf(picker);
        shadowOf(fill).receiveResult(ask, sp.getResultCode(), sp.getResultIntent());
    }

    /** The address the screen's web page loads, once it loads one. */
    static String loadedUrl(Activity a) throws InterruptedException {
        String[] url = new String[1];
        await("a web page", () -> {
            android.webkit.WebView web = find(a.getWindow().getDecorView(), android.webkit.WebView.class);
            url[0] = web == null ? null : shadowOf(web).getLastLoadedUrl();
            return url[0] != null;
        });
        return url[0];
    }

    /** The first view of this type under v. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A mobile number no other test uses (the server lives as long as the test JVM). */
    static String newMobile() {
        return String.format("13%09d", Math.floorMod(java.util.UUID.randomUUID().getMostSignificantBits(), 1_000_000_000L));
    }

    /** Ticks a check box (the agreement boxes). */
    static void tick(Activity a, int id) {
        ((android.widget.CheckBox) a.findViewById(id)).setChecked(true);
    }

    /** A form POST to the stand-in server, as the app sends it; returns the reply body. */
    static String post(StandInServer server, String path, String token, String form) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Registers a phone account through the server's SMS and register endpoints; returns its login token. */
    static String register(StandInServer server, String mobile) throws java.io.IOException {
        post(server, "api/user/send_sms", null, "mobile=" + mobile);
        String reply = post(server, "api/user/register", null, "is_agree=1&mobile=" + mobile + "&code=" + server.store.smsCode(mobile));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"token\":\"(\\w+)\"").matcher(reply);
        if (!m.find()) {
            throw new AssertionError(reply);
        }
        return m.group(1);
    }

    /**
     * A phone account made through the server's endpoints, its profile filled (sex "0" woman, "1" man), signed in on this
     * device with the values LoginActivity stores. Returns the account as the server holds it.
     */
    static java.util.Map<String, Object> signIn(StandInServer server, String sex) throws java.io.IOException {
        String mobile = newMobile();
        String token = register(server, mobile);
        post(server, "api/user/user_detail", token, "gender=" + sex + "&username=u" + mobile + "&wx=w" + mobile);
        java.util.Map<String, Object> u = server.store.userByMobile(mobile);
        com.lorriza.maskparty.util.myutils.SharedPrefsUtils.putValue("UserId30", "" + u.get("user_id"));
        com.lorriza.maskparty.util.myutils.SharedPrefsUtils.putValue("User_Token30", "Bearer " + token);
        com.lorriza.maskparty.util.myutils.SharedPrefsUtils.putValue("UserPhone30", mobile);
        com.lorriza.maskparty.util.myutils.SharedPrefsUtils.putValue("is_bind_mobile", "true");
        com.lorriza.maskparty.util.myutils.SharedPrefsUtils.putValue("is_fill_detail", "1");
        com.lorriza.maskparty.util.myutils.SharedPrefsUtils.putValue("User_Sex30", sex);
        com.lorriza.maskparty.util.myutils.SharedPrefsUtils.putValue("is_select_sex", sex);
        return u;
    }

    /** The user leaves the screen for another app (settings) and comes back to it. */
    static void leaveAndComeBack(Activity a) {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            if (c.get() == a) {
                c.pause().stop().restart().start().resume();
                frames();
            }
        }
    }

    /** Types the mobile, asks for the SMS code and types the code the phone receives. */
    static void typeMobileAndCode(Activity a, StandInServer server, int mobileField, int codeButton, int codeField, String mobile)
            throws InterruptedException {
        type(a, mobileField, mobile);
        server.store.smsCodes.remove(mobile);
        click(a, codeButton);
        await("the SMS code", () -> server.store.smsCode(mobile) != null && !a.findViewById(codeButton).isEnabled());
        type(a, codeField, server.store.smsCode(mobile));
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
