/*
 * Pads the window's content root by the system bar and display cutout insets each time insets are
 * dispatched, so content stays clear of the bars when the window draws edge to edge.
 */
package com.soltetia.cartoon.common.utils;

import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Android 15 起窗口默认 edge-to-edge：给内容根布局加上系统栏的内边距，避免被状态栏/导航栏遮挡
 */
public class WindowInsetsUtil {

    public static void installInsetsListener(Window window) {
        if (window == null) return;
        View content = window.getDecorView().findViewById(android.R.id.content);
        if (content == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // The insets are consumed so child views do not apply the same insets a second time.
            return WindowInsetsCompat.CONSUMED;
        });
        // Requests a fresh dispatch so the padding is applied even if insets were already
        // delivered before the listener was set.
        ViewCompat.requestApplyInsets(content);
    }
}
