/*
 * Holds the home screen's ad banner list and a flag for showing ads, which starts out true until
 * setShowAds changes it.
 */
package com.soltetia.cartoon.activities.ui;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.HomeBannerEntity;

import java.util.ArrayList;

public class HomeAdsDescriptor implements BaseDescriptor {
    private boolean showAds = true;
    /**
     * Stays null until setBanners is called.
     */
    private ArrayList<HomeBannerEntity> banners;

    public ArrayList<HomeBannerEntity> getBanners() {
        return banners;
    }

    public boolean isShowAds() {
        return showAds;
    }

    public void setBanners(ArrayList<HomeBannerEntity> banners) {
        this.banners = banners;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }
}
