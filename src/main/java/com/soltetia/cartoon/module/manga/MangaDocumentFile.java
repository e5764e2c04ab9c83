/*
 * Finds or creates chapter files under a user-granted document tree, using one folder per manga
 * plus a shared cache folder. It remembers the last cache key written under each tree in private
 * preferences keyed by the tree URI string. deleteFiles removes downloaded files by path, handling
 * both content URIs and plain file paths.
 */
package com.soltetia.cartoon.module.manga;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * 用户授权的文档目录（SAF）中的章节文件：{tree}/{mangaId}/{chapterId}.chapter 与 {tree}/cache/{mangaId}_{chapterId}。
 * 最近一次写入的缓存键按目录记录在偏好设置中。
 */
public class MangaDocumentFile {

    private static final String PREFS = "manga_document_file";
    private static final String MIME = "application/octet-stream";

    private static SharedPreferences prefs() {
        return ManhuarenApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Reuses an existing child folder or creates one; if a plain file has the same name, another
     * folder is created instead, and the result is null if creation fails.
     */
    private static DocumentFile dir(DocumentFile parent, String name) {
        DocumentFile d = parent.findFile(name);
        if (d == null || !d.isDirectory()) {
            d = parent.createDirectory(name);
        }
        return d;
    }

    /**
     * Unlike dir, returns any existing entry with this name, even one that is a folder.
     */
    private static DocumentFile file(DocumentFile parent, String name) {
        DocumentFile f = parent.findFile(name);
        if (f == null) {
            f = parent.createFile(MIME, name);
        }
        return f;
    }

    /**
     * Rebuilt on each call, because nothing caches the root document.
     */
    private static DocumentFile root(Uri tree) {
        return DocumentFile.fromTreeUri(ManhuarenApplication.getInstance(), tree);
    }

    /**
     * 该目录最近一次写入章节缓存时的缓存键；没有时为空串
     */
    public static String getLastCacheKey(Uri tree) {
        if (tree == null) return "";
        return prefs().getString(tree.toString(), "");
    }

    /**
     * 章节缓存文件（不存在时创建），并记录为该目录最近的缓存键
     */
    public static DocumentFile getChapterCacheDocument(Uri tree, int mangaId, int chapterId) {
        String key = MangaLookup.getCacheKey(mangaId, chapterId);
        DocumentFile cache = dir(root(tree), "cache");
        DocumentFile doc = file(cache, key);
        // The key is saved as soon as the file exists, before any bytes are written; for example,
        // manga 12 chapter 345 stores 12_345 under that tree's URI.
        prefs().edit().putString(tree.toString(), key).apply();
        return doc;
    }

    /**
     * 章节数据文件（不存在时创建）
     */
    public static DocumentFile getChapterDocument(Uri tree, int mangaId, int chapterId) {
        DocumentFile manga = dir(root(tree), String.valueOf(mangaId));
        return file(manga, chapterId + ".chapter");
    }

    /**
     * 删除一本书的离线文件：普通路径直接删除，content:// 路径通过文档接口删除
     */
    public static void deleteFiles(ArrayList<String> paths, int bookId) {
        if (paths == null) return;
        for (String path : paths) {
            if (path == null || path.isEmpty()) continue;
            try {
                if (path.startsWith("content://")) {
                    DocumentFile doc = DocumentFile.fromSingleUri(ManhuarenApplication.getInstance(), Uri.parse(path));
                    if (doc != null) doc.delete();
                } else {
                    File f = new File(path);
                    // A file that is already gone is skipped silently; only a failed delete of an
                    // existing file is logged as a warning.
                    if (f.exists() && !f.delete()) {
                        Logger.warn("deleteFiles: cannot delete " + path + " of book " + bookId);
                    }
                }
            } catch (Exception e) {
                // Each path is tried on its own, so an exception is logged and the loop moves on
                // to the next path.
                Logger.error("deleteFiles: " + e);
            }
        }
    }
}
