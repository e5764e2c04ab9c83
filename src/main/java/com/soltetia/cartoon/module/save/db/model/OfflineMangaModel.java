/*
 * Queries and deletes the offline_cartoon_table rows of one book for a given offlinetype, so the
 * same calls serve each offline type stored there. Each read opens the database and walks the
 * cursor into a list. If the query fails it logs and returns whatever was gathered so far, then
 * closes the cursor and the database.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.entity.MangaSectionEntity;

import java.util.ArrayList;

/**
 * 离线章节（offline_cartoon_table），按 offlinetype 区分漫画 / 小说
 */
public class OfflineMangaModel extends BaseModel {

    private static final String TABLE = "offline_cartoon_table";

    public static void deleteOfflineManga(int id, int offlineType) {
        // Removes every section row of this book for this offline type only.
        deleteRows(TABLE, "cartoonid =? AND offlinetype =?", new String[]{String.valueOf(id), String.valueOf(offlineType)});
    }

    public static ArrayList<String> getOfflinePaths(int id, int offlineType) {
        ArrayList<String> paths = new ArrayList<String>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT localurl FROM offline_cartoon_table WHERE cartoonid =? AND offlinetype =?",
                    new String[]{String.valueOf(id), String.valueOf(offlineType)});
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Null or empty paths are skipped, so the list can hold fewer entries than the
                // book has rows.
                if (path != null && path.length() > 0) {
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return paths;
    }

    /**
     * 章节的离线状态与进度
     */
    public static ArrayList<MangaSectionEntity> getOfflineSections(int id, int offlineType) {
        ArrayList<MangaSectionEntity> sections = new ArrayList<MangaSectionEntity>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            // Sorted by sectionsort so the list follows chapter order; count and curcount carry
            // each section's total and its progress.
            cursor = db.rawQuery("SELECT sectionid, sectionname, offlinestate, count, curcount FROM offline_cartoon_table WHERE cartoonid =? AND offlinetype =? ORDER BY sectionsort",
                    new String[]{String.valueOf(id), String.valueOf(offlineType)});
            while (cursor.moveToNext()) {
                MangaSectionEntity section = new MangaSectionEntity();
                section.setSectionId(cursor.getInt(0));
                section.setSectionName(cursor.getString(1));
                // offlinestate is copied unchanged, so callers receive the raw state codes.
                section.setOfflineState(cursor.getInt(2));
                section.setCount(cursor.getInt(3));
                section.setCurCount(cursor.getInt(4));
                sections.add(section);
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return sections;
    }
}
