/*
 * Keeps each user's read progress for soman comics in soman_history_table, one row per userid and
 * somanMangaId, through the query, upsert and update helpers of SomanModel. Progress saved while
 * reading gets isadd 1. getUpHistoryInfos collects those rows for upload, and saveSomanHistories
 * sets isadd back to 0 once the upload succeeds. saveReadhistoryBean applies changes pulled from
 * the server by deleting rows or upserting them with isadd 0. The detail-saving methods only
 * refresh display columns of rows that already exist and never create a row.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.UpSomanHistoryInfo;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;

/**
 * 说漫阅读历史（soman_history_table），以 somanMangaId 区分
 * Read-history rows of the "soman" comics. isadd 1 = waiting to be uploaded. Beans are mapped
 * through their json keys.
 */
public class SomanReadhistoryModel extends SomanModel {

    private static final String TABLE = "soman_history_table";
    /**
     * Maps each bean json key to its column. toValues uses the map when writing, and query uses it
     * to turn a row back into a bean, so one entry governs both directions.
     */
    private static final Map<String, String> COLUMNS = new LinkedHashMap<String, String>();

    static {
        COLUMNS.put("mangaId", "mangaid");
        COLUMNS.put("mangaName", "manganame");
        COLUMNS.put("mangaCoverimageUrl", "mangacover");
        COLUMNS.put("mangaNewsectionName", "sectionname");
        COLUMNS.put("mangaNewsectionTitle", "sectiontitle");
        COLUMNS.put("sectionName", "readsection");
        COLUMNS.put("sectionId", "readsectionid");
        COLUMNS.put("sectionTitle", "readsectiontitle");
        COLUMNS.put("sectionPage", "readsectionpage");
        COLUMNS.put("sectionApppage", "readsectionapppage");
        COLUMNS.put("mangaIsNewest", "isnewest");
        COLUMNS.put("mangaIsOver", "isover");
        COLUMNS.put("mangaSectionType", "chapterType");
        COLUMNS.put("mangaLastUpdatetime", "mangaLastUpdateTime");
        COLUMNS.put("mangaHideReason", "mangaHideReason");
        // The bean's lastUpdatetime is filled from synctime, the column every query here sorts on,
        // newest first.
        COLUMNS.put("lastUpdatetime", "synctime");
        COLUMNS.put("clippage", "clip_page");
        // isAdd in the bean mirrors the isadd upload flag, which is 1 while a row still waits to
        // be uploaded.
        COLUMNS.put("isAdd", "isadd");
        COLUMNS.put("mangaType", "mangatype");
        COLUMNS.put("mangaIsHaveOtherSource", "mangaIsHaveOtherSource");
        COLUMNS.put("somanMangaId", "somanMangaId");
        COLUMNS.put("somanUrl", "somanUrl");
        COLUMNS.put("somanSectionUrl", "somanSectionUrl");
    }

    /**
     * Reads this table sorted by synctime descending; a limit of 0 or less returns every matching
     * row.
     */
    private static <T> ArrayList<T> query(String where, String[] args, int limit, Class<T> clazz) {
        return query(TABLE, COLUMNS, "synctime", where, args, limit, clazz);
    }

    /**
     * Updates the row for uid and id first and inserts only when no row changed, so a user keeps a
     * single row per comic. userid and somanMangaId are written into values on the way.
     */
    private static boolean upsert(int uid, Object id, ContentValues values) {
        return upsert(TABLE, uid, id, values);
    }

    /**
     * Changes an existing row only; when no row matches, nothing is inserted and false is
     * returned.
     */
    private static boolean update(int uid, Object id, ContentValues values) {
        return update(TABLE, uid, id, values);
    }

    public static SomanHistoryInfoEntity getSomanHistory(int uid, int somanMangaId) {
        // Limit 1 with the newest-first order yields at most one row; null when the user has none
        // for this comic.
        ArrayList<SomanHistoryInfoEntity> list = query(ROW, row(uid, somanMangaId), 1, SomanHistoryInfoEntity.class);
        return list.isEmpty() ? null : list.get(0);
    }

    public static ArrayList<SomanHistoryInfoEntity> getSomanHistories(int uid) {
        return query("userid =?", new String[]{String.valueOf(uid)}, 0, SomanHistoryInfoEntity.class);
    }

    /**
     * Fetching one row is enough to tell whether the user has any history here.
     */
    public static boolean hasSomanHistory(int uid) {
        return !query("userid =?", new String[]{String.valueOf(uid)}, 1, SomanHistoryInfoEntity.class).isEmpty();
    }

    /**
     * Ids come back as text, in the same newest-first order as getSomanHistories.
     */
    public static ArrayList<String> getHistoryIds(int uid) {
        ArrayList<String> ids = new ArrayList<String>();
        for (SomanHistoryInfoEntity e : getSomanHistories(uid)) {
            ids.add(String.valueOf(e.getSomanMangaId()));
        }
        return ids;
    }

    public static ArrayList<UpSomanHistoryInfo> getUpHistoryInfos(int uid, int limit) {
        // Only rows still flagged isadd 1 are picked. limit caps the batch, and 0 or less means
        // all of them.
        return query("userid =? AND isadd = 1", new String[]{String.valueOf(uid)}, limit, UpSomanHistoryInfo.class);
    }

    /**
     * 阅读说漫时保存进度（等待上传）
     */
    public static void saveReadhistoryEntityFlagged(int uid, ReadhistoryInfoEntity entity, boolean isShowMoment) {
        // A null entity saves nothing.
        if (entity == null) {
            return;
        }
        // Turning the entity into a fastjson object gives the same keys COLUMNS uses, so toValues
        // can copy them straight into columns.
        JSONObject json = (JSONObject) JSON.toJSON(entity);
        ContentValues values = JsonRowMapper.toValues(json, COLUMNS);
        // These puts come after the mapping, so they override any isAdd or lastUpdatetime the
        // entity carried. The row is flagged for upload and stamped with the synced clock, which
        // moves it to the top of the newest-first order.
        values.put("isadd", 1);
        values.put("iscache", 1);
        values.put("isshowmoment", isShowMoment ? 1 : 0);
        // historytype 2 is the same value saveReadhistoryBean writes for rows it receives.
        values.put("historytype", 2);
        values.put("synctime", SyncTimeUtil.getSyncedTimeMillis());
        // Rows are keyed by somanMangaId. When the json lacks that key, the entity's mangaId is
        // used instead; for example, an entity with only mangaId 305 is saved under somanMangaId
        // 305.
        int id = json.containsKey("somanMangaId") ? json.getIntValue("somanMangaId") : entity.getMangaId();
        upsert(uid, id, values);
    }

    public static void setHistoryFlag(int uid, int somanMangaId) {
        ContentValues values = new ContentValues();
        // Only isnewest is cleared. The row keeps its isadd flag and synctime, and a missing row
        // is not created.
        values.put("isnewest", 0);
        update(uid, somanMangaId, values);
    }

    public static void deleteSomanHistory(int uid, int somanMangaId) {
        deleteRows(TABLE, ROW, row(uid, somanMangaId));
    }

    public static void clearSomanHistories(int uid) {
        deleteRows(TABLE, "userid =?", new String[]{String.valueOf(uid)});
    }

    /**
     * 删除这些说漫的阅读记录
     */
    public static void updateHistoryIds(int uid, ArrayList<String> ids, long time) {
        // A null list is ignored. Each id deletes that user's row for the comic, and an id with no
        // row changes nothing.
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            deleteRows(TABLE, ROW, row(uid, id));
        }
    }

    /**
     * 上传成功：不再上传
     */
    public static void saveSomanHistories(int uid, ArrayList<UpSomanHistoryInfo> uploaded) {
        if (uploaded == null) {
            return;
        }
        for (UpSomanHistoryInfo info : uploaded) {
            // The bean is read as json to get somanMangaId. getIntValue gives 0 when the key is
            // absent.
            JSONObject json = (JSONObject) JSON.toJSON(info);
            ContentValues values = new ContentValues();
            // Clearing isadd keeps getUpHistoryInfos from sending the same rows again; every other
            // column, including synctime, stays as it was.
            values.put("isadd", 0);
            update(uid, json.getIntValue("somanMangaId"), values);
        }
    }

    public static void saveHistoryDetails(ArrayList<SomanDetailBean> details, int uid) {
        if (details == null) {
            return;
        }
        for (SomanDetailBean detail : details) {
            // Each detail refreshes the name, cover, newest section and update time of an existing
            // row through update, so comics the user has not read are left out.
            ContentValues values = new ContentValues();
            values.put("manganame", detail.getSomanName());
            values.put("mangacover", detail.getSomanCoverimageUrl());
            values.put("sectionname", detail.getSomanNewsectionName());
            values.put("mangaLastUpdateTime", detail.getSomanNewestTime());
            update(uid, detail.getSomanMangaId(), values);
        }
    }

    public static void saveHistoryDetailsByUser(ArrayList<HomeMangaMoreResultEntity> list, int uid) {
        if (list == null) {
            return;
        }
        for (HomeMangaMoreResultEntity item : list) {
            JSONObject json = (JSONObject) JSON.toJSON(item);
            ContentValues values = new ContentValues();
            values.put("manganame", item.getMangaName());
            values.put("mangacover", item.getMangaCoverimageUrl());
            values.put("isover", item.getMangaIsOver());
            values.put("mangaLastUpdateTime", item.getMangaNewestTime());
            // The key is somanMangaId when the item's json has one, and mangaId otherwise.
            update(uid, json.containsKey("somanMangaId") ? json.getIntValue("somanMangaId") : json.getIntValue("mangaId"), values);
        }
    }

    public static void saveChangedHistoryEntities(int uid, ArrayList<ChangedCollectEntity> collects) {
        if (collects == null) {
            return;
        }
        for (ChangedCollectEntity collect : collects) {
            // Entries without soman collect info are skipped.
            if (collect == null || collect.getSomanCollectInfo() == null) {
                continue;
            }
            JSONObject info = (JSONObject) JSON.toJSON(collect.getSomanCollectInfo());
            ContentValues values = new ContentValues();
            values.put("manganame", info.getString("mangaName"));
            values.put("mangacover", info.getString("mangaCoverimageUrl"));
            values.put("isover", info.getIntValue("mangaIsOver"));
            // Only the name, the cover and the isover state are refreshed; isadd and synctime are
            // left alone.
            update(uid, info.getIntValue("somanMangaId"), values);
        }
    }

    /**
     * 服务器的阅读记录变更中说漫的部分（somanHistory）
     */
    public static void saveReadhistoryBean(GetReadhistoryBean bean, int uid) {
        if (bean == null) {
            return;
        }
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        // A missing change list leaves the table untouched.
        JSONArray changes = json.getJSONArray("changedReadhistoryInfo");
        if (changes == null) {
            return;
        }
        for (int i = 0; i < changes.size(); i++) {
            JSONObject change = changes.getJSONObject(i);
            // Changes without a somanHistory part are skipped.
            JSONObject info = change.getJSONObject("somanHistory");
            if (info == null) {
                continue;
            }
            int id = info.getIntValue("somanMangaId");
            // updateType 1 deletes the row; any other value writes the server's copy.
            if (change.getIntValue("updateType") == 1) {
                deleteSomanHistory(uid, id);
            } else {
                ContentValues values = JsonRowMapper.toValues(info, COLUMNS);
                // isadd 0 marks the row as already known to the server, so it is not uploaded
                // back. For example, a change with updateType 2 and somanMangaId 88 updates or
                // inserts the row for uid and 88.
                values.put("isadd", 0);
                values.put("iscache", 1);
                values.put("historytype", 2);
                upsert(uid, id, values);
            }
        }
    }
}
