/*
 * Base observer for DownloadMangaChanger. It ignores any notification that does not carry a
 * DownQueueBean and reposts the rest to the main thread, where subclasses handle them in
 * onDownloadChanged.
 */
package com.soltetia.cartoon.module.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;
import java.util.Observer;

/**
 * 漫画下载变化的观察者，回调在主线程
 */
public abstract class DownloadMangaWatcher implements Observer {

    /**
     * One main-looper handler shared by all instances.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void update(Observable observable, final Object data) {
        if (!(data instanceof DownloadMangaChanger.DownQueueBean)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onDownloadChanged((DownloadMangaChanger.DownQueueBean) data);
            }
        });
    }

    public abstract void onDownloadChanged(DownloadMangaChanger.DownQueueBean bean);
}
