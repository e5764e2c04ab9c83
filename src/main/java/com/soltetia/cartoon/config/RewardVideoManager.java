/*
 * Tracks reading-ad state and runs the rewarded-ad flow for one screen. Counters, timestamps and
 * the ad strategy live in shared preferences under the read_* keys, so every instance reads and
 * writes the same values: onAdShown resets the section count and stamps the show time,
 * updatePlayAdTime sets the ad-free deadline from the saved strategy, and clearAdRecords zeroes
 * them. For ads, callers set the callback and section listener, call loadRewardAd or
 * loadWebRewardAd (directly or through setAdBean), then playRewardVideo. Vendor 13 goes through an
 * ApplovinRewardedAd; vendor 7 goes through a ReqApiRewardBean handed to RewardWebActivity.
 */
package com.soltetia.cartoon.config;

import android.app.Activity;

import com.soltetia.cartoon.activities.web.RewardWebActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.ad.ReqApiRewardBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.rewardvideo.ApplovinRewardedAd;
import com.soltetia.cartoon.module.rewardvideo.BaseRewardVideo;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.util.FastJsonTools;

import java.util.UUID;

public class RewardVideoManager {

    /**
     * Implemented by the caller and handed, at load time, to the ad object or to
     * RewardWebActivity.
     */
    public interface RewardVideoCallback {
        void onVideoComplete();
    }

    /**
     * Copied into each ad object or web request at load time; both ids are -1 when the
     * one-argument constructor is used.
     */
    private int mangaId;
    private int mangaSectionId;
    /**
     * Written only by loadWebRewardAd, and only when the bean's page type is 1, so it holds the
     * last such value.
     */
    private int adPageType;

    private String pageTag;


    /**
     * Null before any load and after a vendor-7 load; playRewardVideo uses this null to choose the
     * web path.
     */
    private BaseRewardVideo rewardVideo;


    /**
     * Rebuilt with a fresh random request id on each vendor-7 load.
     */
    private ReqApiRewardBean webRewardBean;

    private Activity activity;
    private com.soltetia.cartoon.config.RewardVideoManager.RewardVideoCallback rewardCallback;
    private MangaSectionClickController.RewardAdSectionListener sectionListener;

    public RewardVideoManager(Activity activity) {
        this(activity, -1, -1, null);
    }

    public RewardVideoManager(Activity activity, int mangaId, int sectionId, String tag) {
        this.activity = activity;
        this.mangaId = mangaId;
        this.mangaSectionId = sectionId;
        this.pageTag = tag;
    }

    //page 0=签到界面 其他=阅读界面
    public void reportAdAction(int page, int event) {
        // After a vendor-7 load rewardVideo is null and nothing is logged. Page 0 sends category 2
        // events and any other page sends category 5 events; event codes outside the listed ones
        // log nothing.
        if (rewardVideo != null) {
            if (page == 0) {
                if (event == 0) {
                    rewardVideo.logRewardEvent(2, "webCancelAd", "签到界面");
                } else if (event == 1) {
                    rewardVideo.logRewardEvent(2, "webGiveUpAd", "签到界面");

                }
            } else {
                if (event == 0) {
                    rewardVideo.logRewardEvent(5, "readFreeClickAd", "阅读界面");
                } else if (event == 1) {
                    rewardVideo.logRewardEvent(5, "readCancelAd", "阅读界面");

                } else if (event == 2) {
                    rewardVideo.logRewardEvent(5, "readGiveUpAd", "阅读界面");

                }
            }
        }

    }

    //记录去除广告的截止时间
    public void updatePlayAdTime() {
        GetAdStrategyBean.AdShowStrategy strategy = getAdStrategy();
        // Without a saved strategy the stored deadline is left as it was.
        if (strategy == null) {
            return;
        }
        int removeAdTime = strategy.getRemoveAdTime();
        // removeAdTime is in minutes, so 30 gives now + 1,800,000 ms. The product is computed in
        // long, so large values do not wrap around.
        SharedPreferencesController.putLong("read_play_ad_time", System.currentTimeMillis() + removeAdTime * 60L * 1000);
    }

    public void addReadSectionCount(int read) {
        // Any nonzero read adds one to the stored count, whatever its value, and zero resets it:
        // with 4 stored, read 3 stores 5 and read 0 stores 0.
        if (read != 0) {
            read = getSectionCount() + 1;
        }
        SharedPreferencesController.putInt("read_section_count", read);
        Logger.error("RewardVideoManager addReadSectionCount count " + read);
    }

    /**
     * Call once per ad shown, so the next ad is counted from zero sections read.
     */
    public void onAdShown() {
        //清空阅读次数
        SharedPreferencesController.putInt("read_section_count", 0);
        //记录显示时间
        saveShowAdTime();
        //记录显示次数
        setShowAdCount(getShowAdCount() + 1);
    }

    //记录显示次数
    public void setShowAdCount(int count) {
        SharedPreferencesController.putInt("read_show_ad_count", count);
    }

    //保存显示的时间
    private void saveShowAdTime() {
        SharedPreferencesController.putLong("read_show_ad_time", System.currentTimeMillis());
    }

    public void onResume() {
        if (rewardVideo != null) {
            rewardVideo.loadAdSdkAd();
        }
    }


    public void onDestroy() {
        if (rewardVideo != null) {
            // Cancels loading in the current ad object; the manager then drops the activity
            // reference.
            rewardVideo.onLoadingCancelled();
        }
        this.activity = null;
    }

    //获取广告的去除时间 ms
    public long getPlayAdTime() {
        // Returns 0 when no deadline was ever saved or after clearAdRecords; compare it with
        // System.currentTimeMillis.
        return SharedPreferencesController.getLongWithDefault("read_play_ad_time", 0);
    }

    //获取广告策略
    public GetAdStrategyBean.AdShowStrategy getAdStrategy() {
        // Reads back the JSON written by saveAdStrategy; callers must handle a null result, as
        // updatePlayAdTime does.
        return FastJsonTools.parseObject(SharedPreferencesController.getStringWithDefault("read_section_ad", ""), GetAdStrategyBean.AdShowStrategy.class);
    }

    //获取用户漫画阅读了次
    public int getSectionCount() {
        return SharedPreferencesController.getIntWithDefault("read_section_count", 0);
    }

    //获取广告显示次数
    public int getShowAdCount() {
        return SharedPreferencesController.getIntWithDefault("read_show_ad_count", 0);
    }

    //获取上次广告显示的时间
    public long getShowAdTime() {
        return SharedPreferencesController.getLongWithDefault("read_show_ad_time", 0);
    }

    //清除阅读广告数据
    public void clearAdRecords() {
        // Resets the four counters and times but keeps the strategy saved under read_section_ad.
        SharedPreferencesController.putLong("read_play_ad_time", 0);
        SharedPreferencesController.putInt("read_section_count", 0);
        SharedPreferencesController.putLong("read_show_ad_time", 0);
        setShowAdCount(0);
    }

    public void saveAdStrategy(GetAdStrategyBean.AdShowStrategy strategy) {
        // A null strategy keeps the previously saved one instead of erasing it.
        if (strategy != null) {
            SharedPreferencesController.putString("read_section_ad", FastJsonTools.toJsonString(strategy));
        }
    }

    /**
     * Only stored and returned here; setShowState documents 1 and 0.
     */
    private int showState;
    private GetIncentiveVideoAdBean adBean;

    /**
     * 本次阅读是否可以弹出激励广告：1 可以，0 不可以
     */
    public void setShowState(int showState) {
        this.showState = showState;
    }

    public int getShowState() {
        return showState;
    }

    /**
     * 激励广告弹窗使用的广告：先加载（同 loadWebRewardAd，保留其页面类型），弹窗确认时 playRewardVideo 播放
     */
    public void setAdBean(GetIncentiveVideoAdBean adBean) {
        // The ad is loaded at once and shown later through playRewardVideo; set the callback and
        // listener first, because loading copies them.
        this.adBean = adBean;
        loadWebRewardAd(adBean);
    }

    public GetIncentiveVideoAdBean getAdBean() {
        return adBean;
    }

    public void setRewardCallback(RewardVideoCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public void setSectionListener(MangaSectionClickController.MangaSectionClickListener sectionListener) {
        // A listener of any other type is ignored and the previous one stays.
        if (sectionListener instanceof MangaSectionClickController.RewardAdSectionListener) {
            this.sectionListener = (MangaSectionClickController.RewardAdSectionListener) sectionListener;
        }
    }

    public void loadRewardAd(MangaSectionClickController.PaySuccessCallback callback, GetIncentiveVideoAdBean bean) {
        if (bean != null) {
            Logger.warn("RewardVideoManager vendorid===" + bean.toString());
            // Any vendor id other than 13 or 7 leaves rewardVideo and webRewardBean as the last
            // load set them, so an earlier SDK ad is configured again with this bean.
            if (bean.getAdVendorId() == 13) {
                rewardVideo = new ApplovinRewardedAd(activity, mangaId, mangaSectionId);
            } else if (bean.getAdVendorId() == 7) {
                webRewardBean = new ReqApiRewardBean();
                webRewardBean.setAdVendorId(bean.getAdVendorId());
                webRewardBean.setMangaId(mangaId);
                webRewardBean.setMangaSectionId(mangaSectionId);
                // Clearing the SDK ad makes playRewardVideo launch the web page instead.
                rewardVideo = null;
                webRewardBean.setReqId(UUID.randomUUID().toString());
                // This path always uses page type 3, while loadWebRewardAd copies the bean's own
                // type.
                webRewardBean.setAdPageType(3);
                webRewardBean.setUrl(bean.getAdSDKId());
                webRewardBean.setShowTime(SyncTimeUtil.getSyncedTimeDefault());

                // Registered through static methods of RewardWebActivity rather than carried in
                // the request bean.
                RewardWebActivity.setCallBackListener(rewardCallback);
                RewardWebActivity.setPayDialogSuccess(callback);
            }
            if (rewardVideo != null) {
                rewardVideo.setSourceTag(pageTag);
                rewardVideo.setRewardCallback(rewardCallback);
                rewardVideo.setSectionListener(sectionListener);
                // The caller's bean is changed to page type 3 before initPayRewardAd receives it.
                bean.setAdPageType(3);
                rewardVideo.initPayRewardAd(callback, bean);
            }
        }

    }

    public void loadWebRewardAd(GetIncentiveVideoAdBean bean) {

        if (bean != null) {
            int adPageType = bean.getAdPageType();
            // Only page type 1 is kept in the field; other types still reach the ad through the
            // bean.
            if (adPageType == 1) {
                this.adPageType = adPageType;
            }
            Logger.warn("RewardVideoManager vendorid===" + bean.toString());
            if (bean.getAdVendorId() == 13) {
                rewardVideo = new ApplovinRewardedAd(activity, mangaId, mangaSectionId);
            } else if (bean.getAdVendorId() == 7) {
                webRewardBean = new ReqApiRewardBean();
                webRewardBean.setAdVendorId(bean.getAdVendorId());
                webRewardBean.setMangaId(mangaId);
                rewardVideo = null;
                webRewardBean.setReqId(UUID.randomUUID().toString());
                webRewardBean.setMangaSectionId(mangaSectionId);
                webRewardBean.setUrl(bean.getAdSDKId());
                // Keeps the caller's page type, so a bean passed through setAdBean keeps its own
                // type.
                webRewardBean.setAdPageType(bean.getAdPageType());
                webRewardBean.setShowTime(SyncTimeUtil.getSyncedTimeDefault());
                RewardWebActivity.setCallBackListener(rewardCallback);
            }
            if (rewardVideo != null) {
                // No source tag is set on this path, unlike loadRewardAd.
                rewardVideo.setRewardCallback(rewardCallback);
                rewardVideo.setSectionListener(sectionListener);
                rewardVideo.initRewardAd(bean);
            }
        }


    }


    public void playRewardVideo() {
        if (rewardVideo != null) {
            rewardVideo.recordClickAd();
            rewardVideo.destroyAd();
        } else {
            // Returns without effect until a vendor-7 load has built a web request.
            if (webRewardBean == null) {
                return;
            }
            // Stamped at launch, so the request carries both its load time and its play time.
            webRewardBean.setPlayTime(SyncTimeUtil.getSyncedTimeDefault());
            RewardWebActivity.intoActivity(activity, webRewardBean);
        }
    }

}
