/*
 * Implements the shared ad factory on top of the AppLovin MAX SDK, holding one app-open ad, one
 * interstitial, one native loader with a single cached native ad, and one banner view at a time.
 * Each load method checks the bean's vendorPid, builds the SDK object, and relays SDK callbacks to
 * the caller's listener. App-open and interstitial load failures retry after doubling delays
 * capped at 64 seconds. Interstitials need showAd to create the ad and its listener before
 * loadInterstitialAd can attach a callback and show it. Native ads are cached so loadSplashAd can
 * render them later, and init destroys the held SDK objects.
 */
package com.branora.dm.applovin

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils
import com.melsavex.ad.comm.AppOpenAdListener
import com.melsavex.ad.comm.CommonAdBean
import com.melsavex.ad.comm.CommonAdFactory
import com.melsavex.ad.comm.CommonAdListener
import com.melsavex.ad.comm.Logger
import com.melsavex.ad.comm.MhrInterstitialAdListener
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class ApplovinFactory(
    context: Context,
) : CommonAdFactory(context) {

  /**
   * Failure count that drives the interstitial backoff delay; reset to zero on a successful load.
   */
  private var interstitialRetryCount = 0
  private var interstitialAd: MaxInterstitialAd? = null
  /**
   * Created in showAd; loadInterstitialAd swaps its callback target, so the caller's listener
   * changes without rebuilding the SDK listener.
   */
  private var interstitialListener: InterstitialAdListener? = null

  private var appOpenAd: MaxAppOpenAd? = null
  /**
   * Set on load and cleared when the ad is hidden or fails to display; while null,
   * isAppOpenNetworkValid returns false.
   */
  private var loadedAppOpenAd: MaxAd? = null
  /**
   * Wall-clock milliseconds of the last app-open load, compared against a network-specific maximum
   * age.
   */
  private var appOpenLoadTime: Long = 0
  private var appOpenRetryCount = 0

  private var nativeAdLoader: MaxNativeAdLoader? = null
  /**
   * At most one loaded native ad is kept; the previous one is passed to the loader's destroy
   * before being replaced.
   */
  private var cachedNativeAd: MaxAd? = null
  /**
   * Target for preloaded native ads; set by loadSplashAd and cleared by init.
   */
  private var nativeListener: CommonAdListener? = null
  /**
   * True between starting a native load and its load or failure callback; loadSplashAd starts no
   * new load while it is set.
   */
  private var nativeLoading = false

  private var bannerAdView: MaxAdView? = null

  /**
   * Compares the age of the last app-open load with numHours; numHours 4 gives a limit of
   * 14,400,000 ms, so an ad loaded 3 hours ago is valid and one loaded 5 hours ago is not.
   */
  private fun isAppOpenAdValid(numHours: Int): Boolean {
    val dateDifference = System.currentTimeMillis() - appOpenLoadTime
    val numMilliSecondsPerHour = 3600000L
    val result = dateDifference < numMilliSecondsPerHour * numHours
    Logger.warn("AppOpenAd, timeout hours: $numHours, is valid: $result")
    return result
  }

  /**
   * Picks the hours of the first entry whose key appears, case-insensitively, in the loaded ad's
   * network name, defaulting to 4 when none match or the name is null; with no loaded ad the
   * result is false. A name matching the 168-hour entry stays valid for a week.
   */
  private fun isAppOpenNetworkValid(): Boolean {
    return loadedAppOpenAd?.let {
      val networkTimeoutMap = listOf(
          "AdMob" to 4,
          "Pangle" to 48,
          "Vungle" to 168,
          "AppLovin" to 4,
      )
      val hours =
          networkTimeoutMap.find { pair -> it.networkName?.contains(pair.first, ignoreCase = true) == true }?.second
              ?: 4
      isAppOpenAdValid(hours)
    } ?: false
  }

  /**
   * Builds a view for the bean via createNativeAdView and has the loader fill it with
   * cachedNativeAd; the view is returned even when the loader is null.
   */
  private fun renderNativeAd(nativeAdBean: CommonAdBean): View? {
    val nativeAdView = createNativeAdView(context, nativeAdBean)
    nativeAdLoader?.render(nativeAdView, cachedNativeAd)
    return nativeAdView
  }

  /**
   * Tears down held ads: clears the native callback and loading flag, destroys the app-open ad,
   * banner, cached native ad and then its loader, and detaches the interstitial's listeners before
   * destroying and dropping it.
   */
  override fun init() {
    Logger.warn("destroy ad...")
    nativeListener = null
    nativeLoading = false
    appOpenAd?.destroy()
    bannerAdView?.destroy()
    cachedNativeAd?.apply {
      nativeAdLoader?.destroy(this)
    }
    nativeAdLoader?.destroy()
    interstitialAd?.setListener(null)
    interstitialAd?.setRevenueListener(null)
    interstitialAd?.destroy()
    interstitialAd = null
  }

  /**
   * True only when an app-open ad is ready and its network age limit has not passed.
   */
  override fun isAvailable(): Boolean {
    return appOpenAd?.isReady == true && isAppOpenNetworkValid()
  }

  override fun isReady(): Boolean {
    return interstitialAd?.isReady == true
  }

  override fun loadAppOpenAd(
      bean: CommonAdBean?,
      listener: AppOpenAdListener?
  ) {
    // A null bean or empty vendorPid fails at once and leaves the current app-open ad in place.
    if (bean?.vendorPid.isNullOrEmpty()) {
      listener?.onAdFailed()
      return
    }

    Logger.debug("load AppOpen Ad, position: ${bean?.position}, vendorPid: ${bean?.vendorPid}")
    appOpenAd = MaxAppOpenAd(bean?.vendorPid)
    appOpenAd?.setRevenueListener { logRevenuePaid(it) }
    appOpenAd?.setListener(object : MaxAdListener {
      override fun onAdLoaded(ad: MaxAd) {
        // Load time and ad feed isAppOpenNetworkValid; resetting the retry count makes the next
        // failure start again at 2 seconds.
        appOpenLoadTime = System.currentTimeMillis()
        loadedAppOpenAd = ad
        logWaterfall(ad, "AppOpenAd", "onAdLoaded")
        appOpenRetryCount = 0
        listener?.onAdLoaded(null)
      }

      override fun onAdDisplayed(ad: MaxAd) {
        Logger.info("AppOpenAd, onAdDisplayed, adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}")
        listener?.onAdShowed()
      }

      override fun onAdHidden(ad: MaxAd) {
        Logger.debug("AppOpenAd, onAdHidden, adUnitId: ${ad.adUnitId}")
        // Clearing the loaded ad blocks reuse until the reload started next completes.
        loadedAppOpenAd = null
        appOpenAd?.loadAd()
        listener?.onAdClosed()
      }

      override fun onAdClicked(ad: MaxAd) {
        Logger.debug("AppOpenAd, onAdClicked, adUnitId: ${ad.adUnitId}")
        listener?.onAdClicked()
      }

      override fun onAdLoadFailed(
          adUnitId: String,
          error: MaxError
      ) {
        logWaterfallError(adUnitId, error, "AppOpenAd", "onAdLoadFailed")
        // Delay is 2^n seconds with n capped at 6: the first failure waits 2 s, the third 8 s, the
        // sixth and later 64 s.
        val retryDelay = TimeUnit.SECONDS.toMillis(
            2.0.pow(min(6, ++appOpenRetryCount)).toLong()
        )
        // Posting the shared retryAppOpenRunnable lets preloadAd cancel a pending retry with
        // removeCallbacks.
        getMainHandler().postDelayed(retryAppOpenRunnable, retryDelay)
      }

      override fun onAdDisplayFailed(
          ad: MaxAd,
          error: MaxError
      ) {
        Logger.error(
            "AppOpenAd, onAdDisplayFailed, adUnitId: ${ad.adUnitId}, code: ${error.code}, " +
                "message: ${error.message}, networkErrorCode: ${error.mediatedNetworkErrorCode}, " +
                "networkErrorMessage: ${error.mediatedNetworkErrorMessage}, waterfall: ${error.waterfall}"
        )
        // Marks the ad unusable; no reload is requested from this callback.
        loadedAppOpenAd = null
      }
    })
    appOpenAd?.loadAd()
  }

  /**
   * Kept as one instance so the same Runnable that is posted can later be removed.
   */
  private val retryAppOpenRunnable = Runnable { retryLoadAppOpen(this) }

  override fun loadNativeAd(
      bean: CommonAdBean?,
      listener: CommonAdListener?
  ) {
    if (bean == null || bean.vendorPid.isNullOrEmpty()) {
      Logger.error("ad bean or pid is null")
      listener?.onAdFailed()
      return
    }

    Logger.debug("load native ad, position: ${bean.position}, vendorPid: ${bean.vendorPid}")
    nativeLoading = true
    // Any earlier cached ad and loader are destroyed first, so at most one loader and one cached
    // ad exist.
    cachedNativeAd?.let { nativeAdLoader?.destroy(it) }
    cachedNativeAd = null
    nativeAdLoader?.destroy()
    nativeAdLoader = MaxNativeAdLoader(bean.vendorPid).apply {
      setRevenueListener { logNativeRevenue(it) }
      setNativeAdListener(object : MaxNativeAdListener() {

        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
          logWaterfall(ad, "NativeAd", "onNativeAdLoaded")
          nativeLoading = false
          // Destroys an ad cached since this load began before storing the new one.
          cachedNativeAd?.apply { nativeAdLoader?.destroy(this) }
          cachedNativeAd = ad
          // Preload beans report to nativeListener, set by loadSplashAd, not to the listener
          // passed here; otherwise template beans use the SDK-built view, others are rendered via
          // createNativeAdView, and a null view reports failure.
          if (bean.isPreload) {
            nativeListener?.onAdLoaded(renderNativeAd(bean))
          } else {
            val nativeAd = if (bean.isNativeTemplate) {
              nativeAdView
            } else {
              renderNativeAd(bean)
            }
            nativeAd?.apply {
              listener?.onAdLoaded(this)
            } ?: listener?.onAdFailed()
          }
        }

        override fun onNativeAdLoadFailed(
            adUnitId: String,
            error: MaxError
        ) {
          logWaterfallError(adUnitId, error, "NativeAd", "onNativeAdLoadFailed")
          nativeLoading = false
          listener?.onAdFailed()
        }

        override fun onNativeAdClicked(ad: MaxAd) {
          listener?.onAdClicked()
        }

        override fun onNativeAdExpired(nativeAd: MaxAd) {
          Logger.error("onNativeAdExpired, adUnitId: ${nativeAd.adUnitId}")
        }
      })
      // Placement is set only when getPlacementName returns non-null.
      getPlacementName(bean)?.let { setPlacement(it) }
      loadAd()
    }
  }

  override fun loadBannerAd(
      bean: CommonAdBean?,
      listener: CommonAdListener?
  ) {
    if (bean?.vendorPid.isNullOrEmpty()) {
      listener?.onAdFailed()
      return
    }

    Logger.debug("load banner ad, position: ${bean?.position}, vendorPid: ${bean?.vendorPid}")
    // Position 3 selects an inline adaptive banner capped at 65 in height with WRAP_CONTENT layout
    // height; any other position uses an anchored banner whose height is the SDK's adaptive banner
    // height for activity, converted from dp to pixels.
    val type = if (bean?.position == 3) {
      MaxAdViewConfiguration.AdaptiveType.INLINE
    } else {
      MaxAdViewConfiguration.AdaptiveType.ANCHORED
    }
    val builder = MaxAdViewConfiguration.builder().setAdaptiveType(type)
    val screenHeight = if (type == MaxAdViewConfiguration.AdaptiveType.INLINE) {
      builder.setInlineMaximumHeight(65)
      WRAP_CONTENT
    } else {
      AppLovinSdkUtils.dpToPx(context, MaxAdFormat.BANNER.getAdaptiveSize(activity).height)
    }
    // The new view replaces bannerAdView, which show and destroy later pause and resume.
    bannerAdView = MaxAdView(
        bean?.vendorPid,
        builder.build()
    )
    bannerAdView?.apply {
      setListener(object : MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd) {
          logWaterfall(ad, "BannerAd", "onAdLoaded")
          // Reads the field at callback time and hands the banner view itself to the caller.
          bannerAdView?.let {
            listener?.onAdLoaded(it)
          }
        }

        override fun onAdLoadFailed(
            adUnitId: String,
            error: MaxError
        ) {
          logWaterfallError(adUnitId, error, "BannerAd", "onAdLoadFailed")
          listener?.onAdFailed()
        }

        override fun onAdClicked(ad: MaxAd) {
          listener?.onAdClicked()
        }

        override fun onAdDisplayFailed(
            ad: MaxAd,
            error: MaxError
        ) {
          Logger.error(
              "BannerAd, onAdDisplayFailed, adUnitId: ${ad.adUnitId}, code: ${error.code}, " +
                  "message: ${error.message}, networkErrorCode: ${error.mediatedNetworkErrorCode}, " +
                  "networkErrorMessage: ${error.mediatedNetworkErrorMessage}, waterfall: ${error.waterfall}"
          )
          listener?.onAdFailed()
        }

        override fun onAdExpanded(ad: MaxAd) {}
        override fun onAdCollapsed(ad: MaxAd) {}
        override fun onAdDisplayed(maxAd: MaxAd) {}
        override fun onAdHidden(maxAd: MaxAd) {}
      })
      layoutParams = FrameLayout.LayoutParams(
          MATCH_PARENT,
          screenHeight
      )
      setBackgroundColor(Color.WHITE)
      getPlacementName(bean)?.let { setPlacement(it) }
      loadAd()
    }
  }

  override fun loadInterstitialAd(
      bean: CommonAdBean?,
      listener: MhrInterstitialAdListener?
  ) {
    if (bean?.vendorPid.isNullOrEmpty()) {
      listener?.onAdFailed()
      return
    }

    // Only retargets an existing listener; before showAd has run, interstitialListener is null and
    // this listener receives no SDK callbacks.
    interstitialListener?.mhrInterstitialAdListener = listener
    // A ready ad is shown at once with the bean's placement; otherwise the caller gets onAdReady
    // and a load starts, so a later call is needed to show it.
    if (isReady()) {
      interstitialAd?.showAd(getPlacementName(bean), activity)
    } else {
      listener?.onAdReady()
      interstitialAd?.loadAd()
    }
  }

  /**
   * Stops the banner's auto refresh, setting the extra parameter first; destroy restarts it.
   */
  override fun show() {
    Logger.warn("pause ad...")
    bannerAdView?.let {
      it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
      it.stopAutoRefresh()
    }
  }

  /**
   * Creates the interstitial and its listener and starts loading; with no activity or pid nothing
   * is created.
   */
  override fun showAd(bean: CommonAdBean?) {
    if (bean?.vendorPid.isNullOrEmpty() || activity == null) {
      return
    }

    interstitialAd = MaxInterstitialAd(bean?.vendorPid)
    interstitialAd?.setRevenueListener { logInterstitialRevenue(it) }
    interstitialListener = InterstitialAdListener()
    interstitialAd?.setListener(interstitialListener)
    interstitialAd?.loadAd()
  }

  override fun destroy() {
    Logger.info("resume ad...")
    bannerAdView?.let {
      it.startAutoRefresh()
    }
  }

  /**
   * Requires loadAppOpenAd to have created appOpenAd and the SDK to be initialized. A ready ad
   * within its network age limit is shown; otherwise any pending backoff retry is cancelled and a
   * load starts now.
   */
  override fun preloadAd(bean: CommonAdBean?) {
    if (appOpenAd != null && AppLovinSdk.getInstance(context).isInitialized) {
      if (appOpenAd != null && appOpenAd?.isReady == true && isAppOpenNetworkValid()) {
        appOpenAd?.showAd(getPlacementName(bean))
      } else {
        getMainHandler().removeCallbacks(retryAppOpenRunnable)
        appOpenAd?.loadAd()
      }
    } else {
      Logger.warn("MaxSdk is not initialized...")
    }
  }

  override fun loadSplashAd(
      bean: CommonAdBean?,
      listener: CommonAdListener?
  ) {
    if (bean == null || bean.vendorPid.isNullOrEmpty()) {
      listener?.onAdFailed()
      return
    }

    // Stored so a load started through loadNativeAd with a preload bean reports here.
    nativeListener = listener
    // If the native ad has not been loaded successfully, call loadAd() for loading
    cachedNativeAd?.apply {
      // A cached ad whose nativeAd is null counts as not expired and is rendered; an expired one
      // is destroyed and dropped.
      if (nativeAd?.isExpired != true) {
        Logger.info("Show native ad success...")
        nativeListener?.onAdLoaded(renderNativeAd(bean))
        return
      } else {
        cachedNativeAd?.let {
          nativeAdLoader?.destroy(it)
        }
        cachedNativeAd = null
      }
    }

    Logger.error("Show native ad failed, loading: $nativeLoading")
    // While a native load is running no second one starts; its result reaches nativeListener only
    // if that load's bean is a preload bean.
    if (!nativeLoading) {
      loadNativeAd(bean, listener)
    }
  }

  /**
   * Relays interstitial SDK events to mhrInterstitialAdListener and reloads after each close or
   * display failure so the next show has an ad ready.
   */
  inner class InterstitialAdListener : MaxAdListener {

    var mhrInterstitialAdListener: MhrInterstitialAdListener? = null

    override fun onAdLoaded(ad: MaxAd) {
      logWaterfall(ad, "InterstitialAd", "onAdLoaded")
      interstitialRetryCount = 0
      mhrInterstitialAdListener?.onAdLoaded(null)
    }

    override fun onAdDisplayed(ad: MaxAd) {
      Logger.info("InterstitialAd, onAdDisplayed, adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}, waterfall: ${ad.waterfall}")
      mhrInterstitialAdListener?.onAdShowed()
    }

    override fun onAdHidden(ad: MaxAd) {
      Logger.debug("InterstitialAd, onAdHidden, adUnitId: ${ad.adUnitId}")
      mhrInterstitialAdListener?.onAdClosed()
      interstitialAd?.loadAd()
    }

    override fun onAdLoadFailed(
        adUnitId: String,
        error: MaxError
    ) {
      logWaterfallError(adUnitId, error, "InterstitialAd", "onAdLoadFailed")
      // Retry with exponentially higher delays up to a maximum delay of 64 seconds
      val retryDelay: Long = TimeUnit.SECONDS.toMillis(
          2.0.pow(min(6, ++interstitialRetryCount)).toLong()
      )
      // The retry runs on the main thread after retryDelay, while the caller is told of the
      // failure immediately.
      Handler(Looper.getMainLooper()).postDelayed({ retryLoadInterstitial(this@ApplovinFactory) }, retryDelay)
      mhrInterstitialAdListener?.onAdFailed()
    }

    override fun onAdDisplayFailed(
        ad: MaxAd,
        error: MaxError
    ) {
      Logger.error(
          "InterstitialAd, onAdDisplayFailed, adUnitId: ${ad.adUnitId}, code: ${error.code}, " +
              "message: ${error.message}, networkErrorCode: ${error.mediatedNetworkErrorCode}, " +
              "networkErrorMessage: ${error.mediatedNetworkErrorMessage}, waterfall: ${error.waterfall}"
      )
      mhrInterstitialAdListener?.onAdFailed()
      interstitialAd?.loadAd()
    }

    override fun onAdClicked(ad: MaxAd) {
      mhrInterstitialAdListener?.onAdClicked()
    }

    private fun retryLoadInterstitial(app: ApplovinFactory) {
      app.interstitialAd?.loadAd()
    }
  }

  companion object {

    private fun logRevenuePaid(ad: MaxAd) {
      Logger.info("onAdRevenuePaid, adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}, revenue: ${ad.revenue}")
    }

    /**
     * Catches any Throwable from loadAd so a delayed retry posted on the main handler does not
     * throw there; only the message is logged.
     */
    private fun retryLoadAppOpen(app: ApplovinFactory) {
      try {
        app.appOpenAd?.loadAd()
      } catch (e: Throwable) {
        Logger.error(e.message)
      }
    }

    private fun logNativeRevenue(ad: MaxAd) {
      Logger.debug("adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}, revenue: ${ad.revenue}")
    }

    private fun logInterstitialRevenue(ad: MaxAd) {
      Logger.debug("adUnitId: ${ad.adUnitId}, placement: ${ad.placement}, networkName: ${ad.networkName}, revenue: ${ad.revenue}")
    }
  }
}
