/*
 * Stand-in for the vendor's backend (replacement server, test side): novels ("book" paths).
 * Home per channel (1 boy, 2 girl), detail, chapter list, chapter text, the paywall (chapter
 * status 0/1 free or owned, 2 pay dialog, 4 charged by auto-pay), purchases, auto-pay, categories,
 * ranks, search, hot words, free and finished zones, reading preferences, shelf top flag.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class BookApi {
    private static final String API = "api";
    static final Comparator<JSONObject> HOT = Comparator.comparingInt((JSONObject b) -> b.getIntValue("bookHot")).reversed();

    private BookApi() {}

    static JSONObject book(Call c) {
        JSONObject b = c.st.book(c.i("bookId", -1));
        if (b == null) throw ApiError.notFound("book");
        return b;
    }

    static JSONObject section(JSONObject b, long id) {
        for (Object o : b.getJSONArray("sections")) if (((JSONObject) o).getLongValue("sectionId") == id) return (JSONObject) o;
        return null;
    }

    static boolean owns(JSONObject u, JSONObject b, JSONObject s) {
        return s.getIntValue("isPay") == 0 || MangaApi.paidList(u, "book", b.getIntValue("bookId")).contains(s.getIntValue("sectionId"));
    }

    static int price(JSONObject u, JSONObject b) {
        int p = b.getIntValue("price");
        return u != null && Views.vip(u).getIntValue("isVip") == 1 ? p * 8 / 10 : p;
    }

    static List<JSONObject> books(Call c, java.util.function.Predicate<JSONObject> f, Comparator<JSONObject> order) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : Views.objs(c.st.books())) if (f == null || f.test(b)) out.add(b);
        out.sort(order == null ? HOT : order);
        return out;
    }

    static List<Integer> unpaid(JSONObject u, JSONObject b, long from, int max) {
        List<Integer> out = new ArrayList<>();
        boolean started = from <= 0;
        for (Object o : b.getJSONArray("sections")) {
            JSONObject s = (JSONObject) o;
            if (s.getLongValue("sectionId") == from) started = true;
            if (started && !owns(u, b, s)) out.add(s.getIntValue("sectionId"));
            if (out.size() >= max) break;
        }
        return out;
    }

    static JSONObject words(Call c, JSONObject u, JSONObject b) {
        JSONArray words = new JSONArray();
        for (Object o : b.getJSONArray("sections")) {
            JSONObject s = (JSONObject) o;
            boolean pay = s.getIntValue("isPay") == 1;
            words.add(o("sectionId", s.getLongValue("sectionId"), "sectionName", s.getString("sectionName"), "sectionTitle", "",
                    "titleName", "", "sectionSort", s.getIntValue("sectionSort"), "sectionType", 0,
                    "authority", pay ? 1 : 0, "isMustPay", pay ? 1 : 0, "beFreeSince", "", "hasUnlockDate", 0, "sectionUrl", "",
                    "volumeName", "", "volumeSort", 0, "words", s.getIntValue("words"), "releaseTime", s.getString("releaseTime"),
                    "isPayed", owns(u, b, s) ? 1 : 0));
        }
        return o("bookWords", words, "payedList", MangaApi.paidMap(u, "book", b.getIntValue("bookId")),
                "bookDetailVersion", b.getString("bookNewestTime"));
    }

    static JSONObject purchase(Call c, List<Integer> ids) {
        JSONObject b = book(c);
        JSONObject u = c.member();
        List<Integer> todo = new ArrayList<>();
        for (Integer id : ids) {
            JSONObject s = section(b, id);
            if (s == null) return o("status", 2, "message", "no such chapter");
            if (!owns(u, b, s) && !todo.contains(id)) todo.add(id);
        }
        if (todo.isEmpty()) return o("status", 1, "payOrderNo", "", "payReadingCoupons", 0);
        int total = price(u, b) * todo.size();
        String order = MangaApi.charge(c.st, u, total, b.getString("bookName") + " x" + todo.size());
        if (order == null) return o("status", 0, "payOrderNo", "", "payReadingCoupons", 0, "message", "not enough coins");
        MangaApi.paidList(u, "book", b.getIntValue("bookId")).addAll(todo);
        c.st.changed();
        return o("status", 1, "payOrderNo", order, "payReadingCoupons", 0, "mangaCoin", total, "chapterIds", todo);
    }

    static JSONArray categories(Call c, int channel) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < Seed.BOOK_CATEGORIES.length; i++) {
            final int id = i + 1;
            List<JSONObject> in = books(c, b -> b.getIntValue("categoryId") == id && (channel <= 0 || b.getIntValue("channel") == channel), null);
            a.add(o("categoryId", id, "categoryName", Seed.BOOK_CATEGORIES[i], "categoryPicUrl", in.isEmpty() ? c.img("icon/bookcat" + id + ".png")
                    : c.img("cover/b/" + in.get(0).getIntValue("bookId") + ".png"), "wordCount", String.valueOf(in.size()),
                    "id", id, "name", Seed.BOOK_CATEGORIES[i], "selected", false));
        }
        return a;
    }

    /** the category-book screen's filter rows: groups of {categoryType, subCategoryId, subCategoryName} (1 channel, 2 category, 4 status, 6 order) */
    static JSONArray filters(Call c, int channel) {
        JSONArray rows = new JSONArray();
        rows.add(o("subCategorys", new JSONArray(java.util.List.of(sub(1, 1, "Boys", channel != 2), sub(1, 2, "Girls", channel == 2)))));
        JSONArray cats = new JSONArray();
        cats.add(sub(2, 0, "All", c.i("categoryId", 0) <= 0));
        for (int i = 0; i < Seed.BOOK_CATEGORIES.length; i++) cats.add(sub(2, i + 1, Seed.BOOK_CATEGORIES[i], c.i("categoryId", 0) == i + 1));
        rows.add(o("subCategorys", cats));
        rows.add(o("subCategorys", new JSONArray(java.util.List.of(sub(4, 0, "All", c.i("status", 0) == 0), sub(4, 1, "Ongoing", c.i("status", 0) == 1),
                sub(4, 2, "Finished", c.i("status", 0) == 2)))));
        rows.add(o("subCategorys", new JSONArray(java.util.List.of(sub(6, 0, "Hot", c.i("sort", 0) == 0), sub(6, 1, "Newest", c.i("sort", 0) == 1)))));
        return rows;
    }

    static JSONObject sub(int type, int id, String name, boolean selected) {
        return o("categoryType", type, "subCategoryId", id, "subCategoryName", name, "selected", selected);
    }

    static JSONObject bookSection(Call c, String title, List<JSONObject> bs, int showType, int moreType) {
        return o("title", title, "icon", "", "showMore", 1, "moreTitle", "More", "moreType", moreType, "showType", showType,
                "freeTime", "", "items", Views.bookItems(c, Views.page(bs, 0, 6)));
    }

    static void register(StubServer s) {
        s.on(API, "v3/book/getHome", c -> {
            int channel = c.i("type", 1);
            List<JSONObject> mine = books(c, b -> b.getIntValue("channel") == channel, null);
            JSONArray banners = new JSONArray();
            for (JSONObject b : Views.page(mine, 0, 3)) {
                banners.add(o("id", b.getIntValue("bookId"), "imgUrl", c.img("wide/b/" + b.getIntValue("bookId") + ".png"), "showDurationMillisecond", 3000,
                        "title", b.getString("bookName"), "icon", c.img("wide/b/" + b.getIntValue("bookId") + ".png"),
                        "imageUrl", c.img("wide/b/" + b.getIntValue("bookId") + ".png"), "routeUrl", "", "routeParams",
                        "{\"bookId\":" + b.getIntValue("bookId") + "}", "skipType", "2", "browserUrl", "", "bookId", b.getIntValue("bookId")));
            }
            JSONArray menus = new JSONArray();
            String[] names = {"Categories", "Ranking", "Free", "Finished"}; // the order of the channel's four menu buttons
            for (int i = 0; i < names.length; i++) {
                menus.add(o("title", names[i], "icon", c.img("icon/menu" + i + ".png"), "routeUrl", "", "routeParams", "",
                        "skipType", String.valueOf(i + 3), "browserUrl", "")); // TxtSkipUtil's types: 3 categories, 4 ranking, 5 limited free, 6 finished
            }
            JSONArray sections = new JSONArray();
            sections.add(o("id", 1, "type", 1, "bookSection", bookSection(c, "Hot now", mine, 2, 1)));
            JSONArray rankItems = new JSONArray();
            rankItems.add(o("rankName", "Hot", "rankBooks", Views.bookItems(c, Views.page(mine, 0, 5))));
            rankItems.add(o("rankName", "Finished", "rankBooks", Views.bookItems(c, Views.page(
                    books(c, b -> b.getIntValue("channel") == channel && b.getIntValue("bookIsOver") == 1, null), 0, 5))));
            sections.add(o("id", 2, "type", 3, "rankSection", o("items", rankItems, "moreTitle", "More", "showMore", 1)));
            JSONArray rec = Views.bookItems(c, Views.page(books(c, b -> b.getIntValue("channel") == channel,
                    Comparator.comparing((JSONObject b) -> b.getString("bookNewestTime")).reversed()), 0, 6));
            for (Object r : rec) ((JSONObject) r).put("recommendStr", "Updated " + ((JSONObject) r).getString("bookNewestTime").substring(0, 10));
            sections.add(o("id", 3, "type", 4, "recommendSection", o("items", rec)));
            return o("banners", banners, "menus", menus, "sections", sections);
        });
        s.on(API, "v2/book/getHome", c -> {
            List<JSONObject> all = books(c, null, null);
            JSONArray banners = new JSONArray();
            for (JSONObject b : Views.page(all, 0, 4)) {
                banners.add(o("id", b.getIntValue("bookId"), "imageUrl", c.img("wide/b/" + b.getIntValue("bookId") + ".png"),
                        "title", b.getString("bookName"), "skipType", 2, "skipId", String.valueOf(b.getIntValue("bookId")),
                        "skipTitle", b.getString("bookName"), "skipUrl", "", "routeUrl", "", "routeParams", "", "showDuration", 3000));
            }
            JSONArray sections = new JSONArray();
            sections.add(o("id", 1, "type", 5, "bookSection", bookSection(c, "Hot novels", all, 1, 1)));
            sections.add(o("id", 2, "type", 5, "bookSection", bookSection(c, "Finished novels",
                    books(c, b -> b.getIntValue("bookIsOver") == 1, null), 2, 2)));
            return o("banners", banners, "menus", new JSONArray(), "notices", new JSONArray(), "layoutType", 0, "sections", sections);
        });
        s.on(API, "v2/book/getDetail", c -> {
            JSONObject b = book(c);
            JSONObject u = c.meOpt();
            JSONObject d = Views.bookItem(c, b);
            d.putAll(words(c, u, b));
            JSONObject h = u == null ? null : Views.sub(Views.sub(u, "history"), "book").getJSONObject(String.valueOf(b.getIntValue("bookId")));
            int collects = 0;
            for (String k : c.st.users().keySet()) {
                if (Views.sub(Views.sub(c.st.users().getJSONObject(k), "collect"), "book").containsKey(String.valueOf(b.getIntValue("bookId")))) collects++;
            }
            d.putAll(o("authority", b.getIntValue("isMustPay"), "isMustPay", b.getIntValue("isMustPay"), "bookCollects", collects,
                    "bookFightingCapacity", "", "isShowFighting", 0, "bookIsNewest", 1, "bookLabel", new JSONArray(),
                    "bookRoles", new JSONArray(), "isDownloadSelectAll", 1, "isShowRelateClub", 0, "relateClubId", "",
                    "promotionList", new JSONObject(), "video", null, "readSectionId", h == null ? "" : String.valueOf(h.getLongValue("sectionId")),
                    "readSectionPage", h == null ? 0 : h.getIntValue("sectionPage"), "readSectionApppage", h == null ? 0 : h.getIntValue("sectionApppage")));
            return d;
        });
        s.on(API, "v2/book/getSections", c -> words(c, c.meOpt(), book(c)));
        s.on(API, "v2/book/getRead", c -> {
            JSONObject b = book(c);
            JSONObject sec = section(b, c.l("bookSectionId", -1));
            if (sec == null) throw ApiError.notFound("chapter");
            JSONObject u = c.meOpt();
            JSONArray secs = b.getJSONArray("sections");
            int idx = secs.indexOf(sec);
            JSONObject next = idx + 1 < secs.size() ? secs.getJSONObject(idx + 1) : null;
            JSONObject prev = idx > 0 ? secs.getJSONObject(idx - 1) : null;
            boolean open = owns(u, b, sec);
            b.put("bookReads", b.getIntValue("bookReads") + 1);
            c.st.changed();
            return o("bookId", b.getIntValue("bookId"), "bookName", b.getString("bookName"), "bookSectionId", sec.getLongValue("sectionId"),
                    "bookSectionName", sec.getString("sectionName"), "bookSectionContent", open ? sec.getString("text") : "",
                    "nextId", next == null ? -2 : next.getLongValue("sectionId"), "previousId", prev == null ? -1 : prev.getLongValue("sectionId"),
                    "nextIsPay", next == null ? 0 : next.getIntValue("isPay"), "hasPayed", open ? 1 : 0, "authority", sec.getIntValue("isPay"),
                    "isMustPay", sec.getIntValue("isPay"), "bookHideReason", "", "pageInfoBeans", null, "version", b.getString("bookNewestTime"));
        });
        s.on(API, "v2/book/getChapterStatus", c -> {
            JSONObject b = book(c);
            JSONObject sec = section(b, c.l("chapterId", -1));
            if (sec == null) throw ApiError.notFound("chapter");
            JSONObject u = c.me();
            int price = price(u, b);
            boolean auto = Views.sub(u, "bookAutoPay").getIntValue(String.valueOf(b.getIntValue("bookId"))) == 1;
            JSONObject r = o("mangaCoin", price, "originalMangaCoin", b.getIntValue("price"), "remainingMangaCoin", u.getIntValue("mangaCoin"),
                    "remainingGiftCoin", u.getIntValue("giftCoin"), "isAutoPay", auto ? 1 : 0, "defaultAutoPay", 0,
                    "isUserSet", Views.sub(u, "bookAutoPay").containsKey(String.valueOf(b.getIntValue("bookId"))) ? 1 : 0,
                    "chargeStrategy", "Each chapter costs " + b.getIntValue("price") + " coins", "bookPayType", 1, "isShowBatch", 1,
                    "batchDiscount", "", "beFreeSince", "", "hasUnlockDate", 0, "promotionDescription", "", "promotionEndTime", "",
                    "showPromotionTimeType", 0);
            if (owns(u, b, sec)) {
                r.put("status", sec.getIntValue("isPay") == 0 ? 0 : 1);
            } else if (u.getIntValue("userType") == 1 && auto && c.i("autoPayIfAllowed", 0) == 1 && MangaApi.balance(u) >= price) {
                MangaApi.charge(c.st, u, price, b.getString("bookName") + " " + sec.getString("sectionName"));
                MangaApi.paidList(u, "book", b.getIntValue("bookId")).add(sec.getIntValue("sectionId"));
                r.put("status", 4);
                r.put("remainingMangaCoin", u.getIntValue("mangaCoin"));
                r.put("remainingGiftCoin", u.getIntValue("giftCoin"));
            } else {
                r.put("status", 2);
            }
            return r;
        });
        s.on(API, "v2/book/getWholeChapterStatus", c -> {
            JSONObject b = book(c);
            JSONObject u = c.me();
            List<Integer> ids = unpaid(u, b, -1, Integer.MAX_VALUE);
            int cost = price(u, b) * ids.size();
            return o("chapterIds", ids, "mangaCoin", cost, "originalMangaCoin", b.getIntValue("price") * ids.size(),
                    "isLackOfBalance", MangaApi.balance(u) < cost ? 1 : 0, "remainingMangaCoin", u.getIntValue("mangaCoin"),
                    "remainingGiftCoin", u.getIntValue("giftCoin"), "chargeStrategy", "Each chapter costs " + b.getIntValue("price") + " coins");
        });
        StubServer.Handler moreCost = c -> {
            JSONObject b = book(c);
            JSONObject u = c.me();
            JSONArray costs = new JSONArray();
            List<Integer> given = c.ints("chapterIds");
            if (!given.isEmpty()) {
                List<Integer> ids = new ArrayList<>();
                for (Integer id : given) if (section(b, id) != null && !owns(u, b, section(b, id))) ids.add(id);
                int cost = price(u, b) * ids.size();
                costs.add(o("chapterCount", ids.size(), "chapters", ids, "mangaCoin", cost, "isLackOfBalance", MangaApi.balance(u) < cost ? 1 : 0));
            } else {
                for (int n : new int[]{1, 10, 50}) {
                    List<Integer> ids = unpaid(u, b, c.l("chapterId", -1), n);
                    if (ids.isEmpty()) continue;
                    int cost = price(u, b) * ids.size();
                    costs.add(o("chapterCount", ids.size(), "chapters", ids, "mangaCoin", cost, "originalMangaCoin",
                            b.getIntValue("price") * ids.size(), "isLackOfBalance", MangaApi.balance(u) < cost ? 1 : 0));
                }
            }
            return o("chapterCost", costs, "userAccountInfo", MangaApi.account(u), "chargeStrategy",
                    "Each chapter costs " + b.getIntValue("price") + " coins");
        };
        s.on(API, new String[]{"v2/book/getMoreChapterNeedCost", "v2/book/getMoreDownChapterNeedCost"}, moreCost);
        s.on(API, "v2/book/purchaseChapter", c -> purchase(c, c.ints("chapterIds")));
        s.on(API, "v2/book/purchaseWholeChapter", c -> purchase(c, unpaid(c.member(), book(c), -1, Integer.MAX_VALUE)));
        s.on(API, "v3/book/getBookAutoPay", c -> o("isAutoPay",
                Views.sub(c.member(), "bookAutoPay").getIntValue(String.valueOf(book(c).getIntValue("bookId")))));
        s.on(API, "v2/user/getBookAutoPayStatus", c -> MangaApi.autoPayInfo(c.member(), "bookAutoPay", book(c).getIntValue("bookId")));
        s.on(API, "v2/user/modifyBookAutoPayed", c -> {
            JSONObject u = c.member();
            int id = book(c).getIntValue("bookId");
            Views.sub(u, "bookAutoPay").put(String.valueOf(id), c.i("status", 0));
            c.st.changed();
            JSONObject r = MangaApi.autoPayInfo(u, "bookAutoPay", id);
            r.put("chapterCost", new JSONArray());
            return r;
        });
        s.on(API, "v2/user/getPayedBook", c -> {
            JSONObject u = c.member();
            List<JSONObject> bs = new ArrayList<>();
            for (String id : Views.sub(Views.sub(u, "paid"), "book").keySet()) {
                JSONObject b = c.st.book(Integer.parseInt(id));
                if (b != null && !MangaApi.paidList(u, "book", b.getIntValue("bookId")).isEmpty()) bs.add(b);
            }
            return o("books", Views.bookItems(c, Views.page(bs, c.start(), c.limit())), "limit", c.limit(), "version", String.valueOf(bs.size()));
        });

        // --- categories, ranks, lists ---
        s.on(API, "v3/book/getCategory", c -> o("categoryVersion", "1", "categorys", categories(c, c.i("channel", 0)),
                "wordCount", String.valueOf(c.st.books().size())));
        s.on(API, "v2/book/getCategory", c -> o("version", "1", "categorys", categories(c, 0), "myCategorys", new JSONArray()));
        StubServer.Handler categoryBooks = c -> {
            int cat = c.i("categoryId", c.i("subCategoryId", 0)), channel = c.i("channel", c.i("channelType", 0)), status = c.i("status", 0);
            List<JSONObject> bs = books(c, b -> (cat <= 0 || b.getIntValue("categoryId") == cat) && (channel <= 0 || b.getIntValue("channel") == channel)
                    && (status <= 0 || b.getIntValue("bookIsOver") == status - 1), c.i("sort", 0) == 1
                    ? Comparator.comparing((JSONObject b) -> b.getString("bookNewestTime")).reversed() : HOT);
            return o("books", Views.bookItems(c, Views.page(bs, c.start(), c.limit())), "categoryVersion", "1",
                    "categorys", filters(c, channel), "limit", c.limit(), "headImage", "");
        };
        s.on(API, new String[]{"v3/book/getCategoryBook", "v2/book/getCategoryBooks", "v3/book/getRank"}, categoryBooks);
        StubServer.Handler sectionBooks = c -> {
            int sec = c.i("sectionId", 1);
            List<JSONObject> bs = sec == 2 ? books(c, b -> b.getIntValue("bookIsOver") == 1, null)
                    : sec == 3 ? books(c, b -> b.getIntValue("isMustPay") == 0, null) : books(c, null, null);
            return o("books", Views.bookItems(c, Views.page(bs, c.start(), c.limit())), "limit", c.limit(), "headImage", "",
                    "mangas", new JSONArray());
        };
        s.on(API, new String[]{"v2/book/getSectionBookList", "v3/book/getSectionBookList", "v2/book/getRank"}, sectionBooks);
        StubServer.Handler search = c -> {
            // the app form-encodes the query, a space as "+" (which the server keeps as "+" for Base64 values)
            String k = c.str("keywords", "").replace('+', ' ').trim().toLowerCase();
            MangaApi.countQuery(c, k);
            List<JSONObject> bs = books(c, b -> k.isEmpty() || b.getString("bookName").toLowerCase().contains(k)
                    || b.getString("bookAuthor").toLowerCase().contains(k), null);
            return o("result", Views.bookItems(c, Views.page(bs, c.start(), c.limit())), "total", bs.size());
        };
        s.on(API, new String[]{"v2/book/getSearchBook", "v3/book/getSearchBook"}, search);
        s.on(API, new String[]{"v3/book/getHotKey", "v2/book/getHotKey"}, c -> {
            JSONArray keys = new JSONArray();
            List<JSONObject> hot = books(c, null, null);
            boolean v2 = c.path.startsWith("v2/"); // v2 (the novel search, HotKeyBean): the names as strings; v3 (TxtGetHotKeyBean): objects
            for (int i = 0; i < Math.min(8, hot.size()); i++) keys.add(v2 ? hot.get(i).getString("bookName") : o("hotKey", hot.get(i).getString("bookName"), "isHighLight", i < 3));
            return o(v2 ? "hotkeys" : "hotKeys", keys, "version", "1");
        });
        s.on(API, "v3/book/getTodayRecommendBooks", c -> {
            List<JSONObject> bs = books(c, b -> c.i("type", 0) <= 0 || b.getIntValue("channel") == c.i("type", 0), null);
            int day = java.time.LocalDate.now().getDayOfYear();
            List<JSONObject> pick = new ArrayList<>();
            for (int i = 0; i < Math.min(4, bs.size()); i++) pick.add(bs.get((day + i * 5) % bs.size()));
            return o("books", Views.bookItems(c, pick));
        });
        s.on(API, "v3/book/getFreeBooks", c -> o("freeItems", new JSONArray(java.util.List.of(o("freeStartTime", Views.now(),
                "freeEndTime", java.time.LocalDateTime.now().plusDays(7).format(Seed.TIME), "books", Views.bookItems(c, books(c, b -> b.getIntValue("isMustPay") == 0, null)))))));
        s.on(API, "v3/book/getOver", c -> {
            JSONArray zones = new JSONArray();
            for (JSONObject cat : Views.objs(categories(c, c.i("type", 0)))) {
                List<JSONObject> in = books(c, b -> b.getIntValue("bookIsOver") == 1 && b.getIntValue("categoryId") == cat.getIntValue("categoryId"), null);
                if (!in.isEmpty()) zones.add(o("zoneCategoryId", cat.getIntValue("categoryId"), "zoneName", cat.getString("categoryName"),
                        "books", Views.bookItems(c, in)));
            }
            return o("overZones", zones);
        });
        StubServer.Handler like = c -> {
            JSONObject u = c.me();
            JSONObject pref = Views.sub(u, "bookPreference");
            if (c.path.endsWith("setLike")) {
                pref.put(String.valueOf(c.i("channelType", 1)), c.arr("categoryIds"));
                c.st.changed();
            }
            JSONArray items = new JSONArray();
            for (int ch = 1; ch <= 2; ch++) {
                JSONArray mine = pref.getJSONArray(String.valueOf(ch));
                JSONArray cats = new JSONArray(), my = new JSONArray();
                for (JSONObject cat : Views.objs(categories(c, ch))) {
                    boolean sel = mine != null && (mine.contains(cat.getIntValue("categoryId")) || mine.contains(String.valueOf(cat.getIntValue("categoryId"))));
                    JSONObject x = o("categoryId", String.valueOf(cat.getIntValue("categoryId")), "categoryName", cat.getString("categoryName"), "selected", sel);
                    cats.add(x);
                    if (sel) my.add(x);
                }
                items.add(o("channelType", ch, "channelName", ch == 1 ? "Boys" : "Girls", "channelPicUrl", c.img("icon/channel" + ch + ".png"),
                        "categorys", cats, "myCategorys", my));
            }
            JSONObject r = o("items", items);
            if (c.path.endsWith("setLike")) r.put("freeItems", new JSONArray());
            return r;
        };
        s.on(API, new String[]{"v3/book/getLike", "v3/book/setLike"}, like);
        s.on(API, "v3/book/setTopBook", c -> {
            JSONObject u = c.me();
            int id = book(c).getIntValue("bookId");
            JSONObject e = Views.sub(Views.sub(u, "collect"), "book").getJSONObject(String.valueOf(id));
            if (e == null) throw new ApiError(30010, "book.notCollected", "the book is not on the shelf");
            e.put("isTop", c.i("setType", 1) == 1 ? 1 : 0);
            e.put("sortTimestamp", System.currentTimeMillis());
            u.put("collectVersion", u.getIntValue("collectVersion") + 1);
            e.put("savedVersion", u.getIntValue("collectVersion")); // the shelf's sync sends the pin as a change
            c.st.changed();
            return o("isSuccess", 1, "isTop", e.getIntValue("isTop"));
        });
        s.on(API, "v3/book/getAttention", c -> {
            List<JSONObject> bs = books(c, null, null);
            JSONObject b = bs.get(java.time.LocalDate.now().getDayOfYear() % bs.size());
            return o("todayRecommend", Views.bookItem(c, b), "recommendStr", "Today's pick", "bookName", b.getString("bookName"),
                    "bookPicimageUrl", c.img("cover/b/" + b.getIntValue("bookId") + ".png"), "bookId", b.getIntValue("bookId"));
        });
        s.on(API, "v3/book/recommend", c -> {
            JSONObject b = book(c);
            return o("authorBooks", Views.bookItems(c, books(c, x -> x != b && x.getString("bookAuthor").equals(b.getString("bookAuthor")), null)),
                    "recommendBooks", Views.bookItems(c, Views.page(books(c, x -> x != b && x.getIntValue("categoryId") == b.getIntValue("categoryId"), null), 0, 6)),
                    "likeBooks", Views.bookItems(c, Views.page(books(c, x -> x != b && x.getIntValue("channel") == b.getIntValue("channel"), null), 0, 6)));
        });
    }
}
