/*
 * Builds the home screen's blank spacer row, setting the height of its spacing view once at
 * construction to 40 dp when isOverSize is true and 20 dp otherwise.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * 间隔区ViewHolder
 */
public class ModularSpacingViewHolder extends RecyclerView.ViewHolder {

    public ModularSpacingViewHolder(View itemView, boolean isOverSize) {
        super(itemView);
        View spacing = itemView.findViewById(R.id.v_spacing);
        // The height is changed on the existing params and then written back through
        // setLayoutParams so the new value takes effect.
        ViewGroup.LayoutParams layoutParams = spacing.getLayoutParams();
        if (isOverSize) {
            layoutParams.height = ScreenUtils.dpToPx(40f);
        } else {
            layoutParams.height = ScreenUtils.dpToPx(20f);
        }
        spacing.setLayoutParams(layoutParams);
    }

}
