// Stand-in for the renamed ad SDK's com.vallania.sdk.track.Tracker: logs each tracked event; nothing is sent.
package com.vallania.sdk.track;

import android.util.Log;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void track(TrackEvent event) {
        if (event != null) {
            Log.d("VallaniaTracker", event.name + " " + event.params);
        }
    }
}
