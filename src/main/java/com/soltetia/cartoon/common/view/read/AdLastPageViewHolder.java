/*
 * Runs the ad slot shown after a chapter's last page in the top-down reader, as a RecyclerView
 * item. bingView takes the after-last-page strategy from TopDownRecyclerReadView, builds
 * multiAdBeans from its entries and starts a waterfall. changeReadMultiAd looks at the first
 * entry's first vendor and checks the device frequency limit. It then hands off to the integrated
 * request, the ad item fetch, getXFAds or the AppLovin native manager. A no-fill, error or limit
 * hit calls nextVenderId, which drops that vendor and retries with the new first entry; requests,
 * shows and clicks are counted through DplusAdCountUtil and AdControl.
 */
package com.soltetia.cartoon.common.view.read;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.control.AdControl;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAditemBean;
import com.soltetia.cartoon.bean.ad.AdListTransformUtils;
import com.soltetia.cartoon.bean.ad.MultiAdBean;
import com.soltetia.cartoon.bean.ad.MultiAdControlBean;
import com.soltetia.cartoon.bean.ad.StrategyReadAd;
import com.soltetia.cartoon.bean.ad.VendorBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.xfad.MaterialBean;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branora.dm.applovin.MaxNativeReadAdManager;
import com.melsavex.ad.comm.CommonAdBean;
import com.melsavex.ad.comm.CommonAdListener;

import java.util.ArrayList;
import java.util.HashMap;

public class AdLastPageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set through setAttachedToWindow; while false, changeReadMultiAd and nextVenderId return at
     * once, so late network callbacks cannot start another vendor request for a detached item.
     */
    private boolean isAttachedToWindow = false;
    private View viewItem;
    private ImageView mAd2Iv;
    private ImageView mAdMarkIv;
    private ImageView mCloseIv;
    /**
     * Copied from TopDownRecyclerReadView.removeAdAfterLastPage on each bind; the value 1 lets a
     * loaded AppLovin ad show the remove-ad entry that opens the recharge dialog.
     */
    private int isVipRemoveAdAfterLastPage;
    private HashMap<Integer, GetAditemBean> getAditemMap;
    /**
     * Reading ad strategy from the recycler; only its after-last-page list and its configured
     * width and height are read here.
     */
    private StrategyReadAd readingAdBean;
    /**
     * Remaining waterfall for the current bind: bingView refills it, and nextVenderId replaces it
     * with the result of AdControl.removeVendorFromAds after each failed vendor, so its first
     * entry is the next candidate to try.
     */
    private ArrayList<MultiAdBean> multiAdBeans = new ArrayList<>();

    private ImageLoader imageLoader = null;

    private DisplayImageOptions optionsIconVer;
    private ReadActivity activity;//阅读页面
    private TopDownRecyclerReadView mTopDownRecycler;//上下模式阅读控件

    /**
     * Looks up the fixed child views once; the top divider line is made visible for every holder
     * created.
     */
    public AdLastPageViewHolder(View itemView) {
        super(itemView);
        imageLoader = ImageLoader.getInstance();
        viewItem = itemView;
        mAd2Iv = itemView.findViewById(R.id.iv_ad2);
        mAdMarkIv = itemView.findViewById(R.id.iv_ad_mark);
        mCloseIv = itemView.findViewById(R.id.iv_ad_close);
        itemView.findViewById(R.id.v_top_line).setVisibility(View.VISIBLE);
    }

    /**
     * Requests an ad from an integrated vendor through MHRApiClient.requestAdsV12, using the
     * vendor maps built by the recycler. A reply with code "1000" and at least one material is
     * rendered as HTML in an AdWebView inside rl_adplaceholder; any other reply, an HTTP failure
     * or a custom exception goes to nextVenderId. If the vendor map list is empty, nothing is
     * requested and the waterfall does not move on.
     */
    private void getManyPlatformAd(View viewItem, ImageView ad2Iv, MultiAdBean multiAdBean) {
        ArrayList<HashMap<String, Object>> adVendors;
        adVendors = mTopDownRecycler.buildAdVendorMaps(multiAdBean);
        MultiAdControlBean frequencyControl = multiAdBean.getFrequencyControl();
        if (!StringUtils.isListEmpty(adVendors)) {
            int adID = multiAdBean.getAdId();
            VendorBean vendorBean = multiAdBean.getVendors().get(0);
            final int vendorId = vendorBean.getVendor();
            String vendorPid = vendorBean.getVendorPid();
            String vendorName = vendorBean.getVendorName();
            // Counted as a request before the network call starts; the true flag marks it as a
            // third-party fetch in the event label.
            requestAdMangaReadingLastPage(adID, vendorPid, vendorName, true);
            Request request = MHRApiClient.requestAdsV12(adVendors, "0", "0", "0",
                    StringUtils.toStringOrEmpty(System.currentTimeMillis()), new MHRCallbackListener<MangaPlatformAdBean>() {
                        @Override
                        public void onSuccess(MangaPlatformAdBean bean) {
                            if (bean != null && StringUtils.equalsNullSafe(bean.getRc(), "1000") &&
                                    !StringUtils.isListEmpty(bean.getBatch_ma())) {
                                final RelativeLayout rl_adplaceholder = viewItem.findViewById(R.id.rl_adplaceholder);
                                // Without the placeholder container there is nowhere to put the
                                // web view, so the fill is treated like a miss and the next vendor
                                // is tried.
                                if (rl_adplaceholder == null) {
                                    nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
                                    return;
                                }
                                // Action 2 is recorded only once a usable fill arrives;
                                // changeReadMultiAd recorded action 1 under the same vendor id and
                                // pid, and the click listener records action 3.
                                addAdControl(2, frequencyControl, vendorId, vendorPid);
                                if (viewItem.findViewById(R.id.iv_gdt_mark) != null) {
                                    viewItem.findViewById(R.id.iv_gdt_mark).setVisibility(View.GONE);
                                }
                                RecycledImageView adMarkIv = viewItem.findViewById(R.id.iv_ad_mark);
                                if (adMarkIv != null) {
                                    adMarkIv.setVisibility(View.GONE);
                                }
                                viewItem.setVisibility(View.VISIBLE);
                                rl_adplaceholder.removeAllViews();
                                MangaPlatformAdBean.MaterialBean materialBean = bean.getBatch_ma().get(0);
                                showAdReadingLastPage(vendorId, adID, vendorPid, vendorName, true);

                                RelativeLayout.LayoutParams layoutParams;
                                AdWebView adWebView = new AdWebView(activity);
                                adWebView.getDescriptor().setHtml(materialBean.getHtml());
                                adWebView.getDescriptor().setMaterial(materialBean);
                                adWebView.getDescriptor().setVendorPid(vendorPid);
                                adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
                                // Height uses a fixed 800:1200 ratio of the app width, e.g. a
                                // width of 1080 gives 1080 * 1200 / 800 = 1620.
                                int height = ManhuarenApplication.getWidth() * 1200 / 800;
                                adWebView.getDescriptor().setHeight(height);
                                adWebView.setVisibility(View.VISIBLE);
                                adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
                                    @Override
                                    public void onClick() {
                                        addAdControl(3, frequencyControl, vendorId, vendorPid);
                                        clickAdReadlingLastPage(vendorId, adID, vendorPid, vendorName, true);
                                    }
                                });
                                // Centered material is sized from its own adw and adh in dp,
                                // falling back to 320 by 480, times the density; at density 3 with
                                // no size given that is 960 by 1440 pixels. Other material fills
                                // the placeholder.
                                if (materialBean.getClient_center() == 1) {
                                    layoutParams = new RelativeLayout.LayoutParams(
                                            (int) ((materialBean.getAdw() > 0 ? materialBean.getAdw() : 320) * ManhuarenApplication.getDensity()),
                                            (int) ((materialBean.getAdh() > 0 ? materialBean.getAdh() : 480) * ManhuarenApplication.getDensity()));
                                } else {
                                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                }
                                rl_adplaceholder.setVisibility(View.VISIBLE);
                                rl_adplaceholder.addView(adWebView, layoutParams);
                                adWebView.shouldRefresh();
                                // 上报曝光地址
                                ManyPlatformConsumeUtil.reportUrlsIfEnabled(bean.getBatch_ma().get(0).getImpr_url(),
                                        bean.getBatch_ma().get(0).getClient_report());
                            } else {
                                nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
                            }
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
                        }

                        @Override
                        public void onCustomException(String type, String error) {
                            nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
                        }
                    }
            );
            // The pending request is kept on the item view so getAdAfterLast can cancel it when
            // the holder is bound again.
            viewItem.setTag(R.id.tag_afterlastpage_request, request);
        }
    }

    /**
     * 取消上一次的广告请求，重新从第一个渠道请求广告
     *
     * @param viewItem view
     * @param ad2Iv    布局widget
     */
    private void getAdAfterLast(View viewItem, ImageView ad2Iv) {
        // Only a request stored by getManyPlatformAd under this tag can be cancelled here; the tag
        // is cleared afterwards so the same request is not cancelled twice.
        Request requestAdTag = (Request) viewItem.getTag(R.id.tag_afterlastpage_request);
        if (requestAdTag != null) {
            requestAdTag.cancel();
            viewItem.setTag(R.id.tag_afterlastpage_request, null);
        }
        // Reuses nextVenderId with vendor 0, so the attach check and AdControl.removeVendorFromAds
        // run before changeReadMultiAd starts from the current first entry.
        nextVenderId(viewItem, ad2Iv, 0, "");
    }


    /**
     * Resets the recycled item to a blank state before any vendor fills it: the placeholder is
     * hidden with the page background colour, the image is cleared and loses its click listener,
     * and the ad source label is hidden. When the strategy has after-last-page ads, the image is
     * sized from the configured width and height, and the first entry decides whether the ad mark
     * and close button are shown.
     */
    private void initAfterlastpageOpenView(final ReadMangaEntity readMangaEntity) {
        final RelativeLayout rl_adplaceholder = viewItem.findViewById(R.id.rl_adplaceholder);
        if (viewItem.findViewById(R.id.iv_gdt_mark) != null) {
            viewItem.findViewById(R.id.iv_gdt_mark).setVisibility(View.GONE);
        }
        ImageView ad_close_iv = viewItem.findViewById(R.id.iv_ad_close);
        ad_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close time is saved under "read_afterlastpage_close_config" before the
                // recycler restores reading progress for this chapter entity.
                SaveSharedPerencesController.putLong("read_afterlastpage_close_config", System.currentTimeMillis());
                mTopDownRecycler.restoreProgress(readMangaEntity);
            }
        });
        ImageView ad_arkIv = viewItem.findViewById(R.id.iv_ad_mark);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAd2Iv.getLayoutParams();
        if (readingAdBean != null && readingAdBean.getAds() != null
                && !StringUtils.isListEmpty(readingAdBean.getAds().getAdAfterLastPage())) {
            int screenWidth = readingAdBean.getAds().getAdAfterLastPageWidth();
            int screenHeight = readingAdBean.getAds().getAdAfterLastPageHeight();
            // setAdAfterLastImage scales to the screen width and also hides the image; a later
            // vendor fill makes it visible again.
            setAdAfterLastImage(mAd2Iv, layoutParams, 1080, 1530, screenWidth, screenHeight);
            MultiAdBean multiAdBean = readingAdBean.getAds().getAdAfterLastPage().get(0);
            if (multiAdBean != null) {
                if (1 == multiAdBean.getIsShowAdSign()) {
                    ad_arkIv.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(multiAdBean.getAdSignUrl())) {
                        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(readingAdBean.getAds().getAdAfterLastPage().get(0).getAdSignUrl()), ad_arkIv, optionsIconVer);
                    }
                }
                if (1 == multiAdBean.getShouldShowClose()) {
                    ad_close_iv.setVisibility(View.VISIBLE);
                }
            }
        }
        TextView ad_source2 = viewItem.findViewById(R.id.tv_ad_source);
        if (ad_source2 != null) {
            ad_source2.setVisibility(View.GONE);
        }
        rl_adplaceholder.setBackgroundResource(R.color.color_read_number_bg);
        rl_adplaceholder.setVisibility(View.GONE);
        mAd2Iv.setImageResource(R.color.color_read_number_bg);
        mAd2Iv.setOnClickListener(null);
        viewItem.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the remove-ad entry only when the flag is 1, and its click opens the recharge dialog
     * through the recycler; any other value hides it.
     */
    private void initVipRemoveAd(int isVipRemoveAdAfterLastPage) {
        View includeRemoveAd = viewItem.findViewById(R.id.include_remove_ad);
        if (isVipRemoveAdAfterLastPage == 1) {
            includeRemoveAd.setVisibility(View.VISIBLE);
            includeRemoveAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTopDownRecycler.showRechargeDialog();
                }
            });
        } else {
            includeRemoveAd.setVisibility(View.GONE);
        }
    }

    /**
     * Records a frequency-control action for the strategy built from the platform id, the strategy
     * key and the entry's control bean. In this class 1 is recorded when a vendor is tried, 2 when
     * its ad is shown and 3 when it is clicked.
     */
    private void addAdControl(int action, Object control, int platformId, String pId) {
        AdControl.addAdControl(action, AdControl.buildStrategyPre(platformId, pId, control));
    }

    /**
     * Places a custom native view into rl_adplaceholder. With a positive width and height on the
     * entry, the view takes the full app width and a height in the same ratio; for example, 600 by
     * 400 on a 1080 wide screen gives 400 * 1080 / 600 = 720. Otherwise it fills the container
     * with top and bottom margins of a sixth of the screen height, 320 on a 1920 tall screen.
     */
    private void addYeahmobiView(View view, View viewItem, MultiAdBean adBean) {
        RelativeLayout rl_placeholder_ad = viewItem.findViewById(R.id.rl_adplaceholder);
        rl_placeholder_ad.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_md_more_section));
        rl_placeholder_ad.removeAllViews();
        rl_placeholder_ad.setVisibility(View.VISIBLE);
        int widthAd = adBean.getWidth();
        int heightAd = adBean.getHeight();
        FrameLayout.LayoutParams containerLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (widthAd > 0 && heightAd > 0) {
            if (widthAd <= 0) {
                widthAd = 1080;
            }
            if (heightAd <= 0) {
                heightAd = 1530;
            }
            int width2 = ManhuarenApplication.getWidth();
            int height2 = heightAd * width2 / widthAd;
            containerLP.width = width2;
            containerLP.height = height2;
            Logger.warn(width2 + "addYeahmobiView==" + height2);
        } else {
            int dpPadding = ManhuarenApplication.getScreenHeight() / 6;
            containerLP.setMargins(0, dpPadding, 0, dpPadding);
        }

        rl_placeholder_ad.addView(view, containerLP);
    }

    @NonNull
    private View initYeahmobiView(String imageUrl, String iconUrl, String title, String content, ImageView ad2Iv) {
        View yeahmobiView = LayoutInflater.from(activity).inflate(R.layout.layout_yeahmobi, null);
        ImageView imageIv = yeahmobiView.findViewById(R.id.iv_image);
        ImageView iconIv = yeahmobiView.findViewById(R.id.iv_icon);
        TextView titleTv = yeahmobiView.findViewById(R.id.tv_title);
        TextView contentTv = yeahmobiView.findViewById(R.id.tv_content);
        RelativeLayout.LayoutParams imageLP = (RelativeLayout.LayoutParams) imageIv.getLayoutParams();
        int width2 = ManhuarenApplication.getWidth();
        int height2 = width2 * 294 / 564;
        if (imageLP == null) {
            imageLP = new RelativeLayout.LayoutParams(width2, height2);
        }
        imageLP.width = width2;
        imageLP.height = height2;
        imageIv.setLayoutParams(imageLP);
        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(imageUrl), imageIv);
        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(iconUrl), iconIv);
        titleTv.setText(StringUtils.toStringOrEmpty(title));
        contentTv.setText(StringUtils.toStringOrEmpty(content));
        ad2Iv.setImageBitmap(null);
        ad2Iv.setBackgroundResource(R.color.color_read_number_bg);
        return yeahmobiView;
    }

    /**
     * Builds the label from the recycler for the ad id, pid and fetch kind, then reports a click
     * under the top-down chapter-end category with the vendor name.
     */
    private void clickAdReadlingLastPage(int vendorId, int adId, String vPid, String vName, boolean isClickGetAd) {
        String label = mTopDownRecycler.formatPageLabel(adId, vPid, isClickGetAd);
        DplusAdCountUtil.reportClickReadingLastPage(activity, label, "上下模式-章节末广告", vName);
    }

    /**
     * 渠道广告展示处理
     */
    private void initAdItem(final View viewItem, final ImageView ad2Iv, MultiAdBean multiAdBean) {
        // Handles vendor 1 by loading the ad item for the entry's ad id through
        // AdControl.fetchAditem. A null item returns without moving on, while an error tries the
        // next vendor. Frequency keys here use the ad id as text, matching strategyId in
        // changeReadMultiAd for this vendor.
        final MultiAdControlBean frequencyControl = multiAdBean.getFrequencyControl();
        VendorBean venderBean = multiAdBean.getVendors().get(0);
        final int vendorId = venderBean.getVendor();
        final int adId = multiAdBean.getAdId();
        final String vendorPid = venderBean.getVendorPid();
        final String vendorName = venderBean.getVendorName();
        requestAdMangaReadingLastPage(adId, vendorPid, vendorName, false);
        AdControl.fetchAditem(adId, new AdControl.AditemCallback() {
            @Override
            public void onAdItemLoaded(GetAditemBean responseBean) {
                if (responseBean == null) {
                    return;
                }
                if (viewItem.findViewById(R.id.iv_gdt_mark) != null) {
                    viewItem.findViewById(R.id.iv_gdt_mark).setVisibility(View.GONE);
                }
                addAdControl(2, frequencyControl, vendorId, "" + adId);
                showAdReadingLastPage(vendorId, adId, vendorPid, vendorName, false);
                // The entry is kept on the item view under tag_afterlastpage_comm_ad together with
                // the displayed image.
                viewItem.setTag(R.id.tag_afterlastpage_comm_ad, multiAdBean);

                // Sizes from the image view's current measured size; before layout both are 0 and
                // setAdAfterLastImage leaves the params untouched, while for example 1080 by 1530
                // on a 720 wide screen gives a height of 1530 * 720 / 1080 = 1020.
                setAdAfterLastImage(mAd2Iv, (RelativeLayout.LayoutParams) mAd2Iv.getLayoutParams(), 1080, 1530, mAd2Iv.getWidth(), mAd2Iv.getHeight());
                mAd2Iv.setVisibility(View.VISIBLE);
                mAd2Iv.setScaleType(ImageView.ScaleType.FIT_XY);
                mAd2Iv.setBackgroundResource(R.color.color_white);
                viewItem.findViewById(R.id.ll_text).setVisibility(View.GONE);
                ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toStringOrEmpty(responseBean.getAdImage()), mAd2Iv, optionsIconVer);
                mAd2Iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addAdControl(3, frequencyControl, vendorId, "" + adId);
                        clickAdReadlingLastPage(vendorId, adId, vendorPid, vendorName, false);
                        // The ad's route url and params are opened first, and then the recycler is
                        // told an activity was started for that url.
                        AdClickUtil.openAdRoute(activity, responseBean.getAdId() + "", responseBean.getAdRouteUrl(), responseBean.getAdRouteParams());
                        mTopDownRecycler.onActivityStarted(responseBean.getAdRouteUrl());
                    }
                });

            }

            @Override
            public void onError(String message) {
                nextVenderId(viewItem, mAd2Iv, vendorId, vendorPid);
            }
        });
    }

    /**
     * 获取到了广告的配置信息，接着去向配置的渠道请求广告
     */
    private void changeReadMultiAd(final View viewItem, final ImageView ad2Iv, int width,
                                   int height, ArrayList<MultiAdBean> multiAdBeans) {
        // Nothing is tried once the holder is detached or the list is used up; a null first entry
        // or one with no vendors also ends the waterfall here.
        if (!isAttachedToWindow || StringUtils.isListEmpty(multiAdBeans)) {
            return;
        }

        final MultiAdBean adBean = multiAdBeans.get(0);
        if (adBean == null || StringUtils.isListEmpty(adBean.getVendors())) {
            return;
        }
        VendorBean venderBean = adBean.getVendors().get(0);
        final int vendorId = venderBean.getVendor();
        final int adId = adBean.getAdId();
        final int adPlatType = adBean.getAdType();
        int isVendorIntergrated = venderBean.getIsIntergrated();//渠道是否聚合
        final String vendorPid = venderBean.getVendorPid();//渠道PID
        String vendorName = venderBean.getVendorName();
        final MultiAdControlBean frequencyControl = adBean.getFrequencyControl();
        // Frequency control for vendor 1 is keyed by the ad id, and for every other vendor by the
        // vendor pid; for example, vendor 1 with ad id 42 uses "42".
        final String strategyId = vendorId == 1 ? "" + adId : vendorPid;
        // A vendor at its device limit is skipped before action 1 is recorded, so the next vendor
        // gets the attempt.
        boolean isLimited = AdControl.isDeviceLimitReached(AdControl.buildStrategyPre(vendorId, strategyId, frequencyControl));
        Logger.error("AdControl bool " + isLimited);
        if (isLimited) {
            nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
            return;
        }
        addAdControl(1, frequencyControl, vendorId, strategyId);
        // The integrated flag is checked before the vendor id; only when it is not 1 does the id
        // choose the handler.
        if (isVendorIntergrated == 1) {
            getManyPlatformAd(viewItem, ad2Iv, adBean);
        } else if (vendorId == 1) {
            initAdItem(viewItem, ad2Iv, adBean);
        } else if (vendorId == 7) {
            getXFAds(viewItem, ad2Iv, vendorPid, width, height, adPlatType, vendorId, adId, vendorName, frequencyControl);
            // For this vendor and for 76, the request count is reported after the fetch has
            // started, with the third-party flag set.
            requestAdMangaReadingLastPage(adId, vendorPid, vendorName, true);
        } else if (15 == vendorId
                || 24 == vendorId
                || 46 == vendorId
                || 70 == vendorId) {
            // 这些渠道在此不做处理
        } else if (vendorId == 76) {
            //  applovin 渠道
            requestApplovinAd(viewItem, ad2Iv, adBean);
            requestAdMangaReadingLastPage(adId, vendorPid, vendorName, true);
        } else if (53 == vendorId
                || 60 == vendorId
                || 63 == vendorId
                || 74 == vendorId) {
            // 这些渠道在此不做处理
        } else {
            // Any vendor id not listed above is skipped like a no-fill.
            nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
        }
    }

    /**
     * 当前渠道无广告填充，请求下一个渠道
     */
    private void nextVenderId(View viewItem, ImageView ad2Iv, int vendorId, String vendorPid) {
        // A callback that arrives after detach stops the chain without touching the list.
        if (!isAttachedToWindow) {
            return;
        }
        // removeVendorFromAds gives back the list without the failed vendor; once nothing is left,
        // the slot stays as it is.
        multiAdBeans = AdControl.removeVendorFromAds(vendorId, vendorPid, multiAdBeans);
        if (StringUtils.isListEmpty(multiAdBeans)) {
            return;
        }
        // The next try uses the image view's current size, which getXFAds also sends as the
        // requested width and height.
        changeReadMultiAd(viewItem, ad2Iv, ad2Iv.getWidth(), ad2Iv.getHeight(), multiAdBeans);
    }

    /**
     * Reports a show event with the same label scheme used for the request and click reports.
     */
    private void showAdReadingLastPage(int vendorId, int adId, String vPid, String vName, boolean isClickGetAd) {
        String label = mTopDownRecycler.formatPageLabel(adId, vPid, isClickGetAd);
        DplusAdCountUtil.reportShowReadingLastPage(activity, label, "上下模式-章节末广告", vName);
    }

    /**
     * Runs on each bind: stores the activity, image options and recycler, reads the recycler's
     * current remove-ad flag, ad items and strategy, and resets the view. The waterfall starts
     * only when the strategy has after-last-page ads; otherwise the item keeps its blank state.
     */
    protected void bingView(final ReadActivity readerActivity, final ReadMangaEntity readMangaEntity, final DisplayImageOptions optionsIconVer,
                            TopDownRecyclerReadView mTopDownRecycler) {
        this.activity = readerActivity;
        this.optionsIconVer = optionsIconVer;
        this.mTopDownRecycler = mTopDownRecycler;
        this.isVipRemoveAdAfterLastPage = mTopDownRecycler.removeAdAfterLastPage;
        this.getAditemMap = mTopDownRecycler.adItems;
        this.readingAdBean = mTopDownRecycler.strategy;
        initAfterlastpageOpenView(readMangaEntity);
        if (readingAdBean != null
                && readingAdBean.getAds() != null
                && !StringUtils.isListEmpty(readingAdBean.getAds().getAdAfterLastPage())) {
            // Makes sure a list exists, then drops whatever the previous bind left in it.
            if (StringUtils.isListEmpty(multiAdBeans)) {
                multiAdBeans = new ArrayList<>();
            }
            multiAdBeans.clear();

            ArrayList<MultiAdBean> afterLastPage;
            afterLastPage = readingAdBean.getAds().getAdAfterLastPage();
            int adsSize = afterLastPage.size();
            for (int i = 0; i < adsSize; i++) {
                // Each configured entry gets a new MultiAdBean built from it, and this holder's
                // list is what nextVenderId later shrinks.
                MultiAdBean multiAdBean = new MultiAdBean(afterLastPage.get(i));
                multiAdBeans.add(multiAdBean);
            }
            // Cancels any pending integrated request from an earlier bind before starting again
            // from the first entry.
            getAdAfterLast(viewItem, mAd2Iv);
        }
    }

    /**
     * Fetches material for vendorPid at the given width and height through MHRApiClient.getXfAds.
     * On a fill, the first material's image is shown in ad2Iv, its ad source mark is shown when
     * present, the material and pid are stored as view tags, and the impression urls are reported.
     * A null first material shows nothing and does not move on.
     */
    public void getXFAds(final View viewItem, final ImageView ad2Iv,
                         final String vendorPid, int width, int height, final int adPlatType,
                         final int vendorId, final int adId, final String vendorName,
                         final MultiAdControlBean controlBean) {
        MHRApiClient.getXfAds(vendorPid, width, height,
                String.valueOf(System.currentTimeMillis()), 0, 1, new MHRCallbackListener<XFAdBean>() {
                    @Override
                    public void onSuccess(final XFAdBean response) {
                        // A reply that arrives with a code other than "1000" or with no material
                        // counts as no fill and tries the next vendor.
                        if (response != null && StringUtils.equalsNullSafe(response.getRc(), "1000") && !StringUtils.isListEmpty(response.getBatch_ma())) {
                            addAdControl(2, controlBean, vendorId, vendorPid);
                            showAdReadingLastPage(vendorId, adId, vendorPid, vendorName, true);
                            final MaterialBean materialBean = response.getBatch_ma().get(0);
                            if (materialBean != null) {
                                TextView tvAdSource = viewItem.findViewById(R.id.tv_ad_source);
                                if (tvAdSource != null && !StringUtils.isBlankObject(materialBean.getAd_source_mark())) {
                                    tvAdSource.setText(StringUtils.toStringOrEmpty(materialBean.getAd_source_mark()));
                                    tvAdSource.setVisibility(View.VISIBLE);
                                }
                                ad2Iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                ad2Iv.setBackgroundResource(R.color.color_white);
                                String url = materialBean.getImage();
                                viewItem.setTag(R.id.tag_afterlastpage_xunfei, materialBean);
                                viewItem.setTag(R.id.tag_afterlastpage_xunfeiid, vendorPid);
                                // Sizes from the width and height given to the request; for
                                // example, 1080 by 1530 on a 720 wide screen gives a height of
                                // 1530 * 720 / 1080 = 1020.
                                setAdAfterLastImage(ad2Iv, (RelativeLayout.LayoutParams) ad2Iv.getLayoutParams(), 1080, 1530, width, height);
                                ad2Iv.setVisibility(View.VISIBLE);
                                // 上报曝光地址
                                XFConsumeUtil.reportUrls(response.getBatch_ma().get(0).getImpr_url());
                                ManhuarenApplication.getInstance().imageLoader.displayImage(url, ad2Iv, optionsIconVer);
                                ad2Iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addAdControl(3, controlBean, vendorId, vendorPid);
                                        clickAdReadlingLastPage(vendorId, adId, vendorPid, vendorName, true);
                                        // The vendor click report is sent only for the first click
                                        // on this material, and the flag is then set; the click
                                        // itself is handled on every tap.
                                        if (!materialBean.isClickFlag()) {
                                            XFConsumeUtil.reportClick(materialBean);
                                        }
                                        materialBean.setClickFlag(true);
                                        XFConsumeUtil.handleAdClick(activity, vendorPid, materialBean);
                                    }
                                });
                            }
                        } else {
                            nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
                    }

                    @Override
                    public void onCustomException(String type, String error) {
                        nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
                    }
                });
    }

    /**
     * Reports a request event; callers pass true for third-party fetches and false for the vendor
     * 1 ad item path.
     */
    private void requestAdMangaReadingLastPage(int adId, String vendorPid, String vName, boolean isClickGetAd) {
        String label = mTopDownRecycler.formatPageLabel(adId, vendorPid, isClickGetAd);
        DplusAdCountUtil.reportRequestReadingLastPage(activity, label, "上下模式-章节末广告", vName);
    }

    /**
     * The image takes the full screen width and a height scaled by screenHeight / screenWidth with
     * integer division. If either value is zero or negative, nothing changes. When it does resize,
     * the image is also hidden until a fill shows it.
     */
    private void setAdAfterLastImage(ImageView adImg, RelativeLayout.LayoutParams layoutParams, int width, int height, int screenWidth, int screenHeight) {
        if (screenWidth > 0 && screenHeight > 0) {
            int width2 = ManhuarenApplication.getScreenWidth();
            int height2 = screenHeight * width2 / screenWidth;
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(width2, height2);
            }
            layoutParams.width = width2;
            layoutParams.height = height2;
            adImg.setLayoutParams(layoutParams);
            adImg.setVisibility(View.GONE);
        }
    }

    /**
     * 获取到了applovin广告的bean，处理展示
     */
    private void requestApplovinAd(final View viewItem, final ImageView ad2Iv, final MultiAdBean adBean) {

        // Shows an AppLovin native ad through MaxNativeReadAdManager, using a CommonAdBean
        // converted from the entry; load, failure and click are handled in the listener below.
        final MultiAdControlBean frequencyControl = adBean.getFrequencyControl();
        final VendorBean venderBean = adBean.getVendors().get(0);
        final int adId = adBean.getAdId();
        final int vendorId = venderBean.getVendor();
        final String vendorPid = venderBean.getVendorPid();
        final String vendorName = venderBean.getVendorName();
        CommonAdBean commonAdBean = AdListTransformUtils.readPageListTransform(adBean);
        MaxNativeReadAdManager.show(activity, commonAdBean, new CommonAdListener() {
            @Override
            public void onAdLoaded(View adView) {
                if (adView != null) {
                    RelativeLayout rl_placeholder_ad = viewItem.findViewById(R.id.rl_adplaceholder);
                    // A view that already has another parent cannot be added here, so the load is
                    // dropped with an error log; a view already in this placeholder is removed and
                    // added again.
                    ViewGroup adViewParent = (ViewGroup) adView.getParent();
                    if (adViewParent != null && adViewParent != rl_placeholder_ad) {
                        Logger.error("AdView already has a another parent...");
                        return;
                    }
                    // The remove-ad entry follows the bind's flag only once an ad has loaded; on
                    // failure it is hidden before the next vendor is tried.
                    initVipRemoveAd(isVipRemoveAdAfterLastPage);
                    addAdControl(2, frequencyControl, vendorId, vendorPid);
                    ad2Iv.setVisibility(View.GONE);
                    rl_placeholder_ad.removeAllViews();
                    RelativeLayout.LayoutParams containerLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rl_placeholder_ad.addView(adView, containerLP);
                    rl_placeholder_ad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailed() {
                initVipRemoveAd(0);
                nextVenderId(viewItem, ad2Iv, vendorId, vendorPid);
            }

            @Override
            public void onAdClicked() {
                // A click records action 3 and sends a click report with the third-party flag.
                addAdControl(3, frequencyControl, vendorId, vendorPid);
                clickAdReadlingLastPage(vendorId, adId, vendorPid, vendorName, true);
            }
        });
    }

    public boolean isAttachedToWindow() {
        return isAttachedToWindow;
    }

    /**
     * Marking the holder detached also calls onDestroy, and the false value stops any later
     * waterfall steps.
     */
    public void setAttachedToWindow(boolean attachedToWindow) {
        isAttachedToWindow = attachedToWindow;
        if (!isAttachedToWindow) {
            onDestroy();
        }
    }

    public void onDestroy() {
    }

}
