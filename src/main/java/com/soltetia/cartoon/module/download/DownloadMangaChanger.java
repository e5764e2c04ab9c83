/*
 * Singleton Observable that broadcasts manga chapter download changes as DownQueueBean objects to
 * DownloadMangaWatcher subscribers. It also queries the database to tell whether the current user
 * has any chapter still queued or downloading.
 */
package com.soltetia.cartoon.module.download;

import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.Observable;

/**
 * 漫画下载队列的变化通知：每个章节的状态 / 进度变化时通知 DownloadMangaWatcher
 * Publishes each change of a manga chapter download (state, pages done) to the watchers.
 */
public class DownloadMangaChanger extends Observable {

    private static final DownloadMangaChanger INSTANCE = new DownloadMangaChanger();

    /**
     * 一个章节的下载状态
     */
    public static class DownQueueBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public int mangaId;
        public int sectionId;
        /**
         * 章节总页数 / 已下载页数
         */
        public int count;
        public int curCount;
        public int downloadedCount;
        /**
         * 已下载的字节数
         */
        public int imgSize;
        /**
         * 5 排队 4 下载中 3 暂停 6 完成 7 取消
         */
        public int offlineState;
        /**
         * When DownloadServiceManager publishes an event, state and status carry the same value as
         * offlineState.
         */
        public int state;
        public int status;
    }

    private DownloadMangaChanger() {
    }

    public static DownloadMangaChanger getInstance() {
        return INSTANCE;
    }

    public void notifyChanged(DownQueueBean bean) {
        // Without setChanged, notifyObservers does nothing.
        setChanged();
        notifyObservers(bean);
    }

    /**
     * 是否有未完成（排队 / 下载中）的漫画章节
     */
    public boolean hasDownloadTask() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        try {
            // States 4 and 5 are the downloading and queued codes listed on DownQueueBean. LIMIT 1
            // is used because only existence matters, so moveToFirst is true exactly when a row
            // exists.
            cursor = db.rawQuery("SELECT _id FROM offline_cartoon_table WHERE userid =? AND offlinestate IN (4,5) LIMIT 1",
                    new String[]{String.valueOf(UserInfoController.getUserId())});
            return cursor.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // release pairs with openDatabase and runs on every path, including the return and the
            // exception.
            DatabaseManager.getInstance().release();
        }
    }
}
