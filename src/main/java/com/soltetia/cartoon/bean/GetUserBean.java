/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.UserIdTagsEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Missing keys leave the two boolean flags false, the two totals 0, and avatar, idTags and
 * userName null.
 */
public class GetUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Spelled Vistor as it stands; the getter isFollowedByVistor and setter setFollowedByVistor
     * yield the property name followedByVistor, so renaming any of the three changes the mapped
     * key.
     */
    private boolean followedByVistor;
    private boolean followedVistor;
    private String avatar;
    private int followerTotal;
    private int followingTotal;
    /**
     * Holds UserIdTagsEntity objects, not the UserIdTagsBean list that GetUserInfoBean holds, so
     * tags from the two beans are not interchangeable.
     */
    private ArrayList<UserIdTagsEntity> idTags;
    private String userName;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFollowerTotal() {
        return followerTotal;
    }

    public void setFollowerTotal(int followerTotal) {
        this.followerTotal = followerTotal;
    }

    public int getFollowingTotal() {
        return followingTotal;
    }

    public void setFollowingTotal(int followingTotal) {
        this.followingTotal = followingTotal;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
