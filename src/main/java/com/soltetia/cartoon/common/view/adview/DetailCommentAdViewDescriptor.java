/*
 * Holds the state a comment-list ad row needs: the candidate ads, the index that selects the
 * current one, the row position passed back on close, and the style and layout flags.
 */
package com.soltetia.cartoon.common.view.adview;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.AdEntity;

import java.util.ArrayList;

/**
 * 详情页评论列表中的广告：候选广告、当前下标、所在行位置、样式、是否显示分割线、是否在热门评论中
 */
public class DetailCommentAdViewDescriptor implements BaseDescriptor {

    private ArrayList<AdEntity.Ad.Ads> ads;
    private int adIndex;
    private int adStyle;
    private int position;
    private boolean showLine;
    private boolean hotComment;

    public ArrayList<AdEntity.Ad.Ads> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdEntity.Ad.Ads> ads) {
        this.ads = ads;
    }

    public AdEntity.Ad.Ads getCurrentAd() {
        // Returns null instead of throwing when the list is null or the index is negative or past
        // the end, for example index 3 with three ads, and the view treats null as hide.
        return ads != null && adIndex >= 0 && adIndex < ads.size() ? ads.get(adIndex) : null;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public boolean isHotComment() {
        return hotComment;
    }

    public void setHotComment(boolean hotComment) {
        this.hotComment = hotComment;
    }
}
