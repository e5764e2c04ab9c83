/*
 * Shows the descriptor's current ad in a comic list without a close button. In compact mode it is
 * sized by the grid item size, otherwise by the ad's own size.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.entity.AdEntity;

/**
 * 漫画列表中的广告位
 */
public class MangaListAdView extends OwnAdView {

    private MangaListAdViewDescriptor descriptor;

    public MangaListAdView(Context context) {
        this(context, null);
    }

    public MangaListAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MangaListAdViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new MangaListAdViewDescriptor();
        }
        return descriptor;
    }

    public void setDescriptor(MangaListAdViewDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void refresh() {
        MangaListAdViewDescriptor d = getDescriptor();
        AdEntity.Ad.Ads ad = d.getCurrentAd();
        if (ad == null) {
            hideAd();
            return;
        }
        // Compact mode uses the item size only when both values are positive. For example, compact
        // with itemWidth 300 and itemHeight 0 falls back to the ad's width and height.
        if (d.isCompact() && d.getItemWidth() > 0 && d.getItemHeight() > 0) {
            showOwnAd(ad.getGetAditem(), d.getItemWidth(), d.getItemHeight(), false);
        } else {
            showOwnAd(ad.getGetAditem(), ad.getWidth(), ad.getHeight(), false);
        }
    }

    @Override
    protected void onCloseClicked() {
    }
}
