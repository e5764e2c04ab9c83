/*
 * Adds tap handling, zoom and hit testing to VerticalRecyclerView. A GestureDetector sees each
 * touch event before normal dispatch and passes single and double taps to
 * VerticalDefaultOnDoubleTapListener. Zoom scales the whole view around a pivot, clamped between
 * 1.0 and 3.0. onItem maps content coordinates to the laid-out child under them, using the scroll
 * offset exposed through DelayLoad.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 条漫阅读视图：在 VerticalRecyclerView 上加三档缩放（最小/中/最大，围绕点击点）与点中项的回调。
 * 单击、双击交给 VerticalDefaultOnDoubleTapListener 处理。
 */
public class VerticalReadView extends VerticalRecyclerView {

    /**
     * 点击回调：先报点中的项（项内坐标），未处理时再报左/中/右区域
     */
    public interface onCurItemListener {
        enum TOUCH_MODE {
            TOUCH_LEFT, TOUCH_CENTER, TOUCH_RIGHT
        }

        /**
         * @param index 点中的项下标，没有点中任何项时为 -1
         * @return true 表示已处理
         */
        boolean onTouch(int index, int x, int y);

        void onTouch(TOUCH_MODE touchMode);
    }

    /**
     * 当前的纵向滚动量与缩放比例，用来把屏幕坐标换算成内容坐标
     */
    public class DelayLoad {
        public int getCurrent() {
            // Current vertical scroll offset, used to turn a child's on-screen top into a content
            // coordinate.
            return computeVerticalScrollOffset();
        }

        public float getmScale() {
            // Uses scaleX only; setScale always sets X and Y to the same value.
            return getScale();
        }
    }

    // 三档缩放与 PhotoView 的默认值相同
    private static final float MINIMUM_SCALE = 1.0f;
    private static final float MEDIUM_SCALE = 1.75f;
    private static final float MAXIMUM_SCALE = 3.0f;
    /**
     * Length of the animated zoom in milliseconds.
     */
    private static final long ZOOM_DURATION = 200L;

    public final DelayLoad delayLoad = new DelayLoad();
    private onCurItemListener curItemListener;
    private final GestureDetector tapDetector;

    public VerticalReadView(Context context) {
        this(context, null);
    }

    public VerticalReadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalReadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The base listener handles nothing itself; single and double taps go through the
        // double-tap listener.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        tapDetector.setOnDoubleTapListener(new VerticalDefaultOnDoubleTapListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so the RecyclerView still scrolls on the same events.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public onCurItemListener getCurItemListener() {
        return curItemListener;
    }

    public void setCurItemListener(onCurItemListener curItemListener) {
        this.curItemListener = curItemListener;
    }

    public boolean isHorizontalScreen() {
        // Landscape is read from the current resource configuration.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 按内容坐标（已加上滚动量、除去缩放）找出点中的项，location 填入项内坐标。
     *
     * @return 项的下标，没有点中时为 -1
     */
    public int onItem(int x, int y, int[] location) {
        // Child tops are added to the scroll offset to get content rows. Example: offset 3000 and
        // a child at top 200 with height 1000 covers 3200 to 3199+1000. y = 3500 hits it with
        // location[1] = 300. Only laid-out children are checked, so off-screen content gives -1.
        // location needs at least two slots.
        int current = delayLoad.getCurrent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = current + child.getTop();
            if (x >= child.getLeft() && x < child.getRight() && y >= top && y < top + child.getHeight()) {
                location[0] = x - child.getLeft();
                location[1] = y - top;
                return getChildAdapterPosition(child);
            }
        }
        return -1;
    }

    public float getScale() {
        return getScaleX();
    }

    public float getMinimumScale() {
        return MINIMUM_SCALE;
    }

    public float getMediumScale() {
        return MEDIUM_SCALE;
    }

    public float getMaximumScale() {
        return MAXIMUM_SCALE;
    }

    /**
     * 以 (focalX, focalY) 为中心缩放到 scale（限制在最小与最大之间）
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // Clamps the requested scale: 5 becomes 3.0 and 0.5 becomes 1.0.
        float target = Math.max(MINIMUM_SCALE, Math.min(MAXIMUM_SCALE, scale));
        // The pivot is set before scaling so the zoom stays centered on the focal point, given in
        // view coordinates.
        setPivotX(focalX);
        setPivotY(focalY);
        // Cancelling first stops a running zoom from overriding the new target.
        animate().cancel();
        if (animate) {
            animate().scaleX(target).scaleY(target).setDuration(ZOOM_DURATION).start();
        } else {
            setScaleX(target);
            setScaleY(target);
        }
    }
}
