package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;

import java.io.Serializable;

/**
 * A chapter of the novel download screen with its download state and selection.
 */
public class TxtOfflineEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int authority;
    private int downloadState;
    private int isNoAllowDownload;
    private long sectionId;
    private String sectionName;
    private int sectionSort;
    private long volumeId;
    private String volumeName;
    private boolean gone;
    private boolean select;
    private boolean tagSelect;

    public TxtOfflineEntity() {
    }

    /** A chapter of the book's chapter list, not yet downloaded. */
    public TxtOfflineEntity(TxtBookWordBean bean) {
        if (bean == null) {
            return;
        }
        authority = bean.getAuthority();
        sectionId = bean.getSectionId();
        sectionName = bean.getSectionName();
        sectionSort = bean.getSectionSort();
        volumeName = bean.getVolumeName();
        downloadState = bean.getOfflineState();
    }

    /** A chapter as the offline store keeps it. */
    public TxtOfflineEntity(TxtOfflineBean bean) {
        if (bean == null) {
            return;
        }
        authority = bean.getAuthority();
        downloadState = bean.getDownloadState();
        isNoAllowDownload = bean.getIsNoAllowDownload();
        sectionId = bean.getSectionId();
        sectionName = bean.getSectionName();
        sectionSort = bean.getSectionSort();
        volumeId = bean.getVolumeId();
        volumeName = bean.getVolumeName();
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getIsNoAllowDownload() {
        return isNoAllowDownload;
    }

    public void setIsNoAllowDownload(int isNoAllowDownload) {
        this.isNoAllowDownload = isNoAllowDownload;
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

    public long getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(long volumeId) {
        this.volumeId = volumeId;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public boolean isGone() {
        return gone;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isTagSelect() {
        return tagSelect;
    }

    public void setTagSelect(boolean tagSelect) {
        this.tagSelect = tagSelect;
    }

}
