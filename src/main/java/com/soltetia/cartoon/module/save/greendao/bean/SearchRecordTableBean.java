/*
 * Holds one search-history entry: the keyword entered and a long timestamp, plus a rowId that can
 * be null, all stored and returned as given.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class SearchRecordTableBean {
    private Long rowId;
    private long timestamp;
    private String keyword;

    /**
     * The keyword is stored without trimming or checking, so an empty or null keyword is kept as
     * it is.
     */
    public SearchRecordTableBean(Long rowId, long timestamp, String keyword) {
        this.rowId = rowId;
        this.timestamp = timestamp;
        this.keyword = keyword;
    }

    public SearchRecordTableBean() {
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }
}
