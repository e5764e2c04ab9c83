/*
 * Holds one chapter row of the novel download screen. It can be built from a chapter-list bean or
 * from a stored offline bean, and it adds three view flags. A null bean in either constructor
 * leaves every field at its default.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;

import java.io.Serializable;

/**
 * A chapter of the novel download screen with its download state and selection.
 */
public class TxtOfflineEntity extends TxtOfflineBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This flag and the two selection flags below start false and are set only through their
     * setters.
     */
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
        // This path sets six fields. The bean's offline state becomes downloadState, while
        // volumeId and isNoAllowDownload keep their defaults.
        setAuthority(bean.getAuthority());
        setSectionId(bean.getSectionId());
        setSectionName(bean.getSectionName());
        setSectionSort(bean.getSectionSort());
        setVolumeName(bean.getVolumeName());
        setDownloadState(bean.getOfflineState());
    }

    /** A chapter as the offline store keeps it. */
    public TxtOfflineEntity(TxtOfflineBean bean) {
        if (bean == null) {
            return;
        }
        // This path copies all eight download fields, including volumeId and isNoAllowDownload,
        // which the chapter-list constructor leaves unset.
        setAuthority(bean.getAuthority());
        setDownloadState(bean.getDownloadState());
        setIsNoAllowDownload(bean.getIsNoAllowDownload());
        setSectionId(bean.getSectionId());
        setSectionName(bean.getSectionName());
        setSectionSort(bean.getSectionSort());
        setVolumeId(bean.getVolumeId());
        setVolumeName(bean.getVolumeName());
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
