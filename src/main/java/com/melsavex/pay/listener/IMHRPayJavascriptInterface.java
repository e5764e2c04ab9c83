/*
 * Exposes payStatus to page JavaScript through @JavascriptInterface once registered on a WebView;
 * the JSON string goes unchanged to YQPayActivity.onPayResult, or is dropped when no activity was
 * given.
 */
package com.melsavex.pay.listener;

import android.webkit.JavascriptInterface;

import com.melsavex.pay.activity.YQPayActivity;

public class IMHRPayJavascriptInterface {
    private YQPayActivity payActivity;

    public IMHRPayJavascriptInterface(YQPayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @JavascriptInterface
    public void payStatus(String paramJson) {
        if (payActivity != null) {
            payActivity.onPayResult(paramJson);
        }
    }
}
