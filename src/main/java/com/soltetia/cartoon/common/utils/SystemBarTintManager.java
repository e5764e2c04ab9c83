/*
 * Colors the activity's status bar from a color resource, but only after tinting has been switched
 * on with setStatusBarTintEnabled, which also sets the window flag the color needs.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏着色
 */
public class SystemBarTintManager {

    private final Activity mActivity;
    /**
     * Gate for setStatusBarTintResource; it stays false until enabled, so colors requested before
     * that are dropped.
     */
    private boolean mStatusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        if (enabled && mActivity != null) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (mStatusBarTintEnabled && mActivity != null) {
            mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, res));
        }
    }
}
