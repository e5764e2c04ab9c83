/*
 * Stand-in for zyyoona7's com.zyyoona7.itemdecoration.provider.LinearItemDecoration (JitPack
 * only): a divider after each item of a LinearLayoutManager list, below items in a vertical list
 * and to their right in a horizontal one; after the last item too unless hidden
 * (Builder.hideLastDivider()). Builder.build() builds.
 */
package com.zyyoona7.itemdecoration.provider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends BaseItemDecoration {

    private LinearItemDecoration(Builder b) {
        super(b.size, b.color, b.asSpace, b.hideLast);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (hideLast && position == itemCount(parent) - 1) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.right = size;
        } else {
            outRect.bottom = size;
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        public Builder() {
        }

        public LinearItemDecoration build() {
            return new LinearItemDecoration(this);
        }
    }
}
