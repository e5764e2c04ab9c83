/*
 * Response model that fastjson fills from the answer of book/getRead; each field is read from the
 * JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One chapter's content plus its neighbours' ids and pay state, with a list of page data from the
 * txtread module.
 */
public class GetTxtReadBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * authority is an int, 0 when absent.
     */
    private int authority;
    /**
     * bookHideReason is a plain string, null when absent.
     */
    private String bookHideReason;
    /**
     * bookId is an int but the section ids below are longs, so they must not be narrowed to int
     * without a range check.
     */
    private int bookId;
    private String bookName;
    /**
     * The chapter text arrives as one string; splitting into pages is not done here.
     */
    private String bookSectionContent;
    private long bookSectionId;
    private String bookSectionName;
    /**
     * hasPayed and nextIsPay are int flags, 0 when absent.
     */
    private int hasPayed;
    /**
     * nextId and previousId are longs that read 0 when the answer lacks them, so a missing
     * neighbour cannot be told apart from a sent 0.
     */
    private long nextId;
    private long previousId;
    private int nextIsPay;
    /**
     * List of PageInfoBean; null unless the answer or a caller sets it.
     */
    private ArrayList<PageInfoBean> pageInfoBeans;
    /**
     * version is kept as a string; nothing here compares it.
     */
    private String version;

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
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

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookSectionContent() {
        return bookSectionContent;
    }

    public void setBookSectionContent(String bookSectionContent) {
        this.bookSectionContent = bookSectionContent;
    }

    public long getBookSectionId() {
        return bookSectionId;
    }

    public void setBookSectionId(long bookSectionId) {
        this.bookSectionId = bookSectionId;
    }

    public String getBookSectionName() {
        return bookSectionName;
    }

    public void setBookSectionName(String bookSectionName) {
        this.bookSectionName = bookSectionName;
    }

    public int getHasPayed() {
        return hasPayed;
    }

    public void setHasPayed(int hasPayed) {
        this.hasPayed = hasPayed;
    }

    public long getNextId() {
        return nextId;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }

    public long getPreviousId() {
        return previousId;
    }

    public void setPreviousId(long previousId) {
        this.previousId = previousId;
    }

    public int getNextIsPay() {
        return nextIsPay;
    }

    public void setNextIsPay(int nextIsPay) {
        this.nextIsPay = nextIsPay;
    }

    public ArrayList<PageInfoBean> getPageInfoBeans() {
        return pageInfoBeans;
    }

    public void setPageInfoBeans(ArrayList<PageInfoBean> pageInfoBeans) {
        this.pageInfoBeans = pageInfoBeans;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
