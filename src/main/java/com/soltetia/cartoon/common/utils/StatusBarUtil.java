/*
 * Sets up the status bar for edge-to-edge screens. setTransparent lets content draw under a
 * transparent bar. applyStatusBarStyle picks dark or light icons from the night-mode check.
 * getStatusBarHeight reads the platform dimension so layouts can pad for the bar.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * 状态栏：透明、亮/暗图标、高度
 */
public class StatusBarUtil {

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    public static void setTransparent(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag added because
        // setStatusBarColor only takes effect when the window draws the system bar background
        // itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Existing visibility bits are OR-ed in rather than replaced, so flags set elsewhere
        // survive; LAYOUT_FULLSCREEN lets the layout extend under the bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 日间模式用深色状态栏图标，夜间模式用浅色
     */
    public static void applyStatusBarStyle(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // A light status bar appearance means dark icons, so it is turned on in day mode and off
        // in night mode.
        controller.setAppearanceLightStatusBars(!AppUtil.isNightMode(activity));
    }

    public static float getStatusBarHeight(Context context) {
        if (context == null) return 0;
        // The dimension is looked up by name in the framework package; a missing resource gives id
        // 0, and then the height returned is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
