package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.util.ArrayList;

/**
 * 数据库表模型的基类：通过 DatabaseManager 打开 / 关闭 cartoon.db（引用计数），
 * 以及带参数的插入、更新、删除
 * Base of the cartoon.db table models. Every getDatabase / openDatabase is paired with one
 * closeDatabase (DatabaseManager counts the users). The row helpers open and close by themselves
 * and take their values as bound parameters.
 */
public abstract class BaseModel {

    protected static SQLiteDatabase getDatabase() {
        return DatabaseManager.getInstance().openDatabase();
    }

    protected static SQLiteDatabase openDatabase() {
        return DatabaseManager.getInstance().openDatabase();
    }

    protected static void closeDatabase() {
        DatabaseManager.getInstance().release();
    }

    protected static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * @return the new row id, or -1 on failure
     */
    protected static synchronized long insertRow(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase db = getDatabase();
        try {
            return db.insert(table, nullColumnHack, values);
        } catch (Exception e) {
            Logger.errorException(e);
            return -1L;
        } finally {
            closeDatabase();
        }
    }

    protected static long insert(String table, String nullColumnHack, ContentValues values) {
        return insertRow(table, nullColumnHack, values);
    }

    /**
     * @return the number of rows updated
     */
    protected static synchronized int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getDatabase();
        try {
            return db.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            Logger.errorException(e);
            return 0;
        } finally {
            closeDatabase();
        }
    }

    /**
     * @return the number of rows deleted
     */
    protected static synchronized int deleteRows(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getDatabase();
        try {
            return db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            Logger.errorException(e);
            return 0;
        } finally {
            closeDatabase();
        }
    }

    protected static int delete(String table, String whereClause, String[] whereArgs) {
        return deleteRows(table, whereClause, whereArgs);
    }

    /**
     * @return the first column of every row the query returns, as ints (none on failure)
     */
    protected static int[] queryInts(String sql, String[] args) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }
}
