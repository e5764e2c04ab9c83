/*
 * Holds one saved comic entry: title, cover, author, description, source type, the last chapter
 * read and its link, chapter and page counts, three time values and several state numbers. It is a
 * mutable holder filled either by the all-argument constructor or by the empty constructor
 * followed by setters, and read back through getters that return each field unchanged. No method
 * checks or links fields, so for example chapterCount and lastChapter stay consistent only through
 * callers. rowId is the only field that can be null.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class SoManCollectTableBean {
    private Long rowId;
    /**
     * state, flag and priority are three independent ints; setting one never changes another.
     */
    private int state;//状态
    private String cartoonName;//标题
    private String cover;//封面
    /**
     * Declared fifth among the fields but passed seventh to the constructor, after author and
     * description.
     */
    private int sourceType;//来源
    private String author;
    private String description;//描述
    private int version;//版本号
    private String lastChapter;//上次读到的章节名
    private String lastChapterUrl;
    private String url;
    private int chapterCount;//章节数
    private int pageCount;
    /**
     * createTime, updateTime and timestamp are independent longs, and nothing here reads the
     * clock, so each stays 0 on an empty-constructed entry until its own setter runs.
     */
    private long createTime;//添加时间
    private long updateTime;
    private String tag;//标签
    /**
     * readCount is only stored; a caller that counts another read gets it, adds one and sets it
     * back.
     */
    private int readCount;
    private int flag;
    private int priority;
    private long timestamp;//最后阅读时间
    private int totalCount;
    /**
     * Parameter order differs from field order: sourceType comes after author and description, not
     * after cover. Callers must follow this parameter order, because putting sourceType fifth
     * would shift it into an int slot and still compile only if the types happen to line up,
     * otherwise it fails to compile.
     */
    public SoManCollectTableBean(Long rowId, int state, String cartoonName,
            String cover, String author, String description, int sourceType,
            int version, String lastChapter, String lastChapterUrl, String url,
            int chapterCount, int pageCount, long createTime, long updateTime,
            String tag, int readCount, int flag, int priority, long timestamp,
            int totalCount) {
        this.rowId = rowId;
        this.state = state;
        this.cartoonName = cartoonName;
        this.cover = cover;
        this.sourceType = sourceType;
        this.author = author;
        this.description = description;
        this.version = version;
        this.lastChapter = lastChapter;
        this.lastChapterUrl = lastChapterUrl;
        this.url = url;
        this.chapterCount = chapterCount;
        this.pageCount = pageCount;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.tag = tag;
        this.readCount = readCount;
        this.flag = flag;
        this.priority = priority;
        this.timestamp = timestamp;
        this.totalCount = totalCount;
    }
    /**
     * Leaves every String null and every number 0, so getChapterCount() returns 0 and
     * getLastChapter() returns null until set.
     */
    public SoManCollectTableBean() {
    }
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCartoonName(String cartoonName) {
        this.cartoonName = cartoonName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setLastChapterUrl(String lastChapterUrl) {
        this.lastChapterUrl = lastChapterUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public int getFlag() {
        return this.flag;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public int getVersion() {
        return this.version;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getTag() {
        return this.tag;
    }

    public String getCartoonName() {
        return this.cartoonName;
    }

    public String getCover() {
        return this.cover;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public String getLastChapterUrl() {
        return this.lastChapterUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getDescription() {
        return this.description;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Returns null when no id has been set, so callers must check before unboxing.
     */
    public Long getRowId() {
        return this.rowId;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
