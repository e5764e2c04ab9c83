/*
 * Keeps the latest 200 ad events in memory while LogRecordClient is enabled. Each event is stored
 * as a copy of the caller's params plus event and time entries. Writers, readers and clear all
 * synchronize on the record list.
 */
package com.soltetia.cartoon.module.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 广告事件（请求、展示、点击、下载、安装）的本地记录，保留最近 MAX_SIZE 条。
 */
public class AdsRequestLog {

    private static final int MAX_SIZE = 200;

    private static final LinkedList<Map<String, Object>> records = new LinkedList<>();

    /**
     * 记录一条广告事件：event 为事件ID，params 为该事件的参数（会复制一份保存）。
     */
    public static void record(String event, Map<String, Object> params) {
        if (!LogRecordClient.getInstance().isEnabled()) {
            return;
        }
        Map<String, Object> entry = new HashMap<>();
        if (params != null) {
            entry.putAll(params);
        }
        // The event and time entries are put after the copy, so a params entry with either key is
        // overwritten.
        entry.put("event", event);
        // The time is stored as a Long here, unlike the string timestamp in AdsErrorLog.
        entry.put("time", System.currentTimeMillis());
        synchronized (records) {
            records.addLast(entry);
            while (records.size() > MAX_SIZE) {
                records.removeFirst();
            }
        }
    }

    public static List<Map<String, Object>> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public static void clear() {
        synchronized (records) {
            records.clear();
        }
    }
}
