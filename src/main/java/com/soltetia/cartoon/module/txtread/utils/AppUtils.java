/*
 * Static helpers that reach the application instance for context, assets and resources, and wrap
 * one Handler bound to the main looper for posting and removing callbacks. isMainThread compares
 * against the thread stored by recordMainThread, so that method has to run on the main thread
 * first.
 */
package com.soltetia.cartoon.module.txtread.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DimenRes;

import com.soltetia.cartoon.base.ManhuarenApplication;

/**
 * App通用工具类
 */
public class AppUtils {
    private static Handler mainHandler;
    private static Thread mainThread;

    static {
        // Created in the static initializer, so callbacks posted through this class run on the
        // main looper whichever thread posts them.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        return ManhuarenApplication.getInstance();
    }

    /**
     * 获取AssetManager
     */
    public static AssetManager getAssetManager() {
        return getContext().getAssets();
    }

    /**
     * 获取尺寸
     */
    public static float getDimension2(@DimenRes int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize2(@DimenRes int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /** Same as getDimension2; callers use both names. */
    public static float getDimension(@DimenRes int resId) {
        return getDimension2(resId);
    }

    /** Same as getDimensionPixelSize2; callers use both names. */
    public static int getDimensionPixelSize(@DimenRes int resId) {
        return getDimensionPixelSize2(resId);
    }

    /**
     * 获取Resources
     */
    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 记录当前线程为主线程
     */
    public static void recordMainThread(Context context) {
        // The context argument is not read; only the calling thread is stored.
        mainThread = Thread.currentThread();
    }

    public static boolean isMainThread() {
        // Returns false on every thread until recordMainThread has run, because mainThread starts
        // as null.
        return Thread.currentThread() == mainThread;
    }
    // 下面方法是Handler的封装，直接Handler操作

    public static void removeCallbacks(Runnable runnable) {
        // A null runnable clears all pending callbacks and messages on the shared handler,
        // including ones posted by other callers.
        if (runnable == null) {
            mainHandler.removeCallbacksAndMessages(null);
        } else {
            mainHandler.removeCallbacks(runnable);
        }
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long timeMillis) {
        mainHandler.postDelayed(runnable, timeMillis);
    }
}
