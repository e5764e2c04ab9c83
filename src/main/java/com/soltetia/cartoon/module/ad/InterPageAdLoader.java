/*
 * Prepares and shows the interstitial-page ad for the reading screen in two steps.
 * bindInterPageAds builds the ad list from a read strategy bean, and loadInterPageAd sets up the
 * factory at the current position with the bean marked for preload, calling loadBannerAd without
 * showing anything. showAdIfReady then either displays the ad through loadSplashAd into the
 * container and tells the stored callback, or, when no factory exists yet, binds and preloads
 * instead. The position field, 13 by default, feeds initAdFactory and is copied onto the current
 * bean by setPosition.
 */
package com.soltetia.cartoon.module.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltetia.cartoon.bean.ad.AdInterPageSettingBean;
import com.soltetia.cartoon.bean.ad.MultiAdBean;
import com.soltetia.cartoon.bean.ad.MultiReadAds;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.common.ext.LogExtKt;
import com.melsavex.ad.comm.CommonAdBean;
import com.melsavex.ad.comm.CommonAdFactory;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 阅读页插页广告加载器
 */
public final class InterPageAdLoader extends BaseAdLoader {

    private int position = 13;

    @Nullable
    private AdLoaderCallback callback;

    public InterPageAdLoader(@Nullable FragmentActivity activity,
                             @Nullable ViewGroup container) {
        super(activity, container);
    }

    public final int getPosition() {
        return position;
    }

    @Nullable
    public final AdLoaderCallback getCallback() {
        return callback;
    }

    public final void bindInterPageAds(@Nullable StrategyReadAd strategyBean) {
        @Nullable ArrayList<MultiAdBean> dataList = null;

        // The current ad bean is cleared before the new list is set, whatever the strategy says.
        setAdBean(null);
        if (strategyBean != null) {
            AdInterPageSettingBean interPageSetting = strategyBean.getAdInterPageSetting();
            if (interPageSetting != null && interPageSetting.isOpen() == 1) {
                // An open setting yields a list even with no ads, so the base loader gets an empty
                // list here but null when the setting is closed or the bean is null.
                dataList = new ArrayList<>();
                MultiReadAds ads = strategyBean.getAds();
                if (ads != null) {
                    @Nullable ArrayList<MultiAdBean> adList = ads.getAdInterPage();
                    if (adList != null) {
                        for (MultiAdBean adBean : adList) {
                            // Unlike the other loaders, which copy the list in one call, each
                            // entry is passed through clone() before being added.
                            dataList.add(adBean.clone());
                        }
                    }
                }
            }
        }

        setMultiAdBeans(dataList);
    }

    public final void loadInterPageAd() {
        initAdFactory(position, null);
        CommonAdBean adBean = getAdBean();
        if (adBean != null) {
            adBean.setPreload(true);
        }
        LogExtKt.logInfo("loadNativeAd, adFactory is not null: " + (getAdFactory() != null), LogExtKt.TAG);

        CommonAdFactory adFactory = getAdFactory();
        if (adFactory == null) {
            return;
        }
        adFactory.loadBannerAd(getAdBean(), new CommonAdListener() {

            // Nothing is attached on load; this call only preloads, and the view is shown later by
            // showAdIfReady.
            @Override
            public void onAdLoaded(@Nullable View view) {

            }

            @Override
            public void onAdFailed() {
                LogExtKt.logError("onError, continue load ad", LogExtKt.TAG);
                loadInterPageAd();
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public final void setPosition(int position) {
        // Updating the existing bean as well as the field lets an already built bean carry the new
        // position, while the field is used by the next initAdFactory call.
        CommonAdBean commonAdBean = getAdBean();
        if (commonAdBean != null) {
            commonAdBean.setPosition(position);
        }
        this.position = position;
    }

    public final void setCallback(@Nullable AdLoaderCallback callback) {
        this.callback = callback;
    }

    public final void showAdIfReady(@Nullable StrategyReadAd strategyBean) {
        LogExtKt.logInfo("showAdIfReady, adFactory is not null: " + (getAdFactory() != null), LogExtKt.TAG);
        if (getAdFactory() != null) {
            CommonAdFactory adFactory = getAdFactory();
            if (adFactory == null) {
                return;
            }
            // The splash call is what puts the ad on screen; on failure the loader falls back to
            // preloading again with loadInterPageAd rather than retrying the display.
            adFactory.loadSplashAd(getAdBean(), new CommonAdListener() {

                @Override
                public void onAdLoaded(@Nullable View view) {
                    if (view != null) {
                        ViewGroup container = getContainer();
                        if (container != null) {
                            container.setVisibility(View.VISIBLE);
                            container.removeAllViews();
                            container.addView(view);
                        }

                        AdLoaderCallback callback = getCallback();
                        if (callback != null) {
                            callback.onViewReady(null);
                        }
                    }
                }

                @Override
                public void onAdFailed() {
                    LogExtKt.logError("onError, continue load ad", LogExtKt.TAG);
                    loadInterPageAd();
                }

                @Override
                public void onAdClicked() {
                }
            });
        } else {
            bindInterPageAds(strategyBean);
            loadInterPageAd();
        }
    }

}
