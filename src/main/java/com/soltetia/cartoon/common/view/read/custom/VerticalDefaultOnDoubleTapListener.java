/*
 * Turns single and double taps on the vertical reader into reader actions. A single tap is first
 * mapped into content coordinates and offered to the view's item listener with the index of the
 * item that was hit. If the listener declines it, the tap's raw screen X picks a left, right or
 * center zone instead. A double tap steps the zoom level. The view is held in one field that the
 * constructor or setMyLinearLayout fills, and every handler does nothing when it is null.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;

/**
 * 自定义默认手势事件监听器
 */
public class VerticalDefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private VerticalReadView verticalReadView;
    public VerticalDefaultOnDoubleTapListener(VerticalReadView verticalReadView) {
        this.setMyLinearLayout(verticalReadView);
    }

    public void setMyLinearLayout(VerticalReadView verticalReadView) {
        this.verticalReadView = verticalReadView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (verticalReadView == null) {
            return false;
        }
        //判断是否设置了监听器，避免程序因为监听器为空而引发异常
        if (verticalReadView.getCurItemListener() != null) {
            // Landscape keeps the full screen size and may widen it. Portrait uses the
            // application's other width and height.
            int realWidth = ManhuarenApplication.getScreenWidth();
            int realHeight = ManhuarenApplication.getScreenHeight();
            if (verticalReadView.isHorizontalScreen()) {
                if (!AppUtil.hasHoneycomb() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (realHeight > realWidth) {
                        // This works out to realWidth = realHeight, so the zones are split along
                        // the longer side whenever the screen reports height above width.
                        realWidth = realHeight + realWidth - (realWidth);
                    }
                }
            } else {
                realWidth = ManhuarenApplication.getWidth();
                realHeight = ManhuarenApplication.getHeight();
            }
            float screenX = e.getRawX();
            float screenY = e.getRawY();

            int x = (int) e.getRawX();
            // This adds the scroll offset and then undoes the zoom, giving a content Y. Example:
            // screenY 300, current 900, scale 2 gives (300+900)/2 = 600.
            int y = (int) ((screenY + verticalReadView.delayLoad.getCurrent()) / verticalReadView.delayLoad.getmScale());
            int location[] = new int[2];
            int index = verticalReadView.onItem(x, y, location);

            // onItem fills location with the hit point. A false return from the listener means the
            // tap was not taken by an item, so it falls back to the zone check.
            if (!verticalReadView.getCurItemListener().onTouch(index, location[0], location[1])) {
                //没有点击在已加载完成的图片上
                if (screenX < realWidth / 3) {
                    verticalReadView.getCurItemListener().onTouch(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_LEFT);
                } else if (screenX > realWidth / 3 * 2) {
                    verticalReadView.getCurItemListener().onTouch(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_RIGHT);
                } else {
                    verticalReadView.getCurItemListener().onTouch(VerticalReadView.onCurItemListener.TOUCH_MODE.TOUCH_CENTER);
                }
            }
        }
        // Always returns false, even when the listener handled the tap.
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (verticalReadView == null) {
            return false;
        }
        try {
            float scale = verticalReadView.getScale();
            float x = e.getX();
            float y = e.getY();
            // The zoom cycles minimum → medium → maximum → minimum, animating around the tap
            // point. Any scale at or above maximum resets to minimum.
            if (scale < verticalReadView.getMediumScale()) {
                verticalReadView.setScale(verticalReadView.getMediumScale(), x, y, true);
            } else if (scale >= verticalReadView.getMediumScale() && scale < verticalReadView.getMaximumScale()) {
                verticalReadView.setScale(verticalReadView.getMaximumScale(), x, y, true);
            } else {
                verticalReadView.setScale(verticalReadView.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e1) {
        }
        // Returns true in every non-null case, including when the exception above was swallowed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
