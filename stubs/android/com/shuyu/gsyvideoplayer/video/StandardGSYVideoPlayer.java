/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (not
 * served): a player view with a start button, thumbnail, loading view, seek bar and time texts,
 * found in the subclass's layout by the library's ids (surface_container, start, thumb, loading,
 * progress, current, total, layout_bottom, layout_top). It plays through the shared
 * GSYVideoManager (Android's MediaPlayer) into a TextureView and walks the library's states:
 * NORMAL -> PREPAREING -> PLAYING <-> PAUSE -> AUTO_COMPLETE, or ERROR. Subclasses inflate their
 * layout in initInflate and hook the overridable steps.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;

import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout implements GSYVideoManager.Listener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL_MS = 300;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected View mStartButton;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTopContainer;
    protected ViewGroup mTextureViewContainer;
    protected boolean mHadSeekTouch;
    protected NetInfoModule mNetInfoModule;
    protected String mNetSate = "NORMAL";
    protected boolean mNetChanged;

    protected String mUrl;
    protected boolean mCache;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected long mSeekOnStart;
    protected boolean mIsTouchWiget = true;
    protected int mDismissControlTime = 2500;

    private TextureView textureView;
    private Surface surface;
    private long resumePosition;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GestureDetector gestureDetector;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                updateProgress();
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Runnable dismissControlTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // ---- set-up ----

    protected int getLayoutId() {
        // Looks the layout up by name at run time and gives 0 when the app has no such layout,
        // whereas the library returns its own bundled layout resource.
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    protected void initInflate(Context context) {
        int layout = getLayoutId();
        // With no layout found nothing is inflated and every view field stays null, which is why
        // each later view call goes through a null check; the library always inflates its layout.
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        }
    }

    private <V extends View> V find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        @SuppressWarnings("unchecked")
        V v = findViewById(id);
        return v;
    }

    protected void init(Context context) {
        mContext = context;
        initInflate(context);
        mTextureViewContainer = find("surface_container");
        mStartButton = find("start");
        View thumb = find("thumb");
        mThumbImageViewLayout = thumb instanceof RelativeLayout ? (RelativeLayout) thumb : null;
        mLoadingProgressBar = find("loading");
        View progress = find("progress");
        mProgressBar = progress instanceof SeekBar ? (SeekBar) progress : null;
        View current = find("current");
        mCurrentTimeTextView = current instanceof TextView ? (TextView) current : null;
        View total = find("total");
        mTotalTimeTextView = total instanceof TextView ? (TextView) total : null;
        View bottom = find("layout_bottom");
        mBottomContainer = bottom instanceof ViewGroup ? (ViewGroup) bottom : null;
        View top = find("layout_top");
        mTopContainer = top instanceof ViewGroup ? (ViewGroup) top : null;

        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
            mProgressBar.setMax(100);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                        || mCurrentState == -1) {
                    clickStartIcon();
                } else {
                    onClickUiToggle(null);
                }
            });
        }
        // Only taps are read here: a single tap toggles the controls. The library also turns
        // swipes on the video into seeking, volume and brightness changes when touch gestures are
        // on, and mIsTouchWiget is stored but never read in this stub.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }
        });
        View touchTarget = mTextureViewContainer != null ? mTextureViewContainer : this;
        touchTarget.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    /** Options from GSYVideoOptionBuilder.build. */
    public void applyOptions(String url, boolean cacheWithPlay, String playTag, int playPosition, long seekOnStart,
                             boolean isTouchWiget, int dismissControlTime) {
        mUrl = url;
        // The cache flag is only stored and reported back; the library caches the video to disk
        // while playing it.
        mCache = cacheWithPlay;
        mPlayTag = playTag == null ? "" : playTag;
        mPlayPosition = playPosition;
        mSeekOnStart = seekOnStart;
        mIsTouchWiget = isTouchWiget;
        mDismissControlTime = dismissControlTime;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    // ---- public API ----

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public boolean isCacheWithPlay() {
        return mCache;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        startPrepare();
    }

    /**
     * No audio focus is requested and the screen is not kept on, both of which the library's
     * prepare step does before it starts the player.
     */
    protected void startPrepare() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        createNetWorkState();
        if (mNetInfoModule != null) {
            mNetInfoModule.resume();
        }
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(this, mUrl);
    }

    /** Start, pause or resume, depending on the state. */
    public void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoManager manager = GSYVideoManager.instance();
            if (manager.listener() == this) {
                resumePosition = manager.getCurrentPosition();
                manager.pause();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != this || !manager.isPrepared()) {
            startPlayLogic();
            return;
        }
        if (seek && resumePosition > 0) {
            manager.seekTo(resumePosition);
        }
        manager.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    // ---- state and UI ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        handler.removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE) {
            handler.post(progressTask);
        }
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR) {
            resumePosition = 0;
        }
        resolveUIState(state);
    }

    protected void resolveUIState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                setViewShowState(mStartButton, VISIBLE);
                setViewShowState(mLoadingProgressBar, INVISIBLE);
                setViewShowState(mThumbImageViewLayout, VISIBLE);
                setViewShowState(mBottomContainer, INVISIBLE);
                break;
            case CURRENT_STATE_PREPAREING:
                setViewShowState(mStartButton, INVISIBLE);
                setViewShowState(mLoadingProgressBar, VISIBLE);
                setViewShowState(mBottomContainer, VISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                setViewShowState(mLoadingProgressBar, INVISIBLE);
                setViewShowState(mThumbImageViewLayout, INVISIBLE);
                setViewShowState(mStartButton, VISIBLE);
                setViewShowState(mBottomContainer, VISIBLE);
                scheduleDismissControl();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                setViewShowState(mLoadingProgressBar, VISIBLE);
                break;
            case CURRENT_STATE_PAUSE:
                handler.removeCallbacks(dismissControlTask);
                setViewShowState(mLoadingProgressBar, INVISIBLE);
                setViewShowState(mStartButton, VISIBLE);
                setViewShowState(mBottomContainer, VISIBLE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                handler.removeCallbacks(dismissControlTask);
                setViewShowState(mLoadingProgressBar, INVISIBLE);
                setViewShowState(mStartButton, VISIBLE);
                setViewShowState(mThumbImageViewLayout, VISIBLE);
                break;
            default:
                break;
        }
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    /** A tap on the video shows the controls, or hides them when they are showing. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            boolean showing = mStartButton != null && mStartButton.getVisibility() == VISIBLE;
            if (showing) {
                hideAllWidget();
                handler.removeCallbacks(dismissControlTask);
            } else {
                setViewShowState(mStartButton, VISIBLE);
                setViewShowState(mBottomContainer, VISIBLE);
                setViewShowState(mTopContainer, VISIBLE);
                updateStartImage();
                scheduleDismissControl();
            }
        }
    }

    private void scheduleDismissControl() {
        handler.removeCallbacks(dismissControlTask);
        if (mDismissControlTime > 0) {
            handler.postDelayed(dismissControlTask, mDismissControlTime);
        }
    }

    protected void createNetWorkState() {
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(mContext.getApplicationContext(), state -> {
                if (!state.equals(mNetSate)) {
                    mNetChanged = true;
                }
                mNetSate = state;
            });
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    // ---- progress ----

    private void updateProgress() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != this) {
            return;
        }
        long position = manager.getCurrentPosition();
        long duration = manager.getDuration();
        long progress = duration > 0 ? position * 100 / duration : 0;
        setProgressAndTime(progress, manager.getBufferedPercentage(), position, duration, false);
    }

    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime,
                                      boolean forceChange) {
        if (mProgressBar != null && (!mHadSeekTouch || forceChange)) {
            mProgressBar.setProgress((int) progress);
            if (secProgress > 0) {
                mProgressBar.setSecondaryProgress((int) secProgress);
            }
        }
        if (mCurrentTimeTextView != null && !mHadSeekTouch) {
            mCurrentTimeTextView.setText(formatTime(currentTime));
        }
        if (mTotalTimeTextView != null && totalTime > 0) {
            mTotalTimeTextView.setText(formatTime(totalTime));
        }
    }

    private static String formatTime(long ms) {
        long totalSeconds = Math.max(0, ms / 1000);
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            long duration = GSYVideoManager.instance().getDuration();
            mCurrentTimeTextView.setText(formatTime(duration * progress / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
        handler.removeCallbacks(dismissControlTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = false;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this && manager.isPrepared() && seekBar != null) {
            long target = manager.getDuration() * seekBar.getProgress() / 100;
            manager.seekTo(target);
            resumePosition = target;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            scheduleDismissControl();
        }
    }

    // ---- surface ----

    private void addTextureView() {
        if (mTextureViewContainer == null) {
            return;
        }
        if (textureView != null && textureView.getParent() == mTextureViewContainer) {
            return;
        }
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        ViewGroup.LayoutParams lp;
        if (mTextureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp = rlp;
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mTextureViewContainer.addView(textureView, 0, lp);
    }

    private void removeTextureView() {
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    protected void onSurfaceAvailable(Surface surface) {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setDisplay(surface);
        }
    }

    protected void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        onSurfaceAvailable(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setDisplay(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            onSurfaceUpdated(surface);
        }
    }

    // ---- GSYVideoManager.Listener ----

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (surface != null) {
            manager.setDisplay(surface);
        }
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mProgressBar != null) {
            mProgressBar.setProgress(100);
        }
        if (mNetInfoModule != null) {
            mNetInfoModule.pause();
        }
    }

    /** The player was taken by another view or released: back to the normal state. */
    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        removeTextureView();
        if (mNetInfoModule != null) {
            mNetInfoModule.pause();
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        GSYVideoManager.instance().releaseFor(this);
        removeTextureView();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null && percent > 0) {
            mProgressBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(dismissControlTask);
        super.onDetachedFromWindow();
    }
}
