/*
 * Ranking-list ad slot that shows the descriptor's current ad with a close button always offered
 * and no aspect ratio of its own. On close it reports the row position and ad index from the
 * descriptor.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.bean.GetRankBean;

/**
 * 排行榜中的广告位
 */
public class RankAdView extends OwnAdView {

    public interface CloseAd {
        void onCloseAd(int position, int adIndex);
    }

    private RankAdViewDescriptor descriptor;
    private CloseAd closeAdCallback;

    public RankAdView(Context context) {
        this(context, null);
    }

    public RankAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankAdViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new RankAdViewDescriptor();
        }
        return descriptor;
    }

    public void setDescriptor(RankAdViewDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setCloseAdCallback(CloseAd callback) {
        this.closeAdCallback = callback;
    }

    public void refreshView() {
        // getAds returns a single ad, the one at the descriptor's index, not the list.
        GetRankBean.TopAd.Ad.Ads ad = getDescriptor().getAds();
        if (ad == null) {
            hideAd();
            return;
        }
        // Passing 0 for both sizes skips the aspect-ratio step in showOwnAd, so the image keeps
        // any ratio an earlier bind left on it.
        showOwnAd(ad.getGetAditem(), 0, 0, true);
    }

    @Override
    protected void onCloseClicked() {
        if (closeAdCallback != null) {
            closeAdCallback.onCloseAd(getDescriptor().getPosition(), getDescriptor().getAdIndex());
        }
    }
}
