/*
 * Serializable bean holding one optional extra string, with a plain getter and setter.
 */
package com.melsavex.pay;

import java.io.Serializable;

public class YQPayParameter implements Serializable {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
