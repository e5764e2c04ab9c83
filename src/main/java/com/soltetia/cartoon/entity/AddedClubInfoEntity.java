/*
 * Adds recent member and post counts and a string join time to the club fields inherited from
 * ClubInfoBaseEntity.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A club the user has joined; joinTime is the paging cursor of the joined-clubs list.
 */
public class AddedClubInfoEntity extends ClubInfoBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int recentMembers;
    private int recentPosts;
    /**
     * Kept exactly as it was set; nothing in this class parses or compares it.
     */
    private String joinTime;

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

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }
}
