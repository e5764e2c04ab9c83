/*
 * Shows the descriptor's current ad in a post's comment list and reports the row position when the
 * ad is closed. The close button is controlled by the descriptor's showClose flag instead of by
 * the ad. bind and refresh run the same path.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.entity.AdEntity;

/**
 * 帖子详情评论中的广告位
 */
public class TopicDetailCommentAdView extends OwnAdView {

    public interface CloseAd {
        void onClose(int position);
    }

    private TopicDetailCommentAdViewDescriptor descriptor;
    private CloseAd closeAdCallback;

    public TopicDetailCommentAdView(Context context) {
        this(context, null);
    }

    public TopicDetailCommentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicDetailCommentAdViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new TopicDetailCommentAdViewDescriptor();
        }
        return descriptor;
    }

    public void setDescriptor(TopicDetailCommentAdViewDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setCloseAdCallback(CloseAd callback) {
        this.closeAdCallback = callback;
    }

    public void refresh() {
        AdEntity.Ad.Ads ad = getDescriptor().getCurrentAds();
        if (ad == null) {
            hideAd();
            return;
        }
        // The ad's own close flag is not read here; only the descriptor decides whether the close
        // button shows.
        showOwnAd(ad.getGetAditem(), ad.getWidth(), ad.getHeight(), getDescriptor().isShowClose());
    }

    public void bind() {
        refresh();
    }

    @Override
    protected void onCloseClicked() {
        if (closeAdCallback != null) {
            closeAdCallback.onClose(getDescriptor().getPosition());
        }
    }
}
