/*
 * Reads and writes each manga's chapter-list last update time in milliseconds, keyed by mangaId,
 * through SaveSharedPerencesController; nothing is held here.
 */
package com.soltetia.cartoon.module.save;

/**
 * 各漫画章节目录的最近更新时间（毫秒）
 */
public class CacheTimeStore {

    private CacheTimeStore() {
    }

    public static long getLastUpdateTime(int mangaId) {
        return SaveSharedPerencesController.getSectionLastUpdateTime(mangaId);
    }

    public static void setLastUpdateTime(int mangaId, long time) {
        SaveSharedPerencesController.setSectionLastUpdateTime(mangaId, time);
    }
}
