package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.BookChannelActivity;
import com.soltetia.cartoon.activities.BookSetActivity;
import com.soltetia.cartoon.activities.ClassificationActivity;
import com.soltetia.cartoon.activities.ColumnActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.HomeMangaMoreActivity;
import com.soltetia.cartoon.activities.LimitedTimeFreeActivity;
import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.activities.QuickReadActivity;
import com.soltetia.cartoon.activities.RankingActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.adapter.home.HomeCarousePagerAdapter;
import com.soltetia.cartoon.bean.ModularMangaSectionBean;
import com.soltetia.cartoon.bean.SubCategorysBean;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.fragments.home.HomeFragmentController;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The home feed and the lists it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BrowseJobsTest {
    private MangaJobsTest.Served served;
    private JSONArray mangas;
    private JSONArray themes;
    /** the screen a home module sits on; HomeSkipUtil starts the lists from it */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        served = new MangaJobsTest.Served();
        mangas = served.catalog.getJSONArray("mangas");
        themes = served.catalog.getJSONArray("themes");
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        served.server.stop();
    }

    /** opens the home screen as the launcher flow does and waits for its feed */
    private HomeActivity openHome() throws Exception {
        Intent i = new Intent(home, HomeActivity.class);
        i.putExtra("str_fromType", 1);
        HomeActivity h = Jobs.open(HomeActivity.class, i);
        Jobs.await("the home feed lists the server's mangas", () -> !shownMangas(h).isEmpty());
        return h;
    }

    /** starts the app from the launcher (its first-use intro seen before) and opens the home screen it goes to, with its feed */
    private HomeActivity launchHome() throws Exception {
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        HomeFragmentController.homeEntityCache.clear(); // a fresh process's: an earlier test's home left its rows in this static
        Jobs.open(LogoActivity.class, home.getPackageManager().getLaunchIntentForPackage(home.getPackageName()));
        Intent[] next = new Intent[1];
        Jobs.await("the launcher's start goes home", () -> (next[0] = Jobs.nextStarted()) != null);
        HomeActivity h = Jobs.open(HomeActivity.class, next[0]);
        Jobs.await("the home feed lists the server's mangas", () -> !shownMangas(h).isEmpty());
        while (Jobs.nextStarted() != null) {
            // what the home started on its own
        }
        return h;
    }

    /** looks down the home's current tab, as a person swipes its page up, until it shows text */
    private static void scrollTo(HomeActivity h, String text) throws InterruptedException {
        ViewPager tabs = h.findViewById(R.id.vp_container);
        Jobs.await("the home shows " + text, () -> {
            if (Jobs.texts(h).contains(text)) return true;
            View page = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
            RecyclerView list = page == null ? null : MoreShellJobsTest.find(page, RecyclerView.class, r -> r.canScrollVertically(1));
            if (list != null) list.scrollBy(0, 200);
            return false;
        });
    }

    /** the texts of every row a list holds, each row drawn as the list draws it when scrolled into view */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.addAll(AppStart.texts(row.itemView));
        }
        return texts;
    }

    /** the catalog's manga names the screen shows */
    private List<String> shownMangas(Activity a) {
        List<String> shown = new ArrayList<>();
        List<String> texts = Jobs.texts(a);
        for (int i = 0; i < mangas.size(); i++) {
            String n = mangas.getJSONObject(i).getString("mangaName");
            if (texts.contains(n)) shown.add(n);
        }
        return shown;
    }

    /** opens what the app started last and waits until it lists some of the server's mangas */
    private Activity openStartedList(Class<?> expected) throws Exception {
        Intent started = Jobs.nextStarted();
        assertNotNull("nothing was started", started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity a = MangaJobsTest.open(started);
        Jobs.await(expected.getSimpleName() + " lists the server's mangas", () -> !shownMangas(a).isEmpty());
        return a;
    }

    /** The home feed shows the server's mangas; tapping one opens its detail page. */
    @Test
    public void homeFeedOpensDetail() throws Exception {
        HomeActivity h = openHome();
        String name = shownMangas(h).get(0);
        while (Jobs.nextStarted() != null) {
            // what the home started on its own before the tap
        }
        MangaJobsTest.tap(h, name);
        Intent started = Jobs.nextStarted();
        assertNotNull("tapping " + name + " opened nothing", started);
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        int id = started.getIntExtra("mangaId", -1);
        for (int k = 0; k < mangas.size(); k++) {
            if (mangas.getJSONObject(k).getIntValue("mangaId") == id) assertEquals(name, mangas.getJSONObject(k).getString("mangaName"));
        }
    }

    /** The home's updates tab opens on the newest releases, the server's latest added manga among them. */
    @Test
    public void updatesTabListsNewestReleases() throws Exception {
        HomeActivity h = openHome();
        JSONObject latest = mangas.getJSONObject(0);
        for (int k = 1; k < mangas.size(); k++) {
            JSONObject m = mangas.getJSONObject(k);
            if (m.getString("mangaCreateTime").compareTo(latest.getString("mangaCreateTime")) > 0) latest = m;
        }
        String name = latest.getString("mangaName");
        MangaJobsTest.tap(h, "Updates");
        Jobs.await("the updates tab shows " + name, () -> Jobs.texts(h).contains(name));
    }

    /** A quick-read carousel cover previews the manga's first chapter pages; it collects the manga, and "next" opens the reader on chapter 2. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen
    public void carouselQuickReadPreviewsFirstChapter() throws Exception {
        JSONObject m = served.manga(false, false, 0);
        JSONArray sections = m.getJSONArray("sections");
        ModularMangaSectionBean.MangaSectionItem item = new ModularMangaSectionBean().new MangaSectionItem();
        item.setMangaId(m.getIntValue("mangaId"));
        ArrayList<ModularMangaSectionBean.MangaSectionItem> items = new ArrayList<>();
        items.add(item);
        View cover = (View) new HomeCarousePagerAdapter(items, true).instantiateItem(new FrameLayout(home), 0);
        cover.findViewById(R.id.iv_image).performClick();
        Intent started = Jobs.nextStarted();
        assertEquals(QuickReadActivity.class.getName(), started.getComponent().getClassName());
        QuickReadActivity q = (QuickReadActivity) MangaJobsTest.open(started);
        Jobs.await("the preview shows " + m.getString("mangaName"), () -> Jobs.shows(q, m.getString("mangaName")));
        String last = sections.getJSONObject(sections.size() - 1).getString("sectionName");
        assertTrue(Jobs.shows(q, sections.getJSONObject(0).getString("sectionName") + "/更新至" + last));
        assertEquals(sections.getJSONObject(0).getIntValue("pages"), q.getAdapter().getData().size());
        Jobs.await("the preview has the manga's detail", () -> q.getMDetailEntity() != null);
        // what a person sees: the header's name, chapter and buttons apart at the top, the first page below it as wide
        // as the screen with its picture drawn
        androidx.recyclerview.widget.RecyclerView list = q.findViewById(R.id.recycler_view);
        Jobs.await("the first page's picture", () -> list.getChildCount() > 0
                && ((com.facebook.drawee.view.SimpleDraweeView) list.getChildAt(0).findViewById(R.id.sdv_content)).getHierarchy().hasImage());
        Jobs.screenshot(q, "B3_quick_read");
        View picture = list.getChildAt(0).findViewById(R.id.sdv_content);
        MangaJobsTest.apart(q.findViewById(R.id.tv_manga_name), q.findViewById(R.id.iv_manga_detail), q.findViewById(R.id.iv_close),
                q.findViewById(R.id.tv_manga_update), picture);
        assertEquals("the page is as wide as the screen", list.getWidth(), picture.getWidth());
        assertTrue("the page has its height", picture.getHeight() > list.getHeight() / 3);
        assertTrue("the header leaves the screen to the pages", q.findViewById(R.id.layout_header).getHeight() < list.getHeight() / 2);
        // after the pages, "Add to shelf" and "Next" apart, each with its word
        list.scrollToPosition(q.getAdapter().getItemCount() - 1);
        Jobs.settle(500);
        Jobs.screenshot(q, "B3_quick_read_end");
        MangaJobsTest.apart(q.footerBinding.flCollect, q.footerBinding.flNext);
        assertTrue(AppStart.texts(q.footerBinding.flCollect).contains(q.getString(R.string.str_md_uncollect)));
        assertTrue(AppStart.texts(q.footerBinding.flNext).contains(q.getString(R.string.str_next)));
        q.footerBinding.flCollect.performClick();
        assertTrue(CollectController.isCollected(UserInfoController.getUserId(), m.getIntValue("mangaId")));
        q.footerBinding.flNext.performClick();
        started = Jobs.nextStarted();
        assertEquals(ReadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(sections.getJSONObject(1).getIntValue("sectionId"), started.getIntExtra("sectionId", 0));
    }

    /** The preview starts at the chapter the read history holds; an unbought paid one shows no pages and opens the detail. */
    @Test
    public void quickReadOfUnboughtHistoryChapterOpensDetail() throws Exception {
        JSONObject m = served.manga(true, false, Integer.MAX_VALUE);
        JSONArray sections = m.getJSONArray("sections");
        int paid = 0;
        for (int k = sections.size() - 1; k >= 0; k--) {
            if (sections.getJSONObject(k).getIntValue("isPay") == 1) paid = sections.getJSONObject(k).getIntValue("sectionId");
        }
        ReadhistoryInfoEntity read = new ReadhistoryInfoEntity();
        read.setMangaId(m.getIntValue("mangaId"));
        read.setMangaName(m.getString("mangaName"));
        read.setSectionId(paid);
        ReadHisotryController.addReadHistory(read, UserInfoController.getUserId(), false);
        QuickReadActivity.intoActivity(home, m.getIntValue("mangaId"));
        QuickReadActivity q = (QuickReadActivity) MangaJobsTest.open(Jobs.nextStarted());
        Jobs.await("the preview gives way to the detail", q::isFinishing);
        Intent started = Jobs.nextStarted();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(m.getIntValue("mangaId"), started.getIntExtra("mangaId", 0));
        assertTrue(q.getAdapter().getData().isEmpty());
    }

    /** The home's Ranking menu opens the rankings: the rank types as tabs, each row's title beside its cover. */
    @Test
    public void rankingsListMangas() throws Exception {
        HomeActivity h = openHome();
        MangaJobsTest.tap(h, "Ranking");
        Activity a = openStartedList(RankingActivity.class);
        assertTrue(Jobs.shows(a, a.getString(R.string.str_rank_top30)));
        assertTrue(Jobs.shows(a, a.getString(R.string.str_rank_collect)));
        Jobs.screenshot(a, "b4_ranking");
        View name = a.findViewById(R.id.tv_cartoon_name);
        View cover = a.findViewById(R.id.iv_cartoon_conver);
        int[] n = new int[2];
        int[] c = new int[2];
        name.getLocationInWindow(n);
        cover.getLocationInWindow(c);
        assertTrue("the title sits beside its cover", n[0] >= c[0] + cover.getWidth());
    }

    /**
     * The home's categories menu opens the channels; a channel's tab lists that theme's mangas, newest first when so
     * sorted; editing "my channels" adds one, which the category screen then shows as a tab.
     */
    @Test
    public void categoriesListChannelsAndEditMyChannels() throws Exception {
        Intent started = fromHomeMenu("Categories", ClassificationActivity.class);
        ActivityController<ClassificationActivity> screen = Robolectric.buildActivity(ClassificationActivity.class, started).setup().visible();
        ClassificationActivity a = screen.get();
        assertTrue("the sort tabs are labelled", Jobs.shows(a, a.getString(R.string.class_sort_hot)));
        JSONObject theme = themes.getJSONObject(1);
        Jobs.await("the tabs show " + theme.getString("name"), () -> Jobs.texts(a).contains(theme.getString("name")));
        MangaJobsTest.tap(a, theme.getString("name"));
        ViewPager pages = a.findViewById(R.id.vp_content);
        Jobs.await("the " + theme.getString("name") + " page lists only its mangas", () -> {
            List<String> shown = rows((RecyclerView) ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView());
            int in = 0;
            for (int k = 0; k < mangas.size(); k++) {
                JSONObject m = mangas.getJSONObject(k);
                if (!shown.contains(m.getString("mangaName"))) continue;
                if (!m.getJSONArray("themeIds").contains(theme.getIntValue("id"))) return false;
                in++;
            }
            return in > 0;
        });
        // sorted by "newest", the page starts with the theme's latest added title
        JSONObject latest = null;
        for (int k = 0; k < mangas.size(); k++) {
            JSONObject m = mangas.getJSONObject(k);
            if (m.getJSONArray("themeIds").contains(theme.getIntValue("id"))
                    && (latest == null || m.getString("mangaCreateTime").compareTo(latest.getString("mangaCreateTime")) > 0)) latest = m;
        }
        String newest = latest.getString("mangaName");
        a.findViewById(R.id.tv_newest).performClick();
        Jobs.await("the page starts with " + newest, () -> {
            List<String> shown = rows((RecyclerView) ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView());
            return !shown.isEmpty() && shown.get(0).equals(newest);
        });
        String added = themes.getJSONObject(5).getString("name");
        Activity edit = addMyChannel(screen, added);
        List<String> mine = new ArrayList<>();
        for (SubCategorysBean c : SaveSharedPerencesController.getMySubCategories(false)) mine.add(c.getSubCategoryName());
        assertEquals(added, mine.get(mine.size() - 1));
        edit.finish();
        screen.resume();
        Jobs.await("the category screen has a tab for " + added, () -> Jobs.texts(a).contains(added));
    }

    /** from the category screen, opens "my channels" editing (the screen pauses) and adds the channel; returns the editor */
    private static Activity addMyChannel(ActivityController<ClassificationActivity> screen, String channel) throws Exception {
        screen.get().findViewById(R.id.rl_label_more).performClick();
        screen.pause();
        Activity edit = MangaJobsTest.open(Jobs.nextStarted());
        Jobs.await("the edit screen lists " + channel, () -> Jobs.texts(edit).contains(channel));
        edit.findViewById(R.id.tv_right).performClick();
        MangaJobsTest.tap(edit, channel);
        return edit;
    }

    /** Categories opened while the server is out of reach show their channel pages once editing my channels loads them. */
    @Test
    public void categoriesShowPagesAfterAFailedFirstLoad() throws Exception {
        Intent started = fromHomeMenu("Categories", ClassificationActivity.class);
        int port = served.server.port();
        served.server.stop();
        ActivityController<ClassificationActivity> screen = Robolectric.buildActivity(ClassificationActivity.class, started).setup().visible();
        ClassificationActivity a = screen.get();
        Jobs.settle(1000);
        StubServer back = StubServer.start(port, Files.createTempDirectory("server"));
        try {
            String added = themes.getJSONObject(5).getString("name");
            addMyChannel(screen, added).finish();
            screen.resume();
            Jobs.await("the category screen has a tab for " + added, () -> Jobs.texts(a).contains(added));
            ViewPager pages = a.findViewById(R.id.vp_content);
            assertNotNull("the channel pages are shown", pages.getAdapter());
        } finally {
            back.stop();
        }
    }

    /** A column module opens the column list with the server's mangas, under its titled bar, three to a row. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void columnListsMangas() throws Exception {
        HomeSkipUtil.skipToMangaList(home, 1, 1, "Hot", 0);
        Activity a = openStartedList(ColumnActivity.class);
        Jobs.screenshot(a, "B7_column");
        assertEquals("Hot", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        MangaJobsTest.apart(a.findViewById(R.id.iv_left), a.findViewById(R.id.tv_title), a.findViewById(R.id.my_gridview));
        assertEquals("mangas in the first row", 3, firstRow(a, shownMangas(a)));
    }

    /** how many of texts are shown side by side in the top row of those on screen (each apart from the one before) */
    private static int firstRow(Activity a, List<String> texts) {
        List<int[]> at = new ArrayList<>();
        int top = Integer.MAX_VALUE;
        for (String t : texts) {
            View v = MoreShellJobsTest.find(a.getWindow().getDecorView(), TextView.class, x -> x.isShown() && t.contentEquals(x.getText()));
            int[] xy = new int[2];
            v.getLocationOnScreen(xy);
            at.add(new int[]{xy[0], xy[1], v.getWidth()});
            top = Math.min(top, xy[1]);
        }
        java.util.TreeMap<Integer, Integer> row = new java.util.TreeMap<>();
        for (int[] xy : at) if (xy[1] == top) row.put(xy[0], xy[2]);
        int right = Integer.MIN_VALUE;
        for (java.util.Map.Entry<Integer, Integer> e : row.entrySet()) {
            assertTrue("texts in a row overlap", e.getKey() >= right);
            right = e.getKey() + e.getValue();
        }
        return row.size();
    }

    /** from the launcher's home, the menu a person scrolls to and taps, and the screen it starts */
    private Intent fromHomeMenu(String menu, Class<?> screen) throws Exception {
        HomeActivity h = launchHome();
        scrollTo(h, menu);
        MangaJobsTest.tap(h, menu);
        Intent started = Jobs.nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The home's book-list menu opens the book lists; tapping one opens that list's mangas. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bookListOpensItsMangas() throws Exception {
        Intent started = fromHomeMenu("Book lists", BookSetActivity.class);
        Activity a = MangaJobsTest.open(started);
        String list = "Best of " + themes.getJSONObject(0).getString("name");
        Jobs.await("the book lists show " + list, () -> Jobs.texts(a).contains(list));
        Jobs.screenshot(a, "B8_book_lists");
        MangaJobsTest.apart(a.findViewById(R.id.iv_left), a.findViewById(R.id.tv_title), a.findViewById(R.id.my_gridview));
        List<String> lists = new ArrayList<>();
        for (int k = 0; k < themes.size(); k++) lists.add("Best of " + themes.getJSONObject(k).getString("name"));
        lists.retainAll(Jobs.texts(a));
        assertEquals("book lists in the first row", 2, firstRow(a, lists));
        MangaJobsTest.tap(a, list);
        Activity c = openStartedList(BookChannelActivity.class);
        Jobs.screenshot(c, "B8_book_list");
        assertEquals(list, ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        Jobs.await("the list's description", () -> Jobs.shows(c, "Hand-picked " + themes.getJSONObject(0).getString("name")));
        MangaJobsTest.apart(c.findViewById(R.id.iv_left), c.findViewById(R.id.tv_title), c.findViewById(R.id.iv_conver), c.findViewById(R.id.tv_content));
        MangaJobsTest.apart(c.findViewById(R.id.tv_content), c.findViewById(R.id.iv_manga_conver), c.findViewById(R.id.tv_manga_name),
                c.findViewById(R.id.tv_collect), c.findViewById(R.id.tv_manga_intro));
    }

    /** The home's Free tab shows the limited-time-free titles; its "more" opens their list, free mangas only. */
    @Test
    public void limitedFreeListsMangas() throws Exception {
        HomeActivity h = launchHome();
        MoreShellJobsTest.find(h.getWindow().getDecorView(), RadioButton.class, t -> "Free".contentEquals(t.getText())).performClick();
        scrollTo(h, "Free now");
        View title = MoreShellJobsTest.find(h.getWindow().getDecorView(), TextView.class, t -> "Free now".contentEquals(t.getText()));
        ((View) title.getParent()).findViewById(R.id.iv_more).performClick();
        Activity a = openStartedList(LimitedTimeFreeActivity.class);
        for (int k = 0; k < mangas.size(); k++) {
            JSONObject m = mangas.getJSONObject(k);
            if (m.getIntValue("isMustPay") == 1) assertFalse(m.getString("mangaName"), Jobs.texts(a).contains(m.getString("mangaName")));
        }
    }

    /** A home "more" module opens the more list with the server's mangas. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeMoreListsMangas() throws Exception {
        HomeSkipUtil.skipToHomeSection(home, 3, "", "New");
        Activity a = openStartedList(HomeMangaMoreActivity.class);
        Jobs.screenshot(a, "B10_more");
        assertEquals("New", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        MangaJobsTest.apart(a.findViewById(R.id.iv_left), a.findViewById(R.id.tv_title), a.findViewById(R.id.listview));
    }
}
