/*
 * Response model that fastjson fills from the answer of user/phoneResetPwd; each field is read
 * from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetForgotPasswordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int isSuccess;
    private String mes;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

}
