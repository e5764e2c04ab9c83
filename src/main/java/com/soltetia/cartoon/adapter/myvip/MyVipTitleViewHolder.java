/*
 * Shows a section title and sets the height of the white_space spacer view for each bound row.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;

public class MyVipTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitle;
    private View whiteSpace;

    public MyVipTitleViewHolder(View itemView) {
        super(itemView);
        whiteSpace = itemView.findViewById(R.id.white_space);
        mTitle = itemView.findViewById(R.id.tv_title);
    }

    public void bindView(String title, int height) {
        // A null title shows as empty text.
        mTitle.setText(StringUtils.toStringOrEmpty(title));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) whiteSpace.getLayoutParams();
        // The height is in pixels. When the spacer has no layout params yet, the height is skipped
        // but the title is still set.
        if (layoutParams != null) {
            layoutParams.height = height;
            whiteSpace.setLayoutParams(layoutParams);
        }
    }
}
