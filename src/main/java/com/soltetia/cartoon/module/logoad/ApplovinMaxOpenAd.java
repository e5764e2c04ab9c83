/*
 * Shows a start-page ad through an ApplovinFactory banner. loadAd reports the request, picks a
 * weighted ad from the cache, converts it to a CommonAdBean and loads the banner. The listener
 * callbacks update the flags inherited from BaseAd, bump counters on the passed ads and persist
 * adsCache. A failure notifies the callback, a click navigates on, and a loaded view is placed in
 * fl_adplaceholder, where the skip button and countdown are then started. onDestroy only touches
 * the factory if loadAd created one.
 */
package com.soltetia.cartoon.module.logoad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.bean.ad.AdListTransformUtils;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branora.dm.applovin.ApplovinFactory;
import com.melsavex.ad.comm.CommonAdBean;
import com.melsavex.ad.comm.CommonAdListener;

public class ApplovinMaxOpenAd extends BaseAd {

    private ApplovinFactory adFactory;

    public ApplovinMaxOpenAd(Activity activity,String placeId, boolean canJump, Callback callback) {
        super(activity,placeId, canJump, callback);
    }

    @Override
    public void loadAd(GetStartPageAdsBean adsCache, GetStartPageAdsBean.Ads ads) {
        // The request is reported for the passed ads before any factory exists, so it is counted
        // even if loading later fails.
        reportAdOpen(ads.getVendorPid(), ads.getVendorName());
        Logger.warn("adsCache.getVendorPid()==" + ads.getVendorPid());
        adFactory = new ApplovinFactory(activity);
        // The weighted pick may differ from ads. Only the banner request and the ad-sign settings
        // use adsById, while every counter and report uses ads.
        GetStartPageAdsBean.Ads adsById = StartPageAdsUtil.pickWeightedAd(adsCache);
        CommonAdBean commonAdBean = AdListTransformUtils.logoAdBean(adsById);
        adFactory.loadBannerAd(commonAdBean, new CommonAdListener() {
            @Override
            public void onAdFailed() {
                onLoadFailed(ads, adsCache);
            }

            @Override
            public void onAdClicked() {
                // Setting isClicked stops the countdown from also finishing. isLoading must be
                // cleared and canJump set, because otherwise jumpToNext returns without
                // navigating.
                isClicked = true;
                ads.setAppClickNum(ads.getAppClickNum() + 1);
                StartPageAdsUtil.saveAds(adsCache);
                reportClick(ads, true);
                isLoading = false;
                canJump = true;
                jumpToNext();
            }

            @Override
            public void onAdLoaded(View view) {
                // Once resumeAd has aborted, or the activity is going away, a late banner is
                // dropped, so nothing is shown or counted after leaving.
                if (isAborted || activity == null || activity.isFinishing()) return;
                isLoadSuccess = true;
                isLoadFailed = false;
                reportShow(ads, true);
                isFirstShow = false;
                ads.setAppShowNum(ads.getAppShowNum() + 1);
                StartPageAdsUtil.saveAds(adsCache);
                // A non-positive duration falls back to 3 seconds. For example, showDuration 5
                // gives 5, while 0 or -1 gives 3.
                remainingSeconds = ads.getShowDuration() > 0 ? ads.getShowDuration() : 3;

                FrameLayout contentContainer = activity.findViewById(R.id.fl_adplaceholder);
                RecycledImageView adTagView = activity.findViewById(R.id.iv_ad_tag);
                AdUtil.showGdtAdImage(adTagView, adsById.getIsShowAdSign(), adsById.getAdSignUrl(), ImageLoader.getInstance());
                // The skip button and countdown are only started when both the container and the
                // view exist. Otherwise neither is set up here.
                if (contentContainer != null && view != null) {
                    // 去掉右边空白处黑底
                    ImageView bottomImage = activity.findViewById(R.id.iv_bottom);
                    if (bottomImage != null)
                        bottomImage.setBackgroundColor(Color.WHITE);
                    contentContainer.removeAllViews();
                    contentContainer.addView(view, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    ImageView img = contentContainer.findViewById(R.id.icon_image_view);
                    AppUtilsKt.setRoundCorners(img, 16);
                    // This replaces the tv_skip_ad button found in the constructor with one inside
                    // the loaded layout. If it is absent, skipButton becomes null: setupSkipButton
                    // then does nothing, and the first countdown tick jumps straight on.
                    skipButton = contentContainer.findViewById(R.id.tv_skip_placeholder);
                    setupSkipButton(ads, adsCache, null);
                    startCountdown(adsCache, ads, true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adFactory != null) {
            adFactory.init();
        }
    }
}
