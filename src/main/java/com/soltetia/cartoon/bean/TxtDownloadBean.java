/*
 * Holds one novel's cached download and reading state as a plain Serializable value: book identity
 * and cover, download counters and state, the last-read position in several numberings, and UI
 * flags for delete selection and chapter-detail loading. Callers fill it through setters.
 * setMangaDownladBean copies the book and download part of another instance into this one and
 * leaves the reading history, file size and UI flags as they were.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * 类描述:小说缓存实体类
 */
public class TxtDownloadBean implements Serializable {
    /**
     * Fixed so that serialized copies still deserialize after fields are added; changing this
     * value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 7617681309717401346L;
    private int bookId;
    /**
     * bookName and bookPic start as empty strings, so their getters return non-null until a setter
     * stores null; the other String fields start as null.
     */
    private String bookName = "";
    private int bookIsOver;//是否完结
    private String bookNewestSection;//最新章节
    private String bookPic = "";

    /**
     * Download counters and state are raw ints that are never checked or derived here, so callers
     * own their meaning and keep them consistent.
     */
    private int downComplete;
    private int downCount;
    private String downFileSize;
    private int downState;

    private String readHistorySectionTitle;//最新阅读章节
    private int readHistorySectionId;//最新阅读章节id
    /**
     * Two page numbers are kept side by side, one in the server's numbering and one in the app's.
     * Nothing here converts between them, so update both together when the read position changes.
     */
    private int readHistorySectionPage;// 最新阅读服务器显示章节
    private int readHistorySectionAppPage;//最新阅读历史APP章节
    private String readHistorySection;//最新阅读章节
    private String bookLastReadTime;//时间记录

    /**
     * Deletion selection flag; it is serialized with the rest and is not copied by
     * setMangaDownladBean.
     */
    private boolean selectDelect;

    private String sectionName;
    /**
     * Starts false on every new instance; its accessors are isDetailLoadSuccess and
     * setDetailLoadSuccess, without an extra 'is' prefix.
     */
    private boolean isDetailLoadSuccess = false;//章节详情是否加载完成

    public int getBookId() {
        return bookId;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public String getBookLastReadTime() {
        return bookLastReadTime;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookNewestSection() {
        return bookNewestSection;
    }

    public String getBookPic() {
        return bookPic;
    }

    public int getDownComplete() {
        return downComplete;
    }

    public int getDownCount() {
        return downCount;
    }

    public String getDownFileSize() {
        return downFileSize;
    }

    public int getDownState() {
        return downState;
    }

    public String getReadHistorySection() {
        return readHistorySection;
    }

    public int getReadHistorySectionAppPage() {
        return readHistorySectionAppPage;
    }

    public int getReadHistorySectionId() {
        return readHistorySectionId;
    }

    public int getReadHistorySectionPage() {
        return readHistorySectionPage;
    }

    public String getReadHistorySectionTitle() {
        return readHistorySectionTitle;
    }

    public String getSectionName() {
        return sectionName;
    }

    public boolean isDetailLoadSuccess() {
        return isDetailLoadSuccess;
    }


    public boolean isSelectDelect() {
        return selectDelect;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public void setBookLastReadTime(String bookLastReadTime) {
        this.bookLastReadTime = bookLastReadTime;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookNewestSection(String bookNewestSection) {
        this.bookNewestSection = bookNewestSection;
    }

    public void setBookPic(String bookPic) {
        this.bookPic = bookPic;
    }

    public void setDetailLoadSuccess(boolean detailLoadSuccess) {
        isDetailLoadSuccess = detailLoadSuccess;
    }

    public void setDownComplete(int downComplete) {
        this.downComplete = downComplete;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public void setDownFileSize(String downFileSize) {
        this.downFileSize = downFileSize;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    /**
     * Overwrites this instance's book identity, cover, download counters and state, section name,
     * newest section and completion flag with txtBean's values. It leaves downFileSize, every
     * readHistory field, bookLastReadTime, selectDelect and isDetailLoadSuccess untouched, so a
     * refreshed download record keeps its reading position. A null txtBean throws
     * NullPointerException at the first getter call.
     */
    public void setMangaDownladBean(TxtDownloadBean txtBean) {
        this.bookId = txtBean.getBookId();
        this.bookName = txtBean.getBookName();
        this.bookPic = txtBean.getBookPic();
        this.downComplete = txtBean.getDownComplete();
        this.downCount = txtBean.getDownCount();
        this.downState = txtBean.getDownState();

        this.sectionName = txtBean.getSectionName();
        this.bookNewestSection = txtBean.getBookNewestSection();
        this.bookIsOver = txtBean.getBookIsOver();
    }

    public void setReadHistorySection(String readHistorySection) {
        this.readHistorySection = readHistorySection;
    }

    public void setReadHistorySectionAppPage(int readHistorySectionAppPage) {
        this.readHistorySectionAppPage = readHistorySectionAppPage;
    }

    public void setReadHistorySectionId(int readHistorySectionId) {
        this.readHistorySectionId = readHistorySectionId;
    }

    public void setReadHistorySectionPage(int readHistorySectionPage) {
        this.readHistorySectionPage = readHistorySectionPage;
    }

    public void setReadHistorySectionTitle(String readHistorySectionTitle) {
        this.readHistorySectionTitle = readHistorySectionTitle;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSelectDelect(boolean selectDelect) {
        this.selectDelect = selectDelect;
    }
}
