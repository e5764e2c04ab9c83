/*
 * Hosts the app's main tabbed screen, where six layout-declared fragments share one container and
 * only one is shown at a time through hide/show transactions. Each tab icon comes either from
 * built-in drawables or from a theme archive that is downloaded into the disk cache and unpacked
 * there. A global config fetch decides whether a privacy consent dialog appears. Once consent is
 * recorded, it unlocks the gift, start-page ad and startup message requests and the runtime
 * permission prompt. Launch intents are routed to deep links, web pages, push targets or a chosen
 * tab, and the shelf and welfare tabs carry red-dot badges driven by a server config plus locally
 * stored state.
 */
package com.soltetia.cartoon.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetGiftActivityBean;
import com.soltetia.cartoon.bean.GetPasswordActivetyBean;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.bean.GetTabbarThemeBean;
import com.soltetia.cartoon.bean.GlobalConfig;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.RedDotTipconfigBean;
import com.soltetia.cartoon.bean.ShelfRedDotBean;
import com.soltetia.cartoon.bean.TabbarThemeBean;
import com.soltetia.cartoon.bean.WelfareCenterRedPointBean;
import com.soltetia.cartoon.broadcast.AppInstallBroadcast;
import com.soltetia.cartoon.broadcast.HomePageBroadcastReceiver;
import com.soltetia.cartoon.broadcast.NetWorkBroadcast;
import com.soltetia.cartoon.common.dialog.DbTransferDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.dialog.UserPrivacyDialog;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.DataMigrationKt;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.fragments.BookFragment;
import com.soltetia.cartoon.fragments.HomeFragment;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaFile;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.HistoryDataController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.TokenController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.FileCacheController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.TransferObservable;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.module.save.greendao.dao.DaoSession;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.txtread.utils.FileUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.xfad.MaterialBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.soltetia.cartoon.services.HttpService;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity {

    /**
     * Request code checked in onRequestPermissionsResult. It shares the value 0 with
     * FRAGMENT_HOME, but the two are never compared against each other.
     */
    public static final int INSTALL_APK_REQUESTCODE = 0;
    /**
     * Tab indices used for mFragments, mTabLayouts and homeTabs, which all have six slots in this
     * order. A theme list must hold exactly five entries, so themed styling reaches indices 0 to 4
     * and FRAGMENT_SELF always keeps its built-in icons.
     */
    public static final int FRAGMENT_HOME = 0;
    public static final int FRAGMENT_TXTBOOK = 1;
    public static final int FRAGMENT_CIRCLE = 2;
    public static final int FRAGMENT_WELFARE = 3;
    public static final int FRAGMENT_BOOK = 4;
    public static final int FRAGMENT_SELF = 5;

    /**
     * Badge view inside the self tab, looked up in initTab and handed out through getRedDrop. This
     * class never changes its visibility itself.
     */
    private ImageView redDrop;

    /**
     * Request code passed by isHasReadPhone and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_HOME = 1;
    private static final int PERMISSION_GRANTED = 2;

    private HomePageBroadcastReceiver receiver;
    private AppInstallBroadcast installBroadcast;
    private NetWorkBroadcast netWorkBroadcast;
    /**
     * Filled by initFragment with the fragments declared in the layout. setFragmentIndicator casts
     * every entry to BaseFragment, so each of the six must extend it.
     */
    private Fragment[] mFragments;

    private LinearLayout mBottomLl;
    private ImageView mBottomBg;
    /**
     * Per-tab icon pairs: [tab][0] is the normal drawable and [tab][1] the selected one, picked
     * with isSelect ? 1 : 0.
     */
    private Integer[][] homeTabs;


    /**
     * Disk cache directory with a trailing separator; the theme archive is stored here as
     * tabbarTheme.zip.
     */
    private String homeTabbarBasePath;
    private String tabbarThemePath;
    /**
     * Bottom navigation theme, taken from the cached config in initView and replaced by the server
     * copy in setHomeTabbar. Its begin/end window decides whether the unpacked theme is used at
     * all.
     */
    private GetTabbarThemeBean themeBean;
    /**
     * Set only when theme.json parses to exactly five entries inside the theme's active period. An
     * empty or null value means built-in icons are used.
     */
    private ArrayList<TabbarThemeBean> mHomeTabbarTheme;

    private RelativeLayout[] mTabLayouts;

    private UserPrivacyDialog mDialog;
    /**
     * Becomes true once consent is stored under web_user_privacy or the config turns the privacy
     * alert off. The location, certification, gift, ad, message and permission work all waits on
     * it.
     */
    private boolean isUserPrivacy;
    /**
     * Latest shelf badge response. The book tab's click handler resets its flag to 0 locally so
     * the badge clears right away.
     */
    private ShelfRedDotBean shelfRedDotBean;
    /**
     * Badge switches from the server. setRedPointVisibility does nothing while this is still null.
     */
    private RedDotTipconfigBean redDotTipConfigBean;

    public RedDotTipconfigBean getRedDotTipConfigBean() {
        return redDotTipConfigBean;
    }

    /**
     * 当前选择tabbar
     */
    private int curShowTabbar = 0;

    /**
     * Lets the first onResume skip the config and theme reload, since init and initView have just
     * done that work.
     */
    private boolean isFirstCreate = true;
    private RelativeLayout homeLayout;
    private View mGiftView;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected boolean isDarkTheme() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init(Bundle bundle) {
        // Swipe-back is turned off because this is the root screen. The config request starts
        // here, and the two cache paths below are later read by setHomeTabbar and
        // getHomeTabbartheme.
        setSwipeBackEnable(false);

        getGlobalConfig();
        // For example, a cache directory of /cache gives /cache/ here and /cache/tabbarTheme/ as
        // the unpack directory.
        homeTabbarBasePath = FileUtils.getDiskCacheDir(HomeActivity.this).getAbsolutePath() + File.separator;
        tabbarThemePath = homeTabbarBasePath + "tabbarTheme/";
    }

    @Override
    protected void initListener() {
        //注册广播接收器
        registerReceivers();
        // Ad deep links and ad web pages are handled first. The start-page ad target comes from
        // the serialized "obj_Ads" extra, which may be absent.
        adWebSkipActivity();
        StartPageAdsUtil.openAdTarget(this, (GetStartPageAdsBean.Ads) getIntent().getSerializableExtra("obj_Ads"));

        // These requests run here only when consent already exists; otherwise setUserPrivacy
        // starts them after the user agrees.
        if (isUserPrivacy) {
            getGiftActivity(1);
            getStartPageAds();
            getStartUpMessage();
        }
        // The vendor app id request runs whether or not consent has been given.
        getVendorAppId();

    }

    @Override
    protected void initView() {
        // Stored consent is read first. A cached config whose closeUserPrivacyAlert equals 1 then
        // overrides it to true without any prompt.
        isUserPrivacy = SharedPreferencesController.getBooleanWithDefault("web_user_privacy", false);
        GlobalConfigBean bean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (bean != null) {
            // Publishes the cached config app-wide, so the tab visibility checks in initTab can
            // read it before the network response arrives.
            ManhuarenApplication.getInstance().sGlobalConfigBean = bean;
            if (bean.getGlobalConfig() != null) {
                themeBean = bean.getGlobalConfig().getBottomNavigation();
                if (bean.getGlobalConfig().getCloseUserPrivacyAlert() == 1) {
                    isUserPrivacy = true;
                }
            }
        }
        // Must run after themeBean is set above, so that mHomeTabbarTheme is ready before initTab
        // styles the bar.
        getHomeTabbartheme();

        mBottomLl = findViewById(R.id.ll_bottom);
        mBottomBg = findViewById(R.id.iv_bottom_bg);
        homeLayout = findViewById(R.id.home_layout);

        // initTab and initFragment must both finish before setFragmentIndicator, which reads
        // mTabLayouts, homeTabs and all six fragments.
        initTab();

        initFragment();
        setFragmentIndicator(FRAGMENT_HOME);

        //设置去哪个fragment
        homeSkipFragment();

        //从消息跳转到对应页面
        notifySkipActivity();

        //新广告跳转
        xfSkipActivity();

        initActionView();

        showHomeGuide();
        // Background jobs are scheduled on every creation. onDestroy cancels them again on API 24
        // and later.
        JobSchedulerUtil.scheduleJobNow(this);
        JobSchedulerUtil.startUploadTask(this);

        TokenController.refreshAnonyToken();
        TokenController.refreshUserToken();

        // Location is requested only on this path. setUserPrivacy, used after consent is granted
        // later, runs certification and the database transfer but not the location request.
        if (isUserPrivacy) {
            //初始化获取位置信息sdk
            getLocation();

            getUserCertifyMessage();

            showDbTransferDialog();
        }

        // The badge data is fetched regardless of consent. The two responses can arrive in either
        // order, and each one redraws the book badge.
        getRedDotTipConfig();
        getShelfRedDot();

    }

    /**
     * Hides the bottom bar and its background together; showBottom reverses this.
     */
    public void dismissBottom() {
        mBottomLl.setVisibility(View.GONE);
        mBottomBg.setVisibility(View.GONE);
    }

    /**
     * Any status other than 4 records that the user took part in payment. showGiftView then
     * decides from the status which gift panel, if any, to display.
     */
    public void getGiftActivity(int type) {
        MHRApiClient.getGiftActivity(type, new MHRCallbackListener<GetGiftActivityBean>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onSuccess(GetGiftActivityBean result) {
                if (result != null && result.getRegActivitys() != null) {
                    if (result.getRegActivitys().getStatus() != 4) {
                        SaveSharedPerencesController.setInvolvedInPayment();
                    }
                    showGiftView(result.getRegActivitys());
                }
            }
        });
    }

    /**
     * The callback works in three stages. onAsyncPreRequest reads the cached config,
     * onAsyncPreSuccess persists the fresh one, and onSuccess applies it to the UI and the consent
     * flow.
     */
    public void getGlobalConfig() {
        MHRApiClient.getGlobalConfig(new MHRCallbackListener<GlobalConfigBean>() {
            // Theme from the cached config, captured before the response arrives. setHomeTabbar
            // compares its version with the server's to decide whether to download again.
            GetTabbarThemeBean cachedTheme;

            // Any failure falls back to the privacy dialog, which returns at once if consent
            // already exists.
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                showUserPrivacyDialog();
            }

            @Override
            public void onFailure(HttpException error) {
                showUserPrivacyDialog();
            }

            @Override
            public GlobalConfigBean onAsyncPreRequest() {
                // The cache is read only for its side effects: the pay switches, the app-wide
                // config and cachedTheme. Null is returned from this stage.
                GlobalConfigBean object = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
                if (null != object) {
                    resetGooglePlug(object);
                    ManhuarenApplication.getInstance().sGlobalConfigBean = object;
                    if (object.getGlobalConfig() != null) {
                        cachedTheme = object.getGlobalConfig().getBottomNavigation();
                    }
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GlobalConfigBean result) {
                if (null != result) {
                    resetGooglePlug(result);
                    // The config is stored in two places: the object store that initView reads on
                    // the next launch, and a file cache under "GlobalConfigBean".
                    SaveObjectController.saveGlobalConfig(result);
                    FileCacheController.save(result, "GlobalConfigBean");
                }
            }

            @Override
            public void onSuccess(GlobalConfigBean result, boolean fromCache) {
                if (null == result) {
                    return;
                }
                resetGooglePlug(result);
                ManhuarenApplication.getInstance().sGlobalConfigBean = result;
                GlobalConfig globalConfig = result.getGlobalConfig();
                if (globalConfig != null) {
                    // Passes both themes so a version change can trigger a fresh archive download.
                    setHomeTabbar(cachedTheme, globalConfig.getBottomNavigation());
                    // A value of 0 means the alert is on, so the dialog shows unless consent
                    // exists. Any other value counts as implied consent: setUserPrivacy runs once,
                    // guarded by isUserPrivacy, and analytics are started.
                    if (globalConfig.getCloseUserPrivacyAlert() == 0) {//配置开启了隐私政策弹框
                        showUserPrivacyDialog();
                    } else {//隐私政策弹框关闭
                        if (!isUserPrivacy) {
                            setUserPrivacy();
                        }
                        ManhuarenApplication.getInstance().initUmeng();
                    }
                } else {
                    showUserPrivacyDialog();
                }
                // Tab visibility is recomputed from the config that was just applied.
                showNovelTabBar();
                showWelfareTabBar();
            }
        });
    }

    /**
     * Copies the pay config into RechargeController's static fields. Empty icon, package and
     * action strings keep their previous values through defaultIfEmpty. Any Exception or Error is
     * swallowed, so a malformed config cannot break the config callback.
     */
    private void resetGooglePlug(GlobalConfigBean bean) {
        try {
            if (bean != null && bean.getMangaPayConfig() != null) {
                RechargeController.isUseGooglePlugin = bean.getMangaPayConfig().getIsUseGooglePlugin();
                RechargeController.googlePluginFromStore = bean.getMangaPayConfig().getGooglePluginFromStore();
                RechargeController.googlePluginIcon = StringUtils.defaultIfEmpty(bean.getMangaPayConfig().getGooglePluginIcon(),
                        RechargeController.googlePluginIcon);
                RechargeController.googlePluginPackageName = StringUtils.defaultIfEmpty(bean.getMangaPayConfig().getGooglePluginPackageName(),
                        RechargeController.googlePluginPackageName);
                RechargeController.googlePluginAction = StringUtils.defaultIfEmpty(bean.getMangaPayConfig().getGooglePluginAction(),
                        RechargeController.googlePluginAction);
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Makes sure the unpacked theme matches serverTheme. A leftover archive with no directory is
     * unpacked in place, and the archive is downloaded again when missing or when the version
     * changed. A null serverTheme leaves themeBean and all files untouched.
     */
    private void setHomeTabbar(GetTabbarThemeBean cachedTheme, GetTabbarThemeBean serverTheme) {
        if (serverTheme != null) {
            themeBean = serverTheme;
            String resPath = serverTheme.getResource();
            String resZip = homeTabbarBasePath + "tabbarTheme.zip";
            String filePath = "" + tabbarThemePath;
            if (!new File(filePath).exists() && new File(resZip).exists()) {
                try {
                    FileUtils.unzip(resZip, filePath);
                } catch (IOException ex) {
                }
            }

            // Example: cached version "3" and server version "4" differ, so the old task is
            // removed, the archive and directory are deleted, and a new download starts. With no
            // cached theme and the archive already present, nothing is downloaded.
            if ((!StringUtils.isEmpty(resPath) && !new File(resZip).exists())
                    || (cachedTheme != null && !StringUtils.isEqual(serverTheme.getVersion(), cachedTheme.getVersion()))) {
                DownloadManager instance = DownloadManager.getInstance();
                instance.init(this.getApplicationContext());
                // Download tasks are keyed by their resource URL, which is why the old task is
                // removed by cachedTheme's resource.
                if (cachedTheme != null) {
                    instance.removeTask(cachedTheme.getResource());
                }
                // The archive and directory are deleted before the download so that
                // getHomeTabbartheme cannot read a mix of old and new theme files.
                DataCleanManager.deleteFile(new File(resZip));
                DataCleanManager.deleteFile(new File(filePath));
                DownloadFileConfiguration downConfig = new DownloadFileConfiguration();
                DownloadEntity entity = new DownloadEntity();
                // The id and the URL are both the resource path, which is the key that the
                // removeTask call above relies on.
                entity.setId(resPath);
                entity.setUrl(resPath);
                entity.setPath(resZip);
                downConfig.setDownloadEntity(entity);
                downConfig.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onStart(DownloadFileConfiguration downloadConfig, long downloadLength) {

                    }

                    @Override
                    public void onError(DownloadFileConfiguration downloadConfig, DownloadException e) {

                    }

                    @Override
                    public void onLengthChanged(DownloadFileConfiguration downloadConfig, long fileOffset, long fileLength) {

                    }

                    @Override
                    public void onMaxChanged(DownloadFileConfiguration downloadConfig, int max) {

                    }

                    @Override
                    public void onPercentChanged(DownloadFileConfiguration downloadConfig, int progress) {

                    }

                    @Override
                    public void onStatusChanged(DownloadFileConfiguration configuration, int downloadStatus) {
                        // Only status 4 unpacks the archive; every other status and callback is
                        // ignored. The new theme shows once getHomeTabbartheme runs again, which
                        // happens in the next onResume.
                        if (downloadStatus == 4) {
                            try {
                                FileUtils.unzip(resZip, filePath);
                            } catch (IOException e) {
                            }
                        }
                    }

                    @Override
                    public void onProgress(DownloadFileConfiguration configuration, long downloadLength, long progress) {

                    }
                });
                instance.addTask(downConfig);
            }
        }
    }

    /**
     * Runs only inside the theme's begin/end period. theme.json must parse to exactly five
     * entries; otherwise the theme directory is deleted. Outside the period, or with no theme,
     * mHomeTabbarTheme is left as it is rather than cleared.
     */
    private void getHomeTabbartheme() {
        if (themeBean != null && TimerUtil.isWithinPeriod(themeBean.getBegin(), themeBean.getEnd())) {
            File filePath = new File(tabbarThemePath);
            if (filePath.exists()) {
                String themeJsonPath = tabbarThemePath + "theme.json";
                if (new File(themeJsonPath).exists()) {
                    ArrayList<TabbarThemeBean> themeList = SaveObjectController.readTabbarTheme(themeJsonPath);
                    if (!StringUtils.isEmptyList(themeList) && themeList.size() == 5) {
                        mHomeTabbarTheme = themeList;
                    } else {
                        filePath.delete();
                    }
                } else {
                    filePath.delete();
                }
            } else {
                filePath.delete();
            }
        }

    }

    private void getLocation() {
        FusedLocationUtil.requestLocation();
    }

    /**
     * Returns null when the fragments have not been built yet or the index is past the end, so
     * callers can use it before initFragment has run.
     */
    private BaseFragment getFragment(int index) {
        Fragment[] fragments = this.mFragments;
        if (fragments != null && fragments.length != 0 && fragments.length > index) {
            return (BaseFragment) fragments[index];
        }
        return null;
    }

    /**
     * Checks the clipboard for a share code on every resume. Pattern.matches needs the whole
     * string to match: "manhuarenABC123" passes the first pattern, while "manhuarendown#x_1" fails
     * it because of the '#' and passes only the second.
     */
    private void getPasswordActivety() {
        String clipboard = AppUtil.getClipboardText(this);
        boolean isPassword = Pattern.matches("^manhuaren[A-Za-z0-9]+", clipboard);
        boolean isDownPassword = Pattern.matches("^manhuarendown#[0-9a-zA-Z_]+$", clipboard);
        Logger.error("getPasswordActivety clipboard = " + clipboard + "\n booRegex1 = " + isPassword + " booRegex2 = " + isDownPassword);
        if (!isPassword && !isDownPassword) {
            return;
        }
        MHRApiClient.getPasswordActivity(clipboard, new MHRCallbackListener<GetPasswordActivetyBean>() {
            @Override
            public void onSuccess(GetPasswordActivetyBean result) {
                super.onSuccess(result);
                if (result != null && result.getIsSuccess() == 1) {
                    Logger.error("getPasswordActivety onSuccess result " + result.toString());
                    passwordActivety(HomeActivity.this, result);
                    // The clipboard is cleared only after a successful lookup, so the same code is
                    // not sent again on the next resume.
                    AppUtil.clearClipboard(HomeActivity.this);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * An activityType of 2 routes straight to the given target and then returns at the check
     * below. Type 1 shows a two-button dialog, and any other type does nothing. The dialog is
     * created before the type is known.
     */
    private void passwordActivety(final Context context, final GetPasswordActivetyBean bean) {
        final SimpleDialog dialog = new SimpleDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        int activityType = bean.getActivityType();
        if (activityType == 2) {
            GetPasswordActivetyBean.RouteActivity routeActivity = bean.getRouteActivity();
            if (routeActivity != null) {
                RouterUtil.route(context, routeActivity.getRouteUrl(), routeActivity.getRouteParams());
            }
        }
        if (activityType != 1) {
            return;
        }
        GetPasswordActivetyBean.PopActivity popActivity = bean.getPopActivity();
        String title = popActivity.getTitle();
        String content = popActivity.getContent();
        String buttonContent1 = popActivity.getButtonContent1();
        String buttonContent2 = popActivity.getButtonContent2();
        dialog.setTitleStyle(title, context.getResources().getColor(R.color.color_front14), 20.0F);
        dialog.setMessageText(content);
        dialog.setLeftButtonSized(buttonContent1, context.getResources().getColor(R.color.color_4), 17.0F, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GetPasswordActivetyBean.PopActivity pop = bean.getPopActivity();
                if (pop != null) {
                    GetPasswordActivetyBean.PopActivity.ButtonEvent1 buttonEvent1 = pop.getButtonEvent1();
                    if (buttonEvent1 != null) {
                        // A route URL containing "http" is sent as a raw HTTP request through
                        // skipRequest; anything else goes to the in-app router.
                        if (buttonEvent1.getRouteUrl().contains("http")) {
                            skipRequest(buttonEvent1.getRouteUrl(), buttonEvent1.getRouteParams());
                            return;
                        }
                        RouterUtil.route(context, buttonEvent1.getRouteUrl(), buttonEvent1.getRouteParams());
                    }
                }
            }
        });
        dialog.setRightButtonSized(buttonContent2, context.getResources().getColor(R.color.color_5), 17, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GetPasswordActivetyBean.PopActivity pop = bean.getPopActivity();
                if (pop != null) {
                    GetPasswordActivetyBean.PopActivity.ButtonEvent2 buttonEvent2 = pop.getButtonEvent2();
                    if (buttonEvent2 != null) {
                        if (buttonEvent2.getRouteUrl().contains("http")) {
                            skipRequest(buttonEvent2.getRouteUrl(), buttonEvent2.getRouteParams());
                            return;
                        }
                        RouterUtil.route(context, buttonEvent2.getRouteUrl(), buttonEvent2.getRouteParams());
                    }
                }
            }
        });
        dialog.show();
    }

    private void getRedDotTipConfig() {
        MHRApiClient.getRedDotTipConfig(new MHRCallbackListener<RedDotTipconfigBean>() {
            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onAsyncPreSuccess(RedDotTipconfigBean result) {
                // Persisted during the background stage, before onSuccess runs.
                if (result != null) {
                    SaveObjectController.saveRedPointConfig(result);
                }
            }

            @Override
            public void onSuccess(RedDotTipconfigBean result) {
                if (result != null) {
                    redDotTipConfigBean = result;
                    // The badges can only be drawn once this config exists, so both are redrawn
                    // here with the hide flag false.
                    setRedPointVisibility(FRAGMENT_BOOK, false);
                    setRedPointVisibility(FRAGMENT_WELFARE, false);

                }
            }
        });
    }

    private void getShelfRedDot() {
        MHRApiClient.checkShelfRedDot(new MHRCallbackListener<ShelfRedDotBean>() {
            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(ShelfRedDotBean result) {
                // The shelf flag feeds the main book badge condition in setRedPointVisibility. If
                // the tip config is still missing, this redraw has no effect.
                if (result != null) {
                    shelfRedDotBean = result;
                    setRedPointVisibility(FRAGMENT_BOOK, false);
                }
            }
        });
    }

    /**
     * The request sends the cached ad set's version and refreshVersion. Both fields start as ""
     * and stay empty when nothing is cached; the response is merged in the background stage.
     */
    private void getStartPageAds() {
        MHRApiClient.getStartPageAds(ManhuarenApplication.getWidth(), ManhuarenApplication.getHeight(), 1, 1, new MHRCallbackListener<GetStartPageAdsBean>() {
            // Written in onAsyncPreRequest and read in onAsyncPrePostParams, so the pre-request
            // stage has to run first.
            String version = "";
            String refreshVersion = "";

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> params = super.onAsyncPrePostParams();
                params.put("version", version);
                params.put("refreshVersion", refreshVersion);
                return params;
            }

            @Override
            public GetStartPageAdsBean onAsyncPreRequest() {
                GetStartPageAdsBean object = SaveObjectController.getStartPageAds();
                if (null != object) {
                    version = StringUtils.nullToEmpty(object.getVersion());
                    refreshVersion = StringUtils.nullToEmpty(object.getRefreshVersion());
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetStartPageAdsBean result) {
                StartPageAdsUtil.mergeAds(result);
            }
        });
    }

    private void getStartUpMessage() {
        // Sends the last message version seen, stored under get_start_up_message_config, with ""
        // when none is stored.
        MHRApiClient.getStartUpMessage(StringUtils.nullToEmpty(SavePropertiesController.getString("get_start_up_message_config")), new MHRCallbackListener<GetStartUpMessageBean>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                showWelfareTipView();
            }

            @Override
            public void onFailure(HttpException error) {
                showWelfareTipView();
            }

            @Override
            public void onSuccess(final GetStartUpMessageBean bean) {
                if (null == bean) {
                    showWelfareTipView();
                    return;
                }
                // The new version is saved as soon as any response arrives, so the message is
                // recorded as seen even if the user never taps a dialog button.
                SavePropertiesController.putString("get_start_up_message_config", StringUtils.nullToEmpty(bean.getVersion()));
                // A dialog appears only when both title and content are non-blank. Otherwise the
                // home fragment receives the interstitial, or, when there is none, the floating
                // and pop promotions.
                if (!StringUtils.isBlank(bean.getTitle()) && !StringUtils.isBlank(bean.getContent())) {
                    final SimpleDialog dialog = new SimpleDialog(HomeActivity.this);
                    dialog.setTitleText(bean.getTitle());
                    dialog.setMessageGravity(Gravity.LEFT);
                    dialog.setMessageText(bean.getContent());
                    dialog.setRightButtonDefaultColor("立即查看", new View.OnClickListener() {
                        public void onClick(View v) {
                            SavePropertiesController.putString("get_start_up_message_config", StringUtils.nullToEmpty(bean.getVersion()));
                            //跳转
                            RouterUtil.route(HomeActivity.this, StringUtils.nullToEmpty(bean.getRouteUrl()), StringUtils.nullToEmpty(bean.getRouteParams()));
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButtonDefaultColor("不再提示", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SavePropertiesController.putString("get_start_up_message_config", StringUtils.nullToEmpty(bean.getVersion()));
                            dialog.dismiss();
                        }
                    });
                    // Every way of closing the dialog leads to the one-time welfare tip. The error
                    // and null-response paths lead there too.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            showWelfareTipView();
                        }
                    });
                    // The dialog is not shown while the activity is finishing, since the response
                    // can arrive after the user has left.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } else if (getFragment(FRAGMENT_HOME) != null && getFragment(FRAGMENT_HOME) instanceof HomeFragment) {
                    try {
                        if (bean.getInterstitialActivity() != null) {
                            ((HomeFragment) getFragment(FRAGMENT_HOME)).interstitialActivity(bean);
                        } else {
                            ((HomeFragment) getFragment(FRAGMENT_HOME)).setPromotion(bean.getSuspensionActivity(), bean.getPopActivities());
                        }
                    } catch (Exception e) {
                        showWelfareTipView();
                    }
                }
            }

        });
    }

    private void getVendorAppId() {
        // Requests the vendor id for type 15 and keeps a non-empty result both in preferences
        // under "appId-15" and in AdConfig.
        MHRApiClient.getVendorAppId(15, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (result != null && !StringUtils.isEmpty(result.get("appId"))) {
                    SaveSharedPerencesController.putString("appId-15", result.get("appId"));
                    AdConfig.vendorAppId = (result.get("appId"));
                }
            }
        });
    }

    /**
     * True only when a global config is loaded and its welfare flag equals 1. A missing config
     * hides the welfare tab, whereas the novel tab stays visible in that case.
     */
    private boolean isShowWelfareTabBar() {
        return ManhuarenApplication.getInstance().sGlobalConfigBean != null
                && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig() != null
                && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig()
                .getWelfareTabbarShow() == 1;
    }

    /**
     * 判断当前是否需要读取deepLink（只在首页使用）
     */
    private void adWebSkipActivity() {

        // A deep link takes precedence. When it resolves, it opens in a fresh task and the web
        // extra is ignored; when it cannot resolve, the web URL is tried in MHRWebActivity with
        // webType 3.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String value = intent.getStringExtra("str_ad_deepink");
        if (!StringUtils.isEmpty(value)) {
            Intent intentUri = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
            if (AppUtil.canResolveIntent(getApplicationContext(), intentUri)) {
                intentUri.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safeStartActivity(this, intentUri);
                return;
            }
        }

        String webUrl = intent.getStringExtra("str_ad_web");
        if (!StringUtils.isEmpty(webUrl)) {
            Intent intentWeb = new Intent(HomeActivity.this, MHRWebActivity.class);
            intentWeb.putExtra("webType", 3);
            intentWeb.putExtra("webAdUrl", StringUtils.nullToEmpty(webUrl));
            safeStartActivity(this, intentWeb);
        }
    }

    /***
     * 设置从其他地方跳转到哪个Fragment
     */
    private void homeSkipFragment() {
        // Maps the "actionHome" extra to a tab switch. Any other value, or none at all, leaves the
        // current tab.
        String action = getIntent().getStringExtra("actionHome");
        if ("actionDownload".equals(action)) {
            invokeBookDownload();
        } else if ("actionSelf".equals(action)) {
            invokeSelf();
        } else if ("homeCollect".equals(action)) {
            invokeBookCollect();
        }
    }

    /**
     * A new listener is created for each call; tabs are told apart by view id. Every switch
     * redraws the book badge, and each tab except welfare records a numbered click event.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.rl_home) {
                    if (curShowTabbar != FRAGMENT_HOME) {
                        setFragmentIndicator(FRAGMENT_HOME);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.recordTabClick(HomeActivity.this, "首页");
                    HttpAgent.recordClick(5);
                } else if (id == R.id.rl_novel) {
                    if (curShowTabbar != FRAGMENT_TXTBOOK) {
                        setFragmentIndicator(FRAGMENT_TXTBOOK);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.recordTabClick(HomeActivity.this, "小说");
                    HttpAgent.recordClick(6);
                } else if (id == R.id.rl_circle) {
                    if (curShowTabbar != FRAGMENT_CIRCLE) {
                        setFragmentIndicator(FRAGMENT_CIRCLE);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.recordTabClick(HomeActivity.this, "圈子");
                    HttpAgent.recordClick(7);
                } else if (id == R.id.rl_welfare) {
                    if (curShowTabbar != FRAGMENT_WELFARE) {
                        setFragmentIndicator(FRAGMENT_WELFARE);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.recordTabClick(HomeActivity.this, "今日福利");
                } else if (id == R.id.rl_book) {
                    if (curShowTabbar != FRAGMENT_BOOK) {
                        setFragmentIndicator(FRAGMENT_BOOK);
                        // Opening the shelf clears its badge locally and stores the newest manga
                        // time under manga_newest_time.
                        if (shelfRedDotBean != null) {
                            shelfRedDotBean.setShowRedDot(0);
                            SharedPreferencesController.putString("manga_newest_time", shelfRedDotBean.getLastMangaNewestTime());
                        }
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }

                    ClickRecordUtil.recordTabClick(HomeActivity.this, "书架");
                    HttpAgent.recordClick(8);
                    // The data migration prompt runs on every tap of the shelf tab, even when the
                    // tab is already selected.
                    DataMigrationKt.promptDataMigration(HomeActivity.this);
                } else if (id == R.id.rl_self) {
                    if (curShowTabbar != FRAGMENT_SELF) {
                        setFragmentIndicator(FRAGMENT_SELF);
                        setRedPointVisibility(FRAGMENT_BOOK, false);
                    }
                    ClickRecordUtil.recordTabClick(HomeActivity.this, "我的");
                    HttpAgent.recordClick(9);
                }
            }
        };
    }

    /**
     * Only ACTION_VIEW launches are routed, using the module id in the "actionActivity" extra.
     */
    private void initActionView() {
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            String moduleStrId = getIntent().getStringExtra("actionActivity");
            RouterUtil.routeModule(this, moduleStrId);
        }
    }

    private void xfSkipActivity() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Both extras may be missing; they are passed to the handler as they are, even when null.
        MaterialBean drawBean = (MaterialBean) intent.getSerializableExtra("obj_xf");
        String xfid = intent.getStringExtra("string_xfid");
        XFConsumeUtil.handleAdClick(this, xfid, drawBean);
    }

    private void notifySkipActivity() {
        Intent intent = getIntent();
        // A pushAction of 7 routes through the URL and params extras. Otherwise activityName is
        // compared with the simple names of three known screens, and an unmatched name falls back
        // to starting the class named in "className".
        int pushTo = intent.getIntExtra("pushAction", -1);
        if (pushTo == 7) {
            RouterUtil.route(this, intent.getStringExtra("routeUrl"), intent.getStringExtra("routeParams"));
        } else {
            String activityName = intent.getStringExtra("activityName");
            String feedbackUrl = intent.getStringExtra("feedbackUrl");
            if (!StringUtils.isEmpty(activityName)) {
                if (activityName.equals(DetailActivity.class.getSimpleName())) {
                    Intent detailIntent = new Intent(HomeActivity.this, DetailActivity.class);
                    // A missing mangaId is passed on as -1.
                    detailIntent.putExtra("mangaId", intent.getIntExtra("mangaId", -1));
                    safeStartActivity(this, detailIntent);
                } else if (activityName.equals(SettingActivity.class.getSimpleName())) {
                    Intent settingIntent = new Intent(HomeActivity.this, SettingActivity.class);
                    settingIntent.putExtra("pushUpdate", 1);
                    safeStartActivity(this, settingIntent);
                } else if (activityName.equals(MHRWebActivity.class.getSimpleName())) {
                    Intent webIntent = new Intent(HomeActivity.this, MHRWebActivity.class);
                    webIntent.putExtra("webType", 7);
                    webIntent.putExtra("webAdUrl", feedbackUrl);
                    safeStartActivity(this, webIntent);
                } else {
                    String className = intent.getStringExtra("className");
                    if (!StringUtils.isEmpty(className)) {
                        // Class.forName throws for an unknown name; the exception is ignored and
                        // nothing opens.
                        try {
                            Intent it = new Intent(HomeActivity.this, Class.forName(className));
                            safeStartActivity(this, it);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 新手引导
     */
    private void showHomeGuide() {

        // Runs only once per install because the flag is set right away. It marks the novel update
        // as pending only when firstuse_home is already false, that is, after the first-use manga
        // scan has run.
        if (!SharedPreferencesController.getBooleanWithDefault("update_guide_book_config", false)) {
            SharedPreferencesController.putBoolean("update_guide_book_config", true);
            if (!SaveSharedPerencesController.getBooleanOrDefault("firstuse_home", true)) {
                ManhuarenApplication.isFirstUpDateNovel = true;
            }
        }
    }

    public void invokeBookDownload() {
        setFragmentIndicator(FRAGMENT_BOOK);
        // The cast expects the layout's book slot to hold a BookFragment.
        BookFragment fragment = (BookFragment) mFragments[FRAGMENT_BOOK];
        if (fragment != null) {
            fragment.setDownloadLabel();
        }
    }

    public void invokeSelf() {
        setFragmentIndicator(FRAGMENT_SELF);
    }

    public void invokeBookCollect() {
        setFragmentIndicator(FRAGMENT_BOOK);
        BookFragment fragment = (BookFragment) mFragments[FRAGMENT_BOOK];
        if (fragment != null) {
            fragment.setCollectLabel();
        }
    }

    /**
     * super is not called, so the framework's default back handling never runs here; leaving is
     * handled by isGoBack.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * An open gift panel uses up the key first. After that, the first press shows a toast and a
     * second press within 1000 ms stops game downloads, exits, removes the home to book fragments
     * and finishes. It always returns true.
     */
    @Override
    protected boolean isGoBack(int keyCode, KeyEvent event) {
        /*
         * 再按一次退出，时间为1s
         */
        if (null != mGiftView && mGiftView.getVisibility() == View.VISIBLE) {
            mGiftView.setVisibility(View.GONE);
            return true;
        }
        // The first press inside a window shows the exit hint; only a rapid repeat falls through
        // to the exit branch.
        if (!TouchUtil.isRapidTouchWithin(1000)) {
            ToastUtils.showAppTypedToast(getString(R.string.str_exit_app), ToastUtils.ToastPersonType.PRIDE);
        } else {
            stopDownloadTask();

            ManhuarenApplication.getInstance().exitApp();
            try {
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.remove(mFragments[FRAGMENT_HOME]).remove(mFragments[FRAGMENT_TXTBOOK]).remove(mFragments[FRAGMENT_CIRCLE]).remove(mFragments[FRAGMENT_WELFARE]).remove(mFragments[FRAGMENT_BOOK]).commitAllowingStateLoss();
            } catch (Exception e) {
            }
            finish();
            return true;
        }
        return true;
    }

    /**
     * 暂停手机上的下载任务
     */
    private void stopDownloadTask() {
        // Each game download whose install state is "4" is moved to "3", flagged as stopped, saved
        // and paused by its game id. Entries without a game id are skipped. After that, every
        // notification from the app is cancelled.
        List<GameDownloadBean> downloadApks = GameDownloadController.getAllGameDownloads();
        for (GameDownloadBean bean : downloadApks) {
            if (null != bean && !StringUtils.isEmpty(bean.getGameId()) && StringUtils.nullToEmpty(bean.getApkIsInstalled()).equals("4")) {
                bean.setApkIsInstalled("3");
                bean.setIsDownload(false);
                bean.setIsDownloadStop(true);
                GameDownloadController.updateGameDownload(bean);
                MHRDownloadFileManager.getInstance(this).pauseDownload(StringUtils.nullToEmpty(bean.getGameId()));
            }
        }

        //取消通知栏
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }


    @Override
    protected void onDestroy() {
        // From API 24 the scheduled jobs are cancelled. Older versions instead start HttpService
        // with uploadData set to 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            removeJob();
        } else {
            Intent intent = new Intent(this, HttpService.class);
            intent.putExtra("uploadData", 5);
            startService(intent);
        }
        //销毁监听广播
        AppUtil.unregisterReceiverSafely(this, receiver);
        AppUtil.unregisterReceiverSafely(this, installBroadcast);
        AppUtil.unregisterReceiverSafely(this, netWorkBroadcast);
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void removeJob() {
        // Jobs 1 and 5 are cancelled directly, and job 1 is cancelled once more through
        // JobSchedulerUtil.
        JobScheduler mJobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (null != mJobScheduler) {
            mJobScheduler.cancel(1);
            mJobScheduler.cancel(5);
        }
        JobSchedulerUtil.cancelJob(HomeActivity.this, 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The same intent routers as in initView run again, skipping the privacy-gated work.
        super.onNewIntent(intent);
        homeSkipFragment();
        //从消息跳转到对应页面
        notifySkipActivity();
        initActionView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For the install code, the result is only logged, and only on API 26 and later, where
            // canRequestPackageInstalls exists.
            case INSTALL_APK_REQUESTCODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean installAllowed = getPackageManager().canRequestPackageInstalls();
                    Logger.error("installAllowed " + installAllowed);
                }
                break;
            case PERMISSION_HOME:
                Logger.error("onRequestPermissionsResult permissions " + permissions.length + " grantResults " + grantResults.length);
                // Permissions and results are paired by index, since the framework returns them in
                // matching arrays.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            Logger.error("onRequestPermissionsResult WRITE_EXTERNAL_STORAGE true");
                            //已读取sdcard权限,初始化文件目录并扫描
                            initFinishManga();
                        } else {
                            Logger.error("onRequestPermissionsResult WRITE_EXTERNAL_STORAGE false");
                            // On denial, the storage toast is shown only once per install; from
                            // Android 11 it is skipped, but the once flag is still set.
                            boolean has = SaveSharedPerencesController.getBooleanOrDefault("PackageManager.PERMISSION_GRANTED", false);
                            if (!has) {
                                //无SD卡读取权限,提示用户手动开启
                                if (!AppUtilsKt.isAndroid11OrAbove()) {
                                    showToast(getString(R.string.str_sdcard_permission), ToastUtils.ToastPersonType.GONE, Toast.LENGTH_LONG);
                                }
                                SaveSharedPerencesController.putBoolean("PackageManager.PERMISSION_GRANTED", true);
                            }
                        }
                    } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        // Anonymous account creation starts only when phone state access is
                        // granted.
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            getAnonyUser();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first resume, the config and theme are loaded again, so a theme downloaded
        // while the user was away takes effect here.
        if (isFirstCreate != true) {
            getGlobalConfig();
            getHomeTabbartheme();
        }
        isFirstCreate = false;
        // The theme list holds five entries, so this loop restyles tabs 0 to 4 and marks the one
        // at curShowTabbar as selected.
        if (themeBean != null && !StringUtils.isEmptyList(mHomeTabbarTheme)) {
            imageLoader.displayImage("file://" + tabbarThemePath + themeBean.getResource_bg(), mBottomBg);
            for (int i = 0; i < mHomeTabbarTheme.size(); i++) {
                TabbarThemeBean tabbarTheme = mHomeTabbarTheme.get(i);

                RelativeLayout tabLayout = mTabLayouts[i];
                boolean isSelect = (i == curShowTabbar);
                ImageView iv_tag = tabLayout.findViewById(R.id.iv_tag);
                TextView tv_tag = tabLayout.findViewById(R.id.tv_tag);
                if (iv_tag != null) {
                    setTabbarTheme(isSelect ? 1 : 0, iv_tag, tv_tag, tabbarTheme);
                }
            }
        }

        // Badges are redrawn only for tabs that are not open, so the badge of the current tab
        // stays as it was.
        if (curShowTabbar != FRAGMENT_BOOK)
            setRedPointVisibility(FRAGMENT_BOOK, false);
        if (curShowTabbar != FRAGMENT_WELFARE)
            setRedPointVisibility(FRAGMENT_WELFARE, false);

        // The clipboard is checked on every resume, so a code copied in another app is picked up
        // on return.
        getPasswordActivety();
    }

    /**
     * Builds the six tab slots and their icon pairs, hides the circle tab for good, sets novel and
     * welfare visibility from the config, and attaches the click handlers.
     */
    private void initTab() {
        mTabLayouts = new RelativeLayout[6];
        homeTabs = new Integer[6][2];
        homeTabs[FRAGMENT_HOME][0] = R.drawable.btn_h_home_normal;
        homeTabs[FRAGMENT_HOME][1] = R.drawable.btn_h_home_select;
        homeTabs[FRAGMENT_TXTBOOK][0] = R.mipmap.btn_h_novel_normal;
        homeTabs[FRAGMENT_TXTBOOK][1] = R.mipmap.btn_h_novel_select;
        homeTabs[FRAGMENT_CIRCLE][0] = R.drawable.btn_h_circle_normal;
        homeTabs[FRAGMENT_CIRCLE][1] = R.drawable.btn_h_circle_select;
        homeTabs[FRAGMENT_WELFARE][0] = R.drawable.btn_h_welfare_normal;
        homeTabs[FRAGMENT_WELFARE][1] = R.drawable.btn_h_welfare_select;

        homeTabs[FRAGMENT_BOOK][0] = R.drawable.btn_h_book_normal;
        homeTabs[FRAGMENT_BOOK][1] = R.drawable.btn_h_book_select;
        homeTabs[FRAGMENT_SELF][0] = R.drawable.btn_h_self_normal;
        homeTabs[FRAGMENT_SELF][1] = R.drawable.btn_h_self_select;

        mTabLayouts[FRAGMENT_HOME] = (RelativeLayout) findViewById(R.id.rl_home);
        mTabLayouts[FRAGMENT_TXTBOOK] = (RelativeLayout) findViewById(R.id.rl_novel);
        mTabLayouts[FRAGMENT_CIRCLE] = (RelativeLayout) findViewById(R.id.rl_circle);
        mTabLayouts[FRAGMENT_WELFARE] = (RelativeLayout) findViewById(R.id.rl_welfare);
        mTabLayouts[FRAGMENT_BOOK] = (RelativeLayout) findViewById(R.id.rl_book);
        mTabLayouts[FRAGMENT_SELF] = (RelativeLayout) findViewById(R.id.rl_self);

        redDrop = findViewById(R.id.iv_self_drop);

        // The circle tab is always hidden here; nothing else in this class makes it visible again.
        mTabLayouts[FRAGMENT_CIRCLE].setVisibility(View.GONE);

        showNovelTabBar();
        showWelfareTabBar();

        mTabLayouts[FRAGMENT_HOME].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_TXTBOOK].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_CIRCLE].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_WELFARE].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_BOOK].setOnClickListener(btnOnClickListener());
        mTabLayouts[FRAGMENT_SELF].setOnClickListener(btnOnClickListener());

        if (!StringUtils.isEmptyList(mHomeTabbarTheme)) {
            // Loads the background from the unpacked theme directory when a valid theme is loaded.
            imageLoader.displayImage("file://" + tabbarThemePath + themeBean.getResource_bg(), mBottomBg);
        }
    }

    /**
     * i == 1 draws the active icon and color, and any other value draws the inactive ones.
     * Color.parseColor expects forms like "#RRGGBB" and throws IllegalArgumentException on an
     * unparseable string.
     */
    private void setTabbarTheme(int i, ImageView iconView, TextView textView, TabbarThemeBean tabbarTheme) {
        textView.setText(StringUtils.nullToEmpty(tabbarTheme.getTitle()));
        if (i == 1) {
            imageLoader.displayImage("file://" + tabbarThemePath + tabbarTheme.getIcon_active(), iconView);
            textView.setTextColor(Color.parseColor(tabbarTheme.getTitle_color_active()));
        } else {
            imageLoader.displayImage("file://" + tabbarThemePath + tabbarTheme.getIcon_deactive(), iconView);
            textView.setTextColor(Color.parseColor(tabbarTheme.getTitle_color_deactive()));
        }
    }

    private void initFragment() {
        // Fragments are looked up by id rather than created, so they must be declared in
        // activity_home; a missing id leaves a null slot.
        mFragments = new Fragment[6];
        mFragments[FRAGMENT_HOME] = getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        mFragments[FRAGMENT_TXTBOOK] = getSupportFragmentManager().findFragmentById(R.id.fragment_txtbook);
        mFragments[FRAGMENT_CIRCLE] = getSupportFragmentManager().findFragmentById(R.id.fragment_circle);
        mFragments[FRAGMENT_WELFARE] = getSupportFragmentManager().findFragmentById(R.id.fragment_welfare);
        mFragments[FRAGMENT_BOOK] = getSupportFragmentManager().findFragmentById(R.id.fragment_book);
        mFragments[FRAGMENT_SELF] = getSupportFragmentManager().findFragmentById(R.id.fragment_self);
    }

    /**
     * Checks the bounds before switching, so a broadcast without an "index" extra (value -1)
     * switches nothing and returns null.
     */
    private Fragment setCurrentItem(int index) {
        if (index >= 0 && index < mFragments.length) {
            setFragmentIndicator(index);
            return mFragments[index];
        }
        return null;
    }

    /**
     * One transaction hides all six fragments and shows the chosen one. commitAllowingStateLoss
     * lets it run even after the state has been saved.
     */
    public void setFragmentIndicator(int which) {
        curShowTabbar = which;
        getSupportFragmentManager().beginTransaction().hide(mFragments[FRAGMENT_HOME]).hide(mFragments[FRAGMENT_TXTBOOK]).hide(mFragments[FRAGMENT_CIRCLE]).hide(mFragments[FRAGMENT_WELFARE]).hide(mFragments[FRAGMENT_BOOK]).hide(mFragments[FRAGMENT_SELF]).show(mFragments[which]).commitAllowingStateLoss();
        for (int i = 0; i < mTabLayouts.length; i++) {
            RelativeLayout tabLayout = mTabLayouts[i];
            boolean isSelect = (i == which);
            ImageView iv_tag = tabLayout.findViewById(R.id.iv_tag);
            TextView tv_tag = tabLayout.findViewById(R.id.tv_tag);
            if (iv_tag != null) {
                // A themed entry is used when one exists for that index. With five entries, tab 5
                // always falls back to homeTabs; for example, selecting tab 4 unthemed shows
                // homeTabs[4][1].
                if (!StringUtils.isEmptyList(mHomeTabbarTheme) && i < mHomeTabbarTheme.size()) {
                    TabbarThemeBean tabbarTheme = mHomeTabbarTheme.get(i);
                    setTabbarTheme(isSelect ? 1 : 0, iv_tag, tv_tag, tabbarTheme);
                } else {
                    iv_tag.setImageResource(homeTabs[i][isSelect ? 1 : 0]);
                    if (isSelect) {
                        tv_tag.setTextColor(getResources().getColor(R.color.color_231c0a_ffcd52));
                    } else {
                        tv_tag.setTextColor(getResources().getColor(R.color.color_898887));
                    }
                }
            }
        }

        // Every fragment is told whether it is now hidden, and only after that does the chosen one
        // receive its visible callbacks.
        for (int i = 0; i < mTabLayouts.length; i++) {
            if (i != which) {
                ((BaseFragment) mFragments[i]).onScreenHide(true);
            } else {
                ((BaseFragment) mFragments[i]).onScreenHide(false);
            }
        }

        ((BaseFragment) mFragments[which]).onScreenEveryVisiable();
        ((BaseFragment) mFragments[which]).onScreenFirstVisiable();
    }

    /**
     * @param site        tab下标
     * @param isHideLabel 是否直接隐藏红点
     */
    public void setRedPointVisibility(int site, boolean isHideLabel) {
        // Does nothing until the tip config has loaded. isHideLabel true hides the badge outright;
        // otherwise the visibility is worked out for the book and welfare tabs, and any other tab
        // is hidden.
        if (redDotTipConfigBean == null) {
            return;
        }
        TextView redPointLabel = (TextView) mTabLayouts[site].findViewById(R.id.tv_red_point);
        if (isHideLabel) {
            redPointLabel.setVisibility(View.GONE);
        } else {
            if (site == FRAGMENT_BOOK) {
                // The main dot needs collect badges enabled and a shelf response with the flag set
                // to 1. The sub dot needs download badges enabled and the stored
                // downloaded_manga_section flag; either one is enough.
                boolean isShowMain = redDotTipConfigBean.isCollectShow() && shelfRedDotBean != null && shelfRedDotBean.getShowRedDot() == 1;
                boolean isShowSub = false;
                if (redDotTipConfigBean.isDownloadShow()) {
                    isShowSub = SharedPreferencesController.getBoolean("downloaded_manga_section");
                }
                redPointLabel.setVisibility(isShowMain || isShowSub ? View.VISIBLE : View.GONE);

            } else if (site == FRAGMENT_WELFARE) {
                WelfareCenterRedPointBean welfareCenterRedPointBean = (WelfareCenterRedPointBean) SaveObjectController.getWelfareCenterRedPoint();
                boolean isNavOneToday = false;
                boolean isNavTwoToday = false;
                boolean isNavThreeToday = false;
                boolean isNavFourToday = false;
                boolean isSignToday = false;
                boolean isActivityToday = false;
                if (welfareCenterRedPointBean != null) {
                    // Each stored time is a millisecond value, formatted as a GMT date before the
                    // today check.
                    isNavOneToday = TimerUtil.isToday(TimerUtil.formatMillisAsGmtDate(welfareCenterRedPointBean.getNavOneTime()));
                    isNavTwoToday = TimerUtil.isToday(TimerUtil.formatMillisAsGmtDate(welfareCenterRedPointBean.getNavTwoTime()));
                    isNavThreeToday = TimerUtil.isToday(TimerUtil.formatMillisAsGmtDate(welfareCenterRedPointBean.getNavThreeTime()));
                    isNavFourToday = TimerUtil.isToday(TimerUtil.formatMillisAsGmtDate(welfareCenterRedPointBean.getNavFourTime()));
                    isSignToday = TimerUtil.isToday(TimerUtil.formatMillisAsGmtDate(welfareCenterRedPointBean.getSignTime()));
                    isActivityToday = TimerUtil.isToday(TimerUtil.formatMillisAsGmtDate(welfareCenterRedPointBean.getActivityTime()));

                }
                // Each item shows a dot when the config enables it and it was not recorded today.
                // For example, sign enabled with today's sign time gives no sign dot, while nav
                // one enabled with yesterday's time makes the badge visible.
                boolean isShowOne = redDotTipConfigBean.isNavOneShow() && !isNavOneToday;
                boolean isShowTwo = redDotTipConfigBean.isNavTwoShow() && !isNavTwoToday;
                boolean isShowThree = redDotTipConfigBean.isNavThreeShow() && !isNavThreeToday;
                boolean isShowFour = redDotTipConfigBean.isNavFourShow() && !isNavFourToday;
                boolean isShowSign = redDotTipConfigBean.isSignShow() && !isSignToday;
                boolean isShowActivity = redDotTipConfigBean.isActivityShow() && !isActivityToday;
                redPointLabel.setVisibility(isShowOne || isShowTwo || isShowThree || isShowFour || isShowSign || isShowActivity ? View.VISIBLE : View.GONE);
            } else {
                redPointLabel.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The novel tab is hidden only when a loaded config has a flag other than 1. With no config it
     * stays visible, unlike the welfare tab.
     */
    private void showNovelTabBar() {
        if (ManhuarenApplication.getInstance().sGlobalConfigBean != null
                && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig() != null
                && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig()
                .getNovelTabbarShow() != 1) {
            // The null and range checks let this run from the config callback before initTab has
            // built the tab array.
            if (mTabLayouts != null && StringUtils.isIndexInRange(FRAGMENT_TXTBOOK, mTabLayouts.length))
                mTabLayouts[FRAGMENT_TXTBOOK].setVisibility(View.GONE);
        } else {
            if (mTabLayouts != null && StringUtils.isIndexInRange(FRAGMENT_TXTBOOK, mTabLayouts.length))
                mTabLayouts[FRAGMENT_TXTBOOK].setVisibility(View.VISIBLE);
        }
    }

    private void showWelfareTabBar() {
        if (isShowWelfareTabBar()) {
            if (mTabLayouts != null && StringUtils.isIndexInRange(FRAGMENT_WELFARE, mTabLayouts.length))
                mTabLayouts[FRAGMENT_WELFARE].setVisibility(View.VISIBLE);
        } else {
            if (mTabLayouts != null && StringUtils.isIndexInRange(FRAGMENT_WELFARE, mTabLayouts.length))
                mTabLayouts[FRAGMENT_WELFARE].setVisibility(View.GONE);
        }
    }

    public void showBottom() {
        mBottomLl.setVisibility(View.VISIBLE);
        mBottomBg.setVisibility(View.VISIBLE);
    }

    private void registerReceivers() {
        /**
         * 注册home页面广播接收器
         */
        IntentFilter homeFilter = new IntentFilter();
        // The receiver's lambda switches tabs from broadcasts carrying an "index" extra, or opens
        // the shelf's history label.
        receiver = new HomePageBroadcastReceiver(intent -> {
            int index = intent.getIntExtra("index", -1);
            switch (intent.getAction()) {
                case "intent_action_home_tab_select":
                    //切换fragment
                    setCurrentItem(index);
                    break;
                case "intent_action_home_select_read_history":
                    Fragment fragmentHis = setCurrentItem(FRAGMENT_BOOK);
                    if (fragmentHis instanceof BookFragment) {
                        final BookFragment fragment = (BookFragment) fragmentHis;
                        // The label switch is posted 300 ms later on the main thread instead of
                        // being called right after the tab switch, whose transaction is committed
                        // asynchronously.
                        Handler handlerHis = new Handler();
                        // 延迟切换到历史标签
                        handlerHis.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragment.setHistoryLabel();
                            }
                        }, 300);
                    }
                    break;
            }
            return null;
        });

        homeFilter.addCategory("intent_category_home_page");
        homeFilter.addAction("intent_action_home_tab_select");
        homeFilter.addAction("intent_action_home_select_read_history");
        // The home receiver is registered as not exported, so only broadcasts from this app reach
        // it.
        ContextCompat.registerReceiver(this, this.receiver, homeFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        /**
         * home页面app安装广播接收器
         */
        installBroadcast = new AppInstallBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package added, removed and replaced broadcasts carry package: data URIs, so the filter
        // must name that scheme to match them.
        filter.addDataScheme("package");
        registerReceiver(installBroadcast, filter);
        /**
         * 网络状态的广播
         */
        netWorkBroadcast = new NetWorkBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkBroadcast, intentFilter);
    }


    private void skipRequest(String service, String params) {
        Logger.error("getPasswordActivety routerUrl = " + service + " routerParams = " + params);
        int post = 2;
        if (!StringUtils.isEmpty(service) && !StringUtils.isEmpty(params)) {
            int start = service.indexOf("http");
            int end = service.length();
            String request = service.substring(0, start);
            String url = service.substring(start, end);
            Logger.error("getPasswordActivety request " + request + " url = " + url);
            if (!StringUtils.isEmpty(request) && !StringUtils.isEmpty(url)) {
                int type = 0;
                // A method part containing "get" puts the params in the query string, and "post"
                // puts them in the body. Any other text leaves type 0, and no request is sent.
                if (request.contains("get")) {
                    type = 1;
                } else if (request.contains("post")) {
                    type = post;
                }
                Logger.error("getPasswordActivety type = " + type + " request " + request + " url = " + url);
                AjaxParams passwordParams = new AjaxParams();
                // params must be a JSON object string; each value is sent as its toString form.
                Map maps = FastJsonTools.parseStringMap(params);
                Iterator<Map.Entry> iterator = maps.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry obj = iterator.next();
                    String key = obj.getKey().toString();
                    String value = obj.getValue().toString();
                    if (type == 1) {
                        passwordParams.addQueryParam(key, value);
                    } else if (type == post) {
                        passwordParams.addBodyParam(key, value);
                    }
                }
                if (type == 1) {
                    MHRApiClient.buildNoneHostRequest(url, passwordParams, skipReqCallback());
                } else if (type == post) {
                    MHRApiClient.sendAbsoluteUrlRequest(url, passwordParams, skipReqCallback());
                }
            }
        }
    }

    /**
     * The response is read as a plain string and shown directly as a toast.
     */
    private MHRCallbackListener skipReqCallback() {
        return new MHRCallbackListener<String>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.error("getPasswordActivety onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
            }

            @Override
            public void onFailure(HttpException error) {
                Logger.error("getPasswordActivety onFailure " + error.getErrorCode() + " " + error.getErrorMessage());
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ToastUtils.showLayoutToast(result, 0);
                Logger.error("getPasswordActivety onSuccess result " + result);
            }
        };
    }


    /**
     * Shows the floating welfare tip at most once per install, and only while the welfare tab is
     * enabled.
     */
    public void showWelfareTipView() {
        if (!isShowWelfareTabBar()) {
            return;
        }
        boolean hasShow = SharedPreferencesController.getBoolean("welfare_tip");
        if (!hasShow) {
            addWelfareTipView();
            SharedPreferencesController.putBoolean("welfare_tip", true);
        }
    }

    private void addWelfareTipView() {
        final View welfareView = View.inflate(this, R.layout.layout_welfare_floating, null);
        LinearLayout welfare_ll = welfareView.findViewById(R.id.ll_content);
        // Any touch anywhere on the full-screen overlay removes it.
        welfareView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                homeLayout.removeView(welfareView);
                return true;
            }
        });
        float length = 0;
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) welfare_ll.getLayoutParams();
        // The bubble is centered under the welfare tab slot. With the novel tab visible, each of
        // the six slots is screenWidth/6: at 1080 px that is 180 px, so 3.5 × 180 = 630 minus half
        // the bubble (for example, 669 / 2) gives a margin of 295.
        if (mTabLayouts[FRAGMENT_TXTBOOK].getVisibility() == View.VISIBLE) {
            float tabWidth = (float) ManhuarenApplication.getScreenWidth() / mTabLayouts.length;
            length = (tabWidth * 3.5F) - ScreenUtils.dpToPx(223f) * 0.5F;
        } else {
            // When novel is hidden, four slots are assumed. For example, 1080 / 4 = 270, so with
            // dpToPx(68f) = 204 the offset is 270 + 33 = 303; it is then reduced by dpToPx(77f),
            // or clamped to 0.
            float tabWidth = (float) ManhuarenApplication.getScreenWidth() / (mTabLayouts.length - 2);
            length = tabWidth + (tabWidth - ScreenUtils.dpToPx(68f)) / 2F;
            if (length > ScreenUtils.dpToPx(77f)) {
                length = length - ScreenUtils.dpToPx(77f);
            } else {
                length = 0;
            }

        }
        mLayoutParams.setMargins((int) length, 0, 0, 0);
        welfare_ll.setLayoutParams(mLayoutParams);
        RelativeLayout.LayoutParams mLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        welfareView.setLayoutParams(mLayoutParams1);
        homeLayout.addView(welfareView);
    }

    /**
     * 显示礼金界面
     */
    private void showGiftView(GetGiftActivityBean.RegActivity regActivity) {
        // Status 1 shows the completion info every time. Status 3 shows the boot info once, since
        // the flag is set when its image loads. Any other status returns with the panel hidden.
        if (mGiftView != null) {
            mGiftView.setVisibility(View.GONE);
        }
        if (regActivity == null) {
            return;
        }
        GetGiftActivityBean.RegActivity.Info info = null;
        if (regActivity.getStatus() == 1) {
            info = regActivity.getCompleteInfo();
        } else if (regActivity.getStatus() == 3) {
            if (SavePropertiesController.getBooleanOrDefault("showGiftView", false)) {
                return;
            }
            info = regActivity.getBootInfo();
        }
        if (info == null || StringUtils.isEmpty(info.getImageUrl())) {
            return;
        }
        // The panel is inflated lazily and added to the content only once; later calls reuse it.
        if (mGiftView == null) {
            mGiftView = getLayoutInflater().inflate(R.layout.view_gift_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(mGiftView, params);
            mGiftView.setVisibility(View.GONE);
        }
        ImageView imageView = mGiftView.findViewById(R.id.iv_gift_image);
        TextView textView = mGiftView.findViewById(R.id.tv_context);
        TextView button = mGiftView.findViewById(R.id.tv_button);
        ImageView close = mGiftView.findViewById(R.id.tv_close);
        textView.setText(Html.fromHtml(StringUtils.nullToEmpty(info.getMsg())));
        button.setText(StringUtils.defaultIfEmpty(info.getButtonTxt(), getString(R.string.str_confirm)));
        // The info is stored as the button's tag, so the click handler uses the info from the
        // latest call.
        button.setTag(info);
        imageLoader.displayImage(info.getImageUrl(), imageView, DisplayImageOptionsFactory.createDefaultOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View bitmapView, Bitmap bitmap) {
                // The panel becomes visible only once the image has loaded, so a failed image load
                // leaves it hidden.
                mGiftView.setVisibility(View.VISIBLE);
                if (regActivity.getStatus() == 3) {
                    SavePropertiesController.putBoolean("showGiftView", true);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGiftView != null) {
                    mGiftView.setVisibility(View.GONE);
                }
                if (v.getTag() != null && v.getTag() instanceof GetGiftActivityBean.RegActivity.Info) {
                    GetGiftActivityBean.RegActivity.Info info = (GetGiftActivityBean.RegActivity.Info) v.getTag();
                    // Action types 1 and 2 both open login, type 3 opens the more-manga list with
                    // homeMangaType 4, and any other type only closes the panel.
                    if (info.getActionType() == 1) {
                        safeStartActivity(HomeActivity.this, new Intent(HomeActivity.this, LoginRegisterActivity.class));
                    } else if (info.getActionType() == 2) {
                        safeStartActivity(HomeActivity.this, new Intent(HomeActivity.this, LoginRegisterActivity.class));
                    } else if (info.getActionType() == 3) {
                        Intent intent = new Intent(HomeActivity.this, HomeMangaMoreActivity.class);
                        intent.putExtra("homeMangaType", 4);
                        safeStartActivity(HomeActivity.this, intent);
                    }
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGiftView != null) {
                    mGiftView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets the flag first, so that showUserPrivacyDialog and a repeat call from the config
     * callback skip the work afterwards. It then runs every consent-gated request and asks for
     * runtime permissions.
     */
    private void setUserPrivacy() {
        isUserPrivacy = true;
        getUserCertifyMessage();
        showDbTransferDialog();
        getGiftActivity(1);
        getStartPageAds();
        getStartUpMessage();
        isHasReadPhone();
    }

    /**
     * Runs only while a database transfer is pending. The copy runs on a new thread, and an
     * observer clears the pending flag when progress reaches 100.
     */
    private void showDbTransferDialog() {
        if (!ManhuarenApplication.DB_IS_TRANSFER) {
            return;
        }
        new DbTransferDialog(this).show();
        // 迁移进度到100时结束迁移状态
        TransferObservable.getInstance().addObserver((observable, progress) -> {
            if (((Integer) progress).intValue() == 100) {
                ManhuarenApplication.DB_IS_TRANSFER = false;
            }
        });
        new Thread(() -> {
            DaoSession daoSession = ManhuarenApplication.getInstance().getDaoSession();
            HistoryDataController controller = new HistoryDataController(DatabaseManager.getInstance().openDatabase());
            // Without a DAO session nothing is copied, so the flag stays set unless 100 is
            // reported elsewhere.
            if (daoSession != null) {
                controller.transferFrom(daoSession);
                controller.finishTransfer();
            }
        }).start();
    }

    /**
     * Returns at once when consent exists. The dialog is built once and cannot be cancelled, and
     * isShowing prevents a second display when several config callbacks call this method.
     */
    public void showUserPrivacyDialog() {
        if (isUserPrivacy) {
            return;
        }
        if (mDialog == null) {
            mDialog = new UserPrivacyDialog(this);
            mDialog.setCancelable(false);
            mDialog.setTitleLineVisible(false);
        }
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.setTitleStyled("漫画人隐私保护提示", getResources().getColor(R.color.color_front15), 20);
            mDialog.setContent(getResources().getColor(R.color.color_front2), 13);
            // Declining shows a toast and reports the refusal to the analytics SDK, but leaves the
            // dialog open, so the user cannot continue without agreeing.
            mDialog.setLeftButtonStyled("不同意", getResources().getColor(R.color.color_front49), 17, new View.OnClickListener() {
                public void onClick(View v) {
                    ToastUtils.showLayoutToast("同意后进入漫画世界~", Toast.LENGTH_SHORT);
                    UMConfigure.submitPolicyGrantResult(getApplicationContext(), false);
                }
            });
            mDialog.setRightButtonStyled("同意", getResources().getColor(R.color.color_front54), 17, new View.OnClickListener() {
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Consent is persisted before setUserPrivacy, so the next launch reads it in
                    // initView and never shows the dialog again.
                    SharedPreferencesController.putBoolean("web_user_privacy", true);
                    setUserPrivacy();
                    UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                    ManhuarenApplication.getInstance().initUmeng();
                }
            });
            mDialog.show();
        }
    }

    /**
     * Gives fragments access to the self-tab badge view found in initTab.
     */
    public ImageView getRedDrop() {
        return redDrop;
    }

    /**
     * 匿名请求服务器接口，上传加密后的设备标识，生成匿名账号。
     */
    private void getAnonyUser() {
        MHRApiClient.createAnonymousUserV2(new MHRCallbackListener<MHRAnonyUserBean>() {

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> params = super.onAsyncPrePostParams();
                try {
                    ArrayList<Map<String, String>> keys = new ArrayList<>();
                    Map<String, String> item;
                    String deviceId = DeviceInfoUtil.getDeviceId();
                    item = new HashMap<>();
                    if (!StringUtils.isEmpty(deviceId)) {
                        // Each identifier goes in with a keyType: device id "0", MAC "1", Android
                        // id "2", SIM serial "3" and UUID "-1". For example, with only the Android
                        // id and the UUID available, two entries are sent.
                        String result = DESHelper.encrypt(deviceId, "CHANGEME");
                        item.put("key", result);
                        item.put("keyType", "0");
                        keys.add(item);
                    }

                    String mac = DeviceInfoUtil.getMacAddress();
                    if (!StringUtils.isEmpty(mac)) {
                        item = new HashMap<>();
                        item.put("key", DESHelper.encrypt(mac, "CHANGEME"));
                        item.put("keyType", "1");
                        keys.add(item);
                    }

                    String ori_androidid = DeviceInfoUtil.getAndroidId();
                    if (!StringUtils.isEmpty(ori_androidid)) {
                        item = new HashMap<>();
                        item.put("key", DESHelper.encrypt(ori_androidid, "CHANGEME"));
                        item.put("keyType", "2");
                        keys.add(item);
                    }

                    String sim = DeviceInfoUtil.getSimSerial();
                    if (!StringUtils.isEmpty(sim)) {
                        item = new HashMap<>();
                        item.put("key", DESHelper.encrypt(sim, "CHANGEME"));
                        item.put("keyType", "3");
                        keys.add(item);
                    }

                    String uuid = DeviceInfoUtil.getUuid();
                    if (!StringUtils.isEmpty(uuid)) {
                        item = new HashMap<>();
                        item.put("key", DESHelper.encrypt(uuid, "CHANGEME"));
                        item.put("keyType", -1 + "");
                        keys.add(item);
                    }
                    params.put("keys", keys);
                    return params;
                } catch (Exception e) {
                    Logger.errorException(e);
                    onCustomException("AppCodeException", e.getMessage());
                    cancel();
                    return null;
                }
            }

            @Override
            public void onAsyncPreSuccess(MHRAnonyUserBean result) {
                if (null == result) {
                    return;
                }
                // The background stage saves the account and then sets up the ad config, which may
                // rely on the saved user.
                UserInfoController.saveAnonyUser(result);
                AdUtil.initApplovinConfig();
            }

            @Override
            public void onSuccess(MHRAnonyUserBean result, boolean fromCache) {
                if (null == result) {
                    return;
                }
                // The main-thread stage saves the account again only when no user id is stored
                // (-1) and the response has a real id, then refreshes both tokens.
                if (UserInfoController.getUserId() == -1) {
                    if (result.getUserId() != -1) {
                        UserInfoController.saveAnonyUser(result);
                    }
                }
                TokenController.refreshAnonyToken();
                TokenController.refreshUserToken();
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onCustomException(String errorCode, final String errorMessage) {
            }
        });
    }

    /**
     * Scans the download directory at most once per install. The flag is cleared before the scan
     * starts, which also changes the showHomeGuide branch on later launches.
     */
    private void initFinishManga() {
        //首次使用时,在后台扫描下载目录
        boolean needScanManga = SaveSharedPerencesController.getBooleanOrDefault("firstuse_home", true);
        if (needScanManga) {
            SaveSharedPerencesController.putBoolean("firstuse_home", false);
            // The lambda never emits; subscribeOn moves the scan onto the I/O scheduler, and
            // subscribe() with no handlers simply starts it.
            Observable.create(subscriber -> MangaFile.scanMangaDir(AppConfig.downloadPath))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * Does nothing when needRequestPermission is false. Storage that is already granted starts the
     * scan right away. On Android 13 and later, POST_NOTIFICATIONS is always added, so
     * loadUserInfo runs only on older versions where both other permissions are already granted.
     */
    private void isHasReadPhone() {
        if (AppUtil.needRequestPermission()) {
            List<String> permissionList = new ArrayList<>();
            //android 6.0 需要动态获取权限
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                //已读取sdcard权限,初始化文件目录并扫描
                initFinishManga();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
            }
            if (permissionList.size() > 0) {
                //是有权限没有获取，所以需要显示弹窗
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                // The grant results come back to onRequestPermissionsResult under PERMISSION_HOME.
                requestPermissions(permissions, PERMISSION_HOME);
            } else {
                UserInfoController.loadUserInfo();
            }
        }

    }

    /**
     * Logs a fixed trace line and then starts the intent with the given context. A null intent is
     * ignored.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
