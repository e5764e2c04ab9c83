/*
 * Thin static wrappers over MobclickAgent analytics calls, in an abstract class that holds only
 * static methods. startPage and endPage combine the page-level and activity-level calls in
 * mirrored order: page start then resume on entry, and page end then pause on exit.
 */
package com.soltetia.cartoon.common.third;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Title:友盟统计工程类
 */
public abstract class StatisticsUtil {
    public static void endPage(Context context, String pageName) {
        onPageEnd(pageName);
        onPause(context);
    }

    public static void startPage(Context context, String pageName) {
        onPageStart(pageName);
        onResume(context);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Description 上报异常
     */
    public static void reportError(Context context, Throwable throwable) {
        MobclickAgent.reportError(context, throwable);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * The interval goes straight to MobclickAgent, in milliseconds.
     */
    public static void setSessionContinueMillis(long interval) {
        MobclickAgent.setSessionContinueMillis(interval);
    }
}
