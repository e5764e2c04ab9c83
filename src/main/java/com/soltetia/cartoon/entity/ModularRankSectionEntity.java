/*
 * Plain holder for one ranked manga: cover URL, id, intro, name and latest chapter text, plus a
 * position number. Nothing here computes or checks a value, and with no declared constructor an
 * instance starts with null strings and zero ints until the setters run.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A manga of the ranking section of the modular home.
 */
public class ModularRankSectionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mangaCoverimageUrl;
    private int mangaId;
    private String mangaIntro;
    private String mangaName;
    private String mangaNewestContent;
    /**
     * Filled only through set_position and never read inside this class, so it stays 0 until the
     * caller sets it.
     */
    private int _position;

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getMangaIntro() {
        return mangaIntro;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public int get_position() {
        return _position;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIntro(String mangaIntro) {
        this.mangaIntro = mangaIntro;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public void set_position(int _position) {
        this._position = _position;
    }
}
