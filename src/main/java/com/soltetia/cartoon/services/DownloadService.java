/*
 * Downloads queued offline chapters one at a time, manga before novels. next() picks the oldest
 * waiting manga chapter of the current user, or else the first waiting chapter of the first queued
 * book. Each download's onOver calls next() again, so the chain runs until nothing is waiting and
 * the service stops itself. The running flag keeps a new start command from opening a second
 * chain. Manga pages are fetched from each image host in turn via a temp file, with a pause check
 * before each page and progress recorded after it. Novel chapters are saved as one object file,
 * and their state is written back to the book's offline section map.
 */
package com.soltetia.cartoon.services;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.brinotor.http.exception.HttpException;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.DownloadController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 离线下载服务：依次下载排队（状态 5）的漫画章节与小说章节
 * Works through the queued chapters one at a time. A manga chapter: manga/getRead gives the page
 * list, the chapter data is saved and every page image is stored as {index}.jpg in the chapter
 * folder, with progress published to DownloadMangaChanger; states go 5 -> 4 -> 6, or to 3
 * (paused, can be resumed) after a failure or a pause. A novel chapter: book/getRead,
 * saved where the offline reader looks for it.
 */
public class DownloadService extends Service {

    public static final String EXTRA_BOOK_ID = "bookId";

    /**
     * True while a chain of downloads runs. It is reset only in next(), when nothing is left to
     * download.
     */
    private boolean running = false;
    /**
     * Book ids that may still have waiting chapters. A duplicate id is not added twice, and the
     * head is removed only once it has no waiting chapter left.
     */
    private final ArrayList<Integer> bookQueue = new ArrayList<Integer>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_BOOK_ID)) {
            // Non-positive ids, including the -1 default, are ignored, but the start still
            // triggers next() when idle, so manga chapters already queued in the database get
            // picked up.
            int bookId = intent.getIntExtra(EXTRA_BOOK_ID, -1);
            if (bookId > 0 && !bookQueue.contains(bookId)) {
                bookQueue.add(bookId);
            }
        }
        if (!running) {
            running = true;
            next();
        }
        return START_NOT_STICKY;
    }

    /**
     * 下一个排队的章节；没有时结束服务
     */
    private void next() {
        int[] section = nextMangaSection();
        if (section != null) {
            downloadMangaSection(section[0], section[1]);
            return;
        }
        // Books with no waiting chapter are dropped one by one. The method returns as soon as one
        // download is started, because that download's onOver calls next() again.
        while (!bookQueue.isEmpty()) {
            int bookId = bookQueue.get(0);
            Long sectionId = nextBookSection(bookId);
            if (sectionId != null) {
                downloadBookSection(bookId, sectionId);
                return;
            }
            bookQueue.remove(0);
        }
        running = false;
        stopSelf();
    }

    private int[] nextMangaSection() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        try {
            // ORDER BY _id LIMIT 1 picks the oldest waiting manga chapter (offlinetype 0) for the
            // current user. The release in finally balances openDatabase even when the query
            // throws, and an exception counts as no chapter.
            cursor = db.rawQuery("SELECT cartoonid, sectionid FROM offline_cartoon_table WHERE userid =? AND offlinetype = 0 AND offlinestate = ? ORDER BY _id LIMIT 1",
                    new String[]{String.valueOf(UserInfoController.getUserId()), String.valueOf(OfflineMangaController.STATE_WAITING)});
            return cursor.moveToFirst() ? new int[]{cursor.getInt(0), cursor.getInt(1)} : null;
        } catch (Exception e) {
            Logger.errorException(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().release();
        }
    }

    private Long nextBookSection(int bookId) {
        // Returns the first waiting chapter in the map's iteration order, which for a HashMap is
        // not ordered by chapter id.
        for (Map.Entry<Long, TxtOfflineBean> entry : TxtSectionController.getOfflineSections(bookId).entrySet()) {
            if (entry.getValue() != null && entry.getValue().getDownloadState() == OfflineMangaController.STATE_WAITING) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The same state goes into offlineState, state and status, and curCount goes into
     * downloadedCount, so a listener reading any of these fields sees the same value. The final
     * publish after a download passes -1 for both counts.
     */
    private static void publish(int mangaId, int sectionId, int state, int count, int curCount) {
        DownloadMangaChanger.DownQueueBean bean = new DownloadMangaChanger.DownQueueBean();
        bean.mangaId = mangaId;
        bean.sectionId = sectionId;
        bean.offlineState = state;
        bean.state = state;
        bean.status = state;
        bean.count = count;
        bean.curCount = curCount;
        bean.downloadedCount = curCount;
        DownloadMangaChanger.getInstance().notifyChanged(bean);
    }

    private void downloadMangaSection(final int mangaId, final int sectionId) {
        // The chapter is marked downloading before the request, so nextMangaSection, which selects
        // only waiting chapters, cannot pick it again.
        OfflineMangaController.updateSectionState(mangaId, sectionId, OfflineMangaController.STATE_DOWNLOADING, -1, 0);
        publish(mangaId, sectionId, OfflineMangaController.STATE_DOWNLOADING, 0, 0);
        MHRApiClient.getMangaReadInfo(mangaId, sectionId, new MHRCallbackListener<ReadChapterBean>() {
            private boolean done = false;

            @Override
            public void onAsyncPreSuccess(ReadChapterBean bean) {
                // done stays false when the bean is null or savePages fails. onCustomException and
                // onFailure only log, so onOver still marks the chapter paused and moves on.
                done = bean != null && savePages(mangaId, sectionId, bean);
            }

            @Override
            public void onOver() {
                // Success marks the chapter downloaded. Any failure records it as paused, so it is
                // not retried automatically, but the user can resume it later.
                int state = done ? OfflineMangaController.STATE_FINISHED : OfflineMangaController.STATE_PAUSED;
                if (done) {
                    DownloadController.markDownloaded(mangaId, sectionId);
                } else {
                    DownloadController.updateDownloadState(mangaId, sectionId, state);
                }
                publish(mangaId, sectionId, state, -1, -1);
                next();
            }

            @Override
            public void onCustomException(String code, String message) {
                Logger.error("chapter download refused: " + code + " " + message);
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.error("chapter download failed: " + e.getErrorMessage());
            }
        });
    }

    /**
     * 保存章节数据与全部图片（工作线程）
     */
    private static boolean savePages(int mangaId, int sectionId, ReadChapterBean bean) {
        ArrayList<String> images = bean.getMangaSectionImages();
        ArrayList<String> hosts = bean.getHostList();
        // Without both images and hosts there is nothing to fetch, and the chapter ends as paused.
        if (images == null || images.isEmpty() || hosts == null || hosts.isEmpty()) {
            return false;
        }
        String dir = OfflineMangaController.getSectionPath(mangaId, sectionId);
        new File(dir).mkdirs();
        SaveObjectController.saveChapter(bean, mangaId, sectionId);
        String query = bean.getQuery() == null ? "" : bean.getQuery();
        int count = images.size();
        for (int i = 0; i < count; i++) {
            // The pause state is checked before every page, so a pause takes effect after the
            // current page. Pages already on disk are kept: if 0.jpg to 5.jpg exist, a resumed
            // download skips them and starts fetching at 6.jpg.
            if (isPaused(mangaId, sectionId)) {
                return false;
            }
            // The file name is built by plain concatenation, so dir is expected to end with a
            // separator.
            File target = new File(dir + i + ".jpg");
            if (!target.exists() && !fetch(hosts, images.get(i) + query, target, bean.getHostKey())) {
                return false;
            }
            // Progress counts pages done: after index 2 of a 20-page chapter it records 3 of 20.
            OfflineMangaController.updateSectionState(mangaId, sectionId, OfflineMangaController.STATE_DOWNLOADING, count, i + 1);
            publish(mangaId, sectionId, OfflineMangaController.STATE_DOWNLOADING, count, i + 1);
        }
        return true;
    }

    private static boolean isPaused(int mangaId, int sectionId) {
        for (int id : DownloadController.getDownloadSectionsState(mangaId, OfflineMangaController.STATE_PAUSED)) {
            if (id == sectionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 依次尝试各个图片主机
     */
    private static boolean fetch(ArrayList<String> hosts, String path, File target, String referer) {
        // Every host is tried with the same path. A non-2xx status, an exception or a failed
        // rename moves on to the next host, and false comes only after all of them fail.
        for (String host : hosts) {
            HttpURLConnection connection = null;
            InputStream in = null;
            OutputStream out = null;
            // The body is written to a .tmp file and renamed only when complete, so an interrupted
            // download never leaves a partial .jpg that the exists check would treat as done.
            File temp = new File(target.getPath() + ".tmp");
            try {
                connection = (HttpURLConnection) new URL(host + path).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                if (referer != null && referer.length() > 0) {
                    connection.setRequestProperty("Referer", referer);
                }
                if (connection.getResponseCode() / 100 != 2) {
                    continue;
                }
                in = connection.getInputStream();
                out = new FileOutputStream(temp);
                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // Closing before the rename flushes the file. Nulling out keeps finally from
                // closing it twice.
                out.close();
                out = null;
                if (temp.renameTo(target)) {
                    return true;
                }
            } catch (Exception e) {
                Logger.error("image download failed: " + e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception ignored) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
                // Removes any leftover temp file. After a successful rename the temp file no
                // longer exists, so this has no effect.
                temp.delete();
            }
        }
        return false;
    }

    private void downloadBookSection(final int bookId, final long sectionId) {
        DownloadBookChanger.getInstance().notifySection(bookId, sectionId, OfflineMangaController.STATE_DOWNLOADING);
        MHRApiClient.getBookRead(bookId, sectionId, new MHRCallbackListener<GetTxtReadBean>() {
            private boolean done = false;

            @Override
            public void onAsyncPreSuccess(GetTxtReadBean bean) {
                if (bean != null) {
                    // Parent directories are created before writing, at the path the offline
                    // reader uses for this book and chapter.
                    String path = DownloadBookChanger.getInstance().getTxtReadPath(DownloadService.this, bookId, sectionId);
                    File file = new File(path);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    done = ObjectSaveController.writeObjectByPath(bean, path);
                }
            }

            @Override
            public void onOver() {
                HashMap<Long, TxtOfflineBean> sections = TxtSectionController.getOfflineSections(bookId);
                TxtOfflineBean offline = sections.get(sectionId);
                // Novel failures are stored as STATE_FAILED, not paused. Writing the new state
                // back is what stops nextBookSection from returning this chapter again. Listeners
                // are notified and next() runs even when the map has no entry for the chapter.
                int state = done ? OfflineMangaController.STATE_FINISHED : AppConfig.DownloadState.STATE_FAILED;
                if (offline != null) {
                    offline.setDownloadState(state);
                    TxtSectionController.saveOfflineSections(bookId, sections, true);
                }
                DownloadBookChanger.getInstance().notifySection(bookId, sectionId, state);
                next();
            }
        });
    }
}
