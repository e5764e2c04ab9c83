/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder (not
 * served): collects the options the code sets and applies them to a player with build(): url,
 * play tag and position, seek-on-start, cache flag, touch gestures and the control hide delay.
 * The options for full screen, rotation, landscape lock, the Wi-Fi tip and drag text are accepted
 * but have no effect, as the stand-in player has no full-screen window.
 */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private boolean isTouchWiget = true;
    private String url;
    private boolean cacheWithPlay;
    private boolean rotateViewAuto = true;
    private long seekOnStart;
    private boolean lockLand;
    private String playTag = "";
    private boolean needShowWifiTip = true;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private boolean showDragProgressTextOnSeekBar;
    private int dismissControlTime = 2500;
    private int playPosition = -22;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setShowDragProgressTextOnSeekBar(boolean show) {
        this.showDragProgressTextOnSeekBar = show;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (player == null) {
            return;
        }
        player.applyOptions(url, cacheWithPlay, playTag, playPosition, seekOnStart, isTouchWiget,
                dismissControlTime);
    }
}
