/*
 * Single entry point for starting payments: getInstance returns one shared YQPay, which stores the
 * app's YQPayResponseListener for later use by YQPayActivity. payByWeb packs channel 4 and a
 * WebPayParameter into an intent and starts YQPayActivity, which reads the same extra keys and
 * reports statuses back through getListener. That activity also sends PAY_OVER when it is
 * destroyed. The listener must be set through setListener before paying for results to reach the
 * app.
 */
package com.melsavex.pay;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.melsavex.pay.activity.YQPayActivity;
import com.melsavex.pay.adyen.AdyenParameter;
import com.melsavex.pay.alipay.AliPayParameter;
import com.melsavex.pay.gangupay.GanguPayParameter;
import com.melsavex.pay.listener.YQPayResponseListener;
import com.melsavex.pay.paypal.PaypalParameter;
import com.melsavex.pay.webpay.WebPayParameter;
import com.melsavex.pay.wxpay.WXPayParameter;

import java.io.Serializable;

/**
 * 支付入口类
 */
public class YQPay {

    private static YQPay instance;

    private YQPayResponseListener listener;

    /**
     * Lazily builds the shared instance; the second check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static YQPay getInstance() {
        if (instance == null) {
            synchronized (YQPay.class) {
                if (instance == null) {
                    instance = new YQPay();
                }
            }
        }
        return instance;
    }

    /**
     * 美元PayPal支付
     */
    public void payByPaypal(Context context, PaypalParameter parameter) {
    }

    /**
     * 微信支付
     */
    public void payByWxPay(Context context, WXPayParameter parameter) {
    }

    /**
     * 支付宝App支付
     */
    public void payByAliPay(Context context, AliPayParameter parameter) {
    }

    /**
     * 第三方网关支付
     */
    public void payByGangupay(Context context, GanguPayParameter parameter) {
    }

    /**
     * WEB网页支付
     */
    public void payByWeb(Context context, WebPayParameter parameter) {
        startPayActivity(context, 4, parameter);
    }

    public void payByAdyen(Context context, AdyenParameter parameter) {
    }


    public YQPayResponseListener getListener() {
        return listener;
    }

    /**
     * 设置支付结果监听
     */
    public void setListener(YQPayResponseListener listener) {
        // Replaces any earlier listener; with a null listener YQPayActivity drops every status.
        this.listener = listener;
    }

    /**
     * A null context throws at once. NEW_TASK is needed because the context may not be an
     * Activity, and the two extra keys must match the ones YQPayActivity reads.
     */
    private void startPayActivity(Context context, int channel, Serializable parameter) {
        if (context == null) {
            throw new NullPointerException("Context 不能为null");
        }
        Intent intent = new Intent(context, YQPayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("int_pay_channel", channel);
        intent.putExtra("str_pay_param", parameter);
        safeStartActivity(context, intent);
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
