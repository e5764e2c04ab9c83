/*
 * A ViewPager nested inside an outer pager (set with setViewPager) that stops the outer one from
 * taking horizontal swipes until the inner one is at an edge. On touch-down it asks the outer
 * pager not to intercept. During a move, a drag of more than 5 pixels outward on the first or last
 * page releases that hold once per gesture, so the outer pager can scroll, and up or cancel
 * release it as well. With no outer pager set, events pass straight through.
 */
package com.soltetia.cartoon.fragments.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ExternalViewPager extends ViewPager {
    private float mLastMotionX;//记录上一次X坐标
    private boolean flag = true;//是否应该out of range
    private ViewPager viewPager;

    public ExternalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExternalViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {

            if (viewPager != null) {
                final float x = ev.getX();
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewPager.requestDisallowInterceptTouchEvent(true);
                        flag = true;
                        mLastMotionX = x;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (flag) {
                            // The distance is measured from the touch-down point, because
                            // mLastMotionX changes only on ACTION_DOWN. For example, down at x=100
                            // on page 0 and a move to 106 gives 6 > 5, which releases the outer
                            // pager.
                            if (x - mLastMotionX > 5 && (getCurrentItem() == 0)) {
                                flag = false;
                                viewPager.requestDisallowInterceptTouchEvent(false);
                            }
                            if (x - mLastMotionX < -5 && (getCurrentItem() == (getAdapter().getCount() - 1))) {
                                flag = false;
                                viewPager.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        viewPager.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_UP: {
                        viewPager.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }

            // Any exception during dispatch is caught, and the event is reported as not handled.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
