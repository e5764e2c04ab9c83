package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetPostBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The head of a post’s detail page: the post, its author, likers and related manga.
 */
public class TopicDetailHeadEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String sessionId;
    private UserInfoEntity author;
    private String content;
    private String postTime;
    private ArrayList<PictureInfoEntity> pictures;
    private int likeTotal;
    private ArrayList<UserInfoEntity> likers;
    private boolean alreadyLiked;
    private MangaInfoEntity manga;
    private String shareUrl;
    private String shareContent;

    public TopicDetailHeadEntity(GetPostBean bean) {
        if (bean == null) {
            return;
        }
        id = toStr(bean.getId());
        sessionId = bean.getSessionId();
        author = bean.getAuthor();
        content = bean.getContent();
        postTime = bean.getPostTime();
        pictures = bean.getPictures();
        likeTotal = bean.getLikeTotal();
        likers = bean.getLikers();
        alreadyLiked = bean.isAlreadyLiked();
        manga = bean.getManga();
        shareUrl = bean.getShareUrl();
        shareContent = bean.getShareContent();
    }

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

    public ArrayList<PictureInfoEntity> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PictureInfoEntity> pictures) {
        this.pictures = pictures;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public ArrayList<UserInfoEntity> getLikers() {
        return likers;
    }

    public void setLikers(ArrayList<UserInfoEntity> likers) {
        this.likers = likers;
    }

    public boolean isAlreadyLiked() {
        return alreadyLiked;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
    }

    public MangaInfoEntity getManga() {
        return manga;
    }

    public void setManga(MangaInfoEntity manga) {
        this.manga = manga;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
    private static String toStr(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
