// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.logging.log.DeveloperLog: debug lines to android.util.Log.
package com.vallania.sdk.base.common.logging.log;

import android.util.Log;

public final class DeveloperLog {
    private DeveloperLog() {
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
