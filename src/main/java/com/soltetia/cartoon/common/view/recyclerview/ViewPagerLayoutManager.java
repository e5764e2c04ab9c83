/*
 * LinearLayoutManager that pairs itself with a PagerSnapHelper when attached to a RecyclerView and
 * reports page changes. Each time scrolling goes idle it finds the snapped view. If that view's
 * position differs from the last reported one and the item count reaches checkCount, it records
 * the position and tells the listener the direction.
 */
package com.soltetia.cartoon.common.view.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按页吸附的 LinearLayoutManager：滑动停止后对齐到一页，页变化时回调 onPageSelected。
 * setCheckCount 设置判断翻页前后至少要检查的条目数（不足时不回调），setCurrentPosition 设置初始页。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Base class with an empty default, so callers override only onPageSelected.
     */
    public static class SimpleOnPagerChangeListener {
        /**
         * @param reverse 是否向前（向左/向上）翻页
         */
        public void onPageSelected(int position, boolean reverse) {
        }
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private SimpleOnPagerChangeListener listener;
    private RecyclerView recyclerView;
    /**
     * Last reported page, used to suppress repeat callbacks and to work out the direction.
     */
    private int currentPosition;
    private int checkCount = 1;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnPagerChangeListener(SimpleOnPagerChangeListener listener) {
        this.listener = listener;
    }

    public void setCheckCount(int count) {
        this.checkCount = Math.max(1, count);
    }

    public void setCurrentPosition(int position) {
        // Negative input becomes 0. This records the page without firing onPageSelected.
        this.currentPosition = Math.max(0, position);
        scrollToPosition(currentPosition);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // SnapHelper.attachToRecyclerView throws IllegalStateException when an OnFlingListener is
        // already set, so an existing one is left in place.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || recyclerView == null) return;
        View snap = snapHelper.findSnapView(this);
        if (snap == null) return;
        int position = getPosition(snap);
        if (position == RecyclerView.NO_POSITION || position == currentPosition) return;
        if (getItemCount() < checkCount) return;
        // If the current page is 3 and the snapped page is 2, reverse is true.
        boolean reverse = position < currentPosition;
        currentPosition = position;
        if (listener != null) {
            listener.onPageSelected(position, reverse);
        }
    }
}
