package com.vallania.sdk.base.common;

import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.Tracker;

/**
 * Crash 报告任务
 * 在后台线程中处理 crash 数据并上报
 */
public final class CrashReportTask implements Runnable {
    public final String trace;

    public CrashReportTask(String trace) {
        this.trace = trace;
    }

    /**
     * 上报异常信息
     * 从堆栈中提取错误类型，并通过追踪器上报
     */
    @Override
    public final void run() {
        try {
            String errorType;
            String exceptionLog = "" + this.trace;
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "saveException:" + exceptionLog);
            if (TextUtils.isEmpty(exceptionLog)) {
                return;
            }

            errorType = CrashReporter.getErrorType(exceptionLog);
            if (TextUtils.isEmpty(errorType)) {
                errorType = "UnknownError";
            }

            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "saveException:errorType = " + errorType);

            String crashInfo = exceptionLog.replaceAll("\u0001", " ");
            Tracker.getInstance().track(new TrackEvent("crash", null)
                .addParam("crash_type", errorType)
                .addParam("crash_info", crashInfo)
                .addParam("is_try_catch", Boolean.valueOf(true)));
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, e);
        }
    }
}
