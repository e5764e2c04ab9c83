package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.read.VerticalRecyclerViewAdapter;
import org.robolectric.annotation.Config;
import com.soltetia.cartoon.activities.NewSearchActivity;
import java.net.InetAddress;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.save.SaveObjectController;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.DbTransferDialog;
import com.soltetia.cartoon.common.dialog.HomeGuideDialog;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.DbHelper;
import com.soltetia.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shell jobs left: old data transfer, banner and reader ads, statistics. */
@RunWith(RobolectricTestRunner.class)
public class MoreShellJobsTest {
    private StubServer server;
    private Path data;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Jobs.serve();
        server.stop(); // the same, with a data folder this test reads back
        data = Files.createTempDirectory("server");
        server = StubServer.start(0, data);
        AppStart.pointAppAt(server);
        SaveSharedPerencesController.putBoolean("firstuse_intro", false);
        SharedPreferencesController.putBoolean("web_user_privacy", true);
    }

    @After
    public void tearDown() {
        System.clearProperty("server.bigData");
        System.clearProperty("server.adViews");
        server.stop();
    }

    /**
     * A returning user whose app was updated (home used before, privacy agreed) starts it from the launcher and
     * sees the home guide over the feed, pointing at the server's reading menu.
     */
    @Test
    public void updatedAppShowsTheHomeGuideFromTheLauncher() throws Exception {
        SaveSharedPerencesController.putBoolean("firstuse_home", false);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Jobs.launchAsGuest();
        Jobs.await("the home guide", () -> ShadowDialog.getLatestDialog() instanceof HomeGuideDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A database kept from an old version is upgraded at start; home shows the transfer dialog and its read history moves over. */
    @Test
    public void oldDatabaseHistoryIsTransferredBehindTheDialog() throws Exception {
        DbHelper.getInstance().close();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("cartoon.db"), null);
        old.execSQL("INSERT INTO recently_read_table (userid,cartoonid,sectionid,cartoonname,hadsaw,sectiontitle,cartoonpic,sync_time)"
                + " VALUES (?,?,?,?,?,?,?,?)", new Object[]{-1, 4242, 7, "Old Read", "1", "Chapter 1", "", 0});
        old.setVersion(16);
        old.close();
        Jobs.freshDatabase();
        Jobs.open(HomeActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DbTransferDialog);
        Jobs.await("transfer finished", () -> !ManhuarenApplication.DB_IS_TRANSFER);
        Jobs.await("transfer dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(
                "SELECT manganame FROM history_table WHERE mangaid = ?", new String[]{"4242"});
        assertTrue(c.moveToFirst());
        assertEquals("Old Read", c.getString(0));
        c.close();
    }

    /**
     * With the server's big-data setting on, the global config home fetches turns the logger on; the app's start
     * and a tab click reach the server's /bi/ logger when the app goes to the background.
     */
    @Test
    public void tabClickReachesTheBigDataLogger() throws Exception {
        System.setProperty("server.bigData", "true");
        Jobs.onWifi();
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().visible();
        Jobs.await("global config saved", () -> SaveObjectController.getGlobalConfig() != null
                && ((GlobalConfigBean) SaveObjectController.getGlobalConfig()).getGlobalConfig().getCloseBigDataBase() == 0);
        shown.get().findViewById(R.id.rl_self).performClick();
        shown.pause().stop(); // the user leaves the app
        Jobs.await("the tab click at the logger", () -> loggedEvent(7, 9));
        Jobs.settle(200); // the server stores before it answers: let the answer go out before it stops
    }

    /** With the operator's house ads placed on the search screen, opening search shows the ad exchange's banner (a server image). */
    @Test
    public void searchScreenShowsTheHouseBannerAd() throws Exception {
        System.setProperty("server.adViews", "search");
        NewSearchActivity search = Jobs.open(NewSearchActivity.class, new Intent(app, NewSearchActivity.class));
        View banner = search.findViewById(R.id.ad_web_view);
        WebView web = banner.findViewById(R.id.webview);
        Jobs.await("the banner ad loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/";
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src=\"" + origin + "img/wide/m/"));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /**
     * With the operator's reader ads placed, the reader pages to the ad page after the chapter's last page: AppLovin
     * has no fill, so the house exchange's ad (a server image) fills it.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen: the reader opens small screens in landscape
    public void readerShowsTheHouseAdAfterTheLastPage() throws Exception {
        System.setProperty("server.adViews", "chapter");
        JSONObject m = null;
        for (Object o : Jobs.catalog(data).getJSONArray("mangas")) {
            JSONObject c = (JSONObject) o;
            if (m == null && c.getIntValue("isMustPay") == 0 && c.getIntValue("mangaIsVulgar") == 0) m = c;
        }
        DetailActivity d = MangaJobsTest.openDetail(m);
        d.binding.layoutBottom.tvRead.performClick();
        ReadActivity reader = (ReadActivity) MangaJobsTest.open(Jobs.nextStarted());
        RecyclerView[] pages = new RecyclerView[1];
        int[] adPage = {-1};
        Jobs.await("the chapter's pages and the ad page after them", () -> {
            pages[0] = find(reader.getWindow().getDecorView(), RecyclerView.class, v -> v.getAdapter() instanceof VerticalRecyclerViewAdapter && v.isShown());
            for (int i = 0; pages[0] != null && i < pages[0].getAdapter().getItemCount(); i++) {
                if (pages[0].getAdapter().getItemViewType(i) == VerticalRecyclerViewAdapter.ITEM_TYPE.TYPE_AD_LAST_PAGE.ordinal()) adPage[0] = i;
            }
            return adPage[0] > 0;
        });
        pages[0].scrollToPosition(adPage[0]);
        String origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/";
        Jobs.await("the house ad on the ad page", () -> find(reader.getWindow().getDecorView(), AdWebView.class,
                v -> String.valueOf(v.getDescriptor().getHtml()).contains(origin + "img/wide/m/")) != null);
    }

    @SuppressWarnings("unchecked")
    /** the first view under v of that type that passes test */
    static <V extends View> V find(View v, Class<V> type, java.util.function.Predicate<V> test) {
        if (type.isInstance(v) && test.test((V) v)) return (V) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V f = find(g.getChildAt(i), type, test);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** whether the server's logger got an event of this type (and element) */
    private boolean loggedEvent(int eventType, int element) {
        try {
            JSONObject state = JSON.parseObject(new String(Files.readAllBytes(data.resolve("state.json")), StandardCharsets.UTF_8));
            JSONArray batches = state.getJSONArray("bigDataLogs");
            for (Object b : batches == null ? new JSONArray() : batches) {
                for (Object e : ((JSONObject) b).getJSONArray("logs")) {
                    JSONObject ev = (JSONObject) e;
                    if (ev.getIntValue("eventType") == eventType && ev.getIntValue("elementType") == element) return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
