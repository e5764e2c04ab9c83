/*
 * Writes log output to Android's Log under one shared tag, but only while the static debugEnabled
 * switch is on; with it off, every print and helper writes nothing. Static helpers forward to a
 * single instance created at class load. Its print methods prefix each message with the calling
 * thread and the caller's source location. They find that location by scanning the current stack
 * past Logger's own frames. The exception helpers either log the exception's text at a chosen
 * level or, for errors, append one file and line entry per stack frame.
 */
package com.melsavex.ad.comm;

import android.util.Log;

/**
 * 日志管理类.
 */

public class Logger {

    /**
     * Public and writable from anywhere; setDebugEnabled writes the same field. Off by default, so
     * nothing is logged until a caller turns it on.
     */
    public static boolean debugEnabled = false;
    /**
     * Sole instance, built behind a private constructor; every static helper and getInstance use
     * it.
     */
    private static Logger instance = new Logger();
    /**
     * Tag for every Log call; setTag replaces it for all later output, since there is only one
     * instance.
     */
    private String tag = "AdsLog";

    private Logger() {
    }

    /**
     * 将信息附加上调用者信息 - 线程，文件名，行号.
     *
     * @param message String - 信息
     * @return String - 附加调用者后的信息
     */
    private String decorateMessage(String message) {
        // When no frame outside Logger is found, the message is logged bare; otherwise it reads
        // like "[main(1): MainActivity.java:42] - loaded".
        String callerInfo = getCallerInfo();
        if (callerInfo == null) {
            return message;
        }
        return callerInfo + " - " + message;
    }

    /**
     * 打印调试信息，带调用者信息.
     *
     * @param e 调试信息
     */
    public static void debugException(Exception e) {
        // A null exception is logged as the text "null" instead of throwing; infoException and
        // warnException do the same.
        instance.printDebug(e != null ? e.toString() : "null");
    }

    /**
     * 打印调试信息，带调用者信息.
     *
     * @param message 调试信息
     */
    public static void debug(String message) {
        instance.printDebug(message);
    }

    /**
     * 打印错误调试信息，带调用者信息.
     *
     * @param e 调试信息
     */
    public static void errorException(Exception e) {
        // Passes e through as is; printException reads its stack trace, so callers should pass a
        // non-null exception.
        instance.printException(e);
    }

    /**
     * 打印错误调试信息，带调用者信息.
     *
     * @param message 调试信息
     */
    public static void error(String message) {
        instance.printError(message);
    }

    /**
     * 打印异常堆栈.
     *
     * @param e 需要打印文件堆栈的异常对象
     */
    public static void logStackTrace(Throwable e) {
        // The check here means that with logging off the stack is never walked. Each frame becomes
        // its own error line, e.g. "ClassName:a.B,FileName:B.java,MethodName:run,LineNumber:12",
        // prefixed with caller info.
        if (Logger.debugEnabled) {
            if (e != null && e.getStackTrace() != null) {
                StackTraceElement[] messages = e.getStackTrace();
                if (messages != null) {
                    for (StackTraceElement stem : messages) {
                        if (stem != null) {
                            StringBuilder log = new StringBuilder("");
                            log.append("ClassName:");
                            log.append(stem.getClassName());
                            log.append(",");
                            log.append("FileName:");
                            log.append(stem.getFileName());
                            log.append(",");
                            log.append("MethodName:");
                            log.append(stem.getMethodName());
                            log.append(",");
                            log.append("LineNumber:");
                            log.append(stem.getLineNumber());
                            instance.printError(log.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取调用者信息 - 线程，文件名，行号.
     *
     * @return String - 调用者信息 "[线程名(线程ID): 文件名:行号]"
     */
    private String getCallerInfo() {
        // Element 0 is the most recent frame, so scanning forward passes the stack-capture frames
        // and Logger's own methods before reaching the caller.
        StackTraceElement[] callchain = Thread.currentThread().getStackTrace();

        if (callchain == null) {
            return null;
        }

        for (StackTraceElement el : callchain) {
            // Native frames and java.lang.Thread frames belong to the stack capture itself, not to
            // the caller.
            if (el.isNativeMethod()) {
                continue;
            }
            if (el.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            // Skipping every Logger frame makes chains like debug, printDebug, decorateMessage all
            // report the outside caller.
            if (el.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            // Reports only the file and line, not the class or method, e.g. "[main(1):
            // Foo.java:42]".
            return "[" + Thread.currentThread().getName()
                    + "(" + Thread.currentThread().getId()
                    + "): " + el.getFileName()
                    + ":" + el.getLineNumber() + "]";
        }

        // Reached only when every frame was filtered out; callers then log without a prefix.
        return null;
    }

    /**
     * 获取Logger实例.
     *
     * @return Logger 单例对象
     */
    public static Logger getInstance() {
        return instance;
    }

    /**
     * 打印信息，带调用者信息.
     *
     * @param e 信息
     */
    public static void infoException(Exception e) {
        instance.printInfo(e != null ? e.toString() : "null");
    }

    /**
     * 打印信息，带调用者信息.
     *
     * @param message 信息
     */
    public static void info(String message) {
        instance.printInfo(message);
    }

    /**
     * 设置输出Log开关.
     *
     * @param isTrue 输出Log开关. <ul> <li>true -
     *               控制台输出Log信息</li><li>false - 控制台不输出Log信息</li> </ul>
     */
    public static void setDebugEnabled(boolean isTrue) {
        Logger.debugEnabled = isTrue;
    }

    /**
     * 打印警告信息，带调用者信息.
     *
     * @param e 警告信息
     */
    public static void warnException(Exception e) {
        instance.printWarn(e != null ? e.toString() : "null");
    }

    /**
     * 打印警告信息，带调用者信息.
     *
     * @param message 警告信息
     */
    public static void warn(String message) {
        instance.printWarn(message);
    }

    /**
     * 输出调试信息.
     *
     * @param message - 调试信息
     */
    public void printDebug(String message) {
        // All five print methods share this gate-then-decorate pattern and differ only in the Log
        // level.
        if (Logger.debugEnabled) {
            String str = this.decorateMessage(message);
            Log.d(tag, str);
        }
    }

    /**
     * 打印错误/异常的调试信息，包括堆栈，带调用者信息.
     *
     * @param e 错误/异常的调试信息
     */
    public void printException(Exception e) {
        // Builds one multi-line entry and sends it in a single Log.e call: the caller-decorated
        // exception text, then one "[ File.java:line ]" per frame, each ended with CRLF.
        if (Logger.debugEnabled) {
            StringBuffer sb = new StringBuffer();
            String callerInfo = getCallerInfo();
            StackTraceElement[] elements = e.getStackTrace();
            if (callerInfo != null) {
                sb.append(callerInfo + " - " + e + "\r\n");
            } else {
                sb.append(e + "\r\n");
            }

            if (elements != null && elements.length > 0) {
                for (StackTraceElement el : elements) {
                    if (el != null) {
                        sb.append("[ " + el.getFileName() + ":" + el.getLineNumber() + " ]\r\n");
                    }
                }
            }
            Log.e(tag, sb.toString());
        }
    }

    /**
     * 输出错误调试信息.
     *
     * @param message - 调试信息
     */
    public void printError(String message) {

        if (Logger.debugEnabled) {
            String str = this.decorateMessage(message);
            Log.e(tag, str);

        }
    }

    /**
     * 输出调试信息.
     *
     * @param message - 调试信息
     */
    public void printInfo(String message) {
        if (Logger.debugEnabled) {
            String str = this.decorateMessage(message);
            Log.i(tag, str);

        }
    }

    /**
     * 设置Log的输出前缀.
     *
     * @param tag String - 用于Log输出的前缀
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 打印详细信息，带调用者信息.
     *
     * @param e 详细信息
     */
    public void verboseException(Exception e) {
        // These are not static, so they are reached through getInstance(); null becomes "null" as
        // in the static helpers.
        instance.printVerbose(e != null ? e.toString() : "null");
    }

    /**
     * 打印详细信息，带调用者信息.
     *
     * @param message 详细信息
     */
    public void verbose(String message) {
        instance.printVerbose(message);
    }


    /**
     * 输出详细信息.
     *
     * @param message - 详细信息
     */
    public void printVerbose(String message) {
        if (Logger.debugEnabled) {
            String str = this.decorateMessage(message);
            Log.v(tag, str);
        }
    }

    /**
     * 输出警告调试信息.
     *
     * @param message - 调试信息
     */
    public void printWarn(String message) {
        if (Logger.debugEnabled) {
            String str = this.decorateMessage(message);
            Log.w(tag, str);

        }
    }

}
