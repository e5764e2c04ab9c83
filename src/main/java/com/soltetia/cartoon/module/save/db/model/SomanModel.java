package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the two "soman" (external comics) tables, shelf and read history: rows are keyed by
 * userid and somanMangaId and read back into beans through a json-key -> column map.
 */
abstract class SomanModel extends BaseModel {

    static final String ROW = "userid =? AND somanMangaId =?";

    /** The rows of table that match where, newest (orderColumn) first; at most limit when limit > 0. */
    static <T> ArrayList<T> query(String table, Map<String, String> columns, String orderColumn,
                                  String where, String[] args, int limit, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<T>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + table + " WHERE " + where + " ORDER BY " + orderColumn + " DESC"
                    + (limit > 0 ? " LIMIT " + limit : ""), args);
            while (cursor.moveToNext()) {
                list.add(JsonRowMapper.fromCursor(cursor, columns).toJavaObject(clazz));
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return list;
    }

    static String[] row(int uid, Object id) {
        return new String[]{String.valueOf(uid), String.valueOf(id)};
    }

    static boolean upsert(String table, int uid, Object id, ContentValues values) {
        values.put("userid", uid);
        values.put("somanMangaId", String.valueOf(id));
        if (updateRows(table, values, ROW, row(uid, id)) > 0) {
            return true;
        }
        return insertRow(table, null, values) > 0;
    }

    static boolean update(String table, int uid, Object id, ContentValues values) {
        return updateRows(table, values, ROW, row(uid, id)) > 0;
    }
}
