/*
 * Runs the background jobs the services hand over, and reports each one's end through a
 * JobSchedulerService.Callback. Launch first asks the server for its host addresses, stores the
 * non-blank ones in preferences and reloads URLs. Only when that request is over does it sync the
 * shelf and the read history in parallel, calling back once both have finished. The ad URL tasks
 * pass the URL and a retry count to the reporting utilities, and complete at once when no request
 * was started.
 */
package com.soltetia.cartoon.services;

import com.soltetia.cartoon.bean.BaseUrlBean;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ServiceUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.exception.HttpException;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务（HttpService 与 JobSchedulerService 共用）：
 * 启动时拉取服务器下发的主机地址；同步收藏与阅读历史；广告上报地址重试
 * The background work shared by HttpService (before Android N) and JobSchedulerService:
 * at launch the hosts the server delivers (public/getBaseurl) are stored in the *_config
 * preferences that URLs reads; the shelf and the read history are synced; ad report URLs are
 * retried.
 */
final class BackgroundTasks {

    /**
     * 任务类型，与 JobSchedulerUtil 的 job id / HttpService 的 uploadData 对应
     */
    static final int TASK_UPLOAD_FALLBACK = 0;
    static final int TASK_UPLOAD = 1;
    static final int TASK_URL_RETRY = 2;
    static final int TASK_XF_URL = 3;
    static final int TASK_PLATFORM_URL = 4;
    static final int TASK_STOP = 5;
    static final int TASK_LAUNCH = -1;

    private BackgroundTasks() {
    }

    /**
     * 启动：先更新主机地址，再同步
     */
    static void runLaunch(final JobSchedulerService.Callback callback) {
        // onAsyncPreSuccess saves the hosts, and the sync starts from onOver, so syncing always
        // waits until the host request has ended.
        MHRApiClient.getBaseUrl(new MHRCallbackListener<BaseUrlBean>() {
            @Override
            public void onAsyncPreSuccess(BaseUrlBean bean) {
                saveBaseUrls(bean);
            }

            @Override
            public void onOver() {
                runSync(callback);
            }
        });
    }

    /**
     * 保存服务器下发的主机地址（空值不覆盖），并重新计算 URLs
     */
    static void saveBaseUrls(BaseUrlBean bean) {
        if (bean == null) {
            return;
        }
        // Blank values are skipped, so a response with missing hosts keeps the previously stored
        // value for that key instead of clearing it.
        putIfNotBlank(AppConfig.AppSetup.BASE_URL_CONFIG_KEY, bean.getBaseurl());
        putIfNotBlank(AppConfig.AppSetup.MANGA_BASE_URL_CONFIG_KEY, bean.getMangaBaseurl());
        putIfNotBlank(AppConfig.AppSetup.SHORT_VIDEO_URL_CONFIG_KEY, bean.getVideoBaseurl());
        putIfNotBlank(AppConfig.AppSetup.CLUB_BASE_URL_CONFIG_KEY, bean.getClubBaseurl());
        putIfNotBlank(AppConfig.AppSetup.ADS_BASE_URL_CONFIG_KEY, bean.getAdsBaseurl());
        putIfNotBlank(AppConfig.AppSetup.LOG_BASE_URL_CONFIG_KEY, bean.getLogBaseurl());
        putIfNotBlank(AppConfig.AppSetup.SUB_ACCOUNT_BASE_URL_CONFIG_KEY, bean.getSubAccountBaseurl());
        putIfNotBlank(AppConfig.AppSetup.PAY_BASE_URL_CONFIG_KEY, bean.getPayBaseurl());
        putIfNotBlank(AppConfig.AppSetup.AD_LOG_BASE_URL_CONFIG_KEY, bean.getAdLogBaseurl());
        // Reloads once, after all the puts, so URLs picks up every updated key together.
        URLs.reloadBaseUrls();
    }

    private static void putIfNotBlank(String key, String value) {
        if (!StringUtils.isBlank(value)) {
            SaveSharedPerencesController.putString(key, value);
        }
    }

    /**
     * 同步收藏与阅读历史，两者都结束后回调
     */
    static void runSync(final JobSchedulerService.Callback callback) {
        // The counter starts at 2, one for each sync. The outer callback fires only on the
        // decrement that reaches 0: collects finishing takes it 2 to 1, and history finishing
        // takes it 1 to 0 and fires. A null callback is allowed and simply skipped.
        final AtomicInteger pending = new AtomicInteger(2);
        JobSchedulerService.Callback each = new JobSchedulerService.Callback() {
            @Override
            public void onComplete() {
                if (pending.decrementAndGet() == 0 && callback != null) {
                    callback.onComplete();
                }
            }
        };
        ServiceUtil.syncCollects(each);
        ServiceUtil.syncReadHistory(each);
    }

    static void runXfUrl(String url, int times, JobSchedulerService.Callback callback) {
        // A blank URL, or a null return meaning no request was started, completes the callback
        // here. Otherwise the utility is left to complete it.
        if (StringUtils.isBlank(url) || XFConsumeUtil.requestUrlWithCallback(url, times, callback) == null) {
            complete(callback);
        }
    }

    static void runPlatformUrl(String url, int times, JobSchedulerService.Callback callback) {
        if (StringUtils.isBlank(url) || ManyPlatformConsumeUtil.requestUrlWithCallback(url, times, callback) == null) {
            complete(callback);
        }
    }

    /**
     * Null-tolerant helper used whenever a task ends without any asynchronous work.
     */
    static void complete(JobSchedulerService.Callback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
