/*
 * Holds one stored cookie entry: a type code, an int value, a flag and a long expiry time, plus a
 * rowId that can be null. Fields are set through the constructors or setters and returned
 * unchanged by the getters.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class X18CookieTableBean {

    private Long rowId;
    private int cookieType;
    private int cookieValue;
    private int flag;
    /**
     * expireTime is only stored; no method compares it with the current time, so an entry past its
     * expiry is still returned unchanged and callers decide whether it is stale.
     */
    private long expireTime;
    /**
     * Arguments are assigned in declaration order; cookieType, cookieValue and flag are all int,
     * so swapping them compiles but stores each in the wrong field.
     */
    public X18CookieTableBean(Long rowId, int cookieType, int cookieValue,
            int flag, long expireTime) {
        this.rowId = rowId;
        this.cookieType = cookieType;
        this.cookieValue = cookieValue;
        this.flag = flag;
        this.expireTime = expireTime;
    }
    public X18CookieTableBean() {
    }
    public int getCookieValue() {
        return this.cookieValue;
    }
    public long getExpireTime() {
        return this.expireTime;
    }
    public int getCookieType() {
        return this.cookieType;
    }
    public int getFlag() {
        return this.flag;
    }
    public Long getRowId() {
        return this.rowId;
    }
    public void setCookieValue(int cookieValue) {
        this.cookieValue = cookieValue;
    }
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
    public void setCookieType(int cookieType) {
        this.cookieType = cookieType;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }


}
