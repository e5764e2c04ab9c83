/*
 * Carries recharge settings: a list of RechargeInfoBean channels, an area id, a country code, a
 * language, promotion strings, a float coin amount, a business name and a description. It only
 * stores values, and the getters return the same references the setters received.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a member changes it, and instances serialized earlier then fail to read back.
 */
public class GetRechargeInfoBean implements Serializable {

    /**
     * Declared as List while rechargePromotions is an ArrayList, so any List implementation can be
     * stored here, including one that cannot be modified.
     */
    private List<RechargeInfoBean> channels;
    private int areaId;
    private String countryCode;
    private String language;
    private ArrayList<String> rechargePromotions;
    /**
     * A float, where the other counts in these beans are ints; values such as 0.1 are not exact in
     * binary, so sums of it can drift by rounding.
     */
    private float mangaCoinAmount;
    private String bizName;
    private String rechargeDescription;

    public List<RechargeInfoBean> getChannels() {
        return channels;
    }

    public void setChannels(List<RechargeInfoBean> channels) {
        this.channels = channels;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ArrayList<String> getRechargePromotions() {
        return rechargePromotions;
    }

    public void setRechargePromotions(ArrayList<String> rechargePromotions) {
        this.rechargePromotions = rechargePromotions;
    }

    public float getMangaCoinAmount() {
        return mangaCoinAmount;
    }

    public void setMangaCoinAmount(float mangaCoinAmount) {
        this.mangaCoinAmount = mangaCoinAmount;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getRechargeDescription() {
        return rechargeDescription;
    }

    public void setRechargeDescription(String rechargeDescription) {
        this.rechargeDescription = rechargeDescription;
    }

}
