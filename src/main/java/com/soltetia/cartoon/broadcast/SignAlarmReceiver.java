/*
 * Runs when the sign-in alarm fires. It first schedules the next reminder, then builds a local
 * message routed to the web activity with the VIP sign-in URL and hands it to PushMsgUtil for
 * display.
 */
package com.soltetia.cartoon.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.bean.GetMessageBean;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.WebUrlUtils;

/**
 * desc: 签到定时闹钟提醒
 */
public class SignAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //设置下一个闹钟
        TimerUtil.scheduleSignReminder(context);

        //触发签到提醒消息
        GetMessageBean.Messages messages = new GetMessageBean.Messages();
        messages.setDescription("开始今天的签到吧，连签送礼包！");
        messages.setAction(7);
        messages.setRouteUrl("com.soltetia.cartoon.activities.MHRWebActivity");
        // The parameters use query-string form, key=value pairs joined by &.
        messages.setRouteParams("INT_WEB_TYPE=3&STR_WEB_AD_URL=" + WebUrlUtils.getVipSignUrl());
        PushMsgUtil.showPushMessage(messages);
    }
}
