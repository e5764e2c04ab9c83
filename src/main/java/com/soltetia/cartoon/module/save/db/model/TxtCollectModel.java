/*
 * Stores and reads a user's novel favourites in the local SQLite table txtcollect_table, where
 * each row is keyed by user id and book id. It also reads favourites of all three kinds through a
 * UNION with collect_table and soman_collect_table. Two integer flags carry the state:
 * txtiscollect is 0 while a book is collected and 1 once it is removed, and txtiscache is 1 while
 * a local change still has to be uploaded and 0 once it has been applied. Local edits set
 * txtiscache to 1 and loadCacheCollects reads those rows; applySaveCollects and
 * updateSyncedCollects take lists of changed books and clear or delete the matching rows, while
 * mergeServerCollects folds server changes in with timestamp checks. Every method that opens the
 * database itself releases it in its own finally block.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtSaveCollectBean;
import com.soltetia.cartoon.bean.txt.TxtCollectInfo;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;
import com.soltetia.cartoon.entity.TxtCollectInfoEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

/**
 * 藏書相關Model
 */
public class TxtCollectModel extends BaseModel {

    /**
     * 保存數據到數據庫
     */
    public static boolean saveCollectInfoBean(TxtCollectInfoBean txtCollectInfoBean, int uid, boolean isShowMoment) {
        // Upserts one novel favourite from a server bean: the row for (uid, bookId) is updated
        // first and inserted only when no row matched, and true comes back when either step
        // touched a row. A null bean returns false without touching the table. The row is always
        // left collected (txtiscollect 0) and pending upload (txtiscache 1), with collecttype
        // fixed to 1.
        if (txtCollectInfoBean == null) {
            return false;
        }
        boolean result = false;
        // User id and book id together identify a row; every query in this class filters on the
        // user id column, so rows of different users never mix in one result.
        String whereClause = "txtuserid = ? AND txtbookid =? ";
        String[] whereArgs = new String[]{String.valueOf(uid), String.valueOf(txtCollectInfoBean.getBookId())};

        ContentValues values = new ContentValues();
        values.put("txtuserid", uid);
        values.put("txtbookid", txtCollectInfoBean.getBookId());
        values.put("txtbookname", StringUtils.toStringOrEmpty(txtCollectInfoBean.getBookName()));
        values.put("txtbookpic", StringUtils.toStringOrEmpty(txtCollectInfoBean.getBookCoverimageUrl()));
        // Optional text fields are put only when non-blank, so updating an existing row never
        // overwrites a stored section name, title, update time or hide reason with an empty value;
        // on insert these columns are simply left unset.
        if (!StringUtils.isBlank(txtCollectInfoBean.getBookNewsectionName())) {
            values.put("txtsection", StringUtils.toStringOrEmpty(txtCollectInfoBean.getBookNewsectionName()));
        }
        if (!StringUtils.isBlank(txtCollectInfoBean.getBookNewsectionTitle())) {
            values.put("txtsectiontitle", StringUtils.toStringOrEmpty(txtCollectInfoBean.getBookNewsectionTitle()));
        }
        values.put("txtisSerialize", txtCollectInfoBean.getBookIsSerialize());
        values.put("txtisnewest", txtCollectInfoBean.getBookIsNewest());
        values.put("txtchaptertype", txtCollectInfoBean.getBookSectionType());
        values.put("txtsync_time", StringUtils.parseLongSafe(txtCollectInfoBean.getLastUpdateTimestamp()));
        if (!StringUtils.isBlank(txtCollectInfoBean.getBookLastUpdatetime())) {
            values.put("txtupdate_time", TimerUtil.parseToMillis(txtCollectInfoBean.getBookLastUpdatetime()));
        }
        if (!StringUtils.isBlank(txtCollectInfoBean.getBookHideReason())) {
            values.put("txtbookhidereason", StringUtils.toStringOrEmpty(txtCollectInfoBean.getBookHideReason()));
        }
        // A save always leaves the book collected, even if the row was earlier marked removed with
        // 1.
        values.put("txtiscollect", 0);
        // 标记为待上传同步
        values.put("txtiscache", 1);
        // The moment flag is stored as 1 or 0 and is later read back with the row by
        // loadCacheCollects.
        values.put("txtisshowmoment", isShowMoment ? 1 : 0);
        // The sort key is the later of the parsed book update time and the sync timestamp; for
        // example, an update time parsing to 5000 and a sync timestamp of "3000" store 5000, while
        // a blank update time stores just the parsed sync timestamp.
        if (!StringUtils.isBlank(txtCollectInfoBean.getBookLastUpdatetime())) {
            values.put("txtsortTimestamp", Math.max(TimerUtil.parseToMillis(txtCollectInfoBean.getBookLastUpdatetime()), StringUtils.parseLongSafe(txtCollectInfoBean.getLastUpdateTimestamp())));
        } else {
            values.put("txtsortTimestamp", StringUtils.parseLongSafe(txtCollectInfoBean.getLastUpdateTimestamp()));
        }
        values.put("txtisover", txtCollectInfoBean.getBookIsOver());
        // collecttype 1 is the value that readChangedCollects and loadTopCollects treat as a novel
        // row; without it the row would not be read back as a novel.
        values.put("collecttype", 1);
        // updateRows reports how many rows matched; 0 means this user has no row for the book yet,
        // so the insert branch runs.
        int c = updateRows("txtcollect_table", values, whereClause, whereArgs);
        if (c <= 0) {
            result = insertRow("txtcollect_table", null, values) > 0;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 保存數據到數據庫
     */
    public static boolean saveCollectInfo(TxtCollectInfo txtCollectInfo, int uid) {
        // Upserts the top flag and basic book data for one novel, using the same
        // update-then-insert pattern as saveCollectInfoBean. It does not touch txtiscollect or
        // txtiscache, so an existing row keeps its collected and pending state.
        if (txtCollectInfo == null) {
            return false;
        }
        boolean result = false;
        String whereClause = "txtuserid = ? AND txtbookid =? ";
        String[] whereArgs = new String[]{String.valueOf(uid), String.valueOf(txtCollectInfo.getBookId())};

        ContentValues values = new ContentValues();
        values.put("txtuserid", uid);
        values.put("txtbookid", txtCollectInfo.getBookId());
        values.put("txtbookname", StringUtils.toStringOrEmpty(txtCollectInfo.getBookName()));
        values.put("txtbookpic", StringUtils.toStringOrEmpty(txtCollectInfo.getBookCoverimageUrl()));
        values.put("is_top", txtCollectInfo.getIsTop());
        // The sort key is set to the current synced time, which ranks this book ahead of rows with
        // older sort keys in the same is_top group of loadTopCollects.
        values.put("txtsortTimestamp", SyncTimeUtil.getSyncedTimeMillis());

        int c = updateRows("txtcollect_table", values, whereClause, whereArgs);
        if (c <= 0) {
            result = insertRow("txtcollect_table", null, values) > 0;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 读取所有收藏并按是否有最新章节排列
     */
    public synchronized static ArrayList<ChangedCollectEntity> loadCollectsOrderedByNewest(int uid) {
        // Six placeholders are bound in readChangedCollects as three (uid, 0) pairs, one per
        // SELECT, so only this user's collected rows are read from each table. ORDER BY applies to
        // the whole UNION result, and SQLite names the result columns after the first SELECT,
        // which is why the txt-prefixed names also address rows coming from the other two tables.
        return readChangedCollects(uid, new ArrayList<ChangedCollectEntity>(), openDatabase(), null,
                "SELECT * FROM txtcollect_table WHERE txtuserid =? AND txtiscollect =?  UNION SELECT * FROM collect_table WHERE userid =? AND iscollect =?  UNION SELECT * FROM soman_collect_table WHERE userid =? AND iscollect =?  ORDER BY txtisnewest DESC");
    }

    /**
     * 读取所有收藏并按是否点赞排列
     */
    public synchronized static ArrayList<ChangedCollectEntity> loadCollectsOrderedByFav(int uid) {
        // Same UNION as loadCollectsOrderedByNewest, sorted by isFav descending so rows with the
        // higher isFav value come first; rows with equal values have no guaranteed order.
        return readChangedCollects(uid, new ArrayList<ChangedCollectEntity>(), openDatabase(), null,
                "SELECT * FROM txtcollect_table WHERE txtuserid =? AND txtiscollect =?  UNION SELECT * FROM collect_table WHERE userid =? AND iscollect =?  UNION SELECT * FROM soman_collect_table WHERE userid =? AND iscollect =?  ORDER BY isFav DESC");
    }

    /**
     * 读取所有收藏并按排序时间倒序排列
     */
    public synchronized static ArrayList<ChangedCollectEntity> loadCollectsOrderedBySortTime(int uid) {
        // Same UNION, newest sort key first; for novel rows that key is written by
        // saveCollectInfoBean, saveCollectInfo and mergeServerCollects.
        return readChangedCollects(uid, new ArrayList<ChangedCollectEntity>(), openDatabase(), null,
                "SELECT * FROM txtcollect_table WHERE txtuserid =? AND txtiscollect =?  UNION SELECT * FROM collect_table WHERE userid =? AND iscollect =?  UNION SELECT * FROM soman_collect_table WHERE userid =? AND iscollect =?  ORDER BY txtsortTimestamp DESC");
    }

    /**
     * 根据傳入的sql遍歷所有收藏的書本
     */
    private static ArrayList<ChangedCollectEntity> readChangedCollects(int uid, ArrayList<ChangedCollectEntity> changedCollectInfo, SQLiteDatabase DB, Cursor cursor, String sqlStr) {
        // Maps each row of sqlStr into a ChangedCollectEntity according to its collecttype and
        // returns the list, or null if any step throws. The caller passes a freshly opened
        // database and a null cursor; both are released in the finally block, so the caller
        // releases nothing itself. sqlStr must contain exactly six placeholders laid out as (uid,
        // 0) three times.
        try {
            cursor = DB.rawQuery(sqlStr, new String[]{String.valueOf(uid), String.valueOf(0),
                    String.valueOf(uid), String.valueOf(0),
                    String.valueOf(uid), String.valueOf(0)});
            // moveToNext returns false at once on an empty result, which yields an empty list
            // rather than null.
            while (cursor.moveToNext()) {
                ChangedCollectEntity changedCollect = new ChangedCollectEntity();
                // The type column picks the entity: 0 fills a CollectInfoEntity, 1 a
                // TxtCollectInfoEntity and 2 a SomanCollectInfoEntity; any other value still adds
                // an entry that carries only the type.
                int collectType = cursor.getInt(cursor.getColumnIndexOrThrow("collecttype"));
                changedCollect.setCollectType(collectType);
                if (collectType == 0) {//漫画
                    CollectInfoEntity collectInfoEntity = new CollectInfoEntity();
                    collectInfoEntity.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                    collectInfoEntity.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    collectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    collectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    collectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    collectInfoEntity.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    collectInfoEntity.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookpic")));
                    collectInfoEntity.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsection")));
                    collectInfoEntity.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    // txtupdate_time holds the milliseconds written by the save methods but is
                    // read back here as a string.
                    collectInfoEntity.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtupdate_time")));
                    collectInfoEntity.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchaptertype")));
                    collectInfoEntity.setLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                    collectInfoEntity.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisSerialize")));
                    collectInfoEntity.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookhidereason")));
                    collectInfoEntity.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                    collectInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    collectInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    collectInfoEntity.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    collectInfoEntity.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
                    collectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    collectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    collectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    collectInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    collectInfoEntity.setIsFav(cursor.getInt(cursor.getColumnIndexOrThrow("isFav")));
                    changedCollect.setMangaCollectInfo(collectInfoEntity);
                } else if (collectType == 1) {//小说
                    TxtCollectInfoEntity txtCollectInfoEntity = new TxtCollectInfoEntity();
                    txtCollectInfoEntity.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                    txtCollectInfoEntity.setBookName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    txtCollectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    txtCollectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    txtCollectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    txtCollectInfoEntity.setBookIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    txtCollectInfoEntity.setBookCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookpic")));
                    txtCollectInfoEntity.setBookNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsection")));
                    txtCollectInfoEntity.setBookNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    txtCollectInfoEntity.setBookLastUpdateTime(cursor.getString(cursor.getColumnIndexOrThrow("txtupdate_time")));
                    txtCollectInfoEntity.setBookSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchaptertype")));
                    txtCollectInfoEntity.setLastUpdateTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                    txtCollectInfoEntity.setBookIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisSerialize")));
                    txtCollectInfoEntity.setBookHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookhidereason")));
                    txtCollectInfoEntity.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                    txtCollectInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    txtCollectInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    txtCollectInfoEntity.setBookIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    txtCollectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    txtCollectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    txtCollectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    txtCollectInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    txtCollectInfoEntity.setIsFav(cursor.getInt(cursor.getColumnIndexOrThrow("isFav")));

                    Logger.warn("getTestCollect DESC " + txtCollectInfoEntity.getBookName() + " isCollect " + txtCollectInfoEntity.getIsCollect() + " bookIsNewest " + txtCollectInfoEntity.getBookIsNewest() + " " + cursor.getInt(cursor.getColumnIndexOrThrow("txtsortTimestamp")));
                    changedCollect.setBookCollectInfo(txtCollectInfoEntity);
                } else if (collectType == 2) {
                    SomanCollectInfoEntity somanCollectInfoEntity = new SomanCollectInfoEntity();
                    // For type 2 the book id is read as a string, unlike the int read for the
                    // other two types.
                    somanCollectInfoEntity.setMangaId(cursor.getString(cursor.getColumnIndexOrThrow("txtbookid")));
                    somanCollectInfoEntity.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    somanCollectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    somanCollectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    somanCollectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    somanCollectInfoEntity.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    somanCollectInfoEntity.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookpic")));
                    somanCollectInfoEntity.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsection")));
                    somanCollectInfoEntity.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    somanCollectInfoEntity.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtupdate_time")));
                    somanCollectInfoEntity.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchaptertype")));
                    somanCollectInfoEntity.setLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                    somanCollectInfoEntity.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisSerialize")));
                    somanCollectInfoEntity.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookhidereason")));
                    somanCollectInfoEntity.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                    somanCollectInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    somanCollectInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    somanCollectInfoEntity.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    somanCollectInfoEntity.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
                    somanCollectInfoEntity.setIsFav(cursor.getInt(cursor.getColumnIndexOrThrow("isFav")));
                    somanCollectInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    changedCollect.setSomanCollectInfo(somanCollectInfoEntity);
                }
                // Every row is added, whatever its type.
                changedCollectInfo.add(changedCollect);
            }
        } catch (Exception e) {
            // One failing row, such as a column that getColumnIndexOrThrow cannot find, discards
            // the whole list and the method returns null, so callers must handle null as well as
            // an empty list.
            Logger.warn("somanRead " + e.getMessage());
            return null;
        } finally {
            // Runs after both the normal return and the null return from the catch.
            closeCursor(cursor);
            closeDatabase();
        }
        return changedCollectInfo;
    }


    /**
     * 读取小说收藏，置顶的排在前面
     */
    public synchronized static ArrayList<TxtCollectInfo> loadTopCollects(int uid) {
        // Reads only this user's collected novel rows, pinned first (is_top descending) and then
        // by newest sort key. Returns null on any exception and an empty list when nothing
        // matches.
        ArrayList<TxtCollectInfo> changedCollectInfo = new ArrayList<TxtCollectInfo>();
        SQLiteDatabase DB = openDatabase();
        // 只查询指定uid的数据
        String sqlStr = "SELECT * FROM txtcollect_table WHERE txtuserid =? AND txtiscollect =?  ORDER BY is_top DESC , txtsortTimestamp DESC";
        Logger.error("getTestCollect sqlStr " + sqlStr);
        // 查询书本数据
        Cursor cursor = null;
        try {
            // Two placeholders: the user id and 0, the collected state.
            cursor = DB.rawQuery(sqlStr, new String[]{String.valueOf(uid), String.valueOf(0)});
            while (cursor.moveToNext()) {

                int collectType = cursor.getInt(cursor.getColumnIndexOrThrow("collecttype"));
                // Rows with any collecttype other than 1 are skipped, so the result holds only
                // TxtCollectInfo objects.
                if (collectType == 1) {
                    TxtCollectInfo txtCollectInfoEntity = new TxtCollectInfo();
                    txtCollectInfoEntity.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                    txtCollectInfoEntity.setBookName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    txtCollectInfoEntity.setBookIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    txtCollectInfoEntity.setBookCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookpic")));
                    txtCollectInfoEntity.setBookNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsection")));
                    txtCollectInfoEntity.setBookNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    txtCollectInfoEntity.setBookLastUpdateTime(cursor.getString(cursor.getColumnIndexOrThrow("txtupdate_time")));
                    txtCollectInfoEntity.setBookSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchaptertype")));
                    txtCollectInfoEntity.setLastUpdateTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                    txtCollectInfoEntity.setBookHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookhidereason")));
                    txtCollectInfoEntity.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                    // is_top is read back so callers can tell pinned books from the rest; it is
                    // also the primary sort key of this query.
                    txtCollectInfoEntity.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow("is_top")));

                    Logger.warn("getTestCollect DESC " + txtCollectInfoEntity.getBookName() + " isTop " + txtCollectInfoEntity.getIsTop() + " isCollect " + txtCollectInfoEntity.getIsCollect() + " bookIsNewest " + txtCollectInfoEntity.getBookIsNewest() + " " + cursor.getInt(cursor.getColumnIndexOrThrow("txtsortTimestamp")));

                    changedCollectInfo.add(txtCollectInfoEntity);
                }
            }
        } catch (Exception e) {
            Logger.warn(e.getMessage());
            // Null signals a failed read, unlike an empty list, which means the user has no
            // collected novels.
            return null;
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return changedCollectInfo;
    }

    /**
     * 更新改變狀態的同步數據 包括已删除的也需要比對時間
     */
    public static void mergeServerCollects(GetCollectBean getCollectBean, int useId) {
        // Applies a server delta inside one transaction: changed novels are inserted or replaced
        // when the server copy is newer, and removed novels are deleted when the local copy is
        // older than the removal. A null bean does nothing. Any exception skips
        // setTransactionSuccessful, so endTransaction rolls back the whole delta and no partial
        // merge is left behind.
        if (getCollectBean == null) {
            return;
        }
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;
        try {
            database.beginTransaction();
            // 更新數據
            if (getCollectBean.getChangedCollectInfo() != null && getCollectBean.getChangedCollectInfo().size() > 0) {
                for (GetCollectBean.ChangedCollect collect : getCollectBean.getChangedCollectInfo()) {
                    // Only collecttype 1 is merged here; types 0 and 2, and entries without book
                    // info, are skipped.
                    if (collect.getCollectType() == 0 || collect.getCollectType() == 2) {
                        continue;
                    }
                    if (collect.getBookCollectInfo() == null) {
                        continue;
                    }
                    TxtCollectInfoBean collectInfoBean = collect.getBookCollectInfo();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("txtuserid", useId);
                    contentValues.put("txtbookid", collectInfoBean.getBookId());
                    contentValues.put("txtbookname", StringUtils.toStringOrEmpty(collectInfoBean.getBookName()));
                    // Columns used by the other collect types are filled with 0 or empty strings
                    // so the inserted row has a value in every column the readers fetch.
                    contentValues.put("somanMangaId", 0);
                    contentValues.put("somanUrl", "");
                    contentValues.put("somanSectionName", "");
                    contentValues.put("txtbookpic", StringUtils.toStringOrEmpty(collectInfoBean.getBookCoverimageUrl()));
                    contentValues.put("txtsection", StringUtils.toStringOrEmpty(collectInfoBean.getBookNewsectionName()));
                    contentValues.put("txtsectiontitle", StringUtils.toStringOrEmpty(collectInfoBean.getBookNewsectionTitle()));
                    contentValues.put("txtisSerialize", collectInfoBean.getBookIsSerialize());
                    contentValues.put("txtisnewest", collectInfoBean.getBookIsNewest());
                    contentValues.put("txtchaptertype", collectInfoBean.getBookSectionType());
                    // The server's sync timestamp is stored here as a string, while
                    // saveCollectInfoBean stores it as a parsed long.
                    contentValues.put("txtsync_time", StringUtils.toStringOrEmpty(collectInfoBean.getLastUpdateTimestamp()));
                    contentValues.put("txtupdate_time", TimerUtil.parseToMillis(collectInfoBean.getBookLastUpdatetime()));
                    contentValues.put("txtbookhidereason", StringUtils.toStringOrEmpty(collectInfoBean.getBookHideReason()));
                    // A row coming from the server is collected (0) and already synced (0), so
                    // loadCacheCollects does not pick it up again.
                    contentValues.put("txtiscollect", 0);
                    contentValues.put("txtiscache", 0);
                    contentValues.put("txtisshowmoment", 1);
                    // Unlike saveCollectInfoBean, the sort key here is the server's own sort
                    // timestamp rather than a value computed locally.
                    contentValues.put("txtsortTimestamp", StringUtils.parseLongSafe(collectInfoBean.getSortTimestamp()));
                    contentValues.put("txtisover", collectInfoBean.getBookIsOver());
                    contentValues.put("collecttype", collect.getCollectType());
                    contentValues.put("mangatype", 0);
                    contentValues.put("mangaIsHaveOtherSource", 0);
                    contentValues.put("is_top", collectInfoBean.getIsTop());
                    contentValues.put("isFav", collectInfoBean.getIsFav());
                    // The four arguments are the user id, the book id, the server sync timestamp
                    // and the server update time in milliseconds, matching the four placeholders
                    // of the delete below.
                    String[] whereArgs = new String[]{String.valueOf(useId), String.valueOf(collectInfoBean.getBookId()), collectInfoBean.getLastUpdateTimestamp(), String.valueOf(TimerUtil.parseToMillis(collectInfoBean.getBookLastUpdatetime()))};
                    // The local row is deleted only when it is older than the server copy on
                    // either timestamp, and the server copy is then inserted in its place.
                    // Example: a local txtsync_time of 100 against a server value of 200 deletes
                    // and re-inserts; 300 against 200 with equal update times deletes nothing.
                    int count = database.delete("txtcollect_table", "txtuserid = ? AND txtbookid =? AND (txtsync_time <? or txtupdate_time < ? ) ", whereArgs);
                    // When nothing was deleted, the server copy is inserted only if the book has
                    // no local row at all; a local row as new as or newer than the server copy is
                    // left untouched.
                    if (count > 0) {
                        // 插入數據
                        database.insert("txtcollect_table", null, contentValues);
                    } else if (count <= 0) {
                        // 需要確認當前數據是否存在
                        cursor = database.rawQuery("SELECT txtbookid FROM txtcollect_table WHERE txtuserid = ? AND txtbookid =?", new String[]{String.valueOf(useId), String.valueOf(collectInfoBean.getBookId())});
                        // An empty cursor means the book has no local row for this user yet.
                        if (!cursor.moveToNext()) {
                            // 如果書本不存在將其插入數據庫
                            database.insert("txtcollect_table", null, contentValues);
                        }
                    }
                    // The cursor is closed on every entry because the next entry reassigns the
                    // variable; the finally block closes whatever was opened last.
                    closeCursor(cursor);
                }
            }
            // 刪除數據,是需要比對時間的，如果删除的书本在上面的更新书本有存在的话，也是需要比對時間
            if (getCollectBean.getRemovedCollectInfo() != null && getCollectBean.getRemovedCollectInfo().size() > 0) {
                for (GetCollectBean.RemovedCollect removedCollect : getCollectBean.getRemovedCollectInfo()) {
                    // Only novel removals are applied, and the delete keeps any local row whose
                    // sync time is at or after the removal time, so a newer local change survives
                    // the removal.
                    if (removedCollect.getCollectType() == 1) {
                        // Removals compare only the sync time, not the update time used in the
                        // changed-book branch.
                        String whereClause = "txtuserid = ? AND txtbookid =? AND (txtsync_time <? )";
                        String[] whereArgs = new String[]{String.valueOf(useId), String.valueOf(removedCollect.getBookId()), String.valueOf(removedCollect.getLastUpdateTimestamp())};
                        database.delete("txtcollect_table", whereClause, whereArgs);
                    }
                }
            }
            // Reached only when every statement above succeeded; without it, endTransaction rolls
            // back all updates and deletes of this delta.
            database.setTransactionSuccessful();

        } catch (Exception e) {
            Logger.warn("somanRead " + e.getMessage());
        } finally {
            try {
                // endTransaction is wrapped on its own so that a failure there is logged and the
                // cursor and database are still closed.
                database.endTransaction();
            } catch (Exception e) {
                Logger.warn("somanRead " + e.getMessage());
            }
            closeCursor(cursor);
            closeDatabase();
        }
    }

    /**
     * 更新指定書本的收藏狀態
     */
    public static boolean updateCollectStatus(int uid, int bookid, int status, long currentTimestamp) {
        // Sets txtiscollect of one existing row to status and marks the row pending with the given
        // sync time. Returns false when the user has no row for the book, because nothing is
        // inserted. Status 0 means collected and 1 removed, matching isBookCollected and
        // markBooksCached.
        String whereClause = "txtuserid = ? AND txtbookid =?";
        String[] whereArgs = new String[]{
                String.valueOf(uid),
                String.valueOf(bookid)};
        ContentValues values = new ContentValues();
        values.put("txtiscollect", status);
        // 标记为待上传同步
        values.put("txtiscache", 1);
        // The caller's timestamp becomes the row's sync time, which mergeServerCollects later
        // compares against server timestamps.
        values.put("txtsync_time", currentTimestamp);
        boolean result = updateRows("txtcollect_table", values, whereClause, whereArgs) > 0;
        return result;

    }

    /**
     * 返回收藏总数
     */
    public static synchronized int countCollects(int uid) {
        int count = 0;
        // Same three-table UNION as the load methods; the count is the number of rows left after
        // UNION, which drops rows that are identical in every column.
        String sqlStr = "SELECT * FROM txtcollect_table WHERE txtuserid =? AND txtiscollect =?  UNION SELECT * FROM collect_table WHERE userid =? AND iscollect =?  UNION SELECT * FROM soman_collect_table WHERE userid =? AND iscollect =?";
        SQLiteDatabase DB = openDatabase();
        Cursor cursor = null;
        try {
            cursor = DB.rawQuery(sqlStr, new String[]{String.valueOf(uid), String.valueOf(0),
                    String.valueOf(uid), String.valueOf(0),
                    String.valueOf(uid), String.valueOf(0)});
            // The count is returned straight away, and the finally block still closes the cursor
            // and database before the return completes.
            count = cursor.getCount();
            Logger.info("getCollectCount: " + count);
            return count;
        } catch (Exception e) {
            Logger.error("getCollectCount: " + e.getMessage());
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        // Reached only after an exception, giving 0.
        return count;
    }

    /**
     * 读取待上传同步的收藏
     */
    public static ArrayList<TxtSaveCollectBean> loadCacheCollects(int uid, int cacheMaxCount) {
        // cacheMaxCount is concatenated into the SQL as the LIMIT; SQLite treats a negative LIMIT
        // as no limit, and 0 returns no rows.
        String sqlStr = "SELECT txtbookid,txtsync_time,txtiscollect,txtisshowmoment,isFav FROM txtcollect_table WHERE txtuserid =? AND txtiscache =? LIMIT " + cacheMaxCount;
        ArrayList<TxtSaveCollectBean> cacheSaveCollects = new ArrayList<TxtSaveCollectBean>();
        SQLiteDatabase DB = openDatabase();
        Cursor cursor = null;
        try {
            cursor = DB.rawQuery(sqlStr, new String[]{String.valueOf(uid), String.valueOf(1)});
            while (cursor.moveToNext()) {
                TxtSaveCollectBean saveCollectBean = new TxtSaveCollectBean();
                saveCollectBean.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                // txtiscollect is sent as the update type: 0 for adding a favourite and 1 for
                // removing it, the same values applySaveCollects tests.
                saveCollectBean.setUpdateType(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                saveCollectBean.setLastUpdateTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                saveCollectBean.setIsShowMoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                saveCollectBean.setIsFav(cursor.getInt(cursor.getColumnIndexOrThrow("isFav")));
                cacheSaveCollects.add(saveCollectBean);
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        // Returns the rows read before any failure; the list is never null.
        return cacheSaveCollects;
    }

    /**
     * 将指定书本标记为已取消收藏并待上传同步
     */
    public static boolean markBooksCached(int userId, ArrayList<Integer> bookIds,
                                          long syncTimestamp) {

        ContentValues contentValues = new ContentValues();
        // Marks each listed book as removed (txtiscollect 1) and pending upload with one shared
        // sync timestamp, all in one transaction. True is returned only after the transaction is
        // marked successful; books without a row are skipped silently because the update matches
        // nothing.
        contentValues.put("txtiscollect", 1);
        contentValues.put("txtiscache", 1);
        contentValues.put("txtsync_time", syncTimestamp);

        SQLiteDatabase database = null;

        try {

            // This method and applySaveCollects open through DatabaseManager and free it with
            // release, while the others use the inherited openDatabase and closeDatabase; each
            // method pairs its own open and close.
            database = DatabaseManager.getInstance().openDatabase();
            database.beginTransaction();
            // One update per book id; a repeated id just writes the same values twice.
            for (int bookId : bookIds) {
                String whereClause = "txtuserid = ? AND txtbookid =?";
                String[] whereArgs = new String[]{String.valueOf(userId),
                        String.valueOf(bookId)};
                database.update("txtcollect_table", contentValues, whereClause,
                        whereArgs);
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
            DatabaseManager.getInstance().release();
        }
        return false;
    }

    /**
     * 更新书本详细信息
     */
    public static void updateBookDetails(ArrayList<TxtDetailBean> bookDetails, int uid) {
        // Refreshes book metadata only for rows that already exist; a detail bean for a book the
        // user has not stored adds nothing, because only update is used. Collect state, pending
        // flag, sync time and sort key are not touched. Null or empty input returns at once.
        if (bookDetails == null || bookDetails.size() == 0) {
            return;
        }
        SQLiteDatabase database = openDatabase();

        try {
            database.beginTransaction();
            // Each detail bean updates at most the rows matching its (uid, bookId).
            for (TxtDetailBean txtDetailBean : bookDetails) {
                ContentValues values = new ContentValues();
                String whereClause = "txtuserid = ? AND txtbookid =?";
                String[] whereArgs = new String[]{String.valueOf(uid),
                        String.valueOf(txtDetailBean.getBookId())};

                values.put("txtuserid", uid);
                values.put("txtbookid", txtDetailBean.getBookId());
                values.put("txtbookname", StringUtils.toStringOrEmpty(txtDetailBean.getBookName()));
                values.put("txtbookpic", StringUtils.toStringOrEmpty(txtDetailBean.getBookCoverimageUrl()));
                values.put("txtsection", StringUtils.toStringOrEmpty(txtDetailBean.getBookNewsectionName()));
                values.put("txtsectiontitle", StringUtils.toStringOrEmpty(txtDetailBean.getBookNewsectionTitle()));
                values.put("txtisnewest", txtDetailBean.getBookIsNewest());
                // The serialized flag is the inverse of the finished flag: bookIsOver 1 stores 0,
                // and any other value stores 1.
                values.put("txtisSerialize", txtDetailBean.getBookIsOver() == 1 ? 0 : 1);
                values.put("txtchaptertype", txtDetailBean.getBookSectionType());
                // Unlike saveCollectInfoBean, the update time comes from getBookNewestTime and is
                // written even when blank.
                values.put("txtupdate_time", TimerUtil.parseToMillis(txtDetailBean.getBookNewestTime()));
                values.put("txtbookhidereason", StringUtils.toStringOrEmpty(txtDetailBean.getBookHideReason()));
                values.put("txtisover", txtDetailBean.getBookIsOver());
                // The affected-row count is ignored, so a missing row is not reported.
                database.update("txtcollect_table", values, whereClause, whereArgs);

            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
            closeDatabase();
        }
    }

    /**
     * 根据服务器返回的变更结果更新本地收藏
     */
    public static void updateSyncedCollects(int uid, ArrayList<SaveCollectParentBean.ChangedCollect> changedCollects) {
        // Applies returned changes to novel rows in one transaction: update type 1 deletes the
        // row, while any other type stores the server sync timestamp and writes the type into
        // txtiscollect. Rows of other collect types are ignored. Exceptions are swallowed, and the
        // whole batch is rolled back.
        if (StringUtils.isListEmpty(changedCollects)) {
            return;
        }
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            for (SaveCollectParentBean.ChangedCollect changedCollect : changedCollects) {
                if (changedCollect.getCollectType() == 1) {
                    // Update type 1 means removal, so the local row is deleted outright instead of
                    // being kept with txtiscollect 1.
                    if (changedCollect.getUpdateType() == 1) {
                        database.delete("txtcollect_table", "txtuserid = ? AND txtbookid =? ",
                                new String[]{String.valueOf(uid), String.valueOf(changedCollect.getBookId())});
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("txtuserid", uid);
                    values.put("txtbookid", changedCollect.getBookId());
                    // txtiscache is not written here, so a row still marked 1 stays in the set
                    // that loadCacheCollects reads.
                    values.put("txtsync_time", StringUtils.toStringOrEmpty(changedCollect.getLastUpdateTimestamp()));
                    values.put("txtiscollect", changedCollect.getUpdateType());
                    database.update("txtcollect_table", values, "txtuserid = ? AND txtbookid =? ",
                            new String[]{String.valueOf(uid), String.valueOf(changedCollect.getBookId())});
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // 出错时放弃本次更新
        } finally {
            if (database != null) {
                database.endTransaction();
            }
            closeDatabase();
        }
    }

    /**
     * 同步保存數據
     */
    public static void applySaveCollects(int uid, ArrayList<TxtSaveCollectBean> saveCollects) {
        // Applies upload results to novel rows in one transaction: update type 0 clears the
        // pending flag so that loadCacheCollects no longer reads the row, update type 1 deletes
        // the row, and other values are ignored. Null or empty input returns before the database
        // is opened.
        if (StringUtils.isListEmpty(saveCollects)) {
            return;
        }
        SQLiteDatabase database = null;
        try {
            database = DatabaseManager.getInstance().openDatabase();
            database.beginTransaction();
            for (TxtSaveCollectBean saveCollectBean : saveCollects) {
                String whereClause = "txtuserid = ? AND txtbookid =?";
                String[] whereArgs = new String[]{String.valueOf(uid),
                        String.valueOf(saveCollectBean.getBookId())};
                if (saveCollectBean.getUpdateType() == 0) {// 如果是添加书本
                    ContentValues contentValues = new ContentValues();
                    // Only the pending flag changes; the stored collected state is left as it is.
                    contentValues.put("txtiscache", 0);
                    database.update("txtcollect_table", contentValues, whereClause, whereArgs);
                } else if (saveCollectBean.getUpdateType() == 1) {// 如果是删除书本
                    // The row is deleted rather than kept with txtiscollect 1.
                    database.delete("txtcollect_table", whereClause, whereArgs);
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            if (database != null) {
                database.endTransaction();
            }
            DatabaseManager.getInstance().release();
        }
    }

    /**
     * 判断书籍是否被收藏
     */
    public static boolean isBookCollected(int uid, int bookid) {
        // True only when this user has a row for the book in collected state 0; a removed row (1),
        // no row or a query error all give false.
        String sql = "SELECT txtbookid FROM txtcollect_table WHERE txtuserid = ? AND txtbookid =? AND txtiscollect =?";
        String[] selectionArgs = new String[]{String.valueOf(uid), String.valueOf(bookid), String.valueOf(0)};
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;
        try {

            cursor = database.rawQuery(sql, selectionArgs);
            // One matching row is enough, and the finally block closes the cursor and database
            // before true is returned.
            if (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return false;
    }

    /**
     * 删除指定用户的所有收藏
     */
    public static void deleteUserCollects(int uid) {
        // Removes every novel row of the user regardless of collect state or pending flag, so
        // local changes not yet uploaded are dropped too; the other two tables are not touched.
        String whereClause = "txtuserid = ?";
        String[] whereArgs = new String[]{String.valueOf(uid)};
        deleteRows("txtcollect_table", whereClause, whereArgs);
    }

}
