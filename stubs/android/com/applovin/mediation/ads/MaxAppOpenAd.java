/*
 * Stand-in for AppLovin MAX (com.applovin:applovin-sdk; the served 13.1.0 lacks the API the code
 * calls). No ad is ever loaded, shown or counted here: every load is answered asynchronously on
 * the main looper with its failure callback (no fill), so the app takes its own no-ad path.
 * An app-open ad: never ready; showAd without a ready ad does nothing.
 */
package com.applovin.mediation.ads;

import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxAppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        NoFill.post(() -> {
            MaxAdListener l = listener;
            if (l != null && !destroyed) {
                l.onAdLoadFailed(adUnitId, NoFill.forUnit(adUnitId));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
        Log.w("MaxAppOpenAd", "showAd(" + placement + ") without a ready ad: nothing shown");
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
    }
}
