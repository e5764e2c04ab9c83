/*
 * Adds today's two counts and a show flag to the shared club fields. The AddedClubInfoEntity
 * constructor copies the six base fields one by one and leaves newMembersToday and pcrsToday at 0
 * and show false. A null argument gives an object with every field at its default instead of
 * throwing.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A club of the hot-clubs list; isShow is the app's own.
 */
public class ClubInfoEntity extends ClubInfoBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int newMembersToday;
    private int pcrsToday;
    /**
     * Starts false in both constructors; only setIsShow changes it.
     */
    private boolean show;

    public ClubInfoEntity() {
    }

    /**
     * A joined club shown in the hot-clubs layout.
     */
    public ClubInfoEntity(AddedClubInfoEntity added) {
        if (added == null) {
            return;
        }
        setId(added.getId());
        setName(added.getName());
        setCover(added.getCover());
        setLastPostContent(added.getLastPostContent());
        setVitality(added.getVitality());
        setVitalityString(added.getVitalityString());
    }

    public int getNewMembersToday() {
        return newMembersToday;
    }

    public void setNewMembersToday(int newMembersToday) {
        this.newMembersToday = newMembersToday;
    }

    public int getPcrsToday() {
        return pcrsToday;
    }

    public void setPcrsToday(int pcrsToday) {
        this.pcrsToday = pcrsToday;
    }

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }
}
