/*
 * Carries out what an ad needs after a click: opening a deeplink or the landing page, starting a
 * download, and requesting tracking URLs. handleAdClick branches on the bean's deeplink fields,
 * then on its adType. Download ads go through showDownloadConfirm to startDownloadTask.
 * startDownloadTask requests the download-start URLs and registers a watcher that requests the
 * later event URLs. Each tracking URL goes through requestUrlWithCallback with a remaining-attempt
 * count. On failure it hands the URL to scheduleUrlRetry with the count lowered by one, which
 * passes it to a JobScheduler task or to HttpService.
 */
package com.soltetia.cartoon.module.xfad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.XFCallbackListener;
import com.soltetia.cartoon.services.HttpService;
import com.soltetia.cartoon.services.JobSchedulerService;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class XFConsumeUtil {
    /**
     * The three adType values handleAdClick compares against; an adType matching none of them
     * makes the click do nothing after the deeplink attempt.
     */
    public static final String TYPE_REDIRECT = "redirect";
    public static final String TYPE_DOWNLOAD = "download";
    public static final String TYPE_BRAND = "brand";

    /**
     * Total attempts per tracking URL: the first request uses one, so a failure schedules a retry
     * with 5 left.
     */
    private static final int RETRY_COUNT = 6;


    /**
     * 下载确认
     */
    static void startDownload(Context context, MaterialBean bean, String id) {

        // Called from the dialog's confirm button; it skips the canDownload and network checks
        // already passed in showDownloadConfirm.
        startDownloadTask(context, bean, id);
    }

    /**
     * 链接重试
     */
    static void retryUrl(String url, int times){

        // Package-visible so code outside this class in the same package can continue a retry
        // chain.
        scheduleUrlRetry(url, times);
    }

    /**
     * 发起下载之前需要有下载提示（wifi除外）
     *
     * @param id 下载id
     * @param bean               广告数据
     * @param context      上下文
     */
    private static void showDownloadConfirm(final Context context, final MaterialBean bean, final String id) {

        // When AppUtil.canDownload(context) is false, the method neither downloads nor asks.
        if (!AppUtil.canDownload(context)) {
            return;
        }

        // wifi
        if (AppConfig.launchCount == 1) {
            startDownloadTask(context, bean, id);
        }
        // 非wifi
        else {
            // Made non-cancelable so the dialog closes only through one of its two buttons.
            final SimpleDialog dialog = new SimpleDialog(context);
            dialog.setCancelable(false);
            dialog.setMessageText(context.getString(R.string.str_download_remind));
            dialog.setLeftButton(context.getString(R.string.str_exit_yes), context.getResources().getColor(R.color.color_8), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Dismisses first, then starts the download; the right button only dismisses,
                    // so declining leaves no trace.
                    startDownload(context, bean, id);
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


    /**
     * 请求url，并重连指定次数
     *
     * @param url              请求url
     * @param connectFailCount 重连次数总和
     */
    public static Request requestUrl(final String url, final int connectFailCount) {
        return requestUrlWithCallback(url, connectFailCount, null);
    }

    public static Request requestUrlWithCallback(final String url, final int connectFailCount, final JobSchedulerService.Callback callback) {

        // A blank URL or a count of 0 or less sends nothing, returns null and never calls the
        // callback.
        if (!StringUtils.isBlank(url) && connectFailCount > 0) {
            return MHRApiClient.getUrlXfConsume(url, new XFCallbackListener<String>() {

                String xfURL = url;
                // Retries get one attempt fewer; with connectFailCount 1 this is 0, and
                // scheduleUrlRetry drops the URL.
                int times = connectFailCount - 1;
                @Override
                public void onFailureLog(Request r, HttpException e){
                    // Only failures start a retry; success and custom exceptions end the chain.
                    retryUrl(xfURL, times);

                }

                @Override
                public void onSuccess(String json) {

                }

                @Override
                public void onCustomException(String code, String info) {}

                @Override
                public void onFailure(HttpException e) {

                }

                @Override
                public void onOver() {
                    // The callback runs here after the base handling, and only when a request was
                    // actually issued.
                    super.onOver();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }

        // Reached only when the guard above rejected the input.
        return null;
    }


    /**
     * 上报监控链接列表
     *
     * @param urls 需要上报的url列表
     */
    public static void reportUrls(final ArrayList<String> urls) {

        // A null or empty list reports nothing; each URL gets its own full RETRY_COUNT, and blank
        // entries are skipped inside requestUrlWithCallback.
        if (!StringUtils.isListEmpty(urls)) {
            for (String url : urls) {
                requestUrl(url, RETRY_COUNT);
            }
        }

    }


    /**
     * 开始下载
     */
    private static void startDownloadTask(final Context context, final MaterialBean bean, final String id) {

        ToastUtils.showAppToast(ManhuarenApplication.getInstance().getString(R.string.str_xf_donwload_begin));
        // The id is the key the watcher below matches on, and the landing URL is used as the file
        // address.
        MHRDownloadFileManager.getInstance(context).startDownload(id, bean.getLanding_url());

        // Reported right after the start request, without waiting for any download progress.
        reportUrls(bean.getInst_downstart_url());

        // Each call adds a new watcher that stays registered until an install with the bean's
        // package name is seen.
        MHRDownloadFileManager.getInstance(context).addWatcher(new MHRDownloadFileWatcher() {

            @Override
            public void onInfoChanged(MHRDownloadFileChanger.DownFileInfo info) {
                // Events for other downloads pass through the same watcher, so the id filter keeps
                // this bean's URLs from being reported for them.
                if (StringUtils.equalsNullSafe(id, info.getId())) {
                    switch (info.getDownloadState()) {
                        case 6:
                            // 下载完成
                            reportUrls(bean.getInst_downsucc_url());
                            break;
                        case 9:
                            // 安装开始
                            reportUrls(bean.getInst_installstart_url());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onIdChanged(String packageName) {
                if (StringUtils.equalsNullSafe(packageName, bean.getPackage_name())) {
                    // 安装完成
                    reportUrls(bean.getInst_installsucc_url());
                    // Removing itself here stops later package events from requesting the
                    // install-success URLs again.
                    MHRDownloadFileManager.getInstance(context).removeWatcher(this);
                }
            }
        });
    }

    /**
     * 上报点击监控
     *
     * @param bean 消费数据
     */
    public static void reportClick(MaterialBean bean) {
        // Passes "0" for all four coordinates, so any placeholder in a click URL becomes 0.
        reportClickWithCoords(bean, "0", "0", "0", "0");
    }

    public static void reportClickWithCoords(MaterialBean bean, String downX, String downY, String upX, String upY) {

        if (bean != null && !StringUtils.isListEmpty(bean.getClick_url())) {

            ArrayList<String> clickUrlList = bean.getClick_url();

            for (String clickUrl : clickUrlList) {

                if (!StringUtils.isBlank(clickUrl)) {

                    String clickUrlFinal = clickUrl;

                    // 如果需要替换坐标
                    if (clickUrl.contains("IT_CLK_PNT_DOWN_X") || clickUrl.contains("IT_CLK_PNT_DOWN_Y") || clickUrl.contains("IT_CLK_PNT_UP_X") || clickUrl.contains("IT_CLK_PNT_UP_Y")) {
                        // Placeholders are replaced only in URLs that contain one. For example,
                        // ...&dx=IT_CLK_PNT_DOWN_X with downX "120" becomes ...&dx=120. replaceAll
                        // treats $ and backslash in the coordinate strings as special.
                        clickUrlFinal = clickUrl
                                .replaceAll("IT_CLK_PNT_DOWN_X", downX)
                                .replaceAll("IT_CLK_PNT_DOWN_Y", downY)
                                .replaceAll("IT_CLK_PNT_UP_X", upX)
                                .replaceAll("IT_CLK_PNT_UP_Y", upY);
                    }

                    // Each click URL gets its own RETRY_COUNT, as in reportUrls.
                    requestUrl(clickUrlFinal, RETRY_COUNT);
                } else {
                    // A blank entry is skipped, and the URLs after it are still requested.
                    continue;
                }

            }

        }
    }

    /**
     * 处理广告点击
     *
     * @param context  上下文
     * @param id       点击id
     * @param bean          广告数据
     */
    public static void handleAdClick(final Context context, final String id, final MaterialBean bean) {

        // This method requests no click-tracking URLs; callers report clicks through reportClick
        // separately.
        if (bean == null) {
            return;
        }

        // 尝试deeplink启动
        if (bean.getIs_support_deeplink() == 1
                && !StringUtils.isBlank(bean.getDeeplink_url())) {
            // A deeplink is tried only when the flag is 1 and the URL is not blank. When the
            // intent resolves, the method returns after launching, and the adType branches are
            // skipped.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDeeplink_url()));
            // When AppUtil.canResolveIntent(context, appIntent) is false, the click falls through to
            // the adType handling.
            if (AppUtil.canResolveIntent(context, appIntent)) {
                safeStartActivity(context, appIntent);
                return;
            }
        }

        // 落地页跳转
        if (StringUtils.equalsNullSafe(bean.getAdtype(), TYPE_REDIRECT)) {
            // The intent is built against the application object but started with the passed
            // context.
            Intent requestStr = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
            requestStr.putExtra("webType", 3);
            // Null landing URLs and titles become empty strings, so the web page always receives
            // both extras.
            requestStr.putExtra("webAdUrl", StringUtils.toStringOrEmpty(bean.getLanding_url()));
            requestStr.putExtra("webTitle", StringUtils.toStringOrEmpty(bean.getTitle()));
            safeStartActivity(context, requestStr);
        }
        // 下载
        else if (StringUtils.equalsNullSafe(bean.getAdtype(), TYPE_DOWNLOAD)) {
            // Download ads may end here without downloading, if canDownload is false or the user
            // declines the dialog.
            showDownloadConfirm(context, bean, id);
        }
        // 品牌广告
        else if (StringUtils.equalsNullSafe(bean.getAdtype(), TYPE_BRAND)) {
            // For brand ads a click requests the impression URLs; nothing is opened.
            reportUrls(bean.getImpr_url());
        }
    }

    private static void scheduleUrlRetry(String url, int times) {

        // This guard ends each retry chain: a count of 0 or less drops the URL.
        if (StringUtils.isBlank(url) || times <= 0) {
            return;
        }

        // 优先使用JobService
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Used on API 24 and above; older versions fall back to starting HttpService.
            JobSchedulerUtil.scheduleUrlTaskA(ManhuarenApplication.getInstance(), url, times);
        }
        else {
            // 使用service
            Intent intent = new Intent(ManhuarenApplication.getInstance(), HttpService.class);
            // HttpService reads xfUrl and xfConnectTimes, which carry the URL and its remaining
            // attempts.
            intent.putExtra("uploadData", 3);
            intent.putExtra("xfUrl", url);
            intent.putExtra("xfConnectTimes", times);
            ManhuarenApplication.getInstance().startService(intent);
        }

    }

    /**
     * 记录调用日志后启动Activity，intent为空时忽略
     */
    public static void safeStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; any other intent goes straight to the passed context.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
