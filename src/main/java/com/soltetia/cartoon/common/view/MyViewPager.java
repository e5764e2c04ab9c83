/*
 * A ViewPager that decides interception by comparing total horizontal and vertical travel, and
 * that swallows an IllegalArgumentException from the base touch handling.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 处理嵌套ViewPager的事件冲突：横向滑动距离大于纵向时拦截事件。
 */
public class MyViewPager extends ViewPager {

    float xDistance, yDistance, xLast, yLast;

    public MyViewPager(Context context) {
        super(context);

    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Any nested ViewPager other than this one reports itself as scrollable, so the base drag
        // detection run in onInterceptTouchEvent holds back over it.
        if (v != this && v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The base result is discarded, but the call still keeps ViewPager's own drag state in
            // step with the gesture, and only the distance rule below decides. For example, a move
            // from (100,100) to (130,110) adds 30 to xDistance and 10 to yDistance, so the pager
            // intercepts.
            super.onInterceptTouchEvent(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    yDistance = xDistance = 0f;
                    xLast = ev.getX();
                    yLast = ev.getY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    final float curX = ev.getX();
                    final float curY = ev.getY();
                    xDistance += Math.abs(curX - xLast);
                    yDistance += Math.abs(curY - yLast);
                    xLast = curX;
                    yLast = curY;
                    if (xDistance > yDistance) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        } catch (IllegalArgumentException ex) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // A failure in the base handling is logged, and the event is reported as not handled.
            ex.printStackTrace();
        }
        return false;
    }


}
