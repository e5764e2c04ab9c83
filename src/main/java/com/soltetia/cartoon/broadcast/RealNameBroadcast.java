/*
 * Raises the real-name verification dialog through a broadcast. triggerRealNameDialog sets an
 * application-wide flag, then sends an intent with ACTION_REAL_NAME limited to the app's own
 * package, and onReceive shows the dialog.
 */
package com.soltetia.cartoon.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.RealNameUtil;

/**
 * desc: 实名认证广播
 */
public class RealNameBroadcast extends BroadcastReceiver {

    public static final String ACTION_REAL_NAME = "com.soltetia.cartoon.broadcast.RealNameBroadcast";

    /**
     * 显示实名认证弹窗
     */
    public static void triggerRealNameDialog() {
        ManhuarenApplication.isNeedShowRealNameDialog = true;
        Intent i = new Intent();
        i.setAction(RealNameBroadcast.ACTION_REAL_NAME);
        // Setting the package keeps the broadcast inside this app.
        i.setPackage(ManhuarenApplication.getInstance().getPackageName());
        ManhuarenApplication.getInstance().sendBroadcast(i);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Receivers registered with any other kind of context ignore the broadcast; only a
        // BaseActivity context gets the dialog.
        if (context instanceof BaseActivity) {
            RealNameUtil.showRealNameDialog(context);
        }
    }
}
