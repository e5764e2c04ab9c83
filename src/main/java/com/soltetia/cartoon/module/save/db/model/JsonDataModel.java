/*
 * Stores JSON strings in json_table under the pair (jsonkey, jsonid), together with a save time.
 * Reads go through queryJsonBean or queryJsonValue. Each runs one parameterised SELECT on the
 * shared database, then closes the cursor and the database in finally. getJsonValue and
 * getJsonBean are shortcuts for id 0. saveJson replaces a row by deleting and then inserting,
 * while updateJson changes only an existing row; both finish by calling DatabaseManager's release
 * instead of closeDatabase.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.JsonBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

public class JsonDataModel extends BaseModel {

    /**
     * Reads the value stored under id 0 for the type, which is "" when no such row exists.
     */
    public static String getJsonValue(int type) {
        int id = 0;
        return queryJsonValue(type, id);
    }

    /**
     * Bean form of the id-0 lookup; the null and empty cases follow queryJsonBean.
     */
    public static JsonBean getJsonBean(int type) {
        int id = 0;
        return queryJsonBean(type, id);
    }

    /**
     * Returns a bean filled from the first matching row. When no row matches, it returns a
     * JsonBean with nothing set, and when the query throws it returns null. The cursor and the
     * database are closed in every case.
     */
    public static JsonBean queryJsonBean(int type, int id) {
        String[] args = {String.valueOf(type), String.valueOf(id)};
        SQLiteDatabase db = getDatabase();
        JsonBean jsonBean;
        Cursor cursor = null;
        try {
            jsonBean = new JsonBean();
            String query = "SELECT\t * FROM json_table WHERE jsonkey = ? AND jsonid =?";
            cursor = db.rawQuery(query, args);
            if (cursor.moveToFirst()) {
                jsonBean.setJsonStr(cursor.getString(cursor.getColumnIndexOrThrow("jsonvalue")));
                jsonBean.setTime(cursor.getString(cursor.getColumnIndexOrThrow("jsonsavetime")));
            }

        } catch (Exception e) {
            Logger.errorException(e);
            return null;
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return jsonBean;
    }

    /**
     * Works as an upsert: any row with the same (type, id) is deleted first, so the pair holds one
     * row after the insert. The two are separate statements, so if the insert throws, the error is
     * only logged and the old row stays deleted.
     */
    public static void saveJson(String jsonStr, int type, int id, String time) {
        ContentValues values = new ContentValues();
        values.put("jsonkey", type);
        values.put("jsonvalue", jsonStr);
        values.put("jsonid", id);
        values.put("jsonsavetime", time);

        String whereClause = "jsonkey = ? AND jsonid =?";
        String whereArgs[] = {String.valueOf(type), String.valueOf(id)};
        Logger.warn("somanRead saveJsonDB jsonStr " + jsonStr + "\n type " + type + " id "
                + id + " time " + time + " " + whereClause);

        SQLiteDatabase database = getDatabase();

        try {
            database.delete("json_table", whereClause, whereArgs);
            database.insert("json_table", null, values);
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            DatabaseManager.getInstance().release();

        }
    }

    /**
     * A blank jsonStr keeps the stored jsonvalue and only rewrites the key, id and time. When no
     * row matches, nothing is written, because there is no insert fallback.
     */
    public static void updateJson(String jsonStr, int type, int id, String time) {
        ContentValues values = new ContentValues();
        values.put("jsonkey", type);
        if (!StringUtils.isBlank(jsonStr)) {
            values.put("jsonvalue", jsonStr);
        }
        values.put("jsonid", id);
        values.put("jsonsavetime", time);

        String whereClause = "jsonkey = ? AND jsonid =?";
        String whereArgs[] = {String.valueOf(type), String.valueOf(id)};
        SQLiteDatabase database = getDatabase();

        try {
            database.update("json_table", values, whereClause, whereArgs);
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            DatabaseManager.getInstance().release();

        }
    }

    /**
     * Returns the first match's jsonvalue, or "" when nothing matches. The warn log below runs
     * only when an exception leaves the try block; control then falls through to return "".
     */
    public static String queryJsonValue(int type, int id) {
        String jsonStr = "";
        String[] args = {String.valueOf(type), String.valueOf(id)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            String query = "SELECT\t * FROM json_table WHERE jsonkey = ? AND jsonid =?";
            cursor = db.rawQuery(query, args);
            if (cursor.moveToFirst()) {
                jsonStr = cursor.getString(cursor.getColumnIndexOrThrow("jsonvalue"));
            }
            return jsonStr;
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        Logger.warn("somanRead saveJsonDB jsonStr  type " + type + " id "
                + id + "\nSELECT\t * FROM json_table WHERE jsonkey = ? AND jsonid =?");
        return "";
    }
}
