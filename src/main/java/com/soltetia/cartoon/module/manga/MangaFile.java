/*
 * Keeps the download root in step after downloads are moved, and prunes empty chapter and manga
 * folders while counting the chapters that remain for each manga.
 */
package com.soltetia.cartoon.module.manga;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.SavePropertiesController;

import java.io.File;

/**
 * 下载目录的维护：迁移后更新下载根目录、首次启动时扫描下载目录
 */
public class MangaFile {

    /**
     * 下载数据迁移到 newRoot 之后，把下载根目录指向 newRoot（保存到设置，并更新 AppConfig.downloadPath）
     */
    public static void updateDownloadPath(String newRoot) {
        if (newRoot == null || newRoot.isEmpty()) return;
        // Adds a trailing separator because paths are built by appending ids directly; for
        // example, /sdcard/a becomes /sdcard/a/, so manga 7 resolves to /sdcard/a/7/.
        String path = newRoot.endsWith(File.separator) ? newRoot : newRoot + File.separator;
        AppConfig.downloadPath = path;
        SavePropertiesController.putString(AppConfig.AppSetup.DOWNLOAD_PATH_CONFIG_KEY, path);
    }

    /**
     * 扫描下载目录：统计每部漫画已下载的章节目录数，并清理空目录
     */
    public static void scanMangaDir(String root) {
        if (root == null) return;
        File dir = new File(root);
        File[] mangas = dir.listFiles(File::isDirectory);
        // A null listing, from a missing root or an I/O error, ends the scan quietly.
        if (mangas == null) return;
        for (File manga : mangas) {
            File[] sections = manga.listFiles(File::isDirectory);
            int count = 0;
            if (sections != null) {
                for (File section : sections) {
                    String[] files = section.list();
                    // A chapter folder counts only if it holds at least one entry; an empty one is
                    // deleted, and a failed delete is ignored.
                    if (files == null || files.length == 0) {
                        section.delete();
                    } else {
                        count++;
                    }
                }
            }
            // A manga folder is removed only when no chapter survived and it has no other entries,
            // so loose files keep it on disk.
            if (count == 0) {
                String[] rest = manga.list();
                if (rest == null || rest.length == 0) {
                    manga.delete();
                }
            }
            Logger.info("scanMangaDir: " + manga.getName() + " sections: " + count);
        }
    }
}
