/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Ties a book (bookId, bookName) to a section (sectionId, sectionName) plus that section's
 * sectionLocation and a lastUpdateTimestamp string; every field holds whatever it is given, with
 * no checks.
 */
public class TxtReadhistoryInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * bookId is an int while sectionId and sectionLocation are longs, so code that moves these
     * values between beans must not narrow the section values.
     */
    private int bookId;
    private String bookName;
    /**
     * Kept as an unparsed string; null until set.
     */
    private String lastUpdateTimestamp;
    private long sectionId;
    /**
     * Defaults to 0 when never set, the same as an explicit zero, so the two cases cannot be told
     * apart here.
     */
    private long sectionLocation;
    private String sectionName;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public long getSectionLocation() {
        return sectionLocation;
    }

    public void setSectionLocation(long sectionLocation) {
        this.sectionLocation = sectionLocation;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

}
