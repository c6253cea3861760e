/*
 * Part of the stand-in server (see StandInServer): the "mine" side — the album (paid, red-packet and
 * burn-after-reading photos, order, burns), the message centre, certification and the VIP pages' data.
 */
package com.lorriza.maskparty.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each route here runs through ApiRoutes.on, so it needs a logged-in caller (me), is refused with
 * 408 for a banned one, and runs while holding the store's lock.
 */
final class MineRoutes extends ApiRoutes {
    /**
     * The notice kinds /api/message/show reports, one entry each; notices of any other kind are
     * stored but never summarised there.
     */
    private static final String[] KINDS = {"system", "follow", "comment", "activity", "wallet"};

    private MineRoutes(StandInServer server) {
        super(server);
    }

    static void register(StandInServer server) {
        new MineRoutes(server).routes();
    }

    private void routes() {
        // ---- album
        on("/api/user/user_photo/list", (r, me) -> {
            // Photos come back in album order (ascending order field), with the id sent as a
            // string.
            List<Object> out = new ArrayList<>();
            for (Store.Photo p : album(me)) {
                out.add(m("id", String.valueOf(p.id), "user_img", url(p.key), "status", p.status, "is_pay", p.isPay,
                        "updated_at", time(p.updatedAt)));
            }
            return ok(out);
        });
        on("/api/user/user_photo/store", (r, me) -> {
            // The key must already be in st.files from an upload and must not be one
            // HostRoutes.rejected flags.
            String key = r.get("photo", "");
            if (!st.files.containsKey(key)) {
                throw fail(400, "图片未上传");
            }
            if (HostRoutes.rejected(st, key)) {
                throw fail(400, "您上传的图片含有违规内容");
            }
            Store.Photo p = new Store.Photo();
            p.id = st.nextId.getAndIncrement();
            p.userId = id(me);
            p.key = key;
            // The new photo goes last: one past the highest order in the caller's album, so an
            // empty album gives 1 and orders 1 and 3 give 4.
            p.order = album(me).stream().mapToInt(x -> x.order).max().orElse(0) + 1;
            st.photos.put(p.id, p);
            return done("上传成功");
        });
        on("/api/user/user_photo/delete", (r, me) -> {
            // own throws 400 for a photo that is missing or not the caller's, so only the caller's
            // photos can be removed.
            st.photos.remove(own(me, r.get("photo_id")).id);
            return done("删除成功");
        });
        on("/api/user/user_photo/set_status", (r, me) -> {
            Store.Photo p = own(me, r.get("photo_id"));
            // A paid photo needs a price_id that WalletRoutes.priceOf finds, and its status is
            // forced to 0; /api/home/img/burn accepts only status 1, so a paid photo can't be
            // burned.
            if ("1".equals(r.get("is_pay"))) {
                int price = toInt(r.get("price_id", ""), 0);
                if (WalletRoutes.priceOf(st, price).isEmpty()) {
                    throw fail(400, "请选择价格");
                }
                p.isPay = 1;
                p.priceId = price;
                p.status = 0;
            } else {
                p.isPay = 0;
                p.priceId = 0;
                // Any status other than "1", including a missing one, becomes 0.
                p.status = "1".equals(r.get("status")) ? 1 : 0;
            }
            p.updatedAt = System.currentTimeMillis();
            return done("设置成功");
        });
        on("/api/user/user_photo/update", (r, me) -> {
            // photo_ids and orders pair up by position and must be non-empty and of equal length.
            List<String> ids = csv(r.get("photo_ids"));
            List<String> orders = csv(r.get("orders"));
            if (ids.isEmpty() || ids.size() != orders.size()) {
                throw fail(400, "排序参数错误");
            }
            List<Store.Photo> mine = new ArrayList<>();
            // Every id is checked before any order is changed, so one foreign or unknown id fails
            // with 400 and leaves the whole album as it was.
            for (String idv : ids) {
                mine.add(own(me, idv));
            }
            for (int k = 0; k < mine.size(); k++) {
                // An order that isn't a number falls back to the photo's 1-based place in the
                // list: photo_ids "7,9" with orders "2,x" give both photos order 2.
                mine.get(k).order = toInt(orders.get(k), k + 1);
            }
            return done("排序成功");
        });
        on("/api/me/album_price_setting", (r, me) -> ok(st.albumPrices));
        on("/api/me/burn/reset", (r, me) -> {
            // Clears, on each of the caller's photos, the record of who has burned it.
            for (Store.Photo p : album(me)) {
                p.burnedBy.clear();
            }
            return done("恢复成功");
        });
        on("/api/home/img/burn", (r, me) -> {
            // A missing or non-numeric img_id becomes -1 and gets the same 400 as an unknown
            // photo.
            Store.Photo p = st.photos.get(toInt(r.get("img_id", ""), -1));
            if (p == null || p.status != 1) {
                throw fail(400, "照片不存在");
            }
            // The owner viewing a photo is not recorded as burning it.
            if (p.userId != id(me)) {
                p.burnedBy.add(id(me));
            }
            return done("已焚毁");
        });
        on("/api/home/punish_screen_capture", (r, me) -> {
            // The request's parameters are copied into a new map, so the record keeps them as they
            // were at this call.
            st.screenCaptures.add(m("user_id", id(me), "params", new java.util.LinkedHashMap<>(r.params),
                    "time", System.currentTimeMillis()));
            return done("截屏已记录");
        });

        // ---- message centre
        on("/api/message/show", (r, me) -> {
            Map<String, Object> data = m();
            int total = 0;
            for (String kind : KINDS) {
                // notices() lists newest first, so the first notice met becomes last and is the
                // most recent; this route uses notices(), not read(), so it marks nothing read.
                Store.Notice last = null;
                int unread = 0;
                for (Store.Notice n : notices(me, kind)) {
                    last = last == null ? n : last;
                    unread += n.read ? 0 : 1;
                }
                total += unread;
                // status is 1 whenever the kind has any unread notice; unread_total_count sums the
                // unread counts of all five kinds.
                data.put(kind, m("content", last == null ? "" : last.content, "created_at", last == null ? "" : time(last.at),
                        "status", unread > 0 ? 1 : 0, "unread_count", unread));
            }
            data.put("unread_total_count", total);
            return ok(data);
        });
        on("/api/message/system_list", (r, me) -> {
            List<Object> out = new ArrayList<>();
            // read() marks every notice of the kind read before page() cuts the list, so notices
            // on pages not fetched are marked read too.
            for (Store.Notice n : read(me, "system")) {
                out.add(m("type", n.type, "title", n.title, "content", n.content, "created_at", time(n.at)));
            }
            return ok(page(out, r));
        });
        on("/api/message/follow_list", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : read(me, "follow")) {
                // A sender not in st.users gives null, which brief turns into id 0 and empty
                // strings.
                Map<String, Object> d = brief(user(n.from));
                d.put("created_at", time(n.at));
                out.add(d);
            }
            return ok(m("follow_user_list", page(out, r)));
        });
        // likes and comments on my posts: user_id is the post's owner (me), the rest is who acted
        on("/api/message/comment_list", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : read(me, "comment")) {
                Map<String, Object> u = user(n.from);
                out.add(m("type", n.type, "type_id", String.valueOf(n.typeId), "user_id", String.valueOf(id(me)),
                        "username", s(u, "username"), "avatar", url(s(u, "avatar")), "gender", s(u, "sex"),
                        "content", n.content, "created_at", time(n.at)));
            }
            return ok(page(out, r));
        });
        on("/api/message/activity_list", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : read(me, "activity")) {
                Map<String, Object> u = user(n.from);
                // Here user_id is the one who acted (n.from), whereas comment_list sends the
                // caller's own id.
                out.add(m("type", n.type, "type_id", String.valueOf(n.typeId), "user_id", String.valueOf(n.from),
                        "avatar", url(s(u, "avatar")), "gender", s(u, "sex"), "content", n.content, "created_at", time(n.at)));
            }
            return ok(page(out, r));
        });
        on("/api/message/wallet_list", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : read(me, "wallet")) {
                Map<String, Object> u = user(n.from);
                out.add(m("user_id", String.valueOf(n.from), "avatar", url(s(u, "avatar")), "gender", s(u, "sex"),
                        "content", n.content, "shouyi", n.shouyi, "created_at", time(n.at)));
            }
            return ok(page(out, r));
        });

        // ---- certification (women): a code to show in a video; the uploaded video records it
        on("/api/cert/store", (r, me) -> {
            // Only sex "0" can certify; a certified caller gets the code it already has.
            if (!"0".equals(s(me, "sex"))) {
                throw fail(400, "仅女士需要真人认证");
            }
            if (b(me, "certified")) {
                return ok(m("cert_status", true, "uuid", s(me, "cert_uuid"), "msg", "已认证"));
            }
            if (s(me, "cert_uuid").isEmpty()) {
                // The code is made once and kept on the user, so repeat calls return the same one;
                // a draw of 42 gives "0042".
                me.put("cert_uuid", String.format("%04d", new java.util.Random().nextInt(10000)));
            }
            return ok(m("cert_status", false, "uuid", s(me, "cert_uuid"), "msg", "录制视频认证"));
        });
        on("/api/cert/upload", (r, me) -> {
            // cert_uuid is set only by /api/cert/store, so that call has to come first.
            if (!"0".equals(s(me, "sex")) || s(me, "cert_uuid").isEmpty()) {
                throw fail(400, "请先获取认证码");
            }
            String key = r.get("video", "");
            if (!st.files.containsKey(key)) {
                throw fail(400, "认证视频未上传");
            }
            me.put("cert_video", key);
            me.put("certified", true);
            // The notice comes from user 0, which notices() never filters by blacklist.
            notice(id(me), 0, "system", 2, 0, "认证成功", "恭喜你完成真人认证，现在可以发布动态、评论和报名活动了", "");
            return done("认证成功");
        });

        // ---- VIP: the packages and the state; a VIP is opened only against a paid bill, and bills are never paid
        on("/api/member/show", (r, me) -> {
            // A user without vip_deadline counts as 0, which vipNow treats as no end; the deadline
            // text is filled only for a current VIP with a real end time.
            long end = ((Number) me.getOrDefault("vip_deadline", 0L)).longValue();
            return ok(m("username", s(me, "username"), "avatar", url(s(me, "avatar")), "balance", String.valueOf(i(me, "balance")),
                    "is_vip", vipNow(me) ? "1" : "0", "vip_status", vipNow(me),
                    "vip_deadline_format", vipNow(me) && end > 0 ? time(end) : ""));
        });
        on("/api/member/list", (r, me) -> ok(st.vipPackages));
        on("/api/member_package/list", (r, me) -> ok(st.vipPackages));
        on("/api/member/open", (r, me) -> openVip(r.get("package_id", ""), me));
        on("/api/member/store", (r, me) -> openVip(r.get("package_id", ""), me));
    }

    private Object openVip(String packageId, Map<String, Object> me) {
        // Every path throws: an unknown package gives one 400, a bill of the caller's for this
        // package gives another, and anything else a third, so neither VIP route ever returns
        // data.
        if (WalletRoutes.vipPackage(st, packageId) == null) {
            throw fail(400, "会员套餐不存在");
        }
        for (Store.Bill bill : st.bills.values()) {
            if (bill.userId == id(me) && bill.packageId.equals(packageId)) {
                throw fail(400, "订单未支付");
            }
        }
        throw fail(400, "请先支付");
    }

    private Store.Photo own(Map<String, Object> me, String photoId) {
        // A null or non-numeric photoId becomes -1; a missing photo and another user's photo get
        // the same 400.
        Store.Photo p = st.photos.get(toInt(photoId == null ? "" : photoId, -1));
        if (p == null || p.userId != id(me)) {
            throw fail(400, "照片不存在");
        }
        return p;
    }

    private List<Store.Notice> notices(Map<String, Object> me, String kind) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice n : st.notices) {
            // Scans st.notices in the order they were added and inserts each match at the front,
            // so the result is newest first. Notices from a user whom either side has blocked are
            // left out but stay stored; system notices (from 0) always show.
            if (n.to == id(me) && n.kind.equals(kind) && (n.from == 0 || !blocked(id(me), n.from))) {
                out.add(0, n);
            }
        }
        return out;
    }

    /** A kind's notices, newest first; reading them marks them read. */
    private List<Store.Notice> read(Map<String, Object> me, String kind) {
        // Every notice returned is marked read, which is what lowers the unread counts
        // /api/message/show reports.
        List<Store.Notice> out = notices(me, kind);
        for (Store.Notice n : out) {
            n.read = true;
        }
        return out;
    }
}
