/*
 * Shows a home banner slot that displays either a manga cover or the first ad in a list that
 * loads. showAds stores the list once, sizes the container and starts loading; loadAd takes the
 * head ad and its first vendor, applies the device frequency limit, records action 1 and hands off
 * to a loader picked by vendor. Failures reported by loaders and their callbacks go through
 * tryNextAd, which rebuilds the list through AdControl and reruns loadAd. The callback classes in
 * this package reach private state through the static ...Of accessors. setDescriptor must be
 * called before showAds, and the size setters before any multi-platform load.
 */
package com.soltetia.cartoon.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.ad.AdListTransformUtils;
import com.soltetia.cartoon.bean.ad.MultiAdControlBean;
import com.soltetia.cartoon.bean.ad.MultiAdStrategySharedPre;
import com.soltetia.cartoon.bean.ad.MultiDetailAdBean;
import com.soltetia.cartoon.bean.ad.VendorBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.txtread.utils.AppUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.Request;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branora.dm.applovin.ApplovinFactory;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerCommView extends BaseCustomRlView {
    private static final String FRAGMENT_TAG = "HomeFragment";

    private ClickXYSimpleDraweeView adImageView;
    /**
     * Set by the first showAds call; it blocks later calls and makes shouldRefresh install the
     * default placeholder and failure images.
     */
    private boolean loaded = false;
    private View itemView;
    private int showDurationMillisecond;
    /**
     * Ad slot size in pixels, sent with multi-platform requests and handed to the web ad view;
     * stays 0 unless setViewWidth and setViewHeight are called.
     */
    private int viewWidth;
    private int viewHeight;
    private BannerCommListener listener;
    private BannerCommViewDescriptor descriptor;
    private RelativeLayout adContainer;
    /**
     * Remaining candidates. The head is the ad being tried, and loadAd or tryNextAd replace the
     * list after each failure.
     */
    private ArrayList<MultiDetailAdBean> ads;
    /**
     * Slot index passed to the listener and to ad-count reporting.
     */
    private int position;
    /**
     * Banner mode skips the rounded corners and the iv_gdt check in shouldRefresh.
     */
    private boolean isBanner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Activity activity;

    private View adBgView;

    /**
     * onNoAd is sent when loadAd finds the list empty; onAdInfo is sent when a single-item ad
     * supplies its title and image.
     */
    public interface BannerCommListener {
        void onNoAd();
        void onAdInfo(int position, String title, String img);
    }

    public BannerCommView(Context context) {
        super(context);
    }

    public BannerCommView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerCommView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_banner_vp;
    }

    @Override
    protected void initViews(Context context) {
        adContainer = findViewById(R.id.rl_ad_content);
        adBgView = findViewById(R.id.iv_adBg);
        // Inflated without a parent and added to the container by hand; a native ad load later
        // clears the container, removing this view too.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_ad, null);
        adImageView = itemView.findViewById(R.id.iv_ads_item);
        adContainer.addView(itemView);
    }

    /**
     * Renders the descriptor. With no descriptor it does nothing and returns false; otherwise it
     * loads the image URL (null treated as empty) into adImageView and returns true.
     */
    @Override
    public boolean shouldRefresh() {
        if (descriptor == null) {
            return false;
        }

        // Outside banner mode the image gets rounded corners of the space_8 dimension.
        if (!isBanner && adImageView.hasHierarchy()) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(AppUtils.getDimension2(R.dimen.space_8));
            adImageView.getHierarchy().setRoundingParams(roundingParams);
        }

        ImageView ivGdt = findViewById(R.id.iv_gdt);
        // The controller is told to show the iv_gdt mark only outside banner mode and while that
        // view is visible; loadAd sets it GONE before dispatching any loader.
        boolean isShowGdt = !isBanner && ivGdt != null && ivGdt.getVisibility() == View.VISIBLE;
        // Default images are set only after showAds has run and only when the view already has a
        // hierarchy.
        if (adImageView.hasHierarchy() && loaded) {
            adImageView.getHierarchy().setPlaceholderImage(R.drawable.icon_home_ad_default);
            adImageView.getHierarchy().setFailureImage(R.drawable.icon_home_ad_default);
        }
        DraweeController controller = DrawableHierarchyFactory.createController(StringUtils.toStringOrEmpty(this.descriptor.getImageUrl()), isShowGdt);
        adImageView.setController(controller);
        // A positive manga id makes the whole view open the manga: text mangas through
        // TxtDetailActivity, others through DetailActivity with the id in the mangaId extra. An id
        // of 0 or less leaves the current click listener as it was.
        if (descriptor.getMangaId() > 0) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (descriptor.isTxtManga()) {
                        TxtDetailActivity.intoActivity(getContext(), descriptor.getMangaId());
                    } else {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        intent.putExtra("mangaId", descriptor.getMangaId());
                        getContext().startActivity(intent);
                    }
                }
            });
        }
        return true;
    }

    public int getShowDurationMillisecond() {
        return showDurationMillisecond;
    }

    /**
     * Tries the head of ads with its first vendor. Each early exit either notifies the listener,
     * recurses on a shorter list, or leaves the result to a loader or its callback.
     */
    private void loadAd() {
        if (ads == null || StringUtils.isListEmpty(ads)) {
            if (listener != null) {
                listener.onNoAd();
            }
            return;
        }

        MultiDetailAdBean ad = ads.get(0);
        ArrayList<VendorBean> vendorList = ad.getVendors();
        if (StringUtils.isListEmpty(vendorList)) {
            // An ad with no vendors is dropped by copying the tail, and the new head is tried
            // recursively, so [A without vendors, B] becomes [B].
            ads = new ArrayList<>(ads.subList(1, ads.size()));
            loadAd();
            return;
        }

        int adId = ad.getAdId();
        MultiAdControlBean control = ad.getFrequencyControl();
        VendorBean vendorBean = vendorList.get(0);
        int isIntergrated = vendorBean.getIsIntergrated();
        int vendor = vendorBean.getVendor();
        String vendorPid = vendorBean.getVendorPid();
        // Frequency-control key: for vendor 1 it is the ad id as text (ad 12 gives "12"),
        // otherwise the vendor's placement id. Action 1 below uses the same key.
        MultiAdStrategySharedPre pre = AdControl.buildStrategyPre(vendor, vendor == 1 ? "" + adId : vendorPid, control);

        // When the device limit is reached, the vendor is passed to tryNextAd and no event is
        // recorded.
        boolean limit = AdControl.isDeviceLimitReached(pre);
        if (limit) {
            tryNextAd(vendor, vendorPid);
            return;
        }
        // Action 1 is recorded for every vendor that passes the limit check, including vendors
        // this view does not load.
        recordAdEvent(1, control, vendor, vendor == 1 ? "" + adId : vendorPid);
        showAdTag(ad);
        ImageView ivGdtTag = findViewById(R.id.iv_gdt);
        ivGdtTag.setVisibility(GONE);

        // An integrated vendor takes precedence over the vendor-number checks below.
        if (isIntergrated == 1) {
            loadManyPlatformAd(ad);
            return;
        }
        if (vendor == 1) {
            loadGdtAd(ad);
            return;
        }

        // these vendors are not loaded by this view
        if (vendor == 24 || vendor == 46 || vendor == 70) {
            return;
        }
        if (vendor == 76) {
            loadApplovinAd(ad);
            return;
        }
        if (vendor == 53 || vendor == 63 || vendor == 74) {
            return;
        }

        // No loader matched: undo the ad mark shown above, then move past this vendor.
        hideAdTag();
        if(!StringUtils.isListEmpty(ads)){
            tryNextAd(vendor, vendorPid);
        }else {
            if (listener != null) {
                listener.onNoAd();
            }
        }
    }

    /**
     * Rebuilds the list through AdControl.removeVendorFromDetailAds and reruns loadAd. When the
     * list is empty it returns at once, so no onNoAd is sent from this path.
     */
    private void tryNextAd(int currentVendor, String currentVendorPid) {
        if (StringUtils.isListEmpty(ads)) {
            return;
        }
        ads = AdControl.removeVendorFromDetailAds(currentVendor, currentVendorPid, ads);
        loadAd();
    }

    /**
     * Counts a request, then fetches the single ad item by id; BannerAdItemCallback either fills
     * the image or calls tryNextAd. If the ad has no vendors it returns with no callback at all.
     */
    public void loadGdtAd(final MultiDetailAdBean ad) {
        ArrayList<VendorBean> vendors = ad.getVendors();
        if (StringUtils.isListEmpty(vendors)) {
            return;
        }

        final int adId = ad.getAdId();
        final MultiAdControlBean control = ad.getFrequencyControl();
        VendorBean vendorBean = vendors.get(0);
        int vendor = vendorBean.getVendor();
        String vendorPid = vendorBean.getVendorPid();
        String vendorName = vendorBean.getVendorName();

        DplusAdCountUtil.requestAdByFragment(getContext(), "" + adId, position, "guangdiantong", vendorName, FRAGMENT_TAG);
        MHRApiClient.getAdItem(adId, new BannerAdItemCallback(this, vendor, vendorPid, control, adId));
    }

    /**
     * Loads a native banner from the converted ad through the factory. On load it records action 2
     * and replaces everything in the container, the inflated item view included, with the returned
     * view. On click it records action 3 and counts the click, and on failure it moves to the next
     * ad. The context is cast to Activity, so the view must live in one.
     */
    private void loadApplovinAd(MultiDetailAdBean ad) {
        final MultiAdControlBean control = ad.getFrequencyControl();
        ArrayList<VendorBean> vendors = ad.getVendors();
        if (StringUtils.isListEmpty(vendors)) {
            return;
        }

        VendorBean vendorBean = vendors.get(0);
        final int vendor = vendorBean.getVendor();
        final String vendorPid = vendorBean.getVendorPid();
        final String vendorName = vendorBean.getVendorName();

        new ApplovinFactory((Activity) context).loadBannerAd(AdListTransformUtils.bannerConversion(ad), new CommonAdListener() {
            @Override
            public void onAdClicked() {
                recordAdEvent(3, control, vendor, vendorPid);
                DplusAdCountUtil.clickAdByFragment(BannerCommView.this.getContext(), vendorPid, position, "Google", vendorName, FRAGMENT_TAG);
            }

            @Override
            public void onAdFailed() {
                tryNextAd(vendor, vendorPid);
            }

            @Override
            public void onAdLoaded(View view) {
                recordAdEvent(2, control, vendor, vendorPid);
                adContainer.removeAllViews();
                adContainer.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * Shows or hides the ad-sign image on iv_ad_tag from the ad's show flag and sign URL.
     */
    private void showAdTag(MultiDetailAdBean ad) {
        RecycledImageView ivAdTag = findViewById(R.id.iv_ad_tag);
        AdUtil.showGdtAdImage(ivAdTag, ad.getIsShowAdSign(), ad.getAdSignUrl(), imageLoader);
    }

    private void hideAdTag() {
        RecycledImageView ivAdTag = findViewById(R.id.iv_ad_tag);
        ivAdTag.setVisibility(View.GONE);
    }

    /**
     * Returns null for a null ad or one with no vendors. Otherwise the list has at most one
     * parameter map, built from the first vendor only when it is integrated and the helper returns
     * non-null.
     */
    public ArrayList<HashMap<String, Object>> buildManyPlatformList(MultiDetailAdBean ad, int viewWidth, int viewHeight) {
        if (ad == null) {
            return null;
        }
        ArrayList<HashMap<String, Object>> pns = new ArrayList<>();
        ArrayList<VendorBean> vendors = ad.getVendors();
        if (StringUtils.isListEmpty(vendors)) {
            return null;
        }
        VendorBean vendorBean = vendors.get(0);
        int isIntergrated = vendorBean.getIsIntergrated();
        if (isIntergrated == 1) {
            int vendor = vendorBean.getVendor();
            String vendorPid = vendorBean.getVendorPid();
            HashMap<String, Object> platform = ManyPlatformUtil.createAdPlaceParams(vendor, vendorPid, viewWidth, viewHeight);
            if (platform != null) {
                pns.add(platform);
            }
        }
        return pns;
    }

    /**
     * Requests a batch for the first vendor's placement at the current view size, and
     * BannerPlatformAdCallback handles the response. An empty parameter list moves on to the next
     * ad. Returns the request sent, or null when none was sent.
     */
    public Request loadManyPlatformAd(final MultiDetailAdBean ad) {
        ArrayList<VendorBean> vendors = ad.getVendors();
        if (StringUtils.isListEmpty(vendors)) {
            return null;
        }
        final MultiAdControlBean control = ad.getFrequencyControl();

        VendorBean vendorBean = vendors.get(0);
        final int vendor = vendorBean.getVendor();
        final String vendorPid = vendorBean.getVendorPid();
        // Current time in milliseconds as text, sent with the request.
        final String le = StringUtils.toStringOrEmpty(System.currentTimeMillis());
        ArrayList<HashMap<String, Object>> pns = buildManyPlatformList(ad, viewWidth, viewHeight);
        if (StringUtils.isListEmpty(pns)) {
            tryNextAd(vendor, vendorPid);
            return null;
        }

        DplusAdCountUtil.requestAdByFragment(getContext(), DplusAdCountUtil.joinAdPlaceIds(pns), position, "manyPlatformAd", "api", FRAGMENT_TAG);
        return MHRApiClient.requestAdsV12(pns, "0", "0", "0", le, new BannerPlatformAdCallback(this, control, vendor, vendorPid));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (BannerCommViewDescriptor) descriptor;
    }

    public void setShowDurationMillisecond(int showDurationMillisecond) {
        this.showDurationMillisecond = showDurationMillisecond;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public boolean isBannerMode() {
        return this.isBanner;
    }

    /**
     * Runs once per view, and later calls return immediately. The descriptor is read with no null
     * check, so setDescriptor must come first. Loading starts only while the descriptor's needLoad
     * flag is true, and the flag is cleared afterwards.
     */
    public void showAds(ArrayList<MultiDetailAdBean> ads, int position, BannerCommListener listener) {
        if (loaded) {
            return;
        }
        loaded = true;
        this.ads = ads;
        layoutAdContainer();

        this.listener = listener;
        this.position = position;
        if (descriptor.isNeedLoad()) {
            // Entering through tryNextAd instead of loadAd means an empty list returns here
            // without onNoAd.
            tryNextAd(0, "");
            descriptor.setNeedLoad(false);
        }
    }

    /**
     * Pins the container to the bottom above a space_45 margin, space_16 in from each side. Its
     * height is screenWidth*202/375, so a 1080-pixel screen gives 218160/375 = 581 after integer
     * division; multiplying first keeps the fraction until that final division.
     */
    private void layoutAdContainer() {
        adBgView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
        params.leftMargin = params.rightMargin = AppUtils.getDimensionPixelSize2(R.dimen.space_16);
        params.bottomMargin = AppUtils.getDimensionPixelSize2(R.dimen.space_45);
        params.width = ScreenUtils.getScreenWidth() - params.leftMargin - params.rightMargin;
        params.height = ScreenUtils.getScreenWidth() * 202 / 375;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adContainer.setLayoutParams(params);
        AppUtilsKt.setRoundCorners(adContainer, 8);
    }

    @Override
    public BannerCommViewDescriptor getDescriptor() {
        // Never returns null. Without a descriptor a new empty one is returned, and changes made
        // to it are not kept by the view.
        return descriptor == null ? new BannerCommViewDescriptor() : descriptor;
    }

    /**
     * Builds the strategy preference for vendor and pid with the control object and records the
     * action id against it; callers here pass 1 at request, 2 at load and 3 at click.
     */
    private void recordAdEvent(int actionId, Object control, int vendor, String pid) {
        AdControl.addAdControl(actionId, AdControl.buildStrategyPre(vendor, pid, control));
    }

    /**
     * These package-level accessors let the callback and listener classes here read private state
     * and call private methods.
     */
    static BannerCommListener getListenerOf(BannerCommView view) {
        return view.listener;
    }

    static View getItemViewOf(BannerCommView view) {
        return view.itemView;
    }

    static int getPositionOf(BannerCommView view) {
        return view.position;
    }

    static int getViewHeightOf(BannerCommView view) {
        return view.viewHeight;
    }

    static int getViewWidthOf(BannerCommView view) {
        return view.viewWidth;
    }

    static void recordAdEventOf(BannerCommView view, int actionId, Object control, int vendor, String pid) {
        view.recordAdEvent(actionId, control, vendor, pid);
    }

    static void tryNextAdOf(BannerCommView view, int vendor, String vendorPid) {
        view.tryNextAd(vendor, vendorPid);
    }

    /**
     * Detaches and clears the image controller. Any exception is logged instead of thrown, and
     * with no image view or controller there is nothing to do.
     */
    public void releaseController() {
        try {
            if (adImageView != null) {
                DraweeController c = adImageView.getController();
                if (c != null) {
                    c.onDetach();
                }
                adImageView.setController(null);
            }
        } catch (Exception e) {
            Logger.error("destroy failed, msg: " + e.getMessage());
        }
    }

}
