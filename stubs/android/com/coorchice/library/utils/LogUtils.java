/*
 * Stand-in for com.coorchice.library.utils.LogUtils (SuperTextView, JitPack only). d(String)
 * is the debug-log call the code uses.
 */
package com.coorchice.library.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "SuperTextView";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
