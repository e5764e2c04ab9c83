/*
 * Stand-in for the vendor's backend (replacement server, test side): mangas. Detail and chapter
 * lists, the reader's chapter (page images on /img/page/...), the paywall (chapter status 0/1 free
 * or owned, 2 pay dialog, 4 charged now by auto-pay, -1 error; purchase status 1 done, 0 short of
 * coins, 2 error, 3 not rentable), auto-pay settings, paid lists, ranks, updates, recommendations,
 * categories (channels by theme or area), book lists, search with hot words, ratings. Paid chapters
 * need a registered user (authority bit 1) and are paid with gift coins first, then manga coins;
 * VIP members pay 80 %.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MangaApi {
    private static final String API = "api";

    private MangaApi() {}

    static JSONObject section(JSONObject m, int sectionId) {
        for (Object o : m.getJSONArray("sections")) if (((JSONObject) o).getIntValue("sectionId") == sectionId) return (JSONObject) o;
        return null;
    }

    static JSONObject manga(Call c) {
        JSONObject m = c.st.manga(c.i("mangaId", c.i("mid", -1)));
        if (m == null) throw ApiError.notFound("manga");
        return m;
    }

    static JSONArray paidList(JSONObject u, String kind, int id) {
        if (u == null) return new JSONArray();
        return Views.subArr(Views.sub(Views.sub(u, "paid"), kind), String.valueOf(id));
    }

    /** payedList as the app reads it: bought section id (as text) -> 1 */
    static JSONObject paidMap(JSONObject u, String kind, int id) {
        JSONObject map = new JSONObject(true);
        for (Object s : paidList(u, kind, id)) map.put(String.valueOf(s), 1);
        return map;
    }

    static boolean owns(JSONObject u, JSONObject m, JSONObject sec) {
        return sec.getIntValue("isPay") == 0 || paidList(u, "manga", m.getIntValue("mangaId")).contains(sec.getIntValue("sectionId"));
    }

    static int price(JSONObject u, JSONObject m) {
        int p = m.getIntValue("price");
        return u != null && Views.vip(u).getIntValue("isVip") == 1 ? p * 8 / 10 : p;
    }

    static JSONObject account(JSONObject u) {
        return o("remainingMangaCoin", u == null ? 0 : u.getIntValue("mangaCoin"), "remainingGiftCoin",
                u == null ? 0 : u.getIntValue("giftCoin"), "readingCouponCount", 0, "borrowCouponCount", 0);
    }

    static int balance(JSONObject u) { return u.getIntValue("mangaCoin") + u.getIntValue("giftCoin"); }

    /** Takes coins (gift coins first); records the order; false when the balance is short. */
    static String charge(Store st, JSONObject u, int amount, String what) {
        if (balance(u) < amount) return null;
        int gift = Math.min(u.getIntValue("giftCoin"), amount);
        u.put("giftCoin", u.getIntValue("giftCoin") - gift);
        u.put("mangaCoin", u.getIntValue("mangaCoin") - (amount - gift));
        String order = "P" + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 6);
        Views.subArr(u, "payHistory").add(o("orderId", order, "transType", 2, "title", what, "giftCoinAmount", gift,
                "mangaCoinAmount", amount - gift, "createTime", Views.now()));
        st.changed();
        return order;
    }

    /** Key that opens the pages of a paid chapter on /img/page/ (handed out only with an opened chapter). */
    static String pageKey(Store st, int sectionId) {
        String secret = st.state.getString("imageSecret");
        if (secret == null) {
            secret = UUID.randomUUID().toString();
            st.state.put("imageSecret", secret);
            st.changed();
        }
        return UserApi.hash(secret, String.valueOf(sectionId)).substring(0, 16);
    }

    static JSONObject sectionBean(JSONObject u, JSONObject m, JSONObject s, Call c) {
        boolean pay = s.getIntValue("isPay") == 1;
        JSONObject last = Views.lastSection(m);
        return o("sectionId", s.getIntValue("sectionId"), "sectionName", s.getString("sectionName"),
                "sectionTitle", s.getString("sectionTitle"), "sectionSort", s.getIntValue("sectionSort"),
                "sectionType", s.getIntValue("sectionType"), "sectionSubName", s.getString("sectionName"), "releaseTime", s.getString("releaseTime"),
                "imageUrl", c.img("page/" + m.getIntValue("mangaId") + "/" + s.getIntValue("sectionId") + "/1.png?w=240&h=160"),
                "sectionIsNewest", s == last ? 1 : 0, "authority", pay ? 1 : 0, "isMustPay", pay ? 1 : 0,
                "hasUnlockDate", 0, "beFreeSince", "", "isNoAllowDownload", 0, "mangaIsVip", m.getIntValue("mangaIsVip"),
                "sectionSign", pay ? 1 : 0, "mangaType", 0, "uploadUserId", 0, "sectionUrl", "",
                "otherSectionId", "", "sectionOfflineUrl", "", "count", s.getIntValue("pages"),
                "isPayed", owns(u, m, s) ? 1 : 0);
    }

    // mangaType in the detail, the chapter lists and the briefly view is the reader kind: 0 image pages (all served here), 1 the web (ACG) reader, 2 no reader
    /** The common part of getDetail / getSections. */
    static JSONObject sections(Call c, JSONObject u, JSONObject m) {
        JSONArray words = new JSONArray();
        JSONArray secs = m.getJSONArray("sections");
        for (int i = secs.size() - 1; i >= 0; i--) words.add(sectionBean(u, m, secs.getJSONObject(i), c));
        JSONObject last = Views.lastSection(m);
        return o("mangaWords", words, "mangaRolls", new JSONArray(), "mangaEpisode", new JSONArray(),
                "payedList", paidMap(u, "manga", m.getIntValue("mangaId")), "payMangaSections", new JSONObject(),
                "promotionList", new JSONObject(), "isMustPay", m.getIntValue("isMustPay"), "authority", m.getIntValue("isMustPay"),
                "mangaIsVip", m.getIntValue("mangaIsVip"), "mangaIsOver", m.getIntValue("mangaIsOver"),
                "mangaNewestTime", m.getString("mangaNewestTime"), "mangaNewestContent", last.getString("sectionName"),
                "mangaGrade", Views.grade(m), "mangaType", 0, "mangaReads", String.valueOf(m.getIntValue("mangaReads")),
                "mangaDetailVersion", m.getString("mangaNewestTime"), "mangaLabel", new JSONArray(), "readMode", null, "readModeType", 0,
                "showListType", 0, "isFrame", 0, "isFrameApp", 0, "frameAppUrl", "", "frameSource", "", "frameSourceLogo", "",
                "appDiversion", null, "isShowFighting", 0, "mangaFightingCapacity", "", "uploadUrl", "", "uploadUsers", new JSONArray());
    }

    static JSONObject detail(Call c) {
        JSONObject m = manga(c);
        JSONObject u = c.meOpt();
        JSONObject d = sections(c, u, m);
        JSONObject item = Views.mangaItem(c, m);
        d.putAll(item);
        // the related club: the catalog's club made from this manga, if it has one
        JSONObject club = null;
        for (Object o : c.st.catalog.getJSONArray("clubs")) if (((JSONObject) o).getIntValue("mangaId") == m.getIntValue("mangaId")) club = (JSONObject) o;
        d.putAll(o("mangaHideReason", "", "mangaStyle", 0, "mangaDrama", 0, "mangaWhoset", 0, "mangaConnotation", 0,
                "shareUrl", c.origin + "share/manga/" + m.getIntValue("mangaId"), "shareContent", m.getString("mangaIntro"),
                "mangaRoles", new JSONArray(), "isShowRelateClub", club == null ? 0 : 1,
                "relateClubId", club == null ? "" : club.getString("clubId"), "isDownloadSelectAll", 1,
                "isShowSectionImageUrl", 1, "rewardRank", null, "video", null, "mangaVulgarTitle", vulgarTitle(m), "mangaVulgarDescription", vulgarText(m),
                "mangaVulgarImage", ""));
        JSONObject h = u == null ? null : Views.sub(Views.sub(u, "history"), "manga").getJSONObject(String.valueOf(m.getIntValue("mangaId")));
        d.put("readSectionId", h == null ? "" : String.valueOf(h.getIntValue("sectionId")));
        d.put("readSectionPage", h == null ? 0 : h.getIntValue("sectionPage"));
        d.put("readSectionApppage", h == null ? 0 : h.getIntValue("sectionApppage"));
        return d;
    }

    /** the age gate's title for an adult manga (mangaIsVulgar 1), empty for any other */
    static String vulgarTitle(JSONObject m) {
        return m.getIntValue("mangaIsVulgar") == 1 ? "For readers 18 and over" : "";
    }

    /** the age gate's text for an adult manga, naming it */
    static String vulgarText(JSONObject m) {
        return m.getIntValue("mangaIsVulgar") == 1 ? m.getString("mangaName") + " has scenes meant for adult readers only. "
                + "Go on only if you are 18 or older." : "";
    }

    static JSONObject read(Call c, JSONObject m, JSONObject s, JSONObject u) {
        JSONArray secs = m.getJSONArray("sections");
        int idx = secs.indexOf(s);
        JSONObject prev = idx > 0 ? secs.getJSONObject(idx - 1) : null, next = idx + 1 < secs.size() ? secs.getJSONObject(idx + 1) : null;
        boolean open = owns(u, m, s);
        JSONArray images = new JSONArray();
        if (open) {
            for (int i = 1; i <= s.getIntValue("pages"); i++) {
                images.add("page/" + m.getIntValue("mangaId") + "/" + s.getIntValue("sectionId") + "/" + i + ".png");
            }
        }
        JSONArray hosts = new JSONArray();
        hosts.add(c.origin + "img/");
        return o("mangaId", m.getIntValue("mangaId"), "mangaName", m.getString("mangaName"),
                "mangaTheme", m.getString("mangaTheme"), "mangaIntro", m.getString("mangaIntro"),
                "mangaNewsectionName", Views.lastSection(m).getString("sectionName"), "mangaSectionType", 0,
                "mangaSectionId", s.getIntValue("sectionId"), "mangaSectionName", s.getString("sectionName"),
                "mangaSectionTitle", s.getString("sectionTitle"), "sectionType", s.getIntValue("sectionType"),
                "hostList", hosts, "hostKey", c.origin, "mangaSectionImages", images, "query", "?w=720&h=1024" + (open && s.getIntValue("isPay") == 1
                        ? "&k=" + pageKey(c.st, s.getIntValue("sectionId")) : ""),
                "isMustPay", s.getIntValue("isPay"), "authority", s.getIntValue("isPay"), "hasPayed", open ? 1 : 0,
                "payStatus", open ? 1 : 0, "previousId", prev == null ? -1 : prev.getIntValue("sectionId"),
                "nextId", next == null ? -2 : next.getIntValue("sectionId"), "nextSectionId", next == null ? -2 : next.getIntValue("sectionId"),
                "realPreChapter", prev == null ? -1 : prev.getIntValue("sectionId"), "realNextChapter",
                next == null ? -2 : next.getIntValue("sectionId"), "readPreIsWai", 0, "readNextIsWai", 0, "readWay", 2,
                "isVerticalMangaSection", 0, "verticalMangaCutType", 0, "isCG", 0, "isFrameApp", 0, "frameAppUrl", "",
                "mangaIsVulgar", m.getIntValue("mangaIsVulgar"), "mangaVulgarTitle", vulgarTitle(m), "mangaVulgarDescription", vulgarText(m),
                "mangaVulgarImage", "", "mangaHideReason", "", "appDiversion", null, "imgSliceInfo", null, "inciseInfo", null,
                "shareUrl", c.origin + "share/manga/" + m.getIntValue("mangaId"), "shareContent", m.getString("mangaName"),
                "shareIcon", c.img("cover/m/" + m.getIntValue("mangaId") + ".png"), "sectionUrl", "", "otherSectionUrl", "",
                "version", m.getString("mangaNewestTime"), "vip", u == null ? null : Views.vip(u), "payOrderNo", "",
                "payReadingCoupons", 0);
    }

    static JSONObject chapterStatus(Call c) {
        JSONObject m = manga(c);
        JSONObject s = section(m, c.need("chapterId"));
        if (s == null) throw ApiError.notFound("chapter");
        JSONObject u = c.me();
        int price = price(u, m);
        JSONObject r = o("chapterId", s.getIntValue("sectionId"), "mangaCoin", price, "originalMangaCoin", m.getIntValue("price"),
                "vipMangaCoin", m.getIntValue("price") * 8 / 10, "mangaIsVip", m.getIntValue("mangaIsVip"),
                "vip", o("isVip", Views.vip(u).getIntValue("isVip"), "vipStatus", Views.vip(u).getIntValue("vipStatus")),
                "chargeStrategy", "Each chapter costs " + m.getIntValue("price") + " coins; VIP members pay 80%",
                "isUserSet", Views.sub(u, "autoPay").containsKey(String.valueOf(m.getIntValue("mangaId"))) ? 1 : 0,
                "defaultAutoPay", 0, "isRentExpired", 0, "allowUseReadingCoupon", 0, "selectUseReadingCoupon", 0,
                "payReadingCoupons", 0, "userAccountInfo", account(u));
        boolean auto = Views.sub(u, "autoPay").getIntValue(String.valueOf(m.getIntValue("mangaId"))) == 1;
        r.put("isAutoPay", auto ? 1 : 0);
        if (owns(u, m, s)) {
            r.put("status", s.getIntValue("isPay") == 0 ? 0 : 1);
            return r;
        }
        if (u.getIntValue("userType") != 1) {
            r.put("status", 2);
            return r;
        }
        if (auto && c.i("autoPayIfAllowed", 0) == 1 && balance(u) >= price) {
            String order = charge(c.st, u, price, m.getString("mangaName") + " " + s.getString("sectionName"));
            paidList(u, "manga", m.getIntValue("mangaId")).add(s.getIntValue("sectionId"));
            r.put("status", 4);
            r.put("payOrderNo", order);
            r.put("userAccountInfo", account(u));
            return r;
        }
        JSONArray costs = new JSONArray();
        for (int n : new int[]{1, 5, 10}) {
            List<Integer> ids = unpaidFrom(u, m, s.getIntValue("sectionId"), n);
            if (ids.isEmpty() || (n > 1 && ids.size() < n)) continue;
            costs.add(o("chapterCount", ids.size(), "chapters", ids, "mangaCoin", price * ids.size(), "originalMangaCoin",
                    m.getIntValue("price") * ids.size(), "isLackOfBalance", balance(u) < price * ids.size() ? 1 : 0,
                    "isLackOfBalanceWithoutUseCoupon", balance(u) < price * ids.size() ? 1 : 0,
                    "chapterInfo", o("title", ids.size() + " chapter(s)", "content", "")));
        }
        r.put("chapterCost", costs);
        r.put("status", 2);
        return r;
    }

    static List<Integer> unpaidFrom(JSONObject u, JSONObject m, int fromSectionId, int max) {
        List<Integer> out = new ArrayList<>();
        boolean started = false;
        for (Object o : m.getJSONArray("sections")) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("sectionId") == fromSectionId) started = true;
            if (started && !owns(u, m, s)) out.add(s.getIntValue("sectionId"));
            if (out.size() >= max) break;
        }
        return out;
    }

    /** Buys the listed chapters (those not owned yet); all or nothing. */
    static JSONObject purchase(Call c, List<Integer> ids) {
        JSONObject m = manga(c);
        JSONObject u = c.member();
        if (c.i("rentPay", 0) == 1) return o("status", 3, "payOrderNo", "", "payReadingCoupons", 0);
        List<Integer> todo = new ArrayList<>();
        for (Integer id : ids) {
            JSONObject s = section(m, id);
            if (s == null) return o("status", 2, "payOrderNo", "", "payReadingCoupons", 0);
            if (!owns(u, m, s) && !todo.contains(id)) todo.add(id);
        }
        if (todo.isEmpty()) return o("status", 1, "payOrderNo", "", "payReadingCoupons", 0, "userAccountInfo", account(u));
        int total = price(u, m) * todo.size();
        String order = charge(c.st, u, total, m.getString("mangaName") + " x" + todo.size());
        if (order == null) return o("status", 0, "payOrderNo", "", "payReadingCoupons", 0, "userAccountInfo", account(u));
        paidList(u, "manga", m.getIntValue("mangaId")).addAll(todo);
        if (c.i("nextWordPay", 0) == 1 || c.i("autoPay", 0) == 1) Views.sub(u, "autoPay").put(String.valueOf(m.getIntValue("mangaId")), 1);
        c.st.changed();
        return o("status", 1, "payOrderNo", order, "payReadingCoupons", 0, "mangaCoin", total, "userAccountInfo", account(u),
                "chapterIds", todo);
    }

    static JSONObject autoPayInfo(JSONObject u, String kind, int id) {
        int st = Views.sub(u, kind).getIntValue(String.valueOf(id));
        JSONArray types = new JSONArray();
        types.add(o("payType", 1, "desc", "Pay the next chapter automatically"));
        return o("status", st, "payTypeInfos", types, "isAutoPay", st);
    }

    static List<JSONObject> search(Call c, String kw) {
        String k = kw == null ? "" : kw.trim().toLowerCase();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Views.mangas(c.st, null, Views.HOT)) {
            if (k.isEmpty() || m.getString("mangaName").toLowerCase().contains(k) || m.getString("mangaAuthor").toLowerCase().contains(k)
                    || m.getString("mangaTheme").toLowerCase().contains(k)) {
                out.add(m);
            }
        }
        return out;
    }

    static void countQuery(Call c, String kw) {
        if (kw == null || kw.isBlank()) return;
        JSONObject hq = c.st.map("hotQueries");
        hq.put(kw.trim(), hq.getIntValue(kw.trim()) + 1);
        c.st.changed();
    }

    /** Hot words: most searched terms, filled up with the hottest titles. */
    static JSONArray hotWords(Call c, int n) {
        JSONObject hq = c.st.map("hotQueries");
        List<String> q = new ArrayList<>(hq.keySet());
        q.sort(Comparator.comparingInt(hq::getIntValue).reversed());
        JSONArray a = new JSONArray();
        for (String s : q) if (a.size() < n && !search(c, s).isEmpty()) a.add(s);
        for (JSONObject m : Views.mangas(c.st, null, Views.HOT)) if (a.size() < n && !a.contains(m.getString("mangaName"))) a.add(m.getString("mangaName"));
        return a;
    }

    static List<JSONObject> filter(Call c) {
        // a channel of the category screen is a theme (subCategoryType 1) or an area (2); id 0 is all titles
        boolean channel = c.has("subCategoryType");
        int sub = c.i("subCategoryId", 0), subType = c.i("subCategoryType", 1);
        int tag = c.i("tagId", subType == 2 ? 0 : sub), area = c.i("areaId", subType == 2 ? sub : 0), status = c.i("status", -1),
                pay = c.i("pay", c.i("payType", -1));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : search(c, c.str("keywords"))) {
            if (tag > 0 && !m.getJSONArray("themeIds").contains(tag)) continue;
            if (area > 0 && m.getIntValue("areaId") != area) continue;
            if (status == 1 && m.getIntValue("mangaIsOver") != 0) continue;
            if (status == 2 && m.getIntValue("mangaIsOver") != 1) continue;
            if (pay == 1 && m.getIntValue("isMustPay") != 0) continue;
            if (pay == 2 && m.getIntValue("isMustPay") != 1) continue;
            if (pay == 3 && m.getIntValue("mangaIsVip") != 1) continue;
            out.add(m);
        }
        int sort = c.i("sort", 0);
        if (sort == 1) out.sort(Views.NEWEST);
        // the category screen's sorts: 0 hot, 1 updated, 2 newest, 3 finished first; search's (filters()): 2 rating
        else if (sort == 2 && channel) out.sort(Comparator.comparing((JSONObject m) -> m.getString("mangaCreateTime")).reversed());
        else if (sort == 2) out.sort(Comparator.comparing((JSONObject m) -> Double.parseDouble(Views.grade(m))).reversed());
        else if (sort == 3 && channel) out.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("mangaIsOver")).reversed());
        return out;
    }

    static JSONObject filters() {
        JSONArray cats = new JSONArray();
        JSONArray themes = new JSONArray();
        themes.add(o("itemId", 0, "name", "All"));
        for (int i = 0; i < Seed.THEMES.length; i++) themes.add(o("itemId", i + 1, "name", Seed.THEMES[i]));
        cats.add(o("name", "Theme", "type", 1, "items", themes));
        JSONArray areas = new JSONArray();
        areas.add(o("itemId", 0, "name", "All"));
        for (int i = 0; i < Seed.AREAS.length; i++) areas.add(o("itemId", i + 1, "name", Seed.AREAS[i]));
        cats.add(o("name", "Area", "type", 2, "items", areas));
        JSONArray st = new JSONArray();
        st.add(o("itemId", 0, "name", "All"));
        st.add(o("itemId", 1, "name", "Ongoing"));
        st.add(o("itemId", 2, "name", "Finished"));
        cats.add(o("name", "Status", "type", 3, "items", st));
        JSONArray pay = new JSONArray();
        pay.add(o("itemId", 0, "name", "All"));
        pay.add(o("itemId", 1, "name", "Free"));
        pay.add(o("itemId", 2, "name", "Paid"));
        cats.add(o("name", "Price", "type", 4, "items", pay));
        JSONArray sorts = new JSONArray();
        sorts.add(o("name", "Hot", "sort", 0));
        sorts.add(o("name", "Updated", "sort", 1));
        sorts.add(o("name", "Rating", "sort", 2));
        return o("version", "1", "sorts", sorts, "categorys", cats);
    }

    /** Home / list sections: 1 hot, 2 newest, 3 finished, 4 free, 5 paid, 6 VIP, 10+n theme n. */
    static List<JSONObject> sectionList(Call c, int sectionId) {
        switch (sectionId) {
            case 2: return Views.mangas(c.st, null, Views.NEWEST);
            case 3: return Views.mangas(c.st, m -> m.getIntValue("mangaIsOver") == 1, Views.HOT);
            case 4: return Views.mangas(c.st, m -> m.getIntValue("isMustPay") == 0, Views.HOT);
            case 5: return Views.mangas(c.st, m -> m.getIntValue("isMustPay") == 1, Views.HOT);
            case 6: return Views.mangas(c.st, m -> m.getIntValue("mangaIsVip") == 1, Views.HOT);
            default:
                if (sectionId > 10) return Views.mangas(c.st, m -> m.getJSONArray("themeIds").contains(sectionId - 10), Views.HOT);
                return Views.mangas(c.st, null, Views.HOT);
        }
    }

    /** the book lists: one per theme, its hottest titles (getBookListDetail), shown by the book-list screen and the home */
    static List<JSONObject> bookLists(Call c) {
        List<JSONObject> lists = new ArrayList<>();
        for (int t = 1; t <= Seed.THEMES.length; t++) {
            lists.add(o("id", t, "booklistId", t, "title", "Best of " + Seed.THEMES[t - 1], "imageUrl", c.img("icon/theme" + t + ".png"),
                    "content", "Hand-picked " + Seed.THEMES[t - 1] + " titles"));
        }
        return lists;
    }

    static void register(StubServer s) {
        s.on(API, "v1/manga/getDetail", MangaApi::detail);
        s.on(API, "v1/manga/getSections", c -> {
            JSONObject m = manga(c);
            return sections(c, c.meOpt(), m);
        });
        s.on(API, new String[]{"v1/manga/getRead", "v1/manga/getSectionDownloadInfo"}, c -> {
            JSONObject m = manga(c);
            JSONObject sec = section(m, c.need("mangaSectionId"));
            if (sec == null) throw ApiError.notFound("chapter");
            m.put("mangaReads", m.getIntValue("mangaReads") + 1);
            c.st.changed();
            return read(c, m, sec, c.meOpt());
        });
        s.on(API, "v3/manga/getMangaBriefly", c -> {
            JSONObject m = manga(c);
            JSONObject sec = section(m, c.i("sectionId", 0));
            if (sec == null) sec = m.getJSONArray("sections").getJSONObject(0);
            return read(c, m, sec, c.meOpt());
        });
        s.on(API, "v3/manga/getChapterStatus", MangaApi::chapterStatus);
        s.on(API, "v1/manga/getWholeChapterStatus", c -> {
            JSONObject m = manga(c);
            JSONObject u = c.me();
            List<Integer> ids = unpaidFrom(u, m, m.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId"), Integer.MAX_VALUE);
            int cost = price(u, m) * ids.size();
            return o("chapterIds", ids, "mangaCoin", cost, "originalMangaCoin", m.getIntValue("price") * ids.size(),
                    "isLackOfBalance", balance(u) < cost ? 1 : 0, "remainingMangaCoin", u.getIntValue("mangaCoin"),
                    "remainingGiftCoin", u.getIntValue("giftCoin"), "readingCouponCount", 0, "readingCouponMangaCoin", 0,
                    "chargeStrategy", "Each chapter costs " + m.getIntValue("price") + " coins");
        });
        s.on(API, "v1/manga/getMoreChapterNeedCost", c -> {
            JSONObject m = manga(c);
            JSONObject u = c.me();
            JSONArray costs = new JSONArray();
            for (int n : new int[]{1, 5, 10, 50}) {
                List<Integer> ids = unpaidFrom(u, m, c.need("chapterId"), n);
                if (ids.isEmpty() || (n > 1 && ids.size() < n && n != 50)) continue;
                int cost = price(u, m) * ids.size();
                costs.add(o("chapterCount", ids.size(), "chapters", ids, "mangaCoin", cost, "originalMangaCoin",
                        m.getIntValue("price") * ids.size(), "isLackOfBalance", balance(u) < cost ? 1 : 0, "readingCouponCount", 0,
                        "readingCouponMangaCoin", 0, "preferentialInfo", "", "preferentialMangaCoin", 0,
                        "chapterInfo", o("title", ids.size() + " chapter(s)", "content", "")));
            }
            return o("chapterCost", costs, "chargeStrategy", "Each chapter costs " + m.getIntValue("price") + " coins",
                    "userAccountInfo", account(u));
        });
        s.on(API, "v1/manga/getMoreDownChapterNeedCost", c -> {
            JSONObject m = manga(c);
            JSONObject u = c.me();
            List<Integer> ids = new ArrayList<>();
            for (Integer id : c.ints("chapterIds")) {
                JSONObject sec = section(m, id);
                if (sec != null && !owns(u, m, sec)) ids.add(id);
            }
            int cost = price(u, m) * ids.size();
            // status as DownloadActivity reads it: 1 nothing left to pay; the pay dialog for the unbought chapters with
            // 3 enough coins, 2 short of coins (it offers a recharge)
            JSONObject account = account(u);
            account.put("status", ids.isEmpty() ? 1 : balance(u) < cost ? 2 : 3);
            return o("downpaychapter", o("chapterIds", ids, "chapterCount", ids.size(), "mangaCoin", cost, "originalMangaCoin",
                    m.getIntValue("price") * ids.size(), "readingCouponMangaCoin", 0, "isLackOfBalance",
                    balance(u) < cost ? 1 : 0), "userAccountInfo", account, "chargeStrategy", "Each chapter costs "
                    + m.getIntValue("price") + " coins", "payReadingCoupons", 0, "payOrderNo", "", "bookPayType", 0,
                    "promotionDescription", "", "promotionEndTime", "", "showPromotionTimeType", 0, "appDiversion", null);
        });
        s.on(API, new String[]{"v1/manga/purchaseChapter", "v3/manga/purchaseChapter"}, c -> purchase(c, c.ints("chapterIds")));
        s.on(API, "v1/manga/purchaseWholeChapter", c -> {
            List<Integer> ids = c.ints("chapterIds");
            if (ids.isEmpty()) {
                JSONObject m = manga(c);
                ids = unpaidFrom(c.me(), m, m.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId"), Integer.MAX_VALUE);
            }
            return purchase(c, ids);
        });
        s.on(API, "v1/user/getMangaAutoPayInfo", c -> autoPayInfo(c.member(), "autoPay", c.need("mangaId")));
        s.on(API, "v1/user/modifyMangaAutoPayed", c -> {
            JSONObject u = c.member();
            Views.sub(u, "autoPay").put(String.valueOf(c.need("mangaId")), c.i("status", 0));
            c.st.changed();
            return autoPayInfo(u, "autoPay", c.need("mangaId"));
        });
        s.on(API, new String[]{"v2/user/getAutoPayedWorks"}, c -> {
            JSONObject u = c.member();
            JSONArray works = new JSONArray();
            for (Map.Entry<String, Object> e : Views.sub(u, "autoPay").entrySet()) {
                JSONObject m = c.st.manga(Integer.parseInt(e.getKey()));
                if (m != null && ((Number) e.getValue()).intValue() == 1) {
                    JSONObject it = Views.mangaItem(c, m);
                    it.put("workType", 0);
                    it.putAll(o("worksId", m.getIntValue("mangaId"), "worksName", m.getString("mangaName"), "worksType", 0,
                            "worksCoverimageUrl", it.getString("mangaCoverimageUrl"), "worksDescription", m.getString("mangaIntro"),
                            "worksIsHide", 0, "isAutoPay", 1, "autoPayTypeDesc", "Auto-buy the next chapter"));
                    works.add(it);
                }
            }
            for (Map.Entry<String, Object> e : Views.sub(u, "bookAutoPay").entrySet()) {
                JSONObject b = c.st.book(Integer.parseInt(e.getKey()));
                if (b != null && ((Number) e.getValue()).intValue() == 1) {
                    JSONObject it = Views.bookItem(c, b);
                    it.put("workType", 1);
                    it.putAll(o("worksId", b.getIntValue("bookId"), "worksName", b.getString("bookName"), "worksType", 1,
                            "worksCoverimageUrl", it.getString("bookCoverimageUrl"), "worksDescription", b.getString("bookIntro"),
                            "worksIsHide", 0, "isAutoPay", 1, "autoPayTypeDesc", "Auto-buy the next chapter"));
                    works.add(it);
                }
            }
            return o("version", String.valueOf(works.size()), "works", new JSONArray(Views.page(works, c.start(), c.limit())));
        });
        StubServer.Handler payed = c -> {
            JSONObject u = c.member();
            List<JSONObject> ms = new ArrayList<>();
            for (String id : Views.sub(Views.sub(u, "paid"), "manga").keySet()) {
                JSONObject m = c.st.manga(Integer.parseInt(id));
                if (m != null && !paidList(u, "manga", m.getIntValue("mangaId")).isEmpty()) ms.add(m);
            }
            return o("limit", c.limit(), "version", String.valueOf(ms.size()), "mangas", Views.mangaItems(c, Views.page(ms, c.start(), c.limit())),
                    "works", Views.mangaItems(c, Views.page(ms, c.start(), c.limit())));
        };
        s.on(API, new String[]{"v2/user/getPayedManga", "v2/user/getPayedWorks"}, payed);

        // --- lists ---
        s.on(API, "v3/manga/getUpdate", c -> {
            int type = c.i("type", 0);
            List<JSONObject> all = Views.mangas(c.st, null, type == 1 ? Views.NEWEST
                    : Comparator.comparing((JSONObject m) -> m.getString("mangaCreateTime")).reversed());
            return o("limit", c.limit(), "mangas", Views.mangaItems(c, Views.page(all, c.start(), c.limit())));
        });
        // the home modules' "more" lists (HomeMangaMoreActivity: newest, hot, finished, free, new-user gift)
        s.on(API, new String[]{"v1/manga/getNewMangas", "v1/manga/getHotMangas", "v1/manga/getOverMangas", "v1/manga/getFreeMangas",
                "v1/manga/getGiftMangas"}, c -> {
            String kind = c.path.substring(c.path.lastIndexOf("/get") + 4);
            List<JSONObject> all = kind.equals("NewMangas") ? Views.mangas(c.st, null, Comparator.comparing((JSONObject m) -> m.getString("mangaCreateTime")).reversed())
                    : kind.equals("OverMangas") ? Views.mangas(c.st, m -> m.getIntValue("mangaIsOver") == 1, Views.HOT)
                    : kind.equals("FreeMangas") ? Views.mangas(c.st, m -> m.getIntValue("isMustPay") == 0, Views.HOT)
                    : kind.equals("GiftMangas") ? Views.mangas(c.st, m -> m.getIntValue("isMustPay") == 1, Views.HOT)
                    : Views.mangas(c.st, null, Views.HOT);
            return o("limit", c.limit(), "mangas", Views.mangaItems(c, Views.page(all, c.start(), c.limit())));
        });
        s.on(API, "v1/manga/getRank", c -> {
            int sort = c.i("sortType", 0);
            Comparator<JSONObject> order = sort == 1 ? Comparator.comparingInt((JSONObject m) -> m.getIntValue("collects")).reversed()
                    : sort == 2 ? Views.NEWEST : sort == 3 ? Comparator.comparingInt((JSONObject m) -> m.getIntValue("mangaReads")).reversed()
                    : Views.HOT;
            List<JSONObject> all = Views.mangas(c.st, null, order);
            return o("mangas", Views.mangaItems(c, Views.page(all, c.start(), c.limit())), "topAd", null);
        });
        s.on(API, "v2/manga/getRewardRank", c -> {
            List<JSONObject> all = Views.mangas(c.st, m -> m.getIntValue("rewards") > 0, Comparator.comparingInt((JSONObject m) -> m.getIntValue("rewards"))
                    .reversed());
            JSONArray out = new JSONArray();
            for (JSONObject m : Views.page(all, 0, 20)) {
                JSONObject r = WalletApi.ranking(c, m.getIntValue("mangaId"), c.meOpt());
                out.add(o("mangaId", m.getIntValue("mangaId"), "mangaName", m.getString("mangaName"), "mangaPicimageUrl",
                        c.img("wide/m/" + m.getIntValue("mangaId") + ".png"), "mangaTags", m.getString("mangaTheme"),
                        "weekRanking", r.getJSONArray("weekRanking"), "weekTotalMangaCoinAmount", r.getIntValue("weekTotalMangaCoinAmount")));
            }
            return o("mangas", out);
        });
        s.on(API, "v3/user/getMyRewards", c -> {
            JSONObject u = c.member();
            List<JSONObject> rs = Views.objs(Views.subArr(u, "rewards"));
            java.util.Collections.reverse(rs);
            JSONArray out = new JSONArray();
            for (JSONObject r : Views.page(rs, c.start(), c.limit())) {
                JSONObject m = c.st.manga(r.getIntValue("mangaId"));
                if (m == null) continue;
                out.add(o("mangaId", m.getIntValue("mangaId"), "mangaName", m.getString("mangaName"), "mangaPicimageUrl",
                        c.img("wide/m/" + m.getIntValue("mangaId") + ".png"), "mangaTags", m.getString("mangaTheme"),
                        "payType", r.getIntValue("giftCoinAmount") == r.getIntValue("amount") ? "gift" : "coin",
                        "mangaCoinAmount", String.valueOf(r.getIntValue("mangaCoinAmount")), "giftCoinAmount",
                        String.valueOf(r.getIntValue("giftCoinAmount")), "payTime", r.getString("payTime")));
            }
            return o("rewards", out);
        });
        s.on(API, "v2/manga/getRecommendPayMangas", c -> o("mangas",
                Views.mangaItems(c, Views.page(Views.mangas(c.st, m -> m.getIntValue("isMustPay") == 1, Views.HOT), 0, 6))));
        s.on(API, new String[]{"v2/manga/getSectionMangaList", "v2/manga/getCategoryMangas", "v1/manga/getTopVipManga",
                "v1/manga/getLatestCollectionManga", "v1/manga/search"}, c -> {
            List<JSONObject> all = c.path.endsWith("getCategoryMangas") ? filter(c)
                    : c.path.endsWith("getTopVipManga") ? sectionList(c, 6) : c.path.endsWith("search") ? filter(c)
                    : sectionList(c, c.i("sectionId", 1));
            return o("limit", c.limit(), "headImage", c.img("icon/section" + c.i("sectionId", 1) + ".png"), "comicListAd", null,
                    "mangas", Views.mangaItems(c, Views.page(all, c.start(), c.limit())), "version", "1");
        });
        s.on(API, "v1/manga/getVipManga", c -> o("limit", c.limit(), "mangas",
                Views.mangaItems(c, Views.page(sectionList(c, 6), c.start(), c.limit()))));
        StubServer.Handler recommend = c -> {
            JSONObject m = manga(c);
            List<JSONObject> same = Views.mangas(c.st, x -> x != m && (x.getJSONArray("themeIds").contains(m.getJSONArray("themeIds").get(0))
                    || x.getJSONArray("themeIds").contains(m.getJSONArray("themeIds").get(1))), Views.HOT);
            return o("mangas", Views.mangaItems(c, Views.page(same, 0, 6)), "interstitialMangas", new JSONArray(),
                    "version", m.getString("mangaNewestTime"));
        };
        s.on(API, new String[]{"v1/manga/recommend", "v1/manga/readRecommend"}, recommend);
        s.on(API, "v3/manga/getMangasByAuthor", c -> {
            JSONObject m = manga(c);
            String author = c.str("author", m.getString("mangaAuthor"));
            List<JSONObject> same = Views.mangas(c.st, x -> x != m && x.getString("mangaAuthor").equals(author), Views.HOT);
            return o("mangas", Views.mangaItems(c, Views.page(same, 0, c.i("limit", 10))));
        });
        s.on(API, "v1/manga/getMangaPromotion", c -> {
            manga(c);
            return o("promotions", new JSONArray());
        });
        s.on(API, "v2/manga/getMangaPromotionActivity", c -> {
            manga(c);
            return o("mangaActivity", null, "readingCouponActivity", null, "readingCouponInfo", null);
        });
        s.on(API, "v1/manga/getMangaHideDetail", c -> {
            JSONObject m = manga(c);
            return o("hideReason", "", "hideTitle", m.getString("mangaName"), "entranceTitle", "", "isShowOtherEntrance", 0,
                    "routeUrl", "", "routeParams", "", "appDiversion", null,
                    "mangas", Views.mangaItems(c, Views.page(Views.mangas(c.st, x -> x != m, Views.HOT), 0, 6)));
        });
        s.on(API, "v2/manga/getOffShelfMangaDeatil", c -> {
            JSONObject m = manga(c);
            JSONArray secs = new JSONArray();
            for (Object o : m.getJSONArray("sections")) {
                JSONObject x = (JSONObject) o;
                secs.add(o("sectionId", x.getIntValue("sectionId"), "sectionName", x.getString("sectionName"),
                        "sectionTitle", x.getString("sectionTitle"), "sectionSubName", x.getString("sectionName"), "sectionUrl", "", "sectionType", 0, "otherSectionId", ""));
            }
            return o("mangaName", m.getString("mangaName"), "mangaCoverimageUrl", c.img("cover/m/" + m.getIntValue("mangaId") + ".png"),
                    "mangaDescription", m.getString("mangaIntro"), "mangaSections", secs, "mangaType", 0);
        });
        s.on(API, "v2/manga/getBatchDetail", c -> {
            JSONArray ms = new JSONArray(), bs = new JSONArray(), ss = new JSONArray();
            for (Integer id : c.ints("mangaIds")) if (c.st.manga(id) != null) ms.add(Views.mangaItem(c, c.st.manga(id)));
            for (Integer id : c.ints("bookIds")) if (c.st.book(id) != null) bs.add(Views.bookItem(c, c.st.book(id)));
            for (Integer id : c.ints("somanIds")) if (c.st.manga(id) != null) ss.add(Views.mangaItem(c, c.st.manga(id)));
            return o("mangas", ms, "books", bs, "somans", ss);
        });
        StubServer.Handler category = c -> {
            // GetCategoryBean: the channel groups (themes, areas) and the channels a reader starts with ("my channels": all
            // titles and the first four themes), which the app keeps and reorders on its side once edited
            JSONArray themes = new JSONArray(), areas = new JSONArray(), mine = new JSONArray();
            mine.add(o("subCategoryId", 0, "subCategoryName", "All", "subCategoryType", 0));
            for (int i = 0; i < Seed.THEMES.length; i++) {
                themes.add(o("subCategoryId", i + 1, "subCategoryName", Seed.THEMES[i], "subCategoryType", 1));
                if (i < 4) mine.add(themes.get(i));
            }
            for (int i = 0; i < Seed.AREAS.length; i++) areas.add(o("subCategoryId", i + 1, "subCategoryName", Seed.AREAS[i], "subCategoryType", 2));
            JSONArray cats = new JSONArray();
            cats.add(o("categoryName", "Themes", "subCategorys", themes));
            cats.add(o("categoryName", "Areas", "subCategorys", areas));
            return o("version", "2", "categorys", cats, "myCategorys", mine);
        };
        s.on(API, new String[]{"v1/manga/getCategory", "v1/manga/getSubcategory", "v2/manga/getCategory"}, category);
        s.on(API, "v1/manga/getWatcher", c -> o("watchers", manga(c).getIntValue("mangaReads")));
        s.on(API, "v1/manga/getMangaH5Config", c -> o("mangaId", manga(c).getIntValue("mangaId"), "h5Url", ""));
        s.on(API, "v2/manga/getBookList", c -> o("books", Views.arr(Views.page(bookLists(c), c.start(), c.limit()))));
        s.on(API, "v2/manga/getBookListDetail", c -> {
            int t = c.i("booklistId", 1);
            List<JSONObject> in = Views.mangas(c.st, m -> m.getJSONArray("themeIds").contains(t), Views.HOT);
            return o("content", "Hand-picked " + Seed.THEMES[Math.max(0, Math.min(Seed.THEMES.length - 1, t - 1))] + " titles",
                    "imageUrl", c.img("icon/theme" + t + ".png"), "mangas", Views.mangaItems(c, Views.page(in, c.start(), c.limit())));
        });

        // --- search ---
        s.on(API, "v1/search/getHotKey", c -> {
            JSONArray words = hotWords(c, 10);
            JSONArray items = new JSONArray();
            for (Object w : words) items.add(o("keyword", w, "name", w));
            return o("version", String.valueOf(words.hashCode()), "hotKeys", words, "items", items);
        });
        s.on(API, "v1/search/getSearchManga", c -> {
            countQuery(c, c.str("keywords"));
            List<JSONObject> all = filter(c);
            return o("total", all.size(), "result", Views.mangaItems(c, Views.page(all, c.start(), c.limit())),
                    "mangas", Views.mangaItems(c, Views.page(all, c.start(), c.limit())));
        });
        s.on(API, "v1/search/getKeywordMatch", c -> {
            JSONArray a = new JSONArray();
            JSONArray names = new JSONArray();
            for (JSONObject m : Views.page(search(c, c.str("keywords")), 0, 10)) {
                a.add(o("mangaId", m.getIntValue("mangaId"), "mangaName", m.getString("mangaName"), "mangaAuthor", m.getString("mangaAuthor")));
                names.add(m.getString("mangaName"));
            }
            return o("result", a, "mangas", a, "items", names);
        });
        s.on(API, "v1/search/getSearchMangaFilters", c -> filters());
        s.on(API, "v1/search/getSearchMangaUrl", c -> o("mangaSearchUrl", ""));

        // --- rating, barrage ---
        s.on(API, "v1/manga/mangaGrade", c -> {
            JSONObject m = manga(c);
            JSONObject u = c.member();
            // the app sends points, twice the stars tapped (2..10)
            int g = Math.max(1, Math.min(5, (c.i("mangaGrade", 10) + 1) / 2));
            JSONObject grades = Views.sub(u, "grades");
            String key = String.valueOf(m.getIntValue("mangaId"));
            if (grades.containsKey(key)) {
                m.put("gradeSum", m.getIntValue("gradeSum") - grades.getIntValue(key));
            } else {
                m.put("gradeCount", m.getIntValue("gradeCount") + 1);
            }
            m.put("gradeSum", m.getIntValue("gradeSum") + g);
            grades.put(key, g);
            c.st.changed();
            return o("status", 1, "mangaGrade", Views.grade(m), "msg", "thanks for rating");
        });
        s.on(API, "v1/manga/evaluate", c -> {
            JSONObject m = manga(c);
            JSONObject u = c.member();
            Views.sub(u, "evaluations").put(String.valueOf(m.getIntValue("mangaId")), o("mangaStyle", c.i("mangaStyle", 0),
                    "mangaDrama", c.i("mangaDrama", 0), "mangaWhoset", c.i("mangaWhoset", 0), "mangaConnotation", c.i("mangaConnotation", 0)));
            c.st.changed();
            return Views.ok();
        });
        s.on(API, "v1/manga/getBarrage", c -> {
            JSONArray out = new JSONArray();
            for (Object o : c.st.list("barrages")) {
                JSONObject b = (JSONObject) o;
                if (b.getIntValue("mangaId") == c.i("mangaId", -1) && b.getIntValue("sectionId") == c.i("sectionId", -1)) out.add(b);
            }
            return o("barrages", out);
        });
        s.on(API, "v1/manga/sendBarrage", c -> {
            JSONObject u = c.member();
            JSONObject b = o("id", c.st.next("barrage", 1), "userId", u.getIntValue("userId"), "mangaId", c.i("mangaId", 0),
                    "sectionId", c.i("sectionId", 0), "page", c.i("page", 0), "content", c.str("content"), "color", c.str("color"),
                    "fontSize", c.i("fontSize", 0), "location", c.i("location", 0), "createTime", Views.now());
            c.st.list("barrages").add(b);
            c.st.changed();
            return b;
        });
    }
}
