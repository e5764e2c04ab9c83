/*
 * Receives the result of fetching one ad item for a banner. An error, a custom exception or a null
 * result each move the banner on to its next ad. A usable item becomes the banner image, is
 * reported to the listener, is recorded as action 2, and makes the banner tappable.
 */
package com.soltetia.cartoon.fragments.home;

import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.ad.MultiAdControlBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

class BannerAdItemCallback extends MHRCallbackListener<GetAditemBean> {
    final BannerCommView view;
    final int vendor;
    final String vendorPid;
    final MultiAdControlBean controlBean;
    final int adId;

    BannerAdItemCallback(final BannerCommView view, final int vendor, final String vendorPid, final MultiAdControlBean controlBean, final int adId) {
        this.view = view;
        this.vendor = vendor;
        this.vendorPid = vendorPid;
        this.controlBean = controlBean;
        this.adId = adId;
    }

    @Override
    public void onCustomException(String errorCode, String errorMessage) {
        BannerCommView.tryNextAdOf(view, vendor, vendorPid);
    }

    @Override
    public void onFailure(HttpException error) {
        BannerCommView.tryNextAdOf(view, vendor, vendorPid);
    }

    @Override
    public void onSuccess(GetAditemBean result) {
        if (result == null) {
            BannerCommView.tryNextAdOf(view, vendor, vendorPid);
            return;
        }

        // Must come before shouldRefresh, which builds the image controller from this URL. If the
        // view has no descriptor, getDescriptor hands back a detached one and the URL is not kept.
        view.getDescriptor().setImageUrl(result.getAdImage());
        if (BannerCommView.getListenerOf(view) != null) {
            BannerCommView.getListenerOf(view).onAdInfo(BannerCommView.getPositionOf(view), StringUtils.toStringOrEmpty(result.getAdTitle()), result.getAdImage());
        }

        BannerCommView.recordAdEventOf(view, 2, controlBean, vendor, "" + adId);
        view.shouldRefresh();

        // Set after shouldRefresh so it replaces any manga-detail click listener that call may
        // have installed.
        view.setOnClickListener(new BannerAdClickListener(this, result));
    }
}
