/*
 * Part of the stand-in server (see StandInServer): the other hosts the app calls, served here too — the Qiniu
 * upload host (form upload: token, key, file -> {key, hash}), the uploaded files, the image check ("KEY?nrop"),
 * the WeChat OAuth host, the app-update check and the H5 pages the app opens in a WebView.
 */
package com.lorriza.maskparty.server;

import com.lorriza.maskparty.server.StandInServer.Raw;
import com.lorriza.maskparty.server.StandInServer.Request;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

final class HostRoutes extends ApiRoutes {
    private HostRoutes(StandInServer server) {
        super(server);
    }

    static void register(StandInServer server) {
        new HostRoutes(server).routes();
    }

    /** Whether the image check rejects an uploaded key: listed in Store.rejectedImages or its bytes carry the mark. */
    static boolean rejected(Store st, String key) {
        byte[] bytes = st.files.get(key);
        return st.rejectedImages.contains(key)
                || (bytes != null && new String(bytes, StandardCharsets.ISO_8859_1).contains(Store.REJECT_MARK));
    }

    private void routes() {
        open(StandInServer.FALLBACK, this::fileHost);
        open("/sns/oauth2/access_token", r -> {
            String[] who = st.wxCodes.remove(r.get("code", ""));
            if (who == null) {
                return m("errcode", 40029, "errmsg", "invalid code");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            st.wxTokens.put(token, who[0]);
            return m("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                    "openid", who[0], "scope", "snsapi_userinfo", "unionid", who[1]);
        });
        open("/api/app/update", r -> {
            String latest = st.updateVersion;
            boolean newer = latest != null && newer(latest, r.get("version", ""));
            return ok(m("is_update", newer ? "1" : "0", "is_force", newer && st.updateForce ? "1" : "0",
                    "version", newer ? latest : r.get("version", ""), "url", newer ? abs("files/app-" + latest + ".apk") : "",
                    "update_content", newer ? new ArrayList<>(st.updateNotes) : new ArrayList<>()));
        });

        // ---- H5 pages (the app talks to them through its "android" JS object)
        open("/h5/doc", r -> {
            String text = st.docs.get(r.get("type", ""));
            return text == null ? notFound() : page(r.get("type").equals("privacy") ? "隐私政策" : "用户协议", "<p>" + esc(text) + "</p>");
        });
        open("/h5/member", r -> vipPage("会员中心"));
        open("/h5/pay", r -> vipPage("开通会员"));
        open("/h5/pay_new", r -> vipPage("开通会员"));
        open("/h5/pay2", r -> {
            StringBuilder b = new StringBuilder("<p>订单：<span id='o'></span></p><ul>");
            for (Map<String, Object> p : st.chargePackages) {
                b.append("<li>").append(s(p, "amount")).append("金币 ￥").append(esc(s(p, "payment"))).append("</li>");
            }
            b.append("</ul><p>请选择微信或支付宝完成支付</p>")
                    .append("<script>document.getElementById('o').textContent=window.android?android.getPackid():'';</script>");
            return page("充值", b.toString());
        });
        open("/h5/gc", r -> page("发现", "<p>" + esc(st.docs.getOrDefault("gc", "")) + "</p>"));
    }

    /** Uploads (POST with token and a file), uploaded files (GET /files/KEY or /KEY) and the image check (KEY?nrop). */
    private Object fileHost(Request r) throws Exception {
        if ("POST".equals(r.method) && r.params.containsKey("token") && !r.files.isEmpty()) {
            return upload(r);
        }
        if (r.path.startsWith("/api/")) {
            throw fail(404, "no such endpoint: " + r.path);
        }
        if (!"GET".equals(r.method)) {
            return notFound();
        }
        String key = r.path.startsWith("/files/") ? r.path.substring("/files/".length()) : r.path.substring(1);
        byte[] bytes = st.files.get(key);
        if (r.params.containsKey("nrop")) {
            if (bytes == null) {
                return m("code", 404, "message", "文件不存在");
            }
            List<Object> labels = new ArrayList<>();
            labels.add(m("label", rejected(st, key) ? 0 : 2));
            return m("code", 0, "message", "ok", "fileList", labels);
        }
        return bytes == null ? notFound() : new Raw(200, type(key), bytes);
    }

    private Object upload(Request r) throws Exception {
        if (!validToken(r.get("token"))) {
            return json(401, m("error", "invalid upload token"));
        }
        byte[] data = r.files.containsKey("file") ? r.files.get("file") : r.files.values().iterator().next();
        CRC32 crc = new CRC32();
        crc.update(data);
        if (r.params.containsKey("crc32") && !String.valueOf(crc.getValue()).equals(r.get("crc32"))) {
            return json(406, m("error", "crc32 not match"));
        }
        StringBuilder hash = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) {
            hash.append(String.format("%02x", x));
        }
        String key = r.get("key", hash.toString());
        st.files.put(key, data);
        return json(200, m("key", key, "hash", hash.toString()));
    }

    /** An upload token: accessKey:signature:base64(policy), the policy naming a scope and a deadline not passed. */
    private static boolean validToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3) {
            return false;
        }
        try {
            Map<?, ?> policy = StandInServer.GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), Map.class);
            Object deadline = policy.get("deadline");
            return !String.valueOf(policy.get("scope")).isEmpty() && policy.get("scope") != null
                    && deadline instanceof Number && ((Number) deadline).longValue() * 1000 > System.currentTimeMillis();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether version a is above version b, comparing their numbers part by part. */
    static boolean newer(String a, String b) {
        List<String> x = csv(a.replaceAll("[^0-9]+", ","));
        List<String> y = csv(b.replaceAll("[^0-9]+", ","));
        for (int k = 0; k < Math.max(x.size(), y.size()); k++) {
            int d = (k < x.size() ? toInt(x.get(k), 0) : 0) - (k < y.size() ? toInt(y.get(k), 0) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private Raw vipPage(String title) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Map<String, Object> p : st.vipPackages) {
            String arg = StandInServer.GSON.toJson(m("packid", s(p, "id"), "price", s(p, "price"))).replace("\"", "&quot;");
            b.append("<li>").append(esc(s(p, "desc"))).append(" ￥").append(esc(s(p, "price")))
                    .append(" <button onclick=\"android.payVip(JSON.stringify(").append(arg).append("))\">开通</button></li>");
        }
        return page(title, b.append("</ul>").toString());
    }

    private static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Raw json(int status, Object body) {
        return new Raw(status, "application/json; charset=utf-8", StandInServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Raw notFound() {
        return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) {
            return "image/png";
        }
        if (k.endsWith(".gif")) {
            return "image/gif";
        }
        if (k.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (k.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }
}
