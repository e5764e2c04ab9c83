/*
 * Holds ad settings for chapter-related sections: int values for the above-chapter, below-chapter
 * and comic-download sections, refresh-if-reappear ints for the above and below positions, and a
 * MultiDetailAds holding the lists.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

public class StrategyDetailAd
  implements Serializable {
  /**
   * Every int field defaults to 0 until set and is not range-checked.
   */
  private int adAboveChapterSection;
  
  private int adAboveRefreshIfReappear;
  
  private int adBelowChapterSection;
  
  private int adBelowRefreshIfReappear;
  
  private int adComicDownloadSection;
  
  /**
   * MultiDetailAds has lists only for the above-chapter and download sections, so
   * adBelowChapterSection has no matching list there.
   */
  private MultiDetailAds ads;
  
  public int getAdAboveChapterSection() {
    return this.adAboveChapterSection;
  }
  
  public int getAdAboveRefreshIfReappear() {
    return this.adAboveRefreshIfReappear;
  }
  
  public int getAdBelowChapterSection() {
    return this.adBelowChapterSection;
  }
  
  public int getAdBelowRefreshIfReappear() {
    return this.adBelowRefreshIfReappear;
  }
  
  public int getAdComicDownloadSection() {
    return this.adComicDownloadSection;
  }
  
  public MultiDetailAds getAds() {
    return this.ads;
  }
  
  public void setAdAboveChapterSection(int adAboveChapterSection) {
    this.adAboveChapterSection = adAboveChapterSection;
  }
  
  public void setAdAboveRefreshIfReappear(int adAboveRefreshIfReappear) {
    this.adAboveRefreshIfReappear = adAboveRefreshIfReappear;
  }
  
  public void setAdBelowChapterSection(int adBelowChapterSection) {
    this.adBelowChapterSection = adBelowChapterSection;
  }
  
  public void setAdBelowRefreshIfReappear(int adBelowRefreshIfReappear) {
    this.adBelowRefreshIfReappear = adBelowRefreshIfReappear;
  }
  
  public void setAdComicDownloadSection(int adComicDownloadSection) {
    this.adComicDownloadSection = adComicDownloadSection;
  }
  
  public void setAds(MultiDetailAds ads) {
    this.ads = ads;
  }
}
