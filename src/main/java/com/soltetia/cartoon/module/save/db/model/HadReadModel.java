/*
 * Keeps per-user, per-section reading progress of a book in had_read_table: pages read, total
 * pages, and whether the section was read through. saveReadRecord derives the read flag itself and
 * writes by update-then-insert. When the caller asks not to overwrite, it first consults
 * getReadCounts. The lookups return section id arrays or a section-to-pages map.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseIntArray;

import com.soltetia.cartoon.common.utils.Logger;

/**
 * 已读章节（had_read_table）：appreadpage 读到的页数，remotereadpage 章节总页数，isread 1 读完
 */
public class HadReadModel extends BaseModel {

    private static final String TABLE = "had_read_table";

    /**
     * @param type isread value to match (1 read to the end, 0 started)
     */
    public static int[] getReadSections(int userId, int bookId, int type) {
        return queryInts("SELECT sectionid FROM had_read_table WHERE userid =? AND cartoonid =? AND isread =?",
                new String[]{String.valueOf(userId), String.valueOf(bookId), String.valueOf(type)});
    }

    /**
     * sectionId -> pages read
     */
    public static SparseIntArray getReadCounts(int userId, int bookId) {
        SparseIntArray counts = new SparseIntArray();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT sectionid, appreadpage FROM had_read_table WHERE userid =? AND cartoonid =?",
                    new String[]{String.valueOf(userId), String.valueOf(bookId)});
            while (cursor.moveToNext()) {
                // If one section has several rows, the row read last overwrites the earlier ones
                // in the map.
                counts.put(cursor.getInt(0), cursor.getInt(1));
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return counts;
    }

    /**
     * 读完的章节数
     */
    public static int getReadCount(int userId, int bookId) {
        // Counts the sections stored with isread 1 by the length of the returned id array.
        return getReadSections(userId, bookId, 1).length;
    }

    /**
     * @param updateReadTime false keeps an existing record as it is
     */
    public static synchronized void saveReadRecord(int userId, int bookId, int sectionId, int readCount, int count, boolean updateReadTime) {
        String[] args = {String.valueOf(userId), String.valueOf(bookId), String.valueOf(sectionId)};
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("cartoonid", bookId);
        values.put("sectionid", sectionId);
        values.put("appreadpage", readCount);
        values.put("remotereadpage", count);
        // A section counts as read only when its page total is known and reached: 12 of 12 gives
        // 1, 11 of 12 gives 0, and a count of 0 always gives 0.
        values.put("isread", count > 0 && readCount >= count ? 1 : 0);
        // When updateReadTime is false, an existing row for this section ends the method before
        // any write; the check loads the map for the whole book to test a single key.
        if (!updateReadTime && getReadCounts(userId, bookId).indexOfKey(sectionId) >= 0) {
            return;
        }
        // Update first and insert only when no row matched, which keeps one row per user, book and
        // section.
        if (updateRows(TABLE, values, "userid =? AND cartoonid =? AND sectionid =?", args) == 0) {
            insertRow(TABLE, null, values);
        }
    }
}
