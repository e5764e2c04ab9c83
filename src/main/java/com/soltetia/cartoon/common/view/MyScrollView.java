/*
 * A ScrollView that reports finger movement and scroll position through its own callbacks, and can
 * be told to stop taking touches from its children. dispatchTouchEvent sends the vertical step
 * between successive moves to OffsetCallback, onScrollChanged sends the new scroll y to
 * OnScrollListener, and onLayout forwards the layout bounds to OnLayoutListener. Each call is
 * skipped when its listener is unset. It also does not scroll to bring a requested child rectangle
 * into view.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private OffsetCallback offsetCallback;
    private OnLayoutListener layoutListener;
    private OnScrollListener scrollListener;
    private boolean canScroll = true;
    private boolean stopped = false;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    /**
     * 0 means no move yet in this gesture, so the first move only records y. Later moves report fy
     * - lastY cut to an int, positive when the finger moves down; for example, 120.7 after 100.2
     * gives 20.
     */
    float lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float fy = ev.getY();
                if (lastY == 0) {
                    lastY = fy;
                } else {
                    int downY = (int) (fy - lastY);
                    lastY = fy;

                    if (offsetCallback != null) {
                        offsetCallback.onOffsetChanged(downY);
                    }
                }


            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP: {
                lastY = 0;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public OffsetCallback getmOffsetCallback() {
        return offsetCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When stopped, the ScrollView's own intercept logic does not run at all. When scrolling
        // is off, that logic still runs so its drag tracking sees the event, but the event is
        // always left to the children.
        if (stopped) {
            return false;
        } else {
            if (canScroll)
                return super.onInterceptTouchEvent(ev);
            else
                super.onInterceptTouchEvent(ev);
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (layoutListener != null) {
			layoutListener.onLayoutChanged(changed, l, t, r, b);
		}

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrolled(getScrollY());
		}

	}

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 keeps the ScrollView from scrolling when a child asks for a rectangle to be
        // shown, for example a newly focused view.
        return 0;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setStop(boolean stop) {
        this.stopped = stop;
    }

    public void setmOffsetCallback(OffsetCallback callback) {
        this.offsetCallback = callback;
    }

    public void setmOnLayoutListener(OnLayoutListener listener) {
        this.layoutListener = listener;
    }

    public interface OnScrollListener {
        void onScrolled(int scroll);
    }

    public interface OffsetCallback {
        void onOffsetChanged(int offset);
    }

    public interface OnLayoutListener {
        void onLayoutChanged(boolean changed, int l, int t, int r, int b);
    }
}
