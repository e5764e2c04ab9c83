/*
 * Interstitial callback that adds ready, shown and closed events to the common ones.
 */
package com.melsavex.ad.comm;

public interface MhrInterstitialAdListener extends CommonAdListener {
    void onAdReady();
    void onAdClosed();
    void onAdShowed();
}
