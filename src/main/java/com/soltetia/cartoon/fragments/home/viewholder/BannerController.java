/*
 * Turns a list of banner entities into ready-made BannerCommView pages for a carousel, one per
 * entry and in list order. populate sizes each page from the screen width and fills its descriptor
 * from the entity. It sets either manga display for large banners or a click route for small ones.
 * It then attaches any multi-banner ad, which may later overwrite the page's title and image.
 * getViews hands the built pages to the carousel view holder.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ad.MultiBannerAdBean;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.fragments.home.BannerCommView;
import com.soltetia.cartoon.fragments.home.BannerCommViewDescriptor;

import java.util.ArrayList;

/**
 * 轮播，将动态轮播、广告、静态轮播合并成一个数据源
 */
public class BannerController {

    /**
     * Null until the first populate with a non-empty list; an empty list leaves the previous pages
     * in place.
     */
    private ArrayList<BannerCommView> views;

    /**
     * Shows the banner's ads on its page. The listener applies an ad's title and image only when
     * the reported position equals this page's index, so ads loading for other slots cannot
     * overwrite this page. With no ad bean the page keeps its static image.
     */
    private void bindAds(BannerCommView bannerCommView, int position, ModularBannerEntity.BannerEntity banner) {
        if (banner == null) {
            return;
        }
        MultiBannerAdBean adBean = banner.getMultiBannerAd();
        if (adBean == null) {
            return;
        }
        bannerCommView.showAds(adBean.getAds(), position, new BannerCommView.BannerCommListener() {
            @Override
            public void onAdInfo(int pos, String adTitle, String imageUrl) {
                if (pos == position) {
                    bannerCommView.getDescriptor().setTitle(adTitle);
                    bannerCommView.getDescriptor().setImageUrl(imageUrl);
                }
            }

            @Override
            public void onNoAd() {
            }
        });
    }

    /**
     * 初始化数据源
     *
     * @param activity    UI容器
     * @param height      true 为轮播大图高度，false 为小图高度
     * @param showCircle  是否显示漫画文字
     * @param listData    数据
     */
    public void populate(Activity activity, boolean height, boolean showCircle, ArrayList<ModularBannerEntity.BannerEntity> listData) {
        if (StringUtils.isListEmpty(listData)) {
            return;
        }
        // Replaced on every non-empty call, so earlier page instances are dropped rather than
        // reused.
        views = new ArrayList<>();
        int pageWidth = ManhuarenApplication.getWidth();
        // Keeps a 375-wide design ratio, multiplying before the integer division to keep
        // precision: a width of 1080 gives 1080*343/375 = 987 for large banners and 1080*112/375 =
        // 322 for small ones.
        int pageHeight = pageWidth * (height ? 343 : 112) / 375;
        //动态轮播图、静态轮播图
        for (int i = 0; i < listData.size(); i++) {
            ModularBannerEntity.BannerEntity banner = listData.get(i);
            final BannerCommView view = new BannerCommView(activity);
            view.setActivity(activity);
            view.setViewWidth(pageWidth);
            view.setViewHeight(pageHeight);
            view.setBanner(height);
            view.setShowDurationMillisecond(banner.getShowDuration());
            BannerCommViewDescriptor descriptor = view.getDescriptor();
            descriptor.setImageUrl(banner.getImageUrl());
            descriptor.setDisplayMode(banner.getMangaId());
            descriptor.setExtra(banner.getActivityId());
            // The title comes from the "webTitle" value in the route parameters; it is null when
            // that key is absent, and stays unset when there are no route parameters.
            if (!TextUtils.isEmpty(banner.getRouteParams())) {
                Intent intent = new Intent();
                RouterUtil.parseParams(intent, banner.getRouteParams());
                descriptor.setTitle(intent.getStringExtra("webTitle"));
            }
            // Large banners get the manga text flag and id but no click listener here; small
            // banners get a click handler instead.
            if (height) {
                descriptor.setTxtManga(showCircle);
                descriptor.setMangaId(banner.getMangaId());
            } else {
                view.setOnClickListener(v -> {
                    if (!StringUtils.isBlank(banner.getRoute())) {
                        // Appends the tracking parameters to the route string: routeParams "a=1"
                        // with activity id 9 becomes
                        // "a=1&STR_ACTIVITY_ID=9&INT_EVENT_TYPE=134&INT_ACTIVITY_ENTER_TYPE=2".
                        StringBuilder sb = new StringBuilder(banner.getRouteParams() == null ? "" : banner.getRouteParams());
                        sb.append("&").append("STR_ACTIVITY_ID").append("=").append(banner.getActivityId());
                        sb.append("&").append("INT_EVENT_TYPE").append("=").append(134);
                        sb.append("&").append("INT_ACTIVITY_ENTER_TYPE").append("=2");
                        //跳转原生activity
                        RouterUtil.open(activity, banner.getRoute(), sb.toString());
                    } else {
                        HomeSkipUtil.skipToDetailOrWeb(activity, banner.getSkipType(), banner.getSkipId(), banner.getSkipUrl(), banner.getSkipTitle());
                    }
                });
            }
            descriptor.setNeedLoad(true);
            //处理广告
            view.setDescriptor(descriptor);
            // Runs after the descriptor is set so an ad's title and image replace the static
            // values rather than being replaced by them.
            bindAds(view, i, banner);
            views.add(view);
        }
    }

    public ArrayList<BannerCommView> getViews() {
        return views;
    }
}
