/*
 * Defines and migrates the SQLite schema for the app's local store in the file cartoon.db. It
 * holds saved lists, reading history, offline downloads, text books, "soman" entries, cached JSON
 * and video download state. A fresh database gets every table at once through createTables. An
 * older one is brought forward by onUpgrade, which walks one version step at a time until it
 * reaches DATABASE_VERSION. Some steps create tables, some add columns (checking first with
 * tableHasColumn), some back-fill values, and one copies rows from old tables into new ones. One
 * step starts a background thread that clears cached files and converts history through the app's
 * DaoSession.
 */
package com.soltetia.cartoon.module.save.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.basis.common.util.LogUtil;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.HistoryDataController;
import com.soltetia.cartoon.module.save.greendao.dao.DaoSession;

import java.io.File;

/**
 * SQLiteOpenHelper 类是 SQLiteDatabase 对象的管理类
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper opens or creates the database file under this name in the app's database
     * directory.
     */
    private static final String DATABASE_NAME = "cartoon.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower. When raising it, add a case for the previous value in onUpgrade.
     * Without one, the default branch jumps straight to the new number and no schema change runs.
     */
    private static final int DATABASE_VERSION = 26; //数据库版本
    /**
     * Shared helper created lazily by getInstance; it stays null until the first call.
     */
    private static DbHelper instance = null;

    /**
     * A helper built directly here is separate from the one cached in instance.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the helper on first use from the application object, so it is not tied to any single
     * screen. The method is synchronized, so two threads calling it at the same moment cannot both
     * see null and each create a helper.
     */
    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            instance = new DbHelper(ManhuarenApplication.getInstance());
        }
        return instance;
    }

    /**
     * Reports whether a table currently has a named column, so upgrade steps can skip an ALTER
     * TABLE ADD COLUMN that would fail with a duplicate column name. It returns false when the
     * column is absent and also when the query throws, for example because the table does not
     * exist.
     */
    private boolean tableHasColumn(SQLiteDatabase db, String tableName, String column) {
        boolean result = false;
        Cursor cur = null;
        try {
            // LIMIT 0 returns no rows but still gives a cursor carrying the table's full column
            // list, which is all getColumnIndex needs. The table name is joined into the SQL text
            // rather than bound, because SQLite cannot bind identifiers.
            String strSql = "SELECT * FROM " + tableName + " LIMIT 0";
            cur = db.rawQuery(strSql, null);
            // getColumnIndex returns -1 for a name that is not among the cursor's columns. For
            // example, "isover" on a table created before that column existed gives -1, and the
            // result stays false.
            if (cur != null && cur.getColumnIndex(column) != -1) {
                result = true;
            }
        } catch (Exception e) {
            // Returning from the catch still runs the finally block, so the cursor is closed on
            // this path too.
            return false;
        } finally {
            // Closing in finally releases the cursor on every exit, whether the column was found,
            // not found, or the query threw.
            if (cur != null && !cur.isClosed())
                cur.close();
        }
        return result;
    }

    /**
     * SQLiteOpenHelper calls this only when the file has no stored version yet. A new install
     * therefore gets the full current schema directly, and none of the upgrade steps run.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }


    /**
     * Creates every table at its current shape with IF NOT EXISTS, so running it again leaves
     * existing tables and their data untouched. The same method serves fresh databases and the
     * version-16 upgrade step.
     */
    private void createTables(SQLiteDatabase db) {
        // Each table declares _id INTEGER PRIMARY KEY, so SQLite fills _id with the row id
        // automatically when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS classify_list_table (_id INTEGER PRIMARY KEY,listlabel INTEGER,listlabelid INTEGER,listsort INTEGER,listjson TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS json_table (_id INTEGER PRIMARY KEY,jsonkey INTEGER,jsonid INTEGER,jsonsavetime TEXT,jsonvalue TEXT)");
        // recently_read_table and collect_list_table are still created here, even though the
        // version-10 step copies their rows into history_table and collect_table and then drops
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS recently_read_table (_id INTEGER PRIMARY KEY,userid INTEGER,cartoonid INTEGER,sectionid INTEGER,cartoonname TEXT,hadsaw TEXT,sectiontitle TEXT,newsection TEXT,newsectionid INTEGER,newsectiontitle INTEGER,time TEXT,cartoonpic TEXT" +
                ",readsectionpage INTEGER,readsectionapppage INTEGER,newsectiontitle2 TEXT,sync_time INTEGER,isSerialize INTEGER,clip_page INTEGER)");
        // The column set here matches what the upgrade steps from version 3 through 5 add to
        // collect_list_table one column at a time.
        db.execSQL("CREATE TABLE IF NOT EXISTS collect_list_table (_id INTEGER PRIMARY KEY,userid INTEGER,cartoonid INTEGER,cartoonname TEXT,isnewest INTEGER,readsection TEXT,readsectionid INTEGER,readsectiontitle TEXT,readsectionpage INTEGER,readsectionapppage INTEGER," +
                "cartoonpic TEXT,section TEXT,sectiontitle TEXT,isSerialize INTEGER,time TEXT,hot INTEGER,sort INTEGER,chaptertype INTEGER,sync_time INTEGER,update_time INTEGER,ordersort INTEGER)");
        // offline_cartoon_table here already has every column that later steps add, which is why
        // those steps check tableHasColumn before altering it.
        db.execSQL("CREATE TABLE IF NOT EXISTS offline_cartoon_table (_id INTEGER PRIMARY KEY,userid INTEGER,cartoonid INTEGER,cartoonname TEXT,cartoonpic TEXT,sectionname TEXT,sectionnametitle TEXT" +
                ",sectionid INTEGER,count INTEGER,curcount INTEGER,sectiontype INTEGER,chaptertype INTEGER,offlinestate INTEGER,localurl TEXT,finishsectionids TEXT,sectionsort INTEGER,isover INTEGER,offlinetype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS had_read_table (_id INTEGER PRIMARY KEY,userid INTEGER,cartoonid INTEGER,sectionid INTEGER,appreadpage INTEGER,remotereadpage INTEGER,isread INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS search_record_table (_id INTEGER PRIMARY KEY,searchrecord TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS cache_table (_id INTEGER PRIMARY KEY,userid INTEGER,jsontype INTEGER,jsonid INTEGER,jsonsavetime TEXT,jsonvalue TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS operate_history_table (_id INTEGER PRIMARY KEY,userid INTEGER,operatetype INTEGER,operateid INTEGER,operatevalue TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS x18_cookie_table (_id INTEGER PRIMARY KEY,userid INTEGER,cartoonid INTEGER,vulgar INTEGER,time INTEGER)");
        // collect_table, txtcollect_table and soman_collect_table share the same column set apart
        // from the txt prefixes and the type of mangaid. Version steps that add a column to one of
        // them usually add it to the others too, so keep the three in step when adding columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS collect_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,manganame TEXT,isnewest INTEGER," +
                "mangapic TEXT,section TEXT,sectiontitle TEXT,isSerialize INTEGER,chaptertype INTEGER,sync_time INTEGER,update_time INTEGER," +
                "mangahidereason TEXT,iscollect INTEGER,iscache INTEGER,isshowmoment INTEGER,sortTimestamp INTEGER,isover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT,is_top INTEGER,isFav INTEGER)");
        // history_table is the destination of the version-10 copy from recently_read_table. Its
        // later columns (mangaauthor, historytype, mangatype, somanMangaId, is_top and others) are
        // also added by individual upgrade steps for older files.
        db.execSQL("CREATE TABLE IF NOT EXISTS history_table (_id INTEGER PRIMARY KEY," +
                "userid INTEGER,mangaid INTEGER,manganame TEXT,mangacover TEXT," +
                "sectionname TEXT,sectiontitle TEXT," +
                "readsection TEXT,readsectionid INTEGER,readsectiontitle TEXT,readsectionpage INTEGER,readsectionapppage INTEGER," +
                "isnewest INTEGER,isserialize INTEGER,mangaLastUpdateTime INTEGER,chapterType INTEGER," +
                "mangaHideReason TEXT,synctime INTEGER,clip_page INTEGER,isadd INTEGER,iscache INTEGER,isshowmoment INTEGER,isover INTEGER," +
                "mangaauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT,is_top INTEGER)");

        db.execSQL("CREATE TABLE IF NOT EXISTS click_section_table (_id INTEGER PRIMARY KEY,mangaid INTEGER,sectionid INTEGER,sectionclicktime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS section_read_count_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,sectionid INTEGER)");

        // The column named key is a keyword in SQLite, but SQLite accepts it unquoted as a column
        // name here.
        db.execSQL("CREATE TABLE IF NOT EXISTS str_table (_id INTEGER PRIMARY KEY,key INTEGER,strid TEXT,time TEXT,value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pay_section_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,sectionid INTEGER)");

        //text 下载 历史 书籍 相关表
        db.execSQL("CREATE TABLE IF NOT EXISTS txthistory_table (_id INTEGER PRIMARY KEY,txtuserid INTEGER,txtbookid INTEGER,txtbookname TEXT,txtbookcover TEXT,txtsectionname TEXT,txtsectiontitle TEXT,txtreadsection TEXT,txtreadsectionid INTEGER,txtreadsectiontitle TEXT,txtreadsectionpage INTEGER,txtreadsectionapppage INTEGER,txtisnewest INTEGER," +
                "txtisserialize INTEGER,txtbookLastUpdateTime INTEGER,txtchapterType INTEGER,txtbookHideReason TEXT,txtsynctime INTEGER,clip_page INTEGER,txtisadd INTEGER,txtiscache INTEGER,txtisshowmoment INTEGER,txtisover INTEGER,txtbookauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT,is_top INTEGER)");
        // This uses the same layout as collect_table, with a txt prefix on most columns and bookid
        // in place of mangaid.
        db.execSQL("CREATE TABLE IF NOT EXISTS txtcollect_table (_id INTEGER PRIMARY KEY,txtuserid INTEGER,txtbookid INTEGER,txtbookname TEXT,txtisnewest INTEGER," +
                "txtbookpic TEXT,txtsection TEXT,txtsectiontitle TEXT,txtisSerialize INTEGER,txtchaptertype INTEGER,txtsync_time INTEGER,txtupdate_time INTEGER," +
                "txtbookhidereason TEXT,txtiscollect INTEGER,txtiscache INTEGER,txtisshowmoment INTEGER,txtsortTimestamp INTEGER,txtisover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT,is_top INTEGER,isFav INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS txt_click_section_table (_id INTEGER PRIMARY KEY,bookid INTEGER,sectionid INTEGER,sectionclicktime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS txt_pay_section_table (_id INTEGER PRIMARY KEY,userid INTEGER,bookid INTEGER,sectionid INTEGER)");

        //说漫书籍相关表
        db.execSQL("CREATE TABLE IF NOT EXISTS soman_collect_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid TEXT,manganame TEXT,isnewest INTEGER," +
                "mangapic TEXT,section TEXT,sectiontitle TEXT,isSerialize INTEGER,chaptertype INTEGER,sync_time INTEGER,update_time INTEGER," +
                "mangahidereason TEXT,iscollect INTEGER,iscache INTEGER,isshowmoment INTEGER,sortTimestamp INTEGER,isover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT,is_top INTEGER,isFav INTEGER)");
        // soman_history_table mirrors history_table, except that mangaid is TEXT here instead of
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS soman_history_table (_id INTEGER PRIMARY KEY," +
                "userid INTEGER,mangaid TEXT,manganame TEXT,mangacover TEXT," +
                "sectionname TEXT,sectiontitle TEXT," +
                "readsection TEXT,readsectionid INTEGER,readsectiontitle TEXT,readsectionpage INTEGER,readsectionapppage INTEGER," +
                "isnewest INTEGER,isserialize INTEGER,mangaLastUpdateTime INTEGER," +
                "chapterType INTEGER," +
                "mangaHideReason TEXT,synctime INTEGER,clip_page INTEGER,isadd INTEGER,iscache INTEGER,isshowmoment INTEGER,isover INTEGER," +
                "mangaauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT,is_top INTEGER)");

        //m38视频下载表
        db.execSQL("CREATE TABLE IF NOT EXISTS m3u8_video_table (_id INTEGER PRIMARY KEY,complete_progress LONG,total_size LONG" +
                ",download_size LONG,state INTEGER,speed LONG,url TEXT,native_url TEXT,is_show INTEGER,download_path TEXT)");

    }


    /**
     * Upgrades the schema in single-version steps. Each case does one step's work and sets
     * oldVersion to the next version, and the loop repeats until oldVersion equals
     * DATABASE_VERSION. For example, a file at 22 runs cases 22, 23, 24 and 25 in that order, then
     * stops at 26. SQLiteOpenHelper calls this inside one transaction. An exception that escapes
     * therefore rolls back every step and leaves the stored version unchanged, which is why
     * several steps catch their own exceptions.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs both numbers so a failing migration can be traced back to its starting version.
        LogUtil.log("DbHelper onUpgrade:oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // The exit test compares with DATABASE_VERSION, not the newVersion parameter. Every case
        // must move oldVersion forward, or the loop never ends.
        while (true) {
            if (oldVersion == DATABASE_VERSION) break;
            switch (oldVersion) {
                // A column added with ALTER TABLE and no DEFAULT starts as NULL in every existing
                // row.
                case 1: {
                    db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN localurl TEXT");
                    oldVersion = 2;
                    break;
                }
                case 2: {
                    db.execSQL("CREATE TABLE IF NOT EXISTS operate_history_table (_id INTEGER PRIMARY KEY,userid INTEGER,operatetype INTEGER,operateid INTEGER,operatevalue TEXT)");
                    oldVersion = 3;
                    break;
                }
                // The loop runs once per row, and each pass's update has no where clause, so it
                // sets sort to 0 on every row. On an empty table the loop body never runs and no
                // update is made.
                case 3: {
                    db.execSQL("ALTER TABLE collect_list_table ADD COLUMN sort INTEGER");
                    Cursor cursor = db.rawQuery("select * from collect_list_table", null);
                    while (cursor.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("sort", 0);
                        db.update("collect_list_table", cv, null, null);
                    }
                    cursor.close();
                    oldVersion = 4;
                    break;
                }
                // This step adds five columns to collect_list_table and five to
                // recently_read_table. It then sets the new numeric columns to 0 the same way as
                // the sort step. newsectiontitle2 is added but not back-filled, so it stays NULL
                // in existing rows.
                case 4: {
                    db.execSQL("ALTER TABLE collect_list_table ADD COLUMN chaptertype INTEGER");
                    db.execSQL("ALTER TABLE collect_list_table ADD COLUMN sync_time INTEGER");
                    db.execSQL("ALTER TABLE collect_list_table ADD COLUMN readsectionapppage INTEGER");
                    db.execSQL("ALTER TABLE collect_list_table ADD COLUMN update_time INTEGER");
                    db.execSQL("ALTER TABLE collect_list_table ADD COLUMN ordersort INTEGER");
                    db.execSQL("ALTER TABLE recently_read_table ADD COLUMN readsectionpage INTEGER");
                    db.execSQL("ALTER TABLE recently_read_table ADD COLUMN readsectionapppage INTEGER");
                    db.execSQL("ALTER TABLE recently_read_table ADD COLUMN sync_time INTEGER");
                    db.execSQL("ALTER TABLE recently_read_table ADD COLUMN isSerialize INTEGER");
                    db.execSQL("ALTER TABLE recently_read_table ADD COLUMN newsectiontitle2 TEXT");

                    // Each pass writes the same five zeros to all rows of collect_list_table,
                    // because the update has no where clause.
                    Cursor cursor = db.rawQuery("select * from collect_list_table", null);
                    while (cursor.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("chaptertype", 0);
                        cv.put("sync_time", 0);
                        cv.put("readsectionapppage", 0);
                        cv.put("update_time", 0);
                        cv.put("ordersort", 0);
                        db.update("collect_list_table", cv, null, null);
                    }
                    cursor.close();
                    // Only four of the five new recently_read_table columns are zeroed here;
                    // newsectiontitle2 keeps NULL.
                    Cursor cursor2 = db.rawQuery("select * from recently_read_table", null);
                    while (cursor2.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("readsectionpage", 0);
                        cv.put("readsectionapppage", 0);
                        cv.put("sync_time", 0);
                        cv.put("isSerialize", 0);
                        db.update("recently_read_table", cv, null, null);
                    }
                    cursor2.close();
                    oldVersion = 5;
                    break;
                }
                // This adds clip_page to recently_read_table and zeroes it in existing rows.
                case 5: {
                    db.execSQL("ALTER TABLE recently_read_table ADD COLUMN clip_page INTEGER");
                    Cursor cursor = db.rawQuery("select * from recently_read_table", null);
                    while (cursor.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("clip_page", 0);
                        db.update("recently_read_table", cv, null, null);
                    }
                    cursor.close();
                    oldVersion = 6;
                    break;
                }
                // IF NOT EXISTS keeps this step harmless if the cookie table is already present.
                case 6: {
                    db.execSQL("CREATE TABLE IF NOT EXISTS x18_cookie_table (_id INTEGER PRIMARY KEY,userid INTEGER,cartoonid INTEGER,vulgar INTEGER,time INTEGER)");
                    oldVersion = 7;
                    break;
                }
                // finishsectionids is back-filled with an empty string rather than a number, since
                // it is a TEXT column.
                case 7: {
                    db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN finishsectionids TEXT");
                    Cursor cursor = db.rawQuery("select * from offline_cartoon_table", null);
                    while (cursor.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("finishsectionids", "");
                        db.update("offline_cartoon_table", cv, null, null);
                    }
                    cursor.close();
                    oldVersion = 8;
                    break;
                }
                // Version 8 has no schema work; it only advances to 9.
                case 8: {
                    oldVersion = 9;
                    break;
                }
                // This adds update_time to recently_read_table. The version-10 step reads that
                // column as mangaLastUpdateTime.
                case 9: {
                    db.execSQL("ALTER TABLE recently_read_table ADD COLUMN update_time INTEGER");
                    Cursor cursor = db.rawQuery("select * from recently_read_table", null);
                    while (cursor.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("update_time", 0);
                        db.update("recently_read_table", cv, null, null);
                    }
                    cursor.close();
                    oldVersion = 10;
                    break;
                }
                // The largest step. It creates collect_table and history_table at their full
                // current shape and copies rows into them from collect_list_table and
                // recently_read_table. After each copy that succeeds, the old table is dropped. It
                // then adds two columns to offline_cartoon_table when they are missing.
                case 10: {


                    db.execSQL("CREATE TABLE IF NOT EXISTS collect_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,manganame TEXT,isnewest INTEGER," +
                            "mangapic TEXT,section TEXT,sectiontitle TEXT,isSerialize INTEGER,chaptertype INTEGER,sync_time INTEGER,update_time INTEGER," +
                            "mangahidereason TEXT,iscollect INTEGER,iscache INTEGER,isshowmoment INTEGER,sortTimestamp INTEGER,isover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT,is_top INTEGER,isFav INTEGER)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS history_table (_id INTEGER PRIMARY KEY," +
                            "userid INTEGER,mangaid INTEGER,manganame TEXT,mangacover TEXT," +
                            "sectionname TEXT,sectiontitle TEXT," +
                            "readsection TEXT,readsectionid INTEGER,readsectiontitle TEXT,readsectionpage INTEGER,readsectionapppage INTEGER," +
                            "isnewest INTEGER,isserialize INTEGER,mangaLastUpdateTime INTEGER,chapterType INTEGER," +
                            "mangaHideReason TEXT,synctime INTEGER,clip_page INTEGER,isadd INTEGER,iscache INTEGER,isshowmoment INTEGER,isover INTEGER," +
                            "mangaauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT,is_top INTEGER)");

                    // The insert and the drop share one try block. If the insert throws, the drop
                    // is skipped and collect_list_table keeps its rows. The step still advances to
                    // version 11.
                    try {
                        // Joining null into a Java string yields the text null, which SQLite reads
                        // as a NULL literal, so mangahidereason is NULL in each copied row. The
                        // trailing 0,0,0 fill iscollect, iscache and isshowmoment. Columns left
                        // out of the list, such as sortTimestamp and isover, start as NULL.
                        db.execSQL("INSERT INTO collect_table ( userid,mangaid,manganame,mangapic,section,sectiontitle,isnewest,isSerialize,chaptertype,sync_time,update_time,mangahidereason,iscollect,iscache,isshowmoment )  SELECT userid,cartoonid,cartoonname,cartoonpic,section,sectiontitle,isnewest,isSerialize,chaptertype,sync_time,update_time,"
                                + null + ",0,0,0 FROM "
                                + "collect_list_table");
                        // The drop runs only after the copy finished without an exception.
                        db.execSQL("DROP TABLE IF EXISTS " + "collect_list_table");
                    } catch (Exception e) {
                        System.out.println("eeee=" + e.toString());

                    }

                    // This copy's failures are caught silently, and the step moves on to the
                    // offline table.
                    try {
                        // Columns are matched by position. For example, cartoonpic goes to
                        // mangacover, newsection to sectionname, newsectiontitle2 to sectiontitle,
                        // hadsaw to readsection and update_time to mangaLastUpdateTime. isnewest
                        // and chapterType get 0, mangaHideReason gets NULL, and isadd, iscache and
                        // isshowmoment get 0.
                        db.execSQL("INSERT INTO history_table ( userid,mangaid,manganame,mangacover,sectionname,sectiontitle,readsection,readsectionid,readsectiontitle,readsectionpage,readsectionapppage,isnewest,isserialize,mangaLastUpdateTime,chapterType,mangaHideReason,synctime,clip_page,isadd,iscache,isshowmoment )  SELECT userid,cartoonid,cartoonname,cartoonpic,newsection,newsectiontitle2,hadsaw,sectionid,sectiontitle,readsectionpage,readsectionapppage,0,isSerialize,update_time,0,"
                                + null + "," + "sync_time" + "," + "clip_page" + ",0,0,0 FROM "
                                + "recently_read_table");


                        // As with the collect copy, the source table is dropped only when the
                        // insert above did not throw.
                        db.execSQL("DROP TABLE IF EXISTS " + "recently_read_table");
                    } catch (Exception e) {
                    }


                    // Files created at a newer layout already have these columns, and adding one a
                    // second time would throw. The check lets this step run on either layout.
                    if (!tableHasColumn(db, "offline_cartoon_table", "chaptertype")) {
                        db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN chaptertype INTEGER");
                    }
                    if (!tableHasColumn(db, "offline_cartoon_table", "sectionnametitle")) {
                        db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN sectionnametitle TEXT");
                    }
                    // Each pass zeroes chaptertype and blanks sectionnametitle on every row of the
                    // offline table at once.
                    Cursor cursor = db.rawQuery("select * from offline_cartoon_table", null);
                    while (cursor.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("chaptertype", 0);
                        cv.put("sectionnametitle", "");
                        db.update("offline_cartoon_table", cv, null, null);
                    }
                    cursor.close();
                    oldVersion = 11;
                    break;
                }
                case 11: {
                    db.execSQL("CREATE TABLE IF NOT EXISTS click_section_table (_id INTEGER PRIMARY KEY,mangaid INTEGER,sectionid INTEGER,sectionclicktime TEXT)");
                    oldVersion = 12;
                    break;
                }
                // This sets sectionsort on offline rows to 0, then fills collect_table's
                // sortTimestamp from update_time row by row.
                case 12: {
                    if (!tableHasColumn(db, "offline_cartoon_table", "sectionsort")) {
                        db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN sectionsort INTEGER");
                    }
                    Cursor cursor = db.rawQuery("select * from offline_cartoon_table", null);
                    while (cursor.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("sectionsort", 0);
                        db.update("offline_cartoon_table", cv, null, null);
                    }
                    cursor.close();


                    // collect_table created in the version-10 step already has sortTimestamp, so
                    // the ALTER runs only on files whose collect_table lacks it.
                    try {
                        if (!tableHasColumn(db, "collect_table", "sortTimestamp")) {
                            db.execSQL("ALTER TABLE collect_table ADD COLUMN sortTimestamp INTEGER");
                        }
                    } catch (Exception e) {
                    }
                    // Only the three columns needed to build the per-row update are read.
                    Cursor cursor2 = db.rawQuery("select userid,mangaid,update_time from collect_table", null);
                    while (cursor2.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        // The value is copied as is. A row with userid 5, mangaid 100 and
                        // update_time 1600 gets sortTimestamp 1600.
                        cv.put("sortTimestamp", cursor2.getLong(cursor2.getColumnIndexOrThrow("update_time")));
                        // The match is on userid and mangaid together. If several rows share that
                        // pair, each of them gets the update_time of whichever one the cursor
                        // reads last.
                        db.update("collect_table", cv, "userid = ? AND mangaid =? ", new String[]{String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("userid"))),
                                String.valueOf(cursor2.getInt(cursor2.getColumnIndexOrThrow("mangaid")))});
                    }
                    cursor2.close();

                    oldVersion = 13;
                    break;
                }
                // IF NOT EXISTS makes this table creation repeatable.
                case 13: {
                    db.execSQL("CREATE TABLE IF NOT EXISTS section_read_count_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,sectionid INTEGER)");
                    oldVersion = 14;
                    break;
                }
                // This adds isover to the collect, history and offline tables when missing, and
                // sets it to 0 in all their rows.
                case 14: {

                    // The column check sits in a try block. If the ALTER throws, the step still
                    // goes on to the back-fill.
                    try {
                        if (!tableHasColumn(db, "collect_table", "isover")) {
                            db.execSQL("ALTER TABLE collect_table ADD COLUMN isover INTEGER");
                        }
                    } catch (Exception e) {
                    }
                    // Every row ends with isover 0, including rows that already had the column
                    // from the version-10 layout.
                    Cursor cursor1 = db.rawQuery("select * from collect_table", null);
                    while (cursor1.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("isover", 0);
                        db.update("collect_table", cv, null, null);
                    }
                    cursor1.close();

                    try {
                        if (!tableHasColumn(db, "history_table", "isover")) {
                            db.execSQL("ALTER TABLE history_table ADD COLUMN isover INTEGER");
                        }
                    } catch (Exception e) {
                    }
                    Cursor cursor2 = db.rawQuery("select * from history_table", null);
                    while (cursor2.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("isover", 0);
                        db.update("history_table", cv, null, null);
                    }
                    cursor2.close();

                    try {
                        if (!tableHasColumn(db, "offline_cartoon_table", "isover")) {
                            db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN isover INTEGER");
                        }
                    } catch (Exception e) {
                    }
                    Cursor cursor3 = db.rawQuery("select * from offline_cartoon_table", null);
                    while (cursor3.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("isover", 0);
                        db.update("offline_cartoon_table", cv, null, null);
                    }
                    cursor3.close();

                    oldVersion = 15;
                    break;
                }
                // Version 15 goes straight to 17, so case 16's work runs only for files whose
                // stored version is exactly 16.
                case 15: {
                    oldVersion = 17;
                    break;
                }
                // This creates any table that is missing (existing tables are left as they are),
                // then sets the application's transfer flag before starting a background thread.
                case 16: {
                    createTables(db);
                    // an old database: home shows the transfer dialog while its history moves over
                    ManhuarenApplication.DB_IS_TRANSFER = true;
                    // The work runs on a new thread, so onUpgrade returns and the loop continues
                    // without waiting for the cache clean or the history conversion.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //1.清除缓存
                            DataCleanManager.cleanDirectory(AppConfig.cachePath);
                            // After the top-level clean, each subdirectory found under the cache
                            // path is cleaned again by its absolute path. listFiles returns null
                            // when the path is not a readable directory, and the null check skips
                            // the loop in that case.
                            File[] files = new File(AppConfig.cachePath).listFiles();
                            if (files != null) {
                                for (File file : files) {
                                    if (file.isDirectory()) {
                                        DataCleanManager.cleanDirectory(file.getAbsolutePath());
                                    }
                                }
                            }

                            //2.转换历史数据
                            DaoSession daoSession = ManhuarenApplication.getInstance().getDaoSession();
                            // The controller gets its database from DatabaseManager, not from the
                            // db argument of onUpgrade.
                            final HistoryDataController controller = new HistoryDataController(DatabaseManager.getInstance().openDatabase());
                            // Conversion runs only when the application already has a DaoSession;
                            // when it is null, only the cache cleanup happens.
                            if (daoSession != null) {
                                controller.migrateHistory(daoSession);
                            }
                        }
                    }).start();
                    oldVersion = 17;
                    break;
                }
                // The column check and ALTER are wrapped in a try block, so a failure here still
                // lets the upgrade advance.
                case 17: {
                    try {
                        if (!tableHasColumn(db, "history_table", "mangaauthor")) {
                            db.execSQL("ALTER TABLE history_table ADD COLUMN mangaauthor TEXT");
                        }
                    } catch (Exception e) {
                    }
                    oldVersion = 18;
                    break;
                }
                // Both tables are created inside one try block, so a failure on the first skips
                // the second.
                case 18: {
                    try {
                        db.execSQL("CREATE TABLE IF NOT EXISTS str_table (_id INTEGER PRIMARY KEY,key INTEGER,strid TEXT,time TEXT,value TEXT)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS pay_section_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,sectionid INTEGER)");
                    } catch (Exception e) {
                    }
                    oldVersion = 19;
                    break;
                }
                // This creates the txt tables and adds type columns to existing tables, all in one
                // try block. An exception part way through skips the rest of the block, but the
                // version still advances to 20.
                case 19: {
                    try {
                        db.execSQL("CREATE TABLE IF NOT EXISTS txtcollect_table (_id INTEGER PRIMARY KEY,txtuserid INTEGER,txtbookid INTEGER,txtbookname TEXT,txtisnewest INTEGER," +
                                "txtbookpic TEXT,txtsection TEXT,txtsectiontitle TEXT,txtisSerialize INTEGER,txtchaptertype INTEGER,txtsync_time INTEGER,txtupdate_time INTEGER," +
                                "txtbookhidereason TEXT,txtiscollect INTEGER,txtiscache INTEGER,txtisshowmoment INTEGER,txtsortTimestamp INTEGER,txtisover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT,is_top INTEGER,isFav INTEGER)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS txthistory_table (_id INTEGER PRIMARY KEY,txtuserid INTEGER,txtbookid INTEGER,txtbookname TEXT,txtbookcover TEXT,txtsectionname TEXT,txtsectiontitle TEXT,txtreadsection TEXT,txtreadsectionid INTEGER,txtreadsectiontitle TEXT,txtreadsectionpage INTEGER,txtreadsectionapppage INTEGER,txtisnewest INTEGER," +
                                "txtisserialize INTEGER,txtbookLastUpdateTime INTEGER,txtchapterType INTEGER,txtbookHideReason TEXT,txtsynctime INTEGER,clip_page INTEGER,txtisadd INTEGER,txtiscache INTEGER,txtisshowmoment INTEGER,txtisover INTEGER,txtbookauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT,is_top INTEGER)");

                        // With DEFAULT in ALTER TABLE, existing rows read the default at once, so
                        // no back-fill loop is needed. For example, an old history row reads
                        // historytype 0 and txtreadsectionlocation ''.
                        if (!tableHasColumn(db, "history_table", "historytype")) {
                            db.execSQL("ALTER TABLE history_table ADD COLUMN historytype INTEGER DEFAULT 0");
                        }
                        if (!tableHasColumn(db, "history_table", "txtreadsectionlocation")) {
                            db.execSQL("ALTER TABLE history_table ADD COLUMN txtreadsectionlocation TEXT DEFAULT ''");
                        }
                        if (!tableHasColumn(db, "collect_table", "collecttype")) {
                            db.execSQL("ALTER TABLE collect_table ADD COLUMN collecttype INTEGER  DEFAULT 0");
                        }
                        if (!tableHasColumn(db, "offline_cartoon_table", "offlinetype")) {
                            db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN offlinetype INTEGER  DEFAULT 0");
                        }

                        //txt
                        db.execSQL("CREATE TABLE IF NOT EXISTS txt_click_section_table (_id INTEGER PRIMARY KEY,bookid INTEGER,sectionid INTEGER,sectionclicktime TEXT)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS txt_pay_section_table (_id INTEGER PRIMARY KEY,userid INTEGER,bookid INTEGER,sectionid INTEGER)");


                    } catch (Exception e) {
                    }


                    // The step advances even when the try block above failed.
                    oldVersion = 20;
                    break;
                }

                // This adds mangatype with default 0 to each of the five tables that lack it. The
                // checks are not wrapped in try blocks, so an exception here escapes and rolls
                // back the whole upgrade.
                case 20: {
                    if (!tableHasColumn(db, "history_table", "mangatype")) {
                        db.execSQL("ALTER TABLE history_table ADD COLUMN mangatype INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "collect_table", "mangatype")) {
                        db.execSQL("ALTER TABLE collect_table ADD COLUMN mangatype INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "txthistory_table", "mangatype")) {
                        db.execSQL("ALTER TABLE txthistory_table ADD COLUMN mangatype INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "txtcollect_table", "mangatype")) {
                        db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN mangatype INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "offline_cartoon_table", "mangatype")) {
                        db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN mangatype INTEGER DEFAULT 0");
                    }
                    oldVersion = 21;
                    break;
                }

                // This works like the mangatype step, but for mangaIsHaveOtherSource.
                case 21: {
                    if (!tableHasColumn(db, "history_table", "mangaIsHaveOtherSource")) {
                        db.execSQL("ALTER TABLE history_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "collect_table", "mangaIsHaveOtherSource")) {
                        db.execSQL("ALTER TABLE collect_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "txthistory_table", "mangaIsHaveOtherSource")) {
                        db.execSQL("ALTER TABLE txthistory_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "txtcollect_table", "mangaIsHaveOtherSource")) {
                        db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "offline_cartoon_table", "mangaIsHaveOtherSource")) {
                        db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
                    }
                    oldVersion = 22;
                    break;
                }
                // The soman tables are created at their full layout, then the soman columns are
                // added to the four older collect and history tables where missing. Text columns
                // default to '' and the id defaults to 0.
                case 22: {
                    db.execSQL("CREATE TABLE IF NOT EXISTS soman_collect_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid TEXT,manganame TEXT,isnewest INTEGER," +
                            "mangapic TEXT,section TEXT,sectiontitle TEXT,isSerialize INTEGER,chaptertype INTEGER,sync_time INTEGER,update_time INTEGER," +
                            "mangahidereason TEXT,iscollect INTEGER,iscache INTEGER,isshowmoment INTEGER,sortTimestamp INTEGER,isover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT,is_top INTEGER,isFav INTEGER)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS soman_history_table (_id INTEGER PRIMARY KEY," +
                            "userid INTEGER,mangaid TEXT,manganame TEXT,mangacover TEXT," +
                            "sectionname TEXT,sectiontitle TEXT," +
                            "readsection TEXT,readsectionid INTEGER,readsectiontitle TEXT,readsectionpage INTEGER,readsectionapppage INTEGER," +
                            "isnewest INTEGER,isserialize INTEGER,mangaLastUpdateTime INTEGER," +
                            "chapterType INTEGER," +
                            "mangaHideReason TEXT,synctime INTEGER,clip_page INTEGER,isadd INTEGER,iscache INTEGER,isshowmoment INTEGER,isover INTEGER," +
                            "mangaauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT,is_top INTEGER)");

                    // The escaped single quotes are plain quote characters in Java, so the SQL
                    // default is an empty string literal.
                    if (!tableHasColumn(db,"txtcollect_table","somanMangaId")){
                        db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN somanMangaId INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db,"txtcollect_table","somanUrl")){
                        db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN somanUrl TEXT DEFAULT \'\'");
                    }
                    if (!tableHasColumn(db,"txtcollect_table","somanSectionName")){
                        db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN somanSectionName TEXT DEFAULT \'\'");
                    }
                    if (!tableHasColumn(db,"collect_table","somanMangaId")){
                        db.execSQL("ALTER TABLE collect_table ADD COLUMN somanMangaId INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db,"collect_table","somanUrl")){
                        db.execSQL("ALTER TABLE collect_table ADD COLUMN somanUrl TEXT DEFAULT \'\'");
                    }
                    if (!tableHasColumn(db,"collect_table","somanSectionName")){
                        db.execSQL("ALTER TABLE collect_table ADD COLUMN somanSectionName TEXT DEFAULT \'\'");
                    }
                    if (!tableHasColumn(db,"txthistory_table","somanMangaId")){
                        db.execSQL("ALTER TABLE txthistory_table ADD COLUMN somanMangaId INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db,"txthistory_table","somanUrl")){
                        db.execSQL("ALTER TABLE txthistory_table ADD COLUMN somanUrl TEXT DEFAULT \'\'");
                    }
                    if (!tableHasColumn(db,"txthistory_table","somanSectionUrl")){
                        db.execSQL("ALTER TABLE txthistory_table ADD COLUMN somanSectionUrl TEXT DEFAULT \'\'");
                    }
                    if (!tableHasColumn(db,"history_table","somanMangaId")){
                        db.execSQL("ALTER TABLE history_table ADD COLUMN somanMangaId INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db,"history_table","somanUrl")){
                        db.execSQL("ALTER TABLE history_table ADD COLUMN somanUrl TEXT DEFAULT \'\'");
                    }
                    if (!tableHasColumn(db,"history_table","somanSectionUrl")){
                        db.execSQL("ALTER TABLE history_table ADD COLUMN somanSectionUrl TEXT DEFAULT \'\'");
                    }
                    oldVersion = 23;
                    break;
                }
                // is_top is added with default 0 across all six collect and history tables. The
                // soman tables created in the step above already have it, so their checks are
                // skipped.
                case 23: {
                    if (!tableHasColumn(db, "history_table", "is_top")) {
                        db.execSQL("ALTER TABLE history_table ADD COLUMN is_top INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "collect_table", "is_top")) {
                        db.execSQL("ALTER TABLE collect_table ADD COLUMN is_top INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "txthistory_table", "is_top")) {
                        db.execSQL("ALTER TABLE txthistory_table ADD COLUMN is_top INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "txtcollect_table", "is_top")) {
                        db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN is_top INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "soman_history_table", "is_top")) {
                        db.execSQL("ALTER TABLE soman_history_table ADD COLUMN is_top INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "soman_collect_table", "is_top")) {
                        db.execSQL("ALTER TABLE soman_collect_table ADD COLUMN is_top INTEGER DEFAULT 0");
                    }

                    oldVersion = 24;
                    break;
                }
                // This creates the video download table. Its LONG columns get numeric affinity
                // under SQLite's type-name rules.
                case 24: {
                    //m38视频相关
                    db.execSQL("CREATE TABLE IF NOT EXISTS m3u8_video_table (_id INTEGER PRIMARY KEY,complete_progress LONG,total_size LONG" +
                            ",download_size LONG,state INTEGER,speed LONG,url TEXT,native_url TEXT,is_show INTEGER,download_path TEXT)");
                    oldVersion = 25;
                    break;
                }
                // isFav is added with default 0 to the three collect tables only; the history
                // tables do not get it.
                case 25: {
                    if (!tableHasColumn(db, "collect_table", "isFav")) {
                        db.execSQL("ALTER TABLE collect_table ADD COLUMN isFav INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "txtcollect_table", "isFav")) {
                        db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN isFav INTEGER DEFAULT 0");
                    }
                    if (!tableHasColumn(db, "soman_collect_table", "isFav")) {
                        db.execSQL("ALTER TABLE soman_collect_table ADD COLUMN isFav INTEGER DEFAULT 0");
                    }
                    oldVersion = 26;
                    break;
                }
                // This catches any version with no case and jumps straight to DATABASE_VERSION, so
                // the loop ends without running any schema step.
                default: {
                    oldVersion = DATABASE_VERSION;
                    break;
                }
            }
        }
    }

    /**
     * The empty override replaces SQLiteOpenHelper's default, which throws on a downgrade. An
     * older build can therefore open a newer file with its schema unchanged, and the helper then
     * records the lower version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
