/*
 * Forwards a user's collection reads and writes to SomanCollectModel, and most methods pass their
 * arguments straight through. The few that add logic turn the collect-moment setting into a
 * boolean, turn booleans into 1 or 0, or stamp the call with the synced clock from SyncTimeUtil.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.SomanCollectInfo;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.UpSomanCollectInfo;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;
import com.soltetia.cartoon.module.save.db.model.SomanCollectModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

public class SomanCollectController {

    public static boolean saveCollectInfo(int userId, SomanCollectInfo info) {
        // The last argument is true whenever SavePropertiesController reports a nonzero
        // collect-moment setting.
        return SomanCollectModel.saveCollectInfo(info, userId, SavePropertiesController.getCollectMomentShown() != 0);
    }

    public static void saveChangedCollects(int userId, ArrayList<SaveCollectParentBean.ChangedCollect> listChanged) {
        SomanCollectModel.saveChangedCollects(userId, listChanged);
    }

    public static void saveUpCollectInfos(int userId, ArrayList<UpSomanCollectInfo> upSomanCollectInfos) {
        SomanCollectModel.saveUpCollectInfos(userId, upSomanCollectInfos);
    }

    public static void deleteCollects(int userId) {
        SomanCollectModel.deleteCollects(userId);
    }

    public static ArrayList<SomanCollectInfoEntity> getCollectEntities(int userId) {
        return SomanCollectModel.getCollectEntities(userId);
    }

    public static ArrayList<UpSomanCollectInfo> getUpCollectInfos(int userId, int userType) {
        return SomanCollectModel.getUpCollectInfos(userId, userType);
    }

    public static boolean isCollected(int userId, int sectionReadCount) {
        return SomanCollectModel.isCollected(userId, sectionReadCount);
    }

    public static boolean hasCollects(int userId) {
        return SomanCollectModel.hasCollects(userId);
    }

    public static void setCollectRead(int userId, int sectionReadCount) {
        SomanCollectModel.setCollectRead(userId, sectionReadCount);
    }

    public static boolean setCollectFlag(int userId, int sectionReadCount, boolean flag) {
        // The flag is stored as an int: true becomes 1 and false becomes 0.
        return SomanCollectModel.setCollectFlag(userId, sectionReadCount, flag?1:0);
    }

    /**
     * 从服务端获取收藏信息后，保存到本地数据库
     */
    public static void saveCollectBean(GetCollectBean getCollectBean, int userId) {
        SomanCollectModel.saveCollectBean(getCollectBean, userId);
    }

    /**
     * 收藏/取消收藏 一部漫画后， 更新数据库
     *
     * @param mhId          漫画Id
     * @param isCollectMh   true收藏 false取消收藏
     */
    public static boolean updateCollectStatus(int userId, int mhId, boolean isCollectMh) {
        // The stored value is the inverse of the argument. Collecting passes 0 and un-collecting
        // passes 1, together with the synced time of the change.
        return SomanCollectModel.updateCollectStatus(userId, mhId, !isCollectMh ? 1 : 0, SyncTimeUtil.getSyncedTimeMillis());
    }

    /**
     * 保存需要同步的漫画ID
     *
     * @param cartoonBulmIds    漫画ID
     */
    public static boolean syncCollectIds(int userId, ArrayList<String> cartoonBulmIds) {
        // The ids arrive as strings, and the call is stamped with the synced time taken once here.
        return SomanCollectModel.syncCollectIds(userId, cartoonBulmIds, SyncTimeUtil.getSyncedTimeMillis());
    }

    /**
     * 保存漫画信息到数据库
     *
     * @param listManga 漫画对象
     * @param userId 用户ID
     */
    public static void saveCollectDetails(ArrayList<SomanDetailBean> listManga, int userId) {
        SomanCollectModel.saveCollectDetails(listManga, userId);
    }


    /**
     * 从数据库中判断特定的漫画是否已收藏
     *
     * @param bulmId    漫画ID
     * @param userId    用户ID
     * @return true此漫画已收藏 false未收藏
     */
    public boolean isCollectedFlag(int userId, int bulmId) {
        // This is the only member of the class that is not static, so calling it needs a
        // SomanCollectController instance.
        return SomanCollectModel.isCollectedFlag(userId, bulmId);
    }


}
