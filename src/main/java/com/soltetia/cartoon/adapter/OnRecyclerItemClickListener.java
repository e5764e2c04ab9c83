/*
 * Detects taps and long presses on RecyclerView items. Every touch event is fed into a
 * GestureDetector, and the child view under the gesture point is mapped back to its ViewHolder.
 * Subclasses override onItemClick or onLongClick; both do nothing by default. Gestures that land
 * between items are ignored.
 */
package com.soltetia.cartoon.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目点击/长按监听：通过手势识别找到触点下的 ViewHolder。
 * 子类覆写 onItemClick 或 onLongClick。
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps that do not land on a child give null here and are dropped.
                RecyclerView.ViewHolder vh = findHolder(e);
                if (vh != null) {
                    onItemClick(vh);
                }
                // Returning true marks the tap as handled by the detector.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = findHolder(e);
                if (vh != null) {
                    onLongClick(vh);
                }
            }
        });
    }

    private RecyclerView.ViewHolder findHolder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Null when no child lies under the point.
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    public void onItemClick(RecyclerView.ViewHolder vh) {
    }

    public void onLongClick(RecyclerView.ViewHolder vh) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Events are fed to the detector here because intercepting is how the listener sees
        // touches aimed at children.
        gestureDetector.onTouchEvent(e);
        // Returning false never takes the stream away from the children, so their own clicks and
        // scrolling keep working.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Only reached if the listener has intercepted, which this class never does. It keeps the
        // detector fed in any case.
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
