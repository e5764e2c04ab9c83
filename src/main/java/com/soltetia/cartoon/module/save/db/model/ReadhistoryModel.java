/*
 * Persists one read-history row per user and manga in history_table under historytype 0, and
 * serves it to the shelf, the upload step and the server sync. toValues flattens an entity into
 * columns and fromCursor rebuilds it, with synctime standing in for the entity's last-update time
 * in milliseconds. saveHistory replaces a row by delete-then-insert and marks it pending upload or
 * not; markUploaded clears that mark later, and server changes arrive through
 * saveChangedReadhistories unmarked. mergeHistories moves one user's rows to another user, keeping
 * the newer row per manga.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画阅读历史（history_table，historytype 0）
 * Manga read history rows of history_table (historytype 0). isadd = 1 marks a row changed here
 * and not yet uploaded; iscache = 1 a row that is shown in the shelf.
 */
public class ReadhistoryModel extends BaseModel {

    private static final String TABLE = "history_table";
    private static final int HISTORY_TYPE_MANGA = 0;

    /**
     * Parses a trimmed decimal string and falls back to def on null or unparsable input: " 12 "
     * gives 12, "abc" gives def. SomanCollectModel also uses it for its id strings.
     */
    static long parseLong(String value, long def) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * fromCursor reads these same column names with getColumnIndexOrThrow, so adding or renaming a
     * column here needs the matching change there.
     */
    private static ContentValues toValues(int userId, ReadhistoryInfoEntity e, boolean needUpload) {
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("mangaid", e.getMangaId());
        values.put("manganame", e.getMangaName());
        values.put("mangacover", e.getMangaCoverimageUrl());
        values.put("sectionname", e.getMangaNewsectionName());
        values.put("sectiontitle", e.getMangaNewsectionTitle());
        values.put("readsection", e.getSectionName());
        values.put("readsectionid", e.getSectionId());
        values.put("readsectiontitle", e.getSectionTitle());
        values.put("readsectionpage", e.getSectionPage());
        values.put("readsectionapppage", e.getSectionApppage());
        values.put("isnewest", e.getMangaIsNewest());
        values.put("isover", e.getMangaIsOver());
        values.put("chapterType", e.getMangaSectionType());
        values.put("mangaLastUpdateTime", e.getMangaLastUpdatetime());
        values.put("mangaHideReason", e.getMangaHideReason());
        values.put("mangaauthor", e.getMangaAuthor());
        values.put("clip_page", e.getClippage());
        values.put("mangatype", e.getMangaType());
        values.put("mangaIsHaveOtherSource", e.getMangaIsHaveOtherSource());
        // A blank last-update time takes the current synced time, and an unparsable one does too
        // through parseLong's default: "123" stays 123, "x" becomes now.
        long time = StringUtils.isBlank(e.getLastUpdatetime()) ? SyncTimeUtil.getSyncedTimeMillis()
                : parseLong(e.getLastUpdatetime(), SyncTimeUtil.getSyncedTimeMillis());
        values.put("synctime", time);
        // iscache is always 1, so every saved row is visible to getHistory and getHistories, which
        // filter on it; isadd follows needUpload.
        values.put("isadd", needUpload ? 1 : 0);
        values.put("iscache", 1);
        values.put("historytype", HISTORY_TYPE_MANGA);
        return values;
    }

    private static ReadhistoryInfoEntity fromCursor(Cursor c) {
        ReadhistoryInfoEntity e = new ReadhistoryInfoEntity();
        e.setMangaId(c.getInt(c.getColumnIndexOrThrow("mangaid")));
        e.setMangaName(c.getString(c.getColumnIndexOrThrow("manganame")));
        e.setMangaCoverimageUrl(c.getString(c.getColumnIndexOrThrow("mangacover")));
        e.setMangaNewsectionName(c.getString(c.getColumnIndexOrThrow("sectionname")));
        e.setMangaNewsectionTitle(c.getString(c.getColumnIndexOrThrow("sectiontitle")));
        e.setSectionName(c.getString(c.getColumnIndexOrThrow("readsection")));
        e.setSectionId(c.getInt(c.getColumnIndexOrThrow("readsectionid")));
        e.setSectionTitle(c.getString(c.getColumnIndexOrThrow("readsectiontitle")));
        e.setSectionPage(c.getInt(c.getColumnIndexOrThrow("readsectionpage")));
        e.setSectionApppage(c.getInt(c.getColumnIndexOrThrow("readsectionapppage")));
        e.setMangaIsNewest(c.getInt(c.getColumnIndexOrThrow("isnewest")));
        e.setMangaIsOver(c.getInt(c.getColumnIndexOrThrow("isover")));
        e.setMangaSectionType(c.getInt(c.getColumnIndexOrThrow("chapterType")));
        e.setMangaLastUpdatetime(c.getString(c.getColumnIndexOrThrow("mangaLastUpdateTime")));
        e.setMangaHideReason(c.getString(c.getColumnIndexOrThrow("mangaHideReason")));
        e.setMangaAuthor(c.getString(c.getColumnIndexOrThrow("mangaauthor")));
        e.setClippage(c.getInt(c.getColumnIndexOrThrow("clip_page")));
        e.setMangaType(c.getInt(c.getColumnIndexOrThrow("mangatype")));
        e.setMangaIsHaveOtherSource(c.getInt(c.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
        // synctime comes back as the entity's last-update string, which is the value
        // mergeHistories compares.
        e.setLastUpdatetime(String.valueOf(c.getLong(c.getColumnIndexOrThrow("synctime"))));
        return e;
    }

    /**
     * 保存一条阅读记录（同一用户同一漫画只留一条）
     */
    public static synchronized void saveHistory(int userId, ReadhistoryInfoEntity entity, boolean needUpload) {
        // Entities without a positive manga id are dropped without any write.
        if (entity == null || entity.getMangaId() <= 0) {
            return;
        }
        String[] args = {String.valueOf(userId), String.valueOf(entity.getMangaId()), String.valueOf(HISTORY_TYPE_MANGA)};
        // Delete then insert keeps one row per user and manga; because the method is synchronized,
        // two saves through it cannot interleave and leave two rows.
        deleteRows(TABLE, "userid =? AND mangaid =? AND historytype =?", args);
        insertRow(TABLE, null, toValues(userId, entity, needUpload));
    }

    public static ReadhistoryInfoEntity getHistory(int userId, int mangaId) {
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM history_table WHERE userid =? AND mangaid =? AND historytype =? AND iscache =?",
                    new String[]{String.valueOf(userId), String.valueOf(mangaId), String.valueOf(HISTORY_TYPE_MANGA), "1"});
            // Only the first matching row is used, and rows whose iscache is not 1 are never
            // found.
            if (cursor.moveToFirst()) {
                return fromCursor(cursor);
            }
            return null;
        } catch (Exception e) {
            Logger.errorException(e);
            return null;
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
    }

    /**
     * @param onlyPending true: only rows not yet uploaded
     * @param limit       at most this many rows, newest first (<= 0: all)
     */
    public static ArrayList<ReadhistoryInfoEntity> getHistories(int userId, boolean onlyPending, int limit) {
        ArrayList<ReadhistoryInfoEntity> list = new ArrayList<ReadhistoryInfoEntity>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            // Rows come newest synctime first; LIMIT is added only for a positive limit, so 0 or a
            // negative value returns every row.
            String sql = "SELECT * FROM history_table WHERE userid =? AND historytype =? AND iscache =?"
                    + (onlyPending ? " AND isadd = 1" : "") + " ORDER BY synctime DESC"
                    + (limit > 0 ? " LIMIT " + limit : "");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(HISTORY_TYPE_MANGA), "1"});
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

    public static boolean hasHistory(int userId) {
        // Fetches at most one visible row of this user, just to test whether any exists.
        return !getHistories(userId, false, 1).isEmpty();
    }

    public static void markUploaded(int userId, List<Integer> mangaIds) {
        if (mangaIds == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // Clears only the pending flag; synctime and the other columns stay, and ids without a row
        // change nothing.
        values.put("isadd", 0);
        for (Integer mangaId : mangaIds) {
            updateRows(TABLE, values, "userid =? AND mangaid =? AND historytype =?",
                    new String[]{String.valueOf(userId), String.valueOf(mangaId), String.valueOf(HISTORY_TYPE_MANGA)});
        }
    }

    public static void deleteHistories(int userId, List<Integer> mangaIds) {
        if (mangaIds == null) {
            return;
        }
        // One delete per id; a null list is ignored, and unknown ids remove nothing.
        for (Integer mangaId : mangaIds) {
            deleteRows(TABLE, "userid =? AND mangaid =? AND historytype =?",
                    new String[]{String.valueOf(userId), String.valueOf(mangaId), String.valueOf(HISTORY_TYPE_MANGA)});
        }
    }

    public static void clearHistories(int userId) {
        // Removes every manga history row of the user, rows not yet uploaded included.
        deleteRows(TABLE, "userid =? AND historytype =?", new String[]{String.valueOf(userId), String.valueOf(HISTORY_TYPE_MANGA)});
    }

    /**
     * 匿名用户的阅读记录并入登录用户（已有记录的漫画保留较新的一条）
     */
    public static void mergeHistories(int fromUserId, int toUserId) {
        // Walks every visible row of the source user, with no limit.
        for (ReadhistoryInfoEntity entity : getHistories(fromUserId, false, 0)) {
            ReadhistoryInfoEntity existing = getHistory(toUserId, entity.getMangaId());
            long from = parseLong(entity.getLastUpdatetime(), 0L);
            // A missing target row counts as -1, so any source time wins against it, even an
            // unparsable one read as 0. Otherwise the source must be strictly newer: 200 against
            // 150 is copied, 150 against 150 is not.
            long to = existing == null ? -1L : parseLong(existing.getLastUpdatetime(), 0L);
            if (existing == null || from > to) {
                // The copy is saved with isadd 1, so it joins the next upload for the target user.
                saveHistory(toUserId, entity, true);
            }
        }
        // All source rows are removed afterwards, including those that lost to a newer target row.
        clearHistories(fromUserId);
    }

    /**
     * 用漫画详情更新记录里的漫画信息
     */
    public static void updateMangaDetails(ArrayList<MangaDetailBean> details, int userId) {
        if (details == null) {
            return;
        }
        for (MangaDetailBean detail : details) {
            if (detail == null) {
                continue;
            }
            // Only manga-level columns are overwritten; the read position, synctime and isadd
            // stay, so refreshing details does not queue a row for upload.
            ContentValues values = new ContentValues();
            values.put("manganame", detail.getMangaName());
            values.put("mangacover", detail.getMangaCoverimageUrl());
            values.put("sectionname", detail.getMangaNewsectionName());
            values.put("sectiontitle", detail.getMangaNewsectionTitle());
            values.put("isnewest", detail.getMangaIsNewest());
            values.put("isover", detail.getMangaIsOver());
            values.put("chapterType", detail.getMangaSectionType());
            values.put("mangaHideReason", detail.getMangaHideReason());
            values.put("mangaauthor", detail.getMangaAuthor());
            values.put("mangaLastUpdateTime", detail.getMangaNewestTime());
            values.put("mangatype", detail.getMangaType());
            values.put("mangaIsHaveOtherSource", detail.getMangaIsHaveOtherSource());
            // A detail for a manga with no history matches no row and changes nothing, since
            // nothing is inserted here.
            updateRows(TABLE, values, "userid =? AND mangaid =? AND historytype =?",
                    new String[]{String.valueOf(userId), String.valueOf(detail.getMangaId()), String.valueOf(HISTORY_TYPE_MANGA)});
        }
    }

    /**
     * 服务器返回的变更：updateType 1 删除，其他为新增 / 更新（已同步，不再上传）
     * Each change is read through its json form, so it follows the keys the bean carries:
     * mangaReadhistory (or readhistoryInfo) with the ReadhistoryInfoEntity keys, and updateType.
     */
    public static void saveChangedReadhistories(int userId, ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changes) {
        if (changes == null) {
            return;
        }
        for (Object change : changes) {
            // Each change is converted to json, so its fields are found by key name and not
            // through getters.
            JSONObject json = (JSONObject) JSON.toJSON(change);
            if (json == null) {
                continue;
            }
            // mangaReadhistory is tried first and readhistoryInfo only when it is absent; a change
            // with neither is skipped.
            JSONObject info = json.getJSONObject("mangaReadhistory");
            if (info == null) {
                info = json.getJSONObject("readhistoryInfo");
            }
            if (info == null) {
                continue;
            }
            ReadhistoryInfoEntity entity = info.toJavaObject(ReadhistoryInfoEntity.class);
            // updateType 1 deletes this manga's row. Any other value, including a missing key read
            // as 0, saves the entity with isadd 0 so it is not sent back.
            if (json.getIntValue("updateType") == 1) {
                ArrayList<Integer> ids = new ArrayList<Integer>();
                ids.add(entity.getMangaId());
                deleteHistories(userId, ids);
            } else {
                saveHistory(userId, entity, false);
            }
        }
    }
}
