/*
 * The fields a manga read-history entry and an outside-source one share (their mangaId differs in type).
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * Adds the section a history entry points at (its int page, name and title) to
 * BaseMangaEntryEntity. There is only the default constructor, so sectionApppage reads 0 and the
 * strings read null until set.
 */
public class BaseHistoryInfoEntity extends BaseMangaEntryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored with no range check.
     */
    private int sectionApppage;
    private String sectionName;
    private String sectionTitle;

    public int getSectionApppage() {
        return sectionApppage;
    }

    public void setSectionApppage(int sectionApppage) {
        this.sectionApppage = sectionApppage;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

}
