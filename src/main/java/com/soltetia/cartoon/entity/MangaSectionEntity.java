/*
 * Holds one chapter of a manga's chapter list: the server fields are copied once from a
 * MangaSectionBean, and the remaining fields are app-side state that the list changes through
 * setters. Several flags are ints rather than booleans (isRead, isMustPay, isNoAllowDownload,
 * sectionIsNewest, hasUnlockDate), so callers compare numbers, while fromReadPage, select and show
 * are real booleans. Every field has a getter and a setter, and none checks ranges, so the values
 * mean only what the server or the caller puts in.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.MangaSectionBean;

import java.io.Serializable;

/**
 * A chapter of a manga's chapter list, with the app's own read, download and selection state.
 */
public class MangaSectionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An int copied from the bean; its values are not checked or mapped here.
     */
    private int authority;
    /**
     * Kept as the server string, like releaseTime; nothing here parses either into a time.
     */
    private String beFreeSince;
    private int count;
    private int curCount;
    /**
     * hasUnlockDate, isMustPay and isNoAllowDownload are int flags copied from the bean, with no
     * booleans derived from them here.
     */
    private int hasUnlockDate;
    private String imageUrl;
    private int isMustPay;
    private int isNoAllowDownload;
    /**
     * Starts as the bean's value and can be overwritten through setIsRead, so it mixes server data
     * with the app's own marking.
     */
    private int isRead;
    private int nextSectionId;
    /**
     * No bean value exists for this field, so a freshly copied chapter reads 0 until
     * setOfflineState records its download state.
     */
    private int offlineState;
    /**
     * Holds whatever object the bean's getter returns; the constructor builds no new
     * ReadhistoryInfoEntity.
     */
    private ReadhistoryInfoEntity readHistoryEntity;
    private String releaseTime;
    private int sectionId;
    private int sectionIsNewest;
    private String sectionName;
    private int sectionSign;
    private String sectionSubName;
    private String sectionTitle;
    private int sectionType;
    private String sectionUrl;
    private int uploadUserId;
    /**
     * These three booleans have no bean counterpart; select and show are written through
     * setIsSelect and setIsShow.
     */
    private boolean fromReadPage;
    private boolean select;
    private boolean show;

    public MangaSectionEntity() {
    }

    /**
     * Copies the chapter fields from the server bean. count, curCount, nextSectionId,
     * offlineState and the selection flags are the app's own state and start at their defaults.
     */
    public MangaSectionEntity(MangaSectionBean bean) {
        // A null bean returns early, leaving every field at its Java default: 0 for the ints, null
        // for the strings and the read history, false for the booleans.
        if (bean == null) {
            return;
        }
        authority = bean.getAuthority();
        beFreeSince = bean.getBeFreeSince();
        hasUnlockDate = bean.getHasUnlockDate();
        imageUrl = bean.getImageUrl();
        isMustPay = bean.getIsMustPay();
        isNoAllowDownload = bean.getIsNoAllowDownload();
        isRead = bean.getIsRead();
        // Assigned by reference, so this entity and the bean may point to the same
        // ReadhistoryInfoEntity.
        readHistoryEntity = bean.getReadHistoryEntity();
        releaseTime = bean.getReleaseTime();
        sectionId = bean.getSectionId();
        sectionIsNewest = bean.getSectionIsNewest();
        sectionName = bean.getSectionName();
        sectionSign = bean.getSectionSign();
        sectionSubName = bean.getSectionSubName();
        sectionTitle = bean.getSectionTitle();
        sectionType = bean.getSectionType();
        sectionUrl = bean.getSectionUrl();
        uploadUserId = bean.getUploadUserId();
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getBeFreeSince() {
        return beFreeSince;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurCount() {
        return curCount;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public int getIsNoAllowDownload() {
        return isNoAllowDownload;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getNextSectionId() {
        return nextSectionId;
    }

    public void setNextSectionId(int nextSectionId) {
        this.nextSectionId = nextSectionId;
    }

    public int getOfflineState() {
        return offlineState;
    }

    public void setOfflineState(int offlineState) {
        this.offlineState = offlineState;
    }

    public ReadhistoryInfoEntity getReadHistoryEntity() {
        return readHistoryEntity;
    }

    public void setReadHistoryEntity(ReadhistoryInfoEntity readHistoryEntity) {
        this.readHistoryEntity = readHistoryEntity;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionIsNewest() {
        return sectionIsNewest;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionSign() {
        return sectionSign;
    }

    public String getSectionSubName() {
        return sectionSubName;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public int getUploadUserId() {
        return uploadUserId;
    }

    public boolean isFromReadPage() {
        return fromReadPage;
    }

    public void setFromReadPage(boolean fromReadPage) {
        this.fromReadPage = fromReadPage;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }

    public void setBeFreeSince(String beFreeSince) {
        this.beFreeSince = beFreeSince;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public void setIsNoAllowDownload(int isNoAllowDownload) {
        this.isNoAllowDownload = isNoAllowDownload;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSectionIsNewest(int sectionIsNewest) {
        this.sectionIsNewest = sectionIsNewest;
    }

    public void setSectionSign(int sectionSign) {
        this.sectionSign = sectionSign;
    }

    public void setSectionSubName(String sectionSubName) {
        this.sectionSubName = sectionSubName;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public void setUploadUserId(int uploadUserId) {
        this.uploadUserId = uploadUserId;
    }
}
