/*
 * Pairs one download's entity with the listener that hears about it; DownloadManager keys the pair
 * by the entity's id, or its url, and passes this same object back in every callback.
 */
package com.brinotor.download.core;

import com.brinotor.download.entities.DownloadEntity;

/**
 * 下载任务配置：任务与回调
 */
public class DownloadFileConfiguration {

    private DownloadEntity downloadEntity;

    /**
     * May be null; DownloadManager then posts no callbacks for the task.
     */
    private DownloadListener downloadListener;

    public DownloadEntity getDownloadEntity() {
        return downloadEntity;
    }

    public void setDownloadEntity(DownloadEntity downloadEntity) {
        this.downloadEntity = downloadEntity;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
