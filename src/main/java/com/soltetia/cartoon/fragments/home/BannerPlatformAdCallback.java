/*
 * Handles the response to a multi-platform ad batch request for a banner. Errors, custom
 * exceptions, a null body or an empty batch each send the banner on to its next ad. Otherwise only
 * the first material is used: action 2 is recorded, a show is counted and impression URLs are
 * reported. Then the item view's AdWebView is filled with that material's HTML, the placement id
 * and the banner's size, given a click handler and refreshed.
 */
package com.soltetia.cartoon.fragments.home;

import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.ad.MultiAdControlBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

class BannerPlatformAdCallback extends MHRCallbackListener<MangaPlatformAdBean> {
    final BannerCommView view;
    final MultiAdControlBean controlBean;
    final int vendor;
    final String vendorPid;

    BannerPlatformAdCallback(final BannerCommView view, final MultiAdControlBean controlBean, final int vendor, final String vendorPid) {
        this.view = view;
        this.controlBean = controlBean;
        this.vendor = vendor;
        this.vendorPid = vendorPid;
    }

    @Override
    public void onCustomException(String errorCode, String error) {
        BannerCommView.tryNextAdOf(view, vendor, vendorPid);
    }

    @Override
    public void onFailure(HttpException error) {
        BannerCommView.tryNextAdOf(view, vendor, vendorPid);
    }

    @Override
    public void onSuccess(MangaPlatformAdBean mangaPlatformAdBean) {
        if (mangaPlatformAdBean == null || StringUtils.isListEmpty(mangaPlatformAdBean.getBatch_ma())) {
            BannerCommView.tryNextAdOf(view, vendor, vendorPid);
            return;
        }

        BannerCommView.recordAdEventOf(view, 2, controlBean, vendor, vendorPid);
        DplusAdCountUtil.showAdByFragment(view.getContext(), mangaPlatformAdBean.getAdplace_id(),
                BannerCommView.getPositionOf(view),
                mangaPlatformAdBean.getBatch_ma().get(0).getTitle(),
                "api", "HomeFragment");

        // Impression reporting runs as soon as the batch is accepted, before the web view renders.
        ManyPlatformConsumeUtil.reportUrlsIfEnabled(mangaPlatformAdBean.getBatch_ma().get(0).getImpr_url(), mangaPlatformAdBean.getBatch_ma().get(0).getClient_report());

        AdWebView adWebView = BannerCommView.getItemViewOf(view).findViewById(R.id.ad_web_view);
        adWebView.setVisibility(View.VISIBLE);
        MangaPlatformAdBean.MaterialBean ma = mangaPlatformAdBean.getBatch_ma().get(0);
        adWebView.setVisibility(View.VISIBLE);
        adWebView.getDescriptor().setHtml(ma.getHtml());
        adWebView.getDescriptor().setMaterial(ma);
        // The web view gets the placement id from the response, while frequency control keeps
        // using the vendor's own vendorPid.
        adWebView.getDescriptor().setVendorPid(mangaPlatformAdBean.getAdplace_id());
        // Width and height come from setViewWidth and setViewHeight, and are 0 if those were never
        // called.
        adWebView.getDescriptor().setWidth(BannerCommView.getViewWidthOf(view));
        adWebView.getDescriptor().setHeight(BannerCommView.getViewHeightOf(view));
        adWebView.setAdWebViewClicklistener(new AdWebViewClickHandler(this));
        // Called last so the view renders with every descriptor field and the click handler in
        // place.
        adWebView.shouldRefresh();
    }

}
