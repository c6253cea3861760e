package com.lorriza.maskparty.square;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the square tests: users made through the app's own endpoints, the picker, waiting. */
final class Square {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 100000));

    private Square() {
    }

    /** A user with a filled profile: sex "0" woman, "1" man; member = certified woman / VIP man (test lever). */
    static final class User {
        int id;
        String token;
        String sex;
    }

    static User user(String sex, String name, boolean member) throws Exception {
        StandInServer server = AppDriver.server();
        String mobile = "139" + String.format("%08d", PHONES.incrementAndGet());
        call("POST", "/api/user/send_sms", null, "mobile", mobile);
        Map<?, ?> data = (Map<?, ?>) call("POST", "/api/user/register", null, "mobile", mobile,
                "code", server.store.smsCode(mobile), "is_agree", "1").get("data");
        User u = new User();
        u.id = ((Number) data.get("user_id")).intValue();
        u.token = (String) data.get("token");
        u.sex = sex;
        call("POST", "/api/user/user_detail", u, "gender", sex, "username", name, "city", "上海市", "birthday", "1995-05-05");
        if (member) {
            if ("0".equals(sex)) {
                server.store.setCertified(u.id, true);
            } else {
                server.store.setVip(u.id, true);
            }
        }
        return u;
    }

    /**
     * Taps a view as a user would: the screen's earlier work (and ButterKnife's one-tap-per-frame guard) has run
     * first.
     */
    static void tap(View v) throws Exception {
        assertNotNull("no such view", v);
        // the guard reopens by a message, which a pending frame (a sync barrier) can hold back for a while
        await("the screen to take taps", 4000, () -> (Boolean) org.robolectric.util.ReflectionHelpers.getStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled"));
        v.performClick();
    }

    /** Logs u in on the device the way the login code stores it. */
    static void login(User u) {
        // a test that ended right after a tap left ButterKnife's guard closed, its reopening dropped with the looper
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class,
                "enabled", true);
        SharedPrefsUtils.putValue("User_Token30", "Bearer " + u.token);
        SharedPrefsUtils.putValue("UserId30", "" + u.id);
        SharedPrefsUtils.putValue("User_Sex30", u.sex);
        SharedPrefsUtils.putValue("is_select_sex", u.sex);
        SharedPrefsUtils.putValue("is_fill_detail", "1");
        SharedPrefsUtils.putValue("is_bind_mobile", "true");
        SharedPrefsUtils.putValue("User_Cit30y", "上海市");
        SharedPrefsUtils.putValue("IS_NOTICE_OPEN_PUSH", "push_open");
        // the user has allowed what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Clicks a view of the pop-up menu shown last (EasyPopup / PopupWindow). */
    static void clickInPopup(int id) {
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up shown", pop);
        pop.getContentView().findViewById(id).performClick();
    }

    /** Calls an endpoint of the stand-in server as the app would (form post or query), returning its JSON. */
    static Map<?, ?> call(String method, String path, User as, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int k = 0; k < kv.length; k += 2) {
            form.append(k == 0 ? "" : "&").append(URLEncoder.encode(kv[k], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[k + 1], "UTF-8"));
        }
        String base = AppDriver.server().getBaseUrl();
        boolean get = "GET".equals(method);
        HttpURLConnection c = (HttpURLConnection) new URL(base + path.substring(1) + (get ? "?" + form : "")).openConnection();
        c.setRequestMethod(method);
        if (as != null) {
            c.setRequestProperty("Authorization", "Bearer " + as.token);
        }
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        }
    }

    /** Idles the main looper until the condition holds, failing after timeoutMs. */
    static void await(String what, long timeoutMs, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            AppDriver.idle(30);
        }
    }

    static void awaitText(Activity a, String text) throws Exception {
        await("\"" + text + "\" on " + a.getClass().getSimpleName(), 8000, () -> contains(a, text));
    }

    static boolean contains(Activity a, String text) {
        for (String s : AppDriver.visibleText(a)) {
            if (s.contains(text)) {
                return true;
            }
        }
        for (DialogFragment d : dialogs(a)) {
            if (d.getDialog() != null && d.getDialog().isShowing()
                    && textOf(d.getDialog().getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void awaitToast(String text) throws Exception {
        await("toast " + text, 8000, () -> ShadowToast.showedToast(text));
    }

    /** The view and all views under it, in order. */
    static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static String textOf(View root) {
        StringBuilder b = new StringBuilder();
        for (View v : views(root)) {
            if (v instanceof android.widget.TextView) {
                b.append(((android.widget.TextView) v).getText()).append('\n');
            }
        }
        return b.toString();
    }

    /** Every dialog fragment shown on the activity, its fragments included. */
    static List<DialogFragment> dialogs(Activity a) {
        List<DialogFragment> out = new ArrayList<>();
        if (a instanceof FragmentActivity) {
            collect(((FragmentActivity) a).getSupportFragmentManager(), out);
        }
        return out;
    }

    private static void collect(FragmentManager fm, List<DialogFragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment) {
                out.add((DialogFragment) f);
            }
            if (f.isAdded()) {
                collect(f.getChildFragmentManager(), out);
            }
        }
    }

    /** The shown dialog of the given type, waiting for it. */
    static <T extends DialogFragment> T awaitDialog(Activity a, Class<T> type) throws Exception {
        await(type.getSimpleName(), 8000, () -> dialog(a, type) != null);
        return dialog(a, type);
    }

    static <T extends DialogFragment> T dialog(Activity a, Class<T> type) {
        for (DialogFragment d : dialogs(a)) {
            if (type.isInstance(d) && d.getDialog() != null && d.getDialog().isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** The next activity the app starts (from a, or through the application), waiting for it. */
    static Intent awaitStarted(Activity a) throws Exception {
        Intent[] next = new Intent[1];
        await("an activity started from " + a.getClass().getSimpleName(), 8000, () -> {
            next[0] = shadowOf(a).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static final Map<Activity, org.robolectric.android.controller.ActivityController<?>> SCREENS =
            new java.util.WeakHashMap<>();

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> c = org.robolectric.Robolectric
                .buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup();
        SCREENS.put(c.get(), c);
        return (T) c.get();
    }

    /** Waits for a screen to finish itself, then lets Android destroy it (as it would after finish()). */
    static void awaitClosed(Activity a) throws Exception {
        await(a.getClass().getSimpleName() + " to close", 8000, a::isFinishing);
        SCREENS.remove(a).pause().stop().destroy();
        AppDriver.idle(0);
    }

    /**
     * Plays the user in the picture picker the app has just opened from {@code from}: picks the named files on its
     * grid, taps 完成, and hands the result back to {@code from}.
     */
    static void pick(Activity from, String... names) throws Exception {
        pickLosing(from, null, names);
    }

    /** As pick, but the media file {@code lost} is gone when the result is handed back, so its upload fails. */
    static void pickLosing(Activity from, String lost, String... names) throws Exception {
        Intent intent = awaitStarted(from);
        Activity picker = open(intent);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertNotNull("picker grid", grid);
        for (String name : names) {
            boolean found = false;
            for (int i = 0; i < grid.getCount(); i++) {
                if (((File) grid.getItemAtPosition(i)).getName().equals(name)) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    found = true;
                }
            }
            if (!found) {
                fail("picker offers no " + name);
            }
        }
        clickText(picker.getWindow().getDecorView(), "完成");
        if (lost != null) {
            assertTrue(new File(System.getProperty("maskparty.media"), lost).delete());
        }
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A folder of pictures for the picker: ok1.png, ok2.png and bad.png (which the image check rejects). */
    static File media() throws Exception {
        File dir = Files.createTempDirectory("square-media").toFile();
        String png = "\u0089PNG\r\n\u001a\n";
        Files.write(new File(dir, "ok1.png").toPath(), (png + "one").getBytes(StandardCharsets.ISO_8859_1));
        Files.write(new File(dir, "ok2.png").toPath(), (png + "two").getBytes(StandardCharsets.ISO_8859_1));
        Files.write(new File(dir, "bad.png").toPath(),
                (png + com.lorriza.maskparty.server.Store.REJECT_MARK).getBytes(StandardCharsets.ISO_8859_1));
        System.setProperty("maskparty.media", dir.getAbsolutePath());
        return dir;
    }

    /** Logs u in and opens the square tab of the main screen, waiting for the feed's first answer. */
    static MainActivity square(User u) throws Exception {
        login(u);
        MainActivity main = AppDriver.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.findViewById(R.id.main_tabbar_radio3));
        await("square feed", 8000, () -> feed(main) != null && feed(main).getAdapter().getItemCount() > 0
                || main.findViewById(R.id.square_no_info_layout) != null
                && main.findViewById(R.id.square_no_info_layout).isShown());
        return main;
    }

    static RecyclerView feed(Activity main) {
        return main.findViewById(R.id.square_rv2);
    }

    /** The row of a list holding the text (scrolled into view), or null. */
    static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && textOf(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Waits for a list to show rows; returns it. */
    static RecyclerView await(RecyclerView rv) throws Exception {
        await("rows of a list", 8000, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 600), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 600), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
            return rv.getChildCount() > 0;
        });
        return rv;
    }

    /** Waits for the row of a list holding the text. */
    static View awaitRow(RecyclerView rv, String text) throws Exception {
        await("a row with " + text, 8000, () -> row(rv, text) != null);
        return row(rv, text);
    }

    /** Taps an item of a list (a pop-up's list is laid out first, as it would be on screen). */
    static void clickItem(android.widget.ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.setSelection(position);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into a view of a dialog. */
    static void type(DialogFragment d, int id, String text) {
        ((android.widget.EditText) d.getDialog().findViewById(id)).setText(text);
    }

    /** Publishes a dynamic as u through the endpoint the app calls; returns its id. */
    static String dynamic(User u, String des, String... more) throws Exception {
        return publish("/api/updates/publish", "updates_id", u, more, "des", des);
    }

    /** Publishes an event (吃饭, 上海市, 2030-01-02 晚上) as u; returns its id. */
    static String event(User u, String des, String... more) throws Exception {
        return publish("/api/activity/publish", "activity_id", u, more, "des", des, "category_id", "1", "city", "上海市",
                "activity_at", "2030-01-02", "period", "晚上");
    }

    private static String publish(String path, String idKey, User u, String[] more, String... base) throws Exception {
        List<String> kv = new ArrayList<>(java.util.Arrays.asList(base));
        kv.addAll(java.util.Arrays.asList(more));
        Map<?, ?> data = (Map<?, ?>) call("POST", path, u, kv.toArray(new String[0])).get("data");
        return String.valueOf(((Number) data.get(idKey)).intValue());
    }

    /** Clicks a view of a dialog. */
    static void click(DialogFragment d, int id) {
        d.getDialog().findViewById(id).performClick();
    }

    static void clickText(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(text)) {
                v.performClick();
                return;
            }
        }
        fail("no view showing " + text);
    }

    static <T extends View> T find(View root, Class<T> type) {
        for (View v : views(root)) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }
}
