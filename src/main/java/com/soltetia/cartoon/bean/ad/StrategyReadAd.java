/*
 * Holds the reading ad strategy: an after-last-page settings object, an adRecommend int, an
 * inter-page setting, interstitial settings and the MultiReadAds lists. Every field is null or 0
 * until set. The getters return stored references, so a change to a returned nested object is seen
 * through this one.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;

public class StrategyReadAd
  implements Serializable {

  /**
   * Typed with the inner class StrategyLastPage, so code outside this class can only create a
   * value from a StrategyReadAd instance (outer.new StrategyLastPage()).
   */
  private StrategyLastPage adAfterLastPage;

  private int adRecommend;

  private MultiReadAds ads;

  private AdInterPageSettingBean adInterPageSetting;

  private InterstitialSettingBean interstitialSetting;

  /**
   * Static, so it can be created on its own. The read-next and read-out settings each have a
   * switch int, a count int and a ReadFrequencyControlBean, kept as separate fields.
   */
  public static class InterstitialSettingBean
    implements Serializable {
    private int isOpen;

    private int readDuration;

    private int readNext;

    private ReadFrequencyControlBean readNextFrequencyControl;

    private int readNextNum;

    private int readOut;

    private ReadFrequencyControlBean readOutFrequencyControl;

    private int readOutNum;

    /**
     * Kept as a String that this class never parses, so its format is up to whoever reads it.
     */
    private String resetTime;

    public int getIsOpen() {
      return this.isOpen;
    }

    public int getReadDuration() {
      return this.readDuration;
    }

    public int getReadNext() {
      return this.readNext;
    }

    public ReadFrequencyControlBean getReadNextFrequencyControl() {
      return this.readNextFrequencyControl;
    }

    public int getReadNextNum() {
      return this.readNextNum;
    }

    public int getReadOut() {
      return this.readOut;
    }

    public ReadFrequencyControlBean getReadOutFrequencyControl() {
      return this.readOutFrequencyControl;
    }

    public int getReadOutNum() {
      return this.readOutNum;
    }

    public String getResetTime() {
      return this.resetTime;
    }

    public void setIsOpen(int isOpen) {
      this.isOpen = isOpen;
    }

    public void setReadDuration(int readDuration) {
      this.readDuration = readDuration;
    }

    public void setReadNext(int readNext) {
      this.readNext = readNext;
    }

    public void setReadNextFrequencyControl(ReadFrequencyControlBean readNextFrequencyControl) {
      this.readNextFrequencyControl = readNextFrequencyControl;
    }

    public void setReadNextNum(int readNextNum) {
      this.readNextNum = readNextNum;
    }

    public void setReadOut(int readOut) {
      this.readOut = readOut;
    }

    public void setReadOutFrequencyControl(ReadFrequencyControlBean readOutFrequencyControl) {
      this.readOutFrequencyControl = readOutFrequencyControl;
    }

    public void setReadOutNum(int readOutNum) {
      this.readOutNum = readOutNum;
    }

    public void setResetTime(String resetTime) {
      this.resetTime = resetTime;
    }
  }

  /**
   * As a non-static inner class, each instance keeps a hidden reference to its StrategyReadAd.
   * Serializing it therefore serializes that outer object too, which works only while the outer
   * class stays Serializable.
   */
  public class StrategyLastPage implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across compatible class changes;
     * the other Serializable classes here rely on the computed default.
     */
    private static final long serialVersionUID = -7811753298780101634L;
    private int isOpen;
    private int onlyInLastSection;

    public int getIsOpen() {
      return this.isOpen;
    }

    public int getOnlyInLastSection() {
      return this.onlyInLastSection;
    }

    public void setIsOpen(int isOpen) {
      this.isOpen = isOpen;
    }

    public void setOnlyInLastSection(int onlyInLastSection) {
      this.onlyInLastSection = onlyInLastSection;
    }
  }

  public StrategyLastPage getAdAfterLastPage() {
    return this.adAfterLastPage;
  }

  public AdInterPageSettingBean getAdInterPageSetting() {
    return this.adInterPageSetting;
  }

  public int getAdRecommend() {
    return this.adRecommend;
  }

  public MultiReadAds getAds() {
    return this.ads;
  }

  public InterstitialSettingBean getInterstitialSetting() {
    return this.interstitialSetting;
  }

  public void setAdAfterLastPage(StrategyLastPage adAfterLastPage) {
    this.adAfterLastPage = adAfterLastPage;
  }

  public void setAdInterPageSetting(AdInterPageSettingBean adInterPageSetting) {
    this.adInterPageSetting = adInterPageSetting;
  }

  public void setAdRecommend(int adRecommend) {
    this.adRecommend = adRecommend;
  }

  public void setAds(MultiReadAds multiReadAds) {
    this.ads = multiReadAds;
  }

  public void setInterstitialSetting(InterstitialSettingBean interstitialSetting) {
    this.interstitialSetting = interstitialSetting;
  }
}
