/*
 * Grid adapter for one page of the expression panel. setData copies a list of FacialBean into the
 * adapter's own list, and getView turns each bean into one of two cells: an ImageView showing a
 * drawable resource, or a centred TextView showing its name. Both cells have the same fixed row
 * height. getItemViewType and getViewTypeCount keep the two kinds of cell apart when the grid
 * recycles views.
 */
package com.soltetia.cartoon.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.FacialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板一页（最多 12 个）的表情网格适配器。图片表情显示图标，文字表情显示文字。
 */
public class FacialAdapter extends BaseAdapter {

    private final List<FacialBean> data = new ArrayList<>();

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to that list only
     * show after the next setData call; passing null empties the grid.
     */
    public void setData(List<FacialBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FacialBean bean = data.get(position);
        // Both kinds of cell take this height from the space_35 dimension, truncated to whole
        // pixels, so image rows and text rows line up.
        int size = (int) parent.getResources().getDimension(R.dimen.space_35);
        if (bean.isPic()) {
            // A recycled view is reused only when it is already an ImageView; otherwise a new one
            // is created.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // For picture entries, getId is used as a drawable resource id.
            imageView.setImageResource(bean.getId());
            return imageView;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        textView.setGravity(Gravity.CENTER);
        textView.setText(bean.getName());
        return textView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is pictures and type 1 is text. Both must stay below the count of 2 returned
        // above, and the grid then only passes back a convertView of the matching kind.
        return data.get(position).isPic() ? 0 : 1;
    }
}
