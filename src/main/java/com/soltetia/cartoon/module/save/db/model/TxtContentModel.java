/*
 * Caches the text of novel chapters in txt_section_content_table, keyed by book and chapter id.
 * saveTxtContent replaces any existing row for that pair with the bean's content, then releases
 * the database through DatabaseManager. A null bean returns before the database is fetched.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

public class TxtContentModel extends BaseModel {

    public static void saveTxtContent(GetTxtReadBean bean) {
        if (bean == null ) return;
        SQLiteDatabase db = getDatabase();
        try {

            // 加进数据库
            ContentValues values = new ContentValues();
            values.put("bookid", bean.getBookId());
            values.put("booksectionid", bean.getBookSectionId());
            values.put("content", bean.getBookSectionContent());
            //为了防止重复  先删一次
            db.delete("txt_section_content_table", "bookid = ? AND booksectionid =?", new String[] { String.valueOf(bean.getBookId()),String.valueOf(bean.getBookSectionId())});

            db.insert("txt_section_content_table", null, values);
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    public static String getTxtContent(int bookId, int sectionId) {
        return "";
    }

    public static void init() {

    }
}
