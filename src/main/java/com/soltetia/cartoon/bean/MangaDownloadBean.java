/*
 * Holds one manga's download and reading-history state as a serializable value object whose fields
 * are read and written only through plain getters and setters. The one method with logic,
 * setMangaDownladBean, copies a fixed subset of another instance's fields into this one. It leaves
 * the rest as they were: the reading-history positions, clip page, offline type, file size, and
 * the selection and detail-load flags. A fresh instance holds zero, false or null in every field
 * except mangaName and mangaPic, which start as empty strings.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MangaDownloadBean implements Serializable {

    /**
     * Fixes the version of the serialized form; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2334948465925144405L;

    private int mangaId;
    /**
     * Starts as an empty string rather than null, as does mangaPic, so a blank bean's name and
     * cover can be read without a null check. That holds until a setter or setMangaDownladBean
     * stores null in them.
     */
    private String mangaName = "";
    private String mangaPic = "";
    //下载目录文件大小
    private String downFileSize;
    //0代表正在下载  1是已下完
    private int downComplete;
    //目录章节数
    private int downCount;
    // 下载状态 -1代表出错,0代表等待下载 1代表正在下载 2代表下载完成    3下载停止
    private int downState;
    /**
     * Kept separately from readHistorySectionAppPage; setMangaDownladBean copies neither, so both
     * survive a copy from another bean.
     */
    private int readHistorySectionPage;
    private int readHistorySectionAppPage;
    private String mangaNewestSection;
    private String sectionName;
    private String readHistorySection;
    private long readHistorySectionId;
    private int mangaIsOver;
    /**
     * False until setIsDetailLoadSuccess is called; the setter carries the Is in its name, while
     * the getter is isDetailLoadSuccess.
     */
    private boolean isDetailLoadSuccess = false;
    /**
     * Defaults to false and is not copied by setMangaDownladBean, so a bean keeps its own
     * selection when refreshed from another.
     */
    private boolean selectDelect;
    private String readHistorySectionTitle;
    private String mangaLastReadTime;
    private int clipPage;
    private int mangaType;
    private int mangaIsHaveOtherSource;
    private int offlineType;

    public MangaDownloadBean() {
        super();
    }

    public int getClipPage() {
        return clipPage;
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

    public int getMangaId() {
        return mangaId;
    }

    public int getMangaIsHaveOtherSource() {
        return mangaIsHaveOtherSource;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public String getMangaLastReadTime() {
        return mangaLastReadTime;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestSection() {
        return mangaNewestSection;
    }

    public String getMangaPic() {
        return mangaPic;
    }

    public int getMangaType() {
        return mangaType;
    }

    public int getOfflineType() {
        return offlineType;
    }

    public String getReadHistorySection() {
        return readHistorySection;
    }

    public int getReadHistorySectionAppPage() {
        return readHistorySectionAppPage;
    }

    public long getReadHistorySectionId() {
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

    public void setClipPage(int clipPage) {
        this.clipPage = clipPage;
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

    public void setIsDetailLoadSuccess(boolean isSuccess) {
        this.isDetailLoadSuccess = isSuccess;
    }

    /**
     * Overwrites eleven fields with bean's values, read through its getters. The argument must not
     * be null, or the first getter call throws NullPointerException before any field changes.
     * String fields end up referring to the same String objects as bean's, which is harmless
     * because strings are immutable. For example, if this bean has readHistorySectionId 42 and
     * bean has 7, the id stays 42 after the call, while downState takes bean's value. Passing this
     * itself leaves every field unchanged.
     */
    public void setMangaDownladBean(MangaDownloadBean bean) {
        mangaId = bean.getMangaId();
        mangaName = bean.getMangaName();
        mangaPic = bean.getMangaPic();
        downComplete = bean.getDownComplete();
        downCount = bean.getDownCount();
        downState = bean.getDownState();
        sectionName = bean.getSectionName();
        mangaNewestSection = bean.getMangaNewestSection();
        mangaIsOver = bean.getMangaIsOver();
        mangaType = bean.getMangaType();
        mangaIsHaveOtherSource = bean.getMangaIsHaveOtherSource();
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIsHaveOtherSource(int mangaIsHaveOtherSource) {
        this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaLastReadTime(String mangaLastReadTime) {
        this.mangaLastReadTime = mangaLastReadTime;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestSection(String mangaNewestSection) {
        this.mangaNewestSection = mangaNewestSection;
    }

    public void setMangaPic(String mangaPic) {
        this.mangaPic = mangaPic;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setOfflineType(int offlineType) {
        this.offlineType = offlineType;
    }

    public void setReadHistorySection(String readHistorySection) {
        this.readHistorySection = readHistorySection;
    }

    public void setReadHistorySectionAppPage(int readHistorySectionAppPage) {
        this.readHistorySectionAppPage = readHistorySectionAppPage;
    }

    public void setReadHistorySectionId(long readHistorySectionId) {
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

    public void setSelectDelect(boolean isSelectDelect) {
        this.selectDelect = isSelectDelect;
    }
}
