/*
 * Works out one item's offsets in a grid so all columns end up the same width. It finds the item's
 * column, its row and the last row from GridLayoutManager's SpanSizeLookup. Any other layout
 * manager is treated as a single column where the row equals the position. The column spacing and
 * the two edges are split evenly, so each item's left plus right adds up to the same amount.
 */
package com.soltetia.cartoon.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距的计算：每列宽度相同，列间距 horizontal，行间距 vertical，
 * includeEdge 时左右两侧留 edge、首行上方留 vertical，showLastLine 时末行下方也留 vertical。
 */
final class GridSpacing {

    private GridSpacing() {
    }

    static void apply(Rect outRect, View view, RecyclerView parent, int horizontal, int vertical,
                      int edge, boolean includeEdge, boolean showLastLine) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1;
        int column = 0;
        int row = position;
        int lastRow = -1;
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            if (itemCount > 0) {
                // The last row is found through the lookup so that spans wider than one count
                // correctly; an empty adapter leaves it at -1, which no row matches.
                lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount);
            }
        } else if (itemCount > 0) {
            lastRow = itemCount - 1;
        }
        int e = includeEdge ? edge : 0;
        // 每个条目分到的横向留白总和相同，列宽才会一致
        float perItem = (2f * e + (spanCount - 1) * horizontal) / spanCount;
        int left = Math.round(e + column * (horizontal - perItem));
        // right is taken from the rounded left, so each item's total stays close to perItem after
        // rounding.
        int right = Math.round(perItem - left);
        // Rows below the first always get the row spacing on top; the first row gets it only when
        // edges are included.
        int top = row == 0 ? (includeEdge ? vertical : 0) : vertical;
        int bottom = (showLastLine && row == lastRow) ? vertical : 0;
        outRect.set(left, top, right, bottom);
    }
}
