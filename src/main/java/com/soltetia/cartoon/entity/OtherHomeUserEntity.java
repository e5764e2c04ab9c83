/*
 * Copies the header fields of another user's page out of a GetUserBean at construction: avatar,
 * follower and following counts, id tags and user name. A null bean leaves all five at null or 0.
 * The setters allow any of them to be replaced afterwards.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetUserBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The head of another user's page.
 */
public class OtherHomeUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String avatar;
    private int followerTotal;
    private int followingTotal;
    private ArrayList<UserIdTagsEntity> idTags;
    private String userName;

    public OtherHomeUserEntity(GetUserBean bean) {
        // The early return keeps construction from throwing, so getters on an entity built from a
        // null bean return defaults.
        if (bean == null) {
            return;
        }
        avatar = bean.getAvatar();
        followerTotal = bean.getFollowerTotal();
        followingTotal = bean.getFollowingTotal();
        // The same list object the bean holds, not a copy, so later changes to that list show
        // through both.
        idTags = bean.getIdTags();
        userName = bean.getUserName();
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFollowerTotal() {
        return followerTotal;
    }

    public int getFollowingTotal() {
        return followingTotal;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowerTotal(int followerTotal) {
        this.followerTotal = followerTotal;
    }

    public void setFollowingTotal(int followingTotal) {
        this.followingTotal = followingTotal;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
