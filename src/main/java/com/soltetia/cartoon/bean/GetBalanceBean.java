/*
 * Holds a user's currency balances and usable coupon count as plain Serializable fields with
 * direct accessors.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * 获取用户各种货币的余额
 *
 */
public class GetBalanceBean implements Serializable {
    private static final long serialVersionUID = 97370824667828539L;


    /**
     * 用户漫画币余额
     **/
    private float mangaCoinBalance;

    /**
     * 用户礼品币余额
     **/
    private float giftCoinBalance;

    /**
     * 礼品币明细(不显示则为null)
     **/
    private String giftCoinDetailsTitle;

    /**
     * 用户可用优惠券数量
     **/
    private int availableCouponCount;


    /**
     * Returns 0 when the count was never set, which looks the same as a real count of zero.
     */
    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public void setAvailableCouponCount(int availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }

    /**
     * Balances are float, which cannot hold every decimal exactly. For example, 0.1 is stored as
     * about 0.100000001, so displayed sums may need rounding.
     */
    public float getMangaCoinBalance() {
        return mangaCoinBalance;
    }

    public void setMangaCoinBalance(float mangaCoinBalance) {
        this.mangaCoinBalance = mangaCoinBalance;
    }

    public float getGiftCoinBalance() {
        return giftCoinBalance;
    }

    public void setGiftCoinBalance(float giftCoinBalance) {
        this.giftCoinBalance = giftCoinBalance;
    }

    public String getGiftCoinDetailsTitle() {
        return giftCoinDetailsTitle;
    }

    public void setGiftCoinDetailsTitle(String giftCoinDetailsTitle) {
        this.giftCoinDetailsTitle = giftCoinDetailsTitle;
    }
}
