/*
 * Records action 3 when a multi-platform web ad is tapped, reading the view, control bean, vendor
 * and placement id from the callback that displayed the ad.
 */
package com.soltetia.cartoon.fragments.home;

import com.soltetia.cartoon.common.view.AdWebView;

class AdWebViewClickHandler implements AdWebView.IAdWebViewClicklistener {
    final BannerPlatformAdCallback callback;

    AdWebViewClickHandler(final BannerPlatformAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        BannerCommView.recordAdEventOf(callback.view, 3, callback.controlBean, callback.vendor, callback.vendorPid);
    }
}
