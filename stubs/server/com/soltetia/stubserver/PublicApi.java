/*
 * Stand-in for the vendor's backend (replacement server, test side): start-up and configuration
 * (global config, base URLs pointing back at this origin, start-up message, red dots, upgrade: none),
 * the home page (tabs, banners, modules built from the catalog and the user's read history), the
 * welfare centre, image upload, and the ad calls, which answer "no ad" (so the app's own no-ad path
 * runs) unless the operator places ads on a screen (server.adViews): splash, hot-start, house ads.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class PublicApi {
    private static final String API = "api";
    static final String[] TABS = {"Recommended", "Updates", "Free", "Finished"};

    private PublicApi() {}

    static JSONArray banners(Call c, List<JSONObject> ms) {
        JSONArray a = new JSONArray();
        for (JSONObject m : ms) {
            int id = m.getIntValue("mangaId");
            a.add(o("id", id, "bannerId", id, "imageUrl", c.img("wide/m/" + id + ".png"), "title", m.getString("mangaName"),
                    "mangaId", id, "activityId", 0, "skipType", 1, "skipId", String.valueOf(id), "skipTitle", m.getString("mangaName"),
                    "skipUrl", "", "routeUrl", "", "routeParams", "{\"mangaId\":" + id + "}", "showDuration", 3000));
        }
        return a;
    }

    static JSONObject mangaSection(Call c, int id, String title, int showType, List<JSONObject> ms) {
        return mangaSection(c, id, title, showType, 0, ms);
    }

    /** mangaType: the list its "more" opens, 0 a column of section id, 4 the limited-time-free list of section id */
    static JSONObject mangaSection(Call c, int id, String title, int showType, int mangaType, List<JSONObject> ms) {
        return o("id", id, "type", 1, "mangaSection", o("id", id, "title", title, "icon", c.img("icon/section" + id + ".png"),
                "showMore", 1, "moreTitle", "More", "showType", showType, "showFastRead", 1, "mangaType", mangaType,
                "items", Views.mangaItems(c, ms)));
    }

    static JSONObject home(Call c) {
        int type = c.i("type", 0);
        JSONObject u = c.meOpt();
        List<JSONObject> pool = type == 2 ? MangaApi.sectionList(c, 4) : type == 3 ? MangaApi.sectionList(c, 3) : Views.mangas(c.st, null, Views.HOT);
        JSONArray sections = new JSONArray();
        if (u != null) {
            List<JSONObject> hs = new ArrayList<>();
            for (Object e : Views.sub(Views.sub(u, "history"), "manga").values()) hs.add((JSONObject) e);
            hs.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("lastUpdateTimestamp")).reversed());
            JSONArray items = new JSONArray();
            for (JSONObject h : Views.page(hs, 0, 6)) {
                JSONObject m = c.st.manga(h.getIntValue("mangaId"));
                if (m == null) continue;
                JSONObject it = Views.mangaItem(c, m);
                JSONObject sec = MangaApi.section(m, h.getIntValue("sectionId"));
                it.putAll(o("sectionId", h.getIntValue("sectionId"), "sectionPage", h.getIntValue("sectionPage"),
                        "sectionApppage", h.getIntValue("sectionApppage"), "sectionName", sec == null ? "" : sec.getString("sectionName"),
                        "sectionTitle", sec == null ? "" : sec.getString("sectionTitle")));
                items.add(it);
            }
            if (!items.isEmpty()) {
                sections.add(o("id", 11, "type", 11, "myMangaSection", o("title", "Continue reading", "icon", "", "showMore", 1,
                        "moreTitle", "More", "items", items, "showFastRead", 1)));
            }
        }
        // the Free tab's sections are the limited-time-free list (section 4 of getSectionMangaList)
        boolean free = type == 2;
        sections.add(mangaSection(c, free ? 4 : 1, free ? "Free now" : "Hot now", 1, free ? 4 : 0, Views.page(pool, 0, 6)));
        List<JSONObject> newest = new ArrayList<>(pool);
        newest.sort(Views.NEWEST);
        sections.add(mangaSection(c, free ? 4 : 2, "Just updated", 2, free ? 4 : 0, Views.page(newest, 0, 6)));
        if (type == 0) {
            JSONArray ranks = new JSONArray();
            String[] names = {"Hot", "Most read", "Most collected"};
            List<Comparator<JSONObject>> orders = List.of(Views.HOT,
                    Comparator.comparingInt((JSONObject m) -> m.getIntValue("mangaReads")).reversed(),
                    Comparator.comparingInt((JSONObject m) -> m.getIntValue("collects")).reversed());
            for (int i = 0; i < names.length; i++) {
                JSONArray items = new JSONArray();
                for (JSONObject m : Views.page(Views.mangas(c.st, null, orders.get(i)), 0, 3)) {
                    JSONObject it = Views.mangaItem(c, m);
                    items.add(o("mangaId", it.get("mangaId"), "mangaName", it.get("mangaName"), "mangaCoverimageUrl", it.get("mangaCoverimageUrl"),
                            "mangaPicimageUrl", it.get("mangaPicimageUrl"), "mangaIntro", it.get("mangaIntro"), "mangaNewestContent",
                            it.get("mangaNewestContent"), "mangaIsOver", it.get("mangaIsOver"), "mangaHot", it.get("mangaHot")));
                }
                ranks.add(o("id", i + 1, "icon", c.img("icon/rank" + i + ".png"), "title", names[i], "showMore", 1, "moreTitle", "More",
                        "rankType", i, "rankCategoryId", 0, "items", items));
            }
            sections.add(o("id", 12, "type", 12, "rankSections", ranks));
            sections.add(o("id", 20, "type", 4, "booklistSection", o("title", "Featured book lists", "icon", c.img("icon/section20.png"),
                    "showMore", 1, "moreTitle", "More", "items", Views.arr(Views.page(MangaApi.bookLists(c), 0, 4)))));
            for (int t = 1; t <= 3; t++) {
                final int theme = t;
                sections.add(mangaSection(c, 10 + t, Seed.THEMES[t - 1], 3,
                        Views.page(Views.mangas(c.st, m -> m.getJSONArray("themeIds").contains(theme), Views.HOT), 0, 6)));
            }
        }
        JSONArray menus = new JSONArray();
        String[] mn = {"Ranking", "Categories", "Updates", "Finished", "Novels", "Short videos"};
        int[] skip = {7, 5, 3, 4, 13, 15}; // HomeSkipUtil's types: rankings, categories, newest list, finished list, novel channel, short-video home
        for (int i = 0; i < mn.length; i++) {
            menus.add(o("title", mn[i], "icon", c.img("icon/menu" + i + ".png"), "blackIcon", c.img("icon/menu" + i + ".png"),
                    "routeUrl", "", "routeParams", "", "skipType", skip[i], "browserUrl", ""));
        }
        // HomeSkipUtil's type 10: the book lists
        menus.add(o("title", "Book lists", "icon", c.img("icon/menu10.png"), "blackIcon", c.img("icon/menu10.png"),
                "routeUrl", "", "routeParams", "", "skipType", 10, "browserUrl", ""));
        return o("banners", banners(c, Views.page(pool, 0, 5)), "menus", menus, "notices", new JSONArray(), "layoutType", 0,
                "vipMenus", new JSONArray(), "newBannerAd", homeBannerAd(), "sections", sections);
    }

    /** the ad slot the home banner row takes first (house ads placed on "home"): the house exchange, integrated; none otherwise */
    static JSONObject homeBannerAd() {
        if (!adsPlacedOn("home")) return null;
        JSONArray vendors = new JSONArray();
        vendors.add(o("vendor", 2, "vendorName", "house", "vendorPid", "home-house", "isIntergrated", 1, "weight", 1));
        JSONArray slots = new JSONArray();
        slots.add(o("adId", 9300, "adType", 0, "width", 750, "height", 404, "shouldShowClose", 0, "effectiveCloseTime", 0,
                "isShowAdSign", 1, "adSignUrl", "", "shuntType", 0, "vendors", vendors));
        JSONArray ads = new JSONArray();
        ads.add(o("ads", slots, "showDurationMillisecond", 3000));
        return o("refreshIfReappear", 0, "adIndexPosition", new int[]{1}, "ads", ads);
    }

    /**
     * the Me tab's game rows: the game centre (server.gameCenter) and the gift records (server.growthRecord), on unless
     * set false; the centre opens the H5 page at server.gameCenterUrl when one is set, the native centre otherwise
     */
    static JSONObject gameConfig() {
        return o("enableMyGameCenter", "false".equals(System.getProperty("server.gameCenter")) ? 0 : 1,
                "enableMyGrowthRecord", "false".equals(System.getProperty("server.growthRecord")) ? 0 : 1,
                "gameCenterUrl", System.getProperty("server.gameCenterUrl", ""));
    }

    static void register(StubServer s) {
        // the big-data logger: LogRecord posts {properties, user, logs} to the address of big_data_url_config; kept as received
        s.on("bi", "", c -> {
            if (!c.st.state.containsKey("bigDataLogs")) c.st.state.put("bigDataLogs", new JSONArray());
            c.st.list("bigDataLogs").add(o("properties", c.p.get("properties"), "user", c.p.get("user"), "logs", c.p.get("logs")));
            c.st.changed();
            return null;
        });
        s.on(API, "v1/public/getBaseurl", c -> {
            String o = c.origin;
            JSONArray backups = new JSONArray();
            return o("baseurl", o + "api/", "backupBaseurls", backups, "mangaBaseurl", o + "api/", "videoBaseurl", o + "video/",
                    "clubBaseurl", o + "club/", "adsBaseurl", o + "ads/", "logBaseurl", o + "api/", "subAccountBaseurl", o + "wallet/",
                    "payBaseurl", o + "pay/", "adLogBaseurl", o + "api/");
        });
        s.on(API, "v1/public/getGlobalConfig", c -> o(
                "globalConfig", o("closeUserPrivacyAlert", 0, "novelTabbarShow", 1, "welfareTabbarShow", Boolean.getBoolean("server.welfareTab") ? 1 : 0, "novelDownloadShow", 1,
                        "closeBigDataBase", Boolean.getBoolean("server.bigData") ? 0 : 1, "bottomNavigation", null, "noSkipKeys", new JSONArray(), "noDownloadDomains", new JSONArray(),
                        "signH5Url", System.getProperty("server.signH5Url", "")),
                "adConfig", o("isEnableAd", 0), "mangaPayConfig", o("enableAutoPayPrompt", 1, "googlePluginFromStore", 1,
                        "isUseGooglePlugin", 0, "googlePluginIcon", "", "googlePluginPackageName", "", "googlePluginAction", "", "enableReward", 1),
                "gameConfig", gameConfig(), "opinionConfig", o("isShowOpinion", 1)));
        s.on(API, "v2/public/getStartUpMessage", c -> {
            // the operator's start-up notice (admin/campaign?kind=startUp), once per version the app has not seen yet
            JSONObject n = c.st.map("campaigns").getJSONObject("startUp");
            boolean show = n != null && !n.getString("version").equals(c.str("version", ""));
            return o("version", n == null ? "0" : n.getString("version"), "title", show ? n.getString("title") : "",
                    "content", show ? n.getString("content") : "", "routeUrl", show ? n.getString("routeUrl") : "",
                    "routeParams", show ? n.getString("routeParams") : "", "popActivities", new JSONArray(),
                    "interstitialActivity", null, "suspensionActivity", null);
        });
        s.on(API, "v2/public/getRedDotTipconfig", c -> {
            JSONObject u = c.meOpt();
            boolean notSigned = u != null && u.getIntValue("userType") == 1
                    && !Views.subArr(Views.sub(u, "sign"), "days").contains(java.time.LocalDate.now().toString());
            return o("SignShow", notSigned, "NavOneShow", false, "NavTwoShow", false, "NavThreeShow", false, "NavFourShow", false,
                    "CollectShow", false, "HisShow", false, "SystemMsgShow", false, "PersonMsgShow", false);
        });
        s.on(API, "v1/public/getGiftActivity", c -> {
            // the registration gift: a guest is invited to register (status 3, bootInfo, action 1 = register); a
            // registered user is told once that the gift coins arrived (status 1, completeInfo, action 3 = new list),
            // then the activity is over for them (status 4)
            JSONObject u = c.meOpt();
            int coins = Integer.getInteger("server.registerGiftCoins", 100);
            boolean registered = u != null && u.getIntValue("userType") == 1;
            int status = !registered ? 3 : u.getBooleanValue("giftNoticeShown") ? 4 : 1;
            if (status == 1) {
                u.put("giftNoticeShown", true);
                c.st.changed();
            }
            return o("regActivitys", o("status", status,
                    "bootInfo", o("actionType", 1, "buttonTxt", "Register", "imageUrl", c.img("icon/gift.png"),
                            "msg", "Register now and get " + coins + " gift coins"),
                    "completeInfo", o("actionType", 3, "buttonTxt", "Read now", "imageUrl", c.img("icon/gift.png"),
                            "msg", "Your " + coins + " registration gift coins are in your wallet")));
        });
        s.on(API, "v1/public/getVendorAppId", c -> o("vendor", c.str("vendor", ""), "appId", ""));
        s.on(API, "v2/public/getPasswordActivety", c -> {
            // a copied campaign code (admin/campaign?kind=password) opens its pop-up; any other code finds nothing
            JSONObject codes = c.st.map("campaigns").getJSONObject("password");
            JSONObject k = codes == null ? null : codes.getJSONObject(c.str("password", ""));
            if (k == null) return o("isSuccess", 0, "activityType", 0, "popActivity", null, "routeActivity", null);
            return o("isSuccess", 1, "activityType", 1, "routeActivity", null, "popActivity", o("title", k.getString("title"),
                    "content", k.getString("content"), "buttonContent1", k.getString("button1"), "buttonContent2", k.getString("button2"),
                    "buttonEvent1", o("routeUrl", k.getString("route1"), "routeParams", k.getString("params1")),
                    "buttonEvent2", o("routeUrl", k.getString("route2"), "routeParams", k.getString("params2"))));
        });
        s.on(API, "v2/public/getUpgradeInfo", c -> o("upgradeType", 0, "isShow", 0, "downloadUrl", "", "messageTitle", "", "messageContent", "",
                "version", c.str("version", ""), "dialogType", 0, "packageName", "", "routeUrl", "", "routeParams", ""));
        s.on(API, "v1/public/getActivityInfo", c -> {
            // the operator's reserve campaign of the manga (admin/campaign?kind=reserve); its collectors count as booked
            JSONObject rs = c.st.map("campaigns").getJSONObject("reserve");
            JSONObject r = rs == null ? null : rs.getJSONObject(String.valueOf(c.i("mid", 0)));
            if (r == null) return o("isShowPop", 0, "activityBg", "", "activityImg", "", "activityRouteUrl", "",
                    "activityRouteParams", "", "alreadyBooked", 0, "issuedPrizes", new JSONArray(), "popTitle", "", "popContent", "");
            JSONObject m = c.st.manga(c.i("mid", 0));
            return o("isShowPop", 1, "activityBg", "", "activityImg", "", "activityRouteUrl", r.getString("routeUrl"),
                    "activityRouteParams", r.getString("routeParams"), "alreadyBooked", m == null ? 0 : m.getIntValue("collects"),
                    "issuedPrizes", r.getString("prizes"), "popTitle", r.getString("title"), "popContent", r.getString("content"));
        });
        s.on(API, "v2/public/getActivityInfoGroupBuy", c -> o("recommendGroupBuy", null, "userRechargeLevel", 0));
        s.on(API, "v2/public/getInGroupBuy", c -> o("isSuccess", 0, "message", "no group purchase is running"));
        s.on(API, "v2/public/getOpenVipActivity", c -> o("items", new JSONArray(), "qas", new JSONArray()));
        s.on(API, "v2/public/getMyVipTopic", c -> o("topics", new JSONArray()));
        s.on(API, new String[]{"v2/public/getTopicByPayType"}, c -> {
            List<JSONObject> vip = MangaApi.sectionList(c, 6);
            return o("topics", new JSONArray(), "vipFreeMangas", Views.mangaItems(c, Views.page(vip, 0, 6)),
                    "vipDisccountMangas", Views.mangaItems(c, Views.page(MangaApi.sectionList(c, 5), 0, 6)));
        });
        s.on(API, "v1/public/getPublishConfig", c -> o("maxPictures", 9, "maxLength", 1000));
        s.on(API, "v1/public/getRecommendedGame", c -> o("games", new JSONArray()));
        s.on(API, new String[]{"v1/public/getTabbarTheme", "v1/public/getHomeTheme"}, c -> o("themeId", 0, "version", "0", "resource", ""));
        s.on(API, "v2/public/getShelfActivity", c -> o("shelfActivitys", new JSONArray()));
        s.on(API, new String[]{"v2/public/getWelfareActivitys", "v2/public/getWelfareCenter"}, c -> {
            JSONArray recs = new JSONArray();
            for (JSONObject m : Views.page(MangaApi.sectionList(c, 4), 0, 6)) {
                recs.add(o("mangaId", m.getIntValue("mangaId"), "mangaName", m.getString("mangaName"), "mangaCoverimageUrl",
                        c.img("cover/m/" + m.getIntValue("mangaId") + ".png"), "mangaContent", m.getString("mangaIntro")));
            }
            JSONArray nav = new JSONArray();
            nav.add(o("navigationId", 1, "navigationName", "Sign in", "imageUrl", c.img("icon/sign.png"), "blackImageUrl", "",
                    "routeUrl", "", "routeParams", "", "redPoint", false));
            nav.add(o("navigationId", 2, "navigationName", "Gifts", "imageUrl", c.img("icon/gift.png"), "blackImageUrl", "",
                    "routeUrl", "GiftActivity", "routeParams", "", "redPoint", false));
            // the activities are the welfare tasks (WalletApi.TASKS); each opens its task page
            JSONObject u = c.meOpt();
            JSONArray acts = new JSONArray();
            for (String[] t : WalletApi.TASKS) {
                JSONObject st = u == null ? null : Views.sub(u, "welfare").getJSONObject(t[0]);
                acts.add(o("activityId", Integer.parseInt(t[0]), "staId", t[0], "activityName", t[1], "imageUrl", c.img("icon/task" + t[0] + ".png"),
                        "routeUrl", "WelfareDetailActivity", "routeParams", "id=" + t[0], "isOver", st != null && st.getIntValue("status") == 3 ? 1 : 0,
                        "redPoint", st == null));
            }
            boolean all = c.path.endsWith("getWelfareActivitys");
            if (all) return o("activitys", Views.arr(Views.page(Views.objs(acts), c.start(), c.limit())));
            return o("navigations", nav, "activitys", acts, "mangaRecommends", new JSONArray(List.of(o("title", "Free to read", "mangas", recs))),
                    "backgroundImageUrl", "");
        });
        // today's gifts: reading coupons for three titles chosen by the date; this week's: two by the week, the second for VIP members
        s.on(API, "v2/public/getWelfareTodayGifts", c -> {
            JSONObject u = c.meOpt();
            List<JSONObject> pool = MangaApi.sectionList(c, 0);
            java.time.LocalDate day = java.time.LocalDate.now();
            long week = day.toEpochDay() / 7;
            JSONArray today = new JSONArray(), weekly = new JSONArray();
            for (int i = 0; i < 3; i++) today.add(coupon(c, u, pool.get((int) ((day.toEpochDay() * 3 + i) % pool.size())), "d" + day + "-" + i, 1, 0));
            for (int i = 0; i < 2; i++) weekly.add(coupon(c, u, pool.get((int) ((week * 5 + i + 7) % pool.size())), "w" + week + "-" + i, 3, i));
            return o("todayGifts", today, "weekGifts", weekly);
        });
        s.on(API, "v1/public/verifySlideCaptcha", c -> {
            boolean ok = c.has("key") && c.has("data");
            String code = ok ? UserApi.issueCode(c.st, "captcha-" + c.str("key"), "captcha") : "";
            return o("isSuccess", ok ? "1" : "0", "key", code, "imageCode", code);
        });
        s.on(API, "v1/public/getUploadUrl", c -> o("uploadUrl", c.origin + "api/v1/public/upload?bizType=" + c.str("bizType", "0")));
        s.on(API, "v1/public/upload", c -> {
            JSONArray files = c.p.getJSONArray("__files");
            if (files == null || files.isEmpty()) throw ApiError.bad("no image part");
            JSONArray urls = new JSONArray();
            for (Object f : files) urls.add("up/" + ((JSONObject) f).getString("file"));
            return o("relativeUrl", String.join(",", urls.toJavaList(String.class)), "urls", urls, "host", c.origin + "img/");
        });

        // --- home ---
        s.on(API, "v3/public/getHomeItem", c -> {
            JSONArray items = new JSONArray();
            for (int i = 0; i < TABS.length; i++) items.add(o("title", TABS[i], "type", i, "pageType", i == 1 ? 1 : 0, "defaultSelect", i == 0));
            return o("items", items, "useToPay", 1);
        });
        s.on(API, "v3/public/getHome", PublicApi::home);
        s.on(API, new String[]{"v1/public/getHome", "v1/public/getBanner"}, c -> o("banners",
                banners(c, Views.page(Views.mangas(c.st, null, Views.HOT), 0, 5)), "themes", new JSONArray(), "aty", null));

        // --- ads: none unless the operator places house ads on a screen (server.adViews) ---
        s.on(API, "v1/public/getStartPageAds3", PublicApi::startPageAds);
        s.on(API, new String[]{"v1/public/getMultiAdsStrategy", "v2/ad/getMultiAdsStrategy"}, PublicApi::adStrategy);
        s.on(API, "v1/public/getAds", c -> o("adsItems", new JSONArray(), "version", "1"));
        s.on(API, "v1/public/getAditem", c -> o("adId", c.i("adId", 0), "adImage", "", "adTitle", "", "adType", 0, "adRouteUrl", "",
                "adRouteParams", ""));
        // reader ads placed (server.adViews has "chapter"): they are on, and a reward video may remove them for a while
        s.on(API, "v2/ad/getIncentiveVideoAdStrategy", c -> adsPlacedOn("chapter")
                ? o("isEnableAd", 1, "adShowStrategy", o("dayShowCount", 3, "sectionCount", 3, "removeAdTime", 30,
                        "showTitle", "Reading without ads", "showContent", "Watch a short video to read without ads for 30 minutes",
                        "confirmButtonContent", "Watch", "cancelButtonContent", "Not now", "neverButtonContent", "Don't ask again"),
                        "incentiveVideoAd", o("adVendorId", 13, "adSDKId", "reader-reward-unit"), "version", "2")
                : o("isEnableAd", 0, "adShowStrategy", null, "incentiveVideoAd", null, "version", "1"));
        s.on(API, "v2/ad/getIncentiveVideoAd", c -> o("isEnableAd", 0));
        s.on(API, "v2/ad/gainIncentiveVideoAdReward", c -> o("status", 0, "message", "no ad was shown"));
        s.on(API, "v2/log/logIncentiveVideoAd", c -> null);
        s.on("ads", "api/v12/ads/get", PublicApi::houseAds);
        s.on("ads", "api/adsxf/get", c -> o("rc", "1", "ads", new JSONArray()));
        s.on(API, new String[]{"api/logger/v1/uploads", "action_log/ads_error/android", "action_log/ads_request/android"}, c -> null);
    }

    /** the screens (strategy view names) the operator places ads on: setting server.adViews, e.g. "search,chapter"; none by default */
    static boolean adsPlacedOn(String view) {
        return view != null && !view.isEmpty()
                && ("," + System.getProperty("server.adViews", "") + ",").replace(" ", "").contains("," + view + ",");
    }

    /**
     * getStartPageAds3: with ads placed on "start", one splash ad dated today of the kind server.startAdKind names: house
     * (default; the hottest title's image, a tap opens its detail page), integrated (a slot of the house exchange,
     * api/v12/ads/get) or applovin (an AppLovin MAX app-open unit); none otherwise
     */
    static Object startPageAds(Call c) {
        JSONArray ads = new JSONArray();
        String kind = System.getProperty("server.startAdKind", "house");
        List<JSONObject> hot = Views.mangas(c.st, null, Views.HOT);
        if (adsPlacedOn("start") && !hot.isEmpty()) {
            int id = hot.get(0).getIntValue("mangaId");
            JSONObject ad = o("adsId", "start-" + kind, "weight", 1, "showLimitNum", 5, "showDuration", 3, "canIgnore", 1,
                    "isClickHide", 0, "isShowAdSign", 1, "adSignUrl", "", "width", 720, "height", 1080, "vendorName", kind,
                    "vendorPid", "start-" + kind, "adsImageUrl", "", "skipType", 0, "mangaId", 0);
            if (kind.equals("integrated")) {
                ad.putAll(o("isIntergrated", 1, "vendor", 2));
            } else if (kind.equals("applovin")) {
                ad.putAll(o("isIntergrated", 0, "vendor", 76));
            } else {
                ad.putAll(o("isIntergrated", 0, "vendor", 0, "adsImageUrl", c.img("wide/m/" + id + ".png?w=720&h=1080"), "skipType", 9,
                        "mangaId", id));
            }
            ads.add(ad);
        }
        String today = Views.now().substring(0, 10);
        return o("ads", ads, "isWithWeight", 0, "version", String.valueOf(ads.toJSONString().hashCode()), "refreshVersion", today,
                "saveDate", today, "vendorPid", "");
    }

    /**
     * getMultiAdsStrategy: for a screen the operator placed ads on, one slot whose vendor is this server's own multi-platform
     * ad exchange (api/v12/ads/get, integrated); an empty strategy elsewhere
     */
    static Object adStrategy(Call c) {
        String view = c.str("viewName", "");
        if (!adsPlacedOn(view)) return new JSONObject();
        if (view.equals("chapter")) {
            // the reader: one ad page after each chapter's last page, AppLovin first, then the house exchange
            JSONArray vendors = new JSONArray();
            vendors.add(o("vendor", 76, "vendorName", "applovin", "vendorPid", "chapter-max", "isIntergrated", 0, "weight", 1));
            vendors.add(o("vendor", 2, "vendorName", "house", "vendorPid", "chapter-house", "isIntergrated", 1, "weight", 1));
            JSONArray after = new JSONArray();
            after.add(o("adId", 9100, "adType", 0, "width", 720, "height", 1080, "shouldShowClose", 1, "effectiveCloseTime", 0,
                    "isShowAdSign", 1, "adSignUrl", "", "shuntType", 0, "vendors", vendors));
            return o("readingAd", o("adAfterLastPage", o("isOpen", 1, "onlyInLastSection", 0), "adRecommend", 0,
                    "adInterPageSetting", o("isOpen", 0), "ads", o("adAfterLastPage", after, "adAfterLastPageWidth", 720,
                            "adAfterLastPageHeight", 1080, "adInterPage", new JSONArray(), "adRecommend", new JSONArray(),
                            "isVipRemoveAdAfterLastPage", 1, "isVipRemoveAdInterPage", 1, "isVipRemoveAdRecommend", 1)));
        }
        if (view.equals("comic")) {
            // the detail page: one house-exchange banner above the chapter list, which the reader may close
            JSONArray vendors = new JSONArray();
            vendors.add(o("vendor", 2, "vendorName", "house", "vendorPid", "comic-house", "isIntergrated", 1, "weight", 1));
            JSONArray above = new JSONArray();
            above.add(o("adId", 9200, "adType", 0, "width", 640, "height", 100, "shouldShowClose", 1, "effectiveCloseTime", 0,
                    "isShowAdSign", 1, "adSignUrl", "", "shuntType", 0, "vendors", vendors));
            return o("detailAd", o("adAboveChapterSection", 1, "adAboveRefreshIfReappear", 0, "adBelowChapterSection", 0,
                    "adComicDownloadSection", 0, "ads", o("adAboveChapterSection", above, "adComicDownloadSection", new JSONArray())));
        }
        if (view.equals("hotstart")) {
            // the app-open ad on return to the app (HotStartAdBean): AppLovin MAX, at most 3 a day, the first after one
            // active minute, the next after five
            JSONArray vendors = new JSONArray();
            vendors.add(o("vendor", 76, "vendorName", "applovin", "vendorPid", "hotstart-max", "isIntergrated", 0, "weight", 1));
            JSONArray slots = new JSONArray();
            slots.add(o("adId", 9500, "adType", 0, "width", 720, "height", 1280, "shouldShowClose", 1, "effectiveCloseTime", 0,
                    "isShowAdSign", 1, "adSignUrl", "", "shuntType", 0, "sdkType", 76, "vendors", vendors));
            return o("hotStartAd", o("adShow", 1, "dailyLimit", 3, "firstActiveDuration", 1, "activeDuration", 5, "adHotStartSection", slots));
        }
        if (view.equals("home") || view.equals("list")) {
            // the home newest list and the bookshelf: a native slot each, which their loaders fill through AppLovin MAX only
            String section = view.equals("home") ? "adNewestSection" : "adFavoriteSection";
            JSONArray vendors = new JSONArray();
            vendors.add(o("vendor", 76, "vendorName", "applovin", "vendorPid", view + "-max", "isIntergrated", 0, "weight", 1));
            JSONArray slots = new JSONArray();
            slots.add(o("adId", 9400 + section.length(), "adType", 0, "width", 720, "height", 240, "shouldShowClose", 0,
                    "effectiveCloseTime", 0, "isShowAdSign", 1, "adSignUrl", "", "shuntType", 0, "sdkType", 76, "vendors", vendors));
            return o(view + "Ad", o(section, 1, "ads", o(section, slots)));
        }
        JSONObject slot = o("adId", 9000 + Math.abs(view.hashCode() % 1000), "isShowAdSign", 1, "adSignUrl", "", "shouldShowClose", 1,
                "effectiveCloseTime", 0, "width", 720, "height", 108, "adType", 0, "vendor", 2, "vendorName", "house",
                "vendorPid", view + "-house", "isIntergrated", 1, "extraReport", "", "sdkType", 0);
        JSONArray slots = new JSONArray();
        slots.add(slot);
        JSONArray ads = new JSONArray();
        ads.add(o("ads", slots));
        JSONObject placement = o("adIndexPosition", new int[]{0}, "ads", ads);
        return o(view + "Ad", placement);
    }

    /** api/v12/ads/get: one house ad per requested ad place: a banner image of a popular title linking to its landing page */
    static Object houseAds(Call c) {
        JSONObject adplace = c.p.getJSONObject("adplace");
        JSONArray places = adplace == null ? null : adplace.getJSONArray("adplaces");
        JSONArray batch = new JSONArray();
        List<JSONObject> hot = Views.mangas(c.st, null, Views.HOT);
        String placeId = "";
        for (int i = 0; places != null && i < places.size() && !hot.isEmpty(); i++) {
            JSONObject place = places.getJSONObject(i);
            placeId = place.getString("adplace_id");
            JSONObject m = hot.get(i % hot.size());
            String image = c.img("wide/m/" + m.getIntValue("mangaId") + ".png");
            String landing = c.origin + "img/wide/m/" + m.getIntValue("mangaId") + ".png";
            JSONArray images = new JSONArray();
            images.add(image);
            batch.add(o("adplace_id", placeId, "adw", place.getIntValue("width"), "adh", place.getIntValue("height"),
                    "title", m.getString("mangaName"), "sub_title", "", "click_text", "", "image_urls", images,
                    "landing_url", landing, "adtype", "redirect",
                    "ad_source_mark", "house", "adwords", place.getIntValue("adwords"), "click_url", new JSONArray(),
                    "impr_url", new JSONArray(), "deeplink_url", "", "is_support_deeplink", 0,
                    "html", "<html><body style=\"margin:0\"><a href=\"" + landing + "\"><img src=\"" + image
                            + "\" width=\"100%\"/></a></body></html>"));
        }
        return o("rc", batch.isEmpty() ? "1" : "1000", "info_cn", batch.isEmpty() ? "no ad" : "ok", "adplace_id", placeId,
                "batch_cnt", batch.size(), "batch_ma", batch);
    }

    /** a welfare gift: reading coupons for a title, claimed once (wallet/v1/welfareGain keeps the claims) */
    static JSONObject coupon(Call c, JSONObject u, JSONObject m, String id, int count, int vip) {
        boolean got = u != null && Views.sub(u, "welfareGains").containsKey(id);
        return o("readingCouponId", id, "readingCouponCount", count, "readingCouponGainStatus", got ? 1 : 0, "isVip", vip,
                "mangaName", m.getString("mangaName"), "mangaContent", m.getString("mangaIntro"),
                "mangaCoverimageUrl", c.img("cover/m/" + m.getIntValue("mangaId") + ".png"));
    }
}
