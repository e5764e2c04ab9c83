/*
 * Sets up process-wide state at app start and exposes it through static fields and getters.
 * onCreate runs in a fixed order: screen size, saved config, database session, both image loaders,
 * the default cookie handler, the activity lifecycle callbacks, and then the network watcher,
 * which writes its changes into AppConfig's net type fields. Screens then reach the single
 * instance through getInstance to call initUmeng, initAppOpenAdManager and getYqUserAgent.
 * getYqUserAgent builds a client description from the screen size, config strings and net type
 * filled in here.
 */
package com.soltetia.cartoon.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelnonor.networkdetector.NetStateObserver;
import com.pelnonor.networkdetector.NetworkDetector;
import com.pelnonor.networkdetector.NetworkType;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.YqUserAgentBean;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.manager.ActivityManager;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.ad.AppOpenAdManager;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.DbHelper;
import com.soltetia.cartoon.module.save.greendao.dao.DaoMaster;
import com.soltetia.cartoon.module.save.greendao.dao.DaoSession;
import com.soltetia.cartoon.module.statistics.ApplicationObserver;
import com.umeng.commonsdk.UMConfigure;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 应用入口：屏幕尺寸、图片加载（UIL 与 Fresco）、数据库会话、生命周期回调、全局配置与标志
 * The application: screen metrics, the two image loaders (UIL and Fresco), the greenDAO session
 * on cartoon.db, the activity lifecycle callbacks, global flags and config, and the hooks the
 * screens call (Umeng after consent, the app-open ad manager, the WeChat login callback).
 */
public class ManhuarenApplication extends Application {

    /**
     * Set in attachBaseContext as well as in onCreate, so getInstance already returns it to code
     * that runs before onCreate, such as content providers.
     */
    private static ManhuarenApplication instance;

    /**
     * 应用版本号（设置项 set_version_config 可覆盖）
     */
    public static String APP_VERSION = "";
    /**
     * 调试用 IP（设置项 set_ip_config）
     */
    public static String IP = "";
    /**
     * 渠道（设置项 umeng_channel_config）
     */
    public static String UMENG_CHANNEL = "";
    /**
     * 首次分配用户 id 的时间 / 最近一次更新版本后的使用时间
     */
    public static String ASSIGNUSERID_CONFIG = "";
    public static String LASTUSETIME_CONFIG = "";
    /**
     * 旧数据迁移中
     */
    public static boolean DB_IS_TRANSFER = false;
    public static boolean isFirstUpDateNovel = false;
    public static boolean isNeedGetUserCertifyMessage = true;
    public static boolean isNeedShowRealNameDialog = false;
    /**
     * 是否在阅读页
     */
    public static boolean isRead = false;

    private static int screenWidth;
    private static int screenHeight;
    private static float density;

    /**
     * Static map shared by the whole process; exitApp empties it.
     */
    private static final Map<String, Fragment> fragmentList = new HashMap<String, Fragment>();

    public ImageLoader imageLoader;

    public GlobalConfigBean sGlobalConfigBean;

    public WechatCallBackListener wechatCallBackListener;

    /**
     * Null if opening the database failed in initDatabase, so callers of getDaoSession must handle
     * null.
     */
    private DaoSession daoSession;

    private AtyLifecycleCallbacks lifecycleCallbacks;

    private AppOpenAdManager appOpenAdManager;

    private CookieManager mCookieManager;

    private YqUserAgentBean yqUserAgentBean;

    /**
     * Empty until setLocation is called.
     */
    private String latitude = "";
    private String longitude = "";

    /**
     * 微信授权回调
     */
    public interface WechatCallBackListener {
        void onCancel();

        void onComplete(String code);

        void onError();
    }

    public static ManhuarenApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new CustomExceptionHandler();
        // initScreen runs first so that screen sizes and density are in place before later setup
        // or any screen reads them.
        initScreen();
        initConfig();
        initDatabase();
        initImageLoader();
        initFresco();
        initCookieManager();

        lifecycleCallbacks = new AtyLifecycleCallbacks();
        // Kept in a field so that getLifecycleCallbacks hands out this same instance.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        NetworkDetector.getInstance().register(this);
        NetworkDetector.getInstance().addObserver(new NetStateObserver() {
            @Override
            public void onConnected(NetworkType networkType) {
                updateNetType(networkType);
            }

            @Override
            public void onDisconnected() {
                updateNetType(NetworkType.NETWORK_NO);
            }
        });
        // Writes the current type right away instead of waiting for the first observer callback.
        updateNetType(NetworkDetector.getInstance().getNetworkType(this));
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver(this));

        UserInfoController.initDeviceInfo();
    }

    // ------------------------------------------------------------------ init

    private void initScreen() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // When the window manager is present, the default display's metrics are written into
            // the same object, replacing the resource values.
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        // Width takes the shorter side and height the longer, so both are portrait values whatever
        // the orientation: 2400x1080 in landscape gives width 1080 and height 2400.
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
    }

    private void initConfig() {
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            // On failure version stays "" and only a saved override can supply APP_VERSION.
            Logger.errorException(e);
        }
        // A non-blank saved value takes precedence over the package's versionName.
        APP_VERSION = StringUtils.isBlank(SaveSharedPerencesController.getString(AppConfig.AppSetup.SET_VERSION_CONFIG_KEY))
                ? StringUtils.toStringOrEmpty(version)
                : SaveSharedPerencesController.getString(AppConfig.AppSetup.SET_VERSION_CONFIG_KEY);
        IP = SaveSharedPerencesController.getString(AppConfig.AppSetup.SET_IP_CONFIG_KEY);
        UMENG_CHANNEL = SaveSharedPerencesController.getString(AppConfig.AppSetup.UMENG_CHANNEL_CONFIG_KEY);
        ASSIGNUSERID_CONFIG = SavePropertiesController.getString(AppConfig.AppSetup.ASSIGN_USER_ID_CONFIG_KEY);
        LASTUSETIME_CONFIG = SavePropertiesController.getString(AppConfig.AppSetup.UPDATE_TIME_CONFIG_KEY);
        // the app's cache folders (internal, external): Fresco's disk caches live in the first, Settings measures and
        // clears them
        AppConfig.emptyStringA = getCacheDir().getAbsolutePath();
        // getExternalCacheDir returns null when shared storage is unavailable, and then the path
        // is "".
        AppConfig.emptyStringB = getExternalCacheDir() == null ? "" : getExternalCacheDir().getAbsolutePath();
    }

    private void initDatabase() {
        DbHelper helper = DbHelper.getInstance();
        DatabaseManager.initializeInstance(helper);
        try {
            // the session keeps one DatabaseManager reference for the app's life: the shared handle it uses is
            // then never closed by the other callers' release()
            DaoMaster daoMaster = new DaoMaster(DatabaseManager.getInstance().openDatabase());
            // The true argument creates only missing tables, so existing data survives each start.
            DaoMaster.createAllTables(daoMaster.getDatabase(), true);
            daoSession = daoMaster.newSession();
        } catch (Exception e) {
            Logger.errorException(e);
            // Failures are logged and leave the session null instead of stopping startup.
            daoSession = null;
        }
    }

    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .memoryCacheSize(AppConfig.MEMORY_CACHE_BYTES / 4)
                .diskCacheSize(AppConfig.DEFAULT_CACHE_SIZE)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }

    private void initFresco() {
        try {
            // Catching Throwable rather than Exception also catches Error subclasses such as
            // UnsatisfiedLinkError thrown during native loading.
            Fresco.initialize(this, ImagePipelineConfigFactory.getPipelineConfig(this));
        } catch (Throwable e) {
            // Fresco needs its native libraries; without them the app keeps running on UIL.
            Logger.error("Fresco init failed: " + e);
        }
    }

    private void initCookieManager() {
        mCookieManager = new CookieManager();
        // Installed as the JVM-wide default, so java.net connections such as HttpURLConnection
        // store and send cookies through this manager, which keeps them in memory.
        CookieHandler.setDefault(mCookieManager);
    }

    private void updateNetType(NetworkType networkType) {
        // Maps the detector's type to AppConfig codes: Wi-Fi 1, 2G 2, 3G 3, 4G 4, no network -1
        // and any other type 0; for example, NETWORK_3G gives 3.
        int type;
        if (networkType == NetworkType.NETWORK_WIFI) {
            type = 1;
        } else if (networkType == NetworkType.NETWORK_2G) {
            type = 2;
        } else if (networkType == NetworkType.NETWORK_3G) {
            type = 3;
        } else if (networkType == NetworkType.NETWORK_4G) {
            type = 4;
        } else if (networkType == NetworkType.NETWORK_NO) {
            type = -1;
        } else {
            type = 0;
        }
        AppConfig.netType = type;
        // Both fields always receive the same code.
        AppConfig.networkType = type;
    }

    /**
     * 用户同意隐私政策后初始化友盟
     */
    public void initUmeng() {
        try {
            // The policy grant is reported before init. Any failure, including an Error, is logged
            // and not rethrown.
            UMConfigure.submitPolicyGrantResult(this, true);
            UMConfigure.init(this, AppConfig.UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        } catch (Throwable e) {
            Logger.error("Umeng init failed: " + e);
        }
    }

    /**
     * 开屏（热启动）广告管理
     */
    public void initAppOpenAdManager() {
        // Repeated calls do nothing, so the lifecycle observer is registered only once.
        if (appOpenAdManager == null) {
            appOpenAdManager = new AppOpenAdManager(this);
            appOpenAdManager.registerLifecycleObserver();
        }
    }

    public AppOpenAdManager getAppOpenAdManager() {
        // Null until initAppOpenAdManager has run.
        return appOpenAdManager;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exitApp() {
        ActivityManager.INSTANCE.finishAll();
        fragmentList.clear();
    }

    // ------------------------------------------------------------------ getters

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public AtyLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public CookieManager getmCookieManager() {
        return mCookieManager;
    }

    public String getAppPackageName() {
        return getPackageName();
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLocation(String latitude, String longitude) {
        this.latitude = StringUtils.toStringOrEmpty(latitude);
        this.longitude = StringUtils.toStringOrEmpty(longitude);
    }

    /**
     * 客户端描述（请求头 X-Yq-Yqci）
     */
    public synchronized YqUserAgentBean getYqUserAgent() {
        // Synchronized so that two threads cannot build or update the shared object at once.
        // Locale, OS release, model, package, platform and screen size are captured on the first
        // call only, so a locale change later in the process is not reflected.
        if (yqUserAgentBean == null) {
            yqUserAgentBean = new YqUserAgentBean();
            Locale locale = Locale.getDefault();
            yqUserAgentBean.setLn(locale.getLanguage());
            yqUserAgentBean.setCy(locale.getCountry());
            yqUserAgentBean.setLe(locale.toLanguageTag());
            yqUserAgentBean.setCiso(locale.getCountry());
            yqUserAgentBean.setOv(Build.VERSION.RELEASE);
            yqUserAgentBean.setDm(Build.MODEL);
            yqUserAgentBean.setPi(getPackageName());
            yqUserAgentBean.setPt("android");
            // Resolution is given as shorter*longer pixels, e.g. "1080*2400", taken from
            // initScreen.
            yqUserAgentBean.setRn(screenWidth + "*" + screenHeight);
        }
        // These values are rewritten on every call because they can change after the first call:
        // config strings, device info, the net type from updateNetType and the account type. The
        // same object is returned each time, so earlier callers see these updates too.
        yqUserAgentBean.setAv(APP_VERSION);
        yqUserAgentBean.setCl(UMENG_CHANNEL);
        yqUserAgentBean.setFcl(UMENG_CHANNEL);
        yqUserAgentBean.setDi(DeviceInfoUtil.getDeviceInfo());
        yqUserAgentBean.setFut(ASSIGNUSERID_CONFIG);
        yqUserAgentBean.setLut(LASTUSETIME_CONFIG);
        yqUserAgentBean.setNt(AppConfig.netType);
        yqUserAgentBean.setAt(UserInfoController.getAccountType());
        return yqUserAgentBean;
    }

    public YqUserAgentBean getYqUserAgentBean() {
        // Alias of getYqUserAgent that returns the same shared object.
        return getYqUserAgent();
    }

    public static Map<String, Fragment> getFragmentList() {
        return fragmentList;
    }

    public static int getScreenWidth() {
        // Zero until initScreen has run in onCreate.
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getWidth() {
        // Same value as getScreenWidth.
        return screenWidth;
    }

    public static int getHeight() {
        // Same value as getScreenHeight.
        return screenHeight;
    }

    public static float getDensity() {
        return density;
    }

    public static float getDpToPx(int dp) {
        // Returns an unrounded float from the instance's current display metrics. It needs the
        // instance to be set, or it throws NullPointerException.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, instance.getResources().getDisplayMetrics());
    }

    public static int dipConvertPx(int dip) {
        // Rounds to the nearest pixel with the cached density: 10dip at density 2.75 is 27.5 + 0.5
        // = 28. Before initScreen the density is 0, so it returns 0.
        return (int) (dip * density + 0.5f);
    }
}
