/*
 * Tracks which rows of a RecyclerView with a LinearLayoutManager are at least half on screen and
 * reports changes. bindRecyclerView hooks scroll-idle and global-layout events, and both run
 * checkExpose. checkExpose compares the current half-visible positions with the set kept from the
 * last check, fires true for new ones and false for ones that left, then stores the current set
 * for the next round.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * 首页列表曝光统计：列表停止滚动（及首次布局）后，找出一半以上可见的条目，
 * 新出现的回调 onItemViewVisible(true, position)，离开屏幕的回调 (false, position)。
 */
public class HomePageExposeUtil {

    public interface OnItemExposeListener {
        void onItemViewVisible(boolean isVisibility, int position);
    }

    private final Set<Integer> mVisible = new HashSet<>();
    private RecyclerView mRecyclerView;
    private OnItemExposeListener mListener;

    /**
     * Each call adds new listeners to the given view. mVisible is not reset, so positions kept
     * from an earlier list still count as visible until the next check.
     */
    public void bindRecyclerView(RecyclerView recyclerView, OnItemExposeListener listener) {
        this.mRecyclerView = recyclerView;
        this.mListener = listener;
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkExpose();
                }
            }
        });
        // Global layout also fires after the first layout and after data changes, so rows shown
        // without any scrolling are still reported.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::checkExpose);
    }

    private void checkExpose() {
        // With any other layout manager nothing is checked and no callbacks fire.
        if (mRecyclerView == null || mListener == null
                || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        // NO_POSITION means an empty or not yet laid out list; now stays empty, and every
        // previously visible position gets a false callback.
        if (first != RecyclerView.NO_POSITION) {
            for (int i = first; i <= last; i++) {
                View view = lm.findViewByPosition(i);
                if (view != null && isHalfVisible(view)) {
                    now.add(i);
                }
            }
        }
        // Enter events are sent before leave events, and the order within each group follows
        // HashSet iteration, not position.
        for (Integer pos : now) {
            if (!mVisible.contains(pos)) {
                mListener.onItemViewVisible(true, pos);
            }
        }
        for (Integer pos : mVisible) {
            if (!now.contains(pos)) {
                mListener.onItemViewVisible(false, pos);
            }
        }
        mVisible.clear();
        mVisible.addAll(now);
    }

    private static boolean isHalfVisible(View view) {
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return false;
        }
        int h = view.getHeight();
        int w = view.getWidth();
        // Both sides must be at least half visible: a 300 px tall row with 150 px showing passes
        // (300 >= 300), with 149 px it fails. Zero-size views never count.
        return h > 0 && w > 0 && rect.height() * 2 >= h && rect.width() * 2 >= w;
    }
}
