/*
 * Holds a page of purchase records as a list of PayHistory beans. Each record gives a name, brief
 * text, description and order id, the pay time both as text and as a timestamp string, the coin
 * amounts, the coupon count and a view-detail flag.
 */
package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's purchase history.
 */
public class GetPayHistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PayHistory> payHistories;

    public List<PayHistory> getPayHistories() {
        return payHistories;
    }

    public void setPayHistories(List<PayHistory> payHistories) {
        this.payHistories = payHistories;
    }

    public static class PayHistory implements Serializable {
        private String brief;
        /**
         * canViewDetail is an int, not a boolean, so it reads 0 when absent, and a check has to
         * compare it with a number.
         */
        private int canViewDetail;
        /**
         * The two coin amounts and readingCoupons are ints, limited to 2,147,483,647. Summing many
         * records into an int can overflow where a long would not at these sizes.
         */
        private int giftCoinAmount;
        private int mangaCoinAmount;
        private String name;
        private String orderId;
        private String payDescription;
        private String payTime;
        /**
         * payTimestamp is a String, so ordering records by it as text goes wrong when lengths
         * differ: "999" sorts after "1000". Parse it before comparing, e.g. with Long.parseLong,
         * which throws NumberFormatException on null or non-numeric text.
         */
        private String payTimestamp;
        private int readingCoupons;

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public int getCanViewDetail() {
            return canViewDetail;
        }

        public void setCanViewDetail(int canViewDetail) {
            this.canViewDetail = canViewDetail;
        }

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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayDescription() {
            return payDescription;
        }

        public void setPayDescription(String payDescription) {
            this.payDescription = payDescription;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayTimestamp() {
            return payTimestamp;
        }

        public void setPayTimestamp(String payTimestamp) {
            this.payTimestamp = payTimestamp;
        }

        public int getReadingCoupons() {
            return readingCoupons;
        }

        public void setReadingCoupons(int readingCoupons) {
            this.readingCoupons = readingCoupons;
        }

    }

}
