/*
 * Holds a read count and a page count for one section, identified by sectionIndex, as a mutable
 * holder whose getters and setters pass values through unchanged. Only rowId can be null.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class SectionReadCountTableBean {
    private Long rowId;
    private int sectionIndex;//索引
    /**
     * No method here increments readCount; to count one more read a caller gets the value, adds
     * one and sets it back, for example 4 becomes 5.
     */
    private int readCount;
    private int pageCount;
    public SectionReadCountTableBean(Long rowId, int sectionIndex, int readCount,
            int pageCount) {
        this.rowId = rowId;
        this.sectionIndex = sectionIndex;
        this.readCount = readCount;
        this.pageCount = pageCount;
    }
    public SectionReadCountTableBean() {
    }
    public int getReadCount() {
        return this.readCount;
    }
    public int getPageCount() {
        return this.pageCount;
    }
    public int getSectionIndex() {
        return this.sectionIndex;
    }
    public Long getRowId() {
        return this.rowId;
    }
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }
    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }




}
