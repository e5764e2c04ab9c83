/*
 * Callback base for app-open ads: subclasses must handle shown and closed, while clicked, failed
 * and loaded default to doing nothing.
 */
package com.melsavex.ad.comm;

import android.view.View;

public abstract class AppOpenAdListener implements CommonAdListener {

    public abstract void onAdShowed();

    public abstract void onAdClosed();

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdLoaded(View view) {

    }
}
