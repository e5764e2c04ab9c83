/*
 * Three string fields for one row of the area-code picker: the code, the area's name and the title
 * of the group the row sits under. Nothing is parsed or checked; all three start null and are set
 * through the setters.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * One phone area code of the area-code picker, with its group title.
 */
public class PhoneAreaCodeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a string, not a number, so leading characters such as a plus sign or zeros stay as
     * given.
     */
    private String areaCode;
    private String areaName;
    private String groupTitle;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
