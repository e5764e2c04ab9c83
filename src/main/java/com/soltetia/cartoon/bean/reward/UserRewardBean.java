/*
 * Plain holder for the outcome of a single reward action: result text, order number, payment type,
 * prop number and the two coin amounts, all as strings. Unlike the other reward beans here, it
 * does not implement Serializable.
 */
package com.soltetia.cartoon.bean.reward;

public class UserRewardBean {
    /**
     * Kept as free text; this class gives no meaning to any particular value.
     */
    private String rewardResult;
    private String orderNo;
    private String payType;
    private String propsNo;
    /**
     * Both amounts are strings, so whoever parses them must handle null or non-numeric text;
     * nothing here converts them.
     */
    private String mangaCoinAmount;
    private String giftCoinAmount;

    public String getRewardResult() {
        return rewardResult;
    }

    public void setRewardResult(String rewardResult) {
        this.rewardResult = rewardResult;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPropsNo() {
        return propsNo;
    }

    public void setPropsNo(String propsNo) {
        this.propsNo = propsNo;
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
}
