package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.module.xfad.MaterialBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home banner. A plain banner shows its own image and route; a banner with an ads
 * list rotates through it, and the banner view copies the current ad (getCurAd) onto the banner
 * before drawing. curTime tags the response the banner came from, so late ad callbacks for an older
 * response can be told apart.
 */
public class HomeBannerEntity implements Serializable {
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
    private ArrayList<Ads> ads;
    private int curAdsPosition;
    private long curTime;
    private MaterialBean xfMaterial;
    /** Material returned by an aggregated ad request; kept in memory only. */
    private transient MangaPlatformAdBean mMangaPlatformAdBean;

    public HomeBannerEntity() {
    }

    public HomeBannerEntity(HomeBannerBean bean) {
        if (bean == null) {
            return;
        }
        id = bean.getId();
        title = bean.getTitle();
        imgUrl = bean.getImgUrl();
        url = bean.getUrl();
        type = bean.getType();
        moduleRouteURL = bean.getModuleRouteURL();
        moduleRouteParams = bean.getModuleRouteParams();
        showDurationMillisecond = bean.getShowDurationMillisecond();
        bannerid = bean.getBannerid();
        isShowAdSign = bean.getIsShowAdSign();
        adSignUrl = bean.getAdSignUrl();
        vendor = bean.getVendor();
        vendorName = bean.getVendorName();
        vendorPid = bean.getVendorPid();
        isIntergrated = bean.getIsIntergrated();
        if (bean.getAds() != null) {
            ads = new ArrayList<>(bean.getAds());
        }
    }

    /**
     * The ad to show now: the one at curAdsPosition, or null once the position has run past the
     * list (or there is no list).
     */
    public Ads getCurAd() {
        if (ads == null || curAdsPosition < 0 || curAdsPosition >= ads.size()) {
            return null;
        }
        return ads.get(curAdsPosition);
    }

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

    public ArrayList<Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<Ads> ads) {
        this.ads = ads;
    }

    public int getCurAdsPosition() {
        return curAdsPosition;
    }

    public void setCurAdsPosition(int curAdsPosition) {
        this.curAdsPosition = curAdsPosition;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public MaterialBean getXfMaterial() {
        return xfMaterial;
    }

    public void setXfMaterial(MaterialBean xfMaterial) {
        this.xfMaterial = xfMaterial;
    }

    public MangaPlatformAdBean getmMangaPlatformAdBean() {
        return mMangaPlatformAdBean;
    }

    public void setmMangaPlatformAdBean(MangaPlatformAdBean mMangaPlatformAdBean) {
        this.mMangaPlatformAdBean = mMangaPlatformAdBean;
    }

    /**
     * One ad of a rotating banner, as the server sends it.
     */
    public static class Ads implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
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
        private String vendorPid;
        private int isIntergrated;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

    public MangaPlatformAdBean getMMangaPlatformAdBean() {
        return mMangaPlatformAdBean;
    }

    public void setMMangaPlatformAdBean(MangaPlatformAdBean mMangaPlatformAdBean) {
        this.mMangaPlatformAdBean = mMangaPlatformAdBean;
    }
}
