/*
 * The fields of a manga that a book list's manga (GetBookListDetailBean.Manga) and a home section's
 * manga (GetSectionMangaListBean.Manga) share.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Holds the seven manga fields as private state that is reached only through getters and setters.
 * Subclasses add their own fields on top. Because this class implements Serializable, every
 * subclass is serializable too without declaring it.
 */
public class MangaItemBaseBean implements Serializable {

    /**
     * Fixed at 1 so that stored instances can still be read after fields are added. Changing a
     * field's type still breaks reading older data.
     */
    private static final long serialVersionUID = 1L;

    private int mangaId;
    private String mangaCoverimageUrl;
    /**
     * Kept as an int, not a boolean, so any number in the JSON is held unchanged. It reads 0 when
     * the key is missing, and so does mangaLogoType.
     */
    private int mangaIsOver;
    private int mangaLogoType;
    private String mangaName;
    private String mangaNewestContent;
    private String mangaTags;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public int getMangaLogoType() {
        return mangaLogoType;
    }

    public void setMangaLogoType(int mangaLogoType) {
        this.mangaLogoType = mangaLogoType;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public String getMangaTags() {
        return mangaTags;
    }

    public void setMangaTags(String mangaTags) {
        this.mangaTags = mangaTags;
    }
}
