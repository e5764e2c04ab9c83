/*
 * Response model that fastjson fills from the answer of wallet/v4/wallet/getUserCenter; each field
 * is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries the wallet figures and VIP lists as plain state; missing keys leave both balances at 0.0
 * and the strings and lists null.
 */
public class GetUserCenterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String although it is a count, so a caller must parse it before any arithmetic,
     * and a non-numeric value would fail there, not here.
     */
    private String availableCouponCount;
    /**
     * A float keeps about seven significant digits, so a balance such as 12345678.9 is held as
     * 12345679.0; the same holds for mangaCoinBalance.
     */
    private float giftCoinBalance;
    private float mangaCoinBalance;
    private ArrayList<String> rechargePromotions;
    private String vipDescription;
    /**
     * Each element is the nested VipPrivilege below; the getter returns this same list, so changes
     * a caller makes to it show in the bean.
     */
    private ArrayList<GetUserCenterBean.VipPrivilege> vipPrivileges;
    private ArrayList<String> vipPromotions;

    public String getAvailableCouponCount() {
        return availableCouponCount;
    }

    public void setAvailableCouponCount(String availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }

    public float getGiftCoinBalance() {
        return giftCoinBalance;
    }

    public void setGiftCoinBalance(float giftCoinBalance) {
        this.giftCoinBalance = giftCoinBalance;
    }

    public float getMangaCoinBalance() {
        return mangaCoinBalance;
    }

    public void setMangaCoinBalance(float mangaCoinBalance) {
        this.mangaCoinBalance = mangaCoinBalance;
    }

    public ArrayList<String> getRechargePromotions() {
        return rechargePromotions;
    }

    public void setRechargePromotions(ArrayList<String> rechargePromotions) {
        this.rechargePromotions = rechargePromotions;
    }

    public String getVipDescription() {
        return vipDescription;
    }

    public void setVipDescription(String vipDescription) {
        this.vipDescription = vipDescription;
    }

    public ArrayList<GetUserCenterBean.VipPrivilege> getVipPrivileges() {
        return vipPrivileges;
    }

    public void setVipPrivileges(ArrayList<GetUserCenterBean.VipPrivilege> vipPrivileges) {
        this.vipPrivileges = vipPrivileges;
    }

    public ArrayList<String> getVipPromotions() {
        return vipPromotions;
    }

    public void setVipPromotions(ArrayList<String> vipPromotions) {
        this.vipPromotions = vipPromotions;
    }

    /**
     * Static, so it is created without an enclosing GetUserCenterBean instance; it has the same
     * three fields as GetVipOpenPayInfoBean.VipPrivilegeInfo.VipPrivilegeItemDto but is a separate
     * type, so one cannot be assigned to the other.
     */
    public static class VipPrivilege implements Serializable {

        private static final long serialVersionUID = 1L;

        private String darkIconUrl;
        private String iconUrl;
        private String title;

        public String getDarkIconUrl() {
            return darkIconUrl;
        }

        public void setDarkIconUrl(String darkIconUrl) {
            this.darkIconUrl = darkIconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
