/*
 * Holds the result of a claim attempt: a gainStatus code and an optional error string.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class WelfareGainBean implements Serializable {
    /**
     * An unset status stays 0, which is outside the codes 1 to 4 listed here.
     */
    private int gainStatus;//状态(1:领取   2:已领取   3:当天领取次数已超限   4:总领取次数已超限)
    private String error;

    public int getGainStatus() {
        return gainStatus;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

}
