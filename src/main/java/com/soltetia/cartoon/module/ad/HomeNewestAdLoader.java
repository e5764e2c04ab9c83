/*
 * Shows a banner-style ad in the home page's newest section. bindNewestAds passes the
 * newest-section ad list from a home strategy bean to setMultiAdBeans, or null when the section
 * flag is not 1 or data is missing. loadNewestAd sets up the factory with code 10 and calls
 * loadBannerAd. Unlike the download and bookshelf loaders, it marks the ad bean as a native
 * template and does not check shouldHideAds, so any non-null loaded view goes into the container
 * when one exists.
 */
package com.soltetia.cartoon.module.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltetia.cartoon.bean.ad.HomeAdBean;
import com.soltetia.cartoon.bean.ad.MultiAdBean;
import com.melsavex.ad.comm.CommonAdBean;
import com.melsavex.ad.comm.CommonAdFactory;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

/**
 * 首页最新栏目广告加载器
 */
public final class HomeNewestAdLoader extends BaseAdLoader {

    public HomeNewestAdLoader(@Nullable FragmentActivity activity,
                              @Nullable ViewGroup container) {
        super(activity, container);
    }

    public final void bindNewestAds(@Nullable HomeAdBean strategyBean) {
        @Nullable List<MultiAdBean> dataList = null;

        if (strategyBean != null && strategyBean.getAdNewestSection() == 1) {
            HomeAdBean.AdsBean ads = strategyBean.getAds();
            if (ads != null) {
                @Nullable ArrayList<MultiAdBean> newestList = ads.getAdNewestSection();
                if (newestList != null) {
                    dataList = CollectionsKt.toMutableList(newestList);
                }
            }
        }

        setMultiAdBeans(dataList);
    }

    public final void loadNewestAd() {
        initAdFactory(10, null);
        CommonAdBean adBean = getAdBean();
        // The bean comes from initAdFactory; if it is null the template flag is skipped, but the
        // load still goes ahead when a factory exists.
        if (adBean != null) {
            adBean.setNativeTemplate(true);
        }

        CommonAdFactory adFactory = getAdFactory();
        if (adFactory == null) {
            return;
        }

        adFactory.loadBannerAd(getAdBean(), new CommonAdListener() {

            @Override
            public void onAdLoaded(@Nullable View view) {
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
                // Each failure reruns the whole method, including initAdFactory and the template
                // flag.
                loadNewestAd();
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
}
