/*
 * Stand-in for the ImmersionBar fork's com.gyf.immersionbar.immersion.ImmersionBar (the served
 * immersionbar 3.2.2 has another package and other member names). The names are the ones the
 * callers use: Y2 = with(activity), F0 = hasNavigationBar, O0 = hide the status bar of a window,
 * J = release for a dialog fragment; on the builder N0 = hideBar, g1 = status bar colour,
 * c0 = apply the alpha to the navigation bar too, p2 = bar alpha, C2 = dark status bar font,
 * P0 = apply. It works through the window's system UI flags and bar colours.
 */
package com.gyf.immersionbar.immersion;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

public final class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private BarHide barHide = null;
    private Integer statusBarColor = null;
    private boolean navigationBarToo = false;
    private Float alpha = null;
    private Boolean darkFont = null;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar Y2(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Whether the device shows a navigation bar (the platform's config_showNavigationBar). */
    public static boolean F0(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            try {
                return res.getBoolean(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return res.getIdentifier("navigation_bar_height", "dimen", "android") != 0
                && res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android")) > 0;
    }

    public static void O0(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Gives the dialog's window its bars back when the dialog goes away. */
    public static void J(Fragment fragment) {
        if (!(fragment instanceof androidx.fragment.app.DialogFragment)) {
            return;
        }
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    public ImmersionBar N0(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar g1(int color) {
        this.statusBarColor = color;
        return this;
    }

    public ImmersionBar c0(boolean navigationBarToo) {
        this.navigationBarToo = navigationBarToo;
        return this;
    }

    public ImmersionBar p2(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    public ImmersionBar C2(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void P0() {
        if (window == null || activity.isFinishing()) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (barHide != null) {
            int hideStatus = View.SYSTEM_UI_FLAG_FULLSCREEN;
            int hideNav = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            flags &= ~(hideStatus | hideNav | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            switch (barHide) {
                case FLAG_HIDE_STATUS_BAR:
                    flags |= hideStatus | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    break;
                case FLAG_HIDE_NAVIGATION_BAR:
                    flags |= hideNav | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    break;
                case FLAG_HIDE_BAR:
                    flags |= hideStatus | hideNav | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    break;
                case FLAG_SHOW_BAR:
                default:
                    break;
            }
        }
        if (darkFont != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        if (statusBarColor != null || alpha != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int base = statusBarColor != null ? statusBarColor : window.getStatusBarColor();
            int color = alpha == null ? base : withAlpha(base, alpha);
            window.setStatusBarColor(color);
            if (navigationBarToo) {
                int nav = alpha == null ? window.getNavigationBarColor() : withAlpha(window.getNavigationBarColor(), alpha);
                window.setNavigationBarColor(nav);
            }
        }
    }

    private static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
