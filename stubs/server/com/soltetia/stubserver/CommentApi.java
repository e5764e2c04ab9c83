/*
 * Stand-in for the vendor's backend (replacement server, test side): comments on mangas, novels
 * and their chapters, replies (a reply keeps the topic it belongs to), praise / cancel praise,
 * deletion by the author, hot comments (most praised), totals, the comment dialog of a topic, and
 * the audit calls of moderators (users with isAudit=1). Comments of users the reader blocked are
 * left out.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CommentApi {
    private static final String API = "api";

    private CommentApi() {}

    static JSONObject item(Call c, JSONObject cm, JSONObject viewer) {
        JSONObject u = c.st.user(cm.getIntValue("userId"));
        JSONArray praise = Views.subArr(cm, "praise");
        return o("commentId", cm.getIntValue("commentId"), "topicId", cm.getIntValue("topicId"),
                "commentContent", cm.getString("commentContent"), "commentHots", praise.size(), "commentTime", cm.getString("createTime"),
                "isPraise", viewer != null && praise.contains(viewer.getIntValue("userId")) ? 1 : 0,
                "toUserId", cm.getIntValue("toUserId"), "toUserName", cm.getString("toUserName"),
                "toCommentContent", cm.getString("toCommentContent"), "userId", String.valueOf(cm.getIntValue("userId")),
                "userName", cm.getString("userName"), "userHeadimageUrl", u == null ? "" : Views.avatar(c, u),
                "vip", u == null ? null : Views.vip(u), "idTags", new JSONArray(), "isShowDialog", cm.getIntValue("replies") > 0 ? 1 : 0,
                "replyCount", cm.getIntValue("replies"), "mangaId", cm.getIntValue("mangaId"), "bookId", cm.getIntValue("bookId"),
                "chapterId", cm.getIntValue("chapterId"), "sectionTopicName", "", "title", "", "commentArea", "");
    }

    static List<JSONObject> find(Call c, String kind, String idKey, int id, boolean topicsOnly) {
        JSONObject viewer = c.meOpt();
        JSONArray blocked = viewer == null ? new JSONArray() : Views.subArr(viewer, "blocked");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.st.list("comments")) {
            JSONObject cm = (JSONObject) o;
            if (cm.getIntValue("deleted") == 1 || !kind.equals(cm.getString("kind")) || cm.getIntValue(idKey) != id) continue;
            if (topicsOnly && cm.getIntValue("topicId") != cm.getIntValue("commentId")) continue;
            boolean hidden = false;
            for (Object b : blocked) if (((JSONObject) b).getIntValue("userId") == cm.getIntValue("userId")) hidden = true;
            if (!hidden) out.add(cm);
        }
        return out;
    }

    static JSONObject byId(Call c, int id) {
        for (Object o : c.st.list("comments")) {
            JSONObject cm = (JSONObject) o;
            if (cm.getIntValue("commentId") == id && cm.getIntValue("deleted") == 0) return cm;
        }
        throw ApiError.notFound("comment");
    }

    static JSONArray items(Call c, List<JSONObject> cms) {
        JSONObject viewer = c.meOpt();
        JSONArray a = new JSONArray();
        for (JSONObject cm : cms) a.add(item(c, cm, viewer));
        return a;
    }

    static JSONObject add(Call c, String kind, String idKey, int id, JSONObject topic, JSONObject to) {
        JSONObject u = c.member();
        String text = c.str("commentContent");
        if (text == null || text.isBlank()) throw new ApiError(30001, "comment.empty", "the comment is empty");
        if (text.length() > 1000) throw new ApiError(30002, "comment.tooLong", "the comment is too long");
        int cid = c.st.next("comment", 1);
        JSONObject cm = o("commentId", cid, "topicId", topic == null ? cid : topic.getIntValue("commentId"), "kind", kind, idKey, id,
                "userId", u.getIntValue("userId"), "userName", u.getString("nickname"), "commentContent", text.trim(),
                "createTime", Views.now(), "praise", new JSONArray());
        if (!idKey.equals("mangaId") && c.has("mangaId")) cm.put("mangaId", c.i("mangaId", 0));
        if (to != null) {
            cm.put("toUserId", to.getIntValue("userId"));
            cm.put("toUserName", to.getString("userName"));
            cm.put("toCommentContent", to.getString("commentContent"));
            topic.put("replies", topic.getIntValue("replies") + 1);
        }
        c.st.list("comments").add(cm);
        c.st.changed();
        JSONObject r = item(c, cm, u);
        r.put("message", "sent");
        r.put("isSuccess", 1);
        return r;
    }

    static void register(StubServer s) {
        for (String kind : new String[]{"manga", "book"}) {
            String v = kind.equals("manga") ? "v1/" + kind + "/" : "v2/" + kind + "/";
            String idKey = kind + "Id";
            s.on(API, v + "getComment", c -> {
                List<JSONObject> all = find(c, kind, idKey, c.need(idKey), true);
                Comparator<JSONObject> newest = Comparator.comparingInt((JSONObject x) -> x.getIntValue("commentId")).reversed();
                all.sort(c.i("sort", 0) == 1 ? Comparator.comparingInt((JSONObject x) -> x.getJSONArray("praise").size()).reversed()
                        .thenComparing(newest) : newest);
                return o("comments", items(c, Views.page(all, c.start(), c.limit())), "commentAd", null, "total", all.size());
            });
            s.on(API, v + "getHotComment", c -> {
                List<JSONObject> all = find(c, kind, idKey, c.need(idKey), true);
                all.removeIf(x -> x.getJSONArray("praise").isEmpty());
                all.sort(Comparator.comparingInt((JSONObject x) -> x.getJSONArray("praise").size()).reversed());
                return o("comments", items(c, Views.page(all, 0, 3)), "hotcommentAd", null);
            });
            s.on(API, v + "getCommentTotal", c -> o("commentTotal", find(c, kind, idKey, c.need(idKey), false).size(),
                    idKey, c.need(idKey)));
            s.on(API, v + "getCommentByChapter", c -> {
                List<JSONObject> all = find(c, kind + "Chapter", "chapterId", c.need("chapterId"), true);
                all.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("commentId")).reversed());
                // paging on (start above 0) past the end there is no list, as in the comment dialog
                if (c.start() > 0 && c.start() >= all.size()) return o("comments", null, "total", all.size());
                return o("comments", items(c, Views.page(all, c.start(), c.limit())), "total", all.size());
            });
            s.on(API, v + "comment", c -> {
                int id = c.need(idKey);
                if ((kind.equals("manga") ? c.st.manga(id) : c.st.book(id)) == null) throw ApiError.notFound(kind);
                return add(c, kind, idKey, id, null, null);
            });
            s.on(API, v + "chapterComment", c -> add(c, kind + "Chapter", "chapterId", c.need("chapterId"), null, null));
            s.on(API, v + "replyComment", c -> {
                JSONObject to = byId(c, c.need("commentId"));
                JSONObject topic = byId(c, c.i("topicId", to.getIntValue("topicId")));
                String k = topic.getString("kind");
                String key = k.endsWith("Chapter") ? "chapterId" : k + "Id";
                return add(c, k, key, topic.getIntValue(key), topic, to);
            });
            s.on(API, v + "praiseComment", c -> {
                JSONObject u = c.me();
                JSONObject cm = byId(c, c.need("commentId"));
                JSONArray p = Views.subArr(cm, "praise");
                if (!p.contains(u.getIntValue("userId"))) p.add(u.getIntValue("userId"));
                c.st.changed();
                return o("isSuccess", 1, "commentHots", p.size(), "isPraise", 1);
            });
            s.on(API, v + "cancelCommentPraise", c -> {
                JSONObject u = c.me();
                JSONObject cm = byId(c, c.need("commentId"));
                JSONArray p = Views.subArr(cm, "praise");
                p.remove((Object) u.getIntValue("userId"));
                c.st.changed();
                return o("isSuccess", 1, "commentHots", p.size(), "isPraise", 0);
            });
            s.on(API, v + "deleteComment", c -> {
                JSONObject u = c.member();
                JSONObject cm = byId(c, c.need("commentId"));
                if (cm.getIntValue("userId") != u.getIntValue("userId") && u.getIntValue("isAudit") != 1) {
                    throw new ApiError(30003, "comment.notYours", "only the author can delete this comment");
                }
                remove(c, cm);
                return o("isSuccess", "1");
            });
            s.on(API, v + "getCommentDialogDetail", c -> {
                JSONObject topic = byId(c, c.i("topicId", c.i("commentId", -1)));
                List<JSONObject> all = new ArrayList<>();
                for (Object o : c.st.list("comments")) {
                    JSONObject cm = (JSONObject) o;
                    if (cm.getIntValue("deleted") == 0 && cm.getIntValue("topicId") == topic.getIntValue("commentId")) all.add(cm);
                }
                all.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("commentId")));
                // a start above 0 is the last comment id shown (the dialog pages on from it); past the end there is no list
                int after = c.start();
                if (after > 0) {
                    all.removeIf(x -> x.getIntValue("commentId") <= after);
                    if (all.isEmpty()) return o("comments", null, "total", 0);
                }
                return o("comments", items(c, Views.page(all, 0, c.limit())), "total", all.size());
            });
        }
        s.on(API, "v1/manga/getCommentDialog", c -> {
            List<JSONObject> all = new ArrayList<>();
            for (Object o : c.st.list("comments")) {
                JSONObject cm = (JSONObject) o;
                if (cm.getIntValue("deleted") == 0 && cm.getIntValue("topicId") == c.i("topicId", -1)) all.add(cm);
            }
            return o("comments", items(c, Views.page(all, c.start(), c.limit())));
        });
        s.on(API, "v1/manga/getSubcomment", c -> {
            List<JSONObject> all = new ArrayList<>();
            for (Object o : c.st.list("comments")) {
                JSONObject cm = (JSONObject) o;
                if (cm.getIntValue("deleted") == 0 && cm.getIntValue("topicId") == c.i("commentId", -1)
                        && cm.getIntValue("commentId") != cm.getIntValue("topicId")) {
                    all.add(cm);
                }
            }
            int page = Math.max(1, c.i("page", 1));
            return o("comments", items(c, Views.page(all, (page - 1) * 20, 20)), "total", all.size());
        });

        // --- moderation (users with isAudit=1) ---
        StubServer.Handler audit = c -> {
            JSONObject u = c.member();
            if (u.getIntValue("isAudit") != 1) throw new ApiError(30004, "audit.forbidden", "not a moderator");
            int id = c.i("mangaCommentId", c.i("bookCommentId", c.i("mangaTopicId", c.i("bookTopicId", 0))));
            if (id > 0) {
                JSONObject cm = byId(c, id);
                if (c.path.endsWith("auditComment")) {
                    cm.put("audited", Views.now());
                } else {
                    remove(c, cm);
                    if (c.has("pushContent")) {
                        JSONObject author = c.st.user(cm.getIntValue("userId"));
                        if (author != null) Views.subArr(author, "inbox").add(o("title", "Comment removed", "content", c.str("pushContent"),
                                "createTime", Views.now()));
                    }
                }
                c.st.changed();
            }
            return o("success", 1);
        };
        s.on(API, new String[]{"v2/audit/auditComment", "v2/audit/deleteComment", "v2/audit/deleteTopic"}, audit);
        s.on(API, "v2/audit/getAuditedComments", c -> {
            JSONObject u = c.member();
            if (u.getIntValue("isAudit") != 1) throw new ApiError(30004, "audit.forbidden", "not a moderator");
            List<JSONObject> all = new ArrayList<>();
            String before = c.str("maxAuditUtcTimestamp"); // the next page: those audited before the last one shown
            for (Object o : c.st.list("comments")) {
                JSONObject cm = (JSONObject) o;
                if (cm.containsKey("audited") && cm.getIntValue("deleted") == 0
                        && (before == null || cm.getString("audited").compareTo(before) < 0)) all.add(cm);
            }
            // as the moderator's list reads them: who wrote what, and the ids the delete buttons send back
            JSONArray items = new JSONArray();
            for (JSONObject cm : all) {
                JSONObject au = c.st.user(cm.getIntValue("userId"));
                boolean book = cm.getString("kind").startsWith("book");
                boolean reply = cm.getIntValue("topicId") != cm.getIntValue("commentId");
                items.add(o("content", cm.getString("commentContent"), "createTime", cm.getString("createTime"), "area", "",
                        "auditUtcTimestamp", cm.getString("audited"), "userId", cm.getIntValue("userId"), "userNick", cm.getString("userName"),
                        "userPicUrl", au == null ? "" : Views.avatar(c, au), "pictureUrls", new JSONArray(),
                        "mangaCommentId", book ? 0 : cm.getIntValue("commentId"), "mangaTopicId", !book && reply ? cm.getIntValue("topicId") : 0,
                        "bookCommentId", book ? cm.getIntValue("commentId") : 0, "bookTopicId", book && reply ? cm.getIntValue("topicId") : 0,
                        "clubPostId", "", "clubReplyId", ""));
            }
            return o("items", items, "total", all.size());
        });
        s.on(API, "v2/audit/managerOperate", c -> {
            JSONObject u = c.member();
            if (u.getIntValue("isAudit") != 1) throw new ApiError(30004, "audit.forbidden", "not a moderator");
            JSONObject target = c.st.user(c.need("userId"));
            if (target == null) throw ApiError.notFound("user");
            target.put("muted", c.i("operateType", 0));
            c.st.changed();
            return o("success", 1);
        });
    }

    static void remove(Call c, JSONObject cm) {
        cm.put("deleted", 1);
        if (cm.getIntValue("topicId") == cm.getIntValue("commentId")) {
            for (Object o : c.st.list("comments")) {
                JSONObject r = (JSONObject) o;
                if (r.getIntValue("topicId") == cm.getIntValue("commentId")) r.put("deleted", 1);
            }
        } else {
            for (Object o : c.st.list("comments")) {
                JSONObject t = (JSONObject) o;
                if (t.getIntValue("commentId") == cm.getIntValue("topicId")) t.put("replies", Math.max(0, t.getIntValue("replies") - 1));
            }
        }
        c.st.changed();
    }
}
