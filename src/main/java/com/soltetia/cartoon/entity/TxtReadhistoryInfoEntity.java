/*
 * Holds a novel read-history entry. It records the section the user stopped at by id, name, title,
 * page number, location string and URL, plus the book author. The update times and book fields
 * come from TxtInfoBaseEntity. It has no logic; unset strings are null and unset ints are 0.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A novel read-history entry: where the user stopped and the book's shelf fields.
 */
public class TxtReadhistoryInfoEntity extends TxtInfoBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The author is stored on this entry, apart from the inherited book fields.
     */
    private String bookAuthor;

    /**
     * An int page index with no bounds check. A freshly built entry reads 0.
     */
    private int sectionApppage;
    /**
     * An int here, unlike sectionLocation and sectionName, which are strings.
     */
    private int sectionId;
    /**
     * The place in the section is kept as an opaque string and not parsed.
     */
    private String sectionLocation;
    private String sectionName;
    private String sectionTitle;
    private String bookSectionUrl;

    public int getSectionApppage() {
        return sectionApppage;
    }

    public void setSectionApppage(int sectionApppage) {
        this.sectionApppage = sectionApppage;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionLocation() {
        return sectionLocation;
    }

    public void setSectionLocation(String sectionLocation) {
        this.sectionLocation = sectionLocation;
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

    public void setBookSectionUrl(String bookSectionUrl) {
        this.bookSectionUrl = bookSectionUrl;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookSectionUrl() {
        return bookSectionUrl;
    }
}
