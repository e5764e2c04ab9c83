/*
 * Response model that fastjson fills from the answer of manga/getMangaPromotion; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Four flat fields with no nesting: two ints kept raw and two strings. Absent keys leave 0 or
 * null.
 */
public class GetMangaPromotionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String promotionDescription;
    private int promotionType;
    /**
     * Like promotionType, an integer passed through with no mapping in this class.
     */
    private int showPromotionTimeType;
    /**
     * promotionEndTime is kept as a String, not a date or number, so any time comparison needs the
     * caller to parse it first.
     */
    private String promotionEndTime;

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getShowPromotionTimeType() {
        return showPromotionTimeType;
    }

    public void setShowPromotionTimeType(int showPromotionTimeType) {
        this.showPromotionTimeType = showPromotionTimeType;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

}
