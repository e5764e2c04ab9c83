/*
 * Decides whether Apache HttpClient should repeat a request that failed with an IOException, and
 * pauses before each repeat. The decision combines a per-instance attempt limit, a class-wide
 * blacklist of exception types filled once in the static block, and the request stored in the
 * HttpContext under "http.request". A missing request or a POST stops retrying.
 */
package com.brinotor.http.core;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

public class RetryHandler implements HttpRequestRetryHandler {
    private static final int RETRY_DELAY_MS = 1000;
    /**
     * Largest executionCount that may still be retried: with 3, calls with executionCount 1 to 3
     * can return true and 4 returns false.
     */
    private final int retryCount;
    private static HashSet<Class<?>> exceptionWhitelist;
    private static HashSet<Class<?>> exceptionBlacklist;

    public RetryHandler(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean retry = true;
        Boolean b = (Boolean) context.getAttribute("http.request_sent");
        boolean sent = (b != null && b.booleanValue());
        // Set lookup uses the exception's exact runtime class, so a subclass of a blacklisted type
        // is not matched here.
        if (executionCount <= this.retryCount && !exceptionBlacklist.contains(exception.getClass())) {
            if (exceptionWhitelist.contains(exception.getClass())) {
                retry = true;
            } else {
                sent = false;
            }
        } else {
            retry = false;
        }
        if (retry) {
            // POST requests and requests of unknown method are never repeated
            HttpUriRequest currentReq = (HttpUriRequest) context.getAttribute("http.request");
            if (currentReq == null || "POST".equals(currentReq.getMethod())) {
                retry = false;
            }
        }

        if (retry) {
            // Blocks the calling thread for one second before HttpClient repeats the request.
            SystemClock.sleep(1000);
        } else {
            exception.printStackTrace();
        }

        return retry;
    }

    static {
        exceptionWhitelist = new HashSet<Class<?>>();
        exceptionBlacklist = new HashSet<Class<?>>();
        exceptionWhitelist.add(NoHttpResponseException.class);
        exceptionWhitelist.add(UnknownHostException.class);
        exceptionWhitelist.add(SocketException.class);
        exceptionBlacklist.add(InterruptedIOException.class);
        exceptionBlacklist.add(SSLHandshakeException.class);
    }
}
