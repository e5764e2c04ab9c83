/*
 * Draws a rounded track that fills the view and a rounded thumb 30% of the width on top of it. The
 * thumb is placed by a progress value that setProgress clamps into 0..1 and onDraw turns into a
 * left offset. Both shapes reuse one RectF, so drawing allocates nothing.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向指示条：底色上画一段滑块，位置由 setProgress(0~1) 决定
 */
public class SlideBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private final float thumbRatio = 0.3f;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33999999);
        thumbPaint.setColor(0xFFFF7224);
    }

    public void setProgress(float progress) {
        // Clamping keeps the thumb inside the track, so -0.5 becomes 0 and 1.7 becomes 1, and
        // invalidate then schedules onDraw with the new value.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        float thumbW = w * thumbRatio;
        // The thumb travels over the width minus its own width: for w = 200 it is 60 wide, and
        // progress 0.5 puts its left edge at 70.
        float left = (w - thumbW) * progress;
        rect.set(left, 0, left + thumbW, h);
        canvas.drawRoundRect(rect, r, r, thumbPaint);
    }
}
