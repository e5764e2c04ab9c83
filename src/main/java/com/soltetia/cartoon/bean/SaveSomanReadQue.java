/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Only holds values: it checks nothing, derives nothing, and every String field stays null until
 * its setter runs.
 */
public class SaveSomanReadQue implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text rather than a number or date, so comparing two of these values compares strings
     * unless the caller parses them first.
     */
    private String lastUpdateTimestamp;
    private String somanId;
    private String somanSectionUrl;
    private String somanUrl;
    /**
     * updateType reads 0 until it is set, the default every unset int field gets in Java.
     */
    private int updateType;

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getSomanId() {
        return somanId;
    }

    public void setSomanId(String somanId) {
        this.somanId = somanId;
    }

    public String getSomanSectionUrl() {
        return somanSectionUrl;
    }

    public void setSomanSectionUrl(String somanSectionUrl) {
        this.somanSectionUrl = somanSectionUrl;
    }

    public String getSomanUrl() {
        return somanUrl;
    }

    public void setSomanUrl(String somanUrl) {
        this.somanUrl = somanUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

}
