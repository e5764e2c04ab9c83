/*
 * Holds one cached JSON entry: a text payload under cacheKey, together with a version number and a
 * count. All values are stored and returned as given, with no parsing or checking of jsonData.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class JsonTableBean {
    private Long rowId;
    private int count;
    private int version;//缓存版本号
    private String jsonData;

    private String cacheKey;//唯一的key

    /**
     * Arguments are stored in the order rowId, count, version, jsonData, cacheKey. Because count
     * and version are both int, swapping them compiles but puts each value in the other's field.
     */
    public JsonTableBean(Long rowId, int count, int version, String jsonData, String cacheKey) {
        this.rowId = rowId;
        this.count = count;
        this.version = version;
        this.jsonData = jsonData;
        this.cacheKey = cacheKey;
    }

    public JsonTableBean() {
    }

    public int getVersion() {
        return version;
    }

    public int getCount() {
        return count;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }
}
