/*
 * Base for platform-specific ad loaders. A subclass receives a Context, then implements init,
 * preload, load per ad format, show and destroy. Results go back through the listener types:
 * app-open and interstitial loads take their own listener types, the other formats take the common
 * one.
 */
package com.melsavex.ad.comm;

import android.app.Activity;
import android.content.Context;

public abstract class CommonAdFactory {
    protected Context context;

    protected Activity activity;

    /**
     * activity stays null unless the given context is an Activity, so subclasses must null-check
     * it before any work that needs one.
     */
    public CommonAdFactory(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Defaults to unavailable; a subclass must override this to report itself usable.
     */
    public boolean isAvailable() {
        return false;
    }


    public abstract void init();
    public abstract void show();

    public abstract void showAd(CommonAdBean adBean);

    public abstract void destroy();
    public abstract boolean isReady();

    //预加载广告
    public abstract void preloadAd(CommonAdBean commonAdBean);

    public abstract void loadNativeAd(CommonAdBean commonAdBean, CommonAdListener adListener);

    public abstract void loadBannerAd(CommonAdBean commonAdBean, CommonAdListener adListener);
    public abstract void loadInterstitialAd(CommonAdBean commonAdBean, MhrInterstitialAdListener adListener);

    public abstract void loadSplashAd(CommonAdBean commonAdBean, CommonAdListener adListener);

    public abstract void loadAppOpenAd(CommonAdBean commonAdBean, AppOpenAdListener adListener);

}
