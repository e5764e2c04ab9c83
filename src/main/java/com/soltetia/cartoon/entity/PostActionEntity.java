/*
 * Wraps one posted item of a feed: its own id, the time of the action as a string, the author as a
 * UserInfoEntity and the post itself as a PostBeanEntity. Both nested objects are held by
 * reference and set through plain setters; nothing is parsed, so actionTime keeps whatever format
 * it was given.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A "posted" item of a moments feed: who posted, when, and the post.
 */
public class PostActionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The action's own id, separate from the id inside postInfo.
     */
    private String id;
    private String actionTime;
    private UserInfoEntity author;
    private PostBeanEntity postInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public PostBeanEntity getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(PostBeanEntity postInfo) {
        this.postInfo = postInfo;
    }
}
