/*
 * Part of the stand-in server (see StandInServer): the square — dynamics and events, their feeds and details,
 * likes, comments (which the owner can switch off), sign-ups, reports, categories and banners.
 */
package com.lorriza.maskparty.server;

import com.lorriza.maskparty.server.StandInServer.Request;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class SquareRoutes extends ApiRoutes {
    private SquareRoutes(StandInServer server) {
        super(server);
    }

    static void register(StandInServer server) {
        new SquareRoutes(server).routes();
    }

    private void routes() {
        on("/api/activity/category", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < st.categories.size(); k++) {
                out.add(m("category_id", String.valueOf(k + 1), "category_name", st.categories.get(k), "category_img", ""));
            }
            return ok(out);
        });
        on("/api/activity/banner", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : st.banners) {
                out.add(m("img", abs(s(b, "img")), "url", abs(s(b, "url"))));
            }
            return ok(out);
        });

        // ---- feeds and lists
        on("/api/activity/feed", (r, me) -> {
            List<Store.Post> all = new ArrayList<>(st.dynamics.values());
            all.addAll(st.events.values());
            return ok(list(r, me, filter(r, me, all), "img", true));
        });
        on("/api/activity/list", (r, me) -> ok(list(r, me, filter(r, me, new ArrayList<>(st.events.values())), "img", true)));
        on("/api/updates/feed", (r, me) -> ok(list(r, me, visible(me, st.dynamics.values(), p -> true), "updates_img", false)));
        on("/api/updates/follow/list", (r, me) -> {
            List<Store.Post> all = new ArrayList<>(st.dynamics.values());
            all.addAll(st.events.values());
            return ok(list(r, me, visible(me, all, p -> follows(id(me), p.userId)), "img", false));
        });
        on("/api/updates/square/list", (r, me) -> ok(list(r, me, own(me, st.dynamics), "img", true)));
        on("/api/activity/square/list", (r, me) -> ok(list(r, me, own(me, st.events), "img", true)));
        on("/api/home/activity_due", (r, me) -> ok(list(r, me, visible(me, st.events.values(),
                p -> p.userId == id(me) || p.dues.containsKey(id(me))), "img", true)));
        on("/api/home/user_detail/updates/list", (r, me) -> {
            int t = id(target(r, "target_id"));
            return ok(list(r, me, visible(me, st.dynamics.values(), p -> p.userId == t), "updates_img", true));
        });
        on("/api/home/user_detail/activity/list", (r, me) -> {
            int t = id(target(r, "target_id"));
            return ok(list(r, me, visible(me, st.events.values(), p -> p.userId == t), "activity_img", true));
        });

        // ---- publishing
        on("/api/updates/publish", (r, me) -> {
            gate(me, "发布动态");
            List<String> imgs = images(r.get("img", ""));
            if (r.get("des", "").trim().isEmpty() && imgs.isEmpty()) {
                throw fail(400, "请填写动态内容");
            }
            Store.Post p = post(me, st.dynamics, false, r, imgs);
            return ok(m("updates_id", p.id));
        });
        on("/api/activity/publish", (r, me) -> {
            gate(me, "发布活动");
            int category = toInt(r.get("category_id", ""), 0);
            if (category < 1 || category > st.categories.size()) {
                throw fail(400, "请选择活动主题");
            }
            if (r.get("city", "").isEmpty() || r.get("activity_at", "").isEmpty()) {
                throw fail(400, "请选择城市和时间");
            }
            Store.Post p = post(me, st.events, true, r, images(r.get("img", "")));
            p.category = st.categories.get(category - 1);
            p.city = r.get("city");
            p.activityAt = r.get("activity_at");
            p.period = r.get("period", "");
            p.dateGoal = r.get("date_goal", "");
            return ok(m("activity_id", p.id));
        });

        // ---- details
        on("/api/updates/detail", (r, me) -> {
            Store.Post p = find(st.dynamics, r.get("updates_id"), true);
            Map<String, Object> d = item(me, p, "updates_img", true);
            d.put("status_updates", p.deleted ? 3 : 1);
            return ok(m("updates", d, "thumb", thumbs(p)));
        });
        on("/api/activity/detail", (r, me) -> {
            Store.Post p = find(st.events, r.get("activity_id"), true);
            Map<String, Object> d = item(me, p, "activity_img", true);
            d.put("time", (p.activityAt + " " + p.period).trim());
            d.put("status_activity", p.deleted ? 3 : 1);
            return ok(m("activity", d, "thumb", thumbs(p)));
        });

        // ---- likes and comments
        on("/api/updates/thumb", (r, me) -> like(me, find(st.dynamics, r.get("updates_id"), false)));
        on("/api/activity/thumb", (r, me) -> like(me, find(st.events, r.get("activity_id"), false)));
        on("/api/updates/comment", (r, me) -> comment(r, me, find(st.dynamics, r.get("updates_id"), false)));
        on("/api/activity/comment", (r, me) -> comment(r, me, find(st.events, r.get("activity_id"), false)));
        on("/api/updates/comment_list", (r, me) -> ok(comments(find(st.dynamics, r.get("updates_id"), true))));
        on("/api/activity/comment_list", (r, me) -> ok(comments(find(st.events, r.get("activity_id"), true))));
        on("/api/updates/set_prohibit", (r, me) -> prohibit(me, find(st.dynamics, r.get("updates_id"), false)));
        on("/api/activity/set_prohibit", (r, me) -> prohibit(me, find(st.events, r.get("activity_id"), false)));

        // ---- owner actions and reports
        on("/api/updates/destroy", (r, me) -> {
            owned(me, find(st.dynamics, r.get("updates_id"), false)).deleted = true;
            return done("删除成功");
        });
        on("/api/activity/destroy", (r, me) -> {
            owned(me, find(st.events, r.get("activity_id"), false)).deleted = true;
            return done("删除成功");
        });
        on("/api/activity/stop_due", (r, me) -> {
            Store.Post p = owned(me, find(st.events, r.get("activity_id"), false));
            if (p.stopped) {
                throw fail(400, "报名已结束");
            }
            p.stopped = true;
            return done("已停止报名");
        });
        on("/api/updates/report", (r, me) -> {
            report(me, "dynamic", find(st.dynamics, r.get("updates_id"), false).id, r);
            return done("举报成功");
        });
        on("/api/activity/report", (r, me) -> {
            report(me, "event", find(st.events, r.get("activity_id"), false).id, r);
            return done("举报成功");
        });

        // ---- sign-ups
        on("/api/activity/due/auth", (r, me) -> {
            canSignUp(me, find(st.events, r.get("activity_id"), false));
            return done("可以报名");
        });
        on("/api/activity/due", (r, me) -> {
            Store.Post p = find(st.events, r.get("activity_id"), false);
            if ("GET".equals(r.method)) {
                owned(me, p);
                List<Object> out = new ArrayList<>();
                p.dues.forEach((uid, due) -> {
                    Map<String, Object> d = brief(user(uid));
                    d.put("hx_username", s(user(uid), "hx_user_name"));
                    d.put("chat_status", Boolean.TRUE.equals(due[2]) ? "1" : "0");
                    d.put("due_img", url((String) due[0]));
                    d.put("created_at", time((Long) due[1]));
                    out.add(d);
                });
                return ok(out);
            }
            canSignUp(me, p);
            String img = r.get("due_img", "");
            if (!st.files.containsKey(img)) {
                throw fail(400, "请上传报名照片");
            }
            p.dues.put(id(me), new Object[] {img, System.currentTimeMillis(), false});
            notice(p.userId, id(me), "activity", 2, p.id, "报名", s(me, "username") + "报名了你的活动", "");
            return done("报名成功");
        });
        on("/api/activity/due/chat", (r, me) -> {
            Store.Post p = owned(me, find(st.events, r.get("activity_id"), false));
            Map<String, Object> u = target(r, "target_id");
            Object[] due = p.dues.get(id(u));
            if (due == null) {
                throw fail(400, "该用户没有报名");
            }
            due[2] = true;
            st.contacts.computeIfAbsent(id(me), k -> new java.util.LinkedHashSet<>()).add(id(u));
            st.contacts.computeIfAbsent(id(u), k -> new java.util.LinkedHashSet<>()).add(id(me));
            notice(id(u), id(me), "activity", 2, p.id, "约你", s(me, "username") + "看了你的报名，想和你聊聊", "");
            return done("ok");
        });
    }

    /** The posts of the square feeds: not deleted, author live and not blocked, filtered by the square's filters. */
    private List<Store.Post> filter(Request r, Map<String, Object> me, List<Store.Post> all) {
        String category = r.get("category", "");
        String city = r.get("city", "");
        String gender = r.get("gender", "");
        List<Store.Post> out = visible(me, all, p -> {
            Map<String, Object> u = user(p.userId);
            return (category.isEmpty() || (p.event && p.category.equals(names(st.categories, category))))
                    && (city.isEmpty() || (p.event ? p.city : s(u, "city")).contains(city))
                    && (gender.isEmpty() || gender.equals(s(u, "sex")));
        });
        if ("activity_at".equals(r.get("date"))) {
            out.sort(Comparator.comparing((Store.Post p) -> p.event ? p.activityAt : "").reversed());
        }
        return out;
    }

    private List<Store.Post> visible(Map<String, Object> me, java.util.Collection<Store.Post> all, Predicate<Store.Post> also) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : all) {
            if (!p.deleted && live(user(p.userId)) && !blocked(id(me), p.userId) && also.test(p)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong((Store.Post p) -> p.createdAt).thenComparingInt(p -> p.id).reversed());
        return out;
    }

    private List<Store.Post> own(Map<String, Object> me, Map<Integer, Store.Post> posts) {
        return visible(me, posts.values(), p -> p.userId == id(me));
    }

    private List<Object> list(Request r, Map<String, Object> me, List<Store.Post> posts, String imgKey, boolean objects) {
        List<Object> out = new ArrayList<>();
        for (Store.Post p : page(posts, r)) {
            out.add(item(me, p, imgKey, objects));
        }
        return out;
    }

    /** One post in the keys the lists and details read; images under imgKey, as {url} objects or plain URLs. */
    private Map<String, Object> item(Map<String, Object> me, Store.Post p, String imgKey, boolean objects) {
        Map<String, Object> u = user(p.userId);
        List<String> likers = new ArrayList<>();
        for (int liker : p.thumbs.keySet()) {
            likers.add(String.valueOf(liker));
        }
        Map<String, Object> d = m("type", p.event ? 1 : 0, "id", String.valueOf(p.id), "user_id", String.valueOf(p.userId),
                "username", s(u, "username"), "avatar", url(s(u, "avatar")), "gender", s(u, "sex"), "status", status(u),
                "des", p.des, "created_at", time(p.createdAt), "thumb_num", p.thumbs.size(), "comment_num", p.comments.size(),
                "is_thumb", p.thumbs.containsKey(id(me)) ? 1 : 0, "is_prohibit_comment", p.noComment ? 1 : 0,
                "thumb_list", likers, imgKey, objects ? urlObjects(p.imgs) : urls(p.imgs));
        if (p.event) {
            List<String> goals = new ArrayList<>();
            // the expectations are picked from the labels of the other sex (the publishing screen flips it)
            List<String> labels = st.labels.getOrDefault("0".equals(s(u, "sex")) ? "1" : "0", List.of());
            for (String k : csv(p.dateGoal)) {
                int at = toInt(k, -1);
                goals.add(at >= 0 && at < labels.size() ? labels.get(at) : k);
            }
            d.putAll(m("activity_id", String.valueOf(p.id), "city", p.city, "category_id", p.category, "period", p.period,
                    "activity_at", p.activityAt, "date_goal", goals, "due_num", p.dues.size(), "is_stop", p.stopped ? 1 : 0));
            if ("img".equals(imgKey)) {
                d.put("activity_img", urls(p.imgs));
            }
        } else {
            d.put("updates_id", String.valueOf(p.id));
        }
        return d;
    }

    private Store.Post post(Map<String, Object> me, Map<Integer, Store.Post> into, boolean event, Request r, List<String> imgs) {
        Store.Post p = new Store.Post();
        p.id = st.nextId.getAndIncrement();
        p.userId = id(me);
        p.event = event;
        p.des = r.get("des", "").trim();
        p.imgs = imgs;
        p.noComment = "1".equals(r.get("is_prohibit_comment"));
        into.put(p.id, p);
        return p;
    }

    /** The uploaded image keys of a comma list; each must be uploaded and pass the image check. */
    private List<String> images(String keys) {
        List<String> out = csv(keys);
        for (String k : out) {
            if (!st.files.containsKey(k)) {
                throw fail(400, "图片未上传");
            }
            if (HostRoutes.rejected(st, k)) {
                throw fail(400, "您上传的图片含有违规内容");
            }
        }
        return out;
    }

    private Store.Post find(Map<Integer, Store.Post> posts, String idv, boolean evenDeleted) {
        Store.Post p = posts.get(toInt(idv == null ? "" : idv, -1));
        if (p == null || (p.deleted && !evenDeleted)) {
            throw fail(400, "内容不存在或已删除");
        }
        return p;
    }

    private Store.Post owned(Map<String, Object> me, Store.Post p) {
        if (p.userId != id(me)) {
            throw fail(400, "只有发布者可以操作");
        }
        return p;
    }

    private Map<String, Object> like(Map<String, Object> me, Store.Post p) {
        if (p.thumbs.containsKey(id(me))) {
            throw fail(400, "已经点过赞了");
        }
        p.thumbs.put(id(me), System.currentTimeMillis());
        notice(p.userId, id(me), "comment", p.event ? 2 : 1, p.id, "点赞",
                s(me, "username") + (p.event ? "赞了你的活动" : "赞了你的动态"), "");
        return done("点赞成功");
    }

    private Map<String, Object> comment(Request r, Map<String, Object> me, Store.Post p) {
        gate(me, "评论");
        if (p.noComment) {
            throw fail(400, "发布者已关闭评论");
        }
        if (blocked(id(me), p.userId)) {
            throw fail(400, "无法评论");
        }
        String text = r.get("contents", "").trim();
        if (text.isEmpty()) {
            throw fail(400, "请输入评论内容");
        }
        p.comments.add(new Object[] {id(me), text, System.currentTimeMillis()});
        notice(p.userId, id(me), "comment", p.event ? 2 : 1, p.id, "评论", text, "");
        return done("评论成功");
    }

    private List<Object> comments(Store.Post p) {
        List<Object> out = new ArrayList<>();
        for (Object[] c : p.comments) {
            Map<String, Object> u = user((Integer) c[0]);
            out.add(m("username", s(u, "username"), "avatar", url(s(u, "avatar")), "gender", s(u, "sex"),
                    "status", status(u), "content", c[1], "created_at", time((Long) c[2])));
        }
        return out;
    }

    private Map<String, Object> prohibit(Map<String, Object> me, Store.Post p) {
        owned(me, p).noComment = !p.noComment;
        return done(p.noComment ? "已禁止评论" : "已开启评论");
    }

    private List<Object> thumbs(Store.Post p) {
        List<Object> out = new ArrayList<>();
        p.thumbs.forEach((uid, at) -> {
            Map<String, Object> d = brief(user(uid));
            d.put("created_at", time(at));
            out.add(d);
        });
        return out;
    }

    private void canSignUp(Map<String, Object> me, Store.Post p) {
        if (p.userId == id(me)) {
            throw fail(400, "不能报名自己的活动");
        }
        gate(me, "报名活动");
        if (p.stopped) {
            throw fail(400, "报名已结束");
        }
        if (p.dues.containsKey(id(me))) {
            throw fail(400, "您已报名该活动");
        }
        if (blocked(id(me), p.userId)) {
            throw fail(400, "无法报名");
        }
    }
}
