/*
 * Wraps SaveCacheController to locate, read and save cached section text for a book and section,
 * and to test a cached file's age against a one-day window through FileUtil.
 */
package com.soltetia.cartoon.module.txtread.manager;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.SaveCacheController;

public class BookLookUpManger {

    /**
     * 3,600,000 ms per hour times 24 gives 86,400,000 ms, one day.
     */
    private static final int cacheExpireMillis = 3600000 * 24;

    public static String getCachePath(int bookId, long sectionId) {
        String filePath = SaveCacheController.getTxtReadCachePath(bookId, sectionId);
        return filePath;
    }

    public static boolean isCacheExpired(int bookId, long sectionId) {
        String filePath = getCachePath(bookId, sectionId);
        // The relative path is appended directly to txtReadCacheDir; the result is exactly what
        // isFileFresh returns for that file and window.
        return FileUtil.isFileFresh(AppConfig.txtReadCacheDir + filePath, cacheExpireMillis);
    }

    public static GetTxtReadBean getCachedBook(int bookId, long sectionId) {
        return SaveCacheController.getTxtReadBean(bookId, sectionId);
    }

    public static void saveCachedBook(GetTxtReadBean bean, int bookId, long sectionId) {
        SaveCacheController.saveTxtReadBean(bean, bookId, sectionId);
    }
}
