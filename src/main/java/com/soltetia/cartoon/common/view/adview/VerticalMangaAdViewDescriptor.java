/*
 * Data for a vertical-grid ad: the candidate list, the selecting index, the position, and a fixed
 * width, height and flag that VerticalMangaAdView uses to size the image.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

/**
 * 竖版漫画网格中的广告：候选广告、当前下标、位置和固定尺寸
 */
public class VerticalMangaAdViewDescriptor implements BaseDescriptor {

    private ArrayList<AdEntity.Ad.Ads> ads;
    private int adIndex;
    private int position;
    /**
     * width and height take effect only when fixedSize is true and both are above zero.
     */
    private int width;
    private int height;
    private boolean fixedSize;

    public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
        this.ads = ads;
    }

    public AdEntity.Ad.Ads getCurrentAd() {
        // A null list or an index outside 0..size-1 yields null, which the view turns into a
        // hidden slot.
        return ads != null && adIndex >= 0 && adIndex < ads.size() ? ads.get(adIndex) : null;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isFixedSize() {
        return fixedSize;
    }

    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
    }
}
