/*
 * Response model that fastjson fills from the answer of user/bindPhone; each field is read from
 * the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class BindPhoneBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bindMessage;
    private int isSuccess;

    public String getBindMessage() {
        return bindMessage;
    }

    public void setBindMessage(String bindMessage) {
        this.bindMessage = bindMessage;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

}
