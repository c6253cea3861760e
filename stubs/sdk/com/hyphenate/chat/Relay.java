/*
 * Part of the Hyphenate chat SDK stand-in (stubs/sdk): its link to the chat servers, here the stand-in server's chat
 * relay (stubs/server ChatRelay). The host comes from the system property "maskparty.server" (default the stand-in
 * server on 127.0.0.1). Form POSTs, answers {code, msg, data}; a code other than 200 becomes a HyphenateException.
 */
package com.hyphenate.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A reply that is not JSON with a numeric code, an I/O error or any runtime failure reaches the
 * caller as SERVER_NOT_REACHABLE. Bodies sent with an error status are parsed like any other, so
 * their code and msg still reach the caller. Keys and values go out URL-encoded in UTF-8; a null
 * value is sent as empty, and a last key without a value is dropped.
 */
final class Relay {
    static final Gson GSON = new Gson();

    private Relay() {
    }

    static String host() {
        String host = System.getProperty("maskparty.server", "http://127.0.0.1:18080/");
        return host.endsWith("/") ? host : host + "/";
    }

    /** POSTs the key/value pairs to the relay path and returns the answer's data. */
    static Object post(String path, String... keyValues) throws HyphenateException {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(host() + path).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = in == null ? "" : read(in);
            c.disconnect();
            Map<String, Object> reply = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            if (reply == null || !(reply.get("code") instanceof Number)) {
                throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, "bad answer from chat server: " + text);
            }
            int code = ((Number) reply.get("code")).intValue();
            if (code != 200) {
                throw new HyphenateException(code, String.valueOf(reply.get("msg")));
            }
            return reply.get("data");
        } catch (IOException | RuntimeException e) {
            throw new HyphenateException(EMError.SERVER_NOT_REACHABLE, "chat server not reachable: " + e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
