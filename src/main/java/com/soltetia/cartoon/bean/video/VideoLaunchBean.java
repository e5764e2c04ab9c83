/*
 * Serializable holder for a launch video's id, play count and skip seconds, read and written
 * through plain accessors; all three stay 0 until set, and being Serializable lets it be passed
 * inside an Intent or Bundle.
 */
package com.soltetia.cartoon.bean.video;

import java.io.Serializable;

/**
 * 开屏视频
 */
public class VideoLaunchBean implements Serializable {

    private int launchVideoId;
    private int launchVideoPlayCount;
    /**
     * No range check is made in this class, so zero or negative values pass straight through to
     * callers.
     */
    private int launchVideoSkipSeconds;

    public int getLaunchVideoId() {
        return launchVideoId;
    }

    public void setLaunchVideoId(int launchVideoId) {
        this.launchVideoId = launchVideoId;
    }

    public int getLaunchVideoPlayCount() {
        return launchVideoPlayCount;
    }

    public void setLaunchVideoPlayCount(int launchVideoPlayCount) {
        this.launchVideoPlayCount = launchVideoPlayCount;
    }

    public int getLaunchVideoSkipSeconds() {
        return launchVideoSkipSeconds;
    }

    public void setLaunchVideoSkipSeconds(int launchVideoSkipSeconds) {
        this.launchVideoSkipSeconds = launchVideoSkipSeconds;
    }
}
