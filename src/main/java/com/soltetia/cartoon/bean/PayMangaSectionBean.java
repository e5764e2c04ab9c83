/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class PayMangaSectionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A String, so the time is kept as the text received; nothing here parses or compares it.
     */
    private String borrowReadingTime;
    /**
     * An int rather than a boolean. It reads 0 when the key is absent, so absent and zero look the
     * same.
     */
    private int isBorrowReading;

    public String getBorrowReadingTime() {
        return borrowReadingTime;
    }

    public void setBorrowReadingTime(String borrowReadingTime) {
        this.borrowReadingTime = borrowReadingTime;
    }

    public int getIsBorrowReading() {
        return isBorrowReading;
    }

    public void setIsBorrowReading(int isBorrowReading) {
        this.isBorrowReading = isBorrowReading;
    }

}
