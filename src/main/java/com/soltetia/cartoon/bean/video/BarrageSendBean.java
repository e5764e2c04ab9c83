/*
 * Stores the fields of one bullet comment: who sent it, which video it is on, the text, two times
 * and an audit status. Every accessor only copies a value in or out. The no-argument constructor
 * leaves ints and longs at 0 and Strings null until they are set.
 */
package com.soltetia.cartoon.bean.video;

import java.io.Serializable;

/**
 * A bullet comment on a short video as it is sent and stored.
 */
public class BarrageSendBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An int status set by the caller; nothing here limits its values.
     */
    private int auditStatus;
    private String message;
    /**
     * timestamp and videoTimestamp are separate longs; nothing here links one to the other, and
     * both stay 0 if not set.
     */
    private long timestamp;
    private int userId;
    private String userName;
    private long videoId;
    private String videoName;
    private long videoTimestamp;

    public BarrageSendBean() {
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoTimestamp(long videoTimestamp) {
        this.videoTimestamp = videoTimestamp;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public long getVideoTimestamp() {
        return videoTimestamp;
    }
}
