/*
 * The fields the whole-purchase status of a manga (manga/getWholeChapterStatus) and of a novel
 * (book/getWholeChapterStatus) share.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Holds seven values with no logic of its own: the chapter ids covered, a charge strategy text, a
 * lack-of-balance flag and four coin amounts.
 */
public class WholeChapterStatusBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The array is stored and returned by reference, so changing an array obtained from
     * getChapterIds changes this bean too; it is null until set.
     */
    private int[] chapterIds;
    private String chargeStrategy;
    /**
     * An int flag, not a boolean; it is stored as given, not computed from the coin fields below.
     */
    private int isLackOfBalance;
    /**
     * The four coin amounts are independent ints; nothing here derives one from another or checks
     * that they are non-negative.
     */
    private int mangaCoin;
    private int originalMangaCoin;
    private int remainingGiftCoin;
    private int remainingMangaCoin;

    public int[] getChapterIds() {
        return chapterIds;
    }

    public void setChapterIds(int[] chapterIds) {
        this.chapterIds = chapterIds;
    }

    public String getChargeStrategy() {
        return chargeStrategy;
    }

    public void setChargeStrategy(String chargeStrategy) {
        this.chargeStrategy = chargeStrategy;
    }

    public int getIsLackOfBalance() {
        return isLackOfBalance;
    }

    public void setIsLackOfBalance(int isLackOfBalance) {
        this.isLackOfBalance = isLackOfBalance;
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

    public int getRemainingGiftCoin() {
        return remainingGiftCoin;
    }

    public void setRemainingGiftCoin(int remainingGiftCoin) {
        this.remainingGiftCoin = remainingGiftCoin;
    }

    public int getRemainingMangaCoin() {
        return remainingMangaCoin;
    }

    public void setRemainingMangaCoin(int remainingMangaCoin) {
        this.remainingMangaCoin = remainingMangaCoin;
    }
}
