/*
 * Serializable description of one reward prop. It holds its identifiers and name, an image URL, a
 * type code, a price, an upper quantity, a sort key and a list of integer units. Values are stored
 * exactly as given, and no setter checks ranges or duplicates.
 */
package com.soltetia.cartoon.bean.reward;

import java.io.Serializable;
import java.util.List;

public class RewardSettingsPropsDtos implements Serializable{
    private String rewardSettingsNo;
    private String propsNo;
    private String propsName;
    private String propsUrl;
    private int rewardType; //道具类型
    private int rewardPrice; //赠送价值
    /**
     * Stored as given; nothing in this class compares units or any other value against this limit.
     */
    private int rewardUpperQuantity; //赠送上限
    /**
     * A plain int; nothing here sorts by it, so ordering is left to whoever reads the list.
     */
    private int sort;
    /**
     * The same list reference passed to setUnits is kept; it may be null or hold duplicates, since
     * nothing filters it.
     */
    private List<Integer> units;

    public String getRewardSettingsNo() {
        return rewardSettingsNo;
    }

    public void setRewardSettingsNo(String rewardSettingsNo) {
        this.rewardSettingsNo = rewardSettingsNo;
    }

    public String getPropsNo() {
        return propsNo;
    }

    public void setPropsNo(String propsNo) {
        this.propsNo = propsNo;
    }

    public String getPropsName() {
        return propsName;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public String getPropsUrl() {
        return propsUrl;
    }

    public void setPropsUrl(String propsUrl) {
        this.propsUrl = propsUrl;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(int rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public int getRewardUpperQuantity() {
        return rewardUpperQuantity;
    }

    public void setRewardUpperQuantity(int rewardUpperQuantity) {
        this.rewardUpperQuantity = rewardUpperQuantity;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<Integer> getUnits() {
        return units;
    }

    public void setUnits(List<Integer> units) {
        this.units = units;
    }
}
