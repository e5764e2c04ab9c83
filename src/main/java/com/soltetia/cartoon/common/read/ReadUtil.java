/*
 * Static helpers for reader screens that change window chrome: the full-screen flag, status and
 * navigation bars, orientation, brightness and immersive flags. On VANILLA_ICE_CREAM and later,
 * bars are shown or hidden through CommonExtKt window helpers; older versions go through
 * ImmersionBar. Orientation changes also write ReadConfig.setModeScreen. applyBarsOnFocus reads
 * that flag with the status-bar and immersive settings to choose which bars to hide when focus is
 * lost. Brightness is applied to the window and stored in ReadConfig in one call.
 */
package com.soltetia.cartoon.common.read;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.immersionbar.immersion.BarHide;
import com.gyf.immersionbar.immersion.ImmersionBar;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.ext.CommonExtKt;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReadUtil {

    public static final int DEFAULT_SIZE = 220;

    /**
     * set full screen
     *
     * @param activity
     *            Activity
     */
    public static void setFullScreen(Activity activity) {
        // Sets FLAG_FULLSCREEN on the window; clearFullScreenFlag removes it again.
        final Window window = activity.getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * 获取屏幕 宽度X高度 包括虚拟键屏幕高度px
     *
     * @param activity
     * @return
     */
    public static int[] getRealScreenSize(Activity activity) {
        // Starts with the cached app size, so a failed reflective call still returns width at
        // index 0 and height at index 1.
        int size[] = {ManhuarenApplication.getScreenWidth(), ManhuarenApplication.getScreenHeight()};
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class c = Class.forName("android.view.Display");
            // getRealMetrics is reached by reflection, and its result includes system decoration
            // areas, so it can exceed the cached size.
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            size[0] = dm.widthPixels;
            size[1] = dm.heightPixels;
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取顶部栏高度
     * */

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try{
            // Reads the platform's internal status_bar_height resource id by reflection; any
            // failure returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否有底部导航栏 判断是否有底部导航栏
     * */
    public static boolean hasNavigationBar(Activity activity) {
        return ImmersionBar.hasNavigationBar(activity);
    }
    /**
     * 隐藏底部导航栏
     */
    public static void hideNavigationBar(Activity activity) {
        if (ImmersionBar.hasNavigationBar(activity)) {
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        }
    }

    /**
     * 隐藏状态栏
     */
    public static void hideStatusBar(Activity activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    /**
     * 获取当前屏幕模式(是否是横屏);
     */
    public static boolean isLandscape(Activity activity) {
        // Any requested orientation other than fixed portrait counts as landscape, including
        // unspecified and sensor modes.
        return activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 设置横屏
     *
     * @param activity
     *            Activity
     */
    public static void setHorizontalScreen(Activity activity) {
        // Records landscape first so ReadConfig.getModeScreen matches the request.
        ReadConfig.setModeScreen(true);
        // When supported, sensor landscape lets the device use either landscape side; otherwise a
        // single fixed landscape is requested.
        if (AppUtil.isSensorLandscapeSupported()) {
            setSensorLandscape(activity);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void handleNavigationOnFocus(Activity activity, boolean hasFocus) {
        // Reads the text reader's status bar setting from TxtReadConfigUtil, not from ReadConfig.
        boolean isShowNavigation = TxtReadConfigUtil.isShowStartBarConfig();
        Logger.error("onWindowFocusChanged hasFocus " + hasFocus + " isShowNavigation " + isShowNavigation );
        // Bars are hidden only when focus is lost and that setting is off; every other case shows
        // them.
        if (!hasFocus && !isShowNavigation) {
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
        } else {
            showBars(activity);
        }
    }

    /**
     * On window focus changed.
     *
     * @param activity
     *            the activity
     * @param hasFocus
     *            若 hasFocus==false 即无焦点、页面不可见情况下，隐藏状态及导航栏
     */
    public static void applyBarsOnFocus(Activity activity, boolean hasFocus) {
        Logger.error("onWindowFocusChanged hasFocus " + hasFocus );
        // Gaining focus always shows both bars; bars are hidden only when focus is lost, according
        // to the saved settings.
        if (hasFocus) {
            showBars(activity);
        } else {
            boolean isShowStateBar = ReadConfig.getShowStartBar();
            // The immersive (steep) setting is read as whether the navigation bar should stay
            // visible.
            boolean isShowNavigation = ReadConfig.getSteepMode();
            boolean isHorizontal = ReadConfig.getModeScreen(); //横竖屏
            Logger.warn("onWindowFocusChanged isShowStateBar " + isShowStateBar + " isShowNavigation " + isShowNavigation + " isHorizontal " + isHorizontal);
            //state_bar 状态栏是否显示
            if(isHorizontal){
                if(!isShowStateBar){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        CommonExtKt.hideSystemBars(activity.getWindow());
                    } else {
                        hideStatusBar( activity );
                    }
                }
                //横屏状态下不处理导航栏
            } else {
                // In portrait, both settings off hides all bars at once. Otherwise each bar whose
                // setting is off is hidden on its own, so status off with immersive on hides just
                // the status bar.
                if (!isShowStateBar && !isShowNavigation) {
                    //都不显示
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        CommonExtKt.hideSystemBars(activity.getWindow());
                    } else {
                        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
                    }
                }else {
                    if(!isShowStateBar){
                        //隐藏状态栏
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            CommonExtKt.hideStatusBars(activity.getWindow());
                        } else {
                            hideStatusBar( activity );
                        }
                    }
                    if(!isShowNavigation){
                        //隐藏导航栏
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            CommonExtKt.hideNavigationBars(activity.getWindow());
                        } else {
                            hideNavigationBar(activity);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置竖屏
     *
     * @param activity
     *            Activity
     */
    public static void setVerticalScreen(final Activity activity) {
        // Stores portrait before requesting it, keeping getModeScreen in step.
        ReadConfig.setModeScreen(false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置屏幕方向
     *
     * @param isLandscape
     *            boolean
     * @param activity
     *            Activity
     */
    public static void setScreenOrientation(boolean isLandscape, final Activity activity) {
        if (isLandscape) {
            ReadConfig.setModeScreen(true);
            ReadUtil.setHorizontalScreen(activity);
        } else {
            ReadConfig.setModeScreen(false);
            ReadUtil.setVerticalScreen(activity);
        }

    }

    /**
     * 用于设置Activity级别的亮度
     * @param activity
     * @param value 亮度值
     */
    public static void setBrightness(BaseActivity activity, int value) {
        // A null activity is ignored, and the stored brightness is left unchanged.
        if (activity == null) {
            return;
        }
        // Applies the level to this window only, then saves it so getBrightnessSetting returns it
        // next time.
        AppUtilsKt.setWindowBrightness(activity, value);
        ReadConfig.setBrightnessSetting(value);
    }

    /**
     * set SensorLandscape
     *
     */
    @SuppressLint("InlinedApi")
    private static void setSensorLandscape(final Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Sets the status bar color.
     *
     * @param activity
     *            the activity
     * @param statusBarColor
     *            the status bar color
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        // The color is applied only when the device reports a navigation bar; otherwise nothing
        // changes.
        if (ImmersionBar.hasNavigationBar(activity)) {
            ImmersionBar.with(activity).statusBarColor(statusBarColor).init();
        }
    }

    /**
     * 切换全屏标识
     *
     */
    public static void toggleFullScreen(final Activity activity, final boolean isFullScreen ) {
        // The flag gives the current state: true clears FLAG_FULLSCREEN, and false sets it.
        if(isFullScreen){
            //清除全屏标识
            ReadUtil.clearFullScreenFlag(activity);
        } else {
            //全屏
            ReadUtil.setFullScreen(activity);
        }
    }

    /**
     * 设置导航栏
     * @param activity
     */
    public static void setBarColorAlpha(Activity activity,int alpha){
        // Enables navigation bar handling and applies the given alpha through ImmersionBar.
        ImmersionBar.with(activity).navigationBarEnable(true ).barAlpha( alpha ).init();
    }

    /**
     * 清除全屏flag
     *
     * @param activity
     */
    public static void clearFullScreenFlag(Activity activity) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showBars(Activity activity) {
        // Same version split as the hide paths in applyBarsOnFocus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            CommonExtKt.showSystemBars(activity.getWindow());
    } else{
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    }
    /**
     * set status bar font
     *
     * @param activity
     *            Activity
     * @param isFlag
     *            boolean
     */
    public static void setDarkStatusBarFont(Activity activity ,boolean isFlag ) {
        ImmersionBar.with(activity)
                .statusBarDarkFont(isFlag)
                .init();
    }

    /**
     * 开启沉浸模式
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    public static void enableImmersiveMode(Activity activity) {
        System.out.println("Turning immersive mode mode on. ");
        // The three flags are distinct bits, so XOR gives the same value as OR. They hide the
        // navigation bar and the status bar, and turn on sticky immersion, where swiped-in bars
        // hide again on their own.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                ^ View.SYSTEM_UI_FLAG_FULLSCREEN
                ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Replaces any system UI flags previously set on the decor view rather than adding to
        // them.
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

}
