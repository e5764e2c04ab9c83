/*
 * A blank pull-to-refresh header for SwipeToLoadLayout that shows no feedback during the gesture,
 * since every refresh callback is empty. Its only work is to stretch its rl_layout child to the
 * screen height once inflated.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class BlankRefreshHeaderView extends SwipeRefreshHeaderLayout {
    private RelativeLayout rlLayout;
    public BlankRefreshHeaderView(Context context) {
        this(context, null);
    }

    public BlankRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPrepare() {

    }

    /**
     * The pull offset and completion flags are ignored, so nothing on screen tracks the drag.
     */
    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the lookup happens here; a layout lacking
        // rl_layout yields null and fails on the next line.
        rlLayout = findViewById(R.id.rl_layout);
        // The cast throws ClassCastException unless rl_layout's parent hands out
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlLayout.getLayoutParams();
        layoutParams.height=ManhuarenApplication.getScreenHeight();
        rlLayout.setLayoutParams(layoutParams);

    }
}
