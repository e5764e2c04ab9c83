/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown inside it is caught
 * and the event is reported as not consumed instead of propagating.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 大图浏览的 ViewPager：页面内是可缩放的图片，多指缩放时系统可能抛出 pointerIndex 越界，这里吞掉该异常
 */
public class PipelineDrawablePager extends ViewPager {

    public PipelineDrawablePager(Context context) {
        super(context);
    }

    public PipelineDrawablePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets the gesture continue to other handlers; the exception is dropped
        // without being logged.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
