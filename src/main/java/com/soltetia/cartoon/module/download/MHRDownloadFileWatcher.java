/*
 * This base observer turns the three payload shapes sent by MHRDownloadFileChanger into typed
 * callbacks. A String payload goes to onIdChanged and a DownFileInfo goes to onInfoChanged; both
 * are scheduled on the Android main thread through RxJava rather than run on the thread that sent
 * the notification. A HashMap whose source value is KEY_ASYNC goes to onAsyncInfo on a newly
 * created thread. Any other payload, including a map with a different source value, is ignored.
 */
package com.soltetia.cartoon.module.download;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:观察者
 */
public abstract class MHRDownloadFileWatcher implements Observer {
    @Override
    public void update(Observable observable, Object data) {
        // A null payload gives no callback at all.
        if (data == null) {
            return;
        }
        if (data instanceof String) {
            rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // Running through subscribeOn(AndroidSchedulers.mainThread()) makes
                    // onIdChanged run on the UI thread, whichever thread called notifyObservers.
                    onIdChanged(data.toString());
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        } else if (data instanceof MHRDownloadFileChanger.DownFileInfo) {
            rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    MHRDownloadFileChanger.DownFileInfo downFileInfo = (MHRDownloadFileChanger.DownFileInfo) data;
                    if (downFileInfo != null) {
                        onInfoChanged(downFileInfo);
                    }
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        } else if (data instanceof HashMap) {
            // This is a raw cast; only the KEY_SOURCE and KEY_DOWN_FILE_INFO entries are read.
            final HashMap<String, Object> map = (HashMap) data;
            if (MHRDownloadFileChanger.KEY_ASYNC.equals(map.get(MHRDownloadFileChanger.KEY_SOURCE))) {
                //异步来源的通知在新线程中分发
                rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        MHRDownloadFileChanger.DownFileInfo downFileInfo =
                                (MHRDownloadFileChanger.DownFileInfo) map.get(MHRDownloadFileChanger.KEY_DOWN_FILE_INFO);
                        if (downFileInfo != null) {
                            // Each async notification gets its own thread from
                            // Schedulers.newThread, so a slow handler does not hold up the
                            // notifying thread. It also means nothing fixes the order in which
                            // consecutive notifications run.
                            onAsyncInfo(downFileInfo);
                        }
                    }
                }).subscribeOn(Schedulers.newThread()).subscribe();
            }
        }
    }

    /**
     * 下载id变化,在主线程(UI线程)执行
     */
    public abstract void onIdChanged(String id);

    /**
     * 下载信息变化,在主线程(UI线程)执行
     */
    public abstract void onInfoChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo);

    /**
     * 异步线程执行 主要用于进度通知
     * 注:此方法将在一个新创建的子线程中执行任务
     */
    public void onAsyncInfo(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
    }
}
