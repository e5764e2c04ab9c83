package com.soltetia.cartoon.common.view.recyclerview;

/**
 * Receives a callback each time an item scrolls onto the screen or off it.
 */
public interface OnItemExposeListener {
    /**
     * Item可见/不可见回调
     *
     * @param visible  true:被滑动到屏幕，false:被滑出屏幕
     * @param position Item的位置
     */
    void onItemViewVisible(boolean visible, int position);
}
