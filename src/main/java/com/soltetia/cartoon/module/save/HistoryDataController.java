/*
 * Copies old read-history rows from recently_read_table into history_table as manga history
 * entries (historytype 0) during a database upgrade. The caller supplies the open SQLiteDatabase,
 * and every query and insert runs against it. transferFrom walks the old rows, skips any user and
 * manga pair that already has a history row, and publishes progress to the shared
 * TransferObservable. finishTransfer then sets progress to 100. migrateHistory runs the two steps
 * in that order, so listeners see 0, then capped partial values, then 100.
 */
package com.soltetia.cartoon.module.save;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.TransferObservable;
import com.soltetia.cartoon.module.save.greendao.dao.DaoSession;

/**
 * 旧版阅读记录迁移：recently_read_table 的记录转为 history_table（漫画历史）
 * Moves the old read-history rows (recently_read_table) into history_table, reporting the progress
 * 0-100 through TransferObservable. Rows already present in history_table are kept.
 */
public class HistoryDataController {

    private final SQLiteDatabase db;

    public HistoryDataController(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Checks sqlite_master for a table with this exact name; any query error counts as absent, so
     * the migration is skipped instead of failing.
     */
    private boolean hasTable(String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
            return cursor.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 数据库升级时调用
     */
    public void migrateHistory(DaoSession daoSession) {
        // transferFrom never reports more than 99, so this second call is what brings progress to
        // 100, even when there was nothing to copy.
        transferFrom(daoSession);
        finishTransfer();
    }

    public void transferFrom(DaoSession daoSession) {
        // Progress is reset first, so the early return below still leaves listeners at 0 until
        // finishTransfer runs.
        TransferObservable.getInstance().setProgress(0);
        // With no database or no legacy table there is nothing to migrate; this is the normal case
        // on a fresh install.
        if (db == null || !hasTable("recently_read_table")) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM recently_read_table", null);
            int total = cursor.getCount();
            int done = 0;
            while (cursor.moveToNext()) {
                int userId = cursor.getInt(cursor.getColumnIndexOrThrow("userid"));
                int mangaId = cursor.getInt(cursor.getColumnIndexOrThrow("cartoonid"));
                // Existing history rows win: only manga-history rows (historytype 0) for the same
                // user and manga count as duplicates, so running the migration twice inserts
                // nothing new.
                Cursor existing = db.rawQuery("SELECT _id FROM history_table WHERE userid =? AND mangaid =? AND historytype = 0",
                        new String[]{String.valueOf(userId), String.valueOf(mangaId)});
                boolean exists = existing.moveToFirst();
                existing.close();
                if (!exists) {
                    ContentValues values = new ContentValues();
                    values.put("userid", userId);
                    values.put("mangaid", mangaId);
                    values.put("manganame", cursor.getString(cursor.getColumnIndexOrThrow("cartoonname")));
                    values.put("mangacover", cursor.getString(cursor.getColumnIndexOrThrow("cartoonpic")));
                    values.put("readsection", cursor.getString(cursor.getColumnIndexOrThrow("hadsaw")));
                    values.put("readsectionid", cursor.getInt(cursor.getColumnIndexOrThrow("sectionid")));
                    values.put("readsectiontitle", cursor.getString(cursor.getColumnIndexOrThrow("sectiontitle")));
                    values.put("sectionname", cursor.getString(cursor.getColumnIndexOrThrow("newsection")));
                    values.put("readsectionpage", cursor.getInt(cursor.getColumnIndexOrThrow("readsectionpage")));
                    values.put("readsectionapppage", cursor.getInt(cursor.getColumnIndexOrThrow("readsectionapppage")));
                    values.put("synctime", cursor.getLong(cursor.getColumnIndexOrThrow("sync_time")));
                    values.put("clip_page", cursor.getInt(cursor.getColumnIndexOrThrow("clip_page")));
                    values.put("isserialize", cursor.getInt(cursor.getColumnIndexOrThrow("isSerialize")));
                    // Migrated rows are written with isadd and iscache set to 1 and historytype 0,
                    // which marks them as manga history.
                    values.put("isadd", 1);
                    values.put("iscache", 1);
                    values.put("historytype", 0);
                    db.insert("history_table", null, values);
                }
                done++;
                // The total > 0 check avoids dividing by zero. Progress is capped at 99: with 3
                // rows it goes 33, 66, then 99 instead of 100.
                if (total > 0) {
                    TransferObservable.getInstance().setProgress(Math.min(99, done * 100 / total));
                }
            }
        } catch (Exception e) {
            // An error stops the loop, and rows inserted before it are kept; it is logged rather
            // than thrown, so the upgrade continues.
            Logger.errorException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void finishTransfer() {
        TransferObservable.getInstance().setProgress(100);
    }
}
