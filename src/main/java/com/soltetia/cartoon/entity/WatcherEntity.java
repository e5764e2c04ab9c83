/*
 * Holds a single avatar URL string for one entry of the players row.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A player of a game, shown by avatar.
 */
public class WatcherEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String watcherHeadimageUrl;

    public String getWatcherHeadimageUrl() {
        return watcherHeadimageUrl;
    }

    public void setWatcherHeadimageUrl(String watcherHeadimageUrl) {
        this.watcherHeadimageUrl = watcherHeadimageUrl;
    }
}
