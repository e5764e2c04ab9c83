/*
 * Response model that fastjson fills from the answer of public/getActivityInfoGroupBuy; each field
 * is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendActivityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<RecommendGroupBuyBean> recommendGroupBuy;
    private String userRechargeLevel;

    public ArrayList<RecommendGroupBuyBean> getRecommendGroupBuy() {
        return recommendGroupBuy;
    }

    public void setRecommendGroupBuy(ArrayList<RecommendGroupBuyBean> recommendGroupBuy) {
        this.recommendGroupBuy = recommendGroupBuy;
    }

    public String getUserRechargeLevel() {
        return userRechargeLevel;
    }

    public void setUserRechargeLevel(String userRechargeLevel) {
        this.userRechargeLevel = userRechargeLevel;
    }

}
