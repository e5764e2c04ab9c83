/*
 * Response model that fastjson fills from the answer of wallet/v1/wallet/getGiftCoins; each field
 * is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps one list, and the getter returns the stored ArrayList itself, so a caller that adds or
 * removes entries changes this bean's contents.
 */
public class GetGiftCoinsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<GetGiftCoinsBean.GiftCoinHistory> giftCoins;

    public ArrayList<GetGiftCoinsBean.GiftCoinHistory> getGiftCoins() {
        return giftCoins;
    }

    public void setGiftCoins(ArrayList<GetGiftCoinsBean.GiftCoinHistory> giftCoins) {
        this.giftCoins = giftCoins;
    }

    /**
     * One element of giftCoins. It is static nested so instances need no enclosing bean, and it
     * carries its own serialVersionUID because Java serialization versions each class separately.
     */
    public static class GiftCoinHistory implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * availableAmount is text while orignalAmount is an int, so comparing or subtracting them
         * needs an explicit parse of availableAmount first.
         */
        private String availableAmount;
        private String bizInfo;
        private String brief;
        /**
         * getTime and getTimestamp are the property names, which is why the accessors read
         * getGetTime and getGetTimestamp. Renaming either accessor changes the JSON key it binds
         * to.
         */
        private String getTime;
        /**
         * Held as a long, so values beyond 2,147,483,647 fit without overflow.
         */
        private long getTimestamp;
        private int orignalAmount;
        private int status;

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        public String getBizInfo() {
            return bizInfo;
        }

        public void setBizInfo(String bizInfo) {
            this.bizInfo = bizInfo;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getGetTime() {
            return getTime;
        }

        public void setGetTime(String getTime) {
            this.getTime = getTime;
        }

        public long getGetTimestamp() {
            return getTimestamp;
        }

        public void setGetTimestamp(long getTimestamp) {
            this.getTimestamp = getTimestamp;
        }

        public int getOrignalAmount() {
            return orignalAmount;
        }

        public void setOrignalAmount(int orignalAmount) {
            this.orignalAmount = orignalAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
