/*
 * Carries one entry of a comment list: the comment fields inherited from CommentBaseEntity plus
 * the manga id, area, reply text and topic name from the server, and the list-building fields the
 * app sets. One class serves three row kinds chosen by viewType, so on a section title or ad row
 * the comment fields stay at their defaults while title or ad carries the row's content. It also
 * implements CommentTarget, so an entry can be passed wherever that interface is expected. Every
 * member here is a plain field with a getter and setter; nothing is derived.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One comment of a manga or book as the comment lists show it. The server sends the comment
 * fields; viewType (0 comment, 1 section title, 2 ad row), hotComment, showLine, title, ad and
 * refreshIfReappear are set by the app when it builds the list.
 */
public class HotCommentEntity extends CommentBaseEntity implements Serializable, CommentTarget {
    private static final long serialVersionUID = 1L;

    private int mangaId;
    private String commentArea;
    private int isShowDialog;
    private String toCommentContent;
    private String sectionTopicName;
    private boolean blackHide;
    private String title;
    /**
     * Defaults to 0, so an entry built without setViewType counts as a plain comment row under the
     * class comment's numbering.
     */
    private int viewType;
    private boolean hotComment;
    private boolean showLine;
    /**
     * Null unless setAd is called; under the class comment only ad rows (viewType 2) get one.
     */
    private AdEntity.Ad ad;
    /**
     * An int flag rather than a boolean; it stays 0 until setRefreshIfReappear changes it.
     */
    private int refreshIfReappear;

    /**
     * All fields start at Java defaults (0, false, null) and are filled through setters
     * afterwards.
     */
    public HotCommentEntity() {
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getCommentArea() {
        return commentArea;
    }

    public void setCommentArea(String commentArea) {
        this.commentArea = commentArea;
    }

    public int getIsShowDialog() {
        return isShowDialog;
    }

    public void setIsShowDialog(int isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    public String getToCommentContent() {
        return toCommentContent;
    }

    public void setToCommentContent(String toCommentContent) {
        this.toCommentContent = toCommentContent;
    }

    public String getSectionTopicName() {
        return sectionTopicName;
    }

    public void setSectionTopicName(String sectionTopicName) {
        this.sectionTopicName = sectionTopicName;
    }

    public boolean isBlackHide() {
        return blackHide;
    }

    public void setBlackHide(boolean blackHide) {
        this.blackHide = blackHide;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isHotComment() {
        return hotComment;
    }

    public void setHotComment(boolean hotComment) {
        this.hotComment = hotComment;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public AdEntity.Ad getAd() {
        return ad;
    }

    public void setAd(AdEntity.Ad ad) {
        this.ad = ad;
    }

    public int getRefreshIfReappear() {
        return refreshIfReappear;
    }

    public void setRefreshIfReappear(int refreshIfReappear) {
        this.refreshIfReappear = refreshIfReappear;
    }
}
