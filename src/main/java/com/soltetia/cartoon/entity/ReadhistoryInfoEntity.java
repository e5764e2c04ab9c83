/*
 * Holds where a manga read stopped and some shelf text, as plain fields on top of what
 * BaseHistoryInfoEntity carries, with no logic between them. Each getter returns and each setter
 * replaces exactly one field, so the object holds only what the code filling it sets: ints read 0
 * and Strings read null until they are set.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A manga read-history entry: where the user stopped (section, page, app page, clip page) and
 * the manga's shelf fields. Stored locally and synced with the server.
 */
public class ReadhistoryInfoEntity extends BaseHistoryInfoEntity implements Serializable {
    /**
     * Fixed at 1 so that Java serialization still reads a stream written before a compatible
     * change to the fields.
     */
    private static final long serialVersionUID = 1L;
    private String mangaSectionUrl;
    private String mangaNewsectionTitle;
    private String mangaHideReason;
    private String mangaAuthor;

    /**
     * mangaId, sectionId, sectionPage and clippage are separate ints, and setting one never
     * adjusts another, so after a move to a new section the old page values stay until they are
     * set too.
     */
    private int mangaId;
    private int sectionId;
    private int sectionPage;
    private int clippage;

    public ReadhistoryInfoEntity() {
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionPage() {
        return sectionPage;
    }

    public void setSectionPage(int sectionPage) {
        this.sectionPage = sectionPage;
    }

    public void setClippage(int clippage) {
        this.clippage = clippage;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public int getClippage() {
        return clippage;
    }

    public String getMangaSectionUrl() {
        return mangaSectionUrl;
    }

    public void setMangaSectionUrl(String mangaSectionUrl) {
        this.mangaSectionUrl = mangaSectionUrl;
    }
}
