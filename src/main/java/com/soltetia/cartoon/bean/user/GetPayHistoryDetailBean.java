/*
 * Carries the detail of one paid order as plain fields. The outer object holds the order totals
 * and a list of per-item rows, and each row has its own coin amounts, name and coupon figures.
 * Every accessor only reads or writes its field, so nothing here computes, checks or converts
 * anything. The outer totals are not derived from the rows and can disagree with their sum.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `wallet/v2/wallet/getPayHistoryDetail`: the chapters one order paid for, and the
 * order's totals in manga coins, gift coins and reading coupons.
 */
public class GetPayHistoryDetailBean implements Serializable {
    /**
     * This UID is pinned at 1 for the outer class only. PayHistoryDetail declares none, so Java
     * computes its UID from its members, and any field change there stops earlier serialized rows
     * from reading back.
     */
    private static final long serialVersionUID = 1L;

    private int giftCoinAmount;
    private int mangaCoinAmount;
    /**
     * This list is null until setPayHistoryDetails runs. The getter returns this same list rather
     * than a copy, so changes made through it show up in the bean.
     */
    private List<PayHistoryDetail> payHistoryDetails;
    private int readingCoupons;

    public int getGiftCoinAmount() {
        return giftCoinAmount;
    }

    public void setGiftCoinAmount(int giftCoinAmount) {
        this.giftCoinAmount = giftCoinAmount;
    }

    public int getMangaCoinAmount() {
        return mangaCoinAmount;
    }

    public void setMangaCoinAmount(int mangaCoinAmount) {
        this.mangaCoinAmount = mangaCoinAmount;
    }

    public List<PayHistoryDetail> getPayHistoryDetails() {
        return payHistoryDetails;
    }

    public void setPayHistoryDetails(List<PayHistoryDetail> payHistoryDetails) {
        this.payHistoryDetails = payHistoryDetails;
    }

    public int getReadingCoupons() {
        return readingCoupons;
    }

    public void setReadingCoupons(int readingCoupons) {
        this.readingCoupons = readingCoupons;
    }

    public static class PayHistoryDetail implements Serializable {
        private int giftCoinAmount;
        private int mangaCoinAmount;
        private String name;
        /**
         * An int code passed through as given; nothing here checks it or maps it to anything.
         */
        private int readingCouponType;
        private int readingCoupons;

        public int getGiftCoinAmount() {
            return giftCoinAmount;
        }

        public void setGiftCoinAmount(int giftCoinAmount) {
            this.giftCoinAmount = giftCoinAmount;
        }

        public int getMangaCoinAmount() {
            return mangaCoinAmount;
        }

        public void setMangaCoinAmount(int mangaCoinAmount) {
            this.mangaCoinAmount = mangaCoinAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReadingCouponType() {
            return readingCouponType;
        }

        public void setReadingCouponType(int readingCouponType) {
            this.readingCouponType = readingCouponType;
        }

        public int getReadingCoupons() {
            return readingCoupons;
        }

        public void setReadingCoupons(int readingCoupons) {
            this.readingCoupons = readingCoupons;
        }

    }

}
