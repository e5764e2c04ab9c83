/*
 * Serializable holder for one row under a post, with ten fields reached only through getters and
 * setters. The same class carries either a reply or an ad row. Nothing here stops viewType and ad
 * from disagreeing, so readers should branch on viewType before touching the author or the ad.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One reply under a post. viewType 0 is a reply and 2 an ad row (ad set).
 */
public class CommentInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String sessionId;
    private UserInfoEntity author;
    private UserInfoEntity replyAuthor;
    private String content;
    private String postTime;
    /**
     * The count and the liked flag are set separately. Flipping alreadyZan does not change
     * zanTotal, so a caller that toggles the like must adjust both.
     */
    private int zanTotal;
    private boolean alreadyZan;
    private int viewType;
    /**
     * Writing this object also serializes the ad and both authors. Each of those types must be
     * serializable, or writeObject throws NotSerializableException.
     */
    private AdEntity.Ad ad;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public UserInfoEntity getReplyAuthor() {
        return replyAuthor;
    }

    public void setReplyAuthor(UserInfoEntity replyAuthor) {
        this.replyAuthor = replyAuthor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public boolean isAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(boolean alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public AdEntity.Ad getAd() {
        return ad;
    }

    public void setAd(AdEntity.Ad ad) {
        this.ad = ad;
    }
}
