/*
 * Deletes files and directory trees with java.io.File. deleteFile recurses depth-first.
 * cleanDirectory runs it on each child of a directory so the directory itself remains, and
 * cleanCacheFiles and cleanDataFiles both just call cleanDirectory.
 */
package com.soltetia.cartoon.common.utils;

import java.io.File;

/**
 * 清理缓存/数据目录和文件
 */
public class DataCleanManager {

    /**
     * 删除文件或目录（目录连同其内容）
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a directory that still has entries, so
        // one child that cannot be deleted makes this directory's delete fail too.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error, and then only the final delete is tried.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The result covers only this file; failures on children are not reported on their own.
        return file.delete();
    }

    /**
     * 清空目录中的内容，保留目录本身
     */
    public static void cleanDirectory(String path) {
        if (StringUtils.isBlank(path)) return;
        File dir = new File(path);
        if (!dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * 清除缓存目录中的文件
     */
    public static void cleanCacheFiles(String path) {
        cleanDirectory(path);
    }

    /**
     * 清除数据目录中的文件
     */
    public static void cleanDataFiles(String path) {
        cleanDirectory(path);
    }
}
