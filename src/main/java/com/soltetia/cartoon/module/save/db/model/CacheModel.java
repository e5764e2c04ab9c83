/*
 * Keeps pending sync items per user and type as json rows. saveItems turns each bean into json,
 * takes its id from the json keys, deletes the earlier row for the same user, type and id, and
 * inserts a fresh one. loadItems parses rows back into the requested bean class, newest first.
 * updateCacheFlags removes one item once it is uploaded, and deleteCache removes a whole type.
 * Each method opens and releases the database through BaseModel on its own.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

/**
 * 待同步数据的缓存（cache_table）：上传失败的收藏 / 阅读记录按类型保存，下次同步先取它们
 * Sync items that still have to be uploaded (cache_table): jsontype is the kind (CacheController
 * TYPE_*), jsonid the manga / book id, jsonvalue the item's json.
 */
public class CacheModel extends BaseModel {

    private static final String TABLE = "cache_table";

    /**
     * The first key present wins, so {"mangaId":3,"bookId":7} gives 3 and {"bookId":7} gives 7; a
     * null json or one with none of the keys gives 0.
     */
    private static int itemId(JSONObject json) {
        if (json == null) {
            return 0;
        }
        for (String key : new String[]{"mangaId", "bookId", "id"}) {
            if (json.containsKey(key)) {
                return json.getIntValue(key);
            }
        }
        return 0;
    }

    private static <T> void saveItems(int userId, int type, ArrayList<T> beans) {
        if (beans == null) {
            return;
        }
        for (T bean : beans) {
            JSONObject json = (JSONObject) JSON.toJSON(bean);
            int id = itemId(json);
            String[] args = {String.valueOf(userId), String.valueOf(type), String.valueOf(id)};
            // Deleting first replaces an older copy of the same item, so saving a failed upload
            // again does not add a second row.
            deleteRows(TABLE, "userid =? AND jsontype =? AND jsonid =?", args);
            ContentValues values = new ContentValues();
            values.put("userid", userId);
            values.put("jsontype", type);
            values.put("jsonid", id);
            // The save time is stored as the text of the synced clock in milliseconds, not as a
            // number.
            values.put("jsonsavetime", String.valueOf(SyncTimeUtil.getSyncedTimeMillis()));
            // A null json is stored with id 0 and an empty value.
            values.put("jsonvalue", json == null ? "" : json.toJSONString());
            insertRow(TABLE, null, values);
        }
    }

    private static <T> ArrayList<T> loadItems(int userId, int type, int limit, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<T>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            // Highest _id first returns the latest inserts first; a limit of 0 or less leaves out
            // LIMIT and returns every row.
            cursor = db.rawQuery("SELECT jsonvalue FROM cache_table WHERE userid =? AND jsontype =? ORDER BY _id DESC"
                    + (limit > 0 ? " LIMIT " + limit : ""), new String[]{String.valueOf(userId), String.valueOf(type)});
            while (cursor.moveToNext()) {
                // Rows that parse to null are skipped, so the list can be shorter than the row
                // count.
                T item = JSON.parseObject(cursor.getString(0), clazz);
                if (item != null) {
                    list.add(item);
                }
            }
        } catch (Exception e) {
            // On a query or parse error, the items read before it are still returned.
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return list;
    }

    public static void saveCollectCaches(int userId, int type, ArrayList<SaveCollectBean> beans) {
        saveItems(userId, type, beans);
    }

    public static void saveReadHistoryCaches(int userId, int type, ArrayList<SaveReadhistoryBean> beans) {
        saveItems(userId, type, beans);
    }

    public static ArrayList<SaveCollectBean> loadCollectCaches(int userId, int type, int limit) {
        return loadItems(userId, type, limit, SaveCollectBean.class);
    }

    public static ArrayList<SaveReadhistoryBean> loadReadHistoryCaches(int userId, int type, int limit) {
        return loadItems(userId, type, limit, SaveReadhistoryBean.class);
    }

    public static boolean hasCache(int userId, int type) {
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT _id FROM cache_table WHERE userid =? AND jsontype =? LIMIT 1",
                    new String[]{String.valueOf(userId), String.valueOf(type)});
            // moveToFirst is true only when at least one row matched.
            return cursor.moveToFirst();
        } catch (Exception e) {
            Logger.errorException(e);
            return false;
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
    }

    /**
     * 该条已上传，移出缓存
     */
    public static void updateCacheFlags(int userId, int type, int id) {
        // This removes the single row keyed by the same user, type and id that saveItems stored.
        deleteRows(TABLE, "userid =? AND jsontype =? AND jsonid =?",
                new String[]{String.valueOf(userId), String.valueOf(type), String.valueOf(id)});
    }

    public static void deleteCache(int userId, int type) {
        deleteRows(TABLE, "userid =? AND jsontype =?", new String[]{String.valueOf(userId), String.valueOf(type)});
    }
}
