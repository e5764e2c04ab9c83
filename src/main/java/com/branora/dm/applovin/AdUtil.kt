/*
 * Shared helpers for the AppLovin MAX integration: they map a CommonAdBean's position to a native
 * layout and to a placement name, hold one main-thread Handler, and write waterfall details to the
 * Logger. createNativeAdView and getPlacementName both branch on the same position number, so a
 * new position needs a case in each to get both a matching layout and a placement. The two
 * waterfall loggers produce output only when Logger.debugEnabled is on and the SDK attached a
 * waterfall. One reports failed loads and the other reports loaded ads.
 */
package com.branora.dm.applovin

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.melsavex.ad.comm.CommonAdBean
import com.melsavex.ad.comm.Logger

/**
 * Created once when the file is first used and bound to the main looper, so anything posted
 * through getMainHandler runs on the UI thread.
 */
private val mainHandler = Handler(Looper.getMainLooper())

fun createNativeAdView(context: Context, adBean: CommonAdBean): MaxNativeAdView {
    // Positions without a layout case fall back to the generic custom layout, including 3 and 7 to
    // 12, which do have placement names below. Position 14 gets its own left-right layout even
    // though it shares a placement with 13.
    val layout = when(adBean.position){
        1 -> R.layout.ad_native_splash
        2 -> R.layout.ad_native_home_banner
        5 -> R.layout.ad_native_read_chapter
        6 -> R.layout.ad_native_read_recommend
        13 -> R.layout.ad_native_inter_page
        // 14.原生全屏-全局左右
        14 -> R.layout.ad_native_inter_page_lr
        else -> R.layout.native_custom_ad_view
    }
    // The binder finds views by these IDs in whichever layout was chosen above, so every layout
    // shares this one set of IDs for the title, body, advertiser, icon, media, options and
    // call-to-action.
    val binder = MaxNativeAdViewBinder.Builder(layout)
        .setTitleTextViewId(R.id.title_text_view)
        .setBodyTextViewId(R.id.body_text_view)
        .setAdvertiserTextViewId(R.id.advertiser_text_view)
        .setIconImageViewId(R.id.icon_image_view)
        .setMediaContentViewGroupId(R.id.media_view_container)
        .setOptionsContentViewGroupId(R.id.options_view)
        .setCallToActionButtonId(R.id.cta_button)
        .build()
    return MaxNativeAdView(binder, context)
}

/**
 * 1. mhrmini_native_appopen
 * 2. mhrmini_native_home_banner
 * 3. mhrmini_banner_manga_detail
 * 5. mhrmini_native_chapter
 * 6. mhrmini_native_recommend
 * 7. mhrmini_interstitial_read_next
 * 8. mhrmini_interstitial_quit_read
 * 9. mhrmini_appopen_soft
 * 10. mhrmini_native_newest
 * 11. mhrmini_banner_bookcase
 * 12. mhrmini_banner_download
 * 13. mhrmini_native_interpage 原生全屏
 * 14. mhrmini_native_interpage 原生全屏-全局
 */
 fun getPlacementName(bean: CommonAdBean?): String? {
    // A null bean or an unmapped position, such as 4, yields null, and the caller then skips
    // setting a placement. Positions 13 and 14 map to the same name.
    val placementName = when(bean?.position){
        1 -> "mhrmini_native_appopen"
        2 -> "mhrmini_native_home_banner"
        3 -> "mhrmini_banner_manga_detail"
        5 -> "mhrmini_native_chapter"
        6 -> "mhrmini_native_recommend"
        7 -> "mhrmini_interstitial_read_next"
        8 -> "mhrmini_interstitial_quit_read"
        9 -> "mhrmini_appopen_soft"
        10 -> "mhrmini_native_newest"
        11 -> "mhrmini_banner_bookcase"
        12 -> "mhrmini_banner_download"
        13, 14 -> "mhrmini_native_interpage"
        else -> null
    }
     Logger.debug("position: ${bean?.position}, placement: $placementName")
    return placementName
}

fun getMainHandler() = mainHandler

fun logWaterfallError(adUnitId: String, error: MaxError, adFormat: String, action: String) {
    val waterfallInfo = error.waterfall
    // Skips all string building when debug logging is off or the error carries no waterfall.
    if (Logger.debugEnabled && waterfallInfo != null) {
        val msg = "adUnitId: $adUnitId, code: ${error.code}, message: ${error.message}," +
                " networkErrorCode: ${error.mediatedNetworkErrorCode}," +
                " networkErrorMessage: ${error.mediatedNetworkErrorMessage}"
        Logger.error("$adFormat, $action, $msg, Waterfall Name: ${waterfallInfo.name}, latency: ${waterfallInfo.latencyMillis} milliseconds")
        // Log every network response of the waterfall.
        waterfallInfo.networkResponses.forEach { networkResponse ->
            val mediatedNetwork = networkResponse.mediatedNetwork
            // One error line per mediated network tried, written after the summary line for the ad
            // unit.
            val msg2 = "Network -> $mediatedNetwork..." +
                    "latency: ${networkResponse.latencyMillis} milliseconds...credentials: ${networkResponse.credentials}..." +
                    "error: ${networkResponse.error}"
            Logger.error("$adFormat --> $msg2")
        }
    }
}

fun logWaterfall(ad: MaxAd, adFormat: String, action: String) {
    val waterfallInfo = ad.waterfall
    // Same guard as the failure logger, but the output goes to info level and includes the
    // placement and the winning network.
    if (Logger.debugEnabled && waterfallInfo != null) {
        val msg = "adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}"
        Logger.info("$adFormat, $action, $msg, Waterfall Name: ${waterfallInfo.name}, latency: ${waterfallInfo.latencyMillis} milliseconds")
        // Log every network response of the waterfall.
        waterfallInfo.networkResponses.forEach { networkResponse ->
            val mediatedNetwork = networkResponse.mediatedNetwork
            val adLoadState = networkResponse.adLoadState
            val latency = networkResponse.latencyMillis
            val credentials = networkResponse.credentials
            var msg2 = "Network -> $mediatedNetwork\n...adLoadState: $adLoadState\n...latency: $latency milliseconds\n...credentials: $credentials"
            // The error part is appended only for networks that reported one, whereas the failure
            // logger prints the error field for every network.
            if (networkResponse.error != null) {
                msg2 += "\n...error: ${networkResponse.error}"
            }
            Logger.info("$adFormat --> $msg2")
        }
    }
}
