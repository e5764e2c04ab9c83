/*
 * Stores and reads the manga download rows of offline_cartoon_table, the ones with offlinetype 0:
 * their state, progress, file path and finished count. Every statement is scoped either to one
 * manga through MANGA_WHERE or to one section through SECTION_WHERE, and both bind their ids as
 * string arguments. Reads open the database and run a raw query. They close the cursor and then
 * the database in finally, and on error they return a neutral value (0 or an empty string). Writes
 * go through the inherited deleteRows and updateRows helpers.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.config.AppConfig;

/**
 * 漫画下载章节（offline_cartoon_table，offlinetype 0）的状态与进度
 * offlinestate: 5 waiting, 4 downloading, 3 paused, 6 finished; curcount the progress.
 */
public class DownloadModel extends BaseModel {

    private static final String TABLE = "offline_cartoon_table";
    /**
     * Both fragments end in offlinetype = 0, so deletes and updates never reach rows of other
     * offline types in the same table; arguments are bound manga id first, then section id.
     */
    private static final String MANGA_WHERE = "cartoonid =? AND offlinetype = 0";
    private static final String SECTION_WHERE = "cartoonid =? AND sectionid =? AND offlinetype = 0";

    public static void markDownloaded(int mangaId, int sectionId) {
        updateDownloadState(mangaId, sectionId, AppConfig.DownloadState.STATE_FINISHED);
    }

    public static int getDownloadCount(int mangaId) {
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            // Counts only rows in state 6, the finished state; COUNT(*) always yields one row, so
            // a manga with nothing finished gives 0.
            cursor = db.rawQuery("SELECT COUNT(*) FROM offline_cartoon_table WHERE cartoonid =? AND offlinetype = 0 AND offlinestate = 6",
                    new String[]{String.valueOf(mangaId)});
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            Logger.errorException(e);
            return 0;
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
    }

    public static String getDownloadPath(int mangaId, int sectionId) {
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT localurl FROM offline_cartoon_table WHERE " + SECTION_WHERE,
                    new String[]{String.valueOf(mangaId), String.valueOf(sectionId)});
            // With no matching row the result is the empty string, the same value a failed query
            // returns, so a missing section and an error look alike to the caller.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } catch (Exception e) {
            Logger.errorException(e);
            return "";
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
    }

    public static void clearDownloads() {
        // Deletes the download rows of every manga; the clause binds nothing, so no arguments are
        // passed.
        deleteRows(TABLE, "offlinetype = 0", null);
    }

    public static void removeDownload(int mangaId) {
        deleteRows(TABLE, MANGA_WHERE, new String[]{String.valueOf(mangaId)});
    }

    public static void removeDownloadSections(int mangaId, int[] sectionIds) {
        // A null array is ignored, and an empty one runs no delete at all; each id issues its own
        // delete.
        if (sectionIds == null) {
            return;
        }
        for (int sectionId : sectionIds) {
            deleteRows(TABLE, SECTION_WHERE, new String[]{String.valueOf(mangaId), String.valueOf(sectionId)});
        }
    }

    public static void updateDownloadState(int mangaId, int sectionId, int state) {
        ContentValues values = new ContentValues();
        values.put("offlinestate", state);
        updateRows(TABLE, values, SECTION_WHERE, new String[]{String.valueOf(mangaId), String.valueOf(sectionId)});
    }

    /**
     * Only curcount changes and offlinestate is left as it is, so a finished state has to be set
     * separately through markDownloaded or updateDownloadState.
     */
    public static void updateDownloadProgress(int mangaId, int sectionId, int progress) {
        ContentValues values = new ContentValues();
        values.put("curcount", progress);
        updateRows(TABLE, values, SECTION_WHERE, new String[]{String.valueOf(mangaId), String.valueOf(sectionId)});
    }

    /**
     * 未完成（等待 / 下载中 / 暂停）的章节
     */
    public static int[] getDownloadSections(int mangaId) {
        return queryInts("SELECT sectionid FROM offline_cartoon_table WHERE cartoonid =? AND offlinetype = 0 AND offlinestate IN (3,4,5) ORDER BY sectionsort",
                new String[]{String.valueOf(mangaId)});
    }

    /**
     * There is no ORDER BY here, so unlike getDownloadSections the ids come back in whatever order
     * SQLite yields them.
     */
    public static int[] getSectionsInState(int mangaId, int state) {
        return queryInts("SELECT sectionid FROM offline_cartoon_table WHERE cartoonid =? AND offlinetype = 0 AND offlinestate =?",
                new String[]{String.valueOf(mangaId), String.valueOf(state)});
    }

    public static void updateSectionsState(int mangaId, int[] sectionIds, int state) {
        if (sectionIds == null) {
            return;
        }
        // Issues one update call per section through updateDownloadState.
        for (int sectionId : sectionIds) {
            updateDownloadState(mangaId, sectionId, state);
        }
    }
}
