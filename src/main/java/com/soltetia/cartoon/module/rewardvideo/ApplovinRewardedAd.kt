/*
 * Shows a rewarded video through the MaxRewardedAdManager singleton for BaseRewardVideo. initAdSdk
 * registers a listener and loadAdSdkAd requests an ad; the listener's load, failure and hidden
 * events then decide whether to show, retry or reload. The rewardPending flag from the base class
 * picks the branch. After an ad is hidden, the next load is only a silent pre-fetch that clears
 * the flag or schedules a retry. Otherwise a load shows the ad or opens the retry dialog.
 */
package com.soltetia.cartoon.module.rewardvideo

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.branora.dm.applovin.MaxRewardedAdManager
import com.melsavex.ad.comm.Logger

class ApplovinRewardedAd(activity: Activity?, adPageType: Int, adKind: Int) : BaseRewardVideo(
    activity, adPageType, adKind
) {

    override fun initAdSdk() {
        val rewardedAdManager = MaxRewardedAdManager.instance
        rewardedAdManager.initialize(adId, object : MaxRewardedAdManager.MaxRewardedAdListenerImpl() {
            override fun onAdLoaded(ad: MaxAd) {
                super.onAdLoaded(ad)
                dismissLoadingDialog()
                if (rewardPending) {
                    clearRewardPending()
                } else {
                    destroyAd()
                }
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                super.onAdLoadFailed(adUnitId, error)
                dismissLoadingDialog()
                if (rewardPending) {
                    rewardedAdManager.scheduleRetry()
                } else {
                    showRetryDialog(2)
                }
            }

            override fun onAdHidden(ad: MaxAd) {
                // The flag is set before the reload starts, so that reload's onAdLoaded or
                // onAdLoadFailed treats it as a background pre-fetch and does not show anything to
                // the user.
                rewardPending = true
                super.onAdHidden(ad)
                loadRewardAd()
            }
        })
    }

    override fun loadAdSdkAd() {
        MaxRewardedAdManager.instance.loadAd()
    }

    override fun onRetryDismissed() {
        MaxRewardedAdManager.instance.scheduleRetry()
    }

    override fun onLoadingCancelled() {
        MaxRewardedAdManager.instance.destroy()
    }

    override fun destroyAd() {
        val rewardedAdManager = MaxRewardedAdManager.instance
        if (rewardedAdManager.isAdReady()) {
            rewardedAdManager.showAd(getPlacementName(), activity)
        } else {
            showRetryDialog(2)
        }
    }

    override fun retryFromFailure() {
        Logger.warn("reloadRewardAd --------- ")
        try {
            showLoadingDialog()
            // Clearing the flag makes the next result user-facing. A ready ad is shown at once, a
            // fresh load shows the ad when it arrives, and a failed load opens the retry dialog.
            clearRewardPending()
            val rewardedAdManager = MaxRewardedAdManager.instance
            if (rewardedAdManager.isAdReady()) {
                rewardedAdManager.showAd(getPlacementName(), activity)
            } else {
                loadAdSdkAd()
            }
        } catch (e: Exception) {
            Logger.error("Exception $e")
        }
    }

    /**
     * Page type 3 and page type 5 get their own placements. Any other page type passes a null
     * placement to showAd.
     */
    private fun getPlacementName() = when (adPageType) {
        3 -> "mhrmini_reward_pay_section"
        5 -> "mhrmini_reward_adsfree"
        else -> null
    }
}
