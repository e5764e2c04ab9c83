/*
 * Robolectric tests of the short-video screens: a 400 by 1600 dp window with native graphics,
 * which several tests replace with a 360 by 640 dp xhdpi screen. Each test starts a stub server
 * from a new temporary folder and reads that folder's catalog, and video(n) takes the catalog's
 * nth series. Tests use MHRApiClient through Jobs.call to put state on the server (purchases,
 * history) or read it back (balance, history, bookmarks, report state), and drive the screens
 * through Jobs.enter and taps. page, strip and dialogTexts locate the current episode view, the
 * "Hot series" row and a dialog fragment's texts; they return null or an empty list until that
 * view exists, so they are polled inside Jobs.await.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.soltetia.cartoon.activities.HomeActivity;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.video.ShortVideoBookmarkListActivity;
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity;
import com.soltetia.cartoon.activities.video.ShortVideoHistoryActivity;
import com.soltetia.cartoon.bean.user.ResultBean;
import com.soltetia.cartoon.fragments.video.ShortVideoInaccessibleFragment;
import com.soltetia.cartoon.bean.video.ShortVideoBalanceBean;
import com.soltetia.cartoon.bean.video.ShortVideoBookmarkBean;
import com.soltetia.cartoon.bean.video.ShortVideoHistoryBean;
import com.soltetia.cartoon.bean.video.ShortVideoProgramBean;
import com.soltetia.cartoon.bean.video.ShortVideoProgramResultBean;
import com.soltetia.cartoon.bean.video.ShortVideoPurchaseResultBean;
import com.soltetia.cartoon.bean.video.ShortVideoSaveHistoryReq;
import com.soltetia.cartoon.bean.video.ShortVideoReportBean;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.activities.video.ShortVideoHomeActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Short-video jobs: home, watching, episodes, paying, bookmarks, history, columns, reports, the "not accessible" sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortVideoJobsTest {
    /**
     * Started in setUp and stopped in tearDown; one test also stops it itself to cut the
     * connection mid-refresh.
     */
    private StubServer server;
    /**
     * The catalog of the folder this server serves, the source of each expected name, id, price
     * and episode count.
     */
    private JSONObject catalog;

    @Before
    public void setUp() throws Exception {
        Path dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
        catalog = Jobs.catalog(dir);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The nth series in the catalog's "videos" array.
     */
    private JSONObject video(int n) {
        return catalog.getJSONArray("videos").getJSONObject(n);
    }

    /**
     * Watching a bought last episode to its end saves the watch history on the server and moves on to the
     * end-of-video recommendations (the test registers the episode's stream with Robolectric's MediaPlayer); while it
     * plays the video fills the screen, the seek bar lies above the episode button at its foot; the recommendations
     * show their covers, the series' name, description and state apart, under back
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void watchingAnEpisodeSavesHistoryAndShowsRecommendations() throws Exception {
        Jobs.signIn("viewer2", "secret22");
        JSONObject v = video(0);
        int vid = v.getIntValue("videoId");
        // Tests in this file form program ids as videoId * 1000 + episode number; for example, a
        // series with id 7 and 12 programs has its last episode at 7012.
        int last = vid * 1000 + v.getJSONArray("programs").size();
        // The last episode is bought on the server before the screen opens, so the player reaches
        // it already paid.
        Jobs.call(new Jobs.Got<ShortVideoPurchaseResultBean>() {}, l -> MHRApiClient.purchaseShortVideo(vid, java.util.List.of(last), 0, l));
        // The episode's details supply the stream URL the player will load.
        ShortVideoProgramResultBean detail = Jobs.call(new Jobs.Got<ShortVideoProgramResultBean>() {},
                l -> MHRApiClient.getShortVideoProgramDetail(vid, last, 0, l));
        ShortVideoProgramBean episode = detail.getPrograms().get(detail.getPrograms().size() - 1);
        // Registers the stream with Robolectric's MediaPlayer shadow as a 4000 ms clip with a 100
        // ms preparation delay, so it really plays to an end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(episode.getVideoUrlInfos().get(0).getVideoUrl()),
                new ShadowMediaPlayer.MediaInfo(4000, 100));
        Activity a = Jobs.enter(c -> ShortVideoDetailListActivity.start(c, vid, last));
        // The hottest other series by videoHot, the name the recommendations page is expected to
        // show.
        String hottestOther = catalog.getJSONArray("videos").stream().map(o -> (JSONObject) o).filter(o -> o.getIntValue("videoId") != vid)
                .max(java.util.Comparator.comparingInt(o -> o.getIntValue("videoHot"))).get().getString("videoName");
        androidx.viewpager2.widget.ViewPager2 pager = a.findViewById(R.id.view_pager);
        // The seek bar is shown only while the episode plays, so seeing it means playback has
        // started.
        Jobs.await("the seek bar while the episode plays", () -> page(a) != null && page(a).findViewById(R.id.progress).isShown());
        View playing = page(a);
        View root = a.findViewById(android.R.id.content);
        // The playing page must match the content root in both width and height.
        assertTrue("the video fills the screen", playing.getWidth() == root.getWidth() && playing.getHeight() == root.getHeight());
        MangaJobsTest.apart(playing.findViewById(R.id.progress), playing.findViewById(R.id.tv_programs));
        View bar = playing.findViewById(R.id.layout_bottom);
        // layout_bottom must end at or above the episode button's top and start below the page's
        // middle.
        assertTrue("the seek bar lies above the episode button", bar.getBottom() <= playing.findViewById(R.id.tv_programs).getTop()
                && bar.getTop() > playing.getHeight() / 2);
        Jobs.screenshot(a, "E2-episode-playing");
        // Pages 0 to n-1 hold the n episodes, so index n is the page after the last episode; with
        // 12 programs, the recommendations sit at index 12.
        Jobs.await("the recommendations after the episode", () -> pager.getCurrentItem() == v.getJSONArray("programs").size()
                && Jobs.shows(a, hottestOther));
        // Only the recommendations page has a bannerViewPager, so the wait tells it apart from an
        // episode page.
        Jobs.await("the recommendations page", () -> page(a) != null && page(a).findViewById(R.id.bannerViewPager) != null);
        View rec = page(a);
        MangaJobsTest.apart(a.findViewById(R.id.iv_back), rec.findViewById(R.id.bannerViewPager), rec.findViewById(R.id.tv_name),
                rec.findViewById(R.id.tv_desc), rec.findViewById(R.id.tv_update));
        Jobs.screenshot(a, "E2-recommendations");
        // Reads the first page of 20 history entries; the newest entry is expected first, at index
        // 0.
        ShortVideoHistoryBean h = Jobs.call(new Jobs.Got<ShortVideoHistoryBean>() {}, l -> MHRApiClient.getShortVideoHistory(0, 20, l));
        assertEquals(last, h.getHistorys().get(0).getPlayProgram().getProgramId());
        // Against the 4000 ms clip, a reading of 3 or 4 seconds means progress was saved near the
        // end.
        int watched = h.getHistorys().get(0).getPlayProgram().getPlayProgramDuration(); // seconds, as of the last progress tick
        assertTrue("watched " + watched + " s", watched >= 3 && watched <= 4);
    }

    /**
     * The home's "Short videos" menu (from the launcher) opens the short-video home: its "Hot series" strip lists the
     * server's hottest series side by side, and a tap on one opens that series
     */
    @Test
    public void homeShowsTheServersSeries() throws Exception {
        // Reaches the screen through the home menu, as a user would from the launcher, and not by
        // starting it directly.
        Activity a = NovelChannelJobsTest.fromHomeMenu("Short videos");
        assertEquals(ShortVideoHomeActivity.class, a.getClass());
        JSONObject hottest = catalog.getJSONArray("videos").stream().map(o -> (JSONObject) o)
                .max(java.util.Comparator.comparingInt(o -> o.getIntValue("videoHot"))).get();
        // More than one child, so both first and second exist for the side-by-side check.
        Jobs.await("the hot series strip", () -> strip(a) != null && strip(a).getChildCount() > 1);
        View first = strip(a).getChildAt(0);
        View second = strip(a).getChildAt(1);
        assertTrue("side by side", first.getWidth() > 0 && first.getHeight() > 0 && second.getLeft() >= first.getRight());
        Jobs.await("the hottest series in the strip", () -> AppStart.texts(first).contains(hottest.getString("videoName")));
        Jobs.screenshot(a, "E1-short-video-home");
        // Drains every intent home started on its own, so the next nextStarted returns the one the
        // tap causes.
        while (Jobs.nextStarted() != null) {
            // what the home started on its own
        }
        first.performClick();
        Intent series = Jobs.nextStarted();
        assertEquals(ShortVideoDetailListActivity.class.getName(), series.getComponent().getClassName());
        // The series screen gets the hottest series' id in its key_video_id extra.
        assertEquals(hottest.getIntValue("videoId"), series.getIntExtra("key_video_id", -1));
    }

    /** the inner list of the home's "Hot series" strip (the row after its title), or null */
    private static RecyclerView strip(Activity a) {
        RecyclerView home = a.findViewById(R.id.recycler_view);
        // Stops one child short of the end because the title's row must have a following row to
        // return.
        for (int i = 0; home != null && i < home.getChildCount() - 1; i++) {
            if (AppStart.texts(home.getChildAt(i)).contains("Hot series")) {
                // The row after the "Hot series" title holds the strip; its inner recyclerView is
                // the list of series.
                return home.getChildAt(i + 1).findViewById(R.id.recyclerView);
            }
        }
        // null when the home list is not laid out yet or the title is not among its current
        // children.
        return null;
    }

    /**
     * A section's "More" on the home opens its column, listing the section's series: covers side by side, each
     * name under its cover, a whole row on the screen
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sectionMoreOpensTheColumn() throws Exception {
        // Jobs.enter is passed the screen's own start method as the launching step.
        Activity a = Jobs.enter(ShortVideoHomeActivity::start);
        Jobs.await("the sections", () -> Jobs.shows(a, "Finished"));
        Jobs.click(a, "More");
        // After the "More" tap, the lambda does nothing, so enter just yields the column screen
        // the tap opened.
        Activity column = Jobs.enter(c -> { });
        JSONObject first = catalog.getJSONArray("videos").stream().map(o -> (JSONObject) o)
                .max(java.util.Comparator.comparingInt(o -> o.getIntValue("videoHot"))).get();
        Jobs.await("the hottest series", () -> Jobs.shows(column, first.getString("videoName")));
        RecyclerView list = column.findViewById(R.id.recycler_view);
        Jobs.await("two series", () -> list.getChildCount() > 1);
        View one = list.getChildAt(0);
        View two = list.getChildAt(1);
        MangaJobsTest.apart(one.findViewById(R.id.iv_image), one.findViewById(R.id.tv_name), two.findViewById(R.id.iv_image),
                two.findViewById(R.id.tv_name));
        assertTrue("the name lies under the cover", one.findViewById(R.id.tv_name).getTop() >= one.findViewById(R.id.iv_image).getBottom());
        assertTrue("side by side", two.getLeft() >= one.getRight() && two.getTop() == one.getTop());
        // A row less than half the list's height leaves room for at least two rows on screen.
        assertTrue("a row is " + one.getHeight() + " px of " + list.getHeight(), one.getHeight() < list.getHeight() / 2);
        Jobs.screenshot(column, "E7-column");
    }

    /** the texts of the dialog fragment the screen shows under tag */
    private static java.util.List<String> dialogTexts(Activity a, String tag) {
        androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        // An empty list when no fragment has that tag or its dialog is not built yet, so callers
        // can poll before the sheet exists.
        return f == null || f.getDialog() == null ? java.util.List.of() : AppStart.texts(f.getDialog().getWindow().getDecorView());
    }

    /**
     * The episode page shows back, title and report apart at its top and play, the times, save, sound and the
     * labelled episode button apart at its foot; the episode button opens the grid of the series' episodes, small
     * numbered cells five to a row
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void episodeButtonListsTheEpisodes() throws Exception {
        JSONObject v = video(0);
        // A null program id starts the series at its first episode.
        Activity a = Jobs.enter(c -> ShortVideoDetailListActivity.start(c, v.getIntValue("videoId"), null));
        Jobs.await("the first episode", () -> Jobs.shows(a, v.getString("videoName") + " Episode 1") && page(a) != null);
        View page = page(a);
        android.widget.TextView episodes = page.findViewById(R.id.tv_programs);
        assertEquals(a.getString(R.string.sv_episodes), episodes.getText().toString());
        MangaJobsTest.apart(a.findViewById(R.id.iv_back), a.findViewById(R.id.tv_title), a.findViewById(R.id.iv_report));
        MangaJobsTest.apart(page.findViewById(R.id.start), page.findViewById(R.id.ll_time), page.findViewById(R.id.ll_action), episodes);
        assertTrue("the top bar lies in the top of the screen", a.findViewById(R.id.tv_title).getBottom() < page.getHeight() / 4);
        // The episode button's bottom equals the page height, so it sits at the very foot.
        assertTrue("the episode button lies at the foot", episodes.getBottom() == page.getHeight());
        Jobs.screenshot(a, "E3-episode-page");
        episodes.performClick();
        int count = v.getJSONArray("programs").size();
        // The grid is known to be ready when its texts hold the last episode's number and a "5".
        Jobs.await("the episode grid", () -> dialogTexts(a, "ShortVideoProgramsFragment").toString().contains(String.valueOf(count))
                && dialogTexts(a, "ShortVideoProgramsFragment").contains("5"));
        android.app.Dialog sheet = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) a)
                .getSupportFragmentManager().findFragmentByTag("ShortVideoProgramsFragment")).getDialog();
        RecyclerView grid = sheet.findViewById(R.id.recycler_view);
        // More than five children, so cells 0 to 5 exist for the size and row checks.
        Jobs.await("the grid's cells", () -> grid.getChildCount() > 5);
        MangaJobsTest.apart(sheet.findViewById(R.id.tv_program_count), sheet.findViewById(R.id.tv_update), grid);
        View second = grid.getChildAt(1);
        android.widget.TextView number = second.findViewById(R.id.tv_name);
        assertEquals("2", number.getText().toString());
        assertTrue("the number is shown in its cell", number.isShown() && number.getWidth() > 0 && number.getLeft() >= 0
                && number.getRight() <= second.getWidth() && number.getBottom() <= second.getHeight());
        // Converts the dp limits to pixels; at xhdpi, density 2, a cell must be between 48 and 128
        // px high and over 48 px wide.
        float dp = a.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 6; i++) {
            View cell = grid.getChildAt(i);
            assertTrue("cell " + i + " is " + cell.getWidth() + " x " + cell.getHeight() + " px",
                    cell.getHeight() > 24 * dp && cell.getHeight() < 64 * dp && cell.getWidth() > 24 * dp);
        }
        // Cell 4 beside cell 3 and cell 5 below cell 0 means a row holds exactly five cells.
        assertTrue("five to a row", grid.getChildAt(4).getLeft() >= grid.getChildAt(3).getRight()
                && grid.getChildAt(5).getTop() >= grid.getChildAt(0).getBottom());
        MangaJobsTest.shot(sheet, "E3-episode-grid");
    }

    /** the episode page the player shows, or null */
    private static View page(Activity a) {
        androidx.viewpager2.widget.ViewPager2 pager = a.findViewById(R.id.view_pager);
        // ViewPager2's first child is its inner RecyclerView; the holder at the current position
        // is null while that page is not bound.
        RecyclerView.ViewHolder h = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        return h == null ? null : h.itemView;
    }

    /**
     * A paid episode asks for coins; unlocking it spends the registration gift coins on the server, and the page then
     * holds the bought episode, unlocked; in the episode grid the paid episodes show their lock, the free and the
     * bought ones none
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unlockingAPaidEpisodeSpendsCoins() throws Exception {
        Jobs.signIn("viewer4", "secret44");
        JSONObject v = video(1);
        // The first paid episode follows the free ones; for example, series 5 with 3 free episodes
        // gives 5004.
        int paid = v.getIntValue("videoId") * 1000 + v.getIntValue("freeCount") + 1;
        Activity a = Jobs.enter(c -> ShortVideoDetailListActivity.start(c, v.getIntValue("videoId"), paid));
        // The sheet is ready once it shows its "Unlock " text and the gift-coin balance of 100.
        Jobs.await("the pay sheet with the balance", () -> dialogTexts(a, "ShortVideoPayFragment").stream().anyMatch(t -> t.startsWith("Unlock "))
                && dialogTexts(a, "ShortVideoPayFragment").stream().anyMatch(t -> t.contains("赠币：100")));
        androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("ShortVideoPayFragment");
        MangaJobsTest.shot(f.getDialog(), "E4-pay-sheet");
        // Tapping view_pay_bg pays, and the sheet closing is the sign that it has.
        f.getDialog().findViewById(R.id.view_pay_bg).performClick();
        Jobs.await("the sheet closed", () -> dialogTexts(a, "ShortVideoPayFragment").isEmpty());
        ShortVideoBalanceBean left = Jobs.call(new Jobs.Got<ShortVideoBalanceBean>() {}, l -> MHRApiClient.getShortVideoBalance(v.getIntValue("videoId"), l));
        // The server balance must drop by exactly the series' price; with a price of 30, 70 gift
        // coins remain.
        assertEquals(100 - v.getIntValue("price"), left.getRemainingGiftCoin());
        androidx.viewpager2.widget.ViewPager2 pager = a.findViewById(R.id.view_pager);
        // The adapter is read directly so the check uses the page's program data rather than its
        // text.
        com.soltetia.cartoon.adapter.video.ShortVideoPagerAdapter pages = (com.soltetia.cartoon.adapter.video.ShortVideoPagerAdapter) pager.getAdapter();
        Jobs.await("the bought episode on the page", () -> {
            ShortVideoProgramBean p = pages.getItem(pager.getCurrentItem()).getProgramBean();
            // The current page must hold the paid episode's id with programHasPay 1.
            return p != null && p.getProgramId() == paid && p.getProgramHasPay() == 1;
        });
        assertTrue(Jobs.shows(a, v.getString("videoName") + " Episode " + (v.getIntValue("freeCount") + 1)));
        Jobs.await("the episode page", () -> page(a) != null);
        page(a).findViewById(R.id.tv_programs).performClick();
        Jobs.await("the episode grid", () -> dialogTexts(a, "ShortVideoProgramsFragment").contains(String.valueOf(v.getIntValue("freeCount") + 2)));
        android.app.Dialog sheet = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) a)
                .getSupportFragmentManager().findFragmentByTag("ShortVideoProgramsFragment")).getDialog();
        RecyclerView grid = sheet.findViewById(R.id.recycler_view);
        // Grid index i holds episode i + 1: index 0 is a free episode, index freeCount is the
        // bought one, and index freeCount + 1 is the next, still locked.
        View free = grid.getChildAt(0);
        View locked = grid.getChildAt(v.getIntValue("freeCount") + 1);
        assertTrue("a free episode shows no lock", !free.findViewById(R.id.iv_lock).isShown());
        View lock = locked.findViewById(R.id.iv_lock);
        assertTrue("a paid episode shows its lock in its cell", lock.isShown() && lock.getWidth() > 0 && lock.getHeight() > 0
                && lock.getRight() <= locked.getWidth() && lock.getHeight() < locked.getHeight());
        MangaJobsTest.apart(lock, locked.findViewById(R.id.tv_name));
        assertTrue("the bought episode shows no lock", !grid.getChildAt(v.getIntValue("freeCount")).findViewById(R.id.iv_lock).isShown());
        MangaJobsTest.shot(sheet, "E4-episode-grid-bought");
    }

    /**
     * The bookmark button on an episode, shown beside its "Save" and apart from the sound button, bookmarks the
     * series and then reads "Saved"; the bookmark list shows the series (cover, name and progress apart, under the
     * title bar) above "Select all" and "Delete"
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bookmarkedSeriesIsListed() throws Exception {
        Jobs.signIn("viewer5", "secret55");
        JSONObject v = video(2);
        Activity a = Jobs.enter(c -> ShortVideoDetailListActivity.start(c, v.getIntValue("videoId"), null));
        Jobs.await("the first episode", () -> Jobs.shows(a, v.getString("videoName") + " Episode 1") && page(a) != null);
        View page = page(a);
        android.widget.TextView save = page.findViewById(R.id.tv_collect);
        // The bookmark icon, its "Save" label and the sound button must not overlap.
        MangaJobsTest.apart(page.findViewById(R.id.iv_collect), save, page.findViewById(R.id.iv_mute));
        assertEquals(a.getString(R.string.video_collect), save.getText().toString());
        page.findViewById(R.id.iv_collect).performClick();
        Jobs.await("the button reads saved", () -> a.getString(R.string.video_collected).contentEquals(save.getText()) && save.isShown());
        // The bookmark is polled on the server until the list is non-empty; InterruptedException
        // is rethrown as an AssertionError because the condition cannot throw it.
        Jobs.await("the bookmark saved", () -> {
            try {
                ShortVideoBookmarkBean b = Jobs.call(new Jobs.Got<ShortVideoBookmarkBean>() {}, l -> MHRApiClient.getShortVideoBookmarks(0, 20, l));
                return b.getBookmarks() != null && !b.getBookmarks().isEmpty();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // The list screen is started directly rather than through a tap.
        Activity list = Jobs.enter(c -> c.startActivity(new Intent(c, ShortVideoBookmarkListActivity.class)));
        Jobs.await("the bookmarked series", () -> Jobs.shows(list, v.getString("videoName")));
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        View cell = grid.getChildAt(0);
        MangaJobsTest.apart(list.findViewById(R.id.include_title), cell.findViewById(R.id.iv_image), cell.findViewById(R.id.tv_name),
                cell.findViewById(R.id.tv_desc), list.findViewById(R.id.tv_select_all), list.findViewById(R.id.tv_delete));
        assertEquals(list.getString(R.string.str_select_all), ((android.widget.TextView) list.findViewById(R.id.tv_select_all)).getText().toString());
        assertEquals(list.getString(R.string.str_delete), ((android.widget.TextView) list.findViewById(R.id.tv_delete)).getText().toString());
        Jobs.screenshot(list, "E5-bookmarks");
    }

    /**
     * Episodes saved to the watch history (as the player saves them) show in the "Watch history" row of the
     * short-video home's bookmark tab (reached from the launcher); its "More" opens the history screen listing them
     */
    @Test
    public void watchHistoryListsSavedEpisodes() throws Exception {
        // launcherHome runs before signIn, so the later "Short videos" tap starts from that home.
        HomeActivity home = NovelChannelJobsTest.launcherHome();
        Jobs.signIn("viewer6", "secret66");
        JSONObject v = video(3);
        // A history entry for the series' second episode, stamped with the current time, saved as
        // the player would save it.
        ShortVideoSaveHistoryReq req = new ShortVideoSaveHistoryReq(v.getIntValue("videoId"), v.getIntValue("videoId") * 1000 + 2, 0,
                System.currentTimeMillis(), 30);
        Jobs.call(new Jobs.Got<ResultBean>() {}, l -> MHRApiClient.saveShortVideoHistory(java.util.List.of(req), l));
        Activity a = Jobs.enter(c -> NovelJobsTest.tap(home, "Short videos"));
        // The wait needs the tab and a filled strip, so the home has loaded before the tab is
        // tapped.
        Jobs.await("the home's series under its tabs", () -> Jobs.shows(a, "追剧") && strip(a) != null && strip(a).getChildCount() > 0);
        NovelJobsTest.tap(a, "追剧");
        Jobs.await("the watch history row", () -> Jobs.shows(a, "Watch history") && Jobs.shows(a, v.getString("videoName")));
        Jobs.screenshot(a, "E6-bookmark-tab");
        // The parent of the "Watch history" text is its title row; tapping "More" inside it picks
        // that row's button rather than another section's.
        View historyTitle = (View) NovelJobsTest.find(a.getWindow().getDecorView(), "Watch history").getParent();
        Activity h = Jobs.enter(c -> NovelJobsTest.tap(historyTitle, "More"));
        assertEquals(ShortVideoHistoryActivity.class, h.getClass());
        Jobs.await("the watched series", () -> Jobs.shows(h, v.getString("videoName")));
        Jobs.screenshot(h, "E6-watch-history");
    }

    /**
     * A viewer with no bookmarks opens the bookmark tab and the connection is lost once the (empty) bookmarks came,
     * before the recommendations shown in their place are fetched: the tab's refresh still ends
     */
    @Test
    public void bookmarkTabRefreshEndsWhenTheRecommendationsFail() throws Exception {
        Jobs.signIn("viewer9", "secret99");
        Activity a = Jobs.enter(ShortVideoHomeActivity::start);
        Jobs.await("the home's tabs", () -> Jobs.shows(a, "追剧"));
        NovelJobsTest.tap(a, "追剧");
        // The fragment is looked up on every call, so the supplier returns null until the bookmark
        // tab's fragment has been added.
        java.util.function.Supplier<com.scwang.smart.refresh.layout.SmartRefreshLayout> refresh = () ->
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.soltetia.cartoon.fragments.video.ShortVideoBookmarkFragment).findFirst()
                        .map(f -> ((com.soltetia.cartoon.fragments.video.ShortVideoBookmarkFragment) f).getSmartRefreshLayout()).orElse(null);
        // Advances until the tab's refresh is running, which means the bookmarks request has gone
        // out.
        Jobs.step("the bookmarks request", () -> refresh.get() != null
                && refresh.get().getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing);
        Thread.sleep(1000); // the server answers; the app reads the answer when its main thread runs again
        server.stop(); // the connection is lost
        // The refresh must return to None even though the recommendations request fails.
        Jobs.await("the refresh ended", () -> refresh.get().getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
    }

    /**
     * The report button at the right of the episode's top bar, apart from its title and back, opens the report
     * screen; reporting the series with a chosen reason is stored by the server and closes the screen
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void reportingASeriesIsStored() throws Exception {
        Jobs.signIn("viewer8", "secret88");
        JSONObject v = video(0);
        Activity a = Jobs.enter(c -> ShortVideoDetailListActivity.start(c, v.getIntValue("videoId"), null));
        Jobs.await("the first episode", () -> Jobs.shows(a, v.getString("videoName") + " Episode 1"));
        View report = a.findViewById(R.id.iv_report);
        MangaJobsTest.apart(a.findViewById(R.id.iv_back), a.findViewById(R.id.tv_title), report);
        float dp = a.getResources().getDisplayMetrics().density;
        // At least 40 dp in each direction, a comfortable size to tap.
        assertTrue("report is " + report.getWidth() + " px wide", report.getWidth() >= 40 * dp && report.getHeight() >= 40 * dp);
        // The report button's right edge equals the content width, putting it at the far right of
        // the top bar.
        assertTrue("report at the right of the top bar", report.getRight() == a.findViewById(android.R.id.content).getWidth());
        assertEquals(a.getString(R.string.str_report), report.getContentDescription().toString());
        // Jobs.enter returns the report screen the tap opens.
        Activity r = Jobs.enter(c -> a.findViewById(R.id.iv_report).performClick());
        Jobs.await("the reasons", () -> Jobs.shows(r, "Copyright"));
        Jobs.screenshot(r, "E8-report");
        NovelJobsTest.tap(r, "Copyright");
        r.findViewById(R.id.tv_confirm).performClick();
        Jobs.await("the screen closed", r::isFinishing);
        ShortVideoReportBean reasons = Jobs.call(new Jobs.Got<ShortVideoReportBean>() {},
                l -> MHRApiClient.getShortVideoReportReasons(v.getIntValue("videoId"), l));
        // isReport 1 means the server stored a report for this series.
        assertEquals(1, reasons.isReport());
    }

    /** No caller in the app: the "not accessible" sheet shows the series and the server's alternatives */
    @Test
    public void inaccessibleSheetShowsAlternatives() throws Exception {
        JSONObject v = video(4);
        ShortVideoHomeActivity host = Jobs.open(ShortVideoHomeActivity.class);
        // The sheet is shown straight from its companion's show method, with the short-video home
        // as its host.
        ShortVideoInaccessibleFragment sheet = ShortVideoInaccessibleFragment.Companion.show(host, v.getIntValue("videoId"));
        // Besides the series' own name, at least one other catalog series' name must be among the
        // sheet's texts.
        Jobs.await("the series and alternatives", () -> sheet.getDialog() != null
                && AppStart.texts(sheet.getDialog().getWindow().getDecorView()).contains(v.getString("videoName"))
                && catalog.getJSONArray("videos").stream().map(o -> ((JSONObject) o).getString("videoName"))
                        .filter(n -> !n.equals(v.getString("videoName")))
                        .anyMatch(AppStart.texts(sheet.getDialog().getWindow().getDecorView())::contains));
    }
}
