/*
 * Shows a native ad on the offline download screen inside the constructor's container.
 * bindDownloadAds takes the comic download section's ad list from a detail strategy bean, or null
 * when that section's flag is not 1 or data is missing, and hands it to setMultiAdBeans.
 * loadDownloadAd sets up the factory with code 12 and requests a native ad. No callback is used
 * anywhere, so a loaded view is only added to the container, and a failure calls loadDownloadAd
 * again.
 */
package com.soltetia.cartoon.module.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltetia.cartoon.bean.ad.MultiAdBean;
import com.soltetia.cartoon.bean.ad.MultiDetailAds;
import com.soltetia.cartoon.bean.ad.StrategyDetailAd;
import com.melsavex.ad.comm.CommonAdFactory;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

/**
 * 离线下载广告加载器
 */
public final class DownloadAdLoader extends BaseAdLoader {

    public DownloadAdLoader(@Nullable FragmentActivity activity,
                            @Nullable ViewGroup container) {
        super(activity, container);
    }

    public final void bindDownloadAds(@Nullable StrategyDetailAd strategyBean) {
        @Nullable List<MultiAdBean> dataList = null;

        if (strategyBean != null && strategyBean.getAdComicDownloadSection() == 1) {
            MultiDetailAds ads = strategyBean.getAds();
            if (ads != null) {
                @Nullable ArrayList<MultiAdBean> listingList = ads.getAdComicDownloadSection();
                if (listingList != null) {
                    // toMutableList builds a new mutable list from the section's entries, so the
                    // base loader is not handed the bean's own ArrayList.
                    dataList = CollectionsKt.toMutableList(listingList);
                }
            }
        }

        setMultiAdBeans(dataList);
    }

    public final void loadDownloadAd() {
        initAdFactory(12, null);
        CommonAdFactory adFactory = getAdFactory();
        if (adFactory == null) {
            return;
        }

        adFactory.loadNativeAd(getAdBean(), new CommonAdListener() {

            @Override
            public void onAdLoaded(@Nullable View view) {
                if (AdUtilsKt.shouldHideAds()) {
                    // Ads that should be hidden are stopped with a null callback after they load,
                    // leaving the container untouched.
                    stopLoadAd(null);
                    return;
                }
                if (view != null) {
                    ViewGroup container = getContainer();
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            }

            @Override
            public void onAdFailed() {
                loadDownloadAd();
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
}
