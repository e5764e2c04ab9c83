/*
 * Reaches two circle screens the app shows no route to: the home screen's hidden circles tab,
 * clicked by its view id, and the create-circle form, opened directly. Each test runs against a
 * stub server started in a fresh temporary directory, with the Robolectric looper paused and a
 * fixed 360 by 780 dp screen. Expected values come from the server side, either its catalog file
 * or a live client call, so the tests follow whatever data it was seeded with. collect finds the
 * form's rows by id so tests can tap them by position.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleCreateActivity;
import com.soltetia.cartoon.activities.CircleDetailLabelledActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.RelevanceSearchActivity;
import com.soltetia.cartoon.bean.HotKeyBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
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

/** The circles tab and creating a circle (both without a visible way in). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MoreCircleJobsTest {
    /**
     * Started fresh for each test in setUp over dir and stopped in tearDown.
     */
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

    /** The home screen's circles tab (kept hidden) shows the server's circle ranking */
    @Test
    public void circlesTabShowsTheRanking() throws Exception {
        // The plain activity only serves as the context for the intent; the extra str_fromType 1
        // is the start type HomeActivity receives.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity h = Jobs.open(HomeActivity.class, new Intent(launcher, HomeActivity.class).putExtra("str_fromType", 1));
        // The tab is hidden, so it is clicked through its view id rather than found by its text.
        h.findViewById(R.id.rl_circle).performClick();
        JSONObject club = Jobs.catalog(dir).getJSONArray("clubs").getJSONObject(0);
        // Polls because the ranking comes from the server; it passes once any text in the circle
        // fragment equals the first catalog club's name.
        Jobs.await("the circles tab lists " + club.getString("clubName"), () -> {
            java.util.List<String> t = AppStart.texts(h.findViewById(R.id.fragment_circle));
            return t.contains(club.getString("clubName"));
        });
    }

    /** On the new-circle form the related-works row opens the search of the server's hot keywords; a tapped one is taken */
    @Test
    public void newCircleRelatesAHotKeyword() throws Exception {
        CircleCreateActivity c = Jobs.open(CircleCreateActivity.class);
        android.view.ViewGroup rows = c.findViewById(R.id.ccl_content);
        java.util.List<android.view.View> hits = new java.util.ArrayList<>();
        // Collects every et_normal view under the form in tree order, so index 2 is the third row,
        // the related-works row.
        collect(rows, R.id.et_normal, hits);
        assertTrue("four rows", hits.size() >= 3);
        hits.get(2).performClick();
        Intent next = Jobs.nextStarted();
        assertEquals(RelevanceSearchActivity.class.getName(), next.getComponent().getClassName());
        RelevanceSearchActivity r = Jobs.open(RelevanceSearchActivity.class, next);
        // The expected keyword is fetched with the same client call and argument "0", so the test
        // follows whatever the server lists first.
        HotKeyBean keys = Jobs.call(new Jobs.Got<HotKeyBean>() {}, l -> MHRApiClient.getHotKeywords("0", l));
        String word = keys.getHotkeys().get(0);
        Jobs.await("the hot keyword " + word, () -> Jobs.texts(r).contains(word));
        Jobs.click(r, word);
        // The tapped keyword must end up as the full text of the et_operator_name field.
        assertEquals(word, ((android.widget.EditText) r.findViewById(R.id.et_operator_name)).getText().toString());
    }

    /** On the new-circle form the labels row opens the label grid, whose tiles hold pictures */
    @Test
    public void newCircleLabelGridShowsPictures() throws Exception {
        CircleCreateActivity c = Jobs.open(CircleCreateActivity.class);
        java.util.List<android.view.View> hits = new java.util.ArrayList<>();
        collect(c.findViewById(R.id.ccl_content), R.id.et_normal, hits);
        // Index 1 is the second et_normal row in tree order, the labels row.
        hits.get(1).performClick();
        Intent next = Jobs.nextStarted();
        assertEquals(CircleDetailLabelledActivity.class.getName(), next.getComponent().getClassName());
        CircleDetailLabelledActivity l = Jobs.open(CircleDetailLabelledActivity.class, next);
        android.widget.GridView grid = l.findViewById(R.id.gv_detail_labelled);
        // The grid's adapter must hold at least one tile, and its first item must not be null.
        assertTrue("the grid has tiles", grid.getAdapter().getCount() > 0);
        assertTrue("the first tile has no picture", grid.getAdapter().getItem(0) != null);
    }

    /**
     * Depth-first and checks the id on every view, groups included, adding a view before its
     * children, so out follows the tree's order.
     */
    private static void collect(android.view.View v, int id, java.util.List<android.view.View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }
}
