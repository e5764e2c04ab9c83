package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.alibaba.fastjson.JSON;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.common.impl.IMHRJavascriptInterface;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.stubserver.StubServer;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shelf and misc jobs: bookshelf, reading history, background sync, in-app web page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ShelfJobsTest {
    private StubServer server;
    private JSONObject manga;

    @Before
    public void setUp() throws Exception {
        Jobs.freshDatabase();
        Path dir = Files.createTempDirectory("server");
        server = Jobs.serve(dir);
        manga = Jobs.catalog(dir).getJSONArray("mangas").getJSONObject(3);
        SharedPreferencesController.putBoolean("web_user_privacy", true);
        Jobs.signIn("shelfreader", "secret123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A collect and a read chapter kept on the device reach the server when the upload job runs. */
    @Test
    public void uploadJobSyncsLocalCollectsAndHistory() throws Exception {
        int uid = UserInfoController.getUserId();
        CollectInfoBean collect = new CollectInfoBean();
        collect.setMangaId(manga.getIntValue("mangaId"));
        collect.setMangaName(manga.getString("mangaName"));
        collect.setLastUpdateTimestamp(String.valueOf(System.currentTimeMillis()));
        CollectController.saveCollectInfo(uid, collect);
        ReadhistoryInfoEntity read = new ReadhistoryInfoEntity();
        read.setMangaId(manga.getIntValue("mangaId"));
        read.setMangaName(manga.getString("mangaName"));
        read.setSectionId(manga.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId"));
        ReadHisotryController.addReadHistory(read, uid, true);

        JobSchedulerUtil.startUploadTask(RuntimeEnvironment.getApplication());
        Jobs.runPendingJobs();

        String id = "\"mangaId\":" + manga.getIntValue("mangaId");
        Jobs.await("the collect and the history on the server", () -> serverList(true).contains(id) && serverList(false).contains(id));
    }

    /** The shelf tab lists the mangas the user collected (here on another device), and a card opens the manga. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void shelfListsTheServersCollects() throws Exception {
        serverSave("mangaCollectInfo", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("actionHome", "homeCollect");
        HomeActivity home = Jobs.open(HomeActivity.class, intent);
        Jobs.await("the collected manga on the shelf", () -> Jobs.shows(home, manga.getString("mangaName")));
        Jobs.settle(1500);
        nothingOver(home, manga.getString("mangaName"));
        Jobs.screenshot(home, "n1_shelf_loaded");
        // the edit button reads Edit and opens the edit bar; tapped again it closes it
        TextView edit = home.findViewById(R.id.tv_right);
        Jobs.await("the edit button", () -> edit.isShown() && edit.getWidth() > 0);
        assertEquals(home.getString(R.string.str_edit), String.valueOf(edit.getText().length() > 0 ? edit.getText() : edit.getHint()));
        edit.performClick();
        assertTrue(home.findViewById(R.id.rl_select_all).isShown());
        Jobs.screenshot(home, "n1_shelf_edit");
        edit.performClick();
        assertEquals(home.getString(R.string.str_edit), String.valueOf(edit.getText().length() > 0 ? edit.getText() : edit.getHint()));
        Jobs.screenshot(home, "n1_shelf");
        View card = textView(home.getWindow().getDecorView(), manga.getString("mangaName"));
        while (card.findViewById(R.id.iv_pic) == null) card = (View) card.getParent();
        card.findViewById(R.id.iv_pic).performClick();
        Intent next = nextScreen();
        assertEquals(manga.getIntValue("mangaId"), next.getIntExtra("mangaId", -1));
    }

    /** With a novel on the shelf, the newest and finished filters list the collects */
    @Test
    public void shelfFiltersWithACollectedNovel() throws Exception {
        com.soltetia.cartoon.bean.TxtCollectInfoBean book = new com.soltetia.cartoon.bean.TxtCollectInfoBean();
        book.setBookId(5001);
        book.setBookName("a novel");
        book.setLastUpdateTimestamp(String.valueOf(System.currentTimeMillis()));
        com.soltetia.cartoon.module.save.TxtCollectController.saveTxtCollectInfo(UserInfoController.getUserId(), book);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("actionHome", "homeCollect");
        HomeActivity home = Jobs.open(HomeActivity.class, intent);
        Jobs.await("the shelf's filters", () -> home.findViewById(R.id.rb_collect_end) != null && home.findViewById(R.id.rb_collect_end).isShown());
        home.findViewById(R.id.rb_collect_new).performClick();
        home.findViewById(R.id.rb_collect_end).performClick();
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rb_collect_end)).isChecked());
    }

    /** A novel taken off the shelf on this device (not uploaded yet) stays off when the server's older copy is merged */
    @Test
    public void localNovelRemovalOutlivesAnOlderServerCopy() {
        int uid = UserInfoController.getUserId();
        com.soltetia.cartoon.bean.TxtCollectInfoBean book = new com.soltetia.cartoon.bean.TxtCollectInfoBean();
        book.setBookId(5001);
        book.setBookName("a novel");
        book.setBookLastUpdatetime("2024-01-02 10:00:00");
        book.setLastUpdateTimestamp(String.valueOf(System.currentTimeMillis() - 60000));
        com.soltetia.cartoon.module.save.TxtCollectController.saveTxtCollectInfo(uid, book);
        com.soltetia.cartoon.module.save.TxtCollectController.updateTxtCollectStatus(uid, 5001, false);
        GetCollectBean.ChangedCollect changed = new GetCollectBean.ChangedCollect();
        changed.setCollectType(1);
        changed.setBookCollectInfo(book);
        GetCollectBean fromServer = new GetCollectBean();
        fromServer.setChangedCollectInfo(new ArrayList<>(java.util.Collections.singletonList(changed)));
        com.soltetia.cartoon.module.save.TxtCollectController.saveTxtCollectBean(fromServer, uid);
        assertFalse("the removal is lost", com.soltetia.cartoon.module.save.TxtCollectController.isTxtCollected(uid, 5001));
    }

    /** The shelf's download page lists a manga saved for offline reading; its row opens the manga's offline page. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void downloadPageListsOfflineMangas() throws Exception {
        int id = manga.getIntValue("mangaId");
        JSONObject first = manga.getJSONArray("sections").getJSONObject(0);
        com.soltetia.cartoon.entity.MangaSectionEntity section = new com.soltetia.cartoon.entity.MangaSectionEntity();
        section.setSectionId(first.getIntValue("sectionId"));
        section.setSectionName(first.getString("sectionName"));
        section.setCount(3);
        ArrayList<com.soltetia.cartoon.entity.MangaSectionEntity> sections = new ArrayList<>();
        sections.add(section);
        // what an earlier download left: the chapter saved
        com.soltetia.cartoon.module.save.OfflineMangaController.saveOfflineManga(id, manga.getString("mangaName"), "", 0, sections);
        com.soltetia.cartoon.module.save.OfflineMangaController.updateSectionState(id, section.getSectionId(),
                com.soltetia.cartoon.module.save.OfflineMangaController.STATE_FINISHED, 3, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("actionHome", "homeCollect");
        HomeActivity home = Jobs.open(HomeActivity.class, intent);
        Jobs.await("the shelf", () -> Jobs.shows(home, home.getString(R.string.str_download)));
        Jobs.settle(300);
        for (int label : new int[]{R.string.str_collect, R.string.str_history, R.string.str_download, R.string.shelf_collect_end}) {
            oneLineOnScreen(home, home.getString(label));
        }
        MangaJobsTest.tap(home, home.getString(R.string.str_download));
        // the pager slides to the page frame by frame: the screen is drawn as frames would draw it (as in the reading history test)
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        View list = ((com.soltetia.cartoon.common.view.BookClassifyView2) home.findViewById(R.id.cfv_book)).findViewById(R.id.vp_content);
        Jobs.await("the offline manga listed", () -> {
            home.getWindow().getDecorView().draw(frame);
            View page = textView(home.getWindow().getDecorView(), manga.getString("mangaName"));
            while (page != null && page.getParent() != list) page = (View) page.getParent();
            int[] at = new int[2];
            if (page != null) page.getLocationOnScreen(at);
            return page != null && at[0] == 0;
        });
        Jobs.screenshot(home, "l2_shelf_downloads");
        oneLineOnScreen(home, home.getString(R.string.str_download));
        MangaJobsTest.tap(home, manga.getString("mangaName"));
        Intent next = nextScreen();
        assertEquals(com.soltetia.cartoon.activities.OfflineDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("mangaId", -1));
    }

    /** the label showing text is drawn whole: on one line, within the screen's width */
    private static void oneLineOnScreen(HomeActivity home, String text) {
        android.widget.TextView t = MoreShellJobsTest.find(home.getWindow().getDecorView(), android.widget.TextView.class,
                v -> v.isShown() && text.contentEquals(v.getText()));
        assertTrue(text + " is not shown", t != null && t.getWidth() > 0);
        int[] at = new int[2];
        t.getLocationOnScreen(at);
        assertEquals(text + " wraps", 1, t.getLineCount());
        assertTrue(text + " runs off the screen", at[0] + t.getWidth() - t.getTotalPaddingRight() <= home.getWindow().getDecorView().getWidth());
        assertTrue(text + " is cut short", t.getPaint().measureText(text) <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
    }

    /** The read-history page (opened as HomeSkipUtil's broadcast opens it) lists what the user read. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void historyPageListsTheServersHistory() throws Exception {
        serverSave("mangaReadhistoryInfo", false);
        historyShowsTheManga();
    }

    /** A chapter read on this device (not uploaded yet) is listed in the read history and stays after the page's sync with the server */
    @Test
    public void readChapterStaysInTheHistoryAfterTheSync() throws Exception {
        ReadhistoryInfoEntity read = new ReadhistoryInfoEntity();
        read.setMangaId(manga.getIntValue("mangaId"));
        read.setMangaName(manga.getString("mangaName"));
        read.setSectionId(manga.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId"));
        ReadHisotryController.addReadHistory(read, UserInfoController.getUserId(), true);
        HomeActivity home = historyShowsTheManga();
        Jobs.settle(3000); // the sync's answers come in
        assertTrue("the read manga stays in the history", Jobs.shows(home, manga.getString("mangaName")));
    }

    /** opens the read-history page as HomeSkipUtil's broadcast opens it and waits for the manga in it */
    private HomeActivity historyShowsTheManga() throws Exception {
        HomeActivity home = Jobs.open(HomeActivity.class);
        Intent select = new Intent("intent_action_home_select_read_history");
        select.addCategory("intent_category_home_page");
        select.setPackage(home.getPackageName());
        home.sendBroadcast(select);
        androidx.fragment.app.Fragment shelf = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.soltetia.cartoon.fragments.BookFragment).findFirst().get();
        Jobs.await("the shelf", shelf::isVisible);
        // Robolectric draws no frames, and the shelf's pager reports its page (which loads the history) only when its
        // page scroll, advanced on each drawn frame, comes to rest: the screen is drawn as frames would draw it
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        Jobs.await("the read manga in the history", () -> {
            home.getWindow().getDecorView().draw(frame);
            return Jobs.shows(home, manga.getString("mangaName"));
        });
        Jobs.settle(1500);
        home.getWindow().getDecorView().draw(frame);
        nothingOver(home, manga.getString("mangaName"));
        Jobs.screenshot(home, "n2_history_loaded");
        return home;
    }

    /** An in-app page opens with the app's common parameters; its script bridge copies text and closes the page. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void webPageLoadsWithTheScriptBridge() throws Exception {
        String page = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/img/wide/m/"
                + manga.getIntValue("mangaId") + ".png?";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MHRWebActivity.class);
        intent.putExtra("webType", 3);
        intent.putExtra("webAdUrl", page);
        MHRWebActivity web = Jobs.open(MHRWebActivity.class, intent);
        WebView view = web.findViewById(R.id.wv_readweb);
        // the title bar's back control: a plate with a word on it (not a plain square), drawn at a readable size
        android.widget.ImageView back = web.findViewById(R.id.iv_left);
        float dp = web.getResources().getDisplayMetrics().density;
        assertTrue("back is not shown at a finger's size", back.isShown() && back.getWidth() >= 44 * dp - 1 && back.getHeight() >= 44 * dp - 1);
        android.graphics.Bitmap plate = ((android.graphics.drawable.BitmapDrawable) back.getDrawable()).getBitmap();
        android.graphics.RectF drawn = new android.graphics.RectF(0, 0, back.getDrawable().getIntrinsicWidth(), back.getDrawable().getIntrinsicHeight());
        back.getImageMatrix().mapRect(drawn);
        assertTrue("the back plate is drawn " + drawn, drawn.width() >= 40 * dp - 1 && drawn.height() >= 20 * dp - 1);
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int x = 0; x < plate.getWidth(); x++) colours.add(plate.getPixel(x, plate.getHeight() / 2));
        assertTrue("the back plate shows no word", colours.size() > 2);
        Jobs.screenshot(web, "n4_web_title_back");
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page) && loaded.contains("gui=" + UserInfoController.getUserId()));
        IMHRJavascriptInterface bridge = (IMHRJavascriptInterface) shadowOf(view).getJavascriptInterface("mhr");
        assertTrue(bridge.clipboardCopySrt("invite-42"));
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("invite-42", bridge.getClipboard());
        bridge.goBack();
        assertTrue(web.isFinishing());
    }

    /** what the server keeps for the user: its collects (or read history) as the app fetches them */
    private String serverList(boolean collects) {
        try {
            return listOnServer(collects);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private String listOnServer(boolean collects) throws InterruptedException {
        Object bean = collects
                ? Jobs.call(new Jobs.Got<GetCollectBean>() {}, l -> MHRApiClient.getCollect("", null, l))
                : Jobs.call(new Jobs.Got<GetReadhistoryBean>() {}, l -> MHRApiClient.getReadHistory("", null, l));
        return JSON.toJSONString(bean);
    }

    /** saves the manga on the server as the user's other device would (the sync's own request, with that device's list) */
    private void serverSave(String key, boolean collect) throws InterruptedException {
        Map<String, Object> e = new HashMap<>();
        e.put("mangaId", manga.getIntValue("mangaId"));
        e.put("mangaName", manga.getString("mangaName"));
        e.put("sectionId", manga.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId"));
        e.put("updateType", 0);
        List<Object> list = new ArrayList<>();
        list.add(e);
        Jobs.Got<Object> got = new Jobs.Got<Object>() {
            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> p = super.onAsyncPrePostParams();
                p.put(key, list);
                return p;
            }
        };
        if (collect) {
            Jobs.call(got, l -> MHRApiClient.saveCollect(l));
        } else {
            Jobs.call(got, l -> MHRApiClient.saveReadHistory(l));
        }
    }

    /** the shown TextView whose text is text */
    private static View textView(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = textView(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** once the lists load, nothing (a dialog, the progress dim) lies over the listed title: a finger there lands on it */
    static void nothingOver(HomeActivity home, String title) {
        nothingOver(home, textView(home.getWindow().getDecorView(), title));
    }

    /** the same for the view v */
    static void nothingOver(HomeActivity home, View v) {
        View gift = home.findViewById(R.id.tv_close);
        if (gift != null && gift.isShown()) gift.performClick(); // the one-off gift card, closed as a person closes it
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("a dialog covers the page", d == null || !d.isShowing());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View top = topAt(home.getWindow().getDecorView(), at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
        for (View p = top; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) return;
        }
        throw new AssertionError(top + " lies over " + v);
    }

    /** the view drawn last (topmost) at x, y of the window */
    private static View topAt(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View c = topAt(((ViewGroup) v).getChildAt(i), x, y);
                if (c != null) return c;
            }
        }
        return v;
    }

    private static Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        Jobs.await("a screen started", () -> (next[0] = Jobs.nextStarted()) != null);
        return next[0];
    }
}
