/*
 * Singleton in-memory store of game downloads, split into an in-progress list and a finished list.
 * Its synchronized mutators notify observers with no argument after each change. Adding refuses
 * duplicates, and markDone moves an entry from one list to the other.
 */
package com.soltetia.cartoon.module.download;

import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 游戏下载管理列表：下载中与已完成两组
 */
public class GameDownloadMangaChanger extends Observable {

    private static final GameDownloadMangaChanger INSTANCE = new GameDownloadMangaChanger();

    private final List<GameDownloadBean> downloadingList = new ArrayList<GameDownloadBean>();
    private final List<GameDownloadBean> doneList = new ArrayList<GameDownloadBean>();

    private GameDownloadMangaChanger() {
    }

    public static GameDownloadMangaChanger getInstance() {
        return INSTANCE;
    }

    public synchronized List<GameDownloadBean> getDownloadingList() {
        // Returns the live list rather than a copy, so callers see later changes, and any edits
        // they make skip the lock and the notification.
        return downloadingList;
    }

    public synchronized List<GameDownloadBean> getDoneList() {
        return doneList;
    }

    public synchronized void addDownloading(GameDownloadBean bean) {
        // contains uses GameDownloadBean.equals, so a bean equal to an existing entry is skipped
        // without a notification.
        if (bean != null && !downloadingList.contains(bean)) {
            downloadingList.add(bean);
            changed();
        }
    }

    /**
     * 下载完成：移到已完成
     */
    public synchronized void markDone(GameDownloadBean bean) {
        if (bean == null) {
            return;
        }
        // Notifies even when the bean was in neither list.
        downloadingList.remove(bean);
        if (!doneList.contains(bean)) {
            doneList.add(bean);
        }
        changed();
    }

    public synchronized void removeDownloading(GameDownloadBean bean) {
        if (downloadingList.remove(bean)) {
            changed();
        }
    }

    public synchronized void removeDone(GameDownloadBean bean) {
        if (doneList.remove(bean)) {
            changed();
        }
    }

    public synchronized void clearDoneList() {
        doneList.clear();
        // Notifies even when the list was already empty.
        changed();
    }

    private void changed() {
        setChanged();
        notifyObservers();
    }
}
