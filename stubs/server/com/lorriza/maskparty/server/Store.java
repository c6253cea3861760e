/* Part of the stand-in server (see StandInServer): the state it keeps in memory. */
package com.lorriza.maskparty.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    /** Users by id; each user is a map of the keys the app reads. */
    public final Map<Integer, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    // --- chat relay (ChatRelay) ---
    /** Chat (hx) accounts: hx user name -> password, as the login replies hand them out (hx_user_name30/hx_user_pwd30). */
    public final Map<String, String> hxUsers = new ConcurrentHashMap<>();
    // --- end chat relay ---

    public Map<String, Object> userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** /api/app/check: the review switch (flag) and the onboarding pay-wall switch (is_front). */
    Map<String, Object> check(StandInServer.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", reviewFlag);
        // the pay-wall stays up for everyone who is not a member (VIP man, certified woman)
        data.put("is_front", r.user == null || !ApiRoutes.member(r.user));
        return data;
    }

    // --- API state (ApiRoutes and its area files) ---
    // Catalogues, records and rules the API endpoints read and write; handlers work on them holding this store's
    // monitor, so a test changing records while the server runs does so in synchronized (store). The methods at
    // the end are the usual test levers.

    final AtomicInteger nextId = new AtomicInteger(1);

    /** Review switch, check's data.flag (true hides the burn-after-reading features). */
    public volatile boolean reviewFlag;
    /** Ad switches of /api/switch/check; the ad SDK is a stand-in that has no ad to show, so all are off. */
    public final Map<String, Boolean> adSwitch = new LinkedHashMap<>(Map.of(
            "banner", false, "excitation", false, "flag", false, "fullad", false, "info", false));
    /** Profiles a user who is neither certified (woman) nor VIP (man) may open per day. */
    public volatile int viewQuota = 10;
    /** Free unlocks per kind (album, chat, sns, voice chat) per day for certified women and VIP men. */
    public volatile int memberTimes = 3;
    /** The update /api/app/update offers: none while updateVersion is null or not above the app's version. */
    public volatile String updateVersion;
    public volatile boolean updateForce;
    public final List<String> updateNotes = new CopyOnWriteArrayList<>();
    /** Uploaded bytes by key (the Qiniu stand-in upload), served back at /files/KEY. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The image check rejects these keys, and any image whose bytes contain REJECT_MARK. */
    public final Set<String> rejectedImages = ConcurrentHashMap.newKeySet();
    public static final String REJECT_MARK = "REJECTED-IMAGE";
    /** The SMS gateway is a device: the last code sent to each mobile (also printed to System.out). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** WeChat OAuth: authorization codes (code -> openid, unionid) and access tokens (token -> openid). */
    public final Map<String, String[]> wxCodes = new ConcurrentHashMap<>();
    public final Map<String, String> wxTokens = new ConcurrentHashMap<>();

    // catalogues
    public final List<String> careers = new ArrayList<>(List.of("学生", "白领", "教师", "医生", "设计师", "模特", "自由职业", "其他"));
    public final List<String> expectations = new ArrayList<>(List.of("高颜值", "有趣", "成熟稳重", "温柔体贴", "志同道合", "大方"));
    /** Event themes: the square categories (ids 1..n), the "activity" tags of a profile and /api/user/goal. */
    public final List<String> categories = new ArrayList<>(List.of("吃饭", "看电影", "唱歌", "旅游", "运动", "喝酒"));
    /** Profile/event labels by sex ("0" woman, "1" man). */
    public final Map<String, List<String>> labels = new LinkedHashMap<>(Map.of(
            "0", new ArrayList<>(List.of("长发", "甜美", "知性", "运动", "文艺", "御姐")),
            "1", new ArrayList<>(List.of("高大", "阳光", "成熟", "幽默", "有车", "健身"))));
    public final List<String> reportReasons = new ArrayList<>(List.of("色情低俗", "虚假照片", "诈骗", "骚扰谩骂", "其他"));
    public final List<String> evalTags = new ArrayList<>(List.of("颜值高", "很有礼貌", "聊得来", "守时", "照骗"));
    /** Coin price of each unlock kind, and its price in yuan when paid directly. */
    public final Map<String, Integer> unlockCoins = new LinkedHashMap<>(Map.of("album", 20, "sns", 30, "chat", 10, "new", 50));
    public final Map<String, Integer> unlockRmb = new LinkedHashMap<>(Map.of("album", 6, "sns", 10, "chat", 3, "new", 15));
    /** Coin recharge packages {package_id, amount (coins), payment (yuan)}. */
    public final List<Map<String, Object>> chargePackages = new ArrayList<>(List.of(
            pack("package_id", "1", "amount", 60, "payment", "6"), pack("package_id", "2", "amount", 300, "payment", "30"),
            pack("package_id", "3", "amount", 680, "payment", "68"), pack("package_id", "4", "amount", 1280, "payment", "128")));
    /** VIP packages {id, price (yuan), origin_price, gold, gold_offer, desc, ishot, days}. */
    public final List<Map<String, Object>> vipPackages = new ArrayList<>(List.of(
            pack("id", "11", "price", "68", "origin_price", 98, "gold", "680", "gold_offer", "0", "desc", "月卡", "ishot", 0, "days", 30),
            pack("id", "12", "price", "168", "origin_price", 294, "gold", "1680", "gold_offer", "100", "desc", "季卡", "ishot", 1, "days", 90),
            pack("id", "13", "price", "398", "origin_price", 1176, "gold", "3980", "gold_offer", "500", "desc", "年卡", "ishot", 0, "days", 365)));
    /** Prices a paid album photo can have {package_id, gold}. */
    public final List<Map<String, Object>> albumPrices = new ArrayList<>(List.of(
            pack("package_id", "21", "gold", "5"), pack("package_id", "22", "gold", "10"),
            pack("package_id", "23", "gold", "20"), pack("package_id", "24", "gold", "50")));
    /** Gifts of a voice call {id, name, img, amount (coins)}. */
    public final List<Map<String, Object>> gifts = new ArrayList<>(List.of(
            pack("id", "31", "name", "玫瑰", "img", "", "amount", 1), pack("id", "32", "name", "咖啡", "img", "", "amount", 10),
            pack("id", "33", "name", "蛋糕", "img", "", "amount", 52), pack("id", "34", "name", "跑车", "img", "", "amount", 520)));
    /** Square banners {img, url}; a url not starting with http is a path on this server. */
    public final List<Map<String, Object>> banners = new ArrayList<>();
    /** Page texts: /api/user/doc types ("user" agreement, "privacy" policy) and the "gc" page of /api/pay/route. */
    public final Map<String, String> docs = new LinkedHashMap<>(Map.of(
            "user", "用户协议：使用本应用即表示您同意遵守社区规范，尊重他人，不发布违法违规内容。",
            "privacy", "隐私政策：我们仅在提供服务所需的范围内收集和使用您的信息，不会向第三方出售您的个人信息。",
            "gc", "发现身边的新朋友，发布活动，结识有趣的人。"));
    /** Local reminders by type {title, content, send_at (seconds from now)}: welcome (not logged in),
     * push_notice, urge_notice (men without VIP), welcome_notice (new women). */
    public final Map<String, Map<String, Object>> reminders = new LinkedHashMap<>(Map.of(
            "welcome", pack("title", "有新朋友在等你", "content", "登录看看附近的新朋友吧", "send_at", 3600),
            "push_notice", pack("title", "完善你的身份", "content", "认证或开通会员后可以发布动态、评论和报名活动", "send_at", 1800),
            "urge_notice", pack("title", "会员限量开通中", "content", "开通会员，解锁更多心动对象", "send_at", 7200),
            "welcome_notice", pack("title", "欢迎新人", "content", "发布一个活动，让大家认识你吧", "send_at", 600)));

    // records
    /** A dynamic (event false) or an event (event true) of the square. */
    public static class Post {
        public int id;
        public int userId;
        public boolean event;
        public String des = "";
        public List<String> imgs = new ArrayList<>();
        public boolean noComment;
        public boolean stopped;
        public boolean deleted;
        public long createdAt = System.currentTimeMillis();
        public String category = "";
        public String dateGoal = "";
        public String city = "";
        public String activityAt = "";
        public String period = "";
        public final Map<Integer, Long> thumbs = new LinkedHashMap<>(); // user id -> time of the like
        public final List<Object[]> comments = new ArrayList<>(); // {user id, text, time}
        public final Map<Integer, Object[]> dues = new LinkedHashMap<>(); // user id -> {image key, time, chatted}
    }

    public static class Photo {
        public int id;
        public int userId;
        public String key;
        public int status; // 1 burn after reading
        public int isPay; // 1 paid (red-packet) photo
        public int priceId;
        public int order;
        public long updatedAt = System.currentTimeMillis();
        public final Set<Integer> burnedBy = new LinkedHashSet<>();
    }

    /** A notice of the message centre; kind: system, activity, comment, follow, wallet. */
    public static class Notice {
        public int id;
        public int to;
        public int from;
        public String kind;
        public int type; // system: 4 asks a woman to certify; others: 1 dynamic, 2 event
        public int typeId;
        public String title = "";
        public String content = "";
        public String shouyi = "";
        public long at = System.currentTimeMillis();
        public boolean read;
    }

    /** A wallet ledger line: amount in coins, positive in, negative out. */
    public static class Entry {
        public int userId;
        public int amount;
        public int targetId;
        public String text;
        public long at = System.currentTimeMillis();
    }

    public static class HongBao {
        public int id;
        public int from;
        public int to;
        public int amount;
        public int status; // 0 waiting, 1 received, 2 expired
        public long at = System.currentTimeMillis();
    }

    /** A payment order. Payments never complete here (billing answers unpaid), so a bill never becomes paid. */
    public static class Bill {
        public String orderId;
        public int userId;
        public String packageId;
        public String payType;
        public long at = System.currentTimeMillis();
    }

    public final Map<Integer, Post> dynamics = new LinkedHashMap<>();
    public final Map<Integer, Post> events = new LinkedHashMap<>();
    public final Map<Integer, Photo> photos = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final Map<Integer, HongBao> hongbaos = new LinkedHashMap<>();
    public final Map<String, Bill> bills = new LinkedHashMap<>();
    /** follower -> (followed -> since). */
    public final Map<Integer, Map<Integer, Long>> follows = new LinkedHashMap<>();
    /** user -> users they blocked. */
    public final Map<Integer, Set<Integer>> blacklist = new LinkedHashMap<>();
    /** user -> chat contacts. */
    public final Map<Integer, Set<Integer>> contacts = new LinkedHashMap<>();
    /** Unlocks: "viewer:target:kind" (album, sns, chat, new) and "viewer:photo:id". */
    public final Set<String> unlocks = new LinkedHashSet<>();
    /** Daily use: "user:day:views" -> profiles opened, "user:day:KIND" -> free unlocks used. */
    public final Map<String, Set<Integer>> dailyViews = new LinkedHashMap<>();
    public final Map<String, Integer> dailyUses = new LinkedHashMap<>();
    /** evaluator -> (target -> tag ids). */
    public final Map<Integer, Map<Integer, List<Integer>>> evaluations = new LinkedHashMap<>();
    /** Reports, feedback, device activations, screenshot punishments: plain records. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> devices = new ArrayList<>();
    public final List<Map<String, Object>> screenCaptures = new ArrayList<>();

    static Map<String, Object> pack(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A new account; its chat (hx) name is the mobile when there is one. */
    public synchronized Map<String, Object> addUser(String mobile) {
        int id = nextId.getAndIncrement();
        Map<String, Object> u = Collections.synchronizedMap(new LinkedHashMap<>());
        u.putAll(pack("user_id", id, "mobile", mobile == null ? "" : mobile, "sex", "", "username", "", "avatar", "",
                "birthday", "", "city", "", "career", "", "height", "", "weight", "", "des", "", "qq", "", "wx", "",
                "activity", "", "expectation", "", "is_fill_detail", "0", "vip", false, "vip_deadline", 0L,
                "certified", false, "cert_uuid", "", "banned", false, "deleted", false, "balance", 0, "earned", 0,
                "wx_openid", "", "qq_openid", "", "unionid", "", "reg_id", "", "imei_idfa", "", "agreed", false,
                "is_push", 0, "is_show_album", 0, "is_lianmai", 0, "online", false, "lng", "", "lat", "",
                "zhifubao", "", "zhifubao_name", "", "invited_by", 0, "opens", 0, "created_at", System.currentTimeMillis()));
        String hx = mobile == null || mobile.isEmpty() ? "u" + id : mobile;
        String pwd = UUID.randomUUID().toString().substring(0, 8);
        u.put("hx_user_name", hx);
        u.put("hx_user_pwd", pwd);
        hxUsers.put(hx, pwd);
        users.put(id, u);
        return u;
    }

    /** Gives the user a new login token (the app stores it with "Bearer " in front). */
    public String issueToken(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (Integer) u.get("user_id"));
        return token;
    }

    /** A live (not deleted) account by mobile, or null. */
    public Map<String, Object> userByMobile(String mobile) {
        return find("mobile", mobile);
    }

    public Map<String, Object> userByHxName(String hx) {
        return find("hx_user_name", hx);
    }

    Map<String, Object> find(String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : users.values()) {
            if (value.equals(u.get(key)) && !Boolean.TRUE.equals(u.get("deleted"))) {
                return u;
            }
        }
        return null;
    }

    /** The last SMS code sent to a mobile (what the phone would show), or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Plays the WeChat app: the user with this openid authorizes the login; the code goes to WXEntryActivity. */
    public String wxAuthorize(String openid, String unionid) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        wxCodes.put(code, new String[] {openid, unionid});
        return code;
    }

    public synchronized void setBanned(int userId, boolean banned) {
        users.get(userId).put("banned", banned);
    }

    /** Test lever for VIP (men); no endpoint grants it. */
    public synchronized void setVip(int userId, boolean vip) {
        users.get(userId).put("vip", vip);
        users.get(userId).put("vip_deadline", vip ? System.currentTimeMillis() + 30L * 86_400_000 : 0L);
    }

    /** Test lever for certification (women); the app's own way is the certification video upload. */
    public synchronized void setCertified(int userId, boolean certified) {
        users.get(userId).put("certified", certified);
    }

    /** Test lever for coins (no endpoint sells them); earned is the withdrawable part. */
    public synchronized void setCoins(int userId, int balance, int earned) {
        users.get(userId).put("balance", balance);
        users.get(userId).put("earned", Math.min(earned, balance));
    }

    /** Records that inviter brought invitee in (the share link's web sign-up is outside the app). */
    public synchronized void invite(int inviterId, int inviteeId) {
        users.get(inviteeId).put("invited_by", inviterId);
    }
    // --- end API state ---
}
