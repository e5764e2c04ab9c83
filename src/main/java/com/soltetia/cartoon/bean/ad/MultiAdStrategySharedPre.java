/*
 * Stores the same three daily counters as MultiAdRecContBean, tagged with a vendorKey and a
 * dateTime string so a record names which vendor and day it counts. No logic resets or compares
 * the counters, so callers must check dateTime themselves before adding to a counter from an
 * earlier day.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

public class MultiAdStrategySharedPre implements Serializable {
    private String vendorKey;
    private int deviceDayRequests;      //当日已请求次数
    private int deviceDayHits;          //当日已命中次数
    private int deviceDayShows;         //当日已展示次数
    private String version;
    /**
     * Plain string, so any date comparison is left to the caller.
     */
    private String dateTime;

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
