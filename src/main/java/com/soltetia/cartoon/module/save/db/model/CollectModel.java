/*
 * Keeps each user's manga shelf in collect_table and moves it between local edits and server sync.
 * Local edits (saveCollectInfo, saveBookListCollects, removeCollects) upsert or update rows and
 * set iscache 1. getCollectBeans turns those pending rows into upload beans, and
 * saveChangedCollects or saveCollects then delete the uploaded removals or clear iscache.
 * saveCollectResponse merges the server's list, writing rows with iscache 0 and deleting the ones
 * the server removed. Each helper opens and releases the database by itself, so a sequence of
 * calls here is not one transaction.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

/**
 * 漫画收藏（collect_table，collecttype 0）
 * Manga shelf rows. iscollect 0 = on the shelf, 1 = removed but the removal not yet uploaded (as
 * txtcollect_table and the shelf's UNION query in TxtCollectModel read it);
 * iscache 1 = changed here and waiting to be uploaded; sync_time is the change time.
 * Changes from the server are read through their json form (keys of CollectInfoEntity).
 */
public class CollectModel extends BaseModel {

    private static final String TABLE = "collect_table";
    /**
     * The two placeholders are filled in order by row(uid, mangaId); collecttype is fixed to 0, so
     * statements using ROW leave rows of other collect types alone.
     */
    private static final String ROW = "userid =? AND mangaid =? AND collecttype = 0";

    private static String[] row(int uid, int mangaId) {
        return new String[]{String.valueOf(uid), String.valueOf(mangaId)};
    }

    /**
     * This is true for any matching row, shown or marked removed; a query error reads as false.
     */
    private static boolean exists(int uid, int mangaId) {
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT _id FROM collect_table WHERE " + ROW, row(uid, mangaId));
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
     * The code updates first and inserts only when no row matched, so an existing row keeps any
     * column missing from values. It adds the key columns to the caller's values, and it returns
     * false only when nothing was updated and insertRow did not return a positive id.
     */
    private static boolean upsert(int uid, int mangaId, ContentValues values) {
        values.put("userid", uid);
        values.put("mangaid", mangaId);
        values.put("collecttype", 0);
        if (updateRows(TABLE, values, ROW, row(uid, mangaId)) > 0) {
            return true;
        }
        return insertRow(TABLE, null, values) > 0;
    }

    /**
     * Only keys present in the json are copied, so a partial object leaves the other columns
     * untouched on update; for example, {"mangaName":"A"} yields only manganame.
     */
    private static ContentValues fromJson(JSONObject info) {
        ContentValues values = new ContentValues();
        if (info.containsKey("mangaName")) values.put("manganame", info.getString("mangaName"));
        if (info.containsKey("mangaCoverimageUrl")) values.put("mangapic", info.getString("mangaCoverimageUrl"));
        if (info.containsKey("mangaIsNewest")) values.put("isnewest", info.getIntValue("mangaIsNewest"));
        if (info.containsKey("mangaNewsectionName")) values.put("section", info.getString("mangaNewsectionName"));
        if (info.containsKey("mangaNewsectionTitle")) values.put("sectiontitle", info.getString("mangaNewsectionTitle"));
        if (info.containsKey("mangaIsSerialize")) values.put("isSerialize", info.getIntValue("mangaIsSerialize"));
        if (info.containsKey("mangaSectionType")) values.put("chaptertype", info.getIntValue("mangaSectionType"));
        if (info.containsKey("mangaHideReason")) values.put("mangahidereason", info.getString("mangaHideReason"));
        if (info.containsKey("mangaIsOver")) values.put("isover", info.getIntValue("mangaIsOver"));
        if (info.containsKey("mangaType")) values.put("mangatype", info.getIntValue("mangaType"));
        if (info.containsKey("mangaIsHaveOtherSource")) values.put("mangaIsHaveOtherSource", info.getIntValue("mangaIsHaveOtherSource"));
        if (info.containsKey("mangaLastUpdatetime")) values.put("update_time", info.getString("mangaLastUpdatetime"));
        return values;
    }

    /**
     * Columns are read by name, and getColumnIndexOrThrow throws on a missing one, which query's
     * catch turns into a shortened list. Note that sync_time maps to LastUpdatetime and
     * update_time maps to MangaLastUpdatetime.
     */
    private static CollectInfoEntity fromCursor(Cursor c) {
        CollectInfoEntity e = new CollectInfoEntity();
        e.setMangaId(c.getInt(c.getColumnIndexOrThrow("mangaid")));
        e.setMangaName(c.getString(c.getColumnIndexOrThrow("manganame")));
        e.setMangaCoverimageUrl(c.getString(c.getColumnIndexOrThrow("mangapic")));
        e.setMangaIsNewest(c.getInt(c.getColumnIndexOrThrow("isnewest")));
        e.setMangaNewsectionName(c.getString(c.getColumnIndexOrThrow("section")));
        e.setMangaNewsectionTitle(c.getString(c.getColumnIndexOrThrow("sectiontitle")));
        e.setMangaIsSerialize(c.getInt(c.getColumnIndexOrThrow("isSerialize")));
        e.setMangaSectionType(c.getInt(c.getColumnIndexOrThrow("chaptertype")));
        e.setMangaHideReason(c.getString(c.getColumnIndexOrThrow("mangahidereason")));
        e.setMangaIsOver(c.getInt(c.getColumnIndexOrThrow("isover")));
        e.setMangaType(c.getInt(c.getColumnIndexOrThrow("mangatype")));
        e.setMangaIsHaveOtherSource(c.getInt(c.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
        e.setMangaLastUpdatetime(c.getString(c.getColumnIndexOrThrow("update_time")));
        e.setLastUpdatetime(c.getString(c.getColumnIndexOrThrow("sync_time")));
        e.setIsCollect(c.getInt(c.getColumnIndexOrThrow("iscollect")));
        e.setIsCache(c.getInt(c.getColumnIndexOrThrow("iscache")));
        e.setIsshowmoment(c.getInt(c.getColumnIndexOrThrow("isshowmoment")));
        e.setIsFav(c.getInt(c.getColumnIndexOrThrow("isFav")));
        return e;
    }

    /**
     * where and order are pasted into the SQL, and every caller here passes constant fragments
     * with values in args; a limit of 0 or less returns every row.
     */
    private static ArrayList<CollectInfoEntity> query(String where, String[] args, String order, int limit) {
        ArrayList<CollectInfoEntity> list = new ArrayList<CollectInfoEntity>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM collect_table WHERE " + where + " ORDER BY " + order
                    + (limit > 0 ? " LIMIT " + limit : ""), args);
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return list;
    }

    // ------------------------------------------------------------------ reading

    public static ArrayList<CollectInfoEntity> getCollectInfos(int uid) {
        // This returns only the shown shelf (iscollect 0), with the most recently changed rows
        // first.
        return query("userid =? AND collecttype = 0 AND iscollect = 0", new String[]{String.valueOf(uid)}, "sync_time DESC", 0);
    }

    public static CollectInfoEntity getLatestCollectInfo() {
        // The query is not filtered by user: it returns the newest shown row of any user, or null
        // when the table has none.
        ArrayList<CollectInfoEntity> list = query("collecttype = 0 AND iscollect = 0", null, "sync_time DESC", 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean isCollected(int uid, int mangaId) {
        // The _id ordering only fills query's ORDER BY, and LIMIT 1 is enough because only
        // presence matters.
        return !query(ROW + " AND iscollect = 0", row(uid, mangaId), "_id", 1).isEmpty();
    }

    public static boolean checkCollect(int uid, int mangaId) {
        return isCollected(uid, mangaId);
    }

    /**
     * 该用户是否有收藏（用于判断是否需要合并账号数据）
     */
    public static boolean isCollectionSynced(int uid) {
        // This is the same test as isCollected, without the manga id.
        return !query("userid =? AND collecttype = 0 AND iscollect = 0", new String[]{String.valueOf(uid)}, "_id", 1).isEmpty();
    }

    /**
     * 待上传的变更（最新的在前）
     */
    public static ArrayList<SaveCollectBean> getCollectBeans(int uid, int count) {
        ArrayList<SaveCollectBean> list = new ArrayList<SaveCollectBean>();
        // A count of 0 or less returns every pending row.
        for (CollectInfoEntity e : query("userid =? AND collecttype = 0 AND iscache = 1", new String[]{String.valueOf(uid)}, "sync_time DESC", count)) {
            JSONObject json = new JSONObject();
            json.put("mangaId", e.getMangaId());
            json.put("mangaName", e.getMangaName());
            // iscollect decides the kind: a row marked removed (1) uploads as updateType 1, and
            // any other row uploads as 0. lastUpdateTimestamp carries sync_time.
            json.put("updateType", e.getIsCollect() == 0 ? 0 : 1);
            json.put("lastUpdateTimestamp", e.getLastUpdatetime());
            list.add(json.toJavaObject(SaveCollectBean.class));
        }
        return list;
    }

    // ------------------------------------------------------------------ local changes

    public static boolean saveCollectInfo(CollectInfoBean info, int uid, boolean isShowMoment) {
        if (info == null) {
            return false;
        }
        // The bean goes through json so that fromJson can pick its fields by key name. Setting
        // iscollect to 0 revives a row that was marked removed.
        ContentValues values = fromJson((JSONObject) JSON.toJSON(info));
        values.put("iscollect", 0);
        values.put("iscache", 1);
        values.put("isshowmoment", isShowMoment ? 1 : 0);
        values.put("sync_time", SyncTimeUtil.getSyncedTimeMillis());
        values.put("sortTimestamp", SyncTimeUtil.getSyncedTimeMillis());
        return upsert(uid, info.getMangaId(), values);
    }

    public static void saveBookListCollects(ArrayList<BookListMangaEntity> books, int uid, boolean isShowMoment) {
        if (books == null) {
            return;
        }
        for (BookListMangaEntity book : books) {
            ContentValues values = fromJson((JSONObject) JSON.toJSON(book));
            values.put("iscollect", 0);
            values.put("iscache", 1);
            values.put("isshowmoment", isShowMoment ? 1 : 0);
            values.put("sync_time", SyncTimeUtil.getSyncedTimeMillis());
            values.put("sortTimestamp", SyncTimeUtil.getSyncedTimeMillis());
            // The upsert result is ignored, so a failed book does not stop the rest of the list.
            upsert(uid, book.getMangaId(), values);
        }
    }

    /**
     * 取消收藏：标记为移除并等待上传
     */
    public static boolean removeCollects(int uid, ArrayList<Integer> mangaIds, long time) {
        if (mangaIds == null) {
            return false;
        }
        boolean changed = false;
        for (Integer mangaId : mangaIds) {
            // The non-short-circuit | runs both updates for every id: it sets iscache 1 with the
            // given time and then sets iscollect 1. The result is true if any id matched a row,
            // and ids with no row change nothing.
            changed |= updateCollectSync(uid, mangaId, 1, time) | setIsCollect(uid, mangaId, 1);
        }
        return changed;
    }

    private static boolean setIsCollect(int uid, int mangaId, int isCollect) {
        ContentValues values = new ContentValues();
        values.put("iscollect", isCollect);
        return updateRows(TABLE, values, ROW, row(uid, mangaId)) > 0;
    }

    /**
     * @param isCache 1 waiting to be uploaded, 0 synced
     */
    public static boolean updateCollectSync(int uid, int mangaId, int isCache, long time) {
        ContentValues values = new ContentValues();
        values.put("iscache", isCache);
        values.put("sync_time", time);
        return updateRows(TABLE, values, ROW, row(uid, mangaId)) > 0;
    }

    /**
     * 置顶 / 特别关注
     */
    public static boolean updateCollectFlag(int uid, int mangaId, int isFav) {
        // This touches only isFav and leaves the sync flags alone, so the change is not queued for
        // upload.
        ContentValues values = new ContentValues();
        values.put("isFav", isFav);
        return updateRows(TABLE, values, ROW, row(uid, mangaId)) > 0;
    }

    /**
     * 书架动态显示开关
     */
    public static void setCollectState(int uid, int state) {
        ContentValues values = new ContentValues();
        values.put("isshowmoment", state);
        // This applies to every shelf row of the user, including rows marked removed.
        updateRows(TABLE, values, "userid =? AND collecttype = 0", new String[]{String.valueOf(uid)});
    }

    public static void clearCollects(int uid) {
        // This deletes shown rows and rows still waiting to upload a removal.
        deleteRows(TABLE, "userid =? AND collecttype = 0", new String[]{String.valueOf(uid)});
    }

    public static void saveMangaDetails(ArrayList<MangaDetailBean> details, int uid) {
        if (details == null) {
            return;
        }
        for (MangaDetailBean detail : details) {
            // Only rows already present (any iscollect value) are refreshed, and details for other
            // manga are not inserted. The sync flags and times stay as they were.
            if (detail != null && exists(uid, detail.getMangaId())) {
                ContentValues values = fromJson((JSONObject) JSON.toJSON(detail));
                updateRows(TABLE, values, ROW, row(uid, detail.getMangaId()));
            }
        }
    }

    // ------------------------------------------------------------------ sync results

    /**
     * 上传成功：updateType 1（移除）删除本地行，其他标记为已同步
     */
    public static void saveChangedCollects(int uid, ArrayList<SaveCollectParentBean.ChangedCollect> changes) {
        if (changes == null) {
            return;
        }
        for (SaveCollectParentBean.ChangedCollect change : changes) {
            // Null entries and other collect types are skipped.
            if (change == null || change.getCollectType() != 0) {
                continue;
            }
            if (change.getUpdateType() == 1) {
                // The server's bookId is used as the mangaid key.
                deleteRows(TABLE, ROW, row(uid, change.getBookId()));
            } else {
                // The server's timestamp becomes sync_time, with the current synced time passed as
                // the fallback, and iscache 0 marks the row as synced.
                updateCollectSync(uid, change.getBookId(), 0, ReadhistoryModel.parseLong(change.getLastUpdateTimestamp(), SyncTimeUtil.getSyncedTimeMillis()));
            }
        }
    }

    /**
     * 上传后本地的待上传记录已处理
     */
    public static void saveCollects(int uid, ArrayList<SaveCollectBean> uploaded) {
        if (uploaded == null) {
            return;
        }
        for (SaveCollectBean bean : uploaded) {
            // The delete requires iscollect 1, so a manga added again after the upload beans were
            // built keeps its row.
            if (bean.getUpdateType() == 1) {
                deleteRows(TABLE, ROW + " AND iscollect = 1", row(uid, bean.getMangaId()));
            } else {
                updateCollectSync(uid, bean.getMangaId(), 0, SyncTimeUtil.getSyncedTimeMillis());
            }
        }
    }

    /**
     * 服务器的收藏列表（user/getCollect）合并到本地
     */
    public static void saveCollectResponse(GetCollectBean bean, int uid) {
        if (bean == null) {
            return;
        }
        // Working through the json form lets the nested lists be read by key name.
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        JSONArray changed = json.getJSONArray("changedCollectInfo");
        if (changed != null) {
            for (int i = 0; i < changed.size(); i++) {
                JSONObject change = changed.getJSONObject(i);
                if (change.getIntValue("collectType") != 0) {
                    continue;
                }
                JSONObject info = change.getJSONObject("mangaCollectInfo");
                if (info == null) {
                    continue;
                }
                ContentValues values = fromJson(info);
                values.put("iscollect", 0);
                values.put("iscache", 0);
                values.put("sync_time", ReadhistoryModel.parseLong(info.getString("lastUpdateTimestamp"), SyncTimeUtil.getSyncedTimeMillis()));
                // An existing row is overwritten with iscollect 0 and iscache 0, which also
                // revives a row with a pending local removal and clears its pending flag.
                upsert(uid, info.getIntValue("mangaId"), values);
            }
        }
        JSONArray removed = json.getJSONArray("removedCollectInfo");
        if (removed != null) {
            for (int i = 0; i < removed.size(); i++) {
                JSONObject item = removed.getJSONObject(i);
                if (item.getIntValue("collectType") == 0) {
                    // The row is deleted whatever its iscache or iscollect value.
                    deleteRows(TABLE, ROW, row(uid, item.getIntValue("bookId")));
                }
            }
        }
    }
}
