/*
 * Extends AppCompatImageView in two ways: it skips drawing when the current BitmapDrawable's
 * bitmap has been recycled, and it sets the height from the width when a positive ratio is given.
 * setRatio requests a new layout, so the ratio takes effect on the next measure pass.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView：图片被回收后不再绘制（避免 "trying to use a recycled bitmap"）；
 * 设置了 ratio（高/宽）时按宽度计算高度。
 */
public class RecycledImageView extends AppCompatImageView {

    private float ratio;

    public RecycledImageView(Context context) {
        super(context);
    }

    public RecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 高宽比（高 / 宽），0 表示不按比例
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so the width follows the parent's spec, and only the
        // height is replaced; a ratio of 1.5 at width 200 gives 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * ratio));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Only BitmapDrawable is checked; other drawable types always go to the normal draw.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);
    }
}
