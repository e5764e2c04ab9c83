/*
 * Static facade over CollectModel for one user's favorites (bookshelf). It covers saving server
 * lists and responses, flagging books as favored or synced, removing books, and querying state.
 * Sync-related writes stamp rows with SyncTimeUtil.getSyncedTimeMillis(). Saving collect info or
 * book-list collects also passes whether the collect-moment setting is nonzero.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.module.save.db.model.CollectModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

/**
 * 收藏文件的存储
 */
public class CollectController {


    public static void saveChangedCollects(int uid, ArrayList<SaveCollectParentBean.ChangedCollect> collects) {
        CollectModel.saveChangedCollects(uid, collects);

    }

    public static void saveCollects(int uid, ArrayList<SaveCollectBean> collects) {
        CollectModel.saveCollects(uid, collects);
    }

    public static void clearCollects(int uid) {
        CollectModel.clearCollects(uid);
    }

    public static ArrayList<CollectInfoEntity> getCollectInfos(int uid) {
        return CollectModel.getCollectInfos(uid);
    }

    public static CollectInfoEntity getLatestCollectInfo() {
        return CollectModel.getLatestCollectInfo();
    }

    public static ArrayList<SaveCollectBean> getCollectBeans(int uid, int count) {
        return CollectModel.getCollectBeans(uid, count);
    }

    public static boolean isCollected(int uid, int bookId) {
        return CollectModel.isCollected(uid, bookId);
    }

    public static boolean isCollectionSynced(int uid) {
        return CollectModel.isCollectionSynced(uid);
    }

    public static void setCollectState(int uid, int state) {
        CollectModel.setCollectState(uid, state);
    }

    public static void saveBookListCollects(int uid, ArrayList<BookListMangaEntity> books) {
        // The last argument is true for any nonzero value of getCollectMomentShown(), e.g. 1 or -1
        // give true and 0 gives false.
        CollectModel.saveBookListCollects(books, uid, SavePropertiesController.getCollectMomentShown() != 0);
    }

    /**
     * 添加收藏记录
     */
    public static boolean saveCollectInfo(int uid, CollectInfoBean collectInfo) {
        return CollectModel.saveCollectInfo(collectInfo, uid, SavePropertiesController.getCollectMomentShown() != 0);
    }

    /**
     * 收藏操作。收藏列表中的状态变更
     */
    public static boolean updateCollectFlag(int uid, int bookId, boolean isFav) {
        // The boolean is stored as an int: true becomes 1 and false becomes 0.
        return CollectModel.updateCollectFlag(uid, bookId, isFav ? 1 : 0);
    }

    /**
     * 保存收藏返回数据
     */
    public static void saveCollectResponse(final GetCollectBean collectBean, final int uid) {
        CollectModel.saveCollectResponse(collectBean, uid);
    }

    /**
     * 更新收藏同步状态，未同步时标记为1
     */
    public static boolean updateCollectSync(int uid, int bookId, boolean sync) {
        // The flag is inverted: sync=false writes 1 (not yet synced) and sync=true writes 0,
        // together with the current synced time.
        return CollectModel.updateCollectSync(uid, bookId, !sync ? 1 : 0, SyncTimeUtil.getSyncedTimeMillis());
    }

    /**
     * 从书架移除一部漫画（等待上传）
     */
    public static boolean removeCollect(int uid, int bookId, boolean sync) {
        // Wraps the single id in a one-element list, so removal takes the same removeCollects path
        // and timestamping as a batch.
        ArrayList<Integer> bookIds = new ArrayList<Integer>();
        bookIds.add(bookId);
        return removeCollects(uid, bookIds);
    }

    public static boolean removeCollects(int uid, ArrayList<Integer> bookIds) {
        // All ids are removed in one model call, and every removal is stamped with the same synced
        // time.
        return CollectModel.removeCollects(uid, bookIds, SyncTimeUtil.getSyncedTimeMillis());
    }

    /**
     * 更新本地收藏数据
     */
    public static void saveMangaDetails(ArrayList<MangaDetailBean> mangaDetails, int uid) {
        CollectModel.saveMangaDetails(mangaDetails, uid);
    }

    /**
     * This is the only instance method here, so calling it needs a CollectController object.
     */
    public boolean checkCollect(int uid, int bookId) {
        return CollectModel.checkCollect(uid, bookId);
    }
}
