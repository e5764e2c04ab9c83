/*
 * Backs a ListView with its own ArrayList and passes the building of row views to getItemView.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表适配器：持有一个 ArrayList，子类只需实现 getItemView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected ArrayList<T> list = new ArrayList<>();

    /**
     * 替换数据（复制一份，外部列表之后的改动不影响适配器），不自动刷新。
     */
    public void setList(List<T> data) {
        // A null argument clears the adapter.
        list = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public ArrayList<T> getList() {
        // Returns the live list, so changes made through it alter the rows without notifying the
        // view.
        return list;
    }

    /**
     * 替换单条数据并刷新
     */
    public void refreshItem(int position, T item) {
        // Out-of-range positions are ignored; with 5 rows, position 5 changes nothing.
        if (position >= 0 && position < list.size()) {
            list.set(position, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
