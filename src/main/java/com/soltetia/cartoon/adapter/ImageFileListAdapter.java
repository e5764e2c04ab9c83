/*
 * Builds the rows of the album folder list. Each row shows a cover thumbnail, the folder name and
 * the picture count, all read from one string map per folder using the key constants of
 * ImageFileListActivity. Row views are built in code the first time and then reused through a
 * Holder kept in the row's tag. Each bind clears the cover and asks ImageFileUtil to load the
 * image at the folder's path in the background, and the callback puts the bitmap onto the
 * ImageView it is given.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.activities.ImageFileListActivity;
import com.soltetia.cartoon.common.impl.IFileCallBackListener;
import com.soltetia.cartoon.common.utils.ImageFileUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 相册文件夹列表：每行为封面缩略图、文件夹名与图片数。行视图在代码中构建。
 */
public class ImageFileListAdapter extends BaseAdapter {

    private final ImageFileListActivity activity;
    /**
     * Each map holds the folder name, the picture count and a cover path; the list itself may be
     * null, which getCount treats as empty.
     */
    private final List<HashMap<String, String>> data;
    private final ImageFileUtil util;

    public ImageFileListAdapter(ImageFileListActivity activity, List<HashMap<String, String>> data) {
        this.activity = activity;
        this.data = data;
        this.util = new ImageFileUtil(activity);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        Holder holder;
        if (convertView == null) {
            // The 64 dp square thumbnail; on a screen with density 2 this is 128 px.
            int thumb = dp(64);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new Holder();
            holder.cover = new ImageView(activity);
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(holder.cover, new LinearLayout.LayoutParams(thumb, thumb));
            holder.name = new TextView(activity);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Width 0 with weight 1 lets the name take all space left between the cover and the
            // count, so the count stays against the right edge.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.leftMargin = dp(12);
            row.addView(holder.name, nameParams);
            holder.count = new TextView(activity);
            holder.count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(holder.count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The Holder is stored on the row so a recycled row skips the layout building and goes
            // straight to binding.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        HashMap<String, String> item = data.get(position);
        holder.name.setText(item.get(ImageFileListActivity.FILENAME));
        holder.count.setText(item.get(ImageFileListActivity.FILECOUNT));
        // Clearing first stops a recycled row from showing the previous folder's cover while the
        // new one loads, and leaves the row empty when there is no path.
        holder.cover.setImageBitmap(null);
        String path = item.get(ImageFileListActivity.IMGPATH);
        if (path != null) {
            util.loadBitmapAsync(holder.cover, new IFileCallBackListener() {
                @Override
                public void onFileLoaded(ImageView imageView, Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            }, path);
        }
        return convertView;
    }

    private int dp(int value) {
        // Converts dp to pixels using the screen density, then truncates to an int; for example,
        // 12 dp at density 1.5 gives 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private static class Holder {
        ImageView cover;
        TextView name;
        TextView count;
    }
}
