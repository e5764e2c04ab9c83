/*
 * Stand-in for com.basis.common.util.LogUtil (a private module of the app's maker): a debug log.
 */
package com.basis.common.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "BasisCommon";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
