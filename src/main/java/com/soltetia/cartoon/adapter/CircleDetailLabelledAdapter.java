/*
 * Shows a grid of bitmaps, each with a check box, and dims the checked tiles. The checked state
 * lives in a SparseBooleanArray keyed by position, so recycled views restore the right state.
 * Tapping the tile body toggles the box.
 */
package com.soltetia.cartoon.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;

/**
 * 已添加的漫画适配器
 */
@Deprecated
public class CircleDetailLabelledAdapter extends CommonAdapter<Bitmap> {
    /**
     * Positions that are absent read as false, so every tile starts unchecked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    @Override
    protected int getLayoutResId() {
        return R.layout.gv_item_detail_labelled;
    }

    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void bindData(ViewHolder holder, Bitmap item, final int p) {
        final TextView textView = holder.getViewById(R.id.tv_detail_labelled);
        final CheckBox checkBox = holder.getViewById(R.id.cb_detail_labelled_love);
        final ImageView imageView = holder.getViewById(R.id.iv_detail_labelled);
        final RelativeLayout relativeLayout = holder.getViewById(R.id.rl_detail_labelled);

        imageView.setImageBitmap(getItems().get(p));
        // A value of 153 out of 255 leaves the label background about 60% opaque.
        textView.getBackground().setAlpha(153);
        /**
         * 点击动态设置透明度
         */
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedPositions.get(p));
        imageView.setAlpha(checkBox.isChecked() ? 0.5F : 1.0F);
        textView.setAlpha(checkBox.isChecked() ? 0.3F : 0.8F);
        // Records the new state for this position and dims the tile: checked gives an image alpha
        // of 0.5 and a label alpha of 0.3, unchecked gives 1.0 and 0.8.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedPositions.put(p, isChecked);
                if (checkBox.isChecked()) {
                    imageView.setAlpha(0.5F);
                    textView.setAlpha(0.3F);
                } else {
                    imageView.setAlpha(1.0F);
                    textView.setAlpha(0.8F);
                }
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    imageView.setAlpha(1.0F);
                    textView.setAlpha(0.8F);
                    checkBox.setChecked(false);
                } else {
                    imageView.setAlpha(0.5F);
                    textView.setAlpha(0.3F);
                    checkBox.setChecked(true);
                }
            }
        });


    }

}
