/*
 * Plain fastjson/Serializable model with the fields its callers read and write.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Holds two values with no logic or checks; nothing here ties the redirect address to the result
 * code, so each must be set on its own.
 */
public class AdyenAuthoriseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String redirectUrl;
    /**
     * resultCode is a primitive int, so an object never given one reads 0, the same as an explicit
     * zero, while redirectUrl reads null.
     */
    private int resultCode;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

}
