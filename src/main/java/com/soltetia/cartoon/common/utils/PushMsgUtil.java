/*
 * Turns a server message into a system notification. The tap intent targets the Activity named by
 * routeUrl, with its routeParams as extras, or HomeActivity otherwise, and it always carries the
 * message action under "pushAction". Each message takes a new id from a static counter, used both
 * as the PendingIntent request code and as the notification id.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetMessageBean;

/**
 * 推送消息：显示为系统通知，点击后按消息的 routeUrl / routeParams 打开页面（没有路由时打开首页）
 */
public class PushMsgUtil {

    /**
     * 推送渠道（由启动页设置）
     */
    public static int pushChannel = 0;

    private static int notificationId = 1000;

    /**
     * 启动时初始化：记录应用上下文并确保通知渠道存在
     */
    public static void init(Context context) {
        if (context == null) return;
        // Uses the application context so the channel setup does not depend on an Activity.
        NotificationUtils.ensureChannel(context.getApplicationContext());
        Logger.info("PushMsgUtil init, channel: " + pushChannel);
    }

    public static void showPushMessage(GetMessageBean.Messages message) {
        Context context = ManhuarenApplication.getInstance();
        if (context == null || message == null) return;
        Intent intent;
        String routeUrl = message.getRouteUrl();
        // Only a routeUrl without "://" is used as a target, and it goes to setClassName as is, so
        // it must be a full class name. Blank routes and anything containing "://" open
        // HomeActivity, and their routeParams are not added.
        if (!StringUtils.isBlank(routeUrl) && !routeUrl.contains("://")) {
            intent = new Intent();
            intent.setClassName(context, routeUrl);
            RouterUtil.putRouteParams(intent, message.getRouteParams());
        } else {
            intent = new Intent(context, HomeActivity.class);
        }
        intent.putExtra("pushAction", message.getAction());
        // NEW_TASK is needed because the intent is started from the application context; CLEAR_TOP
        // removes Activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Distinct request codes keep the PendingIntents apart, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of earlier notifications. Reusing the id for notify makes each
        // message its own notification.
        int id = notificationId++;
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = NotificationUtils.createNotification(context,
                context.getString(R.string.app_name), message.getDescription(), pi);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(id, notification);
        }
    }
}
