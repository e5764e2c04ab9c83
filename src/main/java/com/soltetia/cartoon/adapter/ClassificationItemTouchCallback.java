/*
 * Adapts ItemTouchHelper gestures to an ItemTouchAdapter for the category edit list. Under a
 * GridLayoutManager, drags may go in all four directions, and otherwise only up or down. Swipe
 * flags are zero and long-press drag is off, so a drag starts only when the owner calls
 * ItemTouchHelper.startDrag. Each drag step forwards the two adapter positions to
 * ItemTouchAdapter.onMove, and when the touched item is released, the optional OnDragListener
 * receives onDragEnd.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 标签“编辑” 用到的 ItemTouch事件处理 Callback（删除，拖动）
 */
public class ClassificationItemTouchCallback extends ItemTouchHelper.Callback {

    private Drawable background = null;
    private int bkcolor = Color.WHITE;
    /**
     * Set once in the constructor and called without a null check, so it must not be null.
     */
    private ItemTouchAdapter itemTouchAdapter;
    private OnDragListener onDragListener;

    public interface ItemTouchAdapter {

        void onMove(int fromPosition, int toPosition);

        void onSwiped(final int adapterPosition);

    }

    public interface OnDragListener {

        /**
         * 拖动结束
         */
        void onDragEnd();

    }

    public ClassificationItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    /**
     * 设置拖动或者滑动事件的回调
     */
    public ClassificationItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    /**
     * 定义上下左右拖动的行为
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Zero swipe flags mean ItemTouchHelper never starts a swipe, even though
            // isItemViewSwipeEnabled returns true.
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    /**
     * 拖动操作,实现onMove通知Adapter
     *
     * @param source       拖动的viewHolder
     * @param target       滑动过去的viewHolder
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The positions are read at the moment of each step; the adapter decides whether anything
        // actually moves.
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        itemTouchAdapter.onMove(fromPosition, toPosition);
        return true;
    }

    /**
     * 侧滑事件的实现
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int adapterPosition = viewHolder.getAdapterPosition();
        itemTouchAdapter.onSwiped(adapterPosition);
    }

    /**
     * 选中状态是否可侧滑
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * 选中状态是否可拖拽，会自动回调onMove
     * 此时使用控件拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * 滑动子项时执行
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // During a swipe, nothing is drawn and super is skipped, so the view is not translated
        // with the finger.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 选中Item时背景及状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 恢复Item初始状态
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super first restores the view's default drawing state; the listener then runs once the
        // interaction with that item has finished.
        super.clearView(recyclerView, viewHolder);
        if (onDragListener != null) {
            onDragListener.onDragEnd();
        }
    }
}
