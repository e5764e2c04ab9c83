/*
 * Holds one row of the novel reader's settings list. It has three int codes and two flags, with no
 * checks on their values.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One row of the novel reader's settings list.
 */
public class TxtReadSettingEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These int fields carry whatever code is set; the class gives no range.
     */
    private int contentId;
    private int timeType;
    private int viewType;
    private boolean leftModel;
    private boolean switchOn;

    public TxtReadSettingEntity() {
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isLeftModel() {
        return leftModel;
    }

    public void setLeftModel(boolean leftModel) {
        this.leftModel = leftModel;
    }

    /**
     * isSwitch and isSwitchOn read the same switchOn field. setSwitch and setSwitchOn both write
     * it, so either pair can be used.
     */
    public boolean isSwitch() {
        return switchOn;
    }

    public void setSwitch(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
