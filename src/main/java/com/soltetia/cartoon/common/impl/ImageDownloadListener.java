/*
 * Callback that reports image download progress as an integer.
 */
package com.soltetia.cartoon.common.impl;

public interface ImageDownloadListener {

    void onProgress(int progress);
}
