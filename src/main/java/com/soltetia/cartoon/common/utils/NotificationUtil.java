/*
 * Shows the app's notifications from one instance that lazily holds a NotificationManager, a
 * single NotificationCompat.Builder and an optional RemoteViews. initNotificationChannel is meant
 * to run first: on Android 8.0 and later it creates a low-importance channel and ties the builder
 * to it. Every show method still creates the manager and builder itself if they are null. All show
 * methods reuse the one builder, so settings made by one call, such as a progress bar, content
 * intent or custom view, stay on it for later calls unless overwritten. ID 1 is shared by the
 * plain, intent, progress and download notifications, so each replaces the last; the completed
 * notification uses ID 2 and can appear alongside.
 */
package com.soltetia.cartoon.common.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.soltetia.cartoon.R;

import java.util.Date;

public class NotificationUtil {
    /**
     * Default channel ID and name for callers to pass in; this class does not read them itself.
     */
    public static String CHANNEL_ID = "download_channel_id";
    public static String CHANNEL_NAME = "download_channel";
    /**
     * Notification管理
     */
    private NotificationManager notificationManager;
    /**
     * Notification构造器
     */
    private NotificationCompat.Builder builder;
    /**
     * 自定义通知栏
     */
    private RemoteViews remoteViews;
    /**
     * 上下文
     */
    private Context context;

    public NotificationUtil(Context mContext) {
        this.context = mContext;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String canalId, String channelName,  int importance) {
        NotificationChannel channel = new NotificationChannel(canalId, channelName, importance);
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        // A fresh builder replaces any earlier one, so settings made on the old builder are lost.
        builder = new NotificationCompat.Builder(context, canalId);
    }

    /**
     * 取消通知
     */
    public void cancelAllNotifications() {
        // Does nothing until an init or show call has obtained the manager. After that it removes
        // every notification this app has posted, not only the ones shown here.
        if (notificationManager!=null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Below 8.0 the channel ID is still passed to the builder, but no channel is created because
     * channels do not exist there.
     */
    public void initNotificationChannel(String channelId,String channelName) {
        //判断是否是8.0Android.O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        } else {
            //实例化NotificationManager
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //实例化通知构造器
            builder = new NotificationCompat.Builder(context,channelId);
        }

    }

    public void showNotification(String title,String content,String channelID){
        showNotificationWithIntent(title,content,channelID,null);
    }
    public void showNotificationWithIntent(String title,String content, String channelId, Intent resultIntent){
        if (notificationManager == null){
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The channel ID takes effect only when the builder is created here; once a builder
        // exists, later calls with another ID keep the first channel.
        if (builder == null) {
            builder = new NotificationCompat.Builder(context,channelId);
        }
        NotificationCompat.Builder build = builder.setContentTitle(title).setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true);
        // With no intent, nothing is set here, but a content intent left on the shared builder by
        // an earlier call stays in effect.
        if (resultIntent != null){
            // Request code 0 with the update flag replaces the extras of any existing PendingIntent
            // for an equal intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,resultIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            build.setContentIntent(pendingIntent);
        }
        Notification notification = build.build();
        notificationManager.notify(1, notification);
    }


    /**
     * 显示进度通知栏
     */
    public void showProgressNotification(String title,String content,int maxProgress,int progress,String channelId) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(context,channelId);
        }
        NotificationCompat.Builder builder1 = builder.setContentTitle(title).setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_notification)
                .setProgress(maxProgress, progress, false)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true);
        Notification notification = builder1.build();
        // Only this method guards notify, logging a RuntimeException instead of letting it
        // propagate.
        try {
            notificationManager.notify(1, notification);
        } catch (RuntimeException e) {
            Logger.errorException(e);
        }

    }

    /**
     * 显示完成通知栏
     *
     * @param title     Notification 标题
     * @param content   Notification 内容
     * @param channelId Notification渠道通道ID
     */
    public void showCompletedNotification(String title, String content, String channelId) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(context,channelId);
        }
        NotificationCompat.Builder builder12 = builder.setContentTitle(title).setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true);
        Notification notification = builder12.build();
        notificationManager.notify(2, notification);

    }

    /**
     * 显示自定义下载通知栏
     *
     * @param title     Notification 标题
     * @param content   Notification 内容
     * @param channelId Notification渠道通道ID
     */
    @SuppressLint("RestrictedApi")
    public void showDownloadNotification(String title, String content,int progress, int max,String channelId) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(context,channelId);
        }
        // The custom layout is inflated and attached only on the first call. The title, content
        // and icons set here are not refreshed later; later calls change only the view texts
        // below.
        if (remoteViews == null) {
            // 自定义Notification布局
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notifi_download);
            builder.setCustomContentView(remoteViews);

            builder.setContentTitle(title).setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true);
        }
        // For example, progress 30 and max 100 put "30" in tv_progress and "/100" in tv_size,
        // while the state text is the content argument.
        builder.getContentView().setTextViewText(R.id.tv_state, content);
        builder.getContentView().setTextViewText(R.id.tv_size, "/" + max);
        builder.getContentView().setTextViewText(R.id.tv_progress, "" + progress);

        // The title fills both the name and section fields, and tv_show_time gets the current time
        // from TimerUtil.formatHourMinute.
        builder.getContentView().setTextViewText(R.id.tv_name, title);
        builder.getContentView().setTextViewText(R.id.tv_section, title);
        builder.getContentView().setTextViewText(R.id.tv_show_time, TimerUtil.formatHourMinute(new Date()));

        Notification notification = builder.build();
        notificationManager.notify(1, notification);

    }
}
