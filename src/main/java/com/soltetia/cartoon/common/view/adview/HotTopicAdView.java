/*
 * Shows the ad chosen by its descriptor's index in a post list and renders it as soon as a
 * descriptor is set. A close tap does nothing beyond the hiding done by the base view.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.entity.AdEntity;

/**
 * 圈子帖子列表中的广告位
 */
public class HotTopicAdView extends OwnAdView {

    private HotTopicAdViewDescriptor descriptor;

    public HotTopicAdView(Context context) {
        this(context, null);
    }

    public HotTopicAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotTopicAdViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new HotTopicAdViewDescriptor();
        }
        return descriptor;
    }

    public void setDescriptor(HotTopicAdViewDescriptor descriptor) {
        this.descriptor = descriptor;
        // Reading back through getDescriptor means that passing null here installs a fresh empty
        // descriptor, which has no current ad and so hides the slot.
        AdEntity.Ad.Ads ad = getDescriptor().getCurrentAd();
        if (ad == null) {
            hideAd();
        } else {
            showOwnAd(ad.getGetAditem(), ad.getWidth(), ad.getHeight(), ad.getShouldShowClose() == 1);
        }
    }

    @Override
    protected void onCloseClicked() {
    }
}
