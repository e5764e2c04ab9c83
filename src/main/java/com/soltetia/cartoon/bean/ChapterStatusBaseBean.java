/*
 * The fields the chapter pay state of a manga chapter (GetChapterStatusBeanV2, through
 * GetChapterStatusBean) and of a novel chapter (GetTxtChapterStatusBean) share.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * A superclass holding only data: subclasses inherit these twelve fields, so code typed to this
 * class reads the pay state of either chapter kind the same way.
 */
public class ChapterStatusBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * batchDiscount is typed with the nested Discount class declared inside
     * GetChapterStatusBeanV2, so this base class depends on that type.
     */
    private GetChapterStatusBeanV2.Discount batchDiscount;
    /**
     * beFreeSince and promotionEndTime are kept as strings; nothing here parses them into times or
     * compares them with the clock.
     */
    private String beFreeSince;
    /**
     * chargeStrategy is free text here; nothing in this class checks it against a set of values.
     */
    private String chargeStrategy;
    /**
     * defaultAutoPay, hasUnlockDate, isAutoPay and isUserSet are ints rather than booleans, so
     * each reads 0 when unset and can hold values other than 0 and 1.
     */
    private int defaultAutoPay;
    private int hasUnlockDate;
    private int isAutoPay;
    private int isUserSet;
    /**
     * mangaCoin and originalMangaCoin are stored separately; nothing here derives one from the
     * other or keeps the current price at or below the original, so they hold only what the
     * setters were given.
     */
    private int mangaCoin;
    private int originalMangaCoin;
    private String promotionDescription;
    private String promotionEndTime;
    /**
     * showPromotionTimeType is an int code with no range check, and reads 0 when unset.
     */
    private int showPromotionTimeType;

    public GetChapterStatusBeanV2.Discount getBatchDiscount() {
        return batchDiscount;
    }

    public void setBatchDiscount(GetChapterStatusBeanV2.Discount batchDiscount) {
        this.batchDiscount = batchDiscount;
    }

    public String getBeFreeSince() {
        return beFreeSince;
    }

    public void setBeFreeSince(String beFreeSince) {
        this.beFreeSince = beFreeSince;
    }

    public String getChargeStrategy() {
        return chargeStrategy;
    }

    public void setChargeStrategy(String chargeStrategy) {
        this.chargeStrategy = chargeStrategy;
    }

    public int getDefaultAutoPay() {
        return defaultAutoPay;
    }

    public void setDefaultAutoPay(int defaultAutoPay) {
        this.defaultAutoPay = defaultAutoPay;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public int getIsAutoPay() {
        return isAutoPay;
    }

    public void setIsAutoPay(int isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public int getIsUserSet() {
        return isUserSet;
    }

    public void setIsUserSet(int isUserSet) {
        this.isUserSet = isUserSet;
    }

    public int getMangaCoin() {
        return mangaCoin;
    }

    public void setMangaCoin(int mangaCoin) {
        this.mangaCoin = mangaCoin;
    }

    public int getOriginalMangaCoin() {
        return originalMangaCoin;
    }

    public void setOriginalMangaCoin(int originalMangaCoin) {
        this.originalMangaCoin = originalMangaCoin;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public int getShowPromotionTimeType() {
        return showPromotionTimeType;
    }

    public void setShowPromotionTimeType(int showPromotionTimeType) {
        this.showPromotionTimeType = showPromotionTimeType;
    }
}
