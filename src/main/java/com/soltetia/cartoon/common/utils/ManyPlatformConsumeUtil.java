/*
 * Handles clicks on platform ads and the tracking requests tied to them. handleAdClick opens the
 * ad's deep link when it resolves, otherwise it opens a landing page or starts an APK download.
 * downloadMaterial then registers a watcher in WATCHERS that fires tracking URL lists as the
 * download finishes, installation starts and the package appears. Each tracking URL goes through
 * requestUrlWithCallback, whose failure path hands the URL and remaining attempts to
 * scheduleUrlRetry. That queues job id 2, or starts HttpService before API 24. Reports are sent
 * only where clientReport or the bean's client_report is 1.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.XFCallbackListener;
import com.soltetia.cartoon.services.HttpService;
import com.soltetia.cartoon.services.JobSchedulerService;
import com.soltetia.cartoon.services.MHRDownloadService;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ManyPlatformConsumeUtil {
    public static final String ADTYPE_REDIRECT = "redirect";//Landing page in web view
    public static final String ADTYPE_DOWNLOAD = "download";//Download Type
    public static final String ADTYPE_BRAND = "brand";//Brand
    /**
     * Total attempts per URL. The first request counts as one, so a failure passes 5 to the retry
     * scheduler.
     */
    private static final int MAX_RETRY_TIMES = 6;

    /**
     * The download watcher currently registered for each ad id.
     */
    private static final Map<String, MHRDownloadFileWatcher> WATCHERS = new HashMap<>();

    public static void handleAdClick(final Context context, final String id, final MangaPlatformAdBean.MaterialBean bean) {
        if (bean == null) {
            return;
        }

        // The deep link wins only when the bean flags support with 1, the URL is non-blank and an
        // activity resolves the intent. Otherwise, handling falls through to the ad type.
        if (bean.getIs_support_deeplink() == 1 && !StringUtils.isBlank(bean.getDeeplink_url())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDeeplink_url()));
            if (AppUtil.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return;
            }
        }
        // Redirect ads open the landing page in the in-app web view as web type 3. Download ads go
        // through confirmation. Brand and unrecognised types end with no action.
        if (StringUtils.equalsNullSafe(bean.getAdtype(), ADTYPE_REDIRECT)) {
            Intent intent = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
            intent.putExtra("webType", 3);
            intent.putExtra("webAdUrl", StringUtils.toStringOrEmpty(bean.getLanding_url()));
            intent.putExtra("webTitle", StringUtils.toStringOrEmpty(bean.getTitle()));
            context.startActivity(intent);
        } else if (StringUtils.equalsNullSafe(bean.getAdtype(), ADTYPE_DOWNLOAD)) {
            confirmAndDownload(context, bean, id);
        } else if (StringUtils.equalsNullSafe(bean.getAdtype(), ADTYPE_BRAND)) {
            //branded advertisement

        }
    }

    /**
     * Requests each URL of the list
     */
    static void requestUrlListDefault(ArrayList<String> list) {
        requestUrlList(list);
    }

    public static void reportUrlsIfAllowed(boolean loginPayment, ArrayList<String> url, int clientReport) {
        // Nothing is reported for login-payment requests, and otherwise only when clientReport is
        // 1.
        if (!loginPayment) {
            if (clientReport == 1) {
                requestUrlList(url);
            }
        }
    }

    public static void reportUrlsIfEnabled(ArrayList<String> url, int clientReport) {
        if (clientReport == 1) {
            requestUrlList(url);
        }
    }

    public static void reportUrlsWithTouchCoords(boolean loginPayment, ArrayList<String> url, int clientReport, int xDown, int yDown, int xUp, int yUp) {
        if (!loginPayment) {
            if (!StringUtils.isListEmpty(url) && clientReport == 1) {
                for (String u : url) {
                    // A blank entry is skipped, and URLs after it are still requested.
                    if (StringUtils.isBlank(u)) {
                        continue;
                    }
                    // Each placeholder token is replaced by its touch coordinate, e.g.
                    // &x=IT_CLK_PNT_DOWN_X with xDown 120 becomes &x=120. The tokens hold only
                    // letters and underscores, so replaceAll matches them literally and replaces
                    // every occurrence.
                    if (u.contains("IT_CLK_PNT_DOWN_X") || u.contains("IT_CLK_PNT_DOWN_Y") || u.contains("IT_CLK_PNT_UP_X") || u.contains("IT_CLK_PNT_UP_Y")) {
                        u = u.replaceAll("IT_CLK_PNT_DOWN_X", "" + xDown).replaceAll("IT_CLK_PNT_DOWN_Y", "" + yDown).replaceAll("IT_CLK_PNT_UP_X", "" + xUp).replaceAll("IT_CLK_PNT_UP_Y", "" + yUp);
                    }
                    requestUrl(u, MAX_RETRY_TIMES);
                }
            }
        }
    }

    private static void confirmAndDownload(final Context context, final MangaPlatformAdBean.MaterialBean bean, final String id) {
        // Nothing happens when downloading is not allowed. With skipDownloadConfirm at 1, the
        // download starts without asking.
        if (false == AppUtil.canDownload(context)) {
            return;
        }
        if (AppConfig.skipDownloadConfirm == 1) {
            downloadMaterial(context, bean, id);
        } else {
            // Otherwise, a dialog marked not cancelable asks first. The left (yes) button starts
            // the download, and the right (no) button only closes it.
            final SimpleDialog dialog = new SimpleDialog(context);
            dialog.setCancelable(false);
            dialog.setMessageText(context.getString(R.string.str_download_remind));
            dialog.setLeftButton(context.getString(R.string.str_exit_yes), context.getResources().getColor(R.color.color_8), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startDownloadAd(context, bean, id);
                }
            });
            dialog.setRightButton(context.getString(R.string.str_exit_no), context.getResources().getColor(R.color.color_3), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    public static Request requestUrl(String url, int retryTimes) {
        return requestUrlWithCallback(url, retryTimes, null);
    }

    /**
     * Returns null and sends nothing for a blank URL or a count of 0 or less. The listener keeps
     * the URL and retryTimes - 1, and only onFailureLog retries. For example, retryTimes 1 gives
     * 0, and scheduleUrlRetry then drops the URL. A non-null callback is told in onOver, after the
     * superclass handling.
     */
    public static Request requestUrlWithCallback(String url, int retryTimes, final JobSchedulerService.Callback callback) {
        if (!StringUtils.isBlank(url) && retryTimes > 0) {
            return MHRApiClient.getUrlXfConsume(url, new XFCallbackListener<String>() {
                String xfURL = url;
                int times = retryTimes - 1;

                @Override
                public void onSuccess(String msg) {

                }

                @Override
                public void onCustomException(String status, String msg) {
                }

                @Override
                public void onFailureLog(Request request, HttpException e) {
                    retryUrl(xfURL, times);
                }

                @Override
                public void onFailure(HttpException e) {
                }

                @Override
                public void onOver() {
                    super.onOver();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } else {
            return null;
        }
    }

    /**
     * Skips blank entries.
     */
    private static void requestUrlList(ArrayList<String> listUrl) {
        // Each URL is sent separately with the full six attempts, and a null or empty list sends
        // nothing.
        if (!StringUtils.isListEmpty(listUrl)) {
            for (String url : listUrl) {
                if (!StringUtils.isBlank(url)) {
                    requestUrl(url, MAX_RETRY_TIMES);
                }
            }
        }
    }

    static void startDownloadAd(Context context, final MangaPlatformAdBean.MaterialBean bean, final String id) {
        downloadMaterial(context, bean, id);
    }

    private static void downloadMaterial(final Context context, final MangaPlatformAdBean.MaterialBean bean, final String id) {
        ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString((R.string.str_xf_donwload_begin)));
        // The ad id doubles as the download id, which is how onInfoChanged later matches events to
        // this ad.
        MHRDownloadFileManager.getInstance(context).startDownload(id, bean.getLanding_url());
        //上报inst_downstart_url=是否允许client上报
        if (bean.getClient_report() == 1) {
            requestUrlList(bean.getInst_downstart_url());
        }
        // The watcher is removed when the installed package matches or when the same id is
        // downloaded again. Until then it stays registered and keeps receiving events.
        final Context appContext = context.getApplicationContext();
        // Removing the earlier watcher for the same id stops two watchers from sending the same
        // reports twice.
        MHRDownloadFileWatcher previous = WATCHERS.remove(id);
        if (previous != null) {
            MHRDownloadFileManager.getInstance(appContext).removeWatcher(previous);
        }
        MHRDownloadFileWatcher watcher = new MHRDownloadFileWatcher() {//Download
            @Override
            public void onIdChanged(String pkName) {
                if (StringUtils.equalsNullSafe(pkName, bean.getPackage_name())) {//install success
                    //上报inst_installsucc_url=是否允许client上报
                    if (bean.getClient_report() == 1) {
                        requestUrlListDefault(bean.getInst_installsucc_url());
                    }
                    // Clears the map only while it still holds this watcher, so a newer watcher
                    // for the same id is not dropped.
                    if (WATCHERS.get(id) == this) {
                        WATCHERS.remove(id);
                    }
                    MHRDownloadFileManager.getInstance(appContext).removeWatcher(this);
                }
            }

            @Override
            public void onInfoChanged(MHRDownloadFileChanger.DownFileInfo info) {
                // Events for other downloads are ignored. Download done and installing each fire
                // their own URL list.
                if (StringUtils.equalsNullSafe(id, info.getId())) {
                    if (info.getDownloadState() == MHRDownloadService.STATE_DONE) {//Download Success
                        //上报inst_downsucc_url=是否允许client上报
                        if (bean.getClient_report() == 1) {
                            requestUrlListDefault(bean.getInst_downsucc_url());
                        }
                    } else if (info.getDownloadState() == MHRDownloadService.STATE_INSTALL) {//Installation
                        //上报inst_installstart_url=是否允许client上报
                        if (bean.getClient_report() == 1) {
                            requestUrlListDefault(bean.getInst_installstart_url());
                        }
                    }
                }
            }
        };
        WATCHERS.put(id, watcher);
        MHRDownloadFileManager.getInstance(appContext).addWatcher(watcher);
    }

    static void retryUrl(String url, int retryTimes) {
        scheduleUrlRetry(url, retryTimes);
    }

    /**
     * API 24 and up use job id 2 with a 5000 ms delay, replacing any pending job with that id.
     * Older devices start HttpService with uploadData 4, passing the URL and count as xfUrl and
     * xfConnectTimes.
     */
    private static void scheduleUrlRetry(String url, int retryTimes) {
        if (!StringUtils.isBlank(url) && retryTimes > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                JobSchedulerUtil.scheduleUrlTaskB(ManhuarenApplication.getInstance(), url, retryTimes);
            } else {
                final Intent intent = new Intent(ManhuarenApplication.getInstance(), HttpService.class);
                intent.putExtra("uploadData", 4);
                intent.putExtra("xfUrl", url);
                intent.putExtra("xfConnectTimes", retryTimes);
                ManhuarenApplication.getInstance().startService(intent);
            }
        }
    }

}
