/*
 * A SeekBar whose touch input can be switched off with setTouch; while off, onTouchEvent returns
 * false, so the thumb does not move and the gesture goes on to parent views.
 */
package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MyProgressBar extends SeekBar {

    /**
     * Defaults to true, so the bar acts as a plain SeekBar until setTouch(false) is called.
     */
    private boolean touchEnabled = true;

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setTouch(boolean touch) {
        touchEnabled = touch;
    }
}
