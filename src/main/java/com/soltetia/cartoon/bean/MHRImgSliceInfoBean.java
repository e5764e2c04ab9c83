/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * A slice entry of two ints; this class does not split or interpret coordinateInfo, and both
 * fields read 0 when their keys are absent.
 */
public class MHRImgSliceInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int coordinateInfo;
    private int type;

    public int getCoordinateInfo() {
        return coordinateInfo;
    }

    public void setCoordinateInfo(int coordinateInfo) {
        this.coordinateInfo = coordinateInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
