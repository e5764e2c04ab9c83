package com.soltetia.cartoon.config;

import com.soltetia.cartoon.module.sync.SyncTimeUtil;

/**
 * 广告开关与状态（阅读页各广告位、开屏、激励视频），以及视频事件类型
 * Ad switches and state shared by the reader screens, set from the ad strategy the server sends.
 */
public class AdConfig {

    /**
     * 阅读页：章节间插页、末页、推荐位广告是否开启（广告策略下发）
     */
    public static boolean interPageAdEnabled = false;
    public static boolean lastPageAdEnabled = false;
    public static boolean recommendAdEnabled = false;

    /**
     * 阅读页当前是否展示各广告（受关闭时间影响）
     */
    public static boolean showInterPageAd = false;
    public static boolean showAfterLastPageAd = false;
    public static boolean showRecommendAd = false;
    public static boolean showBannerAd = false;
    public static boolean showSplashAd = false;
    public static boolean showRewardAd = false;

    /**
     * 购买 / 解锁后返回阅读页时需要刷新章节
     */
    public static boolean pendingPayRefresh = false;
    public static boolean pendingUnlockRefresh = false;

    /**
     * 广告平台的应用 id（public/getVendorAppId 下发）
     */
    public static String vendorAppId = "";

    private AdConfig() {
    }

    /**
     * 用户关闭广告后，超过有效关闭时长（小时）才再次展示
     *
     * @param closeTime          关闭时间（毫秒），0 表示没有关闭过
     * @param effectiveCloseTime 有效关闭时长（小时）
     * @return true 可以展示
     */
    public static boolean isAdExpired(long closeTime, int effectiveCloseTime) {
        if (closeTime <= 0 || effectiveCloseTime <= 0) {
            return true;
        }
        return SyncTimeUtil.getSyncedNowMillis() - closeTime > effectiveCloseTime * 60L * 60L * 1000L;
    }

    /**
     * 视频事件（友盟事件 id 为枚举名）
     */
    public enum PlusVideoEvent {
        VIDEO_EVENT_TYPE_LAUNCH,
        VIDEO_EVENT_TYPE_LAUNCH_SHOW,
        VIDEO_EVENT_TYPE_INDEX,
        VIDEO_EVENT_TYPE_SHELF,
        VIDEO_EVENT_TYPE_INTERSTITIAL,
        VIDEO_EVENT_TYPE_INTERSTITIAL_SHOW,
        VIDEO_EVENT_TYPE_PLAY,
        VIDEO_EVENT_TYPE_PLAY_BY_ID_TIMES,
        VIDEO_EVENT_TYPE_LIKE,
        VIDEO_EVENT_TYPE_BARRAGE
    }
}
