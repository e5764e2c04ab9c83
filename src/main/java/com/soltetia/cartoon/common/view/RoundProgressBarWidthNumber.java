/*
 * Reuses the bar sizes, colours, text settings and paint of HorizontalProgressBarWithNumber to
 * draw a circular progress ring instead of a bar. onMeasure makes the view square. onDraw draws
 * the full background ring, then the progress arc starting at twelve o'clock, then a centred label
 * chosen from the pause state, the custom text or the percentage.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆环进度：未完成部分为底环，已完成部分为进度弧，中间显示文字。
 * 中间文字优先用 setShowText 设置的内容，否则显示百分比；暂停下载时显示"继续"；setNumberVisible(false) 时不显示文字。
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {

    private final RectF arcRect = new RectF();
    private String showText;
    private boolean numberVisible = true;
    private boolean downloading = true;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setShowText(String text) {
        this.showText = text;
        invalidate();
    }

    public void setNumberVisible(boolean visible) {
        this.numberVisible = visible;
        invalidate();
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int stroke = Math.max(reachedBarHeight, unreachedBarHeight);
        // The default diameter is 40dp plus room for the stroke on both sides; at density 2 with a
        // 4px stroke that is 80 + 8 = 88px before padding.
        int diameter = dp2px(40) + stroke * 2;
        int w = resolveSize(diameter + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Taking the smaller side keeps the view square, so the ring stays a circle.
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int stroke = Math.max(reachedBarHeight, unreachedBarHeight);
        float half = stroke / 2f;
        // Insetting by half the stroke keeps the thicker of the two strokes inside the padding.
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawArc(arcRect, 0, 360, false, paint);
        // A max of zero or less falls back to 100, which avoids dividing by zero.
        int max = getMax() > 0 ? getMax() : 100;
        // The sweep starts at -90, the top, and runs clockwise: progress 30 of max 120 gives 90
        // degrees.
        float sweep = 360f * getProgress() / max;
        paint.setColor(reachedBarColor);
        paint.setStrokeWidth(reachedBarHeight);
        canvas.drawArc(arcRect, -90, sweep, false, paint);
        if (numberVisible) {
            String text;
            if (!downloading) {
                text = "继续";
            } else if (showText != null && showText.length() > 0) {
                text = showText;
            } else {
                // Integer division: progress 30 of max 120 gives 3000 / 120 = 25%.
                text = getProgress() * 100 / max + "%";
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            float textWidth = paint.measureText(text);
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on the view's middle.
            float textY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, getWidth() / 2f - textWidth / 2f, textY, paint);
        }
    }
}
