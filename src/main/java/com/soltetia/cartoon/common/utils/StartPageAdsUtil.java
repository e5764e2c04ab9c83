/*
 * Decides what the start-up splash ad does: it picks which saved ad to show, and it opens whatever
 * that ad points to. Ads come from the persisted GetStartPageAdsBean. getTodayAds zeroes the
 * per-ad show and click counters once per calendar day, and mergeAds folds a fresh server bean
 * into the saved one. pickWeightedAd chooses an eligible ad from a static cache, at random by
 * weight or simply the first one, and popCachedAd drops the head of that cache. openAdTarget
 * switches on the ad's skip type to build an Intent or hand off to a route. Every activity launch
 * funnels through startActivityChecked.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.HomeMangaMoreActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.MangaListActivity;
import com.soltetia.cartoon.activities.RankingActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Random;

/**
 * @Description: (开屏广告处理)
*/
public class StartPageAdsUtil {

    /**
     * Static cache shared by pickWeightedAd and popCachedAd, kept for the life of the process. It
     * is filled from a bean only while it is empty, so a later bean's ads are ignored until
     * popCachedAd has emptied it.
     */
    private static ArrayList<GetStartPageAdsBean.Ads> adsList = new ArrayList<>();

    /**
     * 打开首页并传入广告
     *
     * @param activity
     */
    public static void openHomeWithAd(Context activity, GetStartPageAdsBean.Ads ads) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // With a material present, HomeActivity gets the material plus the vendor pid; otherwise
        // it gets the whole ad under "obj_Ads". The ads argument must be non-null here, because
        // this method has no null check.
        if (ads.getMaterial() != null) {
            intent.putExtra("obj_xf", ads.getMaterial());
            intent.putExtra("string_xfid", ads.getVendorPid());
        } else {
            intent.putExtra("obj_Ads", ads);
        }
        startActivityChecked(activity, intent);
    }

    /**
     * 打开广告配置页面
     *
     * @param activity
     * @return
     */
    public static boolean openAdTarget(Context activity, GetStartPageAdsBean.Ads ads) {
        // Returns true once a skip type is handled and a launch or route is attempted. It returns
        // false for null ads, for a blank URL in the web and market cases, and for any skip type
        // not listed.
        if (ads == null) {
            return false;
        }
        switch (ads.getSkipType()) {
            case AdSkipType.TYPE_MODULE_ROUTE:
                // Route clicks go to AdClickUtil tagged with the "startupSplash" source, and this
                // branch always reports true whatever the route does.
                AdClickUtil.routeAdClick(
                        activity,
                        ads.getAdsId(),
                        ads.getModuleRouteURL(),
                        ads.getModuleRouteParams(),
                        "startupSplash",
                        ads.getVendorName()
                );
                break;
            case AdSkipType.TYPE_WEB_IN_APP:
                // With a blank web URL nothing is opened and the caller gets false.
                if (StringUtils.isBlank(ads.getWebUrl())) return false;
                Intent intent = new Intent(activity, MHRWebActivity.class);
                intent.putExtra("webAdUrl", StringUtils.toStringOrEmpty(ads.getWebUrl()));
                intent.putExtra("webType", 3);
                startActivityChecked(activity, intent);
                break;
            case AdSkipType.TYPE_WEB_BROWSER:
                if (StringUtils.isBlank(ads.getWebUrl())) return false;
                // ACTION_VIEW leaves the choice of app for the URI to the system instead of the
                // in-app web page.
                Uri uri = Uri.parse(ads.getWebUrl());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                startActivityChecked(activity, intent2);
                break;
            case AdSkipType.TYPE_HOME_MANGA_0:
                // The four home-list skip types map by name to list indices 0 to 3, which are
                // passed as "homeMangaType". Their constant values (3, 6, 4, 8) are not in index
                // order.
                openHomeMangaMore(activity, 0);
                break;
            case AdSkipType.TYPE_HOME_MANGA_1:
                openHomeMangaMore(activity, 1);
                break;
            case AdSkipType.TYPE_HOME_MANGA_2:
                openHomeMangaMore(activity, 2);
                break;
            case AdSkipType.TYPE_HOME_MANGA_3:
                openHomeMangaMore(activity, 3);
                break;
            case AdSkipType.TYPE_MANGA_CATEGORY:
                Intent intent3 = new Intent(activity, MangaListActivity.class);
                // The list title is always the classify string resource; only the category type
                // and subcategory id come from the ad.
                intent3.putExtra("mangaListTitle", activity.getString(R.string.str_classify));
                intent3.putExtra("mangaListType", ads.getMangaCategoryType());
                intent3.putExtra("mangaListId", ads.getMangaSubcategoryId());
                startActivityChecked(activity, intent3);
                break;
            case AdSkipType.TYPE_RANKING:
                Intent intent4 = new Intent(activity, RankingActivity.class);
                startActivityChecked(activity, intent4);
                break;
            case AdSkipType.TYPE_MANGA_DETAIL:
                Intent intent5 = new Intent(activity, DetailActivity.class);
                intent5.putExtra("mangaId", ads.getMangaId());
                startActivityChecked(activity, intent5);
                break;
            case AdSkipType.TYPE_READ:
                Intent intent6 = new Intent(activity, ReadActivity.class);
                intent6.putExtra("mangaId", ads.getMangaId());
                intent6.putExtra("sectionId", ads.getMangaSectionId());
                intent6.putExtra("isMustPay", ads.getMangaId());
                startActivityChecked(activity, intent6);
                break;
            case AdSkipType.TYPE_APP_MARKET:
                if (StringUtils.isBlank(ads.getAppUrl())) return false;
                Uri appUri = Uri.parse(ads.getAppUrl().contains("://") ? ads.getAppUrl() : "market://details?id=" + ads.getAppUrl());
                Intent intent7 = new Intent(Intent.ACTION_VIEW, appUri);
                // Only this branch sets FLAG_ACTIVITY_NEW_TASK, which lets the launch work even
                // when the Context is not an Activity.
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 将流量导入应用商店或外部 app 对应界面
                startActivityChecked(activity, intent7);
                break;
            default:
                // TYPE_NONE and every unlisted skip value end here without launching anything.
                return false;
        }
        return true;
    }

    /**
     * 按照权重概率选取广告
     *
     * @param ads
     * @return
     */
    public static GetStartPageAdsBean.Ads pickWeightedAd(GetStartPageAdsBean ads) {
        // Returns null when the bean is null, its ad list is empty, or no ad passes the
        // eligibility test.
        if (ads == null) {
            return null;
        }

        ArrayList<GetStartPageAdsBean.Ads> adsList = ads.getAds();

        if (StringUtils.isListEmpty(adsList)) {
            return null;
        }

        // The cache is copied from the bean only while empty, so both selection modes below read
        // the cached ads, not the bean's list.
        if (StringUtils.isListEmpty(StartPageAdsUtil.adsList)) {
            StartPageAdsUtil.adsList.addAll(adsList);
        }

        if (ads.getIsWithWeight() == 1) {
            int totalWeight = 0;
            for (GetStartPageAdsBean.Ads adsInfo : StartPageAdsUtil.adsList) {
                // An ad is eligible while its show count is below its limit, it is either
                // unclicked or not hidden on click, and it is not marked as failed to load. The
                // second loop applies the same test, so the weights summed here match the walk
                // there.
                if (adsInfo.getAppShowNum() < adsInfo.getShowLimitNum() && (adsInfo.getAppClickNum() == 0 || adsInfo.getIsClickHide() == 0) && !adsInfo.isLoadFail()) {
                    totalWeight += adsInfo.getWeight();
                }
            }

            // If no ad is eligible, or all eligible weights are 0, this returns null. It also
            // keeps nextInt from being called with 0, which throws.
            if (totalWeight == 0) {
                return null;
            }

            Random rand = new Random();

            // target is drawn from [0, totalWeight). With eligible weights 2, 3 and 5 the total is
            // 10; for target 4 the running sum goes 2 (no match), then 5 (4 < 5), so the second ad
            // is chosen. Each ad therefore wins with probability weight/total.
            int target = rand.nextInt(totalWeight);

            int temp = 0;
            for (GetStartPageAdsBean.Ads adsInfo : StartPageAdsUtil.adsList) {
                if (adsInfo.getAppShowNum() < adsInfo.getShowLimitNum() && (adsInfo.getAppClickNum() == 0 || adsInfo.getIsClickHide() == 0) && !adsInfo.isLoadFail()) {
                    temp += adsInfo.getWeight();
                    if (target < temp) {
                        return adsInfo;
                    }
                }
            }
        } else {
            // Without weighting, the first eligible ad in cache order wins.
            for (GetStartPageAdsBean.Ads adsInfo : StartPageAdsUtil.adsList) {
                if (adsInfo.getAppShowNum() < adsInfo.getShowLimitNum() && (adsInfo.getAppClickNum() == 0 || adsInfo.getIsClickHide() == 0) && !adsInfo.isLoadFail()) {
                    return adsInfo;
                }
            }
        }
        return null;
    }

    public static GetStartPageAdsBean getTodayAds() {
        // Does a daily reset. When the saved date is blank or differs from today's date string,
        // all show and click counters go to 0 and the bean is persisted again, so show limits and
        // click-hiding apply per day.
        String today = TimerUtil.getCurrentDate();
        GetStartPageAdsBean startPageAds = SaveObjectController.getStartPageAds();
        // Returns null when nothing has been saved yet; no reset or save happens then.
        if (startPageAds == null) {
            return null;
        }

        if (StringUtils.isBlankObject(startPageAds.getSaveDate()) || !startPageAds.getSaveDate().equals(today)) {
            startPageAds.setSaveDate(today);
            if (startPageAds.getAds() != null) {
                for (GetStartPageAdsBean.Ads ads : startPageAds.getAds()) {
                    ads.setAppClickNum(0);
                    ads.setAppShowNum(0);
                }
            }
            saveAds(startPageAds);
        }
        return startPageAds;
    }

    /**
     * 移除当前广告，返回列表是否已空
     */
    public static boolean popCachedAd() {
        // Drops the head of the cache. The result is true whenever the cache is empty afterwards,
        // including when it was already empty.
        if (!StringUtils.isListEmpty(adsList)) {
            adsList.remove(0);
        }
        return StringUtils.isListEmpty(adsList);
    }

    /**
     * 合并
     *
     * @param serverBean
     */
    public static void mergeAds(GetStartPageAdsBean serverBean) {
        // A null server bean leaves the saved data unchanged.
        if (serverBean == null) {
            return;
        }

        GetStartPageAdsBean saveBean = SaveObjectController.getStartPageAds();
        // On the first save the server bean is stored as sent, stamped with today's date.
        if (saveBean == null) {
            serverBean.setSaveDate(TimerUtil.getCurrentDate());
            SaveObjectController.saveStartPageAds(serverBean);
            return;
        }

        // When the refresh version is blank or changed, the server's ads replace the saved ones
        // with whatever counters the server sent, and today's date is stamped.
        if (StringUtils.isBlank(saveBean.getRefreshVersion()) || !StringUtils.equalsNullSafe(saveBean.getRefreshVersion(), serverBean.getRefreshVersion())) {
            serverBean.setSaveDate(TimerUtil.getCurrentDate());
        } else {
            if (StringUtils.isBlank(saveBean.getVersion()) || !StringUtils.equalsNullSafe(saveBean.getVersion(), serverBean.getVersion())) {
                // When only the version changed, show and click counts are copied across by
                // matching adsId. Server ads with no saved match keep their own counts.
                if (!StringUtils.isListEmpty(serverBean.getAds()) && !StringUtils.isListEmpty(saveBean.getAds())) {
                    for (GetStartPageAdsBean.Ads serverAds : serverBean.getAds()) {
                        for (GetStartPageAdsBean.Ads saveAds : saveBean.getAds()) {
                            if (StringUtils.equalsNullSafe(serverAds.getAdsId(), saveAds.getAdsId())) {
                                serverAds.setAppClickNum(saveAds.getAppClickNum());
                                serverAds.setAppShowNum(saveAds.getAppShowNum());
                                break;
                            }
                        }
                    }
                }
            } else {
                // When both versions match, the saved ad list is reused as is, so its counters
                // persist across the refresh.
                serverBean.setAds(saveBean.getAds());
            }
            // Keeping the saved date, rather than today's, lets getTodayAds still detect a day
            // change and zero the counters.
            serverBean.setSaveDate(saveBean.getSaveDate());
        }

        // 清除广告状态
        if (!StringUtils.isListEmpty(serverBean.getAds())) {
            // loadFail is cleared on every merge, so ads that failed to load before become
            // eligible again in pickWeightedAd.
            for (GetStartPageAdsBean.Ads adsInfo : serverBean.getAds()) {
                adsInfo.setLoadFail(false);
            }
        }
        SaveObjectController.saveStartPageAds(serverBean);
    }


    public static void saveAds(GetStartPageAdsBean ads) {
        // Persists the bean without date or counter changes; getTodayAds uses this after a daily
        // reset.
        SaveObjectController.saveStartPageAds(ads);
    }

    /**
     * 打开首页漫画更多列表
     *
     * @param activity
     * @param type
     */
    private static void openHomeMangaMore(Context activity, int type) {
        Intent intent = new Intent(activity, HomeMangaMoreActivity.class);
        intent.putExtra("homeMangaType", type);
        startActivityChecked(activity, intent);
    }


    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, but only after the log line above has run.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private interface AdSkipType {
        /**
         * The values are compared against ads.getSkipType() in openAdTarget.
         */
        int TYPE_NONE = 0;
        int TYPE_WEB_IN_APP = 1;
        int TYPE_WEB_BROWSER = 2;
        int TYPE_HOME_MANGA_0 = 3;
        int TYPE_HOME_MANGA_2 = 4;
        int TYPE_MANGA_CATEGORY = 5;
        int TYPE_HOME_MANGA_1 = 6;
        int TYPE_RANKING = 7;
        int TYPE_HOME_MANGA_3 = 8;
        int TYPE_MANGA_DETAIL = 9;
        int TYPE_READ = 10;
        int TYPE_APP_MARKET = 11;
        int TYPE_MODULE_ROUTE = -1;
    }
}
