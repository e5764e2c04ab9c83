/*
 * Describes one ad slot entry: its id, type, size, close and sign settings, a MultiAdControlBean
 * and a list of VendorBean candidates. Instances can be copied in two ways. clone() copies both
 * the vendor list and the MultiAdControlBean, while the copy constructor copies the list but keeps
 * the same MultiAdControlBean. Neither path duplicates the VendorBean elements, so the copy and
 * the source share them.
 */
package com.soltetia.cartoon.bean.ad;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiAdBean
  implements Serializable, Cloneable {
  private int adId;
  
  private String adSignUrl;
  
  private int adType;
  
  private int effectiveCloseTime;
  
  private MultiAdControlBean frequencyControl;
  
  private int height;
  
  private int isShowAdSign;
  
  private int sdkType;
  
  private int shouldShowClose;
  
  private int shuntType;
  
  private ArrayList<VendorBean> vendors;
  
  private int width;
  
  /**
   * The only field with a non-zero default: a new bean reports vendor 1 until setVendor changes
   * it, and both copy paths carry the value over.
   */
  private int vendor = 1;
  
  /**
   * Leaves vendors and frequencyControl null. clone() dereferences both of them, and the copy
   * constructor reads the source's vendors, so each needs those fields set first.
   */
  public MultiAdBean() {}
  
  public int getAdId() {
    return this.adId;
  }
  
  public String getAdSignUrl() {
    return this.adSignUrl;
  }
  
  public int getAdType() {
    return this.adType;
  }
  
  public int getEffectiveCloseTime() {
    return this.effectiveCloseTime;
  }
  
  public MultiAdControlBean getFrequencyControl() {
    return this.frequencyControl;
  }
  
  public int getHeight() {
    return this.height;
  }
  
  public int getIsShowAdSign() {
    return this.isShowAdSign;
  }
  
  public int getSdkType() {
    return this.sdkType;
  }
  
  public int getShouldShowClose() {
    return this.shouldShowClose;
  }
  
  public int getShuntType() {
    return this.shuntType;
  }
  
  public int getVendor() {
    return this.vendor;
  }
  
  public ArrayList<VendorBean> getVendors() {
    return this.vendors;
  }
  
  public int getWidth() {
    return this.width;
  }
  
  public void setAdId(int adId) {
    this.adId = adId;
  }
  
  public void setAdSignUrl(String adSignUrl) {
    this.adSignUrl = adSignUrl;
  }
  
  public void setAdType(int adType) {
    this.adType = adType;
  }
  
  public void setEffectiveCloseTime(int effectiveCloseTime) {
    this.effectiveCloseTime = effectiveCloseTime;
  }
  
  public void setFrequencyControl(MultiAdControlBean frequencyControl) {
    this.frequencyControl = frequencyControl;
  }
  
  public void setHeight(int height) {
    this.height = height;
  }
  
  public void setIsShowAdSign(int isShowAdSign) {
    this.isShowAdSign = isShowAdSign;
  }
  
  public void setSdkType(int sdkType) {
    this.sdkType = sdkType;
  }
  
  public void setShouldShowClose(int shouldShowClose) {
    this.shouldShowClose = shouldShowClose;
  }
  
  public void setShuntType(int shuntType) {
    this.shuntType = shuntType;
  }
  
  public void setVendor(int vendor) {
    this.vendor = vendor;
  }
  
  public void setVendors(ArrayList<VendorBean> vendors) {
    this.vendors = vendors;
  }
  
  public void setWidth(int width) {
    this.width = width;
  }
  
  @Override
  @NonNull
  public MultiAdBean clone() {
    try {
      // super.clone copies every field shallowly, including vendor and the ints; the next two
      // lines then replace the two shared references.
      MultiAdBean multiAdBean = (MultiAdBean)super.clone();
      // ArrayList.clone makes a new list holding the same VendorBean objects. Adding or removing
      // entries in the copy leaves this list alone, but editing a vendor changes it for both
      // beans.
      multiAdBean.vendors = (ArrayList<VendorBean>)this.vendors.clone();
      multiAdBean.frequencyControl = this.frequencyControl.clone();
      return multiAdBean;
    } catch (CloneNotSupportedException cloneNotSupportedException) {
      cloneNotSupportedException.printStackTrace();
      return new MultiAdBean();
    } 
  }
  
  /**
   * Copies each field through its getter. The frequency-control object is shared with the source,
   * and the source's vendors must be non-null because addAll reads it.
   */
  public MultiAdBean(MultiAdBean bean) {
    setAdId(bean.getAdId());
    setAdSignUrl(bean.getAdSignUrl());
    setAdType(bean.getAdType());
    setSdkType(bean.getSdkType());
    setEffectiveCloseTime(bean.getEffectiveCloseTime());
    setFrequencyControl(bean.getFrequencyControl());
    setHeight(bean.getHeight());
    setIsShowAdSign(bean.getIsShowAdSign());
    setShouldShowClose(bean.getShouldShowClose());
    setShuntType(bean.getShuntType());
    setVendor(bean.getVendor());
    // A new list is built, so a later addition or removal on either bean's list does not affect
    // the other.
    ArrayList<VendorBean> arrayList = new ArrayList<>();
    arrayList.addAll(bean.getVendors());
    setVendors(arrayList);
    setWidth(bean.getWidth());
  }
}
