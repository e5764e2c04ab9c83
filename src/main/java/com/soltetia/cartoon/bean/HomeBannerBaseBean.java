/*
 * The fields a home banner and each ad of a rotating banner (HomeBannerEntity.Ads) share, as the
 * server sends them; fastjson fills them through the inherited setters.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Base type that HomeBannerBean extends, so the setters here also fill those fields when a banner
 * is parsed, and a subclass instance carries both sets of fields.
 */
public class HomeBannerBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String imgUrl;
    private String url;
    private int type;
    private String moduleRouteURL;
    private String moduleRouteParams;
    /**
     * Plain int named in milliseconds; it can hold at most Integer.MAX_VALUE, 2147483647 ms or
     * about 24.8 days, and a missing key gives 0.
     */
    private int showDurationMillisecond;
    /**
     * By the JavaBeans rule getBannerid/setBannerid name this property bannerid, all lowercase
     * after the b, so that spelling is what binds to it.
     */
    private int bannerid;
    private int isShowAdSign;
    private String adSignUrl;
    /**
     * vendor is an int and vendorPid a String; they are set independently, so either can be
     * present without the other.
     */
    private int vendor;
    private String vendorPid;
    /**
     * The accessors carry the field name exactly as written, giving the property isIntergrated;
     * renaming the field or its accessors changes the name used for binding.
     */
    private int isIntergrated;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModuleRouteURL() {
        return moduleRouteURL;
    }

    public void setModuleRouteURL(String moduleRouteURL) {
        this.moduleRouteURL = moduleRouteURL;
    }

    public String getModuleRouteParams() {
        return moduleRouteParams;
    }

    public void setModuleRouteParams(String moduleRouteParams) {
        this.moduleRouteParams = moduleRouteParams;
    }

    public int getShowDurationMillisecond() {
        return showDurationMillisecond;
    }

    public void setShowDurationMillisecond(int showDurationMillisecond) {
        this.showDurationMillisecond = showDurationMillisecond;
    }

    public int getBannerid() {
        return bannerid;
    }

    public void setBannerid(int bannerid) {
        this.bannerid = bannerid;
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

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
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
}
