/*
 * Robolectric tests that drive the app's download screens end to end against a local stub server
 * and then check what lands on disk and in the offline records. Each test gets a fresh temporary
 * data directory, starts the server on it, points the app at that server, and picks titles from
 * the catalog read back through Jobs.catalog(data). The app's service requests are only recorded
 * under Robolectric, so runDownloads builds and starts the recorded DownloadService itself and
 * waits for the chapter files. Offline tests first call downloadFreeChapters, then open the
 * offline, reader or storage screens on those saved files. @After puts the download directory back
 * and stops the server.
 */
package com.soltetia.cartoon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.activities.OfflineDetailActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.StorageActivity;
import com.soltetia.cartoon.common.dialog.BatchPayDownloadDialog;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import org.robolectric.shadows.ShadowDialog;
import com.soltetia.stubserver.StubServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Download jobs: downloading manga and novel chapters, managing and reading them offline, local folders, the directory. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private StubServer server;
    /**
     * Temporary directory handed to the stub server; it is passed back to Jobs.catalog so tests
     * pick titles the server actually serves.
     */
    private Path data;
    private String downloadPath;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        data = Files.createTempDirectory("server");
        server = StubServer.start(0, data);
        // Read before the app is pointed at the server, so stop() can restore whatever the
        // directory was when this test began.
        downloadPath = com.soltetia.cartoon.config.AppConfig.downloadPath;
        com.soltetia.cartoon.launch.AppStart.pointAppAt(server);
    }

    @After
    public void stop() {
        // A test may move the download directory (a static setting): the next test starts from the app's own again
        com.soltetia.cartoon.config.AppConfig.downloadPath = downloadPath;
        // The saved setting is restored as well as the static field, because the storage screen
        // writes both (downloadDirectoryIsChosen checks each).
        com.soltetia.cartoon.module.save.SavePropertiesController.putString(
                com.soltetia.cartoon.config.AppConfig.AppSetup.DOWNLOAD_PATH_CONFIG_KEY, downloadPath);
        server.stop();
    }

    /**
     * Returns the first catalog manga whose isMustPay is 1, in catalog order; an AssertionError
     * fails the test when the catalog has none.
     */
    private JSONObject paidManga() throws Exception {
        for (Object o : Jobs.catalog(data).getJSONArray("mangas")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("isMustPay") == 1) return m;
        }
        throw new AssertionError("no paid manga");
    }

    /** taps the list row that shows text (the row takes the click, not its text view) */
    private static void clickRow(android.app.Activity a, String text) {
        // The match is on a TextView, but list rows usually take clicks on the row itself, so the
        // code climbs from the text up to the row.
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no row shows " + text, v != null);
        // Stops at the view whose direct parent is an AbsListView or RecyclerView, which is the
        // row view the adapter produced.
        while (!(v.getParent() instanceof android.widget.AbsListView) && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        // A ListView/GridView row without its own click listener is handled by the list's item
        // listener, so the click goes through performItemClick with the row's position and id
        // instead of performClick.
        if (v.getParent() instanceof android.widget.AbsListView && !v.hasOnClickListeners()) {
            android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            return;
        }
        // RecyclerView rows, and list rows that have their own listener, are clicked directly.
        v.performClick();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text matches;
     * contentEquals compares characters, so styled or non-String text still matches. Returns null
     * when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }


    /** runs the download service the app asked to start, as the system would, until the chapters are saved */
    private void runDownloads(int mangaId, int... sectionIds) throws InterruptedException {
        // Robolectric records startService calls without running them; this waits until the app
        // has asked for one.
        Jobs.await("download service started", () -> shadowOf(app).peekNextStartedService() != null);
        // getNextStartedService removes the intent from the queue, so a later peek only sees newer
        // requests.
        Intent service = shadowOf(app).getNextStartedService();
        assertTrue("no download service started", service != null);
        // Creates the service with the app's own intent and delivers a single start command (flags
        // 0, start id 1), as the system would.
        org.robolectric.Robolectric.buildService(com.soltetia.cartoon.services.DownloadService.class, service).create().startCommand(0, 1);
        // Passes once every given section is recorded as downloaded; with no section ids it passes
        // at once.
        Jobs.await("chapters downloaded", () -> {
            for (int id : sectionIds) if (!OfflineMangaController.isSectionDownloaded(mangaId, id)) return false;
            return true;
        });
    }

    /** The user picks a free and a paid chapter, pays for the paid one in the batch dialog, and both are saved. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void freeAndPaidChaptersAreBoughtAndDownloaded() throws Exception {
        // Paid chapters need a signed-in account to buy them.
        Jobs.signIn("reader1", "secret11");
        JSONObject m = paidManga();
        int mangaId = m.getIntValue("mangaId");
        JSONObject free = null, paid = null;
        for (Object o : m.getJSONArray("sections")) {
            JSONObject sec = (JSONObject) o;
            // free ends up as the last free section in catalog order, paid as the first paid one.
            if (sec.getIntValue("isPay") == 0) free = sec;
            else if (paid == null) paid = sec;
        }
        Intent intent = new Intent(app, DownloadActivity.class);
        intent.putExtra("mangaId", mangaId);
        intent.putExtra("mangaCover", "");
        intent.putExtra("mangaTitle", m.getString("mangaName"));
        DownloadActivity a = Jobs.open(DownloadActivity.class, intent);
        // The header shows the chapter count, e.g. "共12章" for a title with 12 sections, so the
        // wait ends once the list data has loaded.
        Jobs.await("chapters shown", () -> Jobs.shows(a, "共" + m.getJSONArray("sections").size() + "章"));
        Jobs.screenshot(a, "L1_download");
        MangaJobsTest.apart(a.findViewById(R.id.iv_left), a.findViewById(R.id.tv_title), a.findViewById(R.id.gv_download),
                a.findViewById(R.id.tv_download), a.findViewById(R.id.btn_confirm_download));
        // At w360dp xhdpi the window is 720 px wide, so the grid must be wider than 540 px.
        assertTrue("the chapter list spans the screen", a.findViewById(R.id.gv_download).getWidth() > a.getWindow().getDecorView().getWidth() * 3 / 4);
        int count = m.getJSONArray("sections").size(); // newest first: the last two chapters lead the list
        View first = find(a.getWindow().getDecorView(), m.getJSONArray("sections").getJSONObject(count - 1).getString("sectionName"));
        View next = find(a.getWindow().getDecorView(), m.getJSONArray("sections").getJSONObject(count - 2).getString("sectionName"));
        MangaJobsTest.apart(first, next, a.findViewById(R.id.tv_sort));
        int[] p1 = new int[2], p2 = new int[2];
        first.getLocationOnScreen(p1);
        next.getLocationOnScreen(p2);
        // Equal top coordinates mean the two chapters share a row of the grid rather than
        // stacking.
        assertEquals("the first two chapters side by side", p1[1], p2[1]);
        assertEquals(a.getString(R.string.lists_manage_downloads), ((android.widget.TextView) a.findViewById(R.id.tv_download)).getText().toString());
        // The sort toggle is tapped before chapters are picked by name, as downloadFreeChapters
        // also does, with a pause before the row clicks.
        a.findViewById(R.id.tv_sort).performClick();
        Jobs.settle(300);
        Jobs.click(a, free.getString("sectionName"));
        Jobs.click(a, paid.getString("sectionName"));
        // With a paid chapter among the picks, confirming opens the batch pay dialog rather than
        // starting the download directly.
        a.findViewById(R.id.btn_confirm_download).performClick();
        Jobs.await("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof BatchPayDownloadDialog);
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        MangaJobsTest.shot(pay, "L1_pay");
        assertTrue("the pay dialog has its card", pay.findViewById(R.id.rl_root_layout).getBackground() != null);
        MangaJobsTest.apart(pay.findViewById(R.id.tv_show_cost), pay.findViewById(R.id.iv_close), pay.findViewById(R.id.tv_cur_cost),
                pay.findViewById(R.id.tv_cur_coin), pay.findViewById(R.id.tv_buy_btn));
        assertTrue("the buy button is labelled", ((android.widget.TextView) pay.findViewById(R.id.tv_buy_btn)).getText().length() > 0);
        // Buying in the dialog is what queues the download service for both chapters.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_btn).performClick();
        Jobs.await("queued", () -> shadowOf(app).peekNextStartedService() != null);
        runDownloads(mangaId, free.getIntValue("sectionId"), paid.getIntValue("sectionId"));
        // The first page of a saved chapter is the file "0.jpg" appended to the section path; a
        // non-zero length shows the paid page content was written.
        assertTrue(new java.io.File(OfflineMangaController.getSectionPath(mangaId, paid.getIntValue("sectionId")) + "0.jpg").length() > 0);
        // The empty anonymous subclass keeps the GetSectionsBean type argument visible at runtime,
        // which a plain generic instance would lose to erasure.
        com.soltetia.cartoon.bean.GetSectionsBean sections = Jobs.call(new Jobs.Got<com.soltetia.cartoon.bean.GetSectionsBean>() {},
                l -> MHRApiClient.getMangaSections(mangaId, l));
        // The paid list is keyed by section id as a string, so the purchase is checked against the
        // server's record, not only the local files.
        assertTrue(sections.getPayedList().containsKey(paid.getString("sectionId")));
    }

    /** downloads a free title's first chapters through its download screen, as the download job does, and returns the title */
    private JSONObject downloadFreeChapters(int count) throws Exception {
        // Picks the first manga with isMustPay 0, so no sign-in or payment is needed.
        JSONObject m = null;
        for (Object o : Jobs.catalog(data).getJSONArray("mangas")) {
            if (((JSONObject) o).getIntValue("isMustPay") == 0) {
                m = (JSONObject) o;
                break;
            }
        }
        // Effectively final copy of m for the lambda below, since m itself is reassigned in the
        // loop.
        JSONObject manga = m;
        Intent intent = new Intent(app, DownloadActivity.class);
        intent.putExtra("mangaId", m.getIntValue("mangaId"));
        intent.putExtra("mangaCover", "");
        intent.putExtra("mangaTitle", m.getString("mangaName"));
        DownloadActivity a = Jobs.open(DownloadActivity.class, intent);
        Jobs.await("chapters shown", () -> Jobs.shows(a, "共" + manga.getJSONArray("sections").size() + "章"));
        a.findViewById(R.id.tv_sort).performClick();
        Jobs.settle(300);
        int[] ids = new int[count];
        // Ticks the first count sections in catalog order and records their ids in the same order
        // for the wait in runDownloads.
        for (int i = 0; i < count; i++) {
            Jobs.click(a, m.getJSONArray("sections").getJSONObject(i).getString("sectionName"));
            ids[i] = m.getJSONArray("sections").getJSONObject(i).getIntValue("sectionId");
        }
        a.findViewById(R.id.btn_confirm_download).performClick();
        runDownloads(m.getIntValue("mangaId"), ids);
        return m;
    }

    /** the per-title offline page as the bookshelf's download tab opens it */
    private OfflineDetailActivity openOffline(JSONObject m) {
        // Same extras that backFromDownloadMoreLeavesEditMode builds by hand when it needs control
        // of the lifecycle.
        Intent intent = new Intent(app, OfflineDetailActivity.class);
        intent.putExtra("mangaId", m.getIntValue("mangaId"));
        intent.putExtra("mangaType", 1);
        intent.putExtra("mangaName", m.getString("mangaName"));
        return Jobs.open(OfflineDetailActivity.class, intent);
    }

    /** The offline page lists the downloaded chapters; editing, selecting all and deleting removes them and their files. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void downloadedChaptersAreListedAndDeleted() throws Exception {
        JSONObject m = downloadFreeChapters(2);
        int mangaId = m.getIntValue("mangaId");
        String first = m.getJSONArray("sections").getJSONObject(0).getString("sectionName");
        OfflineDetailActivity a = openOffline(m);
        Jobs.await("chapters listed", () -> Jobs.shows(a, first));
        Jobs.screenshot(a, "L2_offline");
        MangaJobsTest.apart(a.findViewById(R.id.tv_title), a.findViewById(R.id.tv_download_more), a.findViewById(R.id.tv_section_name),
                a.findViewById(R.id.tv_state));
        // tv_right switches the page into edit mode, which shows the select-all and delete bar.
        a.findViewById(R.id.tv_right).performClick();
        Jobs.screenshot(a, "L2_offline_edit");
        MangaJobsTest.apart(a.findViewById(R.id.tv_section_name), a.findViewById(R.id.tv_select_all), a.findViewById(R.id.rl_downloads),
                a.findViewById(R.id.rl_delete));
        assertTrue(Jobs.shows(a, a.getString(R.string.str_delete)));
        // Select all, then delete, removes every downloaded chapter, so the checks below expect an
        // empty offline record and a missing page file.
        a.findViewById(R.id.rl_select_all).performClick();
        a.findViewById(R.id.rl_delete).performClick();
        Jobs.settle(300);
        assertTrue(!Jobs.shows(a, first));
        assertEquals(0, OfflineMangaController.getOfflineSections(mangaId).size());
        // Files are checked too, because deleting only the records would leave the chapter's
        // images on disk.
        assertTrue(!new java.io.File(OfflineMangaController.getSectionPath(mangaId, m.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId")) + "0.jpg").exists());
    }

    /** Back from "download more", tapped in edit mode, the offline page has left edit mode and hides its edit bar. */
    @Test
    public void backFromDownloadMoreLeavesEditMode() throws Exception {
        JSONObject m = downloadFreeChapters(1);
        Intent intent = new Intent(app, OfflineDetailActivity.class);
        intent.putExtra("mangaId", m.getIntValue("mangaId"));
        intent.putExtra("mangaType", 1);
        intent.putExtra("mangaName", m.getString("mangaName"));
        // Built with an ActivityController rather than Jobs.open so the test can drive pause, stop
        // and restart itself; visible() attaches the window so isShown reflects layout.
        org.robolectric.android.controller.ActivityController<OfflineDetailActivity> screen =
                org.robolectric.Robolectric.buildActivity(OfflineDetailActivity.class, intent).setup().visible();
        OfflineDetailActivity a = screen.get();
        Jobs.await("chapter listed", () -> Jobs.shows(a, m.getJSONArray("sections").getJSONObject(0).getString("sectionName")));
        a.findViewById(R.id.tv_right).performClick();
        assertTrue(a.findViewById(R.id.layout_bottom_edit).isShown());
        a.findViewById(R.id.ll_download_more).performClick();
        // The download screen is only recorded as started, not run; the lifecycle calls below
        // stand in for leaving and returning.
        assertEquals(DownloadActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());
        screen.pause().stop().restart().start().resume(); // the user comes back from the download screen
        // The edit toggle must read "edit" again, i.e. the page is out of edit mode after
        // resuming.
        assertEquals(a.getString(R.string.str_edit), ((android.widget.TextView) a.findViewById(R.id.tv_right)).getText().toString());
        assertTrue("the edit bar is hidden", !a.findViewById(R.id.layout_bottom_edit).isShown());
    }

    /** With the server gone, a downloaded chapter's row opens the reader, whose page views show the saved page files. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xhdpi") // a phone's screen, as in ReaderJobsTest
    public void downloadedChapterIsReadOffline() throws Exception {
        JSONObject m = downloadFreeChapters(1);
        JSONObject sec = m.getJSONArray("sections").getJSONObject(0);
        // Stopping the server before opening the offline page means the reader can only get the
        // chapter from saved files.
        server.stop();
        OfflineDetailActivity a = openOffline(m);
        Jobs.await("chapter listed", () -> Jobs.shows(a, sec.getString("sectionName")));
        clickRow(a, sec.getString("sectionName"));
        Intent read = Jobs.nextStarted();
        while (read != null && !ReadActivity.class.getName().equals(read.getComponent().getClassName())) read = Jobs.nextStarted();
        assertTrue("reader not opened", read != null);
        ReadActivity r = Jobs.open(ReadActivity.class, read);
        // Page indicator for the first page, e.g. "1/20" for a 20-page chapter.
        String pages = "1/" + sec.getIntValue("pages");
        Jobs.await("the reader shows the chapter at " + pages, () -> Jobs.texts(r).contains(pages)
                && Jobs.shows(r, sec.getString("sectionName") + "  " + sec.getString("sectionTitle")));
        String saved = "file://" + OfflineMangaController.getSectionPath(m.getIntValue("mangaId"), sec.getIntValue("sectionId"));
        java.util.List<String> shown = new java.util.ArrayList<>();
        pageImages(r.getWindow().getDecorView(), shown);
        assertTrue("pages shown: " + shown, shown.contains(saved + "0.jpg"));
    }

    /** the images the reader's page views (sdv_content) are set to load */
    private static void pageImages(View v, java.util.List<String> out) throws Exception {
        // Only page views with a controller set are read; views still without one are skipped.
        if (v.getId() == R.id.sdv_content && ((com.facebook.drawee.view.DraweeView<?>) v).getController() != null) {
            // getMainUri is not public on PipelineDraweeController, so it is reached by
            // reflection; the invoke expects the page view's controller to be of that class.
            java.lang.reflect.Method uri = com.facebook.drawee.backends.pipeline.PipelineDraweeController.class.getDeclaredMethod("getMainUri");
            uri.setAccessible(true);
            out.add(String.valueOf(uri.invoke(((com.facebook.drawee.view.DraweeView<?>) v).getController())));
        }
        // Walks the whole view tree depth-first so pages held in nested containers are collected
        // too.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pageImages(((ViewGroup) v).getChildAt(i), out);
    }

    /** Downloaded chapters moved to another folder are found again once "find manga" points the app at that folder. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void movedDownloadsAreFoundInTheChosenFolder() throws Exception {
        JSONObject m = downloadFreeChapters(1);
        int mangaId = m.getIntValue("mangaId");
        int sectionId = m.getJSONArray("sections").getJSONObject(0).getIntValue("sectionId");
        // The first external files directory is the root the storage screen lists, and the folder
        // the chapters are moved into lives under it.
        String root = app.getExternalFilesDirs(null)[0].getAbsolutePath();
        java.io.File moved = new java.io.File(root, "old-comics");
        moved.mkdirs();
        java.io.File from = new java.io.File(com.soltetia.cartoon.config.AppConfig.downloadPath, String.valueOf(mangaId));
        // renameTo returns false rather than throwing when the move fails, so its result is
        // asserted.
        assertTrue(from.renameTo(new java.io.File(moved, String.valueOf(mangaId))));
        // Confirms the chapter is no longer found at the app's current path before the find flow
        // runs.
        assertTrue(!new java.io.File(OfflineMangaController.getSectionPath(mangaId, sectionId) + "0.jpg").exists());

        Intent intent = new Intent(app, StorageActivity.class);
        intent.putExtra("storageType", "storageTypeFindManga");
        StorageActivity a = Jobs.open(StorageActivity.class, intent);
        Jobs.await("storage roots", () -> Jobs.shows(a, root));
        Jobs.screenshot(a, "L4_storage");
        MangaJobsTest.apart(a.findViewById(R.id.tv_tip), a.findViewById(R.id.tv_catalog), a.findViewById(R.id.lv_content));
        assertEquals(a.getString(R.string.str_setting_find_manga), ((android.widget.TextView) a.findViewById(R.id.tv_tip)).getText().toString());
        int[] gap = new int[2], tip = new int[2];
        a.findViewById(R.id.rl_title_gap).getLocationOnScreen(gap);
        a.findViewById(R.id.tv_tip).getLocationOnScreen(tip);
        // The height of rl_title_gap is taken as the status bar height; the tip's top must sit at
        // or below the gap's top plus that height, and a zero height fails.
        int statusBar = a.findViewById(R.id.rl_title_gap).getHeight();
        assertTrue("the title sits below the status bar", statusBar > 0 && tip[1] >= gap[1] + statusBar);
        // Tapping the root row browses into it, which lists the folders under it, including the
        // one just made.
        clickRow(a, root);
        Jobs.await("folders", () -> Jobs.shows(a, "old-comics"));
        Jobs.screenshot(a, "L4_storage_folders");
        MangaJobsTest.apart(a.findViewById(R.id.lv_content), a.findViewById(R.id.btn_go_back), a.findViewById(R.id.btn_create),
                a.findViewById(R.id.btn_confirm));
        assertEquals(a.getString(R.string.lists_use_folder), ((android.widget.TextView) a.findViewById(R.id.btn_confirm)).getText().toString());
        clickRow(a, "old-comics");
        // Confirming old-comics changes where section paths resolve, so the moved page file is
        // found again; stop() restores the directory afterwards.
        a.findViewById(R.id.btn_confirm).performClick();
        assertTrue(new java.io.File(OfflineMangaController.getSectionPath(mangaId, sectionId) + "0.jpg").exists());
    }

    /** The settings' download-directory screen browses into a new folder and makes it the download directory. */
    @Test
    public void downloadDirectoryIsChosen() throws Exception {
        Intent intent = new Intent(app, StorageActivity.class);
        intent.putExtra("storageType", "storageTypeDownloadDirectory");
        StorageActivity a = Jobs.open(StorageActivity.class, intent);
        String root = app.getExternalFilesDirs(null)[0].getAbsolutePath();
        Jobs.await("storage roots", () -> Jobs.shows(a, root));
        clickRow(a, root);
        // btn_create brings up the new-folder name field that is filled next.
        a.findViewById(R.id.btn_create).performClick();
        ((android.widget.EditText) a.findViewById(R.id.et_create)).setText("comics");
        // Confirm is tapped twice, once after typing the name and again after a pause; the checks
        // below expect "comics" under the root to exist and be chosen.
        a.findViewById(R.id.btn_confirm).performClick();
        Jobs.settle(500);
        a.findViewById(R.id.btn_confirm).performClick();
        // The chosen directory is expected with a trailing slash, and that exact string in the
        // config field, the saved setting and the result extra.
        String chosen = root + "/comics/";
        assertTrue(new java.io.File(chosen).isDirectory());
        assertEquals(chosen, com.soltetia.cartoon.config.AppConfig.downloadPath);
        assertEquals(chosen, com.soltetia.cartoon.module.save.SavePropertiesController.getString(
                com.soltetia.cartoon.config.AppConfig.AppSetup.DOWNLOAD_PATH_CONFIG_KEY));
        assertEquals(chosen, shadowOf(a).getResultIntent().getStringExtra("resultDownloadDirectory"));
        // The screen finishes after returning the directory to its caller.
        assertTrue(a.isFinishing());
    }


    /** A novel's chapters are picked on its download screen (from the detail page) and saved for offline reading. */
    @Test
    public void novelChaptersAreDownloaded() throws Exception {
        Jobs.onWifi(); // a first launch downloads only on wifi
        // Signing in is part of this flow; the manga download helper does not sign in.
        Jobs.signIn("reader6", "secret66");
        JSONObject book = null;
        for (Object o : Jobs.catalog(data).getJSONArray("books")) {
            if (((JSONObject) o).getIntValue("isMustPay") == 0) {
                book = (JSONObject) o;
                break;
            }
        }
        int bookId = book.getIntValue("bookId");
        // Opened with downDetail set to false and the book's id and name, the extras this screen
        // is started with here.
        Intent intent = new Intent(app, com.soltetia.cartoon.activities.txt.TxtOfflineActivity.class)
                .putExtra("downDetail", false).putExtra("bookId", bookId).putExtra("bookname", book.getString("bookName"));
        com.soltetia.cartoon.activities.txt.TxtOfflineActivity a = Jobs.open(com.soltetia.cartoon.activities.txt.TxtOfflineActivity.class, intent);
        // The group checkbox appears only once chapter groups have loaded, so the test waits for
        // it to be shown before tapping.
        Jobs.await("chapter groups shown", () -> a.findViewById(R.id.v_select) != null && a.findViewById(R.id.v_select).isShown());
        a.findViewById(R.id.v_select).performClick();
        a.findViewById(R.id.tv_download).performClick();
        Jobs.await("queued", () -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        // Same manual service start as runDownloads, since novel chapters are checked through
        // TxtSectionController rather than section ids.
        org.robolectric.Robolectric.buildService(com.soltetia.cartoon.services.DownloadService.class, service).create().startCommand(0, 1);
        Jobs.await("chapters saved", () -> {
            java.util.HashMap<Long, com.soltetia.cartoon.bean.TxtOfflineBean> saved =
                    com.soltetia.cartoon.module.save.TxtSectionController.getOfflineSections(bookId);
            // An empty map is rejected so the check cannot pass before any chapter has been
            // recorded.
            if (saved.isEmpty()) return false;
            // Every saved chapter must report download state 6; any other value keeps the wait
            // going.
            for (com.soltetia.cartoon.bean.TxtOfflineBean b : saved.values()) if (b.getDownloadState() != 6) return false;
            return true;
        });
    }

    /** On a novel's download screen, ticking a chapter group and unticking it asks for chapters again */
    @Test
    public void novelDownloadAsksForChaptersWhenNoneTicked() throws Exception {
        // Picks the first free book; get() throws NoSuchElementException if the catalog has none.
        JSONObject book = Jobs.catalog(data).getJSONArray("books").stream().map(o -> (JSONObject) o)
                .filter(x -> x.getIntValue("isMustPay") == 0).findFirst().get();
        Intent intent = new Intent(app, com.soltetia.cartoon.activities.txt.TxtOfflineActivity.class)
                .putExtra("downDetail", false).putExtra("bookId", book.getIntValue("bookId")).putExtra("bookname", book.getString("bookName"));
        com.soltetia.cartoon.activities.txt.TxtOfflineActivity a = Jobs.open(com.soltetia.cartoon.activities.txt.TxtOfflineActivity.class, intent);
        Jobs.await("chapter groups shown", () -> a.findViewById(R.id.v_select) != null && a.findViewById(R.id.v_select).isShown());
        android.widget.TextView download = a.findViewById(R.id.tv_download);
        // The label shown before any tick is kept to compare against after ticking and unticking.
        String prompt = download.getText().toString();
        a.findViewById(R.id.v_select).performClick();
        // Ticking a group must change the button label; the current label is the failure message.
        assertTrue(download.getText().toString(), !prompt.equals(download.getText().toString()));
        a.findViewById(R.id.v_select).performClick();
        // Unticking must restore exactly the original prompt, i.e. no chapters are left selected.
        assertEquals(prompt, download.getText().toString());
    }

}
