/*
 * Saves the reader's current position as a history record for the current user, then asks the job
 * scheduler to start the upload task. The record is built field by field from the arguments and
 * stamped with the synced clock. It is then handed to ReadHisotryController together with the user
 * id and the isAddRemoteRecord flag.
 */
package com.soltetia.cartoon.common.read;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

public class ReadSaveDataUtil {


    /**
     * 保存阅读历史
     *
     * @param mangaId             漫画ID
     * @param mangaType           漫画类型
     * @param mangaName           漫画名称
     * @param readSectionName     当前章节名
     * @param readSectionTitle    当前章节标题名
     * @param readSectionId       当前章节id
     * @param readSectionPage     当前章节页数
     * @param readSectionAppPage  当前章节页数
     * @param clipPage            裁剪成白页数
     * @param isAddRemoteRecord   是否有后台保存
     */
    public static void saveReadHistory(int mangaId,
                                        int mangaType,
                                        String mangaName,
                                        String readSectionName,
                                        String readSectionTitle,
                                        int readSectionId,
                                        int readSectionPage,
                                        int readSectionAppPage,
                                        int clipPage,
                                        boolean isAddRemoteRecord ) {

        // Logs every position field at debug level before saving.
        Logger.debug("mangaId=" + mangaId + ",mangaName=" + mangaName + ",readSectionName="
                + readSectionName + ",readSectionTitle=" + readSectionTitle + ",readSectionId="
                + readSectionId + ",readSectionPage=" + readSectionPage +
                ",readSectionAppPage=" + readSectionAppPage + ",clipPage=" + clipPage );

        ReadhistoryInfoEntity readhistoryInfo = new ReadhistoryInfoEntity();
        readhistoryInfo.setMangaId(mangaId);
        readhistoryInfo.setMangaName(mangaName);
        readhistoryInfo.setSectionName(readSectionName);
        readhistoryInfo.setSectionTitle(readSectionTitle);
        readhistoryInfo.setSectionId(readSectionId);
        readhistoryInfo.setSectionPage(readSectionPage);
        readhistoryInfo.setSectionApppage(readSectionAppPage);
        readhistoryInfo.setClippage(clipPage);
        readhistoryInfo.setMangaType(mangaType);
        // The timestamp is the synced clock in milliseconds, stored as a decimal string rather
        // than a number.
        readhistoryInfo.setLastUpdatetime(SyncTimeUtil.getSyncedTimeMillis() + "");
        // Local history is written before upload scheduling, so the record exists even if
        // scheduling fails.
        ReadHisotryController.addReadHistory(readhistoryInfo, UserInfoController.getUserId(), isAddRemoteRecord );
        // Any exception while starting the upload is swallowed, so saving history never throws
        // from this step.
        try {
            JobSchedulerUtil.startUploadTaskFallback(ManhuarenApplication.getInstance());
        } catch (Exception ignored) {
        }
    }

}
