/*
 * Creates users through StandInServer's HTTP endpoints and writes the preferences that make the
 * app treat one of them as logged in. signUp asks for an SMS code, reads that code straight from
 * server.store, registers, and fills the profile. logIn then only writes preferences. call is the
 * shared form POST, and it throws unless the reply's "code" is 200.
 */
package com.lorriza.maskparty.background;

import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Test users made through the server's own endpoints, and the login the app's phone login would store. */
final class Accounts {
    /**
     * Seeded from nanoTime modulo 1,000,000, so separate runs against one server rarely reuse a
     * number. It is incremented atomically for each sign-up.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    final String mobile;
    final int id;
    final String token;
    final String hxName;
    final String hxPwd;
    final String sex;

    /**
     * session is the register reply's "data" map. Gson reads JSON numbers as Double, so user_id
     * goes through Number.intValue.
     */
    private Accounts(String mobile, Map<String, Object> session, String sex) {
        this.mobile = mobile;
        this.id = ((Number) session.get("user_id")).intValue();
        this.token = (String) session.get("token");
        this.hxName = (String) session.get("user_name");
        this.hxPwd = (String) session.get("user_password");
        this.sex = sex;
    }

    /** Registers by SMS code and fills the profile with the given sex ("0" woman, "1" man). */
    @SuppressWarnings("unchecked")
    static Accounts signUp(StandInServer server, String sex) throws Exception {
        // Produces an 11-digit number: "139" plus the counter zero-padded to 8 digits. For
        // example, 1234 gives 13900001234.
        String mobile = String.format("139%08d", SEQ.incrementAndGet());
        call(server, "api/user/send_sms", null, "mobile", mobile);
        // The code comes from server.store for this mobile, which must come after send_sms.
        // "is_agree" is sent as "1".
        Map<String, Object> reply = call(server, "api/user/register", null, "mobile", mobile,
                "code", server.store.smsCode(mobile), "is_agree", "1");
        Accounts a = new Accounts(mobile, (Map<String, Object>) reply.get("data"), sex);
        // Needs the token from registration. The username is the fixed prefix followed by the user
        // id.
        call(server, "api/user/user_detail", a.token, "gender", sex, "username", "用户" + a.id);
        return a;
    }

    /** Stores what LoginActivity stores after a phone login of a user with a filled profile. */
    Accounts logIn() {
        SharedPrefsUtils.putValue("UserId30", "" + id);
        // The token is stored with its "Bearer " prefix already attached. The other keys mark the
        // sex as chosen, the profile as filled and the mobile as bound.
        SharedPrefsUtils.putValue("User_Token30", "Bearer " + token);
        SharedPrefsUtils.putValue("UserPhone30", mobile);
        SharedPrefsUtils.putValue("User_Sex30", sex);
        SharedPrefsUtils.putValue("is_select_sex", sex);
        SharedPrefsUtils.putValue("is_fill_detail", "1");
        SharedPrefsUtils.putValue("is_bind_mobile", "true");
        SharedPrefsUtils.putValue("hx_user_name30", hxName);
        SharedPrefsUtils.putValue("hx_user_pwd30", hxPwd);
        // Returns this so calls can chain, as in signUp(server, sex).logIn().
        return this;
    }

    /** A form POST to the server as the app sends it; returns the reply (fails on any code but 200). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(StandInServer server, String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form holds alternating keys and values. Only values are URL-encoded. An odd-length form
        // throws on form[i + 1]. For example, ("mobile", "139…") becomes mobile=139….
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // With a null token no Authorization header is sent, as for send_sms and register.
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // HttpURLConnection.getInputStream throws on HTTP error statuses (400 and above), so those
        // fail here before the JSON "code" check.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        Map<String, Object> reply = StandInServer.GSON.fromJson(buf.toString("UTF-8"), Map.class);
        // A reply without "code" throws NullPointerException here rather than the AssertionError.
        if (((Number) reply.get("code")).intValue() != 200) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply;
    }
}
