// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.CrashReporter: keeps the previous crash handler; names a trace's exception type.
package com.vallania.sdk.base.common;

public class CrashReporter {
    public Thread.UncaughtExceptionHandler previousHandler;

    /** The exception class name that starts the trace, e.g. "java.lang.IllegalStateException". */
    public static String getErrorType(String trace) {
        if (trace == null) {
            return null;
        }
        String first = trace.trim();
        int end = first.length();
        for (int i = 0; i < first.length(); i++) {
            char c = first.charAt(i);
            if (c == ':' || c == '\n' || c == '\r' || Character.isWhitespace(c)) {
                end = i;
                break;
            }
        }
        return first.substring(0, end);
    }
}
