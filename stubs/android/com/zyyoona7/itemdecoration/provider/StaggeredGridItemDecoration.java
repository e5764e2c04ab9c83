/*
 * Stand-in for zyyoona7's com.zyyoona7.itemdecoration.provider.StaggeredGridItemDecoration
 * (JitPack only): dividers between the spans and below every item of a
 * StaggeredGridLayoutManager list, shared out so every span keeps the same width. Builder.build()
 * builds.
 */
package com.zyyoona7.itemdecoration.provider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridItemDecoration extends BaseItemDecoration {

    private StaggeredGridItemDecoration(Builder b) {
        super(b.size, b.color, b.asSpace, b.hideLast);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof StaggeredGridLayoutManager)
                || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            outRect.bottom = size;
            return;
        }
        StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = sglm.getSpanCount();
        int spanIndex = lp.isFullSpan() ? 0 : lp.getSpanIndex();
        int spanSize = lp.isFullSpan() ? spanCount : 1;
        int start = spanIndex * size / spanCount;
        int end = size - (spanIndex + spanSize) * size / spanCount;
        if (sglm.getOrientation() == RecyclerView.VERTICAL) {
            outRect.set(start, 0, end, size);
        } else {
            outRect.set(0, start, size, end);
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        public Builder() {
        }

        public StaggeredGridItemDecoration build() {
            return new StaggeredGridItemDecoration(this);
        }
    }
}
