/*
 * Adds outside-source identifiers and URLs to the fields of BaseHistoryInfoEntity, as plain
 * accessors with no logic.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A read-history entry of an outside-source manga, as the shelf and sync keep it.
 */
public class SomanHistoryInfoEntity extends BaseHistoryInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * somanMangaId is an int and mangaId is a String; they are stored separately, and setting one
     * never fills the other.
     */
    private int somanMangaId;

    /**
     * An int kept as given, 0 until set; nothing here limits it to two values.
     */
    private int isAdd;
    private String mangaId;
    private String somanSectionUrl;
    private String somanUrl;

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public String getMangaId() {
        return mangaId;
    }

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    public String getSomanSectionUrl() {
        return somanSectionUrl;
    }

    public void setSomanSectionUrl(String somanSectionUrl) {
        this.somanSectionUrl = somanSectionUrl;
    }

    public String getSomanUrl() {
        return somanUrl;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }

    public int getSomanMangaId() {
        return somanMangaId;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }

}
