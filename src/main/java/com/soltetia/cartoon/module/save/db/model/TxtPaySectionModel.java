/*
 * Tracks which text-book chapters a user has paid for in txt_pay_section_table. Single saves and
 * the per-book delete go through the BaseModel delete and insert helpers. The bulk save and the
 * read open the database directly and close it in finally. The bulk save runs all its
 * delete-and-insert pairs in one transaction, so either every paid chapter in the map is committed
 * or, on an exception, none are.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TxtPaySectionModel extends BaseModel {

    public static void savePaySection(int userId, int bookid, long sectionId) {
        // A -1 in any id is treated as unset, and nothing is written.
        if (userId == -1 || bookid == -1 || sectionId == -1) return;
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("bookid", bookid);
        values.put("sectionid", sectionId);

        // Removing the same triple first keeps one row per user, book and chapter.
        delete("txt_pay_section_table", "userid =? AND bookid =? AND sectionid =?",
                new String[]{userId + "", bookid + "", sectionId + ""});
        insert("txt_pay_section_table", null, values);

    }

    public static void deletePaySections(int userId, int bookId) {

        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("bookid", bookId);

        delete("txt_pay_section_table", "userid =? AND bookid =? ",
                new String[]{userId + "", bookId + ""});
    }

    /**
     * hashMap maps chapter-id strings to a state, and only entries with state 1 are stored. For
     * example, {"10":1,"11":0} saves chapter 10 only.
     */
    public static void savePaySections(int userId, int bookId, HashMap<String, Integer> hashMap) {
        if (userId == -1 || bookId == -1) return;
        if (hashMap == null || hashMap.size() == 0) return;

        Iterator<String> keys = hashMap.keySet().iterator();
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction(); // 手动设置开始事务
            while (keys.hasNext()) {
                String key = keys.next();
                // A null state would throw on unboxing. The catch below then skips
                // setTransactionSuccessful, so the whole batch rolls back.
                int state = hashMap.get(key);
                if (state != 1) continue;
                ContentValues values = new ContentValues();
                values.put("userid", userId);
                values.put("bookid", bookId);
                values.put("sectionid", key);

                // 为了防止重复 先删一次
                db.delete("txt_pay_section_table", "userid =? AND bookid =? AND sectionid =?",
                        new String[]{userId + "", bookId + "", key});
                db.insert("txt_pay_section_table", null, values);
            }
            // This must be the last step in the try. If any delete or insert throws first,
            // endTransaction in finally rolls back every row written so far.
            db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {Logger.errorException(e);
        } finally {
            // 处理完成
            if (db != null)
                db.endTransaction();
            closeDatabase();
        }

    }


    /**
     * Returns the paid chapter ids for one user and book. No rows gives an empty list, and an
     * exception gives null.
     */
    public static ArrayList<Long> getPaidSectionIds(int userId, int bookId) {
        Cursor cursor = null;
        ArrayList<Long> result = new ArrayList<Long>();
        SQLiteDatabase db = getDatabase();
        try {
            String sql = "SELECT * FROM txt_pay_section_table WHERE userid =? AND bookid =? ";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(bookId)});
            while (cursor.moveToNext()) {
                long sectionId = cursor.getLong(cursor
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

}
