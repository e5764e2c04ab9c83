/*
 * Base observer for DownloadBookChanger. It ignores any notification that does not carry a
 * DownBookSection and reposts the rest to the main thread, where subclasses handle them in
 * onSectionChanged.
 */
package com.soltetia.cartoon.module.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;
import java.util.Observer;

/**
 * 小说章节下载变化的观察者，回调在主线程
 */
public abstract class DownloadBookWatcher implements Observer {

    /**
     * One main-looper handler shared by all instances.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void update(Observable observable, final Object data) {
        if (!(data instanceof DownloadBookChanger.DownBookSection)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onSectionChanged((DownloadBookChanger.DownBookSection) data);
            }
        });
    }

    public abstract void onSectionChanged(DownloadBookChanger.DownBookSection section);
}
