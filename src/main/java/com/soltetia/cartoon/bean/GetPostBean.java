/*
 * Response model that fastjson fills from the answer of post/getPost; each field is read from the
 * JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.MangaInfoEntity;
import com.soltetia.cartoon.entity.PictureInfoEntity;
import com.soltetia.cartoon.entity.UserInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The author and likers are UserInfoEntity objects, and pictures and manga use their own entity
 * types. All object fields stay null until set. likeTotal is stored on its own, and nothing here
 * keeps it equal to likers.size().
 */
public class GetPostBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String sessionId;
    private UserInfoEntity author;
    private String content;
    /**
     * postTime is kept as a String with no date parsing, so ordering posts by it is left to
     * callers.
     */
    private String postTime;
    private ArrayList<PictureInfoEntity> pictures;
    private int likeTotal;
    private ArrayList<UserInfoEntity> likers;
    /**
     * alreadyLiked is a primitive boolean that reads false when never set.
     */
    private boolean alreadyLiked;
    private MangaInfoEntity manga;
    private String shareUrl;
    private String shareContent;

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

    /**
     * getAlreadyLiked and isAlreadyLiked both return the same field, so callers and property-based
     * tools get the same value through either name. There is only one setter.
     */
    public boolean getAlreadyLiked() {
        return alreadyLiked;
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

}
