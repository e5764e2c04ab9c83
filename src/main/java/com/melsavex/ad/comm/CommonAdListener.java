/*
 * Base ad callback: loaded with an optional view, failed, or clicked.
 */
package com.melsavex.ad.comm;

import android.view.View;

import androidx.annotation.Nullable;

public interface CommonAdListener {
    void onAdLoaded(@Nullable View adView);

    void onAdFailed();

    void onAdClicked();
}
