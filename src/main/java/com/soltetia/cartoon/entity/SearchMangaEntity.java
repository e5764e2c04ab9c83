/*
 * Holds one search hit as plain fields with no logic. The cover URL has two setters,
 * setMangaCoverimageUrl and setMangaConverimageUrl, and both write mangaConverimageUrl, so
 * getMangaConverimageUrl returns whichever value was written last.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One manga of a search result. The cover comes as mangaCoverimageUrl; the getter keeps the
 * name the result lists call it by.
 */
public class SearchMangaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int mangaId;
    private String mangaName;
    private String mangaAuthor;
    private String mangaConverimageUrl;
    private String mangaTheme;
    /**
     * mangaHot and mangaIsOver are ints kept as given; nothing here limits mangaIsOver to two
     * values or mangaHot to a range.
     */
    private int mangaHot;
    private int mangaIsOver;

    /** The cover under its JSON name. */
    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        // Writes the same field as setMangaConverimageUrl, so calling both leaves only the later
        // value.
        this.mangaConverimageUrl = mangaCoverimageUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public String getMangaConverimageUrl() {
        return mangaConverimageUrl;
    }

    public void setMangaConverimageUrl(String mangaConverimageUrl) {
        this.mangaConverimageUrl = mangaConverimageUrl;
    }

    public String getMangaTheme() {
        return mangaTheme;
    }

    public void setMangaTheme(String mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }
}
