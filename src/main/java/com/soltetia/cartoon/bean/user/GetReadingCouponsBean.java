/*
 * Stores a page of per-manga coupon rows with an overall count and a version string, all as plain
 * fields. The top-level readingCouponCount and each row's own readingCouponCount are separate
 * values, and nothing here sums the rows into the total.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's reading coupons, with their total and the list version.
 */
public class GetReadingCouponsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ReadingCoupons> items;
    /**
     * A String, unlike the int readingCouponCount of GetVipCenter.VipGrandTotalReward, so
     * arithmetic needs Integer.parseInt and handling of null or non-numeric text.
     */
    private String readingCouponCount;
    private String version;

    public List<ReadingCoupons> getItems() {
        return items;
    }

    public void setItems(List<ReadingCoupons> items) {
        this.items = items;
    }

    public String getReadingCouponCount() {
        return readingCouponCount;
    }

    public void setReadingCouponCount(String readingCouponCount) {
        this.readingCouponCount = readingCouponCount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Distinct from the same-named nested classes in GetReadingCouponDetailBean and GetVipCenter;
     * only this one carries cover, manga id and route fields.
     */
    public static class ReadingCoupons implements Serializable {
        private String coverImageUrl;
        /**
         * An int here, while GetTopicByPayTypeBean.VipManga keeps mangaId as a String, so convert
         * when passing ids between them.
         */
        private int mangaId;
        private String name;
        private String readingCouponCount;
        /**
         * routeParams and routeUrl are read as a pair; both are raw Strings that no method here
         * parses or validates.
         */
        private String routeParams;
        private String routeUrl;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReadingCouponCount() {
            return readingCouponCount;
        }

        public void setReadingCouponCount(String readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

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

    }

}
