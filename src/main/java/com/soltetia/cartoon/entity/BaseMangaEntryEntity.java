/*
 * The fields of a manga that every shelf and read-history entry carries (BaseCollectInfoEntity,
 * BaseHistoryInfoEntity).
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A plain holder with the default constructor and one getter and setter per field.
 * BaseCollectInfoEntity and BaseHistoryInfoEntity inherit these fields unchanged and add their
 * own.
 */
public class BaseMangaEntryEntity implements Serializable {

    /**
     * Pinned at 1, so a class change that keeps the fields compatible does not break reading
     * instances saved earlier.
     */
    private static final long serialVersionUID = 1L;

    private String mangaCoverimageUrl;
    private int mangaIsHaveOtherSource;
    /**
     * These int flags are kept as given with no check; any flag never set reads 0.
     */
    private int mangaIsNewest;
    private int mangaIsOver;
    /**
     * This and lastUpdatetime are two separate strings with separate setters. Setting one leaves
     * the other as it was, and neither is parsed here.
     */
    private String mangaLastUpdatetime;
    private String mangaName;
    private String mangaNewsectionName;
    /**
     * Like mangaType below, an int code stored without validation.
     */
    private int mangaSectionType;
    private String lastUpdatetime;
    private int mangaType;

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public int getMangaIsHaveOtherSource() {
        return mangaIsHaveOtherSource;
    }

    public void setMangaIsHaveOtherSource(int mangaIsHaveOtherSource) {
        this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public String getMangaLastUpdatetime() {
        return mangaLastUpdatetime;
    }

    public void setMangaLastUpdatetime(String mangaLastUpdatetime) {
        this.mangaLastUpdatetime = mangaLastUpdatetime;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaNewsectionName() {
        return mangaNewsectionName;
    }

    public void setMangaNewsectionName(String mangaNewsectionName) {
        this.mangaNewsectionName = mangaNewsectionName;
    }

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }

    public String getLastUpdatetime() {
        return lastUpdatetime;
    }

    public void setLastUpdatetime(String lastUpdatetime) {
        this.lastUpdatetime = lastUpdatetime;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }
}
