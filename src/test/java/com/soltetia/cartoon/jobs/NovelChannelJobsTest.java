package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogoActivity;
import com.soltetia.cartoon.activities.txt.TxtHomeActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.txt.GetBookAutoPayBean;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.db.model.TxtCollectModel;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Novel channel jobs: the novel home tab, the channel's following / boys / girls tabs, a followed novel's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NovelChannelJobsTest {
    private StubServer server;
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

    /** the home screen as the launcher opens it (the intro seen before), once it shows its menus */
    static HomeActivity launcherHome() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        Jobs.open(LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent[] next = new Intent[1];
        Jobs.await("home started", () -> (next[0] = Jobs.nextStarted()) != null);
        HomeActivity home = Jobs.open(HomeActivity.class, next[0]);
        Jobs.await("the home menus", () -> Jobs.shows(home, "Novels") && Jobs.shows(home, "Short videos"));
        while (Jobs.nextStarted() != null) {
            // what the home started on its own
        }
        return home;
    }

    /** the screen that the home menu titled title opens, tapped on the home screen the launcher reaches */
    static Activity fromHomeMenu(String title) throws Exception {
        HomeActivity home = launcherHome();
        NovelJobsTest.tap(home, title);
        return Jobs.enter(c -> { });
    }

    /** the novel channel as a person reaches it: launcher, home, the "Novels" menu; once the boys' books show */
    static Activity channel() throws Exception {
        Activity a = fromHomeMenu("Novels");
        assertEquals(TxtHomeActivity.class, a.getClass());
        Jobs.await("the channel's menus and books", () -> Jobs.shows(a, "Categories") && Jobs.shows(a, "Hot now"));
        return a;
    }

    /** the names of the catalog's books of a channel (1 boys, 2 girls) */
    private List<String> channel(int ch) {
        return catalog.getJSONArray("books").stream().map(o -> (JSONObject) o)
                .filter(b -> b.getIntValue("channel") == ch).map(b -> b.getString("bookName")).collect(Collectors.toList());
    }

    private String bookName(int id) {
        return catalog.getJSONArray("books").stream().map(o -> (JSONObject) o)
                .filter(b -> b.getIntValue("bookId") == id).findFirst().get().getString("bookName");
    }

    /** The home screen's novel tab shows the server's novel home (v2): its sections' books; a book opens its detail */
    @Test
    public void novelTabShowsTheNovelHome() throws Exception {
        Activity launcher = Robolectric.setupActivity(Activity.class);
        HomeActivity h = Jobs.open(HomeActivity.class, new Intent(launcher, HomeActivity.class).putExtra("str_fromType", 1));
        View tab = h.findViewById(R.id.rl_novel);
        Jobs.await("the novel tab", tab::isShown);
        tab.performClick();
        View novels = h.findViewById(R.id.fragment_txtbook);
        List<String> all = catalog.getJSONArray("books").stream().map(o -> ((JSONObject) o).getString("bookName")).collect(Collectors.toList());
        Jobs.await("the novel home's books", () -> novels.isShown() && showsAny(novels, all));
        String name = all.stream().filter(n -> AppStart.texts(novels).contains(n)).findFirst().get();
        while (Jobs.nextStarted() != null) {
            // what the home started on its own before the tap
        }
        NovelJobsTest.tap(novels, name);
        Intent detail = Jobs.nextStarted();
        assertEquals(TxtDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(name, bookName(detail.getIntExtra("bookId", -1)));
    }

    /** the channel screen's tab pager */
    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.view_pager);
    }

    /** the view of the channel's tab i (0 following, 1 boys, 2 girls) */
    private static View tab(Activity a, int i) {
        Fragment f = (Fragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager(a).getAdapter()).getItem(i);
        return f.getView();
    }

    private static boolean showsAny(View root, List<String> names) {
        List<String> texts = AppStart.texts(root);
        return names.stream().anyMatch(n -> texts.stream().anyMatch(t -> t.contains(n)));
    }

    /** The channel (the home's "Novels" menu) opens on the boys' tab with the server's boys' books (a book opens its detail); the girls' and following tabs show theirs */
    @Test
    public void channelTabsShowTheServersBooks() throws Exception {
        Activity a = channel();
        assertEquals(1, pager(a).getCurrentItem());
        Jobs.await("a boys' book", () -> showsAny(tab(a, 1), channel(1)));
        String boys = channel(1).stream().filter(n -> AppStart.texts(tab(a, 1)).contains(n)).findFirst().get();
        NovelJobsTest.tap(tab(a, 1), boys);
        Intent detail = Jobs.nextStarted();
        assertEquals(TxtDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(boys, bookName(detail.getIntExtra("bookId", -1)));
        a.findViewById(R.id.tv_girl).performClick();
        assertEquals(2, pager(a).getCurrentItem());
        Jobs.await("a girls' book", () -> showsAny(tab(a, 2), channel(2)));
        a.findViewById(R.id.tv_attention).performClick();
        String pick = Jobs.call(new Jobs.Got<com.soltetia.cartoon.bean.txt.GetAttention>() {}, MHRApiClient::getBookAttention)
                .getTodayRecommend().getBookName();
        Jobs.await("today's pick", () -> AppStart.texts(tab(a, 0)).contains(pick));
    }

    /** the row of the following tab that shows name (past the first row, today's pick, which may be the same book) */
    private static View row(Activity a, String name) {
        androidx.recyclerview.widget.RecyclerView list = tab(a, 0).findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == 0) continue;
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** opens a followed novel's menu from its row's more button */
    private static Dialog menu(Activity a, String name) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        row(a, name).findViewById(R.id.img_more).performClick();
        Jobs.await("the menu of " + name, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(name.contentEquals(((TextView) d.findViewById(R.id.tv_book_name)).getText()));
        return d;
    }

    /** A followed novel's menu pins it (server and row), turns on auto-pay at the server, and removes it from the list */
    @Test
    public void followedNovelMenuPinsAutoPaysAndRemoves() throws Exception {
        MHRUserBean user = Jobs.signIn("follower3", "pass3333");
        JSONObject book = catalog.getJSONArray("books").getJSONObject(2);
        int id = book.getIntValue("bookId");
        String name = book.getString("bookName");
        String token = user.getTokenResult().getParameter();
        AccountJobsTest.raw(server, "api/v3/user/saveCollect", token, "{\"bookCollectInfo\":[{\"bookId\":" + id + "}]}");

        Activity a = Jobs.enter(c -> HomeSkipUtil.skipToHomeSection(c, 13, "", ""));
        a.findViewById(R.id.tv_attention).performClick();
        Jobs.await("the followed novel", () -> row(a, name) != null);

        Dialog d = menu(a, name);
        Jobs.await("its auto-pay state", () -> d.findViewById(R.id.img_auto_pay).getTag() != null);
        d.findViewById(R.id.re_top).performClick();
        Jobs.await("pinned on the row", () -> row(a, name).findViewById(R.id.img_top).getVisibility() == View.VISIBLE);
        String shelf = AccountJobsTest.raw(server, "api/v3/user/getCollect?version=0", token, null).toJSONString();
        assertTrue(shelf, shelf.contains("\"isTop\":1"));

        Dialog d2 = menu(a, name);
        Jobs.await("its auto-pay state", () -> d2.findViewById(R.id.img_auto_pay).getTag() != null);
        d2.findViewById(R.id.re_auto_pay).performClick();
        Jobs.await("the server's answer", () -> Integer.valueOf(1).equals(d2.findViewById(R.id.img_auto_pay).getTag()));
        assertEquals(1, autoPay(id));

        menu(a, name).findViewById(R.id.re_del).performClick();
        Jobs.await("removed from the list", () -> row(a, name) == null);
        assertTrue(TxtCollectModel.loadTopCollects(UserInfoController.getUserId()).stream().noneMatch(c -> c.getBookId() == id));
        Jobs.runPendingJobs();
        Jobs.await("removed at the server", () -> {
            try {
                return !AccountJobsTest.raw(server, "api/v3/user/getCollect?version=0", token, null).toJSONString().contains("\"bookId\":" + id);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }


    /** On a novel column's list (HomeSkipUtil type 6) a row's collect button puts the book on the shelf */
    @Test
    public void columnRowCollectButtonCollects() throws Exception {
        Activity a = Jobs.enter(c -> HomeSkipUtil.skipToDetail(c, 6, 1, "Column"));
        android.widget.ListView list = a.findViewById(R.id.listview);
        Jobs.await("the column's rows", () -> list.getChildCount() > 1);
        TextView collect = list.getChildAt(1).findViewById(R.id.tv_collect);
        collect.performClick();
        assertTrue("the button shows the book collected", collect.isSelected());
        assertEquals(a.getString(R.string.str_md_collected), collect.getText().toString());
    }

    private static int autoPay(int id) throws InterruptedException {
        return Jobs.call(new Jobs.Got<GetBookAutoPayBean>() {}, l -> MHRApiClient.getBookAutoPay(String.valueOf(id), l)).getIsAutoPay();
    }
}
