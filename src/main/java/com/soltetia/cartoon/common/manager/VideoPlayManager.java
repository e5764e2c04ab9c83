/*
 * Holds process-wide video playback settings in static fields behind one shared instance, so every
 * caller going through its getters and setters sees the same values. Video dimensions are not kept
 * as two numbers: setVideoSize folds them into one key string, the height and width getters parse
 * it back, and matchesSize compares a candidate size against those parsed values. The static
 * initPlayer configures the GSY player library by selecting the Exo2 player manager and passing
 * the current cacheWithPlay value to the GSY manager's sound setting, so it is meant to run before
 * players are created.
 */
package com.soltetia.cartoon.common.manager;

import com.soltetia.cartoon.common.utils.ShortVideoUtilKt;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public final class VideoPlayManager {
    /**
     * The only instance, since the constructor is private; its accessors read and write static
     * fields shared across the process.
     */
    @NotNull
    public static final VideoPlayManager instance = new VideoPlayManager();

    private VideoPlayManager() {
    }

    private static boolean silent;

    private static boolean soundOn = true;

    /**
     * Holds both dimensions in one string; it stays null until setVideoSize is first called, and
     * the getters pass it to the parse helpers as it is.
     */
    @Nullable
    private static String videoKey;

    private static boolean cacheWithPlay = true;

    private static boolean interactive;

    public final boolean getSilent() {
        return silent;
    }

    public final void setSilent(boolean silent) {
        VideoPlayManager.silent = silent;
    }

    public final boolean getSoundOn() {
        return soundOn;
    }

    public final void setSoundOn(boolean soundOn) {
        VideoPlayManager.soundOn = soundOn;
    }

    /**
     * Height is taken from the first id in the key and width from the last, so the pairing depends
     * on the order in which buildVideoKey writes them.
     */
    public final int getVideoHeight() {
        return ShortVideoUtilKt.parseFirstId(videoKey);
    }

    public final int getVideoWidth() {
        return ShortVideoUtilKt.parseLastId(videoKey);
    }

    public final void setVideoSize(int width, int height) {
        videoKey = ShortVideoUtilKt.buildVideoKey(width, height);
    }

    public final boolean getCacheWithPlay() {
        return cacheWithPlay;
    }

    public final void setCacheWithPlay(boolean cacheWithPlay) {
        VideoPlayManager.cacheWithPlay = cacheWithPlay;
    }

    public final boolean getInteractive() {
        return interactive;
    }

    public final void setInteractive(boolean interactive) {
        VideoPlayManager.interactive = interactive;
    }

    /**
     * 是否当前尺寸的视频
     */
    public final boolean matchesSize(@Nullable Integer height, @Nullable Integer width) {
        // Height is compared first and width is parsed only when height matches; a null argument
        // gives false without unboxing, so matchesSize(720, null) is false even when 720 is the
        // stored height.
        int videoHeight = getVideoHeight();
        if (height != null && height == videoHeight) {
            int videoWidth = getVideoWidth();
            return width != null && width == videoWidth;
        }
        return false;
    }

    /**
     * 初始化
     */
    @JvmStatic
    public static final void initPlayer() {
        // From here on the GSY factory builds players on the Exo2 manager.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        GSYVideoManager.instance().setSoundOn(cacheWithPlay);
    }
}
