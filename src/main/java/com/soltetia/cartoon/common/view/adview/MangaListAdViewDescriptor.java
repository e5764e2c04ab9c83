/*
 * Data for a comic-list ad: the candidate list, the start index that selects the shown ad, and the
 * item size and compact flag that MangaListAdView uses for sizing. It also keeps position,
 * newest-content and source values.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

/**
 * 漫画列表中的广告：候选广告、起始下标、位置、条目尺寸、显示样式与广告来源（用于统计）
 */
public class MangaListAdViewDescriptor implements BaseDescriptor {

    private ArrayList<AdEntity.Ad.Ads> ads;
    private int startIndex;
    private int position;
    /**
     * itemWidth and itemHeight take effect only in compact mode, and only when both are greater
     * than zero.
     */
    private int itemWidth;
    private int itemHeight;
    private boolean showNewestContent;
    private boolean compact;
    private String adSource;

    public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
        this.ads = ads;
    }

    public AdEntity.Ad.Ads getCurrentAd() {
        // startIndex acts as the current-ad index. A negative or out-of-range value, or a null
        // list, gives null, so the view hides.
        return ads != null && startIndex >= 0 && startIndex < ads.size() ? ads.get(startIndex) : null;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setShowNewestContent(boolean showNewestContent) {
        this.showNewestContent = showNewestContent;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }
}
