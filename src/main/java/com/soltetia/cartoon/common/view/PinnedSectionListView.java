/*
 * Draws a copy of the current section header over the top of the list once the real header has
 * scrolled off. The constructors install an internal scroll listener that forwards to any listener
 * the caller sets and then calls updatePinned. updatePinned finds the nearest header at or above
 * the first visible row, builds and lays out its view, and works out how far the next header
 * pushes it up. dispatchDraw paints that view after the children, so it sits on top.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的 ListView：适配器实现 PinnedSectionListAdapter，标题类型的条目滚出顶部后固定显示在顶部，
 * 下一个标题到达时把它推上去。
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener delegateScrollListener;
    private View pinnedView;
    /**
     * Adapter position of the header behind pinnedView; -1 means none, which forces the view to be
     * rebuilt on the next update.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative vertical shift applied when the pinned header is drawn.
     */
    private int pinnedOffset;

    /**
     * Data changes reset pinnedPosition, so the next scroll update rebinds the header view to the
     * new data.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinned(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // Registered through super because the override below only stores a delegate; without this
        // the list would never call updatePinned.
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // A caller's listener is kept as the delegate, so the internal listener stays installed
        // and still receives scroll events.
        delegateScrollListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedView = null;
        pinnedPosition = -1;
        // The observer moves from the old adapter to the new one, so only the current adapter
        // resets the pinned state.
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataSetObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // Positions outside the adapter range, and adapters that do not implement
        // PinnedSectionListAdapter, count as not pinned.
        return adapter instanceof PinnedSectionListAdapter && position >= 0 && position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinned(int firstVisible, int visibleCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleCount == 0) {
            pinnedView = null;
            return;
        }
        // 第一个可见项如果本身是标题且顶部未滚出，则无需吸顶
        View first = getChildAt(0);
        if (isPinned(adapter, firstVisible) && first != null && first.getTop() >= getPaddingTop()) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int section = -1;
        // Walks back from the first visible row to the nearest header; with no header at or above
        // it, nothing is pinned.
        for (int i = firstVisible; i >= 0; i--) {
            if (isPinned(adapter, i)) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // The previous pinned view is passed in as the convert view for reuse. It is measured
            // with the list's inner width and an unbounded height, then laid out at the origin,
            // which gives it a size even though this code never adds it as a child.
            pinnedView = adapter.getView(section, pinnedView, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        // 下一个标题顶上来时把当前吸顶标题推上去
        pinnedOffset = 0;
        for (int i = 1; i < visibleCount; i++) {
            if (isPinned(adapter, firstVisible + i)) {
                View next = getChildAt(i);
                if (next != null) {
                    // Example: with zero top padding, a 40px header and the next header at top 25,
                    // the offset is 25 - 40 = -15, so the pinned header is drawn 15px higher.
                    int bottom = getPaddingTop() + pinnedView.getHeight();
                    if (next.getTop() < bottom) {
                        pinnedOffset = next.getTop() - bottom;
                    }
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
