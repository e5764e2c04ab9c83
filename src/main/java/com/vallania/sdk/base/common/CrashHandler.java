/*
 * Reports an uncaught crash only when some frame of its stack trace belongs to a class whose name
 * contains the marker string checked below. After that it hands the crash to the previously
 * installed handler held by CrashReporter or, if there is none, kills the process. The report is
 * built as a CrashReportTask and run on the shared pool. The handler blocks until the report
 * finishes, so it is sent before the process goes down.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.thread.ThreadPoolHolder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Crash 捕获处理器
 * 实现未捕获异常处理器，捕获应用崩溃异常并上报
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Supplies previousHandler, the handler that receives the crash after reporting.
     */
    public final CrashReporter reporter;

    public CrashHandler(CrashReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * 未捕获异常处理
     * 上报涉及 SDK 的异常堆栈，然后交给原有处理器或结束进程
     *
     * @param thread 发生异常的线程
     * @param exception 异常对象
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "uncaughtException");

        if (exception != null) {
            StackTraceElement[] stackTraceElements = exception.getStackTrace();
            // Only the first matching frame triggers a report; the break at the end of the loop
            // body means one report per crash however many frames match.
            for (StackTraceElement element : stackTraceElements) {
                if (!element.getClassName().contains("maticoo")) {
                    continue;
                }

                String stackTrace;
                try {
                    // Wrapping the exception makes the cause walk visit the exception itself and
                    // then each of its nested causes.
                    Throwable cause = new Throwable(VallaNiaAds.getSDKVersion(), exception);

                    // 网络不可达引起的异常不上报
                    while (true) {
                        if (cause == null) {
                            StringWriter writer = new StringWriter();
                            PrintWriter printWriter = new PrintWriter(writer);
                            exception.printStackTrace(printWriter);
                            printWriter.flush();
                            stackTrace = writer.toString();
                            break;
                        }
                        // Any UnknownHostException in the cause chain makes the trace an empty
                        // string. CrashReportTask returns early on an empty trace, so no crash
                        // event is tracked.
                        if (cause instanceof UnknownHostException) {
                            stackTrace = "";
                            break;
                        }

                        cause = cause.getCause();
                    }
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [CrashUtil]  getStackTraceString Failed: ", e));
                    stackTrace = "";
                }

                if (stackTrace == null) {
                    break;
                }

                CrashReportTask task = new CrashReportTask(stackTrace);
                // The shared pool holder is created lazily under a class lock before the report is
                // submitted. The report runs on the pool and the handler waits for it to finish.
                if (ThreadPoolHolder.instance == null) {
                    synchronized (ThreadPoolHolder.class) {
                        if (ThreadPoolHolder.instance == null) {
                            ThreadPoolHolder.instance = new ThreadPoolHolder();
                        }
                    }
                }
                try {
                    // get() makes the crashing thread wait for the report to finish before
                    // delegating or killing the process below.
                    ThreadPoolHolder.instance.executor.submit(task).get();
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [CrashUtil]  crashReport Failed: ", e));
                }
                break;
            }
        }

        // Delegation happens whether or not a report was made, including when the exception is
        // null.
        Thread.UncaughtExceptionHandler originalHandler = this.reporter.previousHandler;
        if (originalHandler != null) {
            // 调用原有的异常处理器
            originalHandler.uncaughtException(thread, exception);
        } else {
            try {
                // With no previous handler, the process is killed directly.
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                System.exit(1);
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [CrashUtil]  killProcessAndExit Failed: ", e));
            }
        }
    }
}
