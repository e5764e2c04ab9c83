/*
 * Answers device and environment questions for the rest of the app: network state, night mode,
 * clipboard text, starting other apps and Intents, free storage, API-level gates and whether a
 * navigation bar exists. Every method is static and no state is kept between calls. Each network
 * helper goes through getNetworkState, which maps the active NetworkInfo to one of the three
 * NETWORK_ constants, and the download checks combine that code with ReadConfig.getDownloadConfig.
 * launchApp and openUri return without acting when the Context or input is missing or nothing can
 * handle the request.
 */
package com.soltetia.cartoon.common.utils;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;

import com.soltetia.cartoon.common.read.ReadConfig;

/**
 * 应用通用工具：网络状态、夜间模式、剪贴板、应用安装/启动、系统版本判断等
 */
public class AppUtil {

    /** 无网络 */
    public static final int NETWORK_NONE = -1;
    /** 移动网络 */
    public static final int NETWORK_MOBILE = 0;
    /** WIFI */
    public static final int NETWORK_WIFI = 1;

    /* ───────────── 网络 ───────────── */

    private static NetworkInfo activeNetwork(Context context) {
        // Returns null for a null Context or when the connectivity service is absent, so callers
        // get NETWORK_NONE instead of a crash.
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 网络状态：-1 无网络，1 WIFI，0 移动网络
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A null NetworkInfo means there is no default network; isConnected is false while a link
        // is still connecting, so that case also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * Delegates to getNetworkState, so it returns the same -1/0/1 code.
     */
    public static int getNetworkType(Context context) {
        return getNetworkState(context);
    }

    /**
     * True for Wi-Fi and mobile alike; only NETWORK_NONE gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        return getNetworkState(context) != NETWORK_NONE;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * 阅读页记录的网络状态（网络切换时与之比较）
     */
    public static int getLaunchCount(Context context) {
        // Returns getNetworkState's code unchanged.
        return getNetworkState(context);
    }

    /**
     * 非WIFI时是否提示：开启了"仅WIFI下载"且当前有网络
     */
    public static boolean shouldShowNoWifiTip(Context context) {
        // True whenever the Wi-Fi-only setting is on and any network is up, Wi-Fi included; the
        // config check runs first and short-circuits.
        return ReadConfig.getDownloadConfig() && isNetworkAvailable(context);
    }

    /**
     * 是否可以下载：有网络，且开启"仅WIFI下载"时必须是WIFI
     */
    public static boolean canDownload(Context context) {
        // The no-network case is tested first so its toast wins; e.g. mobile data with Wi-Fi-only
        // on passes the first test and fails the second, showing the Wi-Fi toast. Each false
        // return also shows a toast as a side effect.
        int state = getNetworkState(context);
        if (state == NETWORK_NONE) {
            ToastUtils.showAppToast("网络不可用");
            return false;
        }
        if (state != NETWORK_WIFI && ReadConfig.getDownloadConfig()) {
            ToastUtils.showAppToast("当前设置仅在WIFI下下载");
            return false;
        }
        return true;
    }

    /**
     * 广告需要网络
     */
    public static boolean isAdEnabled(Context context) {
        // Ads are enabled exactly when isNetworkAvailable is true.
        return isNetworkAvailable(context);
    }

    /* ───────────── 夜间模式 ───────────── */

    public static boolean isNightMode(Context context) {
        // With a null Context it falls back to Resources.getSystem(), so the result then reflects
        // the system-wide configuration.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Masks uiMode down to its night bits; UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // give false.
        return (res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    /* ───────────── 剪贴板 ───────────── */

    public static String getClipboardText(Context context) {
        // Returns an empty string, never null, when there is no clip or the clip has no items;
        // only the first item is read, and coerceToText turns a URI or Intent item into text.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) return "";
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Sets an empty plain-text clip instead of removing the clip, so afterwards
            // getClipboardText returns an empty string.
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /* ───────────── 应用 / Intent ───────────── */

    public static boolean isAppInstalled(Context context, String packageName) {
        // Flags 0 request only basic package info; an unknown package throws
        // NameNotFoundException, which maps to false.
        if (context == null || StringUtils.isBlank(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // A null from resolveActivity means no activity matches, which lets callers skip
        // startActivity instead of hitting ActivityNotFoundException.
        return context != null && intent != null
                && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return canResolveIntent(context, intent);
    }

    public static void launchApp(Context context, String packageName) {
        if (context == null || StringUtils.isBlank(packageName)) return;
        // getLaunchIntentForPackage gives null for a package with no launcher activity, and then
        // nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openUri(Context context, String uri) {
        if (context == null || StringUtils.isBlank(uri)) return;
        // Uri.parse accepts any string; the resolve check below decides whether anything opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    public static void openBrowser(Context context, String url) {
        openUri(context, url);
    }

    public static void openNotificationSetting(Context context) {
        if (context == null) return;
        // Tries the per-app notification settings screen first; if nothing resolves it, the app
        // details screen addressed by a package: URI is used instead.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!canResolveIntent(context, intent)) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) return;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; swallowing it lets this be called more than once.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // 未注册过
        }
    }

    /* ───────────── 存储 ───────────── */

    /**
     * 外部存储（无外部存储时为数据分区）剩余空间，格式化后的文本
     */
    public static String getAvailableStorageSize() {
        // Uses external storage only when its state is MEDIA_MOUNTED, otherwise the data
        // partition.
        String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath()
                : Environment.getDataDirectory().getPath();
        long bytes;
        try {
            StatFs fs = new StatFs(path);
            // Free bytes are available blocks times block size, both long; e.g. 1,000,000 blocks
            // of 4096 bytes give 4,096,000,000 bytes. StatFs rejects a bad path with
            // IllegalArgumentException, which is reported as 0 bytes.
            bytes = fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            bytes = 0;
        }
        // Formatting uses the application instance as its Context, so this method needs no Context
        // from the caller.
        return Formatter.formatFileSize(com.soltetia.cartoon.base.ManhuarenApplication.getInstance(), bytes);
    }

    /* ───────────── 系统版本 / 设备 ───────────── */

    public static boolean hasHoneycomb() {
        // Each version gate compares SDK_INT with a named version code and is true on that release
        // and every later one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isTranslucentStatusSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isSensorLandscapeSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean supportsDocumentUri() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android 6.0 起需要动态申请权限
     */
    public static boolean needRequestPermission() {
        // Runtime permissions apply from API 23 (M); the three methods below delegate here and
        // return the same value.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean needRequestPermissions() {
        return needRequestPermission();
    }

    public static boolean needsRuntimePermission() {
        return needRequestPermission();
    }

    public static boolean isRuntimePermissionRequired() {
        return needRequestPermission();
    }

    /**
     * 横竖屏下宽高取值与常规设备相反的机型（7.0 以下的部分三星机型）
     */
    public static boolean isSpecialScreenDevice() {
        // True only below API 24 (N) and when Build.MANUFACTURER equals the string below, ignoring
        // case.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                && "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSpecialDevice() {
        return isSpecialScreenDevice();
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean hasNavigationBar() {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 when the framework has no such resource, so id > 0 means the
        // config flag exists and its value decides.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        // Without that flag, the presence of a navigation_bar_height dimension alone is taken as a
        // yes.
        return res.getIdentifier("navigation_bar_height", "dimen", "android") > 0;
    }
}
