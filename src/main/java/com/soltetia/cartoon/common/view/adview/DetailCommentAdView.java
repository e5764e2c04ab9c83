/*
 * Shows the ad that its descriptor's index picks in a comment list, and hides the slot when the
 * index finds nothing. A close tap is reported with the row position stored in the descriptor.
 * refresh and updateView do the same work, and the descriptor is created lazily so both can run
 * before setDescriptor.
 */
package com.soltetia.cartoon.common.view.adview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.entity.AdEntity;

/**
 * 详情页评论列表中的广告位
 */
public class DetailCommentAdView extends OwnAdView {

    public interface CloseAd {
        void onClose(int position);
    }

    private DetailCommentAdViewDescriptor descriptor;
    private CloseAd closeAdCallback;
    private Activity activity;

    public DetailCommentAdView(Context context) {
        this(context, null);
    }

    public DetailCommentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailCommentAdViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new DetailCommentAdViewDescriptor();
        }
        return descriptor;
    }

    public void setDescriptor(DetailCommentAdViewDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCloseAdCallback(CloseAd callback) {
        this.closeAdCallback = callback;
    }

    public void refresh() {
        AdEntity.Ad.Ads ad = getDescriptor().getCurrentAd();
        if (ad == null) {
            hideAd();
            return;
        }
        // The close button appears only when the ad's flag equals exactly 1, and any other value
        // hides it. showOwnAd still hides the slot if the ad item has no image.
        showOwnAd(ad.getGetAditem(), ad.getWidth(), ad.getHeight(), ad.getShouldShowClose() == 1);
    }

    public void updateView() {
        refresh();
    }

    @Override
    protected void onCloseClicked() {
        if (closeAdCallback != null) {
            closeAdCallback.onClose(getDescriptor().getPosition());
        }
    }
}
