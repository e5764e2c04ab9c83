/*
 * Copies one manga from a book-list detail response into a serializable entity, field by field in
 * the constructor. It adds a boolean that the screen sets itself. A null bean, like the no-arg
 * constructor, leaves ints at 0 and strings null. Every field has a setter, so an entity can be
 * filled or changed after construction.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetBookListDetailBean;

import java.io.Serializable;

/**
 * A manga of a book list; _isCollect is the screen's own.
 */
public class BookListMangaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mangaContent;
    private String mangaCoverimageUrl;
    /**
     * With a null bean or the no-arg constructor this stays 0, so code that keys rows on the id
     * sees 0 for such entities.
     */
    private int mangaId;
    private int mangaIsNewest;
    private int mangaIsOver;
    private int mangaLogoType;
    private String mangaName;
    private String mangaNewestContent;
    private String mangaTags;
    /**
     * Never taken from the bean, so it is false after either constructor and changes only through
     * set_isCollect.
     */
    private boolean _isCollect;

    public BookListMangaEntity() {
    }

    /**
     * Copies nine fields from the bean; _isCollect is not among them.
     */
    public BookListMangaEntity(GetBookListDetailBean.Manga bean) {
        if (bean == null) {
            return;
        }
        mangaContent = bean.getMangaContent();
        mangaCoverimageUrl = bean.getMangaCoverimageUrl();
        mangaId = bean.getMangaId();
        mangaIsNewest = bean.getMangaIsNewest();
        mangaIsOver = bean.getMangaIsOver();
        mangaLogoType = bean.getMangaLogoType();
        mangaName = bean.getMangaName();
        mangaNewestContent = bean.getMangaNewestContent();
        mangaTags = bean.getMangaTags();
    }

    public String getMangaContent() {
        return mangaContent;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public int getMangaLogoType() {
        return mangaLogoType;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public String getMangaTags() {
        return mangaTags;
    }

    public boolean is_isCollect() {
        return _isCollect;
    }

    public void set_isCollect(boolean _isCollect) {
        this._isCollect = _isCollect;
    }

    public void setMangaContent(String mangaContent) {
        this.mangaContent = mangaContent;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaLogoType(int mangaLogoType) {
        this.mangaLogoType = mangaLogoType;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public void setMangaTags(String mangaTags) {
        this.mangaTags = mangaTags;
    }
}
