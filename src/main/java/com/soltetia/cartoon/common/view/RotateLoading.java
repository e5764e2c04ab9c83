/*
 * Draws two 90-degree arcs 180 degrees apart, with a start angle driven by a ValueAnimator, to
 * form a spinner. start creates the animator and makes the view visible, stop cancels it so onDraw
 * draws nothing, and hide also sets GONE. Attaching a visible view starts it and detaching stops
 * it, so the animator does not keep running off screen.
 */
package com.soltetia.cartoon.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 转圈加载：两段相对的圆弧持续旋转；附加到窗口时开始，stop 停止，hide 停止并隐藏
 */
public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float angle;
    private boolean loading;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFF7224);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        // Guards against a second animator: calling start while loading does nothing.
        if (loading) return;
        loading = true;
        setVisibility(VISIBLE);
        // One full turn per second, repeating forever at constant speed; each frame stores the
        // angle and redraws.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        loading = false;
        if (animator != null) {
            animator.cancel();
            // Cleared so that a later start builds a fresh animator; the final invalidate clears
            // the arcs because onDraw returns early once loading is false.
            animator = null;
        }
        invalidate();
    }

    public void hide() {
        stop();
        setVisibility(GONE);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loading) return;
        float stroke = paint.getStrokeWidth();
        // The oval is inset by a full stroke width on each side so the round-capped stroke stays
        // inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, angle, 90, false, paint);
        canvas.drawArc(oval, angle + 180, 90, false, paint);
    }
}
