/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Keeps mangaCoin and originalMangaCoin as two separate ints. No method here derives one from the
 * other or checks their order, so callers compute any difference themselves.
 */
public class PromotionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mangaCoin;
    private int originalMangaCoin;
    /**
     * Text is stored as given and may be null when the JSON has no such key.
     */
    private String promotionDescription;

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

}
