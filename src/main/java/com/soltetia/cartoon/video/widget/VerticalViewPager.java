/*
 * ViewPager that pages vertically. A page transformer moves each page from its horizontal slot to
 * the matching vertical one, and touch coordinates are swapped between the axes, scaled to the
 * view size, before the base class sees them.
 */
package com.soltetia.cartoon.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 竖直翻页的 ViewPager：页面按竖直方向排开，手势的 x/y 互换后交给 ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
    }

    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // 抵消水平方向的排布，改为竖直方向
            view.setTranslationX(view.getWidth() * -position);
            // At position 1 a page is shifted back by its width and down by its height, which
            // lands it directly below the current page.
            view.setTranslationY(position * view.getHeight());
        }
    }

    /**
     * 把竖直方向的手势换成水平方向
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return ev;
        }
        // Scaling keeps the relative place along each axis: on a 1080×1920 view, a touch at y 960
        // becomes x (960/1920)×1080 = 540.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原给子 view
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return canScrollHorizontally(direction);
    }
}
