/*
 * Returns a fresh MediaPlayer built with the given Context per call.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;

public final class MediaPlayerFactory {
    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }
}
