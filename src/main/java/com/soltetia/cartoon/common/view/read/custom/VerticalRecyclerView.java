/*
 * Vertical RecyclerView for strip reading that adds tap reporting, page jumps and auto-scroll.
 * Every touch passes through dispatchTouchEvent, which reports TOUCH on finger-down. It also feeds
 * a GestureDetector, whose confirmed single tap reports the adapter position under the finger and
 * which third of the width was hit. Auto-scroll is one Runnable that scrolls autoSpeed pixels and
 * reposts itself until auto is cleared or the list cannot scroll further down.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 条漫阅读的 RecyclerView：自动滚动阅读、按屏翻页，以及点击位置的回调
 * （点中的页面下标，和按横坐标划分的左/中/右区域）。
 */
public class VerticalRecyclerView extends RecyclerView {

    /**
     * A tap produces two calls: TOUCH from finger-down, then the region once the detector confirms
     * a single tap. The position call comes only when a child lies under the tap.
     */
    public interface OnTouchLocationListener {
        enum TOUCH_MODE {
            TOUCH, TOUCH_LEFT, TOUCH_CENTER, TOUCH_RIGHT
        }

        void onTouchLocation(int position);

        void onTouchModeChanged(TOUCH_MODE touchMode);
    }

    /**
     * Delay between auto-scroll steps; at the default speed of 5 this is about 5 × 1000 / 16 ≈ 312
     * pixels per second.
     */
    private static final long FRAME_MILLIS = 16L;

    private OnTouchLocationListener touchLocationListener;
    private boolean auto;
    private int autoSpeed = 5;
    private final GestureDetector gestureDetector;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so clearing auto stops the chain at its next step even if a
            // post is still queued.
            if (!auto) return;
            if (canScrollVertically(1)) {
                scrollBy(0, autoSpeed);
                postDelayed(this, FRAME_MILLIS);
            } else {
                // At the bottom the flag is cleared, so isAuto reports false and nothing is
                // reposted.
                auto = false;
            }
        }
    };

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (touchLocationListener == null) return false;
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The position comes from the adapter and can be NO_POSITION for a child that
                    // is being removed.
                    touchLocationListener.onTouchLocation(getChildAdapterPosition(child));
                }
                // For width 1080 the third is 360: x below 360 is left, x above 720 is right, and
                // 360 to 720 inclusive is center.
                float third = getWidth() / 3f;
                OnTouchLocationListener.TOUCH_MODE mode;
                if (e.getX() < third) {
                    mode = OnTouchLocationListener.TOUCH_MODE.TOUCH_LEFT;
                } else if (e.getX() > third * 2) {
                    mode = OnTouchLocationListener.TOUCH_MODE.TOUCH_RIGHT;
                } else {
                    mode = OnTouchLocationListener.TOUCH_MODE.TOUCH_CENTER;
                }
                touchLocationListener.onTouchModeChanged(mode);
                return true;
            }
        });
    }

    public void setOnTouchLocationListener(OnTouchLocationListener listener) {
        this.touchLocationListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && touchLocationListener != null) {
            touchLocationListener.onTouchModeChanged(OnTouchLocationListener.TOUCH_MODE.TOUCH);
        }
        // The detector sees every event before super handles it, so taps are recognised even when
        // children or scrolling consume the events.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public CustomLinearLayoutManager getCustomLinearLayoutManager() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof CustomLinearLayoutManager ? (CustomLinearLayoutManager) lm : null;
    }

    public float getViewWidth() {
        return getWidth();
    }

    public float getViewHeight() {
        return getHeight();
    }

    /** 向上翻一屏（保留少量重叠） */
    public void pageUp() {
        // Scrolls 80% of the height, truncated to int. For height 2000 it moves 1600 px and keeps
        // 400 px of the old screen visible.
        smoothScrollBy(0, -(int) (getHeight() * 0.8f));
    }

    /** 向下翻一屏（保留少量重叠） */
    public void pageDown() {
        smoothScrollBy(0, (int) (getHeight() * 0.8f));
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
        // Removing any pending run before posting means repeated setAuto(true) never starts a
        // second chain.
        removeCallbacks(autoScroll);
        if (auto) {
            post(autoScroll);
        }
    }

    /**
     * 自动阅读，speed 为每帧滚动的像素数
     */
    public void autoRead(int speed) {
        // Speeds below 1 become 1, so auto-scroll always moves down. When auto is off, the speed
        // is only stored for the next setAuto(true).
        this.autoSpeed = Math.max(1, speed);
        if (auto) {
            removeCallbacks(autoScroll);
            post(autoScroll);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
