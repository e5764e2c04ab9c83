/*
 * Handles status bar geometry and colour for activities. getStatusBarHeight looks up the
 * platform's status_bar_height resource by reflection. applyStatusBarTint turns on the translucent
 * status flag where supported and paints the bar through SystemBarTintManager, choosing black or
 * color_1 by activity class name.
 */
package com.soltetia.cartoon.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;

public class DisplayUtil {
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, sbar = -1;
        try {
            // Reflection on the internal R$dimen class yields the resource id; any failure is
            // printed and leaves the result at -1, so callers must handle a negative height.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }

    @TargetApi(19)
    private static void setTranslucentFlag(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit, leaving the window's other flags
        // unchanged.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void applyStatusBarTint(BaseActivity activity, boolean isBlack) {
        // 切换为沉浸式状态栏
        String activityName = activity.getClass().getSimpleName();
        // Matching is on simple class names, so renaming these activities changes which tint they
        // get; ReadActivity is left untouched.
        if ("ReadActivity".equals(activityName)) {
        } else {
            if (AppUtil.isTranslucentStatusSupported()) {
                setTranslucentFlag(activity, true);
            }
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            if ("LogoActivity".equals(activityName) || "DetailActivityOld".equals(activityName) || "CircleContentsActivity".equals(activityName)) {
                tintManager.setStatusBarTintResource(android.R.color.black);
            } else {
                // isBlack only matters for activities outside the three named above.
                if(isBlack){
                    tintManager.setStatusBarTintResource(android.R.color.black);
                    return;
                }
                // color of the status bar
                tintManager.setStatusBarTintResource(R.color.color_1);
            }
        }
    }
}
