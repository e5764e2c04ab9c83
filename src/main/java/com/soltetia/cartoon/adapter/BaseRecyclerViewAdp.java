/*
 * Base RecyclerView adapter that keeps a typed list and signals when the last row is bound, for
 * loading more. onCreateViewHolder here returns null, so subclasses supply their own. Subclasses
 * that override onBindViewHolder keep the bottom signal only by calling this version.
 */
package com.soltetia.cartoon.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器父类
 */

public abstract class BaseRecyclerViewAdp<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mList = new ArrayList<T>();
    protected OnBottomListener mOnBottomListener;

    public void appendToList(List<T> list) {
        if (list == null) {
            return;
        }

        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Same as appendToList, but the RecyclerView shows the change only after the caller notifies.
     */
    public void appendToListWithoutNotify(List<T> list) {
        if (list == null) {
            return;
        }

        mList.addAll(list);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires each time the last row is bound, including rebinding after scrolling back. The
        // listener gets the item count, not the position.
        if (position == getItemCount() - 1) {
            onReachBottom();
        }
    }

    protected void onReachBottom() {
        if (mOnBottomListener != null) {
            mOnBottomListener.onBottomReached(getItemCount());
        }
    }

    public void setOnBottomListener(OnBottomListener l) {
        this.mOnBottomListener = l;
    }

    public interface OnBottomListener {
        void onBottomReached(int position);
    }

}
