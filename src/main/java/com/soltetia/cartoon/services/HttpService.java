/*
 * Runs one background job per start command on Android versions before 7.0. The job is chosen from
 * the int extra "uploadData" and handed to BackgroundTasks with a completion callback. A missing
 * intent counts as a launch, and the stop value ends the service at once. Each accepted command
 * raises a shared count that the callback lowers, so the service stops itself only after every
 * started job has reported completion.
 */
package com.soltetia.cartoon.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Android 7.0 以下的后台任务（与 JobSchedulerService 相同的工作），按 uploadData 区分：
 * 无 启动，0/1 同步，3 广告上报地址，4 多平台上报地址重试，5 停止
 */
public class HttpService extends Service {

    private int running = 0;
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        int task = intent == null ? BackgroundTasks.TASK_LAUNCH : intent.getIntExtra("uploadData", BackgroundTasks.TASK_LAUNCH);
        if (task == BackgroundTasks.TASK_STOP) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The count and the newest startId are read in the callback. Android ignores
        // stopSelf(lastStartId) if a newer start has arrived since, which keeps a later command's
        // job alive.
        running++;
        lastStartId = startId;
        JobSchedulerService.Callback done = new JobSchedulerService.Callback() {
            @Override
            public void onComplete() {
                running--;
                if (running <= 0) {
                    stopSelf(lastStartId);
                }
            }
        };
        switch (task) {
            case BackgroundTasks.TASK_UPLOAD_FALLBACK:
            case BackgroundTasks.TASK_UPLOAD:
                BackgroundTasks.runSync(done);
                break;
            case BackgroundTasks.TASK_XF_URL:
                BackgroundTasks.runXfUrl(intent.getStringExtra("xfUrl"), intent.getIntExtra("xfConnectTimes", 0), done);
                break;
            case BackgroundTasks.TASK_PLATFORM_URL:
                BackgroundTasks.runPlatformUrl(intent.getStringExtra("xfUrl"), intent.getIntExtra("xfConnectTimes", 0), done);
                break;
            default:
                BackgroundTasks.runLaunch(done);
                break;
        }
        return START_NOT_STICKY;
    }
}
