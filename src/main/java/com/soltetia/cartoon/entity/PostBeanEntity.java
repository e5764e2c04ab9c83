/*
 * Holds one post as shown inside another item: id, text, time, like and reply counts, picture
 * list, whether the viewer has liked it, and its source club. Every field is a plain get/set pair
 * with no checks; ints start at 0, the boolean at false and objects at null, so a post built
 * without pictures returns null from getPictures, not an empty list.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post as it appears inside another item (a liked post, a post action, a game circle post).
 */
public class PostBeanEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String content;
    /**
     * Kept as a string; no parsing or time-zone handling happens here.
     */
    private String postTime;
    /**
     * Counts are plain ints with no lower bound, and likeTotal and alreadyLiked are separate
     * fields: setting one does not change the other.
     */
    private int likeTotal;
    private int replyTotal;
    /**
     * Each entry gives three sizes of one picture; the list is held by reference, not copied.
     */
    private ArrayList<PictureInfoEntity> pictures;
    private boolean alreadyLiked;
    private ClubInfoEntity sourceClubBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public ArrayList<PictureInfoEntity> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PictureInfoEntity> pictures) {
        this.pictures = pictures;
    }

    public boolean isAlreadyLiked() {
        return alreadyLiked;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
    }

    public ClubInfoEntity getSourceClubBean() {
        return sourceClubBean;
    }

    public void setSourceClubBean(ClubInfoEntity sourceClubBean) {
        this.sourceClubBean = sourceClubBean;
    }
}
