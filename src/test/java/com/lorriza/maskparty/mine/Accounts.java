package com.lorriza.maskparty.mine;

import com.google.gson.Gson;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Test accounts made on the stand-in server through the endpoints the app's login screens call. */
final class Accounts {
    private static int next = (int) (System.nanoTime() % 1000000);

    private Accounts() {
    }

    /** Registers a new phone account and fills its profile (sex "0" woman, "1" man); returns its login reply. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> create(String sex, String name) throws Exception {
        StandInServer server = AppDriver.server();
        String mobile = "139" + String.format("%08d", next++);
        post(server, "/api/user/send_sms", null, "mobile", mobile);
        Map<String, Object> login = (Map<String, Object>) post(server, "/api/user/register", null,
                "mobile", mobile, "code", server.store.smsCode(mobile), "is_agree", "1").get("data");
        post(server, "/api/user/user_detail", (String) login.get("token"), "gender", sex, "username", name,
                "birthday", "1995-06-15", "city", "杭州", "career", "设计师", "expectation", "1,2", "activity", "1");
        login.put("sex", sex);
        return login;
    }

    /** Stores what the phone login stores, so the app starts signed in as this account. */
    static void signIn(Map<String, Object> login) {
        SharedPrefsUtils.putValue("UserId30", "" + ((Number) login.get("user_id")).intValue());
        SharedPrefsUtils.putValue("User_Token30", "Bearer " + login.get("token"));
        SharedPrefsUtils.putValue("hx_user_name30", "" + login.get("user_name"));
        SharedPrefsUtils.putValue("hx_user_pwd30", "" + login.get("user_password"));
        SharedPrefsUtils.putValue("UserPhone30", "" + login.get("mobile"));
        SharedPrefsUtils.putValue("User_Sex30", "" + login.get("sex"));
        SharedPrefsUtils.putValue("is_select_sex", "" + login.get("sex"));
        SharedPrefsUtils.putValue("is_fill_detail", "1");
        SharedPrefsUtils.putValue("is_bind_mobile", "true");
        SharedPrefsUtils.putValue("is_notic", "通知走过了");
        SharedPrefsUtils.putValue("IS_XIEYI", "同意协议了");
    }

    /** An album photo as the app adds one: the file on the upload host, then user_photo/store; returns its id. */
    static int photo(Map<String, Object> login, String key) throws Exception {
        StandInServer server = AppDriver.server();
        server.store.files.put(key, new byte[] {1, 2, 3});
        post(server, "/api/user/user_photo/store", (String) login.get("token"), "photo", key);
        int last = 0;
        for (com.lorriza.maskparty.server.Store.Photo p : server.store.photos.values()) {
            last = p.userId == id(login) ? p.id : last;
        }
        return last;
    }

    /** A call of this account to the server; returns the JSON reply. */
    static Map<?, ?> call(Map<String, Object> login, String path, String... kv) throws Exception {
        return post(AppDriver.server(), path, (String) login.get("token"), kv);
    }

    /** The id of the post a publish reply names (updates_id or activity_id). */
    static String postId(Map<?, ?> reply) {
        Map<?, ?> data = (Map<?, ?>) reply.get("data");
        Object id = data.containsKey("updates_id") ? data.get("updates_id") : data.get("activity_id");
        return "" + ((Number) id).intValue();
    }

    static int id(Map<String, Object> login) {
        return ((Number) login.get("user_id")).intValue();
    }

    /** The account as the server holds it. */
    static Map<String, Object> stored(Map<String, Object> login) throws Exception {
        return AppDriver.server().store.users.get(id(login));
    }

    /** A form POST to the server, as the app sends it; returns the JSON reply. */
    static Map<?, ?> post(StandInServer server, String path, String token, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Gson().fromJson(reply, Map.class);
    }
}
