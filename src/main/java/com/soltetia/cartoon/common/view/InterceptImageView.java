/*
 * A view that draws one region of a bitmap, or clears to transparent when it has none. setRectSize
 * sets a w by h rectangle at the origin for both source and destination, so the bitmap's top-left
 * w by h pixels are drawn unscaled at the view's top-left.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 按指定区域绘制位图的View
 */

public class InterceptImageView extends View {
    private Bitmap bitmap;

    public InterceptImageView(Context context) {
        super(context);
        init();
    }

    public InterceptImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }

    Rect srcRect;
    Rect dstRect;

    public void setRectSize(int w, int h) {
        srcRect = new Rect(0, 0, w, h);
        dstRect = new Rect(0, 0, w, h);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            // Clears the canvas to fully transparent when no bitmap is set.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        } else {
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // postInvalidate may be called from any thread, so a bitmap can be set off the UI thread.
        postInvalidate();
    }
}
