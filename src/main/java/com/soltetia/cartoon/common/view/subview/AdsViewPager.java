/*
 * A ViewPager that can be locked against swiping and that reports touch-down and touch-release to
 * a listener before normal dispatch. Locking clears scrollable. The intercept step then declines
 * every gesture, so child views still get it, and the pager's own touch handling consumes events
 * without moving pages. Exceptions thrown by the base ViewPager's touch methods are swallowed and
 * reported as unhandled.
 */
package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class AdsViewPager extends ViewPager {

    /**
     * Starts true; while false, swiping never changes the page.
     */
    private boolean scrollable = true;

    public AdsViewPager(Context context) {
        super(context);
    }

    public AdsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private IisOnTouch mIsOnTouch;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Matches the raw action value, so pointer-down and pointer-up events from extra fingers
        // fall through without a callback; the listener is told before the base class sees the
        // event.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mIsOnTouch != null) {
                    mIsOnTouch.onTouchPressed(true);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsOnTouch != null) {
                    mIsOnTouch.onTouchStateChanged(false);
                }
                break;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return this.scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.scrollable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return false;
            }
            return false;

        } else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Returning true while locked claims the gesture so it does not pass to the parent,
            // yet the base class never runs and the page stays put.
            if (!this.scrollable) {
                return true;
            }
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public IisOnTouch getmIsOnTouch() {
        return mIsOnTouch;
    }

    public void setmIsOnTouch(IisOnTouch mIsOnTouch) {
        this.mIsOnTouch = mIsOnTouch;
    }

    public interface IisOnTouch {
        public void onTouchStateChanged(boolean isTouchDown);

        public void onTouchPressed(boolean isTouchYds);

    }
}
