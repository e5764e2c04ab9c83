/*
 * Plain serializable holder for one incentive-video ad log entry, which RewardRequestLog groups in
 * per-key lists. Each field is read and written through its own getter and setter with no checks,
 * so an int field never set stays 0 and a string field never set stays null.
 */
package com.soltetia.cartoon.module.incentivelog;

import java.io.Serializable;

/**
 * 一条激励视频广告日志：用户/游客ID、广告标识、位置、厂商、奖励、包名和时间。
 */
public class RewardLogBean implements Serializable {
    /**
     * Both IDs are plain ints with no marker for absence, so a record carries 0 in whichever one
     * was never set.
     */
    private int userId;//用户ID
    private int anonymousId;//游客ID
    private String adKey;//广告唯一标识（拼接式）
    private String adDesc;//广告描述
    private int adPosition;//广告位置
    private String adId;//广告ID
    private String vendorName;//广告厂商
    private String adReward;//广告奖励
    private String packagename;//包名
    /**
     * The date is kept as free text, and nothing here parses or checks its format.
     */
    private String date;//时间

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAnonymousId() {
        return anonymousId;
    }

    public void setAnonymousId(int anonymousId) {
        this.anonymousId = anonymousId;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getAdReward() {
        return adReward;
    }

    public void setAdReward(String adReward) {
        this.adReward = adReward;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Dumps every field on one line with string fields wrapped in single quotes, so a null
        // field prints as 'null', the same as the literal text null.
        return "RewardLogBean{userId=" + userId + ", anonymousId=" + anonymousId + ", adKey='" + adKey
                + "', adDesc='" + adDesc + "', adPosition=" + adPosition + ", adId='" + adId
                + "', vendorName='" + vendorName + "', adReward='" + adReward + "', packagename='"
                + packagename + "', date='" + date + "'}";
    }
}
