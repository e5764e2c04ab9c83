/*
 * Singleton that turns DownloadMangaChanger notifications into DownloadListener callbacks.
 * Registering wraps the listener in a DownloadMangaWatcher, so progress arrives on the main
 * thread, and records the pair in a map. Unregistering uses that map to remove the same watcher
 * from the Observable.
 */
package com.soltetia.cartoon.module.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 章节下载进度的监听注册：把漫画下载队列的变化转成 DownloadEvent.Progress
 */
public class DownloadManager {

    private static DownloadManager instance;

    /**
     * Keyed by the listener, so each listener has at most one watcher and is called once per
     * change.
     */
    private final Map<DownloadListener, DownloadMangaWatcher> watchers = new HashMap<DownloadListener, DownloadMangaWatcher>();

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        // The context is ignored; only the first call creates the instance.
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized void registerListener(final DownloadListener listener) {
        // Null listeners and listeners already registered are ignored.
        if (listener == null || watchers.containsKey(listener)) {
            return;
        }
        DownloadMangaWatcher watcher = new DownloadMangaWatcher() {
            @Override
            public void onDownloadChanged(DownloadMangaChanger.DownQueueBean bean) {
                DownloadEvent.Progress progress = new DownloadEvent.Progress();
                progress.mangaId = bean.mangaId;
                progress.sectionId = bean.sectionId;
                progress.count = bean.count;
                progress.curCount = bean.curCount;
                progress.offlineState = bean.offlineState;
                listener.onProgress(progress);
            }
        };
        watchers.put(listener, watcher);
        DownloadMangaChanger.getInstance().addObserver(watcher);
    }

    public synchronized void unregisterListener(DownloadListener listener) {
        // A listener that was never registered is a no-op.
        DownloadMangaWatcher watcher = watchers.remove(listener);
        if (watcher != null) {
            DownloadMangaChanger.getInstance().deleteObserver(watcher);
        }
    }
}
