/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Every field is a String, including id and createTime, so values are kept as text and are neither
 * parsed nor checked here. A missing key leaves its field null.
 */
public class SystemMessageResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String createTime;
    private String headUrl;
    /**
     * Because id is text, equality tests on it must use equals rather than ==.
     */
    private String id;
    private String name;
    private String sysMsg;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(String sysMsg) {
        this.sysMsg = sysMsg;
    }

}
