/*
 * Lowers the alpha of images and other views when the device is in night mode. In day mode each
 * method leaves the view untouched, so nothing here sets alpha back to 1 after the device switches
 * from night to day mode.
 */
package com.soltetia.cartoon.config;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

/**
 * 主题模式下封面层透明度
 *
 */
public class SystemModeImageViewConfig {
    /**
     * 判断是否是夜间模式
     */
    public static boolean isSystemNightMode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // uiMode packs several fields, and the mask keeps only the night bits, so both the
        // undefined state and NO count as day mode.
        int mode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 默认透明度
     */
    public static void applyDefaultImageAlpha(Context context, ImageView imageView) {
        if (isSystemNightMode(context)) {
            // Covers get 0.8 by default, while applyViewAlpha uses the stronger 0.5 for views of
            // any kind.
            imageView.setAlpha(.8f);
        }
    }

    /**
     * 自定义透明度
     */
    public static void applyImageAlpha(Context context, ImageView imageView, float alpha) {
        if (isSystemNightMode(context)) {
            imageView.setAlpha(alpha);
        }
    }

    /**
     * 默认透明度
     * @param context 上下文
     * @param view 不一定为封面
     */
    public static void applyViewAlpha(Context context, View view) {
        if (isSystemNightMode(context)) {
            view.setAlpha(.5f);
        }
    }
}
