/*
 * Holds one reading-history record for a comic as a mutable value object. It stores the comic's
 * details, the chapter, section and page where reading stopped, and a few timing and state
 * numbers. The all-argument constructor fills every field at once, while the empty constructor
 * plus per-field setters let a caller build or patch a record step by step. Getters return values
 * exactly as stored, and no method checks ranges, nulls or agreement between fields. Only rowId
 * can be null; with the empty constructor every other number starts at 0 and every String at null.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class HistoryTableBean {
    /**
     * Boxed Long, so unlike every other numeric field here it can be null; unboxing it to a long
     * while it is null throws a NullPointerException.
     */
    private Long rowId;
    /**
     * sortOrder and sortIndex (declared further down) are separate fields, each with its own
     * constructor slot and setter, so setting one leaves the other unchanged.
     */
    private int sortOrder;//排序
    private int chapterCount;//漫画的章节数
    private String cartoonName;//漫画名字
    private String coverUrl;//漫画的封面url
    private String author;//作者
    private String status;//状态
    private String lastChapterTitle;//上次读到的章节名
    /**
     * lastChapterIndex is kept apart from chapterIndex; no constructor or setter copies one into
     * the other, so a caller that moves the reading position must set whichever of them it reads
     * back.
     */
    private int lastChapterIndex;//章节索引
    private String sectionTitle;//上次读到的章节名
    /**
     * Nothing ties pageIndex to totalPages or pageCount; a value such as pageIndex 12 with
     * totalPages 10 is stored without complaint, so callers must keep the page inside the chapter.
     */
    private int pageIndex;//上次读到的第几页
    private int totalPages;//章节有多少页
    private int pageCount;
    private int scrollOffset;//偏移量
    /**
     * timestamp and updateTime are independent longs, and nothing here reads the clock, so on an
     * empty-constructed record both stay 0 until their setters run.
     */
    private long timestamp;//时间戳
    private int sourceType;//来源
    private String url;
    private long updateTime;
    private int flag;
    private int sectionCount;
    private int volume;
    private int sectionIndex;//分卷索引
    private int chapterIndex;
    private String extra;//额外信息
    private int sortIndex;
    /**
     * Assigns every argument to the field of the same name in declaration order. Several
     * neighbouring parameters share the type int, for example pageIndex, totalPages, pageCount and
     * scrollOffset, so swapping two of them still compiles and silently stores each value in the
     * other's field.
     */
    public HistoryTableBean(Long rowId, int sortOrder, int chapterCount,
            String cartoonName, String coverUrl, String author, String status,
            String lastChapterTitle, int lastChapterIndex, String sectionTitle,
            int pageIndex, int totalPages, int pageCount, int scrollOffset,
            long timestamp, int sourceType, String url, long updateTime,
            int flag, int sectionCount, int volume, int sectionIndex,
            int chapterIndex, String extra, int sortIndex) {
        this.rowId = rowId;
        this.sortOrder = sortOrder;
        this.chapterCount = chapterCount;
        this.cartoonName = cartoonName;
        this.coverUrl = coverUrl;
        this.author = author;
        this.status = status;
        this.lastChapterTitle = lastChapterTitle;
        this.lastChapterIndex = lastChapterIndex;
        this.sectionTitle = sectionTitle;
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;
        this.pageCount = pageCount;
        this.scrollOffset = scrollOffset;
        this.timestamp = timestamp;
        this.sourceType = sourceType;
        this.url = url;
        this.updateTime = updateTime;
        this.flag = flag;
        this.sectionCount = sectionCount;
        this.volume = volume;
        this.sectionIndex = sectionIndex;
        this.chapterIndex = chapterIndex;
        this.extra = extra;
        this.sortIndex = sortIndex;
    }
    /**
     * Leaves rowId and all Strings null and all numbers 0, so for example getPageIndex() returns 0
     * and getAuthor() returns null until the matching setter is called.
     */
    public HistoryTableBean() {
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }
    public void setVolume(int volume) {
        this.volume = volume;
    }
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }
    public void setCartoonName(String cartoonName) {
        this.cartoonName = cartoonName;
    }
    public void setLastChapterTitle(String lastChapterTitle) {
        this.lastChapterTitle = lastChapterTitle;
    }
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
    public void setLastChapterIndex(int lastChapterIndex) {
        this.lastChapterIndex = lastChapterIndex;
    }
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }
    public int getSourceType() {
        return this.sourceType;
    }
    public int getFlag() {
        return this.flag;
    }
    public int getSectionCount() {
        return this.sectionCount;
    }
    public int getVolume() {
        return this.volume;
    }
    public int getPageCount() {
        return this.pageCount;
    }
    public int getChapterIndex() {
        return this.chapterIndex;
    }
    public int getScrollOffset() {
        return this.scrollOffset;
    }
    public int getSectionIndex() {
        return this.sectionIndex;
    }
    public String getExtra() {
        return this.extra;
    }
    public String getUrl() {
        return this.url;
    }
    public long getTimestamp() {
        return this.timestamp;
    }
    public int getSortIndex() {
        return this.sortIndex;
    }
    public String getCoverUrl() {
        return this.coverUrl;
    }
    public int getChapterCount() {
        return this.chapterCount;
    }
    public String getCartoonName() {
        return this.cartoonName;
    }
    public String getLastChapterTitle() {
        return this.lastChapterTitle;
    }
    public int getTotalPages() {
        return this.totalPages;
    }
    public int getLastChapterIndex() {
        return this.lastChapterIndex;
    }
    public int getPageIndex() {
        return this.pageIndex;
    }
    public String getSectionTitle() {
        return this.sectionTitle;
    }
    public String getAuthor() {
        return this.author;
    }
    public String getStatus() {
        return this.status;
    }
    public long getUpdateTime() {
        return this.updateTime;
    }
    public int getSortOrder() {
        return this.sortOrder;
    }
    /**
     * Returns null for a record whose id was never set, so callers must check before unboxing.
     */
    public Long getRowId() {
        return this.rowId;
    }
    /**
     * Unlike the others, this setter sits after all the getters, but it behaves the same way and
     * stores the value without any check.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
