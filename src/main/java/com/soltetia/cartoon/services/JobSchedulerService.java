/*
 * Runs the same background jobs as HttpService on Android 7.0 and later, choosing the work by job
 * id. The two reporting jobs read their url and retry count from the job extras. Each job ends
 * through a Callback, so the scheduler treats it as running until BackgroundTasks reports
 * completion.
 */
package com.soltetia.cartoon.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

/**
 * Android 7.0 及以上的后台任务（见 JobSchedulerUtil 的 job id）：
 * 5 启动（主机地址 + 同步），6/7 同步，3 广告上报地址，2 多平台上报地址重试
 */
public class JobSchedulerService extends JobService {

    /**
     * 一个任务（请求）结束
     */
    public interface Callback {
        void onComplete();
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Callback done = new Callback() {
            @Override
            public void onComplete() {
                jobFinished(params, false);
            }
        };
        PersistableBundle extras = params.getExtras();
        switch (params.getJobId()) {
            case 5:
                BackgroundTasks.runLaunch(done);
                // Returning true tells the scheduler that the work goes on after this method
                // returns. jobFinished in the callback then ends it without asking for a
                // reschedule.
                return true;
            case 6:
            case 7:
                BackgroundTasks.runSync(done);
                return true;
            case 3:
                BackgroundTasks.runXfUrl(extras.getString("url"), extras.getInt("times"), done);
                return true;
            case 2:
                BackgroundTasks.runPlatformUrl(extras.getString("url"), extras.getInt("times"), done);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
