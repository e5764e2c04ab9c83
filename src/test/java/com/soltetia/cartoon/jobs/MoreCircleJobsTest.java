package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Jobs H1 and H6: the circles tab and creating a circle (both without a visible way in). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MoreCircleJobsTest {
    private StubServer server;
    private Path dir;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("server");
        server = StubServer.start(0, dir);
        AppStart.pointAppAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** H1: the home screen's circles tab (kept hidden) shows the server's circle ranking */
    @Test
    public void circlesTabShowsTheRanking() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity h = Jobs.open(HomeActivity.class, new Intent(launcher, HomeActivity.class).putExtra("str_fromType", 1));
        h.findViewById(R.id.rl_circle).performClick();
        JSONObject club = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(0);
        Jobs.await("the circles tab lists " + club.getString("clubName"), () -> {
            java.util.List<String> t = AppStart.texts(h.findViewById(R.id.fragment_circle));
            return t.contains(club.getString("clubName"));
        });
    }
}
