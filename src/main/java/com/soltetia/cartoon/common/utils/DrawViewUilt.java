/*
 * Sets a new GradientDrawable as a view's background: solid, rounded, top- or bottom-rounded,
 * two-colour vertical gradient, or oval. Most solid variants funnel into
 * setRoundedBackgroundWithStroke. A stroke colour of 0 means no border, so a fully transparent
 * border cannot be requested, and borders are 1 pixel wide except in
 * setRoundedBackgroundWithCustomStroke. All methods except the gradient pair return quietly for a
 * null view.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class DrawViewUilt {
    public static void setSolidBackground(View view, int color) {
        if (view == null) {
            return;
        }
        // A radius of 0 gives square corners, and a stroke colour of 0 skips the border.
        setRoundedBackgroundWithStroke(view,color,0,0);
    }

    public static void setRoundedBackground(View view, int color, float radius) {
        setRoundedBackgroundWithStroke(view, color, 0, radius);
    }


    public static void setRoundedBackgroundWithStroke(View view, int color, int strokeColor, float radius) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // 背景色
        drawable.setCornerRadius(radius);
        // 圆角
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
            // 边框颜色
        }
        view.setBackground(drawable);
    }

    public static void setRoundedBackgroundWithCustomStroke(View view, int color, int strokeColor, int strokeWidth, float radius) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // 背景色
        drawable.setCornerRadius(radius);
        // 圆角
        if (strokeColor != 0) {
            // strokeWidth is in pixels, as GradientDrawable.setStroke takes it.
            drawable.setStroke(strokeWidth, strokeColor);
            // 边框颜色
        }
        view.setBackground(drawable);
    }

    public static void setTopRoundedBackground(View view, int color, int strokeColor, float radius) {
        if (view == null) {
            return;
        }
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so the first four round only the top corners.
        float[] cornerRadii = new float[] { radius, radius, radius, radius,
                0, 0, 0, 0 }; // 上圆角半径
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // 背景色
        drawable.setCornerRadii(cornerRadii);
        // 圆角
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
            // 边框颜色
        }
        view.setBackground(drawable);
    }

    public static void setBottomRoundedBackground(View view,int color,int strokeColor,float radius) {
        if (view == null) {
            return;
        }
        // Zeroes the top-left and top-right pairs and rounds the bottom-right and bottom-left
        // ones.
        float[] cornerRadii = new float[] {0, 0, 0,0,radius, radius, radius, radius }; // 下圆角半径
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // 背景色
        drawable.setCornerRadii(cornerRadii);
        // 圆角
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
            // 边框颜色
        }
        view.setBackground(drawable);
    }

    public static void setGradientBackground(View view, int startColor, int endColor) {
        setGradientBackgroundWithRadius(view, startColor, endColor, 0f);
    }

    /**
     * view must be non-null here because it is not checked. If either colour is 0 the drawable is
     * left without any fill, so passing 0 as one end does not fade to transparent.
     */
    public static void setGradientBackgroundWithRadius(View view, int startColor, int endColor, float radius) {
        GradientDrawable drawable;
        if (startColor != 0 && endColor != 0) {
            int[] colors = new int[] { startColor, endColor };
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        } else {
            drawable = new GradientDrawable();
        }
        // A zero radius keeps the default square corners.
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        }
        view.setBackground(drawable);
    }

    public static void setOvalBackground(View view,int color) {
        setOvalBackgroundWithStroke(view,color,0);
    }

    public static void setOvalBackgroundWithStroke(View view,int color,int strokeColor) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
            // 边框颜色
        }
        drawable.setColor(color);
        // 背景色
        drawable.setShape(GradientDrawable.OVAL);
        view.setBackground(drawable);
    }
}
