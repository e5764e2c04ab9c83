/*
 * Callbacks for an Adyen payment, passed alongside AdyenParameter to
 * YQPayResponseListener.startAdyenPay.
 */
package com.melsavex.pay.adyen;

import com.melsavex.pay.config.YQPayStatus;

public interface AdyenPayListener {
    void onPayResult(String msg);

    void onPayStatusChanged(YQPayStatus status);

    void onPayStart();
}
