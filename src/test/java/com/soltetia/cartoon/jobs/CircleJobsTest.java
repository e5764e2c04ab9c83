package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.CommentTopicActivity;
import com.soltetia.cartoon.activities.FriendCircleActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.activities.MangaCommentDialogActivity;
import com.soltetia.cartoon.activities.PostCommentDialogActivity;
import com.soltetia.cartoon.activities.PublishTopicActivity;
import com.soltetia.cartoon.bean.user.BlockListBean;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.bean.ClubDetailBean;
import com.soltetia.cartoon.bean.GetPostsByClubBean;
import com.soltetia.cartoon.bean.GetUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.TopicDetailCommentBean;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.module.admin.AdminCheckSuccessCommentActivity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.HttpCallback;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Circle jobs: circles, topics, replies, other users, moderation, reports, blocks. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    private StubServer server;
    private Path dir;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A manga's detail leads through its comments' related-club header to the manga's circle, which shows its name;
     * joining it is saved on the server
     */
    @Test
    public void openACircleAndJoinIt() throws Exception {
        Jobs.signIn("circlea", "secret12");
        JSONObject club = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(0);
        String id = club.getString("clubId");
        JSONObject manga = Jobs.catalog(dir).getJSONArray("mangas").stream().map(m -> (JSONObject) m)
                .filter(m -> m.getIntValue("mangaId") == club.getIntValue("mangaId")).findFirst().get();
        com.soltetia.cartoon.activities.DetailActivity detail = MangaJobsTest.openDetail(manga);
        detail.findViewById(R.id.stv_comment_size).performClick();
        android.app.Activity comments = MangaJobsTest.open(Jobs.nextStarted());
        android.widget.ListView list = comments.findViewById(R.id.listview);
        assertEquals("the related club's header", 1, list.getHeaderViewsCount());
        android.view.View header = list.getChildAt(0);
        assertTrue("the related club's header can be seen and tapped", header.getHeight() > 0);
        header.performClick();
        Intent circle = Jobs.nextStarted();
        CircleContentsActivity a = (CircleContentsActivity) MangaJobsTest.open(circle);
        WalletJobsTest.see(a, club.getString("clubName"));
        android.widget.TextView add = a.findViewById(R.id.tv_club_add);
        Jobs.await("a circle not joined offers Join", () -> "Join".contentEquals(add.getText()));
        a.findViewById(R.id.rl_club_add).performClick();
        Jobs.await("joined on the server", () -> joined(id));
        // the circle opened again offers Leave
        CircleContentsActivity again = (CircleContentsActivity) MangaJobsTest.open(circle);
        android.widget.TextView leave = again.findViewById(R.id.tv_club_add);
        Jobs.await("a joined circle offers Leave", () -> "Leave".contentEquals(leave.getText()));
    }

    /**
     * The circle's header shows its counts, introduction and actions apart; its publish button opens the editor
     * (text box above the tool row); the topic typed and published is in the circle on the server
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void publishATopicInACircle() throws Exception {
        Jobs.signIn("circlep", "secret12");
        JSONObject club = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(2);
        CircleContentsActivity c = Jobs.open(CircleContentsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CircleContentsActivity.class).putExtra("clubId", club.getString("clubId")));
        WalletJobsTest.see(c, club.getString("clubName"));
        Jobs.settle(300);
        Jobs.screenshot(c, "H3_circle");
        MangaJobsTest.apart(c.findViewById(R.id.tv_left_number), c.findViewById(R.id.tv_right_number), c.findViewById(R.id.tv_club_description),
                c.findViewById(R.id.tv_club_add), c.findViewById(R.id.tv_club_sign), c.findViewById(R.id.iv_suspended_club));
        c.findViewById(R.id.iv_suspended_club).performClick();
        Intent next = Jobs.nextStarted();
        assertEquals(PublishTopicActivity.class.getName(), next.getComponent().getClassName());
        PublishTopicActivity a = Jobs.open(PublishTopicActivity.class, next);
        Jobs.screenshot(a, "H3_publish");
        MangaJobsTest.apart(a.findViewById(R.id.et_context), a.findViewById(R.id.tv_expression), a.findViewById(R.id.tv_pic),
                a.findViewById(R.id.tv_manga), a.findViewById(R.id.tv_at));
        ((EditText) a.findViewById(R.id.et_context)).setText("First post in this circle!");
        a.findViewById(R.id.tv_right).performClick();
        Jobs.await("the topic in the circle", () -> {
            try {
                GetPostsByClubBean b = Jobs.call(new Jobs.Got<GetPostsByClubBean>() {},
                        l -> MHRApiClient.getClubPosts(club.getString("clubId"), "", "", l));
                return b.getResult() != null && b.getResult().size() == 1
                        && "First post in this circle!".equals(b.getResult().get(0).getContent());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** A topic published from a circle's publish button is in the circle's list when the circle shows again */
    @Test
    public void aTopicPublishedFromACircleShowsThereOnReturn() throws Exception {
        Jobs.signIn("circlek", "secret12");
        JSONObject club = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(1);
        org.robolectric.android.controller.ActivityController<CircleContentsActivity> circle = org.robolectric.Robolectric.buildActivity(
                CircleContentsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CircleContentsActivity.class)
                        .putExtra("clubId", club.getString("clubId"))).setup().visible();
        WalletJobsTest.see(circle.get(), club.getString("clubName"));
        Jobs.settle(300);
        circle.get().findViewById(R.id.iv_suspended_club).performClick();
        PublishTopicActivity a = Jobs.open(PublishTopicActivity.class, Jobs.nextStarted());
        circle.pause();
        ((EditText) a.findViewById(R.id.et_context)).setText("Straight from the editor");
        a.findViewById(R.id.tv_right).performClick();
        Jobs.await("the publish screen closed after posting", a::isFinishing);
        circle.resume();
        WalletJobsTest.see(circle.get(), "Straight from the editor");
    }

    /** The editor's picture strip counts only the pictures picked: none shows no count, one picked shows 1 */
    @Test
    public void theEditorsPictureCountLeavesOutTheAddTile() throws Exception {
        Jobs.signIn("circlet", "secret12");
        String clubId = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(1).getString("clubId");
        Intent editor = new Intent(RuntimeEnvironment.getApplication(), PublishTopicActivity.class).putExtra("circleSendpost", clubId);
        PublishTopicActivity a = Jobs.open(PublishTopicActivity.class, editor);
        assertEquals(android.view.View.GONE, a.findViewById(R.id.tv_pic_count).getVisibility());
        java.io.File shot = java.io.File.createTempFile("shot", ".png");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.putStringArrayListExtra("files", new java.util.ArrayList<>(java.util.List.of(shot.getPath())));
        PublishTopicActivity b = Jobs.open(PublishTopicActivity.class, editor);
        assertEquals("1", ((android.widget.TextView) b.findViewById(R.id.tv_pic_count)).getText().toString());
    }

    /** A related comic picked in the editor and then deleted there is not sent with the topic */
    @Test
    public void aRelatedComicDeletedInTheEditorIsNotPosted() throws Exception {
        Jobs.signIn("circleq", "secret12");
        JSONObject club = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(1);
        JSONObject manga = Jobs.catalog(dir).getJSONArray("mangas").getJSONObject(2);
        PublishTopicActivity a = Jobs.open(PublishTopicActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublishTopicActivity.class).putExtra("circleSendpost", club.getString("clubId")));
        a.findViewById(R.id.tv_manga).performClick();
        a.findViewById(R.id.sdv_added_manga).performClick();
        com.soltetia.cartoon.entity.SearchMangaEntity picked = new com.soltetia.cartoon.entity.SearchMangaEntity();
        picked.setMangaId(manga.getIntValue("mangaId"));
        picked.setMangaName(manga.getString("mangaName"));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 555, new Intent().putExtra("addedManga", picked));
        WalletJobsTest.see(a, manga.getString("mangaName"));
        a.findViewById(R.id.iv_del_manga).performClick();
        ((EditText) a.findViewById(R.id.et_context)).setText("No comic for this one");
        a.findViewById(R.id.tv_right).performClick();
        Jobs.await("the topic in the circle", () -> {
            try {
                return Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getClubPosts(club.getString("clubId"), "", "", l))
                        .getJSONArray("result").size() == 1;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        JSONObject post = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getClubPosts(club.getString("clubId"), "", "", l))
                .getJSONArray("result").getJSONObject(0);
        assertTrue("the deleted comic sent with the topic: " + post, post.getIntValue("mangaId") != manga.getIntValue("mangaId"));
    }

    /**
     * A topic opened from its circle shows its text under the title bar, above an input bar with the reply box and
     * a labelled Send; a reply typed there and sent with a tap on Send is saved on the server and shows under the topic
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void readATopicAndReplyToIt() throws Exception {
        Jobs.signIn("circleb", "secret12");
        String postId = newPost("Who else waits for the next chapter?");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topicDetailAtyType", 2).putExtra("topicDetailAtyId", postId).putExtra("topicDetailDelPost", 2);
        TopicDetailActivity a = Jobs.open(TopicDetailActivity.class, intent);
        WalletJobsTest.see(a, "Who else waits for the next chapter?");
        Jobs.settle(300);
        Jobs.screenshot(a, "H4_topic");
        MangaJobsTest.apart(a.findViewById(R.id.iv_left), a.findViewById(R.id.tv_title), a.findViewById(R.id.tv_left_name),
                a.findViewById(R.id.tv_center), a.findViewById(R.id.tv_nice_btn), a.findViewById(R.id.tv_report),
                a.findViewById(R.id.iv_facial), a.findViewById(R.id.et_send), a.findViewById(R.id.tv_send));
        inputBarAtTheFoot(a, R.id.lv_topic_detail);
        ((EditText) a.findViewById(R.id.et_send)).setText("Me too");
        press(a, a.findViewById(R.id.tv_send));
        Jobs.await("the reply on the server", () -> replies(postId).contains("Me too"));
        Jobs.await("the reply under the topic", () -> Jobs.shows(a, "Me too"));
        Jobs.screenshot(a, "H4_topic_replied");
    }

    /**
     * asserts that the screen's list ends above the input bar at the screen's foot, which holds the reply box and a
     * Send labelled with its word
     */
    static void inputBarAtTheFoot(android.app.Activity a, int list) {
        android.view.View send = a.findViewById(R.id.tv_send), box = a.findViewById(R.id.et_send), l = a.findViewById(list);
        assertEquals(a.getString(R.string.str_d_send), ((android.widget.TextView) send).getText().toString());
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        int boxTop = at[1];
        l.getLocationOnScreen(at);
        assertTrue("the list ends above the reply box", at[1] + l.getHeight() <= boxTop && l.getHeight() > box.getHeight() * 4);
        android.view.View content = a.findViewById(android.R.id.content);
        content.getLocationOnScreen(at);
        assertTrue("the reply box is at the screen's foot", boxTop + box.getHeight() >= at[1] + content.getHeight() - box.getHeight());
        assertTrue("the reply box takes typing", box.isEnabled() && box.getWidth() > send.getWidth() * 2);
    }

    /** a finger's tap (press and release) at the middle of v, dispatched through the screen as a touch */
    static void press(android.app.Activity a, android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * A reply thread shows back and its title apart in the title bar, the replies above an input bar with the box
     * and a labelled Send; answering a reply there adds the answer to the same thread on the server, and the thread
     * opened again shows it
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void answerAReplyInItsThread() throws Exception {
        Jobs.signIn("circlec", "secret12");
        String postId = newPost("Best opening page?");
        String session = replyAs("circled", postId, "The rain one");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCommentDialogActivity.class)
                .putExtra("strPostSessionId", session).putExtra("topicDetailAtyId", postId);
        PostCommentDialogActivity a = Jobs.open(PostCommentDialogActivity.class, intent);
        WalletJobsTest.see(a, "The rain one");
        Jobs.settle(300);
        Jobs.screenshot(a, "H5_thread");
        MangaJobsTest.apart(a.findViewById(R.id.iv_left), a.findViewById(R.id.tv_title), a.findViewById(R.id.iv_facial),
                a.findViewById(R.id.et_send), a.findViewById(R.id.tv_send));
        inputBarAtTheFoot(a, R.id.srl_comment);
        a.findViewById(R.id.tv_comment_reply).performClick();
        ((EditText) a.findViewById(R.id.et_send)).setText("Agreed");
        press(a, a.findViewById(R.id.tv_send));
        Jobs.await("the answer in the thread", () -> thread(session).contains("Agreed"));
        PostCommentDialogActivity again = Jobs.open(PostCommentDialogActivity.class, intent);
        WalletJobsTest.see(again, "Agreed");
    }

    /** A reply thread read to its end and then pulled down shows an answer written since it opened */
    @Test
    public void aThreadReadToItsEndPulledDownShowsANewAnswer() throws Exception {
        Jobs.signIn("circlem", "secret12");
        String postId = newPost("Favourite side character?");
        String session = replyAs("circlen", postId, "The blacksmith");
        PostCommentDialogActivity a = Jobs.open(PostCommentDialogActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostCommentDialogActivity.class).putExtra("strPostSessionId", session).putExtra("topicDetailAtyId", postId));
        WalletJobsTest.see(a, "The blacksmith");
        WalletJobsTest.see(a, new com.soltetia.cartoon.common.view.FootViewDescriptor().getNoMoreText());
        Jobs.call(new Jobs.Got<java.util.HashMap<String, String>>() {}, l -> MHRApiClient.replyToPost(session, "Or the cook", l));
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.srl_comment))).onRefresh();
        WalletJobsTest.see(a, "Or the cook");
    }

    /** Reply tapped on a comment in a topic's comments, the box not focused, answers that comment on the server */
    @Test
    public void replyToACommentInATopicsComments() throws Exception {
        Jobs.signIn("circleq", "secret12");
        String postId = newPost("Which cover is best?");
        String session = replyAs("circler", postId, "The blue one");
        CommentTopicActivity a = Jobs.open(CommentTopicActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentTopicActivity.class).putExtra("topicDetailAtyId", postId));
        WalletJobsTest.see(a, "The blue one");
        assertTrue("the box not focused", !a.findViewById(R.id.et_send).hasFocus());
        a.findViewById(R.id.tv_comment_reply).performClick();
        ((EditText) a.findViewById(R.id.et_send)).setText("Me too");
        a.findViewById(R.id.iv_send).performClick();
        Jobs.await("the answer in the comment's thread", () -> thread(session).contains("Me too"));
    }

    /** signs in as user and replies to the post; the reply's session id */
    private static String replyAs(String user, String postId, String text) throws Exception {
        Jobs.signIn(user, "secret12");
        java.util.Map<?, ?> r = Jobs.call(new Jobs.Got<java.util.HashMap<String, String>>() {},
                l -> MHRApiClient.replyToPost(postId, text, l));
        return (String) r.get("sessionId");
    }

    private static java.util.List<String> thread(String session) {
        java.util.List<String> out = new java.util.ArrayList<>();
        try {
            TopicDetailCommentBean b = Jobs.call(new Jobs.Got<TopicDetailCommentBean>() {}, l -> MHRApiClient.getRepliesBySession(session, 0, l));
            for (CommentInfoEntity e : b.getResult()) out.add(e.getContent());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    /** Blocking a comment's author from the row's popup puts the author on my block list on the server */
    @Test
    public void blockACommentsAuthor() throws Exception {
        MangaCommentDialogActivity a = openCommentThreadOfAnother("blocka", "Worst arc ever");
        a.findViewById(R.id.iv_report).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_block_user).performClick();
        Jobs.await("the author on my block list", () -> blocked() == 1);
    }

    /** how many users are on my block list, read back from the server (-1 until it answers) */
    private static int blocked() {
        int[] n = {-2};
        MHRApiClient.getBlackUsers(0, 20, new HttpCallback<BlockListBean>(null, false) {
            @Override
            public void onSuccess(BlockListBean b) {
                n[0] = b == null || b.getBlackUsers() == null ? 0 : b.getBlackUsers().size();
            }

            @Override
            public void onFailure(String code, String message) {
                n[0] = -1;
            }
        });
        try {
            Jobs.await("the block list", () -> n[0] != -2);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return n[0];
    }

    /** Reporting a comment from the row's popup opens the report form with the comment's ids and author */
    @Test
    public void reportACommentOpensTheReportForm() throws Exception {
        MangaCommentDialogActivity a = openCommentThreadOfAnother("reporta", "Read it free elsewhere");
        a.findViewById(R.id.iv_report).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_report_content).performClick();
        Intent web = Jobs.nextStarted();
        assertEquals(MHRWebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("webAdUrl");
        assertTrue(url, url.contains("reportpost") && url.contains("nickname=reporta"));
    }

    /** another user writes a comment on a manga; a second user signs in and opens the comment's thread */
    private MangaCommentDialogActivity openCommentThreadOfAnother(String author, String text) throws Exception {
        int mangaId = Jobs.catalog(dir).getJSONArray("mangas").getJSONObject(1).getIntValue("mangaId");
        Jobs.signIn(author, "secret12");
        JSONObject cm = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.commentManga(mangaId, author, text, l));
        Jobs.signIn(author + "x", "secret12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangaCommentDialogActivity.class).putExtra("mangaId", mangaId)
                .putExtra("mangaTopicId", cm.getIntValue("topicId")).putExtra("mangaCommentId", cm.getIntValue("commentId"));
        MangaCommentDialogActivity a = Jobs.open(MangaCommentDialogActivity.class, intent);
        WalletJobsTest.see(a, text);
        return a;
    }

    /**
     * The friends' feed, under its title bar, shows a topic posted by a user I follow (author, time, source circle,
     * text and its comment and like buttons apart)
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void friendsFeedShowsAFollowedUsersTopic() throws Exception {
        MHRUserBean b = Jobs.signIn("friendb", "secret12");
        newPost("Fresh fan art of the finale");
        Jobs.signIn("frienda", "secret12");
        Jobs.call(new Jobs.Got<Object>() {}, l -> MHRApiClient.followUser(Integer.parseInt(String.valueOf(b.getUserId())), l));
        FriendCircleActivity a = Jobs.open(FriendCircleActivity.class);
        WalletJobsTest.see(a, "Fresh fan art of the finale");
        Jobs.settle(300);
        Jobs.screenshot(a, "H7_friends");
        MangaJobsTest.apart(a.findViewById(R.id.ic_title), a.findViewById(R.id.srl_friend)); // the feed under the title bar
        android.view.View post = rowOf(a.findViewById(R.id.lv_friend), "Fresh fan art of the finale");
        MangaJobsTest.apart(post.findViewById(R.id.iv_left_head), post.findViewById(R.id.tv_left_name), post.findViewById(R.id.tv_left_time),
                post.findViewById(R.id.tv_from_circle), post.findViewById(R.id.tv_center), post.findViewById(R.id.rl_bottom_commentary),
                post.findViewById(R.id.ib_bottom_praise));
    }

    /** the row of list showing text (a visible child holding a view with exactly that text) */
    static android.view.View rowOf(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (com.soltetia.cartoon.launch.AppStart.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Another user's home shows their name and topics (each topic's author, time, text and its comment and like
     * buttons apart, the buttons worded); following them is saved on the server
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void anotherUsersHomeAndFollow() throws Exception {
        MHRUserBean b = Jobs.signIn("homeb", "secret12");
        newPost("My top ten endings");
        Jobs.signIn("homea", "secret12");
        int id = Integer.parseInt(String.valueOf(b.getUserId()));
        OtherHomeActivity a = Jobs.open(OtherHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherHomeActivity.class).putExtra("userId", id));
        WalletJobsTest.see(a, "homeb");
        WalletJobsTest.see(a, "My top ten endings");
        Jobs.settle(300);
        Jobs.screenshot(a, "H8_home");
        android.view.View post = rowOf(a.findViewById(R.id.lv_other), "My top ten endings");
        MangaJobsTest.apart(post.findViewById(R.id.iv_head), post.findViewById(R.id.tv_left_name), post.findViewById(R.id.tv_left_time),
                post.findViewById(R.id.tv_center), post.findViewById(R.id.ib_bottom_commentary), post.findViewById(R.id.ib_bottom_praise));
        MangaJobsTest.apart(post.findViewById(R.id.tv_bottom_commentary), post.findViewById(R.id.tv_bottom_praise));
        assertEquals(a.getString(R.string.str_no_commen_title), ((android.widget.TextView) post.findViewById(R.id.tv_bottom_commentary)).getText().toString());
        assertEquals(a.getString(R.string.str_nice), ((android.widget.TextView) post.findViewById(R.id.tv_bottom_praise)).getText().toString());
        a.findViewById(R.id.iv_attention).performClick();
        Jobs.await("following homeb on the server", () -> {
            try {
                return Jobs.call(new Jobs.Got<GetUserBean>() {}, l -> MHRApiClient.getUserById(id, l)).isFollowedByVistor();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Another user's home that showed a user without topics, opened for a second user, shows the second user's topics */
    @Test
    public void anotherUsersHomeOpenedForASecondUser() throws Exception {
        MHRUserBean quiet = Jobs.signIn("homec", "secret12");
        MHRUserBean b = Jobs.signIn("homed", "secret12");
        newPost("Panels I keep rereading");
        Jobs.signIn("homee", "secret12");
        org.robolectric.android.controller.ActivityController<OtherHomeActivity> home = org.robolectric.Robolectric.buildActivity(
                OtherHomeActivity.class, homeOf(quiet)).setup().visible();
        WalletJobsTest.see(home.get(), "homec");
        Jobs.settle(300);
        home.newIntent(homeOf(b));
        WalletJobsTest.see(home.get(), "homed");
        WalletJobsTest.see(home.get(), "Panels I keep rereading");
    }

    private static Intent homeOf(MHRUserBean user) {
        return new Intent(RuntimeEnvironment.getApplication(), OtherHomeActivity.class)
                .putExtra("userId", Integer.parseInt(String.valueOf(user.getUserId())));
    }

    /**
     * A moderator's list of approved comments, under its title bar, shows a comment (author, time and text apart,
     * the moderator's buttons worded); its delete button removes it on the server
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void moderatorDeletesAnApprovedComment() throws Exception {
        int mangaId = Jobs.catalog(dir).getJSONArray("mangas").getJSONObject(0).getIntValue("mangaId");
        int commentId = approvedComment(mangaId, "Spoilers in every line");
        AdminCheckSuccessCommentActivity a = Jobs.open(AdminCheckSuccessCommentActivity.class);
        WalletJobsTest.see(a, "Spoilers in every line");
        Jobs.settle(300);
        Jobs.screenshot(a, "H10_approved_comments");
        assertEquals(a.getString(R.string.circle_admin_approved_title), ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
        MangaJobsTest.apart(a.findViewById(R.id.ic_title), a.findViewById(R.id.listview), a.findViewById(R.id.tv_page));
        android.view.View row = rowOf(a.findViewById(R.id.listview), "Spoilers in every line");
        MangaJobsTest.apart(row.findViewById(R.id.sdv_head), row.findViewById(R.id.tv_user_name), row.findViewById(R.id.tv_time),
                row.findViewById(R.id.text_view_expandable), row.findViewById(R.id.tv_admin_more_op), row.findViewById(R.id.tv_admin_del),
                row.findViewById(R.id.tv_admin_del_push), row.findViewById(R.id.tv_admin_del_topic));
        assertEquals(a.getString(R.string.detail_comment_admin_delete), ((android.widget.TextView) row.findViewById(R.id.tv_admin_del)).getText().toString());
        a.findViewById(R.id.tv_admin_del).performClick();
        Jobs.await("the comment gone from the manga", () -> !mangaComments(mangaId).contains("Spoilers in every line"));
    }

    /**
     * a reader comments on a manga, then the moderator "moda" (a moderator by the server's setting) signs in and approves
     * it through the API; the comment's id
     */
    static int approvedComment(int mangaId, String text) throws Exception {
        Jobs.signIn("reader" + text.length(), "secret12");
        JSONObject cm = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.commentManga(mangaId, "reader", text, l));
        System.setProperty("server.moderators", "moda");
        try {
            Jobs.signIn("moda", "secret12");
        } finally {
            System.clearProperty("server.moderators");
        }
        Jobs.call(new Jobs.Got<Object>() {}, l -> MHRApiClient.auditComment(0, 0, cm.getIntValue("commentId"), 0, "", "", l));
        return cm.getIntValue("commentId");
    }

    /** the texts of a manga's comments, read back from the server */
    static java.util.List<String> mangaComments(int mangaId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        try {
            JSONObject r = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getMangaComments(mangaId, 0, 50, 0, l));
            for (Object o : r.getJSONArray("comments")) out.add(((JSONObject) o).getString("commentContent"));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    /** On my own topic the title bar offers delete (not follow); confirming deletes the topic on the server */
    @Test
    public void deleteMyOwnTopic() throws Exception {
        Jobs.signIn("circlef", "secret12");
        String postId = newPost("Posted by mistake");
        TopicDetailActivity a = Jobs.open(TopicDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TopicDetailActivity.class).putExtra("topicDetailAtyType", 2).putExtra("topicDetailAtyId", postId).putExtra("topicDetailDelPost", 2));
        WalletJobsTest.see(a, "Posted by mistake");
        assertEquals(android.view.View.GONE, a.findViewById(R.id.tv_attention).getVisibility());
        a.findViewById(R.id.iv_right2).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        WalletJobsTest.find(d.getWindow().getDecorView(), a.getString(R.string.str_confirm)).performClick();
        Jobs.await("the topic gone from the server", () -> {
            Jobs.Got<JSONObject> g = new Jobs.Got<JSONObject>() {};
            MHRApiClient.getPost(postId, g);
            try {
                g.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return g.code != null;
        });
    }

    /**
     * On another user's topic a reader gets "+ Follow" (no delete), and following its author is saved on the server and reads "Following";
     * a moderator (isAudit in the user info the Me tab loaded) gets delete there instead
     */
    @Test
    public void readerFollowsAnotherTopicsAuthorAndAModeratorMayDelete() throws Exception {
        MHRUserBean b = Jobs.signIn("circleg", "secret12");
        String postId = newPost("Theories about chapter nine");
        Jobs.signIn("circleh", "secret12");
        TopicDetailActivity a = openTopic(postId, "Theories about chapter nine");
        assertEquals(android.view.View.GONE, a.findViewById(R.id.iv_right2).getVisibility());
        android.widget.TextView follow = a.findViewById(R.id.tv_attention);
        Jobs.await("a stranger's topic offers + Follow", () -> "+ Follow".contentEquals(follow.getText()));
        follow.performClick();
        Jobs.await("the author followed", () -> "Following".contentEquals(follow.getText()));
        Jobs.await("following circleg on the server", () -> {
            try {
                return Jobs.call(new Jobs.Got<GetUserBean>() {}, l -> MHRApiClient.getUserById(b.getUserId(), l)).isFollowedByVistor();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        System.setProperty("server.moderators", "modh");
        try {
            Jobs.signIn("modh", "secret12");
        } finally {
            System.clearProperty("server.moderators");
        }
        com.soltetia.cartoon.activities.HomeActivity home = Jobs.open(com.soltetia.cartoon.activities.HomeActivity.class);
        home.findViewById(R.id.rl_self).performClick();
        Jobs.await("the Me tab loaded the moderator's info", () -> com.soltetia.cartoon.module.save.UserInfoController.getUserRole() == 1);
        TopicDetailActivity m = openTopic(postId, "Theories about chapter nine");
        assertEquals(android.view.View.VISIBLE, m.findViewById(R.id.iv_right2).getVisibility());
        assertEquals(android.view.View.GONE, m.findViewById(R.id.tv_attention).getVisibility());
    }

    private static TopicDetailActivity openTopic(String postId, String text) throws Exception {
        TopicDetailActivity a = Jobs.open(TopicDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TopicDetailActivity.class).putExtra("topicDetailAtyType", 2).putExtra("topicDetailAtyId", postId));
        WalletJobsTest.see(a, text);
        return a;
    }

    /** My posts keep the pages already loaded when a further page cannot be fetched (the connection is lost) */
    @Test
    public void myPostsKeepTheirPagesWhenTheNextPageFails() throws Exception {
        Jobs.signIn("circlei", "secret12");
        for (int i = 0; i < 25; i++) newPost("Chapter thought " + i);
        com.soltetia.cartoon.activities.SelfDailyActivity a = Jobs.open(com.soltetia.cartoon.activities.SelfDailyActivity.class);
        android.widget.ListView list = postsList(a.getWindow().getDecorView());
        Jobs.await("the first page of my posts", () -> list.getCount() >= 20);
        list.setSelection(list.getCount() - 1);
        Jobs.await("the next page of my posts", () -> list.getCount() > 20);
        int shown = list.getCount();
        server.stop(); // the connection is lost
        list.setSelection(shown - 1);
        Jobs.settle(1500);
        assertEquals("the pages loaded stay", shown, list.getCount());
    }

    private static android.widget.ListView postsList(android.view.View v) {
        if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() instanceof com.soltetia.cartoon.adapter.CirclePostAdapter) {
            return (android.widget.ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = postsList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** posts a topic in the first circle through the API; its id */
    private String newPost(String text) throws Exception {
        JSONObject club = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(0);
        JSONObject p = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.newPost(club.getIntValue("mangaId"),
                club.getString("clubId"), text, null, l));
        return p.getString("postId");
    }

    /** the texts of a post's replies, read back from the server */
    private static java.util.List<String> replies(String postId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        try {
            TopicDetailCommentBean b = Jobs.call(new Jobs.Got<TopicDetailCommentBean>() {}, l -> MHRApiClient.getHotRepliesByPost(postId, 20, l));
            for (CommentInfoEntity e : b.getResult()) out.add(e.getContent());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    private static boolean joined(String clubId) {
        try {
            return Jobs.call(new Jobs.Got<ClubDetailBean>() {}, l -> MHRApiClient.getClub(clubId, l)).isJoin();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
