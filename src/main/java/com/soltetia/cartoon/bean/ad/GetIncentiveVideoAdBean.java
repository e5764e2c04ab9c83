/*
 * Carries the configuration for showing a rewarded video ad: vendor, SDK and placement ids, ad
 * key, show count, cooling time, page type and unlock count. Most String getters go through
 * StringUtils.toStringOrEmpty, but getPlacementId returns its field directly.
 */
package com.soltetia.cartoon.bean.ad;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 类描述：获取激励视频广告配置
 */

public class GetIncentiveVideoAdBean implements Serializable {

    private String adDescription;//广告描述
    private int adShowCount;
    private int adVendorId;//广告服务商
    /**
     * adSDKId and placementId are both described as the ad slot id, but they are stored and
     * returned separately and nothing here reconciles them.
     */
    private String adSDKId;//广告位ID
    private String adKey;//视频广告key
    /**
     * Kept as a long, unlike the other numeric fields, and returned without conversion, in
     * whatever unit the server sends.
     */
    private long adCoolingTime;//视频广告冷却时间
    private int adPageType;//广告类型
    /**
     * Stored and returned as given; no counting against it happens here.
     */
    private int unlockTimes;
    private String placementId;//广告位ID

    public long getAdCoolingTime() {
        return adCoolingTime;
    }

    public String getAdDescription() {
        return StringUtils.toStringOrEmpty(adDescription);
    }

    public String getAdKey() {
        return StringUtils.toStringOrEmpty(adKey);
    }

    public int getAdPageType() {
        return adPageType;
    }

    public String getAdSDKId() {
        return StringUtils.toStringOrEmpty(adSDKId);
    }

    public int getAdShowCount() {
        return adShowCount;
    }

    public int getAdVendorId() {
        return adVendorId;
    }

    /**
     * Returns the raw field, so unlike getAdSDKId it is null until setPlacementId runs.
     */
    public String getPlacementId() {
        return placementId;
    }

    public int getUnlockTimes() {
        return unlockTimes;
    }

    public void setAdCoolingTime(long adCoolingTime) {
        this.adCoolingTime = adCoolingTime;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAdPageType(int adPageType) {
        this.adPageType = adPageType;
    }

    public void setAdSDKId(String adSDKId) {
        this.adSDKId = adSDKId;
    }

    public void setAdShowCount(int adShowCount) {
        this.adShowCount = adShowCount;
    }

    public void setAdVendorId(int adVendorId) {
        this.adVendorId = adVendorId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setUnlockTimes(int unlockTimes) {
        this.unlockTimes = unlockTimes;
    }

    @Override
    public String toString() {
        return "GetIncentiveVideoAdBean{" +
                "adDescription='" + adDescription + '\'' +
                ", adShowCount=" + adShowCount +
                ", adVendorId=" + adVendorId +
                ", adSDKId='" + adSDKId + '\'' +
                ", adKey='" + adKey + '\'' +
                ", adCoolingTime=" + adCoolingTime +
                ", adPageType=" + adPageType +
                '}';
    }
}
