/*
 * Holds the app's shared constants and a few mutable global values, grouped into nested holder
 * types by topic: saved-setting keys, reader settings, Intent extra keys, cache file names,
 * download states and numeric codes. When the class first initializes, the static block works out
 * the app's storage root from the application's external files directory, falling back to internal
 * storage. It then looks up the download directory in saved properties, and every path field
 * declared after the block is built from that root. String and primitive literals here are
 * compile-time constants, so the compiler inlines them into callers and reading them does not
 * start this initialization. Reading any other static field does start it, and that needs the
 * application instance to exist. getInstance returns a lazily created single object that keeps the
 * Context from its first call.
 */
package com.soltetia.cartoon.config;

import android.content.Context;
import android.os.Environment;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.save.SavePropertiesController;

import java.io.File;

/**
 * Every member except the private constructor, the context field and getInstance is static, so the
 * class acts mostly as a namespace. Each nested holder below is either abstract or an interface,
 * which only stops it from being instantiated directly.
 */
public class AppConfig {
    public static final String VISITOR_CACHE_KEY = "visitor_cache";
    public static final String DOWNINFO_CACHE_KEY = "downinfo_cache";
    public static final String DOWNINFO_CACHE_TIME_KEY = "downinfo_cache_time";
    /**
     * LOG_FLAG, DEBUG_FLAG and RELEASE_FLAG are compile-time constants, so the compiler copies
     * their false value into every class that reads them and may drop code guarded by them.
     * Changing one takes effect only after each reading class is recompiled, not just this file;
     * the same holds for every literal constant in this class.
     */
    public static final boolean LOG_FLAG = false;
    public static final boolean DEBUG_FLAG = false;
    public static final boolean RELEASE_FLAG = false;
    /**
     * The RESULT_CODE values fall into three groups by hundreds: 101 to 106, 201 to 204 and 301 to
     * 304. No two of them share a value.
     */
    public static final int RESULT_CODE_101 = 101;
    public static final int RESULT_CODE_102 = 102;
    public static final int RESULT_CODE_103 = 103;
    public static final int RESULT_CODE_104 = 104;
    public static final int RESULT_CODE_105 = 105;
    public static final int RESULT_CODE_106 = 106;
    public static final int RESULT_CODE_201 = 201;
    public static final int RESULT_CODE_202 = 202;
    public static final int RESULT_CODE_203 = 203;
    public static final int RESULT_CODE_204 = 204;
    public static final int RESULT_CODE_301 = 301;
    public static final int RESULT_CODE_302 = 302;
    public static final int RESULT_CODE_303 = 303;
    public static final int RESULT_CODE_304 = 304;

    /**
     * At 1001, this request code lies outside the 101 to 304 span of the RESULT_CODE values, so it
     * never equals one of them.
     */
    public static final int REQUEST_LOGIN = 1001;
    public static final int ERROR_CODE_MINUS_5 = -5;
    public static final int NO_ERROR_CODE = 0;

    public static final int MAX_LIMIT_6000 = 6000;
    public static final int MAX_WIDTH_600 = 600;
    public static final int MAX_HEIGHT_500 = 500;
    /**
     * Starts with a slash but has no trailing one. Appended to '/data/x' it gives
     * '/data/x/readBeforehandCache', and a file name joined after that needs its own separator.
     */
    public static final String READ_BEFOREHAND_CACHE_PATH = "/readBeforehandCache";
    public static final String NETWORK_ERROR_MESSAGE = "网络有误,请检查网络";
    public static final String DATA_ERROR_MESSAGE = "获取数据有误";
    /**
     * Both scheme strings include the '://' part. A full URI is therefore the scheme followed
     * directly by the rest, and a startsWith test against either one also checks the separator.
     */
    public static final String MHR_READ_SCHEME = "manhuaren_mhrread://";
    public static final String DOWNLOAD_SCHEME = "download://";
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String XIAOMI_APP_TAG = "ilike_cartoon";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String OTHER_APP_SECRET = "YOUR_OTHER_APP_SECRET";
    /**
     * TXT_READ_CACHE_DIR and READ_CACHE_DIR have a slash at both ends, so a file name can follow
     * directly: '/base' + '/readCache/' + 'p1' gives '/base/readCache/p1'. M3U8_CACHE_DIR, like
     * READ_BEFOREHAND_CACHE_PATH, has only the leading slash.
     */
    public static final String TXT_READ_CACHE_DIR = "/txtreadCache/";
    public static final String READ_CACHE_DIR = "/readCache/";
    public static final String M3U8_CACHE_DIR = "/m3u8Cache";
    /**
     * The two config suffixes differ only in word order ('.down_mhr_config' and
     * '.mhr_down_config') and are distinct strings. A file named with one does not pass an
     * endsWith check on the other.
     */
    public static final String DOWN_MHR_CONFIG_SUFFIX = ".down_mhr_config";
    public static final String MHR_DOWN_CONFIG_SUFFIX = ".mhr_down_config";
    public static final String CARTOON_FILE_SUFFIX = ".cartoon";
    /**
     * The temporary suffix is the '.cartoon' suffix with '.tmp' added. A name like 'a.cartoon.tmp'
     * therefore fails endsWith(CARTOON_FILE_SUFFIX) but passes contains(CARTOON_FILE_SUFFIX). A
     * test that must leave out temporary files has to check the ending, not containment.
     */
    public static final String CARTOON_TMP_SUFFIX = ".cartoon.tmp";
    public static final String MHR_FILE_SUFFIX = ".mhr";
    public static final String DOWN_CACHE_SUFFIX = ".down_cache";
    public static final String DOT_SEPARATOR = ".";
    public static final String DASH_SEPARATOR = "-";
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;
    public static final int MODE_QUAD = 4;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_EIGHT = 8;
    public static final int MODE_NINE = 9;
    public static final int MODE_TEN = 10;
    public static final int MODE_ELEVEN = 11;
    /**
     * 40 × 1024 × 1024 = 41,943,040 bytes, which is 40 MiB. The product is worked out in int and
     * stays far below Integer.MAX_VALUE. Unlike MEMORY_CACHE_BYTES, it is the same on every
     * device.
     */
    public static final int DEFAULT_CACHE_SIZE = 1024 * 1024 * 40;
    public static final int MAX_RETRY_COUNT = 10;
    public static final int MIN_PAGE_COUNT = 1;
    public static final int DEFAULT_ONE = 1;
    /**
     * These are bare names with no separators. Wherever this file joins CARTOON_DIR_NAME,
     * MANHUAREN_DIR_NAME or DOWNLOAD_DIR_NAME into a path, it adds File.separatorChar itself.
     */
    public static final String CARTOON_DIR_NAME = "cartoon";
    public static final String MANHUAREN_DIR_NAME = "manhuaren";
    public static final String DOWNLOAD_DIR_NAME = "download";
    public static final String EMULATED_DIR_NAME = "emulated";
    public static final String USER_CACHE_DIR = "user_cache";
    public static final String GAME_CENTER_TAG = "gamecenter_h5";
    public static final String GAME_CENTER_SECRET = "YOUR_GAME_CENTER_SECRET";
    /**
     * Computed once during class initialization from the shared external storage root, not from
     * the app-specific directory that MANHUAREN_ROOT_PATH uses. With a root of
     * '/storage/emulated/0' it is '/storage/emulated/0/cartoon/', ending in a separator so file
     * names can be appended directly. It is not a compile-time constant, so reading it starts
     * class initialization.
     */
    public static final String EXTERNAL_CARTOON_PATH = Environment.getExternalStorageDirectory()
            .getPath()
            + File.separatorChar
            + CARTOON_DIR_NAME
            + File.separatorChar;
    /**
     * A blank final that the static block below assigns exactly once. Java rejects a read of it by
     * simple name in any initializer placed above that block, so each field derived from it is
     * declared after the block.
     */
    public static final String MANHUAREN_ROOT_PATH;
    /**
     * Starts as null; this class never assigns it, so a reader must allow for null until some
     * other code sets it.
     */
    public static String download_url;
    /**
     * A mutable global that the static block sets from saved properties. Unlike the final
     * APK_DOWNLOAD_DIR, it can be reassigned while the app runs, so a copy taken at startup can go
     * stale after a later reassignment.
     */
    public static String downloadPath;
    /**
     * These process-wide values start at true and -1. They live only in static memory, so they
     * return to those values whenever the class is loaded again in a new process.
     */
    public static boolean isFirstLaunch = true;
    public static int launchCount = -1;
    public static String emptyStringA = "", emptyStringB = "", emptyStringC = "";

    /**
     * Runtime.maxMemory returns a long, and the cast narrows it to int, which holds heap limits up
     * to Integer.MAX_VALUE, just under 2 GiB. MEMORY_CACHE_BYTES reads this field in its
     * initializer, so this declaration must stay above it.
     */
    private static final int MAX_MEMORY_BYTES = (int) Runtime.getRuntime()
            .maxMemory();
    /**
     * A quarter of the VM heap limit, by integer division. With a 256 MiB limit it is 268,435,456
     * / 4 = 67,108,864 bytes (64 MiB); with 512 MiB it is 128 MiB. The value depends on the device
     * and is fixed once the class initializes.
     */
    public static final int MEMORY_CACHE_BYTES = MAX_MEMORY_BYTES / 4;

    /**
     * A number held as a non-final String, so other code can replace it. Its text matches the
     * divisor 4 used for MEMORY_CACHE_BYTES, but that field does not read it, so changing this
     * leaves the computed memory cache size as it is.
     */
    public static String CACHE_SIZE_FACTOR = "4";

    /**
     * final fixes only the array reference. The five elements can still be reassigned through the
     * array, which would change the list for every reader in the process, so a caller that needs
     * its own version should clone it.
     */
    public static final String[] FILTER_TAG_NAMES = new String[]{"新话抢先看",
            "VIP", "限时优惠", "VIP限免", "限时免费"};

    /**
     * 20 × 60 × 1000 = 1,200,000 ms, which is 20 minutes. The product is computed in int and then
     * widened to long. That is correct here, but a longer span written the same way, such as 30
     * days (2,592,000,000 ms), would overflow int before widening unless one factor carries an L
     * suffix.
     */
    public static final long CHAPTER_TIMEOUT_MS = 20 * 60 * 1000;
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms, which is 12 hours. The int product fits, since it is
     * well below 2,147,483,647.
     */
    public static final long DAY_TIMEOUT_MS = 12 * 60 * 60 * 1000;

    /**
     * getInstance creates this on demand and nothing here ever clears it, so once set it lasts for
     * the rest of the process.
     */
    private static AppConfig instance;
    /**
     * Only getInstance assigns this field, and only on its first call; later calls leave it
     * unchanged.
     */
    private Context context;

    static {
        // getExternalFilesDir(null) gives the app-specific directory on external storage and
        // returns null when that storage is unavailable, which is why the internal files directory
        // is the fallback. Any exception thrown here, including one from a null application
        // instance, aborts class initialization. The first failure surfaces as
        // ExceptionInInitializerError, and every later use of AppConfig in that process fails with
        // NoClassDefFoundError.
        File dir = ManhuarenApplication.getInstance().getExternalFilesDir(null);
        String rootPath;
        if (dir != null) {
            rootPath = dir.getAbsolutePath();
        } else {
            rootPath = ManhuarenApplication.getInstance().getFilesDir().getAbsolutePath();
        }
        // The result always ends with a separator. An external files directory of
        // '/storage/emulated/0/Android/data/app/files' gives
        // '/storage/emulated/0/Android/data/app/files/manhuaren/'. The download-path lookup that
        // follows passes this root + 'download' + separator as its second argument, the same text
        // as APK_DOWNLOAD_DIR. Its key is a compile-time constant, so the lookup does not
        // initialize AppSetup.
        MANHUAREN_ROOT_PATH = rootPath + File.separatorChar + MANHUAREN_DIR_NAME + File.separatorChar;
        // must run after the root path is known
        downloadPath = SavePropertiesController
                .getStringOrDefault(AppSetup.DOWNLOAD_PATH_CONFIG_KEY, MANHUAREN_ROOT_PATH + DOWNLOAD_DIR_NAME
                        + File.separatorChar);
    }

    /**
     * 网络类型（wifi 1, 2G 2, 3G 3, 4G 4, 未知 0, 无网络 -1），由网络监听更新
     */
    public static int netType = -1;
    /**
     * A second network-type field, separate from netType and also starting at -1. The two are
     * independent variables, so a value written to one is not seen through the other.
     */
    public static int networkType = -1;
    /**
     * 1 = 下载前不再确认
     */
    public static int skipDownloadConfirm = 0;
    public static final int PLATFORM_ID = 1;
    /**
     * Resolved from the application's internal cache directory during class initialization.
     * getAbsolutePath gives no trailing separator here, so one must be added before a file name is
     * appended.
     */
    public static final String cachePath = ManhuarenApplication.getInstance().getCacheDir().getAbsolutePath();
    /**
     * The root plus 'user_cache' with no trailing separator, for example
     * '.../manhuaren/user_cache'. It reads MANHUAREN_ROOT_PATH, so it must stay below the static
     * block.
     */
    public static final String APP_DATA_PATH_HINT = MANHUAREN_ROOT_PATH + USER_CACHE_DIR;
    /**
     * Written out here instead of reusing TXT_READ_CACHE_DIR. The root already ends in a
     * separator, so this gives '.../manhuaren/txtreadCache/' with a single slash, whereas root +
     * TXT_READ_CACHE_DIR would give '.../manhuaren//txtreadCache/'.
     */
    public static final String txtReadCacheDir = MANHUAREN_ROOT_PATH + "txtreadCache" + File.separatorChar;
    /**
     * 安装包下载目录
     */
    public static final String APK_DOWNLOAD_DIR = MANHUAREN_ROOT_PATH + DOWNLOAD_DIR_NAME + File.separatorChar;

    /**
     * Private, so getInstance is the only way for code outside this class to obtain an object of
     * it.
     */
    private AppConfig() {
    }

    /**
     * Creates the single object on the first call and stores that call's Context, even if it is
     * null. Each later call returns the same object and ignores its argument, so passing a
     * different Context later does not replace the stored one.
     */
    public static AppConfig getInstance(Context context) {

        if (instance == null) {
            instance = new AppConfig();
            instance.context = context;
        }
        return instance;
    }

    /**
     * Key strings for saved settings. Each value is itself the lookup key, so changing the text
     * makes later reads miss whatever was stored under the old text. The static block above looks
     * up DOWNLOAD_PATH_CONFIG_KEY this way. These are compile-time constants, so reading them
     * neither initializes this holder nor AppConfig.
     */
    public static abstract class AppSetup {
        public static final String UPDATE_GUIDE_BOOK_CONFIG_KEY = "update_guide_book_config";
        public static final String CLIENT_SIGN_REMIND_CONFIG_KEY = "client_sign_remind_config";
        public static final String CLIENT_SIGN_TIME_CONFIG_KEY = "client_sign_time_config";
        public static final String UUID_INFO_CONFIG_KEY = "uuid_info_config";
        public static final String DEVICE_INFO_CONFIG_KEY = "deveice_info_config";
        public static final String VERSION_SHOW_TIMES_CONFIG_KEY = "version_showtimes_config";
        public static final String VERSION_SYN_CONFIG_KEY = "version_syn_config";
        public static final String VERSION_PROMPT_CONFIG_KEY = "version_prompt_config";
        public static final String GET_START_UP_MESSAGE_CONFIG_KEY = "get_start_up_message_config";
        public static final String BASE_MANAGER_URL_CONFIG_KEY = "base_manager_url_config";
        public static final String BASE_MANAGER_IP_CONFIG_KEY = "base_manager_ip_config";
        public static final String BASE_URL_CONFIG_KEY = "base_url_config";
        public static final String MANGA_BASE_URL_CONFIG_KEY = "manga_baseurl_config";
        public static final String SHORT_VIDEO_URL_CONFIG_KEY = "short_video_url_config";
        public static final String SET_MANGA_BASE_URL_CONFIG_KEY = "set_manga_baseurl_config";
        public static final String CLUB_BASE_URL_CONFIG_KEY = "club_baseurl_config";
        public static final String LOG_BASE_URL_CONFIG_KEY = "log_baseurl_config";
        public static final String SUB_ACCOUNT_BASE_URL_CONFIG_KEY = "sub_account_baseurl_config";
        public static final String PAY_BASE_URL_CONFIG_KEY = "pay_baseurl_config";
        public static final String AD_LOG_BASE_URL_CONFIG_KEY = "ad_log_baseurl_config";
        public static final String SET_LOG_BASE_URL_CONFIG_KEY = "set_log_baseurl_config";
        public static final String SET_SUB_ACCOUNT_BASE_URL_CONFIG_KEY = "set_sub_account_baseurl_config";
        public static final String SET_PAY_BASE_URL_CONFIG_KEY = "set_pay_baseurl_config";
        public static final String SET_CLUB_BASE_URL_CONFIG_KEY = "set_club_baseurl_config";
        public static final String NETWORKING_CONFIG_FIRST_KEY = "networking_config_first";
        public static final String NETWORKING_CONFIG_KEY = "networking_config";
        public static final String DOWNLOAD_CONFIG_KEY = "download_config";
        public static final String DOWNLOAD_TIP_CONFIG_KEY = "download_tip_config";
        public static final String DOWNLOAD_PATH_CONFIG_KEY = "download_path_config";
        public static final String UPDATE_ALERT_CONFIG_KEY = "update_alert_config";
        public static final String IS_SHOW_NIGHT_CONFIG_KEY = "is_show_night_config";
        public static final String ASSIGN_USER_ID_CONFIG_KEY = "assignUserID_config";
        public static final String UPDATE_TIME_CONFIG_KEY = "update_time_config";
        public static final String UPDATE_TIME_VER_CONFIG_KEY = "update_time_ver_config";
        public static final String UMENG_CHANNEL_CONFIG_KEY = "umeng_channel_config";
        public static final String ADS_BASE_URL_CONFIG_KEY = "ads_baseurl_config";
        public static final String SET_ADS_BASE_URL_CONFIG_KEY = "set_ads_baseurl_config";
        public static final String SET_AD_LOG_BASE_URL_CONFIG_KEY = "set_adlog_baseurl_config";
        public static final String SET_VERSION_CONFIG_KEY = "set_version_config";
        public static final String SET_IP_CONFIG_KEY = "set_ip_config";
        public static final String GOOGLE_ADVERTISING_ID_KEY = "google_advertising_id";
        public static final String REGISTER_RULE_KEY = "register_rule";
        public static final String REGISTER_MODE_KEY = "register_mode";
        public static final String REGISTER_CONTROL_MODE_KEY = "register_controll_mode";
        public static final String CLOSE_PHONE_CODE_LOGIN_KEY = "close_phone_code_login";
        public static final String URI_KEY = "uri";
        public static final String IS_READY_KEY = "isReady";
        public static final String USER_NAME_KEY = "user_name";
        @Deprecated
        public static final String DANMU_SWITCH_CONFIG_KEY = "danmu_switch_config";
        public static final String VIP_RECENTLY_PAID_CONFIG_KEY = "vip_recently_paid_config";
        public static final String RECHARGE_RECENTLY_PAID_CONFIG_KEY = "recharge_recently_paid_config";
        public static final String IS_NEED_TO_VERIFY_CONFIG_KEY = "is_need_to_verify_config";
        public static final String IS_VIDEO_BARRAGE_OPEN_CONFIG_KEY = "is_video_barrage_open_config";
        public static final String IS_OPEN_DARK_MODE_CONFIG_KEY = "is_open_dark_mode_config";
        public static final String UI_MODE_STATE_KEY = "ui_mode_state";
        public static final String READ_SECTION_COUNT_KEY = "read_section_count";
        public static final String READ_SHOW_AD_COUNT_KEY = "read_show_ad_count";
        public static final String READ_PLAY_AD_TIME_KEY = "read_play_ad_time";
        public static final String READ_SHOW_AD_TIME_KEY = "read_show_ad_time";
        public static final String WEB_SAVE_SOMAN_KEY = "web_save_soman";
        public static final String WEB_SOMAN_AUTHORIZE_KEY = "web_soman_authorize";
        public static final String WEB_USER_PRIVACY_KEY = "web_user_privacy";
        public static final String LAUNCH_ACCESS_TIME_KEY = "launch_access_time";
        public static final String LAUNCH_VIDEO_KEY = "launch_video";
        public static final String LAUNCH_VIDEO_PLAY_KEY = "launch_video_play";
        public static final String LAUNCH_BIG_DATA_KEY = "launch_big_data";
        // format pattern, takes a number
        public static final String BARRAGE_TIME_FORMAT_KEY = "barrage_time_%d";
        public static final String FIRST_REWARD_KEY = "first_reward";
        public static final String WELFARE_TIP_KEY = "welfare_tip";
        public static final String HOME_LOGIN_CLOSE_TIME_KEY = "home_login_close_time";
        public static final String MANGA_NEWEST_TIME_KEY = "manga_newest_time";
        public static final String DOWNLOADED_MANGA_SECTION_KEY = "downloaded_manga_section";
        public static final String BOOK_ACTIVITY_CLOSE_TIME_KEY = "book_activity_close_time";
        public static final String HOME_MANGA_LIST_STYLE_KEY = "home_manga_list_style";
        public static final String SEARCH_CONDITION_VERSION_KEY = "search_condition_version";
    }

    public static abstract class TxtCategoryType {
        public static final int CATEGORY_TYPE_TWO = 2;
    }

    public static abstract class TxtChannelType {
        /**
         * channelType and currentChannelType are mutable statics that both start at 1, the same
         * value as DEFAULT and CHANNEL_TYPE_ONE. They are separate variables, so code that relies
         * on both must update each one.
         */
        public static int channelType = 1;
        /**
         * 当前频道：男 1 女 2
         */
        public static int currentChannelType = 1;
        public static final int DEFAULT = 1;
        public static final int CHANNEL_TYPE_ONE = 1;
        public static final int CHANNEL_TYPE_TWO = 2;
    }

    /**
     * Values run from 0 to 21 with no constant for 10, and they are declared out of numeric order,
     * with FIFTEEN before THIRTEEN. Each value is still unique, so a switch that lists them all
     * has no duplicate case labels.
     */
    public static abstract class SavaJsonDB {
        public final static int JSON_DB_ZERO = 0;
        public final static int JSON_DB_ONE = 1;
        public final static int JSON_DB_TWO = 2;
        public final static int JSON_DB_THREE = 3;
        public final static int JSON_DB_FOUR = 4;
        public final static int JSON_DB_FIVE = 5;
        public final static int JSON_DB_SIX = 6;
        public final static int JSON_DB_SEVEN = 7;
        public final static int JSON_DB_EIGHT = 8;
        public final static int JSON_DB_NINE = 9;
        public final static int JSON_DB_ELEVEN = 11;
        public final static int JSON_DB_TWELVE = 12;
        public final static int JSON_DB_FIFTEEN = 15;
        public final static int JSON_DB_THIRTEEN = 13;
        public final static int JSON_DB_FOURTEEN = 14;
        public final static int JSON_DB_SIXTEEN = 16;
        public final static int JSON_DB_SEVENTEEN = 17;
        public final static int JSON_DB_EIGHTEEN = 18;
        public final static int JSON_DB_NINETEEN = 19;
        public final static int JSON_DB_TWENTY = 20;
        public final static int JSON_DB_TWENTY_ONE = 21;
    }

    /**
     * 漫画Section分类
     */
    public static abstract class MangaSectionType {
        public static final int SECTION_TYPE_ZERO = 0;
        public static final int SECTION_TYPE_ONE = 1;
        public static final int SECTION_TYPE_TWO = 2;
        public static final int SECTION_TYPE_THREE = 3;
        public static final int SECTION_TYPE_FOUR = 4;
        public static final int SECTION_TYPE_FIVE = 5;
    }

    /**
     * Fields of an interface are implicitly public, static and final, so the modifiers written
     * here change nothing. The values run from 3 to 10 without gaps, so a state field left at the
     * int default of 0 matches none of them.
     */
    public interface DownloadState {

        public static final int STATE_PAUSED = 3;
        public static final int STATE_DOWNLOADING = 4;
        public static final int STATE_WAITING = 5;
        public static final int STATE_FINISHED = 6;
        public static final int STATE_CANCELLED = 7;
        public static final int STATE_FAILED = 8;
        public static final int STATE_INSTALL = 9;
        public static final int STATE_TEN = 10;
    }

    public static abstract class HandlerArg {
        public final static int HANDLER_ARG_1000 = 1000;
    }

    public static abstract class Section {
        public final static int SECTION_ZERO = 0;
        public final static int SECTION_ONE = 1;
        public final static int SECTION_TWO = 2;
    }

    /**
     * Holds the same '.cartoon' text as CARTOON_FILE_SUFFIX but as a separate constant, so
     * changing only one of them would make the two disagree.
     */
    public static abstract class DownloadConfig {
        public static final String CARTOON_SUFFIX = ".cartoon";
    }

    /**
     * These display types are Strings, not ints, so they must be compared with equals. Using == on
     * a String read from parsed data compares references and can be false even when the text
     * matches; the same applies to GameDownloadStatus and the GameCenter holders below.
     */
    public static abstract class ContentDisplayType {
        public static final String DISPLAY_TYPE_ZERO = "0";
        public static final String DISPLAY_TYPE_ONE = "1";
        public static final String DISPLAY_TYPE_TWO = "2";
    }

    /**
     * 同步时间设置
     */
    public static abstract class SyncTime {
        public static final String SYNC_READ_HISTORY_DETAIL_KEY = "sync_read_history_detail_config";
        public static final String SYNC_COLLECT_DETAIL_KEY = "sync_collect_detail_config";
    }

    public static abstract class AdSetup {
        public static final String READ_AFTER_LAST_PAGE_CLOSE_KEY = "read_afterlastpage_close_config";
        public static final String READ_RECOMMEND_CLOSE_KEY = "read_read_recommend_close_config";
    }

    /**
     * 小说阅读设置的保存Key
     */
    public static abstract class TxtReadSetting {
        public static final String TXT_VOLUME_PAGE_KEY = "txtread_is_volume_page_config";
        public static final String TXT_SHOW_BOTTOM_INFO_KEY = "txtread_is_show_bottom_info";
        public static final String TXT_SHOW_START_BAR_KEY = "txtread_is_show_start_bar_config";
        public static final String TXT_AUTO_BUY_KEY = "txtread_is_auto_buy";
        public static final String TXT_LEFT_RIGHT_MODEL_KEY = "txtread_is_left_and_right_model";
        public static final String TXT_SCREEN_SHUT_TIME_TYPE_KEY = "txtread_screen_shut_timetype";
        public static final String TXT_TIP_FIRST_LEFT_RIGHT_KEY = "txtread_tip_first_left_right";
        public static final String TXT_TIP_FIRST_VERTICAL_KEY = "txtread_tip_first_vertical";
        public static final String TXT_TIP_FIRST_HORIZONTAL_KEY = "txtread_tip_first_horizontal";
        public static final String TXT_READ_MODEL_KEY = "txt_read_read_model";
    }

    /**
     * 漫画阅读设置的保存Key
     */
    public static abstract class ReadSetting {
        /**
         * Key strings for the comic reader's saved settings. READ_HOR_MODE_KEY and
         * HORIZONTAL_READ_MODE_KEY are different strings, so they name two separate saved values.
         */
        public static final String READ_HOR_MODE_KEY = "read_hor_mode_config";
        public static final String VERTICAL_READ_MODE_KEY = "vertical_read_mode_config";
        public static final String HORIZONTAL_READ_MODE_KEY = "horizontal_read_mode_config";
        public static final String TIP_FIRST_VERTICAL_KEY = "tip_first_vertical_config";
        public static final String TIP_FIRST_HORIZONTAL_KEY = "tip_first_horizontal_config";
        public static final String TIP_FIRST_LEFT_RIGHT_KEY = "tip_first_left_right_config";

        public static final String IS_SHOW_TIME_POWER_KEY = "is_show_time_power";
        public static final String FIRST_PRIVATELY_READING_KEY = "first_privately_reading";
        public static final String FIRST_GO_PRIVATELY_READING_PAGE_KEY = "first_go_privately_reading_page";
        public static final String READ_SHOW_START_BAR_KEY = "read_is_show_start_bar_config";
        public final static String READ_SHOW_SECTION_KEY = "read_is_show_section_config";
        public final static String READ_STEEP_MODE_KEY = "read_is_steep_mode_config";
        public final static String READ_SHOW_SCRAWL_KEY = "read_is_show_scrawl_config";

        /**
         * Kept alongside READ_SHOW_NIGHT_MODE_KEY, whose string differs, so a value saved under
         * this older key is not read through the newer one.
         */
        @Deprecated
        public static final String READ_SHOW_NIGHT_KEY = "read_is_show_night_config";

        public static final String READ_SHOW_NIGHT_MODE_KEY = "read_is_show_night_mode_config";
        public final static String READ_SCREEN_OFF_TIME_KEY = "read_screenofftime_config";
        public final static String READ_ROCK_MODEL_KEY = "read_rock_model_config";
        public final static String READ_IS_PORTRAIT_KEY = "read_is_portrait_config";
        public final static String READ_PAGE_TURN_KEY = "read_is_page_trun_config";
        public final static String READ_CHAPTER_ALERT_KEY = "read_is_chpater_alert_config";
        public final static String READ_VOLUME_PAGE_KEY = "read_is_volume_page_config";
        public final static String READ_REMOVE_ANIMATIONS_KEY = "read_is_remove_animations_config";
        public final static String READ_FILTER_EPISODE_KEY = "read_is_filter_episode_config";
        public final static String READ_FIRST_EPISODE_ALERT_KEY = "read_is_first_episode_alert_config";
        public final static String READ_GREEN_TIME_KEY = "read_green_time_config";
        public final static String READ_AUTO_TIME_KEY = "read_auto_time_config";
        public final static String READ_MODE_SCREEN_KEY = "read_mode_screen_config";

        public final static String READ_BRIGHTNESS_KEY = "read_brightness_config";
        public final static String READ_LIGHT_VOLUME_KEY = "read_light_volume_config";
        public final static String READ_BRIGHTNESS_SETTING_KEY = "read_brightness_setting_new";
        public final static String READ_BRIGHTNESS_FOLLOW_SYSTEM_KEY = "read_brightness_follow_system";
        public final static String READ_MODE_KEY = "read_mode_config";

        /**
         * Its string 'read_light_config' differs from the brightness keys above, so values saved
         * under it stay apart from theirs.
         */
        @Deprecated
        public final static String READ_LIGHT_KEY = "read_light_config";
        public final static String READ_CLIP_WHITE_KEY = "read_clip_white_config";

        public final static String READ_SCREEN_TIME_OUT_KEY = "read_screen_time_out_config";
    }


    public static abstract class Apkplug {
        public final static String BAIDU_PLUG_VERSION_KEY = "baidu_plug_new_version";
    }

    /**
     * Each value whose constant name ends in _PREFIX ends in an underscore and is an incomplete
     * name that needs more text joined after it. The names ending in _CACHE_NAME have no trailing
     * underscore and are full names as they stand.
     */
    public static abstract class CacheObjectFileName {
        public final static String MANGA_COMMENT_DIALOG_CACHE_PREFIX = "mangaCommentDialogActivity_";
        public final static String TOPIC_DETAIL_POST_CACHE_PREFIX = "topicDetailActivity_getPost_";
        public final static String TOPIC_DETAIL_HOT_REPLIES_CACHE_PREFIX = "topicDetailActivity_getHotRepliesByPost_";
        public final static String HOME_CACHE_NAME = "homefragment_getHome";
        public final static String RECOMMEND_CACHE_NAME = "detailactivity_recommend";
        public final static String MANGA_DETAIL_CACHE_NAME = "detailactivity_mangadetail";
        public final static String TXT_MANGA_DETAIL_CACHE_NAME = "txtdetailactivity_mangadetail";
        public final static String TXT_SECTION_CACHE_NAME = "txtdetailactivity_section";
        public final static String HOT_CIRCLES_CACHE_NAME = "circlefragment_gethotcircles";
        public final static String HOT_POSTS_CACHE_NAME = "circlefragment_gethotposts";
        public final static String CLUB_POSTS_CACHE_NAME = "circlecontent_postsbyclub";
        public final static String GAME_INFO_CACHE_NAME = "selffrag_game_info";
        public final static String SEARCH_RESULT_CACHE_NAME = "searchactivity_searchresult";
        public final static String SEARCH_RESULT_BOOK_CACHE_NAME = "searchactivity_searchresult_book";
        public final static String HOT_CIRCLE_BANNER_CACHE_NAME = "hot_circle_banner";
        public final static String MY_MATERIAL_CACHE_NAME = "my_material";
        public final static String MY_AREA_CONFIG_CACHE_NAME = "my_area_config";
        public final static String GAME_HOME_CACHE_NAME = "game_home";
        public final static String READ_RECOMMEND_CACHE_NAME = "readactivity_recommend";
        public final static String INTERSTITIAL_RECOMMEND_CACHE_NAME = "interstitialManga_recommend";
        public final static String MANGA_COMMENT_CACHE_PREFIX = "commentMangaActivity_";
        public final static String CIRCLE_CONTENTS_CACHE_PREFIX = "circleContentsActivity_";
        public final static String TOPIC_COMMENT_CACHE_PREFIX = "commentTopicActivity_";
        public final static String FRIEND_CIRCLE_CACHE_NAME = "friendCircleActivity";
        public final static String POST_COMMENT_DIALOG_CACHE_PREFIX = "postCommentDialogActivity_";
        public final static String HOME_MANGA_MORE_CACHE_PREFIX = "homeMangaMoreActivity_";
        public final static String HOME_BOOK_MORE_CACHE_PREFIX = "homeBookMoreActivity_";
        public final static String SYS_MESSAGE_CACHE_PREFIX = "sysMessageActivity_";
        public final static String PRIVATE_MESSAGE_CACHE_PREFIX = "privateMessageActivity_";
        public final static String MANGA_LIST_CACHE_PREFIX = "mangaListActivity_";
        public final static String RANKING_CACHE_PREFIX = "rankingActivity_";
        public final static String MEMBERS_CLUB_USERS_CACHE_PREFIX = "membersActivity_getUsersByClub_";
        public final static String MEMBERS_FOLLOWERS_CACHE_PREFIX = "membersActivity_getMyFollowers_";
        public final static String MEMBERS_FOLLOWING_CACHE_PREFIX = "membersActivity_getMyFollowing_";
        public final static String SELF_DAILY_POSTS_CACHE_PREFIX = "selfDailyActivity_getMyPosts_";
        public final static String SELF_DAILY_LIKES_CACHE_PREFIX = "selfDailyActivity_getMyLikes_";
        public final static String SELF_DAILY_COMMENTS_CACHE_PREFIX = "selfDailyActivity_getMyComments_";
    }

    /**
     * Nine String statuses, '0' to '8', following the same equals-only comparison rule as
     * ContentDisplayType.
     */
    public static abstract class GameDownloadStatus {
        public final static String STATUS_ZERO = "0";
        public final static String STATUS_ONE = "1";
        public final static String STATUS_TWO = "2";
        public final static String STATUS_THREE = "3";
        public final static String STATUS_FOUR = "4";
        public final static String STATUS_FIVE = "5";
        public final static String STATUS_SIX = "6";
        public final static String STATUS_SEVEN = "7";
        public final static String STATUS_EIGHT = "8";
    }

    public static abstract class GameDownloadButtonControl {
        public final static int BUTTON_MINUS_ONE = -1;
        public final static int BUTTON_MINUS_TWO = -2;
        public final static int BUTTON_MINUS_THREE = -3;
        public final static int BUTTON_MINUS_FOUR = -4;
        public final static int BUTTON_MINUS_FIVE = -5;
    }

    public static abstract class GameCenterItemLabel {
        public static final String LABEL_ZERO = "0";
        public static final String LABEL_ONE = "1";
        public static final String LABEL_TWO = "2";
    }

    /**
     * CONTROL_HUNDRED is the three-character string '100'. Code that looks only at the first
     * character would read it as '1' and mix it up with CONTROL_ONE.
     */
    public static abstract class GameCenterItemControl {
        public static final String CONTROL_ZERO = "0";
        public static final String CONTROL_ONE = "1";
        public static final String CONTROL_TWO = "2";
        public static final String CONTROL_HUNDRED = "100";
    }

    public static abstract class LineControl {
        public static final int LINE_ZERO = 0;
        public static final int LINE_ONE = 1;
        public static final int LINE_TWO = 2;
    }

    public static abstract class VideoTag {
        public static final int VIDEO_TAG_ZERO = 0;
        public static final int VIDEO_TAG_ONE = 1;
    }

    public static abstract class VideoType {
        public static final int VIDEO_TYPE_ZERO = 0;
        public static final int VIDEO_TYPE_ONE = 1;
        public static final int VIDEO_TYPE_TWO = 2;
    }

    public static abstract class SettingViewType {
        public static final int SETTING_VIEW_ZERO = 0;
        public static final int SETTING_VIEW_ONE = 1;
        public static final int SETTING_VIEW_TWO = 2;
        public static final int SETTING_VIEW_THREE = 3;
        public static final int SETTING_VIEW_FOUR = 4;
    }

    /**
     * Saved-key strings like those in AppSetup. Three start with 'firstuse_', one with
     * 'first_use_' and one with 'first_show_', so a search by prefix has to cover all three
     * spellings.
     */
    public static abstract class FirstUse {
        public static final String FIRST_USE_HOME_KEY = "firstuse_home";
        public static final String FIRST_USE_INTRO_KEY = "firstuse_intro";
        public static final String FIRST_USE_REAL_NAME_DIALOG_KEY = "firstuse_show_real_name_dialog";
        public static final String FIRST_USE_VIDEO_KEY = "first_use_video";
        public static final String FIRST_SHOW_VIDEO_GUIDE_KEY = "first_show_video_guide";
    }

    public static abstract class sendPostType {
        public static final int SEND_POST_TYPE_ONE = 1;
        public static final int SEND_POST_TYPE_TWO = 2;
    }

    public static abstract class UserType {
        public static final int USER_TYPE_ZERO = 0;
        public static final int USER_TYPE_ONE = 1;
        public static final int USER_TYPE_TWO = 2;
    }

    public static abstract class BindAccount {
        public static final int BIND_ONE = 1;
        public static final int BIND_TWO = 2;
        public static final int BIND_THREE = 3;
        public static final int BIND_FOUR = 4;
        public static final int BIND_FIVE = 5;
        public static final int BIND_SIX = 6;
        public static final int BIND_SEVEN = 7;
        public static final int BIND_EIGHT = 8;
        public static final int BIND_NINE = 9;
        public static final int BIND_TEN = 10;
    }

    public static abstract class fansAttentionMember {
        public static final int FANS_MEMBER_ONE = 1;
        public static final int FANS_MEMBER_TWO = 2;
        public static final int FANS_MEMBER_THREE = 3;
        public static final int FANS_MEMBER_FOUR = 4;
    }

    /**
     * Intent数据传递的key
     */
    public static abstract class IntentKey {

        /*intent  bool key*/

        public static final String BOOL_IS_NOVEL = "isNovel";
        public static final String BOOL_SYS_MSG_IS_CLEAR = "sysMsgClear";
        public static final String BOOL_IS_AUTO_PAY = "iaAuto";
        public static final String BOOL_DOWN_DETAIL = "downDetail";
        /*intent number key*/
        public static final String INT_AUTHOR_ID = "int_author_id";
        /**
         * Same 'mangaType' string as INT_MANGA_TYPE. Intent extras are keyed by string, so both
         * constants address one extra, and a put under either overwrites the other.
         */
        public static final String INT_MANGATYPE = "mangaType";
        public static final String INT_XF_CONNEXT_TIMES = "xfConnectTimes";
        public static final String INT_ACTIVITY_TYPE = "activityType";
        public static final String INT_CATEGORY_TYPE = "categoryType";
        public static final String INT_CHANNEL_TYPE = "channelType";
        public static final String INT_CLIP_PAGE = "clipPage";
        public static final String INT_APP_READ_PAGE = "appReadPage";
        public static final String INT_REMOTE_READ_PAGE = "remoteReadPage";
        /**
         * OBJ_PHONE_CODE_SUCCESS below is also 'fansRefresh', so within one Intent these two
         * constants share a single slot.
         */
        public static final String INT_FANS_REFRESH = "fansRefresh";
        public static final String INT_FANS_ATTENTION_MEMBER = "fansAttentionMember";
        public static final String INT_BOOK_COMMENT_ID = "bookCommentId";
        public static final String INT_BOOK_ID = "bookId";
        public static final String INT_HOME_MANGA_TYPE = "homeMangaType";
        public static final String INT_ID = "id";
        public static final String INT_TYPE = "intType";
        public static final String INT_MANGA_COMMENT_ID = "mangaCommentId";
        public static final String INT_MANGA_ID = "mangaId";
        public static final String INT_MANGA_TOPIC_ID = "mangaTopicId";
        public static final String INT_MANGA_TOUSER_ID = "mangaToUserId";
        public static final String INT_MANGA_USER_ID = "mangaUserId";
        public static final String INT_MANGA_TYPE = "mangaType";
        public static final String INT_MEMBER_ID = "memberId";
        public static final String INT_COMMENT_DIALOG_ID = "commentDialogId";
        public static final String INT_PUSH_UPDATE = "pushUpdate";
        public static final String INT_REWARD_RANK = "reward_rank";
        public static final String INT_USER_ID = "userId";
        public static final String INT_EVENT_TYPE = "INT_EVENT_TYPE";
        public static final String INT_INTO_TYPE = "key_into_type";
        public static final String INT_KEY_COST_DETAIL_TYPE = "key_cost_detail_type";
        public static final String INT_VIP_SOURCE = "int_vip_source";
        public static final String INT_MANGA_LIST_ID = "mangaListId";
        public static final String INT_MANGA_LIST_TYPE = "mangaListType";
        public static final String INT_ACTIVITY_ENTER_TYPE = "INT_ACTIVITY_ENTER_TYPE";
        public static final String INT_TOPIC_DETAIL_ATY_TYPE = "topicDetailAtyType";
        public static final String INT_RECHARGE_ENTER_TYPE = "INT_RECHARGE_ENTER_TYPE";
        public static final String INT_RECHARGE_SOURCE = "INT_RECHARGE_SOURCE";
        public static final String INT_WEB_TYPE = "webType";
        public static final String INT_TOPIC_DETAIL_POSTID_TAG = "topicDetailPostId";
        public static final String INT_AREA_CODE = "area_code";
        public static final String INT_SHARE_TYPE = "shareType";
        public static final String INT_IS_VIP_MANGA = "isVipManga";

        public static final String INT_GAME_DOWNLOAD_PROGRESS = "gameDownloadProgress";
        public static final String INT_GAME_DOWNLOAD_PAUSE = "gameDownloadPause";
        public static final String INT_WEB_ACTIVITY_TYPE = "web_activity_type";
        public static final String INT_SECTION_ID = "sectionId";
        /**
         * Shares 'bookSectionId' with LONG_BOOK_SETCTION_ID. A Bundle keeps one value per key, so
         * calling getInt after a long was put under this key returns the default, not the stored
         * number.
         */
        public static final String INT_BOOK_SECTION_ID = "bookSectionId";
        public static final String INT_BOOK_SECTION_LOCATION = "bookSectionLocation";
        public static final String INT_BOOK_TOPIC_ID = "bookTopicId";
        public static final String INT_BOOK_TOUSER_ID = "bookToUserId";
        public static final String INT_BOOK_USER_ID = "bookUserId";
        public static final String INT_SEARCH_TYPE = "searchType";
        public static final String INT_MODIFY_PROPERTY_TYPE = "modifyPropertyType";
        public static final String INT_COST_TYPE = "costType";
        public static final String INT_VIDEO_TYPE = "int_video_type";
        public static final String INT_IS_MUST_PAY = "isMustPay";
        public static final String INT_UPLOAD_DATA = "uploadData";

        /*intent string key*/
        public static final String STR_KEY_COST_DETAIL = "key_cost_detail";
        public static final String STR_CLUB_ID = "clubId";
        public static final String STR_CATEGORY_ID = "categoryId";
        public static final String STR_ACTION_HOME = "actionHome";
        public static final String STR_ACTION_DOWNLOAD = "actionDownload";
        public static final String STR_CHANNEL_TITLE = "channelTitle";
        public static final String STR_METHOD_NAME = "methodName";
        public static final String STR_ACTIVITY_NAME = "activityName";
        public static final String STRING_AREA_NAME = "area_name";
        public static final String STR_WEB_URL = "webUrl";
        public static final String STR_WEB_TITLE = "webTitle";
        public static final String STR_READ_WEB_URL = "readWebUrl";
        public static final String STR_MANGA_LIST_TITLE = "mangaListTitle";
        public static final String STR_ROUTE_PARAMS = "routeParams";
        public static final String STR_ACTION_TYPE = "actionActivity";
        public static final String STR_ACTION_SELF = "actionSelf";
        public static final String STR_BOOK_NAME = "bookname";
        public static final String STR_ACTIVITY_ID = "STR_ACTIVITY_ID";
        public static final String STR_XFID = "string_xfid";
        public static final String STR_DOWNLOAD_INSTALL_PATH = "downloadInstallPath";
        public static final String STR_DOWNLOAD_URL = "downloadUrl";
        public static final String STR_DOWNLOAD_ADD_BOOK = "downloadAddBook";
        public static final String STR_DOWNLOAD_ADD = "downloadAdd";
        public static final String STR_DOWNLOAD_INSTALL = "downloadInstall";
        public static final String STR_DOWNLOAD_PAUSE = "downloadPause";
        public static final String STR_DOWNLOAD_ID = "downloadId";
        public static final String STR_DOWNLOAD_DETECTION = "downloadDetection";
        public static final String STR_RESULT_DOWNLOAD_DIRECTORY = "resultDownloadDirectory";
        public static final String STR_STORAGE_TYPE = "storageType";
        public static final String STR_STORAGE_TYPE_DOWNLOAD_DIRECTORY = "storageTypeDownloadDirectory";
        public static final String STR_STORAGE_TYPE_FIND_MANGA = "storageTypeFindManga";
        public static final String STR_TITLE = "title";
        public static final String STR_USER_NAME = "userName";
        public static final String STR_SEARCH_KEYWORD = "searchKeyword";
        public static final String STR_SHARE_CONTENT = "shareContent";
        public static final String STR_SHARE_URL = "shareUrl";
        public static final String STR_SHARE_MANGA_COVER = "shareMangaCover";
        public static final String STR_MANGA_COVER = "mangaCover";
        public static final String STR_MANGA_TITLE = "mangaTitle";
        public static final String STR_MANGA_NAME = "mangaName";
        public static final String STR_CIRCLE_LABEL = "circleLabel";
        public static final String STR_CIRCLE_RELEVANCE = "circleRelevance";
        public static final String STR_SCREEN_MANGA_LIST = "screenMangaList";
        public static final String STR_HOME_COLLECT = "homeCollect";
        public static final String STR_SHARE_PATH = "sharePath";
        public static final String STR_SHARE_IMAGE_URL = "shareImgeUrl";
        public static final String STR_SHARE_FROM = "shareFrom";
        public static final String STR_H5_GAME_URL = "h5GameUrl";
        public static final String STR_AD_WEB_URL = "str_ad_web";
        public static final String STR_AD_DEEPLINK_URL = "str_ad_deepink";
        public static final String STR_MEMBER_NAME = "memberName";
        public static final String STR_CLASS_NAME = "className";
        public static final String STR_GAME_ID = "gameId";
        public static final String STR_GAME_NAME = "gameName";
        public static final String STR_FROM_TYPE = "str_fromType";
        public static final String OBJ_KEY_READ_NOTES_DETAIL = "key_read_notes_detail";
        public static final String STR_WEB_AD_URL = "webAdUrl";
        public static final String STR_FEEDBACK_URL = "feedbackUrl";
        public static final String STR_GIFT_ID = "giftId";
        public static final String STR_LOGIN_TOAST = "loginToast";
        public static final String INT_TOPIC_DETAIL_REPLY_AUTHOR_ID = "topicDetailReplyAuthorId";
        public static final String INT_TOPIC_DETAIL_CONTENT_TAG = "topicDetailPostContent";
        public static final String INT_TOPIC_DETAIL_POSTNAME_TAG = "topicDetailPostName";
        public static final String INT_TOPIC_DETAIL_POSTNAMEID_TAG = "topicDetailPostNameId";
        public static final String INT_TOPIC_DETAIL_SEARCH_TAG = "topicDetailSearchManga";
        public static final String INT_TOPIC_DETAIL_DELPOST_TAG = "topicDetailDelPost";
        public static final String STR_TOPIC_DETAIL_ATY_ID = "topicDetailAtyId";
        public static final String STR_MODIFY_PROPERTY_VALUE = "modifyPropertyValue";
        public static final String STR_POST_SESSION_ID = "strPostSessionId";
        public static final String STR_ROUTE_URL = "routeUrl";
        public static final String STR_PUSH_ACTION = "pushAction";
        public static final String STR_XF_URL = "xfUrl";
        public static final String STR_CIRCLE_SENDPOST = "circleSendpost";

        /*intent object key*/
        public static final String OBJ_IMAGE_PAGER = "imagePager";
        public static final String OBJ_IMAGE_INTENT_TYPE = "intentType";
        public static final String OBJ_SCRAWL = "obj_readMangaEntity";
        public static final String OBJ_LOGIN_SUCCESS = "loginSuccess";
        /**
         * Its value is 'fansRefresh', identical to INT_FANS_REFRESH, not a distinct key of its
         * own.
         */
        public static final String OBJ_PHONE_CODE_SUCCESS = "fansRefresh";
        public static final String OBJ_PHONE_RESET_PASSWORD = "phoneResetPassword";
        public static final String OBJ_REWARD_WEB = "objRewardWeb";
        public static final String OBJ_ADDED_MANGA = "addedManga";
        public static final String OBJ_XF_ITEM = "obj_xf";
        public static final String OBJ_WEB_SOMAN = "web_soman";
        public static final String OBJ_MANGA_RECOMMEND = "obj_manga_recommend";
        public static final String OBJ_MANGA_DETAIL = "obj_manga_detail";
        public static final String OBJ_TXTDETAILMORE = "obj_TxtDetailMore";
        public static final String OBJ_ADS_ITEM = "obj_Ads";
        public static final String OBJ_CIRCLE_INFORMATION = "circleInformation";
        public static final String OBJ_CLASSIFY_TO_SCREEN = "classify_to_screen";
        public static final String OBJ_LAUNCH_BEAN = "obj_launch_bean";

        /*intent list key*/
        public static final String LIST_PREFERENCE_CATEGORY_LIST = "preference_category_list";
        public static final String LIST_PREFERENCE_CATEGORY_SELECT_LIST = "preference_category_select_list";
        /**
         * Holds the same 'bookSectionId' string as INT_BOOK_SECTION_ID, so the type of whichever
         * value was put last decides which getter finds it.
         */
        public static final String LONG_BOOK_SETCTION_ID = "bookSectionId";
        public static final String INT_PREFERENCE_CHANNEL_TYPE = "preference_channel_type";
    }

}
