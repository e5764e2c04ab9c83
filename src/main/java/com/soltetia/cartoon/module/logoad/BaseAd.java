/*
 * Holds the shared state and navigation for start-page ad types. A subclass implements loadAd and
 * calls back into onLoadFailed, reportShow, reportClick, setupSkipButton and startCountdown. The
 * paths leave through finishAd or jumpToNext, which open IntroActivity on first use, otherwise a
 * deep link or HomeActivity. The flags isLoading, canJump, isClicked and isAborted decide whether
 * a given call actually navigates, so their order of setting matters. The static handler drives
 * the first countdown tick for every instance.
 */
package com.soltetia.cartoon.module.logoad;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.IntroActivity;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.LogoAtyUtil;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

import java.util.ArrayList;

public abstract class BaseAd {


    /**
     * While true, jumpToNext skips the home/deep-link path. It is set by setLoading or a subclass
     * and cleared by finishAd, onLoadFailed and resumeAd.
     */
    protected boolean isLoading = false;

    /**
     * Sets the same canJump flag that jumpToNext checks first.
     */
    public void setFinishable(boolean finishable) {
        this.canJump = finishable;
    }

    /**
     * In this code the callback is only invoked through notifyCallback, which the two load-failure
     * handlers call.
     */
    public interface Callback {
        void onAdCompleted();
    }

    protected Activity activity;

    private Callback callback;

    /**
     * jumpToNext does nothing while this is false. finishAd, resumeAd and the countdown's
     * no-button path set it true right before jumping.
     */
    protected boolean canJump;
    /**
     * This makes finishAd count a show only once, even if the skip click and the countdown end
     * both reach it.
     */
    protected boolean isFirstShow = true;
    protected boolean isClicked = false;
    protected boolean isClosed = false;

    protected boolean isLoadSuccess = false;
    protected boolean isLoadFailed = false;
    /**
     * Set by resumeAd. Afterwards onLoadFailed and onLoadFailedList return early.
     */
    protected boolean isAborted = false;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * first loads BaseAd. It is static and shared by all instances.
     */
    public static Handler handler = new Handler();

    protected TextView skipButton;

    /**
     * A subclass sets this before setupSkipButton so the label starts at the full duration.
     * runCountdown then decrements it once per second.
     */
    protected int remainingSeconds;
private String placeId;
    public BaseAd(Activity activity,String placeId, boolean canJump, Callback callback) {
        this.activity = activity;
        this.placeId = placeId;
        this.canJump = canJump;
        this.callback = callback;
        // This is the default skip button from the activity layout. Subclasses may overwrite it.
        skipButton = activity.findViewById(R.id.tv_skip_ad);
    }

    public abstract void loadAd(GetStartPageAdsBean adsCache, GetStartPageAdsBean.Ads ads);

    /**
     * With isGdt the track id is the vendorPid, or empty when that is null. Otherwise it is adsId
     * concatenated to a string, so an adsId of 42 gives "42".
     */
    private String getTrackId(GetStartPageAdsBean.Ads ad, boolean isGdt) {
        String trackId = ad.getAdsId() + "";
        if (isGdt) {
            trackId = StringUtils.toStringOrEmpty(ad.getVendorPid());
        }
        return trackId;
    }

    /**
     * Ignored after abort. The ad is marked failed and the cache saved before the callback runs.
     */
    protected void onLoadFailed(GetStartPageAdsBean.Ads ads, GetStartPageAdsBean adsCache) {
        if (isAborted) return;
        isLoadFailed = true;
        isLoading = false;
        if (ads != null) {
            ads.setLoadFail(true);
        }
        StartPageAdsUtil.saveAds(adsCache);
        notifyCallback();
    }

    /**
     * Same as onLoadFailed, but each entry of a non-empty invalidAds list is also marked failed
     * before the single save.
     */
    protected void onLoadFailedList(GetStartPageAdsBean.Ads ads,
                                    GetStartPageAdsBean adsCache,
                                    ArrayList<GetStartPageAdsBean.Ads> invalidAds) {
        if (isAborted) return;
        isLoadFailed = true;
        isLoading = false;
        if (ads != null) {
            ads.setLoadFail(true);
        }
        if (!StringUtils.isListEmpty(invalidAds)) {
            for (GetStartPageAdsBean.Ads ad : invalidAds) {
                ad.setLoadFail(true);
            }
        }
        StartPageAdsUtil.saveAds(adsCache);
        notifyCallback();
    }

    /**
     * Nothing happens if the activity is gone or canJump is false. The first-use flag defaults to
     * true, so an unsaved preference goes to the intro. That path ignores isLoading, while the
     * home path waits for it to clear.
     */
    protected void jumpToNext() {
        if (activity == null || activity.isFinishing() || !canJump) return;
        if (SaveSharedPerencesController.getBooleanOrDefault("firstuse_intro", true)) {
            Intent intent = new Intent(activity, IntroActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            if (isLoading) {
                return;
            }
            // When the deep-link handler reports true for this placeId, it has taken over and
            // HomeActivity is not started.
            if (LogoAtyUtil.handleDeepLink(activity, this.placeId)) {
                return;
            }
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("str_fromType", 1);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    protected void showAd(GetStartPageAdsBean.Ads ads, GetStartPageAdsBean adsCache, boolean valid) {
        finishAd(ads, adsCache, valid, null);
    }

    /**
     * Show counts increase only when valid and on the first call, including each entry of
     * invalidAds. The cache is saved either way, then loading is cleared and canJump forced true
     * so jumpToNext can proceed.
     */
    protected void finishAd(GetStartPageAdsBean.Ads ads,
                            GetStartPageAdsBean adsCache,
                            boolean valid,
                            ArrayList<GetStartPageAdsBean.Ads> invalidAds) {
        if (valid && isFirstShow) {
            isFirstShow = false;
            ads.setAppShowNum(ads.getAppShowNum() + 1);
            if (!StringUtils.isListEmpty(invalidAds)) {
                for (GetStartPageAdsBean.Ads ad : invalidAds) {
                    ad.setAppShowNum(ad.getAppShowNum() + 1);
                }
            }
        }
        StartPageAdsUtil.saveAds(adsCache);
        isLoading = false;
        canJump = true;
        jumpToNext();
    }

    /**
     * The lifecycle hooks are empty defaults. Subclasses override the ones they need, as
     * ApplovinMaxOpenAd does with onDestroy.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    /**
     * Does nothing after a recorded failure. Otherwise it aborts further load results, and if the
     * load is still pending without success it navigates at once. If the ad already loaded, only
     * the flags change and the countdown carries on.
     */
    public void resumeAd(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (isLoadFailed) return;
        Logger.warn("postDelayed");
        isAborted = true;
        canJump = true;
        Logger.warn("isLoaddingAd==" + isLoading + " isLoadSuccessAd=" + isLoadSuccess);
        if (isLoading && !isLoadSuccess) {
            isLoading = false;
            jumpToNext();
        }
    }

    protected void reportAdOpen(String vendorPid, String vendorName) {
        DplusAdCountUtil.reportRequestStartupSplash(activity, vendorPid, "启屏页广告", vendorName);
    }

    protected void reportClick(GetStartPageAdsBean.Ads ad, boolean isGdt) {
        String trackId = getTrackId(ad, isGdt);
        DplusAdCountUtil.reportClickStartupSplash(activity, trackId, "启屏页广告", ad.getVendorName());
    }

    protected void notifyCallback() {
        if (callback != null) {
            callback.onAdCompleted();
        }
    }

    /**
     * Lets the caller mark the ad as loading before loadAd, so a resumeAd during loading takes the
     * immediate-jump path.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    protected void reportShow(GetStartPageAdsBean.Ads ad, boolean isGdt) {
        String trackId = getTrackId(ad, isGdt);
        DplusAdCountUtil.reportShowStartupSplash(activity, trackId, "启屏页广告", ad.getVendorName());
    }

    protected void setupSkipButton(GetStartPageAdsBean.Ads ads, GetStartPageAdsBean adsCache) {
        setupSkipButton(ads, adsCache, null);
    }

    protected void setupSkipButton(GetStartPageAdsBean.Ads ads, GetStartPageAdsBean adsCache, ArrayList<GetStartPageAdsBean.Ads> invalidAds) {
        if (skipButton == null)
            return;

        // Only canIgnore == 1 shows the button. Alpha 153 of 255 is about 60% opaque.
        if (ads.getCanIgnore() == 1) {
            skipButton.setVisibility(View.VISIBLE);
            skipButton.getBackground().setAlpha(153); // 透明度 0–255

            // 设置文字：跳过 3
            skipButton.setText("跳过  " + remainingSeconds);

            // 跳过按钮点击事件
            skipButton.setOnClickListener(v -> {
                // Setting isClicked stops the countdown loop, then finishAd counts the show as
                // valid and navigates.
                isClicked = true;
                finishAd(ads, adsCache, true, invalidAds);
            });
        } else {
            // The hidden button still stays referenced, so the countdown keeps updating it and
            // ends the ad on time.
            skipButton.setVisibility(View.GONE);
        }

    }

    protected void startCountdown(GetStartPageAdsBean adsCache, GetStartPageAdsBean.Ads ads, boolean valid) {
        runCountdown(adsCache, ads, valid, null);
    }

    protected void runCountdown(GetStartPageAdsBean adsCache,
                                GetStartPageAdsBean.Ads ads,
                                boolean valid,
                                ArrayList<GetStartPageAdsBean.Ads> invalidAds) {

        // The first tick comes one second later via the static handler, and later ticks repost
        // through skipButton. Starting from 3, the ticks show 2 and 1, then reach 0 and call
        // finishAd, which is about three seconds in all.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a skip button there is no countdown to show, so the first tick navigates
                // immediately.
                if (skipButton == null) {
                    isLoading = false;
                    canJump = true;
                    jumpToNext();
                    return;
                }
                remainingSeconds -= 1;
                Logger.warn("showTime=" + remainingSeconds + " isClick=" + isClicked);
                // Once isClicked is set, neither branch runs and the loop ends without calling
                // finishAd, leaving navigation to whichever click handler set it.
                if (remainingSeconds > 0 && !isClicked) {
                    skipButton.setText("跳过  " + remainingSeconds);
                    skipButton.postDelayed(this, 1000);
                } else if (!isClicked) {
                    skipButton.setText("跳过  " + remainingSeconds);
                    finishAd(ads, adsCache, valid, invalidAds);
                }
            }
        }, 1000);
    }
}
