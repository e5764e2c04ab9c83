/*
 * Callback interface that receives each download Progress snapshot as one object.
 */
package com.soltetia.cartoon.module.download;

/**
 * 下载进度监听（主线程）
 */
public interface DownloadListener {
    void onProgress(DownloadEvent.Progress progress);
}
