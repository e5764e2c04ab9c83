/*
 * Carries a post-list ad's candidate list and the index of the ad to show. getCurrentAd returns
 * null whenever the list is null or the index falls outside it.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

/**
 * 圈子帖子列表中的广告：候选广告及当前下标
 */
public class HotTopicAdViewDescriptor implements BaseDescriptor {

    private ArrayList<AdEntity.Ad.Ads> ads;
    private int adIndex;

    public ArrayList<AdEntity.Ad.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
        this.ads = ads;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public AdEntity.Ad.Ads getCurrentAd() {
        return ads != null && adIndex >= 0 && adIndex < ads.size() ? ads.get(adIndex) : null;
    }
}
