/*
 * Response model that fastjson fills from the answer of book/getChapterStatus; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Adds pay, batch and balance fields to those inherited from ChapterStatusBaseBean; all five are
 * ints.
 */
public class GetTxtChapterStatusBean extends ChapterStatusBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int bookPayType;
    private int isShowBatch;
    /**
     * Gift and manga coin balances are held apart, so any total must be summed by the caller.
     */
    private int remainingGiftCoin;
    private int remainingMangaCoin;
    /**
     * Every field here is an int, so a key missing from the answer reads as 0 and cannot be told
     * apart from a sent 0.
     */
    private int status;

    public int getBookPayType() {
        return bookPayType;
    }

    public void setBookPayType(int bookPayType) {
        this.bookPayType = bookPayType;
    }

    public int getIsShowBatch() {
        return isShowBatch;
    }

    public void setIsShowBatch(int isShowBatch) {
        this.isShowBatch = isShowBatch;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
