/*
 * Stand-in for com.basis.common.util.LogRecord (a private module of the app's maker): the
 * big-data event queue. Events added with addLogs wait in memory (at most MAX_PENDING, oldest
 * dropped) until upload() posts them, with the user and the init properties, as one JSON body to
 * the URL given to init. A failed post keeps them for the next upload. Posting runs on one
 * background thread.
 */
package com.basis.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LogRecord {
    private static final int MAX_PENDING = 500;
    private static final int TIMEOUT_MS = 15000;
    private static final LogRecord INSTANCE = new LogRecord();

    private final LinkedList<Map<String, Object>> pending = new LinkedList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LogRecord-upload");
        t.setDaemon(true);
        return t;
    });
    private Context context;
    private String url;
    private Map<String, Object> properties = new HashMap<>();
    private Map<String, Object> user = new HashMap<>();
    private boolean uploading;

    private LogRecord() {
    }

    public static LogRecord getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized void init(Context context, String url, Map properties) {
        this.context = context == null ? null : context.getApplicationContext();
        this.url = url;
        this.properties = properties == null ? new HashMap<>() : new HashMap<String, Object>(properties);
    }

    public synchronized void addLogs(List<Map<String, Object>> logs) {
        if (logs == null) {
            return;
        }
        for (Map<String, Object> log : logs) {
            if (log == null) {
                continue;
            }
            pending.add(log);
            if (pending.size() > MAX_PENDING) {
                pending.removeFirst();
            }
        }
    }

    public synchronized void setUser(Object userKey, long userId, long anonymousUserId) {
        Map<String, Object> u = new HashMap<>();
        u.put("userKey", userKey == null ? "" : String.valueOf(userKey));
        u.put("userId", userId);
        u.put("anonymousUserId", anonymousUserId);
        this.user = u;
    }

    public void upload() {
        final List<Map<String, Object>> batch;
        final String body;
        final String target;
        synchronized (this) {
            if (uploading || pending.isEmpty() || url == null || url.isEmpty()) {
                return;
            }
            uploading = true;
            batch = new ArrayList<>(pending);
            Map<String, Object> payload = new HashMap<>();
            payload.put("properties", properties);
            payload.put("user", user);
            payload.put("logs", batch);
            body = JSON.toJSONString(payload);
            target = url;
        }
        executor.execute(() -> {
            boolean ok = post(target, body);
            synchronized (LogRecord.this) {
                if (ok) {
                    pending.removeAll(batch);
                }
                uploading = false;
            }
        });
    }

    private static boolean post(String target, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int code = conn.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            LogUtil.log("LogRecord upload failed: " + e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
