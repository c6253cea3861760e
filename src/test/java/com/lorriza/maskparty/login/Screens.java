package com.lorriza.maskparty.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.WhellListDialog;
import com.luck.picture.lib.PictureSelectorActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The steps the onboarding tests take on the app's screens, and the accounts they start from. */
final class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /** The user allows what the onboarding screens ask for (phone state, location, storage, camera). */
    static void allowPermissions() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Starts a screen (kept, so that closeAll can close it at the end of the test). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes every screen the test opened, as leaving the app does, so no request or timer of theirs goes on. */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
        opened.clear();
    }

    /** The user leaves the screen for another app (settings) and comes back to it. */
    static void leaveAndComeBack(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                c.pause().stop().restart().start().resume();
                frames();
            }
        }
    }

    /** Waits for the activity to start another screen of the app and starts it (as Android would). */
    static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        await("a screen after " + from.getClass().getSimpleName(), () -> {
            do {
                started[0] = shadowOf(from).getNextStartedActivity();
            } while (started[0] != null && started[0].getComponent() == null); // a system screen (permissions)
            return started[0] != null;
        });
        return start(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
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

    /** A few frames pass, as between two taps of a user (ButterKnife lets one tap through per frame). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        frames();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tick(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    /** Clicks the first shown text view under root with this text. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Confirms the picker (date, city) shown last, at the value it opens with. */
    static void confirmPicker() {
        if (!clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")) {
            throw new AssertionError("no 确定 in the picker");
        }
    }

    /** The first view of this type under v. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address the screen's web page loads, once it loads one. */
    static String loadedUrl(Activity a) throws InterruptedException {
        String[] url = new String[1];
        await("a web page", () -> {
            WebView web = find(a.getWindow().getDecorView(), WebView.class);
            url[0] = web == null ? null : shadowOf(web).getLastLoadedUrl();
            return url[0] != null;
        });
        return url[0];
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

    /** Types the mobile, asks for the SMS code and, once it is sent, types the code the phone receives. */
    static void typeMobileAndCode(Activity a, StandInServer server, int mobileField, int codeButton, int codeField,
            String mobile) throws InterruptedException {
        type(a, mobileField, mobile);
        server.store.smsCodes.remove(mobile);
        click(a, codeButton);
        await("the SMS code", () -> server.store.smsCode(mobile) != null && !a.findViewById(codeButton).isEnabled());
        type(a, codeField, server.store.smsCode(mobile));
    }

    /** Fills every field of the profile screen the way a user does (with a WeChat id, which a woman must give). */
    static void fillProfile(Activity fill, String name) throws Exception {
        type(fill, R.id.fill_info_edit1, name);
        click(fill, R.id.fill_info_tv2);
        confirmPicker();
        click(fill, R.id.fill_info_tv3);
        confirmPicker();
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
        ViewGroup flow = tags.findViewById(R.id.id_flowlayout);
        await("tags", () -> flow.getChildCount() > 0);
        for (int p : places) {
            flow.getChildAt(p).performClick();
        }
        click(tags, R.id.select_lable_sumbit_tv);
    }

    /** Picks a picture on the device through the picture screen the avatar row opens. */
    static void pickAvatar(Activity fill) throws Exception {
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(fill.getExternalFilesDir(null), "me.jpg"));
        click(fill, R.id.fill_info_top_layout);
        Intent ask = shadowOf(fill).getNextStartedActivity();
        Activity picker = start(PictureSelectorActivity.class, ask);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        clickText(picker.getWindow().getDecorView(), "完成(1/1)");
        ShadowActivity picked = shadowOf(picker);
        shadowOf(fill).receiveResult(ask, picked.getResultCode(), picked.getResultIntent());
    }

    /** A mobile number no other test uses (the server lives as long as the test JVM). */
    static String newMobile() {
        return String.format("13%09d", Math.floorMod(UUID.randomUUID().getMostSignificantBits(), 1_000_000_000L));
    }

    /** A form POST to the stand-in server, as the app sends it; returns the reply body. */
    static String post(StandInServer server, String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a phone account through the server's SMS and register endpoints; returns its login token. */
    static String register(StandInServer server, String mobile) throws IOException {
        post(server, "api/user/send_sms", null, "mobile=" + mobile);
        String reply = post(server, "api/user/register", null,
                "is_agree=1&mobile=" + mobile + "&code=" + server.store.smsCode(mobile));
        Matcher m = Pattern.compile("\"token\":\"(\\w+)\"").matcher(reply);
        if (!m.find()) {
            throw new AssertionError(reply);
        }
        return m.group(1);
    }

    /**
     * A phone account made through the server's endpoints, its profile filled (sex "0" woman, "1" man), signed in on
     * this device with the values LoginActivity stores. Returns the account as the server holds it.
     */
    static Map<String, Object> signIn(StandInServer server, String sex) throws IOException {
        String mobile = newMobile();
        String token = register(server, mobile);
        post(server, "api/user/user_detail", token, "gender=" + sex + "&username=u" + mobile + "&wx=w" + mobile);
        Map<String, Object> u = server.store.userByMobile(mobile);
        SharedPrefsUtils.putValue("UserId30", "" + u.get("user_id"));
        SharedPrefsUtils.putValue("User_Token30", "Bearer " + token);
        SharedPrefsUtils.putValue("UserPhone30", mobile);
        SharedPrefsUtils.putValue("is_bind_mobile", "true");
        SharedPrefsUtils.putValue("is_fill_detail", "1");
        SharedPrefsUtils.putValue("User_Sex30", sex);
        SharedPrefsUtils.putValue("is_select_sex", sex);
        return u;
    }
}
