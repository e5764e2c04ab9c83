/*
 * Item spacing for either a grid or a linear list. With GridLayoutManager, the work is passed to
 * GridSpacing: space is used as both the column spacing and the edge, secondSpace as the row
 * spacing, and includeEdge controls both the edges and the space after the last row. Otherwise,
 * each item gets space after it, and the first and last items get secondSpace at the outer ends.
 * The axis follows the list orientation.
 */
package com.soltetia.cartoon.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距。
 * 网格：SpacesItemDecoration(列间距, 行间距, 是否包含边缘)；
 * 线性列表：SpacesItemDecoration(条目间距, 首尾边距)。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int secondSpace;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, int secondSpace) {
        this(space, secondSpace, false);
    }

    public SpacesItemDecoration(int space, int secondSpace, boolean includeEdge) {
        this.space = space;
        this.secondSpace = secondSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Checked before the linear case, because GridLayoutManager is itself a
        // LinearLayoutManager.
        if (lm instanceof GridLayoutManager) {
            GridSpacing.apply(outRect, view, parent, space, secondSpace, space, includeEdge, includeEdge);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        boolean first = position == 0;
        boolean last = position == count - 1;
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        int start = first ? secondSpace : 0;
        // For example, with space 8, secondSpace 16 and three items in a vertical list, the
        // offsets are (0,16,0,8), (0,0,0,8) and (0,0,0,16). A single item gets 16 on both sides.
        int end = last ? secondSpace : space;
        // Layout managers that are not LinearLayoutManager fall into the vertical branch.
        if (horizontal) {
            outRect.set(start, 0, end, 0);
        } else {
            outRect.set(0, start, 0, end);
        }
    }
}
