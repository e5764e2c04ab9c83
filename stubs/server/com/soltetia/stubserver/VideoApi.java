/*
 * Stand-in for the vendor's backend (replacement server, test side): short-video series (the
 * video host, v1/video/...) and the JAVA video host (the vertical player's promo feed: video/launch,
 * searchByCondition, settings, barrages, likes per user). Home, episode lists and detail, history and
 * bookmarks per user, balance, purchase of episodes (first episodes free, then a price per episode), reports. Media bytes are not made:
 * videoUrl points at /media/... on this origin, which answers 404.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class VideoApi {
    private static final String V = "video";
    private static final String J = "java";
    static final String[] REASONS = {"Violence", "Vulgar content", "Copyright", "Misleading title", "Other"};

    private VideoApi() {}

    static JSONObject video(Call c) {
        JSONObject v = c.st.video(c.i("videoId", -1));
        if (v == null) throw ApiError.notFound("video");
        return v;
    }

    static boolean owns(JSONObject u, JSONObject v, JSONObject p) {
        return p.getIntValue("isPay") == 0 || MangaApi.paidList(u, "video", v.getIntValue("videoId")).contains(p.getIntValue("programId"));
    }

    static JSONObject program(Call c, JSONObject u, JSONObject v, JSONObject p, boolean urls) {
        JSONObject hist = u == null ? null : Views.sub(u, "videoHistory").getJSONObject(String.valueOf(v.getIntValue("videoId")));
        boolean open = owns(u, v, p);
        JSONArray urlInfos = new JSONArray();
        if (urls && open) {
            urlInfos.add(o("videoArticulation", "720p", "videoUrl", c.origin + "media/v/" + v.getIntValue("videoId") + "/" + p.getIntValue("programId") + ".m3u8"));
        }
        int played = hist != null && hist.getIntValue("programId") == p.getIntValue("programId") ? hist.getIntValue("playProgramDuration") : 0;
        return o("programId", p.getIntValue("programId"), "programName", p.getString("programName"), "programShortName",
                p.getString("programShortName"), "programDuration", p.getIntValue("programDuration"), "playProgramDuration", played,
                "playProgramTimestamp", hist == null ? 0 : hist.getLongValue("updateTimestamp"), "programIsPay", p.getIntValue("isPay"),
                "programHasPay", open && p.getIntValue("isPay") == 1 ? 1 : 0, "programStatus", 1, "programStatusDesc", "",
                "videoUrlInfos", urlInfos, "payInfo", p.getIntValue("isPay") == 1 ? o("price", MangaApi.price(u, v), "originalPrice",
                        v.getIntValue("price")) : null);
    }

    static JSONObject item(Call c, JSONObject u, JSONObject v) {
        JSONArray ps = v.getJSONArray("programs");
        JSONObject hist = u == null ? null : Views.sub(u, "videoHistory").getJSONObject(String.valueOf(v.getIntValue("videoId")));
        JSONObject playing = null;
        if (hist != null) for (Object p : ps) if (((JSONObject) p).getIntValue("programId") == hist.getIntValue("programId")) playing = (JSONObject) p;
        return o("videoId", v.getIntValue("videoId"), "videoName", v.getString("videoName"), "videoImg",
                c.img("cover/v/" + v.getIntValue("videoId") + ".png"), "videoDesc", v.getString("videoDesc"),
                "videoIsOver", v.getIntValue("videoIsOver"), "videoProgramCount", ps.size(), "videoIsPay", 1, "videoIsUpdate", 0,
                "videoStatus", 1, "videoStatusDesc", "", "videoIsCollect", u != null && Views.sub(u, "videoBookmarks")
                        .containsKey(String.valueOf(v.getIntValue("videoId"))) ? 1 : 0,
                "playProgram", playing == null ? null : program(c, u, v, playing, false),
                "firstProgram", program(c, u, v, ps.getJSONObject(0), false),
                "videoPayStrategy", "First " + v.getIntValue("freeCount") + " episodes free, then " + v.getIntValue("price") + " coins each",
                "videoIsNoVip", 0, "customSelectType", 0);
    }

    static List<JSONObject> videos(Call c, Comparator<JSONObject> order) {
        List<JSONObject> out = Views.objs(c.st.videos());
        out.sort(order == null ? Comparator.comparingInt((JSONObject v) -> v.getIntValue("videoHot")).reversed() : order);
        return out;
    }

    static JSONArray items(Call c, JSONObject u, List<JSONObject> vs) {
        JSONArray a = new JSONArray();
        for (JSONObject v : vs) a.add(item(c, u, v));
        return a;
    }

    static JSONArray userList(Call c, JSONObject u, String key, int start, int limit) {
        List<JSONObject> es = new ArrayList<>();
        for (Object e : Views.sub(u, key).values()) es.add((JSONObject) e);
        es.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("updateTimestamp")).reversed());
        JSONArray a = new JSONArray();
        for (JSONObject e : Views.page(es, start, limit)) {
            JSONObject v = c.st.video(e.getIntValue("videoId"));
            if (v != null) a.add(item(c, u, v));
        }
        return a;
    }

    static void saveList(Call c, String key) {
        JSONObject u = c.me();
        JSONObject store = Views.sub(u, key);
        for (Object x : c.arr("list")) {
            if (!(x instanceof JSONObject)) continue;
            JSONObject e = (JSONObject) x;
            String id = String.valueOf(e.getIntValue("videoId"));
            if (c.st.video(e.getIntValue("videoId")) == null) continue;
            if (e.getIntValue("updateType") == 1) {
                store.remove(id);
            } else {
                JSONObject kept = new JSONObject(true);
                kept.putAll(e);
                if (kept.getLongValue("updateTimestamp") == 0) kept.put("updateTimestamp", System.currentTimeMillis());
                store.put(id, kept);
            }
        }
        c.st.changed();
    }

    static void register(StubServer s) {
        s.on(V, "v1/video/getHome", c -> {
            JSONObject u = c.meOpt();
            JSONArray banners = new JSONArray();
            List<JSONObject> hot = videos(c, null);
            for (JSONObject v : Views.page(hot, 0, 3)) {
                banners.add(o("bannerId", v.getIntValue("videoId"), "bannerType", 0, // 0: the banner opens its series
                        "bannerImgUrl", c.img("wide/v/" + v.getIntValue("videoId") + ".png"),
                        "title", v.getString("videoName"), "desc", v.getString("videoDesc"), "videoId", v.getIntValue("videoId")));
            }
            JSONArray sections = new JSONArray();
            sections.add(o("type", 1, "sectionId", 1, "videoSection", o("title", "Hot series", "more", 1, "moreTitle", "More",
                    "items", items(c, u, Views.page(hot, 0, 6)), "showType", 1)));
            sections.add(o("type", 1, "sectionId", 2, "videoSection", o("title", "Finished", "more", 1, "moreTitle", "More",
                    "items", items(c, u, Views.page(sectionVideos(c, 2), 0, 6)), "showType", 2)));
            return o("banners", banners, "sections", sections);
        });
        s.on(V, "v1/video/getSectionVideoList", c -> o("limit", c.limit(), "videos",
                items(c, c.meOpt(), Views.page(sectionVideos(c, c.i("sectionId", 1)), c.start(), c.limit()))));
        s.on(V, "v1/video/getVideoPrograms", c -> {
            JSONObject v = video(c);
            JSONObject u = c.meOpt();
            JSONArray groups = new JSONArray();
            JSONArray ps = v.getJSONArray("programs");
            for (int g = 0; g < ps.size(); g += 30) {
                JSONArray in = new JSONArray();
                for (int i = g; i < Math.min(ps.size(), g + 30); i++) in.add(program(c, u, v, ps.getJSONObject(i), false));
                groups.add(o("groupName", (g + 1) + "-" + Math.min(ps.size(), g + 30), "programs", in));
            }
            return o("programGroups", groups);
        });
        s.on(V, "v1/video/playProgramDetail", c -> {
            JSONObject v = video(c);
            JSONObject u = c.meOpt();
            int pid = c.i("programId", 0);
            JSONObject hist = u == null ? null : Views.sub(u, "videoHistory").getJSONObject(String.valueOf(v.getIntValue("videoId")));
            if (pid <= 0 && hist != null) pid = hist.getIntValue("programId");
            JSONArray out = new JSONArray();
            int current = 0;
            for (Object p : v.getJSONArray("programs")) {
                JSONObject pp = (JSONObject) p;
                if (current == 0 && (pid <= 0 || pp.getIntValue("programId") == pid)) current = pp.getIntValue("programId");
                // isCurrent=1 (after buying it) asks for that episode alone
                if (c.i("isCurrent", 0) != 1 || pp.getIntValue("programId") == pid) out.add(program(c, u, v, pp, true));
            }
            if (c.i("isCurrent", 0) == 1 && out.isEmpty()) throw ApiError.notFound("episode");
            return o("video", item(c, u, v), "currentProgramId", current, "programs", out);
        });
        s.on(V, "v1/video/saveHistory", c -> {
            saveList(c, "videoHistory");
            return Views.ok();
        });
        s.on(V, "v1/video/saveBookmark", c -> {
            saveList(c, "videoBookmarks");
            return Views.ok();
        });
        s.on(V, "v1/video/getHistory", c -> o("limit", c.limit(), "historys", userList(c, c.me(), "videoHistory", c.start(), c.limit())));
        s.on(V, "v1/video/getRecentHistorys", c -> {
            JSONObject u = c.meOpt();
            return o("historys", u == null ? new JSONArray() : userList(c, u, "videoHistory", 0, 3));
        });
        s.on(V, "v1/video/getBookmarks", c -> o("limit", c.limit(), "bookmarks", userList(c, c.me(), "videoBookmarks", c.start(), c.limit())));
        StubServer.Handler recommend = c -> {
            JSONObject u = c.meOpt();
            List<JSONObject> vs = videos(c, null);
            if (u != null) vs.removeIf(v -> Views.sub(u, "videoBookmarks").containsKey(String.valueOf(v.getIntValue("videoId")))
                    || v.getIntValue("videoId") == c.i("videoId", -1));
            return o("videos", items(c, u, Views.page(vs, c.start(), c.has("limit") ? c.limit() : 6)), "limit", c.limit());
        };
        s.on(V, new String[]{"v1/video/getBookmarkVideos", "v1/video/playOverRecommend", "v1/video/recommend"}, recommend);
        s.on(V, "v1/video/getBalance", c -> {
            JSONObject u = c.me();
            return o("remainingMangaCoin", u.getIntValue("mangaCoin"), "remainingGiftCoin", u.getIntValue("giftCoin"));
        });
        s.on(V, "v1/video/purchase", c -> {
            JSONObject v = video(c);
            JSONObject u = c.member();
            List<Integer> todo = new ArrayList<>();
            for (Integer pid : c.ints("programIds")) {
                JSONObject p = null;
                for (Object x : v.getJSONArray("programs")) if (((JSONObject) x).getIntValue("programId") == pid) p = (JSONObject) x;
                if (p == null) return o("status", 2, "message", "no such episode");
                if (!owns(u, v, p) && !todo.contains(pid)) todo.add(pid);
            }
            if (todo.isEmpty()) return o("status", 1, "message", "already bought");
            int total = MangaApi.price(u, v) * todo.size();
            String order = MangaApi.charge(c.st, u, total, v.getString("videoName") + " x" + todo.size());
            if (order == null) return o("status", 0, "message", "not enough coins");
            MangaApi.paidList(u, "video", v.getIntValue("videoId")).addAll(todo);
            if (c.i("setAutoPay", 0) == 1) Views.sub(u, "videoAutoPay").put(String.valueOf(v.getIntValue("videoId")), 1);
            c.st.changed();
            return o("status", 1, "message", "bought " + todo.size() + " episode(s)", "payOrderNo", order);
        });
        s.on(V, "v1/video/getHideDetail", c -> {
            JSONObject v = video(c);
            return o("videoId", v.getIntValue("videoId"), "videoName", v.getString("videoName"), "videoImg",
                    c.img("cover/v/" + v.getIntValue("videoId") + ".png"), "videoStatus", 1, "videoStatusDesc", "", "videoStatusTitle", "",
                    "videos", items(c, c.meOpt(), Views.page(videos(c, null), 0, 6)));
        });
        s.on(V, "v1/video/reportVideoReason", c -> {
            JSONObject u = c.meOpt();
            JSONArray rs = new JSONArray();
            for (int i = 0; i < REASONS.length; i++) rs.add(o("title", REASONS[i], "reasonId", i + 1));
            boolean done = u != null && Views.sub(u, "videoReports").containsKey(String.valueOf(c.i("videoId", -1)));
            return o("isReport", done ? 1 : 0, "reasons", rs);
        });
        s.on(V, "v1/video/reportVideo", c -> {
            JSONObject u = c.me();
            JSONObject v = video(c);
            Views.sub(u, "videoReports").put(String.valueOf(v.getIntValue("videoId")), c.i("reportType", 0));
            c.st.changed();
            return o("isOk", 1, "message", "reported");
        });

        // --- the JAVA video host (the promo feed of the vertical player: one promo per series) ---
        s.on(J, "v/video/launch", c -> {
            // the launch promo changes every day; it may be skipped after 5 s
            List<JSONObject> vs = videos(c, null);
            JSONObject v = vs.get(java.time.LocalDate.now().getDayOfYear() % vs.size());
            return o("launchVideoId", v.getIntValue("videoId"), "launchVideoPlayCount", v.getIntValue("videoHot"),
                    "launchVideoSkipSeconds", 5);
        });
        s.on(J, "v/video/searchByCondition", c -> {
            List<JSONObject> vs = videos(c, null);
            // series have no author of their own (author 0); an author id filters to that author's
            long authorId = c.l("authorId", 0);
            if (authorId > 0) vs.removeIf(v -> v.getLongValue("authorId") != authorId);
            // the launch promo asked for comes first
            int first = c.i("videoId", 0);
            for (int i = 0; i < vs.size(); i++) {
                if (vs.get(i).getIntValue("videoId") == first) {
                    vs.add(0, vs.remove(i));
                    break;
                }
            }
            int size = Math.max(1, c.i("pageSize", 10)), page = Math.max(1, c.i("pageIndex", 1));
            int userId = feedUser(c, c.i("userId", 0));
            JSONArray key = new JSONArray();
            for (JSONObject v : Views.page(vs, (page - 1) * size, size)) key.add(promo(c, v, userId, c.i("ruleId", 1)));
            return o("key", key, "value", String.valueOf(vs.size()));
        });
        s.on(J, "v/video/settings", c -> {
            // the client proposes its defaults; the server's settings (server.barrageRegion 1..3,
            // server.barrageForceOpen) override them
            JSONArray d = c.arr("datas");
            JSONObject asked = d.size() > 0 && d.get(0) instanceof JSONObject ? d.getJSONObject(0) : new JSONObject();
            int region = Integer.getInteger("server.barrageRegion", asked.containsKey("barrageDisplayRegion")
                    ? asked.getIntValue("barrageDisplayRegion") : 3);
            String force = System.getProperty("server.barrageForceOpen");
            return o("barrageDisplayRegion", Math.max(1, Math.min(3, region)), "barrageForceOpen",
                    force != null ? Boolean.parseBoolean(force) : asked.getBooleanValue("barrageForceOpen"));
        });
        s.on(J, "v/barrage/send", c -> {
            int n = 0;
            for (Object d : c.arr("datas")) {
                if (!(d instanceof JSONObject)) continue;
                JSONObject in = (JSONObject) d;
                String message = in.getString("message");
                if (c.st.video(in.getIntValue("videoId")) == null || message == null || message.trim().isEmpty()) continue;
                JSONObject b = new JSONObject(true);
                b.put("id", c.st.next("barrage", 1));
                b.put("kind", "video");
                b.put("videoId", in.getIntValue("videoId"));
                b.put("userId", feedUser(c, in.getIntValue("userId")));
                b.put("userName", in.getString("userName"));
                b.put("message", message.trim());
                b.put("videoTimestamp", Math.max(0, in.getLongValue("videoTimestamp")));
                b.put("timestamp", in.getLongValue("timestamp") > 0 ? in.getLongValue("timestamp") : System.currentTimeMillis());
                b.put("auditStatus", in.getIntValue("auditStatus"));
                c.st.list("barrages").add(b);
                n++;
            }
            if (n == 0) throw ApiError.bad("no barrage to send");
            c.st.changed();
            // the app's listener takes no body: an empty response is its success
            return "";
        });
        s.on(J, "v/barrage/searchByCondition", c -> {
            // the barrages of a video within [startVideoTimestamp, endVideoTimestamp), in play order
            List<JSONObject> out = new ArrayList<>();
            long from = c.l("startVideoTimestamp", 0), to = c.l("endVideoTimestamp", Long.MAX_VALUE);
            for (Object o : c.st.list("barrages")) {
                JSONObject b = (JSONObject) o;
                if (!"video".equals(b.getString("kind")) || b.getIntValue("videoId") != c.i("videoId", -1)) continue;
                long t = b.getLongValue("videoTimestamp");
                if (t >= from && t < to) out.add(b);
            }
            out.sort(Comparator.comparingLong((JSONObject b) -> b.getLongValue("videoTimestamp")));
            return Views.arr(out);
        });
        s.on(J, "v/thumb/send", c -> {
            // eventType 1 likes, 2 takes the like back; answers the video's like count
            int count = 0;
            for (Object d : c.arr("datas")) {
                if (!(d instanceof JSONObject)) continue;
                JSONObject in = (JSONObject) d;
                JSONObject v = c.st.video(in.getIntValue("videoId"));
                if (v == null) throw ApiError.notFound("video");
                JSONArray likers = likers(c, v.getIntValue("videoId"));
                Integer who = feedUser(c, in.getIntValue("userId"));
                if (in.getIntValue("eventType") == 2) {
                    likers.remove(who);
                } else if (!likers.contains(who)) {
                    likers.add(who);
                }
                count = likers.size();
            }
            c.st.changed();
            return count;
        });
    }

    /** the user of a feed call: the token's user, else the user id the client sent */
    static int feedUser(Call c, int sent) {
        JSONObject u = c.meOpt();
        return u != null ? u.getIntValue("userId") : sent;
    }

    static JSONArray likers(Call c, int videoId) {
        JSONObject all = Views.sub(c.st.state, "videoThumbs");
        JSONArray a = all.getJSONArray(String.valueOf(videoId));
        if (a == null) {
            a = new JSONArray();
            all.put(String.valueOf(videoId), a);
        }
        return a;
    }

    /** a series' promo as the vertical player lists it (VideoBean) */
    static JSONObject promo(Call c, JSONObject v, int userId, int ruleId) {
        int id = v.getIntValue("videoId");
        int barrages = 0;
        for (Object o : c.st.list("barrages")) {
            JSONObject b = (JSONObject) o;
            if ("video".equals(b.getString("kind")) && b.getIntValue("videoId") == id) barrages++;
        }
        JSONArray likers = likers(c, id);
        String base = c.origin + "media/v/" + id + "/promo";
        return o("id", id, "videoName", v.getString("videoName"), "videoSynopsis", v.getString("videoDesc"),
                "videoUrl", base + ".m3u8", "videoHighQualityUrl", base + "-720.m3u8", "videoLowQualityUrl", base + "-480.m3u8",
                "videoFormat", "m3u8", "playCount", v.getIntValue("videoHot"), "thumbCount", likers.size(),
                "thumbed", userId != 0 && likers.contains(userId), "barrageCount", barrages, "ruleId", ruleId,
                "authorId", v.getLongValue("authorId"), "authorType", v.getIntValue("authorType"), "status", 1);
    }

    static List<JSONObject> sectionVideos(Call c, int sectionId) {
        List<JSONObject> vs = videos(c, null);
        if (sectionId == 2) vs.removeIf(v -> v.getIntValue("videoIsOver") != 1);
        return vs;
    }
}
