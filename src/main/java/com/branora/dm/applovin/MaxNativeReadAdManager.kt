/*
 * Keeps a single native ad for the reading flow in process-wide state: one loader, at most one
 * loaded ad, and one view to render it into. requestAd ignores calls while a load is running or an
 * ad is waiting. loadNativeAd replaces the loader and starts a load, and its callback stores the
 * ad and renders it into a fresh view for the current listener. show either renders the waiting ad
 * or, if none is usable, drops it and requests another, which reaches the listener when it loads.
 */
package com.branora.dm.applovin

import android.annotation.SuppressLint
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.melsavex.ad.comm.CommonAdBean
import com.melsavex.ad.comm.CommonAdListener
import com.melsavex.ad.comm.Logger

object MaxNativeReadAdManager {

    /**
     * Saved on each load attempt that has a unit ID, so preload, and load called without a bean,
     * retry with the last bean.
     */
    private var lastBean: CommonAdBean? = null
    private var loader: MaxNativeAdLoader? = null
    /**
     * Set before a request starts and cleared on load, failure, expiry, a missing unit ID or
     * destroy. While it is true, further requests are ignored.
     */
    private var loading = false
    private var readyAd: MaxAd? = null

    @SuppressLint("StaticFieldLeak")
    private var adView: MaxNativeAdView? = null

    private var adListener: CommonAdListener? = null

    @JvmStatic
    fun destroy() {
        Logger.warn("Destroy native ad...")
        adView = null
        adListener = null
        // Releases the loaded ad through the current loader, then the loader itself; lastBean is
        // kept so a later preload can reuse it.
        readyAd?.let {
            loader?.destroy(it)
        }
        loader?.destroy()
        readyAd = null
        loading = false
    }

    @JvmStatic
    fun preload(context: Context) {
        load(context)
    }

    @JvmStatic
    fun load(context: Context, bean: CommonAdBean? = null) {
        requestAd(context, bean ?: lastBean)
    }

    private fun requestAd(context: Context, bean: CommonAdBean?) {
        // Example: show with an expired ad clears readyAd first, so this check passes and a new
        // load starts. A second show during that load only logs a warning.
        if (loading || readyAd != null) {
            val msg = if (loading) {
                "Native ad is loading..."
            } else if (readyAd != null) {
                "Native ad is ready..."
            } else {
                "unknown msg"
            }
            Logger.warn(msg)
            return
        }
        loading = true
        Logger.debug("Start load native ad...")
        loadNativeAd(context, bean)
    }

    private fun loadNativeAd(context: Context, bean: CommonAdBean?) {
        val adUnitId = bean?.vendorPid
        // The loading flag that requestAd set is reset here; otherwise no later request could ever
        // start.
        if (bean == null || adUnitId.isNullOrEmpty()) {
            Logger.warn("The native adUnitId is null")
            loading = false
            return
        }
        lastBean = bean
        // Create a native ad loader
        val loader = MaxNativeAdLoader(adUnitId).also {
            this.loader?.destroy()
            this.loader = it
        }

        // Set the revenue listener before calling loadAd()
        loader.setRevenueListener(this::logRevenue)

        // Set the ad listener before calling loadAd()
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            /**
             * 点击广告
             */
            override fun onNativeAdClicked(ad: MaxAd) {
                Logger.debug("onNativeAdClicked, adUnitId: ${ad.adUnitId}")
                adListener?.onAdClicked()
            }

            /**
             * 广告过期
             */
            override fun onNativeAdExpired(ad: MaxAd) {
                Logger.error("onNativeAdExpired, adUnitId: ${ad.adUnitId}")
                loading = false
            }

            /**
             * 加载失败
             */
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                logWaterfallError(
                    adUnitId,
                    error,
                    "NativeAd",
                    "onNativeAdLoadFailed"
                )
                loading = false
                adListener?.onAdFailed()
            }

            /**
             * 加载成功
             */
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                logWaterfall(ad, "NativeAd", "onNativeAdLoaded")
                loading = false
                // Any ad still held is released before the new one replaces it. adView is cleared
                // so that renderAdView builds a view from this bean's layout.
                readyAd?.let {
                    this@MaxNativeReadAdManager.loader?.destroy(it)
                }
                readyAd = ad
                adView = null
                renderAdView(context, bean)
            }
        })

        // Set a placement for the waterfall
        getPlacementName(bean)?.let {
            loader.setPlacement(it)
        }

        // Load an ad
        loader.loadAd()
    }

    private fun logRevenue(ad: MaxAd) {
        Logger.debug("adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}, revenue: ${ad.revenue}")
    }

    private fun renderAdView(context: Context, bean: CommonAdBean) {
        // A view is reused across renders until a new load clears it, so its layout comes from the
        // bean of the call that created it.
        if (adView == null) {
            Logger.warn("Create native ad view cause it is null...")
            adView = createNativeAdView(context, bean)
        }
        loader?.render(adView, readyAd)
        // The listener receives the view that was just filled; nothing is reported if show has not
        // set a listener.
        adListener?.onAdLoaded(adView)
    }

    @JvmStatic
    fun show(context: Context, bean: CommonAdBean?, listener: CommonAdListener?) {
        // A missing bean or unit ID fails at once, leaving the stored listener and ad untouched.
        if (bean == null || bean.vendorPid.isNullOrEmpty()) {
            listener?.onAdFailed()
            return
        }
        adListener = listener
        // A missing ad and an expired one are handled the same way: the ad is released and a new
        // request is made, and its load callback renders for this listener.
        if (readyAd == null || readyAd?.nativeAd?.isExpired == true) {
            readyAd?.let {
                loader?.destroy(it)
            }
            // Drop the expired ad so a new one can be requested
            readyAd = null
            Logger.error("Show native ad failed...")
            requestAd(context, bean)
        } else {
            Logger.info("Show native ad success...")
            renderAdView(context, bean)
        }
    }
}
