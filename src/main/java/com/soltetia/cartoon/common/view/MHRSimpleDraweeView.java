/*
 * An image view that behaves like the base drawee view, except that it reports each dispatched
 * touch to a touch-detection utility first and swallows exceptions thrown while drawing. Its
 * constructors only forward to the matching base constructors.
 */
package com.soltetia.cartoon.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class MHRSimpleDraweeView extends SimpleDraweeView {

    public MHRSimpleDraweeView(Context context) {
        super(context);
    }

    public MHRSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MHRSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument View constructor exists only from API level 21, so only call this overload
     * on such devices.
     */
    @TargetApi(21)
    public MHRSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Takes a GenericDraweeHierarchy that is already built, instead of building one from XML
     * attributes.
     */
    public MHRSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to DetectTouchUtils.viewOnTouch, tagged with the drawee package name,
        // before normal dispatch, and the result of normal dispatch is returned unchanged.
        DetectTouchUtils.viewOnTouch("com.facebook.drawee", this,ev);return super.dispatchTouchEvent(ev); } @Override
    protected void onDraw(Canvas canvas) {
        // Any exception from the base drawing is caught and dropped, so a failure skips the rest
        // of this frame's drawing instead of propagating.
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean isValid = true;
        if (!isValid) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
