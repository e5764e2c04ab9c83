/*
 * A RecyclerView smooth scroller that aligns the target item's start edge with the list's start,
 * on both axes, instead of the nearest edge.
 */
package com.soltetia.cartoon.common.view.recyclerview.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 滚动工具类
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
