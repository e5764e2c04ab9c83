package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity;
import com.soltetia.cartoon.activities.video.ShortVideoHomeActivity;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Short-video jobs (E): the home and watching an episode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShortVideoJobsTest {
    private StubServer server;
    private JSONObject catalog;

    @Before
    public void setUp() throws Exception {
        Path dir = Files.createTempDirectory("server");
        server = StubServer.start(0, dir);
        AppStart.pointAppAt(server);
        catalog = Jobs.catalog(dir);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** the screen the app starts when entry runs from a screen, opened with the Intent it built */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T enter(Consumer<Context> entry) throws Exception {
        entry.accept(Robolectric.setupActivity(Activity.class));
        Intent i = Jobs.nextStarted();
        assertTrue("nothing started", i != null);
        return Jobs.open((Class<T>) Class.forName(i.getComponent().getClassName()), i);
    }

    private JSONObject video(int n) {
        return catalog.getJSONArray("videos").getJSONObject(n);
    }

    /** E2: an episode opened as the home list opens it shows the series' first episode (no video bytes: the player's error path runs) */
    @Test
    public void watchingShowsTheSeriesFirstEpisode() throws Exception {
        JSONObject v = video(0);
        Activity a = enter(c -> ShortVideoDetailListActivity.start(c, v.getIntValue("videoId"), null));
        Jobs.await("the first episode", () -> Jobs.shows(a, v.getString("videoName") + " Episode 1"));
    }

    /** E1: the short-video home (as the home section type 15 opens it) shows the server's series */
    @Test
    public void homeShowsTheServersSeries() throws Exception {
        Activity a = enter(c -> HomeSkipUtil.skipToHomeSection(c, 15, "", ""));
        Jobs.await("the hot series", () -> Jobs.shows(a, "Hot series") && catalog.getJSONArray("videos").stream()
                .anyMatch(v -> Jobs.shows(a, ((JSONObject) v).getString("videoName"))));
    }
}
