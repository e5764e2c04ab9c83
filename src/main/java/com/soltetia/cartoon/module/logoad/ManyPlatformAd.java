/*
 * Loads a run of aggregated splash ads and shows the first returned creative. The run starts at
 * the given ad and takes it plus the consecutive entries after it that are flagged as integrated.
 * Each of those becomes a place-parameter map, and all of them go out in one batch request. On
 * success the first material's HTML is put in a reused AdWebView inside the activity's ad
 * container. The code then sizes the view, reports the show and wires click and logo handlers, and
 * starts the skip button and countdown. On empty parameters, an empty batch or a missing
 * container, the run's entries are flagged as failed and the bean is saved. On a request error the
 * run is handed to onLoadFailedList. The loading, aborted, success and clicked flags it sets are
 * shared with BaseAd.
 */
package com.soltetia.cartoon.module.logoad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 聚合广告
 */
public class ManyPlatformAd extends BaseAd {

    /**
     * Created on the first successful response that finds the ad container, reused by later ones,
     * and released in onDestroy.
     */
    private AdWebView adWebView;


    /**
     * Holds no extra state of its own; the activity, content, count flag and callback all go to
     * BaseAd.
     */
    public ManyPlatformAd(Activity activity, String content, boolean isCount, Callback callback) {
        super(activity, content, isCount, callback);
    }

    /**
     * 拼接聚合广告对应的所有PlaceId参数
     */
    private ArrayList<HashMap<String, Object>> buildPlatformAdParams(ArrayList<GetStartPageAdsBean.Ads> ads, int width, int height) {
        // Returns null for a null or empty input. It returns an empty list when no entry is
        // integrated or when every createAdPlaceParams call returns null, and the caller's
        // isListEmpty check treats both cases alike.
        if (StringUtils.isListEmpty(ads)) {
            return null;
        }

        ArrayList<HashMap<String, Object>> kList = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            // Non-integrated entries are skipped here rather than ending the loop, though the list
            // from collectFollowingAds already stops at the first one.
            if (ads.get(i).getIsIntergrated() == 1) {
                HashMap<String, Object> k = ManyPlatformUtil.createAdPlaceParams(ads.get(i).getVendor(), ads.get(i).getVendorPid(), ads.get(i).getWidth(), ads.get(i).getHeight());
                if (k != null) {
                    kList.add(k);
                }
            }
        }
        return kList;
    }

    /**
     * 获取从当前索引位置到isInstegrated!=1的集合
     */
    private ArrayList<GetStartPageAdsBean.Ads> collectFollowingAds(GetStartPageAdsBean.Ads ad, GetStartPageAdsBean bean) {
        // Any null input or empty ad list gives null, which buildPlatformAdParams passes through
        // as null.
        if (ad == null || bean == null || StringUtils.isListEmpty(bean.getAds())) {
            return null;
        }

        ArrayList<GetStartPageAdsBean.Ads> followingAds = new ArrayList<>();
        int index = 0;
        // The position is found by reference identity (==), so ad must be the very object held in
        // the bean's list. If it is absent, index ends at the list size and the result is empty.
        for (GetStartPageAdsBean.Ads a : bean.getAds()) {
            if (a == ad) {
                break;
            }
            index++;
        }

        // Scans from the ad onward and stops at the first non-integrated entry. For example, flags
        // [0,1,1,0,1] with the ad at index 1 collect indices 1 and 2. If the starting ad itself is
        // not integrated, the run is empty.
        for (int i = index; i < bean.getAds().size(); i++) {
            if (bean.getAds().get(i).getIsIntergrated() == 1) {
                followingAds.add(bean.getAds().get(i));
            } else {
                break;
            }
        }

        return followingAds;
    }

    /**
     * 请求聚合广告数据
     */
    private void requestPlatformAds(final GetStartPageAdsBean bean, final GetStartPageAdsBean.Ads ad) {
        if (bean == null || ad == null) {
            return;
        }

        ManhuarenApplication.getWidth();
        ManhuarenApplication.getHeight();
        // The request id is the current epoch time in milliseconds, as a string.
        String reqid = StringUtils.toStringOrEmpty(System.currentTimeMillis());
        final ArrayList<GetStartPageAdsBean.Ads> followingAds = collectFollowingAds(ad, bean);
        final ArrayList<HashMap<String, Object>> params = buildPlatformAdParams(followingAds, ad.getWidth(), ad.getHeight());

        // Covers both an empty run and a run where no place parameters could be built.
        // markLoadFail does nothing when followingAds is null.
        if (StringUtils.isListEmpty(params)) {
            isAborted = false;
            onLoadFailedList(ad, bean, followingAds);
            markLoadFail(followingAds);
            return;
        }

        // Set before the request goes out. Only onSuccess clears it.
        isLoading = true;
        // The open report carries the joined place ids of every entry in the run, tagged "api".
        reportAdOpen(DplusAdCountUtil.joinAdPlaceIds(params), "api");

        MHRApiClient.requestAdsV12(
                params,
                "0",
                "0",
                "0",
                reqid,
                new MHRCallbackListener<MangaPlatformAdBean>() {

                    @Override
                    public void onSuccess(MangaPlatformAdBean data) {
                        // A response that arrives after an abort is dropped, leaving the flags,
                        // the UI and the callback untouched.
                        if (isAborted) {
                            return;
                        }
                        // The request counts as a success even when it carries no material; the
                        // empty case below still notifies the callback.
                        isLoadFailed = false;
                        isLoading = false;
                        isLoadSuccess = true;

                        // The run's entries are objects from the bean's own ad list, so saving the
                        // bean stores their new failure flags.
                        if (data == null || StringUtils.isListEmpty(data.getBatch_ma())) {
                            markLoadFail(followingAds);
                            StartPageAdsUtil.saveAds(bean);
                            notifyCallback();

                            return;
                        }

                        // The bottom image is optional; it is whitened only if the layout has it.
                        ImageView iv_bottom = activity.findViewById(R.id.iv_bottom);
                        if (iv_bottom != null) {
                            iv_bottom.setBackgroundColor(Color.WHITE);
                        }
                        RelativeLayout rl_ad_content = activity.findViewById(R.id.rl_ad_content);//显示广告内容的容器
                        if (rl_ad_content == null) {
                            markLoadFail(followingAds);
                            StartPageAdsUtil.saveAds(bean);
                            notifyCallback();

                            return;
                        }
                        rl_ad_content.setVisibility(View.VISIBLE);
                        // One web view per instance, so a second success reuses it with new
                        // content.
                        if (adWebView == null) {
                            adWebView = new AdWebView(activity);
                            RelativeLayout rl_root = adWebView.findViewById(R.id.rl_root);
                            if (rl_root != null && activity != null) {
                                rl_root.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ffffff));
                            }
                        }

                        // Only the first material in the batch is shown and reported, even if more
                        // come back.
                        MangaPlatformAdBean.MaterialBean materialBean = data.getBatch_ma().get(0);
                        adWebView.getDescriptor().setHtml(materialBean.getHtml());
                        adWebView.getDescriptor().setMaterial(materialBean);
                        adWebView.getDescriptor().setCustomHandler(true);
                        adWebView.getDescriptor().setVendorPid(ad.getVendorPid());
                        adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
                        // Multiplying before dividing keeps precision in integer math, e.g. a
                        // width of 1080 gives 1080*1200/800 = 1620.
                        int height = ManhuarenApplication.getWidth() * 1200 / 800;//按800x1200的宽高比例计算高度
                        adWebView.getDescriptor().setHeight(height);
                        adWebView.setVisibility(View.VISIBLE);

                        // A click on the creative sets isClicked and reports the click for the
                        // starting ad only.
                        adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
                            @Override
                            public void onClick() {
                                isClicked = true;
                                reportClick(ad, true);
                            }
                        });
                        // The logo handler adds one show and one click to every entry in the run
                        // and saves the bean. It then opens HomeActivity with the deep link and
                        // web address, each as an empty string when null, and finishes this
                        // activity.
                        adWebView.setAdWebViewLogoListener(new AdWebView.IAdWebViewLogoListener() {
                            @Override
                            public void onLogoClick(String ad_deepink, String str_ad_web) {
                                //累计展示和点击次数并保存
                                countAppShow(followingAds);
                                countAppClick(followingAds);
                                StartPageAdsUtil.saveAds(bean);

                                Intent intent = new Intent(activity, HomeActivity.class);
                                intent.putExtra("str_ad_deepink", StringUtils.toStringOrEmpty(ad_deepink));
                                intent.putExtra("str_ad_web", StringUtils.toStringOrEmpty(str_ad_web));
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        });

                        reportShow(ad, true);
                        //广告容器高宽设置
                        RelativeLayout.LayoutParams lp;
                        // When client_center is 1, the container gets a fixed size of adw by adh
                        // dp scaled by density, with 320 by 480 as the fallback. For example,
                        // density 3 with no size gives 960 by 1440 px. Any other value fills the
                        // parent.
                        if (materialBean.getClient_center() == 1) {
                            int layout_width = (int) ((materialBean.getAdw() > 0 ? materialBean.getAdw() : 320) * ManhuarenApplication.getDensity());
                            int layout_height = (int) ((materialBean.getAdh() > 0 ? materialBean.getAdh() : 480) * ManhuarenApplication.getDensity());
                            lp = new RelativeLayout.LayoutParams(layout_width, layout_height);
                        } else {
                            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        rl_ad_content.addView(adWebView, lp);
                        adWebView.shouldRefresh();
                        remainingSeconds = (ad.getShowDuration() > 0 ? ad.getShowDuration() : 3);//未配置展示时长时默认3秒
                        setupSkipButton(ad, bean, followingAds);
                        runCountdown(bean, ad, true, followingAds);//这里开始广告倒计时跳转逻辑
                        //上报impr_url、client_report
                        ManyPlatformConsumeUtil.reportUrlsIfEnabled(data.getBatch_ma().get(0).getImpr_url(), data.getBatch_ma().get(0).getClient_report());
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // Both failure paths only hand the run to onLoadFailedList and log;
                        // markLoadFail is not called here.
                        onLoadFailedList(ad, bean, followingAds);
                        Logger.warn("onFailure============");
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        onLoadFailedList(ad, bean, followingAds);
                        Logger.warn("onCustomException============errorCode=" + errorCode + " errorMessage=" + errorMessage);
                    }
                });
    }

    /**
     * Adds one to each entry's click count; a null or empty list does nothing.
     */
    private void countAppClick(ArrayList<GetStartPageAdsBean.Ads> followingAds) {
        if (!StringUtils.isListEmpty(followingAds)) {
            for (GetStartPageAdsBean.Ads ad : followingAds) {
                ad.setAppClickNum(ad.getAppClickNum() + 1);
            }
        }
    }

    /**
     * Adds one to each entry's show count; a null or empty list does nothing.
     */
    private void countAppShow(ArrayList<GetStartPageAdsBean.Ads> followingAds) {
        if (!StringUtils.isListEmpty(followingAds)) {
            for (GetStartPageAdsBean.Ads ad : followingAds) {
                ad.setAppShowNum(ad.getAppShowNum() + 1);
            }
        }
    }

    /**
     * Flags every entry as failed so the saved bean records it; null or empty input is ignored.
     */
    private void markLoadFail(ArrayList<GetStartPageAdsBean.Ads> ads) {
        if (!StringUtils.isListEmpty(ads)) {
            for (GetStartPageAdsBean.Ads ad : ads) {
                ad.setLoadFail(true);
            }
        }
    }


    @Override
    public void loadAd(GetStartPageAdsBean bean, GetStartPageAdsBean.Ads ad) {
        // The bean and ad go straight to requestPlatformAds, which ignores the call if either is
        // null.
        requestPlatformAds(bean, ad);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; the web view is released only if a successful response ever
        // created it.
        super.onDestroy();
        if (adWebView != null) {
            adWebView.release();
        }
    }
}
