/*
 * Prefixes each message with a fixed download tag and forwards it to Logger at debug or info
 * level.
 */
package com.soltetia.cartoon.module.download;

import com.soltetia.cartoon.common.utils.Logger;

/**
 * 下载模块日志
 */
public class DownloadLogger {

    private static final String TAG = "Download: ";

    private DownloadLogger() {
    }

    public static void debug(String message) {
        Logger.debug(TAG + message);
    }

    public static void info(String message) {
        Logger.info(TAG + message);
    }
}
