/*
 * Builds the on-disk paths used for downloaded and cached chapters, and reads or writes the
 * serialized chapter objects stored there. Download paths start from AppConfig.downloadPath, which
 * must end with a separator because ids are appended straight onto it; cache paths start from
 * AppConfig.cachePath. Reads go through ObjectSaveController and check the result's type, so a
 * missing or different object comes back as null.
 */
package com.soltetia.cartoon.module.manga;

import com.soltetia.cartoon.bean.CartoonDownloadBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.common.utils.MD5Util;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.data.ObjectSaveController;

import java.io.File;
import java.io.Serializable;

/**
 * 漫画章节在本地的文件位置与读写。
 * <pre>
 * 下载目录  downloadPath/{mangaId}/{sectionId}/          （同 OfflineMangaController.getSectionPath）
 *   章节数据  {mangaId}_{sectionId}.chapter（ReadChapterBean，下载时由 SaveObjectController.saveChapter 写入）、
 *             section.data（旧格式）、download.ser（CartoonDownloadBean）
 *   图片      {index}.jpg，旧格式 {index}.mhr
 * 缓存目录  cachePath/section/{userId}_{mangaId}_{sectionId}   阅读时缓存的章节数据
 *           cachePath/chapter/{mangaId}_{sectionId}           章节缓存
 *           cachePath/readpic/{sectionId}/{md5(url)}          在线阅读缓存的图片
 * </pre>
 */
public class MangaLookup {

    private static final String SECTION_DATA = "section.data";
    private static final String DOWNLOAD_FILE = "download.ser";
    private static final String PIC_EXT = ".jpg";
    private static final String OLD_PIC_EXT = ".mhr";

    private static String cacheDir(String sub) {
        // Adds the subfolder and a trailing separator; for example, cache path /c with section
        // gives /c/section/.
        return AppConfig.cachePath + File.separator + sub + File.separator;
    }

    /* ───────────── 文件 ───────────── */

    public static boolean fileExists(String path) {
        // Only a regular file counts, so a folder at the path, null, or an empty string all give
        // false.
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    /* ───────────── 下载目录 ───────────── */

    /** 章节下载目录（不论是否已下载） */
    public static String getSectionDir(int mangaId, int sectionId) {
        return OfflineMangaController.getSectionPath(mangaId, sectionId);
    }

    /** 已下载章节的目录；目录不存在时为空串 */
    public static String getLocalSectionPath(int mangaId, int sectionId) {
        String dir = getSectionDir(mangaId, sectionId);
        return new File(dir).isDirectory() ? dir : "";
    }

    /** 一部漫画的章节所在目录 */
    public static String getSectionsDirPath(int mangaId, int sectionId) {
        return AppConfig.downloadPath + mangaId + File.separator;
    }

    public static String getSectionPath(Object chapterId, int mangaId) {
        // chapterId is joined by string conversion, so any object works; for example, root /d/,
        // manga 3, chapter 9 gives /d/3/9/.
        return AppConfig.downloadPath + mangaId + File.separator + chapterId + File.separator;
    }

    /** 存储位置（章节目录）所属漫画的目录 */
    public static String getMangaPath(String storagePath, int mangaId) {
        // Finds the last /{mangaId}/ segment in storagePath and cuts just after it, so /x/3/9/
        // with manga 3 gives /x/3/; with no match, or a null path, it falls back to the default
        // download root.
        String marker = File.separator + mangaId + File.separator;
        int i = storagePath == null ? -1 : storagePath.lastIndexOf(marker);
        return i >= 0 ? storagePath.substring(0, i + marker.length()) : AppConfig.downloadPath + mangaId + File.separator;
    }

    public static String getSectionFilePath(String sectionsDir, int mangaId, int sectionId) {
        // sectionsDir must end with a separator, as the directory helpers here return; for
        // example, manga 3 section 9 under /d/3/ gives /d/3/9/3_9.chapter.
        return sectionsDir + sectionId + File.separator + getCacheKey(mangaId, sectionId) + ".chapter";
    }

    public static String getSectionDataPath(String sectionsDir, int mangaId, int sectionId) {
        return sectionsDir + sectionId + File.separator + SECTION_DATA;
    }

    public static String getDownloadFilePath(String sectionsDir, int mangaId, int sectionId) {
        return sectionsDir + sectionId + File.separator + DOWNLOAD_FILE;
    }

    /** 第 index 张图片的文件名（相对章节目录） */
    public static String getLocalPicPath(int mangaId, int sectionId, int index) {
        return index + PIC_EXT;
    }

    /** 旧格式图片的文件名（相对章节目录） */
    public static String getOldLocalPicPath(int mangaId, int sectionId, int index) {
        return index + OLD_PIC_EXT;
    }

    /** 第 index 张下载图片的完整路径 */
    public static String getDownloadedPicPath(int mangaId, int sectionId, int index) {
        return getSectionDir(mangaId, sectionId) + getLocalPicPath(mangaId, sectionId, index);
    }

    /** 在线阅读缓存的图片 */
    public static String getLocalPicPath(int sectionId, String picUrl) {
        // The picture URL is hashed with MD5 to get a fixed-length hex name, and String.valueOf
        // turns a null URL into the text null, so all null URLs share one file per section.
        return cacheDir("readpic") + sectionId + File.separator + MD5Util.md5HexUtf8(String.valueOf(picUrl));
    }

    /** 离线下载时按图片地址保存的图片 */
    public static String getOfflinePicPath(int sectionId, String picUrl) {
        // Uses the same hashed naming as the reading cache, but under
        // downloadPath/pic/{sectionId}/.
        return AppConfig.downloadPath + "pic" + File.separator + sectionId + File.separator
                + MD5Util.md5HexUtf8(String.valueOf(picUrl));
    }

    /** 章节已下载完成，可离线阅读 */
    public static boolean isSectionReadable(int mangaId, int sectionId) {
        return OfflineMangaController.isSectionDownloaded(mangaId, sectionId);
    }

    /* ───────────── 章节数据 ───────────── */

    public static ReadChapterBean readSectionFile(String path) {
        Serializable o = ObjectSaveController.readObjectByPath(path);
        // instanceof also rejects null, so an unreadable file and a different stored type both
        // give null.
        return o instanceof ReadChapterBean ? (ReadChapterBean) o : null;
    }

    public static ReadChapterBean readSectionData(String path) {
        return readSectionFile(path);
    }

    public static CartoonDownloadBean readDownloadFile(String path) {
        Serializable o = ObjectSaveController.readObjectByPath(path);
        return o instanceof CartoonDownloadBean ? (CartoonDownloadBean) o : null;
    }

    /* ───────────── 章节缓存 ───────────── */

    public static String getCacheKey(int mangaId, int chapterId) {
        // The same key names the chapter cache, the .chapter files and the cache files in
        // MangaDocumentFile; for example, manga 12 chapter 345 gives 12_345.
        return mangaId + "_" + chapterId;
    }

    public static String getChapterCachePath(String cacheKey, int mangaId, int chapterId) {
        return cacheDir("chapter") + cacheKey;
    }

    public static String getChapterFilePath(String cacheKey, int mangaId, int chapterId) {
        // Unlike getSectionFilePath, this takes the caller's cacheKey as given and places it in
        // the chapter's default download folder.
        return getSectionDir(mangaId, chapterId) + cacheKey + ".chapter";
    }

    private static String sectionCachePath(int userId, int mangaId, int sectionId) {
        // The userId is part of the name, so each user's cached copy of a section is a separate
        // file; for example, user 5, manga 3, section 9 gives section/5_3_9.
        return cacheDir("section") + userId + "_" + mangaId + "_" + sectionId;
    }

    public static boolean hasCachedSection(int userId, int mangaId, int sectionId) {
        return fileExists(sectionCachePath(userId, mangaId, sectionId));
    }

    public static ReadChapterBean getCachedSection(int userId, int mangaId, int sectionId) {
        return readSectionFile(sectionCachePath(userId, mangaId, sectionId));
    }

    /** 缓存阅读时取到的章节数据 */
    public static void cacheSection(ReadChapterBean bean, int userId, int mangaId, int sectionId) {
        if (bean == null) return;
        String path = sectionCachePath(userId, mangaId, sectionId);
        // Parent folders are created first because the cache tree may not exist yet; the result of
        // mkdirs is not checked, so the write decides whether it worked.
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ObjectSaveController.writeObjectByPath(bean, path);
    }
}
