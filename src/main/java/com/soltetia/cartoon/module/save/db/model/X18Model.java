/*
 * Stores per-user, per-cartoon timestamps in x18_cookie_table and classifies their age. saveCookie
 * replaces the row for a user and cartoon with the given time in milliseconds and a vulgar flag of
 * 1. getCookieState compares the stored time with the current clock against a 12-hour window and
 * logs any error, returning 0.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

public class X18Model extends BaseModel {
    /**
     * save X18 Cookie
     */
    public static void saveCookie(int userid, int mangaId, long time) {
        String[] args = {String.valueOf(userid), String.valueOf(mangaId)};

        // x18_cookie_table
        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("time", time);
        values.put("cartoonid", mangaId);
        values.put("vulgar", 1);

        // Delete-then-insert keeps one row per user and cartoon, so a later save restarts the
        // 12-hour window.
        delete("x18_cookie_table", "userid =? AND cartoonid =?", args);
        insert("x18_cookie_table", null, values);
    }

    /**
     * 获取cookie状态  0 无记录  1 未超过12小时  2 已超过12小时
     */
    public static int getCookieState(int userId, int cartoonId) {

        Cursor cursor = null;
        SQLiteDatabase db = getDatabase();
        try {
            String sql = "SELECT * FROM x18_cookie_table WHERE userid =? AND cartoonid =?";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(cartoonId)});

            if (cursor.moveToNext()) {
                long time = cursor.getLong(cursor
                        .getColumnIndexOrThrow("time"));
                // 43200000 ms is 12 × 60 × 60 × 1000. A time saved 5 hours ago gives 1, and one
                // saved 13 hours ago gives 2. A stored time in the future gives a negative
                // difference and so also 1.
                return System.currentTimeMillis() - time < 43200000L ? 1 : 2;
            }
            return 0;
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return 0;
    }


}
