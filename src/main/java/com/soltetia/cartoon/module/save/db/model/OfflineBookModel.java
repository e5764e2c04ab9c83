/*
 * Reads and writes downloaded comics in offline_cartoon_table, where a book is identified by
 * (offlinetype, cartoonid). Rows also carry section columns such as sectionid and offlinestate, so
 * one book can span several rows. getOfflineBooks opens the database once, lists the distinct
 * books and builds each book's summary through loadBookDetail. It passes the same handle along, so
 * the helpers never close it, and closes it itself at the end. The other public methods open the
 * database, run their statements and close it in finally.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;

import java.util.ArrayList;

/**
 *
 * 下载漫画Model
 */
public class OfflineBookModel extends BaseModel {

    /**
     * Returns one bean per distinct (cartoonid, offlinetype) pair with only the id and type set,
     * or null when db is null. If reading fails partway, the error is logged and the beans read so
     * far are returned. The caller owns db, so only the cursor is closed here.
     */
    private static ArrayList<MangaDownloadBean> listOfflineCartoons(SQLiteDatabase db) {
        if (db == null) {
            return null;
        }
        ArrayList<MangaDownloadBean> mangaList = new ArrayList<MangaDownloadBean>();
        Cursor cursor = null;
        try {
            String query = "SELECT\tdistinct cartoonid,offlinetype  FROM offline_cartoon_table order by _id desc";
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                MangaDownloadBean manga = new MangaDownloadBean();
                manga.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("cartoonid")));
                manga.setOfflineType(cursor.getInt(cursor.getColumnIndexOrThrow("offlinetype")));
                mangaList.add(manga);
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
        }
        return mangaList;
    }

    /**
     * A book whose detail load fails is left out instead of failing the whole list. An empty list
     * comes back when there are no books or the listing returns null.
     */
    public static ArrayList<MangaDownloadBean> getOfflineBooks() {
        ArrayList<MangaDownloadBean> bookList = new ArrayList<MangaDownloadBean>();
        SQLiteDatabase db = getDatabase();
        ArrayList<MangaDownloadBean> offlineBooks = listOfflineCartoons(db);
        if (offlineBooks != null && offlineBooks.size() > 0) {
            for (MangaDownloadBean offlineBook : offlineBooks) {
                MangaDownloadBean book = loadBookDetail(offlineBook, db);
                if (book != null) {
                    bookList.add(book);
                }
            }
        }
        closeDatabase();

        return bookList;
    }

    /**
     * Folds all section rows of one book into the given bean and returns that bean. Returns null
     * for a null argument or a read error.
     */
    private static MangaDownloadBean loadBookDetail(MangaDownloadBean book, SQLiteDatabase db) {
        if (db == null || book == null) {
            return null;
        }
        String query = "SELECT cartoonname,cartoonpic,offlinestate,sectionname,sectionnametitle,isover,mangatype,mangaIsHaveOtherSource FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid =? ORDER BY cartoonid DESC ";
        String[] args = {String.valueOf(book.getOfflineType()), String.valueOf(book.getMangaId())};
        Cursor cursor = null;
        String bookName = "";
        String bookPic = "";
        // Starts as finished, so a book with no waiting, downloading or paused rows, including one
        // with no rows at all, reports STATE_FINISHED.
        int downState = AppConfig.DownloadState.STATE_FINISHED;
        int bookDbState;
        int bookDownCount = 0;
        int bookDownCompleteCount = 0;
        String bookSectionName = "";
        String bookSectionNameTitle = "";

        boolean isDownloading = false;
        int bookType = 0;
        int isHaveOtherSource=0;
        try {
            cursor = db.rawQuery(query, args);

            // Example: rows PAUSED, FINISHED, DOWNLOADING, PAUSED give a complete count of 1, a
            // down count of 3 and downState STATE_DOWNLOADING. isDownloading stays true once any
            // waiting or downloading row has been seen. Rows PAUSED, PAUSED give STATE_PAUSED. A
            // row whose state is none of these four is counted in neither total.
            while (cursor.moveToNext()) {
                // offlinestate 6 is a finished section; 5, 4 and 3 are unfinished, of which 5 and 4 are in progress
                bookDbState = cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate"));
                if (bookDbState == AppConfig.DownloadState.STATE_FINISHED) {
                    bookDownCompleteCount++;
                } else if (bookDbState == AppConfig.DownloadState.STATE_WAITING || bookDbState == AppConfig.DownloadState.STATE_DOWNLOADING
                        || bookDbState == AppConfig.DownloadState.STATE_PAUSED) {
                    if (bookDbState == AppConfig.DownloadState.STATE_WAITING || bookDbState == AppConfig.DownloadState.STATE_DOWNLOADING) {
                        isDownloading = true;
                    }
                    if (isDownloading) {
                        downState = AppConfig.DownloadState.STATE_DOWNLOADING;
                    } else {
                        downState = bookDbState;
                    }
                    bookDownCount++;
                }
                // The name, the picture and both section names keep the first non-empty value
                // seen, so a null or empty column in one row is filled from a later row.
                if (TextUtils.isEmpty(bookName)) {
                    bookName = cursor.getString(cursor.getColumnIndexOrThrow("cartoonname"));
                }
                if (TextUtils.isEmpty(bookPic)) {
                    bookPic = cursor.getString(cursor.getColumnIndexOrThrow("cartoonpic"));
                }

                if (TextUtils.isEmpty(bookSectionName)) {
                    bookSectionName = cursor.getString(cursor.getColumnIndexOrThrow("sectionname"));
                }
                if (TextUtils.isEmpty(bookSectionNameTitle)) {
                    bookSectionNameTitle = cursor.getString(cursor.getColumnIndexOrThrow("sectionnametitle"));
                }


                // The type, the other-source flag and isover are overwritten on every row, so the
                // last row read wins.
                bookType = cursor.getInt(cursor.getColumnIndexOrThrow("mangatype"));
                isHaveOtherSource = cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource"));
                book.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("isover")));
            }
            book.setMangaType(bookType);
            book.setMangaIsHaveOtherSource(isHaveOtherSource);
            book.setMangaName(bookName);
            book.setMangaPic(bookPic);
            book.setDownComplete(bookDownCompleteCount);
            book.setDownCount(bookDownCount);
            book.setSectionName(bookSectionName);
            book.setDownState(downState);
            // Builds the newest-section label. It is the name alone when the title is blank, the
            // title alone when the name is blank, and otherwise name:title, e.g. "Ch 12" and
            // "Finale" give "Ch 12:Finale".
            if (StringUtils.isBlank(bookSectionNameTitle)) {
                book.setMangaNewestSection(bookSectionName);
            } else if (StringUtils.isBlank(bookSectionName)) {
                book.setMangaNewestSection(bookSectionNameTitle);
            } else {
                book.setMangaNewestSection(bookSectionName + ":" + bookSectionNameTitle);
            }
        } catch (Exception e) {
            Logger.errorException(e);
            return null;
        } finally {
            closeCursor(cursor);
        }
        return book;
    }

    /**
     * Updates first and inserts only when no row matched. The update writes the name and picture
     * onto every existing row of the book, while the insert creates a single row holding just
     * these four columns.
     */
    public static void saveOfflineCartoon(int bookId, String bookName, String bookPic, int bookOfflineType) {

        SQLiteDatabase db = getDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("cartoonid", bookId);
            values.put("cartoonname", bookName);
            values.put("cartoonpic", bookPic);
            values.put("offlinetype", bookOfflineType);
            String whereClause = "offlinetype = ? AND cartoonid =? ";
            String[] whereArgs = {String.valueOf(bookOfflineType), String.valueOf(bookId)};
            int result = db.update("offline_cartoon_table", values, whereClause, whereArgs);
            if (result == 0) {
                db.insert("offline_cartoon_table", null, values);
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeDatabase();
        }
    }

    /**
     *@return void
     *@Description 更新漫画部分数据
     */
    public static void updateOfflineCartoons(ArrayList<TxtDetailBean> offlineBooks, int type) {
        // Each book gets its own UPDATE keyed by the shared type and its book id. A blank name or
        // cover URL leaves the stored value, while chaptertype and isover are always written.
        // Books without rows are not inserted. An exception stops the loop, keeps the earlier
        // updates and is logged only at debug level.
        if (StringUtils.isListEmpty(offlineBooks)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        try {
            ContentValues values;
            for (TxtDetailBean txtDetailBean : offlineBooks) {
                String whereClause = "offlinetype = ? AND cartoonid =? ";
                String[] whereArgs = {String.valueOf(type), String.valueOf(txtDetailBean.getBookId())};
                values = new ContentValues();
                if (!StringUtils.isBlank(txtDetailBean.getBookName())) {
                    values.put("cartoonname", txtDetailBean.getBookName());
                }
                if (!StringUtils.isBlank(txtDetailBean.getBookCoverimageUrl())) {
                    values.put("cartoonpic", txtDetailBean.getBookCoverimageUrl());
                }
                values.put("chaptertype", txtDetailBean.getBookSectionType());
                values.put("isover", txtDetailBean.getBookIsOver());
                db.update("offline_cartoon_table", values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            Logger.debugException(e);
        } finally {
            closeDatabase();
        }
    }


    /**
     * True only when the first row for this section has offlinestate STATE_FINISHED; a missing row
     * or an error gives false.
     */
    public static boolean isSectionDownloaded(int bookId, int sectionId, int offlineType) {
        boolean isDownloaded = false;

        SQLiteDatabase db = getDatabase();

        String query = "SELECT offlinestate FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? AND sectionid =?";
        String[] args = {String.valueOf(offlineType), String.valueOf(bookId), String.valueOf(sectionId)};
        Cursor cursor = null;
        try {

            cursor = db.rawQuery(query, args);

            if (cursor.moveToFirst()) {
                if (AppConfig.DownloadState.STATE_FINISHED == cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate"))) {
                    isDownloaded = true;
                }
            }

        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return isDownloaded;
    }


    /**
     * Returns true as soon as any id has at least one row, whatever its offlinetype. Each cursor
     * is closed before the next query, and on the early return the finally block closes the one
     * still open. A null or empty list, no match, or an error gives false.
     */
    public static boolean hasOfflineCartoon(ArrayList<Integer> ids) {
        if (StringUtils.isListEmpty(ids)) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            for (Integer mid : ids) {
                String query = "SELECT cartoonid FROM offline_cartoon_table WHERE cartoonid =? ";
                String[] args = {String.valueOf(mid.intValue())};
                cursor = db.rawQuery(query, args);
                if (cursor.getCount() > 0) {
                    return true;
                }
                closeCursor(cursor);
            }
        } catch (Exception e) {
            Logger.errorException(e);
        } finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return false;
    }

}
