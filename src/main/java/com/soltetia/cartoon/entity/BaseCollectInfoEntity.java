/*
 * The fields a manga shelf entry and an outside-source shelf entry share (their mangaId differs in type).
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * Adds reading position, flags and outside-source fields to BaseMangaEntryEntity. There is only
 * the default constructor, so every int reads 0 and every String reads null until its setter runs.
 */
public class BaseCollectInfoEntity extends BaseMangaEntryEntity implements Serializable {

    /**
     * Each class in this hierarchy pins its own value, since Java checks serialVersionUID
     * separately for every serializable class in the chain.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A time kept as a string; nothing in this class parses or orders it.
     */
    private String mangaLastReadTime;
    private String readHistorySection;
    /**
     * The page within readHistorySection, paired with that section's name and title. The three
     * fields have separate setters, so updating one leaves the others unchanged.
     */
    private int readHistorySectionAppPage;
    private String readHistorySectionTitle;
    /**
     * These four flags are stored as ints rather than booleans. Any value set is kept as it is,
     * and a flag that was never set reads 0.
     */
    private int isCache;
    private int isCollect;
    private int isFav;
    private int isshowmoment;
    private String mangaHideReason;
    private int mangaIsSerialize;
    private String mangaNewsectionTitle;
    /**
     * somanMangaId, somanSectionName and somanUrl are set apart from the manga fields above, so
     * they can be filled while those stay empty, and the reverse.
     */
    private int somanMangaId;
    private String somanSectionName;
    private String somanUrl;

    public String getMangaLastReadTime() {
        return mangaLastReadTime;
    }

    public void setMangaLastReadTime(String mangaLastReadTime) {
        this.mangaLastReadTime = mangaLastReadTime;
    }

    public String getReadHistorySection() {
        return readHistorySection;
    }

    public void setReadHistorySection(String readHistorySection) {
        this.readHistorySection = readHistorySection;
    }

    public int getReadHistorySectionAppPage() {
        return readHistorySectionAppPage;
    }

    public void setReadHistorySectionAppPage(int readHistorySectionAppPage) {
        this.readHistorySectionAppPage = readHistorySectionAppPage;
    }

    public String getReadHistorySectionTitle() {
        return readHistorySectionTitle;
    }

    public void setReadHistorySectionTitle(String readHistorySectionTitle) {
        this.readHistorySectionTitle = readHistorySectionTitle;
    }

    public int getIsCache() {
        return isCache;
    }

    public void setIsCache(int isCache) {
        this.isCache = isCache;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsshowmoment() {
        return isshowmoment;
    }

    public void setIsshowmoment(int isshowmoment) {
        this.isshowmoment = isshowmoment;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public int getMangaIsSerialize() {
        return mangaIsSerialize;
    }

    public void setMangaIsSerialize(int mangaIsSerialize) {
        this.mangaIsSerialize = mangaIsSerialize;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

    public int getSomanMangaId() {
        return somanMangaId;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }

    public String getSomanSectionName() {
        return somanSectionName;
    }

    public void setSomanSectionName(String somanSectionName) {
        this.somanSectionName = somanSectionName;
    }

    public String getSomanUrl() {
        return somanUrl;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }
}
