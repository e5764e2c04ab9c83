/*
 * Handles a tap on a banner filled from a single fetched ad item: records action 3 keyed by the
 * requested ad id, then opens the route carried by the fetched item.
 */
package com.soltetia.cartoon.fragments.home;

import android.view.View;

import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.common.utils.AdClickUtil;

class BannerAdClickListener implements View.OnClickListener {
    final BannerAdItemCallback callback;
    final GetAditemBean bean;

    BannerAdClickListener(final BannerAdItemCallback callback, final GetAditemBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        BannerCommView.recordAdEventOf(callback.view, 3, callback.controlBean, callback.vendor, "" + callback.adId);
        // Route data comes from the fetched bean, while the recorded event uses the ad id held by
        // the callback.
        AdClickUtil.openAdRoute(callback.view.getContext(), "" + bean.getAdId(), bean.getAdRouteUrl(), bean.getAdRouteParams());
    }
}
