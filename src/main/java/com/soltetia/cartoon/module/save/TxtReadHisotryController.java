/*
 * Keeps at most one read-history row per user and book: each save deletes the old row and then
 * inserts the new one. Reads go through query, newest txtsynctime first, and see only rows with
 * txtiscache = 1. Local progress is saved with txtisadd = 1. getTxtReadhistories picks those rows
 * for upload, and saveTxtReadhistories clears the flag once they are sent. Changes from the server
 * go through applyChanges: updateType 1 deletes the row, and any other value rewrites it with
 * txtisadd = 0. Every database access pairs open with close in a finally block.
 */
package com.soltetia.cartoon.module.save;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtReadhistoryInfoBean;
import com.soltetia.cartoon.bean.TxtSaveReadhistoryBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说阅读历史（txthistory_table）与服务器同步
 * Novel read history: the local rows of txthistory_table (txtisadd = 1: not yet uploaded) and
 * their sync. Beans to and from the server are converted through their json form, with the keys
 * of TxtReadhistoryInfoEntity.
 */
public class TxtReadHisotryController {

    private static final String TABLE = "txthistory_table";

    private TxtReadHisotryController() {
    }

    /**
     * Every method here pairs this with close() in a finally block, so each open is released even
     * when the statement throws.
     */
    private static SQLiteDatabase open() {
        return DatabaseManager.getInstance().openDatabase();
    }

    private static void close() {
        DatabaseManager.getInstance().release();
    }

    /**
     * " 1700 " parses to 1700. A null value throws inside the try, so null, like "abc", yields
     * def.
     */
    private static long parseLong(String value, long def) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ------------------------------------------------------------------ local

    public static synchronized void saveHistoryEntity(int userId, TxtReadhistoryInfoEntity e, boolean needUpload) {
        // Only books with a positive id are stored; a null entity, or a book id of 0 or less, is
        // dropped silently.
        if (e == null || e.getBookId() <= 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("txtuserid", userId);
        values.put("txtbookid", e.getBookId());
        values.put("txtbookname", e.getBookName());
        values.put("txtbookcover", e.getBookCoverimageUrl());
        values.put("txtsectionname", e.getBookNewsectionName());
        values.put("txtsectiontitle", e.getBookNewsectionTitle());
        values.put("txtreadsection", e.getSectionName());
        values.put("txtreadsectionid", e.getSectionId());
        values.put("txtreadsectiontitle", e.getSectionTitle());
        values.put("txtreadsectionapppage", e.getSectionApppage());
        values.put("txtisnewest", e.getBookIsNewest());
        values.put("txtisover", e.getBookIsOver());
        values.put("txtchapterType", e.getBookSectionType());
        values.put("txtbookLastUpdateTime", e.getBookLastUpdateTime());
        values.put("txtbookHideReason", e.getBookHideReason());
        values.put("txtbookauthor", e.getBookAuthor());
        values.put("txtreadsectionlocation", e.getSectionLocation());
        values.put("somanSectionUrl", e.getBookSectionUrl());
        // A blank or unparsable timestamp is replaced with the current synced time, so the row
        // still sorts as the newest.
        values.put("txtsynctime", parseLong(e.getLastUpdateTimestamp(), SyncTimeUtil.getSyncedTimeMillis()));
        // txtisadd marks the row for upload. txtiscache = 1 is required for every query in this
        // class to see the row.
        values.put("txtisadd", needUpload ? 1 : 0);
        values.put("txtiscache", 1);
        values.put("historytype", 1);
        SQLiteDatabase db = open();
        try {
            // The delete before the insert keeps the table at one row per user and book. The
            // method is synchronized so that two saves in this class cannot interleave their
            // delete and insert.
            String[] args = {String.valueOf(userId), String.valueOf(e.getBookId())};
            db.delete(TABLE, "txtuserid =? AND txtbookid =?", args);
            db.insert(TABLE, null, values);
        } catch (Exception ex) {
            Logger.errorException(ex);
        } finally {
            close();
        }
    }

    /**
     * The column-to-field mapping mirrors saveHistoryEntity. The section id is read as an int, and
     * txtsynctime comes back as the decimal string of its long value.
     */
    private static TxtReadhistoryInfoEntity fromCursor(Cursor c) {
        TxtReadhistoryInfoEntity e = new TxtReadhistoryInfoEntity();
        e.setBookId(c.getInt(c.getColumnIndexOrThrow("txtbookid")));
        e.setBookName(c.getString(c.getColumnIndexOrThrow("txtbookname")));
        e.setBookCoverimageUrl(c.getString(c.getColumnIndexOrThrow("txtbookcover")));
        e.setBookNewsectionName(c.getString(c.getColumnIndexOrThrow("txtsectionname")));
        e.setBookNewsectionTitle(c.getString(c.getColumnIndexOrThrow("txtsectiontitle")));
        e.setSectionName(c.getString(c.getColumnIndexOrThrow("txtreadsection")));
        e.setSectionId(c.getInt(c.getColumnIndexOrThrow("txtreadsectionid")));
        e.setSectionTitle(c.getString(c.getColumnIndexOrThrow("txtreadsectiontitle")));
        e.setSectionApppage(c.getInt(c.getColumnIndexOrThrow("txtreadsectionapppage")));
        e.setBookIsNewest(c.getInt(c.getColumnIndexOrThrow("txtisnewest")));
        e.setBookIsOver(c.getInt(c.getColumnIndexOrThrow("txtisover")));
        e.setBookSectionType(c.getInt(c.getColumnIndexOrThrow("txtchapterType")));
        e.setBookLastUpdateTime(c.getString(c.getColumnIndexOrThrow("txtbookLastUpdateTime")));
        e.setBookHideReason(c.getString(c.getColumnIndexOrThrow("txtbookHideReason")));
        e.setBookAuthor(c.getString(c.getColumnIndexOrThrow("txtbookauthor")));
        e.setSectionLocation(c.getString(c.getColumnIndexOrThrow("txtreadsectionlocation")));
        e.setBookSectionUrl(c.getString(c.getColumnIndexOrThrow("somanSectionUrl")));
        e.setLastUpdateTimestamp(String.valueOf(c.getLong(c.getColumnIndexOrThrow("txtsynctime"))));
        return e;
    }

    /**
     * The where clause is pasted into the SQL, while the values go through the ? placeholders in
     * args. A limit of 0 or less means no LIMIT. On an error, the rows read so far are returned
     * after the error is logged.
     */
    private static ArrayList<TxtReadhistoryInfoEntity> query(String where, String[] args, int limit) {
        ArrayList<TxtReadhistoryInfoEntity> list = new ArrayList<TxtReadhistoryInfoEntity>();
        SQLiteDatabase db = open();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM txthistory_table WHERE " + where + " ORDER BY txtsynctime DESC"
                    + (limit > 0 ? " LIMIT " + limit : ""), args);
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return list;
    }

    public static TxtReadhistoryInfoEntity getReadHistory(int userId, int bookId) {
        // A limit of 1, with the descending txtsynctime order, returns the newest matching row.
        ArrayList<TxtReadhistoryInfoEntity> list = query("txtuserid =? AND txtbookid =? AND txtiscache = 1",
                new String[]{String.valueOf(userId), String.valueOf(bookId)}, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public static ArrayList<TxtReadhistoryInfoEntity> getReadHistories(int userId) {
        return query("txtuserid =? AND txtiscache = 1", new String[]{String.valueOf(userId)}, 0);
    }

    /**
     * 阅读页保存进度（等待上传）
     */
    public static void saveHistory(int userId, TxtReadhistoryInfoBean bean) {
        if (bean == null) {
            return;
        }
        // The bean is merged onto the existing row, so fields it does not carry (cover, author,
        // title, flags) keep their stored values.
        TxtReadhistoryInfoEntity entity = getReadHistory(userId, bean.getBookId());
        if (entity == null) {
            entity = new TxtReadhistoryInfoEntity();
            entity.setBookId(bean.getBookId());
        }
        // A blank name in the bean keeps the stored name, which is still null for a book without a
        // row.
        entity.setBookName(StringUtils.isBlank(bean.getBookName()) ? entity.getBookName() : bean.getBookName());
        // This is a narrowing cast: a section id above Integer.MAX_VALUE keeps only its low 32
        // bits.
        entity.setSectionId((int) bean.getSectionId());
        entity.setSectionName(bean.getSectionName());
        entity.setSectionLocation(String.valueOf(bean.getSectionLocation()));
        entity.setLastUpdateTimestamp(StringUtils.isBlank(bean.getLastUpdateTimestamp())
                ? String.valueOf(SyncTimeUtil.getSyncedTimeMillis()) : bean.getLastUpdateTimestamp());
        // needUpload true stores txtisadd = 1, so the next getTxtReadhistories call picks up this
        // progress.
        saveHistoryEntity(userId, entity, true);
    }

    public static void removeHistories(int userId, ArrayList<Integer> bookIds) {
        if (bookIds == null) {
            return;
        }
        SQLiteDatabase db = open();
        try {
            // Each id is deleted on its own. A null id becomes the string "null", which matches no
            // row. If one delete throws, the ids after it are not processed.
            for (Integer bookId : bookIds) {
                db.delete(TABLE, "txtuserid =? AND txtbookid =?", new String[]{String.valueOf(userId), String.valueOf(bookId)});
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            close();
        }
    }

    public static void removeTxtHistories(int userId, ArrayList<Integer> bookIds) {
        removeHistories(userId, bookIds);
    }

    public static void clearHistories(int userId) {
        SQLiteDatabase db = open();
        try {
            // This removes every row of the user, including rows still waiting for upload.
            db.delete(TABLE, "txtuserid =?", new String[]{String.valueOf(userId)});
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            close();
        }
    }

    /**
     * Only existing rows change; a book with no row for this user gets no new row.
     */
    private static void updateBook(int userId, int bookId, ContentValues values) {
        SQLiteDatabase db = open();
        try {
            db.update(TABLE, values, "txtuserid =? AND txtbookid =?", new String[]{String.valueOf(userId), String.valueOf(bookId)});
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            close();
        }
    }

    /**
     * Only the book's display fields are refreshed; reading progress and the txtisadd/txtiscache
     * flags stay as they are. Each detail opens and releases the database on its own.
     */
    public static void saveBookDetails(ArrayList<TxtDetailBean> details, int userId) {
        if (details == null) {
            return;
        }
        for (TxtDetailBean detail : details) {
            if (detail == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("txtbookname", detail.getBookName());
            values.put("txtbookcover", detail.getBookCoverimageUrl());
            values.put("txtsectionname", detail.getBookNewsectionName());
            values.put("txtsectiontitle", detail.getBookNewsectionTitle());
            values.put("txtisnewest", detail.getBookIsNewest());
            values.put("txtisover", detail.getBookIsOver());
            values.put("txtchapterType", detail.getBookSectionType());
            values.put("txtbookHideReason", detail.getBookHideReason());
            values.put("txtbookauthor", detail.getBookAuthor());
            values.put("txtbookLastUpdateTime", detail.getBookNewestTime());
            updateBook(userId, detail.getBookId(), values);
        }
    }

    /**
     * 列表接口返回的书籍信息（字段名同漫画）更新到当前用户的记录
     */
    public static void saveTxtHistories(ArrayList<HomeMangaMoreResultEntity> books) {
        if (books == null) {
            return;
        }
        // When no user is signed in this id is -1, so only rows saved under -1 are updated.
        int userId = UserInfoController.getUserId();
        for (HomeMangaMoreResultEntity book : books) {
            if (book == null) {
                continue;
            }
            // The book id is taken from the "mangaId" key of the bean's json form. If the key is
            // missing, getIntValue gives 0, which matches no saved row because saves require a
            // positive id.
            JSONObject json = (JSONObject) JSON.toJSON(book);
            ContentValues values = new ContentValues();
            values.put("txtbookname", book.getMangaName());
            values.put("txtbookcover", book.getMangaCoverimageUrl());
            values.put("txtisover", book.getMangaIsOver());
            values.put("txtbookLastUpdateTime", book.getMangaNewestTime());
            updateBook(userId, json.getIntValue("mangaId"), values);
        }
    }

    public static void saveChangedHistoryEntities(int userId, ArrayList<ChangedCollectEntity> collects) {
        if (collects == null) {
            return;
        }
        ArrayList<TxtDetailBean> details = new ArrayList<TxtDetailBean>();
        for (ChangedCollectEntity collect : collects) {
            if (collect != null && collect.getBookCollectInfo() != null) {
                // The json round trip copies the fields whose names match onto a TxtDetailBean;
                // any other fields are dropped.
                details.add(((JSONObject) JSON.toJSON(collect.getBookCollectInfo())).toJavaObject(TxtDetailBean.class));
            }
        }
        saveBookDetails(details, userId);
    }

    public static void fillDownloadReadHistories(int userId, ArrayList<MangaDownloadBean> downloads) {
        if (downloads == null) {
            return;
        }
        for (MangaDownloadBean bean : downloads) {
            // Only downloads with offlineType 1 are filled, and their mangaId is used as the book
            // id for the lookup.
            if (bean == null || bean.getOfflineType() != 1) {
                continue;
            }
            TxtReadhistoryInfoEntity history = getReadHistory(userId, bean.getMangaId());
            if (history == null) {
                continue;
            }
            // The download bean is changed in place; downloads without a history row are left as
            // they are.
            bean.setReadHistorySection(history.getSectionName());
            bean.setReadHistorySectionId(history.getSectionId());
            bean.setReadHistorySectionTitle(history.getSectionTitle());
            bean.setReadHistorySectionAppPage(history.getSectionApppage());
            bean.setMangaLastReadTime(history.getLastUpdateTimestamp());
        }
    }

    // ------------------------------------------------------------------ sync

    public static ArrayList<TxtSaveReadhistoryBean> getTxtReadhistories(int userId, int limit) {
        ArrayList<TxtSaveReadhistoryBean> list = new ArrayList<TxtSaveReadhistoryBean>();
        // These are the rows still waiting for upload, newest first. The limit caps how many go in
        // one batch, and 0 means all.
        for (TxtReadhistoryInfoEntity entity : query("txtuserid =? AND txtiscache = 1 AND txtisadd = 1",
                new String[]{String.valueOf(userId)}, limit)) {
            // The entity is converted through its json form, so only fields whose names match the
            // upload bean carry over.
            list.add(((JSONObject) JSON.toJSON(entity)).toJavaObject(TxtSaveReadhistoryBean.class));
        }
        return list;
    }

    public static void saveTxtReadhistories(int userId, ArrayList<TxtSaveReadhistoryBean> uploaded) {
        if (uploaded == null) {
            return;
        }
        for (TxtSaveReadhistoryBean bean : uploaded) {
            // A null bean converts to null and is skipped, as is a bean whose json has no
            // "bookId".
            JSONObject json = (JSONObject) JSON.toJSON(bean);
            if (json == null || !json.containsKey("bookId")) {
                continue;
            }
            ContentValues values = new ContentValues();
            // Clearing txtisadd keeps the sent rows out of the next upload batch; every other
            // column stays as it is.
            values.put("txtisadd", 0);
            updateBook(userId, json.getIntValue("bookId"), values);
        }
    }

    private static void applyChanges(int userId, List<?> changes) {
        if (changes == null) {
            return;
        }
        for (Object change : changes) {
            // Elements from a JSONArray are already JSONObjects; other change beans are first
            // converted to their json form.
            JSONObject json = change instanceof JSONObject ? (JSONObject) change : (JSONObject) JSON.toJSON(change);
            if (json == null) {
                continue;
            }
            JSONObject info = json.getJSONObject("bookReadhistory");
            if (info == null) {
                continue;
            }
            TxtReadhistoryInfoEntity entity = info.toJavaObject(TxtReadhistoryInfoEntity.class);
            // {"updateType": 1, "bookReadhistory": {"bookId": 5}} deletes book 5's row.
            if (json.getIntValue("updateType") == 1) {
                ArrayList<Integer> ids = new ArrayList<Integer>();
                ids.add(entity.getBookId());
                removeHistories(userId, ids);
            } else {
                // Any other updateType overwrites the local row with the server's copy and
                // txtisadd = 0. A local row that was still waiting for upload is replaced, and is
                // not sent back.
                saveHistoryEntity(userId, entity, false);
            }
        }
    }

    public static void saveChangedTxtReadhistories(int userId, ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changes) {
        applyChanges(userId, changes);
    }

    public static void saveReadhistoryBean(GetReadhistoryBean bean, int userId) {
        if (bean == null) {
            return;
        }
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        // The change list is the "changedReadhistoryInfo" array of the bean's json form. If the
        // array is missing, applyChanges does nothing.
        JSONArray changes = json == null ? null : json.getJSONArray("changedReadhistoryInfo");
        applyChanges(userId, changes);
    }
}
