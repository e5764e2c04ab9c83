/*
 * An image view that shows a CircularProgressDrawable without its arrow head and forwards color,
 * trim, rotation, start and stop calls to it. A pull-to-refresh header can use it to draw a
 * partial arc while dragging and the spinning animation while refreshing.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * 下拉刷新头中的 Material 风格圆形进度（多色轮换）：拖动时按比例显示弧长和旋转，刷新时转圈
 */
public class GoogleCircleProgressView extends AppCompatImageView {

    private final CircularProgressDrawable progressDrawable;

    public GoogleCircleProgressView(Context context) {
        this(context, null);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        progressDrawable.setArrowEnabled(false);
        setImageDrawable(progressDrawable);
    }

    /**
     * Resource ids are resolved against this view's context into color ints before being passed
     * on, and the drawable cycles through them in order.
     */
    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        progressDrawable.setColorSchemeColors(colors);
    }

    /**
     * Start and end are fractions of the circle; for example, 0 and 0.8 show four fifths of the
     * ring.
     */
    public void setStartEndTrim(float start, float end) {
        progressDrawable.setStartEndTrim(start, end);
    }

    public void setProgressRotation(float rotation) {
        progressDrawable.setProgressRotation(rotation);
    }

    /**
     * start runs the drawable's own spinning animation, and stop halts it.
     */
    public void start() {
        progressDrawable.start();
    }

    public void stop() {
        progressDrawable.stop();
    }
}
