/*
 * Response model that fastjson fills from the answer of wallet/v1/wallet/gainReadingCoupon; each
 * field is read from the JSON key of the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GainReadingCouponBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int gainStatus;

    public int getGainStatus() {
        return gainStatus;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }

}
