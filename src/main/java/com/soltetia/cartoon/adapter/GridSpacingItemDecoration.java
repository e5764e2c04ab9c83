/*
 * Adds item offsets so that cells in a RecyclerView grid are spaced evenly. Each cell's column
 * comes from its position modulo spanCount. The includeEdge flag decides whether the outer edges
 * of the grid also get spacing.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {

        this.spanCount = spanCount;
        this.spacing = spacing;

        this.includeEdge = includeEdge;

    }

    @Override

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildPosition(view);

        int column = position % spanCount; //item的位置对spanCount取余，得到的是column列
        if (includeEdge) {

            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets of 30/10,
            // 20/20 and 10/30. That makes every gap and outer edge 30 wide.
            outRect.left = spacing - column * spacing / spanCount;

            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing here; every row gets bottom spacing.
            if (position < spanCount) {

                outRect.top = spacing;

            }

            outRect.bottom = spacing;

        } else {

            // With spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0, so the inner
            // gaps are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1)  * spacing / spanCount;

            // Rows after the first get top spacing to separate them from the row above.
            if (position >= spanCount) {
                outRect.top = spacing;

            }

        }

    }

}
