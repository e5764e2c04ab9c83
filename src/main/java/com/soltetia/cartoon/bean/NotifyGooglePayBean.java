/*
 * Carries a status code and a map from string keys to ValueBean entries; the map is stored and
 * returned by reference and stays null until setConsumePurchaseTokens runs.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.HashMap;

public class NotifyGooglePayBean implements Serializable {

    private int status;

    private HashMap<String, ValueBean> consumePurchaseTokens;

    public HashMap<String, ValueBean> getConsumePurchaseTokens() {
        return consumePurchaseTokens;
    }

    public int getStatus() {
        return status;
    }

    public void setConsumePurchaseTokens(HashMap<String, ValueBean> consumePurchaseTokens) {
        this.consumePurchaseTokens = consumePurchaseTokens;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
