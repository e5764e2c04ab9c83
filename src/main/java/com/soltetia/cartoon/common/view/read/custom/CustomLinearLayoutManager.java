/*
 * Lays out one extra viewport of content beyond each edge, so pages next to the visible ones are
 * created and start loading early.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条漫阅读的布局管理器：额外多布局一屏的内容，使上下相邻的页面提前开始加载图片
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // Example: a vertical list 1920 px tall gets 1920 px of extra layout at both the start and
        // the end.
        int extra = getOrientation() == VERTICAL ? getHeight() : getWidth();
        extraLayoutSpace[0] = extra;
        extraLayoutSpace[1] = extra;
    }
}
