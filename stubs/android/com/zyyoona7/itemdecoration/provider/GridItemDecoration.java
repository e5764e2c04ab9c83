/*
 * Stand-in for zyyoona7's com.zyyoona7.itemdecoration.provider.GridItemDecoration (JitPack
 * only): dividers between the columns and between the rows of a GridLayoutManager grid (none on
 * the outer edges), shared out so every column keeps the same width. The last row gets none when
 * hidden (Builder.hideLastDivider()). Another layout manager is treated as one column.
 * Builder.build() builds.
 */
package com.zyyoona7.itemdecoration.provider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends BaseItemDecoration {

    private GridItemDecoration(Builder b) {
        super(b.size, b.color, b.asSpace, b.hideLast);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int groupIndex = position;
        int lastGroup = itemCount(parent) - 1;
        boolean vertical = true;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            spanCount = glm.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            groupIndex = lookup.getSpanGroupIndex(position, spanCount);
            lastGroup = lookup.getSpanGroupIndex(Math.max(0, itemCount(parent) - 1), spanCount);
            vertical = glm.getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            vertical = ((androidx.recyclerview.widget.LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        }
        // across the span axis: share the gaps so each span keeps the same size
        int start = spanIndex * size / spanCount;
        int end = size - (spanIndex + spanSize) * size / spanCount;
        // along the scroll axis: a gap after each row/column group
        int after = hideLast && groupIndex == lastGroup ? 0 : size;
        if (vertical) {
            outRect.set(start, 0, end, after);
        } else {
            outRect.set(0, start, after, end);
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        public Builder() {
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
