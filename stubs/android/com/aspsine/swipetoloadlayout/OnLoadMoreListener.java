/*
 * Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (JitPack only): called when the
 * layout starts loading more.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
