/*
 * Represents a checked download failure carrying a CODE_* value. DownloadManager uses CODE_FILE
 * for directory or rename failures, CODE_HTTP for non-2xx responses and CODE_NETWORK for wrapped
 * IOExceptions.
 */
package com.brinotor.download.exception;

/**
 * 下载失败
 */
public class DownloadException extends Exception {

    public static final int CODE_NETWORK = 1;
    public static final int CODE_HTTP = 2;
    public static final int CODE_FILE = 3;

    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
