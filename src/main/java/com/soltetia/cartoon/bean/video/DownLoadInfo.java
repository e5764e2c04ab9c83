/*
 * Keeps the state of one download as plain fields with no logic; each accessor only reads or
 * writes its field. Sizes, state and isShow are ints, while progress and speed are Strings, so any
 * arithmetic on them needs parsing first.
 */
package com.soltetia.cartoon.bean.video;

import java.io.Serializable;

/**
 * The state of one video download: URLs, local path, sizes, progress, speed and state.
 */
public class DownLoadInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String complete_progress;
    private String downLoadPath;
    /**
     * downLoadSize and totalSize are ints, so each holds at most 2147483647. A ratio of them must
     * be computed in floating point, since 512 / 1024 in ints gives 0, not 0.5.
     */
    private int downLoadSize;
    private int isShow;
    /**
     * nativeUrl, url and downLoadPath are three separate Strings; nothing here derives one from
     * another.
     */
    private String nativeUrl;
    private String speed;
    private int state;
    private int totalSize;
    private String url;

    public String getComplete_progress() {
        return complete_progress;
    }

    public void setComplete_progress(String complete_progress) {
        this.complete_progress = complete_progress;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    public int getDownLoadSize() {
        return downLoadSize;
    }

    public void setDownLoadSize(int downLoadSize) {
        this.downLoadSize = downLoadSize;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
