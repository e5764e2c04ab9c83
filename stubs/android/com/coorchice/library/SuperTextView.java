/*
 * Stand-in for com.coorchice.library.SuperTextView (JitPack only): a TextView used in layouts.
 * setAutoAdjust(boolean) switches its adjuster on or off: the flag is kept and the view redrawn.
 * Nothing else of the library is used.
 */
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private boolean autoAdjust = true;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns the adjuster on or off and redraws; returns this for chaining. */
    public SuperTextView setAutoAdjust(boolean enable) {
        if (autoAdjust != enable) {
            autoAdjust = enable;
            invalidate();
        }
        return this;
    }
}
