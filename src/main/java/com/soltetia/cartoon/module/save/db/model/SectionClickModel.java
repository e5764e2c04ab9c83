/*
 * Tracks which sections of a comic have been clicked, one row per (mangaid, sectionid) in
 * click_section_table, together with the last click time. Each method opens the database, runs its
 * statement and closes the cursor and the database in finally.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

import java.util.ArrayList;

/**
 *
 * 章节点击Model
 */
public class SectionClickModel extends BaseModel {

    /**
     * Returns the clicked section ids for the comic, whatever the list's name suggests. The list
     * is empty when there are none, and null when the query fails.
     */
    public static ArrayList<Integer> getClickedSections(int mangaId) {
        ArrayList<Integer> mangaIds = new ArrayList<Integer>();
        String query = "SELECT * FROM click_section_table WHERE mangaid = ?";
        String[] args = {String.valueOf(mangaId)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        int clickedMangaId;
        try {
            cursor = db.rawQuery(query, args);
            while (cursor.moveToNext()) {
                clickedMangaId = cursor.getInt(cursor.getColumnIndexOrThrow("sectionid"));
                mangaIds.add(clickedMangaId);
            }
        } catch (Exception e) {
            Logger.errorException(e);
            return null;
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return mangaIds;
    }

    /**
     * True when at least one row exists for the pair; a query error also gives false.
     */
    public static boolean isSectionClicked(int mangaId, int sectionId) {
        boolean isClicked = false;
        String query = "SELECT * FROM click_section_table WHERE mangaid = ? AND sectionid =?";
        String[] args = {String.valueOf(mangaId), String.valueOf(sectionId)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, args);
            if (cursor.moveToNext()) {
                isClicked = true;
            }
        } catch (Exception e) {
            Logger.errorException(e);
            return false;
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return isClicked;
    }

    /**
     * Updates first and inserts only when no row changed, so a repeated click only refreshes
     * sectionclicktime and a new pair gets exactly one row. A failure is logged and not reported
     * to the caller.
     */
    public static void saveSectionClick(int mangaId, int sectionId, String clickTime) {
        String whereClause = "mangaid = ? AND sectionid =? ";
        String[] whereArgs = {String.valueOf(mangaId), String.valueOf(sectionId)};

        SQLiteDatabase db = getDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("mangaid", mangaId);
            values.put("sectionid", sectionId);
            values.put("sectionclicktime", clickTime);

            int result = db.update("click_section_table", values, whereClause, whereArgs);
            if (result <= 0) {
                db.insert("click_section_table", null, values);
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeDatabase();
        }
    }
}
