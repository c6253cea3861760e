/*
 * Part of the stand-in server (see StandInServer): accounts (SMS, phone/WeChat/QQ login, phone binding, deletion),
 * profiles, the home user list and user details, follows, blacklist, reports of users, evaluations, settings,
 * catalogues and reminders.
 */
package com.lorriza.maskparty.server;

import com.lorriza.maskparty.server.StandInServer.Request;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class UserRoutes extends ApiRoutes {
    private static final String[] PROFILE = {"username", "birthday", "city", "career", "activity", "expectation",
            "wx", "qq", "height", "weight", "des", "avatar"};
    private final Random random = new Random();

    private UserRoutes(StandInServer server) {
        super(server);
    }

    static void register(StandInServer server) {
        new UserRoutes(server).routes();
    }

    private void routes() {
        // ---- accounts
        open("/api/user/send_sms", r -> {
            String mobile = r.get("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                throw fail(400, "请输入正确的手机号");
            }
            // No text message is sent: unlike a real SMS gateway, which delivers the code to the
            // phone, this stub only keeps the four-digit code in memory and prints it to standard
            // output, so a test gets it from Store.smsCode.
            String code = String.format("%04d", random.nextInt(10000));
            st.smsCodes.put(mobile, code);
            System.out.println("[sms] " + mobile + " code " + code);
            return done("验证码已发送");
        });
        open("/api/user/register", r -> {
            String mobile = r.get("mobile", "");
            checkCode(mobile, r.get("code"));
            Map<String, Object> u = st.userByMobile(mobile);
            boolean isNew = u == null;
            if (isNew) {
                u = st.addUser(mobile);
                notice(id(u), 0, "system", 1, 0, "欢迎加入", "欢迎加入，完善资料后就可以认识新朋友了", "");
            }
            if ("1".equals(r.get("is_agree"))) {
                u.put("agreed", true);
            }
            return ok(session(u, isNew, r));
        });
        open("/api/user/login/wx", r -> {
            String openid = r.get("openid", "");
            if (openid.isEmpty() || !openid.equals(st.wxTokens.get(r.get("access_token", "")))) {
                throw fail(401, "微信授权无效");
            }
            return ok(oauthLogin("wx_openid", openid, r));
        });
        // The QQ sign-in is a stand-in that completes on the device with a local openid; there is no QQ server here
        // to check its token against.
        open("/api/user/login/qq", r -> {
            String openid = r.get("openid", "");
            if (openid.isEmpty() || r.get("access_token", "").isEmpty()) {
                throw fail(401, "QQ授权无效");
            }
            return ok(oauthLogin("qq_openid", openid, r));
        });
        open("/api/user/bind/wx", r -> {
            String mobile = r.get("mobile", "");
            checkCode(mobile, r.get("code"));
            Map<String, Object> u = st.find("qq".equals(r.get("type")) ? "qq_openid" : "wx_openid", r.get("openid", ""));
            if (u == null) {
                throw fail(400, "请先登录");
            }
            Map<String, Object> owner = st.userByMobile(mobile);
            if (owner != null && owner != u) {
                throw fail(306, "该手机号已注册");
            }
            u.put("mobile", mobile);
            u.put("agreed", true);
            return ok(session(u, false, r));
        });
        open("/api/user/is_agree", r -> {
            Map<String, Object> u = st.userByMobile(r.get("mobile", ""));
            return ok(m("status", b(u, "agreed") ? 1 : 0));
        });
        open("/api/user/reset_password", r -> {
            String mobile = r.get("mobile", "");
            checkCode(mobile, r.get("code"));
            Map<String, Object> u = st.userByMobile(mobile);
            if (u == null) {
                throw fail(400, "该手机号未注册");
            }
            if (r.get("password", "").length() < 6) {
                throw fail(400, "密码至少6位");
            }
            u.put("password", r.get("password"));
            return done("修改成功");
        });
        open("/api/user/device/store", r -> {
            Map<String, Object> d = m("time", System.currentTimeMillis());
            d.putAll(r.params);
            st.devices.add(d);
            return done("ok");
        });
        on("/api/user/zx", (r, me) -> {
            me.put("deleted", true);
            me.put("online", false);
            me.put("mobile", "");
            st.hxUsers.remove(s(me, "hx_user_name"));
            st.tokens.values().removeIf(v -> v == id(me));
            return done("注销成功");
        });

        // ---- own profile and settings
        on("/api/user/user_detail", (r, me) -> {
            String sex = s(me, "sex").isEmpty() ? r.get("gender", "") : s(me, "sex");
            if (!"0".equals(sex) && !"1".equals(sex)) {
                throw fail(400, "请选择性别");
            }
            if (r.get("username", s(me, "username")).isEmpty()) {
                throw fail(400, "请填写昵称");
            }
            profile(r, me);
            me.put("sex", sex);
            me.put("is_fill_detail", "1");
            if ("0".equals(sex) && !b(me, "certified")) {
                notice(id(me), 0, "system", 4, 0, "真人认证", "完成真人认证后即可发布动态、评论和报名活动", "");
            }
            return done("提交成功");
        });
        on("/api/user/user_detail/update", (r, me) -> {
            if (r.params.containsKey("username") && r.get("username", "").isEmpty()) {
                throw fail(400, "昵称不能为空");
            }
            profile(r, me);
            return done("修改成功");
        });
        on("/api/user/user_avatar/upload", (r, me) -> {
            String key = r.get("avatar", "");
            if (!st.files.containsKey(key)) {
                throw fail(400, "头像未上传");
            }
            me.put("avatar", key);
            return done("上传成功");
        });
        on("/api/me/user/detail", (r, me) -> ok(mine(me)));
        on("/api/user/online", (r, me) -> {
            me.put("online", "1".equals(r.get("status")));
            position(r, me);
            me.put("last_active", System.currentTimeMillis());
            return done("ok");
        });
        on("/api/user/open", (r, me) -> {
            me.put("opens", i(me, "opens") + 1);
            me.put("last_active", System.currentTimeMillis());
            return done("ok");
        });
        on("/api/user/location", (r, me) -> {
            position(r, me);
            return done("ok");
        });
        on("/api/user/push", (r, me) -> {
            me.put("reg_id", r.get("reg_id", ""));
            return done("ok");
        });
        // is_push 0: pushes on (the settings switch checked), 1: off
        on("/api/user/push/set_status", (r, me) -> {
            me.put("is_push", "1".equals(r.get("push_status")) ? 1 : 0);
            return done("设置成功");
        });
        on("/api/me/privacy/setting", (r, me) -> {
            me.put("is_show_album", "1".equals(r.get("is_show_album")) ? 1 : 0);
            return done("设置成功");
        });
        on("/api/user/lianmai", (r, me) -> {
            if ("GET".equals(r.method)) {
                return ok(m("is_lm", i(target(r, "target_id"), "is_lianmai")));
            }
            me.put("is_lianmai", "1".equals(r.get("is_lianmai")) ? 1 : 0);
            return done("设置成功");
        });
        on("/api/user/user_feedback/store", (r, me) -> {
            if (r.get("content", "").trim().isEmpty()) {
                throw fail(400, "请填写反馈内容");
            }
            st.feedback.add(m("user_id", id(me), "content", r.get("content"), "time", System.currentTimeMillis()));
            return done("提交成功");
        });

        // ---- reminders
        open("/api/user/welcome/push", r -> ok(st.reminders.get("welcome")));
        on("/api/notice/push", (r, me) -> {
            String type = r.get("type", "");
            boolean applies;
            switch (type) {
                case "push_notice":
                    applies = !member(me);
                    break;
                case "urge_notice":
                    applies = "1".equals(s(me, "sex")) && !vipNow(me);
                    break;
                case "welcome_notice":
                    applies = "0".equals(s(me, "sex")) && st.events.values().stream().noneMatch(p -> p.userId == id(me));
                    break;
                default:
                    throw fail(400, "未知的提醒类型");
            }
            return ok(applies ? st.reminders.get(type) : null);
        });

        // ---- catalogues
        open("/api/user/doc", r -> {
            if (!st.docs.containsKey(r.get("type", ""))) {
                throw fail(400, "文档不存在");
            }
            return ok(m("url", abs("h5/doc?type=" + r.get("type"))));
        });
        open("/api/user/label", r -> ok(st.labels.getOrDefault(r.get("gender", ""), st.labels.get("0"))));
        open("/api/user/goal", r -> ok(st.categories));
        open("/api/user/career", r -> ok(st.careers));
        open("/api/user/expectation", r -> {
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < st.expectations.size(); k++) {
                out.add(m("id", String.valueOf(k + 1), "expectation", st.expectations.get(k)));
            }
            return ok(out);
        });
        open("/api/user/activity", r -> {
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < st.categories.size(); k++) {
                out.add(m("id", String.valueOf(k + 1), "category_name", st.categories.get(k)));
            }
            return ok(out);
        });
        on("/api/user/report/reason", (r, me) -> ok(st.reportReasons));

        // ---- other users
        on("/api/home/user_list3", (r, me) -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> u : st.users.values()) {
                if (live(u) && id(u) != id(me) && "1".equals(s(u, "is_fill_detail")) && !blocked(id(me), id(u))
                        && (s(me, "sex").isEmpty() || !s(me, "sex").equals(s(u, "sex")))
                        && (r.get("city", "").isEmpty() || s(u, "city").contains(r.get("city")))
                        && (!"1".equals(r.get("is_online")) || b(u, "online"))) {
                    all.add(u);
                }
            }
            Comparator<Map<String, Object>> newest = Comparator.comparingLong(u -> -((Number) u.get("created_at")).longValue());
            all.sort("2".equals(r.get("type")) ? newest : Comparator.<Map<String, Object>, Boolean>comparing(u -> !member(u))
                    .thenComparing(u -> !b(u, "online")).thenComparing(newest));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : page(all, r)) {
                out.add(m("user_id", id(u), "username", s(u, "username"), "avatar", url(s(u, "avatar")), "gender", s(u, "sex"),
                        "age", age(s(u, "birthday")), "city", s(u, "city"), "career", s(u, "career"),
                        "constellation", constellation(s(u, "birthday")), "distance", distance(r, me, u),
                        "status", status(u), "is_online", b(u, "online") ? "1" : "0", "album_num", String.valueOf(album(u).size())));
            }
            return ok(out);
        });
        on("/api/home/user_detail", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            if (id(u) != id(me) && s(u, "sex").equals(s(me, "sex"))) {
                throw fail(400, "0".equals(s(me, "sex")) ? "女士无法查看其她女士详情" : "男士无法查看其他男士详情");
            }
            return ok(details(r, me, u));
        });
        on("/api/user/view_times", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            Set<Integer> seen = daily(me, "views");
            int left = st.viewQuota - seen.size();
            if (member(me) || seen.contains(id(u)) || id(u) == id(me)) {
                return ok(m("is_alert", "0", "times", Math.max(left, 0)));
            }
            if (left > 0) {
                seen.add(id(u));
            }
            return ok(m("is_alert", "1", "times", Math.max(left, 0)));
        });
        on("/api/user/friend_show", (r, me) -> {
            Map<String, Object> u = ref(r.get("mobile"));
            if (u == null) {
                throw fail(400, "用户不存在");
            }
            Map<String, Object> d = brief(u);
            d.put("mobile", s(u, "hx_user_name"));
            return ok(d);
        });
        on("/api/chat/user/add_user", (r, me) -> {
            Map<String, Object> u = ref(r.get("friendname"));
            if (u == null || id(u) == id(me)) {
                throw fail(400, "用户不存在");
            }
            st.contacts.computeIfAbsent(id(me), k -> new LinkedHashSet<>()).add(id(u));
            st.contacts.computeIfAbsent(id(u), k -> new LinkedHashSet<>()).add(id(me));
            return done("添加成功");
        });
        on("/api/chat/user/list", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (int c : st.contacts.getOrDefault(id(me), Set.of())) {
                Map<String, Object> u = user(c);
                // id is the contact's chat (hx) user name: the app keys its contacts by it, as conversations are
                out.add(m("id", s(u, "hx_user_name"), "username", s(u, "username"), "avatar", url(s(u, "avatar")), "gender", s(u, "sex")));
            }
            return ok(out);
        });

        // ---- follows and blacklist
        on("/api/user/follow", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            if (id(u) == id(me) || blocked(id(me), id(u))) {
                throw fail(400, "无法心动该用户");
            }
            if (follows(id(me), id(u))) {
                throw fail(400, "已经心动过了");
            }
            st.follows.computeIfAbsent(id(me), k -> map()).put(id(u), System.currentTimeMillis());
            notice(id(u), id(me), "follow", 0, id(me), "心动", s(me, "username") + "对你心动了", "");
            return done("心动成功");
        });
        on("/api/user/un_follow", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            if (st.follows.getOrDefault(id(me), map()).remove(id(u)) == null) {
                throw fail(400, "还没有心动该用户");
            }
            return done("已取消心动");
        });
        on("/api/user/followed/list", (r, me) -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, Long>> f : st.follows.entrySet()) {
                Long since = f.getValue().get(id(me));
                Map<String, Object> u = user(f.getKey());
                if (since != null && live(u) && !blocked(id(me), id(u))) {
                    list.add(0, m("id", id(u), "avatar", url(s(u, "avatar")), "username", s(u, "username"),
                            "created_at", time(since), "gender", i(u, "sex"), "isMutualFollow", follows(id(me), id(u)) ? 1 : 0));
                }
            }
            return ok(m("vip_status", member(me), "follow_user_list", page(list, r)));
        });
        on("/api/user/follow/list", (r, me) -> {
            List<Object> list = new ArrayList<>();
            st.follows.getOrDefault(id(me), map()).forEach((other, since) -> {
                Map<String, Object> u = user(other);
                if (blocked(id(me), other)) {
                    return;
                }
                list.add(0, m("id", id(u), "avatar", url(s(u, "avatar")), "username", s(u, "username"), "created_at", time(since)));
            });
            return ok(page(list, r));
        });
        on("/api/user/blacklist", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            if (id(u) == id(me)) {
                throw fail(400, "不能拉黑自己");
            }
            if (!st.blacklist.computeIfAbsent(id(me), k -> new LinkedHashSet<>()).add(id(u))) {
                throw fail(400, "已经拉黑过了");
            }
            st.follows.getOrDefault(id(me), map()).remove(id(u));
            return done("拉黑成功");
        });
        on("/api/user/un_blacklist", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            if (!st.blacklist.getOrDefault(id(me), new LinkedHashSet<>()).remove(id(u))) {
                throw fail(400, "该用户不在黑名单中");
            }
            return done("已移出黑名单");
        });
        on("/api/user/black/list", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (int b : st.blacklist.getOrDefault(id(me), Set.of())) {
                Map<String, Object> u = user(b);
                out.add(m("id", id(u), "avatar", url(s(u, "avatar")), "username", s(u, "username")));
            }
            return ok(page(out, r));
        });

        // ---- reports and evaluations
        on("/api/user/report", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            report(me, "user", id(u), r);
            return done("举报成功");
        });
        on("/api/user/evaluation/list", (r, me) -> ok(evalCounts(id(target(r, "target_id")), true)));
        on("/api/user/evaluation/show", (r, me) -> ok(evalCounts(id(me), false)));
        on("/api/user/evaluation/store", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            if (id(u) == id(me)) {
                throw fail(400, "不能评价自己");
            }
            List<Integer> tags = new ArrayList<>();
            for (String t : csv(r.get("evals"))) {
                int k = toInt(t, 0);
                if (k >= 1 && k <= st.evalTags.size() && !tags.contains(k)) {
                    tags.add(k);
                }
            }
            if (tags.isEmpty()) {
                throw fail(400, "请选择评价");
            }
            st.evaluations.computeIfAbsent(id(me), k -> map()).put(id(u), tags);
            return done("评价成功");
        });
    }

    private void checkCode(String mobile, String code) {
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw fail(400, "验证码错误");
        }
        st.smsCodes.remove(mobile);
    }

    /** A login reply: account, chat (hx) credentials, token and the flags the app routes on. */
    private Map<String, Object> session(Map<String, Object> u, boolean isNew, Request r) {
        if (b(u, "banned")) {
            throw fail(408, "账号异常，已封禁");
        }
        if (!r.get("reg_id", "").isEmpty()) {
            u.put("reg_id", r.get("reg_id"));
        }
        if (!r.get("imei_idfa", "").isEmpty()) {
            u.put("imei_idfa", r.get("imei_idfa"));
        }
        return m("user_id", id(u), "user_name", s(u, "hx_user_name"), "user_password", s(u, "hx_user_pwd"),
                "token", st.issueToken(u), "mobile", s(u, "mobile"), "sex", s(u, "sex"), "city", s(u, "city"),
                "is_fill_detail", s(u, "is_fill_detail"), "is_new", isNew, "is_vip", member(u),
                "is_mobile", !s(u, "mobile").isEmpty());
    }

    private Map<String, Object> oauthLogin(String key, String openid, Request r) {
        Map<String, Object> u = st.find(key, openid);
        boolean isNew = u == null;
        if (isNew) {
            u = st.addUser(null);
            u.put(key, openid);
            u.put("unionid", r.get("unionid", ""));
            notice(id(u), 0, "system", 1, 0, "欢迎加入", "欢迎加入，完善资料后就可以认识新朋友了", "");
        }
        return session(u, isNew, r);
    }

    private static void profile(Request r, Map<String, Object> me) {
        for (String k : PROFILE) {
            if (r.params.containsKey(k)) {
                me.put(k, r.get(k).trim());
            }
        }
    }

    private static void position(Request r, Map<String, Object> me) {
        if (!Double.isNaN(dbl(r.get("lat", ""))) && !Double.isNaN(dbl(r.get("lng", "")))) {
            me.put("lat", r.get("lat"));
            me.put("lng", r.get("lng"));
        }
    }

    private Map<String, Object> mine(Map<String, Object> me) {
        int burns = 0;
        for (Store.Photo p : album(me)) {
            burns += p.burnedBy.size();
        }
        long events = st.events.values().stream().filter(p -> p.userId == id(me) && !p.deleted).count();
        long dynamics = st.dynamics.values().stream().filter(p -> p.userId == id(me) && !p.deleted).count();
        long followed = st.follows.values().stream().filter(f -> f.containsKey(id(me))).count();
        return m("username", s(me, "username"), "avatar", url(s(me, "avatar")), "sex", s(me, "sex"),
                "mobile", s(me, "mobile"), "birthday", s(me, "birthday"), "height", s(me, "height"), "weight", s(me, "weight"),
                "city", s(me, "city"), "career", s(me, "career"), "constellation", constellation(s(me, "birthday")),
                "des", s(me, "des"), "qq", s(me, "qq"), "wx", s(me, "wx"), "expectation", s(me, "expectation"),
                "expectation_text", names(st.expectations, s(me, "expectation")), "activity", s(me, "activity"),
                "activity_text", names(st.categories, s(me, "activity")), "activity_count", events,
                "follow_count", st.follows.getOrDefault(id(me), map()).size(), "followed_count", followed,
                "updates_count", dynamics, "burn_img_num", String.valueOf(burns),
                "is_show_album", String.valueOf(i(me, "is_show_album")), "is_lianmai", i(me, "is_lianmai"),
                "is_push", i(me, "is_push"), "is_vip", member(me));
    }

    private Map<String, Object> details(Request r, Map<String, Object> me, Map<String, Object> u) {
        boolean own = id(u) == id(me);
        List<Object> photos = new ArrayList<>();
        for (Store.Photo p : album(u)) {
            photos.add(m("id", String.valueOf(p.id), "user_img", url(p.key), "status", p.status, "is_pay", p.isPay,
                    "is_unlock", own || st.unlocks.contains(id(me) + ":photo:" + p.id) ? 1 : 0,
                    "gold", WalletRoutes.priceOf(st, p.priceId), "ss", p.burnedBy.contains(id(me)) ? "1" : "0"));
        }
        String userStatus = b(u, "deleted") ? "2" : b(u, "banned") ? "1" : "0";
        return m("user_id", id(u), "username", s(u, "username"), "avatar", url(s(u, "avatar")), "gender", s(u, "sex"),
                "age", String.valueOf(age(s(u, "birthday"))), "city", s(u, "city"), "height", s(u, "height"),
                "weight", s(u, "weight"), "career", s(u, "career"), "constellation", constellation(s(u, "birthday")),
                "description", s(u, "des"), "distance", distance(r, me, u), "status", status(u), "user_status", userStatus,
                "is_online", b(u, "online") ? "在线" : "离线", "hx", twice(s(u, "hx_user_name")), "qq", twice(s(u, "qq")),
                "wx", twice(s(u, "wx")), "balance", String.valueOf(i(me, "balance")),
                "label", csv(names(st.categories, s(u, "activity"))),
                "expectation_text", names(st.expectations, s(u, "expectation")),
                "activity_text", names(st.categories, s(u, "activity")),
                "activity_count", st.events.values().stream().filter(p -> p.userId == id(u) && !p.deleted).count(),
                "update_count", st.dynamics.values().stream().filter(p -> p.userId == id(u) && !p.deleted).count(),
                "album", photos, "album_pay", st.unlockCoins.get("album"), "album_rmb", st.unlockRmb.get("album"),
                "chat_pay", String.valueOf(st.unlockCoins.get("chat")), "chat_rmb", st.unlockRmb.get("chat"),
                "sns_pay", String.valueOf(st.unlockCoins.get("sns")), "sns_rmb", st.unlockRmb.get("sns"),
                "lianmai_pay", st.unlockCoins.get("new"), "lianmai_rmb", st.unlockRmb.get("new"),
                "is_lm", String.valueOf(i(u, "is_lianmai")), "is_img_delay", "0", "is_show_album", i(u, "is_show_album"),
                "is_followed", follows(id(me), id(u)), "is_unlock_album", own || unlocked(me, u, "album"),
                "is_unlock_chat", own || unlocked(me, u, "chat"), "is_unlock_new", own || unlocked(me, u, "new"),
                "is_unlock_sns", own || unlocked(me, u, "sns"));
    }

    private boolean unlocked(Map<String, Object> me, Map<String, Object> u, String kind) {
        return st.unlocks.contains(id(me) + ":" + id(u) + ":" + kind);
    }

    /** The app reads hx, qq and wx of another user Base64-encoded twice. */
    private static String twice(String v) {
        if (v.isEmpty()) {
            return "";
        }
        Base64.Encoder e = Base64.getEncoder();
        return e.encodeToString(e.encodeToString(v.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
    }

    private List<Object> evalCounts(int target, boolean all) {
        int[] counts = new int[st.evalTags.size() + 1];
        for (Map<Integer, List<Integer>> given : st.evaluations.values()) {
            for (int tag : given.getOrDefault(target, List.of())) {
                if (tag < counts.length) {
                    counts[tag]++;
                }
            }
        }
        List<Object> out = new ArrayList<>();
        for (int k = 1; k < counts.length; k++) {
            if (all || counts[k] > 0) {
                out.add(m("id", String.valueOf(k), "eval", st.evalTags.get(k - 1), "num", counts[k]));
            }
        }
        return out;
    }
}
