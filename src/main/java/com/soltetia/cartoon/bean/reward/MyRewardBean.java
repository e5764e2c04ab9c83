/*
 * Serializable wrapper around a list of reward entries. Each entry carries the manga's name, image
 * URL and tags, plus the payment type, both coin amounts and the pay time; all of these are
 * strings except the manga id.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;
import java.util.List;

public class MyRewardBean implements Serializable{
    /**
     * Null until setRewards is called; getRewards returns the stored list itself, so a caller's
     * changes to it show up here.
     */
    private List<Reward> rewards;

    public List<Reward> getRewards() {
        return rewards;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    /**
     * Non-static inner class, so every Reward keeps a reference to an enclosing MyRewardBean and
     * must be created through one, as in outer.new Reward().
     */
    public class Reward implements Serializable {
        private String mangaName;
        private String mangaPicimageUrl;
        private String mangaTags;
        private int mangaId;
        private String payType;
        /**
         * Coin amounts and pay time are text, unlike the int amounts in BarrageBean, so any
         * arithmetic on them needs parsing first.
         */
        private String mangaCoinAmount;
        private String giftCoinAmount;
        private String payTime;

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public String getMangaPicimageUrl() {
            return mangaPicimageUrl;
        }

        public void setMangaPicimageUrl(String mangaPicimageUrl) {
            this.mangaPicimageUrl = mangaPicimageUrl;
        }

        public String getMangaTags() {
            return mangaTags;
        }

        public void setMangaTags(String mangaTags) {
            this.mangaTags = mangaTags;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getMangaCoinAmount() {
            return mangaCoinAmount;
        }

        public void setMangaCoinAmount(String mangaCoinAmount) {
            this.mangaCoinAmount = mangaCoinAmount;
        }

        public String getGiftCoinAmount() {
            return giftCoinAmount;
        }

        public void setGiftCoinAmount(String giftCoinAmount) {
            this.giftCoinAmount = giftCoinAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }
    }
}
