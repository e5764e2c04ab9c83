/*
 * Shows a bitmap scaled to the view's width, with a height taken from the bitmap's aspect ratio.
 * setImage wraps the bitmap in a clamped BitmapShader and requests a new layout. onMeasure
 * computes the height, and onDraw scales the shader through a matrix and fills one rectangle, so
 * the bitmap itself is never resized.
 */
package com.soltetia.cartoon.common.view.LargerImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 长图显示：按控件宽度等比缩放，高度随图片比例；超出 Canvas 限制的长图也能绘制（用 BitmapShader，不整体放大位图）
 */
public class LargerImageView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;

    public LargerImageView(Context context) {
        super(context);
    }

    public LargerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ImageSource source) {
        bitmap = source != null ? source.getBitmap() : null;
        // A recycled bitmap gets no shader; onMeasure then falls back to the default size and
        // onDraw draws nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Height keeps the bitmap's aspect ratio: a 1000x5000 bitmap in a 720px-wide view gives
        // 720 * 5.0 = 3600.
        int height = Math.round(width * (bitmap.getHeight() / (float) bitmap.getWidth()));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0) {
            return;
        }
        // The same view-width to bitmap-width ratio scales both axes, which matches the height
        // measured in onMeasure.
        float scale = getWidth() / (float) bitmap.getWidth();
        matrix.setScale(scale, scale);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), bitmap.getHeight() * scale, paint);
    }
}
