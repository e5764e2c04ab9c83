/*
 * Adds the same fixed left, top, right and bottom offsets, in pixels, around every item of a
 * RecyclerView, whatever its position or layout manager. Spacing between two neighbours is
 * therefore the sum of one item's bottom or right and the next one's top or left.
 */
package com.soltetia.cartoon.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目四周的留白：每个条目的左、上、右、下偏移（px）
 */
public class LinearSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public LinearSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
