/*
 * Provides a callback base class whose methods have empty bodies, so a subclass overrides only the
 * events it needs; DownloadManager posts each call through a main-looper Handler. At start a
 * download fires onStart, onMaxChanged, onLengthChanged and the status callbacks once. It then
 * fires progress callbacks at each percent step, and ends with the completion status, onStopped,
 * or onError.
 */
package com.brinotor.download.core;

import com.brinotor.download.exception.DownloadException;

/**
 * 下载回调（主线程）；只需覆盖关心的方法
 * Download callbacks, delivered on the main thread. Status values are those of
 * DownloadManager.STATUS_*.
 */
public abstract class DownloadListener {

    public void onStart(DownloadFileConfiguration configuration, long totalLength) {
    }

    public void onProgress(DownloadFileConfiguration configuration, long totalLength, long downloadedLength) {
    }

    public void onProgressDetail(DownloadFileConfiguration configuration, long totalLength, long downloadedLength) {
    }

    public void onLengthChanged(DownloadFileConfiguration configuration, long fileOffset, long fileLength) {
    }

    public void onMaxChanged(DownloadFileConfiguration configuration, int max) {
    }

    public void onPercentChanged(DownloadFileConfiguration configuration, int percent) {
    }

    public void onStatusChanged(DownloadFileConfiguration configuration, int status) {
    }

    public void onTaskStatusChanged(DownloadFileConfiguration configuration, int status) {
    }

    /**
     * In the shown code, reason always receives DownloadManager.STATUS_STOPPED.
     */
    public void onStopped(DownloadFileConfiguration configuration, int reason) {
    }

    public void onError(DownloadFileConfiguration configuration, DownloadException e) {
    }
}
