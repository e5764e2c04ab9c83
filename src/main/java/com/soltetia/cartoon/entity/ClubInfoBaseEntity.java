/*
 * The fields of a club that a joined club (AddedClubInfoEntity) and a club of a list (ClubInfoEntity) share.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * Plain serializable bean of six club fields with getters and setters and no logic. Subclasses
 * fill it through these setters, as ClubInfoEntity's copy constructor does.
 */
public class ClubInfoBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is text, so callers comparing clubs must use equals rather than ==.
     */
    private String id;
    private String name;
    private String cover;
    private String lastPostContent;
    /**
     * The vitality is held both as an int and as a display string, set separately. Setting one
     * does not update the other, so a caller changing vitality must set both.
     */
    private int vitality;
    private String vitalityString;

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
}
