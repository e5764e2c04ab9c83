/*
 * Response model that fastjson fills from the answer of welfare/v1/welfare/receiveReward,
 * welfare/v1/welfare/receiveTask; each field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ReceiveTaskBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String message;
    private int result;
    private long validSecond;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getValidSecond() {
        return validSecond;
    }

    public void setValidSecond(long validSecond) {
        this.validSecond = validSecond;
    }

}
