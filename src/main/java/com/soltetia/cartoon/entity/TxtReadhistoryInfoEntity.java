package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A novel read-history entry: where the user stopped and the book's shelf fields.
 */
public class TxtReadhistoryInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int bookId;
    private String bookNewsectionTitle;
    private String bookHideReason;
    private String bookAuthor;

    private String bookCoverimageUrl;
    private int bookIsNewest;
    private int bookIsOver;
    private String bookLastUpdateTime;
    private String bookName;
    private String bookNewsectionName;
    private int bookSectionType;
    private String lastUpdateTimestamp;
    private int sectionApppage;
    private int sectionId;
    private String sectionLocation;
    private String sectionName;
    private String sectionTitle;
    private String bookSectionUrl;

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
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

    public String getBookLastUpdateTime() {
        return bookLastUpdateTime;
    }

    public void setBookLastUpdateTime(String bookLastUpdateTime) {
        this.bookLastUpdateTime = bookLastUpdateTime;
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

    public int getBookSectionType() {
        return bookSectionType;
    }

    public void setBookSectionType(int bookSectionType) {
        this.bookSectionType = bookSectionType;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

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

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookNewsectionTitle() {
        return bookNewsectionTitle;
    }

    public void setBookNewsectionTitle(String bookNewsectionTitle) {
        this.bookNewsectionTitle = bookNewsectionTitle;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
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
