/*
 * Builds analytics events for ad requests, impressions, clicks, downloads and installs, and sends
 * each one both to the local AdsRequestLog record and to Umeng's MobclickAgent. Each slot report
 * method first checks the analyticsEnabled flag. It then fills a fresh map with the AdLogKey
 * fields, building the slot name from an AdPosition prefix plus an optional index or type, and
 * passes it to sendEvent with an AdLogEvent id. The ...ByFragment and ...ByType dispatchers choose
 * the slot method from a page class name or an integer code. The orientation and video reports
 * build their own maps and call MobclickAgent directly. The last helpers turn ad lists into vendor
 * place parameters, reorder ads by vendor order, and join place ids into one comma-separated
 * string.
 */
package com.soltetia.cartoon.common.third;

import android.content.Context;

import com.soltetia.cartoon.activities.game.GameCenterHomeActivity;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.fragments.CircleFragment;
import com.soltetia.cartoon.fragments.HomeFragment;
import com.soltetia.cartoon.module.log.AdsRequestLog;
import com.soltetia.cartoon.module.log.LogRecordClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, and every call builds its own HashMap, so separate report calls share no
 * mutable state. The only shared value is analyticsEnabled, which is fixed once the class is
 * loaded.
 */
public class DplusAdCountUtil {

    /**
     * 附加参数key
     */
    interface AdLogKey {
        /**
         * These strings become the parameter names in every slot event map. Renaming one changes
         * that field both in the AdsRequestLog record and in the MobclickAgent event, for every
         * report method at once.
         */
        String adId = "adId";
        String adPosition = "adPosition";
        String adDesc = "adDesc";
        String vendorName = "vendorName";
        /**
         * Only the slot report methods fill this key, through currentDate(). The orientation,
         * video and Google plugin events carry no date field.
         */
        String date = "date";
    }

    /**
     * 事件ID
     */
    interface AdLogEvent {
        /* 发送广告请求 */
        String REQUEST_AD = "requestAd";
        /* 显示广告 */
        String SHOW_AD = "showAd";
        /* 点击广告 */
        String CLICK_AD = "clickAd";
        /* 下载广告 */
        String DOWNLOAD_AD = "downloadAd";
        /* 广告下载完成 */
        String DOWNLOAD_AD_FINISH = "downloadAdFinish";
        /* 广告下载后的安装操作 */
        String INSTALL_AD = "installAd";
        /**
         * Install-finished event id. Of the shown methods, only reportInstallAdFinish sends it.
         * Like every AdLogEvent value, it is passed as the event name (colName) to sendEvent.
         */
        String INSTALL_AD_FINISH = "installAdFinish";
        /* 横竖屏切换 */
        String CHANGE_ORIENTATION = "changeOrientation";
        /* 谷歌插件已安装 */
        String GOOGLE_PLUGIN_INSTALLED = "installed";
        /* 谷歌插件安装中 */
        String GOOGLE_PLUGIN_INSTALLING = "installing";
    }

    /**
     * This flag is read once, during class initialization, because it is static final. Turning
     * LogRecordClient on or off later has no effect on this class. LogRecordClient must therefore
     * be set up before any method here is first called, or the value seen at that moment stays for
     * the life of the process.
     */
    private static final boolean analyticsEnabled = LogRecordClient.getInstance().isEnabled();

    /**
     * 当有下载行为时，上报给友盟
     */
    public static void reportDownloadAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
        // The gate comes before sendEvent, so a disabled flag skips the local AdsRequestLog record
        // as well as the MobclickAgent event. Nothing is recorded anywhere.
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The position is stored exactly as the caller passes it. Unlike the slot-specific
        // methods, nothing is added here, so callers supply a full value such as
        // AdPosition.homeBanner or a composed "homeBanner-2".
        map.put(AdLogKey.adPosition, adPosition);/* 广告位置 */
        map.put(AdLogKey.adDesc, adDesc);/* 广告描述 */
        // Only vendorName goes through safeString. adId, adPosition and adDesc go into the map
        // unchanged, so a null argument is stored as a null value.
        map.put(AdLogKey.vendorName, safeString(vendorName));/* 广告厂商 */
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.DOWNLOAD_AD, map);
    }

    /**
     * Builds the same five fields as reportDownloadAd, but under the DOWNLOAD_AD_FINISH event id.
     * The two events differ only in their name.
     */
    public static void reportDownloadAdFinish(Context context, String adId, String adPosition, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, adPosition);/* 广告位置 */
        map.put(AdLogKey.adDesc, adDesc);/* 广告描述 */
        map.put(AdLogKey.vendorName, safeString(vendorName));/* 广告厂商 */
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.DOWNLOAD_AD_FINISH, map);
    }

    /**
     * Same map layout as the download reports, sent under INSTALL_AD for the install step that
     * follows a download.
     */
    public static void reportInstallAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, adPosition);/* 广告位置 */
        map.put(AdLogKey.adDesc, adDesc);/* 广告描述 */
        map.put(AdLogKey.vendorName, safeString(vendorName));/* 广告厂商 */
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.INSTALL_AD, map);
    }

    /**
     * Same five fields again, under INSTALL_AD_FINISH. It has no position helper, so the caller
     * supplies the full adPosition string.
     */
    public static void reportInstallAdFinish(Context context, String adId, String adPosition, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, adPosition);/* 广告位置 */
        map.put(AdLogKey.adDesc, adDesc);/* 广告描述 */
        map.put(AdLogKey.vendorName, safeString(vendorName));/* 广告厂商 */
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.INSTALL_AD_FINISH, map);
    }

    /**
     * These are slot name prefixes. The report methods either store one as is (startupSplash,
     * mangaDetail, readingLastPage, readingRecommend) or add "-" and an index or type, as with
     * homeBanner, top and mine. Changing a value renames that slot in every event that uses it.
     */
    public static final class AdPosition {

        public static final String startupSplash = "startupSplash"; /* 启动广告 */
        public static final String homeBanner = "homeBanner";/* 首页Banner */
        public static final String homeTop10 = "homeTop10";/* 漫画推荐 */
        public static final String hotPosts = "hotPosts";/* 热门话题 */
        public static final String gameBanner = "gameBanner";/* 游戏攻略 */
        public static final String circleBanner = "circleBanner";/* 趣漫圈 */
        public static final String postList = "postList";/* 趣漫圈帖子列表 */
        public static final String mangaDetail = "mangaDetail";/* 漫画详情 */
        public static final String mangaDetailComments = "mangaDetailComments";/* 漫画详情最新评论 */
        public static final String mangaDetailHotComments = "mangaDetailHotComments";/* 漫画详情最热评论 */
        public static final String postDetail = "postDetail";/* 帖子详情广告 */
        public static final String postDetailMore = "postDetailMore";/* 更多精彩帖子详情广告 */
        public static final String readingLastPage = "readingLastPage";/* 阅读最后一页 */
        public static final String readingRecommend = "readingRecommend";/* 阅读推荐 */
        public static final String top = "top";/* 顶部导航 */
        public static final String mine = "mine";/* 我的页 */
    }

    /**
     * This is the single sink for every event that has an AdLogEvent id, including the Google
     * plugin reports. The event name and map go first to AdsRequestLog and then to MobclickAgent
     * under the same name.
     */
    private static void sendEvent(Context context, String colName, Map<String, Object> map) {
        AdsRequestLog.record(colName, map);
        // The local record is written before this null check, so a caller without a Context still
        // leaves a log entry. Only the MobclickAgent upload is skipped.
        if (context == null) return;
        MobclickAgent.onEventObject(context, colName, map);
    }

    /**
     * Fills the date field by passing TimerUtil.getEmptyString() through
     * StringUtils.toStringOrEmpty. Every slot event calls it at build time, so the value reflects
     * whatever TimerUtil returns at the moment of the report.
     */
    private static String currentDate() {
        return StringUtils.toStringOrEmpty(TimerUtil.getEmptyString());
    }

    /**
     * A thin wrapper over StringUtils.toStringOrEmpty. It is used only for the vendorName field of
     * the slot events.
     */
    private static String safeString(String value) {
        return StringUtils.toStringOrEmpty(value);
    }

    /**
     * 上传点击事件
     */
    public static void reportClickAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
        // Generic click report for callers that already have a finished position string. Unlike
        // reportClickHomeBanner and the other String-returning click methods, it returns nothing.
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The position is taken as given. For example, passing AdPosition.mangaDetail gives the
        // same map that reportClickMangaDetail builds.
        map.put(AdLogKey.adPosition, adPosition); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传广告出现事件
     */
    public static void reportShowAd(Context context, String adId, String adPosition, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, adPosition); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传启动页出现事件
     */
    public static void reportShowStartupSplash(Context context, String adId, String adDesc, String vendorName) {
        // The startup splash methods take no position argument, because the slot is a single fixed
        // place.
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Always the bare "startupSplash", with no "-index" suffix, so splash shows from every
        // call are counted under one slot name.
        map.put(AdLogKey.adPosition, AdPosition.startupSplash); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传启动页点击事件
     */
    public static void reportClickStartupSplash(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Same fixed position as the show report. The event id (CLICK_AD instead of SHOW_AD) is
        // all that separates a splash click from a splash show.
        map.put(AdLogKey.adPosition, AdPosition.startupSplash); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传启动页广告请求
     */
    public static void reportRequestStartupSplash(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The request, show and click reports for the splash all share this position value, so an
        // analyst can line up requests, shows and clicks for the same slot.
        map.put(AdLogKey.adPosition, AdPosition.startupSplash); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传首页Banner出现事件
     */
    public static void reportShowHomeBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The slot name is the prefix plus the banner index. For example, position 2 gives
        // "homeBanner-2", and an index of -1 gives "homeBanner--1", since the int is joined
        // without any check.
        map.put(AdLogKey.adPosition, AdPosition.homeBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传首页Banner点击事件
     */
    public static String reportClickHomeBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        // When disabled this returns the empty string instead of a position. clickAdByFragment
        // passes that straight back to its caller.
        if (!analyticsEnabled) {
            return "";
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.homeBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
        // Returns the composed position just stored, for example "homeBanner-3" for position 3.
        // The value was set a few lines earlier from a string join, so this get never returns null
        // on this path.
        return map.get(AdLogKey.adPosition).toString();
    }

    /**
     * 上传首页Banner广告请求
     */
    public static void reportRequestHomeBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Same "homeBanner-" + position key as the show and click reports, so request, show and
        // click counts match per banner index.
        map.put(AdLogKey.adPosition, AdPosition.homeBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传首页漫画推荐出现事件
     */
    public static void reportShowHomeTop10(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The recommendation slot is indexed like the banners. Position 0 becomes "homeTop10-0".
        map.put(AdLogKey.adPosition, AdPosition.homeTop10 + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传首页漫画推荐点击事件
     */
    public static void reportClickHomeTop10(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Unlike the home banner click, this click report returns void, so a caller that needs the
        // position string has to build it itself.
        map.put(AdLogKey.adPosition, AdPosition.homeTop10 + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传首页漫画推荐广告请求
     */
    public static void reportRequestHomeTop10(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.homeTop10 + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传首页热门话题出现事件
     */
    public static void reportShowHotPosts(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The hot-topics slot. requestAdByType and showAdByType reach it with type code 1. For
        // example, position 4 gives "hotPosts-4".
        map.put(AdLogKey.adPosition, AdPosition.hotPosts + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传首页热门话题点击事件
     */
    public static void reportClickHotPosts(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The matching click is not routed through the ...ByType dispatchers, so callers call this
        // method directly.
        map.put(AdLogKey.adPosition, AdPosition.hotPosts + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传首页热门话题广告请求
     */
    public static void reportRequestHotPosts(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.hotPosts + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传游戏攻略出现事件
     */
    public static void reportShowGameBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Reached from the ...ByFragment dispatchers when targetName is GameCenterHomeActivity's
        // simple name. Position 1 becomes "gameBanner-1".
        map.put(AdLogKey.adPosition, AdPosition.gameBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传游戏攻略点击事件
     */
    public static String reportClickGameBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        // Returns "" while analytics is disabled, and the composed "gameBanner-N" string after a
        // report, for the same reason as the home banner click.
        if (!analyticsEnabled) {
            return "";
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.gameBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
        // Returns the position that was just stored, for example "gameBanner-5".
        return map.get(AdLogKey.adPosition).toString();
    }

    /**
     * 上传游戏攻略广告请求
     */
    public static void reportRequestGameBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.gameBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传趣漫圈Banner出现事件
     */
    public static void reportShowCircleBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Reached from the dispatchers for CircleFragment. Position 0 gives "circleBanner-0".
        map.put(AdLogKey.adPosition, AdPosition.circleBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传趣漫圈Banner点击事件
     * <p>
     * 返回的是广告位置的拼接字符串
     */
    public static String reportClickCircleBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        // The caller cannot tell "disabled" from "sent" except by this empty result. A sent click
        // always yields a string that starts with "circleBanner-".
        if (!analyticsEnabled) {
            return "";
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.circleBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
        // For example, position 7 returns "circleBanner-7". clickAdByFragment hands this back to
        // its own caller.
        return map.get(AdLogKey.adPosition).toString();
    }

    /**
     * 上传趣漫圈Banner广告请求
     */
    public static void reportRequestCircleBanner(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.circleBanner + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传趣漫圈帖子列表Banner出现事件
     */
    public static void reportShowPostList(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The post-list slot, reached by the ...ByType dispatchers with code 2. Position 3 becomes
        // "postList-3".
        map.put(AdLogKey.adPosition, AdPosition.postList + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传趣漫圈帖子列表Banner点击事件
     */
    public static void reportClickPostList(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.postList + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传趣漫圈帖子列表Banner广告请求
     */
    public static void reportRequestPostList(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.postList + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传漫画详情页广告出现事件
     */
    public static void reportShowMangaDetail(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The manga detail slot has a single place, so the bare constant is stored with no index.
        map.put(AdLogKey.adPosition, AdPosition.mangaDetail); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * The click counterpart of reportShowMangaDetail. It uses the same fixed position and the
     * CLICK_AD event id.
     */
    public static void reportClickMangaDetail(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.mangaDetail); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * The request counterpart for the manga detail slot, sent under REQUEST_AD with the same fixed
     * position.
     */
    public static void reportRequestMangaDetail(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.mangaDetail); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传漫画详情页最热评论广告出现事件
     */
    public static void reportShowMangaDetailHotComments(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The hot-comments slot is indexed. Position 2 gives "mangaDetailHotComments-2", which is
        // separate from the latest-comments slot below.
        map.put(AdLogKey.adPosition, AdPosition.mangaDetailHotComments + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传漫画详情页最热评论点击事件
     */
    public static void reportClickMangaDetailHotComments(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.mangaDetailHotComments + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传漫画详情页最热评论广告请求事件
     */
    public static void reportRequestMangaDetailHotComments(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.mangaDetailHotComments + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传漫画详情页最新评论广告出现事件
     */
    public static void reportShowMangaDetailComments(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The latest-comments slot uses its own prefix, so index 2 here ("mangaDetailComments-2")
        // is counted apart from hot-comments index 2.
        map.put(AdLogKey.adPosition, AdPosition.mangaDetailComments + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传漫画详情页最新评论广告点击事件
     */
    public static void reportClickMangaDetailComments(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.mangaDetailComments + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传漫画详情页最新评论广告请求事件
     */
    public static void reportRequestMangaDetailComments(Context context, String adId, int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.mangaDetailComments + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传帖子详情页广告出现事件
     */
    public static void reportShowPostDetail(Context context, String adId, int type, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The suffix is the int type argument, not a list index. For example, type 1 gives
        // "postDetail-1".
        map.put(AdLogKey.adPosition, AdPosition.postDetail + "-" + type); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传帖子详情页广告点击事件
     */
    public static void reportClickPostDetail(Context context, String adId, int type, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.postDetail + "-" + type); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传帖子详情页广告请求
     */
    public static void reportRequestPostDetail(Context context, String adId, int type, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Same "postDetail-" + type key as the show and click reports, so all three events for one
        // type share a slot name.
        map.put(AdLogKey.adPosition, AdPosition.postDetail + "-" + type); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传帖子详情更多帖子广告出现事件
     */
    public static void reportShowPostDetailMore(Context context, String adId, int type, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // The "more posts" slot uses its own prefix. Type 0 gives "postDetailMore-0".
        map.put(AdLogKey.adPosition, AdPosition.postDetailMore + "-" + type); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传帖子详情更多帖子广告点击事件
     */
    public static void reportClickPostDetailMore(Context context, String adId, int type, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.postDetailMore + "-" + type); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传帖子详情更多帖子广告请求
     */
    public static void reportRequestPostDetailMore(Context context, String adId, int type, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.postDetailMore + "-" + type); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传漫画阅读最后一页广告出现事件
     */
    public static void reportShowReadingLastPage(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // A fixed position with no suffix. The reading last-page slot is always reported as plain
        // "readingLastPage".
        map.put(AdLogKey.adPosition, AdPosition.readingLastPage); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传漫画阅读最后一页广告点击事件
     */
    public static void reportClickReadingLastPage(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.readingLastPage); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传漫画阅读最后一页广告请求事件
     */
    public static void reportRequestReadingLastPage(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.readingLastPage); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传漫画阅读推荐广告出现事件
     */
    public static void reportShowReadingRecommend(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // A fixed position with no suffix, like the last-page slot. Show, click and request all
        // store plain "readingRecommend".
        map.put(AdLogKey.adPosition, AdPosition.readingRecommend); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传漫画阅读推荐广告点击事件
     */
    public static void reportClickReadingRecommend(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.readingRecommend); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传漫画阅读推荐广告请求事件
     */
    public static void reportRequestReadingRecommend(Context context, String adId, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.readingRecommend); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传顶部导航固定广告位的展示
     */
    public static void reportShowTopAd(Context context, String adId, String type, int position,
                                       String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // A two-part suffix: the type string, then the index. For example, type "tab" with
        // position 3 gives "top-tab-3". A null type is joined as the text "null".
        map.put(AdLogKey.adPosition, AdPosition.top + "-" + type + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传顶部导航固定广告位的点击
     */
    public static void reportClickTopAd(Context context, String adId, String type,
                                        int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // It must be built exactly like the show report's key, or clicks and shows for the same
        // top slot would land under different names.
        map.put(AdLogKey.adPosition, AdPosition.top + "-" + type + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上传顶部导航固定广告位的请求
     */
    public static void reportRequestTopAd(Context context, String adId, String type,
                                          int position, String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.top + "-" + type + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传我的页固定广告位的展示
     */
    public static void reportShowMineAd(Context context, String adId, String adDesc, int position, String vendorName) {
        // The argument order here is adDesc before position, unlike most other position-taking
        // methods, where position comes right after adId. Swapping them at a call site will not
        // compile, because the types differ.
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Position 1 gives "mine-1". Only show and click reports exist for this slot in the shown
        // methods.
        map.put(AdLogKey.adPosition, AdPosition.mine + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.SHOW_AD, map);
    }

    /**
     * 上传我的页固定广告位的点击
     */
    public static void reportClickMineAd(Context context, String adId, String adDesc, int position, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        map.put(AdLogKey.adPosition, AdPosition.mine + "-" + position); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.CLICK_AD, map);
    }

    /**
     * 上报手机横竖屏的切换
     */
    public static void reportOrientationChange(Context context, int newOrientation) {
        // Shares the analyticsEnabled gate, but it bypasses sendEvent, so orientation changes
        // never reach AdsRequestLog.
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        if (newOrientation == 0) {
            // Code 0 is reported as "horizontal" and code 1 as "vertical". Any other value leaves
            // the map empty, and the event is still sent with no orientation field.
            map.put("orientation", "horizontal");
        } else if (newOrientation == 1) {
            map.put("orientation", "vertical");
        }
        // This call is made directly with no null check on context, unlike sendEvent.
        MobclickAgent.onEventObject(context, AdLogEvent.CHANGE_ORIENTATION, map);
    }

    /**
     * 上传请求广告事件
     */
    public static void reportRequestAd(Context context, String adId, String adPosition,
                                       String adDesc, String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // Generic request report. The caller supplies the whole position string, as in
        // reportDownloadAd.
        map.put(AdLogKey.adPosition, adPosition); // 广告位置
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 上传请求广告事件(没有广告位)
     */
    public static void reportRequestAdWithoutPosition(Context context, String adId, String adDesc,
                                                      String vendorName) {
        if (!analyticsEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /* ***** 组装自定义参数 ***** */
        map.put(AdLogKey.adId, adId);
        // No adPosition key is put at all, so this event's map has four fields instead of five.
        map.put(AdLogKey.adDesc, adDesc); // 广告描述
        map.put(AdLogKey.vendorName, safeString(vendorName)); // 广告厂商
        map.put(AdLogKey.date, currentDate());
        sendEvent(context, AdLogEvent.REQUEST_AD, map);
    }

    /**
     * 视频播放时长上报
     */
    public static void reportVideoEventWithTime(Context context, int ad_id, long time, String ad_name,
                                                AdConfig.PlusVideoEvent event) {
        // These video reports skip the analyticsEnabled gate and AdsRequestLog. They always call
        // MobclickAgent, and their map holds String values only.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", StringUtils.toStringOrEmpty(ad_id));
        // The play time is turned into text through StringUtils.toStringOrEmpty, so the event
        // carries it as a string, not a number.
        map.put("playTime", StringUtils.toStringOrEmpty(time));
        map.put("videoName", StringUtils.toStringOrEmpty(ad_name));
        // The event name comes from event.toString(), so the PlusVideoEvent's string form decides
        // the Umeng event id.
        MobclickAgent.onEvent(context, event.toString(), map);
    }

    /**
     * 默认上报信息
     */
    public static void reportDefaultVideoEvent(Context context, AdConfig.PlusVideoEvent event) {
        // Passes a fixed literal id to reportVideoEventWithId. Every default report therefore
        // shares one videoId value.
        reportVideoEventWithId(context, 123123, event);
    }

    /**
     * 视频播放上报
     */
    public static void reportVideoEventWithId(Context context, int ad_id, AdConfig.PlusVideoEvent event) {
        Map<String, String> map = new HashMap<>();
        // Only the videoId field is sent. There is no play time or name, unlike
        // reportVideoEventWithTime.
        map.put("videoId", StringUtils.toStringOrEmpty(ad_id));
        MobclickAgent.onEvent(context, event.toString(), map);
    }

    /**
     * 根据页面上报Banner广告请求
     */
    public static void requestAdByFragment(Context context, String adId, int position, String adDesc, String vendorName,
                                           String targetName) {
        // targetName is compared with equals on the targetName side, so it must not be null. A
        // null value throws NullPointerException before any report. A name that matches none of
        // the three classes reports nothing.
        if (targetName.equals(HomeFragment.class.getSimpleName())) {
            /* 首页 */
            reportRequestHomeBanner(context, adId, position, adDesc, vendorName);
        } else if (targetName.equals(CircleFragment.class.getSimpleName())) {
            /* 趣漫圈 */
            reportRequestCircleBanner(context, adId, position, adDesc, vendorName);
        } else if (targetName.equals(GameCenterHomeActivity.class.getSimpleName())) {
            /* 游戏攻略 */
            reportRequestGameBanner(context, adId, position, adDesc, vendorName);
        }
    }

    /**
     * 根据页面上报Banner广告出现
     */
    public static void showAdByFragment(Context context, String adId, int position, String adDesc, String vendorName,
                                        String targetName) {
        // Uses the same three-way match as requestAdByFragment: HomeFragment goes to the home
        // banner, CircleFragment to the circle banner, and GameCenterHomeActivity to the game
        // banner, each compared by simple class name.
        if (targetName.equals(HomeFragment.class.getSimpleName())) {
            /* 首页 */
            reportShowHomeBanner(context, adId, position, adDesc, vendorName);
        } else if (targetName.equals(CircleFragment.class.getSimpleName())) {
            /* 趣漫圈 */
            reportShowCircleBanner(context, adId, position, adDesc, vendorName);
        } else if (targetName.equals(GameCenterHomeActivity.class.getSimpleName())) {
            /* 游戏攻略 */
            reportShowGameBanner(context, adId, position, adDesc, vendorName);
        }
    }

    /**
     * 根据页面上报Banner广告点击，返回广告位置
     */
    public static String clickAdByFragment(Context context, String adId, int position, String adDesc,
                                           String vendorName, String targetName) {
        // Starts as "" so that an unmatched targetName returns the empty string, the same value a
        // disabled click report returns.
        String url = "";
        // For example, targetName "HomeFragment" with position 2 and analytics enabled makes url
        // "homeBanner-2".
        if (targetName.equals(HomeFragment.class.getSimpleName())) {
            /* 首页 */
            url = reportClickHomeBanner(context, adId, position, adDesc, vendorName);
        } else if (targetName.equals(CircleFragment.class.getSimpleName())) {
            /* 趣漫圈 */
            url = reportClickCircleBanner(context, adId, position, adDesc, vendorName);
        } else if (targetName.equals(GameCenterHomeActivity.class.getSimpleName())) {
            /* 游戏攻略 */
            url = reportClickGameBanner(context, adId, position, adDesc, vendorName);
        }
        // The name url is kept as it is, but the value is the composed position string from the
        // chosen click report, or "".
        return url;
    }

    /**
     * 请求广告上报（1：热门话题，2：帖子列表）
     */
    public static void requestAdByType(int fragment_type, Context context, String adId, int position, String adDesc,
                                       String vendorName) {
        // Code 1 goes to hot posts and code 2 to the post list. Any other code sends nothing.
        if (fragment_type == 1) {
            /* 热门话题 */
            reportRequestHotPosts(context, adId, position, adDesc, vendorName);
        } else if (fragment_type == 2) {
            /* 趣漫圈帖子列表 */
            reportRequestPostList(context, adId, position, adDesc, vendorName);
        }
    }

    /**
     * 广告出现上报（1：热门话题，2：帖子列表）
     */
    public static void showAdByType(int fragment_type, Context context, String adId, int position, String adDesc,
                                    String vendorName) {
        // Same code mapping as requestAdByType. There is no ...ByType dispatcher for clicks, so
        // clicks call reportClickHotPosts or reportClickPostList directly.
        if (fragment_type == 1) {
            /* 热门话题 */
            reportShowHotPosts(context, adId, position, adDesc, vendorName);
        } else if (fragment_type == 2) {
            /* 趣漫圈帖子列表 */
            reportShowPostList(context, adId, position, adDesc, vendorName);
        }
    }

    /**
     * 把广告列表转换成各平台的广告位参数，遇到未集成的广告即停止
     */
    public static ArrayList<HashMap<String, Object>> toAdMaps(ArrayList<AdEntity.Ad.Ads> json) {
        // Returns null, not an empty list, when StringUtils.isListEmpty reports the input empty.
        // Callers must handle both null and an empty result. joinAdPlaceIds accepts either.
        if (StringUtils.isListEmpty(json)) {
            return null;
        }
        ArrayList<HashMap<String, Object>> adMaps = new ArrayList<>();
        // The input order is kept: the output maps follow the ads in order, up to the first break.
        for (AdEntity.Ad.Ads ad : json) {
            // This is a stop, not a skip. With integration flags [1, 1, 0, 1], only the first two
            // ads are turned into maps and the fourth is never reached.
            if (ad.getIsIntergrated() != 1) {
                break;
            }
            // Each ad's vendor, vendor place id and size go to ManyPlatformUtil, which builds that
            // platform's place parameters.
            HashMap<String, Object> adMap = ManyPlatformUtil
                    .createAdPlaceParams(ad.getVendor(), ad.getVendorPid(), ad.getWidth(), ad.getHeight());
            // A null result from ManyPlatformUtil is dropped without ending the loop, so the
            // output can be shorter than the run of integrated ads.
            if (adMap != null) {
                adMaps.add(adMap);
            }
        }
        // This list may be empty, for example when the first ad is not integrated. It is not null
        // on this path.
        return adMaps;
    }

    /**
     * 根据厂商的序号给广告重新排序
     *
     * @param sortArray 需要排序的厂商id序号
     * @param adObject  与序号对应的广告
     */
    public static void sortAdsByOrder(int[] sortArray, ArrayList<AdEntity.Ad> adObject) {
        // An in-place exchange sort into ascending order. Each swap in sortArray is copied to the
        // same two indices of adObject, so the ads follow their order numbers. Both arguments are
        // changed.
        for (int i = 0; i < sortArray.length; i++)// 这个循环决定要进行几次比较
        {
            for (int j = i + 1; j < sortArray.length; j++)// 这个循环将该数依次和它后面的数字进行比较
            {
                // Worked case: sortArray {3, 1, 2} with ads [A, B, C]. Swapping at (0,1) gives {1,
                // 3, 2} and [B, A, C]. No swap at (0,2). Swapping at (1,2) gives {1, 2, 3} and [B,
                // C, A].
                if (sortArray[i] > sortArray[j])// 如果发现有比该数字小的，则交换
                {
                    int k = sortArray[i];
                    sortArray[i] = sortArray[j];
                    sortArray[j] = k;
                    // The list swap happens only when both indices are inside adObject. If the
                    // list is shorter than sortArray, swaps that reach past its end reorder only
                    // the array, and the list keeps its old order at those places.
                    if (i < adObject.size() && j < adObject.size()) {
                        AdEntity.Ad itemAdObject = adObject.get(i);
                        adObject.set(i, adObject.get(j));
                        adObject.set(j, itemAdObject);
                    }
                }
            }
        }
    }

    /**
     * Joins the "adplace_id" value of each map with commas. For example, maps with ids 11 and 12
     * give "11,12". A single map gives its id with no comma.
     */
    public static String joinAdPlaceIds(ArrayList<HashMap<String, Object>> adPlaceIds) {
        // Both null and an empty list return "", which also covers the null that toAdMaps returns
        // for empty input.
        if (null == adPlaceIds || adPlaceIds.size() == 0) {
            return "";
        }
        String adPlaceIdsString = "";
        for (int i = 0; i < adPlaceIds.size(); i++) {
            // A comma goes before every entry except the first, so the result has no leading or
            // trailing comma.
            if (i != 0) adPlaceIdsString = adPlaceIdsString + ",";
            adPlaceIdsString = adPlaceIdsString + StringUtils.toStringOrEmpty(adPlaceIds.get(i)
                    .get("adplace_id"));
        }
        return adPlaceIdsString;
    }

    /**
     * 上报谷歌插件已安装
     */
    public static void reportGooglePluginInstalled(Context context, int isFromGooglePlay) {
        // Unlike the slot reports, there is no analyticsEnabled gate here, so this event is always
        // recorded and sent. The field value is the int as given.
        Map<String, Object> map = new HashMap<>();
        map.put("googlePluginFromStore", isFromGooglePlay);
        // Going through sendEvent means a null context still writes the AdsRequestLog entry and
        // skips only MobclickAgent.
        sendEvent(context, AdLogEvent.GOOGLE_PLUGIN_INSTALLED, map);
    }

    /**
     * 上报谷歌插件安装中
     */
    public static void reportGooglePluginInstalling(Context context, int fromGooglePlay) {
        // The same shape as the installed report, with the same field name, under the
        // GOOGLE_PLUGIN_INSTALLING event id. It is also not gated by analyticsEnabled.
        Map<String, Object> map = new HashMap<>();
        map.put("googlePluginFromStore", fromGooglePlay);
        sendEvent(context, AdLogEvent.GOOGLE_PLUGIN_INSTALLING, map);
    }
}
