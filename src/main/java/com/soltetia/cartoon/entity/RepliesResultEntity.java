/*
 * Holds one reply as three plain fields set and read through accessors: the author as a
 * UserInfoEntity reference, and content and postTime as strings kept exactly as given, with
 * postTime never parsed or compared.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A reply to one of the user's posts.
 */
public class RepliesResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserInfoEntity author;
    private String content;
    private String postTime;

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
}
