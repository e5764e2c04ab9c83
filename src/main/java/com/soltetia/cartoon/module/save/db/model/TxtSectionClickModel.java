/*
 * Remembers when each chapter of a text book was last clicked, in txt_click_section_table.
 * saveSectionClickTime upserts one row per book and chapter, and getClickedSectionIds lists the
 * chapter ids recorded for a book. Both close the database in finally and log errors instead of
 * throwing.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

import java.util.ArrayList;

public class TxtSectionClickModel extends BaseModel {

    /**
     * Returns one entry per stored row in query order. No rows gives an empty list, and an
     * exception gives null.
     */
    public static ArrayList<Integer> getClickedSectionIds(int bookId) {
        Cursor cursor = null;
        SQLiteDatabase db = getDatabase();
        ArrayList<Integer> result = new ArrayList<Integer>();
        try {
            String sql = "SELECT * FROM txt_click_section_table WHERE bookid = ?";
            cursor = db.rawQuery(sql, new String[] { String.valueOf(bookId) });
            while (cursor.moveToNext()) {
                int sectionId = cursor.getInt(cursor
                        .getColumnIndexOrThrow("sectionid"));
                result.add(sectionId);
            }
            return result;
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return null;
    }

    public static void saveSectionClickTime(int bookId, int secitonId, String time) {
        SQLiteDatabase db = getDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("bookid", bookId);
            values.put("sectionid", secitonId);
            values.put("sectionclicktime", time);
            //首先尝试用update
            int update = db.update("txt_click_section_table",values,"bookid = ? AND sectionid =? ",new String[] { String.valueOf(bookId),String.valueOf(secitonId)});
            if (update <= 0) {
                db.insert("txt_click_section_table", null, values);
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeDatabase();
        }
    }
}
