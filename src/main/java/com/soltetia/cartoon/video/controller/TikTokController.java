/*
 * Follows the VideoView it is placed under and fans that player's state, plus a once-a-second
 * progress poll, out to the registered components. When attached to a window, it walks up the view
 * tree to find the VideoView and listens to it. Each state change is stored, pushed to every
 * component, and restarts or stops the progress task, which keeps running only while playing.
 * Components are kept in insertion order with a private flag: a shared component's view is added
 * behind existing children, while a new private component evicts any earlier private one.
 */
package com.soltetia.cartoon.video.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 抖音式播放控制器：设给 VideoView 后跟随它的播放状态，把状态和进度分发给各控制组件。
 * 非私有组件的 view 叠在画面上；私有组件（页面里的 TikTokView）只收状态，且同时只属于正在播放的那一页。
 */
public class TikTokController extends FrameLayout {

    private static final long PROGRESS_INTERVAL = 1000;

    /**
     * Insertion-ordered map from each component to whether it is private; because the keys are a
     * map's keys, a component appears at most once.
     */
    private final Map<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private VideoView mVideoView;
    private int mPlayState = VideoView.STATE_IDLE;

    private final VideoView.SimpleOnStateChangeListener mStateListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            mPlayState = playState;
            for (IControlComponent component : components()) {
                component.onPlayStateChanged(playState);
            }
            // Cancelling first keeps at most one progress loop posted, even if PLAYING is reported
            // twice in a row.
            removeCallbacks(mProgressTask);
            if (playState == VideoView.STATE_PLAYING) {
                post(mProgressTask);
            }
        }
    };

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            // The loop ends by not re-posting once the player is gone or no longer playing.
            if (mVideoView == null || mPlayState != VideoView.STATE_PLAYING) {
                return;
            }
            // The player's long millisecond values are cut to int because the component interface
            // takes ints.
            int duration = (int) mVideoView.getDuration();
            int position = (int) mVideoView.getCurrentPosition();
            for (IControlComponent component : components()) {
                component.setProgress(duration, position);
            }
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public TikTokController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /**
     * @param isPrivate 私有组件不加入控制器的 view 层级；新的私有组件替换之前的（上一页的）
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (component == null) {
            return;
        }
        if (isPrivate) {
            // Evictions are collected first because removing from the map while iterating its
            // entry set would throw ConcurrentModificationException.
            List<IControlComponent> old = new ArrayList<>();
            for (Map.Entry<IControlComponent, Boolean> e : mControlComponents.entrySet()) {
                if (e.getValue() && e.getKey() != component) {
                    old.add(e.getKey());
                }
            }
            for (IControlComponent c : old) {
                mControlComponents.remove(c);
            }
        }
        mControlComponents.put(component, isPrivate);
        component.attach(this);
        // A component added late gets the current state at once instead of waiting for the next
        // change.
        component.onPlayStateChanged(mPlayState);
        View view = component.getView();
        if (view != null && !isPrivate && view.getParent() != this) {
            // Index 0 puts the view beneath the views added earlier; the parent check keeps the
            // same view from being added twice.
            addView(view, 0);
        }
    }

    /**
     * 当前播放器，未挂到 VideoView 上时为 null
     */
    public VideoView getVideoView() {
        return mVideoView;
    }

    /**
     * 播放/暂停切换
     */
    public void togglePlay() {
        if (mVideoView == null) {
            return;
        }
        if (mPlayState == VideoView.STATE_PLAYING) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
    }

    private List<IControlComponent> components() {
        // Iterating a copy lets a component add or replace components while it is being notified.
        return new ArrayList<>(mControlComponents.keySet());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // VideoView 把控制器放在自己的容器里：向上找到它并跟随它的状态
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof VideoView)) {
            parent = parent.getParent();
        }
        // Re-attaching under the same VideoView does not register the listener a second time.
        if (parent != null && parent != mVideoView) {
            mVideoView = (VideoView) parent;
            mVideoView.addOnStateChangeListener(mStateListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mProgressTask);
    }
}
