/*
 * Stores a novel's shelf entry: reading position, read time and several int flags, on top of the
 * update times and book fields it inherits. It is a plain holder with no logic of its own. The
 * no-argument constructor leaves every string null and every int 0.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A shelf entry of a novel, as the shelf and sync keep it.
 */
public class TxtCollectInfoEntity extends TxtInfoBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, with no parsing or format check.
     */
    private String bookLastReadTime;
    /**
     * This and the other is-prefixed fields are ints, not booleans, so they hold whatever number
     * is set. Nothing here limits them to 0 and 1.
     */
    private int isCollect;
    /**
     * Held as a string, so a section name or id can be stored without conversion.
     */
    private String readHistorySection;
    private int bookIsSerialize;
    private int isCache;
    private int isFav;
    private int isshowmoment;
    private int mangaType;
    /**
     * A numeric id, kept apart from the string fields that follow it.
     */
    private int somanMangaId;
    private String somanSectionName;
    private String somanUrl;

    public TxtCollectInfoEntity() {
    }

    public String getBookLastReadTime() {
        return bookLastReadTime;
    }

    public void setBookLastReadTime(String bookLastReadTime) {
        this.bookLastReadTime = bookLastReadTime;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getReadHistorySection() {
        return readHistorySection;
    }

    public void setReadHistorySection(String readHistorySection) {
        this.readHistorySection = readHistorySection;
    }

    public void setBookIsSerialize(int bookIsSerialize) {
        this.bookIsSerialize = bookIsSerialize;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setIsshowmoment(int isshowmoment) {
        this.isshowmoment = isshowmoment;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }

    public void setSomanSectionName(String somanSectionName) {
        this.somanSectionName = somanSectionName;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }

    public int getBookIsSerialize() {
        return bookIsSerialize;
    }

    public int getIsCache() {
        return isCache;
    }

    public int getIsFav() {
        return isFav;
    }

    public int getIsshowmoment() {
        return isshowmoment;
    }

    public int getMangaType() {
        return mangaType;
    }

    public int getSomanMangaId() {
        return somanMangaId;
    }

    public String getSomanSectionName() {
        return somanSectionName;
    }

    public String getSomanUrl() {
        return somanUrl;
    }
}
