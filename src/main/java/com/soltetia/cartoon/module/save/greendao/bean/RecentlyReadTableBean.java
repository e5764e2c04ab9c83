/*
 * Holds one recently-read entry for a comic: where reading stopped (chapter, section and page
 * indexes plus their titles), the page total, when it was last read, and the comic's link. It is a
 * plain mutable holder. The all-argument constructor fills every field, the empty one leaves rowId
 * and Strings null and numbers 0, and each setter replaces one field without checks. Nothing ties
 * pageIndex to totalPages or sectionIndex to sectionTitle, so callers must keep those pairs in
 * step.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class RecentlyReadTableBean {
    private Long rowId;
    private int sortIndex; /*排序*/
    /**
     * chapterIndex and pageIndex are independent; changing the chapter through setChapterIndex
     * does not reset pageIndex, so a caller moving to a new chapter must also set the page.
     */
    private int chapterIndex; /*漫画章节*/
    private int pageIndex; /*漫画进度*/
    private String cartoonName; /*漫画名*/
    private String cover; /*封面*/
    private String author; /*作者*/
    private String lastChapter; /*上一个章节*/
    /**
     * An int, so a stored time must lie between -2,147,483,648 and 2,147,483,647; a long clock
     * reading must be narrowed by the caller before setLastReadTime.
     */
    private int lastReadTime; /*最后阅读时间*/
    private int sectionIndex; /*分卷索引*/
    private String sectionTitle; /*分卷名*/
    private String pageTitle; /*分卷内，阅读记录*/
    /**
     * totalPages is only stored; nothing here computes it or bounds pageIndex by it, so for
     * example pageIndex 30 with totalPages 20 is kept as given.
     */
    private int totalPages;/*总页数*/
    private int status; /*状态*/
    private String url; /*漫画链接*/
    private String title; /*标题*/
    private int flag; /*标签*/
    private int version;//版本号

    /**
     * Takes all eighteen fields in declaration order. The three ints right after rowId (sortIndex,
     * chapterIndex, pageIndex) share a type, so swapping them compiles but stores the reading
     * position in the wrong fields.
     */
    public RecentlyReadTableBean(Long rowId, int sortIndex, int chapterIndex, int pageIndex, String cartoonName, String cover, String author, String lastChapter,
                                 int lastReadTime, int sectionIndex, String sectionTitle, String pageTitle, int totalPages, int status, String url, String title, int flag,
                                 int version) {
        this.rowId = rowId;
        this.sortIndex = sortIndex;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        this.cartoonName = cartoonName;
        this.cover = cover;
        this.author = author;
        this.lastChapter = lastChapter;
        this.lastReadTime = lastReadTime;
        this.sectionIndex = sectionIndex;
        this.sectionTitle = sectionTitle;
        this.pageTitle = pageTitle;
        this.totalPages = totalPages;
        this.status = status;
        this.url = url;
        this.title = title;
        this.flag = flag;
        this.version = version;
    }

    /**
     * Gives an entry with no id, null titles and link, and every index, count and time at 0 until
     * the setters run.
     */
    public RecentlyReadTableBean() {
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public String getCartoonName() {
        return this.cartoonName;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public int getVersion() {
        return this.version;
    }

    public String getCover() {
        return this.cover;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public int getLastReadTime() {
        return this.lastReadTime;
    }

    public int getSectionIndex() {
        return this.sectionIndex;
    }

    public String getUrl() {
        return this.url;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSectionTitle() {
        return this.sectionTitle;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    /**
     * Returns null for an entry whose id was never set, so callers must check before unboxing.
     */
    public Long getRowId() {
        return this.rowId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setCartoonName(String cartoonName) {
        this.cartoonName = cartoonName;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setLastReadTime(int lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
}
