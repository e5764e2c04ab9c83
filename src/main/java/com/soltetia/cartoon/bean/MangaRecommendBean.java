/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Does not extend MangaItemBaseBean, although it repeats mangaId, mangaCoverimageUrl, mangaName
 * and mangaIsOver, so it cannot be passed where that type is expected. Fields missing from the
 * JSON stay null or 0.
 */
public class MangaRecommendBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mangaAuthor;
    private String mangaCoverimageUrl;
    private String mangaName;
    private String mangaTheme;
    private int mangaId;
    /**
     * A second image string beside mangaCoverimageUrl. Nothing here ties the two together, and
     * either may be null on its own.
     */
    private String pic;

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaTheme() {
        return mangaTheme;
    }

    public void setMangaTheme(String mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Declared after the other accessors, but field order has no effect on fastjson binding or on
     * Java serialization of this class.
     */
    private int mangaIsOver;

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

}
