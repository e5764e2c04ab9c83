package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ClubsResultBean;

import java.io.Serializable;

/**
 * A club found by a search or shown on a user’s page.
 */
public class ClubsResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String clubId;
    private String name;
    private String cover;
    private String introduction;
    private boolean alreadyJoined;

    public ClubsResultEntity(ClubsResultBean bean) {
        if (bean == null) {
            return;
        }
        clubId = toStr(bean.getClubId());
        name = bean.getName();
        cover = bean.getCover();
        introduction = bean.getIntroduction();
        alreadyJoined = bean.isAlreadyJoined();
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isAlreadyJoined() {
        return alreadyJoined;
    }

    public void setAlreadyJoined(boolean alreadyJoined) {
        this.alreadyJoined = alreadyJoined;
    }
    private static String toStr(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
