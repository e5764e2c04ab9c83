/*
 * Stand-in for AppLovin MAX (com.applovin:applovin-sdk; the served 13.1.0 lacks the API the code
 * calls). No ad is ever loaded, shown or counted here: every load is answered asynchronously on
 * the main looper with its failure callback (no fill), so the app takes its own no-ad path.
 * Ad formats; the banner's adaptive size is 50dp high on phones, 90dp on tablets.
 */
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int widthDp = (int) (dm.widthPixels / dm.density);
        return new AppLovinSdkUtils.Size(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
