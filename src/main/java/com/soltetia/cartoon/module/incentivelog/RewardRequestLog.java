/*
 * Keeps ad reward logs in memory, grouped by log key, and drops the oldest entry once a key holds
 * more than 50. A null bean is ignored, and nothing is stored while LogRecordClient is switched
 * off. Every read and write locks the same shared map.
 */
package com.soltetia.cartoon.module.incentivelog;

import com.soltetia.cartoon.module.log.LogRecordClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频广告日志：按 logKey 归组保存 RewardLogBean，每组最多 MAX_SIZE 条。
 */
public class RewardRequestLog {

    private static final int MAX_SIZE = 50;

    private static final Map<String, List<RewardLogBean>> logs = new LinkedHashMap<>();

    public static void addLog(String logKey, RewardLogBean bean) {
        if (bean == null || !LogRecordClient.getInstance().isEnabled()) {
            return;
        }
        // A null key is filed under the empty string, and getLogs maps null the same way, so both
        // sides find the same list.
        String key = logKey == null ? "" : logKey;
        synchronized (logs) {
            List<RewardLogBean> list = logs.get(key);
            if (list == null) {
                list = new ArrayList<>();
                logs.put(key, list);
            }
            list.add(bean);
            // Trims from the front, so a key keeps its 50 newest beans in the order they were
            // added.
            while (list.size() > MAX_SIZE) {
                list.remove(0);
            }
        }
    }

    public static List<RewardLogBean> getLogs(String logKey) {
        synchronized (logs) {
            List<RewardLogBean> list = logs.get(logKey == null ? "" : logKey);
            // Returns a copy so callers can iterate while addLog keeps trimming; an unknown key
            // gives a new empty list, never null.
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }
}
