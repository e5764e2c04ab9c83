/*
 * Keeps static, process-wide counters that decide whether an interstitial is due when the reader
 * switches chapters or leaves reading. The reading screen reports chapter changes through
 * setSectionId and paging direction through setSwitchPosition. The onApp* and onSectionList* hooks
 * track foreground time and add it to readMillis. shouldShow compares these counters with the
 * InterstitialSettingBean captured by initReadAdStrategy, and resetAd or loadExitAd restart the
 * matching counter afterwards. Nothing in this class displays an ad: startAdCountdown ends in
 * onFinish, and loadExitAd answers onAdClosed at once.
 */
package com.soltetia.cartoon.common.manager;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.common.impl.AdTimerCallback;
import com.soltetia.cartoon.common.impl.ReadInterstitialAdListener;
import com.soltetia.cartoon.common.utils.Logger;

/**
 * 阅读页插屏广告的频次控制：按广告策略（interstitialSetting）判断切换章节/退出阅读时是否出插屏。
 * <ul>
 * <li>isOpen 为 1 且未关闭广告（setShowAd）时才启用；</li>
 * <li>切换章节：readNext 为 1 且向后翻的章节数达到 readNextNum，且阅读时长达到 readDuration 秒；</li>
 * <li>退出阅读：readOut 为 1 且本次进入后阅读过的章节数达到 readOutNum。</li>
 * </ul>
 * 插屏由广告服务提供，这里没有可展示的广告时直接按"已关闭"回调，阅读流程照常继续。
 */
public class ReadInterstitialAdManager {

    private static final long COUNTDOWN_MILLIS = 3000L;

    /**
     * Null until initReadAdStrategy receives a strategy; while null, isEnabled stays false.
     */
    private static StrategyReadAd.InterstitialSettingBean setting;
    private static boolean showAd = true;
    private static boolean adShowing;
    private static int switchPosition;
    private static int lastSectionId = -1;
    private static int nextCount;
    private static int readSectionCount;
    private static int pageIndex;
    /**
     * Start of the current foreground interval. readMillis holds the intervals already closed, and
     * readSeconds adds the two.
     */
    private static long readStartElapsed = SystemClock.elapsedRealtime();
    private static long readMillis;
    private static boolean inForeground = true;
    private static CountDownTimer countDownTimer;

    /**
     * Resets counters and timing for a new reading session, but leaves showAd, switchPosition and
     * the foreground flag as they were.
     */
    public static void initReadAdStrategy(Activity activity, StrategyReadAd strategy) {
        setting = strategy != null ? strategy.getInterstitialSetting() : null;
        nextCount = 0;
        readSectionCount = 0;
        lastSectionId = -1;
        readMillis = 0;
        readStartElapsed = SystemClock.elapsedRealtime();
    }

    public static boolean isEnabled() {
        return showAd && setting != null && setting.getIsOpen() == 1;
    }

    public static void setShowAd(boolean show) {
        showAd = show;
    }

    public static boolean isAdShowing() {
        return adShowing;
    }

    /** 翻页方向：1 向后，-1 向前 */
    public static void setSwitchPosition(int position) {
        switchPosition = position;
    }

    public static void resetSwitchPosition() {
        switchPosition = 0;
    }

    public static void setPageIndex(int index) {
        pageIndex = index;
    }

    /**
     * 当前阅读的章节；章节变化时计数（向后翻才计入"切换章节"的次数）
     */
    public static void setSectionId(int sectionId) {
        // Passing the same id again is ignored. The first id after a reset, when lastSectionId is
        // -1, only becomes the starting point and is not counted.
        if (sectionId == lastSectionId) return;
        if (lastSectionId != -1) {
            readSectionCount++;
            // Direction 0, the value after resetSwitchPosition, counts as forward; only values
            // below 0 leave nextCount unchanged.
            if (switchPosition >= 0) {
                nextCount++;
            }
        }
        lastSectionId = sectionId;
    }

    private static long readSeconds() {
        long total = readMillis;
        if (inForeground) {
            total += SystemClock.elapsedRealtime() - readStartElapsed;
        }
        // Returns whole seconds, rounded down: 4500 ms already added plus 2700 ms in the current
        // interval gives 7.
        return total / 1000;
    }

    /**
     * @param type 1 切换章节，2 退出阅读
     */
    public static boolean shouldShow(int type) {
        if (!isEnabled()) return false;
        if (type == 1) {
            // A readNextNum of 0 or below still needs one forward switch. With readNextNum 3 and
            // readDuration 60, the result becomes true from the third forward switch on, once 60 s
            // of reading have passed.
            return setting.getReadNext() == 1
                    && nextCount >= Math.max(1, setting.getReadNextNum())
                    && readSeconds() >= setting.getReadDuration();
        }
        // Any type other than 1 is handled as the exit check.
        return setting.getReadOut() == 1 && readSectionCount >= Math.max(1, setting.getReadOutNum());
    }

    /**
     * 展示过（或尝试过）插屏后重新计数
     */
    public static void resetAd() {
        // readSectionCount is kept, so the exit check still counts chapters read before an
        // interstitial shown during reading.
        nextCount = 0;
        readMillis = 0;
        readStartElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * 插屏前的倒计时（每秒回调剩余秒数），倒计时结束时回调 onFinish
     */
    public static void startAdCountdown(final AdTimerCallback callback) {
        // Only one countdown runs at a time; starting a new one cancels the previous timer before
        // its onFinish runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    // Rounds up to whole seconds: 2995 ms left reports 3, and 1990 ms left reports
                    // 2.
                    callback.onTick((millisUntilFinished + 999) / 1000);
                }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                adShowing = false;
                Logger.debug("read interstitial: no ad to show");
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 退出阅读时的插屏：需要展示时尝试展示，没有广告或无需展示时直接回调 onAdClosed
     */
    public static void loadExitAd(Activity activity, ReadInterstitialAdListener listener) {
        // The exit counter is reset only when an interstitial was due; onAdClosed follows straight
        // away in every case.
        if (shouldShow(2)) {
            Logger.debug("read exit interstitial: no ad to show");
            readSectionCount = 0;
        }
        adShowing = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * 章节列表打开时把此前的时长计入阅读时长
     */
    public static void onSectionListShow() {
        // Adds the time read so far before the list opens. In the background nothing is added,
        // because onAppBackground already added it.
        if (inForeground) {
            readMillis += SystemClock.elapsedRealtime() - readStartElapsed;
        }
        readStartElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * 章节列表关闭后重新开始计时，避免把浏览列表的时间算作阅读时长
     */
    public static void onSectionListDismiss() {
        readStartElapsed = SystemClock.elapsedRealtime();
    }

    public static void onAppCreate() {
        inForeground = true;
        readStartElapsed = SystemClock.elapsedRealtime();
    }

    public static void onAppForeground() {
        // The guard stops repeated foreground calls from restarting an interval that is already
        // running.
        if (!inForeground) {
            inForeground = true;
            readStartElapsed = SystemClock.elapsedRealtime();
        }
    }

    public static void onAppBackground() {
        // The guard stops a second background call from adding the same interval twice.
        if (inForeground) {
            readMillis += SystemClock.elapsedRealtime() - readStartElapsed;
            inForeground = false;
        }
    }

    public static void onAppStop() {
        // Adds the reading time first, then cancels any countdown so that its callbacks are no
        // longer delivered.
        onAppBackground();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
