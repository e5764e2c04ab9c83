/*
 * Decides when to show the hot-start app-open ad, driven by process lifecycle events once
 * registerLifecycleObserver has been called. ON_CREATE restores today's counters and subscribes to
 * refresh events. ON_RESUME fetches the ad strategy once and checks the display limits and
 * active-time thresholds. ON_STOP adds the time just spent in the foreground to the stored total.
 * Active time and display count are kept per day under date-suffixed preference keys and reload
 * when the synced date changes. onAdShowed zeroes active time and increments the day's count.
 */
package com.soltetia.cartoon.module.ad

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.soltetia.cartoon.activities.control.AdControl
import com.soltetia.cartoon.bean.ad.GetMultiAdsStrategyBean
import com.soltetia.cartoon.bean.ad.HotStartAdBean
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.common.ext.logTrace
import com.soltetia.cartoon.common.manager.ReadInterstitialAdManager
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.module.save.data.SharedPreferencesController
import com.soltetia.cartoon.module.sync.SyncTimeUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melsavex.ad.comm.AppOpenAdListener
import java.text.SimpleDateFormat
import java.util.Date

// Open 广告统计 1. 每日展示次数 2. 每天第一次打开达到 N 分钟后，尝试展示开屏广告 3. 第一次之后，app 前台累计活跃超过 N 分钟，尝试展示开屏广告
class AppOpenAdManager(var context: Context) : AppOpenAdListener() {
    companion object {
        /**
         * Converts stored milliseconds into whole minutes for comparison with the strategy
         * durations.
         */
        const val MINUTE_MILLIS = 60000
    }

    /**
     * Uses the synced clock, so the per-day keys roll over when the formatted synced date changes.
     */
    private val todayString: String
        get() = SimpleDateFormat("yyyy-MM-dd").format(Date(SyncTimeUtil.getSyncedNowMillis()))

    private val activeTimeKey: String
        get() = "pre_daily_active_time_${todayString}"

    private val displayCountKey: String
        get() = "pre_daily_display_open_ad_count_${todayString}"

    /**
     * Holds the date the in-memory counters belong to; it stays empty until restoreData runs.
     */
    private var dataDate = ""

    /**
     * Reloads the counters from the new day's keys when the app stays alive across a date change.
     */
    private fun refreshDayData() {
        if (dataDate == todayString) return
        dataDate = todayString
        activeTimeBeforeAd = SharedPreferencesController.getLong(activeTimeKey)
        dailyDisplayCount = SharedPreferencesController.getInt(displayCountKey)
    }

    private var activeTimeBeforeAd = 0L    // 启动之后 activity 在前台活跃时长，每天首次启动时，如果已经过了一天或重装 app，该值被重置，否则继续累加 （单位：ms）
    private var dailyDisplayCount = 0      // 每日展示广告的次数
    private var resumeTime = 0L            // app 最近一次进入前台的时间（单位：ms）
    private var hotStartAd: HotStartAdBean? = null
    /**
     * Stays true after a successful strategy load, so later resumes skip the network call. An
     * error or a refresh event clears it.
     */
    private var adRequested = false

    var adLoader: HotStartAdLoader = HotStartAdLoader(context)

    fun getHotStartAd() = hotStartAd
    fun setHotStartAd(bean: HotStartAdBean?) {
        hotStartAd = bean
    }

    private fun requestAd() {
        // The flag is set only on success, so several resumes before the first response each send
        // a request.
        if (adRequested) return
        AdControl().requestAdStrategy("hotstart", "", object : AdControl.MultiAdStrategyCallback {
            override fun onStrategyLoaded(data: Any?) {
                if (data !is GetMultiAdsStrategyBean) return
                adRequested = true
                setHotStartAd(data.hotStartAd)

                logDebug("onSuccess, adShow: ${getHotStartAd()?.adShow}, firstActiveDuration: ${getHotStartAd()?.firstActiveDuration}, activeDuration: ${getHotStartAd()?.activeDuration}, dailyLimit: ${getHotStartAd()?.dailyLimit}")

                adLoader.applyHotStartBean(getHotStartAd())
                // Passes this manager as the listener, so onAdShowed and onAdClosed come back
                // here.
                adLoader.showAd(this@AppOpenAdManager)
            }

            override fun onError(errorMsg: String) {
                adRequested = false
            }
        })
    }

    private fun restoreData() {
        dataDate = todayString
        activeTimeBeforeAd = SharedPreferencesController.getLong(activeTimeKey)
        dailyDisplayCount = SharedPreferencesController.getInt(displayCountKey)
        logInfo("restoreData, activeTimeBeforeAd: $activeTimeBeforeAd, dailyDisplayCount: $dailyDisplayCount")

        // ProcessLifecycleOwner sends ON_CREATE once per process, so this forever-observer is
        // added once. Each event forces a fresh strategy fetch.
        LiveEventBus.get<Any>("event_refresh_ad_data").observeForever {
            adRequested = false
            requestAd()
        }
    }

    private fun tryShowAd() {
        refreshDayData()
        val userInfo = UserInfoController.getVipInfo()
        if (userInfo != null && userInfo.getIsVip() == 1 && userInfo.vipStatus == 0) {
            logInfo("The current user is a VIP, do not show ads")
            return
        }
        if (ReadInterstitialAdManager.isAdShowing()) {
            logInfo("The inter ad is showing, do not show open ad")
            return
        }

        // On the first resume hotStartAd is still null, so the checks below do nothing. The
        // strategy callback later calls showAd itself.
        requestAd()

        // Marks the start of this foreground session; saveData measures active time from here.
        resumeTime = SyncTimeUtil.getSyncedNowMillis()
        logInfo("adShow: ${getHotStartAd()?.adShow}, dailyDisplayCount: $dailyDisplayCount, dailyLimit: ${getHotStartAd()?.dailyLimit}")

        var isShowAd = false
        getHotStartAd()?.apply {
            if (adShow != 1) return@apply
            // 判断每日展示的次数
            if (dailyLimit != -1 && dailyDisplayCount >= dailyLimit) return@apply

            // Integer division floors the time, so 150000 ms counts as 2 minutes.
            val activeTime = activeTimeBeforeAd / MINUTE_MILLIS
            // Before the first display of the day, firstActiveDuration applies; after it,
            // activeDuration applies, and -1 means no wait. For example, a count of 1,
            // activeDuration 5 and 4 active minutes leaves both flags false.
            val flag1 = if (dailyDisplayCount < 1) if (firstActiveDuration != -1) activeTime >= firstActiveDuration else true else false
            val flag2 = if (dailyDisplayCount >= 1) if (activeDuration != -1) activeTime >= activeDuration else true else false

            logDebug("activeTimeBeforeAd: $activeTimeBeforeAd, minute: $activeTime, flag1: $flag1, flag2: $flag2")

            if (flag1 || flag2) {
                isShowAd = adLoader.isAdReady()
                adLoader.reportAdShown()
            }
        }

        // When no open ad will appear, the interstitial manager is told about the foreground at
        // once. Otherwise onAdClosed tells it after the ad closes.
        if (!isShowAd) {
            ReadInterstitialAdManager.onAppForeground()
        }
    }

    private fun onAppStop() {
        ReadInterstitialAdManager.onAppBackground()

        saveData()
    }

    private fun saveData() {
        refreshDayData()
        // resumeTime is 0 before the first resume, so a stop before any resume adds nothing.
        // Resuming at 1000000 and stopping at 1180000 adds 180000 ms.
        if (resumeTime > 0) {
            val offset = SyncTimeUtil.getSyncedNowMillis() - resumeTime
            activeTimeBeforeAd += offset
            SharedPreferencesController.putLong(activeTimeKey, activeTimeBeforeAd)
            logTrace("saveData, offset: $offset, activeTimeBeforeAd: $activeTimeBeforeAd")
        }
    }

    override fun onAdShowed() {
        // Active time is zeroed only in memory; the next saveData overwrites the stored value.
        activeTimeBeforeAd = 0
        SharedPreferencesController.putInt(displayCountKey, ++dailyDisplayCount)
        logTrace("onAdDisplayed, dailyDisplayCount: $dailyDisplayCount")
    }

    override fun onAdClosed() {
        ReadInterstitialAdManager.onAppForeground()
    }

    /**
     * Nothing in this manager runs until this is called. Each call adds another observer.
     */
    fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                logTrace("AppLifecycle onStateChanged, event: $event")
                when (event) {
                    Lifecycle.Event.ON_CREATE -> restoreData()
                    Lifecycle.Event.ON_RESUME -> tryShowAd()
                    Lifecycle.Event.ON_STOP -> onAppStop()
                    else -> {}
                }
            }
        )
    }
}
