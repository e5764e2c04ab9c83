/*
 * Copies an ad-placement response into serializable entities. Each bean constructor walks the same
 * three levels: a positions array, a list of slots, and for each slot a list of ad entries. For
 * every entry it copies fourteen fields into a fresh Ads. The no-arg constructor and the setters
 * let a caller fill an entity by hand instead. The positions array is stored as the bean's getter
 * returns it; this class makes no copy of it.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.ComicListAdBean;
import com.soltetia.cartoon.bean.GetAditemBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ad placement as the lists use it: the 1-based positions where ads go (adIndexPosition) and,
 * for each position, an Ad holding one or more Ads to rotate through. Built from either of the two
 * response shapes (AdstrategyBean.Adstrategy, ComicListAdBean), which carry the same fields; the
 * entity copies them so the lists need not know which one the server sent. A null source gives an
 * entity with no positions and no ads.
 */
public class AdEntity implements Serializable {
    /**
     * Pinned so that instances serialized before a compatible change to the class can still be
     * read. Ad and Ads each pin their own value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the source bean was null; otherwise it holds whatever the bean returned, which may
     * itself be null.
     */
    private int[] adIndexPosition;
    /**
     * Holds one Ad per element of the source list, in source order, with null elements kept as
     * empty Ads. It is null when the source had no list.
     */
    private ArrayList<Ad> ads;
    /** 1: the placement may request new ads when its page is shown again; 0: it keeps them. */
    private int refreshIfReappear;

    public AdEntity() {
    }

    /**
     * Builds the entity from the strategy shape. refreshIfReappear is not read here, so it stays 0
     * unless setRefreshIfReappear is called later.
     */
    public AdEntity(AdstrategyBean.Adstrategy bean) {
        if (bean == null) {
            return;
        }
        adIndexPosition = bean.getAdIndexPosition();
        // A null source list leaves ads null rather than empty, so callers must null-check
        // getAds().
        if (bean.getAds() != null) {
            ads = new ArrayList<>();
            for (AdstrategyBean.Adstrategy.Ad item : bean.getAds()) {
                Ad ad = new Ad();
                // A null slot, or a slot whose inner list is null, still yields an Ad whose ads
                // field is null. This keeps slot indexes in line with the source. Example: a
                // source of [slotA, null, slotB] gives three Ads, and the middle one returns null
                // from getAds().
                if (item != null && item.getAds() != null) {
                    ad.ads = new ArrayList<>();
                    for (AdstrategyBean.Adstrategy.Ad.Ads a : item.getAds()) {
                        // Null entries are dropped, so an inner list can come out shorter than its
                        // source. [x, null, y] becomes two entries, and [null] becomes an empty
                        // list rather than null.
                        if (a == null) {
                            continue;
                        }
                        // getAditem is not copied; it stays null until setGetAditem is called.
                        Ad.Ads copy = new Ad.Ads();
                        copy.adId = a.getAdId();
                        copy.isShowAdSign = a.getIsShowAdSign();
                        copy.adSignUrl = a.getAdSignUrl();
                        copy.shouldShowClose = a.getShouldShowClose();
                        copy.effectiveCloseTime = a.getEffectiveCloseTime();
                        copy.width = a.getWidth();
                        copy.height = a.getHeight();
                        copy.adType = a.getAdType();
                        copy.vendor = a.getVendor();
                        copy.vendorName = a.getVendorName();
                        copy.vendorPid = a.getVendorPid();
                        copy.isIntergrated = a.getIsIntergrated();
                        copy.extraReport = a.getExtraReport();
                        copy.sdkType = a.getSdkType();
                        ad.ads.add(copy);
                    }
                }
                ads.add(ad);
            }
        }
    }

    /**
     * Does the same walk as the strategy constructor but also copies refreshIfReappear. When a
     * field is added to Ads, both copy blocks must be updated together.
     */
    public AdEntity(ComicListAdBean bean) {
        if (bean == null) {
            return;
        }
        adIndexPosition = bean.getAdIndexPosition();
        refreshIfReappear = bean.getRefreshIfReappear();
        if (bean.getAds() != null) {
            ads = new ArrayList<>();
            for (ComicListAdBean.Ad item : bean.getAds()) {
                Ad ad = new Ad();
                if (item != null && item.getAds() != null) {
                    ad.ads = new ArrayList<>();
                    for (ComicListAdBean.Ad.Ads a : item.getAds()) {
                        if (a == null) {
                            continue;
                        }
                        Ad.Ads copy = new Ad.Ads();
                        copy.adId = a.getAdId();
                        copy.isShowAdSign = a.getIsShowAdSign();
                        copy.adSignUrl = a.getAdSignUrl();
                        copy.shouldShowClose = a.getShouldShowClose();
                        copy.effectiveCloseTime = a.getEffectiveCloseTime();
                        copy.width = a.getWidth();
                        copy.height = a.getHeight();
                        copy.adType = a.getAdType();
                        copy.vendor = a.getVendor();
                        copy.vendorName = a.getVendorName();
                        copy.vendorPid = a.getVendorPid();
                        copy.isIntergrated = a.getIsIntergrated();
                        copy.extraReport = a.getExtraReport();
                        copy.sdkType = a.getSdkType();
                        ad.ads.add(copy);
                    }
                }
                ads.add(ad);
            }
        }
    }

    /**
     * Returns the stored array itself, so writes into it change this entity.
     */
    public int[] getAdIndexPosition() {
        return adIndexPosition;
    }

    /**
     * Returns the live list, which may be null; changes made through it show up for every holder
     * of this entity.
     */
    public ArrayList<Ad> getAds() {
        return ads;
    }

    public int getRefreshIfReappear() {
        return refreshIfReappear;
    }

    /**
     * One ad slot: a single Ads for a fixed slot, several for a slot that rotates.
     */
    public static class Ad implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Null when the source slot or its inner list was null; otherwise it holds only the
         * non-null source entries.
         */
        private ArrayList<Ads> ads;

        public ArrayList<Ads> getAds() {
            return ads;
        }

        public void setAds(ArrayList<Ads> ads) {
            this.ads = ads;
        }

        /**
         * Holds one ad entry. The int flags and sizes are copied from the bean as they are, with
         * no range checks here.
         */
        public static class Ads implements Serializable {
            private static final long serialVersionUID = 1L;

            private int adId;
            private int isShowAdSign;
            private String adSignUrl;
            private int shouldShowClose;
            private int effectiveCloseTime;
            private int width;
            private int height;
            private int adType;
            private int vendor;
            private String vendorName;
            private String vendorPid;
            private int isIntergrated;
            private String extraReport;
            private int sdkType;
            /** The app's own ad item, when the slot shows one instead of a vendor ad. */
            private GetAditemBean getAditem;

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

            /**
             * For entries built by either constructor, this is null until setGetAditem is called.
             */
            public GetAditemBean getGetAditem() {
                return getAditem;
            }

            public void setGetAditem(GetAditemBean getAditem) {
                this.getAditem = getAditem;
            }
        }
    }

    /**
     * Stores the array reference as given; passing null makes getAdIndexPosition return null.
     */
    public void setAdIndexPosition(int[] adIndexPosition) {
        this.adIndexPosition = adIndexPosition;
    }

    public void setRefreshIfReappear(int refreshIfReappear) {
        this.refreshIfReappear = refreshIfReappear;
    }
}
