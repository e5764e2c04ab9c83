/*
 * Holder class for the Progress value type, whose fields DownloadManager copies from manga
 * download queue entries.
 */
package com.soltetia.cartoon.module.download;

/**
 * 下载进度事件
 */
public class DownloadEvent {

    private DownloadEvent() {
    }

    /**
     * 一个章节的进度：count 总页数，curCount 已下载页数
     */
    public static class Progress {
        public int mangaId;
        public int sectionId;
        public int count;
        public int curCount;
        public int offlineState;
    }
}
