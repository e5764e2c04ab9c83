/*
 * Groups ad lists and their display settings for three placements named by the prefixes
 * adAfterLastPage, adInterPage and adRecommend, plus a separate adInterstitial list with no
 * settings of its own. For each of the three, the class stores a list, a width, a height, a
 * refresh-if-reappear int and an isVipRemove int. StrategyReadAd holds one instance as its ads
 * field. No method links a list to its settings, so callers must read the matching fields
 * themselves.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiReadAds
  implements Serializable {
  /**
   * Null until set, like every list here, while the int fields default to 0.
   */
  private ArrayList<MultiAdBean> adAfterLastPage;
  
  /**
   * Width and height are separate ints with no check, so an unset size reads as 0.
   */
  private int adAfterLastPageHeight;
  
  /**
   * Stored as an int rather than a boolean, so any value is accepted, and this class gives it no
   * meaning of its own.
   */
  private int adAfterLastPageRefreshIfReappear;
  
  private int adAfterLastPageWidth;
  
  private ArrayList<MultiAdBean> adInterPage;
  
  private int adInterPageHeight;
  
  private int adInterPageRefreshIfReappear;
  
  private int adInterPageWidth;
  
  /**
   * Unlike the other three lists, this one has no width, height, refresh or VIP field in this
   * class.
   */
  private ArrayList<MultiAdBean> adInterstitial;
  
  /**
   * The only list typed with MultiRecAdBean rather than MultiAdBean, so code that handles the
   * other lists cannot take this one unchanged.
   */
  private ArrayList<MultiRecAdBean> adRecommend;
  
  private int adRecommendHeight;
  
  private int adRecommendRefreshIfReappear;
  
  private int adRecommendWidth;
  
  /**
   * The three isVipRemove fields are plain ints, one for each placement that has settings;
   * adInterstitial has none.
   */
  private int isVipRemoveAdAfterLastPage;
  
  private int isVipRemoveAdInterPage;
  
  private int isVipRemoveAdRecommend;
  
  public ArrayList<MultiAdBean> getAdAfterLastPage() {
    return this.adAfterLastPage;
  }
  
  public int getAdAfterLastPageHeight() {
    return this.adAfterLastPageHeight;
  }
  
  public int getAdAfterLastPageRefreshIfReappear() {
    return this.adAfterLastPageRefreshIfReappear;
  }
  
  public int getAdAfterLastPageWidth() {
    return this.adAfterLastPageWidth;
  }
  
  public ArrayList<MultiAdBean> getAdInterPage() {
    return this.adInterPage;
  }
  
  public int getAdInterPageHeight() {
    return this.adInterPageHeight;
  }
  
  public int getAdInterPageRefreshIfReappear() {
    return this.adInterPageRefreshIfReappear;
  }
  
  public int getAdInterPageWidth() {
    return this.adInterPageWidth;
  }
  
  public ArrayList<MultiAdBean> getAdInterstitial() {
    return this.adInterstitial;
  }
  
  public ArrayList<MultiRecAdBean> getAdRecommend() {
    return this.adRecommend;
  }
  
  public int getAdRecommendHeight() {
    return this.adRecommendHeight;
  }
  
  public int getAdRecommendRefreshIfReappear() {
    return this.adRecommendRefreshIfReappear;
  }
  
  public int getAdRecommendWidth() {
    return this.adRecommendWidth;
  }
  
  public int getIsVipRemoveAdAfterLastPage() {
    return this.isVipRemoveAdAfterLastPage;
  }
  
  public int getIsVipRemoveAdInterPage() {
    return this.isVipRemoveAdInterPage;
  }
  
  public int getIsVipRemoveAdRecommend() {
    return this.isVipRemoveAdRecommend;
  }
  
  public void setAdAfterLastPage(ArrayList<MultiAdBean> adAfterLastPage) {
    this.adAfterLastPage = adAfterLastPage;
  }
  
  public void setAdAfterLastPageHeight(int adAfterLastPageHeight) {
    this.adAfterLastPageHeight = adAfterLastPageHeight;
  }
  
  public void setAdAfterLastPageRefreshIfReappear(int adAfterLastPageRefreshIfReappear) {
    this.adAfterLastPageRefreshIfReappear = adAfterLastPageRefreshIfReappear;
  }
  
  public void setAdAfterLastPageWidth(int adAfterLastPageWidth) {
    this.adAfterLastPageWidth = adAfterLastPageWidth;
  }
  
  public void setAdInterPage(ArrayList<MultiAdBean> adInterPage) {
    this.adInterPage = adInterPage;
  }
  
  public void setAdInterPageHeight(int adInterPageHeight) {
    this.adInterPageHeight = adInterPageHeight;
  }
  
  public void setAdInterPageRefreshIfReappear(int adInterPageRefreshIfReappear) {
    this.adInterPageRefreshIfReappear = adInterPageRefreshIfReappear;
  }
  
  public void setAdInterPageWidth(int adInterPageWidth) {
    this.adInterPageWidth = adInterPageWidth;
  }
  
  public void setAdInterstitial(ArrayList<MultiAdBean> adInterstitial) {
    this.adInterstitial = adInterstitial;
  }
  
  public void setAdRecommend(ArrayList<MultiRecAdBean> adRecommend) {
    this.adRecommend = adRecommend;
  }
  
  public void setAdRecommendHeight(int adRecommendHeight) {
    this.adRecommendHeight = adRecommendHeight;
  }
  
  public void setAdRecommendRefreshIfReappear(int adRecommendRefreshIfReappear) {
    this.adRecommendRefreshIfReappear = adRecommendRefreshIfReappear;
  }
  
  public void setAdRecommendWidth(int adRecommendWidth) {
    this.adRecommendWidth = adRecommendWidth;
  }
  
  public void setIsVipRemoveAdAfterLastPage(int isVipRemoveAdAfterLastPage) {
    this.isVipRemoveAdAfterLastPage = isVipRemoveAdAfterLastPage;
  }
  
  public void setIsVipRemoveAdInterPage(int isVipRemoveAdInterPage) {
    this.isVipRemoveAdInterPage = isVipRemoveAdInterPage;
  }
  
  public void setIsVipRemoveAdRecommend(int isVipRemoveAdRecommend) {
    this.isVipRemoveAdRecommend = isVipRemoveAdRecommend;
  }
}
