/*
 * Lets the pager take touch input only when its adapter has more than one page. Otherwise both
 * touch methods return false without calling ViewPager, so the gesture goes to child or parent
 * views.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 漫画详情的 ViewPager：页面未设置适配器或只有一页时不拦截滑动
 */
public class MangaDetailViewPager extends ViewPager {

    public MangaDetailViewPager(Context context) {
        super(context);
    }

    public MangaDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null adapter, or a count of 0 or 1, disables paging.
     */
    private boolean canPage() {
        return getAdapter() != null && getAdapter().getCount() > 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canPage() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canPage() && super.onTouchEvent(ev);
    }
}
