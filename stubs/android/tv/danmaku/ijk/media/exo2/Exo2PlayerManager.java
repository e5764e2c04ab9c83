/*
 * Stand-in for GSYVideoPlayer's tv.danmaku.ijk.media.exo2.Exo2PlayerManager (not served). The
 * code only names this class to pick the player kernel; the GSYVideoManager stand-in always
 * plays through Android's MediaPlayer, so the class carries nothing.
 */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
