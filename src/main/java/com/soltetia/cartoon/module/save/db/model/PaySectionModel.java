/*
 * Records the sections a user has bought, one row per (userid, mangaid, sectionid) in
 * pay_section_table. Single saves and clears go through the inherited row helpers. Reads and the
 * map-based batch save open the database directly and close it in finally.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 已购买章节信息Model
 */
public class PaySectionModel extends BaseModel {

    public static void clearPaySections(int userId, int bookId) {
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("mangaid", bookId);
        // Removes every bought section of this book for the user.
        deleteRows("pay_section_table", "userid =? AND mangaid =? ", new String[]{userId + "", bookId + ""});
    }

    /**
     * Returns the section ids in query order: an empty list when none are stored, null when the
     * query fails.
     */
    public static ArrayList<Integer> getPaySections(int userId, int bookId) {
        ArrayList<Integer> sections = new ArrayList<Integer>();

        SQLiteDatabase db = getDatabase();

        String query = "SELECT * FROM pay_section_table WHERE userid =? AND mangaid =? ";
        String[] args = {String.valueOf(userId), String.valueOf(bookId)};
        Cursor cursor = null;
        int sectionId;
        try {
            cursor = db.rawQuery(query, args);
            while (cursor.moveToNext()) {
                sectionId = cursor.getInt(cursor.getColumnIndexOrThrow("sectionid"));
                sections.add(sectionId);
            }
        } catch (Exception e) {
            Logger.errorException(e);
            return null;
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return sections;
    }

    /**
     * 保存付费章节
     *
     * @param userId
     * @param mangaId
     * @param sectionId
     */
    public static void savePaySection(int userId, int mangaId, int sectionId) {
        // A -1 in any id skips the save. Deleting the exact triple first keeps the section from
        // being stored twice.
        if (userId == -1 || mangaId == -1 || sectionId == -1) return;

        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("mangaid", mangaId);
        values.put("sectionid", sectionId);
        deleteRows("pay_section_table", "userid =? AND mangaid =? AND sectionid =?",
                new String[]{userId + "", mangaId + "", sectionId + ""});

        insertRow("pay_section_table", null, values);
    }

    /**
     * 保存付费章节
     *
     * @param userId
     * @param mangaId
     * @param payMap
     */
    public static void savePaySections(int userId, int mangaId, HashMap<String, Integer> payMap) {
        // Nothing is written for a -1 id or for a null or empty map.
        if (userId == -1 || mangaId == -1 || payMap == null || payMap.size() == 0) return;

        ContentValues values;
        SQLiteDatabase database = getDatabase();
        try {
            // All deletes and inserts share one transaction. After an exception the transaction
            // ends without being marked successful, so the whole batch is rolled back.
            database.beginTransaction();

            for (String payKey : payMap.keySet()) {
                // Only keys whose value is 1 count as paid, and the key string becomes the section
                // id. For example, {"12":1, "13":0} stores section 12 only. A null value fails on
                // unboxing and rolls back the batch.
                if (payMap.get(payKey) != 1) continue;

                values = new ContentValues();
                values.put("userid", userId);
                values.put("mangaid", mangaId);
                values.put("sectionid", String.valueOf(payKey));
                database.delete("pay_section_table", "userid =? AND mangaid =? AND sectionid =?",
                        new String[]{userId + "", mangaId + "", payKey});
                database.insert("pay_section_table", null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
            closeDatabase();
        }
    }
}
