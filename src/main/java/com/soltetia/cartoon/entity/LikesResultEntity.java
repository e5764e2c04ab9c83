/*
 * Holds one like on the user's post as plain data: when it happened, the user who liked it and the
 * liked post, each stored and returned as given.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A like on one of the user's posts.
 */
public class LikesResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as the string it is given; nothing here parses it into a time.
     */
    private String likeTime;
    private UserInfoEntity liker;
    private PostBeanEntity post;

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public UserInfoEntity getLiker() {
        return liker;
    }

    public void setLiker(UserInfoEntity liker) {
        this.liker = liker;
    }

    public PostBeanEntity getPost() {
        return post;
    }

    public void setPost(PostBeanEntity post) {
        this.post = post;
    }
}
