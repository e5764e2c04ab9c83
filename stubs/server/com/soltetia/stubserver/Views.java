/*
 * Stand-in for the vendor's backend (replacement server, test side): the JSON shapes shared by
 * many replies (a manga / novel / video list item, the user bean, the token, paging), built from
 * the catalog and the user's state with the key names of the app's beans.
 */
package com.soltetia.stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Views {
    private Views() {}

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static String now() { return LocalDateTime.now().format(Seed.TIME); }

    static <T> List<T> page(List<T> all, int start, int limit) {
        if (start >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + limit)));
    }

    static JSONArray arr(List<?> l) { return new JSONArray(new ArrayList<Object>(l)); }

    static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : a) out.add((JSONObject) x);
        return out;
    }

    static List<JSONObject> mangas(Store st, Predicate<JSONObject> f, Comparator<JSONObject> order) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : objs(st.mangas())) if (f == null || f.test(m)) out.add(m);
        if (order != null) out.sort(order);
        return out;
    }

    static final Comparator<JSONObject> HOT = Comparator.comparingInt((JSONObject m) -> m.getIntValue("mangaHot")).reversed();
    static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject m) -> m.getString("mangaNewestTime")).reversed();

    /** manga type code of the beans: 1 mainland, 2 korea, 3 japan */
    static int mangaType(JSONObject m) {
        switch (m.getIntValue("areaId")) {
            case 2: return 3;
            case 3: return 2;
            default: return 1;
        }
    }

    static String grade(JSONObject m) {
        double base = m.getDoubleValue("baseGrade");
        int n = m.getIntValue("gradeCount");
        // a rating of 1..5 stars counts as 2..10 points, weighted against ten seed votes
        double g = (base * 10 + m.getIntValue("gradeSum") * 2.0) / (10 + n);
        return String.format("%.1f", g);
    }

    static JSONObject lastSection(JSONObject m) {
        JSONArray s = m.getJSONArray("sections");
        return s.getJSONObject(s.size() - 1);
    }

    static JSONObject mangaItem(Call c, JSONObject m) {
        JSONObject last = lastSection(m);
        int id = m.getIntValue("mangaId");
        JSONObject o = o("mangaId", id, "mangaName", m.getString("mangaName"), "mangaAuthor", m.getString("mangaAuthor"),
                "mangaCoverimageUrl", c.img("cover/m/" + id + ".png"), "mangaPicimageUrl", c.img("wide/m/" + id + ".png"),
                "mangaIsOver", m.getIntValue("mangaIsOver"), "mangaTheme", m.getString("mangaTheme"),
                "mangaTags", m.getString("mangaTheme"), "mangaIntro", m.getString("mangaIntro"),
                "mangaContent", m.getString("mangaIntro"), "mangaHot", m.getIntValue("mangaHot"),
                "mangaHotDesc", m.getIntValue("mangaHot") + " hot", "mangaGrade", grade(m),
                "mangaNewestContent", (m.getIntValue("mangaIsOver") == 1 ? "Finished: " : "Up to ") + last.getString("sectionName"),
                "mangaNewsectionId", last.getIntValue("sectionId"), "mangaNewsectionName", last.getString("sectionName"),
                "mangaNewsectionTitle", last.getString("sectionTitle"), "mangaNewestTime", m.getString("mangaNewestTime"),
                "mangaLastUpdateTime", m.getString("mangaNewestTime"), "mangaCreateTime", m.getString("mangaCreateTime"),
                "mangaIsNewest", 1, "sectionIsNewest", 1, "mangaIsVip", m.getIntValue("mangaIsVip"), "mangaType", mangaType(m),
                "mangaSectionType", 0, "mangaReads", m.getIntValue("mangaReads"), "mangaIsVulgar", m.getIntValue("mangaIsVulgar"),
                "mangaLogoType", m.getIntValue("mangaIsOver") == 1 ? 4 : 0, "collectCounts", m.getIntValue("collects"),
                "mangaIsHide", 0, "mangaIsOffShelf", 0, "mangaDescription", m.getString("mangaIntro"));
        return o;
    }

    static JSONArray mangaItems(Call c, List<JSONObject> ms) {
        JSONArray a = new JSONArray();
        for (JSONObject m : ms) a.add(mangaItem(c, m));
        return a;
    }

    static JSONObject bookItem(Call c, JSONObject b) {
        JSONArray secs = b.getJSONArray("sections");
        JSONObject last = secs.getJSONObject(secs.size() - 1);
        int id = b.getIntValue("bookId");
        return o("bookId", id, "bookName", b.getString("bookName"), "bookAuthor", b.getString("bookAuthor"),
                "bookCoverimageUrl", c.img("cover/b/" + id + ".png"), "bookPicimageUrl", c.img("wide/b/" + id + ".png"),
                "bookIntro", b.getString("bookIntro"), "bookContent", b.getString("bookIntro"), "bookCategorys", b.getString("bookTheme"), "bookIsOver", b.getIntValue("bookIsOver"),
                "bookTheme", b.getString("bookTheme"), "bookTags", b.getString("bookTheme"), "categoryId", b.getIntValue("categoryId"),
                "bookHot", b.getIntValue("bookHot"), "bookGrade", b.getString("bookGrade"), "bookAllWords", b.getIntValue("bookAllWords"),
                "bookNewestContent", last.getString("sectionName"), "bookNewsectionId", last.getIntValue("sectionId"),
                "bookNewsectionName", last.getString("sectionName"), "bookNewestTime", b.getString("bookNewestTime"),
                "bookReads", b.getIntValue("bookReads"), "bookIsVip", 0, "channel", b.getIntValue("channel"));
    }

    static JSONArray bookItems(Call c, List<JSONObject> bs) {
        JSONArray a = new JSONArray();
        for (JSONObject b : bs) a.add(bookItem(c, b));
        return a;
    }

    static JSONObject token(Store st, JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        long days = Long.getLong("server.tokenDays", 30L);
        st.tokens().put(t, o("userId", u.getIntValue("userId"), "expires", System.currentTimeMillis() + days * 86400000L,
                "revoked", false));
        st.changed();
        return o("scheme", "Bearer", "parameter", t);
    }

    static JSONObject vip(JSONObject u) {
        JSONObject v = u.getJSONObject("vip");
        String exp = v == null ? null : v.getString("expire");
        boolean on = exp != null && exp.compareTo(now()) > 0;
        return o("isVip", on ? 1 : 0, "vipExpiredTime", exp == null ? "" : exp, "vipLevel", on ? 1 : 0,
                "vipStatus", on ? 1 : (exp == null ? 0 : 2), "vipTag", on ? 1 : 0);
    }

    static String avatar(Call c, JSONObject u) {
        String h = u.getString("headimageUrl");
        if (h == null || h.isEmpty()) return c.img("avatar/" + u.getIntValue("userId") + ".png");
        // images this server holds are kept relative to /img/, so they follow the origin the app uses
        return h.startsWith("http") ? h : c.img(h);
    }

    /** MHRUserBean / MHRAnonyUserBean keys. */
    static JSONObject userBean(Call c, JSONObject u, JSONObject token) {
        return o("userId", u.getIntValue("userId"), "userName", u.getString("userName"), "nickName", u.getString("nickname"),
                "nickname", u.getString("nickname"), "userHeadimageUrl", avatar(c, u), "headimageUrl", avatar(c, u),
                "userType", u.getIntValue("userType"), "email", u.getString("email"), "telephone", String.valueOf(u.getOrDefault("telephone", "")),
                "areaCode", u.getString("areaCode"), "tokenResult", token, "vip", vip(u),
                "existPwd", u.getString("pwd") != null ? 1 : 0, "needBindPhone", 0, "needMerge", 0, "isNeedToVerify", 0,
                "isInvolvedInVip", 1, "isInvolvedInPayment", 1, "idTags", new JSONArray(), "message", "",
                "sex", u.getString("sex"), "birthday", u.getString("birthday"));
    }

    static JSONObject sub(JSONObject parent, String key) {
        JSONObject o = parent.getJSONObject(key);
        if (o == null) {
            o = new JSONObject(true);
            parent.put(key, o);
        }
        return o;
    }

    static JSONArray subArr(JSONObject parent, String key) {
        JSONArray a = parent.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            parent.put(key, a);
        }
        return a;
    }

    static JSONObject ok() { return o("isSuccess", 1, "message", "ok"); }
}
