/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import java.io.Serializable;

/**
 * Holds a chapter's fields plus an attached TxtReadhistoryInfoEntity. No field is derived from
 * another, so each is only as current as the last call to its setter.
 */
public class TxtBookWordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * authority, isRead and offlineState are plain ints whose codes are set and read by callers.
     * All of them read 0 before any setter runs.
     */
    private int authority;
    /**
     * beFreeSince is kept as unparsed text. hasUnlockDate is a separate int and is not derived
     * from it.
     */
    private String beFreeSince;
    private int hasUnlockDate;
    private int isRead;
    private int offlineState;
    /**
     * Stays null until a setter attaches an entity, so readers must check it before use. The
     * getter returns that same object, so changes made through it are seen by everything holding
     * this bean.
     */
    private TxtReadhistoryInfoEntity readhistoryInfoEntity;
    /**
     * sectionId is a long, unlike the int ids in the other models, so values above 2147483647 fit
     * here. Copying it into an int would truncate such values.
     */
    private long sectionId;
    private String sectionName;
    /**
     * sectionSort and volumeSort are set independently, and this class never compares or sorts by
     * them.
     */
    private int sectionSort;
    private String sectionTitle;
    private int sectionType;
    private String sectionUrl;
    private String titleName;
    private String volumeName;
    private int volumeSort;
    /**
     * count and curCount are separate ints with no rule between them. For example, curCount 12
     * with count 10 is stored without complaint, and both start at 0.
     */
    private int count;
    private int curCount;

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getBeFreeSince() {
        return beFreeSince;
    }

    public void setBeFreeSince(String beFreeSince) {
        this.beFreeSince = beFreeSince;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getOfflineState() {
        return offlineState;
    }

    public void setOfflineState(int offlineState) {
        this.offlineState = offlineState;
    }

    public TxtReadhistoryInfoEntity getReadhistoryInfoEntity() {
        return readhistoryInfoEntity;
    }

    public void setReadhistoryInfoEntity(TxtReadhistoryInfoEntity readhistoryInfoEntity) {
        this.readhistoryInfoEntity = readhistoryInfoEntity;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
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

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public int getVolumeSort() {
        return volumeSort;
    }

    public void setVolumeSort(int volumeSort) {
        this.volumeSort = volumeSort;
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

}
