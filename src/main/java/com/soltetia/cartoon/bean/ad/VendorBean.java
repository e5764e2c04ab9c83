/*
 * Describes one vendor candidate in a MultiAdBean's vendors list: placementId and vendorPid
 * strings, vendor and sdkType ints, a weight, clickability and integration ints, and an
 * extraReport string. Because every field is an int or a String, clone() gives an independent
 * copy.
 */
package com.soltetia.cartoon.bean.ad;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class VendorBean
  implements Serializable, Cloneable {
  private String extraReport;
  
  private int isAllAreaClickable;
  
  private int isIntergrated;
  
  private String placementId;
  
  private int sdkType;
  
  private int vendor;
  
  private String vendorName;
  
  private String vendorPid;
  
  /**
   * Stored as given: nothing here checks that it is positive or relates it to other vendors'
   * weights.
   */
  private int weight;
  
  public String getExtraReport() {
    return this.extraReport;
  }
  
  public int getIsAllAreaClickable() {
    return this.isAllAreaClickable;
  }
  
  public int getIsIntergrated() {
    return this.isIntergrated;
  }
  
  public String getPlacementId() {
    return this.placementId;
  }
  
  public int getSdkType() {
    return this.sdkType;
  }
  
  public int getVendor() {
    return this.vendor;
  }
  
  public String getVendorName() {
    return this.vendorName;
  }
  
  public String getVendorPid() {
    return this.vendorPid;
  }
  
  public int getWeight() {
    return this.weight;
  }
  
  public void setExtraReport(String extraReport) {
    this.extraReport = extraReport;
  }
  
  public void setIsAllAreaClickable(int isAllAreaClickable) {
    this.isAllAreaClickable = isAllAreaClickable;
  }
  
  public void setIsIntergrated(int isIntergrated) {
    this.isIntergrated = isIntergrated;
  }
  
  public void setPlacementId(String placementId) {
    this.placementId = placementId;
  }
  
  public void setSdkType(int sdkType) {
    this.sdkType = sdkType;
  }
  
  public void setVendor(int vendor) {
    this.vendor = vendor;
  }
  
  public void setVendorName(String vendorName) {
    this.vendorName = vendorName;
  }
  
  public void setVendorPid(String vendorPid) {
    this.vendorPid = vendorPid;
  }
  
  public void setWeight(int weight) {
    this.weight = weight;
  }
  
  @Override
  @NonNull
  public VendorBean clone() {
    // MultiAdBean.clone does not call this method, and its list copy shares these objects. Call
    // clone() on each entry when a separate vendor is needed.
    try {
      return (VendorBean)super.clone();
    } catch (CloneNotSupportedException cloneNotSupportedException) {
      cloneNotSupportedException.printStackTrace();
      return new VendorBean();
    } 
  }
}
