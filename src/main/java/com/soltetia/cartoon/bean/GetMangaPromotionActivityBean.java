/*
 * Response model that fastjson fills from the answer of manga/getMangaPromotionActivity; each
 * field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Groups two nested activity objects and one string. Each nested field stays null when its key is
 * absent from the response.
 */
public class GetMangaPromotionActivityBean implements Serializable {

    /**
     * Each of the three classes in this file has its own serialVersionUID, since Java
     * serialization checks versions class by class.
     */
    private static final long serialVersionUID = 1L;

    private GetMangaPromotionActivityBean.MangaActivity mangaActivity;
    /**
     * readingCouponActivity and readingCouponInfo are separate keys: one is a nested object and
     * the other a plain string, and neither is derived from the other here.
     */
    private GetMangaPromotionActivityBean.ReadingCouponActivity readingCouponActivity;
    private String readingCouponInfo;

    public GetMangaPromotionActivityBean.MangaActivity getMangaActivity() {
        return mangaActivity;
    }

    public void setMangaActivity(GetMangaPromotionActivityBean.MangaActivity mangaActivity) {
        this.mangaActivity = mangaActivity;
    }

    public GetMangaPromotionActivityBean.ReadingCouponActivity getReadingCouponActivity() {
        return readingCouponActivity;
    }

    /**
     * The qualified type name is only Java syntax; the property is still readingCouponActivity,
     * taken from the setter name.
     */
    public void setReadingCouponActivity(GetMangaPromotionActivityBean.ReadingCouponActivity readingCouponActivity) {
        this.readingCouponActivity = readingCouponActivity;
    }

    public String getReadingCouponInfo() {
        return readingCouponInfo;
    }

    public void setReadingCouponInfo(String readingCouponInfo) {
        this.readingCouponInfo = readingCouponInfo;
    }

    /**
     * Holds an image plus a route pair; all three are strings passed through unparsed.
     */
    public static class MangaActivity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String routeParams;
        private String routeUrl;
        private String imageUrl;

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

    /**
     * Holds two strings only. readingCouponId is text, so any numeric use needs a parse by the
     * caller.
     */
    public static class ReadingCouponActivity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String readingCouponId;
        private String readingCouponContent;

        public String getReadingCouponId() {
            return readingCouponId;
        }

        public void setReadingCouponId(String readingCouponId) {
            this.readingCouponId = readingCouponId;
        }

        public String getReadingCouponContent() {
            return readingCouponContent;
        }

        public void setReadingCouponContent(String readingCouponContent) {
            this.readingCouponContent = readingCouponContent;
        }

    }
}
