/*
 * Response model that fastjson fills from the answer of public/getWelfareTodayGifts; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Two lists share the nested Gift element type, one from todayGifts and one from weekGifts; each
 * is null, not empty, when its key is absent.
 */
public class GiftBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The getter returns this list itself, so sorting or removing items through it changes the
     * bean.
     */
    private ArrayList<GiftBean.Gift> todayGifts;
    private ArrayList<GiftBean.Gift> weekGifts;

    public ArrayList<GiftBean.Gift> getTodayGifts() {
        return todayGifts;
    }

    public void setTodayGifts(ArrayList<GiftBean.Gift> todayGifts) {
        this.todayGifts = todayGifts;
    }

    public ArrayList<GiftBean.Gift> getWeekGifts() {
        return weekGifts;
    }

    public void setWeekGifts(ArrayList<GiftBean.Gift> weekGifts) {
        this.weekGifts = weekGifts;
    }

    /**
     * Static, so it is created without an enclosing GiftBean; one gift entry with a manga's name,
     * text and cover url and its reading coupon details.
     */
    public static class Gift implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * An int flag, not a boolean; a missing key leaves 0, and any other integer is kept as
         * sent.
         */
        private int isVip;
        private String mangaContent;
        private String mangaCoverimageUrl;
        private String mangaName;
        /**
         * readingCouponCount and readingCouponGainStatus are ints defaulting to 0, while
         * readingCouponId is a String, so the id keeps leading zeros and non-numeric forms.
         */
        private int readingCouponCount;
        private int readingCouponGainStatus;
        /**
         * Null when the key is absent; nothing here links it to the count or the status.
         */
        private String readingCouponId;

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getMangaContent() {
            return mangaContent;
        }

        public void setMangaContent(String mangaContent) {
            this.mangaContent = mangaContent;
        }

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public int getReadingCouponCount() {
            return readingCouponCount;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

        public int getReadingCouponGainStatus() {
            return readingCouponGainStatus;
        }

        public void setReadingCouponGainStatus(int readingCouponGainStatus) {
            this.readingCouponGainStatus = readingCouponGainStatus;
        }

        public String getReadingCouponId() {
            return readingCouponId;
        }

        public void setReadingCouponId(String readingCouponId) {
            this.readingCouponId = readingCouponId;
        }

    }
}
