/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import java.io.Serializable;
import java.util.ArrayList;

public class GetChapterStatusBeanV2 extends GetChapterStatusBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private GetChapterStatusBeanV2.Discount batchDiscount;
    private String beFreeSince;
    private ArrayList<GetMoreChapterNeedCostBean.ChapterCost> chapterCost;
    private String chargeStrategy;
    private int defaultAutoPay;
    private int hasUnlockDate;
    private GetIncentiveVideoAdBean incentiveVideoAd;
    private int isAutoPay;
    private int isUserSet;
    private int isVipPromotion;
    private int mangaCoin;
    private int originalMangaCoin;
    private GetChapterStatusBeanV2.PayPromotion payPromotion;
    private String promotionDescription;
    private String promotionEndTime;
    private int readingCouponCount;
    private int showPromotionTimeType;
    private GetMoreChapterNeedCostBean.UserAccountInfo userAccountInfo;
    private VipBean vip;
    private GetChapterStatusBeanV2.Discount wholeDiscount;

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

    public ArrayList<GetMoreChapterNeedCostBean.ChapterCost> getChapterCost() {
        return chapterCost;
    }

    public void setChapterCost(ArrayList<GetMoreChapterNeedCostBean.ChapterCost> chapterCost) {
        this.chapterCost = chapterCost;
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

    public GetIncentiveVideoAdBean getIncentiveVideoAd() {
        return incentiveVideoAd;
    }

    public void setIncentiveVideoAd(GetIncentiveVideoAdBean incentiveVideoAd) {
        this.incentiveVideoAd = incentiveVideoAd;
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

    public int getIsVipPromotion() {
        return isVipPromotion;
    }

    public void setIsVipPromotion(int isVipPromotion) {
        this.isVipPromotion = isVipPromotion;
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

    public GetChapterStatusBeanV2.PayPromotion getPayPromotion() {
        return payPromotion;
    }

    public void setPayPromotion(GetChapterStatusBeanV2.PayPromotion payPromotion) {
        this.payPromotion = payPromotion;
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

    public int getReadingCouponCount() {
        return readingCouponCount;
    }

    public void setReadingCouponCount(int readingCouponCount) {
        this.readingCouponCount = readingCouponCount;
    }

    public int getShowPromotionTimeType() {
        return showPromotionTimeType;
    }

    public void setShowPromotionTimeType(int showPromotionTimeType) {
        this.showPromotionTimeType = showPromotionTimeType;
    }

    public GetMoreChapterNeedCostBean.UserAccountInfo getUserAccountInfo() {
        return userAccountInfo;
    }

    public void setUserAccountInfo(GetMoreChapterNeedCostBean.UserAccountInfo userAccountInfo) {
        this.userAccountInfo = userAccountInfo;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public GetChapterStatusBeanV2.Discount getWholeDiscount() {
        return wholeDiscount;
    }

    public void setWholeDiscount(GetChapterStatusBeanV2.Discount wholeDiscount) {
        this.wholeDiscount = wholeDiscount;
    }

    public static class PayPromotion implements Serializable {

        private static final long serialVersionUID = 1L;

        private String promotionImageUrl;
        private String routeUrl;
        private String routeParams;

        public String getPromotionImageUrl() {
            return promotionImageUrl;
        }

        public void setPromotionImageUrl(String promotionImageUrl) {
            this.promotionImageUrl = promotionImageUrl;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

    }

    public static class Discount implements Serializable {

        private static final long serialVersionUID = 1L;

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
