/*
 * Carries out the commands MHRDownloadFileManager sends in the "actionDownload" extra: start a
 * download, pause it, or install a file. A start looks up the registered DownFileInfo by id,
 * builds a DownloadEntity from its url and target path, and queues it on the shared
 * DownloadManager. The listener writes count, progress, percent and state into that same info
 * object and calls notifyInfoChanged after each change. A finished file whose path ends in apk is
 * handed to the system installer straight away.
 */
package com.soltetia.cartoon.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;

import java.io.File;

/**
 * 文件（安装包等）下载服务，由 MHRDownloadFileManager 启动：
 * actionDownload = downloadAdd / downloadPause / downloadInstall
 * Downloads the file of a registered DownFileInfo to its downFile path and keeps the info's state
 * (4 downloading, 3 paused, 6 done, 8 failed, 9 install started) and progress up to date for the
 * watchers.
 */
public class MHRDownloadService extends Service {

    public static final int STATE_PAUSED = 3;
    public static final int STATE_DOWNLOADING = 4;
    public static final int STATE_DONE = 6;
    public static final int STATE_FAILED = 8;
    public static final int STATE_INSTALL = 9;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before the first onStartCommand, so the DownloadManager singleton already
        // has this service as its context before any command adds a task.
        DownloadManager.getInstance().init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no action extra to read, so the command is dropped.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getStringExtra("actionDownload");
        if ("downloadAdd".equals(action)) {
            startDownload(intent.getStringExtra("downloadId"), intent.getStringExtra("downloadUrl"));
        } else if ("downloadPause".equals(action)) {
            pauseDownload(intent.getStringExtra("downloadId"));
        } else if ("downloadInstall".equals(action)) {
            install(intent.getStringExtra("downloadInstallPath"));
        }
        return START_NOT_STICKY;
    }

    private MHRDownloadFileManager manager() {
        return MHRDownloadFileManager.getInstance(this);
    }

    private void startDownload(String id, String url) {
        // Only ids already registered with the manager can be downloaded; a null or unknown id
        // does nothing. A non-null url replaces the stored one before the entity is built.
        final MHRDownloadFileChanger.DownFileInfo info = id == null ? null : manager().getDownFileInfo(id);
        if (info == null) {
            return;
        }
        if (url != null) {
            info.setUrl(url);
        }
        DownloadEntity entity = new DownloadEntity();
        entity.setId(info.getId());
        entity.setUrl(info.getUrl());
        entity.setPath(info.getDownFile());
        DownloadFileConfiguration configuration = new DownloadFileConfiguration();
        configuration.setDownloadEntity(entity);
        configuration.setDownloadListener(new DownloadListener() {
            @Override
            public void onStart(DownloadFileConfiguration configuration, long totalLength) {
                info.setCount(totalLength);
                info.setDownloadState(STATE_DOWNLOADING);
                manager().notifyInfoChanged(info);
            }

            @Override
            public void onProgress(DownloadFileConfiguration configuration, long totalLength, long downloadedLength) {
                info.setCount(totalLength);
                info.setCurrent(downloadedLength);
                // The percent is computed in long arithmetic, so large files cannot overflow it.
                // For example, 2,500 of 10,000 bytes gives 25, and an unknown total of 0 gives 0
                // instead of dividing by zero.
                info.setPercent(totalLength > 0 ? (int) (downloadedLength * 100L / totalLength) : 0);
                info.setDownloadState(STATE_DOWNLOADING);
                manager().notifyInfoChanged(info);
            }

            @Override
            public void onStatusChanged(DownloadFileConfiguration configuration, int status) {
                if (status == DownloadManager.STATUS_COMPLETE) {
                    info.setPercent(100);
                    info.setDownloadState(STATE_DONE);
                    manager().notifyInfoChanged(info);
                    // Only the text after the last dot is compared, so "x/app.apk" starts the
                    // installer at once. Watchers then see the state move from 6 to 9.
                    if (MHRDownloadFileManager.EXTENSION_APK.equals(extension(info.getDownFile()))) {
                        install(info.getDownFile());
                        info.setDownloadState(STATE_INSTALL);
                        manager().notifyInfoChanged(info);
                    }
                }
            }

            @Override
            public void onStopped(DownloadFileConfiguration configuration, int reason) {
                // Every stop the library reports is shown to watchers as paused, whatever its
                // reason code.
                info.setDownloadState(STATE_PAUSED);
                manager().notifyInfoChanged(info);
            }

            @Override
            public void onError(DownloadFileConfiguration configuration, DownloadException e) {
                Logger.error("download failed: " + e.getMessage());
                info.setDownloadState(STATE_FAILED);
                manager().notifyInfoChanged(info);
            }
        });
        DownloadManager.getInstance().addTask(configuration);
    }

    /**
     * Returns the text after the last '.', or "" for a null path or one without a dot; "a/b.apk"
     * gives "apk".
     */
    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }

    private void pauseDownload(String id) {
        // The paused state is set whenever the id is registered, whether or not DownloadManager
        // still had a task for it.
        DownloadManager.getInstance().removeTask(id);
        MHRDownloadFileChanger.DownFileInfo info = id == null ? null : manager().getDownFileInfo(id);
        if (info != null) {
            info.setDownloadState(STATE_PAUSED);
            manager().notifyInfoChanged(info);
        }
    }

    private void install(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, AppUtilsKt.getFileProviderAuthority(), file);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(install);
        } catch (Exception e) {
            // Failures while building or starting the intent are only logged; this method does not
            // change the info state.
            Logger.errorException(e);
        }
    }
}
