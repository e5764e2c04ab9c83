package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One row of the manga reader's settings list.
 */
public class ReadSettingEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int content;
    private int label;
    /** 1 a switch row (the rows the settings screens build set only isSwitch), 2 a "more" row */
    private int moreType = 1;
    private boolean switchOn;

    public ReadSettingEntity() {
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getMoreType() {
        return moreType;
    }

    public void setMoreType(int moreType) {
        this.moreType = moreType;
    }

    public boolean isSwitch() {
        return switchOn;
    }

    public void setIsSwitch(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
