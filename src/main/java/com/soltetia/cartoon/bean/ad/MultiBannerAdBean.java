/*
 * Groups the detail ads for one banner slot with an int display time in milliseconds.
 */
package com.soltetia.cartoon.bean.ad;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiBannerAdBean implements Serializable {
    private ArrayList<MultiDetailAdBean> ads;
    /**
     * An unset value is 0, so callers should treat 0 as no time given.
     */
    private int showDurationMillisecond;


    public ArrayList<MultiDetailAdBean> getAds() {
        return ads;
    }

    public void setAds(ArrayList<MultiDetailAdBean> ads) {
        this.ads = ads;
    }

    public int getShowDurationMillisecond() {
        return showDurationMillisecond;
    }

    public void setShowDurationMillisecond(int showDurationMillisecond) {
        this.showDurationMillisecond = showDurationMillisecond;
    }

}
