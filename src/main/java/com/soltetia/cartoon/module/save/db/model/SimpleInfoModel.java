/*
 * Key-value store over str_table. The integer passed as mangaId or key goes into the key column,
 * and the string key goes into strid. saveStr replaces the row for one (key, strid) pair, getStr
 * reads one value, getStrList returns all pairs under one key, and the delete methods remove rows
 * by key alone or by pair. Writes release through DatabaseManager, while reads and deletes call
 * closeDatabase. Errors are logged and swallowed rather than thrown.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleInfoModel extends BaseModel {

	/**保存简单的信息
	 * @param value
	 * @param mangaId
	 * @param key
	 * @param time
	 */
	public static void saveStr(String value, int mangaId, String key, String time) {

		SQLiteDatabase db = getDatabase();
		try {
			// 加进数据库
			ContentValues values = new ContentValues();
			// The int id fills column key and the string key fills strid; the reads below rely on
			// this same mapping.
			values.put("key", mangaId);
			values.put("value", value);
			values.put("strid", key);
			values.put("time", time);

			//为了防止重复  先删一次
			db.delete("str_table", "key = ? AND strid =?", new String[] { String.valueOf(mangaId),String.valueOf(key)});
			db.insert("str_table", null, values);
		} catch (Exception e) {
			Logger.errorException(e);
		} finally {
			DatabaseManager.getInstance().release();
		}
	}


	/**
	 * Each map holds "key" taken from strid and "value" taken from value. No rows gives an empty
	 * list, but an exception gives null, so callers must handle both.
	 */
	public static  ArrayList<HashMap<String, String>> getStrList(int key) {
		Cursor cursor = null;
		ArrayList<HashMap<String, String>> strList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = getDatabase();
		try {
			String sql = "SELECT\t * FROM str_table WHERE key = ? ";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(key)});
			while (cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
				map.put("key",cursor.getString(cursor
                        .getColumnIndexOrThrow("strid")));
                map.put("value",cursor.getString(cursor
                        .getColumnIndexOrThrow("value")));
				strList.add(map);
			}
			return strList;
		} catch (Exception e) {
			Logger.errorException(e);
		} finally {
			closeCursor(cursor);
			closeDatabase();
		}
		return null;
	}

	public static String  getStr(int key, String str) {
		Cursor cursor = null;
		String value = "";
		SQLiteDatabase db = getDatabase();
		try {
			String sql = "SELECT\t * FROM str_table WHERE key = ? AND strid =?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(key),String.valueOf(str)});
			// Only the first matching row is read. With no match, or on an exception, the method
			// returns the initial empty value.
			if (cursor.moveToFirst()) {
				value = cursor.getString(cursor
						.getColumnIndexOrThrow("value"));
			}
			return value;
		} catch (Exception e) {
			Logger.errorException(e);
		} finally {
			closeCursor(cursor);
			closeDatabase();
		}
		return value;
	}


	/**
	 * 删除所有与key相同的
	 */
	public static void deleteStrByKey(int userId) {

		String[] args = {String.valueOf(userId)};
		SQLiteDatabase db = getDatabase();

		try {
			// Removes every row whose key column equals the given id, whatever its strid.
			db.delete("str_table", "key = ? ", args);
		} catch (Exception e) {
			Logger.errorException(e);
		} finally {
			closeDatabase();
		}
	}


	public static void deleteStr(int userId, String str) {

		String[] args = {String.valueOf(userId), String.valueOf(str)};
		SQLiteDatabase db = getDatabase();

		try {
			db.delete("str_table", "key = ? AND strid =?", args);
		} catch (Exception e) {
			Logger.errorException(e);
		} finally {
			closeDatabase();
		}
	}

}
