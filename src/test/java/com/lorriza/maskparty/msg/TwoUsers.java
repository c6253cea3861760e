/*
 * Shared base for the message tests. Before each test it gets the server from AppDriver, creates
 * Alice and Bob in its store, logs Bob in on the chat relay, and writes Alice's login into
 * SharedPrefsUtils, so any app screen a test starts is already signed in. openChat builds on that:
 * Bob's greeting creates the conversation, then the chat is opened from the messages tab. Peer
 * plays a user's phone over plain HTTP. relay reaches the chat endpoints with a session and api
 * reaches the API endpoints with a token; both go through post, which form-encodes pairs and
 * parses the JSON reply with Gson.
 */
package com.lorriza.maskparty.msg;

import android.app.Activity;
import android.widget.ListView;
import com.google.gson.Gson;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.google.gson.reflect.TypeToken;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the message tests: the stand-in server, Alice (a woman) signed in on the app under test, and Bob (a man)
 * whose phone is played over HTTP — the chat relay and the API, as his app would call them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TwoUsers {
    /**
     * Seeds the phone-number counter from the clock so numbers differ between runs, and it
     * increments within a run. For example, next=4211 gives mobile 13900004211 through the %08d
     * format.
     */
    private static int next = (int) (System.nanoTime() % 100000);

    StandInServer server;
    Map<String, Object> alice;
    String aliceHx;
    Peer bob;

    /**
     * Order matters. Alice's record and token must exist before signIn stores them, and Bob's
     * relay session must exist before any test has him speak or call.
     */
    @Before
    public void twoUsers() throws Exception {
        server = AppDriver.server();
        alice = user(server, "0", "Alice");
        aliceHx = String.valueOf(alice.get("hx_user_name"));
        bob = new Peer(server, user(server, "1", "Bob")).login();
        signIn(server, alice);
    }

    /**
     * Balances are read under the store's monitor; Gson-free store values are numbers of any boxed
     * type, so they go through Number.
     */
    int balance(Map<String, Object> u) {
        synchronized (server.store) {
            return ((Number) u.get("balance")).intValue();
        }
    }

    /** A user with a filled-in profile (sex "0" woman, "1" man). */
    static Map<String, Object> user(StandInServer server, String sex, String name) {
        // The user is created and its fields are set under one hold of the store's monitor, so no
        // request sees a half-filled profile.
        Store st = server.store;
        synchronized (st) {
            Map<String, Object> u = st.addUser("139" + String.format("%08d", next++));
            u.put("sex", sex);
            u.put("username", name);
            u.put("is_fill_detail", "1");
            u.put("agreed", true);
            return u;
        }
    }

    /** Stores what the login screen stores for this user, so the app starts signed in (chat login included). */
    static void signIn(StandInServer server, Map<String, Object> u) {
        // Writes the preference keys the login screen writes. The token is stored with its "Bearer
        // " prefix, and IS_LOGIN_HX false marks the chat as not yet logged in. VoiceCallTest sets
        // that flag to true to replay an earlier login.
        String sex = String.valueOf(u.get("sex"));
        SharedPrefsUtils.putValue("UserId30", String.valueOf(u.get("user_id")));
        SharedPrefsUtils.putValue("User_Token30", "Bearer " + server.store.issueToken(u));
        SharedPrefsUtils.putValue("User_Sex30", sex);
        SharedPrefsUtils.putValue("is_select_sex", sex);
        SharedPrefsUtils.putValue("is_fill_detail", "1");
        SharedPrefsUtils.putValue("is_bind_mobile", "true");
        SharedPrefsUtils.putValue("is_notic", "通知走过了");
        SharedPrefsUtils.putValue("UserPhone30", String.valueOf(u.get("mobile")));
        SharedPrefsUtils.putValue("hx_user_name30", String.valueOf(u.get("hx_user_name")));
        SharedPrefsUtils.putValue("hx_user_pwd30", String.valueOf(u.get("hx_user_pwd")));
        SharedPrefsUtils.putValue("IS_LOGIN_HX", false);
    }

    /** Bob greets Alice; she opens the chat from the conversation list of MainActivity's messages tab. */
    ChatActivity openChat(String greeting) throws Exception {
        // Bob speaks first so the conversation already exists when the messages tab loads its
        // list.
        bob.say(aliceHx, greeting);
        Activity main = AppDriver.start(MainActivity.class, null);
        AppDriver.idle(300);
        Ui.click(main.findViewById(R.id.main_tabbar_radio2));
        // Waits up to 5 s for the greeting inside the message fragment. On failure, it lists every
        // text shown on the screen.
        if (!Ui.until(5000, () -> Ui.text(main.findViewById(R.id.msg_fragment), greeting) != null)) {
            throw new AssertionError("no conversation: " + Ui.texts(Ui.root(main)));
        }
        // Item-clicks every visible row holding the greeting, passing i as both position and id.
        ListView list = Ui.find(main.findViewById(R.id.msg_fragment), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i), greeting) != null) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The extra idle lets ChatActivity load its messages before callers inspect it.
        ChatActivity chat = Ui.next(main, ChatActivity.class, 5000);
        AppDriver.idle(500);
        return chat;
    }

    /** The second user: its own API token and chat session, driven over HTTP as its phone would. */
    static final class Peer {
        /**
         * A Peer holds the account, its chat name, an API token issued for it, and its relay
         * session.
         */
        final StandInServer server;
        final Map<String, Object> user;
        final String hx;
        final String token;
        /**
         * Null until login and after a test logs the peer out. VoiceCallTest's dial skips fetching
         * while it is null.
         */
        String session;
        /**
         * Collects every event fetched so far, in arrival order; fetch returns only the latest
         * batch.
         */
        final List<Map<String, Object>> events = new ArrayList<>();

        Peer(StandInServer server, Map<String, Object> user) {
            this.server = server;
            this.user = user;
            this.hx = String.valueOf(user.get("hx_user_name"));
            this.token = server.store.issueToken(user);
        }

        /**
         * Logs in on the relay with the user's chat name and password and keeps the returned
         * session for later calls.
         */
        Peer login() throws Exception {
            session = (String) ((Map<?, ?>) relay("im/login", "username", hx, "password", String.valueOf(user.get("hx_user_pwd")))).get("session");
            return this;
        }

        /** Sends a text (with attributes) to a chat user. */
        void say(String to, String text, String... attrs) throws Exception {
            // Attributes come as key, value pairs, and a trailing odd key is ignored. Each pair is
            // written as ,"k":"v", and substring(1) drops the leading comma, so ("a","1") gives
            // {"a":"1"}.
            StringBuilder a = new StringBuilder();
            for (int i = 0; i + 1 < attrs.length; i += 2) {
                a.append(",\"").append(attrs[i]).append("\":\"").append(attrs[i + 1]).append('"');
            }
            // Gson quotes and escapes the body text; the message id is made unique with the nano
            // clock.
            String msg = "{\"msg_id\":\"p" + System.nanoTime() + "\",\"type\":\"TXT\",\"chat_type\":\"Chat\",\"body\":"
                    + new Gson().toJson(text) + ",\"time\":" + System.currentTimeMillis()
                    + ",\"attrs\":{" + (a.length() > 0 ? a.substring(1) : "") + "}}";
            relay("im/send", "session", session, "to", to, "message", msg);
        }

        /** Fetches the inbox into events; returns the new ones. */
        List<Map<String, Object>> fetch() throws Exception {
            // Each fetch returns what the relay has queued since the previous one, and that is
            // also appended to events.
            List<Map<String, Object>> got = new ArrayList<>();
            for (Object o : (List<?>) relay("im/fetch", "session", session)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> e = (Map<String, Object>) o;
                got.add(e);
            }
            events.addAll(got);
            return got;
        }

        /**
         * Relay calls carry no token and throw on any code other than 200, so callers get only the
         * data part.
         */
        Object relay(String path, String... kv) throws Exception {
            Map<String, Object> reply = post(path, null, kv);
            if (((Number) reply.get("code")).intValue() != 200) {
                throw new IllegalStateException(path + ": " + reply);
            }
            return reply.get("data");
        }

        /** Calls an API endpoint as this user; returns the whole reply {code, message, data}. */
        Map<String, Object> api(String path, String... kv) throws Exception {
            return post(path, token, kv);
        }

        /** Posts to an endpoint with the given login token (null: none); returns the whole reply. */
        Map<String, Object> post(String path, String bearer, String... kv) throws Exception {
            // Form-encodes key, value pairs in UTF-8, ignoring a trailing odd key. For example
            // ("des","a b") becomes des=a+b, because URLEncoder writes a space as +.
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Only API calls send Authorization; relay calls pass null.
            if (bearer != null) {
                c.setRequestProperty("Authorization", "Bearer " + bearer);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For status 400 or higher, the error stream is read, so the JSON body comes back
            // instead of an IOException.
            InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            // Parses into an untyped map, so JSON numbers come back as doubles and objects as
            // nested maps.
            return new Gson().fromJson(b.toString("UTF-8"), new TypeToken<Map<String, Object>>() { }.getType());
        }
    }
}
