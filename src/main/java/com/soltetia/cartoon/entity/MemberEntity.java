/*
 * Holds one user of a follow list, built by copying a FollowingBean; the constructor comment says
 * a followers-list MemberBean is passed as one too. The server's id lands in intId and the two
 * follow flags are copied as separate booleans. The only constructor takes a bean, so every
 * instance is built that way, and a null bean leaves all fields at their defaults; after that,
 * setters can change any field.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FollowingBean;
import com.soltetia.cartoon.bean.MemberBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A follower or followed user of a member list.
 */
public class MemberEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String avatar;
    private ArrayList<UserIdTagsEntity> idTags;
    private int intId;
    private String userName;
    private boolean followedByVistor;
    private boolean followedVistor;
    private boolean isNew;

    /** A user of a following list or, as MemberBean, of a followers list. */
    public MemberEntity(FollowingBean bean) {
        // A null bean returns early: intId 0, avatar, userName and idTags null, and all three
        // flags false.
        if (bean == null) {
            return;
        }
        intId = bean.getId();
        avatar = bean.getAvatar();
        userName = bean.getUserName();
        // The list reference from the bean is stored; this line makes no copy of it.
        idTags = bean.getIdTags();
        followedByVistor = bean.isFollowedByVistor();
        followedVistor = bean.isFollowedVistor();
        isNew = bean.isNew();
    }

    public String getAvatar() {
        return avatar;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public int getIntId() {
        return intId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFollowedByVistor() {
        return followedByVistor;
    }

    public boolean isFollowedVistor() {
        return followedVistor;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFollowedByVistor(boolean followedByVistor) {
        this.followedByVistor = followedByVistor;
    }

    public void setFollowedVistor(boolean followedVistor) {
        this.followedVistor = followedVistor;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}
