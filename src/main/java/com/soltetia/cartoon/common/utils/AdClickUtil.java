/*
 * Turns an ad or banner click into navigation. routeBanner switches on the banner type code; for
 * type -1 it hands the banner's module route to routeAdClick. routeAdClick opens a deep link,
 * starts a tracked APK download, or starts an activity by class name. The open helpers only fill
 * in empty cpid or activityId values before delegating. Download ads register a watcher on the
 * shared MHRDownloadFileManager, which reports finish and install events through DplusAdCountUtil.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.activities.game.GameDetailActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.services.MHRDownloadService;

/**
 * Title:广告点击处理工具类
 */
public class AdClickUtil {

    /**
     * 广告点击跳转
     */
    public static void openAdRoute(final Context context, final String bannerId, final String
            mModuleRouteURL, final String mModuleRouteParams) {
        // Plain ad routes send cpid and activityId as empty strings.
        routeAdClick(context, bannerId, mModuleRouteURL, mModuleRouteParams, "", "");
    }

    public static void openAdRouteWithParams(final Context context, final String bannerId, final String
            mModuleRouteURL, final String mModuleRouteParams, String cpid) {
        routeAdClick(context, bannerId, mModuleRouteURL, mModuleRouteParams, cpid, "");
    }

    public static void routeAdClick(final Context context, final String bannerId, final String
            mModuleRouteURL, final String mModuleRouteParams, String cpid, String activityId) {
        // A blank route does nothing, not even a report.
        if (StringUtils.isBlank(mModuleRouteURL)) {
            return;
        }
        // Any exception from parsing or starting the target, such as no matching activity, is
        // caught and ignored, so a bad route leaves the user where they are.
        try {
            //如果是app内部页面
            if (mModuleRouteURL.startsWith("manhuaren_mhrread://")) {
                // For the in-app scheme, the target URI comes from the route params, not from the
                // route URL.
                Uri uri = Uri.parse(StringUtils.toStringOrEmpty(mModuleRouteParams));
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            //如果广告地址符合交互格式，需要特殊处理
            else if (mModuleRouteURL.startsWith("download://")) {
                String url = mModuleRouteURL.substring(11);
                // The banner id serves as the download id and the route params as the file name;
                // tracking is registered before the click is reported.
                trackDownloadAd(bannerId, url, mModuleRouteParams, cpid, activityId);
                DplusAdCountUtil.reportDownloadAd(ManhuarenApplication.getInstance(), bannerId, cpid, mModuleRouteParams, activityId);
            } else {
                Intent intent = new Intent();
                // Any other route string is taken as an activity class name inside this
                // application's package.
                intent.setClassName(ManhuarenApplication.getInstance(), mModuleRouteURL);
                if (!StringUtils.isBlank(mModuleRouteParams)) {
                    RouterUtil.putRouteParams(intent, mModuleRouteParams);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    public static void openBannerEntity(Context context, int type, String url,
                                        String id, String title) {
        openBanner(context, type, url, id, title, "", "");
    }

    public static void openBannerEntityWithExtra(Context context, int type,
                                                 String url, String id, String title, String extra) {
        // The extra value becomes the activityId, and cpid stays empty.
        openBanner(context, type, url, id, title, "", extra);
    }

    /**
     * Description 广告跳转
     */
    public static void openBanner(final Context context, int type, String url,
                                  String id, String title, String cpid, final String activityId) {
        // Only id, type, url and title are set before routing.
        final HomeBannerEntity entity = new HomeBannerEntity();
        entity.setId(id);
        entity.setType(type);
        entity.setUrl(url);
        entity.setTitle(title);
        routeBanner(context, entity, cpid, activityId);
    }


    /**
     * Description 跟踪广告下载状态
     */
    private static void trackDownloadAd(String downloadId, String url, final String fileName, final String cpid, final String
            activityId) {
        // The download is started first, then the watcher is added to the same manager instance.
        MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).startDownload(downloadId, fileName);
        MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(new MHRDownloadFileWatcher() {
            @Override
            public void onInfoChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
                // The id check limits reporting to events for this download.
                if (StringUtils.equalsNullSafe(downloadId, downFileInfo.getId())) {
                    // STATE_DONE reports a finished download and STATE_INSTALL reports an install;
                    // other states report nothing.
                    if (downFileInfo.getDownloadState() == MHRDownloadService.STATE_DONE) {
                        DplusAdCountUtil.reportDownloadAdFinish(ManhuarenApplication.getInstance(), downloadId, cpid, url, activityId);
                    } else if (downFileInfo.getDownloadState() == MHRDownloadService.STATE_INSTALL) {
                        DplusAdCountUtil.reportInstallAd(ManhuarenApplication.getInstance(), downloadId, cpid, url, activityId);
                    }
                }
            }

            @Override
            public void onIdChanged(String id) {
                // The install-finish report fires only when the changed id equals the url taken
                // from the route.
                if (url.equals(id)) {
                    DplusAdCountUtil.reportInstallAdFinish(ManhuarenApplication.getInstance(), downloadId, cpid, url, activityId);
                }
                // The watcher removes itself on the first id change, matched or not, so later info
                // changes are no longer reported.
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).removeWatcher(this);
            }
        });
    }

    public static void routeBanner(final Context context, HomeBannerEntity entity, String cpid, String activityId) {
        // A null entity, or any type outside -1 to 5, does nothing.
        if (entity != null) {
            //通用的广告类型，跳转功能与url字段无关
            if (entity.getType() == -1) {
                if (!StringUtils.isBlank(entity.getModuleRouteURL())) {
                    routeAdClick(context, "" + entity.getBannerid(), entity.getModuleRouteURL(), entity.getModuleRouteParams(), cpid, activityId);
                }
            }
            //web类，进入MHRWebActivity
            else if (entity.getType() == 0) {
                // Web banners use the same extras, including webType 3, that ReportUtil uses for
                // report pages.
                Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
                intent.putExtra("webType", 3);
                intent.putExtra("webAdUrl", StringUtils.toStringOrEmpty(entity.getUrl()));
                intent.putExtra("webTitle", StringUtils.toStringOrEmpty(entity.getTitle()));
                context.startActivity(intent);
            }
            //阅读类，进入详情页
            else if (entity.getType() == 1) {
                Intent intent = new Intent(ManhuarenApplication.getInstance(), DetailActivity.class);
                // A non-numeric id opens the detail page with mangaId 0; for example, abc becomes
                // 0.
                intent.putExtra("mangaId", StringUtils.parseIntWithDefault(entity.getId(), 0));
                context.startActivity(intent);
            }
            //圈子
            else if (entity.getType() == 2) {
                Intent intent = new Intent(ManhuarenApplication.getInstance(), CircleContentsActivity.class);
                intent.putExtra("clubId", entity.getId());
                context.startActivity(intent);
            }
            //话题
            else if (entity.getType() == 3) {
                Intent intent = new Intent(ManhuarenApplication.getInstance(), TopicDetailActivity.class);
                intent.putExtra("topicDetailAtyId", entity.getId());
                context.startActivity(intent);
            }
            //外部链接
            else if (entity.getType() == 4) {
                // External links open with the system view action and are skipped when the url is
                // blank.
                if (!StringUtils.isBlank(entity.getUrl())) {
                    Uri uri = Uri.parse(StringUtils.toStringOrEmpty(entity.getUrl()));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            } else if (entity.getType() == 5) {
                // The title is passed as the game name alongside the id.
                Intent intent = new Intent(ManhuarenApplication.getInstance(), GameDetailActivity.class);
                intent.putExtra("gameId", entity.getId());
                intent.putExtra("gameName", entity.getTitle());
                context.startActivity(intent);
            }
        }
    }
}
