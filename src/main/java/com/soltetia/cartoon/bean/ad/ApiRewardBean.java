package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

/**
 * The answer of an ad network's reward call: a status code and, on success, the reward
 * the server granted.
 */
public class ApiRewardBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private GainIncentiveVideoAdRewardBean resultObject;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GainIncentiveVideoAdRewardBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(GainIncentiveVideoAdRewardBean resultObject) {
        this.resultObject = resultObject;
    }

}
