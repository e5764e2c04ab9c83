/*
 * Relays layout changes of a RelativeLayout to one listener, passing the new bottom edge after
 * each layout pass in which the bounds changed.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VitualKeyRelativeLayout extends RelativeLayout {



    /**
     * There is a single listener; setOnLayoutKeyChange replaces it, and null turns reporting off.
     */
    private OnLayoutKeyChange keyChangeListener;

    public VitualKeyRelativeLayout(Context context) {
        super(context);
    }

    public VitualKeyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VitualKeyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only layouts that change this view's bounds report. b is the bottom edge in the parent's
        // coordinates, which the listener receives as fullScreenHeight.
        if (changed) {
            if (null != keyChangeListener) {
                keyChangeListener.onKeyAreaChanged(b);
            }
            // 获取所在窗口高度
            int windowHeightPixels = getResources().getDisplayMetrics().heightPixels;
            Resources resources = getResources();
            // getIdentifier returns 0 when the platform has no navigation_bar_height dimension, so
            // height then stays 0.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            //获取NavigationBar的高度
            int height = 0;
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    /***
     * 虚拟按键改变监听
     *
     * @param l
     */
    public void setOnLayoutKeyChange(OnLayoutKeyChange l) {
        keyChangeListener = l;
    }

    public static interface OnLayoutKeyChange {

        void onKeyAreaChanged(int fullScreenHeight);
    }
}
