/*
 * Forwards a user's text-book collection operations to TxtCollectModel, mostly under different
 * model method names; for example, saveTxtCollectBean reaches mergeServerCollects. The only added
 * logic is the collect-moment setting in saveTxtCollectInfo, the inverted status value in
 * updateTxtCollectStatus, and the synced timestamps on status and id updates.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtSaveCollectBean;
import com.soltetia.cartoon.bean.txt.TxtCollectInfo;
import com.soltetia.cartoon.module.save.db.model.TxtCollectModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

/**
 * 文本收藏控制器。
 */
public class TxtCollectController {

    public static void saveChangedTxtCollects(int userId, ArrayList<SaveCollectParentBean.ChangedCollect> listChanged) {
        TxtCollectModel.updateSyncedCollects(userId, listChanged);
    }

    public static void saveTxtCollects(int userId, ArrayList<TxtSaveCollectBean> collectBeans) {
        TxtCollectModel.applySaveCollects(userId, collectBeans);
    }

    public static void deleteTxtCollects(int userId) {
        TxtCollectModel.deleteUserCollects(userId);
    }

    public static ArrayList<TxtSaveCollectBean> getTxtCollects(int userId, int limit) {
        return TxtCollectModel.loadCacheCollects(userId, limit);
    }

    public static boolean isTxtCollected(int userId, int novelId) {
        return TxtCollectModel.isBookCollected(userId, novelId);
    }

    public static boolean saveTxtCollectInfo(int userId, TxtCollectInfoBean txtCollectInfo) {
        // Unlike saveTxtCollectInfoEntity, this bean variant also passes whether the
        // collect-moment setting is nonzero.
        return TxtCollectModel.saveCollectInfoBean(txtCollectInfo, userId, SavePropertiesController.getCollectMomentShown() != 0);
    }

    public static boolean saveTxtCollectInfoEntity(int userId, TxtCollectInfo txtCollectInfo) {
        return TxtCollectModel.saveCollectInfo(txtCollectInfo, userId);
    }

    public static void saveTxtCollectBean(GetCollectBean getCollectBean, int userId) {
        TxtCollectModel.mergeServerCollects(getCollectBean, userId);
    }

    public static boolean updateTxtCollectStatus(int userId, int id, boolean collected) {
        // collected true is stored as 0 and false as 1, together with the synced time of the
        // change.
        return TxtCollectModel.updateCollectStatus(userId, id, !collected ? 1 : 0, SyncTimeUtil.getSyncedTimeMillis());
    }

    public static boolean syncTxtCollectIds(int userId, ArrayList<Integer> cartoonBulmIds) {
        // Takes Integer ids, whereas the comic variant takes strings, and stamps the call with the
        // synced time.
        return TxtCollectModel.markBooksCached(userId, cartoonBulmIds, SyncTimeUtil.getSyncedTimeMillis());
    }

    public static void saveTxtCollectDetails(ArrayList<TxtDetailBean> listManga, int userId) {
        TxtCollectModel.updateBookDetails(listManga, userId);
    }
}
