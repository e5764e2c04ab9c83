// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.logging.VallaniaLog: SDK log calls written to android.util.Log.
package com.vallania.sdk.base.common.logging;

import android.util.Log;

public final class VallaniaLog {
    private static final String TAG = "VallaniaAds";

    public enum AdLogEvent { CUSTOM, CUSTOM_WITH_THROWABLE }

    public enum SdkLogEvent { CUSTOM }

    private VallaniaLog() {
    }

    public static void log(AdLogEvent event, String msg) {
        Log.d(TAG, event + ": " + msg);
    }

    public static void log(AdLogEvent event, String msg, Throwable t) {
        Log.w(TAG, event + ": " + msg, t);
    }

    public static void log(SdkLogEvent event, String msg) {
        Log.d(TAG, event + ": " + msg);
    }

    public static void log(SdkLogEvent event, Throwable t) {
        Log.w(TAG, event.toString(), t);
    }
}
