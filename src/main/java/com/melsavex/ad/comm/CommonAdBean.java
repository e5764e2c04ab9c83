/*
 * Serializable holder of per-placement ad settings shared across ad platforms, passed to the
 * factory's preload and load methods. It has no logic: each field is read and written through a
 * plain accessor. Every field except continuousPreload starts at the Java default (null, 0 or
 * false); continuousPreload is set to false explicitly.
 */
package com.melsavex.ad.comm;

import java.io.Serializable;

/**
 * 各平台通用广告类型
 */
public class CommonAdBean implements Serializable {
    //广告位ID
    private String vendorPid;
    /**
     * Numeric SDK code, stored as given; this class attaches no meaning to its values.
     */
    private int sdkType;
    //广告名称
    private String vendorName;
    /**
     * Stored as given, with no range check.
     */
    private int position;

    /**
     * Width and height carry no unit or validation here and are 0 until set.
     */
    private int width;
    private int height;
    //广告显示时长
    private int showDuration;
    //是否预加载
    private boolean preload;
    //是否连续预加载
    private boolean continuousPreload = false;

    //是否使用组件自带的模板
    private boolean nativeTemplate;

    public int getHeight() {
        return height;
    }

    public int getPosition() {
        return position;
    }

    public int getSdkType() {
        return sdkType;
    }

    public int getShowDuration() {
        return showDuration;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorPid() {
        return vendorPid;
    }

    public int getWidth() {
        return width;
    }

    public boolean isContinuousPreload() {
        return continuousPreload;
    }

    public boolean isNativeTemplate() {
        return nativeTemplate;
    }

    public boolean isPreload() {
        return preload;
    }
    public void setContinuousPreload(boolean continuousPreload) {
        this.continuousPreload = continuousPreload;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNativeTemplate(boolean nativeTemplate) {
        this.nativeTemplate = nativeTemplate;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }
    /**
     * Stored raw; this class fixes no time unit for it.
     */
    public void setShowDuration(int showDuration) {
        this.showDuration = showDuration;
    }
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setVendorPid(String vendorPid) {
        this.vendorPid = vendorPid;
    }
    public void setWidth(int width) {
        this.width = width;
    }
}
