/*
 * Copies one VideoBean into a serializable record when it is constructed, then lets each field be
 * read or replaced through plain accessors. The constructor is the only place a VideoBean is read.
 * The copied fields are primitives and Strings, so later changes to that VideoBean do not reach
 * this copy. The total count is parsed once from text into an int.
 */
package com.soltetia.cartoon.bean.video;

import java.io.Serializable;

/**
 * A video of the vertical video player list, copied from a VideoBean together with the
 * list’s paging state: total is the number of videos the query has (the condition’s value),
 * and ruleId/authorId/authorType say which query the next page comes from.
 */
public class CacheVideoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String videoName;
    private String videoHighQualityUrl;
    private String videoLowQualityUrl;
    private int ruleId;
    private long authorId;
    private int authorType;
    private int thumbCount;
    private boolean thumbed;
    private int total;

    /**
     * A null bean leaves every copied field at its default (0, null or false), and total is still
     * parsed from the second argument.
     */
    public CacheVideoBean(VideoBean bean, String total) {
        if (bean != null) {
            id = bean.getId();
            videoName = bean.getVideoName();
            videoHighQualityUrl = bean.getVideoHighQualityUrl();
            videoLowQualityUrl = bean.getVideoLowQualityUrl();
            ruleId = bean.getRuleId();
            authorId = bean.getAuthorId();
            authorType = bean.getAuthorType();
            thumbCount = bean.getThumbCount();
            thumbed = bean.getThumbed();
        }
        try {
            // Trimming lets " 25 " parse to 25, and null gives 0 without parsing.
            this.total = total == null ? 0 : Integer.parseInt(total.trim());
        } catch (NumberFormatException e) {
            // Any text that parseInt rejects falls back to 0, such as "abc", "25.0" or
            // "3000000000" (past the int range). So 0 also stands for an unreadable total.
            this.total = 0;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoHighQualityUrl() {
        return videoHighQualityUrl;
    }

    public void setVideoHighQualityUrl(String videoHighQualityUrl) {
        this.videoHighQualityUrl = videoHighQualityUrl;
    }

    public String getVideoLowQualityUrl() {
        return videoLowQualityUrl;
    }

    public void setVideoLowQualityUrl(String videoLowQualityUrl) {
        this.videoLowQualityUrl = videoLowQualityUrl;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    /**
     * Named getThumbed rather than isThumbed; it mirrors bean.getThumbed(), which the constructor
     * reads.
     */
    public boolean getThumbed() {
        return thumbed;
    }

    public void setThumbed(boolean thumbed) {
        this.thumbed = thumbed;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
