/*
 * Keeps one process-wide registry of download records keyed by id, and broadcasts changes to
 * java.util.Observer instances. A lazily created instance owns a static ConcurrentHashMap. Create,
 * has and remove lock on that map, so the existence check and the insert in createDownFileInfo
 * happen as one step; get and the bulk copy read without the lock. Notifications carry one of
 * three payload shapes: a String id, a cloned DownFileInfo, or a HashMap tagged with KEY_SOURCE.
 * MHRDownloadFileWatcher tells these apart by type. DownFileInfo is the record itself: a mutable
 * holder of progress fields that can be cloned for observers and written to an Android Parcel.
 */
package com.soltetia.cartoon.module.download;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述:被观察者
 */
public class MHRDownloadFileChanger extends Observable {


    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread can see
     * a reference to a partly constructed instance.
     */
    private static volatile MHRDownloadFileChanger instance;

    /**
     * The map is static but is created in the constructor, so constructing another instance
     * replaces the map and drops every record held so far. getInstance builds the instance only
     * once.
     */
    private static ConcurrentHashMap<String, DownFileInfo> downFileInfoMap;

    /**
     * 此变量不可修改
     */
    protected static final String KEY_SOURCE = "source";
    /**
     * These are the keys of the HashMap payload built by notifyAsyncChanged, and
     * MHRDownloadFileWatcher reads both of them.
     */
    protected static final String KEY_DOWN_FILE_INFO = "downFileInfo";

    /**
     * KEY_SOURCE对应的值
     */
    protected static final String KEY_ASYNC = "async";
    /**
     * The watcher acts only on maps whose source value equals KEY_ASYNC; a map with any other
     * source value is ignored there.
     */
    protected static final String KEY_UI = "ui";

    protected MHRDownloadFileChanger() {
        DownloadLogger.debug("MHRDownloadFileChanger====下载队列重新创建");
        downFileInfoMap = new ConcurrentHashMap<String, DownFileInfo>();
    }

    /**
     * Double-checked locking: the outer null test skips the monitor once the instance exists, and
     * the inner test stops two threads that both saw null from each creating an instance.
     */
    protected static MHRDownloadFileChanger getInstance() {
        if (instance == null) {
            synchronized (MHRDownloadFileChanger.class) {
                if (instance == null) {
                    instance = new MHRDownloadFileChanger();
                }
            }
        }
        return instance;
    }

    /**
     * 创建一个下载文件的信息
     *
     * @param url 下载地址
     * @param id  下载标识
     * @return 创建文件下载信息对象, 为空则表示下载文件信息已存在
     */
    protected DownFileInfo createDownFileInfo(String id, String url, String extension) {
        DownFileInfo downFileInfo;
        // The lock makes the hasDownFileInfo check and the put atomic, so two callers with the
        // same id cannot both create a record. hasDownFileInfo takes the same monitor again, which
        // Java allows because monitors are reentrant.
        synchronized (downFileInfoMap) {
            if (hasDownFileInfo(id)) {
                // A null return tells startDownloadTask that the id is already registered, and it
                // then does not start the service.
                return null;
            }
            downFileInfo = new DownFileInfo();
            downFileInfo.setId(id);
            DownFileInfo.assignUrl(downFileInfo, url);
            // The local path is downloadDir with the buildFileName result appended directly; with
            // extension "apk" the path ends in ".apk". A null url makes buildFileName return "",
            // so the path is just the directory.
            DownFileInfo.assignDownFile(downFileInfo, MHRDownloadFileManager.downloadDir +
                    MHRDownloadFileManager.buildFileName(url, extension));
            // A null id throws NullPointerException, because ConcurrentHashMap rejects null keys.
            downFileInfoMap.put(id, downFileInfo);
        }
        return downFileInfo;
    }

    /**
     * 获取下载文件信息
     *
     * @param id 下载标识
     * @return 下载文件的信息
     */
    protected DownFileInfo getDownFileInfo(String id) {
        // This read does not lock, and it returns the stored object itself rather than a clone, so
        // a caller's setter calls change the shared record.
        return downFileInfoMap.get(id);
    }

    /**
     * 获取所有下载的文件信息
     * @return 所有下载的文件信息
     */
    protected ArrayList<DownFileInfo> getAllDownFileInfos() {
        // The method returns a new list on every call, but its elements are the same live records
        // that the map holds.
        ArrayList<DownFileInfo> downFileInfos = new ArrayList<>();
        if (downFileInfoMap.size() == 0) {
            return downFileInfos;
        } else {
            for (String key : downFileInfoMap.keySet()) {
                downFileInfos.add(downFileInfoMap.get(key));
            }
            return downFileInfos;
        }
    }

    /**
     * 判断一个下载信息的id是否已存在
     * @param id 下载id
     * @return true则存在
     */
    protected boolean hasDownFileInfo(String id) {
        // The check runs under the map's monitor, so its result agrees with create and remove
        // calls made by other threads.
        synchronized (downFileInfoMap) {
            return downFileInfoMap.containsKey(id);
        }
    }

    /**
     * 以[异步]来源通知观察者
     */
    protected void notifyAsyncChanged(DownFileInfo downFileInfo) {
        // setChanged is required because Observable.notifyObservers does nothing unless the
        // changed flag is set; notifyObservers clears the flag again. Observers run synchronously
        // on the thread that calls this method.
        this.setChanged();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(KEY_SOURCE, KEY_ASYNC);
        // The clone gives observers a snapshot that later progress updates to the stored record do
        // not alter. A shallow copy is enough here because every field is a primitive or a String.
        map.put(KEY_DOWN_FILE_INFO, downFileInfo.clone());
        this.notifyObservers(map);
    }

    /**
     * 通知观察者下载信息变化
     */
    protected void notifyInfoChanged(DownFileInfo downFileInfo) {
        this.setChanged();
        this.notifyObservers(downFileInfo.clone());
    }

    /**
     * 通知观察者下载id变化
     */
    protected void notifyIdChanged(String id) {
        this.setChanged();
        // The bare String payload is what MHRDownloadFileWatcher routes to onIdChanged.
        this.notifyObservers(id);
    }

    /**
     * 删除一个下载文件
     * @param id 下载id
     */
    protected void removeDownFileInfo(String id) {
        synchronized (downFileInfoMap) {
            // Only the registry entry is removed: the file on disk and the service are not
            // touched. Once the entry is gone, the same id can be created again.
            downFileInfoMap.remove(id);
        }
    }

    /**
     * This is one download's state; the registry keeps the live copy, and observers get clones or
     * parcelled copies.
     */
    public static class DownFileInfo implements Parcelable, Cloneable {
        private String id;

        /**
         * 下载文件的大小长度
         */
        private long count;

        /**
         * 下载进度百分比
         */
        private int percent;

        /**
         * 下载的当前位置
         */
        private long current;

        /**
         * 下载状态
         */
        private int downloadState = 5;

        /**
         * download的下载源
         *
         */
        private String url;

        /**
         * download的文件下载对象
         *
         */
        private String downFile;

        protected DownFileInfo() {
        }

        /**
         * This static setter writes the private field directly; createDownFileInfo uses it and the
         * one below to fill in a new record.
         */
        static void assignDownFile(DownFileInfo instance, String downFile) {
            instance.downFile = downFile;
        }

        static void assignUrl(DownFileInfo instance, String url) {
            instance.url = url;
        }

        public long getCount() {
            return count;
        }

        @Override
        public Object clone() {
            try {
                // Object.clone copies the fields one by one. Because the class implements
                // Cloneable, the exception branch is not taken.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }

        public long getCurrent() {
            return current;
        }

        public String getDownFile() {
            return downFile;
        }

        public int getDownloadState() {
            return downloadState;
        }

        public String getId() {
            return id;
        }

        public int getPercent() {
            return percent;
        }

        public String getUrl() {
            return url;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        public void setDownFile(String downFile) {
            this.downFile = downFile;
        }

        public void setDownloadState(int downloadState) {
            this.downloadState = downloadState;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "DownFileInfo{" +
                    "id='" + id + '\'' +
                    ", count=" + count +
                    ", percent=" + percent +
                    ", current=" + current +
                    ", downloadState=" + downloadState +
                    ", url='" + url + '\'' +
                    ", downFile='" + downFile + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeLong(this.count);
            dest.writeInt(this.percent);
            dest.writeLong(this.current);
            dest.writeInt(this.downloadState);
            dest.writeString(this.url);
            dest.writeString(this.downFile);
        }

        /**
         * This constructor reads fields in the order writeToParcel wrote them: id, count, percent,
         * current, downloadState, url, downFile.
         */
        protected DownFileInfo(Parcel in) {
            this.id = in.readString();
            this.count = in.readLong();
            this.percent = in.readInt();
            this.current = in.readLong();
            this.downloadState = in.readInt();
            this.url = in.readString();
            this.downFile = in.readString();
        }

        /**
         * Android's Parcelable contract requires this static CREATOR to rebuild instances and
         * arrays from a Parcel.
         */
        public static final Parcelable.Creator<DownFileInfo> CREATOR = new Parcelable.Creator<DownFileInfo>() {
            @Override
            public DownFileInfo createFromParcel(Parcel source) {
                return new DownFileInfo(source);
            }

            @Override
            public DownFileInfo[] newArray(int size) {
                return new DownFileInfo[size];
            }
        };


    }
}
