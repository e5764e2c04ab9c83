package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.GameCenterActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.game.GameCenterHomeActivity;
import com.soltetia.cartoon.activities.game.GameDetailActivity;
import com.soltetia.cartoon.activities.game.GameDownloadManageActivity;
import com.soltetia.cartoon.activities.game.GamePacketCenterActivity;
import com.soltetia.cartoon.activities.game.GamePacketDetailActivity;
import com.soltetia.cartoon.activities.game.GamePacketNotesActivity;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.common.impl.IMHRGameJavascriptInterface;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Game jobs: the game centre (H5 and native), game detail, gift packs, gift records, APK downloads. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Jobs.serve();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JSONObject firstGame() throws InterruptedException {
        JSONObject center = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getGameCenter(l));
        return center.getJSONArray("games").getJSONObject(0);
    }

    /**
     * the home screen, once its global config is in (the Me tab reads its game rows from it), with the Me tab selected
     * and scrolled to the row showing text, which is tapped
     */
    private static void meTabRow(String text) throws Exception {
        // a guest comes from the launcher, which makes the device's guest account before home: the Me tab's rows need it
        HomeActivity home = UserInfoController.isLogin() ? Jobs.open(HomeActivity.class) : Jobs.launchAsGuest();
        Jobs.await("the global config", () -> SaveObjectController.getGlobalConfig() != null);
        home.findViewById(R.id.rl_self).performClick();
        android.widget.ListView rows = home.findViewById(R.id.fragment_self).findViewById(R.id.swipe_target);
        Jobs.await("the Me tab's row " + text, () -> rowOf(rows, text) >= 0);
        rows.setSelection(rowOf(rows, text)); // scrolled to the row, as a person does
        Jobs.await("the row on screen", () -> Jobs.shows(home, text));
        AccountJobsTest.clickRow(home, text);
    }

    /** the position of the list's row that shows text, or -1 */
    private static int rowOf(android.widget.ListView rows, String text) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (com.soltetia.cartoon.launch.AppStart.texts(rows.getAdapter().getView(i, null, rows)).contains(text)) return i;
        }
        return -1;
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The Me tab's game row opens the H5 game centre (server.gameCenterUrl); the page's "game detail" bridge call opens that game. */
    @Test
    public void h5GameCentreLoadsItsPageAndItsBridgeOpensAGame() throws Exception {
        String url = "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/h5/game/";
        System.setProperty("server.gameCenterUrl", url);
        try {
            meTabRow(str(R.string.str_self_game));
        } finally {
            System.clearProperty("server.gameCenterUrl");
        }
        Intent intent = Jobs.nextStarted();
        assertEquals(GameWebActivity.class.getName(), intent.getComponent().getClassName());
        GameWebActivity a = Jobs.open(GameWebActivity.class, intent);
        WebView web = a.getGameWebView().getView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url));
        MangaJobsTest.apart(a.findViewById(R.id.rl_title), a.findViewById(R.id.game_web));
        IMHRGameJavascriptInterface bridge = (IMHRGameJavascriptInterface) shadowOf(web).getJavascriptInterface("mhr");
        bridge.gotoGameDetail("701");
        Intent next = Jobs.nextStarted();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("701", next.getStringExtra("gameId"));
    }

    /** A link on the H5 game centre's page to an app screen named by its class alone (method://, no method) opens that screen */
    @Test
    public void h5GameCentreLinkToAScreenOpensIt() throws Exception {
        String url = "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/h5/game/";
        GameWebActivity a = Jobs.open(GameWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameWebActivity.class).putExtra("h5GameUrl", url));
        WebView web = a.getGameWebView().getView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "method://" + GameCenterHomeActivity.class.getName());
        Intent next = Jobs.nextStarted();
        assertNotNull("no screen opened", next);
        assertEquals(GameCenterHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The Me tab's game row opens the native game centre, which lists the server's games; a tap opens the game's detail. */
    @Test
    public void nativeGameCentreListsTheServersGames() throws Exception {
        JSONObject game = firstGame();
        meTabRow(str(R.string.str_self_game));
        GameCenterHomeActivity a = Jobs.open(GameCenterHomeActivity.class, Jobs.nextStarted());
        Jobs.await("games shown", () -> Jobs.shows(a, game.getString("gameName")));
        android.widget.ListView list = a.findViewById(R.id.lv_game_home);
        MangaJobsTest.apart(a.findViewById(R.id.ic_title), list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = Jobs.nextStarted();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(game.getString("gameId"), next.getStringExtra("gameId"));
    }

    /**
     * A game's detail shows its name, introduction and gift packs from the server; a recommended game opens its own
     * detail, whose download button fetches the game's APK
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void gameDetailShowsTheGameAndItsGifts() throws Exception {
        JSONObject game = firstGame();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("gameId", game.getString("gameId"));
        intent.putExtra("gameName", game.getString("gameName"));
        GameDetailActivity a = Jobs.open(GameDetailActivity.class, intent);
        Jobs.await("game intro shown", () -> Jobs.shows(a, game.getString("gameIntro")));
        assertTrue(Jobs.shows(a, "Starter pack"));
        MangaJobsTest.apart(a.findViewById(R.id.tv_game_title), a.findViewById(R.id.tv_game_content), a.findViewById(R.id.ib_game_erection),
                a.findViewById(R.id.ll_packs), a.findViewById(R.id.tv_intro), a.findViewById(R.id.hlv_cartoon_arr),
                a.findViewById(R.id.ll_game_circles), a.findViewById(R.id.ll_qq_chat), a.findViewById(R.id.ll_game_recommend));

        JSONObject other = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getGameCenter(l)).getJSONArray("games").getJSONObject(1);
        android.view.ViewGroup recommended = a.findViewById(R.id.ll_game_recommend);
        assertTrue(!com.soltetia.cartoon.launch.AppStart.texts(recommended).contains(game.getString("gameName"))); // not itself
        for (int i = 0; i < recommended.getChildCount(); i++) {
            if (com.soltetia.cartoon.launch.AppStart.texts(recommended.getChildAt(i)).contains(other.getString("gameName"))) {
                recommended.getChildAt(i).performClick();
            }
        }
        GameDetailActivity d = Jobs.open(GameDetailActivity.class, Jobs.nextStarted());
        WalletJobsTest.see(d, other.getString("gameIntro"));
        android.view.View download = d.findViewById(R.id.ib_game_erection);
        assertTrue(download.isShown() && !d.findViewById(R.id.btn_game_erection).isShown());
        Jobs.settle(300);
        Jobs.screenshot(d, "M3_game_detail");
        // both download buttons (in the head and at the foot) stand apart and show the state's worded plate
        MangaJobsTest.apart(d.findViewById(R.id.tv_game_title), download, d.findViewById(R.id.btn_game_fl_erection));
        assertEquals(R.mipmap.icon_game_erection, shadowOf(((android.widget.ImageButton) download).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_erection_down, shadowOf(((android.widget.ImageButton) d.findViewById(R.id.btn_game_fl_erection)).getDrawable()).getCreatedFromResId());
        download.performClick();
        android.app.Dialog remind = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // not on wifi: asks first
        WalletJobsTest.find(remind.getWindow().getDecorView(), d.getString(R.string.str_confirm)).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the system runs it
        assertEquals(com.soltetia.cartoon.services.MHRDownloadService.class.getName(), service.getComponent().getClassName());
        org.robolectric.Robolectric.buildService(com.soltetia.cartoon.services.MHRDownloadService.class, service).create().startCommand(0, 1);
        java.io.File apk = new java.io.File(com.soltetia.cartoon.module.download.MHRDownloadFileManager.getInstance(d)
                .getApkPath(other.getString("downloadUrl")));
        Jobs.await("the APK fetched", apk::exists);
    }

    /** Another game's APK, fetched from its own detail, leaves the button of a game's detail still open as it was. */
    @Test
    public void anotherGamesDownloadLeavesThisDetailAsItWas() throws Exception {
        JSONObject game = firstGame();
        JSONObject other = Jobs.call(new Jobs.Got<JSONObject>() {}, l -> MHRApiClient.getGameCenter(l)).getJSONArray("games").getJSONObject(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("gameId", game.getString("gameId"));
        intent.putExtra("gameName", game.getString("gameName"));
        GameDetailActivity a = Jobs.open(GameDetailActivity.class, intent);
        Jobs.await("game intro shown", () -> Jobs.shows(a, game.getString("gameIntro")));
        android.widget.TextView button = a.findViewById(R.id.btn_game_erection);
        String label = button.getText().toString();
        Intent second = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        second.putExtra("gameId", other.getString("gameId"));
        second.putExtra("gameName", other.getString("gameName"));
        GameDetailActivity d = Jobs.open(GameDetailActivity.class, second);
        Jobs.await("other intro shown", () -> Jobs.shows(d, other.getString("gameIntro")));
        d.findViewById(R.id.ib_game_erection).performClick();
        android.app.Dialog remind = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // not on wifi: asks first
        WalletJobsTest.find(remind.getWindow().getDecorView(), d.getString(R.string.str_confirm)).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        org.robolectric.Robolectric.buildService(com.soltetia.cartoon.services.MHRDownloadService.class, service).create().startCommand(0, 1);
        java.io.File apk = new java.io.File(com.soltetia.cartoon.module.download.MHRDownloadFileManager.getInstance(d)
                .getApkPath(other.getString("downloadUrl")));
        Jobs.await("the APK fetched", apk::exists);
        Jobs.settle(500);
        assertEquals(label, button.getText().toString());
    }

    /** The gift-pack centre lists packs; a pack's detail hands the signed-in user a key, shown apart from the pack's name, date and contents. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void giftCentreListsPacksAndTheDetailHandsOutAKey() throws Exception {
        Jobs.signIn("gamer4", "secret44");
        GamePacketCenterActivity c = Jobs.open(GamePacketCenterActivity.class);
        Jobs.await("packs shown", () -> Jobs.shows(c, "Starter pack"));
        MangaJobsTest.apart(c.findViewById(R.id.include_game_item), c.findViewById(R.id.ll_packet_center)); // a game's row over its packs
        JSONObject game = firstGame();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePacketDetailActivity.class);
        intent.putExtra("giftId", String.valueOf(game.getIntValue("gameId") * 10 + 1));
        GamePacketDetailActivity d = Jobs.open(GamePacketDetailActivity.class, intent);
        Jobs.await("pack shown", () -> Jobs.shows(d, "Starter pack"));
        d.findViewById(R.id.btn_packet_dole).performClick();
        JSONObject records = null;
        for (int i = 0; i < 40 && (records == null || records.getJSONArray("result").isEmpty()); i++) {
            Jobs.settle(50);
            records = Jobs.call(new Jobs.Got<JSONObject>() {},
                    l -> MHRApiClient.getGameGiftRecords(0, 20, UserInfoController.getUserId(), l));
        }
        String key = records.getJSONArray("result").getJSONObject(0).getString("secretKey");
        assertNotNull(key);
        Jobs.await("key shown", () -> Jobs.shows(d, key));
        Jobs.screenshot(d, "M4_gift_detail");
        MangaJobsTest.apart(d.findViewById(R.id.ic_title), d.findViewById(R.id.tv_packet_name), d.findViewById(R.id.tv_packet_time),
                d.findViewById(R.id.tv_load_dole), d.findViewById(R.id.btn_packet_dole), d.findViewById(R.id.tv_packet_explain));
    }

    /** My gift records, opened from the Me tab's records row, list the packs the user claimed, with their keys. */
    @Test
    public void giftRecordsShowTheClaimedKeys() throws Exception {
        Jobs.signIn("gamer5", "secret55");
        JSONObject game = firstGame();
        JSONObject got = Jobs.call(new Jobs.Got<JSONObject>() {},
                l -> MHRApiClient.getGameGiftKey(String.valueOf(game.getIntValue("gameId") * 10 + 2), UserInfoController.getUserId(), l));
        meTabRow(str(R.string.str_self_achievement));
        GamePacketNotesActivity a = Jobs.open(GamePacketNotesActivity.class, Jobs.nextStarted());
        Jobs.await("record shown", () -> Jobs.shows(a, got.getString("secretKey")));
        assertTrue(Jobs.shows(a, "Weekly pack"));
        android.view.View row = ((android.view.ViewGroup) a.findViewById(R.id.lv_game_packet_notes)).getChildAt(0);
        MangaJobsTest.apart(row.findViewById(R.id.tv_game_title), row.findViewById(R.id.tv_context_right), row.findViewById(R.id.tv_red_point));
    }

    /**
     * A game the H5 page downloads shows in the download manager the page's right button opens, its state, percent
     * and size apart beside a labelled button.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the screenshot draws it
    public void downloadedGameShowsInTheDownloadManager() throws Exception {
        JSONObject game = firstGame();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameWebActivity.class);
        intent.putExtra("h5GameUrl", "http://127.0.0.1:" + server.port() + "/h5/game/");
        GameWebActivity w = Jobs.open(GameWebActivity.class, intent);
        IMHRGameJavascriptInterface bridge = (IMHRGameJavascriptInterface) shadowOf(w.getGameWebView().getView()).getJavascriptInterface("mhr");
        JSONObject item = new JSONObject();
        item.put("id", game.getString("gameId"));
        item.put("name", game.getString("gameName"));
        item.put("downPath", game.getString("downloadUrl"));
        item.put("packageName", game.getString("packageName"));
        bridge.downloadGame(item.toJSONString());
        w.getRightTv().performClick();
        Intent next = Jobs.nextStarted();
        assertEquals(GameDownloadManageActivity.class.getName(), next.getComponent().getClassName());
        GameDownloadManageActivity m = Jobs.open(GameDownloadManageActivity.class, next);
        Jobs.await("download listed", () -> Jobs.shows(m, game.getString("gameName")));
        MangaJobsTest.apart(m.findViewById(R.id.tv_bar), m.findViewById(R.id.tv_game_title), m.findViewById(R.id.btn_download_stop));
        assertEquals(m.getString(R.string.str_g_stop), ((android.widget.TextView) m.findViewById(R.id.btn_download_stop)).getText().toString());
        m.findViewById(R.id.btn_download_stop).performClick(); // pause: the row says so beside its percent and size
        Jobs.await("paused", () -> Jobs.shows(m, m.getString(R.string.str_download_pause)));
        Jobs.settle(300);
        Jobs.screenshot(m, "M6_game_downloads");
        MangaJobsTest.apart(m.findViewById(R.id.tv_download_internet_speed), m.findViewById(R.id.tv_download_progress),
                m.findViewById(R.id.tv_download_size), m.findViewById(R.id.btn_download_stop));
        assertEquals(m.getString(R.string.str_g_go_on), ((android.widget.TextView) m.findViewById(R.id.btn_download_stop)).getText().toString());
    }

    /** The old game list opens with its five rows. */
    @Test
    public void oldGameListShowsItsRows() throws Exception {
        GameCenterActivity a = Jobs.open(GameCenterActivity.class);
        android.widget.ListView list = a.findViewById(R.id.lv_game);
        assertEquals(5, list.getAdapter().getCount());
        MangaJobsTest.apart(a.findViewById(R.id.ic_title), list);
    }
}
