/*
 * Singleton Observable for novel chapter downloads that also works out where each chapter's file
 * lives. notifySection sets the new state on the chapter's stored offline record, if there is one,
 * saves the whole book map, and then notifies observers with a DownBookSection that
 * DownloadBookWatcher subscribers receive. Paths are built as AppConfig.downloadPath followed by
 * txt/bookId/sectionId, and the size and delete methods work on those paths.
 */
package com.soltetia.cartoon.module.download;

import android.content.Context;

import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.TxtSectionController;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Observable;

/**
 * 小说离线章节：文件位置与状态变化通知
 * Novel chapters for offline reading: where their files are (downloadPath/txt/bookId/sectionId)
 * and the notifications of their download state.
 */
public class DownloadBookChanger extends Observable {

    /**
     * Eagerly created instance that every caller shares.
     */
    private static final DownloadBookChanger INSTANCE = new DownloadBookChanger();

    /**
     * 一个章节的下载状态：5 排队 4 下载中 6 完成 8 失败
     */
    public static class DownBookSection implements Serializable {
        private static final long serialVersionUID = 1L;
        public int bookId;
        public long sectionId;
        public int downloadState;
    }

    private DownloadBookChanger() {
    }

    public static DownloadBookChanger getInstance() {
        return INSTANCE;
    }

    public void notifySection(int bookId, long sectionId, int downloadState) {
        DownBookSection section = new DownBookSection();
        section.bookId = bookId;
        section.sectionId = sectionId;
        section.downloadState = downloadState;
        // The record map is read, changed and saved back as a whole; a chapter with no record is
        // still announced to observers but nothing is stored for it.
        HashMap<Long, TxtOfflineBean> sections = TxtSectionController.getOfflineSections(bookId);
        TxtOfflineBean bean = sections.get(sectionId);
        if (bean != null) {
            bean.setDownloadState(downloadState);
            TxtSectionController.saveOfflineSections(bookId, sections, true);
        }
        // setChanged is required first, because java.util.Observable skips notifyObservers
        // otherwise.
        setChanged();
        notifyObservers(section);
    }

    public String getBookPath(Context context, int bookId) {
        // The context is not read, which is why deleteSections can pass null. No separator is
        // inserted after downloadPath, so book 12 gives downloadPath + "txt/12/".
        return AppConfig.downloadPath + "txt" + File.separator + bookId + File.separator;
    }

    public String getSectionPath(Context context, int bookId, long sectionId) {
        // For example, section 345 of book 12 gives downloadPath + "txt/12/345", a file name with
        // no extension.
        return getBookPath(context, bookId) + sectionId;
    }

    public String getTxtReadPath(Context context, int bookId, long sectionId) {
        return getSectionPath(context, bookId, sectionId);
    }

    /**
     * 已下载文件的总大小（字节）
     */
    public long getDownloadSize(Context context, int bookId) {
        return size(new File(getBookPath(context, bookId)));
    }

    /**
     * Recursive sum of file lengths; a missing path gives 0, and a directory whose listFiles
     * returns null counts as 0.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    public void deleteSections(int bookId, long[] sectionIds) {
        if (sectionIds == null) {
            return;
        }
        for (long sectionId : sectionIds) {
            // The delete result is ignored, so missing files are skipped silently; the offline
            // records are not touched here.
            new File(getSectionPath(null, bookId, sectionId)).delete();
        }
    }
}
