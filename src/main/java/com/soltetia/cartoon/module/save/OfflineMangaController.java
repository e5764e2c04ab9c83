/*
 * Keeps the download queue and downloaded chapters for the current user in offline_cartoon_table,
 * and merges their states into chapter lists shown in the UI. Every operation opens the shared
 * database through DatabaseManager and releases it in a finally block, so each call is
 * self-contained. The rows are filtered by the current user id and by offlinetype 0 in every
 * query. loadStates is the common lookup behind the chapter checks, state merging and duplicate
 * skipping. Chapter rows start as waiting in saveOfflineManga and are moved on by
 * updateSectionState. Deletions remove both the rows and the chapter folders built by
 * getSectionPath.
 */
package com.soltetia.cartoon.module.save;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.OfflineDetailBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线（下载）漫画：offline_cartoon_table 中 offlinetype = 0 的章节行
 * Offline manga chapters: the rows of offline_cartoon_table with offlinetype 0 for the current
 * user. offlinestate: 5 waiting, 4 downloading, 3 paused, 6 finished. count / curcount are the
 * chapter's page total and pages done; localurl is the folder the pages are stored in.
 */
public class OfflineMangaController {

    /**
     * The only table this class touches. Each row is one chapter of one manga for one user.
     */
    private static final String TABLE = "offline_cartoon_table";
    /**
     * Rows of other offlinetype values share the table and are excluded from every query and
     * update here.
     */
    private static final int TYPE_MANGA = 0;

    /**
     * These values are written to and compared with the offlinestate column; getDownloadInfo also
     * derives a manga-level state from them.
     */
    public static final int STATE_WAITING = 5;
    public static final int STATE_DOWNLOADING = 4;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISHED = 6;

    private OfflineMangaController() {
    }

    /**
     * Each open() must be matched by close() in a finally block, as every method here does, so the
     * manager's hold on the database is released even after an error.
     */
    private static SQLiteDatabase open() {
        return DatabaseManager.getInstance().openDatabase();
    }

    private static void close() {
        DatabaseManager.getInstance().release();
    }

    /**
     * The user id is read again on every call, so switching accounts changes which rows are seen
     * without any reset here.
     */
    private static String uid() {
        return String.valueOf(UserInfoController.getUserId());
    }

    /**
     * 本地章节文件夹：下载目录/mangaId/sectionId/
     */
    public static String getSectionPath(int mangaId, int sectionId) {
        // The path ends with a separator. For example, mangaId 12 and sectionId 345 give
        // downloadPath + "12/345/" with the platform separator. deleteManga removes the parent
        // downloadPath + mangaId folder.
        return AppConfig.downloadPath + mangaId + File.separator + sectionId + File.separator;
    }

    // ------------------------------------------------------------------ queries

    /**
     * sectionId -> offlinestate of the manga's chapters
     */
    private static Map<Integer, int[]> loadStates(int mangaId) {
        // Each value is {offlinestate, count, curcount} in that order. If a section id appears on
        // two rows, the later row replaces the earlier one. On a query error the map holds only
        // the rows read before it, possibly none.
        Map<Integer, int[]> map = new HashMap<Integer, int[]>();
        SQLiteDatabase db = open();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT sectionid, offlinestate, count, curcount FROM offline_cartoon_table WHERE userid =? AND cartoonid =? AND offlinetype =?",
                    new String[]{uid(), String.valueOf(mangaId), String.valueOf(TYPE_MANGA)});
            while (cursor.moveToNext()) {
                map.put(cursor.getInt(0), new int[]{cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)});
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return map;
    }

    public static boolean isSectionDownloaded(int mangaId, int sectionId) {
        // Only the finished state counts here; waiting, downloading or paused rows return false.
        // Each call runs a fresh query.
        int[] state = loadStates(mangaId).get(sectionId);
        return state != null && state[0] == STATE_FINISHED;
    }

    /**
     * 是否在离线列表中（下载中或已下载）
     */
    public static boolean isSectionOffline(int mangaId, int sectionId) {
        // True for any row of the chapter, whatever its state.
        return loadStates(mangaId).containsKey(sectionId);
    }

    public static List<String> getSectionIds(int mangaId) {
        List<String> ids = new ArrayList<String>();
        // The ids come back as strings in HashMap order, not in sectionsort order.
        for (Integer id : loadStates(mangaId).keySet()) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    public static ArrayList<OfflineDetailBean> getOfflineSections(int mangaId) {
        ArrayList<OfflineDetailBean> list = new ArrayList<OfflineDetailBean>();
        SQLiteDatabase db = open();
        Cursor cursor = null;
        try {
            // Sorting by sectionsort returns chapters in the order saveOfflineManga queued them.
            cursor = db.rawQuery("SELECT * FROM offline_cartoon_table WHERE userid =? AND cartoonid =? AND offlinetype =? ORDER BY sectionsort ASC",
                    new String[]{uid(), String.valueOf(mangaId), String.valueOf(TYPE_MANGA)});
            while (cursor.moveToNext()) {
                OfflineDetailBean bean = new OfflineDetailBean();
                bean.setMangaId(mangaId);
                bean.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("sectionid")));
                bean.setSectionName(cursor.getString(cursor.getColumnIndexOrThrow("sectionname")));
                bean.setOfflineState(cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate")));
                bean.setOfflineCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                bean.setOfflineCurCount(cursor.getInt(cursor.getColumnIndexOrThrow("curcount")));
                bean.setShowCover(cursor.getString(cursor.getColumnIndexOrThrow("cartoonpic")));
                bean.setLocalCover(cursor.getString(cursor.getColumnIndexOrThrow("localurl")));
                list.add(bean);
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

    /**
     * 下载列表中一部漫画的汇总
     */
    public static MangaDownloadBean getDownloadInfo(int mangaId) {
        MangaDownloadBean bean = new MangaDownloadBean();
        bean.setMangaId(mangaId);
        int total = 0;
        int done = 0;
        // Starts as finished, so a manga whose rows are all finished reports finished.
        int state = STATE_FINISHED;
        for (OfflineDetailBean section : getOfflineSections(mangaId)) {
            total++;
            if (section.getOfflineState() == STATE_FINISHED) {
                done++;
            } else if (section.getOfflineState() == STATE_DOWNLOADING || state != STATE_DOWNLOADING) {
                state = section.getOfflineState();
            }
            // The cover is taken from the first chapter row with a non-empty cartoonpic.
            if (bean.getMangaPic() == null || bean.getMangaPic().length() == 0) {
                bean.setMangaPic(section.getShowCover());
            }
        }
        // Name, type and completion flag are stored on every row of the manga, so any single row
        // gives them.
        SQLiteDatabase db = open();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT cartoonname, mangatype, isover FROM offline_cartoon_table WHERE userid =? AND cartoonid =? AND offlinetype =? LIMIT 1",
                    new String[]{uid(), String.valueOf(mangaId), String.valueOf(TYPE_MANGA)});
            if (cursor.moveToFirst()) {
                bean.setMangaName(cursor.getString(0));
                bean.setMangaType(cursor.getInt(1));
                bean.setMangaIsOver(cursor.getInt(2));
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        bean.setDownCount(total);
        bean.setDownComplete(done);
        // An empty manga reports state 0, which is none of the STATE_ values, instead of the
        // initial finished.
        bean.setDownState(total == 0 ? 0 : state);
        return bean;
    }

    public static ArrayList<String> getStoragePaths(int mangaId) {
        ArrayList<String> paths = new ArrayList<String>();
        for (OfflineDetailBean section : getOfflineSections(mangaId)) {
            // Paths are rebuilt from the ids, not read from the localurl column.
            paths.add(getSectionPath(mangaId, section.getSectionId()));
        }
        return paths;
    }

    // ------------------------------------------------------------------ section lists with offline state

    private static void applyStates(ArrayList<MangaSectionEntity> sections, Map<Integer, int[]> states) {
        // Sections with no offline row keep the state and counts they already had.
        if (sections == null) {
            return;
        }
        for (MangaSectionEntity section : sections) {
            int[] state = states.get(section.getSectionId());
            if (state != null) {
                section.setOfflineState(state[0]);
                section.setCount(state[1]);
                section.setCurCount(state[2]);
            }
        }
    }

    public static void updateOfflineSection(GetSectionsEntity entity, int mangaId) {
        if (entity == null) {
            return;
        }
        // One query serves all three chapter lists: words, rolls and episodes.
        Map<Integer, int[]> states = loadStates(mangaId);
        applyStates(entity.getMangaWords(), states);
        applyStates(entity.getMangaRolls(), states);
        applyStates(entity.getMangaEpisode(), states);
    }

    public static GetSectionsEntity mergeOfflineSections(int mangaId, GetSectionsBean bean) {
        if (bean == null) {
            return null;
        }
        // Returns null for a null bean. Otherwise the entity is built from the server bean and
        // then overlaid with local download states.
        GetSectionsEntity entity = new GetSectionsEntity(bean);
        updateOfflineSection(entity, mangaId);
        return entity;
    }

    public static GetSectionsEntity getMangasWithOfflineState(int mangaId, GetSectionsBean bean) {
        return mergeOfflineSections(mangaId, bean);
    }

    /**
     * 阅读页：从 position 往前（Ahead 向后）找最近一个已下载的章节，返回其下标，没有为 -1
     */
    public static int findDownloadedAhead(int mangaId, int position) {
        return findDownloaded(mangaId, position, 1);
    }

    public static int findDownloadedBehind(int mangaId, int position) {
        return findDownloaded(mangaId, position, -1);
    }

    private static int findDownloaded(int mangaId, int position, int step) {
        // Only the cached chapter list is used, and only its words list is searched, so indexes
        // refer to positions in getMangaWords.
        GetSectionsEntity entity = mergeOfflineSections(mangaId, SectionController.getCachedSectionsBean(mangaId));
        if (entity == null || entity.getMangaWords() == null) {
            return -1;
        }
        ArrayList<MangaSectionEntity> sections = entity.getMangaWords();
        // The search starts one step past position and stops at either end. For example, position
        // 4 with step -1 checks 3, 2, 1 and 0, then returns -1 if none is finished.
        for (int i = position + step; i >= 0 && i < sections.size(); i += step) {
            if (sections.get(i).getOfflineState() == STATE_FINISHED) {
                return i;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ changes

    /**
     * 加入下载：每个章节一行，状态为等待
     */
    public static void saveOfflineManga(int mangaId, String mangaName, String mangaPic, int mangaType, ArrayList<MangaSectionEntity> sections) {
        if (sections == null) {
            return;
        }
        // Existing rows are read before the write transaction; loadStates opens and releases the
        // database on its own.
        Map<Integer, int[]> existing = loadStates(mangaId);
        SQLiteDatabase db = open();
        try {
            // All new rows are inserted in one transaction; an exception skips
            // setTransactionSuccessful, so endTransaction rolls back every insert from this call.
            db.beginTransaction();
            // New chapters are sorted after the ones already queued. With 3 existing rows, the new
            // ones get sectionsort 3, 4, 5 and so on.
            int sort = existing.size();
            for (MangaSectionEntity section : sections) {
                // Null entries and chapters already present are skipped, so queuing the same
                // chapter twice adds no duplicate row.
                if (section == null || existing.containsKey(section.getSectionId())) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("userid", UserInfoController.getUserId());
                values.put("cartoonid", mangaId);
                values.put("cartoonname", mangaName);
                values.put("cartoonpic", mangaPic);
                values.put("sectionname", section.getSectionName());
                values.put("sectionnametitle", section.getSectionTitle());
                values.put("sectionid", section.getSectionId());
                values.put("count", section.getCount());
                // curcount starts at 0; count is taken from the chapter as given.
                values.put("curcount", 0);
                values.put("sectiontype", section.getSectionType());
                values.put("offlinestate", STATE_WAITING);
                values.put("localurl", getSectionPath(mangaId, section.getSectionId()));
                values.put("sectionsort", sort++);
                values.put("offlinetype", TYPE_MANGA);
                values.put("mangatype", mangaType);
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            db.endTransaction();
            close();
        }
    }

    public static void updateSectionState(int mangaId, int sectionId, int state, int count, int curCount) {
        ContentValues values = new ContentValues();
        values.put("offlinestate", state);
        // A negative count or curCount leaves that column unchanged. For example,
        // updateSectionState(m, s, STATE_PAUSED, -1, -1) changes only the state.
        if (count >= 0) {
            values.put("count", count);
        }
        if (curCount >= 0) {
            values.put("curcount", curCount);
        }
        SQLiteDatabase db = open();
        try {
            db.update(TABLE, values, "userid =? AND cartoonid =? AND sectionid =? AND offlinetype =?",
                    new String[]{uid(), String.valueOf(mangaId), String.valueOf(sectionId), String.valueOf(TYPE_MANGA)});
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            close();
        }
    }

    private static void delete(String where, String[] args) {
        SQLiteDatabase db = open();
        try {
            db.delete(TABLE, where, args);
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            close();
        }
    }

    /**
     * Deletes depth-first, because File.delete does not remove a directory that still has entries.
     * A missing path is ignored.
     */
    private static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    public static void deleteSection(int mangaId, int sectionId) {
        delete("userid =? AND cartoonid =? AND sectionid =? AND offlinetype =?",
                new String[]{uid(), String.valueOf(mangaId), String.valueOf(sectionId), String.valueOf(TYPE_MANGA)});
        // The row goes first, then the chapter folder and everything under it.
        deleteFiles(new File(getSectionPath(mangaId, sectionId)));
    }

    /**
     * 取消一个未完成的章节下载
     */
    public static void cancelOfflineSection(int mangaId, int sectionId) {
        // Finished chapters are left alone; only unfinished ones lose their row and files.
        if (!isSectionDownloaded(mangaId, sectionId)) {
            deleteSection(mangaId, sectionId);
        }
    }

    public static void deleteManga(int mangaId) {
        delete("userid =? AND cartoonid =? AND offlinetype =?", new String[]{uid(), String.valueOf(mangaId), String.valueOf(TYPE_MANGA)});
        // Removes the whole manga folder, covering every chapter folder under it.
        deleteFiles(new File(AppConfig.downloadPath + mangaId));
    }

    public static void deleteOfflineMangas(ArrayList<Integer> mangaIds) {
        if (mangaIds == null) {
            return;
        }
        for (Integer mangaId : mangaIds) {
            deleteManga(mangaId);
        }
    }

    private static void updateMangaInfo(int mangaId, String name, String cover, int isOver) {
        ContentValues values = new ContentValues();
        // A null name or cover leaves the stored value; isover is always written on every row of
        // the manga.
        if (name != null) {
            values.put("cartoonname", name);
        }
        if (cover != null) {
            values.put("cartoonpic", cover);
        }
        values.put("isover", isOver);
        SQLiteDatabase db = open();
        try {
            db.update(TABLE, values, "userid =? AND cartoonid =? AND offlinetype =?",
                    new String[]{uid(), String.valueOf(mangaId), String.valueOf(TYPE_MANGA)});
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            close();
        }
    }

    public static void updateMangaDetails(ArrayList<MangaDetailBean> details) {
        if (details == null) {
            return;
        }
        for (MangaDetailBean detail : details) {
            if (detail != null) {
                updateMangaInfo(detail.getMangaId(), detail.getMangaName(), detail.getMangaCoverimageUrl(), detail.getMangaIsOver());
            }
        }
    }

    /**
     * 详情页数据（取其 mangaName / mangaCoverimageUrl / mangaIsOver）更新离线记录
     */
    public static void saveDetail(int mangaId, Object detail) {
        if (detail == null) {
            return;
        }
        // Converting through fastjson lets any object with these property names be used.
        // getIntValue gives 0 when mangaIsOver is missing, and a missing name or cover is left
        // unchanged.
        JSONObject json = (JSONObject) JSON.toJSON(detail);
        if (json == null) {
            return;
        }
        updateMangaInfo(mangaId, json.getString("mangaName"), json.getString("mangaCoverimageUrl"), json.getIntValue("mangaIsOver"));
    }

    public static void saveMangaDetail(int mangaId, Object detail) {
        saveDetail(mangaId, detail);
    }
}
