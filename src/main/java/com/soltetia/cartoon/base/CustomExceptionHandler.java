/*
 * Installs itself as the process-wide default uncaught exception handler when constructed,
 * remembering the handler it replaces. On a crash it gathers the Build fields and the stack trace
 * into extraInfo. It writes those entries, then the stack and cause traces, to a timestamped .log
 * file under AppConfig.MANHUAREN_ROOT_PATH plus log/. It then passes the exception to the previous
 * handler. File errors are swallowed, so that hand-off still runs.
 */
package com.soltetia.cartoon.base;

import android.annotation.SuppressLint;
import android.os.Build;

import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局捕获异常
 *
 * 当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告
 *
 * @deprecated
 */
@Deprecated
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    /**
     * Key/value pairs written at the top of the crash file. Each crash overwrites the same keys,
     * so only the latest values remain.
     */
    private Map<String, String> extraInfo = new HashMap<String, String>();

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Creating an instance replaces the global default handler. A second instance would chain to
     * the first.
     */
    public CustomExceptionHandler() {
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 获取给定异常的堆栈跟踪字符串。
     */
    public static String getStackTraceString(Throwable e) {
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // printStackTrace also writes the cause chain as Caused by sections.
        e.printStackTrace(pw);
        pw.close();
        return writer.toString();
    }

    /**
     * 获取设备Build信息
     *
     */
    public static String getDeviceInfo() {
        StringBuffer sb = new StringBuffer();
        try {
            // Reads every declared field of android.os.Build through reflection and renders each
            // as a name=value line.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                // get(null) reads static fields. If any value is null, toString throws and the
                // catch ends the loop, so the text holds only the fields read before it.
                sb.append(field.getName() + "=" + field.get(null).toString());
                sb.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 将崩溃信息保存到本地SD卡
     *
     */
    private String saveCrashLog(Throwable ex) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
            builder.append(entry.getKey() + " = " + entry.getValue() + "\n");
        }
        // 获取堆栈信息
        Writer writer = new StringWriter();
        PrintWriter pintWriter = new PrintWriter(writer);
        ex.printStackTrace(pintWriter);
        // printStackTrace above already includes the cause chain, so the cause is written again as
        // its own trace.
        Throwable cause = ex.getCause();
        // 打印异常原因的堆栈信息
        if (cause != null) {
            cause.printStackTrace(pintWriter);
        }
        pintWriter.close();
        builder.append(writer.toString());

        // 保存信息到SD卡
        try {
            // The name is the current date-time from TimerUtil plus .log. Two crashes with the
            // same timestamp write to the same file, and the second replaces the first.
            String fileName = TimerUtil.getCurrentDateTime() + ".log";
            File dir = new File(AppConfig.MANHUAREN_ROOT_PATH + "log/");
            // 判断SD卡文件夹目录是否存在，不存在进行创建
            if (!dir.exists()) {
                // The result of mkdirs is not checked; a failure shows up when the stream is
                // opened and is swallowed below.
                dir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(dir.getAbsolutePath() + File.separator + fileName);
            try {
                fos.write(builder.toString().getBytes());
            } finally {
                fos.close();
            }
            // Returns the bare file name rather than the full path, and null when any step threw.
            return fileName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 实现Thread.UncaughtExceptionHandler接口：
     * 收集错误信息并保存到本地文件，再交给系统默认的处理器。
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 收集错误信息
        extraInfo.put("deviceinfo", getDeviceInfo());
        // Stored in extraInfo before saving, so the trace appears both as the errorinfo entry and
        // in the trace section that saveCrashLog builds.
        String errorinfo = getStackTraceString(ex);
        extraInfo.put("errorinfo", errorinfo);
        // 保存错误信息(写入到本地文件)
        saveCrashLog(ex);

        // 如果系统提供了默认的异常处理器，则交给系统去结束程序
        if (defaultHandler != null) {
            // Runs after the log is written. When there was no previous handler, nothing further
            // happens here.
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
