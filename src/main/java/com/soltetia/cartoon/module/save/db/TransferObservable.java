/*
 * One shared observable progress number: setProgress stores the value and pushes it to every
 * registered observer as an Integer.
 */
package com.soltetia.cartoon.module.save.db;

import java.util.Observable;

/**
 * 旧数据迁移进度（0-100），观察者在进度变化时收到 Integer
 */
public class TransferObservable extends Observable {

    private static final TransferObservable INSTANCE = new TransferObservable();

    private int progress = 0;

    private TransferObservable() {
    }

    public static TransferObservable getInstance() {
        return INSTANCE;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers(progress);
    }
}
