/*
 * The fields of a novel that a shelf entry (TxtCollectInfoEntity) and a read-history entry
 * (TxtReadhistoryInfoEntity) share.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.TxtBookInfoBaseBean;

import java.io.Serializable;

/**
 * Adds two update-time fields to the book fields inherited from TxtBookInfoBaseBean. Because it is
 * Serializable, both subclasses are written out with these fields included.
 */
public class TxtInfoBaseEntity extends TxtBookInfoBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both update values are plain strings; no date or number parsing happens here.
     */
    private String bookLastUpdateTime;
    private String lastUpdateTimestamp;

    public String getBookLastUpdateTime() {
        return bookLastUpdateTime;
    }

    public void setBookLastUpdateTime(String bookLastUpdateTime) {
        this.bookLastUpdateTime = bookLastUpdateTime;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}
