/*
 * Refresh header that drives a circular progress view through SwipeTrigger and SwipeRefreshTrigger
 * callbacks. While pulled, it fades in and turns the arc in step with the drag distance. It spins
 * while refreshing, shrinks away on completion, and is restored on reset. The progress view is
 * found in onFinishInflate, so the header must be inflated from a layout containing googleProgress
 * before any callback runs.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.soltetia.cartoon.R;

public class GoogleCircleHookRefreshHeaderView extends FrameLayout implements SwipeTrigger, SwipeRefreshTrigger {
    private GoogleCircleProgressView progressView;
    private int triggerOffset;
    private int finalOffset;

    public GoogleCircleHookRefreshHeaderView(Context context) {
        this(context, null);
    }

    public GoogleCircleHookRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleHookRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixel offsets: triggerOffset scales the fade-in in onMove, and finalOffset scales the
        // rotation.
        this.triggerOffset = context.getResources().getDimensionPixelOffset(R.dimen.refresh_trigger_offset_google);
        this.finalOffset = context.getResources().getDimensionPixelOffset(R.dimen.refresh_final_offset_google);
    }

    @Override
    public void onPrepare() {
        this.progressView.setStartEndTrim(0.0F, 0.75F);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Alpha is the drag over triggerOffset: y 60 with a trigger of 120 gives 0.5. Rotation
        // uses the same kind of ratio against finalOffset and is updated only before completion.
        float alpha = (float)y / (float)this.triggerOffset;
        ViewCompat.setAlpha(this.progressView, alpha);
        if(!isComplete) {
            float rotation = (float)y / (float)this.finalOffset;
            this.progressView.setProgressRotation(rotation);
        }

    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onRefresh() {
        this.progressView.start();
    }

    @Override
    public void onReset() {
        // Undoes the shrink from onComplete and any fade, so the next pull starts at full size and
        // opacity.
        this.progressView.stop();
        ViewCompat.setAlpha(this.progressView, 1.0F);
        ViewCompat.setScaleX(this.progressView, 1.0F);
        ViewCompat.setScaleY(this.progressView, 1.0F);
    }

    @Override
    public void onComplete() {
        // The animation has no end action; the scale stays at 0 until onReset sets it back to 1.
        this.progressView.animate().scaleX(0.0F).scaleY(0.0F).setDuration(300L);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.progressView = this.findViewById(R.id.googleProgress);
        this.progressView.setColorSchemeResources(new int[]{R.color.google_blue, R.color.google_red, R.color.google_yellow, R.color.google_green});
        this.progressView.setStartEndTrim(0.0F, 0.75F);
    }
}
