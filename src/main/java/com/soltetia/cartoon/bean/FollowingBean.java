/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.soltetia.cartoon.entity.UserIdTagsEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one user in a following list: id, avatar, name, identity tags, two follow flags and a
 * new-user flag, each bound through its accessors.
 */
public class FollowingBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String avatar;
    private String userName;
    /**
     * Stored as the given reference and returned as is, so an edit to the list from getIdTags
     * changes this bean's list; it is null when no list was set.
     */
    private ArrayList<UserIdTagsEntity> idTags;
    private boolean followedByVistor;
    private boolean followedVistor;
    private boolean isNew;

    /**
     * Whether the user is new to the list; read from the JSON key "isNew".
     */
    @JSONField(name = "isNew")
    public boolean isNew() {
        return isNew;
    }

    /**
     * Deserializing goes through this setter, so this annotation is what binds an incoming "isNew"
     * key to the field.
     */
    @JSONField(name = "isNew")
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    /**
     * getFollowedByVistor and isFollowedByVistor both return the same field, so either one gives
     * the same value and neither changes it.
     */
    public boolean getFollowedByVistor() {
        return followedByVistor;
    }

    public boolean isFollowedByVistor() {
        return followedByVistor;
    }

    public void setFollowedByVistor(boolean followedByVistor) {
        this.followedByVistor = followedByVistor;
    }

    /**
     * Like the pair above, getFollowedVistor and isFollowedVistor read one field; only
     * setFollowedVistor writes it.
     */
    public boolean getFollowedVistor() {
        return followedVistor;
    }

    public boolean isFollowedVistor() {
        return followedVistor;
    }

    public void setFollowedVistor(boolean followedVistor) {
        this.followedVistor = followedVistor;
    }

}
