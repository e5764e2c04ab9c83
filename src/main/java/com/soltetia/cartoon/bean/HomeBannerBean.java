/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.HomeBannerEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class HomeBannerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String imgUrl;
    private String url;
    private int type;
    private String moduleRouteURL;
    private String moduleRouteParams;
    private int showDurationMillisecond;
    private int bannerid;
    private int isShowAdSign;
    private String adSignUrl;
    private int vendor;
    private String vendorName;
    private String vendorPid;
    private int isIntergrated;
    private ArrayList<HomeBannerEntity.Ads> ads;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public ArrayList<HomeBannerEntity.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<HomeBannerEntity.Ads> ads) {
        this.ads = ads;
    }

}
