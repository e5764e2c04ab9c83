/*
 * Singleton wrapper around android.util.Log that writes debug, info, warn, error and verbose
 * messages under one adjustable tag, each prefixed with the calling thread and source location.
 * Output is dropped unless the static logEnabled flag is true; it starts false and is shared by
 * every caller. Static methods forward to the single instance, whose print methods check the flag,
 * build the prefix from the current stack trace and pass the text to the matching Log level.
 * verbose and verboseException are instance methods, reached through getInstance.
 */
package com.brinotor.http.util;

import android.util.Log;

/**
 * 日志记录
 */

public class Logger {
    /**
     * Read by every print method at call time, so setLogEnabled takes effect for the next message
     * on any thread.
     */
    public static boolean logEnabled = false;
    private static Logger instance = new Logger();
    /**
     * There is one instance, so setTag changes the tag for every later message.
     */
    private String tag = "ManHuaRenLog";

    private Logger() {
    }

    private String withCallerLocation(String sourceLog) {

        String caller = getCallerLocation();

        // When no caller frame is found, the message is logged without a prefix.
        if (caller == null) {
            return sourceLog;
        }

        return caller + " - " + sourceLog;
    }

    /**
     * Print debug log with exception.
     */
    public static void debugException(Exception exception) {
        instance.printDebug(exception != null ? exception.toString() : "null");
    }

    /**
     * Create a debug log output
     */
    public static void debug(String log) {
        instance.printDebug(log);
    }

    /**
     * Print error log with exception stack.
     */
    public static void errorException(Exception errorException) {
        instance.printErrorStack(errorException);
    }

    /**
     * Create a error log output
     */
    public static void error(String errorLog) {
        instance.printErrorMessage(errorLog);
    }

    private String getCallerLocation() {
        StackTraceElement[] stElements = Thread.currentThread()
                .getStackTrace();

        if (stElements == null) {
            return null;
        }

        // Picks the first frame that is neither native, nor in Thread (such as getStackTrace
        // itself), nor in Logger, which is normally the code that called into Logger.
        for (StackTraceElement element : stElements) {
            if (!element.isNativeMethod()
                    && !element.getClassName().equals(
                    Thread.class.getName())
                    && !element.getClassName().equals(
                    this.getClass().getName())) {
                return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): "
                        + element.getFileName() + ":" + element.getLineNumber() + "]";
            }
        }
        return null;
    }

    public static Logger getInstance() {
        return instance;
    }


    /**
     * Print info log with exception.
     */
    public static void infoException(Exception exception) {
        instance.printInfo(exception != null ? exception.toString() : "null");
    }

    /**
     * Create a info log output
     */
    public static void info(String log) {
        instance.printInfo(log);
    }

    /**
     * Set log enabled
     */
    public static void setLogEnabled(boolean logEnable) {
        logEnabled = logEnable;
    }

    /**
     * Print warning log with exception.
     */
    public static void warnException(Exception exception) {
        instance.printWarn(exception != null ? exception.toString() : "null");
    }

    /**
     * Create a warning log output
     */
    public static void warn(String log) {
        instance.printWarn(log);
    }

    public void printDebug(String debugLog) {
        if (logEnabled) {
            String sourceLog = withCallerLocation(debugLog);

            Log.d(tag, sourceLog);
        }
    }

    public void printErrorStack(Exception errorException) {
        // Requires a non-null exception while logging is enabled, since its stack trace is read
        // without a check.
        if (logEnabled) {
            StringBuffer buffer = new StringBuffer();

            String caller = getCallerLocation();
            StackTraceElement[] stackArray = errorException.getStackTrace();

            // The dump begins with the caller prefix and the exception's toString, then one
            // bracketed file:line entry per frame, each ended by CRLF.
            if (caller != null) {
                buffer.append(caller + " - " + errorException + "\r\n");
            } else {
                buffer.append(errorException + "\r\n");
            }

            if (stackArray != null && stackArray.length > 0) {
                for (StackTraceElement st : stackArray) {
                    if (st != null) {
                        buffer.append("[ " + st.getFileName() + ":"
                                + st.getLineNumber() + " ]\r\n");
                    }
                }
            }

            Log.e(tag, buffer.toString());
        }
    }

    public void printErrorMessage(String errorLog) {
        if (logEnabled) {
            String sourceLog = withCallerLocation(errorLog);

            Log.e(tag, sourceLog);
        }
    }

    public void printInfo(String infoLog) {
        if (logEnabled) {
            String sourceLog = withCallerLocation(infoLog);

            Log.i(tag, sourceLog);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Print verbose log with exception.
     */
    public void verboseException(Exception exception) {
        // Goes through the static instance, which is the same object as this because the private
        // constructor is only called for that field.
        instance.printVerbose(exception != null ? exception.toString() : "null");
    }

    /**
     * Create a verbose log output
     */
    public void verbose(String log) {
        instance.printVerbose(log);
    }

    public void printVerbose(String verboseLog) {
        if (logEnabled) {
            String sourceLog = withCallerLocation(verboseLog);

            Log.v(tag, sourceLog);
        }
    }

    public void printWarn(String warnLog) {
        if (logEnabled) {
            String sourceLog = withCallerLocation(warnLog);

            Log.w(tag, sourceLog);
        }
    }
}
