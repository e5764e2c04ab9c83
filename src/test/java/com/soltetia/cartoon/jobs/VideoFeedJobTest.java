package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.video.BarrageConditionBean;
import com.soltetia.cartoon.bean.video.VideoBean;
import com.soltetia.cartoon.bean.video.VideoConditionBean;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.video.activity.VideoPlayActivity;
import com.soltetia.cartoon.video.adapter.Tiktok2Adapter;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The old "video" module: the TikTok-style promo feed of VideoPlayActivity with barrages and likes. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedJobTest {
    private StubServer server;
    private Path data;
    /** the feed screen, destroyed after the test so that its cache thread ends */
    private ActivityController<VideoPlayActivity> screen;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("server");
        server = StubServer.start(0, data);
        AppStart.pointAppAt(server);
        // no video bytes are served: the player's MediaPlayer takes any promo as a two-minute video
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        ShadowMediaPlayer.resetStaticState();
        server.stop();
    }

    /** The route opens the feed with the server's hottest promo; a barrage sent and a like (and its undo) reach the server. */
    @Test
    public void routeOpensFeedAndBarrageAndLikeReachTheServer() throws Exception {
        MHRUserBean user = Jobs.signIn("viewer10", "secret10");
        List<JSONObject> videos = new ArrayList<>();
        for (Object v : Jobs.catalog(data).getJSONArray("videos")) videos.add((JSONObject) v);
        videos.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("videoHot")).reversed());
        JSONObject hottest = videos.get(0);

        // the shelf / interstitial route, as the server hands it out
        RouterUtil.startRoute(RuntimeEnvironment.getApplication(), "VideoPlayActivity", "INT_VIDEO_TYPE=3");
        Intent intent = Jobs.nextStarted();
        assertNotNull("the route started nothing", intent);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().visible();
        VideoPlayActivity feed = screen.get();
        Jobs.await("the feed's first promo", () -> Jobs.shows(feed, hottest.getString("videoName")));
        feed.findViewById(R.id.rel_video_glide).performClick();

        // send a barrage on the page playing: "say something", type, send; it flies over the video
        Tiktok2Adapter.ViewHolder page = currentPage(feed);
        page.makeComplaintsView.performClick();
        page.tikTokView.barrageInput.etSendBarrage.setText("what a twist");
        page.tikTokView.barrageInput.tvSendBarrage.performClick();
        Jobs.await("the barrage flying over the video",
                () -> AppStart.texts(feed.findViewById(R.id.danmakuView)).contains("what a twist"));
        // a second one within 15 s is turned away on the device
        page.makeComplaintsView.performClick();
        page.tikTokView.barrageInput.etSendBarrage.setText("again");
        page.tikTokView.barrageInput.tvSendBarrage.performClick();
        assertEquals(feed.getString(R.string.your_barrage_is_going_too_fast), ShadowToast.getTextOfLatestToast());
        List<BarrageConditionBean> kept = Jobs.call(new Jobs.Got<List<BarrageConditionBean>>() {},
                l -> MHRApiClient.searchBarrages(user.getUserId(), hottest.getIntValue("videoId"), 0, 60_000, l));
        assertEquals(1, kept.size());
        assertEquals("what a twist", kept.get(0).getMessage());

        // like it: the count on the page goes up, and the server keeps this user's like
        page.tikTokView.controls.rootPraise.performClick();
        Jobs.await("the like counted", () -> "1".contentEquals(page.praiseText.getText()));
        VideoConditionBean first = Jobs.call(new Jobs.Got<VideoConditionBean>() {},
                l -> MHRApiClient.searchVideos(-1, -1, 1, 10, 0, -1, l));
        VideoBean promo = first.getKey().get(0);
        assertEquals(hottest.getIntValue("videoId"), promo.getId());
        assertTrue(promo.getThumbed());
        assertEquals(1, promo.getThumbCount());

        // tapping the heart again takes the like back
        page.tikTokView.controls.rootPraise.performClick();
        Jobs.await("the like taken back", () -> "0".contentEquals(page.praiseText.getText()));
        VideoBean again = Jobs.call(new Jobs.Got<VideoConditionBean>() {},
                l -> MHRApiClient.searchVideos(-1, -1, 1, 10, 0, -1, l)).getKey().get(0);
        assertEquals(0, again.getThumbCount());
    }

    /** the page of the feed's pager that is showing */
    private static Tiktok2Adapter.ViewHolder currentPage(VideoPlayActivity feed) {
        ViewPager pager = feed.findViewById(R.id.vvp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag();
            if (holder.position == pager.getCurrentItem()) return holder;
        }
        throw new AssertionError("no page showing");
    }
}
