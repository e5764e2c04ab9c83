/*
 * Stand-in for SafeDK's com.safedk.android.utils.Logger (injected by the SafeDK build plugin,
 * not published anywhere). The calls left in the code trace SDK entry points; here they go to
 * the Android log under the "SafeDK" tag.
 */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
