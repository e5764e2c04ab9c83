package com.soltetia.cartoon.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 接口返回的外层结构：{"response": ..., "errorResponse": {code, subCode, message}}
 * The envelope of every app-server answer. response is kept as the raw JSON text of the payload,
 * which the listener then parses into its own type. errorResponse is read as a json object and
 * handed out as an ErrorResponse.
 */
public class MHRResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String response;

    private JSONObject errorResponse;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * null when the call succeeded
     */
    public ErrorResponse getErrorResponse() {
        if (errorResponse == null) {
            return null;
        }
        return new ErrorResponse(errorResponse.getIntValue("code"), errorResponse.getString("subCode"),
                errorResponse.getString("message"));
    }

    public void setErrorResponse(JSONObject errorResponse) {
        this.errorResponse = errorResponse;
    }
}
