/*
 * Zooms and pans a drawee image with one Matrix that every gesture post-multiplies and that onDraw
 * concatenates onto the canvas before the normal draw. onTouchEvent feeds each event to the pinch
 * detector and then to the tap and scroll detector. After each matrix change, fixBounds pulls the
 * content back so no gap shows at an edge. While zoomed, the parent is asked not to intercept
 * touches.
 */
package com.soltetia.cartoon.common.view.custom.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可缩放的 SimpleDraweeView：双指缩放（1~3 倍）、双击在 1 倍和 2 倍之间切换、放大后可拖动；
 * 单击通过 OnViewTapListener 回调点击坐标，长按走 View 的长按监听。
 */
public class PhotoDraweeView extends SimpleDraweeView {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener onViewTapListener;
    private int imageWidth;
    private int imageHeight;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped and then turned into a relative factor, because
                // postScale multiplies the current matrix. For example, at 2.5 a pinch of 1.6
                // targets 4.0, clamps to 3.0, and applies 1.2 around the focus point.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.01 tolerance absorbs float error, so anything below about 1.99 goes to 2
                // and anything else returns to 1; from 2.5 the factor is 0.4.
                float target = getScale() < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                matrix.postScale(factor, factor, e.getX(), e.getY());
                fixBounds();
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At unit scale the scroll is not consumed, so only zoomed content pans.
                if (getScale() <= MIN_SCALE + 0.01f) return false;
                matrix.postTranslate(-dx, -dy);
                fixBounds();
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /**
     * 图片尺寸变化（加载完成）后调用：记录尺寸并恢复为 1 倍
     */
    public void update(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        matrix.reset();
        invalidate();
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reading only the x scale works because every scale applied here is uniform.
        return values[Matrix.MSCALE_X];
    }

    /** 放大后不让内容移出可视区域 */
    private void fixBounds() {
        // Maps the view's own rectangle, not the image size. For example, a 100-wide view at scale
        // 2 mapped to left 30 gets dx = -30, which snaps the left edge back to 0.
        bounds.set(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.left > 0) dx = -bounds.left;
        else if (bounds.right < getWidth()) dx = getWidth() - bounds.right;
        if (bounds.top > 0) dy = -bounds.top;
        else if (bounds.bottom < getHeight()) dy = getHeight() - bounds.bottom;
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // Calling the gesture detector before the || makes it run even when the pinch detector
        // already handled the event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (getScale() > MIN_SCALE + 0.01f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
