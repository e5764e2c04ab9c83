/*
 * Checks and requests notification permission. The check covers the app-level switch and, on
 * Android 8.0 and later, each channel's importance. The two-button dialog's confirm button
 * dismisses the dialog and calls openAppNotificationSettings, which opens the app's system details
 * page.
 */
package com.soltetia.cartoon.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.dialog.SimpleDialog;

import java.util.List;

public class NotificationPermissionUtil {

    /**
     * 跳转到应用详情设置界面
     */
    public static void openAppNotificationSettings(final Context context){
        Intent intent = new Intent();
        // The new-task flag lets a non-Activity context, such as the application, start the
        // settings activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**新版判断通知权限是否开启
     * @param context
     * @return
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!mManager.areNotificationsEnabled()){
                return false;
            }
            // A single channel at IMPORTANCE_NONE makes the whole result false, even if the others
            // are on. An app with no channels reports true once the app-level switch is on.
            List<NotificationChannel> channels = mManager.getNotificationChannels();
            for (NotificationChannel notificationChannel : channels) {
                int importance = notificationChannel.getImportance();
                if (importance == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        } else {
            // Before 8.0 there are no channels, so only the app-level setting is checked through
            // the compat manager.
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            return notification.areNotificationsEnabled();
        }
    }

    public static void showNotificationPermissionDialog(final Context context){
        final SimpleDialog dialog = new SimpleDialog(context);
        dialog.setMessageText(context.getResources().getString(R.string.open_system_notification));
        dialog.setLeftButton(context.getResources().getString(R.string.str_cancel), context.getResources().getColor(R.color.color_recharge_question),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(context.getResources().getString(R.string.open_notification), context.getResources().getColor(R.color.color_11),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openAppNotificationSettings(context);
            }
        });
        dialog.show();
    }

}
