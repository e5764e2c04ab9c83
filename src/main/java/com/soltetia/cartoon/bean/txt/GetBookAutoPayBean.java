package com.soltetia.cartoon.bean.txt;

import java.io.Serializable;

/**
 * Response of `book/getBookAutoPay`: whether chapters of the book are bought automatically.
 */
public class GetBookAutoPayBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int isAutoPay;

    public int getIsAutoPay() {
        return isAutoPay;
    }

    public void setIsAutoPay(int isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

}
