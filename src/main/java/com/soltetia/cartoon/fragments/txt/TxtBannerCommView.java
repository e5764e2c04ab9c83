/*
 * Fills one banner slot with an ad chosen from the MultiBannerAdBean list given to load(), falling
 * back through other candidates when one cannot be shown. load() stores the list, position and
 * listener once. After that, applyFrequencyControl and showCurrentAd call each other: the current
 * banner's first detail ad is checked against the device limit and then either requested or
 * pruned, and the trimmed list is tried again. Integrated vendors go through a multi-platform
 * request that renders into an AdWebView; other vendors fetch an ad item whose image shouldRefresh
 * binds. AdControl is told event 1 before each request, 2 on load and 3 on click.
 */
package com.soltetia.cartoon.fragments.txt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.interfaces.DraweeController;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.ad.MultiAdStrategySharedPre;
import com.soltetia.cartoon.bean.ad.MultiAdControlBean;
import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;
import com.soltetia.cartoon.bean.ad.MultiDetailAdBean;
import com.soltetia.cartoon.bean.ad.VendorBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TxtSkipUtil;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.fragments.home.BannerCommViewDescriptor;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A custom RelativeLayout built from item_txt_home_banner_vp; setDescriptor must be called before
 * load, because load reads the descriptor without a null check.
 */
public class TxtBannerCommView extends BaseCustomRlView {

    /**
     * The inflated item_banner_ad view, which holds both the image used for internal ads and the
     * AdWebView used for multi-platform ads.
     */
    private View adView;

    private RelativeLayout adContainer;

    /**
     * Shows the descriptor's image through the Fresco controller that shouldRefresh builds.
     */
    private ClickXYSimpleDraweeView adImage;

    /**
     * Stays null until setDescriptor runs; load and shouldRefresh read this field directly, while
     * getDescriptor falls back to a new object.
     */
    private BannerCommViewDescriptor descriptor;

    /**
     * Makes load one-shot: once this is true, later load calls are ignored even if they pass a
     * different list or position.
     */
    private boolean loaded = false;
    /**
     * Holds the caller's list reference, and its banners are trimmed in place through setAds as
     * ads are skipped, so the caller's objects see the pruned ads too.
     */
    private ArrayList<MultiBannerAdBean> banners;
    private BannerCommListener listener;

    /**
     * The banner index is position - 1, except that position 0 also maps to index 0; so positions
     * 0 and 1 both read banners[0], and position 3 reads banners[2].
     */
    private int position;

    /**
     * Passed to the multi-platform request and to the web view; both stay 0 unless the setters run
     * before requestManyPlatformAd.
     */
    private int viewWidth, viewHeight;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public BannerCommViewDescriptor getDescriptor() {
        // When no descriptor is stored, each call returns a new, unstored descriptor, so anything
        // written through it is not kept.
        return descriptor == null ? new BannerCommViewDescriptor() : descriptor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_txt_home_banner_vp;
    }

    public TxtBannerCommView(Context context) {
        super(context);
    }

    public TxtBannerCommView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxtBannerCommView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        adContainer = findViewById(R.id.rl_ad_content);
        // Inflated without a parent and then added to rl_ad_content, so the container assigns the
        // child its layout params.
        adView = LayoutInflater.from(context).inflate(R.layout.item_banner_ad, null);
        adImage = adView.findViewById(R.id.iv_ads_item);
        adContainer.addView(adView);
    }

    public boolean isBanner() {
        return banner;
    }

    /**
     * Only shouldRefresh reads this; when it is false and iv_gdt is visible, buildController
     * receives true as its second argument.
     */
    private boolean banner;

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (BannerCommViewDescriptor) descriptor;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * The page label sent with every DplusAdCountUtil report from this view.
     */
    private static final String pageName = "HomeFragment";

    @Override
    public boolean shouldRefresh() {
        if (descriptor == null) {
            return false;
        }

        ImageView gdtImageView = ((ImageView) findViewById(R.id.iv_gdt));
        // When this is called from requestAd's success callback, showCurrentAd has already set
        // iv_gdt to GONE, so the value is false on that path.
        boolean bannerWithSign = (!isBanner() && gdtImageView != null&&gdtImageView.getVisibility()==VISIBLE);

        DraweeController controller = DrawableHierarchyFactory.buildController(StringUtils.toStringOrEmpty(descriptor.getImageUrl()), bannerWithSign);
        adImage.setController(controller);
        // requestAd installs its ad click listener right after calling this method, and that
        // listener replaces the one set here.
        if (descriptor.getMangaId() > 0) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TxtSkipUtil.openTxtDetailById(getContext(), descriptorOf(TxtBannerCommView.this).getMangaId());
                }
            });
        }
        if (descriptor == null || StringUtils.isListEmpty(banners)) {
            return true;
        }
        int currentAdPosition = (position == 0) ? 0 : position - 1;
        if (banners == null || !StringUtils.isListEmpty(banners) || banners.get(currentAdPosition) != null) {
            return true;
        }
        ArrayList<MultiDetailAdBean> details = banners.get(currentAdPosition).getAds();
        if (StringUtils.isListEmpty(details)) {
            return true;
        }
        MultiDetailAdBean detailAdBean = details.get(0);
        return true;
    }

    /**
     * Stores the inputs on the first call, and if the descriptor asks for loading, starts ad
     * selection and then clears needLoad on the descriptor.
     */
    public void load(ArrayList<MultiBannerAdBean> banners, int position, BannerCommListener listener) {
        if (!loaded) {
            loaded = true;
            this.banners = banners;
            this.listener = listener;
            this.position = position;
            if (descriptor.isNeedLoad()) {
                // Starts with tag 0 and an empty id. If the list is empty, the index is out of
                // range or the banner has no ads, applyFrequencyControl returns without calling
                // showCurrentAd, so no listener callback fires.
                applyFrequencyControl(0, "");
                descriptor.setNeedLoad(false);
            }
        }
    }

    /**
     * These static accessors read fields of the given view; the anonymous callbacks in this class
     * use them to reach the outer instance's state.
     */
    static BannerCommListener listenerOf(TxtBannerCommView txtBannerCommView) {
        return txtBannerCommView.listener;
    }

    static BannerCommViewDescriptor descriptorOf(TxtBannerCommView txtBannerCommView) {
        return txtBannerCommView.descriptor;
    }

    static View adViewOf(TxtBannerCommView txtBannerCommView) {
        return txtBannerCommView.adView;
    }

    static int positionOf(TxtBannerCommView txtBannerCommView) {
        return txtBannerCommView.position;
    }

    static int viewHeightOf(TxtBannerCommView txtBannerCommView) {
        return txtBannerCommView.viewHeight;
    }

    static int viewWidthOf(TxtBannerCommView txtBannerCommView) {
        return txtBannerCommView.viewWidth;
    }

    /**
     * Builds the strategy record for this vendor and id, then passes the event code to AdControl;
     * this class passes 1 before a request, 2 after a successful load and 3 on a click.
     */
    private void recordAdEvent(int event, Object freqControlBean, int platformTag, String platformPid) {
        MultiAdStrategySharedPre strategyPre = AdControl.buildStrategyPre(platformTag, platformPid, freqControlBean);
        AdControl.addAdControl(event, strategyPre);
    }

    /**
     * Requests or drops the current banner's first detail ad. With position 4 and two banners,
     * index 3 is out of range, details stays null and onNoAd fires.
     */
    private void showCurrentAd() {
        int currentAdPosition = (position == 0) ? 0 : position - 1;
        ArrayList<MultiDetailAdBean> details = null;
        if (banners != null && !StringUtils.isListEmpty(banners)) {
            if (StringUtils.isIndexInRange(currentAdPosition, banners.size())) {
                details = banners.get(currentAdPosition).getAds();
            }
        } else if (!StringUtils.isIndexInRange(currentAdPosition, banners.size())) {//banners为空且索引不合法，判定为没广告
            if (listener != null) {
                listener.onNoAd();
            }
            return;
        }
        if (StringUtils.isListEmpty(details)) {//没广告数据直接标记空广告
            if (listener != null) {
                listener.onNoAd();
            }
            return;
        }
        MultiDetailAdBean detailAdBean = details.get(0);
        ArrayList<VendorBean> vendorConfig = detailAdBean.getVendors();
        if (StringUtils.isListEmpty(vendorConfig)) {
            // subList(1, size) drops only the first detail, so three details become two; the
            // recursion then retries until it finds a detail with vendors or the list runs out.
            banners.get(currentAdPosition).setAds(new ArrayList<>(details.subList(1, details.size())));
            showCurrentAd();
            return;
        }
        int adID = detailAdBean.getAdId();
        MultiAdControlBean freqControlBean = detailAdBean.getFrequencyControl();
        VendorBean vendorBean = vendorConfig.get(0);
        int isIntergratedSSP = vendorBean.getIsIntergrated();
        int platformTag = vendorBean.getVendor();
        String platformPid = vendorBean.getVendorPid();
        // Vendor tag 1 is tracked by its ad id, so ad 57 becomes "57"; other vendors are tracked
        // by their pid. This id is used for the limit check and for event 1.
        String platformId = (platformTag == 1 ? adID + "" : platformPid);
        boolean bool = AdControl.isDeviceLimitReached(AdControl.buildStrategyPre(platformTag, platformId, freqControlBean));
        Logger.error("AdControl bool "+bool);
        if (bool) {
            applyFrequencyControl(platformTag, platformPid);
            return;
        }
        // Recorded before the network request, so the attempt is counted even if the request later
        // fails.
        recordAdEvent(1, freqControlBean, platformTag, platformId);
        showAdSign(detailAdBean);
        ((ImageView) findViewById(R.id.iv_gdt)).setVisibility(GONE);
        // Ads whose first vendor is marked integrated (value 1) go to the multi-platform request;
        // all others are requested as internal ads.
        if (isIntergratedSSP == 1) {
            requestManyPlatformAd(detailAdBean);
        } else {
            requestAd(detailAdBean);
        }

    }

    /**
     * Removes the given vendor from the current banner's detail ads through AdControl, stores the
     * result and runs showCurrentAd again on what remains. If the list is empty, the index is out
     * of range, the banner is null or it has no ads, it returns without notifying the listener.
     */
    private void applyFrequencyControl(int platformTag, String platformId) {
        int currentAdPosition = (position == 0) ? 0 : position - 1;
        if (!StringUtils.isListEmpty(banners) && StringUtils.isIndexInRange(currentAdPosition, banners.size())) {
            MultiBannerAdBean currentBanner = banners.get(currentAdPosition);
            if (currentBanner != null) {
                ArrayList<MultiDetailAdBean> detailAdBeans = currentBanner.getAds();
                if (!StringUtils.isListEmpty(detailAdBeans)) {
                    ArrayList<MultiDetailAdBean> freqDetailAdBeans = AdControl.removeVendorFromDetailAds(platformTag, platformId, detailAdBeans);
                    banners.get(currentAdPosition).setAds(freqDetailAdBeans);
                    showCurrentAd();//应用频控逻辑
                    return;
                }
            }
        }
    }

    private void showAdSign(MultiDetailAdBean detailAdBean) {
        // Delegates to AdUtil with iv_ad_tag, the detail's sign flag and sign URL, and the shared
        // ImageLoader.
        AdUtil.showGdtAdImage((RecycledImageView) findViewById(R.id.iv_ad_tag), detailAdBean.getIsShowAdSign(), detailAdBean.getAdSignUrl(), imageLoader);
    }

    private void hideAdTag() {
        ((RecycledImageView) findViewById(R.id.iv_ad_tag)).setVisibility(View.GONE);
    }

    /**
     * 请求内部广告
     */
    public void requestAd(MultiDetailAdBean detailAdBean) {
        ArrayList<VendorBean> vendorConfig = detailAdBean.getVendors();
        // With no vendors it returns without pruning or retrying, so the slot stays as it is.
        if (StringUtils.isListEmpty(vendorConfig)) {
            return;
        }
        int adID = detailAdBean.getAdId();
        MultiAdControlBean freqControlBean = detailAdBean.getFrequencyControl();
        VendorBean vendorBean = vendorConfig.get(0);
        int platformTag = vendorBean.getVendor();
        String platformId = vendorBean.getVendorPid();
        String platformName = vendorBean.getVendorName();

        // Reports the request with the ad id, the position and fixed source labels before the call
        // is made.
        DplusAdCountUtil.requestAdByFragment(getContext(), adID + "", position, "guangdiantong", platformName, pageName);

        MHRApiClient.getAdItem(adID, new MHRCallbackListener<GetAditemBean>() {
            // Each failure path (network failure, custom exception or null bean) prunes this
            // vendor and moves to the next candidate through applyFrequencyControl.
            @Override
            public void onFailure(HttpException e) {
                applyFrequencyControl(platformTag, platformId);
            }

            @Override
            public void onSuccess(GetAditemBean bean) {
                if (bean == null) {
                    applyFrequencyControl(platformTag, platformId);
                    return;
                }
                // The image URL must be set before the shouldRefresh call below, which reads it to
                // build the image controller.
                getDescriptor().setImageUrl(bean.getAdImage());
                if (listenerOf(TxtBannerCommView.this) != null) {
                    listenerOf(TxtBannerCommView.this).onBannerLoaded(positionOf(TxtBannerCommView.this), StringUtils.toStringOrEmpty(bean.getAdTitle()), bean.getAdImage());
                }
                // Events 2 and 3 use the ad id as their id, the same id showCurrentAd uses for
                // vendor tag 1.
                recordAdEvent(2, freqControlBean, platformTag, adID + "");
                shouldRefresh();
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recordAdEvent(3, freqControlBean, platformTag, adID + "");
                        AdClickUtil.openAdRoute(context, bean.getAdId() + "", bean.getAdRouteUrl(), bean.getAdRouteParams());
                    }
                });
            }

            @Override
            public void onCustomException(String code, String msg) {
                applyFrequencyControl(platformTag, platformId);
            }
        });
    }


    /**
     * Returns null for a null detail or when there are no vendors. Returns an empty list when the
     * first vendor is not integrated or ManyPlatformUtil returns null. Otherwise returns a
     * one-element list of placement parameters for that vendor, sized by the given width and
     * height.
     */
    public ArrayList<HashMap<String, Object>> buildPlatformAdParams(MultiDetailAdBean multiDetailAdBean, int viewWidth, int viewHeight) {
        if (multiDetailAdBean == null) {
            return null;
        }
        ArrayList<HashMap<String, Object>> paramsList = new ArrayList<>();
        ArrayList<VendorBean> vendorConfig = multiDetailAdBean.getVendors();
        if (StringUtils.isListEmpty(vendorConfig)) {
            return null;
        }
        VendorBean vendorBean = vendorConfig.get(0);
        if (vendorBean.getIsIntergrated() == 1) {
            HashMap<String, Object> adParam = ManyPlatformUtil.createAdPlaceParams(vendorBean.getVendor(), vendorBean.getVendorPid(), viewWidth, viewHeight);
            if (adParam != null) {
                paramsList.add(adParam);
            }
        }
        return paramsList;
    }

    /**
     * 多平台SSP请求
     */
    public Request requestManyPlatformAd(MultiDetailAdBean detailAdBean) {
        ArrayList<VendorBean> vendorConfig = detailAdBean.getVendors();
        if (StringUtils.isListEmpty(vendorConfig)) {
            return null;
        }
        MultiAdControlBean freqControlBean = detailAdBean.getFrequencyControl();
        VendorBean vendorBean = vendorConfig.get(0);
        final int platformTag = vendorBean.getVendor();
        final String platformId = vendorBean.getVendorPid();

        // The current time in milliseconds as a string, sent with the request as ts.
        String ts = StringUtils.toStringOrEmpty(System.currentTimeMillis());
        ArrayList<HashMap<String, Object>> paramsList = buildPlatformAdParams(detailAdBean, viewWidth, viewHeight);
        // An empty parameter list prunes the vendor and retries, whereas missing vendors above
        // return without retrying.
        if (StringUtils.isListEmpty(paramsList)) {
            applyFrequencyControl(platformTag, platformId);
            return null;
        }
        DplusAdCountUtil.requestAdByFragment(getContext(), DplusAdCountUtil.joinAdPlaceIds(paramsList), position, "manyPlatformAd", "api", pageName);
        return MHRApiClient.requestAdsV12(paramsList, "0", "0", "0", ts, new MHRCallbackListener<MangaPlatformAdBean>() {
            @Override
            public void onFailure(HttpException e) {
                applyFrequencyControl(platformTag, platformId);
            }

            @Override
            public void onSuccess(MangaPlatformAdBean bean) {
                // A response with no materials counts as a failure, because only the first
                // material is displayed.
                if (bean == null || StringUtils.isListEmpty(bean.getBatch_ma())) {
                    applyFrequencyControl(platformTag, platformId);
                    return;
                }
                recordAdEvent(2, freqControlBean, platformTag, platformId);
                DplusAdCountUtil.showAdByFragment(getContext(), bean.getAdplace_id(), positionOf(TxtBannerCommView.this), bean.getBatch_ma().get(0).getTitle(), "api", pageName);
                // The first material's impression URLs and its client_report value go to
                // ManyPlatformConsumeUtil right after the show report.
                ManyPlatformConsumeUtil.reportUrlsIfEnabled(bean.getBatch_ma().get(0).getImpr_url(), bean.getBatch_ma().get(0).getClient_report());
                AdWebView adWebView = (AdWebView) adViewOf(TxtBannerCommView.this).findViewById(R.id.ad_web_view);
                adWebView.setVisibility(VISIBLE);
                MangaPlatformAdBean.MaterialBean defaultMaterial = bean.getBatch_ma().get(0);
                adWebView.setVisibility(VISIBLE);
                adWebView.getDescriptor().setHtml(defaultMaterial.getHtml());
                adWebView.getDescriptor().setMaterial(defaultMaterial);
                adWebView.getDescriptor().setVendorPid(bean.getAdplace_id());
                // The sizes come from setViewWidth and setViewHeight and are 0 if those were never
                // called.
                adWebView.getDescriptor().setWidth(viewWidthOf(TxtBannerCommView.this));
                adWebView.getDescriptor().setHeight(viewHeightOf(TxtBannerCommView.this));
                adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
                    @Override
                    public void onClick() {
                        // Only event 3 is recorded in this listener.
                        recordAdEvent(3, freqControlBean, platformTag, platformId);
                    }
                });
                // Renders the web view from the descriptor fields set just above, so those setters
                // must run first.
                adWebView.shouldRefresh();
            }

            @Override
            public void onCustomException(String code, String msg) {
                applyFrequencyControl(platformTag, platformId);
            }
        });
    }

    /**
     * onBannerLoaded fires only from requestAd's success callback, with the position, the ad title
     * and the image URL; onNoAd fires from showCurrentAd when the current banner has no details.
     * The multi-platform path calls neither.
     */
    public interface BannerCommListener {
        void onBannerLoaded(int position, String title, String adUrl);

        void onNoAd();
    }

}
