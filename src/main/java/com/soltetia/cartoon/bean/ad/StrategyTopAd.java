/*
 * Plain serializable holder pairing a list of integer positions with a list of ad entries. It only
 * stores what its setters receive.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;
import java.util.List;

public class StrategyTopAd implements Serializable {

    /**
     * Nothing links this list to ads, so the two lengths may differ and either may be null.
     */
    private List<Integer> adIndexPosition;
    private List<MultiAdBean> ads;

    public List<Integer> getAdIndexPosition() {
        return adIndexPosition;
    }

    public void setAdIndexPosition(List<Integer> adIndexPosition) {
        this.adIndexPosition = adIndexPosition;
    }

    public List<MultiAdBean> getAds() {
        return ads;
    }

    public void setAds(List<MultiAdBean> ads) {
        this.ads = ads;
    }
}
