/*
 * Base ListView adapter that owns a typed item list and turns row binding into paging callbacks.
 * Subclasses build rows in getItemView, while getView first reports reaching the last or first row
 * to optional bottom and top listeners. Every mutation calls the onItemsChanged hook, and the
 * plain variants then notify the ListView. The WithoutNotify variants leave the refresh to the
 * caller.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T> extends BaseAdapter {
    /**
     * Only stored and read back through its accessors; nothing in this class consults it.
     */
    private boolean moreEnabled = true;

    /**
     * Starts as an empty list; the replace methods swap in the caller's list by reference.
     */
    protected List<T> items = new ArrayList<T>();

    protected OnBottomListener bottomListener;

    protected OnTopListener topListener;

    /**
     * Null input is ignored. onItemsChanged runs before the notify, so any subclass state derived
     * from the list is current when rows redraw.
     */
    public void appendItems(List<T> items) {
        if (items == null) {
            return;
        }

        this.items.addAll(items);

        onItemsChanged();

        this.notifyDataSetChanged();
    }
    /**
     * Same as appendItems, except the ListView shows the change only after the caller notifies.
     */
    public void appendItemsWithoutNotify(List<T> items) {
        if (items == null) {
            return;
        }

        this.items.addAll(items);

        onItemsChanged();

    }

    /**
     * Inserts the batch at index 0, keeping its internal order.
     */
    public void prependItems(List<T> items) {
        if (items == null) {
            return;
        }

        this.items.addAll(0, items);

        onItemsChanged();

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public T getItem(int position) {
        // Out-of-range positions, including negative ones, return null instead of throwing.
        if (position < 0 || position > (items.size() - 1))
            return null;

        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Binding doubles as a paging trigger: the last row fires onReachBottom and row 0 fires
     * onReachTop. With a single item, both fire on the same bind, and they fire again each time
     * those rows are rebound.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == this.getCount() - 1) {
            onReachBottom();
        }
        if (position == 0) {
            onReachTop();
        }

        return getItemView(position, convertView, parent);
    }

    /**
     * Hook called after every list change; empty by default.
     */
    public void onItemsChanged() {
    }

    protected abstract View getItemView(int position, View convertview,
                                        ViewGroup parent);

    public boolean isMoreEnabled() {
        return moreEnabled;
    }

    protected void onReachBottom() {
        if (bottomListener != null) {
            // The listener receives the current item count, not a row index.
            bottomListener.onBottomReached(getCount());
        }
    }

    protected void onReachTop() {
        if (topListener != null) {
            topListener.onTopReached(getCount());
        }
    }
    public void clearItems() {
        items.clear();
        onItemsChanged();
        this.notifyDataSetChanged();
    }

    /**
     * 清空数据不刷新adapter
     */
    public void clearItemsWithoutNotify() {
        items.clear();
        onItemsChanged();
    }

    /**
     * 删除指定位置
     */
    public void removeItemAt(int position) {
        // Positions at or past the end, and an empty or null list, are ignored.
        if (items==null||items.size() == 0||items.size()<=position)
            return;
        items.remove(position);
        onItemsChanged();
        this.notifyDataSetChanged();
    }

    public void removeItem(T t) {
        if (items==null||items.size() == 0)
            return;
        // Removes the first equal element. The hook and notify run even when nothing matched.
        items.remove(t);
        onItemsChanged();
        this.notifyDataSetChanged();
    }

    public void replaceItems(List<T> items) {
        if (items == null) {
            return;
        }

        // Keeps the caller's list by reference, so later edits to it change this adapter's data
        // directly.
        this.items = items;

        onItemsChanged();
        this.notifyDataSetChanged();
    }

    public void replaceItemsWithoutNotify(List<T> items) {
        if (items == null) {
            return;
        }

        this.items = items;

        onItemsChanged();
    }

    public void setMoreEnabled(boolean moreEnabled) {
        this.moreEnabled = moreEnabled;
    }



    public void setOnBottomListener(OnBottomListener l) {
        this.bottomListener = l;
    }

    public void setOnTopListener(OnTopListener l) {
        this.topListener = l;
    }

    public interface OnBottomListener {
        void onBottomReached(int position);
    }

    public interface OnTopListener {
        void onTopReached(int position);
    }
}
