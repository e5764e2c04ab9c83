/*
 * Static helper that detaches a view from its parent group; it does nothing for null or for a view
 * without a ViewGroup parent.
 */
package com.soltetia.cartoon.video.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 播放器的 view 工具
 */
public class Utils {

    private Utils() {
    }

    /**
     * 把 view 从它的父 view 中移除（换页时播放器先离开上一页）
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
