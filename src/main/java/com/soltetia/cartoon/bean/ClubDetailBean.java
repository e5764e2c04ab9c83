/*
 * Response model that fastjson fills from the answer of club/getClub; each field is read from the
 * JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.MangaInfoEntity;
import java.io.Serializable;

/**
 * Holds the detail of one club: text fields, two counters, two flags and two manga references,
 * with no logic beyond getters and setters.
 */
public class ClubDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String cover;
    private String introduction;
    /**
     * memberTotal and postTotal are plain ints with no check for negatives, and both read 0 when
     * unset.
     */
    private int memberTotal;
    private int postTotal;
    /**
     * join and registration each have both a get- and an is- getter that return the same field, so
     * either form reads the same value; both are false until set.
     */
    private boolean join;
    private boolean registration;
    /**
     * Two separate fields of the same MangaInfoEntity type with their own getters and setters;
     * setting one never touches the other, so getManga does not see a value given through
     * setMangaInfoEntity.
     */
    private MangaInfoEntity mangaInfoEntity;
    private MangaInfoEntity manga;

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

    public int getMemberTotal() {
        return memberTotal;
    }

    public void setMemberTotal(int memberTotal) {
        this.memberTotal = memberTotal;
    }

    public int getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(int postTotal) {
        this.postTotal = postTotal;
    }

    public boolean getJoin() {
        return join;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public boolean getRegistration() {
        return registration;
    }

    public boolean isRegistration() {
        return registration;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public MangaInfoEntity getMangaInfoEntity() {
        return mangaInfoEntity;
    }

    public void setMangaInfoEntity(MangaInfoEntity mangaInfoEntity) {
        this.mangaInfoEntity = mangaInfoEntity;
    }

    public MangaInfoEntity getManga() {
        return manga;
    }

    public void setManga(MangaInfoEntity manga) {
        this.manga = manga;
    }

}
