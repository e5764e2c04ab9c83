/*
 * Keeps serializable objects in app files whose names come from a caller's key, using
 * ObjectSaveController for the actual reads, writes and removals. The save methods all forward to
 * saveCache, and the read methods all forward to getCache, so every key goes through the same file
 * name rule. Saving null removes the entry instead of writing it. The manga-name getters read a
 * GetDetailBean that was cached under a key built from the manga id. Novel chapter beans are
 * stored by path instead of by key, as bookId/sectionId under AppConfig.txtReadCacheDir.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;

import java.io.File;
import java.io.Serializable;

/**
 * 页面数据缓存：按 key 把接口数据（对象或原始 json 文本）保存在应用私有目录，
 * 以及小说章节内容的缓存文件
 * Screen data cache: the last answer of a request (a bean or the raw json text) saved under a
 * key in the app's private files, and the cached novel chapter contents.
 */
public class SaveCacheController {

    private static final String CACHE_PREFIX = "cache_";

    private SaveCacheController() {
    }

    /**
     * Every character outside letters, digits, '_', '.' and '-' becomes '_' before the prefix is
     * added, so the key "a/b c" is stored as "cache_a_b_c". Keys that differ only in replaced
     * characters land in the same file.
     */
    private static String fileName(String key) {
        // The key becomes a file name: keep it to safe characters.
        return CACHE_PREFIX + StringUtils.toStringOrEmpty(key).replaceAll("[^A-Za-z0-9_.-]", "_");
    }

    // ------------------------------------------------------------------ save

    /**
     * 保存缓存；对象须可序列化，null 删除缓存
     */
    public static boolean saveCache(Object data, String key) {
        // A null value deletes the stored entry and returns false, so false here does not only
        // mean that the write failed.
        if (data == null) {
            ObjectSaveController.removeObject(fileName(key));
            return false;
        }
        // A non-serializable value is refused without touching whatever is already stored under
        // the key.
        if (!(data instanceof Serializable)) {
            return false;
        }
        return ObjectSaveController.saveObject((Serializable) data, fileName(key));
    }

    public static boolean writeCache(Object data, String key) {
        return saveCache(data, key);
    }

    public static boolean putCache(Object data, String key) {
        return saveCache(data, key);
    }

    public static boolean saveObject(Object data, String key) {
        return saveCache(data, key);
    }

    public static boolean saveSerializable(Object data, String key) {
        return saveCache(data, key);
    }

    // ------------------------------------------------------------------ read

    /**
     * 读取缓存，没有时为 null；类型由调用处决定
     */
    @SuppressWarnings("unchecked")
    public static <T> T getCache(String key) {
        // The cast is unchecked because of erasure, so a wrong T is not caught here; it surfaces
        // as a ClassCastException where the caller assigns the result.
        return (T) ObjectSaveController.getObject(fileName(key));
    }

    public static <T> T getCacheData(String key) {
        return getCache(key);
    }

    public static <T> T getCacheObject(String key) {
        return getCache(key);
    }

    public static <T> T getObject(String key) {
        return getCache(key);
    }

    public static <T> T getSerializable(String key) {
        return getCache(key);
    }

    public static <T> T loadCache(String key) {
        return getCache(key);
    }

    public static <T> T readCache(String key) {
        return getCache(key);
    }

    public static <T> T readObject(String key) {
        return getCache(key);
    }

    public static void removeCache(String key) {
        ObjectSaveController.removeObject(fileName(key));
    }

    // ------------------------------------------------------------------ manga name from the cached detail

    /**
     * 漫画名：取自缓存的漫画详情，没有时为空串
     */
    public static String getMangaName(int mangaId) {
        // For manga 42 this reads the key "detailactivity_mangadetail42", which is the file
        // "cache_detailactivity_mangadetail42". A missing entry, or an entry of any other type,
        // gives "".
        Object cache = getCache("detailactivity_mangadetail" + mangaId);
        if (cache instanceof GetDetailBean) {
            return StringUtils.toStringOrEmpty(((GetDetailBean) cache).getMangaName());
        }
        return "";
    }

    /**
     * 统计用的来源名（漫画名）
     */
    public static String getMangaSource(int mangaId) {
        return getMangaName(mangaId);
    }

    public static String getSourceKey(int mangaId) {
        return getMangaName(mangaId);
    }

    // ------------------------------------------------------------------ novel chapters

    /**
     * 小说章节缓存文件相对 AppConfig.txtReadCacheDir 的路径
     */
    public static String getTxtReadCachePath(int bookId, long sectionId) {
        // Book 7 with section 1001 gives "7" + separator + "1001". Callers append this directly to
        // txtReadCacheDir, so that directory string must end with a separator for the book folder
        // to sit inside it.
        return bookId + File.separator + sectionId;
    }

    public static GetTxtReadBean getTxtReadBean(int bookId, long sectionId) {
        Serializable object = ObjectSaveController.getObjectByPath(AppConfig.txtReadCacheDir + getTxtReadCachePath(bookId, sectionId));
        // Anything other than a GetTxtReadBean, including a missing file, comes back as null.
        return object instanceof GetTxtReadBean ? (GetTxtReadBean) object : null;
    }

    public static boolean saveTxtReadBean(GetTxtReadBean bean, int bookId, long sectionId) {
        if (bean == null) {
            return false;
        }
        // The book's folder is created first so that the file for a new book has a parent to be
        // written into; only the result of the save itself is returned.
        File file = new File(AppConfig.txtReadCacheDir + getTxtReadCachePath(bookId, sectionId));
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return ObjectSaveController.saveObjectByPath(bean, file.getAbsolutePath());
    }
}
