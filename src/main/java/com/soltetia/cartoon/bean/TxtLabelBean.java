/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * An icon address with its size; width and height default to 0 when never set, so 0 can mean
 * either an absent value or a real zero.
 */
public class TxtLabelBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept exactly as set; this class neither resolves nor checks the address.
     */
    private String baseIconUrl;
    private int height;
    private int width;

    public String getBaseIconUrl() {
        return baseIconUrl;
    }

    public void setBaseIconUrl(String baseIconUrl) {
        this.baseIconUrl = baseIconUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
