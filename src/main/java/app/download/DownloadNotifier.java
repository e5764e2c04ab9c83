/*
 * Takes a download listener and state, reads neither, and never calls the listener.
 */
package app.download;

import com.vallania.sdk.base.common.download.FileDownloadManager;

public final class DownloadNotifier {
    // Intentionally does nothing.
    public static void notifyDownloadState(FileDownloadManager.FileDownloadListener listener, int state) {
    }
}
