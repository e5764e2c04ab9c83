/*
 * A serializable record of one like event, with event type, timestamp, user id and video id
 * written through setters and read through getters, and no checks.
 */
package com.soltetia.cartoon.bean.request;

import java.io.Serializable;

/**
 * A like on a short video as the player reports it.
 */
public class ThumbSendBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int eventType;
    /**
     * timestamp and videoId are longs while userId is an int; all four values default to 0 when
     * their setter is not called.
     */
    private long timestamp;
    private int userId;
    private long videoId;

    public ThumbSendBean() {
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getEventType() {
        return eventType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUserId() {
        return userId;
    }

    public long getVideoId() {
        return videoId;
    }
}
