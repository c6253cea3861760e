package com.lorriza.maskparty.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import butterknife.internal.DebouncingOnClickListener;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** Test accounts made on the stand-in server through the endpoints the app's login and profile screens call. */
final class Accounts {
    private static final Random RANDOM = new Random();

    static final class Account {
        int id;
        String token;
        String mobile;
        String sex;
        String name;
        String hxPwd;
    }

    private Accounts() {
    }

    /**
     * Before a test: ButterKnife drops a click while the one before it is still being handled, and a test that ends
     * right after a click leaves that state behind when the looper is reset; start with clicks taken again.
     */
    static void fresh() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A tap on a view bound by ButterKnife, which takes one tap per turn of the main looper. */
    static void tap(View v) throws Exception {
        AppDriver.idle(20);
        v.performClick();
    }

    static Store store() throws Exception {
        return AppDriver.server().store;
    }

    /** Registers by SMS code and fills in the profile (sex "0" woman, "1" man); extra are more profile fields. */
    static Account create(String sex, String name, String city, String... extra) throws Exception {
        String mobile = "13" + String.format("%09d", RANDOM.nextInt(1_000_000_000));
        call("POST", "api/user/send_sms", null, "mobile", mobile);
        JsonObject data = call("POST", "api/user/register", null, "mobile", mobile,
                "code", store().smsCode(mobile), "is_agree", "1").getAsJsonObject("data");
        Account a = new Account();
        a.id = data.get("user_id").getAsInt();
        a.token = data.get("token").getAsString();
        a.hxPwd = data.get("user_password").getAsString();
        a.mobile = mobile;
        a.sex = sex;
        a.name = name;
        String[] fields = {"gender", sex, "username", name, "city", city, "birthday", "1998-05-20", "career", "设计师"};
        String[] all = new String[fields.length + extra.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(extra, 0, all, fields.length, extra.length);
        call("POST", "api/user/user_detail", a, all);
        return a;
    }

    /** Stores what the login screen stores for this account, so the app starts signed in. */
    static void signIn(Account a) {
        SharedPrefsUtils.putValue("UserId30", "" + a.id);
        SharedPrefsUtils.putValue("User_Token30", "Bearer " + a.token);
        SharedPrefsUtils.putValue("UserPhone30", a.mobile);
        SharedPrefsUtils.putValue("hx_user_name30", a.mobile);
        SharedPrefsUtils.putValue("hx_user_pwd30", a.hxPwd);
        SharedPrefsUtils.putValue("User_Sex30", a.sex);
        SharedPrefsUtils.putValue("is_select_sex", a.sex);
        SharedPrefsUtils.putValue("is_fill_detail", "1");
        SharedPrefsUtils.putValue("is_bind_mobile", "true");
        SharedPrefsUtils.putValue("is_notic", "通知走过了");
    }

    /** Puts a photo in the user's album as the mine screen does: the upload host holds the file, then the album gets it. */
    static int photo(Account a, String key) throws Exception {
        store().files.put(key, Base64.getDecoder().decode(PNG));
        call("POST", "api/user/user_photo/store", a, "photo", key);
        JsonArray album = call("GET", "api/user/user_photo/list", a).getAsJsonArray("data");
        return album.get(album.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /** A 1x1 PNG image. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** The dialog a screen shows (every screen tags a dialog with its class name), or null. */
    static <T extends Fragment> T dialog(FragmentManager fm, Class<T> type) {
        fm.executePendingTransactions();
        Fragment f = fm.findFragmentByTag(type.getName());
        return f != null && f.isAdded() ? type.cast(f) : null;
    }

    /** The class of the screen the activity (or the app) started last, or null. */
    static Class<?> started(Activity from) throws Exception {
        Intent next = startedIntent(from);
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    private static Intent startedIntent(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    /** Starts the screen of that type the activity has started, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = startedIntent(from)) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        return AppDriver.start(type, next[0]);
    }

    /** The user record the server keeps. */
    static Map<String, Object> record(Account a) throws Exception {
        return store().users.get(a.id);
    }

    static Map<String, Object> recordQuiet(Account a) {
        try {
            return record(a);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            AppDriver.idle(20);
        }
    }

    /** Calls the stand-in server as the app would (form fields; the token as "Bearer ..."), returning the reply. */
    static JsonObject call(String method, String path, Account as, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(kv[i]).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        String url = AppDriver.server().getBaseUrl() + path + ("GET".equals(method) ? "?" + form : "");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (as != null) {
            c.setRequestProperty("Authorization", "Bearer " + as.token);
        }
        if (!"GET".equals(method)) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
        }
    }
}
