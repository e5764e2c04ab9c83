package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A club of the hot-clubs list; isShow is the app's own.
 */
public class ClubInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String cover;
    private String lastPostContent;
    private int newMembersToday;
    private int pcrsToday;
    private int vitality;
    private String vitalityString;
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
        id = added.getId();
        name = added.getName();
        cover = added.getCover();
        lastPostContent = added.getLastPostContent();
        vitality = added.getVitality();
        vitalityString = added.getVitalityString();
    }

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

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }
}
