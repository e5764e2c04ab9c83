/*
 * Describes ads for comic-list search results as Serializable data: adIndexPosition, a two-level
 * list where each Ad wraps a list of Ads, and a refreshIfReappear flag. Ads repeats the same
 * fields as AdstrategyBean's Ads but is a separate class, so a change to one is not reflected in
 * the other. Ad and Ads are non-static inner classes, so each keeps a reference to its enclosing
 * object, and Java serialization writes that whole chain along with it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 漫画列表搜索广告
 *
 */
public class ComicListAdBean implements Serializable {
    private static final long serialVersionUID = 7541907974591300865L;

    /**
     * Stored and returned by reference; nothing here relates its length or values to ads.
     */
    private int[] adIndexPosition;
    private ArrayList<Ad> ads;
    private int refreshIfReappear;//1表示从其它页面返回来的时候可以发起广告刷新请求，0表示不刷新

    /**
     * Returns 0 when the field was never set, which its note treats as no refresh. Values other
     * than 0 and 1 are not rejected.
     */
    public int getRefreshIfReappear() {
        return refreshIfReappear;
    }

    public void setRefreshIfReappear(int refreshIfReappear) {
        this.refreshIfReappear = refreshIfReappear;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public ArrayList<Ad> getAds() {
        return ads;
    }

    public void setAds(ArrayList<Ad> ads) {
        this.ads = ads;
    }

    public int[] getAdIndexPosition() {
        return adIndexPosition;
    }

    public void setAdIndexPosition(int[] adIndexPosition) {
        this.adIndexPosition = adIndexPosition;
    }

    public class Ad implements Serializable{
        private static final long serialVersionUID = -6243173860256909581L;
        /**
         * The inner list of one Ad; this class does not constrain its size.
         */
        private ArrayList<Ads> ads;

        public ArrayList<Ads> getAds() {
            return ads;
        }

        public void setAds(ArrayList<Ads> ads) {
            this.ads = ads;
        }

        public class Ads implements Serializable {
            /**
             * Changing this value breaks deserialization of Ads objects saved under the old value.
             */
            private static final long serialVersionUID = -1733525099508765406L;

            private int adId;
            /**
             * An int flag with no range check; if absent, it is 0.
             */
            private int isShowAdSign;

            private String adSignUrl;
            private int shouldShowClose;
            /**
             * Stored independently of shouldShowClose; nothing here checks that the two agree.
             */
            private int effectiveCloseTime;
            /**
             * Ints with no unit or range check, and 0 if never set.
             */
            private int width;
            private int height;

            private int adType;
            /**
             * Starts at 0, unlike AdCommDetailBean's vendor, which starts at 1.
             */
            private int vendor;
            private String vendorName;
            private String vendorPid;
            private int isIntergrated;
            /**
             * An opaque string passed through untouched. It is present here and in
             * AdstrategyBean's Ads but not in AdCommDetailBean.
             */
            private String extraReport;
            private int sdkType;

            public int getAdId() {
                return adId;
            }

            public void setAdId(int adId) {
                this.adId = adId;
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

            public int getIsShowAdSign() {
                return isShowAdSign;
            }

            public void setIsShowAdSign(int isShowAdSign) {
                this.isShowAdSign = isShowAdSign;
            }

            public int getAdType() {
                return adType;
            }

            public void setAdType(int adType) {
                this.adType = adType;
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

            public String getExtraReport() {
                return extraReport;
            }

            public void setExtraReport(String extraReport) {
                this.extraReport = extraReport;
            }

            public int getSdkType() {
                return sdkType;
            }

            public void setSdkType(int sdkType) {
                this.sdkType = sdkType;
            }
        }
    }
}
