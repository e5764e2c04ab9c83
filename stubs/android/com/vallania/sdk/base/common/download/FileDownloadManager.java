// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.download.FileDownloadManager: only its listener type.
package com.vallania.sdk.base.common.download;

public final class FileDownloadManager {
    private FileDownloadManager() {
    }

    public interface FileDownloadListener {
    }
}
