/*
 * Shows one ad slot on a manga detail page and works through a fallback chain of ad vendors.
 * shouldRefresh fetches an ad strategy when the descriptor has no ad list and its loading flag is
 * set. The strategy's above-chapter list is stored in the descriptor, and loadAd renders the
 * current entry by its first vendor: an aggregated platform web ad, a direct ad, an Xf image ad or
 * an Applovin native ad. A failed request, an empty response or a reached device limit calls
 * reloadAds, which removes that vendor from the list and calls loadAd again. Frequency counters
 * record event 1 before rendering, 2 on display and 3 on click, and responses are cached in the
 * descriptor so a later load can reuse them.
 */
package com.soltetia.cartoon.common.view.adview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.ad.AdListTransformUtils;
import com.soltetia.cartoon.bean.ad.MultiAdControlBean;
import com.soltetia.cartoon.bean.ad.MultiDetailAdBean;
import com.soltetia.cartoon.bean.ad.StrategyDetailAd;
import com.soltetia.cartoon.bean.ad.VendorBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.JsonController;
import com.soltetia.cartoon.module.xfad.MaterialBean;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branora.dm.applovin.ApplovinFactory;
import com.melsavex.ad.comm.CommonAdBean;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 漫画详情页广告位
 */

public class MangaDetailAdView extends BaseCustomRlView {
    /**
     * Shared loader singleton. Each render path passes it to AdUtil.showGdtAdImage to fill the
     * ad-sign tag image.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Holds all ad state for this slot: the strategy list, cached responses and flags.
     * getDescriptor creates it lazily, but loadAd, reloadAds, showManyPlatformAd and the close
     * listener read this field directly, so setDescriptor or getDescriptor must have run before
     * them.
     */
    private MangaDetailAdViewDescriptor descriptor;
    private Activity activity2;
  
    private ApplovinFactory applovinFactory;
    /**
     * Layout variant. A value of 0 hides the view_space spacer in every inflated ad layout, and
     * any other value keeps it.
     */
    private int positionType = 0;

    @Override
    protected void initViews(Context context) {

    }

    public MangaDetailAdView(Context context) {
        super(context);
    }

    public MangaDetailAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MangaDetailAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        // No fixed layout is used. Each render path inflates its own ad layout into this view.
        return -1;
    }


    @Override
    public boolean shouldRefresh() {
        Logger.warn("AdControl notifyDataSetChanged ======= isLoadingAds " + getDescriptor().isLoadingAds());
        // A strategy is fetched only when the ad list is empty and the loading flag is set.
        // fetchAdStrategy clears the flag once it stores a list, and resetAdState sets it again,
        // so repeated refreshes do not re-request while ads are present.
        if (StringUtils.isListEmpty(getDescriptor().getAdBeans()) && getDescriptor().isLoadingAds()) {
            //此处请求策略
            fetchAdStrategy(getDescriptor().getChannelId());
        }
        // The result is false on every path. Rendering happens later, from the strategy callback.
        return false;
    }

    public void setActivity(Activity activity) {
        this.activity2 = activity;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Any descriptor of another type makes this cast throw ClassCastException.
        this.descriptor = (MangaDetailAdViewDescriptor) descriptor;
    }

    /**
     * This is read only while an ad layout is inflated, so it must be set before an ad renders to
     * take effect.
     */
    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    @Override
    public MangaDetailAdViewDescriptor getDescriptor() {
        // The empty descriptor is created on first access, so callers of this getter never get
        // null.
        if (descriptor == null) descriptor = new MangaDetailAdViewDescriptor();
        return descriptor;
    }

    /**
     * 请求广告策略
     */
    private void fetchAdStrategy(int channelId) {
        // A channel id of -1 means no request is made, and the loading flag stays set.
        if (channelId == -1) return;
        // Strategy type 1 is requested for the given channel.
        new AdControl()
                .requestAdStrategyForType(1, channelId, new AdControl.MultiAdStrategyCallback() {
                    @Override
                    public void onStrategyLoaded(Object strat) {
                        Logger.error("getMultiadsstrategy multiAdStrategySuccess -------");
                        // A result that is not a StrategyDetailAd, or one with no above-chapter
                        // ads, stores nothing and leaves the loading flag set, so the next
                        // shouldRefresh asks again.
                        if (strat instanceof StrategyDetailAd) {
                            StrategyDetailAd strategyDetailAd = (StrategyDetailAd) strat;
                            ArrayList<MultiDetailAdBean> adBeans = strategyDetailAd.getAds().getAdAboveChapterSection();
                            if (!StringUtils.isListEmpty(adBeans)) {
                                getDescriptor().setLoadingAds(false);
                                //保存刷新时间间隔
                                getDescriptor().setRefreshIfReappear(strategyDetailAd.getAdAboveRefreshIfReappear());
                                //保存广告数据
                                getDescriptor().setAdBeans(adBeans);
                                if (!StringUtils.isListEmpty(getDescriptor().getAdBeans())) {
                                    //保存广告ID
                                    getDescriptor().setAdId(adBeans.get(0).getAdId());
                                    //保存关闭时长
                                    getDescriptor().setEffectiveCloseTime(adBeans.get(0).getEffectiveCloseTime());
                                    // The first render goes through the same remove-and-load step
                                    // that fallbacks use, with vendor 0 and an empty code, and
                                    // then loadAd picks its current entry.
                                    reloadAds(0, "");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Logger.error("getMultiadsstrategy multiAdStrategyFailure ------- " + errorMsg);
                    }
                });
    }


    /**
     * 设置view的可见性
     *
     * @param visibility 可见性
     */
    @Override
    public void setVisibility(int visibility) {
        // The view's own visibility changes on the calling thread. Only the callback notification
        // is moved to the main thread.
        super.setVisibility(visibility);
        if (callback != null) {
            try {
                // Off the main thread, the notification is posted to the main looper, so listeners
                // run on the UI thread. Exceptions from posting or from a direct call are logged
                // and swallowed, but a posted call runs outside this try.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> dispatchVisibilityChange(visibility));
                } else {
                    dispatchVisibilityChange(visibility);
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    /**
     * Reads the callback field when it runs, which for a posted call is after setVisibility has
     * returned.
     */
    private void dispatchVisibilityChange(int visibility) {
        callback.onVisibilityChanged(visibility);
    }


    /**
     * Notified on each setVisibility call made while a callback is set. This includes GONE for an
     * empty or closed slot and VISIBLE when an ad is shown.
     */
    public interface AdLoadSuccessCallBack {
        void onVisibilityChanged(int visibility);
    }

    private AdLoadSuccessCallBack callback;

    /**
     * Replaces any earlier callback. Passing null stops notifications.
     */
    public void setmCallback(AdLoadSuccessCallBack callback) {
        this.callback = callback;
    }



    /**
     * Renders the descriptor's current ad entry using only its first vendor. Later vendors are
     * reached only after reloadAds removes the earlier ones, so each fallback step re-enters this
     * method.
     */
    public void loadAd() {

        MultiDetailAdBean bean = descriptor.getCurrentAdBean();
        if (bean == null) {
            // With no entry left after fallbacks, the slot is hidden.
            setVisibility(GONE);
            return;
        }
        ArrayList<VendorBean> vendors = bean.getVendors();
        if (StringUtils.isListEmpty(vendors)) {
            setVisibility(GONE);
            return;
        }

        //广告策略
        MultiAdControlBean adContObj = bean.getFrequencyControl();
        int adId = bean.getAdId();
        VendorBean vendor = vendors.get(0);
        final int vendorValue = vendor.getVendor();
        final int isIntergrated = vendor.getIsIntergrated();
        final String vendorPid = vendor.getVendorPid();
        // The frequency key uses the ad id as its code for vendor 1 and the vendor pid for all
        // other vendors. For example, vendor 1 with adId 42 gives code "42", and vendor 7 with pid
        // "p9" gives "p9". The same rule is used for the event-1 report below, so limit checks and
        // counts share a key.
        boolean info = AdControl.isDeviceLimitReached(AdControl.buildStrategyPre(vendorValue, vendorValue == 1 ? ("" + adId) : vendorPid, adContObj));
        Logger.error("AdControl bool " + info);
        // When the device limit is reached, this vendor is dropped and the next one is tried. No
        // request count is recorded.
        if (info) {
            reloadAds(vendorValue, vendorPid);
            return;
        } else {
            reportAdControl(1, adContObj, vendorValue, vendorValue == 1 ? ("" + adId) : vendorPid);

        }
        Logger.warn("bean.getIsIntergrated()==============" + isIntergrated + " bean.getVendor()==" + vendorValue);
        /**聚合广告*/
        if (isIntergrated == 1) {
            showManyPlatformAd(bean);
        } else {
            /**直投广告*/
            if (vendorValue == 1) {
                showDirectAd(bean);
            } else if (vendorValue == 7) {
                /**讯飞广告*/
                requestXunfeiAd(bean);
            } else if ((vendorValue == 24)
                    || (vendorValue == 70)
                    || (vendorValue == 46)
                    || (vendorValue == 53)
                    || (vendorValue == 60)
                    || (vendorValue == 63)
                    || (vendorValue == 74)
            ) {
                // 这些平台在此不展示
            } else if (vendorValue == 76) {
                showApplovinAd(bean);
            }

        }

    }

    /**
     * 移除当前平台后重新加载广告
     */
    private void reloadAds(int vendorValue, String code) {
        // An empty list ends the chain here without calling loadAd, so the slot is not hidden by
        // this path.
        ArrayList<MultiDetailAdBean> adDatas = descriptor.getAdBeans();
        if (StringUtils.isListEmpty(adDatas)) return;

        // The vendor value and code identify the entry to drop. The filtered list replaces the
        // stored one before loadAd runs, so loadAd reads its current entry from the reduced list.
        ArrayList<MultiDetailAdBean> newData = AdControl.removeVendorFromDetailAdsIter(vendorValue, code, adDatas);
        descriptor.setAdBeans(newData);
        loadAd();
    }

    //applovin广告
    private void showApplovinAd(MultiDetailAdBean multiDetailAdBean) {

        // Inflates a container layout and lets ApplovinFactory load a native ad into it. Display
        // and click counts use the vendor pid as the code.
        if (multiDetailAdBean == null) return;
        //广告控制
        final MultiAdControlBean adContObj = multiDetailAdBean.getFrequencyControl();

        final ArrayList<VendorBean> vendors = multiDetailAdBean.getVendors();

        if (StringUtils.isListEmpty(vendors)) return;


        LayoutInflater.from(getContext()).inflate(R.layout.ad_manga_detail_applovin, this);

        final FrameLayout container = findViewById(R.id.fl_ad_container);

        VendorBean vendor = vendors.get(0);

        final int vendorValue = vendor.getVendor();
        final String vendorPid = vendor.getVendorPid();
        final String vendorName = vendor.getVendorName();

        // The view's context must be an Activity, or this cast throws. Each call creates a new
        // factory, and the lifecycle methods act on the latest one.
        applovinFactory = new ApplovinFactory((Activity) context);
        // The detail ad entry is converted to the library's common ad bean before loading.
        CommonAdBean commonAdBean = AdListTransformUtils.detailConversion(multiDetailAdBean);

        applovinFactory.loadNativeAd(commonAdBean, new CommonAdListener() {
            @Override
            public void onAdLoaded(View adView) {
                // Event 2 and the visible state come only after the native view arrives. A missing
                // container still makes the slot visible.
                reportAdControl(2, adContObj, vendorValue, vendorPid);
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
                setVisibility(VISIBLE);
            }

            @Override
            public void onAdFailed() {
                // On failure, every child of this view is removed before falling back to the next
                // vendor.
                removeAllViews();
                reloadAds(vendorValue, vendorPid);
            }

            @Override
            public void onAdClicked() {
                reportAdControl(3, adContObj, vendorValue, vendorPid);
				// The click is also recorded for statistics with a fixed source label and the
				// vendor name.
				DplusAdCountUtil.reportClickMangaDetail(getContext(),vendorPid,"Google",vendorName);
            }
        });

    }

    //讯飞广告
    private Request requestXunfeiAd(final MultiDetailAdBean multiDetailAdBean) {
        // A missing bean or vendor list returns null. Nothing is shown and no fallback runs in
        // that case.
        if (multiDetailAdBean == null) return null;
        final ArrayList<VendorBean> vendors = multiDetailAdBean.getVendors();
        if (StringUtils.isListEmpty(vendors)) return null;
        VendorBean vendor = vendors.get(0);

        final int vendorValue = vendor.getVendor();
        final String vendorPid = vendor.getVendorPid();
        // The request is counted before the network call, whatever its outcome.
        DplusAdCountUtil.reportRequestMangaDetail(getContext(), vendor.getVendorPid(), "xunfei", vendor.getVendorName());
        // The request carries the bean's width and height, the current time in milliseconds as a
        // timestamp, and the fixed arguments 0 and 1.
        return MHRApiClient.getXfAds(vendorPid,
                multiDetailAdBean.getWidth(),
                multiDetailAdBean.getHeight(),
                String.valueOf(System.currentTimeMillis()),
                0,
                1, new MHRCallbackListener<XFAdBean>() {
                    @Override
                    public void onAsyncPreSuccess(XFAdBean xfAdBean) {

                    }

                    @Override
                    public void onSuccess(XFAdBean result) {
                        // Only a response with rc "1000" and at least one material gets shown.
                        // Any other successful response falls back to the next vendor.
                        if (result != null && StringUtils.equalsNullSafe(result.getRc(), "1000") && !StringUtils.isListEmpty(result.getBatch_ma())) {
                            // The first material is stored in the descriptor and passed on as
                            // click data. createAdClickListener therefore receives a MaterialBean
                            // for this path.
                            getDescriptor().setXfMaterial(result.getBatch_ma().get(0));
                            showImageAdView(getDescriptor().getXfMaterial(),getDescriptor().getXfMaterial().getImage(), multiDetailAdBean, "xunfei");
                            // Impression URLs are reported after showImageAdView has already
                            // counted event 2.
                            XFConsumeUtil.reportUrls(result.getBatch_ma().get(0).getImpr_url());
                        } else {
                            reloadAds(vendorValue, vendorPid);
                        }
                    }

                    @Override
                    public void onCustomException(String status, String msg) {
                        reloadAds(vendorValue, vendorPid);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        reloadAds(vendorValue, vendorPid);
                    }
                });
    }


    /**
     * Builds the icon-and-title layout used for direct ads of type 1. The whole slot takes clicks.
     */
    private void showAdItemView(GetAditemBean getAditemBean, MultiDetailAdBean multiDetailAdBean, String source) {
        setVisibility(VISIBLE);
        // Earlier children are dropped because inflate appends the new layout to this view rather
        // than replacing it.
        removeAllViews();
        MultiAdControlBean adContObj = multiDetailAdBean.getFrequencyControl();
        int adId = multiDetailAdBean.getAdId();
        VendorBean vendor = multiDetailAdBean.getVendors().get(0);
        final int vendorValue = vendor.getVendor();
        final String vendorPid = vendor.getVendorPid();
        final String vendorName = vendor.getVendorName();

        reportAdControl(2, adContObj, vendorValue, vendorValue == 1 ? ("" + adId) : vendorPid);
        LayoutInflater.from(getContext()).inflate(R.layout.ad_manga_detail_view1, this);
        if (positionType == 0){
            findViewById(R.id.view_space).setVisibility(GONE);
        }
        final SimpleDraweeView adHead = findViewById(R.id.iv_ad_head);
        final TextView adContent = findViewById(R.id.tv_ad_content);
        final RecycledImageView sign = findViewById(R.id.iv_ad_tag);
        final ImageView close = findViewById(R.id.iv_close);
        // The tag and close-button settings come from the descriptor's current entry, not from the
        // passed bean. Without a current entry, the tag is hidden.
        if (descriptor != null && descriptor.getCurrentAdBean() != null) {
            AdUtil.showGdtAdImage(sign, descriptor.getCurrentAdBean().getIsShowAdSign(), descriptor.getCurrentAdBean().getAdSignUrl(), imageLoader);
        } else {
            sign.setVisibility(GONE);
        }

        SystemModeImageViewConfig.applyDefaultImageAlpha(context, adHead);
        adHead.setController(
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(StringUtils.toStringOrEmpty(getAditemBean.getAdImage()))).build());
        adContent.setText(getAditemBean.getAdTitle());
        // A shouldShowClose value of 1 shows the close button. A value of 0, or any other value,
        // makes it INVISIBLE, which still keeps its layout space.
        if (descriptor != null && descriptor.getCurrentAdBean() != null && (descriptor.getCurrentAdBean().getShouldShowClose() == 0)) {
            close.setVisibility(INVISIBLE);
        } else if (descriptor != null && descriptor.getCurrentAdBean() != null && (descriptor.getCurrentAdBean().getShouldShowClose() == 1)) {
            close.setVisibility(VISIBLE);
        } else {
            close.setVisibility(INVISIBLE);
        }
        // The click listener is set on the whole view, not only on the image.
        setOnClickListener(createAdClickListener(getAditemBean,multiDetailAdBean));
        close.setOnClickListener(createCloseListener());
        DplusAdCountUtil.reportShowMangaDetail(context,vendorPid,source,vendorName);
    }

    /**
     * Builds the full-width banner used by direct ads of type 0 and by Xf materials. The info
     * object becomes the click data, so its type decides the click route.
     */
    private void showImageAdView(Object info,String imageUrl, final MultiDetailAdBean multiDetailAdBean, String source) {
        if (multiDetailAdBean == null) return;

        final ArrayList<VendorBean> vendors = multiDetailAdBean.getVendors();
        if (StringUtils.isListEmpty(vendors)) return;
        //广告控制
        MultiAdControlBean adContObj = multiDetailAdBean.getFrequencyControl();
        int adId = multiDetailAdBean.getAdId();
        VendorBean vendor = vendors.get(0);
        final int vendorValue = vendor.getVendor();
        final String vendorPid = vendor.getVendorPid();
        final String vendorName = vendor.getVendorName();

        // Event 2 is counted before the layout is built, using the same code rule as loadAd.
        reportAdControl(2, adContObj, vendorValue, vendorValue == 1 ? ("" + adId) : vendorPid);
        setVisibility(VISIBLE);
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ad_manga_detail_view2, this);
        if (positionType == 0){
            findViewById(R.id.view_space).setVisibility(GONE);
        }
        final SimpleDraweeView adHead = findViewById(R.id.iv_ad_head);
        final RecycledImageView sign = findViewById(R.id.iv_ad_tag);
        final ImageView close = findViewById(R.id.iv_close);
        final ImageView iv_gdt = findViewById(R.id.iv_gdt);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adHead.getLayoutParams();
        layoutParams.width = ManhuarenApplication.getWidth();
        // The banner keeps a 640:100 ratio to the screen width. For example, a width of 1080 gives
        // 1080*100/640 = 168 px, because integer division drops the .75.
        layoutParams.height = ManhuarenApplication.getWidth() * 100 / 640;
        adHead.setLayoutParams(layoutParams);

        // A focus point of (0,0) anchors focus-crop scaling at the top-left corner, so any
        // cropping cuts the right and bottom edges.
        adHead.getHierarchy().setActualImageFocusPoint(new PointF(0.0f, 0.0f));
        AdUtil.showGdtAdImage(sign, multiDetailAdBean.getIsShowAdSign(), multiDetailAdBean.getAdSignUrl(), imageLoader);
        SystemModeImageViewConfig.applyDefaultImageAlpha(context, adHead);
        adHead.setController(
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse(StringUtils.toStringOrEmpty(imageUrl))).build());
        // Same close-button rule as the item layout, but read from the passed bean.
        if (multiDetailAdBean.getShouldShowClose() == 0) {
            close.setVisibility(INVISIBLE);
        } else if (multiDetailAdBean.getShouldShowClose() == 1) {
            close.setVisibility(VISIBLE);
        } else {
            close.setVisibility(INVISIBLE);
        }
        // Here only the image takes clicks, not the whole slot.
        adHead.setOnClickListener(createAdClickListener(info,multiDetailAdBean));
        close.setOnClickListener(createCloseListener());
        iv_gdt.setVisibility(GONE);
        DplusAdCountUtil.reportShowMangaDetail(context,vendorPid,source,vendorName);
    }

    /**
     * Renders an aggregated platform ad's HTML in an AdWebView, sized to the same banner ratio.
     */
    private void showWebAdView(final MultiDetailAdBean adBean, MangaPlatformAdBean info, String source) {
        // The info argument must hold at least one material. Both callers pass either a fresh
        // response already checked as non-empty or the cached one that was stored after that
        // check.
        if (adBean == null || StringUtils.isListEmpty(adBean.getVendors())) return;
        //广告控制
        final MultiAdControlBean adContObj = adBean.getFrequencyControl();

        final VendorBean vendor = adBean.getVendors().get(0);
        final int vendorValue = vendor.getVendor();
        final String vendorPid = vendor.getVendorPid();
        final String vendorName = vendor.getVendorName();
        setVisibility(VISIBLE);
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ad_manga_detail_view3, this);
        if (positionType == 0) {
            findViewById(R.id.view_space).setVisibility(GONE);
        }
        reportAdControl(2, adContObj, vendorValue, vendorPid);
        final AdWebView adWebView = findViewById(R.id.adwebview);
        adWebView.setOpenHardware(true);
        final RecycledImageView sign = findViewById(R.id.iv_ad_tag);
        final ImageView close = findViewById(R.id.iv_close);
        // manyPlatformAd

        adWebView.getDescriptor().setHtml(info.getBatch_ma().get(0).getHtml());
        adWebView.getDescriptor().setMaterial(info.getBatch_ma().get(0));
        adWebView.getDescriptor().setVendorPid(vendorPid);
        // Clicks in the web view count event 3 and are recorded for statistics here.
        // createAdClickListener is not used for this layout.
        adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {


            @Override
            public void onClick() {

                reportAdControl(3, adContObj, vendorValue, vendorPid);
                DplusAdCountUtil.reportClickMangaDetail(context,vendorPid,"manyPlatformAd",vendorName);
            }
        });
        // The size is set in the web view's descriptor before shouldRefresh loads it, and the
        // layout params are given the same size afterwards. For a width of 1080, both heights are
        // 168.
        adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
        adWebView.getDescriptor().setHeight(ManhuarenApplication.getWidth() * 100 / 640);
        adWebView.shouldRefresh();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
        layoutParams.width = ManhuarenApplication.getWidth();
        layoutParams.height = ManhuarenApplication.getWidth() * 100 / 640;
        adWebView.setLayoutParams(layoutParams);
        if (descriptor != null && descriptor.getCurrentAdBean() != null) {
            AdUtil.showGdtAdImage(sign, descriptor.getCurrentAdBean().getIsShowAdSign(), descriptor.getCurrentAdBean().getAdSignUrl(), imageLoader);
        } else {
            sign.setVisibility(GONE);
        }
        if (descriptor != null && descriptor.getCurrentAdBean() != null && (descriptor.getCurrentAdBean().getShouldShowClose() == 0)) {
            close.setVisibility(INVISIBLE);
        } else if (descriptor != null && descriptor.getCurrentAdBean() != null && (descriptor.getCurrentAdBean().getShouldShowClose() == 1)) {
            close.setVisibility(VISIBLE);
        } else {
            close.setVisibility(INVISIBLE);
        }
        // The close button gets a listener even when it is invisible.
        close.setOnClickListener(createCloseListener());
        DplusAdCountUtil.reportShowMangaDetail(context,vendorPid,source,vendorName);
    }

    /**
     * Builds the click handler shared by the image and item layouts. The runtime type of data
     * picks the vendor-specific click route.
     */
    private OnClickListener createAdClickListener(final Object data, final MultiDetailAdBean multiDetailAdBean) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null data object or bean makes the click do nothing, not even count event 3.
                if (null == data || null == multiDetailAdBean) return;

                final ArrayList<VendorBean> vendors = multiDetailAdBean.getVendors();
                if (StringUtils.isListEmpty(vendors)) return;
                MultiAdControlBean adContObj = multiDetailAdBean.getFrequencyControl();
                int adId = multiDetailAdBean.getAdId();
                VendorBean vendor = vendors.get(0);
                //点击事件中必须记录当前所取广告平台
                final int vendorValue = vendor.getVendor();
                final String vendorPid = vendor.getVendorPid();
                final String vendorName = vendor.getVendorName();
                // Event 3 is counted for every click that passes the guards, whatever type data
                // has. Only GetAditemBean and MaterialBean are also routed.
                reportAdControl(3, adContObj, vendorValue, vendorValue == 1 ? ("" + adId) : vendorPid);

                if (data instanceof GetAditemBean) {
                    GetAditemBean directAd = (GetAditemBean) data;
                    //上报 点击广告
                    DplusAdCountUtil.reportClickMangaDetail(context,""+directAd.getAdId(),directAd.getAdRouteParams(),vendorName);
                    // A direct ad click is routed through AdClickUtil with the ad id, route URL,
                    // route params and the first vendor's name.
                    AdClickUtil.routeAdClick(context, String.valueOf(directAd.getAdId()), directAd.getAdRouteUrl(), directAd.getAdRouteParams(), "",multiDetailAdBean.getVendors().get(0).getVendorName());
                } else if (data instanceof MaterialBean) {

                    //讯飞广告点击
                    XFConsumeUtil.handleAdClick(context, vendorPid, (MaterialBean) data);
                    DplusAdCountUtil.reportClickMangaDetail(context,vendorPid,"xunfei",vendorName);

                    // Coordinates are reported only when the clicked view is a
                    // ClickXYSimpleDraweeView that has recorded all four down and up keys. The
                    // values are cast to String, so any other value type throws.
                    if(v instanceof ClickXYSimpleDraweeView){
                        ClickXYSimpleDraweeViewDescriptor descriptor = ((ClickXYSimpleDraweeView) v).getDescriptor();
                        if(descriptor.getValues().containsKey("IT_CLK_PNT_DOWN_X")
                                &&descriptor.getValues().containsKey("IT_CLK_PNT_DOWN_Y")
                                &&descriptor.getValues().containsKey("IT_CLK_PNT_UP_X")
                                &&descriptor.getValues().containsKey("IT_CLK_PNT_UP_Y")){
                            XFConsumeUtil.reportClickWithCoords((MaterialBean) data,(String)descriptor.getValues().get("IT_CLK_PNT_DOWN_X")
                                    ,(String)descriptor.getValues().get("IT_CLK_PNT_DOWN_Y")
                                    ,(String)descriptor.getValues().get("IT_CLK_PNT_UP_X")
                                    ,(String)descriptor.getValues().get("IT_CLK_PNT_UP_Y"));

                        }
                    }
                }
            }
        };
    }

    private OnClickListener createCloseListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is hidden first. The close record is written only when a descriptor
                // exists, using its category id.
                setVisibility(GONE);
                if (null != descriptor) {
                    String currentCateID = descriptor.getCateId();
                    long millis = System.currentTimeMillis();
                    // Device-wide record (user id 0): data is the close time, type 18, key the category.
                    JsonController.saveJsonDataWithKey(millis + "", 0, 18, currentCateID);
                }
            }
        };
    }

    /**
     * 广告控制计数上报
     */
    private void reportAdControl(int event, Object adContObj, int vendorValue, String code) {
        // As used in this class, event 1 is a render attempt, 2 a display and 3 a click. The key
        // comes from the same builder that loadAd uses for its device-limit check.
        AdControl.addAdControl(event, AdControl.buildStrategyPre(vendorValue, code, adContObj));
    }

    /**
     * Uses the item bean cached in the descriptor when present. Otherwise it fetches the bean by
     * ad id and caches it for later loads until resetAdState clears it.
     */
    private void showDirectAd(MultiDetailAdBean multiDetailAdBean) {
        if (multiDetailAdBean == null) return;
        final ArrayList<VendorBean> vendors = multiDetailAdBean.getVendors();
        if (StringUtils.isListEmpty(vendors)) return;

        final GetAditemBean getAditemBean = getDescriptor().getAdItemBean();
        VendorBean vendor = vendors.get(0);
        final int vendorValue = vendor.getVendor();
        final int adId = multiDetailAdBean.getAdId();
        final String vendorPid = vendor.getVendorPid();
        // The request is counted even when the cached item is used and no network call is made.
        DplusAdCountUtil.reportRequestMangaDetail(getContext(), vendorPid, "直投", vendor.getVendorName());
        if (getAditemBean == null) {
            MHRApiClient.getAdItem(adId, new MHRCallbackListener<GetAditemBean>() {
                @Override
                public void onCustomException(String status, String msg) {
                    reloadAds(vendorValue, vendorPid);
                }

                @Override
                public void onFailure(HttpException e) {
                    reloadAds(vendorValue, vendorPid);
                }

                @Override
                public void onSuccess(GetAditemBean getAditemBean) {
                    // A null response body falls back to the next vendor like a failed request.
                    if (getAditemBean == null) {
                        reloadAds(vendorValue, vendorPid);
                        return;
                    }
                    getDescriptor().setAdItemBean(getAditemBean);
                    //show to page
                    if (getAditemBean.getAdType() == 0) {
                        // The source label used for statistics is the ad's route params.
                        showImageAdView(getAditemBean,getAditemBean.getAdImage(), multiDetailAdBean, getAditemBean.getAdRouteParams());
                    } else if (getAditemBean.getAdType() == 1) {
                        showAdItemView(getAditemBean, multiDetailAdBean, getAditemBean.getAdRouteParams());
                    }

                }
            });
        } else {
            if (getAditemBean.getAdType() == 0) {
                showImageAdView(getAditemBean,getAditemBean.getAdImage(), multiDetailAdBean, getAditemBean.getAdRouteParams());
            } else if (getAditemBean.getAdType() == 1) {
                showAdItemView(getAditemBean, multiDetailAdBean, getAditemBean.getAdRouteParams());
            }
        }

    }

    /**
     * Renders an aggregated platform ad, either from a response cached in the descriptor or from a
     * new request built from the first vendor's placement params.
     */
    public void showManyPlatformAd(final MultiDetailAdBean bean) {
        if (bean == null) return;
        final ArrayList<VendorBean> vendors = bean.getVendors();
        if (StringUtils.isListEmpty(vendors)) return;
        final VendorBean vendor = vendors.get(0);
        final int vendorValue = vendor.getVendor();
        final String vendorPid = vendor.getVendorPid();
        String time = StringUtils.toStringOrEmpty(System.currentTimeMillis());
        ArrayList<HashMap<String, Object>> adPlaceParams = buildAdMapList(bean);

        // No placement params means this vendor cannot be requested, so the next vendor is tried.
        if (StringUtils.isListEmpty(adPlaceParams)) {
            reloadAds(vendorValue, vendorPid);
            return;
        }

        // A cached platform response is shown again without a new request or impression report.
        final MangaPlatformAdBean platformAdBean = descriptor.getPlatformAdBean();
        //直接用已请求到的广告进行填充显示
        if (platformAdBean != null) {
            showWebAdView(bean, platformAdBean, "manyPlatformAd");
            return;
        }

        // The request is counted under the joined placement ids, before the network call.
        DplusAdCountUtil.reportRequestMangaDetail(getContext(), DplusAdCountUtil.joinAdPlaceIds(adPlaceParams), "manyPlatformAd", "api");

        // The three "0" arguments are fixed, and the timestamp is the current time in milliseconds
        // as a string.
        MHRApiClient.requestAdsV12(adPlaceParams,
                "0",
                "0",
                "0",
                time, new MHRCallbackListener<MangaPlatformAdBean>() {
                    @Override
                    public void onSuccess(MangaPlatformAdBean adBean) {
                        if (adBean == null || StringUtils.isListEmpty(adBean.getBatch_ma())) {
                            reloadAds(vendorValue, vendorPid);
                            return;
                        }
                        // The first material's impression URLs and its client_report value are
                        // passed to the reporting helper.
                        ManyPlatformConsumeUtil.reportUrlsIfEnabled(adBean.getBatch_ma().get(0).getImpr_url(), adBean.getBatch_ma().get(0).getClient_report());
                        // The response is cached before rendering, so later loadAd calls for this
                        // slot reuse it.
                        descriptor.setPlatformAdBean(adBean);

                        showWebAdView(bean, adBean, "manyPlatformAd");
                    }

                    @Override
                    public void onCustomException(String status, String msg) {
                        reloadAds(vendorValue, vendorPid);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        reloadAds(vendorValue, vendorPid);
                    }

                    @Override
                    public void onOver() {

                    }
                });
    }


    /**
     * Returns null for a missing bean or empty vendor list. Otherwise it returns a list of at most
     * one entry: the first vendor's placement params, added only when that vendor is integrated
     * and the helper returns non-null. A non-integrated first vendor yields an empty list.
     */
    public ArrayList<HashMap<String, Object>> buildAdMapList(MultiDetailAdBean bean) {
        if (bean == null) return null;
        final ArrayList<VendorBean> vendors = bean.getVendors();
        if (StringUtils.isListEmpty(vendors)) return null;

        final ArrayList<HashMap<String, Object>> adMapIDs = new ArrayList<HashMap<String, Object>>();
        if (vendors.get(0).getIsIntergrated() == 1) {
            HashMap<String, Object> params = ManyPlatformUtil.createAdPlaceParams(vendors.get(0).getVendor(), vendors.get(0).getVendorPid(), bean.getWidth(), bean.getHeight());
            if (params != null) adMapIDs.add(params);
        }
        return adMapIDs;
    }

    /**
     * Acts only after an Applovin load has created the factory. Otherwise it does nothing.
     */
    public void onPause() {
        if (applovinFactory != null) {
            applovinFactory.show();
        }
    }

    public void onResume() {
        if (applovinFactory != null) {
            applovinFactory.destroy();
        }
    }

    public void onDestroy() {
        Logger.warn("onDestroy===========");
        if (applovinFactory != null) {
            applovinFactory.init();
        }
    }

    /**
     * Only slots whose strategy set refreshIfReappear to 1 are reset. Clearing the list and
     * setting the loading flag makes the next shouldRefresh fetch a new strategy. The cached
     * platform response and the stored material are left as they are, so showManyPlatformAd can
     * still reuse a cached response.
     */
    public void resetAdState() {
        if (getDescriptor().getRefreshIfReappear() != 1)
            return;

        getDescriptor().setCachedAd(null);
        getDescriptor().setAdItemBean(null);
        getDescriptor().setAdBeans(null);
        getDescriptor().setLoadingAds(true);
    }

}
