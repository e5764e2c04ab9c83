/*
 * A manga theme: header data (title, subtitle, icon and moreIcon) plus a list of Items. Each Item
 * carries the plain manga fields, a parallel set of promote fields, an ad-sign pair and a show
 * flag. Everything is filled through setters; the list and every string stay null and every int 0
 * until set.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A manga theme of the theme home: its title row and the mangas, each of which may carry a
 * promotion (promote*) shown instead of the plain manga.
 */
public class HomeMangaThemeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String subtitle;
    private String icon;
    private String moreIcon;
    /**
     * Null, not empty, until setItems is called.
     */
    private ArrayList<Item> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMoreIcon() {
        return moreIcon;
    }

    public void setMoreIcon(String moreIcon) {
        this.moreIcon = moreIcon;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The plain manga fields, which are read when the promote set is not used.
         */
        private int mangaId;
        private String mangaName;
        private String mangaCover;
        private String mangaAuthor;
        private String mangaNewestContent;
        /**
         * Defaults to 0. This class has no flag of its own marking a promotion as present and does
         * not check that the promote fields are filled together; the view decides which set to
         * show.
         */
        private int promoteId;
        private String promoteTitle;
        private String promoteImage;
        private String promoteLogo;
        /**
         * promoteSkipType, promoteRouteUrl and promoteRouteParams mirror the skip and route fields
         * of HomeActivityThemeEntity.Item; the params stay a raw string.
         */
        private int promoteSkipType;
        private String promoteRouteUrl;
        private String promoteRouteParams;
        /**
         * An int rather than a boolean, paired with adSignUrl; neither is checked against the
         * other.
         */
        private int isShowAdSign;
        private String adSignUrl;
        /**
         * Written through setIsShow and read through isShow; false until set.
         */
        private boolean show;

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public String getMangaCover() {
            return mangaCover;
        }

        public void setMangaCover(String mangaCover) {
            this.mangaCover = mangaCover;
        }

        public String getMangaAuthor() {
            return mangaAuthor;
        }

        public void setMangaAuthor(String mangaAuthor) {
            this.mangaAuthor = mangaAuthor;
        }

        public String getMangaNewestContent() {
            return mangaNewestContent;
        }

        public void setMangaNewestContent(String mangaNewestContent) {
            this.mangaNewestContent = mangaNewestContent;
        }

        public int getPromoteId() {
            return promoteId;
        }

        public void setPromoteId(int promoteId) {
            this.promoteId = promoteId;
        }

        public String getPromoteTitle() {
            return promoteTitle;
        }

        public void setPromoteTitle(String promoteTitle) {
            this.promoteTitle = promoteTitle;
        }

        public String getPromoteImage() {
            return promoteImage;
        }

        public void setPromoteImage(String promoteImage) {
            this.promoteImage = promoteImage;
        }

        public String getPromoteLogo() {
            return promoteLogo;
        }

        public void setPromoteLogo(String promoteLogo) {
            this.promoteLogo = promoteLogo;
        }

        public int getPromoteSkipType() {
            return promoteSkipType;
        }

        public void setPromoteSkipType(int promoteSkipType) {
            this.promoteSkipType = promoteSkipType;
        }

        public String getPromoteRouteUrl() {
            return promoteRouteUrl;
        }

        public void setPromoteRouteUrl(String promoteRouteUrl) {
            this.promoteRouteUrl = promoteRouteUrl;
        }

        public String getPromoteRouteParams() {
            return promoteRouteParams;
        }

        public void setPromoteRouteParams(String promoteRouteParams) {
            this.promoteRouteParams = promoteRouteParams;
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

        public boolean isShow() {
            return show;
        }

        public void setIsShow(boolean show) {
            this.show = show;
        }
    }
}
