/*
 * A GridView that builds full-width header and footer rows by wrapping the caller's adapter. Each
 * header and footer takes a whole row of numColumns cells. The first cell returns the real view
 * inside a container measured to the grid's content width. The remaining cells return invisible
 * placeholders as tall as that view, so the row height matches. When footers exist, the data items
 * are padded with empty cells to a full row. getAdapter and item click positions expose only the
 * caller's adapter and its indexes.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部和尾部的 GridView。
 * 头/尾各占整行：该行第一格放一个与 GridView 同宽的容器装头/尾视图，其余格放同高的占位视图。
 * 数据项最后一行不满时补空格，使尾部从新的一行开始。getAdapter 返回原始适配器，点击位置为数据项下标。
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * List order is row order; the wrapper reads these lists live on every count and view call.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * The wrapper is what the GridView actually holds, while originalAdapter is what callers get
     * back.
     */
    private HeaderFooterAdapter wrapper;
    private ListAdapter originalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Before setAdapter there is no wrapper, and the views are picked up when it is created.
        refreshWrapper();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        refreshWrapper();
    }

    private void refreshWrapper() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        originalAdapter = adapter;
        if (wrapper != null) {
            // The old wrapper stops observing its adapter so that adapter's changes no longer
            // reach this grid.
            wrapper.release();
        }
        wrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(wrapper);
    }

    /**
     * 返回传入的原始适配器（不是内部包装的适配器）
     */
    @Override
    public ListAdapter getAdapter() {
        return originalAdapter;
    }

    /**
     * 点击回调中的 position 为数据项下标（已去掉头部），点击头/尾/补位格不回调
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener((parent, view, position, id) -> {
            if (wrapper == null) return;
            // Translates the grid position into a data index. Negative values mark header, footer
            // or padding cells, which get no callback. The id passed on is the wrapper's id, which
            // equals the data item's id for data cells.
            int p = wrapper.innerPosition(position);
            if (p >= 0) {
                listener.onItemClick(parent, view, p, id);
            }
        });
    }

    private int columns() {
        int n = getNumColumns();
        // Values below 1, such as the AUTO_FIT value reported before the grid is laid out, are
        // treated as one column so the row arithmetic never divides by zero.
        return n > 0 ? n : 1;
    }

    /**
     * 宽度固定为 GridView 内容宽度的容器，用来放整行的头/尾
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A header or footer holds a single cell, so the container widens itself to the grid's
            // width minus its padding; until the grid has been measured the target is not positive
            // and the cell's own spec is used.
            int target = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (target > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(target, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 与对应头/尾视图同高、不可见的占位格
     */
    private static class Placeholder extends View {
        private final View ref;

        Placeholder(Context context, View ref) {
            super(context);
            this.ref = ref;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width follows the cell, and height copies the header or footer view's last measured
            // height, which is 0 until that view has been measured.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ref.getMeasuredHeight());
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter {
        private final ListAdapter inner;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Changes in the caller's adapter are forwarded so the grid refreshes through the
                // wrapper.
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderFooterAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        void release() {
            inner.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            // For example, 2 headers in 3 columns take 6 cells.
            return headerViews.size() * columns();
        }

        private int paddedItems() {
            int n = inner.getCount();
            int c = columns();
            // Padding is added only when there are footers and the last data row is partial; for
            // example, 7 items in 3 columns pad to 9, while 6 items stay 6.
            return footerViews.isEmpty() || n % c == 0 ? n : n + (c - n % c);
        }

        @Override
        public int getCount() {
            // For example, 1 header, 7 items and 1 footer in 3 columns give 3 + 9 + 3 = 15 cells.
            return headerCells() + paddedItems() + footerViews.size() * columns();
        }

        /** -1 头部，-2 尾部，-3 补位，其余为数据项下标 */
        private int innerPosition(int position) {
            // With the numbers above, positions 0 to 2 give -1, positions 3 to 9 give data 0 to 6,
            // positions 10 and 11 give -3, and positions 12 to 14 give -2.
            int h = headerCells();
            if (position < h) return -1;
            int p = position - h;
            if (p < inner.getCount()) return p;
            if (p < paddedItems()) return -3;
            return -2;
        }

        @Override
        public Object getItem(int position) {
            int p = innerPosition(position);
            return p >= 0 ? inner.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = innerPosition(position);
            return p >= 0 ? inner.getItemId(p) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            int p = innerPosition(position);
            return p >= 0 && inner.isEnabled(p);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Headers, footers and padding cells are disabled, so the answer is false regardless
            // of the inner adapter.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // One extra type is added to the count, and non-data cells use IGNORE_ITEM_VIEW_TYPE
            // so the grid does not hand them back as convert views for data cells.
            return inner.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int p = innerPosition(position);
            return p >= 0 ? inner.getItemViewType(p) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = innerPosition(position);
            if (p >= 0) {
                return inner.getView(p, convertView, parent);
            }
            int c = columns();
            View ref;
            if (p == -1) {
                // Header cells start at position 0, so the position divided by the column count is
                // the header's row; for example, position 4 in 3 columns is header 1.
                ref = headerViews.get(position / c);
            } else if (p == -2) {
                // Row index counted from the first footer cell; with the example above, position
                // 13 gives (13 - 3 - 9) / 3 = 0.
                int f = (position - headerCells() - paddedItems()) / c;
                ref = footerViews.get(f);
            } else {
                // Each padding cell gets a new invisible view on every call.
                View empty = new View(parent.getContext());
                empty.setVisibility(INVISIBLE);
                return empty;
            }
            // Only the first cell of the row carries the real view, and the other cells get
            // placeholders so the real view has just one parent.
            if (position % c != 0) {
                return new Placeholder(parent.getContext(), ref);
            }
            // A view can have only one parent, so it is detached from any other parent before
            // being wrapped.
            if (ref.getParent() instanceof ViewGroup && !(ref.getParent() instanceof FullWidthLayout)) {
                ((ViewGroup) ref.getParent()).removeView(ref);
            }
            // An existing container is reused, so the header or footer is not wrapped again on
            // every getView.
            if (ref.getParent() instanceof FullWidthLayout) {
                return (View) ref.getParent();
            }
            FullWidthLayout holder = new FullWidthLayout(parent.getContext());
            holder.addView(ref);
            return holder;
        }
    }
}
