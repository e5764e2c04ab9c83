/*
 * Plain data holder for one ranking-theme ad slot. It keeps the slot id, the candidate list that
 * HomeRankAdView scans in order, and the group and child positions that are echoed back to its
 * close callback so the owner can locate the row.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

/**
 * 首页排行主题中的广告：广告位 id、候选广告、所在分组和子项位置
 */
public class HomeRankAdViewDescriptor implements BaseDescriptor {

    private int adId;
    private ArrayList<AdEntity.Ad.Ads> ads;
    private int groupPosition;
    private int childPosition;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public ArrayList<AdEntity.Ad.Ads> getAds() {
        return ads;
    }

    /**
     * The list is stored as passed, so later changes the caller makes to it are seen by the view's
     * next scan.
     */
    public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
        this.ads = ads;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }
}
