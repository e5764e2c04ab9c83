/*
 * Carries a user's VIP data as Serializable fields: type, level, status, tag and expiry time.
 * Setters fill the fields, and isVip() turns the int type into a boolean.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class VipBean implements Serializable {


    private static final long serialVersionUID = -7944098784235665107L;

    /**
     * 用户vip类型
     */
    private int isVip;
    /**
     * vip过期时间
     */
    private String vipExpiredTime;
    /**
     * vip等级
     */
    private int vipLevel;
    /**
     * vip状态
     */
    private int vipStatus;
    /**
     * vip标签
     */
    private int vipTag;

    public int getIsVip() {
        return isVip;
    }

    public String getVipExpiredTime() {
        // Routed through StringUtils.toStringOrEmpty instead of returning the raw field, while
        // toString prints the raw field, so a null expiry shows as null there.
        return StringUtils.toStringOrEmpty(vipExpiredTime);
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public int getVipTag() {
        return vipTag;
    }

    /**
     * True only when isVip is exactly 1. Any other value, including the default 0 when the field
     * was never set, reads as false; the int itself stays available through getIsVip.
     */
    public boolean isVip() {
        return isVip == 1;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setVipExpiredTime(String vipExpiredTime) {
        this.vipExpiredTime = vipExpiredTime;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setVipTag(int vipTag) {
        this.vipTag = vipTag;
    }

    @Override
    public String toString() {
        return "VipBean{" +
                "isVip=" + isVip +
                ", vipLevel=" + vipLevel +
                ", vipStatus=" + vipStatus +
                ", vipTag=" + vipTag +
                ", vipExpiredTime='" + vipExpiredTime + '\'' +
                '}';
    }
}
