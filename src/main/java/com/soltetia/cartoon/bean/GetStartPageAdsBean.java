/*
 * Response model that fastjson fills from the answer of public/getStartPageAds3; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.module.xfad.MaterialBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of start-page ads plus version and date strings for the whole set; each entry carries its
 * own size, weight, routing and vendor data.
 */
public class GetStartPageAdsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the answer lacks ads; each element is a separate Ads object.
     */
    private ArrayList<GetStartPageAdsBean.Ads> ads;
    /**
     * Held as an int rather than a boolean, so callers compare numbers; a missing key reads 0. The
     * per-ad values it sits beside are in Ads.weight.
     */
    private int isWithWeight;
    /**
     * refreshVersion and version are two separate strings; nothing here compares or parses them.
     */
    private String refreshVersion;
    /**
     * Kept as text; the model does no date parsing, so any format check falls to the caller.
     */
    private String saveDate;
    private String version;

    public ArrayList<GetStartPageAdsBean.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<GetStartPageAdsBean.Ads> ads) {
        this.ads = ads;
    }

    public int getIsWithWeight() {
        return isWithWeight;
    }

    public void setIsWithWeight(int isWithWeight) {
        this.isWithWeight = isWithWeight;
    }

    public String getRefreshVersion() {
        return refreshVersion;
    }

    public void setRefreshVersion(String refreshVersion) {
        this.refreshVersion = refreshVersion;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static nested, so instances can exist without a GetStartPageAdsBean; Serializable with a
     * fixed serialVersionUID lets a stored list be read back after compatible field additions.
     */
    public static class Ads implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * adSignUrl is kept next to the isShowAdSign flag; the model does not tie one to the
         * other.
         */
        private String adSignUrl;
        /**
         * adsId is a String while mangaId and the other ids below are ints.
         */
        private String adsId;
        private String adsImageUrl;
        /**
         * appClickNum and appShowNum are plain int counters; nothing here changes them beyond
         * their setters.
         */
        private int appClickNum;
        private int appShowNum;
        /**
         * appUrl and webUrl are separate strings; the model does not choose between them.
         */
        private String appUrl;
        /**
         * canIgnore, isClickHide, isIntergrated and isShowAdSign are int flags, each 0 when its
         * key is absent.
         */
        private int canIgnore;
        /**
         * height and width are ints with no unit fixed here; 0 means the key was missing or was
         * sent as 0.
         */
        private int height;
        private int isClickHide;
        private int isIntergrated;
        private int isShowAdSign;
        private int mangaCategoryType;
        private int mangaId;
        private int mangaSectionId;
        private int mangaSubcategoryId;
        /**
         * Nested MaterialBean from the xfad module; null when the answer has no material object.
         */
        private MaterialBean material;
        /**
         * moduleRouteURL with moduleRouteParams form a route pair, both kept as raw strings.
         */
        private String moduleRouteParams;
        private String moduleRouteURL;
        /**
         * showDuration is an int with no unit set by this class.
         */
        private int showDuration;
        private int showLimitNum;
        /**
         * skipType is an int code, 0 when the key is absent.
         */
        private int skipType;
        /**
         * vendor is an int code, vendorName and vendorPid strings; the model keeps all three as
         * sent without linking them.
         */
        private int vendor;
        private String vendorName;
        private String vendorPid;
        private String webUrl;
        /**
         * Per-ad int weight, read alongside the top-level isWithWeight flag; 0 when absent.
         */
        private int weight;
        private int width;
        /**
         * Starts false on each new object and changes only through setLoadFail or a loadFail key
         * in the JSON.
         */
        private boolean loadFail;

        public String getAdSignUrl() {
            return adSignUrl;
        }

        public void setAdSignUrl(String adSignUrl) {
            this.adSignUrl = adSignUrl;
        }

        public String getAdsId() {
            return adsId;
        }

        public void setAdsId(String adsId) {
            this.adsId = adsId;
        }

        public String getAdsImageUrl() {
            return adsImageUrl;
        }

        public void setAdsImageUrl(String adsImageUrl) {
            this.adsImageUrl = adsImageUrl;
        }

        public int getAppClickNum() {
            return appClickNum;
        }

        public void setAppClickNum(int appClickNum) {
            this.appClickNum = appClickNum;
        }

        public int getAppShowNum() {
            return appShowNum;
        }

        public void setAppShowNum(int appShowNum) {
            this.appShowNum = appShowNum;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public int getCanIgnore() {
            return canIgnore;
        }

        public void setCanIgnore(int canIgnore) {
            this.canIgnore = canIgnore;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getIsClickHide() {
            return isClickHide;
        }

        public void setIsClickHide(int isClickHide) {
            this.isClickHide = isClickHide;
        }

        public int getIsIntergrated() {
            return isIntergrated;
        }

        public void setIsIntergrated(int isIntergrated) {
            this.isIntergrated = isIntergrated;
        }

        public int getIsShowAdSign() {
            return isShowAdSign;
        }

        public void setIsShowAdSign(int isShowAdSign) {
            this.isShowAdSign = isShowAdSign;
        }

        public int getMangaCategoryType() {
            return mangaCategoryType;
        }

        public void setMangaCategoryType(int mangaCategoryType) {
            this.mangaCategoryType = mangaCategoryType;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public int getMangaSectionId() {
            return mangaSectionId;
        }

        public void setMangaSectionId(int mangaSectionId) {
            this.mangaSectionId = mangaSectionId;
        }

        public int getMangaSubcategoryId() {
            return mangaSubcategoryId;
        }

        public void setMangaSubcategoryId(int mangaSubcategoryId) {
            this.mangaSubcategoryId = mangaSubcategoryId;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public String getModuleRouteParams() {
            return moduleRouteParams;
        }

        public void setModuleRouteParams(String moduleRouteParams) {
            this.moduleRouteParams = moduleRouteParams;
        }

        public String getModuleRouteURL() {
            return moduleRouteURL;
        }

        public void setModuleRouteURL(String moduleRouteURL) {
            this.moduleRouteURL = moduleRouteURL;
        }

        public int getShowDuration() {
            return showDuration;
        }

        public void setShowDuration(int showDuration) {
            this.showDuration = showDuration;
        }

        public int getShowLimitNum() {
            return showLimitNum;
        }

        public void setShowLimitNum(int showLimitNum) {
            this.showLimitNum = showLimitNum;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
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

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public boolean isLoadFail() {
            return loadFail;
        }

        public void setLoadFail(boolean loadFail) {
            this.loadFail = loadFail;
        }

    }
}
