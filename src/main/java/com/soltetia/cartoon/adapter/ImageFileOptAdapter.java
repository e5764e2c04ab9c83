/*
 * Drives the picture grid inside one album folder. Each cell is a square-ish thumbnail with a
 * checkbox in its top-end corner. Cells are built in code and reused through a Holder in the tag.
 * Tapping a cell passes the position and that cell's checkbox to OnItemClickClass, which decides
 * whether to change it. Every checked change is recorded by position in a SparseBooleanArray, so a
 * recycled cell shows the right state for whatever position it is bound to next.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.soltetia.cartoon.activities.ImageFileOptActivity;
import com.soltetia.cartoon.common.impl.IFileCallBackListener;
import com.soltetia.cartoon.common.utils.ImageFileUtil;

import java.util.List;

/**
 * 相册文件夹内的图片网格：缩略图右上角一个勾选框，点击交给 OnItemClickClass 决定是否选中。
 */
public class ImageFileOptAdapter extends BaseAdapter {

    /**
     * 点击图片回调；checkBox 为该格的勾选框，由调用方改变选中状态。
     */
    public interface OnItemClickClass {
        /**
         * Called for a tap anywhere on a cell; changing checkBox here is what marks the picture as
         * selected or not.
         */
        void onItemClick(View v, int position, CheckBox checkBox);
    }

    private final ImageFileOptActivity activity;
    private final List<String> paths;
    private final OnItemClickClass onItemClickClass;
    private final ImageFileUtil util;
    /** 已选中的位置，回收复用时恢复勾选状态 */
    private final android.util.SparseBooleanArray checked = new android.util.SparseBooleanArray();

    public ImageFileOptAdapter(ImageFileOptActivity activity, List<String> paths, OnItemClickClass onItemClickClass) {
        this.activity = activity;
        this.paths = paths;
        this.onItemClickClass = onItemClickClass;
        this.util = new ImageFileUtil(activity);
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            // Cell height is a third of the screen width; on a 1080 px wide screen each cell is
            // 360 px tall.
            int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder = new Holder();
            holder.image = new ImageView(activity);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.checkBox = new CheckBox(activity);
            // The checkbox cannot take taps or focus, so every tap goes to the cell's click
            // listener and the selection decision stays with OnItemClickClass.
            holder.checkBox.setClickable(false);
            holder.checkBox.setFocusable(false);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, activity.getResources().getDisplayMetrics());
            FrameLayout.LayoutParams cbParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            cbParams.setMargins(pad, pad, pad, pad);
            cell.addView(holder.checkBox, cbParams);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The old listener still refers to the position this view showed before. Removing it first
        // stops the restore below from writing the new position's state under the old position.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked.get(position));
        // Records each later change, including ones made by OnItemClickClass, for this position.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checked.put(position, isChecked));
        // Clears the previous bitmap so a recycled cell does not show another picture while this
        // one loads.
        holder.image.setImageBitmap(null);
        util.loadBitmapAsync(holder.image, new IFileCallBackListener() {
            @Override
            public void onFileLoaded(ImageView imageView, Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        }, paths.get(position));
        // Set again on every bind so the position passed out is the one the cell now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickClass != null) {
                    onItemClickClass.onItemClick(v, position, holder.checkBox);
                }
            }
        });
        return convertView;
    }

    private static class Holder {
        ImageView image;
        CheckBox checkBox;
    }
}
