/*
 * Lets a TextView scroll its marquee without real focus. It is focusable, always reports itself as
 * focused, and ignores focus changes, so losing focus never stops the scrolling. The marquee
 * ellipsize setting is still needed for any scrolling to happen.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoMarqueeTextView extends TextView {

    public AutoMarqueeTextView(Context context) {
        super(context);
        setFocusable(true);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // 重写该方法什么都不做
    }

    @Override
    public boolean isFocused() {
        return true;
    }


}
