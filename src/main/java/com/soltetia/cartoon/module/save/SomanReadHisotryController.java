/*
 * Forwards a user's reading-history reads and writes to SomanReadhistoryModel, except
 * saveChangedReadhistories, which goes to ReadhistoryModel. Beyond the pass-through calls, it
 * routes history lists by content kind and decides whether a saved record's flag follows the
 * history-moment setting. It also stamps id updates with the synced clock.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.UpSomanHistoryInfo;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.model.ReadhistoryModel;
import com.soltetia.cartoon.module.save.db.model.SomanReadhistoryModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

public class SomanReadHisotryController {
    public static void saveChangedReadhistories(int userId, ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> listChanged) {
        ReadhistoryModel.saveChangedReadhistories(userId, listChanged);
    }

    public static void saveSomanHistories(int userId, ArrayList<UpSomanHistoryInfo> upSomanHistoryInfos) {
        SomanReadhistoryModel.saveSomanHistories(userId, upSomanHistoryInfos);
    }

    public static void deleteSomanHistory(int userId, int sectionReadCount) {
        SomanReadhistoryModel.deleteSomanHistory(userId, sectionReadCount);
    }

    public static void clearSomanHistories(int userId) {
        SomanReadhistoryModel.clearSomanHistories(userId);
    }

    public static SomanHistoryInfoEntity getSomanHistory(int userId, int sectionReadCount) {
        return SomanReadhistoryModel.getSomanHistory(userId, sectionReadCount);
    }

    public static ArrayList<SomanHistoryInfoEntity> getSomanHistories(int userId) {
        return SomanReadhistoryModel.getSomanHistories(userId);
    }

    public static void saveChangedHistoryEntities(int userId, ArrayList<ChangedCollectEntity> listLocal) {
        SomanReadhistoryModel.saveChangedHistoryEntities(userId, listLocal);
    }

    public static ArrayList<String> getHistoryIds(int userId) {
        return SomanReadhistoryModel.getHistoryIds(userId);
    }

    public static ArrayList<UpSomanHistoryInfo> getUpHistoryInfos(int userId, int userTpe) {
        return SomanReadhistoryModel.getUpHistoryInfos(userId, userTpe);
    }

    public static boolean hasSomanHistory(int userId) {
        return SomanReadhistoryModel.hasSomanHistory(userId);
    }

    public static void syncHistoryList(ArrayList<HomeMangaMoreResultEntity> listManga, boolean isTxt) {
        // Comic histories are saved under the current user identity from UserInfoController. Text
        // histories are handed to TxtReadHisotryController without a user id.
        if (!isTxt) {
            SomanReadhistoryModel.saveHistoryDetailsByUser(listManga, UserInfoController.getUserIdentity());
        } else {
            TxtReadHisotryController.saveTxtHistories(listManga);
        }
    }

    public static void setHistoryFlag(int userId, int sectionReadCount) {
        SomanReadhistoryModel.setHistoryFlag(userId, sectionReadCount);
    }

    /**
     * 保存阅读位置信息到数据库
     */
    public static void saveReadhistoryEntity(ReadhistoryInfoEntity readHistoryInfo, int userId) {
        // The setting always applies here: the flag argument is true exactly when
        // getReadHistoryMomentShown returns a nonzero value.
        SomanReadhistoryModel.saveReadhistoryEntityFlagged(userId, readHistoryInfo, SavePropertiesController.getReadHistoryMomentShown() != 0);
    }

    /**
     * 保存阅读位置信息到数据库
     *
     * @param needUpdateFlag      true: 不是从服务端同步下来的，需要更新Flag字段
     */
    public static void saveReadhistoryEntityFlagged(ReadhistoryInfoEntity readHistoryInfo, int userId, boolean needUpdateFlag) {
        int showFlagOfSetting = SavePropertiesController.getReadHistoryMomentShown();
        // Records synced down from the server pass false and never use the setting. Local records
        // pass true and get true only when the setting is nonzero, so a setting of 0 gives false
        // either way.
        if (needUpdateFlag) {
            SomanReadhistoryModel.saveReadhistoryEntityFlagged(userId, readHistoryInfo, showFlagOfSetting != 0);
        } else {
            SomanReadhistoryModel.saveReadhistoryEntityFlagged(userId, readHistoryInfo, false);
        }
    }

    /**
     * 从服务端获取历史信息后，保存到本地数据库
     */
    public static void saveReadhistoryBean(GetReadhistoryBean getReadhistoryBean, int userId) {
        SomanReadhistoryModel.saveReadhistoryBean(getReadhistoryBean, userId);
    }

    /**
     * 保存需要同步的漫画ID
     *
     * @param cartoonBulmIds  漫画ID
     */
    public static void updateHistoryIds(int userId, ArrayList<String> cartoonBulmIds) {
        // The call is stamped with the synced time, read once at call time.
        SomanReadhistoryModel.updateHistoryIds(userId, cartoonBulmIds, SyncTimeUtil.getSyncedTimeMillis());
    }

    /**
     * 保存漫画信息到数据库
     *
     * @param listManga 漫画对象
     * @param userId 用户ID
     */
    public static void saveHistoryDetails(ArrayList<SomanDetailBean> listManga, int userId) {
        SomanReadhistoryModel.saveHistoryDetails(listManga, userId);
    }
}
