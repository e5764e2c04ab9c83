/*
 * Stand-in for dkplayer's com.dueeeke.videoplayer.player.VideoView (not served; the served
 * xyz.doikki release has another package). A FrameLayout that plays one url through Android's
 * MediaPlayer into a TextureView, scaled by the screen scale type, with the controller view laid
 * over it. It reports the library's play states to its listeners: -1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String TAG = "VideoView";

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public interface OnStateChangeListener {
        /**
         * This stub never calls onPlayerStateChanged, because it has no full-screen or tiny-window
         * modes; dkplayer's VideoView calls it when the player moves between its normal,
         * full-screen and tiny-window states, so listeners here hear only play states.
         */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private final FrameLayout playerContainer;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface surface;
    private View controller;
    private String url;
    private int screenScaleType = SCREEN_SCALE_DEFAULT;
    private int state = STATE_IDLE;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerContainer = new FrameLayout(context);
        playerContainer.setBackgroundColor(0xFF000000);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
        applyScale();
    }

    /**
     * This stub accepts any View and only lays it over the picture without wiring it to the
     * player, unlike dkplayer, whose controller is a BaseVideoController that the VideoView
     * drives; a controller here learns of play states only if it registers itself with
     * addOnStateChangeListener.
     */
    public void setVideoController(View controller) {
        if (this.controller != null) {
            playerContainer.removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            playerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts playing: prepares the url first, or resumes when paused or prepared. */
    public void start() {
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_ERROR) {
            startPrepare();
        } else if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETED) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /** Plays again, from the start when resetPosition. */
    public void replay(boolean resetPosition) {
        if (mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING) {
            if (resetPosition) {
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        } else {
            startPrepare();
        }
    }

    /** Resumes what pause() stopped; nothing in any other state. */
    public void resume() {
        if (mediaPlayer != null && state == STATE_PAUSED) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** The length of the media in ms; 0 before it is prepared. */
    public long getDuration() {
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_PREPARING && state != STATE_ERROR) {
            return Math.max(0, mediaPlayer.getDuration());
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_PREPARING && state != STATE_ERROR) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void release() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            try {
                mp.reset();
            } catch (RuntimeException ignored) {
                // already in an error state
            }
            mp.release();
        }
        if (textureView != null) {
            playerContainer.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        setPlayState(STATE_IDLE);
    }

    private void startPrepare() {
        if (url == null || url.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        release();
        addTextureView();
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        setPlayState(STATE_PREPARING);
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build());
            mp.setOnPreparedListener(p -> {
                if (p != mediaPlayer) {
                    return;
                }
                setPlayState(STATE_PREPARED);
                p.start();
                setPlayState(STATE_PLAYING);
            });
            mp.setOnCompletionListener(p -> {
                if (p == mediaPlayer) {
                    setPlayState(STATE_PLAYBACK_COMPLETED);
                }
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (p == mediaPlayer) {
                    setPlayState(STATE_ERROR);
                }
                return true;
            });
            mp.setOnInfoListener((p, what, extra) -> {
                if (p != mediaPlayer) {
                    return false;
                }
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setPlayState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setPlayState(STATE_BUFFERED);
                }
                return false;
            });
            mp.setOnVideoSizeChangedListener((p, width, height) -> {
                videoWidth = width;
                videoHeight = height;
                applyScale();
            });
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url + ": " + e);
            setPlayState(STATE_ERROR);
        }
    }

    private void addTextureView() {
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        playerContainer.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setPlayState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (OnStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(newState);
        }
    }

    /** Scales the picture in the texture for the screen scale type. */
    private void applyScale() {
        if (textureView == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        float viewW = textureView.getWidth();
        float viewH = textureView.getHeight();
        if (viewW <= 0 || viewH <= 0) {
            return;
        }
        float sx;
        float sy;
        switch (screenScaleType) {
            case SCREEN_SCALE_MATCH_PARENT:
                sx = 1f;
                sy = 1f;
                break;
            case SCREEN_SCALE_CENTER_CROP: {
                float scale = Math.max(viewW / videoWidth, viewH / videoHeight);
                sx = videoWidth * scale / viewW;
                sy = videoHeight * scale / viewH;
                break;
            }
            case SCREEN_SCALE_ORIGINAL:
                sx = videoWidth / viewW;
                sy = videoHeight / viewH;
                break;
            case SCREEN_SCALE_16_9:
            case SCREEN_SCALE_4_3:
            case SCREEN_SCALE_DEFAULT:
            default: {
                float ratio = screenScaleType == SCREEN_SCALE_16_9 ? 16f / 9f
                        : screenScaleType == SCREEN_SCALE_4_3 ? 4f / 3f : (float) videoWidth / videoHeight;
                float w = viewW;
                float h = w / ratio;
                if (h > viewH) {
                    h = viewH;
                    w = h * ratio;
                }
                sx = w / viewW;
                sy = h / viewH;
                break;
            }
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, viewW / 2f, viewH / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
        applyScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(null);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
