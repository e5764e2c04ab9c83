/*
 * Holds the banner row of the modular home as a list of BannerEntity pages, a surplus list and a
 * banner flag, all plain state set through setters. BannerEntity is a non-static inner class, so
 * each page holds a reference to an outer ModularBannerEntity, and serializing a page also
 * serializes that outer instance. Pages come from four constructors: a server banner, a
 * topic-section item, a multi-banner ad slot and the leading ad of a topic section. Each
 * constructor fills only its own subset of fields and leaves the rest at defaults, and the two ad
 * getters are how callers tell ad pages from picture pages.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.BannerItemAdBean;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.ModularTopicSectionBean;
import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The banner row of the modular home: its pages, and the ones pushed out by inserted ads
 * (bannerEntitiesSurplus).
 */
public class ModularBannerEntity extends HomeBaseEntity {
    private static final long serialVersionUID = 1L;

    private ArrayList<ModularBannerEntity.BannerEntity> bannerEntities;
    /**
     * Defaults to false until setBanner is called.
     */
    private boolean banner;
    /**
     * Stored by reference and null until setBannerEntitiesSurplus is called; nothing in this class
     * moves pages between the two lists.
     */
    private ArrayList<ModularBannerEntity.BannerEntity> bannerEntitiesSurplus;

    public ModularBannerEntity() {
    }

    public ArrayList<ModularBannerEntity.BannerEntity> getBannerEntities() {
        return bannerEntities;
    }

    public void setBannerEntities(ArrayList<ModularBannerEntity.BannerEntity> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public void setBannerEntitiesSurplus(ArrayList<ModularBannerEntity.BannerEntity> bannerEntitiesSurplus) {
        this.bannerEntitiesSurplus = bannerEntitiesSurplus;
    }

    /**
     * One page of a banner row: a banner or topic picture with its route, or an ad slot
     * (multiBannerAd) that the banner view fills in when it loads. Inner class, so pages are made
     * with outer.new BannerEntity(...).
     */
    public class BannerEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        private String activityId;
        private String imageUrl;
        private int mangaId;
        private String route;
        private String routeParams;
        private int showDuration;
        private String skipId;
        private String skipTitle;
        private int skipType;
        private String skipUrl;
        private MultiBannerAdBean multiBannerAd;
        private BannerItemAdBean bannerItemAd;

        /**
         * A null banner returns early with every field at its default; otherwise all ten display
         * and route fields are copied, but neither ad field, so both ad getters return null for
         * such a page.
         */
        public BannerEntity(GetHomeV2Bean.Banner banner) {
            if (banner == null) {
                return;
            }
            activityId = banner.getActivityId();
            imageUrl = banner.getImageUrl();
            mangaId = banner.getMangaId();
            route = banner.getRoute();
            routeParams = banner.getRouteParams();
            showDuration = banner.getShowDuration();
            skipId = banner.getSkipId();
            skipTitle = banner.getSkipTitle();
            skipType = banner.getSkipType();
            skipUrl = banner.getSkipUrl();
        }

        /** A topic picture of a topic section. */
        public BannerEntity(ModularTopicSectionBean.TopicSectionItem item) {
            // Copies six fields, taking route from getRouteUrl; activityId, mangaId, showDuration
            // and skipTitle stay at defaults, so such a page has showDuration 0.
            if (item == null) {
                return;
            }
            imageUrl = item.getImageUrl();
            skipUrl = item.getSkipUrl();
            skipType = item.getSkipType();
            skipId = item.getSkipId();
            route = item.getRouteUrl();
            routeParams = item.getRouteParams();
        }

        /** An ad slot inserted into the banner row. */
        public BannerEntity(MultiBannerAdBean ad) {
            // The ad is stored even when it is null. When present, only its duration is copied, in
            // milliseconds as given, e.g. 3000 for an ad of 3000 ms. All route and picture fields
            // stay null or 0.
            multiBannerAd = ad;
            if (ad != null) {
                showDuration = ad.getShowDurationMillisecond();
            }
        }

        /** The ad placed first in a topic section. */
        public BannerEntity(BannerItemAdBean ad) {
            // Only bannerItemAd is set, even to null; unlike the multi-banner constructor,
            // showDuration stays 0 and every route field keeps its default.
            bannerItemAd = ad;
        }

        /**
         * Null unless the MultiBannerAdBean constructor got a non-null ad or setMultiBannerAd set
         * one, which makes this the check for an ad-slot page.
         */
        public MultiBannerAdBean getMultiBannerAd() {
            return multiBannerAd;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getMangaId() {
            return mangaId;
        }

        public String getRoute() {
            return route;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public int getShowDuration() {
            return showDuration;
        }

        public String getSkipId() {
            return skipId;
        }

        public String getSkipTitle() {
            return skipTitle;
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public void setShowDuration(int showDuration) {
            this.showDuration = showDuration;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setSkipTitle(String skipTitle) {
            this.skipTitle = skipTitle;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public void setMultiBannerAd(MultiBannerAdBean multiBannerAd) {
            this.multiBannerAd = multiBannerAd;
        }

        /**
         * Null unless the BannerItemAdBean constructor got a non-null ad or setBannerItemAd set
         * one.
         */
        public BannerItemAdBean getBannerItemAd() {
            return bannerItemAd;
        }

        public void setBannerItemAd(BannerItemAdBean bannerItemAd) {
            this.bannerItemAd = bannerItemAd;
        }
    }

    /**
     * Returns the stored list reference, or null if the setter was never called.
     */
    public ArrayList<ModularBannerEntity.BannerEntity> getBannerEntitiesSurplus() {
        return bannerEntitiesSurplus;
    }
}
