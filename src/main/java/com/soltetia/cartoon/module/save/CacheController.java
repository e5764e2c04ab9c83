/*
 * Static facade that stores and reloads cached favorite and reading-history lists per user,
 * passing each call straight to CacheModel. The TYPE constants tag cache rows by kind. The save
 * and load methods fix the type themselves: favorites always use TYPE_COLLECT (3) and read history
 * always uses TYPE_READ_HISTORY (1). updateCacheFlags, deleteCache and hasCache take the type from
 * the caller, who should pass one of these constants so the rows match what was saved.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.module.save.db.model.CacheModel;

import java.util.ArrayList;

/**
 * 收藏与阅读历史的缓存存储
 */
public class CacheController {
    public static final int TYPE_READ_HISTORY = 1;
    public static final int TYPE_RESERVED = 2;    //有待增加
    public static final int TYPE_COLLECT = 3;

    /**
     * 更新缓存标记
     */
    public static void updateCacheFlags(int userId, int type, int bookId) {
        CacheModel.updateCacheFlags(userId, type, bookId);

    }

    /**
     * 删除缓存
     *
     * @param type   清除类型
     */
    public static void deleteCache(int userId, int type) {
        CacheModel.deleteCache(userId, type);

    }

    /**
     * 保存收藏缓存
     */
    public static void saveCaches(int userId, ArrayList<SaveCollectBean> cacheBeans) {
        CacheModel.saveCollectCaches(userId, TYPE_COLLECT, cacheBeans);

    }

    /**
     * 保存阅读历史缓存
     */
    public static void saveReadHistoryCaches(int userId, ArrayList<SaveReadhistoryBean> cacheBeans) {
        CacheModel.saveReadHistoryCaches(userId, TYPE_READ_HISTORY, cacheBeans);
    }

    public static boolean hasCache(int userId, int collectType) {
        return CacheModel.hasCache(userId, collectType);
    }

    /**
     * Pairs with saveCaches because both use TYPE_COLLECT, so lists stored there are what this
     * reads back; collectId is passed on unchanged.
     */
    public static ArrayList<SaveCollectBean> loadCaches(int userId, int collectId) {
        return CacheModel.loadCollectCaches(userId, TYPE_COLLECT, collectId);
    }

    public static ArrayList<SaveReadhistoryBean> loadReadHistoryCaches(int userId, int collectId) {
        return CacheModel.loadReadHistoryCaches(userId, TYPE_READ_HISTORY, collectId);
    }
}
