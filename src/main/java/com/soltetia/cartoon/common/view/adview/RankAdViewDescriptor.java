/*
 * Data for a ranking-list ad: the candidate list, the index that selects the shown ad, the row
 * position and the list title.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.GetRankBean;

import java.util.ArrayList;

/**
 * 排行榜中的广告：候选广告、当前下标、所在行位置和榜单标题
 */
public class RankAdViewDescriptor implements BaseDescriptor {

    private ArrayList<GetRankBean.TopAd.Ad.Ads> adsList;
    private int adIndex;
    private int position;
    private String title;

    public void setAds(ArrayList<GetRankBean.TopAd.Ad.Ads> ads) {
        this.adsList = ads;
    }

    /** 当前展示的广告 */
    public GetRankBean.TopAd.Ad.Ads getAds() {
        // Gives null for a null list or an index outside it. adIndex is only read in this class,
        // so it stays at its default 0 and the first candidate is the one returned.
        return adsList != null && adIndex >= 0 && adIndex < adsList.size() ? adsList.get(adIndex) : null;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
