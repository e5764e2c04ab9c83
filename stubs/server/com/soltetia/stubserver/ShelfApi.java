/*
 * Stand-in for the vendor's backend (replacement server, test side): the user's shelf kept in
 * sync with the app: collections (user/saveCollect, user/getCollect) and read histories
 * (user/saveReadhistory, user/getReadhistory, user/saveImReadhistory, user/saveSomanReadhistory)
 * for mangas (type 0), novels (type 1) and "soman" entries (type 2), with a version counter per
 * list; the shelf red dot compares the newest collected update with the app's last seen time.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ShelfApi {
    private static final String API = "api";
    static final String[] TYPES = {"manga", "book", "soman"};

    private ShelfApi() {}

    private static String idKey(int type) { return type == 1 ? "bookId" : type == 2 ? "somanId" : "mangaId"; }

    private static int idOf(JSONObject e, int type) {
        int id = e.getIntValue(idKey(type));
        if (id == 0 && type == 2) id = e.getIntValue("mangaId");
        return id;
    }

    /** Catalog facts the app shows on a shelf card, added to the stored entry. */
    static JSONObject decorate(Call c, int type, JSONObject e) {
        JSONObject out = new JSONObject(true);
        out.putAll(e);
        int id = idOf(e, type);
        if (type == 1) {
            JSONObject b = c.st.book(id);
            if (b != null) {
                JSONObject item = Views.bookItem(c, b);
                out.putAll(o("bookName", item.getString("bookName"), "bookCoverimageUrl", item.getString("bookCoverimageUrl"),
                        "bookIsOver", item.getIntValue("bookIsOver"), "bookIsNewest", 1, "bookNewsectionName",
                        item.getString("bookNewsectionName"), "bookLastUpdateTime", b.getString("bookNewestTime"), "bookSectionType", 0,
                        "bookIsSerialize", item.getIntValue("bookIsOver") == 1 ? 0 : 1));
            }
        } else {
            JSONObject m = c.st.manga(id);
            if (m != null) {
                JSONObject item = Views.mangaItem(c, m);
                out.putAll(o("mangaId", id, "mangaName", item.getString("mangaName"), "mangaCoverimageUrl",
                        item.getString("mangaCoverimageUrl"), "mangaIsOver", item.getIntValue("mangaIsOver"), "mangaIsNewest", 1,
                        "mangaNewsectionName", item.getString("mangaNewsectionName"), "mangaLastUpdatetime",
                        m.getString("mangaNewestTime"), "mangaSectionType", 0, "mangaIsHaveOtherSource", 0,
                        "mangaIsSerialize", item.getIntValue("mangaIsOver") == 1 ? 0 : 1));
            }
        }
        return out;
    }

    private static JSONObject saveList(Call c, JSONObject u, String list, String[] bodyKeys, String changedKey) {
        JSONObject lists = Views.sub(u, list);
        JSONArray changed = new JSONArray();
        long now = System.currentTimeMillis();
        for (int type = 0; type < 3; type++) {
            JSONObject store = Views.sub(lists, TYPES[type]);
            for (Object x : c.arr(bodyKeys[type])) {
                if (!(x instanceof JSONObject)) continue;
                JSONObject e = (JSONObject) x;
                int id = idOf(e, type);
                if (id <= 0) continue;
                int updateType = e.getIntValue("updateType");
                JSONObject ch = o("collectType", type, "readhistoryType", type, idKey(type), id, "updateType", updateType,
                        "lastUpdateTimestamp", now);
                if (type == 2) ch.put("mangaId", id);
                if (updateType == 1) {
                    store.remove(String.valueOf(id));
                } else {
                    JSONObject kept = new JSONObject(true);
                    JSONObject old = store.getJSONObject(String.valueOf(id));
                    if (old != null) kept.putAll(old);
                    kept.putAll(e);
                    kept.remove("updateType");
                    kept.put(idKey(type), id);
                    kept.put("lastUpdateTimestamp", now);
                    kept.put("savedVersion", u.getIntValue(list + "Version") + 1); // the version this save makes
                    kept.put("lastUpdatetime", Views.now());
                    store.put(String.valueOf(id), kept);
                    if (list.equals("collect") && type == 0 && old == null && c.st.manga(id) != null) {
                        c.st.manga(id).put("collects", c.st.manga(id).getIntValue("collects") + 1);
                    }
                }
                changed.add(ch);
            }
        }
        u.put(list + "Version", u.getIntValue(list + "Version") + 1);
        c.st.changed();
        return o(changedKey, changed, "version", String.valueOf(u.getIntValue(list + "Version")));
    }

    private static JSONObject getList(Call c, JSONObject u, String list) {
        String current = String.valueOf(u.getIntValue(list + "Version"));
        boolean same = current.equals(c.str("version"));
        String v = c.str("version"); // the app's version: rows saved after it; none (or not one of ours): all rows
        int since = v != null && v.matches("\\d{1,9}") && Integer.parseInt(v) <= u.getIntValue(list + "Version") ? Integer.parseInt(v) : -1;
        JSONObject lists = Views.sub(u, list);
        JSONArray changed = new JSONArray();
        if (!same) {
            for (int type = 0; type < 3; type++) {
                List<JSONObject> es = new ArrayList<>();
                for (Object e : Views.sub(lists, TYPES[type]).values()) es.add((JSONObject) e);
                es.sort((a, b) -> Long.compare(b.getLongValue("lastUpdateTimestamp"), a.getLongValue("lastUpdateTimestamp")));
                for (JSONObject e : es) {
                    if (e.getIntValue("savedVersion") <= since) continue;
                    JSONObject d = decorate(c, type, e);
                    JSONObject ch = o("collectType", type, "readhistoryType", type, idKey(type), idOf(e, type), "updateType", 0,
                            "lastUpdateTimestamp", e.getLongValue("lastUpdateTimestamp"));
                    if (list.equals("collect")) {
                        ch.put(type == 0 ? "mangaCollectInfo" : type == 1 ? "bookCollectInfo" : "somanCollectInfo", d);
                    } else {
                        ch.put(type == 0 ? "mangaReadhistory" : type == 1 ? "bookReadhistory" : "somanHistory", d);
                    }
                    changed.add(ch);
                }
            }
        }
        int quantity = Math.max(0, c.i("quantity", 0));
        JSONObject r = o("version", current, "isAll", 1, "updateType", 0, "uploadQuantity",
                Math.max(quantity, 100), list.equals("collect") ? "collectorId" : "readerId", u.getIntValue("userId"));
        if (list.equals("collect")) {
            r.put("changedCollectInfo", changed);
            r.put("removedCollectInfo", new JSONArray());
        } else {
            r.put("changedReadhistoryInfo", changed);
            r.put("removedReadhistoryInfo", new JSONArray());
        }
        return r;
    }

    static void register(StubServer s) {
        s.on(API, "v3/user/saveCollect", c -> saveList(c, c.me(), "collect",
                new String[]{"mangaCollectInfo", "bookCollectInfo", "somanCollectInfo"}, "changedCollectInfo"));
        s.on(API, "v3/user/getCollect", c -> getList(c, c.me(), "collect"));
        s.on(API, "v3/user/saveReadhistory", c -> saveList(c, c.me(), "history",
                new String[]{"mangaReadhistoryInfo", "bookReadhistoryInfo", "somanReadhistoryInfo"}, "changedReadhistoryInfo"));
        s.on(API, "v3/user/getReadhistory", c -> getList(c, c.me(), "history"));
        s.on(API, "v1/user/saveImReadhistory", c -> {
            saveList(c, c.me(), "history", new String[]{"readhistoryInfo", "-", "-"}, "changedReadhistoryInfo");
            return null;
        });
        s.on(API, "v3/user/saveSomanReadhistory", c -> saveList(c, c.me(), "history",
                new String[]{"-", "-", "somanReadhistoryInfo"}, "changedReadhistoryInfo"));
        s.on(API, "v3/user/getShelfRedDot", c -> {
            JSONObject u = c.meOpt();
            String newest = "";
            if (u != null) {
                for (Object e : Views.sub(Views.sub(u, "collect"), "manga").values()) {
                    JSONObject m = c.st.manga(((JSONObject) e).getIntValue("mangaId"));
                    if (m != null && m.getString("mangaNewestTime").compareTo(newest) > 0) newest = m.getString("mangaNewestTime");
                }
            }
            String seen = c.str("lastMangaNewestTime", "");
            return o("showRedDot", !newest.isEmpty() && newest.compareTo(seen) > 0 ? 1 : 0, "lastMangaNewestTime", newest);
        });
    }
}
