/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * One club entry of a list, with no logic beyond getters and setters.
 */
public class ClubsResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * clubId is held as a String, unlike the int ids of the book and manga beans, and is null
     * until set.
     */
    private String clubId;
    private String name;
    private String cover;
    private String introduction;
    /**
     * alreadyJoined has both getAlreadyJoined and isAlreadyJoined, which return the same field, so
     * either form reads the same value; false until set.
     */
    private boolean alreadyJoined;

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

    public boolean getAlreadyJoined() {
        return alreadyJoined;
    }

    public boolean isAlreadyJoined() {
        return alreadyJoined;
    }

    public void setAlreadyJoined(boolean alreadyJoined) {
        this.alreadyJoined = alreadyJoined;
    }

}
