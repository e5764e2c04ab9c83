/*
 * Stand-in for zhpan's com.zhpan.indicator.IndicatorView (JitPack only): a row of pageSize
 * sliders, the selected one in the checked colour. Style 0 draws circles, any other style
 * rounded bars of sliderWidth x sliderHeight; the gap equals the slider width.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private static final int STYLE_CIRCLE = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor = 0xFF8C6C6D;
    private int checkedColor = 0xFF6C6D72;
    private float sliderWidth;
    private float sliderHeight;
    private int slideMode;
    private int indicatorStyle = STYLE_CIRCLE;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        sliderWidth = 8 * density;
        sliderHeight = 8 * density;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float width) {
        this.sliderWidth = width;
    }

    public void setSliderHeight(float height) {
        this.sliderHeight = height;
    }

    /**
     * slideMode is stored but never read, so the checked slider jumps straight to the new page in
     * every mode, while the library's IndicatorView animates the move according to the slide mode.
     */
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setIndicatorStyle(int style) {
        this.indicatorStyle = style;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(0, pageSize);
    }

    public void notifyDataChanged() {
        if (currentPosition >= pageSize) {
            currentPosition = Math.max(0, pageSize - 1);
        }
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        if (pageSize > 0) {
            currentPosition = Math.max(0, Math.min(position, pageSize - 1));
            invalidate();
        }
    }

    private float gap() {
        return sliderWidth;
    }

    private float itemHeight() {
        return indicatorStyle == STYLE_CIRCLE ? sliderWidth : sliderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(pageSize * sliderWidth + Math.max(0, pageSize - 1) * gap())
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) {
            return;
        }
        float total = pageSize * sliderWidth + (pageSize - 1) * gap();
        float startX = (getWidth() - total) / 2f;
        float h = itemHeight();
        float top = (getHeight() - h) / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPosition ? checkedColor : normalColor);
            float left = startX + i * (sliderWidth + gap());
            if (indicatorStyle == STYLE_CIRCLE) {
                canvas.drawCircle(left + sliderWidth / 2f, top + h / 2f, sliderWidth / 2f, paint);
            } else {
                rect.set(left, top, left + sliderWidth, top + h);
                canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
            }
        }
    }
}
