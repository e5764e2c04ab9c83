/*
 * Keeps each user's shelf entries of soman comics in soman_collect_table, addressed by user id and
 * somanMangaId, and reconciles them with the server. Beans are written and read through
 * JsonRowMapper with the COLUMNS map, while the inherited query, upsert, update, ROW and row
 * helpers reach the table. Local changes set iscache to 1 and are collected by getUpCollectInfos.
 * After an upload, saveUpCollectInfos and saveChangedCollects clear that flag, and saveCollectBean
 * applies the server's list with iscache 0.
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

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.SomanCollectInfo;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.UpSomanCollectInfo;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;

/**
 * 说漫收藏（soman_collect_table），以 somanMangaId 区分
 * Shelf rows of the "soman" (external) comics, keyed by somanMangaId. iscollect 0 on the shelf, 1 removed
 * (as TxtCollectModel's shelf query reads it);
 * iscache 1 changed here and waiting to be uploaded. Beans are mapped through their json keys.
 */
public class SomanCollectModel extends SomanModel {

    private static final String TABLE = "soman_collect_table";
    /**
     * A linked map, so entries are visited in insertion order; json keys are on the left, columns
     * on the right. A key missing here is neither stored nor read back, and a renamed column
     * changes both directions.
     */
    private static final Map<String, String> COLUMNS = new LinkedHashMap<String, String>();

    static {
        COLUMNS.put("mangaId", "mangaid");
        COLUMNS.put("mangaName", "manganame");
        COLUMNS.put("mangaCoverimageUrl", "mangapic");
        COLUMNS.put("mangaIsNewest", "isnewest");
        COLUMNS.put("mangaNewsectionName", "section");
        COLUMNS.put("mangaNewsectionTitle", "sectiontitle");
        COLUMNS.put("mangaIsSerialize", "isSerialize");
        COLUMNS.put("mangaSectionType", "chaptertype");
        COLUMNS.put("lastUpdatetime", "sync_time");
        COLUMNS.put("mangaLastUpdatetime", "update_time");
        COLUMNS.put("mangaHideReason", "mangahidereason");
        COLUMNS.put("isCollect", "iscollect");
        COLUMNS.put("isCache", "iscache");
        COLUMNS.put("isshowmoment", "isshowmoment");
        COLUMNS.put("mangaIsOver", "isover");
        COLUMNS.put("mangaType", "mangatype");
        COLUMNS.put("mangaIsHaveOtherSource", "mangaIsHaveOtherSource");
        COLUMNS.put("somanMangaId", "somanMangaId");
        COLUMNS.put("somanUrl", "somanUrl");
        COLUMNS.put("somanSectionName", "somanSectionName");
        COLUMNS.put("isFav", "isFav");
    }

    private static <T> ArrayList<T> query(String where, String[] args, int limit, Class<T> clazz) {
        return query(TABLE, COLUMNS, "sync_time", where, args, limit, clazz);
    }

    private static boolean upsert(int uid, Object id, ContentValues values) {
        return upsert(TABLE, uid, id, values);
    }

    private static boolean update(int uid, Object id, ContentValues values) {
        return update(TABLE, uid, id, values);
    }

    public static boolean saveCollectInfo(SomanCollectInfo info, int uid, boolean isShowMoment) {
        if (info == null) {
            return false;
        }
        // The bean's json is mapped first and the shelf columns are forced afterwards. This puts
        // the row on the shelf, pending upload, with collecttype 2, and sets sync_time and
        // sortTimestamp to the current synced time, overriding any lastUpdatetime the bean
        // carried.
        JSONObject json = (JSONObject) JSON.toJSON(info);
        ContentValues values = JsonRowMapper.toValues(json, COLUMNS);
        values.put("iscollect", 0);
        values.put("iscache", 1);
        values.put("isshowmoment", isShowMoment ? 1 : 0);
        values.put("collecttype", 2);
        values.put("sync_time", SyncTimeUtil.getSyncedTimeMillis());
        values.put("sortTimestamp", SyncTimeUtil.getSyncedTimeMillis());
        // The row is keyed by the json's somanMangaId; a bean without it gives 0.
        return upsert(uid, json.getIntValue("somanMangaId"), values);
    }

    public static ArrayList<SomanCollectInfoEntity> getCollectEntities(int uid) {
        return query("userid =? AND iscollect = 0", new String[]{String.valueOf(uid)}, 0, SomanCollectInfoEntity.class);
    }

    public static ArrayList<UpSomanCollectInfo> getUpCollectInfos(int uid, int limit) {
        // Returns pending rows both on and off the shelf, since only iscache is checked.
        return query("userid =? AND iscache = 1", new String[]{String.valueOf(uid)}, limit, UpSomanCollectInfo.class);
    }

    public static boolean isCollected(int uid, int somanMangaId) {
        return !query(ROW + " AND iscollect = 0", row(uid, somanMangaId), 1, SomanCollectInfoEntity.class).isEmpty();
    }

    public static boolean isCollectedFlag(int uid, int somanMangaId) {
        // True only for a shelf row whose isFav is 1; a removed row with isFav 1 gives false.
        return !query(ROW + " AND iscollect = 0 AND isFav = 1", row(uid, somanMangaId), 1, SomanCollectInfoEntity.class).isEmpty();
    }

    public static boolean hasCollects(int uid) {
        return !query("userid =? AND iscollect = 0", new String[]{String.valueOf(uid)}, 1, SomanCollectInfoEntity.class).isEmpty();
    }

    public static void setCollectRead(int uid, int somanMangaId) {
        ContentValues values = new ContentValues();
        // Only isnewest changes and iscache stays, so marking a comic read is not queued for
        // upload.
        values.put("isnewest", 0);
        update(uid, somanMangaId, values);
    }

    public static boolean setCollectFlag(int uid, int somanMangaId, int isFav) {
        ContentValues values = new ContentValues();
        values.put("isFav", isFav);
        return update(uid, somanMangaId, values);
    }

    /**
     * @param removed 1 taken off the shelf, 0 on the shelf (both wait to be uploaded)
     */
    public static boolean updateCollectStatus(int uid, int somanMangaId, int removed, long time) {
        ContentValues values = new ContentValues();
        // Any value other than 1 counts as on the shelf: 2 is stored as 0.
        values.put("iscollect", removed == 1 ? 1 : 0);
        // Both directions set iscache 1 and the given time, so the change joins the next upload.
        values.put("iscache", 1);
        values.put("sync_time", time);
        return update(uid, somanMangaId, values);
    }

    /**
     * 从书架移除这些说漫（等待上传）
     */
    public static boolean syncCollectIds(int uid, ArrayList<String> ids, long time) {
        boolean changed = false;
        if (ids != null) {
            for (String id : ids) {
                // Ids are decimal strings, and one that does not parse becomes 0; the result is
                // true when any single update call returned true.
                changed |= updateCollectStatus(uid, (int) ReadhistoryModel.parseLong(id, 0L), 1, time);
            }
        }
        return changed;
    }

    public static void deleteCollects(int uid) {
        // Removes all of the user's rows, pending or not.
        deleteRows(TABLE, "userid =?", new String[]{String.valueOf(uid)});
    }

    public static void saveCollectDetails(ArrayList<SomanDetailBean> details, int uid) {
        if (details == null) {
            return;
        }
        for (SomanDetailBean detail : details) {
            ContentValues values = new ContentValues();
            // Only name, cover, newest section and update time change; shelf state and iscache
            // stay, so refreshed details are not uploaded.
            values.put("manganame", detail.getSomanName());
            values.put("mangapic", detail.getSomanCoverimageUrl());
            values.put("section", detail.getSomanNewsectionName());
            values.put("update_time", detail.getSomanNewestTime());
            update(uid, detail.getSomanMangaId(), values);
        }
    }

    /**
     * 上传结果：collectType 2 的变更，updateType 1 删除，其他标记已同步
     */
    public static void saveChangedCollects(int uid, ArrayList<SaveCollectParentBean.ChangedCollect> changes) {
        if (changes == null) {
            return;
        }
        for (SaveCollectParentBean.ChangedCollect change : changes) {
            // Null changes and any collect type other than 2 are skipped.
            if (change == null || change.getCollectType() != 2) {
                continue;
            }
            // updateType 1 deletes the row named by bookId; any other type only clears the pending
            // flag and keeps the row and its shelf state.
            if (change.getUpdateType() == 1) {
                deleteRows(TABLE, ROW, row(uid, change.getBookId()));
            } else {
                ContentValues values = new ContentValues();
                values.put("iscache", 0);
                update(uid, change.getBookId(), values);
            }
        }
    }

    public static void saveUpCollectInfos(int uid, ArrayList<UpSomanCollectInfo> uploaded) {
        if (uploaded == null) {
            return;
        }
        for (UpSomanCollectInfo info : uploaded) {
            // The uploaded bean's somanMangaId is read through its json form, and that row gets
            // iscache 0.
            JSONObject json = (JSONObject) JSON.toJSON(info);
            ContentValues values = new ContentValues();
            values.put("iscache", 0);
            update(uid, json.getIntValue("somanMangaId"), values);
        }
        // After the flags are cleared, removed rows that are now uploaded are deleted; removed
        // rows missing from the list keep iscache 1 and survive.
        deleteRows(TABLE, "userid =? AND iscollect = 1 AND iscache = 0", new String[]{String.valueOf(uid)});
    }

    /**
     * 服务器的收藏列表中 collectType 2 的部分（somanCollectInfo）
     */
    public static void saveCollectBean(GetCollectBean bean, int uid) {
        if (bean == null) {
            return;
        }
        JSONObject json = (JSONObject) JSON.toJSON(bean);
        // changedCollectInfo entries with collectType 2 and a somanCollectInfo object are upserted
        // as shelf rows already in sync (iscache 0), so getUpCollectInfos won't send server data
        // back; other entries are skipped.
        JSONArray changed = json.getJSONArray("changedCollectInfo");
        if (changed != null) {
            for (int i = 0; i < changed.size(); i++) {
                JSONObject change = changed.getJSONObject(i);
                JSONObject info = change.getJSONObject("somanCollectInfo");
                if (change.getIntValue("collectType") != 2 || info == null) {
                    continue;
                }
                ContentValues values = JsonRowMapper.toValues(info, COLUMNS);
                values.put("iscollect", 0);
                values.put("iscache", 0);
                values.put("collecttype", 2);
                upsert(uid, info.getIntValue("somanMangaId"), values);
            }
        }
        JSONArray removed = json.getJSONArray("removedCollectInfo");
        if (removed != null) {
            for (int i = 0; i < removed.size(); i++) {
                JSONObject item = removed.getJSONObject(i);
                // removedCollectInfo entries with collectType 2 delete the row named by bookId,
                // where a missing key reads as 0.
                if (item.getIntValue("collectType") == 2) {
                    deleteRows(TABLE, ROW, row(uid, item.getIntValue("bookId")));
                }
            }
        }
    }
}
