/*
 * Carries the parameters a recharge screen is opened with, as five strings. It does no conversion
 * or checking. The no-argument constructor leaves all five null.
 */
package com.soltetia.cartoon.entity.recharge;

import java.io.Serializable;

/**
 * The parameters a recharge screen is opened with.
 */
public class RechargeParamsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String displayName;
    /**
     * The amount is text and is never parsed here, so its format is up to the sender.
     */
    private String goodsAmount;
    private String goodsId;
    private String goodsName;
    /**
     * Stored as a free string; this class does not restrict which channels may appear.
     */
    private String payChannel;

    public RechargeParamsEntity() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

}
