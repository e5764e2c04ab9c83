/*
 * This is the public entry point for downloads. It builds local file paths from urls, registers
 * records in the MHRDownloadFileChanger singleton, and sends commands to MHRDownloadService as
 * Intents whose "actionDownload" extra is "downloadAdd", "downloadPause" or "downloadInstall".
 * Watchers added here become observers of the changer singleton, so they receive every
 * notification it sends, whichever class triggers it. The singleton keeps the application context,
 * so it can start the service for callers in any context.
 */
package com.soltetia.cartoon.module.download;

import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.common.utils.MD5Util;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.services.MHRDownloadService;

import java.util.ArrayList;

/**
 * 下载文件管理,负责观察者的添加与下载服务的启动
 **/
public class MHRDownloadFileManager {

    public final static String EXTENSION_APK = "apk";
    public static final String EXTENSION_APK_DOWNLOADING = "apk.downloading";

    /**
     * 下载文件的存放目录
     */
    public static final String downloadDir = AppConfig.MANHUAREN_ROOT_PATH;

    /**
     * 下载标识
     */
    public static boolean downloadFlag;
    /**
     * This holds the application context taken in getInstance, so the long-lived singleton does
     * not hold an Activity.
     */
    private Context context;

    private static MHRDownloadFileManager instance;

    private MHRDownloadFileManager(Context context) {
        this.context = context;
    }

    /**
     * 获取下载文件名
     *
     * @param url 下载地址
     * @return 下载文件名
     */
    public static String buildFileName(String url, String extension) {
        // A null url gives an empty name, so getFilePath then returns downloadDir alone.
        if (url == null) {
            return "";
        }

        if (extension == null) {
            // The name comes only from the url's MD5, so the same url always maps to the same
            // file. For example, extension "apk.downloading" appends ".apk.downloading" to that
            // hash.
            return MD5Util.md5Utf8(url);
        } else {
            return MD5Util.md5Utf8(url) + "." + extension;
        }
    }

    /**
     * 获得Singleton实例
     *
     * @param context 上下文对象
     * @return 返回本单例
     */
    public static MHRDownloadFileManager getInstance(Context context) {
        // Only the first caller's context is used; later calls ignore their argument.
        if (instance == null) {
            synchronized (MHRDownloadFileManager.class) {
                if (instance == null) {
                    instance = new MHRDownloadFileManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void setDownloadFlag(boolean downloadFlag) {
        MHRDownloadFileManager.downloadFlag = downloadFlag;
    }

    /**
     * 添加Watcher
     *
     * @param mhrDownloadFileWatcher Watcher
     */
    public void addWatcher(MHRDownloadFileWatcher mhrDownloadFileWatcher) {
        // java.util.Observable ignores an observer that is already registered, and it throws
        // NullPointerException for null.
        MHRDownloadFileChanger.getInstance().addObserver(mhrDownloadFileWatcher);
    }

    /**
     * 获取下载文件信息
     *
     * @param url 下载标识
     * @return 下载文件信息对象
     */
    public MHRDownloadFileChanger.DownFileInfo getDownFileInfo(String url) {
        // Despite the parameter's name, the registry is keyed by the id passed to
        // startDownloadTask, so that id must be used for the lookup.
        return MHRDownloadFileChanger.getInstance().getDownFileInfo(url);
    }

    /**
     * 获取所有下载的文件信息
     *
     * @return ArrayList<DownFileInfo>  所有下载的文件信息
     */
    public ArrayList<MHRDownloadFileChanger.DownFileInfo> getAllDownFileInfos() {
        return MHRDownloadFileChanger.getInstance().getAllDownFileInfos();
    }

    /**
     * 获取Apk下载文件的本地地址
     *
     * @param url 下载文件的源
     * @return 下载文件的本地地址
     */
    public String getApkPath(String url) {
        // This gives the same path that startDownload stores for the same url, because both use
        // EXTENSION_APK.
        return getFilePath(url, EXTENSION_APK);
    }

    /**
     * 获取本地的下载文件地址
     *
     * @param url       下载文件的源
     * @param extension 下载文件后缀类型
     * @return 下载文件本地地址
     */
    public String getFilePath(String url, String extension) {
        // The same concatenation is used in MHRDownloadFileChanger.createDownFileInfo, so paths
        // built here match the stored downFile.
        return downloadDir + buildFileName(url, extension);
    }

    public boolean hasDownFileInfo(String url) {
        return MHRDownloadFileChanger.getInstance().hasDownFileInfo(url);
    }

    /**
     * 以[异步]来源通知观察者
     *
     * @param info 下载信息
     */
    public void notifyAsyncChanged(MHRDownloadFileChanger.DownFileInfo info) {
        MHRDownloadFileChanger.getInstance().notifyAsyncChanged(info);
    }

    /**
     * 通知观察者下载信息变化
     */
    public void notifyInfoChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
        MHRDownloadFileChanger.getInstance().notifyInfoChanged(downFileInfo);
    }

    /**
     * 通知观察者下载id变化
     */
    public void notifyIdChanged(String downId) {
        MHRDownloadFileChanger.getInstance().notifyIdChanged(downId);
    }

    /**
     * 暂停一个下载
     *
     * @param downId 下载标识Id
     */
    public void pauseDownload(String downId) {
        // Only the service is told to pause; the registry record stays, so startDownloadTask with
        // the same id still returns early.
        final Intent intent = new Intent(context, MHRDownloadService.class);
        intent.putExtra("actionDownload", "downloadPause");
        intent.putExtra("downloadId", downId);
        context.startService(intent);
    }

    /**
     * 移除一个文件下载信息
     *
     * @param downId 下载任务的ID
     */
    public void removeDownFileInfo(String downId) {
        // The service is not told. Removing the record lets the same id be started again.
        MHRDownloadFileChanger.getInstance().removeDownFileInfo(downId);
    }

    /**
     * 删除Watcher
     *
     * @param mhrDownloadFileWatcher   mhrDownloadFileWatcher对象
     */
    public void removeWatcher(MHRDownloadFileWatcher mhrDownloadFileWatcher) {
        MHRDownloadFileChanger.getInstance().deleteObserver(mhrDownloadFileWatcher);
    }

    /**
     * 下载一个文件,默认后缀为apk,请使用[startDownloadTask]创建其他文件
     *
     * @param id       下载对象Id
     * @param downloadUrl 下载地址
     */
    public void startDownload(String id, String downloadUrl) {
        startDownloadTask(id, downloadUrl, EXTENSION_APK);
    }

    /**
     * 下载一个文件
     *
     * @param id       下载对象Id
     * @param downloadUrl 下载地址
     */
    public void startDownloadTask(final String id, final String downloadUrl, final String extension) {
        // If the id is already registered, the method returns before the Intent is sent, so
        // repeated calls with one id do nothing until removeDownFileInfo runs. The extension only
        // shapes the stored path; the Intent carries just the id and the url.
        MHRDownloadFileChanger.DownFileInfo downFileInfo = createDownFileInfo(id, downloadUrl, extension);
        if (downFileInfo == null) {
            return;
        }
        final Intent intent = new Intent(context, MHRDownloadService.class);
        intent.putExtra("actionDownload", "downloadAdd");
        intent.putExtra("downloadId", id);
        intent.putExtra("downloadUrl", downloadUrl);
        context.startService(intent);
    }

    /**
     * 安装一个APK文件
     *
     * @param apkPath 文件本地地址
     */
    public void installApk(String apkPath) {
        // The APK path goes to the service in the "downloadInstallPath" extra.
        final Intent intent = new Intent(context, MHRDownloadService.class);
        intent.putExtra("actionDownload", "downloadInstall");
        intent.putExtra("downloadInstallPath", apkPath);
        context.startService(intent);
    }

    private MHRDownloadFileChanger.DownFileInfo createApkInfo(String id, String downloadUrl) {
        return createDownFileInfo(id, downloadUrl, EXTENSION_APK);
    }


    private MHRDownloadFileChanger.DownFileInfo createDownFileInfo(String id, String downloadUrl, String extension) {
        return MHRDownloadFileChanger.getInstance().createDownFileInfo(id, downloadUrl, extension);
    }
}
