package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A club the user has joined; joinTime is the paging cursor of the joined-clubs list.
 */
public class AddedClubInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String cover;
    private String lastPostContent;
    private int recentMembers;
    private int recentPosts;
    private int vitality;
    private String vitalityString;
    private String joinTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLastPostContent() {
        return lastPostContent;
    }

    public void setLastPostContent(String lastPostContent) {
        this.lastPostContent = lastPostContent;
    }

    public int getRecentMembers() {
        return recentMembers;
    }

    public void setRecentMembers(int recentMembers) {
        this.recentMembers = recentMembers;
    }

    public int getRecentPosts() {
        return recentPosts;
    }

    public void setRecentPosts(int recentPosts) {
        this.recentPosts = recentPosts;
    }

    public int getVitality() {
        return vitality;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }

    public String getVitalityString() {
        return vitalityString;
    }

    public void setVitalityString(String vitalityString) {
        this.vitalityString = vitalityString;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }
}
