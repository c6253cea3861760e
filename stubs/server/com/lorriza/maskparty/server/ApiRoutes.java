/*
 * Part of the stand-in server (see StandInServer): the app API endpoints of ApiService. This class holds what the
 * area files share (UserRoutes, SquareRoutes, MineRoutes, WalletRoutes, HostRoutes); register() adds them all.
 */
package com.lorriza.maskparty.server;

import com.lorriza.maskparty.server.StandInServer.Reply;
import com.lorriza.maskparty.server.StandInServer.Request;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ApiRoutes {
    final StandInServer server;
    final Store st;

    ApiRoutes(StandInServer server) {
        this.server = server;
        this.st = server.store;
    }

    static void register(StandInServer server) {
        UserRoutes.register(server);
        SquareRoutes.register(server);
        MineRoutes.register(server);
        WalletRoutes.register(server);
        HostRoutes.register(server);
    }

    /** An endpoint of a logged-in caller (me). */
    interface Call {
        Object handle(Request r, Map<String, Object> me) throws Exception;
    }

    /** Adds an endpoint for a logged-in caller; a banned caller gets 408. Handlers run one at a time on the store. */
    void on(String path, Call call) {
        server.route(path, true, r -> {
            synchronized (st) {
                if (b(r.user, "banned")) {
                    throw new Reply(408, "账号异常，已封禁");
                }
                return call.handle(r, r.user);
            }
        });
    }

    /** Adds an endpoint that needs no login. */
    void open(String path, StandInServer.Handler h) {
        server.route(path, false, r -> {
            synchronized (st) {
                return h.handle(r);
            }
        });
    }

    static Map<String, Object> ok(Object data) {
        return StandInServer.ok(data);
    }

    static Map<String, Object> done(String msg) {
        return StandInServer.reply(200, msg, null);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg);
    }

    static Map<String, Object> m(Object... kv) {
        return Store.pack(kv);
    }

    static String s(Map<String, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static int i(Map<String, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        return toInt(v == null ? null : v.toString(), 0);
    }

    static boolean b(Map<String, ?> m, String k) {
        return m != null && Boolean.TRUE.equals(m.get(k));
    }

    static int toInt(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static int id(Map<String, ?> u) {
        return i(u, "user_id");
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A member is a certified woman or a VIP man: the one who may publish, comment and sign up. */
    static boolean member(Map<String, ?> u) {
        return "0".equals(s(u, "sex")) ? b(u, "certified") : vipNow(u);
    }

    static boolean vipNow(Map<String, ?> u) {
        Object end = u.get("vip_deadline");
        return b(u, "vip") && (!(end instanceof Number) || ((Number) end).longValue() == 0
                || ((Number) end).longValue() > System.currentTimeMillis());
    }

    /** The badge the app shows: "已认证" (certified woman), "vip" (VIP man) or "". */
    static String status(Map<String, ?> u) {
        if (!member(u)) {
            return "";
        }
        return "0".equals(s(u, "sex")) ? "已认证" : "vip";
    }

    /** 207 until the caller is certified (woman) or VIP (man). */
    static void gate(Map<String, ?> me, String what) {
        if (!member(me)) {
            throw fail(207, "0".equals(s(me, "sex")) ? "认证后可" + what : "成为会员后可" + what);
        }
    }

    /** A URL on this server for a path that is not already a full URL. */
    String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return server.getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The URL an uploaded key is served at. */
    String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
            return key == null ? "" : key;
        }
        return abs("files/" + key);
    }

    List<String> urls(Collection<String> keys) {
        List<String> out = new ArrayList<>();
        for (String k : keys) {
            out.add(url(k));
        }
        return out;
    }

    List<Map<String, Object>> urlObjects(Collection<String> keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String k : keys) {
            out.add(m("url", url(k)));
        }
        return out;
    }

    static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        for (String p : (v == null ? "" : v).split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    Map<String, Object> user(int id) {
        return st.users.get(id);
    }

    /** A user by id, chat (hx) name or mobile, as the app sends any of them; deleted accounts count too. */
    Map<String, Object> ref(String ref) {
        if (ref == null || ref.trim().isEmpty()) {
            return null;
        }
        ref = ref.trim();
        Map<String, Object> u = st.userByHxName(ref);
        if (u == null) {
            u = st.userByMobile(ref);
        }
        return u != null ? u : st.users.get(toInt(ref, -1));
    }

    /** The user a request names in target_id (or another key), or 400. */
    Map<String, Object> target(Request r, String key) {
        String v = r.get(key);
        if (v == null) {
            v = r.get(key + " ");
        }
        Map<String, Object> u = ref(v);
        if (u == null) {
            throw fail(400, "用户不存在");
        }
        return u;
    }

    /** id, username, avatar, gender (and user_id): the short form of a user most lists carry. */
    Map<String, Object> brief(Map<String, Object> u) {
        return m("id", id(u), "user_id", id(u), "username", s(u, "username"), "avatar", url(s(u, "avatar")),
                "gender", s(u, "sex"), "status", status(u));
    }

    /** Either has blocked the other. */
    boolean blocked(int a, int b) {
        return st.blacklist.getOrDefault(a, Set.of()).contains(b) || st.blacklist.getOrDefault(b, Set.of()).contains(a);
    }

    boolean live(Map<String, Object> u) {
        return u != null && !b(u, "deleted") && !b(u, "banned");
    }

    /** The page of a list that per_page/current_page ask for (all when not asked). */
    static <T> List<T> page(List<T> all, Request r) {
        int per = r.getInt("per_page", 0);
        if (per <= 0) {
            return all;
        }
        int from = Math.max(0, (r.getInt("current_page", 1) - 1) * per);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    /** Adds a notice for the message centre. */
    void notice(int to, int from, String kind, int type, int typeId, String title, String content, String shouyi) {
        if (to == from) {
            return;
        }
        Store.Notice n = new Store.Notice();
        n.id = st.nextId.getAndIncrement();
        n.to = to;
        n.from = from;
        n.kind = kind;
        n.type = type;
        n.typeId = typeId;
        n.title = title;
        n.content = content;
        n.shouyi = shouyi;
        st.notices.add(n);
    }

    /** Credits coins; earned coins may be withdrawn. */
    void credit(Map<String, Object> u, int amount, boolean earned, String text, int target) {
        u.put("balance", i(u, "balance") + amount);
        if (earned) {
            u.put("earned", i(u, "earned") + amount);
        }
        entry(u, amount, text, target);
    }

    /** Debits coins, or 402 when the balance is short; the withdrawable part never exceeds the balance. */
    void debit(Map<String, Object> u, int amount, String text, int target) {
        int balance = i(u, "balance");
        if (amount > balance) {
            throw fail(402, "余额不足，请充值");
        }
        u.put("balance", balance - amount);
        u.put("earned", Math.min(i(u, "earned"), balance - amount));
        entry(u, -amount, text, target);
    }

    private void entry(Map<String, Object> u, int amount, String text, int target) {
        Store.Entry e = new Store.Entry();
        e.userId = id(u);
        e.amount = amount;
        e.text = text;
        e.targetId = target;
        st.ledger.add(e);
    }

    /** Follows (follower -> followed). */
    boolean follows(int a, int b) {
        return st.follows.getOrDefault(a, Map.of()).containsKey(b);
    }

    static String constellation(String birthday) {
        List<String> parts = csv(birthday.replaceAll("[^0-9]+", ","));
        if (parts.size() < 3) {
            return "";
        }
        int md = toInt(parts.get(1), 0) * 100 + toInt(parts.get(2), 0);
        int[] ends = {120, 219, 321, 420, 521, 621, 723, 823, 923, 1023, 1122, 1222};
        String[] names = {"摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手"};
        for (int k = 0; k < ends.length; k++) {
            if (md < ends[k]) {
                return names[k];
            }
        }
        return "摩羯";
    }

    static int age(String birthday) {
        List<String> parts = csv(birthday.replaceAll("[^0-9]+", ","));
        if (parts.isEmpty()) {
            return 0;
        }
        int year = toInt(parts.get(0), 0);
        return year <= 0 ? 0 : Integer.parseInt(today().substring(0, 4)) - year;
    }

    /** Distance text between the caller's position (lat/lng of the request or stored) and u's, or "" when unknown. */
    static String distance(Request r, Map<String, Object> me, Map<String, Object> u) {
        double lat1 = dbl(r.get("lat", s(me, "lat"))), lng1 = dbl(r.get("lng", s(me, "lng")));
        double lat2 = dbl(s(u, "lat")), lng2 = dbl(s(u, "lng"));
        if (Double.isNaN(lat1 + lng1 + lat2 + lng2)) {
            return "";
        }
        double p = Math.PI / 180;
        double a = 0.5 - Math.cos((lat2 - lat1) * p) / 2
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
        double km = 12742 * Math.asin(Math.sqrt(a));
        return String.format("%.1fkm", km);
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** The names of the comma-separated 1-based ids in a catalogue. */
    static String names(List<String> catalogue, String ids) {
        List<String> out = new ArrayList<>();
        for (String idv : csv(ids)) {
            int k = toInt(idv, 0) - 1;
            if (k >= 0 && k < catalogue.size()) {
                out.add(catalogue.get(k));
            }
        }
        return String.join(",", out);
    }

    /** The day's set of a user counter. */
    Set<Integer> daily(Map<String, Object> u, String what) {
        return st.dailyViews.computeIfAbsent(id(u) + ":" + today() + ":" + what, k -> new LinkedHashSet<>());
    }

    static <K, V> Map<K, V> map() {
        return new LinkedHashMap<>();
    }

    /** A user's album in its order. */
    List<Store.Photo> album(Map<String, Object> u) {
        List<Store.Photo> out = new ArrayList<>();
        for (Store.Photo p : st.photos.values()) {
            if (p.userId == id(u)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingInt(p -> p.order));
        return out;
    }

    /** Records a report of a user, dynamic or event. */
    void report(Map<String, Object> me, String kind, int targetId, Request r) {
        if (r.get("reason", "").trim().isEmpty()) {
            throw fail(400, "请选择举报原因");
        }
        st.reports.add(m("user_id", id(me), "kind", kind, "target", targetId, "reason", r.get("reason"),
                "des", r.get("des", ""), "img", csv(r.get("img", "")), "time", System.currentTimeMillis()));
    }
}
