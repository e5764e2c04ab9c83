/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Size and page type of one image piece; all three are ints that read 0 when absent, so a 0 width
 * or height must be checked before it is used as a divisor.
 */
public class MHRImageInciseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int height;
    private int pageType;
    private int width;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
