/*
 * Holds one row of another user's page as a union: a club result, a post action, a read-manga
 * action or a save-manga action, plus a title. type and adapterLayoutType are separate ints, and
 * nothing here links either of them to which payload is set, so whatever builds a row decides
 * which payload goes with which number and leaves the rest null. Every field is a plain get/set
 * pair with no checks.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One row of another user's page: a club, a post or a manga action, by type.
 */
public class OtherHomeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from type; both start at 0 and neither setter changes the other.
     */
    private int adapterLayoutType;
    private ClubsResultEntity clubsResultEntity;
    /**
     * A plain int with no range check, 0 until set.
     */
    private int lineSwitch;
    private PostActionEntity postAction;
    /**
     * Both action fields share the MangaActionEntity type; only the field chosen tells a read from
     * a save.
     */
    private MangaActionEntity readMangaAction;
    private MangaActionEntity saveMangaAction;
    private String title;
    private int type;

    public OtherHomeEntity() {
    }

    public int getAdapterLayoutType() {
        return adapterLayoutType;
    }

    public void setAdapterLayoutType(int adapterLayoutType) {
        this.adapterLayoutType = adapterLayoutType;
    }

    public ClubsResultEntity getClubsResultEntity() {
        return clubsResultEntity;
    }

    public void setClubsResultEntity(ClubsResultEntity clubsResultEntity) {
        this.clubsResultEntity = clubsResultEntity;
    }

    public int getLineSwitch() {
        return lineSwitch;
    }

    public void setLineSwitch(int lineSwitch) {
        this.lineSwitch = lineSwitch;
    }

    public PostActionEntity getPostAction() {
        return postAction;
    }

    public void setPostAction(PostActionEntity postAction) {
        this.postAction = postAction;
    }

    public MangaActionEntity getReadMangaAction() {
        return readMangaAction;
    }

    public void setReadMangaAction(MangaActionEntity readMangaAction) {
        this.readMangaAction = readMangaAction;
    }

    public MangaActionEntity getSaveMangaAction() {
        return saveMangaAction;
    }

    public void setSaveMangaAction(MangaActionEntity saveMangaAction) {
        this.saveMangaAction = saveMangaAction;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
