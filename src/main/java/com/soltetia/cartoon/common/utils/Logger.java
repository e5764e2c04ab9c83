/*
 * Process-wide logcat wrapper. Static methods forward to one shared Logger instance, which drops
 * every message unless the static enabled flag is set. It prefixes each kept message with the
 * calling thread and the source location, found by walking the stack. enabled starts false, so
 * nothing is written until setEnabled(true), and the tag is shared, so setTag changes it for every
 * caller. Exceptions are logged either as their toString text or, through errorException and
 * logStackTrace, with one entry per stack frame.
 */
package com.soltetia.cartoon.common.utils;

import android.util.Log;

public class Logger {
    /**
     * Checked on every call rather than once, so toggling takes effect immediately.
     */
    public static boolean enabled;
    private static Logger instance;

    private String tag;

    static {
        instance = new Logger();
    }

    private Logger() {
        this.tag = "ManHuaRenLog";
    }

    /**
     * Example result: [main(2): HomeActivity.java:88] - loaded. When no caller frame is found, the
     * text is returned bare.
     */
    private String buildMessage(String log) {
        final String caller = this.getCallerInfo();
        if (caller == null) {
            return log;
        }

        return caller + " - " + log;
    }

    public static void debugException(Exception ex) {
        Logger.instance.logDebug((ex != null) ? ex.toString() : "null");
    }

    public static void debug(String log) {
        Logger.instance.logDebug(log);
    }

    public static void errorException(Exception ex) {
        Logger.instance.logError(ex);
    }

    public static void error(String log) {
        Logger.instance.logErrorMessage(log);
    }

    /**
     * Only the throwable's own frames are logged, not its message or cause. Each frame becomes a
     * separate error entry that also gets the caller prefix.
     */
    public static void logStackTrace(Throwable e) {
        if (!enabled || null == e || null == e.getStackTrace()) {
            return;
        }

        final StackTraceElement[] stackTraceElements = e.getStackTrace();
        if (null == stackTraceElements) {
            return;
        }

        for (StackTraceElement st : stackTraceElements) {
            if (st != null) {
                Logger.instance.logErrorMessage("ClassName:" + st.getClassName() + ","
                        + "FileName:" + st.getFileName() + ","
                        + "MethodName:" + st.getMethodName() + ","
                        + "LineNumber:" + st.getLineNumber());
            }
        }
    }

    /**
     * The first frames belong to the stack walk itself and to Logger, so native frames, Thread
     * frames and frames of this exact class are skipped. The first remaining frame is the code
     * that called into Logger.
     */
    private String getCallerInfo() {
        final StackTraceElement[] _threadState = Thread.currentThread().getStackTrace();
        if (_threadState == null) {
            return null;
        }

        final int _len = _threadState.length;
        StackTraceElement element = null;
        for (int i = 0; i < _len; i++) {
            final StackTraceElement candidate = _threadState[i];

            if (candidate.isNativeMethod()
                    || candidate.getClassName().equals(Thread.class.getName())
                    || candidate.getClassName().equals(getClass().getName())) {
                continue;
            }

            element = candidate;
            break;
        }

        if (element != null) {
            return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId()
                    + "): " + element.getFileName() + ":" + element.getLineNumber() + "]";
        }

        return null;
    }

    public static Logger getInstance() {
        return Logger.instance;
    }

    public static void infoException(Exception ex) {
        Logger.instance.logInfo((ex != null) ? ex.toString() : "null");
    }

    public static void info(String log) {
        Logger.instance.logInfo(log);
    }

    public static void setEnabled(boolean enable) {
        Logger.enabled = enable;
    }

    public static void warnException(Exception ex) {
        Logger.instance.logWarn((ex != null) ? ex.toString() : "null");
    }
    public static void warn(String log) {
        Logger.instance.logWarn(log);
    }

    public void logDebug(String log) {
        if (!Logger.enabled) {
            return;
        }

        log = this.buildMessage(log);
        Log.d(this.tag, log);
    }

    /**
     * Builds one multi-line entry: the caller prefix with ex.toString(), then a [ File:line ] line
     * per frame, joined by CRLF, and sends it as a single error log.
     */
    public void logError(Exception ex) {
        if (!Logger.enabled) {
            return;
        }

        final StringBuffer errorMsgBuffer = new StringBuffer();
        final String caller = this.getCallerInfo();
        final StackTraceElement[] stackTraceElements = ex.getStackTrace();

        if (caller != null) {
            errorMsgBuffer.append(caller + " - " + ex + "\r\n");
        } else {
            errorMsgBuffer.append(ex + "\r\n");
        }

        if (stackTraceElements != null && stackTraceElements.length > 0) {
            for (StackTraceElement st : stackTraceElements) {
                if (st != null) {
                    errorMsgBuffer.append("["
                            + " " + st.getFileName() + ":" + st.getLineNumber()
                            + " ]\r\n");
                }
            }
        }

        Log.e(this.tag, errorMsgBuffer.toString());
    }

    public void logErrorMessage(String log) {
        if (!Logger.enabled) {
            return;
        }

        log = this.buildMessage(log);
        Log.e(this.tag, log);
    }

    public void logInfo(String log) {
        if (!Logger.enabled) {
            return;
        }

        log = this.buildMessage(log);
        Log.i(this.tag, log);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Instance methods reached through getInstance(). They still log via the shared instance, so
     * the receiver does not matter.
     */
    public void verboseException(Exception ex) {
        Logger.instance.logVerbose((ex != null) ? ex.toString() : "null");
    }
    public void verbose(String log) {
        Logger.instance.logVerbose(log);
    }

    public void logVerbose(String log) {
        if (!Logger.enabled) {
            return;
        }

        log = this.buildMessage(log);
        Log.v(this.tag, log);
    }

    public void logWarn(String log) {
        if (!Logger.enabled) {
            return;
        }

        log = this.buildMessage(log);
        Log.w(this.tag, log);
    }

    /*
     * The names below are the ones the callers use; each logs like the method it calls above.
     */

    public static void d(String log) {
        debug(log);
    }

    public static void log(String log) {
        debug(log);
    }

    public static void e(Throwable throwable) {
        // Unlike errorException, this prints no exception text, only the frames.
        logStackTrace(throwable);
    }
}
