/*
 * Holds one community user: id, nickname, avatar, tags and two follow flags. getIntId gives the
 * text id as a number. The flags start false and the tag list starts null until set.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A community user as the club host sends it (post authors, repliers, likers). id is the
 * user id as text; getIntId gives it as a number, 0 when it is not one.
 */
public class UserInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String nickName;
    private String avatar;
    /**
     * Null until set; callers must handle a missing tag list.
     */
    private ArrayList<UserIdTagsEntity> idTags;
    private boolean followedByVistor;
    private boolean followedVistor;

    /**
     * Trims the text, then parses it. " 42 " gives 42, while null, "abc" or "3000000000" give 0,
     * the last because it overflows int and throws. A real id of "0" also gives 0, so 0 alone
     * cannot tell a bad id from a zero one.
     */
    public int getIntId() {
        try {
            return id == null ? 0 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public boolean isFollowedByVistor() {
        return followedByVistor;
    }

    public void setFollowedByVistor(boolean followedByVistor) {
        this.followedByVistor = followedByVistor;
    }

    public boolean isFollowedVistor() {
        return followedVistor;
    }

    public void setFollowedVistor(boolean followedVistor) {
        this.followedVistor = followedVistor;
    }
}
