/*
 * Records failed ad API calls as string maps in a bounded list that keeps the newest 100, with the
 * newest at the end. Nothing is recorded while LogRecordClient is off, and record and getRecords
 * lock the same list.
 */
package com.soltetia.cartoon.module.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 广告接口请求失败的本地记录（url、广告参数、错误码、错误信息），保留最近 MAX_SIZE 条。
 */
public class AdsErrorLog {

    private static final int MAX_SIZE = 100;

    private static final LinkedList<Map<String, String>> records = new LinkedList<>();

    public static void record(String url, String adCode, String errorCode, String errorMsg) {
        if (!LogRecordClient.getInstance().isEnabled()) {
            return;
        }
        Map<String, String> entry = new HashMap<>();
        entry.put("url", url);
        entry.put("adCode", adCode);
        entry.put("errorCode", errorCode);
        entry.put("errorMsg", errorMsg);
        // The time is stored as epoch milliseconds in text, so every value in the map stays a
        // String.
        entry.put("time", String.valueOf(System.currentTimeMillis()));
        synchronized (records) {
            records.addLast(entry);
            while (records.size() > MAX_SIZE) {
                records.removeFirst();
            }
        }
    }

    public static List<Map<String, String>> getRecords() {
        synchronized (records) {
            // Hands back a snapshot of the list, but the maps inside are the same objects the log
            // holds.
            return new ArrayList<>(records);
        }
    }
}
