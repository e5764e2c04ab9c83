/*
 * Process-wide on/off switch that the ad and reward logs check before storing each record.
 */
package com.soltetia.cartoon.module.log;

/**
 * 本地日志记录开关（广告请求/错误日志、点击统计共用）。
 * 默认开启；关闭后 AdsRequestLog / AdsErrorLog 不再记录。
 */
public class LogRecordClient {

    private static volatile LogRecordClient instance;

    private volatile boolean enabled = true;

    private LogRecordClient() {
    }

    /**
     * Creates the instance lazily with a double check; the volatile field makes the second null
     * check see a fully built instance.
     */
    public static LogRecordClient getInstance() {
        if (instance == null) {
            synchronized (LogRecordClient.class) {
                if (instance == null) {
                    instance = new LogRecordClient();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
