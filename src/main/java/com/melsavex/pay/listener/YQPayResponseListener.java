package com.melsavex.pay.listener;

import com.melsavex.pay.adyen.AdyenParameter;
import com.melsavex.pay.adyen.AdyenPayListener;
import com.melsavex.pay.alipay.AliPayParameter;
import com.melsavex.pay.config.YQPayStatus;
import com.melsavex.pay.webpay.WebPayParameter;
import com.melsavex.pay.wxpay.WXPayParameter;

import java.util.Map;

/**
 * Only onPayStatus must be implemented. The other hooks are empty by default, so a channel whose
 * hook is not overridden does nothing and reports nothing.
 */
public abstract class YQPayResponseListener {
    public abstract void onPayStatus(YQPayStatus status);

    /**
     * Receives the Alipay result; does nothing by default.
     */
    public void handleAliPayResult(AliPayParameter param, Map<String, String> responseMap) {

    }

    /**
     * Starts a WeChat payment; does nothing by default.
     */
    public void startWXPay(WXPayParameter param) {

    }

    /**
     * Starts a web payment; does nothing by default.
     */
    public void startWebPay(WebPayParameter param) {

    }


    /**
     * Starts an Adyen payment; does nothing by default.
     */
    public void startAdyenPay(AdyenParameter param, AdyenPayListener listener) {

    }
}
