/*
 * Response model that fastjson fills from the answer of manga/getWholeChapterStatus; each field is
 * read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetWholeChapterStatusBean extends WholeChapterStatusBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int readingCouponCount;
    private int readingCouponMangaCoin;

    public int getReadingCouponCount() {
        return readingCouponCount;
    }

    public void setReadingCouponCount(int readingCouponCount) {
        this.readingCouponCount = readingCouponCount;
    }

    public int getReadingCouponMangaCoin() {
        return readingCouponMangaCoin;
    }

    public void setReadingCouponMangaCoin(int readingCouponMangaCoin) {
        this.readingCouponMangaCoin = readingCouponMangaCoin;
    }

}
