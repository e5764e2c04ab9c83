/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.TxtOfflineEntity;
import java.io.Serializable;

/**
 * A flat, serializable view of one offline section: its volume, the section itself and its
 * download flags.
 */
public class TxtOfflineBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int downloadState;
    private int authority;
    /**
     * The three flag-like values are raw ints, copied or set unchanged; nothing checks their
     * range.
     */
    private int isNoAllowDownload;
    private long sectionId;
    private String sectionName;
    /**
     * sectionSort is stored as given; this class never sorts or renumbers sections.
     */
    private int sectionSort;
    private long volumeId;
    private String volumeName;

    /**
     * Leaves every field at its default so a deserializer can create the object first and then
     * fill it through the setters.
     */
    public TxtOfflineBean() {
    }

    /**
     * Copies the download state of one offline section.
     */
    public TxtOfflineBean(TxtOfflineEntity entity) {
        // A null entity is tolerated: the bean then matches the no-argument form, e.g. sectionId
        // 0, sectionName null, downloadState 0.
        if (entity != null) {
            // Each of the eight values is read once; no reference to the entity is kept, so later
            // changes to the entity do not reach this bean.
            this.authority = entity.getAuthority();
            this.downloadState = entity.getDownloadState();
            this.isNoAllowDownload = entity.getIsNoAllowDownload();
            this.sectionId = entity.getSectionId();
            this.sectionName = entity.getSectionName();
            this.sectionSort = entity.getSectionSort();
            this.volumeId = entity.getVolumeId();
            this.volumeName = entity.getVolumeName();
        }
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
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

}
