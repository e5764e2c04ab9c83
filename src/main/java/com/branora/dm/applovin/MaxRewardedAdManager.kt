/*
 * Keeps one shared rewarded ad for one ad unit, with flags for a pending load, a retry count and a
 * running reward total. initialize creates or reuses the ad and sets the nested listener, and
 * loadAd starts a load. The listener's callbacks clear the flag, reset retries and reload after an
 * ad closes or fails to show.
 */
package com.branora.dm.applovin

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.melsavex.ad.comm.Logger
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

object MaxRewardedAdManager {

    // Rewarded Ad
    private var rewardedAd: MaxRewardedAd? = null

    //重试次数
    private var retryAttempt = 0

    //加载广告中
    private var loading = false

    //记录奖励总数
    private var totalRewardAmount = 0

    private var adUnitId = ""

    // Callers reach the single instance through this name.
    val instance: MaxRewardedAdManager get() = this

    /**
     * 初始化
     */
    fun initialize(adUnitId: String, listener: MaxRewardedAdListenerImpl) {
        Logger.debug("currentAdUnitId: ${this.adUnitId}, param id: $adUnitId")
        if (this.adUnitId == adUnitId && rewardedAd != null) {
            Logger.debug("The adUnitId has not changed and does not need to init.")
        } else {
            Logger.debug("init reward ad")
            this.adUnitId = adUnitId
            // 创建Ad实例
            this.rewardedAd = MaxRewardedAd.getInstance(adUnitId)?.also {
                // Attached only when an instance is created, so a reused instance keeps the
                // earlier one.
                it.setRevenueListener { ad -> logAdInfo(ad) }
            }
        }

        // Runs on both branches, so each call replaces the listener even on a reused instance.
        this.rewardedAd?.apply {
            setListener(listener)
        }
    }

    fun isAdReady() = rewardedAd?.isReady == true

    fun loadAd() {
        // Skips while a load is pending or an ad is ready, so repeated calls do not stack
        // requests; initialize must run first or nothing loads.
        if (loading || isAdReady()) {
            Logger.warn(if (loading) "Reward ad is loading..." else if (isAdReady()) "Reward ad is ready" else "unknown msg")
            return
        }
        Logger.debug("Start load reward ad")
        loading = true
        rewardedAd?.loadAd()
    }

    /**
     * 计算下次重试 retryDelay的大小
     */
    fun scheduleRetry() {
        retryAttempt += 1
        // The delay doubles per attempt and is capped at 2^6 seconds: attempt 1 gives 2000 ms,
        // attempt 3 gives 8000 ms, and attempt 6 and later give 64000 ms.
        val retryDelay =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())
        Logger.debug("Load reward ad after $retryDelay seconds")
        getMainHandler().postDelayed({ retryLoad() }, retryDelay)
    }

    private fun retryLoad() {
        loadAd()
    }

    fun showAd(placement: String?, activity: Activity?) {
        rewardedAd?.showAd(placement, activity)
    }

    /**
     * 累计奖励
     */
    private fun accumulateReward(amount: Int) {
        totalRewardAmount += amount
        Logger.info("User earned the reward, total amount: $totalRewardAmount")
    }

    private fun logAdInfo(ad: MaxAd) {
        Logger.debug(
            "adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}"
                    + ", revenue: ${ad.revenue}"
        )
    }

    /**
     * Resets the load state and the stored unit id; the ad instance and the reward total stay as
     * they are.
     */
    fun destroy() {
        Logger.error("destroy rewarded ad")
        loading = false
        retryAttempt = 0
        adUnitId = ""
    }

    /**
     * Nested in the object, so its callbacks update the manager's fields directly; it is open so
     * callers can extend it.
     */
    open class MaxRewardedAdListenerImpl : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            Logger.info("onAdLoaded, adUnitId: ${ad.adUnitId}, networkName: ${ad.networkName}")
            loading = false
            retryAttempt = 0
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Logger.error(
                "onAdLoadFailed, adUnitId: $adUnitId, code: ${error.code}, message: ${error.message}"
                        + ", networkErrorCode: ${error.mediatedNetworkErrorCode}, networkErrorMessage: ${error.mediatedNetworkErrorMessage}"
                        + ", waterfall: ${error.waterfall}"
            )
            // Ends the request without retrying; another load needs loadAd or scheduleRetry.
            loading = false
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Logger.info(
                "onAdDisplayed, adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}"
                        + ", waterfall: ${ad.waterfall}"
            )
        }

        override fun onAdHidden(ad: MaxAd) {
            Logger.debug("onAdHidden, adUnitId: ${ad.adUnitId}")
            // Preloads the next ad once the shown one closes.
            loadAd()
        }

        override fun onAdClicked(ad: MaxAd) {
            Logger.debug("onAdClicked")
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Logger.error(
                "onAdDisplayFailed, code: ${error.code}, message: ${error.message}"
                        + ", networkErrorCode: ${error.mediatedNetworkErrorCode}, networkErrorMessage: ${error.mediatedNetworkErrorMessage}"
                        + ", waterfall: ${error.waterfall}"
            )
            // Cleared first so the loadAd guard lets the reload through.
            loading = false
            loadAd()
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            val amount = reward.amount
            Logger.info("User earned the reward, amount: $amount")
            accumulateReward(amount)
        }
    }
}
