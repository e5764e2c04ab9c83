/*
 * The fields of a novel that a shelf entry (TxtCollectInfoBean) and a detail (TxtDetailBean) share.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Subclasses inherit every field and accessor. Adding, removing or renaming one here changes what
 * both the shelf model and the detail model read from JSON.
 */
public class TxtBookInfoBaseBean implements Serializable {

    /**
     * serialVersionUID is fixed at 1, so Java serialization can still read bytes written before
     * fields were added. Those new fields then take their default of 0 or null.
     */
    private static final long serialVersionUID = 1L;

    private String bookCoverimageUrl;
    /**
     * bookHideReason is null when the reply omits it. This class derives no hidden state from it
     * or from any other field.
     */
    private String bookHideReason;
    /**
     * bookId and the ints bookIsNewest, bookIsOver and bookSectionType read 0 when their keys are
     * absent, so a missing value looks the same as a real 0.
     */
    private int bookId;
    private int bookIsNewest;
    private int bookIsOver;
    private String bookName;
    private String bookNewsectionName;
    private String bookNewsectionTitle;
    private int bookSectionType;

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookIsNewest() {
        return bookIsNewest;
    }

    public void setBookIsNewest(int bookIsNewest) {
        this.bookIsNewest = bookIsNewest;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookNewsectionName() {
        return bookNewsectionName;
    }

    public void setBookNewsectionName(String bookNewsectionName) {
        this.bookNewsectionName = bookNewsectionName;
    }

    public String getBookNewsectionTitle() {
        return bookNewsectionTitle;
    }

    public void setBookNewsectionTitle(String bookNewsectionTitle) {
        this.bookNewsectionTitle = bookNewsectionTitle;
    }

    public int getBookSectionType() {
        return bookSectionType;
    }

    public void setBookSectionType(int bookSectionType) {
        this.bookSectionType = bookSectionType;
    }
}
