/*
 * Adds one optional load-more listener to AdapterBase, fired from its bottom-reached hook with the
 * current row count.
 */
package com.soltetia.cartoon.adapter;

/**
 * 主页类列表适配器：在 AdapterBase 之上提供“滑到最后一行时加载更多”的回调。
 */
public abstract class BaseHomeAdapter<T> extends AdapterBase<T> {

    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        /**
         * @param position 当前已有的条数
         */
        void onLoadMore(int position);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    @Override
    protected void onReachBottom() {
        // The base behaviour runs first; a listener, if set, then receives the count, for example
        // 30 when 30 rows are shown.
        super.onReachBottom();
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(getCount());
        }
    }
}
