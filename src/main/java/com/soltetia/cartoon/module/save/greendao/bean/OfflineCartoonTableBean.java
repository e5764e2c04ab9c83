/*
 * Holds one offline-download record for a comic: download state, chapter and item counts,
 * progress, file size, a priority, a local storage path and a source. Values enter through the
 * all-argument constructor or setters and leave through getters unchanged. No method derives
 * progress from downloadedCount and totalCount or checks that they agree, so callers keep them
 * consistent. rowId alone can be null; with the empty constructor every other number starts at 0.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class OfflineCartoonTableBean {
    private Long rowId;
    /**
     * downloadState and state are two separate ints with their own setters, so changing one never
     * touches the other.
     */
    private int downloadState;
    private int chapterTotal;//章节
    private String cartoonName;//名字
    private String cover;//漫画的封面url
    private String author;
    private String description;
    /**
     * downloadedCount is not incremented by any method here; to record one more item a caller
     * reads it, adds one and sets it back, for example 3 becomes 4.
     */
    private int downloadedCount;
    /**
     * As an int this holds at most 2,147,483,647 in whatever unit the caller uses; casting a
     * larger long to int wraps around, so a caller must reduce such a value before storing it.
     */
    private int fileSize;//文件大小
    private int progress;//进度
    private int priority;//排序优先级
    /**
     * An int, unlike the long time fields of other beans in this package, so any time value stored
     * here must fit the int range.
     */
    private int createTime;//添加时间
    private int totalCount;
    private String localPath;//sd卡路径
    private String sourceUrl;//源头
    private int state;
    private int version;//版本号

    /**
     * Parameters follow field declaration order exactly. Many of them are int, for example
     * downloadedCount, fileSize, progress, priority, createTime and totalCount in a row, so a
     * caller must match positions carefully because a swap still compiles.
     */
    public OfflineCartoonTableBean(Long rowId, int downloadState, int chapterTotal, String cartoonName, String cover, String author, String description, int downloadedCount,
                                   int fileSize, int progress, int priority, int createTime, int totalCount, String localPath, String sourceUrl, int state, int version) {
        this.rowId = rowId;
        this.downloadState = downloadState;
        this.chapterTotal = chapterTotal;
        this.cartoonName = cartoonName;
        this.cover = cover;
        this.author = author;
        this.description = description;
        this.downloadedCount = downloadedCount;
        this.fileSize = fileSize;
        this.progress = progress;
        this.priority = priority;
        this.createTime = createTime;
        this.totalCount = totalCount;
        this.localPath = localPath;
        this.sourceUrl = sourceUrl;
        this.state = state;
        this.version = version;
    }

    /**
     * Leaves rowId, cartoonName, cover, localPath and the other Strings null and every number 0
     * until its setter is called.
     */
    public OfflineCartoonTableBean() {
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setDownloadedCount(int downloadedCount) {
        this.downloadedCount = downloadedCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public int getChapterTotal() {
        return chapterTotal;
    }

    public String getCartoonName() {
        return cartoonName;
    }

    public String getCover() {
        return cover;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getProgress() {
        return progress;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getVersion() {
        return version;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public int getState() {
        return state;
    }

    public int getPriority() {
        return priority;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    public void setCartoonName(String cartoonName) {
        this.cartoonName = cartoonName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
