/*
 * A ProgressBar using the platform's default progressBarStyle that always starts in indeterminate
 * spinning mode.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 圆形加载中（不确定进度的转圈）
 */
public class CircularProgress extends ProgressBar {

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called after super, so it overrides any indeterminate setting from XML attributes.
        setIndeterminate(true);
    }
}
