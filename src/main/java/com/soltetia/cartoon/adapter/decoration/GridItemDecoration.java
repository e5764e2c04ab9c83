/*
 * Grid spacing for a RecyclerView. It is set up through Builder, which records column and row
 * spacing, the side margin, and whether edges and the last row get space. getItemOffsets passes
 * these values to GridSpacing.apply for each item. addTo attaches the decoration so that calling
 * it again does not add the same offsets twice.
 */
package com.soltetia.cartoon.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距，由 Builder 设置列间距、行间距、两侧边距、是否包含边缘和末行
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int margin;
    private final boolean includeEdge;
    private final boolean showLastLine;

    private GridItemDecoration(Builder builder) {
        this.horizontalSpacing = builder.horizontalSpacing;
        this.verticalSpacing = builder.verticalSpacing;
        // A negative margin, including the Builder's default of -1, means the side margin falls
        // back to the column spacing. margin(0) gives true zero edges.
        this.margin = builder.margin >= 0 ? builder.margin : builder.horizontalSpacing;
        this.includeEdge = builder.includeEdge;
        this.showLastLine = builder.showLastLine;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        GridSpacing.apply(outRect, view, parent, horizontalSpacing, verticalSpacing, margin, includeEdge, showLastLine);
    }

    /**
     * 加到 RecyclerView 上（先移除同一个实例，避免重复叠加）
     */
    public void addTo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // Removing this instance first means repeated addTo calls leave one copy attached; if
        // RecyclerView held it twice, the offsets would stack.
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    public static class Builder {
        private int horizontalSpacing;
        private int verticalSpacing;
        /**
         * -1 marks the margin as not set, so the constructor uses horizontalSpacing instead.
         */
        private int margin = -1;
        private boolean includeEdge;
        private boolean showLastLine;

        /** 列间距和行间距相同 */
        public Builder spacing(int spacing) {
            this.horizontalSpacing = spacing;
            this.verticalSpacing = spacing;
            return this;
        }

        /**
         * Same as spacing.
         */
        public Builder setSpacing(int spacing) {
            return spacing(spacing);
        }

        public Builder horizontalSpacing(int spacing) {
            this.horizontalSpacing = spacing;
            return this;
        }

        /**
         * Both horizontalSpace and setHorizontalSpacing are the same as horizontalSpacing.
         */
        public Builder horizontalSpace(int spacing) {
            return horizontalSpacing(spacing);
        }

        public Builder setHorizontalSpacing(int spacing) {
            return horizontalSpacing(spacing);
        }

        public Builder verticalSpacing(int spacing) {
            this.verticalSpacing = spacing;
            return this;
        }

        /**
         * Both verticalSpace and setVerticalSpacing are the same as verticalSpacing.
         */
        public Builder verticalSpace(int spacing) {
            return verticalSpacing(spacing);
        }

        public Builder setVerticalSpacing(int spacing) {
            return verticalSpacing(spacing);
        }

        /** 两侧边距（包含边缘时生效），默认等于列间距 */
        public Builder margin(int margin) {
            this.margin = margin;
            // Setting a margin also turns on edges, because the margin only counts when
            // includeEdge is true.
            this.includeEdge = true;
            return this;
        }

        public Builder includeEdge() {
            this.includeEdge = true;
            return this;
        }

        /**
         * showEdge and setIncludeEdge are the same as includeEdge.
         */
        public Builder showEdge() {
            return includeEdge();
        }

        public Builder setIncludeEdge() {
            return includeEdge();
        }

        /**
         * Adds vertical space below the last row; without it the last row gets no bottom offset.
         */
        public Builder showLastLine() {
            this.showLastLine = true;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
