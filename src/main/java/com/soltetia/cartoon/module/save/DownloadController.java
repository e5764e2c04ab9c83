/*
 * Static facade over DownloadModel for downloaded manga chapters (sections), keyed by manga id and
 * section id. It covers marking downloads, progress and state updates, path lookup and removal.
 * Marking a download also sets the shared-preferences flag downloaded_manga_section to true.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.save.db.model.DownloadModel;

public class DownloadController {


    public static void markDownloaded(int mangaId, int sectionId) {
        DownloadModel.markDownloaded(mangaId, sectionId);
        // This class only ever sets the flag to true; none of its methods, including
        // clearDownloads, resets it.
        SharedPreferencesController.putBoolean("downloaded_manga_section", true);
    }

    public static int getDownloadCount(int mangaId) {
        return DownloadModel.getDownloadCount(mangaId);
    }

    public static String getDownloadPath(int mangaId, int sectionId) {
        return DownloadModel.getDownloadPath(mangaId, sectionId);
    }

    /**
     * 清除下载
     */
    public static void clearDownloads() {
        DownloadModel.clearDownloads();
    }

    /**
     * 移除下载
     */
    public static void removeDownload(int mangaId) {
        DownloadModel.removeDownload(mangaId);
    }

    /**
     * 移除下载某一章节
     *
     * @param mangaId       漫画ID
     * @param sectionIdList 章节ID列表
     */
    public static void removeDownloadSections(int mangaId, int... sectionIdList) {
        // Varargs parameter: the caller may pass one or more section ids, or an int array.
        DownloadModel.removeDownloadSections(mangaId, sectionIdList);
    }

    /**
     * 更新下载状态
     */
    public static void updateDownloadState(int mangaId, int sectionId, int state) {
        DownloadModel.updateDownloadState(mangaId, sectionId, state);
    }

    /**
     * 更新下载进度
     */
    public static void updateDownloadProgress(int mangaId, int sectionId, int percent) {
        DownloadModel.updateDownloadProgress(mangaId, sectionId, percent);
    }

    /**
     * 获取下载章节，并将这些章节的状态设为5
     */
    /**
     * 处于某一状态的章节（只读，不改状态）
     */
    public static int[] getDownloadSectionsState(int mangaId, int state) {
        return DownloadModel.getSectionsInState(mangaId, state);
    }

    public static int[] getDownloadSections(int mangaId) {
        // The ids are read first and then all moved to state 5 in one update. Unlike
        // getDownloadSectionsState, this call changes stored state; the ids are returned as they
        // were read.
        int[] ids = DownloadModel.getDownloadSections(mangaId);
        DownloadModel.updateSectionsState(mangaId, ids, 5);
        return ids;
    }
}
