/*
 * One row of a "more" list, holding either an ad or a manga. viewType tells the two apart, and the
 * fields of the other kind stay null or 0. The row is filled only through setters.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One manga of a home section's "more" list, or an ad row.
 */
public class HomeMangaMoreResultEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Set by whoever builds the row. Nothing here ties it to whether ad or the manga fields are
     * filled, so the two must be kept in step by hand.
     */
    private int viewType;

    /**
     * Null on manga rows.
     */
    private AdEntity.Ad ad;
    private String mangaCoverimageUrl;
    /**
     * Both times are kept as strings with no parsing.
     */
    private String mangaCreateTime;
    /**
     * An int flag, 0 until set; this class gives its values no meaning.
     */
    private int mangaIsOver;
    private String mangaName;
    private String mangaNewestContent;
    private String mangaNewestTime;

    public AdEntity.Ad getAd() {
        return ad;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public String getMangaCreateTime() {
        return mangaCreateTime;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setAd(AdEntity.Ad ad) {
        this.ad = ad;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public void setMangaCreateTime(String mangaCreateTime) {
        this.mangaCreateTime = mangaCreateTime;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }
}
