// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.ExceptionFormatter: a message followed by the exception's stack trace.
package com.vallania.sdk.base.common;

import android.util.Log;

public final class ExceptionFormatter {
    private ExceptionFormatter() {
    }

    public static String format(String msg, Throwable t) {
        return msg + Log.getStackTraceString(t);
    }
}
