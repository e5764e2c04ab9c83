/*
 * Holds a volume group header of the download screen: its title, an int download state and a
 * selection flag. All three keep their defaults until set.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * A volume group of the novel download screen.
 */
public class TxtOfflineGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int downloadState;
    private String title;
    /**
     * Starts false; only setSelect changes it.
     */
    private boolean select;

    public TxtOfflineGroupEntity() {
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
