/*
 * Fills a ranking-theme ad slot by trying the descriptor's candidate ads in list order and showing
 * the first one that showOwnAd accepts. On close it reports the group and child positions held in
 * the descriptor.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.entity.AdEntity;

/**
 * 首页排行主题中的广告位：显示候选广告中第一个有内容的自有广告
 */
public class HomeRankAdView extends OwnAdView {

    public interface CloseAd {
        void onCloseAd(int groupPosition, int childPosition);
    }

    private HomeRankAdViewDescriptor descriptor;
    private CloseAd closeAdCallback;

    public HomeRankAdView(Context context) {
        this(context, null);
    }

    public HomeRankAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRankAdViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new HomeRankAdViewDescriptor();
        }
        return descriptor;
    }

    public void setDescriptor(HomeRankAdViewDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setCloseAdCallback(CloseAd callback) {
        this.closeAdCallback = callback;
    }

    /**
     * Returns whether an ad was shown. Null entries and entries without an image are skipped, so
     * with [null, imageless, valid] the third is shown. If no entry qualifies, or the list is
     * null, the slot is hidden and false is returned.
     */
    public boolean shouldRefresh() {
        if (getDescriptor().getAds() != null) {
            for (AdEntity.Ad.Ads ad : getDescriptor().getAds()) {
                if (ad != null && showOwnAd(ad.getGetAditem(), ad.getWidth(), ad.getHeight(), ad.getShouldShowClose() == 1)) {
                    return true;
                }
            }
        }
        hideAd();
        return false;
    }

    @Override
    protected void onCloseClicked() {
        if (closeAdCallback != null) {
            closeAdCallback.onCloseAd(getDescriptor().getGroupPosition(), getDescriptor().getChildPosition());
        }
    }
}
