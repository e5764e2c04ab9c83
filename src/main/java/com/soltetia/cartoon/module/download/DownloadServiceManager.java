/*
 * Application-wide singleton through which screens change manga and novel download states. Manga
 * actions first write the new state through DownloadController or OfflineMangaController, then
 * publish a DownQueueBean through DownloadMangaChanger so watchers see it. Only the queuing
 * actions start DownloadService. Novel chapters are marked waiting in the per-book offline record
 * map, which is saved before the service is started with the book id.
 */
package com.soltetia.cartoon.module.download;

import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.DownloadController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.services.DownloadService;

import java.util.HashMap;

/**
 * 漫画 / 小说下载的操作入口：改离线表中的状态，并启动 DownloadService 处理排队的章节
 * Download controls used by the screens: they change the chapter states in the offline tables
 * (5 queued, 4 downloading, 3 paused, 6 done) and start DownloadService, which works through the
 * queued chapters.
 */
public class DownloadServiceManager {

    private static DownloadServiceManager instance;

    private final Context context;

    private DownloadServiceManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadServiceManager(context);
        }
        return instance;
    }

    private void startService() {
        // Starts the service with no extras, unlike the novel path, which passes EXTRA_BOOK_ID.
        context.startService(new Intent(context, DownloadService.class));
    }

    private void publish(int mangaId, int sectionId, int state) {
        DownloadMangaChanger.DownQueueBean bean = new DownloadMangaChanger.DownQueueBean();
        bean.mangaId = mangaId;
        bean.sectionId = sectionId;
        bean.offlineState = state;
        // The same state goes into all three fields while the counts stay 0, so listeners fed
        // through DownloadManager see zero count and curCount for these events.
        bean.state = state;
        bean.status = state;
        DownloadMangaChanger.getInstance().notifyChanged(bean);
    }

    // ------------------------------------------------------------------ watchers

    public void addWatcher(DownloadMangaWatcher watcher) {
        DownloadMangaChanger.getInstance().addObserver(watcher);
    }

    /**
     * Alias of addWatcher; Observable ignores a second add of the same watcher.
     */
    public void registerWatcher(DownloadMangaWatcher watcher) {
        addWatcher(watcher);
    }

    public void removeWatcher(DownloadMangaWatcher watcher) {
        DownloadMangaChanger.getInstance().deleteObserver(watcher);
    }

    public void unregisterWatcher(DownloadMangaWatcher watcher) {
        removeWatcher(watcher);
    }

    // ------------------------------------------------------------------ manga

    /**
     * 已加入离线表的章节排队下载
     */
    public void addDownload(int mangaId, int sectionId) {
        // A chapter that is already queued or downloading is still rewritten to waiting, and the
        // service is started again.
        DownloadController.updateDownloadState(mangaId, sectionId, OfflineMangaController.STATE_WAITING);
        publish(mangaId, sectionId, OfflineMangaController.STATE_WAITING);
        startService();
    }

    public void downloadSections(int mangaId, int[] sectionIds) {
        if (sectionIds == null) {
            return;
        }
        for (int sectionId : sectionIds) {
            DownloadController.updateDownloadState(mangaId, sectionId, OfflineMangaController.STATE_WAITING);
            publish(mangaId, sectionId, OfflineMangaController.STATE_WAITING);
        }
        // The service is started once after the whole batch; an empty array still starts it.
        startService();
    }

    /**
     * 继续下载一个暂停的章节
     */
    public boolean resumeDownload(int mangaId, int sectionId) {
        // Resuming is the same as queuing again, and the result is always true.
        addDownload(mangaId, sectionId);
        return true;
    }

    /**
     * 暂停一个排队 / 下载中的章节
     */
    public boolean pauseDownload(int mangaId, int sectionId) {
        // Only the stored state and the event change; the service is not contacted, and the result
        // is always true.
        DownloadController.updateDownloadState(mangaId, sectionId, OfflineMangaController.STATE_PAUSED);
        publish(mangaId, sectionId, OfflineMangaController.STATE_PAUSED);
        return true;
    }

    public boolean startManga(int mangaId) {
        // sections must not be null, because its length is read. An empty array still reaches
        // downloadSections and starts the service, but the method returns false.
        int[] sections = DownloadController.getDownloadSections(mangaId);
        downloadSections(mangaId, sections);
        return sections.length > 0;
    }

    public boolean pauseManga(int mangaId) {
        int[] sections = DownloadController.getDownloadSections(mangaId);
        for (int sectionId : sections) {
            pauseDownload(mangaId, sectionId);
        }
        return sections.length > 0;
    }

    /**
     * 取消一个章节：未完成的从离线表移除
     */
    public boolean cancelDownload(int mangaId, int sectionId) {
        // Finished chapters are left in place and the method returns false; removing them goes
        // through deleteSections.
        if (OfflineMangaController.isSectionDownloaded(mangaId, sectionId)) {
            return false;
        }
        OfflineMangaController.cancelOfflineSection(mangaId, sectionId);
        publish(mangaId, sectionId, AppConfig.DownloadState.STATE_CANCELLED);
        return true;
    }

    public void deleteSections(int mangaId, int[] sectionIds) {
        if (sectionIds == null) {
            return;
        }
        for (int sectionId : sectionIds) {
            OfflineMangaController.deleteSection(mangaId, sectionId);
            // Deletion is announced with the cancelled state, so watchers cannot tell it apart
            // from a cancel.
            publish(mangaId, sectionId, AppConfig.DownloadState.STATE_CANCELLED);
        }
    }

    public void deleteDownload(int mangaId) {
        OfflineMangaController.deleteManga(mangaId);
        // Section id -1 marks an event for the whole manga.
        publish(mangaId, -1, AppConfig.DownloadState.STATE_CANCELLED);
    }

    public void removeDownloadTask(int mangaId) {
        deleteDownload(mangaId);
    }

    // ------------------------------------------------------------------ novels

    /**
     * 小说章节排队下载（离线记录由调用处保存）
     */
    public void downloadSections(int bookId, long[] sectionIds) {
        if (sectionIds == null) {
            return;
        }
        // Chapters with no record get a bare TxtOfflineBean holding only the section id, and
        // existing records just switch to waiting. For example, ids {3, 7} with a record only for
        // 3 add one new entry, for 7.
        HashMap<Long, TxtOfflineBean> sections = TxtSectionController.getOfflineSections(bookId);
        for (long sectionId : sectionIds) {
            TxtOfflineBean bean = sections.get(sectionId);
            if (bean == null) {
                bean = new TxtOfflineBean();
                bean.setSectionId(sectionId);
                sections.put(sectionId, bean);
            }
            bean.setDownloadState(OfflineMangaController.STATE_WAITING);
        }
        // Unlike notifySection, this sends no observer event for these chapters.
        TxtSectionController.saveOfflineSections(bookId, sections, true);
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.EXTRA_BOOK_ID, bookId);
        context.startService(intent);
    }
}
