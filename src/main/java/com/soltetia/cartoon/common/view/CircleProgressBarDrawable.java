/*
 * Draws an image download progress ring. onLevelChange stores the drawable's level (0 to 10000)
 * and reports it to one listener as a percent. draw paints the level as an arc starting at 12
 * o'clock over a faint full circle. Nothing is drawn at level 0 or at 10000 and above. The ring's
 * radius and stroke width scale with the drawable's bounds.
 */
package com.soltetia.cartoon.common.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.soltetia.cartoon.common.impl.ImageDownloadListener;

/**
 * 图片加载进度：Fresco 以 level（0~10000）通知进度，在中间画一个圆环，并把百分比交给监听者。
 * 加载完成（level 10000）后不再绘制。
 */
public class CircleProgressBarDrawable extends Drawable {

    private static final int MAX_LEVEL = 10000;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int level;
    private ImageDownloadListener listener;

    public CircleProgressBarDrawable() {
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF7224);
    }

    /**
     * This method and setProgressListener replace the same single listener, so the later call
     * wins.
     */
    public void setDownloadListener(ImageDownloadListener listener) {
        this.listener = listener;
    }

    public void setProgressListener(ImageDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean onLevelChange(int level) {
        this.level = level;
        if (listener != null) {
            // Widened to long before multiplying; for example, level 5000 gives 100 * 5000 / 10000
            // = 50.
            listener.onProgress((int) (100L * level / MAX_LEVEL));
        }
        invalidateSelf();
        // Returning true tells the Drawable machinery that the appearance changed.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (level <= 0 || level >= MAX_LEVEL) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is one eighth of the shorter side. For example, 400x300 bounds give a radius
        // of 37.5 and a stroke of max(2, 6.25) = 6.25.
        float size = Math.min(bounds.width(), bounds.height()) / 8f;
        float stroke = Math.max(2f, size / 6f);
        backgroundPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        oval.set(cx - size, cy - size, cx + size, cy + size);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // A start angle of -90 begins the sweep at the top, and the sweep is 360 times the level
        // fraction; for example, level 2500 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * level / MAX_LEVEL, false, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because both paints use colors with alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
