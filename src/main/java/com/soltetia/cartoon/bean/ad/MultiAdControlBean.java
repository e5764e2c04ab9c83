/*
 * Holds three per-device daily int values named for hits, requests and shows, plus a version
 * string. MultiAdBean.clone copies it through clone().
 */
package com.soltetia.cartoon.bean.ad;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class MultiAdControlBean
  implements Serializable, Cloneable {
  private int deviceDayHits;
  
  private int deviceDayRequests;
  
  private int deviceDayShows;
  
  private String version;
  
  public int getDeviceDayHits() {
    return this.deviceDayHits;
  }
  
  public int getDeviceDayRequests() {
    return this.deviceDayRequests;
  }
  
  public int getDeviceDayShows() {
    return this.deviceDayShows;
  }
  
  public String getVersion() {
    return this.version;
  }
  
  public void setDeviceDayHits(int deviceDayHits) {
    this.deviceDayHits = deviceDayHits;
  }
  
  public void setDeviceDayRequests(int deviceDayRequests) {
    this.deviceDayRequests = deviceDayRequests;
  }
  
  public void setDeviceDayShows(int deviceDayShows) {
    this.deviceDayShows = deviceDayShows;
  }
  
  public void setVersion(String version) {
    this.version = version;
  }
  
  @Override
  @NonNull
  public MultiAdControlBean clone() {
    try {
      // The fields are ints and a String reference, and String is immutable, so the shallow copy
      // from super.clone can be changed without touching the original.
      return (MultiAdControlBean)super.clone();
    } catch (CloneNotSupportedException cloneNotSupportedException) {
      cloneNotSupportedException.printStackTrace();
      return new MultiAdControlBean();
    } 
  }
}
