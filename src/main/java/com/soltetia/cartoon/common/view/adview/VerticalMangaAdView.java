/*
 * Shows the descriptor's current ad in a vertical comic grid without a close button. It prefers
 * the descriptor's fixed width and height over the ad's own size.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.entity.AdEntity;

/**
 * 竖版漫画网格中的广告位：固定尺寸时按网格条目的宽高显示
 */
public class VerticalMangaAdView extends OwnAdView {

    private VerticalMangaAdViewDescriptor descriptor;

    public VerticalMangaAdView(Context context) {
        this(context, null);
    }

    public VerticalMangaAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMangaAdViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new VerticalMangaAdViewDescriptor();
        }
        return descriptor;
    }

    public void setDescriptor(VerticalMangaAdViewDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void refreshView() {
        VerticalMangaAdViewDescriptor d = getDescriptor();
        AdEntity.Ad.Ads ad = d.getCurrentAd();
        if (ad == null) {
            hideAd();
            return;
        }
        // Fixed size applies only when the flag is set and both values are positive. For example,
        // fixed 200 by 280 gives an aspect ratio of about 0.714, while a zero height falls back to
        // the ad's size.
        if (d.isFixedSize() && d.getWidth() > 0 && d.getHeight() > 0) {
            showOwnAd(ad.getGetAditem(), d.getWidth(), d.getHeight(), false);
        } else {
            showOwnAd(ad.getGetAditem(), ad.getWidth(), ad.getHeight(), false);
        }
    }

    @Override
    protected void onCloseClicked() {
    }
}
