package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A shelf entry of a novel, as the shelf and sync keep it.
 */
public class TxtCollectInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bookCoverimageUrl;
    private int bookIsNewest;
    private int bookIsOver;
    private String bookLastReadTime;
    private String bookLastUpdateTime;
    private String bookName;
    private String bookNewsectionName;
    private int bookSectionType;
    private int isCollect;
    private String readHistorySection;
    private String bookHideReason;
    private int bookId;
    private int bookIsSerialize;
    private String bookNewsectionTitle;
    private int isCache;
    private int isFav;
    private int isshowmoment;
    private String lastUpdateTimestamp;
    private int mangaType;
    private int somanMangaId;
    private String somanSectionName;
    private String somanUrl;

    public TxtCollectInfoEntity() {
    }

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
    }

    public int getBookIsNewest() {
        return bookIsNewest;
    }

    public void setBookIsNewest(int bookIsNewest) {
        this.bookIsNewest = bookIsNewest;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public String getBookLastReadTime() {
        return bookLastReadTime;
    }

    public void setBookLastReadTime(String bookLastReadTime) {
        this.bookLastReadTime = bookLastReadTime;
    }

    public String getBookLastUpdateTime() {
        return bookLastUpdateTime;
    }

    public void setBookLastUpdateTime(String bookLastUpdateTime) {
        this.bookLastUpdateTime = bookLastUpdateTime;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookNewsectionName() {
        return bookNewsectionName;
    }

    public void setBookNewsectionName(String bookNewsectionName) {
        this.bookNewsectionName = bookNewsectionName;
    }

    public int getBookSectionType() {
        return bookSectionType;
    }

    public void setBookSectionType(int bookSectionType) {
        this.bookSectionType = bookSectionType;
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

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookIsSerialize(int bookIsSerialize) {
        this.bookIsSerialize = bookIsSerialize;
    }

    public void setBookNewsectionTitle(String bookNewsectionTitle) {
        this.bookNewsectionTitle = bookNewsectionTitle;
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

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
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

    public String getBookHideReason() {
        return bookHideReason;
    }

    public int getBookId() {
        return bookId;
    }

    public int getBookIsSerialize() {
        return bookIsSerialize;
    }

    public String getBookNewsectionTitle() {
        return bookNewsectionTitle;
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

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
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
