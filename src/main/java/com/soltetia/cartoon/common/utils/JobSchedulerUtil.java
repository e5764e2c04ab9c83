/*
 * Wraps Android JobScheduler to queue background work for one JobService class, with fixed job ids
 * for kinds of work. Id 5 is the immediate job, 7 and 6 are the two upload jobs, and 3 and 2 are
 * URL tasks; delayed jobs use ids the caller chooses. Each job built here accepts any network,
 * ignores charging and idle state, and backs off linearly. Below API 24, the upload entry points
 * start HttpService directly with an uploadData code instead.
 */
package com.soltetia.cartoon.common.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

import com.soltetia.cartoon.services.HttpService;
import com.soltetia.cartoon.services.JobSchedulerService;

public class JobSchedulerUtil {
    /**
     * Minimum latency and override deadline are the same value, so the job runs after about
     * latency ms even if its constraints are unmet; 0 means as soon as possible. Scheduling an id
     * that is already pending replaces that job. An IllegalArgumentException from schedule is
     * logged, not thrown.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private static void scheduleJob(Context context, int requestID, long latency) {
        if (null == context) {
            return;
        }

        final JobInfo.Builder builder = new JobInfo.Builder(requestID, new ComponentName(context, JobSchedulerService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        builder.setMinimumLatency(latency);
        builder.setOverrideDeadline(latency);
        // Backoff starts at 30000 ms and grows linearly each time the job asks to be rescheduled.
        builder.setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);

        final JobInfo jobInfo = builder.build();
        final JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            try {
                jobScheduler.schedule(jobInfo);
            } catch (IllegalArgumentException ex) {
                Logger.errorException(ex);
            }
        }
    }

    /**
     * Queues a one-off URL job after a fixed 5000 ms, carrying the URL and attempt count as extras
     * under the keys url and times. Unlike scheduleJob, an IllegalArgumentException from schedule
     * reaches the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleUrlTask(Context context, String url, int times, int requestID) {
        if (null == context) {
            return;
        }

        final JobInfo.Builder builder = new JobInfo.Builder(requestID, new ComponentName(context, JobSchedulerService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        builder.setMinimumLatency(5 * 1000);
        builder.setOverrideDeadline(5 * 1000);
        builder.setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);

        final PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putString("url", url);
        persistableBundle.putInt("times", times);
        builder.setExtras(persistableBundle);

        final JobInfo jobInfo = builder.build();
        final JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.schedule(jobInfo);
        }
    }

    /**
     * 亮屏时延迟5分钟，灭屏时延迟10分钟执行任务
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleJobWithDelay(Context context, int requestID) {
        // 300000 ms while the screen is on, 600000 ms while it is off.
        final long delay;
        if (ServiceUtil.isScreenOn(context)) {
            delay = 5 * 60 * 1000;
        } else {
            delay = 10 * 60 * 1000;
        }

        scheduleJob(context, requestID, delay);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleJobNow(Context context) {
        scheduleJob(context, 5, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleUrlTaskA(Context context, String url, int times) {
        scheduleUrlTask(context, url, times, 3);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleUrlTaskB(Context context, String url, int times) {
        scheduleUrlTask(context, url, times, 2);
    }

    public static void startUploadTask(Context context) {
        if (null == context) {
            return;
        }

        // Jobs are used only from API 24, matching the RequiresApi level of scheduleJob; older
        // devices start the service with upload code 1 directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            scheduleJob(context, 7, 0);
        } else {
            final Intent intent = new Intent(context, HttpService.class);
            intent.putExtra("uploadData", 1);
            context.startService(intent);
        }
    }

    /**
     * 取消指定 id 的任务（未排期的 id 无影响）
     */
    public static void cancelJob(Context context, int jobId) {
        if (null == context) {
            return;
        }
        final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(jobId);
        }
    }

    public static void startUploadTaskFallback(Context context) {
        if (null == context) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Same path as startUploadTask but with job id 6 and uploadData 0, so the two uploads
            // are told apart by id or code.
            scheduleJob(context, 6, 0);
        } else {
            final Intent intent = new Intent(context, HttpService.class);
            intent.putExtra("uploadData", 0);
            context.startService(intent);
        }
    }
}
