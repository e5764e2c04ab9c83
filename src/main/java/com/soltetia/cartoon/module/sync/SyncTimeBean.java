/*
 * Holds one server time sync result: the server time string, the server zone in hours and the
 * server-minus-local offset in milliseconds. SyncTimeUtil fills it, keeps it as its cache and
 * passes it to SaveObjectController to persist it, and the class is Serializable.
 */
package com.soltetia.cartoon.module.sync;

import java.io.Serializable;

public class SyncTimeBean implements Serializable{
    private String serverTime;//服务器时间,格式 yyyy-MM-dd HH:mm:ss
    private int timeZone = 0;//服务器时区,单位小时
    private long offset = 0;//毫秒(服务器时间-本地时间的时间差)

    public long getOffset() {
        return offset;
    }

    /**
     * The accessors use the stutc and stz names, which toString also prints, not the field names.
     */
    public String getStutc() {
        return serverTime;
    }

    public int getStz() {
        return timeZone;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setStutc(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStz(int timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        return "SyncTimeBean{" +
                "stutc='" + serverTime + '\'' +
                ", stz=" + timeZone +
                ", offset=" + offset +
                '}';
    }
}
