/*
 * Each test starts the stub server over a fresh temporary data folder, points the app at it,
 * resets the user to an anonymous one, and clears the manager's static instance so the manager is
 * rebuilt with the current test's application. queue then registers a watcher that records the
 * chosen chapter's state changes, queues the chapter, saves its offline record, and runs the
 * DownloadService that the manager asked to start. Each test waits for an end state and checks the
 * recorded sequence and the page files on disk. tearDown unregisters the watcher before stopping
 * the server.
 */
package com.soltetia.cartoon.module.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.jobs.Jobs;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.services.DownloadService;
import com.soltetia.stubserver.StubServer;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offline chapter downloads as the download screen queues them: states 5 (queued) -> 4 (downloading) -> 6 (done), or 3 (paused). */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceManagerTest {
    private StubServer server;
    private Path data;
    /**
     * The queued chapter's states in the order reported, with repeats collapsed: reports 5, 4, 4,
     * 4, 6 are kept as [5, 4, 6].
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * Kept in a field so tearDown can remove the same listener that queue added.
     */
    private DownloadMangaWatcher watcher;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("server");
        server = StubServer.start(0, data);
        AppStart.pointAppAt(server);
        UserInfoController.clearUserInfo();
        UserInfoController.loadAnonyUser();
        // the manager keeps the context it was first made with; each test has its own application
        Field manager = DownloadServiceManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        // The receiver argument is null because the field is static; the next getInstance call
        // builds a new manager around this test's application.
        manager.set(null, null);
    }

    @After
    public void tearDown() {
        // Unregisters this test's listener so the manager stops feeding the list once the test is
        // over.
        DownloadServiceManager.getInstance(RuntimeEnvironment.getApplication()).removeWatcher(watcher);
        server.stop();
    }

    /** the first chapter of the catalog whose pay flag is isPay, with its manga */
    private JSONObject[] chapter(int isPay) throws Exception {
        // Walks the mangas in catalog order and each manga's sections in order, so the first match
        // in that order wins.
        for (Object m : Jobs.catalog(data).getJSONArray("mangas")) {
            for (Object s : ((JSONObject) m).getJSONArray("sections")) {
                if (((JSONObject) s).getIntValue("isPay") == isPay) return new JSONObject[]{(JSONObject) m, (JSONObject) s};
            }
        }
        // Fails with a readable message when the catalog has no chapter with that flag, instead of
        // a null reaching the test.
        throw new AssertionError("no chapter with isPay " + isPay);
    }

    /** queues the chapter as DownloadActivity does and runs the service the app starts for it */
    private void queue(JSONObject manga, JSONObject sec) {
        int mangaId = manga.getIntValue("mangaId"), sectionId = sec.getIntValue("sectionId");
        Application app = RuntimeEnvironment.getApplication();
        watcher = new DownloadMangaWatcher() {
            @Override
            public void onDownloadChanged(DownloadMangaChanger.DownQueueBean bean) {
                // Ignores other chapters and keeps a state only when it differs from the last one
                // kept, so states.get(1) is the next distinct state after the first.
                if (bean.sectionId == sectionId && (states.isEmpty() || states.get(states.size() - 1) != bean.state)) {
                    states.add(bean.state);
                }
            }
        };
        DownloadServiceManager.getInstance(app).addWatcher(watcher);
        // the download folder outlives one test's app: start without pages another test saved for this chapter
        File[] saved = new File(OfflineMangaController.getSectionPath(mangaId, sectionId)).listFiles();
        // listFiles returns null when the folder does not exist yet, for example on the first run,
        // so there is nothing to delete.
        if (saved != null) for (File f : saved) f.delete();
        // One entry giving the chapter's id, name and page count, which saveOfflineManga stores
        // with the manga's id and name.
        MangaSectionEntity entity = new MangaSectionEntity();
        entity.setSectionId(sectionId);
        entity.setSectionName(sec.getString("sectionName"));
        entity.setCount(sec.getIntValue("pages"));
        ArrayList<MangaSectionEntity> list = new ArrayList<>();
        list.add(entity);
        DownloadServiceManager.getInstance(app).addDownload(mangaId, sectionId);
        OfflineMangaController.saveOfflineManga(mangaId, manga.getString("mangaName"), "", 0, list);

        // Robolectric records a started service instead of running it, so the intent is taken here
        // and the service is built and started by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, which drives the
        // download whose states the watcher records.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
    }

    /** A free chapter goes queued -> downloading -> done and leaves every page in its folder */
    @Test
    public void freeChapterIsQueuedDownloadedAndDone() throws Exception {
        JSONObject[] c = chapter(0);
        int mangaId = c[0].getIntValue("mangaId"), sectionId = c[1].getIntValue("sectionId");
        queue(c[0], c[1]);

        // Blocks until the watcher has recorded the finished state, so the order checks below see
        // the whole sequence.
        Jobs.await("the chapter done", () -> states.contains(OfflineMangaController.STATE_FINISHED));
        assertEquals(OfflineMangaController.STATE_WAITING, (int) states.get(0));
        assertEquals(OfflineMangaController.STATE_DOWNLOADING, (int) states.get(1));
        assertEquals(OfflineMangaController.STATE_FINISHED, (int) states.get(states.size() - 1));
        File dir = new File(OfflineMangaController.getSectionPath(mangaId, sectionId));
        // Pages are named from 0: a chapter of 3 pages must leave 0.jpg, 1.jpg and 2.jpg. A
        // missing file has length 0, so this check fails on absence as well as on emptiness.
        for (int i = 0; i < c[1].getIntValue("pages"); i++) {
            assertTrue("page " + i + " missing", new File(dir, i + ".jpg").length() > 0);
        }
        assertTrue(OfflineMangaController.isSectionDownloaded(mangaId, sectionId));
    }

    /** A paid chapter the reader has not bought gets no pages from the server and stops paused */
    @Test
    public void unboughtPaidChapterStopsPausedWithoutPages() throws Exception {
        JSONObject[] c = chapter(1);
        int mangaId = c[0].getIntValue("mangaId"), sectionId = c[1].getIntValue("sectionId");
        queue(c[0], c[1]);

        // Waits for paused, which is the end state expected for an unbought paid chapter.
        Jobs.await("the chapter stopped", () -> states.contains(OfflineMangaController.STATE_PAUSED));
        assertEquals(OfflineMangaController.STATE_PAUSED, (int) states.get(states.size() - 1));
        assertFalse(states.contains(OfflineMangaController.STATE_FINISHED));
        // No first page on disk shows that nothing was written for the chapter.
        assertFalse(new File(OfflineMangaController.getSectionPath(mangaId, sectionId), "0.jpg").exists());
        assertFalse(OfflineMangaController.isSectionDownloaded(mangaId, sectionId));
    }
}
