/*
 * Describes banner placement: a refresh flag, the list positions where banners go and the banner
 * groups themselves, all exposed as plain getters and setters.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 横幅
 */
public class MultiBannerAds implements Serializable {
    /**
     * Int flag with default 0; the code here never reads it.
     */
    private int refreshIfReappear;
    /**
     * The array is stored and returned as the same reference, so changes through either side are
     * seen by both.
     */
    private int[] adIndexPosition;

    private ArrayList<MultiBannerAdBean> ads;


    public int[] getAdIndexPosition() {
        return adIndexPosition;
    }

    public void setAdIndexPosition(int[] adIndexPosition) {
        this.adIndexPosition = adIndexPosition;
    }

    public ArrayList<MultiBannerAdBean> getAds() {
        return ads;
    }

    public void setAds(ArrayList<MultiBannerAdBean> ads) {
        this.ads = ads;
    }

    public int getRefreshIfReappear() {
        return refreshIfReappear;
    }

    public void setRefreshIfReappear(int refreshIfReappear) {
        this.refreshIfReappear = refreshIfReappear;
    }


}
