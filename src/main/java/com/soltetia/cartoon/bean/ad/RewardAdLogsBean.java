/*
 * Holds one reward-ad log record: platform, package, user and anonymous ids, device, SDK provider,
 * vendor id, page type, ad key, play and show times, and the reward. Every member is a plain field
 * with accessors, and unset ints and longs stay 0. Nothing fills or checks the fields here, so
 * each value is only as complete as the code that builds the record.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

public class RewardAdLogsBean implements Serializable {
    /**
     * Only 1 and 2 are listed, so an unset 0 matches neither platform.
     */
    private int os; //1:Android 2:IOS
    private String packagename;//包名
    private int userId;//用户ID
    /**
     * Kept as an int next to userId; both default to 0 when unset.
     */
    private int anonymousId;//游客ID
    private String deviceId;//设备ID
    /**
     * The SDK provider is a String while adVendorId is an int, so the two take values in different
     * forms.
     */
    private String adSDKId;//广告的SDK提供商
    private int adVendorId;//广告平台ID
    private int adPageType;//广告所在页面
    /**
     * Built by joining parts into one string, as the field comment says; no joining or splitting
     * happens in this class.
     */
    private String adKey;//广告唯一标识（拼接式）
    /**
     * Long with no stated unit; it defaults to 0 like adShowTime.
     */
    private long adPlayTime;
    private long adShowTime;//广告展示时间
    /**
     * The field and accessors are spelled adeward; keep the same name wherever the field is mapped
     * by name.
     */
    private String adeward;//广告奖励


    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAdSDKId() {
        return adSDKId;
    }

    public void setAdSDKId(String adSDKId) {
        this.adSDKId = adSDKId;
    }

    public int getAdVendorId() {
        return adVendorId;
    }

    public void setAdVendorId(int adVendorId) {
        this.adVendorId = adVendorId;
    }

    public int getAdPageType() {
        return adPageType;
    }

    public void setAdPageType(int adPageType) {
        this.adPageType = adPageType;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public long getAdPlayTime() {
        return adPlayTime;
    }

    public void setAdPlayTime(long adPlayTime) {
        this.adPlayTime = adPlayTime;
    }

    public long getAdShowTime() {
        return adShowTime;
    }

    public void setAdShowTime(long adShowTime) {
        this.adShowTime = adShowTime;
    }

    public String getAdeward() {
        return adeward;
    }

    public void setAdeward(String adeward) {
        this.adeward = adeward;
    }
}
