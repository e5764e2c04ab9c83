/*
 * Shows a native ad on the bookshelf screen inside the container given to the constructor.
 * bindFavoriteAds turns a strategy bean into the ad list kept by the base loader, passing null
 * when the favorite section is off or has no data. loadBookshelfAd sets up the base class's
 * factory with code 11 and asks it for a native ad. A loaded view, unless ads are to be hidden,
 * replaces whatever the container held and the callback is told; a failed load starts
 * loadBookshelfAd over again.
 */
package com.soltetia.cartoon.module.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltetia.cartoon.bean.ad.ListAdBean;
import com.soltetia.cartoon.bean.ad.MultiAdBean;
import com.melsavex.ad.comm.CommonAdFactory;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

/**
 * 书架广告加载器
 */
public final class BookshelfAdLoader extends BaseAdLoader {

    public BookshelfAdLoader(@Nullable FragmentActivity activity,
                             @Nullable ViewGroup container) {
        super(activity, container);
    }

    public final void bindFavoriteAds(@Nullable ListAdBean strategyBean) {
        @Nullable List<MultiAdBean> dataList = null;

        // Only a section flag of exactly 1 enables the list; any other value leaves dataList null,
        // and null is still passed on to setMultiAdBeans.
        if (strategyBean != null && strategyBean.getAdFavoriteSection() == 1) {
            ListAdBean.AdsBean ads = strategyBean.getAds();
            if (ads != null) {
                @Nullable ArrayList<MultiAdBean> favoriteList = ads.getAdFavoriteSection();
                if (favoriteList != null) {
                    dataList = CollectionsKt.toMutableList(favoriteList);
                }
            }
        }

        setMultiAdBeans(dataList);
    }

    public final void loadBookshelfAd(@Nullable AdLoaderCallback callback) {
        initAdFactory(11, callback);
        CommonAdFactory adFactory = getAdFactory();
        // With no factory nothing is requested and the callback is never called.
        if (adFactory == null) {
            return;
        }

        adFactory.loadNativeAd(getAdBean(), new CommonAdListener() {

            @Override
            public void onAdLoaded(@Nullable View view) {
                // The hide check runs after loading, so a ready view is dropped and stopLoadAd
                // gets the callback instead of onViewReady.
                if (AdUtilsKt.shouldHideAds()) {
                    stopLoadAd(callback);
                    return;
                }
                if (view != null) {
                    ViewGroup container = getContainer();
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                        // Clearing first keeps a single ad view in the container when loads
                        // repeat.
                        container.removeAllViews();
                        container.addView(view);
                    }

                    if (callback != null) {
                        callback.onViewReady(null);
                    }
                }
            }

            @Override
            public void onAdFailed() {
                loadBookshelfAd(callback);
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
}
