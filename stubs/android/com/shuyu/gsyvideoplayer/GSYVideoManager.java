/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (not served): the one
 * shared player, playing through Android's MediaPlayer. A player view takes it over with
 * prepare(); the view that held it before is told onCompletion() and goes back to its normal
 * state. It reports prepared, completion, errors and buffering to the current view.
 * backFromWindowFull is always false (there is no full-screen window here); on the instance
 * isSoundOn() tells and setSoundOn(on) sets whether sound is on.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

public class GSYVideoManager {
    private static final String TAG = "GSYVideoManager";
    private static GSYVideoManager instance;

    /** What the manager tells the view that holds it. */
    public interface Listener {
        void onPrepared();

        void onAutoCompletion();

        void onCompletion();

        void onError(int what, int extra);

        void onBufferingUpdate(int percent);

        void onInfo(int what, int extra);

        void onVideoPause();

        void onVideoResume(boolean seek);
    }

    private MediaPlayer mediaPlayer;
    private Listener listener;
    private Surface surface;
    private boolean soundOn = true;
    private boolean prepared;
    private int bufferPercent;
    private int playPosition = -1;
    private String playTag = "";

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Leaves full screen if a player is in it; there is no full-screen window here. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void onPause() {
        Listener l = instance().listener;
        if (l != null) {
            l.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        Listener l = instance().listener;
        if (l != null) {
            l.onVideoResume(seek);
        }
    }

    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        Listener l = m.listener;
        m.listener = null;
        if (l != null) {
            l.onCompletion();
        }
        m.releaseMediaPlayer();
        m.playPosition = -1;
        m.playTag = "";
    }

    // ---- sound ----

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean on) {
        soundOn = on;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            try {
                float volume = soundOn ? 1f : 0f;
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
                // not in a state that takes a volume yet; applied again when prepared
            }
        }
    }

    // ---- play position / tag of the view holding the player ----

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    // ---- used by the player view ----

    public Listener listener() {
        return listener;
    }

    /** Hands the player to the view and starts preparing url. */
    public void prepare(Listener newListener, String url) {
        Listener old = listener;
        listener = newListener;
        if (old != null && old != newListener) {
            old.onCompletion();
        }
        releaseMediaPlayer();
        prepared = false;
        bufferPercent = 0;
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build());
            mp.setOnPreparedListener(p -> {
                if (p != mediaPlayer) {
                    return;
                }
                prepared = true;
                applyVolume();
                if (listener != null) {
                    listener.onPrepared();
                }
            });
            mp.setOnCompletionListener(p -> {
                if (p == mediaPlayer && listener != null) {
                    listener.onAutoCompletion();
                }
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (p == mediaPlayer && listener != null) {
                    listener.onError(what, extra);
                }
                return true;
            });
            mp.setOnBufferingUpdateListener((p, percent) -> {
                if (p == mediaPlayer) {
                    bufferPercent = percent;
                    if (listener != null) {
                        listener.onBufferingUpdate(percent);
                    }
                }
            });
            mp.setOnInfoListener((p, what, extra) -> {
                if (p == mediaPlayer && listener != null) {
                    listener.onInfo(what, extra);
                }
                return false;
            });
            if (surface != null && surface.isValid()) {
                mp.setSurface(surface);
            }
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url + ": " + e);
            if (listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface != null && surface.isValid() ? surface : null);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
    }

    public boolean isPrepared() {
        return prepared && mediaPlayer != null;
    }

    public void start() {
        if (isPrepared()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (isPrepared() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(long ms) {
        if (isPrepared()) {
            mediaPlayer.seekTo((int) ms);
        }
    }

    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isPrepared() ? Math.max(0, mediaPlayer.getDuration()) : 0;
    }

    public int getBufferedPercentage() {
        return bufferPercent;
    }

    /** Lets go of the player when the view that holds it is released. */
    public void releaseFor(Listener who) {
        if (listener == who) {
            listener = null;
            releaseMediaPlayer();
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            prepared = false;
            try {
                mp.reset();
            } catch (RuntimeException ignored) {
                // already in an error state
            }
            mp.release();
        }
    }
}
