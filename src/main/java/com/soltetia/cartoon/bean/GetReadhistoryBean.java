/*
 * Response model that fastjson fills from the answer of user/getReadhistory; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetReadhistoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * changedReadhistoryInfo keeps the entries as an untyped fastjson JSONArray instead of a model
     * list. Callers must read each element as JSON themselves. The getter returns the stored
     * array, so edits through it change the bean.
     */
    private com.alibaba.fastjson.JSONArray changedReadhistoryInfo;
    /**
     * isAll, readerId, updateType and uploadQuantity are ints that default to 0 when never set.
     * uploadQuantity is not tied to the size of changedReadhistoryInfo.
     */
    private int isAll;
    private int readerId;
    private int updateType;
    private int uploadQuantity;
    private String version;

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public int getReaderId() {
        return readerId;
    }

    public void setReaderId(int readerId) {
        this.readerId = readerId;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getUploadQuantity() {
        return uploadQuantity;
    }

    public void setUploadQuantity(int uploadQuantity) {
        this.uploadQuantity = uploadQuantity;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public com.alibaba.fastjson.JSONArray getChangedReadhistoryInfo() {
        return changedReadhistoryInfo;
    }

    public void setChangedReadhistoryInfo(com.alibaba.fastjson.JSONArray changedReadhistoryInfo) {
        this.changedReadhistoryInfo = changedReadhistoryInfo;
    }

}
