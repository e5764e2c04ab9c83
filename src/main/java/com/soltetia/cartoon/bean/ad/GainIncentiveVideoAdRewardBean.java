/*
 * Holds the server's answer to claiming a rewarded-video ad reward: a status code, description,
 * remark, reward text, and a route URL with its parameters. Each String getter passes its value
 * through StringUtils.toStringOrEmpty, while the int status comes back raw.
 */
package com.soltetia.cartoon.bean.ad;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 类描述：领取激励视频广告奖励
 */

public class GainIncentiveVideoAdRewardBean implements Serializable {

    /**
     * The status is stored as received and is not interpreted here; callers decide which codes
     * count as success.
     */
    private int gainRewardStatus;
    private String gainRewardDescrition;
    private String gainRewardRemark;
    private String gainReward;
    /**
     * routeUrl and routeParams are kept as separate strings, and nothing here joins or parses
     * them.
     */
    private String routeUrl;
    private String routeParams;

    public String getGainReward() {
        return StringUtils.toStringOrEmpty(gainReward);
    }

    public String getGainRewardDescrition() {
        return StringUtils.toStringOrEmpty(gainRewardDescrition);
    }

    public String getGainRewardRemark() {
        return StringUtils.toStringOrEmpty(gainRewardRemark);
    }

    public int getGainRewardStatus() {
        return gainRewardStatus;
    }

    public String getRouteParams() {
        return StringUtils.toStringOrEmpty(routeParams);
    }

    public String getRouteUrl() {
        return StringUtils.toStringOrEmpty(routeUrl);
    }

    public void setGainReward(String gainReward) {
        this.gainReward = gainReward;
    }

    public void setGainRewardDescrition(String gainRewardDescrition) {
        this.gainRewardDescrition = gainRewardDescrition;
    }

    public void setGainRewardRemark(String gainRewardRemark) {
        this.gainRewardRemark = gainRewardRemark;
    }

    public void setGainRewardStatus(int gainRewardStatus) {
        this.gainRewardStatus = gainRewardStatus;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getter results, so unset values appear as null
        // here.
        return "GainIncentiveVideoAdRewardBean{" +
                "gainRewardStatus=" + gainRewardStatus +
                ", gainRewardDescrition='" + gainRewardDescrition + '\'' +
                ", gainRewardRemark='" + gainRewardRemark + '\'' +
                ", gainReward='" + gainReward + '\'' +
                ", routeUrl='" + routeUrl + '\'' +
                ", routeParams='" + routeParams + '\'' +
                '}';
    }
}
