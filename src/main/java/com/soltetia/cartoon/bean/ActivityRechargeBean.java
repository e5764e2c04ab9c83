/*
 * Response model that fastjson fills from the answer of public/getInGroupBuy; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ActivityRechargeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean isSuccess;
    private String message;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
