/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because it extends GetChapterStatusBean, an instance can sit wherever that type is held. Code
 * that needs the fields below must check for or cast to this subclass first.
 */
public class GetChapterStatusBeanV2 extends GetChapterStatusBean implements Serializable {

    /**
     * The fixed UID lets older serialized copies load; fields added later come back at their
     * defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * chapterCost and userAccountInfo reuse the nested types of GetMoreChapterNeedCostBean, so a
     * change to those types changes the shape read here too.
     */
    private ArrayList<GetMoreChapterNeedCostBean.ChapterCost> chapterCost;
    /**
     * Object-valued fields such as this ad, payPromotion, vip and wholeDiscount stay null when the
     * response omits them; check them before use.
     */
    private GetIncentiveVideoAdBean incentiveVideoAd;
    /**
     * isVipPromotion and readingCouponCount are ints that read 0 when their key is missing.
     */
    private int isVipPromotion;
    private GetChapterStatusBeanV2.PayPromotion payPromotion;
    private int readingCouponCount;
    private GetMoreChapterNeedCostBean.UserAccountInfo userAccountInfo;
    /**
     * VipBean, GetIncentiveVideoAdBean and the nested types must all be Serializable, or writing
     * this object throws NotSerializableException.
     */
    private VipBean vip;
    private GetChapterStatusBeanV2.Discount wholeDiscount;

    public ArrayList<GetMoreChapterNeedCostBean.ChapterCost> getChapterCost() {
        return chapterCost;
    }

    public void setChapterCost(ArrayList<GetMoreChapterNeedCostBean.ChapterCost> chapterCost) {
        this.chapterCost = chapterCost;
    }

    public GetIncentiveVideoAdBean getIncentiveVideoAd() {
        return incentiveVideoAd;
    }

    public void setIncentiveVideoAd(GetIncentiveVideoAdBean incentiveVideoAd) {
        this.incentiveVideoAd = incentiveVideoAd;
    }

    public int getIsVipPromotion() {
        return isVipPromotion;
    }

    public void setIsVipPromotion(int isVipPromotion) {
        this.isVipPromotion = isVipPromotion;
    }

    public GetChapterStatusBeanV2.PayPromotion getPayPromotion() {
        return payPromotion;
    }

    public void setPayPromotion(GetChapterStatusBeanV2.PayPromotion payPromotion) {
        this.payPromotion = payPromotion;
    }

    public int getReadingCouponCount() {
        return readingCouponCount;
    }

    public void setReadingCouponCount(int readingCouponCount) {
        this.readingCouponCount = readingCouponCount;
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

    /**
     * Holds an image URL and a route URL with its params, all as raw strings. Nothing here checks
     * or parses them.
     */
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

    /**
     * Holds only the content text of a discount, stored as given.
     */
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
