/*
 * Wraps MHRDownloadFileManager for game APK downloads and posts a status notification for the
 * start, pause and install steps. Every notification uses the same id, so each new status replaces
 * the previous one, and onInstallComplete cancels whichever is showing. A static map holds
 * download state shared between callers until onInstallComplete empties it.
 */
package com.soltetia.cartoon.common.factory;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.common.utils.NotificationUtils;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏 APK 下载：通过 MHRDownloadFileManager 开始/暂停/删除下载，并用通知提示下载与安装状态。
 * 网页（H5 游戏中心）与下载页共享的状态（进度、暂停标记、游戏 id）保存在 getDownloadTags() 中。
 */
public class GameDownloadFactory {

    /**
     * A single fixed id shared by all game notifications posted here.
     */
    private static final int NOTIFICATION_ID = 0x6d6;

    /**
     * One process-wide map returned by both getters. Callers read and write it directly, and its
     * contents last until onInstallComplete clears it.
     */
    private static final Map<String, Object> downloadTags = new HashMap<>();

    public static Map<String, Object> getDownloadTags() {
        return downloadTags;
    }

    public static Map<String, Object> getDataMap() {
        return downloadTags;
    }

    /**
     * The bean's own content text is preferred, and content is the fallback when it is empty. A
     * null context or bean posts nothing.
     */
    private static void notify(Context context, GameDownloadNotificationBean bean, String content) {
        if (context == null || bean == null) return;
        Notification notification = NotificationUtils.createNotification(context,
                StringUtils.toStringOrEmpty(bean.getNotificationTitle()),
                StringUtils.emptyToDefault(bean.getNotificationContent(), content), null);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(NOTIFICATION_ID, notification);
        }
    }

    public static void startDownload(Context context, String gameId, String url, GameDownloadNotificationBean bean) {
        // Needs a context and a non-blank url. The notification is posted after the task is handed
        // to the manager.
        if (context == null || StringUtils.isBlank(url)) return;
        MHRDownloadFileManager.getInstance(context).startDownload(gameId, url);
        notify(context, bean, "开始下载");
    }

    public static void pauseDownload(Context context, String gameId, GameDownloadNotificationBean bean) {
        pauseDownload(context, gameId, bean, true);
    }

    public static void pauseDownload(Context context, String gameId, GameDownloadNotificationBean bean, boolean showNotification) {
        if (context == null || StringUtils.isBlank(gameId)) return;
        MHRDownloadFileManager.getInstance(context).pauseDownload(gameId);
        if (showNotification) {
            notify(context, bean, "已暂停下载");
        }
    }

    /**
     * Pausing from a stored record builds a notification bean from the game name and posts no
     * notification, since showNotification is false.
     */
    public static void pauseDownload(Context context, GameDownloadBean bean) {
        if (bean == null) return;
        pauseDownload(context, bean.getGameId(), new GameDownloadNotificationBean(bean.getGameName()), false);
    }

    /**
     * 删除下载：停止下载任务、移除下载信息，deleteFile 为 true 时同时删除已下载的文件
     */
    public static void deleteDownload(Context context, GameDownloadBean bean, boolean deleteFile) {
        // Pauses the task before removing its stored info. With deleteFile, both the finished APK
        // and the in-progress download file for that url are deleted; a blank url skips deletion.
        if (context == null || bean == null) return;
        MHRDownloadFileManager manager = MHRDownloadFileManager.getInstance(context);
        manager.pauseDownload(bean.getGameId());
        manager.removeDownFileInfo(bean.getGameId());
        if (deleteFile && !StringUtils.isBlank(bean.getDownloadUrl())) {
            new File(manager.getApkPath(bean.getDownloadUrl())).delete();
            new File(manager.getFilePath(bean.getDownloadUrl(), MHRDownloadFileManager.EXTENSION_APK_DOWNLOADING)).delete();
        }
    }

    public static void showInstallNotification(Context context, GameDownloadNotificationBean bean) {
        notify(context, bean, "下载完成，点击安装");
    }

    public static void notifyInstalled(Activity activity, GameDownloadNotificationBean bean) {
        notify(activity, bean, "安装完成");
    }

    /**
     * 安装完成后清除网页下载状态并收起通知
     */
    public static void onInstallComplete(Context context, GameDownloadNotificationBean bean) {
        // The shared map is cleared before the context check, so it is emptied even when context
        // is null and no notification can be cancelled.
        downloadTags.clear();
        if (context == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }
}
