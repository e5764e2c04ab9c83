/*
 * Response model that fastjson fills from the answer of book/purchaseChapter,
 * book/purchaseWholeChapter; each field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtPurchaseChapterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
