/*
 * Extends ViewPager with a lock flag that, while set, makes both touch entry points return false
 * without reaching ViewPager, so the pager neither intercepts nor scrolls. While unlocked, touches
 * are forwarded and any exception they throw is swallowed, with the event reported as unhandled.
 * The flag can be set directly, toggled, or set by synLocked, which locks at once and posts a task
 * on this view that clears the flag after delay_time milliseconds.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可锁定滑动的 ViewPager，并忽略触摸处理中的异常
 */
public class HackyViewPager extends ViewPager {
    /**
     * When true, onInterceptTouchEvent and onTouchEvent skip ViewPager entirely; starts false in
     * both constructors.
     */
    private boolean isLocked;
    /**
     * Milliseconds synLocked waits before unlocking; it is read when the task is posted, so a
     * later change only affects later synLocked calls.
     */
    private int delay_time = 1000; //1秒

    public HackyViewPager(Context context) {
        super(context);

        this.isLocked = false;
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.isLocked = false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while locked leaves the gesture to the child pages instead of letting
        // the pager take it over.
        if (!this.isLocked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                // A failure inside ViewPager's interception is reported as "not intercepting"
                // rather than propagated.
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.isLocked) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                // A failure while ViewPager handles the touch is reported as "not consumed" rather
                // than propagated.
                return false;
            }
        }

        return false;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void toggleLock() {
        isLocked = !isLocked;
    }

    // 先锁定，延时 delay_time 毫秒后解锁
    public void synLocked() {
        isLocked = true;
        // The unlock runs later from this view's message queue and clears the flag even if
        // setLocked or toggleLock changed it in between.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setLockedState(HackyViewPager.this, false);
            }
        }, delay_time);
    }

    /**
     * Static helper that lets the anonymous Runnable in synLocked write the flag on the given
     * pager.
     */
    static void setLockedState(HackyViewPager v, boolean bool) {
        v.isLocked = bool;
    }

    public int getDelay_time() {
        return delay_time;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }
}
