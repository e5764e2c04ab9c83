/*
 * Stand-in for the vendor's backend (replacement server, test side): the community ("club") host.
 * Clubs come from the catalog (one per popular manga); posts, replies, likes, follows, club
 * membership and sign-in, notifications (replies, likes, new followers, moderator messages) are
 * kept per user. Lists page with start/limit or with the lastTime/lastIds cursor of the app.
 * The game centre holds one game per club (made from its manga) with gift packs whose keys are handed out per user.
 */
package com.soltetia.stubserver;

import static com.soltetia.stubserver.Views.o;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ClubApi {
    private static final String C = "club";

    private ClubApi() {}

    static JSONObject club(Call c, int id) {
        for (Object o : c.st.catalog.getJSONArray("clubs")) if (((JSONObject) o).getIntValue("clubId") == id) return (JSONObject) o;
        throw ApiError.notFound("club");
    }

    static int members(Call c, int clubId) {
        int n = 0;
        for (String k : c.st.users().keySet()) if (Views.subArr(c.st.users().getJSONObject(k), "clubs").contains(clubId)) n++;
        return n;
    }

    static JSONObject clubItem(Call c, JSONObject club, JSONObject viewer) {
        int id = club.getIntValue("clubId");
        int posts = 0;
        for (Object p : c.st.list("posts")) if (((JSONObject) p).getIntValue("clubId") == id && ((JSONObject) p).getIntValue("deleted") == 0) posts++;
        boolean joined = viewer != null && Views.subArr(viewer, "clubs").contains(id);
        boolean signed = viewer != null && Views.subArr(Views.sub(viewer, "clubSign"), String.valueOf(id)).contains(Views.now().substring(0, 10));
        return o("clubId", id, "id", id, "clubName", club.getString("clubName"), "name", club.getString("clubName"),
                "clubIntro", club.getString("clubIntro"), "introduction", club.getString("clubIntro"), "mangaId", club.getIntValue("mangaId"),
                "cover", c.img("cover/m/" + club.getIntValue("mangaId") + ".png"), "join", joined, "registration", signed,
                "clubIcon", c.img("cover/m/" + club.getIntValue("mangaId") + ".png"), "memberTotal", members(c, id), "postTotal", posts,
                "isJoin", viewer != null && Views.subArr(viewer, "clubs").contains(id) ? 1 : 0,
                "isSign", viewer != null && Views.subArr(Views.sub(viewer, "clubSign"), String.valueOf(id)).contains(Views.now().substring(0, 10)) ? 1 : 0);
    }

    static JSONObject userItem(Call c, JSONObject u, JSONObject viewer) {
        int id = u.getIntValue("userId");
        int followers = 0;
        for (String k : c.st.users().keySet()) if (Views.subArr(c.st.users().getJSONObject(k), "following").contains(id)) followers++;
        return o("userId", id, "id", id, "userName", u.getString("nickname"), "nickname", u.getString("nickname"),
                "userHeadimageUrl", Views.avatar(c, u), "headimageUrl", Views.avatar(c, u), "personalStatus", u.getString("personalStatus"),
                "followerTotal", followers, "followingTotal", Views.subArr(u, "following").size(),
                "isFollow", viewer != null && Views.subArr(viewer, "following").contains(id) ? 1 : 0, "vip", Views.vip(u),
                "avatar", Views.avatar(c, u), "idTags", new JSONArray(),
                "followedByVistor", viewer != null && Views.subArr(viewer, "following").contains(id),
                "followedVistor", viewer != null && Views.subArr(u, "following").contains(viewer.getIntValue("userId")));
    }

    static JSONObject postItem(Call c, JSONObject p, JSONObject viewer) {
        JSONObject u = c.st.user(p.getIntValue("userId"));
        JSONArray likes = Views.subArr(p, "likes");
        int replies = 0;
        for (Object r : c.st.list("replies")) if (((JSONObject) r).getIntValue("postId") == p.getIntValue("postId") && ((JSONObject) r).getIntValue("deleted") == 0) replies++;
        JSONObject club = null;
        for (Object o : c.st.catalog.getJSONArray("clubs")) if (((JSONObject) o).getIntValue("clubId") == p.getIntValue("clubId")) club = (JSONObject) o;
        return o("postId", p.getIntValue("postId"), "id", p.getIntValue("postId"), "clubId", p.getIntValue("clubId"),
                "clubName", club == null ? "" : club.getString("clubName"), "mangaId", p.getIntValue("mangaId"),
                "userId", p.getIntValue("userId"), "author", author(c, u, viewer), "userName", u == null ? "" : u.getString("nickname"),
                "userHeadimageUrl", u == null ? "" : Views.avatar(c, u), "content", p.getString("content"), "pictures", p.getJSONArray("pictures"),
                "postTime", p.getString("createTime"), "createTime", p.getString("createTime"), "actionTime", p.getLongValue("ts"),
                "zanTotal", likes.size(), "likeTotal", likes.size(), "alreadyZan", viewer != null && likes.contains(viewer.getIntValue("userId")),
                "isLike", viewer != null && likes.contains(viewer.getIntValue("userId")) ? 1 : 0, "replyTotal", replies,
                "alreadyLiked", viewer != null && likes.contains(viewer.getIntValue("userId")), "commentTotal", replies,
                "sessionId", String.valueOf(p.getIntValue("postId")));
    }

    /** the author of a post or reply as the app's user entity reads it (follow flags seen from the viewer) */
    static JSONObject author(Call c, JSONObject u, JSONObject viewer) {
        if (u == null) return null;
        int id = u.getIntValue("userId");
        return o("id", String.valueOf(id), "nickName", u.getString("nickname"), "avatar", Views.avatar(c, u), "idTags", new JSONArray(),
                "followedByVistor", viewer != null && Views.subArr(viewer, "following").contains(id),
                "followedVistor", viewer != null && Views.subArr(u, "following").contains(viewer.getIntValue("userId")));
    }

    static JSONObject replyItem(Call c, JSONObject r, JSONObject viewer) {
        JSONObject u = c.st.user(r.getIntValue("userId"));
        JSONObject to = r.getIntValue("toUserId") > 0 ? c.st.user(r.getIntValue("toUserId")) : null;
        JSONArray likes = Views.subArr(r, "likes");
        // id: "postId-replyId", the parent id that answers this reply in its session (and that likes it)
        return o("id", r.getIntValue("postId") + "-" + r.getIntValue("replyId"), "replyId", r.getIntValue("replyId"), "postId", r.getIntValue("postId"),
                "author", author(c, u, viewer), "userId", r.getIntValue("userId"),
                "userHeadimageUrl", u == null ? "" : Views.avatar(c, u), "content", r.getString("content"), "postTime", r.getString("createTime"),
                "replyAuthor", to == null ? null : author(c, to, viewer), "sessionId", r.getString("sessionId"),
                "zanTotal", likes.size(), "alreadyZan", viewer != null && likes.contains(viewer.getIntValue("userId")));
    }

    /** Newest first; with lastTime (ms, or the row's createTime text as the app's lists send it) the page continues after that time, skipping lastIds already shown. */
    static List<JSONObject> cursor(Call c, List<JSONObject> all, String idKey) {
        all.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("ts")).reversed());
        long last = c.l("lastTime", 0);
        String at = last > 0 ? "" : c.str("lastTime", "");
        List<String> seen = new ArrayList<>();
        for (Object x : c.arr("lastIds")) seen.add(x.toString());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : all) {
            if (last > 0 && (x.getLongValue("ts") > last || (x.getLongValue("ts") == last && seen.contains(String.valueOf(x.getIntValue(idKey)))))) continue;
            int t = at.isEmpty() ? -1 : Integer.signum(String.valueOf(x.getString("createTime")).compareTo(at));
            if (t > 0 || (t == 0 && seen.contains(String.valueOf(x.getIntValue(idKey))))) continue;
            out.add(x);
            if (out.size() >= c.limit()) break;
        }
        return out;
    }

    static List<JSONObject> posts(Call c, Predicate<JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject viewer = c.meOpt();
        JSONArray blocked = viewer == null ? new JSONArray() : Views.subArr(viewer, "blocked");
        for (Object o : c.st.list("posts")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("deleted") == 1 || (f != null && !f.test(p))) continue;
            boolean hidden = false;
            for (Object b : blocked) if (((JSONObject) b).getIntValue("userId") == p.getIntValue("userId")) hidden = true;
            if (!hidden) out.add(p);
        }
        return out;
    }

    static JSONArray postItems(Call c, List<JSONObject> ps) {
        JSONObject viewer = c.meOpt();
        JSONArray a = new JSONArray();
        for (JSONObject p : ps) a.add(postItem(c, p, viewer));
        return a;
    }

    static JSONObject post(Call c, int id) {
        for (Object o : c.st.list("posts")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("postId") == id && p.getIntValue("deleted") == 0) return p;
        }
        throw ApiError.notFound("post");
    }

    static void notify(Call c, int userId, int type, String text, JSONObject from) {
        JSONObject u = c.st.user(userId);
        if (u == null || from == null || userId == from.getIntValue("userId")) return;
        Views.subArr(u, "notices").add(o("msgId", c.st.next("notice", 1), "type", type, "content", text, "fromUserId", from.getIntValue("userId"),
                "fromUserName", from.getString("nickname"), "createTime", Views.now(), "ts", System.currentTimeMillis(), "read", 0));
        c.st.changed();
    }

    static JSONObject like(Call c, boolean on) {
        JSONObject u = c.member();
        String raw = c.str("postId", "");
        boolean reply = raw.contains("-");
        int id = reply ? Integer.parseInt(raw.substring(raw.indexOf('-') + 1)) : c.need("postId");
        JSONObject target = null;
        if (!reply) for (Object o : c.st.list("posts")) if (((JSONObject) o).getIntValue("postId") == id) target = (JSONObject) o;
        if (target == null) for (Object o : c.st.list("replies")) if (((JSONObject) o).getIntValue("replyId") == id) target = (JSONObject) o;
        if (target == null || target.getIntValue("deleted") == 1) throw ApiError.notFound("post");
        JSONArray likes = Views.subArr(target, "likes");
        likes.remove((Object) u.getIntValue("userId"));
        if (on) {
            likes.add(u.getIntValue("userId"));
            Views.subArr(u, "likedPosts").add(id);
            notify(c, target.getIntValue("userId"), 2, "liked your post", u);
        } else {
            Views.subArr(u, "likedPosts").remove((Object) id);
        }
        c.st.changed();
        return o("result", "1", "zanTotal", String.valueOf(likes.size()));
    }

    static JSONObject follow(Call c, boolean on) {
        JSONObject u = c.member();
        int other = c.need("userId");
        if (c.st.user(other) == null) throw ApiError.notFound("user");
        JSONArray f = Views.subArr(u, "following");
        f.remove((Object) other);
        if (on && other != u.getIntValue("userId")) {
            f.add(other);
            notify(c, other, 3, "followed you", u);
        }
        c.st.changed();
        return o("result", "1", "isFollow", on ? 1 : 0);
    }

    static JSONArray users(Call c, List<Integer> ids) {
        JSONObject viewer = c.meOpt();
        JSONArray a = new JSONArray();
        for (Integer id : Views.page(ids, c.start(), c.limit())) {
            JSONObject u = c.st.user(id);
            if (u != null) a.add(userItem(c, u, viewer));
        }
        return a;
    }

    static List<Integer> followersOf(Call c, int id) {
        List<Integer> out = new ArrayList<>();
        for (String k : c.st.users().keySet()) if (Views.subArr(c.st.users().getJSONObject(k), "following").contains(id)) out.add(Integer.parseInt(k));
        return out;
    }

    static List<Integer> ints(JSONArray a) {
        List<Integer> out = new ArrayList<>();
        for (Object x : a) out.add(((Number) x).intValue());
        return out;
    }

    /**
     * rows as the feeds read them (type 0: a post action), newest first; they page on from the last action time shown
     * (yyyy-MM-dd HH:mm:ss), skipping the ids already shown at that time
     */
    static JSONArray moments(Call c, List<JSONObject> ps, JSONObject u) {
        String last = c.str("lastTime", "");
        List<String> seen = new ArrayList<>();
        for (Object x : c.arr("lastIds")) seen.add(x.toString());
        ps.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("ts")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject p : ps) {
            String t = p.getString("createTime");
            if (!last.isEmpty() && (t.compareTo(last) > 0 || (t.equals(last) && seen.contains(String.valueOf(p.getIntValue("postId")))))) continue;
            JSONObject it = postItem(c, p, u);
            JSONObject club = null;
            for (Object o : c.st.catalog.getJSONArray("clubs")) if (((JSONObject) o).getIntValue("clubId") == p.getIntValue("clubId")) club = (JSONObject) o;
            out.add(o("type", 0, "postAction", o("id", String.valueOf(p.getIntValue("postId")), "actionTime", t, "author", it.get("author"),
                    "postInfo", o("id", String.valueOf(p.getIntValue("postId")), "content", p.getString("content"), "postTime", t,
                            "likeTotal", it.getIntValue("likeTotal"), "replyTotal", it.getIntValue("replyTotal"), "pictures", it.get("pictures"),
                            "alreadyLiked", it.getBooleanValue("alreadyLiked"), "sourceClubBean", club == null ? null
                                    : clubItem(c, club, u)))));
            if (out.size() >= c.limit()) break;
        }
        return out;
    }

    static void register(StubServer s) {
        s.on(C, "club/getClub", c -> clubItem(c, club(c, c.need("clubId")), c.meOpt()));
        s.on(C, "club/getUsersByClub", c -> {
            int id = c.need("clubId");
            List<Integer> ids = new ArrayList<>();
            for (String k : c.st.users().keySet()) if (Views.subArr(c.st.users().getJSONObject(k), "clubs").contains(id)) ids.add(Integer.parseInt(k));
            return o("result", users(c, ids), "total", ids.size());
        });
        s.on(C, new String[]{"club/joinClub", "club/exitClub"}, c -> {
            JSONObject u = c.member();
            int id = club(c, c.need("clubId")).getIntValue("clubId");
            JSONArray mine = Views.subArr(u, "clubs");
            mine.remove((Object) id);
            if (c.path.endsWith("joinClub")) mine.add(id);
            c.st.changed();
            return o("result", "1");
        });
        s.on(C, "club/sign", c -> {
            JSONObject u = c.member();
            int id = club(c, c.need("clubId")).getIntValue("clubId");
            if (!Views.subArr(u, "clubs").contains(id)) throw new ApiError(60001, "club.notMember", "join the club first");
            JSONArray days = Views.subArr(Views.sub(u, "clubSign"), String.valueOf(id));
            String today = Views.now().substring(0, 10);
            if (days.contains(today)) return o("result", "0", "message", "already signed in today");
            days.add(today);
            c.st.changed();
            return o("result", "1", "signDays", String.valueOf(days.size()));
        });
        s.on(C, new String[]{"discover/getFollowers", "discover/getFollowing", "my/getFollowers", "my/getFollowing"}, c -> {
            JSONObject u = c.me();
            List<Integer> ids = c.path.endsWith("getFollowers") ? followersOf(c, u.getIntValue("userId")) : ints(Views.subArr(u, "following"));
            String prefix = c.str("prefix", "").toLowerCase();
            ids.removeIf(id -> c.st.user(id) == null || !c.st.user(id).getString("nickname").toLowerCase().startsWith(prefix));
            return o("result", users(c, ids), "total", ids.size());
        });
        s.on(C, "discover/searchClubUser", c -> {
            int club = c.need("clubId");
            String prefix = c.str("prefix", "").toLowerCase();
            List<Integer> ids = new ArrayList<>();
            for (String k : c.st.users().keySet()) {
                JSONObject u = c.st.users().getJSONObject(k);
                if (Views.subArr(u, "clubs").contains(club) && u.getString("nickname").toLowerCase().startsWith(prefix)) ids.add(Integer.parseInt(k));
            }
            return o("result", users(c, ids), "total", ids.size());
        });
        s.on(C, "discover/getPosts", c -> {
            String k = c.str("keyword", "").toLowerCase();
            List<JSONObject> all = posts(c, p -> p.getString("content").toLowerCase().contains(k));
            all.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("ts")).reversed());
            return o("result", postItems(c, Views.page(all, c.start(), c.limit())), "total", all.size());
        });
        s.on(C, "global/hotClubs", c -> {
            List<JSONObject> cl = Views.objs(c.st.catalog.getJSONArray("clubs"));
            cl.sort(Comparator.comparingInt((JSONObject x) -> members(c, x.getIntValue("clubId"))).reversed());
            JSONArray a = new JSONArray();
            JSONObject viewer = c.meOpt();
            for (JSONObject x : Views.page(cl, c.start(), c.limit())) a.add(clubItem(c, x, viewer));
            return o("result", a, "total", cl.size());
        });
        s.on(C, "global/hotPosts", c -> {
            List<JSONObject> all = posts(c, null);
            all.sort(Comparator.comparingInt((JSONObject p) -> Views.subArr(p, "likes").size()).reversed()
                    .thenComparing(Comparator.comparingLong((JSONObject p) -> p.getLongValue("ts")).reversed()));
            return o("result", postItems(c, Views.page(all, c.start(), c.limit())), "total", all.size());
        });
        s.on(C, "my/getfavoriteClubs", c -> {
            JSONObject u = c.me();
            JSONArray a = new JSONArray();
            for (Object id : Views.subArr(u, "clubs")) a.add(clubItem(c, club(c, ((Number) id).intValue()), u));
            return o("result", a);
        });
        s.on(C, new String[]{"user/clubs"}, c -> {
            JSONObject u = c.st.user(c.i("userId", -1));
            if (u == null) u = c.me();
            JSONArray a = new JSONArray();
            for (Object id : Views.subArr(u, "clubs")) a.add(clubItem(c, club(c, ((Number) id).intValue()), c.meOpt()));
            return o("result", a);
        });
        s.on(C, "my/getMomentsOfFollowing", c -> {
            JSONObject u = c.me();
            JSONArray f = Views.subArr(u, "following");
            return o("result", moments(c, posts(c, p -> f.contains(p.getIntValue("userId"))), u));
        });
        s.on(C, "user/userActives", c -> {
            JSONObject u = c.st.user(c.need("userId"));
            if (u == null) throw ApiError.notFound("user");
            return o("result", moments(c, posts(c, p -> p.getIntValue("userId") == u.getIntValue("userId")), c.meOpt()));
        });
        s.on(C, new String[]{"user/myPosts", "user/getMoments", "user/newPosts", "user/newActives"}, c -> {
            JSONObject u = c.has("userId") ? c.st.user(c.i("userId", -1)) : c.me();
            if (u == null) throw ApiError.notFound("user");
            int id = u.getIntValue("userId");
            List<JSONObject> mine = posts(c, p -> p.getIntValue("userId") == id);
            return o("result", postItems(c, c.has("start") ? Views.page(sorted(mine), c.start(), c.limit()) : cursor(c, mine, "postId")),
                    "total", mine.size());
        });
        s.on(C, "user/unMyPosts", c -> {
            JSONObject u = c.member();
            for (JSONObject p : posts(c, p -> p.getIntValue("userId") == u.getIntValue("userId"))) p.put("deleted", 1);
            c.st.changed();
            return o("result", "1");
        });
        s.on(C, "my/getLikes", c -> {
            JSONArray liked = Views.subArr(c.me(), "likedPosts");
            return o("result", postItems(c, cursor(c, posts(c, p -> liked.contains(p.getIntValue("postId"))), "postId")));
        });
        s.on(C, "my/getComments", c -> {
            JSONObject u = c.me();
            List<JSONObject> mine = new ArrayList<>();
            for (Object r : c.st.list("replies")) {
                JSONObject rr = (JSONObject) r;
                if (rr.getIntValue("userId") == u.getIntValue("userId") && rr.getIntValue("deleted") == 0) mine.add(rr);
            }
            JSONArray a = new JSONArray();
            for (JSONObject r : cursor(c, mine, "replyId")) a.add(replyItem(c, r, u));
            return o("result", a);
        });
        s.on(C, "user/getUser", c -> {
            JSONObject u = c.st.user(c.need("userId"));
            if (u == null) throw ApiError.notFound("user");
            return userItem(c, u, c.meOpt());
        });
        s.on(C, "user/follow", c -> follow(c, true));
        s.on(C, "user/Unfollow", c -> follow(c, false));
        s.on(C, "user/clearNewFollowerFlags", c -> {
            for (Object n : Views.subArr(c.me(), "notices")) if (((JSONObject) n).getIntValue("type") == 3) ((JSONObject) n).put("read", 1);
            c.st.changed();
            return o("result", "1");
        });

        // --- posts ---
        s.on(C, "post/newPost", c -> {
            JSONObject u = c.member();
            if (u.getIntValue("muted") > 0) throw new ApiError(60002, "club.muted", "posting is blocked for this account");
            int clubId = c.i("clubId", 0);
            if (clubId > 0) club(c, clubId);
            String content = c.str("content");
            if (content == null || content.isBlank()) throw new ApiError(60003, "post.empty", "the post is empty");
            int id = c.st.next("post", 1);
            JSONObject p = o("postId", id, "clubId", clubId, "mangaId", c.i("mangaId", 0), "userId", u.getIntValue("userId"),
                    "content", content.trim(), "pictures", c.arr("pictures"), "createTime", Views.now(), "ts", System.currentTimeMillis(),
                    "likes", new JSONArray());
            c.st.list("posts").add(p);
            c.st.changed();
            return postItem(c, p, u);
        });
        s.on(C, "post/getPost", c -> postItem(c, post(c, c.need("postId")), c.meOpt()));
        s.on(C, "post/deletePost", c -> {
            JSONObject u = c.member();
            JSONObject p = post(c, c.need("postId"));
            if (p.getIntValue("userId") != u.getIntValue("userId") && u.getIntValue("isAudit") != 1) {
                throw new ApiError(60004, "post.notYours", "only the author can delete this post");
            }
            p.put("deleted", 1);
            c.st.changed();
            return o("result", "1");
        });
        s.on(C, "post/getPostsByClub", c -> {
            int clubId = c.need("clubId");
            return o("result", postItems(c, cursor(c, posts(c, p -> p.getIntValue("clubId") == clubId), "postId")));
        });
        s.on(C, "post/newReply", c -> {
            JSONObject u = c.member();
            String parent = c.str("ParentPostId", c.str("parentPostId"));
            if (parent == null) throw ApiError.bad("ParentPostId is required");
            String content = c.str("content");
            if (content == null || content.isBlank()) throw new ApiError(60003, "post.empty", "the reply is empty");
            // a parent id is a post id, or "postId-replyId" when answering a reply in a session
            String[] parts = parent.split("-");
            JSONObject p = post(c, Integer.parseInt(parts[0]));
            int toUser = p.getIntValue("userId");
            String session = parts[0];
            if (parts.length > 1) {
                for (Object r : c.st.list("replies")) {
                    JSONObject rr = (JSONObject) r;
                    if (String.valueOf(rr.getIntValue("replyId")).equals(parts[1])) {
                        toUser = rr.getIntValue("userId");
                        session = rr.getString("sessionId");
                    }
                }
            }
            int id = c.st.next("reply", 1);
            if (session.equals(parts[0])) session = parts[0] + "-" + id;
            JSONObject r = o("replyId", id, "postId", p.getIntValue("postId"), "userId", u.getIntValue("userId"), "toUserId", toUser,
                    "content", content.trim(), "sessionId", session, "createTime", Views.now(), "ts", System.currentTimeMillis(), "likes", new JSONArray());
            c.st.list("replies").add(r);
            notify(c, toUser, 1, "replied: " + content.trim(), u);
            c.st.changed();
            return o("result", "1", "replyId", String.valueOf(id), "sessionId", session);
        });
        StubServer.Handler replies = c -> {
            JSONObject viewer = c.meOpt();
            List<JSONObject> all = new ArrayList<>();
            String session = c.str("sessionId");
            int postId = session != null ? Integer.parseInt(session.split("-")[0]) : c.need("postId");
            for (Object r : c.st.list("replies")) {
                JSONObject rr = (JSONObject) r;
                if (rr.getIntValue("deleted") == 0 && rr.getIntValue("postId") == postId && (session == null || session.equals(rr.getString("sessionId")))) all.add(rr);
            }
            if (c.path.endsWith("getHotRepliesByPost")) {
                all.sort(Comparator.comparingInt((JSONObject x) -> Views.subArr(x, "likes").size()).reversed());
                all = Views.page(all, 0, c.i("limit", 3));
            } else if (session != null) {
                all.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("ts")));
                all = Views.page(all, c.i("start", 0), 20);
            } else {
                all = cursor(c, all, "replyId");
            }
            JSONArray a = new JSONArray();
            for (JSONObject r : all) a.add(replyItem(c, r, viewer));
            return o("result", a);
        };
        s.on(C, new String[]{"post/getRepliesByPost", "post/getRepliesBySession", "post/getHotRepliesByPost"}, replies);
        s.on(C, "post/like", c -> like(c, true));
        s.on(C, "post/unlike", c -> like(c, false));

        // --- notifications ---
        s.on(C, "notification/getMessagesTotal", c -> {
            JSONObject u = c.me();
            int person = 0, sys = 0, fans = 0;
            for (Object n : Views.subArr(u, "notices")) {
                JSONObject nn = (JSONObject) n;
                if (nn.getIntValue("read") == 1) continue;
                if (nn.getIntValue("type") == 3) fans++;
                else person++;
            }
            for (Object n : Views.subArr(u, "inbox")) if (((JSONObject) n).getIntValue("read") == 0) sys++;
            return o("personMessageTotal", person, "sysMessageTotal", sys, "newFollowerTotal", fans);
        });
        StubServer.Handler userMessages = c -> {
            JSONObject u = c.me();
            List<JSONObject> ns = Views.objs(Views.subArr(u, "notices"));
            if (c.path.endsWith("likes")) ns.removeIf(n -> n.getIntValue("type") != 2);
            if (c.path.endsWith("mentions")) ns.removeIf(n -> n.getIntValue("type") != 1);
            List<JSONObject> page = c.has("start") ? Views.page(sorted(ns), c.start(), c.limit()) : cursor(c, ns, "msgId");
            JSONArray out = new JSONArray();
            for (JSONObject n : page) {
                n.put("read", 1);
                // as the app's message entity reads it: who (subject.user) said what, about which club post
                JSONObject m = (JSONObject) n.clone();
                m.putAll(o("id", String.valueOf(n.getIntValue("msgId")), "time", n.getString("createTime"), "subject", o("user", author(c, c.st.user(n.getIntValue("fromUserId")), u),
                        "text", n.getString("content"), "reply", n.getIntValue("type") == 1), "source", o("manga", false, "mangaId", 0,
                        "mangaName", "", "clubId", "", "clubName", ""), "relatedContent", o("picture", "", "text", n.getString("content"))));
                out.add(m);
            }
            c.st.changed();
            return o("result", out);
        };
        s.on(C, new String[]{"notification/getUserMessages", "notification/likes", "notification/mentions"}, userMessages);
        StubServer.Handler sysMessages = c -> {
            JSONObject u = c.me();
            List<JSONObject> ns = Views.objs(Views.subArr(u, "inbox"));
            int i = 0;
            for (JSONObject n : ns) {
                if (!n.containsKey("msgId")) n.put("msgId", ++i + 100000);
                if (!n.containsKey("ts")) n.put("ts", 0L);
            }
            List<JSONObject> page = cursor(c, ns, "msgId");
            JSONArray out = new JSONArray();
            for (JSONObject n : page) {
                n.put("read", 1);
                JSONObject m = (JSONObject) n.clone();
                m.putAll(o("id", String.valueOf(n.getIntValue("msgId")), "name", n.getString("title"), "sysMsg", o("type", "Notice", "body", n.getString("content"), "url", "").toJSONString(),
                        "headUrl", ""));
                out.add(m);
            }
            c.st.changed();
            return o("result", out);
        };
        s.on(C, new String[]{"notification/systemMessages", "notification/getSystemMessages2"}, sysMessages);
        // clears the unread count (the app calls it on opening the list with unread messages); delSystemMessages deletes
        s.on(C, "notification/clearSystemMessages", c -> {
            for (Object n : Views.subArr(c.me(), "inbox")) ((JSONObject) n).put("read", 1);
            c.st.changed();
            return o("result", "1");
        });
        s.on(C, "notification/clearUserMessage", c -> {
            Views.subArr(c.me(), "notices").clear();
            c.st.changed();
            return o("result", "1");
        });
        s.on(C, "notification/delSystemMessages", c -> {
            JSONObject u = c.me();
            List<String> ids = new ArrayList<>();
            for (Object x : c.arr("msgIdList")) ids.add(x.toString());
            Views.subArr(u, "inbox").removeIf(n -> ids.contains(String.valueOf(((JSONObject) n).getIntValue("msgId"))));
            c.st.changed();
            return o("result", "1");
        });

        // --- game centre: one game per club, made from the club's manga; gift packs hand out keys per user ---
        s.on(C, new String[]{"game/getGameCenter", "recommend/myGame", "recommend/myGame/gameInfos", "game/GetClubInfo"}, c -> {
            JSONArray a = new JSONArray();
            for (JSONObject g : Views.page(games(c), c.start(), c.limit())) a.add(gameItem(c, g));
            return o("result", a, "games", a, "total", games(c).size());
        });
        s.on(C, "game/getGameHome", c -> {
            JSONObject g = game(c, c.need("gameId"));
            JSONObject m = c.st.manga(g.getIntValue("mangaId"));
            JSONObject r = gameItem(c, g);
            JSONArray others = new JSONArray();
            for (JSONObject x : games(c)) if (x.getIntValue("gameId") != g.getIntValue("gameId")) others.add(gameItem(c, x));
            r.putAll(o("gameIntroduction", r.getString("gameIntro"), "gameTypeList", Views.arr(java.util.Arrays.asList(m.getString("mangaTheme").split(" "))),
                    "gamePacketList", gifts(c, g), "gameRecommendList", others, "mangaRecommendList",
                    Views.mangaItems(c, List.of(m)), "watcherList", new JSONArray(), "gameCirclePost",
                    postItems(c, Views.page(sorted(posts(c, p -> p.getIntValue("clubId") == g.getIntValue("clubId"))), 0, 3)),
                    "customerServiceQQ", "", "groupQQ", ""));
            return r;
        });
        s.on(C, new String[]{"game/getGiftCenter", "game/GetGiftsGame"}, c -> {
            JSONArray all = new JSONArray();
            for (JSONObject g : games(c)) all.addAll(gifts(c, g));
            JSONArray page = Views.arr(Views.page(Views.objs(all), c.start(), c.limit()));
            // hot packs: the four most claimed (banner items id/packName); recommended: one item per game with its packs
            List<JSONObject> hot = new ArrayList<>(Views.objs(all));
            hot.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("receivedCount")).reversed());
            JSONArray hotItems = new JSONArray();
            for (JSONObject x : Views.page(hot, 0, 4)) hotItems.add(o("id", x.getIntValue("giftId"), "packName", x.getString("giftName")));
            JSONArray rec = new JSONArray();
            for (JSONObject g : Views.page(games(c), c.start(), c.limit())) {
                JSONObject item = gameItem(c, g);
                item.putAll(o("gameType", Views.arr(java.util.Arrays.asList(c.st.manga(g.getIntValue("mangaId")).getString("mangaTheme").split(" "))),
                        "packetList", gifts(c, g), "jumpType", 0, "jumpUrl", "", "itemName", g.getString("gameName"), "type", 0, "lineControl", 0,
                        "gameCircleNum", 0));
                rec.add(item);
            }
            return o("hotGiftItems", hotItems, "recommendedGiftItems", rec, "result", page);
        });
        s.on(C, "game/getGiftDetails", c -> gift(c, c.str("giftId")));
        s.on(C, "game/GetGiftKey", c -> {
            JSONObject u = c.member();
            JSONObject gift = gift(c, c.str("giftId"));
            JSONObject keys = Views.sub(u, "giftKeys");
            if (!keys.containsKey(gift.getString("giftId"))) {
                String key = java.util.UUID.randomUUID().toString().substring(0, 12).toUpperCase();
                keys.put(gift.getString("giftId"), o("giftId", gift.getString("giftId"), "giftName", gift.getString("giftName"),
                        "gameName", gift.getString("gameName"), "name", gift.getString("gameName"), "icon", gift.getString("giftIcon"),
                        "giftContent", gift.getString("giftContent"), "giftExpiryDate", gift.getString("giftExpiryDate"),
                        "giftKey", key, "secretKey", key, "createTime", Views.now(), "ts", System.currentTimeMillis()));
                c.st.changed();
            }
            return keys.getJSONObject(gift.getString("giftId"));
        });
        s.on(C, "game/GetGiftRecord", c -> {
            List<JSONObject> ks = new ArrayList<>();
            for (Object k : Views.sub(c.member(), "giftKeys").values()) ks.add((JSONObject) k);
            return o("result", new JSONArray(new ArrayList<>(Views.page(sorted(ks), c.start(), c.limit()))));
        });
    }

    static List<JSONObject> games(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.st.catalog.getJSONArray("clubs")) {
            JSONObject club = (JSONObject) o;
            JSONObject m = c.st.manga(club.getIntValue("mangaId"));
            out.add(o("gameId", 700 + club.getIntValue("clubId") % 100, "gameName", m.getString("mangaName") + ": The Game",
                    "mangaId", m.getIntValue("mangaId"), "clubId", club.getIntValue("clubId")));
        }
        return out;
    }

    static JSONObject game(Call c, int id) {
        for (JSONObject g : games(c)) if (g.getIntValue("gameId") == id) return g;
        throw ApiError.notFound("game");
    }

    static JSONObject gameItem(Call c, JSONObject g) {
        int players = 0;
        for (String k : c.st.users().keySet()) if (Views.sub(c.st.users().getJSONObject(k), "giftKeys").keySet().stream()
                .anyMatch(x -> x.startsWith(String.valueOf(g.getIntValue("gameId"))))) players++;
        return o("gameId", g.getIntValue("gameId"), "id", g.getIntValue("gameId"), "gameName", g.getString("gameName"),
                "gameHead", c.img("cover/m/" + g.getIntValue("mangaId") + ".png?w=120&h=120"),
                "gameConver", c.img("wide/m/" + g.getIntValue("mangaId") + ".png"), "gameIntro", "A game set in the world of "
                        + c.st.manga(g.getIntValue("mangaId")).getString("mangaName") + ".", "gameJoinNum", players,
                "clubId", g.getIntValue("clubId"), "downloadUrl", c.origin + "apk/" + g.getIntValue("gameId") + ".apk",
                "packageName", "com.example.game" + g.getIntValue("gameId"), "gameHeadIcon",
                c.img("cover/m/" + g.getIntValue("mangaId") + ".png?w=120&h=120"), "gameIcon", c.img("cover/m/" + g.getIntValue("mangaId") + ".png?w=120&h=120"),
                "gameIntroduction", "A game set in the world of " + c.st.manga(g.getIntValue("mangaId")).getString("mangaName") + ".",
                "gameInfo", players + " players", "gamePalyingPeople", String.valueOf(players), "jumpType", 0, "jumpUrl", "");
    }

    static JSONArray gifts(Call c, JSONObject g) {
        JSONArray a = new JSONArray();
        String[] names = {"Starter pack", "Weekly pack"};
        for (int i = 0; i < names.length; i++) {
            String id = String.valueOf(g.getIntValue("gameId") * 10 + i + 1);
            int received = 0;
            for (String k : c.st.users().keySet()) if (Views.sub(c.st.users().getJSONObject(k), "giftKeys").containsKey(id)) received++;
            int total = 1000, surplus = (total - received) * 100 / total;
            String expiry = java.time.LocalDate.now().withDayOfMonth(1).plusMonths(3).toString() + " 00:00:00";
            a.add(o("giftId", id, "giftName", names[i], "gameId", g.getIntValue("gameId"),
                    "gameName", g.getString("gameName"), "giftIcon", c.img("icon/gift" + i + ".png"),
                    "giftContent", i == 0 ? "100 gems, 1 hero" : "50 gems", "validTime", expiry, "giftExpiryDate", expiry,
                    "remainCount", total - received, "totalCount", total, "receivedCount", received, "surplus", surplus,
                    "packetId", id, "packetName", names[i], "packetContent", i == 0 ? "100 gems, 1 hero" : "50 gems",
                    "packetIntensity", String.valueOf(surplus)));
        }
        return a;
    }

    static JSONObject gift(Call c, String id) {
        for (JSONObject g : games(c)) for (Object x : gifts(c, g)) if (((JSONObject) x).getString("giftId").equals(id)) return (JSONObject) x;
        throw ApiError.notFound("gift");
    }

    static List<JSONObject> sorted(List<JSONObject> l) {
        l.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("ts")).reversed());
        return l;
    }
}
