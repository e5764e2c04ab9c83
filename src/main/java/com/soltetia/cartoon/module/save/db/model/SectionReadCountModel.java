/*
 * Records which chapters a user has read for a manga in section_read_count_table and counts them.
 * Each save deletes the matching user, manga and section row before inserting, so repeated saves
 * of one chapter leave a single row and the count is of distinct chapters, not of reads. Every
 * method gets the database from the base class and releases it through DatabaseManager in finally,
 * so each get is paired with one release even when the SQL throws.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

/** 
 * 章节阅读次数
 */
public class SectionReadCountModel extends BaseModel {

    /**保存阅读次数
     */
    public static void saveReadCount(int userId, int mangaId, int sectionId) {

        SQLiteDatabase db = getDatabase();
        try {
            // 加进数据库
            ContentValues values = new ContentValues();
            values.put("userid", userId);
            values.put("mangaid", mangaId);
            values.put("sectionid", sectionId);

            //为了防止重复  先删一次
            db.delete("section_read_count_table", "userid =? AND mangaid = ? AND sectionid =? "
                    , new String[] { String.valueOf(userId), String.valueOf(mangaId),String.valueOf(sectionId)});
            db.insert("section_read_count_table", null, values);
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    /**删除历史阅读次数
     */
    public static void deleteReadCount(int userId, int mangaId) {
        SQLiteDatabase db = getDatabase();
        try {
            db.delete("section_read_count_table", "userid =? AND mangaid = ?"
                    , new String[] { String.valueOf(userId), String.valueOf(mangaId)});
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            DatabaseManager.getInstance().release();
        }
    }


    /**
     * Returns the number of rows for the user and manga. Saving sections 3, 5 and 5 gives 2. On
     * any exception the error is logged and 0 is returned, the same as when there are no rows.
     */
    public static int getReadCount(int userId, int mangaId) {

        Cursor cursor = null;
        SQLiteDatabase db = getDatabase();
        try {
            String sql = "SELECT * FROM section_read_count_table WHERE userid =? AND mangaid = ?";
            cursor = db.rawQuery(sql, new String[] { String.valueOf(userId), String.valueOf(mangaId)});
            return  cursor.getCount();
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            DatabaseManager.getInstance().release();
        }
        return 0;
    }
}
