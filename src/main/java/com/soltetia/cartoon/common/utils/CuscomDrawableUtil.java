/*
 * Creates a solid-colour GradientDrawable whose corner radius is the space_15 dimension and whose
 * intrinsic size is twice that radius wide by one radius high.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class CuscomDrawableUtil {

    public static Drawable createRoundedDrawable(String colorHex) {
        int radius = (int) ManhuarenApplication.getInstance().getResources()
                .getDimension(R.dimen.space_15);
        // Color.parseColor throws IllegalArgumentException if colorHex cannot be parsed, and
        // nothing here catches it.
        int color = Color.parseColor(colorHex);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setSize(radius * 2, radius);
        return drawable;
    }
}
