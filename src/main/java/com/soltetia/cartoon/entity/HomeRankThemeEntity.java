/*
 * Holds a ranking theme of the theme home as plain data: a title, an icon and a list of Item rows,
 * each either a ranked manga or an ad row carrying an Ad. Nothing is computed here; each member is
 * a field whose setter stores the given reference and whose getter returns it, so a list passed to
 * setItems is shared with the caller, not copied. The outer class and both nested classes are
 * Serializable with a fixed serialVersionUID, so the whole tree can go through Java serialization
 * together.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ranking theme of the theme home. An item with viewType 1 is an ad row (ad set).
 */
public class HomeRankThemeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String icon;
    /**
     * Stays null until setItems is called; there is no empty-list default, so callers must
     * null-check before iterating.
     */
    private ArrayList<Item> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    /**
     * One row of the ranking: for a manga row the rank, trend, name, cover, text, niceCount and
     * grade fields apply, while a row of viewType 1 carries its ad set in the ad field instead.
     */
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;

        private int viewType;
        private int rankIndex;
        private int rankTrend;
        private String mangaName;
        private String coverUrl;
        private String newestContent;
        private String content;
        private int niceCount;
        private float grade;
        /**
         * Null unless setAd is called, so a manga row built without it has no ad.
         */
        private Ad ad;
        /**
         * Defaults to false; it is written through setIsShow and read through isShow.
         */
        private boolean show;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getRankIndex() {
            return rankIndex;
        }

        public void setRankIndex(int rankIndex) {
            this.rankIndex = rankIndex;
        }

        public int getRankTrend() {
            return rankTrend;
        }

        public void setRankTrend(int rankTrend) {
            this.rankTrend = rankTrend;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getNewestContent() {
            return newestContent;
        }

        public void setNewestContent(String newestContent) {
            this.newestContent = newestContent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getNiceCount() {
            return niceCount;
        }

        public void setNiceCount(int niceCount) {
            this.niceCount = niceCount;
        }

        public float getGrade() {
            return grade;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public Ad getAd() {
            return ad;
        }

        public void setAd(Ad ad) {
            this.ad = ad;
        }

        public boolean isShow() {
            return show;
        }

        public void setIsShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * The ad set of an ad row: an id plus a list of entries that reuses AdEntity.Ad.Ads as its
     * element type; both are null or 0 until set.
     */
    public static class Ad implements Serializable {
        private static final long serialVersionUID = 1L;

        private int adId;
        private ArrayList<AdEntity.Ad.Ads> ads;

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public ArrayList<AdEntity.Ad.Ads> getAds() {
            return ads;
        }

        public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
            this.ads = ads;
        }
    }
}
