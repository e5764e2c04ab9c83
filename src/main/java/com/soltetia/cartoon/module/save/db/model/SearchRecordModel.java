/*
 * Keeps the search history in search_record_table, with _id giving the order in which searches
 * were saved.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

import java.util.ArrayList;

public class SearchRecordModel extends BaseModel {

    public static void clearSearchRecords() {
        // A null where clause and null args delete every record.
        deleteRows("search_record_table", null, null);
    }

    public static void deleteSearchRecord(String record) {
        ContentValues values = new ContentValues();
        values.put("searchrecord", record);
        String whereClause = "searchrecord =? ";
        String[] whereArgs = {record};
        deleteRows("search_record_table", whereClause, whereArgs);
    }

    /**
     * Deleting any equal record before inserting keeps each text once and gives it a new row. A
     * repeated search therefore moves to the front of getSearchRecords.
     */
    public static void saveSearchRecord(String record) {
        ContentValues values = new ContentValues();
        values.put("searchrecord", record);
        String whereClause = "searchrecord =? ";
        String[] whereArgs = {record};

        deleteRows("search_record_table", whereClause, whereArgs);
        insertRow("search_record_table", null, values);
    }

    /**
     * Returns up to limit records, newest _id first. The limit is concatenated into the SQL as an
     * int, and SQLite treats a negative limit as no limit. On an error, whatever was read so far
     * is returned.
     */
    public static ArrayList<String> getSearchRecords(int limit) {
        ArrayList<String> searchRecords = new ArrayList<String>();
        SQLiteDatabase db = getDatabase();
        String query = "SELECT\tsearchrecord  FROM search_record_table order by _id desc limit " + limit;
        Cursor cursor = null;
        String searchRecord;
        try {
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                searchRecord = cursor.getString(0);
                searchRecords.add(searchRecord);
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return searchRecords;
    }
}
