/*
 * Thin bar along the bottom of the player, filled in proportion to position over duration, that
 * also forwards every progress update to one optional listener. The controller pushes progress
 * through setProgress. An idle state resets it to (0, 0), which empties the bar and tells the
 * listener the video changed.
 */
package com.soltetia.cartoon.video.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.soltetia.cartoon.video.controller.IControlComponent;
import com.soltetia.cartoon.video.controller.TikTokController;

/**
 * 画面底部的细进度条；把播放进度报给监听（弹幕按分钟加载靠它），换视频时先报 (0, 0)
 */
public class VideoProgressControlView extends View implements IControlComponent {

    /**
     * 进度监听
     */
    public interface OnVideoProgressListener {
        /**
         * @param duration 视频总长（毫秒），0 表示换了视频或还没准备好
         * @param position 当前播放位置（毫秒）
         */
        void onProgress(int duration, int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVideoProgressListener mListener;
    private int mDuration;
    private int mPosition;

    public VideoProgressControlView(Context context) {
        super(context);
        mPaint.setColor(0xCCFFFFFF);
        // Two density-independent pixels with a floor of one: a density of 0.75 gives round(1.5) =
        // 2, while a density below 0.25 would round to zero without the floor.
        int height = Math.max(1, Math.round(2 * context.getResources().getDisplayMetrics().density));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);
    }

    public void setOnVideoProgressListener(OnVideoProgressListener listener) {
        mListener = listener;
    }

    @Override
    public void attach(TikTokController controller) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE) {
            setProgress(0, 0);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        mDuration = duration;
        mPosition = position;
        invalidate();
        if (mListener != null) {
            mListener.onProgress(duration, position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With duration 0 nothing is drawn, which avoids dividing by zero. The ratio is capped at
        // 1, so a position past the end still fills only the width; for example, 30000 of 60000 ms
        // on a 1080 px view fills 540 px.
        if (mDuration > 0) {
            float right = getWidth() * Math.min(1f, mPosition / (float) mDuration);
            canvas.drawRect(0, 0, right, getHeight(), mPaint);
        }
    }
}
