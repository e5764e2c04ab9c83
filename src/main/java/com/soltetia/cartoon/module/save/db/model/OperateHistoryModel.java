/*
 * Keeps one value per (userid, operatetype, operateid) in operate_history_table; the class is
 * marked deprecated.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

@Deprecated
public class OperateHistoryModel extends BaseModel {

    /**
     * Deleting before inserting leaves at most one row per key. No database handle is opened in
     * this method; both steps go through the inherited row helpers.
     */
    public static void saveOperateHistory(int userId, int operateId, int operateType, String operateValue) {
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("operatetype", operateType);
        values.put("operateid", operateId);
        values.put("operatevalue", operateValue);
        String whereClause = "userid = ? AND operatetype =? AND operateid =?";
        String[] whereArgs = {String.valueOf(userId), String.valueOf(operateType), String.valueOf(operateId)};
        deleteRows("operate_history_table", whereClause, whereArgs);
        insertRow("operate_history_table", null, values);
    }

    /**
     * Returns the value of the first matching row, or "" when nothing matches or the query fails.
     */
    public static String getOperateValue(int userId, int operateId, int operateType) {
        String operateValue = "";
        String query = "SELECT * FROM operate_history_table WHERE userid =? AND operatetype =? AND operateid =?";
        String[] selectionArgs = {String.valueOf(userId), String.valueOf(operateType), String.valueOf(operateId)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, selectionArgs);
            if (cursor.moveToNext()) {
                operateValue = cursor.getString(cursor.getColumnIndexOrThrow("operatevalue"));
                return operateValue;
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return operateValue;
    }
}
