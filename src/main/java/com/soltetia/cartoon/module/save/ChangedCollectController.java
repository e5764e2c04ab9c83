/*
 * Coordinates one user's local favorites across three stores: ordinary manga (CollectController),
 * soman (SomanCollectController) and txt (TxtCollectController), so they can be cleared, queried
 * or updated together for syncing. Each of the three query methods loads ChangedCollectEntity rows
 * through TxtCollectModel. It then passes that same list to saveChangedHistoryEntities of the
 * manga, soman and txt read-history controllers, in that order, before returning it. The query
 * methods are synchronized on the class, so only one of them runs at a time.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.module.save.db.model.TxtCollectModel;

import java.util.ArrayList;

/**
 * 查询本地collects 需缓存同步
 */
public class ChangedCollectController {

    /**
     * 清除本地收藏
     */
    public static void deleteCollects(int uid) {
        CollectController.clearCollects(uid);
        SomanCollectController.deleteCollects(uid);
        TxtCollectController.deleteTxtCollects(uid);
    }

    /**
     * 全部变更的收藏
     */
    public synchronized static ArrayList<ChangedCollectEntity> getChangedCollects(int uid) {
        ArrayList<ChangedCollectEntity> collects = TxtCollectModel.loadCollectsOrderedByNewest(uid);
        ReadHisotryController.saveChangedHistoryEntities(uid,collects);
        SomanReadHisotryController.saveChangedHistoryEntities(uid, collects);
        TxtReadHisotryController.saveChangedHistoryEntities(uid,collects);
        return collects;
    }

    /**
     * 未保存的更新
     */
    public synchronized static ArrayList<ChangedCollectEntity> getPendingCollects(int uid) {
        // Unlike the other two queries, rows come in the order produced by
        // loadCollectsOrderedByFav.
        ArrayList<ChangedCollectEntity> collects = TxtCollectModel.loadCollectsOrderedByFav(uid);
        ReadHisotryController.saveChangedHistoryEntities(uid,collects);
        SomanReadHisotryController.saveChangedHistoryEntities(uid, collects);
        TxtReadHisotryController.saveChangedHistoryEntities(uid,collects);
        return collects;
    }

    /**
     * 陈旧的更新
     */
    public synchronized static ArrayList<ChangedCollectEntity> getStaleCollects(int uid) {
        ArrayList<ChangedCollectEntity> collects = TxtCollectModel.loadCollectsOrderedByNewest(uid);
        ReadHisotryController.saveChangedHistoryEntities(uid,collects);
        SomanReadHisotryController.saveChangedHistoryEntities(uid, collects);
        TxtReadHisotryController.saveChangedHistoryEntities(uid,collects);
        return collects;
    }

    /**
     * 更新全部收藏信息
     */
    public static void saveCollectChanges(final GetCollectBean collectBean, final int uid) {
        // The same server response is handed to all three stores in turn: manga first, then soman,
        // then txt.
        CollectController.saveCollectResponse(collectBean, uid);
        SomanCollectController.saveCollectBean(collectBean, uid);
        TxtCollectController.saveTxtCollectBean(collectBean, uid);
    }


}
