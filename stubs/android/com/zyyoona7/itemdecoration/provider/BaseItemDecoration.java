/*
 * Part of the stand-in for zyyoona7's RecyclerViewDivider providers (JitPack only): what the
 * linear, grid and staggered grid decorations share. A divider is `size` pixels thick; it is
 * transparent space (asSpace) or painted in `color`. addTo attaches it to a RecyclerView.
 */
package com.zyyoona7.itemdecoration.provider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {
    protected final int size;
    protected final boolean asSpace;
    protected final boolean hideLast;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected BaseItemDecoration(int size, int color, boolean asSpace, boolean hideLast) {
        this.size = Math.max(0, size);
        this.asSpace = asSpace;
        this.hideLast = hideLast;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void addTo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    protected static int itemCount(RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Paints the gaps around each child that getItemOffsets reserved. */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (asSpace || size == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            lm.calculateItemDecorationsForChild(child, offsets);
            int left = lm.getDecoratedLeft(child);
            int top = lm.getDecoratedTop(child);
            int right = lm.getDecoratedRight(child);
            int bottom = lm.getDecoratedBottom(child);
            int tx = (int) child.getTranslationX();
            int ty = (int) child.getTranslationY();
            if (offsets.left > 0) {
                c.drawRect(left + tx, top + ty, left + offsets.left + tx, bottom + ty, paint);
            }
            if (offsets.right > 0) {
                c.drawRect(right - offsets.right + tx, top + ty, right + tx, bottom + ty, paint);
            }
            if (offsets.top > 0) {
                c.drawRect(left + tx, top + ty, right + tx, top + offsets.top + ty, paint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(left + tx, bottom - offsets.bottom + ty, right + tx, bottom + ty, paint);
            }
        }
    }

    /** Builder state shared by the three builders. */
    protected abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        protected int size = 1;
        protected int color = 0xFFE0E0E0;
        protected boolean asSpace;
        protected boolean hideLast;

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        /** Transparent space instead of a painted line. */
        public B asSpace() {
            asSpace = true;
            return self();
        }

        /** Divider colour. */
        public B color(int color) {
            this.color = color;
            return self();
        }

        /** Divider thickness in pixels. */
        public B dividerSize(int size) {
            this.size = size;
            return self();
        }

        /** No divider after the last item. */
        public B hideLastDivider() {
            hideLast = true;
            return self();
        }
    }
}
