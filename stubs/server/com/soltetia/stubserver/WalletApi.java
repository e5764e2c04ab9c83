/*
 * Stand-in for the vendor's backend (replacement server, test side): the wallet / sub-account host
 * (balances, gift coins, pay history, user centre, VIP pages, daily sign-in with its gift coins,
 * welfare tasks, manga rewards with their rankings) and the pay host. There is no payment provider
 * here: recharge info lists no channel, own trades are refused and Google Play notifications are
 * answered "not verified" (nothing to consume), so coins come only from sign-in, welfare and the
 * registration gift.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class WalletApi {
    private static final String W = "wallet";
    private static final String P = "pay";
    static final int[] SIGN_GIFT = {5, 5, 10, 10, 15, 15, 30};
    /** welfare tasks: try a partner app (receive the task, install the app, keep it open server.welfareOpenSeconds (30), claim): id, name, gift coins */
    static final String[][] TASKS = {{"1", "Try Star Puzzle", "20"}, {"2", "Try Word Garden", "10"}, {"3", "Try Pixel Racer", "10"},
            {"4", "Try Tiny Farm", "30"}};
    static final String[][] PROPS = {{"P1", "Flower", "10"}, {"P2", "Cake", "50"}, {"P3", "Rocket", "200"}};

    private WalletApi() {}

    static JSONObject balance(JSONObject u) {
        return o("mangaCoinBalance", u.getIntValue("mangaCoin"), "giftCoinBalance", u.getIntValue("giftCoin"),
                "giftCoinDetailsTitle", "Gift coins", "availableCouponCount", 0, "mangaCoin", u.getIntValue("mangaCoin"),
                "giftCoin", u.getIntValue("giftCoin"));
    }

    static void gift(Store st, JSONObject u, int amount, String why) {
        u.put("giftCoin", u.getIntValue("giftCoin") + amount);
        Views.subArr(u, "giftHistory").add(o("amount", amount, "title", why, "createTime", Views.now(),
                "getTimestamp", System.currentTimeMillis()));
        st.changed();
    }

    static int streak(JSONObject u) {
        JSONArray days = Views.subArr(Views.sub(u, "sign"), "days");
        int n = 0;
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) d = d.minusDays(1);
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    static JSONObject ranking(Call c, int mangaId, JSONObject viewer) {
        JSONObject totals = new JSONObject();
        for (String k : c.st.users().keySet()) {
            JSONObject u = c.st.users().getJSONObject(k);
            int sum = 0;
            for (Object r : Views.subArr(u, "rewards")) if (((JSONObject) r).getIntValue("mangaId") == mangaId) sum += ((JSONObject) r).getIntValue("amount");
            if (sum > 0) totals.put(k, sum);
        }
        List<String> ids = new ArrayList<>(totals.keySet());
        ids.sort(Comparator.comparingInt(totals::getIntValue).reversed());
        JSONArray list = new JSONArray();
        int total = 0, mine = 0, myNo = 0;
        for (int i = 0; i < ids.size(); i++) {
            JSONObject u = c.st.user(Integer.parseInt(ids.get(i)));
            int amount = totals.getIntValue(ids.get(i));
            total += amount;
            if (viewer != null && u.getIntValue("userId") == viewer.getIntValue("userId")) {
                mine = amount;
                myNo = i + 1;
            }
            list.add(o("mangaCoinAmount", amount, "headerImgUrl", Views.avatar(c, u), "nickname", u.getString("nickname"),
                    "userId", u.getIntValue("userId")));
        }
        int diff = myNo > 1 ? totals.getIntValue(ids.get(myNo - 2)) - mine : 0;
        return o("weekTotalMangaCoinAmount", total, "weekUserMangaCoinAmount", mine, "weekUserRankingNo", myNo,
                "weekPreUserDiffMangaCoinAmount", diff, "weekRanking", list, "monthRanking", list, "finalRanking", list);
    }

    static void register(StubServer s) {
        StubServer.Handler bal = c -> balance(c.me());
        s.on(W, new String[]{"wallet/v1/wallet/getBalance", "wallet/v2/wallet/appGetBalanceIncludeCoupon"}, bal);
        s.on(W, "wallet/v1/wallet/getGiftCoins", c -> {
            // dataType 1 asks for expired gift coins: gift coins here do not expire, so that list is empty
            List<JSONObject> h = c.i("dataType", 0) == 1 ? new ArrayList<>() : Views.objs(Views.subArr(c.me(), "giftHistory"));
            java.util.Collections.reverse(h);
            JSONArray out = new JSONArray();
            for (JSONObject g : Views.page(h, c.start(), c.limit())) {
                out.add(o("orignalAmount", g.getIntValue("amount"), "availableAmount", String.valueOf(g.getIntValue("amount")),
                        "brief", g.getString("title"), "bizInfo", g.getString("title"), "getTime", g.getString("createTime"),
                        "getTimestamp", g.getLongValue("getTimestamp"), "status", 0));
            }
            return o("giftCoins", out);
        });
        StubServer.Handler payHistory = c -> {
            List<JSONObject> h = Views.objs(Views.subArr(c.me(), "payHistory"));
            java.util.Collections.reverse(h);
            JSONArray out = new JSONArray();
            for (JSONObject x : Views.page(h, c.start(), c.limit())) {
                out.add(o("orderId", x.getString("orderId"), "name", x.getString("title"), "brief", x.getString("title"),
                        "payDescription", x.getString("title"), "payTime", x.getString("createTime"), "payTimestamp",
                        x.getString("createTime"), "canViewDetail", 1, "giftCoinAmount", x.getIntValue("giftCoinAmount"),
                        "mangaCoinAmount", x.getIntValue("mangaCoinAmount"), "readingCoupons", 0));
            }
            return o("items", out, "payHistories", out, "version", String.valueOf(h.size()));
        };
        s.on(W, new String[]{"wallet/v2/wallet/getPayHistory", "wallet/v1/wallet/getRechargeHistory",
                "wallet/v1/wallet/getReadingCouponConsumeHistory", "wallet/v1/wallet/getReadingCouponGainHistory"}, c ->
                c.path.endsWith("getPayHistory") ? payHistory.handle(c) : o("items", new JSONArray(), "version", "0"));
        s.on(W, "wallet/v2/wallet/getPayHistoryDetail", c -> {
            for (Object x : Views.subArr(c.me(), "payHistory")) {
                JSONObject h = (JSONObject) x;
                if (h.getString("orderId").equals(c.str("orderId"))) {
                    return o("giftCoinAmount", h.getIntValue("giftCoinAmount"), "mangaCoinAmount", h.getIntValue("mangaCoinAmount"),
                            "readingCoupons", 0, "payHistoryDetails", new JSONArray(List.of(o("name", h.getString("title"),
                                    "giftCoinAmount", h.getIntValue("giftCoinAmount"), "mangaCoinAmount", h.getIntValue("mangaCoinAmount"),
                                    "readingCoupons", 0, "readingCouponType", 0))));
                }
            }
            throw ApiError.notFound("order");
        });
        StubServer.Handler coupons = c -> o("items", new JSONArray(), "version", "0", "total", 0);
        s.on(W, new String[]{"wallet/v2/wallet/getReadingCouponDetail", "wallet/v2/wallet/getReadingCoupons",
                "wallet/v2/wallet/getExpiredReadingCoupons", "wallet/v2/wallet/getUseReadingCoupon"}, coupons);
        s.on(W, "wallet/v1/wallet/gainReadingCoupon", c -> {
            c.member();
            return o("gainStatus", 0, "message", "no coupon with this id");
        });
        s.on(W, "wallet/v2/wallet/getRechargeInfo", c -> o("channels", new JSONArray(), "areaId", 1, "countryCode", "CN", "language", "en",
                "rechargePromotions", new JSONArray(), "mangaCoinAmount", c.me().getIntValue("mangaCoin"), "bizName", "coins",
                "rechargeDescription", "No payment channel is available on this server."));
        s.on(W, new String[]{"wallet/v2/wallet/getRechargeRewardMessage", "vip/v2/vip/getVipRewardMessage"}, c -> {
            c.me();
            return o("rewardDescription", "", "rewardItems", new JSONArray(), "vipOpenDescription", "");
        });
        StubServer.Handler center = c -> {
            JSONObject u = c.me();
            JSONObject b = balance(u);
            b.putAll(o("rechargePromotions", new JSONArray(), "vipDescription", Views.vip(u).getIntValue("isVip") == 1
                    ? "VIP until " + Views.vip(u).getString("vipExpiredTime") : "Not a VIP member", "vipPrivileges", new JSONArray(),
                    "vipPromotions", new JSONArray(), "vip", Views.vip(u)));
            return b;
        };
        s.on(W, new String[]{"wallet/v4/wallet/getUserCenter", "wallet/v2/wallet/getUserCenter"}, center);

        // --- VIP pages (membership is bought through the pay host, which has no provider here) ---
        s.on(W, "vip/v1/vip/getVipOpenHistory", c -> o("vipOpenHistories", Views.subArr(c.me(), "vipHistory")));
        s.on(W, "vip/v3/vip/getVipPrivilege", c -> {
            JSONArray items = new JSONArray();
            String[] p = {"20% off paid chapters", "VIP badge", "Early access"};
            for (int i = 0; i < p.length; i++) items.add(o("id", i + 1, "title", p[i], "icon", c.img("icon/vip" + i + ".png"), "description", p[i]));
            return o("vipPrivilegeItems", items);
        });
        s.on(W, "vip/v3/vip/getVipOpenPayInfo", c -> o("areaAbnormalHint", "", "vipInfo", Views.vip(c.me()),
                "vipMonthPrivilegeInfo", o("price", 0, "title", "Monthly", "channels", new JSONArray()),
                "vipYearPrivilegeInfo", o("price", 0, "title", "Yearly", "channels", new JSONArray())));
        s.on(W, "vip/v2/vip/getVipCenter", c -> {
            // as the VIP centre reads it: the member's VIP info, the privileges (as getVipPrivilege), what VIP has given so far
            JSONObject u = c.me();
            JSONArray privileges = new JSONArray();
            String[] p = {"20% off paid chapters", "VIP badge", "Early access"};
            for (int i = 0; i < p.length; i++) privileges.add(o("privilegeType", i + 1, "title", p[i], "content", p[i], "iconUrl",
                    c.img("icon/vip" + i + ".png"), "buttonIsEffective", 0, "buttoncontent", "", "routeUrl", "", "routeParams", ""));
            int vipGifts = 0;
            for (Object g : Views.subArr(u, "giftHistory")) if ("VIP daily gift".equals(((JSONObject) g).getString("title"))) vipGifts += ((JSONObject) g).getIntValue("amount");
            return o("vip", Views.vip(u), "items", new JSONArray(), "vipInfo", Views.vip(u), "vipPrivileges", privileges,
                    "readingCoupons", new JSONArray(), "readingCouponHint", "", "levelUrl", "", "privilegeUrl", "",
                    "vipGrandTotalReward", o("discountAmount", 0, "giftCoinAmount", vipGifts, "readingCouponCount", 0, "rechargeAmount", 0,
                            "totalAmount", vipGifts));
        });
        s.on(W, new String[]{"vip/v2/vip/gainGiftCoinEventDay", "vip/v2/vip/gainReadingCouponWeek"}, c -> {
            JSONObject u = c.member();
            if (Views.vip(u).getIntValue("isVip") != 1) throw new ApiError(40020, "vip.required", "for VIP members only");
            JSONObject gains = Views.sub(u, "vipGains");
            String key = c.path + ":" + LocalDate.now();
            if (gains.containsKey(key)) return o("gainStatus", 0, "message", "already received today");
            gains.put(key, 1);
            gift(c.st, u, 10, "VIP daily gift");
            return o("gainStatus", 1, "message", "received");
        });

        // --- sign-in ---
        StubServer.Handler signInfo = c -> {
            JSONObject u = c.me();
            JSONObject sign = Views.sub(u, "sign");
            boolean today = Views.subArr(sign, "days").contains(LocalDate.now().toString());
            int n = streak(u);
            return o("continuousSign", String.valueOf(n), "signRewardDescPart1", "Signed " + n + " day(s) in a row",
                    "signRewardDescPart2", "Tomorrow: " + SIGN_GIFT[Math.min(n, SIGN_GIFT.length - 1)] + " gift coins",
                    "signRewardDescPart3", "", "isReminderSign", sign.getBooleanValue("remind"), "isSigned", today, "redPoint", !today);
        };
        s.on(W, "sign/v1/sign/getSignInfo", signInfo);
        s.on(W, "sign/v1/sign/signNow", c -> {
            JSONObject u = c.member();
            JSONArray days = Views.subArr(Views.sub(u, "sign"), "days");
            String today = LocalDate.now().toString();
            if (days.contains(today)) throw new ApiError(40030, "sign.done", "already signed in today");
            int n = streak(u);
            int amount = SIGN_GIFT[Math.min(n, SIGN_GIFT.length - 1)];
            days.add(today);
            gift(c.st, u, amount, "Daily sign-in");
            // this week's sign-in coins, and the share of users with a shorter streak
            int week = 0;
            for (Object h : Views.subArr(u, "giftHistory")) {
                JSONObject x = (JSONObject) h;
                if ("Daily sign-in".equals(x.getString("title")) && x.getString("createTime").compareTo(
                        LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString()) >= 0) week += x.getIntValue("amount");
            }
            int mine = streak(u), shorter = 0, all = 0;
            for (String k : c.st.users().keySet()) {
                all++;
                if (streak(c.st.users().getJSONObject(k)) < mine) shorter++;
            }
            return o("signMsg", "Signed in: +" + amount + " gift coins", "giftNamePart1", String.valueOf(amount), "giftNamePart2",
                    " gift coins", "giftType", 1, "beatPercentage", all == 0 ? 0 : shorter * 100 / all, "thisWeekGetIntegral", week);
        });
        s.on(W, "sign/v1/sign/setSignRemind", c -> {
            Views.sub(c.member(), "sign").put("remind", c.i("enableRemind", 0) == 1);
            c.st.changed();
            return Views.ok();
        });
        s.on(W, "sign/v1/sign/getPatchSignInfo", c -> {
            JSONObject u = c.member();
            JSONArray days = Views.subArr(Views.sub(u, "sign"), "days");
            JSONArray list = new JSONArray();
            for (int i = 6; i >= 1; i--) {
                LocalDate d = LocalDate.now().minusDays(i);
                list.add(o("dayNumber", d.toString(), "dayText", d.getDayOfWeek().toString().substring(0, 3), "isSign", days.contains(d.toString()),
                        "selected", false));
            }
            return o("patchSignAmount", 20, "patchSignCard", 0, "signDays", list, "continuousSign", streak(u));
        });
        s.on(W, "sign/v1/sign/patchSign", c -> {
            JSONObject u = c.member();
            JSONArray days = Views.subArr(Views.sub(u, "sign"), "days");
            List<String> want = new ArrayList<>();
            for (Object d : c.arr("signDayNumbers")) {
                String day = d.toString();
                LocalDate ld = LocalDate.parse(day);
                if (!ld.isBefore(LocalDate.now()) || ld.isBefore(LocalDate.now().minusDays(6))) throw ApiError.bad("day out of range: " + day);
                if (!days.contains(day) && !want.contains(day)) want.add(day);
            }
            if (want.isEmpty()) return o("isSuccess", 0, "signDays", streak(u));
            if (MangaApi.charge(c.st, u, 20 * want.size(), "Patch sign-in x" + want.size()) == null) {
                throw new ApiError(40031, "sign.noBalance", "not enough coins");
            }
            days.addAll(want);
            c.st.changed();
            return o("isSuccess", 1, "signDays", streak(u));
        });

        // --- welfare tasks ---
        StubServer.Handler tasks = c -> {
            JSONObject u = c.meOpt();
            JSONArray a = new JSONArray();
            for (String[] t : TASKS) a.add(task(c, u, t));
            return o("tasks", a);
        };
        s.on(W, "welfare/v1/welfare/getTaskInfos", tasks);
        s.on(W, "welfare/v1/welfare/getApplicationTaskDetail", c -> {
            for (String[] t : TASKS) if (t[0].equals(c.str("id"))) return task(c, c.meOpt(), t);
            throw ApiError.notFound("task");
        });
        s.on(W, "welfare/v1/welfare/receiveTask", c -> {
            JSONObject u = c.member();
            for (String[] t : TASKS) {
                if (t[0].equals(c.str("id"))) {
                    JSONObject ws = Views.sub(u, "welfare");
                    if (!ws.containsKey(t[0])) ws.put(t[0], o("status", 1, "code", t[0] + "-" + u.getIntValue("userId")));
                    c.st.changed();
                    // result 0: received (1 expired, 2 no places left, as WelfareDetailActivity reads it)
                    return o("code", ws.getJSONObject(t[0]).getString("code"), "message", "task received", "result", 0, "validSecond", 86400);
                }
            }
            throw ApiError.notFound("task");
        });
        s.on(W, "welfare/v1/welfare/taskCompleted", c -> {
            JSONObject u = c.member();
            JSONObject t = byCode(u, c.dec("code"));
            if (t.getIntValue("status") == 1) t.put("status", 2);
            c.st.changed();
            return null;
        });
        s.on(W, "welfare/v1/welfare/receiveReward", c -> {
            JSONObject u = c.member();
            String code = c.dec("code");
            JSONObject t = byCode(u, code);
            // result 0: rewarded now; 1: not completed yet
            if (t.getIntValue("status") != 2) return o("code", code, "message", "the task is not completed", "result", 1, "validSecond", 0);
            t.put("status", 3);
            int reward = Integer.parseInt(TASKS[Integer.parseInt(code.substring(0, code.indexOf('-'))) - 1][2]);
            gift(c.st, u, reward, "Welfare task");
            return o("code", code, "message", "+" + reward + " gift coins", "result", 0, "validSecond", 0);
        });
        // the contact rows WelfareCustomerServiceActivity shows (a blank one is hidden)
        s.on(W, "welfare/v1/welfare/getCustomerServiceInfo", c -> o("weChat", "", "qq", "", "mailbox", "support@comics.example",
                "serviceTime", "09:00-18:00"));
        s.on(W, "wallet/v1/welfareGain", c -> {
            JSONObject u = c.member();
            JSONObject gains = Views.sub(u, "welfareGains");
            // the gift's id carries its day or week ("d2026-12-16-0", "w2935-1"); a claim is kept once per id
            String key = c.str("readingCouponId", "");
            String today = "d" + LocalDate.now(), week = "w" + LocalDate.now().toEpochDay() / 7;
            if (!key.startsWith(today + "-") && !key.startsWith(week + "-")) return o("gainStatus", 3, "error", "this gift is not offered now");
            if (key.startsWith(week + "-1") && Views.vip(u).getIntValue("isVip") != 1) return o("gainStatus", 3, "error", "for VIP members");
            if (gains.containsKey(key)) return o("gainStatus", 2, "error", "already received");
            gains.put(key, 1);
            gift(c.st, u, 5, "Welfare gift");
            // the app counts gainStatus 0 as claimed (GiftFragment)
            return o("gainStatus", 0, "error", "");
        });

        // --- rewards to mangas ---
        s.on(W, "reward/manga/settings", c -> {
            JSONObject m = MangaApi.manga(c);
            JSONArray props = new JSONArray();
            for (int i = 0; i < PROPS.length; i++) {
                props.add(o("rewardSettingsNo", "RS1", "propsNo", PROPS[i][0], "propsName", PROPS[i][1], "propsUrl",
                        c.img("icon/prop" + i + ".png"), "rewardType", 1, "rewardPrice", Integer.parseInt(PROPS[i][2]),
                        "rewardUpperQuantity", 99, "sort", i, "units", new JSONArray(List.of(1, 5, 10))));
            }
            return o("ranking", ranking(c, m.getIntValue("mangaId"), c.meOpt()), "mangaName", m.getString("mangaName"), "mangaRewardNo",
                    m.getIntValue("mangaId"), "rewardSettingsDto", o("validity", "", "rewardSettingsPropsDtos", props, "mangaRewardSwitch", true));
        });
        s.on(W, "reward/manga/ranking", c -> o("result", ranking(c, MangaApi.manga(c).getIntValue("mangaId"), c.meOpt())));
        s.on(W, "reward/user/reward", c -> {
            JSONObject m = MangaApi.manga(c);
            JSONObject u = c.member();
            String[] prop = null;
            for (String[] p : PROPS) if (p[0].equals(c.str("propsNo"))) prop = p;
            if (prop == null) throw ApiError.notFound("props");
            int qty = Math.max(1, Math.min(99, c.i("propsQuantity", 1)));
            int amount = Integer.parseInt(prop[2]) * qty;
            int giftBefore = u.getIntValue("giftCoin");
            String order = MangaApi.charge(c.st, u, amount, "Reward " + m.getString("mangaName"));
            if (order == null) return o("rewardResult", "0", "orderNo", "", "payType", "", "propsNo", prop[0]);
            int gift = giftBefore - u.getIntValue("giftCoin");
            Views.subArr(u, "rewards").add(o("mangaId", m.getIntValue("mangaId"), "amount", amount, "giftCoinAmount", gift,
                    "mangaCoinAmount", amount - gift, "propsNo", prop[0], "payTime", Views.now(), "time", System.currentTimeMillis()));
            m.put("rewards", m.getIntValue("rewards") + amount);
            c.st.changed();
            return o("rewardResult", "1", "orderNo", order, "payType", gift == amount ? "gift" : "coin", "propsNo", prop[0],
                    "mangaCoinAmount", String.valueOf(amount - gift), "giftCoinAmount", String.valueOf(gift));
        });
        s.on(W, "reward/barrage", c -> {
            int mangaId = c.i("mangaId", -1);
            long from = c.l("startTimestamp", 0);
            JSONArray out = new JSONArray();
            for (String k : c.st.users().keySet()) {
                JSONObject u = c.st.users().getJSONObject(k);
                for (Object r : Views.subArr(u, "rewards")) {
                    JSONObject rr = (JSONObject) r;
                    if (rr.getIntValue("mangaId") == mangaId && rr.getLongValue("time") >= from) {
                        out.add(o("nickname", u.getString("nickname"), "headerImgUrl", Views.avatar(c, u), "userId", u.getIntValue("userId"),
                                "mangaCoinAmount", rr.getIntValue("mangaCoinAmount"), "giftCoinAmount", rr.getIntValue("giftCoinAmount"),
                                "mangaId", mangaId, "rewardTimestamp", rr.getLongValue("time")));
                    }
                }
            }
            return out;
        });

        // --- pay host: no provider here ---
        s.on(P, "notify/googlepay/coin/asyncclient", c -> {
            c.me();
            return o("status", 0, "consumePurchaseTokens", new JSONObject());
        });
        s.on(P, "v2/owntrade", c -> {
            c.member();
            throw new ApiError(50010, "pay.unavailable", "no payment channel is available on this server");
        });
    }

    static JSONObject byCode(JSONObject u, String code) {
        if (code != null) {
            for (Object t : Views.sub(u, "welfare").values()) if (code.equals(((JSONObject) t).getString("code"))) return (JSONObject) t;
        }
        throw ApiError.notFound("task");
    }

    static JSONObject task(Call c, JSONObject u, String[] t) {
        JSONObject st = u == null ? null : Views.sub(u, "welfare").getJSONObject(t[0]);
        return o("id", Integer.parseInt(t[0]), "code", st == null ? "" : st.getString("code"), "name", t[1], "title", t[1],
                "description", "Install the app, open it for 30 seconds and get " + t[2] + " gift coins", "introduce", t[1],
                "reward", Integer.parseInt(t[2]), "iconUrl", c.img("icon/task" + t[0] + ".png"), "bigPics", new JSONArray(),
                "status", st == null ? 0 : st.getIntValue("status"), "downloadUrl", c.origin + "apk/task" + t[0] + ".apk",
                "packageName", "com.example.welfare" + t[0], "isRedirect", 0, "isRedirectPage", 0,
                "openSecond", Integer.getInteger("server.welfareOpenSeconds", 30), "validTime", 0,
                "welfareAppStatus", 0);
    }
}
