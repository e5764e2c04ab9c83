/*
 * The fields a reply in a comment's dialog (CommentDialogEntity) and a comment of a list (HotCommentEntity) share.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.VipBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable bean of thirteen comment fields, read and written only through getters and setters.
 * The class does not implement CommentTarget itself. Its getCommentId, getTopicId, getUserId and
 * getUserName match that interface, which lets CommentDialogEntity implement it without adding a
 * method.
 */
public class CommentBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int commentId;
    private int topicId;
    /**
     * The author id is a String, while toUserId is an int. Comparing the two ids needs a
     * conversion first.
     */
    private String userId;
    private String userName;
    private String userHeadimageUrl;
    /**
     * The setter stores the list it is given, and the getter returns that same list. Later edits
     * through either reference show in both.
     */
    private ArrayList<UserIdTagsEntity> idTags;
    /**
     * Serializing this object also writes the vip and tag objects, so their types must be
     * serializable too. Otherwise writing it throws NotSerializableException.
     */
    private VipBean vip;
    private String commentContent;
    /**
     * Kept as raw text; nothing here parses or orders it.
     */
    private String commentTime;
    private int commentHots;
    /**
     * An int rather than a boolean. The setter stores any value unchecked, and commentHots is not
     * updated with it.
     */
    private int isPraise;
    private int toUserId;
    private String toUserName;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadimageUrl() {
        return userHeadimageUrl;
    }

    public void setUserHeadimageUrl(String userHeadimageUrl) {
        this.userHeadimageUrl = userHeadimageUrl;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public int getCommentHots() {
        return commentHots;
    }

    public void setCommentHots(int commentHots) {
        this.commentHots = commentHots;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
