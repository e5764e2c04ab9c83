/*
 * Builds auto-cancelling notifications on one shared channel. ensureChannel creates the channel on
 * Android 8.0 and later when it is missing, and createNotification calls it before building, so
 * the channel id exists when the notification is posted.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.soltetia.cartoon.R;

/**
 * 通知：创建通知前确保通知渠道存在
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "app_common";
    private static final String CHANNEL_NAME = "通知";

    /**
     * Package-private so the push setup can call it too. On 8.0 and later, a notification posted
     * to a channel that does not exist is not shown.
     */
    static void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // An existing channel is left alone, so the name and importance given here apply only
            // when the channel is first created.
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    public static Notification createNotification(Context context, String title, String content, PendingIntent intent) {
        ensureChannel(context);
        // setAutoCancel removes the notification when it is tapped.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
    }
}
