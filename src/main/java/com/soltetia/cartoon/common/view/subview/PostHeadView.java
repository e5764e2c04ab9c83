/*
 * An image view built on the drawee view that carries a user id and registers itself as its own
 * click listener in every constructor. Before normal dispatch, each touch goes to a
 * touch-detection helper, tagged with the drawee package name. A click routes to a private
 * handler, and the user id and IOnClickListener are kept for callers through setters and public
 * fields.
 */
package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class PostHeadView extends SimpleDraweeView implements View.OnClickListener {

    /**
     * Starts at -1 and keeps that value until setUserId is called.
     */
    public int userId = -1;
    public IOnClickListener clickListener;

    public PostHeadView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public PostHeadView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        setOnClickListener(this);
    }

    public PostHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public PostHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    public PostHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper receives each event before the base class, so it also sees events the view
        // goes on to consume.
        DetectTouchUtils.viewOnTouch("com.facebook.drawee", this, ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        onHeadClicked();
    }

    private void onHeadClicked() {
    }

    public void setOnClick(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IOnClickListener {
        public void onClick();
    }

}
