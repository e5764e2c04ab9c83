/*
 * Gathers what the VIP centre reads into one serializable object. It holds the user's VipBean, a
 * grow-progress block, an accumulated-reward totals block, privilege rows, coupon rows, two link
 * strings and a hint string. Four nested types shape the rows and blocks, and the outer class only
 * stores references to them. Nothing here computes progress, totals or button states. Each value
 * is read as it was set, so unset object fields stay null and unset ints stay 0.
 */
package com.soltetia.cartoon.bean.user;

import com.soltetia.cartoon.bean.VipBean;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP centre: the user's VIP info, growth and totals, privileges, the reading coupons to
 * claim, and the pages the level and privilege links open.
 */
public class GetVipCenter implements Serializable {
    /**
     * This UID applies to the outer class only. The four nested classes declare none, so Java
     * computes their UIDs from their members, and those change whenever a field is added, removed
     * or retyped.
     */
    private static final long serialVersionUID = 1L;
    private VipGrowInfo vipGrowInfo;
    private VipGrandTotalReward vipGrandTotalReward;
    /**
     * levelUrl and privilegeUrl are raw Strings; nothing here checks that they are present or well
     * formed.
     */
    private String levelUrl;
    private String privilegeUrl;
    private String readingCouponHint;

    /**
     * Holds GetVipCenter.ReadingCoupons, not the same-named classes in GetReadingCouponsBean or
     * GetReadingCouponDetailBean; the three differ in their fields.
     */
    private List<ReadingCoupons> readingCoupons;
    /**
     * The only field whose type lives outside this package; this class does not look inside it.
     */
    private VipBean vipInfo;
    private List<VipPrivileges> vipPrivileges;

    public List<ReadingCoupons> getReadingCoupons() {
        return readingCoupons;
    }

    public void setReadingCoupons(List<ReadingCoupons> readingCoupons) {
        this.readingCoupons = readingCoupons;
    }

    public VipBean getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public List<VipPrivileges> getVipPrivileges() {
        return vipPrivileges;
    }

    public void setVipPrivileges(List<VipPrivileges> vipPrivileges) {
        this.vipPrivileges = vipPrivileges;
    }

    public VipGrowInfo getVipGrowInfo() {
        return vipGrowInfo;
    }

    public void setVipGrowInfo(VipGrowInfo vipGrowInfo) {
        this.vipGrowInfo = vipGrowInfo;
    }

    public VipGrandTotalReward getVipGrandTotalReward() {
        return vipGrandTotalReward;
    }

    public void setVipGrandTotalReward(VipGrandTotalReward vipGrandTotalReward) {
        this.vipGrandTotalReward = vipGrandTotalReward;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public String getPrivilegeUrl() {
        return privilegeUrl;
    }

    public void setPrivilegeUrl(String privilegeUrl) {
        this.privilegeUrl = privilegeUrl;
    }

    public String getReadingCouponHint() {
        return readingCouponHint;
    }

    public void setReadingCouponHint(String readingCouponHint) {
        this.readingCouponHint = readingCouponHint;
    }

    public static class ReadingCoupons implements Serializable {
        /**
         * An int, not a boolean. Nothing here restricts its values, so any test of it is a numeric
         * comparison made by the caller.
         */
        private int buttonIsEffective;
        /**
         * The lower-case c in buttoncontent carries into the names getButtoncontent and
         * setButtoncontent, so keep it when renaming.
         */
        private String buttoncontent;
        private String coverImageUrl;
        private int mangaId;
        /**
         * readingCouponId and mangaId are plain ints, so an unset id reads as 0 and cannot be told
         * apart from an id of 0.
         */
        private int readingCouponId;

        public int getButtonIsEffective() {
            return buttonIsEffective;
        }

        public void setButtonIsEffective(int buttonIsEffective) {
            this.buttonIsEffective = buttonIsEffective;
        }

        public String getButtoncontent() {
            return buttoncontent;
        }

        public void setButtoncontent(String buttoncontent) {
            this.buttoncontent = buttoncontent;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public int getReadingCouponId() {
            return readingCouponId;
        }

        public void setReadingCouponId(int readingCouponId) {
            this.readingCouponId = readingCouponId;
        }

    }

    /**
     * Five int totals stored side by side. totalAmount is not computed from the others here, so it
     * need not equal their sum.
     */
    public static class VipGrandTotalReward implements Serializable {
        private int discountAmount;
        private int giftCoinAmount;
        /**
         * An int, while the coupon counts in GetReadingCouponsBean are Strings, so convert when
         * comparing the two.
         */
        private int readingCouponCount;
        private int rechargeAmount;
        private int totalAmount;

        public int getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public int getGiftCoinAmount() {
            return giftCoinAmount;
        }

        public void setGiftCoinAmount(int giftCoinAmount) {
            this.giftCoinAmount = giftCoinAmount;
        }

        public int getReadingCouponCount() {
            return readingCouponCount;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

        public int getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(int rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

    }

    /**
     * Describes a span between a left and a right level. The level labels and grow values at each
     * end are Strings, while the needed and owned amounts for that span and the user's total are
     * ints.
     */
    public static class VipGrowInfo implements Serializable {
        private String leftGrowValue;
        private String leftVipLevel;
        /**
         * If a fraction is built from userOwnedGrowValueFromLeftToRight over this field, guard
         * against 0 and divide in floating point. With ints, 30 / 120 gives 0, whereas 30f / 120
         * gives 0.25.
         */
        private int neededGrowValueFromLeftToRight;
        private String rightGrowValue;
        private String rightVipLevel;
        /**
         * userGrowSpeed is a String, so any use in arithmetic needs parsing first.
         */
        private String userGrowSpeed;
        private int userGrowValueTotal;
        private int userOwnedGrowValueFromLeftToRight;
        /**
         * False until it is set. Its getter is isUserGrowValueIncrease, following the bean rule
         * for boolean getters.
         */
        private boolean userGrowValueIncrease;

        public String getLeftGrowValue() {
            return leftGrowValue;
        }

        public void setLeftGrowValue(String leftGrowValue) {
            this.leftGrowValue = leftGrowValue;
        }

        public String getLeftVipLevel() {
            return leftVipLevel;
        }

        public void setLeftVipLevel(String leftVipLevel) {
            this.leftVipLevel = leftVipLevel;
        }

        public int getNeededGrowValueFromLeftToRight() {
            return neededGrowValueFromLeftToRight;
        }

        public void setNeededGrowValueFromLeftToRight(int neededGrowValueFromLeftToRight) {
            this.neededGrowValueFromLeftToRight = neededGrowValueFromLeftToRight;
        }

        public String getRightGrowValue() {
            return rightGrowValue;
        }

        public void setRightGrowValue(String rightGrowValue) {
            this.rightGrowValue = rightGrowValue;
        }

        public String getRightVipLevel() {
            return rightVipLevel;
        }

        public void setRightVipLevel(String rightVipLevel) {
            this.rightVipLevel = rightVipLevel;
        }

        public String getUserGrowSpeed() {
            return userGrowSpeed;
        }

        public void setUserGrowSpeed(String userGrowSpeed) {
            this.userGrowSpeed = userGrowSpeed;
        }

        public int getUserGrowValueTotal() {
            return userGrowValueTotal;
        }

        public void setUserGrowValueTotal(int userGrowValueTotal) {
            this.userGrowValueTotal = userGrowValueTotal;
        }

        public int getUserOwnedGrowValueFromLeftToRight() {
            return userOwnedGrowValueFromLeftToRight;
        }

        public void setUserOwnedGrowValueFromLeftToRight(int userOwnedGrowValueFromLeftToRight) {
            this.userOwnedGrowValueFromLeftToRight = userOwnedGrowValueFromLeftToRight;
        }

        public boolean isUserGrowValueIncrease() {
            return userGrowValueIncrease;
        }

        public void setUserGrowValueIncrease(boolean userGrowValueIncrease) {
            this.userGrowValueIncrease = userGrowValueIncrease;
        }

    }

    /**
     * One privilege row with text, an icon, an int type and a route pair. Its button uses the same
     * int flag and text pair as ReadingCoupons.
     */
    public static class VipPrivileges implements Serializable {
        private int buttonIsEffective;
        private String buttoncontent;
        private String content;
        private String iconUrl;
        /**
         * An int code stored as given; this class gives it no meaning or range.
         */
        private int privilegeType;
        /**
         * routeParams and routeUrl belong together for this row and are separate from the outer
         * levelUrl and privilegeUrl strings.
         */
        private String routeParams;
        private String routeUrl;
        private String title;

        public int getButtonIsEffective() {
            return buttonIsEffective;
        }

        public void setButtonIsEffective(int buttonIsEffective) {
            this.buttonIsEffective = buttonIsEffective;
        }

        public String getButtoncontent() {
            return buttoncontent;
        }

        public void setButtoncontent(String buttoncontent) {
            this.buttoncontent = buttoncontent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getPrivilegeType() {
            return privilegeType;
        }

        public void setPrivilegeType(int privilegeType) {
            this.privilegeType = privilegeType;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
