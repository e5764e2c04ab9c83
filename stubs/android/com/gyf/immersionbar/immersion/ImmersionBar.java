/*
 * Stand-in for the ImmersionBar fork's com.gyf.immersionbar.immersion.ImmersionBar (the served
 * immersionbar 3.2.2 has another package). The members are ImmersionBar's own: with(activity),
 * hasNavigationBar, hideStatusBar(window), destroy(fragment) (gives a dialog fragment's window its
 * bars back); on the builder hideBar, statusBarColor, navigationBarEnable (the alpha reaches the
 * navigation bar too), barAlpha, statusBarDarkFont, and init, which applies them. It works through
 * the window's system UI flags and bar colours.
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

    /**
     * Each call returns a new builder with nothing set. The library keeps one builder per
     * activity, so its settings carry over from an earlier with(activity).
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Whether the device shows a navigation bar (the platform's config_showNavigationBar). */
    public static boolean hasNavigationBar(Activity activity) {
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

    public static void hideStatusBar(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Gives the dialog's window its bars back when the dialog goes away. */
    public static void destroy(Fragment fragment) {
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

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar statusBarColor(int color) {
        this.statusBarColor = color;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean navigationBarToo) {
        this.navigationBarToo = navigationBarToo;
        return this;
    }

    public ImmersionBar barAlpha(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void init() {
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

    /**
     * The alpha replaces the colour's alpha channel, so 0.5 gives round(127.5) = 128 and 0 gives a
     * fully clear bar. The library instead blends the bar colour toward a second colour, black
     * unless set, by that fraction.
     */
    private static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
