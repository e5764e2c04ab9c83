/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Carries one book's collection change: the book, an updateType, the isFav and isShowMoment flags
 * and a timestamp string, each set independently.
 */
public class TxtSaveCollectBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, so a bean whose setBookId was never called still reports a book id of 0.
     */
    private int bookId;
    /**
     * updateType and the two flags are raw ints; the class accepts any value and applies no rules
     * between them.
     */
    private int updateType;
    private int isFav;
    private int isShowMoment;
    private String lastUpdateTimestamp;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsShowMoment() {
        return isShowMoment;
    }

    public void setIsShowMoment(int isShowMoment) {
        this.isShowMoment = isShowMoment;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

}
