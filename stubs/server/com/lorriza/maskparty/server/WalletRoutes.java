/*
 * Part of the stand-in server (see StandInServer): coins and money — the wallet and its ledger, withdrawals,
 * recharge and VIP orders (unpaid bills: payments never complete here), unlocks paid with coins or with a member's
 * daily free uses, red packets, gifts, invitations and the H5 page addresses.
 */
package com.lorriza.maskparty.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalletRoutes extends ApiRoutes {
    private static final long RED_PACKET_LIFE_MS = 24 * 3600_000L;

    private WalletRoutes(StandInServer server) {
        super(server);
    }

    static void register(StandInServer server) {
        new WalletRoutes(server).routes();
    }

    /** The coin price of an album price id, or "" when there is none. */
    static String priceOf(Store st, int priceId) {
        for (Map<String, Object> p : st.albumPrices) {
            if (String.valueOf(priceId).equals(s(p, "package_id"))) {
                return s(p, "gold");
            }
        }
        return "";
    }

    static Map<String, Object> vipPackage(Store st, String id) {
        for (Map<String, Object> p : st.vipPackages) {
            if (s(p, "id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    static Map<String, Object> chargePackage(Store st, String id) {
        for (Map<String, Object> p : st.chargePackages) {
            if (s(p, "package_id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private void routes() {
        // ---- wallet
        on("/api/account/show", (r, me) -> ok(m("balance", i(me, "balance"), "balance_withdraw", String.valueOf(i(me, "earned")),
                "is_zhifubao", !s(me, "zhifubao").isEmpty(), "zhifubao", s(me, "zhifubao"))));
        on("/api/account/list", (r, me) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Entry e : st.ledger) {
                if (e.userId == id(me)) {
                    Map<String, Object> t = user(e.targetId);
                    out.add(0, m("action_text", e.text, "amount_text", (e.amount > 0 ? "+" : "") + e.amount,
                            "created_at", time(e.at), "action_info", e.amount > 0,
                            "target_info", t == null ? null : m("id", String.valueOf(id(t)), "avatar", url(s(t, "avatar")), "gender", s(t, "sex"))));
                }
            }
            return ok(page(out, r));
        });
        on("/api/user/pay_info/store", (r, me) -> {
            if (r.get("account", "").trim().isEmpty() || r.get("name", "").trim().isEmpty()) {
                throw fail(400, "请填写支付宝账号和姓名");
            }
            me.put("zhifubao", r.get("account").trim());
            me.put("zhifubao_name", r.get("name").trim());
            return done("绑定成功");
        });
        on("/api/charge/withdraw", (r, me) -> {
            int gold = toInt(r.get("gold", ""), 0);
            if (gold <= 0) {
                throw fail(400, "请输入提现金币数");
            }
            if (s(me, "zhifubao").isEmpty()) {
                throw fail(400, "请先绑定支付宝");
            }
            if (gold > i(me, "earned")) {
                throw fail(400, "可提现金币不足");
            }
            int earned = i(me, "earned");
            debit(me, gold, "提现", 0);
            me.put("earned", earned - gold);
            notice(id(me), 0, "wallet", 0, 0, "提现", "提现" + gold + "金币到支付宝" + s(me, "zhifubao"), "-" + gold);
            return done("提现申请已提交");
        });

        // ---- orders: a bill is stored unpaid; billing answers unpaid, so nothing is ever bought
        on("/api/charge/list_package", (r, me) -> ok(st.chargePackages));
        on("/api/pay/store", (r, me) -> {
            String pack = r.get("package_id", "");
            if (chargePackage(st, pack) == null && vipPackage(st, pack) == null) {
                throw fail(400, "套餐不存在");
            }
            Store.Bill bill = new Store.Bill();
            bill.orderId = "O" + System.currentTimeMillis() + st.nextId.getAndIncrement();
            bill.userId = id(me);
            bill.packageId = pack;
            bill.payType = r.get("pay_type", "");
            st.bills.put(bill.orderId, bill);
            return ok(m("order_id", bill.orderId));
        });
        on("/api/pay/ali_pay", (r, me) -> {
            Store.Bill bill = bill(r.get("order_id"), me);
            return ok("out_trade_no=" + bill.orderId + "&total_amount=" + yuan(bill) + "&subject=" + bill.packageId);
        });
        on("/api/pay/wechat_pay", (r, me) -> {
            Store.Bill bill = bill(r.get("order_id"), me);
            String nonce = Long.toHexString(bill.at) + bill.orderId.hashCode();
            return ok(m("appid", "", "partnerid", "", "prepayid", bill.orderId, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(bill.at / 1000), "sign", Integer.toHexString((bill.orderId + nonce).hashCode())));
        });
        on("/api/pay/route", (r, me) -> ok(m("gc", abs("h5/gc"), "member", abs("h5/member"), "pay", abs("h5/pay"),
                "pay2", abs("h5/pay2"), "pay_new", abs("h5/pay_new"))));

        // ---- unlocks: coins (action pay) or a member's free daily uses (action vip)
        on("/api/home/unlock/pay", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            String kind = r.get("type", "");
            if (id(u) == id(me)) {
                throw fail(400, "不能解锁自己");
            }
            if ("photo".equals(kind)) {
                Store.Photo p = st.photos.get(toInt(r.get("photo_id", ""), -1));
                if (p == null || p.userId != id(u) || p.isPay != 1) {
                    throw fail(400, "照片不存在");
                }
                if (st.unlocks.add(id(me) + ":photo:" + p.id)) {
                    pay(me, u, toInt(priceOf(st, p.priceId), 0), "红包照片");
                }
                return ok(m("package_id", ""));
            }
            Integer coins = st.unlockCoins.get(kind);
            if (coins == null) {
                throw fail(400, "解锁类型错误");
            }
            String key = id(me) + ":" + id(u) + ":" + kind;
            if (st.unlocks.contains(key)) {
                return ok(m("package_id", ""));
            }
            if ("vip".equals(r.get("action"))) {
                if (!member(me)) {
                    throw fail(400, "0".equals(s(me, "sex")) ? "认证后可使用免费次数" : "开通会员后可使用免费次数");
                }
                String use = id(me) + ":" + today() + ":" + kind;
                if (st.dailyUses.getOrDefault(use, 0) >= st.memberTimes) {
                    throw fail(400, "今日免费次数已用完");
                }
                st.dailyUses.merge(use, 1, Integer::sum);
            } else {
                pay(me, u, coins, UNLOCK_NAMES.getOrDefault(kind, kind));
            }
            st.unlocks.add(key);
            return ok(m("package_id", ""));
        });
        // An ad unlock needs a rewarded ad to have been offered; the ad switches say whether ads are shown at all.
        on("/api/advertise/unlock", (r, me) -> {
            Map<String, Object> u = target(r, "target_id");
            String kind = r.get("type", "");
            if (!st.unlockCoins.containsKey(kind)) {
                throw fail(400, "解锁类型错误");
            }
            if (!Boolean.TRUE.equals(st.adSwitch.get("excitation")) && !Boolean.TRUE.equals(st.adSwitch.get("fullad"))) {
                throw fail(400, "暂无广告");
            }
            st.unlocks.add(id(me) + ":" + id(u) + ":" + kind);
            return done("解锁成功");
        });
        on("/api/home/times", (r, me) -> {
            boolean member = member(me);
            return ok(m("status", member ? "1" : "0", "album_times", left(me, "album", member), "chat_times", left(me, "chat", member),
                    "line_times", left(me, "new", member), "sns_times", left(me, "sns", member)));
        });
        on("/api/switch/check", (r, me) -> ok(st.adSwitch));

        // ---- red packets and gifts
        on("/api/hongbao/store", (r, me) -> {
            int amount = toInt(r.get("amount", ""), 0);
            Map<String, Object> to = target(r, "hongbao_to");
            if (amount <= 0) {
                throw fail(400, "请输入红包金币数");
            }
            if (id(to) == id(me)) {
                throw fail(400, "不能给自己发红包");
            }
            debit(me, amount, "发红包", id(to));
            Store.HongBao h = new Store.HongBao();
            h.id = st.nextId.getAndIncrement();
            h.from = id(me);
            h.to = id(to);
            h.amount = amount;
            st.hongbaos.put(h.id, h);
            return ok(m("id", String.valueOf(h.id), "avatar", url(s(me, "avatar")), "status", "0"));
        });
        on("/api/hongbao/show", (r, me) -> ok(m("status", String.valueOf(hongbao(r.get("hongbao_id"), me).status))));
        on("/api/hongbao/receive", (r, me) -> {
            Store.HongBao h = hongbao(r.get("hongbao_id"), me);
            if (h.to != id(me)) {
                throw fail(400, "这不是发给你的红包");
            }
            if (h.status != 0) {
                throw fail(400, h.status == 1 ? "红包已被领取" : "红包已过期");
            }
            h.status = 1;
            Map<String, Object> from = user(h.from);
            credit(me, h.amount, true, "领取红包", h.from);
            notice(id(me), h.from, "wallet", 0, h.id, "红包", "领取了" + s(from, "username") + "的红包", "+" + h.amount);
            return done("领取成功");
        });
        on("/api/gift/list", (r, me) -> ok(st.gifts));
        on("/api/gift/show", (r, me) -> {
            Map<String, Object> g = gift(r.get("gift_id"));
            return done(s(g, "name") + "：" + s(g, "amount") + "金币");
        });
        on("/api/gift/store", (r, me) -> {
            Map<String, Object> g = gift(r.get("package_id"));
            Map<String, Object> to = target(r, "gift_to");
            if (id(to) == id(me)) {
                throw fail(400, "不能送给自己");
            }
            int amount = i(g, "amount");
            debit(me, amount, "送礼物：" + s(g, "name"), id(to));
            credit(to, amount, true, "收到礼物：" + s(g, "name"), id(me));
            notice(id(to), id(me), "wallet", 0, 0, "礼物", s(me, "username") + "送给你" + s(g, "name"), "+" + amount);
            return done("赠送成功");
        });

        // ---- invitations: friends a user brought in, and the coins earned; VIP cards are never handed out
        on("/api/share/link", (r, me) -> ok(m("title", "邀请你一起来玩", "content", s(me, "username") + "邀请你加入",
                "url", abs("h5/share?code=" + id(me)))));
        on("/api/share/list", (r, me) -> {
            List<Object> invited = new ArrayList<>();
            for (Map<String, Object> u : st.users.values()) {
                if (i(u, "invited_by") == id(me)) {
                    invited.add(0, m("username", s(u, "username"), "avatar", url(s(u, "avatar")),
                            "created_at", time(((Number) u.get("created_at")).longValue())));
                }
            }
            return ok(m("is_receive", 0, "num", invited.size(), "receive", i(me, "earned"),
                    "list", m("data", page(invited, r))));
        });
        on("/api/share/receive", (r, me) -> {
            throw fail(400, "暂无可领取的会员体验");
        });
    }

    private static final Map<String, String> UNLOCK_NAMES = Map.of("album", "相册", "sns", "联系方式", "chat", "私聊", "new", "连麦");

    /** Moves coins from me to the one unlocked (who earns them). */
    private void pay(Map<String, Object> me, Map<String, Object> u, int coins, String what) {
        if (coins <= 0) {
            return;
        }
        debit(me, coins, "解锁" + what, id(u));
        credit(u, coins, true, what + "收益", id(me));
        notice(id(u), id(me), "wallet", 0, 0, "解锁", s(me, "username") + "解锁了你的" + what, "+" + coins);
    }

    private int left(Map<String, Object> me, String kind, boolean member) {
        return member ? Math.max(0, st.memberTimes - st.dailyUses.getOrDefault(id(me) + ":" + today() + ":" + kind, 0)) : 0;
    }

    private Store.Bill bill(String orderId, Map<String, Object> me) {
        Store.Bill bill = st.bills.get(orderId == null ? "" : orderId);
        if (bill == null || bill.userId != id(me)) {
            throw fail(400, "订单不存在");
        }
        return bill;
    }

    private String yuan(Store.Bill bill) {
        Map<String, Object> c = chargePackage(st, bill.packageId);
        return c != null ? s(c, "payment") : s(vipPackage(st, bill.packageId), "price");
    }

    private Store.HongBao hongbao(String idv, Map<String, Object> me) {
        Store.HongBao h = st.hongbaos.get(toInt(idv == null ? "" : idv, -1));
        if (h == null || (h.from != id(me) && h.to != id(me))) {
            throw fail(400, "红包不存在");
        }
        if (h.status == 0 && System.currentTimeMillis() - h.at > RED_PACKET_LIFE_MS) {
            h.status = 2;
            credit(user(h.from), h.amount, false, "红包过期退回", h.to);
        }
        return h;
    }

    private Map<String, Object> gift(String idv) {
        for (Map<String, Object> g : st.gifts) {
            if (s(g, "id").equals(idv)) {
                return g;
            }
        }
        throw fail(400, "礼物不存在");
    }
}
