/*
 * Converts dp to pixels and reports the screen size and the heights of the system bars, reading
 * the app-wide display metrics through AppUtils unless a Context is given. Bar heights come from
 * the platform's named dimension resources, with fixed dp fallbacks when a resource is absent. The
 * reader offsets combine these heights with the activity's fullscreen flag and its orientation.
 */
package com.soltetia.cartoon.module.txtread.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕工具类：尺寸换算、屏幕宽高、状态栏/导航栏/标题栏高度
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppUtils.getResources().getDisplayMetrics();
    }

    /**
     * dp转px，四舍五入
     */
    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5, which rounds to 28.
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    /**
     * Returns the unrounded value for callers that work with fractional pixels.
     */
    public static float dpToPxFloat(float dp) {
        return dp * metrics().density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : AppUtils.getResources();
        // An id of 0 means the platform defines no such dimension. The status bar then falls back
        // to 24dp, while the navigation bar below falls back to 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dpToPx(24);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : AppUtils.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Toolbar（actionBarSize）高度
     */
    public static int getToolbarHeight(Context context) {
        if (context != null) {
            TypedValue tv = new TypedValue();
            // Resolves the theme's actionBarSize attribute. A null context, or an attribute that
            // doesn't resolve, falls through to the 48dp default.
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
        }
        return dpToPx(48);
    }

    /**
     * 标题栏高度：状态栏 + Toolbar
     */
    public static int getTitleBarHeight(Context context) {
        return getStatusBarHeight(context) + getToolbarHeight(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static boolean isFullScreen(Activity activity) {
        if (activity == null) return false;
        Window window = activity.getWindow();
        // A null activity or window counts as not fullscreen, so getTopOffset still leaves room
        // for the status bar.
        return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * 阅读页顶部偏移：非全屏时让出状态栏
     */
    public static int getTopOffset(Activity activity) {
        return isFullScreen(activity) ? 0 : getStatusBarHeight(activity);
    }

    /**
     * 阅读页底部偏移：竖屏时让出导航栏
     */
    public static int getBottomOffset(Activity activity) {
        // A null activity is treated as portrait, so it gets the navigation bar height from the
        // app resources.
        return isLandscape(activity) ? 0 : getNavigationBarHeight(activity);
    }
}
