/*
 * Stand-in for com.github.mmin18.widget.RealtimeBlurView (not served): a view that shows a blurred
 * copy of what lies behind it. Before each frame it draws the window's content (without itself)
 * into a bitmap scaled down 4x, blurs it with a box blur (radius 10dp in full-size pixels) and
 * draws that over its own bounds with a translucent white overlay.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    private static final float DOWNSAMPLE = 4f;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    private final float blurRadiusPx;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private Bitmap blurred;
    private boolean capturing;
    private View decorView;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (isShown() && getWidth() > 0 && getHeight() > 0 && decorView != null) {
            capture();
        }
        return true;
    };

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View, and the blur radius (10dp), downsample factor (4) and
     * overlay colour stay fixed, unlike the library, which reads its realtimeBlurRadius,
     * realtimeDownsampleFactor and realtimeOverlayColor attributes from the layout.
     */
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadiusPx = 10 * context.getResources().getDisplayMetrics().density;
        overlayPaint.setColor(OVERLAY_COLOR);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        decorView = getRootView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            decorView = null;
        }
        if (blurred != null) {
            blurred.recycle();
            blurred = null;
        }
        super.onDetachedFromWindow();
    }

    private void capture() {
        int w = Math.max(1, (int) (getWidth() / DOWNSAMPLE));
        int h = Math.max(1, (int) (getHeight() / DOWNSAMPLE));
        try {
            if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
                if (blurred != null) {
                    blurred.recycle();
                }
                blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            blurred.eraseColor(0);
            int[] mine = new int[2];
            int[] root = new int[2];
            getLocationInWindow(mine);
            decorView.getLocationInWindow(root);
            Canvas canvas = new Canvas(blurred);
            canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            canvas.translate(-(mine[0] - root[0]), -(mine[1] - root[1]));
            capturing = true;
            try {
                decorView.draw(canvas);
            } finally {
                capturing = false;
            }
            boxBlur(blurred, Math.max(1, Math.round(blurRadiusPx / DOWNSAMPLE)));
        } catch (RuntimeException | OutOfMemoryError e) {
            capturing = false;
            blurred = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurred != null && !blurred.isRecycled()) {
            src.set(0, 0, blurred.getWidth(), blurred.getHeight());
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, src, dst, bitmapPaint);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
    }

    /** Two passes (horizontal, vertical) of a running-sum box blur over each channel. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pixels, tmp, w, h, radius, true);
        blurPass(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long sa = 0, sr = 0, sg = 0, sb = 0;
            int window = 2 * r + 1;
            for (int k = -r; k <= r; k++) {
                int c = in[index(line, clamp(k, len), w, horizontal)];
                sa += c >>> 24;
                sr += (c >> 16) & 0xff;
                sg += (c >> 8) & 0xff;
                sb += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = (int) ((sa / window) << 24 | (sr / window) << 16
                        | (sg / window) << 8 | (sb / window));
                int cOut = in[index(line, clamp(i - r, len), w, horizontal)];
                int cIn = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                sa += (cIn >>> 24) - (cOut >>> 24);
                sr += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                sg += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                sb += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
