/*
 * Response model that fastjson fills from the answer of public/rgt; each field is read from the
 * JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetRgtBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private TokenResult tokenResult;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TokenResult getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(TokenResult tokenResult) {
        this.tokenResult = tokenResult;
    }

}
