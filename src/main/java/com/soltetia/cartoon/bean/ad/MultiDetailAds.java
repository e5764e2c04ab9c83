/*
 * Carries the ad lists for two sections, one of MultiDetailAdBean entries and one of MultiAdBean
 * entries; StrategyDetailAd holds it as its ads field. Both lists stay null until set.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiDetailAds
  implements Serializable {
  private ArrayList<MultiDetailAdBean> adAboveChapterSection;
  
  private ArrayList<MultiAdBean> adComicDownloadSection;
  
  public ArrayList<MultiDetailAdBean> getAdAboveChapterSection() {
    return this.adAboveChapterSection;
  }
  
  public ArrayList<MultiAdBean> getAdComicDownloadSection() {
    return this.adComicDownloadSection;
  }
  
  public void setAdAboveChapterSection(ArrayList<MultiDetailAdBean> adAboveChapterSection) {
    this.adAboveChapterSection = adAboveChapterSection;
  }
  
  public void setAdComicDownloadSection(ArrayList<MultiAdBean> adComicDownloadSection) {
    this.adComicDownloadSection = adComicDownloadSection;
  }
}
