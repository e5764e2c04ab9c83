/*
 * Holds per-device daily request, hit and show counters plus a version string; MultiRecAdBean uses
 * it as its frequencyControl.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

public class MultiAdRecContBean implements Serializable {
    private int deviceDayRequests;      //当日已请求次数
    private int deviceDayHits;          //当日已命中次数
    private int deviceDayShows;         //当日已展示次数
    /**
     * Kept as an opaque string; nothing in this class compares it.
     */
    private String version;


    public int getDeviceDayRequests() {
        return deviceDayRequests;
    }

    public void setDeviceDayRequests(int deviceDayRequests) {
        this.deviceDayRequests = deviceDayRequests;
    }

    public int getDeviceDayHits() {
        return deviceDayHits;
    }

    public void setDeviceDayHits(int deviceDayHits) {
        this.deviceDayHits = deviceDayHits;
    }

    public int getDeviceDayShows() {
        return deviceDayShows;
    }

    public void setDeviceDayShows(int deviceDayShows) {
        this.deviceDayShows = deviceDayShows;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
