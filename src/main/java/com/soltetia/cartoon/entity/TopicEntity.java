/*
 * Holds one row of a club list or search result as plain fields with getters and setters. The same
 * class carries both post rows and ad rows, and viewType tells them apart. Nothing here checks
 * that the fields agree with the row kind. A new instance has every object field null, every count
 * 0 and every flag false.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One post in a club list or search result. viewType 0 is a post and 2 an ad row (ad set);
 * activateTime is the paging cursor of club lists.
 */
public class TopicEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The post id is kept as text; it is never parsed here.
     */
    private String id;
    private UserInfoEntity author;
    private String content;
    private ArrayList<PictureInfoEntity> pictures;
    /**
     * A further post object kept beside the flat fields; it is null until set.
     */
    private PostBeanEntity postBeanInfo;
    /**
     * Kept as a separate string, so it can be shown apart from this post's own content.
     */
    private String parentContent;
    private String postTime;
    private String likeTime;
    private String postLikeTime;
    /**
     * Kept as an opaque string and handed back unchanged as the paging cursor. No ordering or
     * format is checked here.
     */
    private String activateTime;
    /**
     * An integer code with no range check; nothing in this class reads it.
     */
    private int type;
    /**
     * No bounds are checked, so a negative count from the host is kept as it is.
     */
    private int commentTotal;
    private int zanTotal;
    private boolean essential;
    private boolean hot;
    private boolean top;
    private boolean alreadyLiked;
    /**
     * Defaults to 0, so an entity that never has setViewType called counts as a post row.
     */
    private int viewType;
    /**
     * Null until set; on a post row it can stay null, since the post fields carry that row.
     */
    private AdEntity.Ad ad;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<PictureInfoEntity> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PictureInfoEntity> pictures) {
        this.pictures = pictures;
    }

    public PostBeanEntity getPostBeanInfo() {
        return postBeanInfo;
    }

    public void setPostBeanInfo(PostBeanEntity postBeanInfo) {
        this.postBeanInfo = postBeanInfo;
    }

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public String getPostLikeTime() {
        return postLikeTime;
    }

    public void setPostLikeTime(String postLikeTime) {
        this.postLikeTime = postLikeTime;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public boolean isEssential() {
        return essential;
    }

    public void setEssential(boolean essential) {
        this.essential = essential;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isAlreadyLiked() {
        return alreadyLiked;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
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
