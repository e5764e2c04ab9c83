/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtCollectInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bookCoverimageUrl;
    private String bookHideReason;
    private int bookId;
    private int bookIsNewest;
    private int bookIsOver;
    private int bookIsSerialize;
    private String bookLastUpdatetime;
    private String bookName;
    private String bookNewsectionName;
    private String bookNewsectionTitle;
    private int bookSectionType;
    private int isFav;
    private int isTop;
    private String lastUpdateTimestamp;
    private String sortTimestamp;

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

    public int getBookIsSerialize() {
        return bookIsSerialize;
    }

    public void setBookIsSerialize(int bookIsSerialize) {
        this.bookIsSerialize = bookIsSerialize;
    }

    public String getBookLastUpdatetime() {
        return bookLastUpdatetime;
    }

    public void setBookLastUpdatetime(String bookLastUpdatetime) {
        this.bookLastUpdatetime = bookLastUpdatetime;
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

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(String sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

}
