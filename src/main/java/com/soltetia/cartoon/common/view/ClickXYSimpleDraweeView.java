/*
 * An image view that stores the x and y coordinates of the primary touch-down and touch-up into a
 * string map held by a descriptor object, then lets the view handle the touch as usual. Each touch
 * is first logged and reported to DetectTouchUtils before the coordinates are recorded. Drawing
 * exceptions are swallowed so that a failing frame does not crash the view.
 */
package com.soltetia.cartoon.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

public class ClickXYSimpleDraweeView extends SimpleDraweeView implements BaseDescriptor {

    /**
     * These keys are used in the descriptor's map. Each new down or up event overwrites the
     * previous value.
     */
    public static final String KEY_DOWN_X = "IT_CLK_PNT_DOWN_X";
    public static final String KEY_DOWN_Y = "IT_CLK_PNT_DOWN_Y";
    public static final String KEY_UP_X = "IT_CLK_PNT_UP_X";
    public static final String KEY_UP_Y = "IT_CLK_PNT_UP_Y";

    private ClickXYSimpleDraweeViewDescriptor descriptor = new ClickXYSimpleDraweeViewDescriptor();

    public ClickXYSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ClickXYSimpleDraweeViewDescriptor getDescriptor() {
        // If the field is null, a fresh empty descriptor is returned without being stored.
        return descriptor == null ? new ClickXYSimpleDraweeViewDescriptor() : descriptor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception thrown while drawing is caught, so that frame is simply left undrawn.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // drawing failures are ignored
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Logger.d("Fresco|SafeDK: Execution> Lcom/soltetia/cartoon/common/view/ClickXYSimpleDraweeView;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z");
        DetectTouchUtils.viewOnTouch("com.facebook.drawee", this, event);
        return handleDispatchTouchEvent(event);
    }

    /**
     * Records the touch-down and touch-up coordinates in the descriptor, then dispatches the event.
     */
    public boolean handleDispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are matched. Moves, cancels and secondary-pointer actions
        // leave the map unchanged, so after a cancel the up keys still hold the previous gesture's
        // values.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (descriptor != null) {
                    // Coordinates are in view-local pixels and are converted by
                    // StringUtils.toStringOrDefault with -1 as the fallback.
                    descriptor.getValues().put(KEY_DOWN_X, StringUtils.toStringOrDefault(event.getX(), -1));
                    descriptor.getValues().put(KEY_DOWN_Y, StringUtils.toStringOrDefault(event.getY(), -1));
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (descriptor != null) {
                    descriptor.getValues().put(KEY_UP_X, StringUtils.toStringOrDefault(event.getX(), -1));
                    descriptor.getValues().put(KEY_UP_Y, StringUtils.toStringOrDefault(event.getY(), -1));
                }
                break;
            }
        }
        // Recording never consumes the event; the result is whatever the superclass dispatch
        // returns.
        return super.dispatchTouchEvent(event);
    }

    public void setDescriptor(ClickXYSimpleDraweeViewDescriptor descriptor) {
        // A null argument is ignored, so the field keeps a non-null descriptor once set.
        if (descriptor != null) {
            this.descriptor = descriptor;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is handled by the superclass.
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public ClickXYSimpleDraweeView(Context context) {
        super(context);
    }

    public ClickXYSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickXYSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClickXYSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
