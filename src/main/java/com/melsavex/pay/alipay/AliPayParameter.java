/*
 * Carries an Alipay request, a display title plus the payInfo string, for
 * YQPayResponseListener.handleAliPayResult, which receives it back with the response map.
 */
package com.melsavex.pay.alipay;

import com.melsavex.pay.YQPayParameter;

public class AliPayParameter extends YQPayParameter {
    private String title;
    //aliPay参数
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
