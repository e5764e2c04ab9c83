/*
 * A loading cover that cycles a frame animation and fills a progress bar on a timer while it is
 * shown. show resets and starts both loops and marks the view as shown with a non-null tag.
 * hideWithAnimation fades it out and stops both loops. A Callback, if one is set, is invoked once
 * when the progress passes 30.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.read.ReadAnimUtil;

public class BeginLoadView extends BaseCustomRlView {
    private View loadingIcon;
    private boolean loading;
    /**
     * Delay in milliseconds between progress steps.
     */
    private final int progressDelay = 50; // 模拟进度加载的时间(总时长由刷新次数和刷新间隔影响)
    private ProgressBar progressBar;
    private Callback callback;
    /**
     * Cycled in order by showNextFrame, one every 100 ms.
     */
    private final Integer[] frames = {R.mipmap.l1001, R.mipmap.l1002, R.mipmap.l1003, R.mipmap.l1004};
    private int frameIndex;

    public BeginLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BeginLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeginLoadView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_r_begin_load;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
    }

    @Override
    protected void initViews(Context context) {
        bindViews();
    }

    private void bindViews() {
        // setOnClickListener makes the view clickable even with a null listener, so it consumes
        // taps instead of passing them to views below.
        setOnClickListener(null); // 阻止穿透
        loadingIcon = findViewById(R.id.iv_begin_load);
        progressBar = findViewById(R.id.pb_begin_load);
    }

    @Override
    public boolean shouldRefresh() {
        return false;
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // 最大值为88
            if (progressBar.getProgress() < 88) {
                // Starting from 1 in steps of 4, progress reaches 33 on the eighth run, about 350
                // ms after show. It stops at 89 after 22 runs.
                progressBar.setProgress(progressBar.getProgress() + 4);
                progressBar.postDelayed(this, progressDelay);
            }
            // callback is cleared after firing, so it runs once per setCallback; one set after the
            // loop has stopped is never called.
            if (progressBar.getProgress() > 30 && callback != null) {
                callback.load();
                callback = null;
            }
        }
    };

    private void showNextFrame() {
        loadingIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingIcon.setBackgroundResource(frames[frameIndex]);
                // Wraps back to frame 0 after the last frame.
                if (frameIndex < frames.length - 1)
                    frameIndex++;
                else
                    frameIndex = 0;

                // The loop stops once loading is false, though a frame that is already posted
                // still draws once.
                if (loading)
                    showNextFrame();
            }
        }, 100);
    }

    public void hideWithAnimation() {
        // A null tag means a fade is already running, so repeated calls start no second animation.
        if (getVisibility() == View.GONE || getTag() == null) return;
        ReadAnimUtil.fadeOutDefault(this, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clearing the tag here lets a later show, which sets it again, cancel the hide in
                // onAnimationEnd.
                setTag(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getTag() != null) return; // show ran during the fade, so the view stays shown
                setTag(1); // 防止多次的操作导致的多次重置状态
                setVisibility(View.GONE);
                // Stops both loops: the frame loop on its next tick and the progress loop at once.
                loading = false;
                progressBar.removeCallbacks(progressRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
        setTag(1);
        loading = true;
        frameIndex = 0;
        showNextFrame();
        // Progress restarts at 1 on each show; post runs the first step on the next pass of the
        // message loop.
        progressBar.setProgress(1);
        progressBar.post(progressRunnable);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void load();
    }
}
