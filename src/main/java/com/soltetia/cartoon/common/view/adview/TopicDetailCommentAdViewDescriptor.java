/*
 * Data for a post-comment ad row: the candidate list, the current index, the row position and the
 * display switches. Replacing the list resets the index, so the first candidate becomes current.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

/**
 * 帖子详情评论中的广告：候选广告、所在行位置、类型与样式开关
 */
public class TopicDetailCommentAdViewDescriptor implements BaseDescriptor {

    private ArrayList<AdEntity.Ad.Ads> ads;
    private int adIndex;
    private int position;
    private int type;
    private int adStyle;
    private boolean autoPlay;
    private boolean showBottomLine;
    private boolean showClose;
    private boolean showDivider;

    public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
        this.ads = ads;
        // Resetting the index stops a leftover value from the previous list pointing past the end
        // of a shorter new list. After setAds, getCurrentAds returns element 0, or null if the
        // list is empty or null.
        this.adIndex = 0;
    }

    /** 全部候选广告 */
    public ArrayList<AdEntity.Ad.Ads> getAdInfo() {
        // Returns the same list object that setAds stored.
        return ads;
    }

    public AdEntity.Ad.Ads getCurrentAds() {
        return ads != null && adIndex >= 0 && adIndex < ads.size() ? ads.get(adIndex) : null;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
