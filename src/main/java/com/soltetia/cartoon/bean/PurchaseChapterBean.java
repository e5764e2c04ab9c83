/*
 * Response model that fastjson fills from the answer of book/purchaseChapter,
 * manga/purchaseChapter, manga/purchaseWholeChapter; each field is read from the JSON key of the
 * same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class PurchaseChapterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payOrderNo;
    private int payReadingCoupons;
    private int status;

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public int getPayReadingCoupons() {
        return payReadingCoupons;
    }

    public void setPayReadingCoupons(int payReadingCoupons) {
        this.payReadingCoupons = payReadingCoupons;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
