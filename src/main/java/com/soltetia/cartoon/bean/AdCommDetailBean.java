/*
 * Holds one comic-detail ad slot's settings as data: display flags, size, placement type, vendor
 * fields, integration mode and a list of AdsCommBean entries. It has no logic, and every accessor
 * reads or writes one field directly. It implements Serializable, so all fields, including the ads
 * list, are written along with it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 漫画详情公共参数
 *
 */
public class AdCommDetailBean implements Serializable{

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2976311453445377902L;

    private int adId;
    private int isShowAdSign;
    private String adSignUrl;
    private int shouldShowClose;
    /**
     * Nothing here ties effectiveCloseTime to shouldShowClose; both are stored exactly as given.
     */
    private int effectiveCloseTime;
    private int width;
    private int height;
    /**
     * 1头部
     2尾部
     */
    private int adType;
    /**
     * 供应商类型：
     1-广点通，2-汇川，3-量子
     */
    private int vendor = 1;
    private String vendorName;
    private String vendorPid;
    /**
     * 判断是否是集成方式，1-集成，其它未集成，需要调对应的接口
     */
    private int isIntergrated;
    private int sdkType;
    /**
     * 广告列表，可能有多条广告
     */
    private ArrayList<AdsCommBean> ads;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getIsShowAdSign() {
        return isShowAdSign;
    }

    public void setIsShowAdSign(int isShowAdSign) {
        this.isShowAdSign = isShowAdSign;
    }

    public String getAdSignUrl() {
        return adSignUrl;
    }

    public void setAdSignUrl(String adSignUrl) {
        this.adSignUrl = adSignUrl;
    }

    public int getShouldShowClose() {
        return shouldShowClose;
    }

    public void setShouldShowClose(int shouldShowClose) {
        this.shouldShowClose = shouldShowClose;
    }

    public int getEffectiveCloseTime() {
        return effectiveCloseTime;
    }

    public void setEffectiveCloseTime(int effectiveCloseTime) {
        this.effectiveCloseTime = effectiveCloseTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Returns 1 unless something sets another value, because the field starts at 1 rather than
     * Java's default of 0.
     */
    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorPid() {
        return vendorPid;
    }

    public void setVendorPid(String vendorPid) {
        this.vendorPid = vendorPid;
    }

    public int getIsIntergrated() {
        return isIntergrated;
    }

    public void setIsIntergrated(int isIntergrated) {
        this.isIntergrated = isIntergrated;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * bean. It is null until setAds is called.
     */
    public ArrayList<AdsCommBean> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdsCommBean> ads) {
        this.ads = ads;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }
}
